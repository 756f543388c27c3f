package com.alvivo.csa_v1.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.event_processor.action_based.Store_F;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;


/** P11: the XCAN instrument over the hotspot (TCP 2025): connect, device info and version, operation mode, first VSWR result. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProtocolXcanTest {
    @Test
    public void hotspotConnectReadsDeviceAndVersion() {
        AppHost.startXcanStandIn();
        AppHost.launch();
        Store_F store = AppController_CSA.INSTANCE.GetDataStore();
        // The hotspot connector that lists XCAN clients exists once the app has set up its connectors.
        assertTrue(AppHost.waitFor(() -> com.alvivo.csa_v1.data_processor.reducer.sys.dev.SYSDevReducer_F.GetDevConnector(
                com.alvivo.csa_v1.data_processor.reducer.sys.dev.SYSDevReducer_F.DevConnectors.WIFI_AP) != null
                && store.IsStoredData("XCAN:CONNECT_SSID"), 15000));
        assertTrue(AppHost.waitFor(() -> XcanProtocolManager.INSTANCE.connectToHotspotDevice("127.0.0.1"), 15000));
        assertTrue(AppHost.waitFor(() -> store.GetData("XCAN:RECV_MSG_DATA:MEAS_RESULT_VSWR") != null, 15000));
        assertEquals(Boolean.TRUE, store.GetData("XCAN_IS_CONNECTED"));
        assertEquals("XCAN-STANDIN", store.GetData("XCAN:CONNECT_SSID"));
        assertEquals("1.0.3", store.GetData("XCAN:CONNECT_FW_VERSION"));
        // Latest firmware and OS, so no update is offered: the instrument is put in measurement mode and measures VSWR.
        assertEquals(1, XcanProtocolManager.INSTANCE.getFwOperationMode());
        com.example.libprotocolmsg.xcan.MeasResultResponseMsg vswr = store.GetData("XCAN:RECV_MSG_DATA:MEAS_RESULT_VSWR");
        assertEquals(vswr.getTraceDataPoint(), vswr.getTraceDataArray().length);
        assertTrue(vswr.getTraceDataPoint() > 0);
    }
}
