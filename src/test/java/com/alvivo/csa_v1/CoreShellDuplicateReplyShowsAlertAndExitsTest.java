package com.alvivo.csa_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alvivo.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Core shell job C5 (a duplicate reply alerts and exits), driven through the launched app. */
public class CoreShellDuplicateReplyShowsAlertAndExitsTest extends CoreAppTestBase {

    // C5: a reply from another variant of the app shows the alert; OK exits.
    @Test
    public void duplicateReplyShowsAlertAndExits() {
        ActivityController<MainActivity> c = start();
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_SEND).putExtra("type", 1).putExtra("appName", "OTHER_VARIANT"));
        Dialog d = latestDialogShowing();
        assertTrue(PackageEventReceiver.isDuplicate);
        TextView msg = d.findViewById(R.id.tvMessage);
        assertTrue(msg.getText().toString(), msg.getText().toString().contains("(OTHER_VARIANT)"));
        ExitTrap t = trapExit();
        try {
            d.findViewById(R.id.btnOk).performClick();
        } catch (SecurityException expected) {
            // the process exit, trapped
        }
        assertEquals(Integer.valueOf(0), t.status);
        assertTrue(c.get().isFinishing());
    }
}
