package com.alvivo.csa_v1.dialog;

import static com.alvivo.csa_v1.dialog.DialogsHost.act;
import static com.alvivo.csa_v1.dialog.DialogsHost.launch;
import static com.alvivo.csa_v1.dialog.DialogsHost.open;
import static com.alvivo.csa_v1.dialog.DialogsHost.shows;
import static org.junit.Assert.assertEquals;

import android.app.DialogFragment;
import android.widget.TextView;

import com.alvivo.AppHost;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.menu.MenuType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** Job D1: instrument connection dialogs, opened through DIALOG:... keys after the app has started (one test a JVM: a second start in one JVM meets the first app's menu timers). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class DialogsConnectionTest {

    @Test
    public void d1_connectionDialogs() {
        launch();
        shows("DIALOG:SYS:NET:SHOW", null, "SystemNetworkSettingDialogFragment");
        shows("DIALOG:HOTSPOT_IP_MANUAL", null, "HotspotIPManualInputFragment");
        shows("DIALOG:SYS:HOTSPOT:CONNECTION:DETAIL:SHOW", null, "SystemHotspotConnectionDetailDialogFragment");
        // The stand-in is an IXA 1x (device type 2), the kind this build supports: the message names it on both sides.
        // The type as a licence names it (on a phone online the refused licence leaves it unknown).
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:CONNECT:DEVICE_TYPE", 2, true);
        DialogFragment incorrect = open("DIALOG:SYS:INCOR:CONNECT:SHOW", null);
        String comment = ((TextView) incorrect.getView().findViewById(R.id.tvComment)).getText().toString();
        assertEquals(comment, String.format(incorrect.getString(R.string.dlg_sys_incorrect_connection_comment2), "IXA 1x", "IXA 1x"), comment);
        incorrect.dismiss();
        // The connection dialog (both instruments) names each hotspot switch and each state beside it, Exit below
        DialogFragment both = open("DIALOG:SYSTEM_DEVICE_CONNECTION", 2);
        for (int[] named : new int[][]{{R.id.swtDualHotspotState, R.string.i30b_ixa_hotspot}, {R.id.tvDualIXAConnectState, R.string.i30b_ixa},
                {R.id.swtBluetoothState, R.string.i30b_xcan_bluetooth}, {R.id.tvDualXcanConnectState, R.string.i30b_xcan}}) {
            assertEquals(both.getString(named[1]), DialogsHost.texts((android.view.View) both.getView().findViewById(named[0]).getParent()).get(0));
        }
        DialogsHost.below(both, R.id.btnExit, R.id.btn4);
        both.dismiss();

        // MODE > System > Network > Instrument Connection: the first press searches (none over USB), the next opens its dialog.
        act("MENU:SET:TYPE:COMMAND", MenuType.SYSTEM_NETWORK.name());
        AppHost.waitFor(() -> false, 1000);
        act("MENU:ITEM:CLICK", ItemType.SYSTEM_INFO_SSID_SETUP.toTitle());
        AppHost.waitFor(() -> false, 1000);
        DialogFragment net = DialogsHost.openBy("Instrument Connection", () -> act("MENU:ITEM:CLICK", ItemType.SYSTEM_INFO_SSID_SETUP.toTitle()));
        assertEquals("SystemNetworkSettingDialogFragment", net.getClass().getSimpleName());
    }
}
