package com.alvivo.csa_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.alvivo.AppHost;
import com.alvivo.R;
import com.alvivo.lib.dialog.DialogType;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Core system job C12 (guide file open), driven through the launched app. */
public class CoreSystemGuideFileOpenWithoutServerReportsNetworkFailTest extends CoreAppTestBase {

    // C12: the guide menu's file open opens the device guide manager (IXA guides); with no guide server
    // reachable it lists nothing, so it says the network failed and closes.
    @Test
    public void guideFileOpenWithoutServerReportsNetworkFail() {
        ActivityController<MainActivity> c = start();
        ShadowDialog.reset();
        act("IXA_GUIDE_FILE_OPEN:USER_MANUAL", true);
        String title = c.get().getString(R.string.dlg_sys_khons_network_fail_title);
        assertTrue("network fail alert", AppHost.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView t = d == null ? null : d.findViewById(R.id.tvTitle);
            return t != null && d.isShowing() && title.contentEquals(t.getText());
        }, 15000));
        assertEquals(Boolean.TRUE, store().GetData("DIALOG:DEVICE_GUIDE_MANAGER:PARAMETER"));
        assertTrue("guide manager closed", AppHost.waitFor(() -> {
            android.app.Fragment f = c.get().getFragmentManager().findFragmentByTag(DialogType.DIALOG_DEVICE_GUIDE_MANGER.toTitle());
            return f == null || !f.isAdded();
        }, 5000));
    }
}
