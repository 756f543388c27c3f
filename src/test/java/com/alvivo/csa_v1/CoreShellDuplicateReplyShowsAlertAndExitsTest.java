package com.alvivo.csa_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.alvivo.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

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

    // C5 rule: a reply from another installed app, which doesn't hold the variants' permission, is not heard.
    @Test
    public void replyFromAppWithoutPermissionIsNotHeard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new PackageEventReceiver(app, new Handler(Looper.getMainLooper())).register();
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        other.applicationInfo = new android.content.pm.ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        Shadows.shadowOf(app.getPackageManager()).installPackage(other);
        app.createPackageContext(other.packageName, 0)
                .sendBroadcast(new Intent(Intent.ACTION_SEND).putExtra("type", 1).putExtra("appName", "OTHER_APP"));
        ShadowLooper.idleMainLooper();
        assertFalse(PackageEventReceiver.isDuplicate);
    }
}
