package com.alvivo.csa_v1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.alvivo.AppHost;
import com.alvivo.R;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.stubs.servers.CsaServerStub;
import com.google.common.collect.ImmutableMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Core job C13 (app update): OK on the new-version alert asks the CSA server where the update is and fetches it over SFTP. */
public class CoreUpdatesSftpTest extends CoreAppTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // C13: the CSA server's download info names an SFTP port and path on the server's host; the app logs in as its
    // user with the token, downloads the file into the update folder (firmware extension) and hands it to the installer.
    @Test
    public void appUpdateDownloadsFromServerOverSftp() throws Exception {
        byte[] apk = "PK new app build".getBytes(StandardCharsets.UTF_8);
        File root = tmp.newFolder("sftp");
        assertTrue(new File(root, "upgrade").mkdirs());
        Files.write(new File(root, "upgrade/upgrade_1.bin").toPath(), apk);
        CsaServerStub.sftpPort = LocalFileServers.sftp(root, "tester", "");
        try {
            CsaServerStub.start(48080);
        } catch (java.net.BindException e) {
            System.err.println("CSA server stand-in already running: " + e);
        }

        start();
        assertTrue(AppHost.waitFor(() -> "http://127.0.0.1:48080/api/".equals(store().GetData("SYS:SERVER:ADDR", "")), 20000));
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:USER_ID", "tester", true);
        File local = new File(FeatureCSA.N_UPDATE_FILE_PATH, "upgrade_1." + FeatureCSA.GetFWFilter());
        local.delete();

        // the user answers the alerts the start leaves open (Wi-Fi on, memory low)
        assertTrue(AppHost.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.btnOk) != null) d.findViewById(R.id.btnOk).performClick();
            }
            return Boolean.FALSE.equals(store().GetData("TOAST:ALERT:IS_SHOW", false));
        }, 10000));
        ShadowDialog.reset();
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW:UPDATE:APP",
                ImmutableMap.of("NAME", "9.9.9", "REMARK", "new build", "DATE", "20261214", "TYPE", 1), true);
        String title = AppController_CSA.INSTANCE.GetContext().getString(R.string.alter_title_app_new_version_update);
        Dialog[] alerts = new Dialog[1];
        assertTrue("the new-version alert", AppHost.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                android.widget.TextView t = d.findViewById(R.id.tvTitle);
                if (d.isShowing() && t != null && title.contentEquals(t.getText())) alerts[0] = d;
            }
            return alerts[0] != null;
        }, 15000));
        Dialog alert = alerts[0];
        alert.findViewById(R.id.btnOk).performClick();

        assertTrue("the update is downloaded into the update folder", AppHost.waitFor(() -> local.length() == apk.length, 20000));
        assertArrayEquals(apk, Files.readAllBytes(local.toPath()));
        Intent[] install = new Intent[1];
        assertTrue("the installer is asked to install it", AppHost.waitFor(() -> {
            Intent i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && Intent.ACTION_INSTALL_PACKAGE.equals(i.getAction())) install[0] = i;
            return install[0] != null;
        }, 5000));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }
}
