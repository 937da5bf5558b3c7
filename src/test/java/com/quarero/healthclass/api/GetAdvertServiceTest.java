/*
 * Starts a StubServer before each test and fires GetAdvertService with a fresh KJHttp and one
 * shared HttpCallBackExt typed to Advert. It then pumps the paused main looper until the callback
 * has recorded a result. On success the callback also asserts that it runs on the main thread, so
 * a delivery on another thread fails the test from inside idle().
 */
package com.quarero.healthclass.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quarero.healthclass.bean.advert.Advert;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.kymjs.kjframe.KJHttp;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * A tracking hit sent through GetAdvertService and KJHttp reaches the server, and the reply comes
 * back on the main thread as a parsed Advert, or as onParseError when it is not JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class GetAdvertServiceTest {
    private StubServer server;
    private final List<Object> results = new ArrayList<>();

    /**
     * Success records the parsed Advert and a parse failure records a marker string, so getAndWait
     * can return either kind.
     */
    private final HttpCallBackExt<Advert> callBack = new HttpCallBackExt<Advert>(Advert.class) {
        @Override
        public void onSuccess(Advert advert) {
            assertTrue(Looper.getMainLooper().isCurrentThread());
            results.add(advert);
        }

        @Override
        public void onParseError() {
            results.add("parse error");
        }
    };

    @Before
    public void setUp() {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Object getAndWait(String url) throws InterruptedException {
        GetAdvertService.getAdvertService(new KJHttp(), url, callBack);
        // Up to 100 tries of 50 ms, about 5 s in all. The sleep gives the network thread real
        // time, then idle() runs whatever it posted to the main looper.
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one result is required, so a second callback arriving before the loop ends fails
        // here.
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void trackingHitDeliversParsedAdvert() throws Exception {
        Advert advert = (Advert) getAndWait("http://api.audio-app.example/index.php/log/click?advert_id=101");

        // The server logs the request line without the host, so the path and query string must
        // arrive unchanged.
        assertTrue(server.received().contains("GET /index.php/log/click?advert_id=101"));
        assertTrue(advert.isResult());
        assertEquals(1, advert.getVer());
        assertEquals(0, advert.getErrr());
    }

    @Test
    public void replyThatIsNotJsonGoesToParseError() throws Exception {
        assertEquals("parse error", getAndWait("http://api.audio-app.example/files/landing.html"));
    }
}
