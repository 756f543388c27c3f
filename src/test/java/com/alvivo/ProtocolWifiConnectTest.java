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

/** P1: connecting to the instrument over WiFi (ClientSocket on 50001), kept alive by battery polls; an IQ capture
 *  downloaded from its FTP service (port 21) at its address. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProtocolWifiConnectTest {
    @Test
    public void socketConnectReadsDeviceAndKeepsAlive() {
        DevConnectionInfo.IP_ADDRESS = "127.0.0.1";
        Thread instrument = new Thread(() -> {
            try {
                stubs.instrument.InstrumentServer.main(new String[]{"--port", "50001", "--protocol", "src/main/res/raw/protocol_csa", "--ftp", "21"});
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

        // Issue 27: System > IQ Data Capture, its defaults (122.88 MHz, 130 ms, 1 capture) in Int16, OK: the capture the
        // instrument took is downloaded from it by FTP into its own folder, and the loading dialog completes.
        android.app.DialogFragment capture = AppHost.dialogOpenedBy(AppController_CSA.INSTANCE.mActivity, "IQ Data Capture", () -> AppController_CSA.INSTANCE
                .Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:SYSTEM:CAPTURE:DATA:SHOW", null, true));
        capture.getView().findViewById(R.id.rbInt16).performClick();
        capture.getView().findViewById(R.id.btnOk).performClick();
        java.io.File[] saved = new java.io.File[1];
        assertTrue("capture saved", AppHost.waitFor(() -> {
            java.io.File[] dirs = new java.io.File(com.alvivo.features.FeatureCSA.N_DATA_IQ_DATA_PATH).listFiles(java.io.File::isDirectory);
            java.io.File[] files = dirs == null || dirs.length != 1 ? null : dirs[0].listFiles((d, n) -> n.startsWith("(int16)IQData_F20"));
            saved[0] = files == null || files.length != 1 ? null : files[0];
            return saved[0] != null;
        }, 60000));
        assertEquals(130 * 122880 * 4L, saved[0].length());
        android.app.Fragment loading = AppController_CSA.INSTANCE.mActivity.getFragmentManager().findFragmentByTag(
                com.alvivo.lib.dialog.DialogType.DIALOG_SYSTEM_LOADING.toTitle());
        android.widget.TextView stop = ((android.app.DialogFragment) loading).getDialog().findViewById(R.id.btnStop);
        assertTrue(AppHost.waitFor(() -> "Complete".contentEquals(stop.getText()), 10000));
    }
}
