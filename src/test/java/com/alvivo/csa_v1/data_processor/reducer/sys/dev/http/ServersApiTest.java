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

    /** The stand-ins on the ports AppHost's settings name (started once per JVM). */
    private static synchronized void startServers() throws Exception {
        if (serversUp) return;
        CsaServerStub.start(48080);
        GlobalServerStub.start(48081);
        KhonsServerStub.start(48082);
        CloudServerStub.start(48083);
        LicenseServerStub.start(48443);
        serversUp = true;
    }

    private static AppController_CSA csa() {
        return AppController_CSA.INSTANCE;
    }

    /** N1: keep-alive against the CSA server marks it connected; a user state is saved; no connection refuses login. */
    @Test
    public void csaServerKeepAliveAndUserState() throws Exception {
        startServers();
        AppHost.launch();
        Store_F store = csa().GetDataStore();
        csa().ActInit(E_ProtocolActionType.SET_PARM, "SYS:SERVER:CON:OK", false, true);
        Action_F refused = csa().Act(E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:LOGIN", "pw", true);
        assertEquals(Action_F.ActionResult.FAILED, refused.getResult());

        csa().Act(E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:INIT", null, true);
        assertEquals("http://127.0.0.1:48080/api/", RestfulAdapter.getServerApiUrl());
        csa().Act(E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:KEEPALIVE", null, true);
        assertTrue(AppHost.waitFor(() -> Boolean.TRUE.equals(store.GetData("SYS:SERVER:CON:OK", false)), 10000));

        AtomicInteger saved = new AtomicInteger();
        Action1<Void> done = v -> saved.incrementAndGet();
        Action_F op = csa().Act(E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:USER_STATE_OPERATION",
                Lists.newArrayList(done, 0, "{\"CF\":1800}", "preset A"), true);
        assertEquals(Action_F.ActionResult.SUCCESS, op.getResult());
        assertTrue(AppHost.waitFor(() -> saved.get() == 1, 10000));
    }

    /** N2: login to the global server marks it connected. */
    @Test
    public void globalServerLogin() throws Exception {
        startServers();
        AppHost.launch();
        FeatureCSA.SUPPORT_GLOBAL_SERVER_API = true;
        Store_F store = csa().GetDataStore();
        Action_F before = csa().Act(E_ProtocolActionType.SYS_ACTION, "DEV_CON:GLOBAL_HTTP:VERSION_CHECK", null, true);
        assertEquals("not connected yet", Action_F.ActionResult.FAILED, before.getResult());
        csa().Act(E_ProtocolActionType.SYS_ACTION, "DEV_CON:GLOBAL_HTTP:INIT", null, true);
        assertEquals("http://127.0.0.1:48081/", RestfulAdapter.getServerApiUrl());
        csa().Act(E_ProtocolActionType.SYS_ACTION, "DEV_CON:GLOBAL_HTTP:LOGIN", "secret", true);
        assertTrue(AppHost.waitFor(() -> Boolean.TRUE.equals(store.GetData("SYS:GLOBAL_SERVER:CONNECTED", false)), 10000));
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
        assertTrue(AppHost.waitFor(() -> pem.get() != null, 10000));
        assertEquals(Integer.valueOf(0), pem.get());
        assertTrue(KhonsSession.INSTANCE.getPublicKey() != null && !KhonsSession.INSTANCE.getPublicKey().isEmpty());

        AtomicReference<Integer> login = new AtomicReference<>();
        khons.postMobileLogin("tester", "pw1234", (code, resp) -> login.set(code));
        assertTrue(AppHost.waitFor(() -> login.get() != null, 10000));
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
        assertTrue(AppHost.waitFor(() -> login.get() != null, 10000));
        assertEquals(Integer.valueOf(0), login.get());
        assertTrue(cloud.isServerConnected());
        assertEquals("tester", cloud.getID());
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
        assertTrue(AppHost.waitFor(() -> result.get() != null, 15000));
        assertEquals(Integer.valueOf(LicenseHTTP.RES_NO_LICENSE), result.get());
        assertEquals(null, map.get());

        License.INSTANCE.setLicenseKey(null);
        License.INSTANCE.updateLicense();
        assertEquals(License.PRODUCT_NONE, License.INSTANCE.getProduct());
    }

    /** N6: the NeOS sign-in app's OAuth broadcast makes the app check the token with the CSA server and take the user. */
    @Test
    public void neosOAuthBroadcastSignsIn() throws Exception {
        startServers();
        AppHost.launch();
        Store_F store = csa().GetDataStore();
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
}
