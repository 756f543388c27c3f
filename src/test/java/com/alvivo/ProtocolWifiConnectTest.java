package com.alvivo;

import static org.junit.Assert.assertArrayEquals;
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
import org.robolectric.shadows.ShadowDialog;

/** P1: connecting to the instrument over WiFi (ClientSocket on 50001), kept alive by battery polls; an IQ capture
 *  downloaded from its FTP service (port 21) at its address, and a firmware update uploaded to it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProtocolWifiConnectTest {
    @Test
    public void socketConnectReadsDeviceAndKeepsAlive() throws Exception {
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

        // System > IQ Data Capture, its defaults (122.88 MHz, 130 ms, 1 capture) in Int16, OK: the capture the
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
        android.app.Fragment loading = closeLoadingOnceComplete();
        assertTrue(AppHost.waitFor(() -> !loading.isAdded(), 5000));
        // Back to Float32 in the same dialog, OK: the capture is converted to float32, twice the int16 size
        capture.getView().findViewById(R.id.rbFloat32).performClick();
        capture.getView().findViewById(R.id.btnOk).performClick();
        assertTrue("float32 capture saved", AppHost.waitFor(() -> {
            java.io.File[] files = saved[0].getParentFile().getParentFile().listFiles((d, n) -> new java.io.File(d, n).isDirectory());
            for (java.io.File dir : files == null ? new java.io.File[0] : files) {
                java.io.File[] f = dir.listFiles((d, n) -> n.startsWith("(float32)IQData_F20"));
                if (f != null && f.length == 1 && f[0].length() == 130 * 122880 * 8L) return true;
            }
            return false;
        }, 60000));
        closeLoadingOnceComplete();

        // System > Firmware Update (offered in debug mode), the packaged firmware, OK and OK again: the app
        // sends the file up to the instrument's FTP service, which holds it as sent; then the app sends its upgrade
        // command (FW_CMD_UPGRADE), its progress dialog saying so.
        com.alvivo.features.FeatureCSA.DEBUG_DEV_MODE = true;
        AppController_CSA app = AppController_CSA.INSTANCE;
        app.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:SET:TYPE:COMMAND", com.alvivo.lib.menu.MenuType.SYSTEM_IXA.name(), true);
        assertTrue(AppHost.waitFor(() -> app.getCurrentMenuType() == com.alvivo.lib.menu.MenuType.SYSTEM_IXA, 5000));
        android.app.DialogFragment picker = AppHost.dialogOpenedBy(app.mActivity, "firmware file", () -> app.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                "MENU:ITEM:CLICK", com.alvivo.lib.app.ItemType.SYSTEM_INFO_FW_UPDATE.toTitle(), true));
        android.widget.ListView files = picker.getView().findViewById(R.id.entry_list);
        String firmware = com.alvivo.features.FeatureCSA.GetFWUpdatePath();
        for (int i = 0; i < files.getCount(); i++) {
            if (firmware.equals(((com.alvivo.csa_v1.dialog.system.FileAttributes) files.getItemAtPosition(i)).mPath)) files.performItemClick(null, i, i);
        }
        ShadowDialog.reset();
        picker.getView().findViewById(R.id.btnOk).performClick();
        assertTrue("install asked", AppHost.waitFor(() -> shown(app.mActivity.getString(R.string.alter_title_app_fw_manual_update), R.id.tvTitle) != null, 10000));
        // With the instrument's FTP service out of reach (its address pointed where nothing listens) the send
        // fails and offers a retry, which sends the file once the address is back
        app.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "INFO:IP_ADDR", "127.0.0.2", true);
        shown(app.mActivity.getString(R.string.alter_title_app_fw_manual_update), R.id.tvTitle).findViewById(R.id.btnOk).performClick();
        String retry = app.mActivity.getString(R.string.alter_progress_fw_update_retry_text);
        assertTrue("retry offered", AppHost.waitFor(() -> shown(retry, R.id.tvMessage) != null, 15000));
        app.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "INFO:IP_ADDR", "127.0.0.1", true);
        shown(retry, R.id.tvMessage).findViewById(R.id.btnOk).performClick();
        assertTrue("upgrade sent", AppHost.waitFor(() -> shown(app.mActivity.getString(R.string.alter_progress_fw_upgrade), R.id.progress_message) != null, 30000));
        org.apache.commons.net.ftp.FTPClient ftp = new org.apache.commons.net.ftp.FTPClient();
        ftp.connect("127.0.0.1", 21);
        ftp.login("", "");
        ftp.setFileType(org.apache.commons.net.ftp.FTP.BINARY_FILE_TYPE);
        ftp.enterLocalPassiveMode();
        java.io.ByteArrayOutputStream held = new java.io.ByteArrayOutputStream();
        assertTrue("the instrument holds the firmware", ftp.retrieveFile(com.alvivo.features.FeatureCSA.GetFWFileName(), held));
        ftp.disconnect();
        assertArrayEquals(java.nio.file.Files.readAllBytes(java.nio.file.Path.of(firmware)), held.toByteArray());
    }

    /** The dialog showing that text in that view. */
    private static android.app.Dialog shown(String text, int view) {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            android.widget.TextView t = d.findViewById(view);
            if (d.isShowing() && t != null && text.contentEquals(t.getText())) return d;
        }
        return null;
    }

    /** The IQ capture's loading dialog, closed by its button once it says the download is complete. */
    private static android.app.Fragment closeLoadingOnceComplete() {
        android.app.Fragment loading = AppController_CSA.INSTANCE.mActivity.getFragmentManager().findFragmentByTag(
                com.alvivo.lib.dialog.DialogType.DIALOG_SYSTEM_LOADING.toTitle());
        android.widget.TextView stop = ((android.app.DialogFragment) loading).getDialog().findViewById(R.id.btnStop);
        assertTrue(AppHost.waitFor(() -> "Complete".contentEquals(stop.getText()), 10000));
        stop.performClick();
        return loading;
    }
}
