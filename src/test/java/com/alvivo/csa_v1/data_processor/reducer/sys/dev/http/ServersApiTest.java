package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.liblicense.License;
import com.alvivo.liblicense.LicenseHTTP;
import com.alvivo.libkhons.KhonsSession;
import com.alvivo.libcloud.retrofit.RetrofitClient;
import com.alvivo.skt_neos_auth.NeOsResponseProcessor;
import com.alvivo.stubs.servers.CloudServerStub;
import com.alvivo.stubs.servers.CsaServerStub;
import com.alvivo.stubs.servers.GlobalServerStub;
import com.alvivo.stubs.servers.KhonsServerStub;
import com.alvivo.stubs.servers.LicenseServerStub;
import com.google.common.collect.Lists;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import rx.functions.Action1;

/** Servers: the app's clients of the CSA, global, Khons, Cloud and licence servers, against the stand-ins on this machine. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ServersApiTest {
    private static boolean serversUp;

    /** The stand-ins on the ports AppHost's settings name (started once per JVM; a port already bound holds the same stand-in). */
    private static synchronized void startServers() throws Exception {
        if (serversUp) return;
        try {
            CsaServerStub.start(48080);
            GlobalServerStub.start(48081);
            KhonsServerStub.start(48082);
            CloudServerStub.start(48083);
            LicenseServerStub.start(48443);
        } catch (java.net.BindException e) {
            System.err.println("server stand-ins already running on this machine: " + e);
        }
        serversUp = true;
    }

    /** Launches the app and waits until its start-up chain has run and it has read the server addresses from its settings (AppHost's, on this machine). */
    private static Store_F launchWithServerSettings() {
        AppHost.launch();
        Store_F store = AppController_CSA.INSTANCE.GetDataStore();
        assertTrue(AppHost.waitFor(() -> Boolean.TRUE.equals(store.GetData("INIT_COMPLETED", false)), 20000));
        assertTrue(AppHost.waitFor(() -> "http://127.0.0.1:48080/api/".equals(store.GetData("SYS:SERVER:ADDR", ""))
                && "http://127.0.0.1:48081/".equals(store.GetData("SYS:GLOBAL_SERVER:ADDR", "")), 20000));
        return store;
    }

    /** Waits for the client's own threads, without running the main looper (no app is started in these tests). */
    private static boolean await(java.util.function.BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    private static AppController_CSA csa() {
        return AppController_CSA.INSTANCE;
    }

    /** N1: keep-alive against the CSA server marks it connected; a user state (preset) is saved on it. */
    @Test
    public void csaServerKeepAliveAndUserState() throws Exception {
        startServers();
        Store_F store = launchWithServerSettings();
        csa().Act(E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:INIT", null, true);
        assertEquals("http://127.0.0.1:48080/api/", RestfulAdapter.getServerApiUrl());
        // The app checks its server table at start and then takes the chosen address (which resets the connection
        // flag): let that settle, then keep alive as its timer does, until the server answers.
        assertTrue(AppHost.waitFor(() -> store.IsStoredData("SYS:SERVER:CHECK:TABLE"), 20000));
        AppHost.waitFor(() -> false, 1500);
        boolean connected = false;
        for (int i = 0; i < 5 && !connected; i++) {
            csa().Act(E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:KEEPALIVE", null, true);
            connected = AppHost.waitFor(() -> Boolean.TRUE.equals(store.GetData("SYS:SERVER:CON:OK", false)), 4000);
        }
        assertTrue(connected);

        AtomicInteger saved = new AtomicInteger();
        Action1<Void> done = v -> saved.incrementAndGet();
        Action_F op = csa().Act(E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:USER_STATE_OPERATION",
                Lists.newArrayList(done, 0, "{\"CF\":1800}", "preset A"), true);
        assertTrue(AppHost.waitFor(() -> op.getResult() != Action_F.ActionResult.WAIT, 5000));
        assertEquals(Action_F.ActionResult.SUCCESS, op.getResult());
        assertTrue(AppHost.waitFor(() -> saved.get() == 1, 10000));
    }

    /** N2: the global server API is a licensed function: the unlicensed app does not take the login up and never connects, though the server is up. */
    @Test
    public void globalServerLoginRefusedUnlicensed() throws Exception {
        startServers();
        Store_F store = launchWithServerSettings();
        assertFalse("unlicensed", FeatureCSA.SUPPORT_GLOBAL_SERVER_API);
        Action_F login = csa().Act(E_ProtocolActionType.SYS_ACTION, "DEV_CON:GLOBAL_HTTP:LOGIN", "secret", true);
        AppHost.waitFor(() -> false, 2000);
        assertTrue("not taken up", login.getResult() != Action_F.ActionResult.SUCCESS);
        assertFalse(Boolean.TRUE.equals(store.GetData("SYS:GLOBAL_SERVER:CONNECTED", false)));
    }

    /** N3: Khons: public key first, then the login with the RSA-encrypted password. */
    @Test
    public void khonsPublicKeyThenLogin() throws Exception {
        startServers();
        com.alvivo.libkhons.retrofit.RetrofitClient khons = com.alvivo.libkhons.retrofit.RetrofitClient.INSTANCE;
        khons.setKHONS_SERVER_5G("http://127.0.0.1:48082/");
        khons.setAddress(0);
        AtomicReference<Integer> pem = new AtomicReference<>();
        khons.postPublicPem((code, resp) -> pem.set(code));
        assertTrue(await(() -> pem.get() != null, 10000));
        assertEquals(Integer.valueOf(0), pem.get());
        assertTrue(KhonsSession.INSTANCE.getPublicKey() != null && !KhonsSession.INSTANCE.getPublicKey().isEmpty());

        AtomicReference<Integer> login = new AtomicReference<>();
        khons.postMobileLogin("tester", "pw1234", (code, resp) -> login.set(code));
        assertTrue(await(() -> login.get() != null, 10000));
        assertEquals(Integer.valueOf(0), login.get());
    }

    /** N4: Cloud login connects the client; a wrong server leaves it disconnected. */
    @Test
    public void cloudLogin() throws Exception {
        startServers();
        RetrofitClient cloud = RetrofitClient.INSTANCE;
        cloud.setCLOUD_SERVER("http://127.0.0.1:48083/");
        AtomicReference<Integer> login = new AtomicReference<>();
        cloud.postLogin(null, "tester", "pw", (code, resp) -> login.set(code));
        assertTrue(await(() -> login.get() != null, 10000));
        assertEquals(Integer.valueOf(0), login.get());
        assertTrue(cloud.isServerConnected());
        assertEquals("tester", cloud.getID());

        AtomicReference<Integer> config = new AtomicReference<>();
        cloud.postServerConfig(null, (code, resp) -> config.set(code));
        assertTrue(await(() -> config.get() != null, 10000));
        assertEquals(Integer.valueOf(0), config.get());
        assertEquals("FTP settings come from the server", CloudServerStub.ftpHost, cloud.getFtpIP());
        assertEquals(CloudServerStub.ftpPort, cloud.getFtpPort());
        assertEquals("/measure", cloud.getFtpMeasurePath());

        AtomicReference<Integer> refused = new AtomicReference<>();
        cloud.postLogin(null, "tester", "", (code, resp) -> refused.set(code));
        assertTrue(await(() -> refused.get() != null, 10000));
        assertTrue(refused.get() != 0);
        assertFalse("a refused login disconnects", cloud.isServerConnected());
        assertEquals("", cloud.getID());
    }

    /** N3: version sync: the first sync stores each section's server timestamp; the next asks only for what changed since. */
    @Test
    public void khonsVersionSync() throws Exception {
        startServers();
        com.alvivo.libkhons.retrofit.RetrofitClient khons = com.alvivo.libkhons.retrofit.RetrofitClient.INSTANCE;
        khons.setKHONS_SERVER_5G("http://127.0.0.1:48082/");
        khons.setAddress(0);
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        AtomicReference<Object> first = new AtomicReference<>();
        khons.postVersion5G(ctx, (code, resp) -> first.set(code == 0 ? resp : code));
        assertTrue(await(() -> first.get() != null, 10000));
        assertTrue(first.get() instanceof com.alvivo.libkhons.retrofit.response.version5G.Version5G);
        String stamp = ctx.getSharedPreferences("khons_info", 0).getString("command_set_last_updated_timestamp", "");
        assertTrue("timestamp saved", !stamp.isEmpty());

        AtomicReference<Object> second = new AtomicReference<>();
        khons.postVersion5G(ctx, (code, resp) -> second.set(code == 0 ? resp : code));
        assertTrue(await(() -> second.get() != null, 10000));
        assertTrue(second.get() instanceof com.alvivo.libkhons.retrofit.response.version5G.Version5G);
        assertEquals("unchanged sections keep their timestamp", stamp,
                ctx.getSharedPreferences("khons_info", 0).getString("command_set_last_updated_timestamp", ""));
    }

    /** N5: the licence server refuses (no licence for this serial); the app stays unlicensed. */
    @Test
    public void licenceRefusedLeavesAppUnlicensed() throws Exception {
        startServers();
        System.setProperty("license.server", "127.0.0.1:48443");
        AtomicReference<Integer> result = new AtomicReference<>();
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

        FeatureCSA.SUPPORT_GLOBAL_SERVER_API = true;
        FeatureCSA.SUPPORT_LTE = true;
        License.INSTANCE.setLicenseKey(null);
        License.INSTANCE.updateLicense();
        assertEquals(License.PRODUCT_NONE, License.INSTANCE.getProduct());
        assertFalse("no licence: licensed functions off", FeatureCSA.SUPPORT_GLOBAL_SERVER_API);
        assertFalse("no licence: licensed techs off", FeatureCSA.SUPPORT_LTE);
    }

    /** N6: the NeOS sign-in app's OAuth broadcast makes the app check the token with the CSA server and take the user. */
    @Test
    public void neosOAuthBroadcastSignsIn() throws Exception {
        startServers();
        Store_F store = launchWithServerSettings();
        csa().Act(E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:INIT", null, true);
        csa().ActInit(E_ProtocolActionType.SET_PARM, "SYS:SERVER:CON:OK", false, true);
        NeOsResponseProcessor neos = new NeOsResponseProcessor(RuntimeEnvironment.getApplication(), "CSA", null, store);
        neos.RegisterReceiver();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("ReceivedOAuth")
                .putExtra("OAuthResult", "{\"name\":\"kim\"}").putExtra("OAuthToKen", "token-1"));
        assertTrue(AppHost.waitFor(() -> Boolean.TRUE.equals(store.GetData("NEOS_AUTH:SERVER_RESPONSE_RESULT", false)), 10000));
        assertEquals("KIM", store.GetData("SYS:USER_ID", ""));
        neos.UnRegisterReceiver();
    }

    /** N6: XCAL Mobile keep-alive: requests go out each second; a tick without an ack since the previous one times the link out. */
    @Test
    public void xcalMobileKeepAliveTimesOutWithoutAck() {
        AtomicInteger requests = new AtomicInteger();
        com.alvivo.xcal.mobile5.service.ixa.IIXAOpenAPIService service = (com.alvivo.xcal.mobile5.service.ixa.IIXAOpenAPIService)
                java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[]{com.alvivo.xcal.mobile5.service.ixa.IIXAOpenAPIService.class}, (proxy, method, args) -> {
                            if (method.getName().equals("reqKeepAlive")) requests.incrementAndGet();
                            return null;
                        });
        AtomicInteger timeouts = new AtomicInteger();
        com.alvivo.libXcalMobile.XcalMobileKeepAlive keepAlive = new com.alvivo.libXcalMobile.XcalMobileKeepAlive();
        keepAlive.start(service, timeouts::incrementAndGet);
        assertTrue(await(() -> requests.get() == 1, 4500));
        keepAlive.onAck();
        assertEquals(1, keepAlive.getCount());
        assertTrue("the ack keeps it alive for the next tick", await(() -> requests.get() == 2, 2000));
        assertEquals(0, timeouts.get());
        assertTrue("no ack since: timed out", await(() -> timeouts.get() == 1, 2500));
        await(() -> false, 1500);
        assertEquals("stopped: no more requests", 2, requests.get());
    }
}
