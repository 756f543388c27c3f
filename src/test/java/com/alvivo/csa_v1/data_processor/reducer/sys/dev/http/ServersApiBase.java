package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http;

import static org.junit.Assert.assertTrue;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.stubs.servers.CloudServerStub;
import com.alvivo.stubs.servers.CsaServerStub;
import com.alvivo.stubs.servers.GlobalServerStub;
import com.alvivo.stubs.servers.KhonsServerStub;
import com.alvivo.stubs.servers.LicenseServerStub;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The server stand-ins on this machine and the app launched against them, for the servers tests (N1-N6). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class ServersApiBase {
    private static boolean serversUp;

    /** The stand-ins on the ports AppHost's settings name (started once per JVM; a port already bound holds the same stand-in). */
    protected static synchronized void startServers() throws Exception {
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
    protected static Store_F launchWithServerSettings() {
        AppHost.launch();
        Store_F store = AppController_CSA.INSTANCE.GetDataStore();
        assertTrue(AppHost.waitFor(() -> Boolean.TRUE.equals(store.GetData("INIT_COMPLETED", false)), 20000));
        assertTrue(AppHost.waitFor(() -> "http://127.0.0.1:48080/api/".equals(store.GetData("SYS:SERVER:ADDR", ""))
                && "http://127.0.0.1:48081/".equals(store.GetData("SYS:GLOBAL_SERVER:ADDR", "")), 20000));
        return store;
    }

    protected static AppController_CSA csa() {
        return AppController_CSA.INSTANCE;
    }
}
