package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.alvivo.AppHost;
import com.alvivo.features.FeatureCSA;
import com.alvivo.liblicense.License;
import com.alvivo.liblicense.LicenseHTTP;
import com.alvivo.libkhons.KhonsSession;
import com.alvivo.libcloud.retrofit.RetrofitClient;
import com.alvivo.stubs.servers.CloudServerStub;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Jobs N3 (Khons), N4 (Cloud), N5 (licence) and N6 (XCAL Mobile keep-alive) through their clients alone, against the stand-ins (no app launched). */
public class ServersClientsApiTest extends ServersApiBase {
    /** Waits for the client's own threads and the main looper, where the Retrofit clients answer as on Android (no app is started in these tests). */
    private static boolean await(java.util.function.BooleanSupplier condition, long ms) {
        return AppHost.waitFor(condition, ms);
    }

    /** N3: Khons: public key first, then the login with the RSA-encrypted password. */
    @Test
    public void khonsPublicKeyThenLogin() throws Exception {
        startServers();
        com.alvivo.libkhons.retrofit.RetrofitClient khons = com.alvivo.libkhons.retrofit.RetrofitClient.INSTANCE;
        khons.setKHONS_SERVER_5G("http://127.0.0.1:48082/");
        // The Khons client is a singleton that other tests point elsewhere, so the URL and
        // setAddress(0) are set again here, in the same order as every Khons test in this class.
        khons.setAddress(0);
        // A holder that the lambda can write into; null means no answer yet, which is what await
        // polls for.
        AtomicReference<Integer> pem = new AtomicReference<>();
        AtomicReference<Thread> on = new AtomicReference<>();
        khons.postPublicPem((code, resp) -> {
            on.set(Thread.currentThread());
            pem.set(code);
        });
        assertTrue(await(() -> pem.get() != null, 10000));
        assertEquals(Integer.valueOf(0), pem.get());
        assertEquals("answered on the main thread", Looper.getMainLooper().getThread(), on.get());
        // The key call stores the server's public key in KhonsSession, and the login below needs
        // it to encrypt the password, so the two calls must run in this order.
        assertTrue(KhonsSession.INSTANCE.getPublicKey() != null && !KhonsSession.INSTANCE.getPublicKey().isEmpty());

        AtomicReference<Integer> login = new AtomicReference<>();
        khons.postMobileLogin("tester", "pw1234", (code, resp) -> login.set(code));
        assertTrue(await(() -> login.get() != null, 10000));
        assertEquals(Integer.valueOf(0), login.get());
    }

