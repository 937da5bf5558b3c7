/*
 * Drives CachedApiClient through getAlbumList. A first call reaches StubServer and its reply is
 * stored. A later call with the same arguments is answered from the store once the server is
 * unreachable. A 500 reply arrives as onError and leaves the stored bean in place. Each call is
 * subscribed on Schedulers.io() and observed on the Android main thread. The paused main looper is
 * pumped from the test thread until a terminal event arrives.
 */
package com.quarero.healthclass.api.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarero.healthclass.api.resp.program.GetTopAodResp;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import stubserver.StubServer;

/**
 * An ApiService call through CachedApiClient, subscribed the way the screens do, reaches the
 * server and delivers the parsed bean; once the server is gone, the stored reply is delivered.
 */
@RunWith(RobolectricTestRunner.class)
public class CachedApiClientTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own server. tearDown
     * stops it again even after tests that stop it themselves.
     */
    private StubServer server = StubServer.start();

    @After
    public void tearDown() {
        server.stop();
    }

    /** A copy of a member of the stand-in's data, to change and hand back with setData. */
    public static JsonObject data(String key) throws Exception {
        // The relative path resolves against the working directory, so the JVM must run from the
        // folder that holds stubs/.
        try (Reader reader = new InputStreamReader(new FileInputStream("stubs/stubserver/data.json"), "UTF-8")) {
            // Parsing the file afresh on each call gives every caller its own object to change.
            return new JsonParser().parse(reader).getAsJsonObject().getAsJsonObject(key);
        }
    }

    /** In place of the stopped stand-in, a proxy that answers every request with status 500. */
    public static HttpServer errorProxy() throws Exception {
        // Port 0 lets the OS pick a free port, which is read back below for the proxy property.
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", exchange -> {
            // A length of -1 sends no body, so every request through the proxy ends in a bare 500.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        proxy.start();
        // These are JVM-wide system properties, so later plain-HTTP requests that consult the
        // default proxy settings go to this server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(proxy.getAddress().getPort()));
        return proxy;
    }

    /**
     * Like subscribe, but the stream must have ended with onCompleted. An onError fails the
     * assertion, and a timeout with nothing recorded throws from get(-1).
     */
    private static <T> List<Object> deliver(Observable<T> observable) throws InterruptedException {
        List<Object> results = subscribe(observable);
        assertEquals("completed", results.get(results.size() - 1));
        return results;
    }

    private static <T> List<Object> subscribe(Observable<T> observable) throws InterruptedException {
        final List<Object> results = new ArrayList<>();
        // A one-element array lets the anonymous subscriber set a flag that the wait loop reads.
        // Both run on the test thread, because the paused main looper runs posted work inside
        // idle().
        final boolean[] done = {false};
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                        results.add("completed");
                        done[0] = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        results.add(e);
                        done[0] = true;
                    }

                    @Override
                    public void onNext(T t) {
                        results.add(t);
                    }
                });
        // The wait lasts at most about 5 s and returns whatever arrived, even without a terminal
        // event, leaving the checks to callers.
        for (int i = 0; i < 100 && !done[0]; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return results;
    }

    @Test
    public void callReachesServerAndDeliversParsedBean() throws Exception {
        GetTopAodResp resp = (GetTopAodResp) deliver(CachedApiClient.getApiService().getAlbumList(1, 9)).get(0);

        // The stub logs method, path and form body, so this pins the endpoint and the encoded page
        // and system parameters.
        assertTrue(server.received().contains("POST /index.php/baby-package/get-album-list page=1&system=9"));
        assertEquals(1, resp.getReturnCD());
        assertEquals(6, resp.getData().getAlbum().size());
        assertEquals("中医养生讲座", resp.getData().getAlbum().get(0).getAlbum_name());
    }

    @Test
    public void serverGoneDeliversStoredReply() throws Exception {
        // The first call fills the store for page 2, and only then is the server stopped.
        deliver(CachedApiClient.getApiService().getAlbumList(2, 9));
        server.stop();

        List<Object> results = deliver(CachedApiClient.getApiService().getAlbumList(2, 9));

        // One onNext carrying the stored bean, then the completed marker.
        assertEquals(2, results.size());
        GetTopAodResp resp = (GetTopAodResp) results.get(0);
        assertEquals(1, resp.getReturnCD());
        assertEquals("7", resp.getData().getAlbum().get(0).getAlbum_id());
        // The stopped server logged only the first call, so the second reply came from the store.
        assertEquals(1, server.received().size());
    }

    @Test
    public void anErrorStatusKeepsTheStoredReply() throws Exception {
        deliver(CachedApiClient.getApiService().getAlbumList(1, 9));
        server.stop();
        HttpServer proxy = errorProxy();
        List<Object> failed = subscribe(CachedApiClient.getApiService().getAlbumList(1, 9));
        Thread.sleep(300); // a reply is stored only after it has been delivered
        proxy.stop(0);

        // The 500 reply surfaces as an error, not as a bean.
        assertTrue(failed.get(0) instanceof Throwable);
        // The bean from the successful first call is still delivered, so the failed reply did not
        // replace it.
        GetTopAodResp resp = (GetTopAodResp) deliver(CachedApiClient.getApiService().getAlbumList(1, 9)).get(0);
        assertEquals("中医养生讲座", resp.getData().getAlbum().get(0).getAlbum_name());
    }
}
