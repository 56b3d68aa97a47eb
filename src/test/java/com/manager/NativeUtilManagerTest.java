/*
 * Robolectric tests check the static NativeUtilManager helpers: device facts, network type,
 * advertising id, outgoing intents and the cache of recommended images. Device values are planted
 * through shadows, settings and a sticky battery broadcast, then compared with what the manager
 * reports. For downloads, serve() starts a loopback HttpServer whose handler counts requests per
 * path and answers "image <path>". cached(url) predicts the file name the manager should write,
 * and waitFor polls because downloads finish off the test thread. The server is stopped after
 * every test.
 */
package com.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.sun.net.httpserver.HttpServer;

import net.brilano.Launched;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class NativeUtilManagerTest {
    private static final String PACKAGE = "com.me2zen.solitaire.lite";

    @Rule
    public Launched app = new Launched();

    private HttpServer server;
    /**
     * Maps each requested path to its hit count. The handler runs on a server thread, so the map
     * must take concurrent updates.
     */
    private final Map<String, Integer> requests = new ConcurrentHashMap<String, Integer>();

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Polls up to 250 times at 20 ms intervals, about 5 s, and flushes Launched on each round so
     * work posted back from background threads also runs. The final assert fails the test if the
     * condition never held.
     */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            Launched.flush();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void deviceFactsComeFromTheDevice() throws Exception {
        ShadowBuild.setModel("Pixel 9");
        ShadowBuild.setBrand("google");
        ShadowBuild.setVersionRelease("15");
        Settings.Secure.putString(app.activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 2}));
        shadowOf((WifiManager) app.activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                .setConnectionInfo(wifi);

        assertEquals(PACKAGE, NativeUtilManager.getAppPackageName());
        assertEquals(PACKAGE, NativeUtilManager.getPackageName());
        assertEquals("a1b2c3", NativeUtilManager.getAndroidId());
        assertEquals("Pixel 9", NativeUtilManager.getDeviceName());
        // Brand and model are joined with a hyphen.
        assertEquals("google-Pixel 9", NativeUtilManager.getPhoneInfo());
        assertEquals("15", NativeUtilManager.getOSVersion());
        assertEquals("en", NativeUtilManager.getLanguage());
        assertEquals("US", NativeUtilManager.getCountryCode());
        assertEquals("127.0.0.2", NativeUtilManager.getIP());
        // The Robolectric clock does not advance on its own, so the two readings of elapsed time
        // can be compared exactly.
        assertEquals(Long.toString(SystemClock.elapsedRealtime()), NativeUtilManager.getSystemUpTime());
        assertEquals(Environment.getExternalStorageDirectory().getPath(), NativeUtilManager.getExternalStorageDirectory());
        assertFalse(NativeUtilManager.isInterfaceLandscape());
        assertEquals(8, NativeUtilManager.getGameNativeVersion());
        assertEquals("googleplay", NativeUtilManager.getDeployPlatform());

        // With no level extra, the result is expected to equal the scale, 50.
        app.activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_SCALE, 50));
        assertEquals(50, NativeUtilManager.getBatteryLevel());
        app.activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 37).putExtra(BatteryManager.EXTRA_SCALE, 50));
        // 37 out of a scale of 50 gives 37 * 100 / 50 = 74.
        assertEquals(74, NativeUtilManager.getBatteryLevel());
    }

    @Test
    public void connectionTypeFollowsTheActiveNetwork() {
        ConnectivityManager cm = (ConnectivityManager) app.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager tm = (TelephonyManager) app.activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // getAPNType is expected to return these codes: Wi-Fi 1, LTE 4, HSDPA and HSPAP 3, no
        // network 0.
        assertEquals(1, NativeUtilManager.getAPNType());
        assertTrue(NativeUtilManager.isNetworkConnected());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        assertEquals(4, NativeUtilManager.getAPNType());
        shadowOf(tm).setIsNetworkRoaming(true);
        // Roaming overrides the LTE type, so the same network now yields 2.
        assertEquals(2, NativeUtilManager.getAPNType());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSDPA, true, NetworkInfo.State.CONNECTED));
        assertEquals(3, NativeUtilManager.getAPNType());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPAP, true, NetworkInfo.State.CONNECTED));
        assertEquals(3, NativeUtilManager.getAPNType());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(0, NativeUtilManager.getAPNType());
        assertFalse(NativeUtilManager.isNetworkConnected());
    }

    @Test
    public void gaidIsTheDevicesAdvertisingIdEveryTime() throws Exception {
        String id = AdvertisingIdClient.getAdvertisingIdInfo(app.activity).getId();
        // getGaid may not have the id at first, so the test polls until it matches the id from
        // AdvertisingIdClient.
        waitFor(() -> NativeUtilManager.getGaid().equals(id));
        assertFalse(id.isEmpty());
        app.controller.pause().stop().destroy();
        // The activity is destroyed and launched again, and after the short wait and flush the
        // reported id must be the very same.
        app.launch(new Intent());
        Thread.sleep(200);
        Launched.flush();
        assertEquals(id, NativeUtilManager.getGaid());
    }

    @Test
    public void outwardIntentsAreStarted() {
        NativeUtilManager.sendEmail("support@example.com", "Feedback", "Body");
        Intent mail = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals(Uri.parse("mailto:support@example.com"), mail.getData());
        // The subject is expected to carry the "(Android 1)" suffix after the given text.
        assertEquals("Feedback(Android 1)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Body", mail.getStringExtra(Intent.EXTRA_TEXT));

        NativeUtilManager.rateApp();
        // Only rateApp needs a flush before its intent appears among the started activities.
        Launched.flush();
        assertEquals(Uri.parse("market://details?id=" + PACKAGE), shadowOf(app.activity).getNextStartedActivity().getData());
        NativeUtilManager.goUpdate("https://example.com/update");
        assertEquals(Uri.parse("https://example.com/update"), shadowOf(app.activity).getNextStartedActivity().getData());
        NativeUtilManager.openUrl("https://example.com/news");
        Intent view = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/news"), view.getData());
    }

    private String serve() throws Exception {
        // Port 0 lets the system choose a free port, which the returned base URL then contains.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.merge(path, 1, Integer::sum);
            byte[] body = ("image " + path).getBytes(StandardCharsets.UTF_8);
            // The exact body length is sent, so once a download completes the file length equals
            // served(path).length.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private File cached(String url) throws Exception {
        // BigInteger(1, ...) reads the digest as a positive number, and %032x zero-pads it to 32
        // hex digits, so leading zero bytes are kept in the name.
        byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
        return new File(app.activity.getFilesDir(), String.format("%032x", new BigInteger(1, md5)) + ".png");
    }

    private static byte[] served(String path) {
        return ("image " + path).getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void recommendedImagesAreSavedUnderTheMd5OfTheirUrl() throws Exception {
        String host = serve();
        // The empty list must be accepted without any request before the two real URLs are given.
        NativeUtilManager.downloadRecommendImages("{\"urls\":[]}");
        NativeUtilManager.downloadRecommendImages("{\"urls\":[\"" + host + "/a.png\",\"" + host + "/b.png\"]}");
        File a = cached(host + "/a.png");
        File b = cached(host + "/b.png");
        waitFor(() -> a.length() == served("/a.png").length && b.length() == served("/b.png").length);
        assertArrayEquals(served("/a.png"), Files.readAllBytes(a.toPath()));
        assertArrayEquals(served("/b.png"), Files.readAllBytes(b.toPath()));
        // The map counts distinct paths, so 2 means both /a.png and /b.png were fetched.
        assertEquals(2, requests.size());
    }

    @Test
    public void cachedIdsAreAnsweredAndTheRestFetched() throws Exception {
        String host = serve();
        // A one-byte file under the MD5 name of old.png makes that URL count as already cached.
        try (FileOutputStream out = new FileOutputStream(cached(host + "/old.png"))) {
            out.write(1);
        }
        // Ids and URLs pair up by position: 3 goes with old.png, which is cached, and 7 with
        // new.png, which is not, so only 3 is answered.
        String answer = NativeUtilManager.getDownloadedRecommendImageIds("{\"imageIds\":[3,7]}",
                "{\"imageUrls\":[\"" + host + "/old.png\",\"" + host + "/new.png\"]}");
        assertEquals("{\"imageIds\":[3]}", answer);
        File fetched = cached(host + "/new.png");
        waitFor(() -> fetched.length() == served("/new.png").length);
        // The cached URL is never fetched, while new.png is downloaded in the background.
        assertEquals(null, requests.get("/old.png"));
    }
}
