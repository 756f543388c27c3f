package com.alvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.net.DevConnectionInfo;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.google.common.collect.Lists;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** P1: connecting to the instrument over WiFi (ClientSocket on 50001), kept alive by battery polls. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProtocolWifiConnectTest {
    @Test
    public void socketConnectReadsDeviceAndKeepsAlive() {
        DevConnectionInfo.IP_ADDRESS = "127.0.0.1";
        Thread instrument = new Thread(() -> {
            try {
                stubs.instrument.InstrumentServer.main(new String[]{"--port", "50001", "--protocol", "src/main/res/raw/protocol_csa"});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, "instrument-wifi");
        instrument.setDaemon(true);
        instrument.start();
        AppHost.launch();
        Store_F store = AppController_CSA.INSTANCE.GetDataStore();
        // The app creates its sockets once it has initialised; until then a connect request fails.
        assertTrue(AppHost.waitFor(() -> AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:SOCKET:CONNECT",
                Lists.newArrayList("127.0.0.1"), true).getResult() != Action_F.ActionResult.FAILED, 20000));
        assertTrue(AppHost.waitFor(() -> "26.1.01".equals(String.valueOf((Object) store.GetData("SYS:VERSION:FW", ""))), 20000));
        assertTrue(AppHost.waitFor(AppController_CSA.INSTANCE::IsConnected, 5000));
        assertEquals("TIXA1A0000001", String.valueOf((Object) store.GetData("SYS:PRODUCT:SERIAL_NUMBER", "")).trim());
        // P2: the battery poll every 3 s is answered, so the session stays up and the battery state is stored.
        assertTrue(AppHost.waitFor(() -> !((java.util.Map<?, ?>) store.GetData("SYS:BATTERY_SET", java.util.Collections.emptyMap())).isEmpty(), 8000));
        assertTrue(AppController_CSA.INSTANCE.IsConnected());
    }
}
