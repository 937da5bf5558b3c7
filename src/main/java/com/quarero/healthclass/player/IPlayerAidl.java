/*
 * Carries player commands from a client to a player service over Binder, whether in the same
 * process or another one. A service extends Stub and implements the eight methods; a client turns
 * the service's IBinder into an IPlayerAidl with asInterface and calls it. Each Proxy method
 * writes the interface token and its arguments into a Parcel, sends a transaction code, waits, and
 * rethrows any exception the service reported. Stub.onTransact checks the token, reads the
 * arguments in the same order, calls the local method and writes a no-exception marker plus any
 * result. A LastPlayRecord travels as an int flag followed by its fields, and a PlayerCallback as
 * a strong binder.
 */
package com.quarero.healthclass.player;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Hand-written Binder interface from a client to the player service; Stub and Proxy must agree on
 * transaction codes, descriptor and argument order.
 */
public interface IPlayerAidl extends IInterface {
    /**
     * Stub is abstract: the service subclass supplies the eight interface methods, while Stub only
     * decodes incoming calls.
     */
    abstract class Stub extends Binder implements IPlayerAidl {
        /**
         * Proxy writes this token first on every call and onTransact checks it, so a parcel
         * written for a different interface fails enforceInterface instead of being misread.
         */
        private static final String DESCRIPTOR = "com.quarero.healthclass.player.IPlayerAidl";
        /**
         * Codes run from FIRST_CALL_TRANSACTION to +7. Both onTransact and Proxy use these same
         * constants, which keeps the switch and the senders matched.
         */
        static final int TRANSACTION_initUI = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_isPlaying = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_play = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_playIndex = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_seekTo = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_stop = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 7;

        public Stub() {
            // attachInterface registers this object under DESCRIPTOR, so queryLocalInterface on it
            // returns the object itself. asInterface relies on this to skip parceling within one
            // process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A service in this same process is returned as the object itself; otherwise a Proxy.
         */
        public static IPlayerAidl asInterface(IBinder obj) {
            if (obj == null) {
                // A null binder gives null rather than a Proxy.
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IPlayerAidl) {
                return (IPlayerAidl) iin;
            }
            // For a binder in another process, every call is then marshalled through Proxy.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is itself the Binder, so it hands back this.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers the descriptor query without enforceInterface, because that request
                    // carries no token.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_initUI: {
                    // Reads the token that Proxy wrote first, so it must run before any argument
                    // is read.
                    data.enforceInterface(DESCRIPTOR);
                    this.initUI();
                    // Writes the marker that readException consumes on the Proxy side.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isPlaying: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.isPlaying();
                    reply.writeNoException();
                    // The boolean is sent as 1 or 0, and Proxy reads any non-zero value as true.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_play: {
                    data.enforceInterface(DESCRIPTOR);
                    // A record is preceded by a flag: 1 present, 0 null.
                    this.play(0 != data.readInt() ? LastPlayRecord.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_playIndex: {
                    data.enforceInterface(DESCRIPTOR);
                    int index = data.readInt();
                    // The index is read first and then the flagged record, which is the order
                    // Proxy.playIndex writes them.
                    this.playIndex(index, 0 != data.readInt() ? LastPlayRecord.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // The client's binder is wrapped by PlayerCallback.Stub.asInterface, so the
                    // service can call back into the client.
                    this.registerCallback(PlayerCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_seekTo: {
                    data.enforceInterface(DESCRIPTOR);
                    this.seekTo(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stop: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stop();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    this.unregisterCallback(PlayerCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side of the interface. Every method blocks until the service replies, because
         * transact is called with flags 0.
         */
        private static class Proxy implements IPlayerAidl {
            /**
             * The service's binder, which asBinder hands back unchanged.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Sends a call with no arguments and no result.
             */
            private void call(int code) throws RemoteException {
                // Parcels are taken from a pool and always returned in finally, even when transact
                // or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make this a two-way call that waits for the reply parcel.
                    mRemote.transact(code, _data, _reply, 0);
                    // Rethrows an exception that the service recorded in the reply; otherwise it
                    // just consumes the no-exception marker.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            private static void writeRecord(Parcel data, LastPlayRecord item) {
                // The 1 or 0 flag lets a null record cross the binder. Stub reads the flag before
                // it calls LastPlayRecord.CREATOR.
                if (item != null) {
                    data.writeInt(1);
                    item.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
            }

            @Override
            public void initUI() throws RemoteException {
                call(Stub.TRANSACTION_initUI);
            }

            @Override
            public boolean isPlaying() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isPlaying, _data, _reply, 0);
                    _reply.readException();
                    // The result is read only after readException, matching the Stub's order of
                    // marker first and then the int.
                    return 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void play(LastPlayRecord item) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    writeRecord(_data, item);
                    mRemote.transact(Stub.TRANSACTION_play, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void playIndex(int index, LastPlayRecord item) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The index goes before the record because TRANSACTION_playIndex reads it
                    // first.
                    _data.writeInt(index);
                    writeRecord(_data, item);
                    mRemote.transact(Stub.TRANSACTION_playIndex, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerCallback(PlayerCallback callback) throws RemoteException {
                // Shares sendCallback with unregisterCallback; only the transaction code differs.
                sendCallback(Stub.TRANSACTION_registerCallback, callback);
            }

            @Override
            public void seekTo(int progress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The progress is sent as a plain int, and neither side checks its range.
                    _data.writeInt(progress);
                    mRemote.transact(Stub.TRANSACTION_seekTo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stop() throws RemoteException {
                call(Stub.TRANSACTION_stop);
            }

            @Override
            public void unregisterCallback(PlayerCallback callback) throws RemoteException {
                sendCallback(Stub.TRANSACTION_unregisterCallback, callback);
            }

            private void sendCallback(int code, PlayerCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(code, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    void initUI() throws RemoteException;

    boolean isPlaying() throws RemoteException;

    /**
     * A null item is allowed; it is sent as flag 0 and arrives as null.
     */
    void play(LastPlayRecord item) throws RemoteException;

    void playIndex(int index, LastPlayRecord item) throws RemoteException;

    void registerCallback(PlayerCallback callback) throws RemoteException;

    /**
     * The progress value arrives unchanged in the service's seekTo.
     */
    void seekTo(int progress) throws RemoteException;

    void stop() throws RemoteException;

    void unregisterCallback(PlayerCallback callback) throws RemoteException;
}
