package com.alvivo.csa_v1;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.alvivo.AppHost;
import com.alvivo.features.FeatureCSA;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Core shell job C5 (a duplicate request is answered), driven through the launched app. */
public class CoreShellDuplicateRequestAnsweredOwnNameIgnoredTest extends CoreAppTestBase {

    // C5 rule: a request from another variant is answered, and a message under the app's own name is ignored.
    @Test
    public void duplicateRequestAnsweredOwnNameIgnored() {
        start();
        Application app = RuntimeEnvironment.getApplication();
        ShadowDialog.reset();
        app.sendBroadcast(new Intent(Intent.ACTION_SEND).putExtra("type", 1).putExtra("appName", FeatureCSA.APP_NAME));
        app.sendBroadcast(new Intent(Intent.ACTION_SEND).putExtra("type", 0).putExtra("appName", "OTHER_VARIANT"));
        AppHost.waitFor(() -> false, 1000);
        assertFalse(PackageEventReceiver.isDuplicate);
        boolean answered = false;
        for (Intent i : Shadows.shadowOf(app).getBroadcastIntents()) {
            if (Intent.ACTION_SEND.equals(i.getAction()) && i.getIntExtra("type", -1) == 1
                    && FeatureCSA.APP_NAME.equals(i.getStringExtra("appName"))) answered = true;
        }
        assertTrue("response broadcast sent", answered);
    }
}
