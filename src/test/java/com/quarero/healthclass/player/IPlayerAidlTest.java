/*
 * Checks that each call on the player binder interface travels through a real Parcel from a Proxy
 * to a Stub and arrives with its arguments. The anonymous Stub logs what it receives into mCalls
 * in call order. A plain Binder that forwards every transaction to that Stub makes asInterface
 * hand back a Proxy instead of the Stub. The test then makes each call once and reads mCalls by
 * position, so the order of the calls and the number of entries each one adds must stay in step
 * with the indices asserted at the end.
 */
package com.quarero.healthclass.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The player service's binder interface across a real Parcel: its Proxy calling its Stub.
 */
@RunWith(RobolectricTestRunner.class)
public class IPlayerAidlTest {
    /**
     * Shared call log filled by the Stub. Each call adds one entry, except that playIndex adds two
     * and isPlaying adds none. For the test's sequence the entries are: 0 "initUI", 1 the record,
     * 2 the index 3, 3 a null item, 4 the callback, 5 4500, 6 "stop" and 7 a null callback.
     */
    private final List<Object> mCalls = new ArrayList<>();

    /**
     * Each override only records what arrived, so any difference between what the Proxy sent and
     * what is logged comes from parcelling.
     */
    private final IPlayerAidl.Stub mStub = new IPlayerAidl.Stub() {
        @Override
        public void initUI() {
            mCalls.add("initUI");
        }

        @Override
        public boolean isPlaying() {
            // The constant true lets the test check that the Proxy reads the boolean reply back.
            // Adding nothing to mCalls keeps the later indices where the assertions expect them.
            return true;
        }

        @Override
        public void play(LastPlayRecord item) {
            mCalls.add(item);
        }

        @Override
        public void playIndex(int index, LastPlayRecord item) {
            // The index goes in before the item, so playIndex(3, null) fills positions 2 and 3.
            mCalls.add(index);
            mCalls.add(item);
        }

        @Override
        public void registerCallback(PlayerCallback callback) {
            mCalls.add(callback);
        }

        @Override
        public void seekTo(int progress) {
            mCalls.add(progress);
        }

        @Override
        public void stop() {
            mCalls.add("stop");
        }

        @Override
        public void unregisterCallback(PlayerCallback callback) {
            mCalls.add(callback);
        }
    };

    @Test
    public void proxyCallsReachTheStubWithTheirArguments() throws Exception {
        // a binder of another process: no local interface, so asInterface gives a Proxy
        IPlayerAidl proxy = IPlayerAidl.Stub.asInterface(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
                // Forwarding through transact rather than calling the Stub directly makes the Stub
                // unmarshal its arguments from the Proxy's data Parcel and write into the reply
                // Parcel.
                return mStub.transact(code, data, reply, flags);
            }
        });
        assertNotSame(mStub, proxy);
        // Given the Stub itself, asInterface finds the local interface and returns the same
        // object, unlike the wrapped binder above.
        assertSame(mStub, IPlayerAidl.Stub.asInterface(mStub));

        // Every field set here is compared after the round trip, so a field that the record's
        // parcelling drops would fail one of the assertions on received.
        LastPlayRecord record = new LastPlayRecord();
        record.setId("102");
        record.setType(2);
        record.setAudioUrl("http://api.audio-app.example/files/talk102.wav");
        record.setProgram_name("夏季养心");
        // The callback is itself a binder Stub. It crosses the Parcel as a binder, not as copied
        // data.
        PlayerCallback callback = new PlayerCallback.Stub() {
            public void onUiUpdated() { }
            public void onProgessChanged(int progress, int duration) { }
            public void onPlayStatusChanged(int status) { }
            public void onPlayIndex(int index) { }
            public void onLoopPlayNext() { }
        };

        proxy.initUI();
        assertTrue(proxy.isPlaying());
        proxy.play(record);
        // A null item must survive parcelling as null; the Stub logs it at position 3.
        proxy.playIndex(3, null);
        proxy.registerCallback(callback);
        proxy.seekTo(4500);
        proxy.stop();
        proxy.unregisterCallback(null);

        assertEquals("initUI", mCalls.get(0));
        LastPlayRecord received = (LastPlayRecord) mCalls.get(1);
        // The Stub gets a rebuilt record, a distinct object whose fields equal the ones sent.
        assertNotSame(record, received);
        assertEquals("102", received.getId());
        assertEquals(2, received.getType());
        assertEquals("http://api.audio-app.example/files/talk102.wav", received.getAudioUrl());
        assertEquals("夏季养心", received.getProgram_name());
        assertEquals(3, mCalls.get(2));
        assertNull(mCalls.get(3));
        // Because the callback binder lives in this process, the Stub side gets back the very same
        // object, not a copy.
        assertSame(callback, mCalls.get(4));
        assertEquals(4500, mCalls.get(5));
        assertEquals("stop", mCalls.get(6));
        assertNull(mCalls.get(7));
    }
}
