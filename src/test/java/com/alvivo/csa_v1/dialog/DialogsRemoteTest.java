package com.alvivo.csa_v1.dialog;

import static com.alvivo.csa_v1.dialog.DialogsHost.below;
import static com.alvivo.csa_v1.dialog.DialogsHost.launch;
import static com.alvivo.csa_v1.dialog.DialogsHost.open;
import static com.alvivo.csa_v1.dialog.DialogsHost.shows;
import static com.alvivo.csa_v1.dialog.DialogsHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alvivo.AppHost;
import com.alvivo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** Job D8: remote control dialogs, opened through DIALOG:... keys after the app has started (one test a JVM: a second start in one JVM meets the first app's menu timers). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class DialogsRemoteTest {

    @Test
    public void d8_remoteDialogs() {
        launch();
        shows("DIALOG:SYS:SCPI:LOCAL:SHOW", null, "SystemScpiLocalDialogFragment");
        shows("DIALOG:SYS:VOICE:ACTION:SHOW", null, "SystemVoiceActionDialogFragment");
        // SCPI Wi-Fi opens on the connection its code starts from (hotspot) and shows that connection's values
        DialogFragment wifi = open("DIALOG:SYS:SCPI:WIFI:SHOW", null);
        assertEquals("SystemScpiWifiDialogFragment", wifi.getClass().getSimpleName());
        assertTrue(((RadioButton) wifi.getView().findViewById(R.id.rbHotspot)).isChecked());
        for (int value : new int[]{R.id.subTitle, R.id.tvWifiStatus, R.id.tvSSID, R.id.tvPassword, R.id.tvIpAddress, R.id.tvSocketStatus}) {
            assertFalse(wifi.getResources().getResourceEntryName(value), ((TextView) wifi.getView().findViewById(value)).getText().toString().isEmpty());
        }
        wifi.dismiss();
        AppHost.waitFor(() -> !wifi.isAdded(), 2000);

        // Each dialog names what it shows beside it, its title on top and its buttons below, inside the window
        DialogFragment remote = open("DIALOG:SYS:REMOTE:SETTING:SHOW", null);
        assertEquals("SystemRemoteSettingDialogFragment", remote.getClass().getSimpleName());
        assertEquals(remote.getString(R.string.i30b_remote_master_app), texts((View) remote.getView().findViewById(R.id.btn_dlg_sys_rm_setting_remote_master_check).getParent()).get(0));
        assertEquals(remote.getString(R.string.i30b_remote_slave_app), texts((View) remote.getView().findViewById(R.id.btn_dlg_sys_rm_setting_remote_slave_check).getParent()).get(0));
        below(remote, R.id.rg_dlg_sys_rm_setting, R.id.tv_dlg_title);
        below(remote, R.id.btn_dlg_sys_rm_apply, R.id.et_dlg_sys_rm_setting_remote_slave_session_id);
        remote.dismiss();
        DialogFragment debugging = open("DIALOG:SYS:XCAL_DEBUGGING:SHOW", null);
        int[] values = {R.id.tvAppStatus, R.id.tvStatusDM, R.id.tvKeepAlive, R.id.tvCallType, R.id.tvCallStatus, R.id.tvCallTime};
        int[] names = {R.string.i30b_app_status, R.string.i30b_dm_status, R.string.i30b_keep_alive, R.string.i30b_call_type, R.string.i30b_call_status, R.string.i30b_call_time};
        for (int i = 0; i < values.length; i++) {
            assertEquals(debugging.getString(names[i]), texts((View) debugging.getView().findViewById(values[i]).getParent()).get(0));
        }
        below(debugging, R.id.btnOK, R.id.tvCallTime);
        debugging.dismiss(); // the parameters dialog shows under the same tag, once this one is gone
        AppHost.waitFor(() -> !debugging.isAdded(), 2000);
        DialogFragment parameters = open("DIALOG:SYS:XCAL_PARAMETER_SET:SHOW", null);
        below(parameters, R.id.btnApply, R.id.lyLTE);
        View window = parameters.getDialog().getWindow().getDecorView();
        assertTrue("DM Parameters " + window.getWidth() + " px wide", window.getWidth() >= 480);
    }
}