    /** N3: Khons search list: a gateway error page (502, HTML body) is reported to the caller as a search error. */
    @Test
    public void khonsListForAppGatewayErrorReportsError() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the client URL below.
        com.sun.net.httpserver.HttpServer gateway = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        gateway.createContext("/", exchange -> {
            byte[] page = "<html><body><h1>502 Bad Gateway</h1></body></html>".getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            // A 502 status with an HTML body of known length stands in for a proxy error page
            // instead of the JSON the client expects.
            exchange.sendResponseHeaders(502, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        gateway.start();
        try {
            com.alvivo.libkhons.retrofit.RetrofitClient khons = com.alvivo.libkhons.retrofit.RetrofitClient.INSTANCE;
            khons.setKHONS_SERVER_5G("http://127.0.0.1:" + gateway.getAddress().getPort() + "/");
            khons.setAddress(0);
            AtomicReference<Integer> list = new AtomicReference<>();
            khons.getListForApp("K1", "dev", "D1", "tester", (code, resp) -> list.set(code));
            assertTrue(await(() -> list.get() != null, 10000));
            // The caller must get the client's RESP_ERROR code rather than no callback at all.
            assertEquals(Integer.valueOf(com.alvivo.libkhons.retrofit.RetrofitClient.RESP_ERROR), list.get());
        } finally {
            // Stopping in finally frees the server even when an assertion above fails.
            gateway.stop(0);
        }
    }

    /** N3: Khons: a reply with several Set-Cookie headers, the session and auth cookies not last, still keeps both. */
    @Test
    public void khonsCookiesKeptAmongSeveralSetCookies() throws Exception {
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] reply = "{\"success\":true,\"msg\":\"\",\"data\":\"Y\",\"total\":0}".getBytes("UTF-8");
            // add, not set, sends all three cookies as separate headers, with the session and auth
            // cookies followed by an unrelated one.
            exchange.getResponseHeaders().add("Set-Cookie", "ASP.NET_SessionId=S77; path=/");
            exchange.getResponseHeaders().add("Set-Cookie", ".ASPXAUTH=A77; path=/; HttpOnly");
            exchange.getResponseHeaders().add("Set-Cookie", "lang=ko; path=/");
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        try {
            com.alvivo.libkhons.retrofit.RetrofitClient khons = com.alvivo.libkhons.retrofit.RetrofitClient.INSTANCE;
            khons.setKHONS_SERVER_5G("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            khons.setAddress(0);
            AtomicReference<Integer> pem = new AtomicReference<>();
            khons.postPublicPem((code, resp) -> pem.set(code));
            assertTrue(await(() -> pem.get() != null, 10000));
            // Only the name=value pair is kept, without the path attribute.
            assertEquals("ASP.NET_SessionId=S77", KhonsSession.INSTANCE.getSessionId());
            AtomicReference<Integer> sms = new AtomicReference<>();
            // The auth cookie is checked only after this second call to the same server.
            khons.postMobileConfirmSmsAccess("123456", (code, resp) -> sms.set(code));
            assertTrue(await(() -> sms.get() != null, 10000));
            assertEquals(".ASPXAUTH=A77", KhonsSession.INSTANCE.getAspAuth());
        } finally {
            server.stop(0);
        }
    }

    /** N4: Cloud login connects the client; a wrong server leaves it disconnected. */
    @Test
    public void cloudLogin() throws Exception {
        startServers();
        RetrofitClient cloud = RetrofitClient.INSTANCE;
        cloud.setCLOUD_SERVER("http://127.0.0.1:48083/");
        AtomicReference<Integer> login = new AtomicReference<>();
        AtomicReference<Thread> on = new AtomicReference<>();
        cloud.postLogin(null, "tester", "pw", (code, resp) -> {
            on.set(Thread.currentThread());
            login.set(code);
        });
        assertTrue(await(() -> login.get() != null, 10000));
        assertEquals(Integer.valueOf(0), login.get());
        assertEquals("answered on the main thread", Looper.getMainLooper().getThread(), on.get());
        // A successful login leaves the client marked connected and keeps the user ID it logged in
        // with.
        assertTrue(cloud.isServerConnected());
        assertEquals("tester", cloud.getID());

        AtomicReference<Integer> config = new AtomicReference<>();
        // This runs after the login, and its answer fills the FTP settings checked below.
        cloud.postServerConfig(null, (code, resp) -> config.set(code));
        assertTrue(await(() -> config.get() != null, 10000));
        assertEquals(Integer.valueOf(0), config.get());
        // The expected host and port are read from the stub's own fields, so the test follows
        // whatever the stub serves.
        assertEquals("FTP settings come from the server", CloudServerStub.ftpHost, cloud.getFtpIP());
        assertEquals(CloudServerStub.ftpPort, cloud.getFtpPort());
        assertEquals("/measure", cloud.getFtpMeasurePath());

        AtomicReference<Integer> refused = new AtomicReference<>();
        cloud.postLogin(null, "tester", "", (code, resp) -> refused.set(code));
        assertTrue(await(() -> refused.get() != null, 10000));
        assertTrue(refused.get() != 0);
        assertFalse("a refused login disconnects", cloud.isServerConnected());
        // A refused login clears the stored ID to an empty string as well as the connected flag.
        assertEquals("", cloud.getID());
    }

    /** N1/N2: the CSA server client (the global one is built by the same adapter) answers its file download on the main thread. */
    @Test
    public void csaServerDownloadAnswersOnMainThread() throws Exception {
        startServers();
        RestfulAdapter.setServerApiUrl("http://127.0.0.1:48080/api/");
        // The request is {"header":{},"body":{"type":1}}.
        JsonObject req = new JsonObject();
        req.add("header", new JsonObject());
        JsonObject body = new JsonObject();
        body.addProperty("type", 1);
        req.add("body", body);
        AtomicReference<Thread> on = new AtomicReference<>();
        AtomicReference<String> file = new AtomicReference<>();
        RestfulAdapter.getInstanceFileDownloading(null).download_upgrade_fileCall(req).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                on.set(Thread.currentThread());
                file.set(response.headers().get("content-disposition"));
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                on.set(Thread.currentThread());
                file.set("failed: " + t);
            }
        });
        assertTrue(await(() -> file.get() != null, 10000));
        // The header value itself is the assertion message, so a failed download prints what came
        // back.
        assertTrue(file.get(), file.get().contains("upgrade_1.bin"));
        assertEquals("answered on the main thread", Looper.getMainLooper().getThread(), on.get());
    }

    /** N3: version sync: the first sync stores each section's server timestamp; the next asks only for what changed since. */
    @Test
    public void khonsVersionSync() throws Exception {
        startServers();
        com.alvivo.libkhons.retrofit.RetrofitClient khons = com.alvivo.libkhons.retrofit.RetrofitClient.INSTANCE;
        khons.setKHONS_SERVER_5G("http://127.0.0.1:48082/");
        khons.setAddress(0);
        // The Robolectric application context, whose shared preferences hold the sync timestamps.
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        AtomicReference<Object> first = new AtomicReference<>();
        // Success stores the response object and failure stores the integer code, so the
        // instanceof check below tells them apart.
        khons.postVersion5G(ctx, (code, resp) -> first.set(code == 0 ? resp : code));
        assertTrue(await(() -> first.get() != null, 10000));
        assertTrue(first.get() instanceof com.alvivo.libkhons.retrofit.response.version5G.Version5G);
        // Mode 0 is MODE_PRIVATE, and the default of an empty string means a missing key fails the
        // check below.
        String stamp = ctx.getSharedPreferences("khons_info", 0).getString("command_set_last_updated_timestamp", "");
        assertTrue("timestamp saved", !stamp.isEmpty());

        AtomicReference<Object> second = new AtomicReference<>();
        khons.postVersion5G(ctx, (code, resp) -> second.set(code == 0 ? resp : code));
        assertTrue(await(() -> second.get() != null, 10000));
        assertTrue(second.get() instanceof com.alvivo.libkhons.retrofit.response.version5G.Version5G);
        // The second sync must leave the stored timestamp as the first one saved it.
        assertEquals("unchanged sections keep their timestamp", stamp,
                ctx.getSharedPreferences("khons_info", 0).getString("command_set_last_updated_timestamp", ""));
    }

    /** N5: the licence server refuses (no licence for this serial); the app stays unlicensed. */
    @Test
    public void licenceRefusedLeavesAppUnlicensed() throws Exception {
        startServers();
        System.setProperty("license.server", "127.0.0.1:48443");
        AtomicReference<Integer> result = new AtomicReference<>();
        // The holder starts as a non-null marker, so the null asserted below proves the callback
        // passed null rather than never writing.
        AtomicReference<Object> map = new AtomicReference<>("unset");
        License.INSTANCE.getLicenseFromServer(RuntimeEnvironment.getApplication(), "SN0001", (code, m) -> {
            map.set(m);
            result.set(code);
        }, false);
        assertTrue(await(() -> result.get() != null, 15000));
        assertEquals(Integer.valueOf(LicenseHTTP.RES_NO_LICENSE), result.get());
        assertEquals(null, map.get());

        AtomicReference<Integer> forced = new AtomicReference<>();
        License.INSTANCE.getLicenseFromServer(RuntimeEnvironment.getApplication(), "SN0001", (code, m) -> forced.set(code), true);
        assertTrue(await(() -> forced.get() != null, 15000));
        assertEquals("the test server refuses too", Integer.valueOf(LicenseHTTP.RES_NO_LICENSE), forced.get());

        // Both flags are turned on first, so the checks below show that updateLicense turned them
        // off and that they weren't already false.
        FeatureCSA.SUPPORT_GLOBAL_SERVER_API = true;
        FeatureCSA.SUPPORT_LTE = true;
        License.INSTANCE.setLicenseKey(null);
        License.INSTANCE.updateLicense();
        assertEquals(License.PRODUCT_NONE, License.INSTANCE.getProduct());
        assertFalse("no licence: licensed functions off", FeatureCSA.SUPPORT_GLOBAL_SERVER_API);
        assertFalse("no licence: licensed techs off", FeatureCSA.SUPPORT_LTE);
    }

    /** N6: XCAL Mobile keep-alive: requests go out each second; a tick without an ack since the previous one times the link out. */
    @Test
    public void xcalMobileKeepAliveTimesOutWithoutAck() {
        AtomicInteger requests = new AtomicInteger();
        // A dynamic proxy stands in for the service, counting reqKeepAlive calls and returning
        // null for every method.
        com.alvivo.xcal.mobile5.service.ixa.IIXAOpenAPIService service = (com.alvivo.xcal.mobile5.service.ixa.IIXAOpenAPIService)
                java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[]{com.alvivo.xcal.mobile5.service.ixa.IIXAOpenAPIService.class}, (proxy, method, args) -> {
                            if (method.getName().equals("reqKeepAlive")) requests.incrementAndGet();
                            return null;
                        });
        AtomicInteger timeouts = new AtomicInteger();
        com.alvivo.libXcalMobile.XcalMobileKeepAlive keepAlive = new com.alvivo.libXcalMobile.XcalMobileKeepAlive();
        keepAlive.start(service, timeouts::incrementAndGet);
        // The first request has to arrive within 4.5 seconds of start.
        assertTrue(await(() -> requests.get() == 1, 4500));
        // An ack right after the first request raises the count to 1 and covers the second tick.
        keepAlive.onAck();
        assertEquals(1, keepAlive.getCount());
        assertTrue("the ack keeps it alive for the next tick", await(() -> requests.get() == 2, 2000));
        assertEquals(0, timeouts.get());
        // Between the second tick and the next there is no ack, so that tick times the link out,
        // within 2.5 seconds.
        assertTrue("no ack since: timed out", await(() -> timeouts.get() == 1, 2500));
        // A 1.5-second pause during which nothing is expected.
        await(() -> false, 1500);
        // The count is still 2 after the timeout, so the timing-out tick sent no request and no
        // later tick did either.
        assertEquals("stopped: no more requests", 2, requests.get());
    }
}
