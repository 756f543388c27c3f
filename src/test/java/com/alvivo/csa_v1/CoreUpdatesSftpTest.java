package com.alvivo.csa_v1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;

import com.alvivo.AppHost;
import com.alvivo.R;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.dialog.DialogType;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.stubs.servers.CsaServerStub;
import com.google.common.collect.ImmutableMap;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Core job C13 (app update): OK on the new-version alert asks the CSA server where the update is and fetches it over
 * SFTP; with the FTP download type the app reads the version and fetches the APK over HTTP from the file server.
 */
public class CoreUpdatesSftpTest extends CoreAppTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // C13: the CSA server's download info names an SFTP port and path on the server's host; the app logs in as its
    // user with the token, downloads the file into the update folder (firmware extension) and hands it to the installer.
    @Test
    public void appUpdateDownloadsFromServerOverSftpAndHttp() throws Exception {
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
        // signed in now, as a login records it (the server auth timer clears a user with no register time)
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:REGISTER_TIME", String.valueOf(System.currentTimeMillis()), true);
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
        newVersionAlert(title).findViewById(R.id.btnOk).performClick();

        assertTrue("the update is downloaded into the update folder", AppHost.waitFor(() -> local.length() == apk.length, 20000));
        assertArrayEquals(apk, Files.readAllBytes(local.toPath()));
        Intent[] install = new Intent[1];
        assertTrue("the installer is asked to install it", AppHost.waitFor(() -> {
            Intent i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && Intent.ACTION_INSTALL_PACKAGE.equals(i.getAction())) install[0] = i;
            return install[0] != null;
        }, 5000));
        assertEquals("application/vnd.android.package-archive", install[0].getType());

        // C13 over HTTP (download type 0): update(EN).txt and the APK lie in "/tnm_XCAT/down/IXA 1x" of the file server
        // the settings name (FeatureCSA.INNO_FTP_HOST, HTTP's port 80); the user takes the new version from server 1.
        byte[] httpApk = "PK app build over HTTP".getBytes(StandardCharsets.UTF_8);
        HttpServer http = HttpServer.create(new InetSocketAddress(FeatureCSA.INNO_FTP_HOST, 80), 0);
        http.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            byte[] body = path.equals("/tnm_XCAT/down/IXA 1x/update(EN).txt") ? "{\"version\":\"v2.5.0\",\"date\":\"2026-12-14\"}".getBytes(StandardCharsets.UTF_8)
                    : path.equals("/tnm_XCAT/down/IXA 1x/v2.5.0.apk") ? httpApk : null;
            ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) ex.getResponseBody().write(body);
            ex.close();
        });
        http.start();
        try {
            File httpLocal = new File(FeatureCSA.N_UPDATE_FILE_PATH, "v2.5.0.apk");
            httpLocal.delete();
            ShadowDialog.reset();
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:APP_DOWNLOAD_TYPE", 0, true);
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "APP_VERSION:UPDATE", true, true);
            newVersionAlert(title).findViewById(R.id.btnOk).performClick();
            DialogFragment[] select = new DialogFragment[1];
            assertTrue("the download server choice", AppHost.waitFor(() -> {
                select[0] = (DialogFragment) AppController_CSA.INSTANCE.mActivity.getFragmentManager()
                        .findFragmentByTag(DialogType.DIALOG_APP_APK_DOWNLOAD_SERVER_SELECT.toTitle());
                return select[0] != null && select[0].getDialog() != null && select[0].getDialog().isShowing();
            }, 10000));
            select[0].getDialog().findViewById(R.id.rbServer1).performClick();
            select[0].getDialog().findViewById(R.id.btnOk).performClick();
            assertTrue("the APK is downloaded over HTTP", AppHost.waitFor(() -> httpLocal.length() == httpApk.length, 20000));
            assertArrayEquals(httpApk, Files.readAllBytes(httpLocal.toPath()));
            Intent[] installHttp = new Intent[1];
            assertTrue("the installer is asked to install it", AppHost.waitFor(() -> {
                Intent i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (i != null && Intent.ACTION_INSTALL_PACKAGE.equals(i.getAction())) installHttp[0] = i;
                return installHttp[0] != null;
            }, 5000));
        } finally {
            http.stop(0);
        }
    }

    private static Dialog newVersionAlert(String title) {
        Dialog[] alerts = new Dialog[1];
        assertTrue("the new-version alert", AppHost.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                android.widget.TextView t = d.findViewById(R.id.tvTitle);
                if (d.isShowing() && t != null && title.contentEquals(t.getText())) alerts[0] = d;
            }
            return alerts[0] != null;
        }, 15000));
        return alerts[0];
    }
}
