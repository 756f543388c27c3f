/*
 * Checks that, when the QuickSupport app is missing, the remote-support check raises an install
 * alert and the run action then opens that app's store page. The test launches the main activity
 * and fires the check action. It polls the latest dialog's message against the expected string. It
 * then fires the run action and polls the application's started-activity queue for an intent whose
 * data ends in the QuickSupport package id.
 */
package com.alvivo.csa_v1;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alvivo.AppHost;
import com.alvivo.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Core device job C11 (remote support), driven through the launched app. */
public class CoreDeviceRemoteSupportWithoutQuickSupportTest extends CoreAppTestBase {

    // C11: remote support without TeamViewer QuickSupport installed: the check alerts, run opens its store page.
    @Test
    public void remoteSupportWithoutQuickSupport() {
        ActivityController<MainActivity> c = start();
        // Clearing recorded dialogs means getLatestDialog can only return one raised by the check
        // below, not one left over from launch.
        ShadowDialog.reset();
        act("DEV_CON:REMOTE:TV_QS:CHECK", null);
        String comment = c.get().getString(R.string.alter_comment_sys_check_team_viewer_quick);
        assertTrue("install alert", AppHost.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView t = d == null ? null : d.findViewById(R.id.tvMessage);
            // contentEquals compares the expected string against the view's CharSequence, which
            // need not be a String.
            return t != null && comment.contentEquals(t.getText());
        }, 5000));
        act("DEV_CON:REMOTE:TV_QS:RUN", null);
        Application app = RuntimeEnvironment.getApplication();
        assertTrue("store page opened", AppHost.waitFor(() -> {
            Intent i = Shadows.shadowOf(app).peekNextStartedActivity();
            if (i == null) return false;
            // Peek first, then take the intent off the queue, so a non-matching intent is consumed
            // and the next poll sees the one after it.
            Shadows.shadowOf(app).getNextStartedActivity();
            return i.getData() != null && i.getData().toString().endsWith("id=com.teamviewer.quicksupport.market");
        }, 5000));
    }
}
