package com.alvivo.csa_v1;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.TextView;

import com.alvivo.AppHost;
import com.alvivo.R;
import com.alvivo.features.FeatureCSA;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Core job C13 (instrument firmware): the firmware update over USB, with the instrument plugged in. */
public class CoreUpdatesFirmwareUsbTest extends CoreAppTestBase {

    // C13: FW_UPDATE:RUN:USB waits for the instrument, sends it the upgrade of the given image and holds the
    // not-cancelable firmware-upgrade progress dialog while the instrument works.
    @Test
    public void firmwareUpdateOverUsbShowsUpgradeProgress() {
        start();
        AppHost.connectInstrumentOverUsb();
        assertTrue("USB session", AppHost.waitFor(() -> Boolean.TRUE.equals(store().GetData("USB:SOCKET:CONN:OK", false)), 20000));
        // the update is started once the instrument is identified: the device info reply closes the progress dialogs
        assertTrue("firmware version read", AppHost.waitFor(() -> "26.1.01".equals(String.valueOf((Object) store().GetData("SYS:VERSION:FW", ""))), 20000));
        ShadowDialog.reset();
        act("DEV_CON:FW_UPDATE:RUN:USB", FeatureCSA.N_UPDATE_FILE_PATH + "/bm_active.bin");
        String upgrading = c().getString(R.string.alter_progress_fw_upgrade);
        ProgressDialog[] shown = new ProgressDialog[1];
        assertTrue("firmware upgrade progress", AppHost.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                TextView m = d.findViewById(R.id.progress_message);
                if (d instanceof ProgressDialog && d.isShowing() && m != null && upgrading.contentEquals(m.getText())) shown[0] = (ProgressDialog) d;
            }
            return shown[0] != null;
        }, 15000));
        assertFalse("the user cannot cancel it", org.robolectric.Shadows.shadowOf(shown[0]).isCancelable());
        assertTrue("the instrument stays connected", AppController_CSA.INSTANCE.IsConnected());
    }

    private static android.content.Context c() {
        return AppController_CSA.INSTANCE.GetContext();
    }
}
