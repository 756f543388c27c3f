/*
 * Serves temporary folders over a local FTP server from LocalFileServers and checks three clients
 * against it. The guide test points the app's FTP port at that server before starting the app. It
 * then works the guide manager list, the download question and the view intent as a user would.
 * The Cloud test uses RetrofitClient alone: login, server config, an upload, the server's
 * registration and a download from the path the server returns. The last test starts four FTPUtil
 * downloads of one file together and waits on a latch for every callback.
 */
package com.alvivo.csa_v1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.AppHost;
import com.alvivo.R;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.dialog.DialogType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.alvivo.libcloud.retrofit.RetrofitClient;
import com.alvivo.libcloud.retrofit.response.UserSetting;
import com.alvivo.stubs.servers.CloudServerStub;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Files over FTP: job C12 (the device guide manager lists the guide folder of the FTP server the settings name and downloads
 * a guide; app launched) and job N4 (the Cloud client's FTP upload and download, at the FTP server the Cloud server's
 * config names; client alone, no app launched).
 */
public class CoreUpdatesFtpTest extends CoreAppTestBase {
    /**
     * TemporaryFolder gives each test a fresh folder tree and removes it after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // C12: the guide menu's file open lists /tnm_XCAT/down/IXA_Guide/<EN|KR> on the FTP server the settings name;
    // a click on a guide and OK download it into the document folder.
    @Test
    public void guideFileDownloadsIntoDocumentFolder() throws Exception {
        byte[] pdf = "%PDF-1.4 IXA user manual".getBytes(StandardCharsets.UTF_8);
        File root = tmp.newFolder("ftp");
        // Both language folders get the guide, so the list holds one entry whichever language the
        // app picks.
        for (String lang : new String[]{"EN", "KR"}) {
            File dir = new File(root, "tnm_XCAT/down/IXA_Guide/" + lang);
            assertTrue(dir.mkdirs());
            Files.write(new File(dir, "IXA_User_Manual.pdf").toPath(), pdf);
        }
        // Port 0 lets the server take a free port, and the port it returns becomes the app's FTP
        // port before start().
        FeatureCSA.INNO_FTP_PORT = LocalFileServers.ftp(root, FeatureCSA.INNO_FTP_USER, FeatureCSA.INNO_FTP_PASSWORD, 0);

        ActivityController<MainActivity> c = start();
        File local = new File(FeatureCSA.N_DOCUMENT_PATH, "IXA_User_Manual.pdf");
        // Removes a copy left by an earlier run, so the length check below only passes on a fresh
        // download.
        local.delete();
        ShadowDialog.reset();
        act("IXA_GUIDE_FILE_OPEN:USER_MANUAL", true);

        String tag = DialogType.DIALOG_DEVICE_GUIDE_MANGER.toTitle();
        RecyclerView[] list = new RecyclerView[1];
        assertTrue("the guide list shows the server's guide", AppHost.waitFor(() -> {
            DialogFragment f = (DialogFragment) c.get().getFragmentManager().findFragmentByTag(tag);
            Dialog d = f == null ? null : f.getDialog();
            list[0] = d == null ? null : d.findViewById(R.id.rvGuideFileList);
            // The count must be exactly one, the single guide placed in the folder.
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 1;
        }, 20000));
        RecyclerView rv = list[0];
        // A RecyclerView creates rows only during layout, so it is measured and laid out at 1000
        // by 1000 before a row is looked up. Without this, the row lookup finds nothing.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 1000);
        RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(0);
        assertNotNull(row);
        assertEquals("IXA_User_Manual.pdf", ((TextView) row.itemView.findViewById(R.id.tvName)).getText().toString());

        ShadowDialog.reset();
        row.itemView.performClick();
        String askTitle = c.get().getString(R.string.eum_dlg_assigned_task_download_title);
        Dialog[] ask = new Dialog[1];
        assertTrue("the download question", AppHost.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                TextView t = d.findViewById(R.id.tvTitle);
                if (d.isShowing() && t != null && askTitle.contentEquals(t.getText())) ask[0] = d;
            }
            return ask[0] != null;
        }, 5000));
        // OK on the question starts the download.
        ask[0].findViewById(R.id.btnOk).performClick();

        // Waiting for the full length first keeps the byte comparison from reading a partly
        // written file.
        assertTrue("the guide is downloaded into the document folder", AppHost.waitFor(() -> local.length() == pdf.length, 20000));
        assertArrayEquals(pdf, Files.readAllBytes(local.toPath()));
        android.content.Intent[] view = new android.content.Intent[1];
        assertTrue("the downloaded guide is opened", AppHost.waitFor(() -> {
            // getNextStartedActivity removes each intent it returns, so the loop keeps the view
            // intent once it has been seen.
            android.content.Intent i = org.robolectric.Shadows.shadowOf(c.get()).getNextStartedActivity();
            if (i != null && android.content.Intent.ACTION_VIEW.equals(i.getAction())) view[0] = i;
            return view[0] != null;
        }, 5000));
        assertEquals("application/pdf", view[0].getType());
        // waitFor spends the full 2 seconds here and must find no network-fail alert in that time.
        assertFalse("no network-fail alert", AppHost.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView t = d == null ? null : d.findViewById(R.id.tvTitle);
            return t != null && d.isShowing() && c.get().getString(R.string.dlg_sys_khons_network_fail_title).contentEquals(t.getText());
        }, 2000));
    }

    // N4: after login the Cloud server's config names the FTP server; a user preset goes up into its preset folder, the
    // server registers it and tells where it lies, and the file comes back down from there; a missing file fails.
    @Test
    public void cloudFilesGoOverFtpToTheConfiguredServer() throws Exception {
        File root = tmp.newFolder("cloud");
        assertTrue(new File(root, "preset").mkdirs());
        // on the port the Cloud server names (2121): the client reads the config's port as a Short, so no ephemeral port
        LocalFileServers.ftp(root, CloudServerStub.ftpUser, CloudServerStub.ftpPassword, CloudServerStub.ftpPort);
        try {
            // A BindException means a server on this port is already up from another test, and the
            // test goes on with it.
            CloudServerStub.start(48083);
        } catch (java.net.BindException e) {
            System.err.println("Cloud server stand-in already running: " + e);
        }
        RetrofitClient cloud = RetrofitClient.INSTANCE;
        cloud.setCLOUD_SERVER("http://127.0.0.1:48083/");
        AtomicReference<Integer> login = new AtomicReference<>(), config = new AtomicReference<>();
        // Only that the callback ran is checked. The login code itself is not asserted.
        cloud.postLogin(null, "tester", "pw", (code, resp) -> login.set(code));
        assertTrue(AppHost.waitFor(() -> login.get() != null, 10000));
        cloud.setUserID("tester");
        cloud.postServerConfig(null, (code, resp) -> config.set(code));
        assertTrue(AppHost.waitFor(() -> config.get() != null, 10000));
        // A config code of 0 is required before the FTP calls below.
        assertEquals(Integer.valueOf(0), config.get());

        byte[] preset = "SYS:VERSION:SW=4.0.0\nSP:CENTER_FREQ=1850000000".getBytes(StandardCharsets.UTF_8);
        File local = tmp.newFile("tester.ust");
        Files.write(local.toPath(), preset);
        assertTrue("upload", cloud.uploadFile(0, local.getPath(), "tester.ust", RetrofitClient.ftpUserPresetPath));
        // The upload lands under the preset folder of the served root.
        assertArrayEquals(preset, Files.readAllBytes(new File(root, "preset/tester.ust").toPath()));

        AtomicReference<UserSetting> registered = new AtomicReference<>();
        cloud.postUserSetting(null, RetrofitClient.CMD_UPLOAD, "tester.ust", "20261214120000", -1, (code, resp) -> registered.set((UserSetting) resp));
        assertTrue(AppHost.waitFor(() -> registered.get() != null, 10000));
        File back = new File(tmp.getRoot(), "back.ust");
        // The download path comes from the server's registration reply, not from the test.
        assertTrue("download", cloud.downloadFile(0, registered.get().getDownloadPath(), back.getPath()));
        assertArrayEquals(preset, Files.readAllBytes(back.toPath()));
        // A path the server lacks makes downloadFile return false.
        assertFalse("a file the server lacks", cloud.downloadFile(0, "/preset/none.ust", new File(tmp.getRoot(), "none.ust").getPath()));
    }

    // C12: downloads started at once over the app's FTP helper each come down whole (client alone, no app launched).
    @Test
    public void downloadsStartedAtOnceAllArrive() throws Exception {
        File root = tmp.newFolder("at_once");
        // 256 KiB of seeded random bytes gives the same large file on each run.
        byte[] data = new byte[256 * 1024];
        new java.util.Random(7).nextBytes(data);
        Files.write(new File(root, "guide.pdf").toPath(), data);
        // changeFTPSetting takes the host, user, password and the port the new server returns.
        FTPUtil.INSTANCE.changeFTPSetting("127.0.0.1", "guest", "pw", LocalFileServers.ftp(root, "guest", "pw", 0));

        int n = 4;
        CountDownLatch done = new CountDownLatch(n);
        AtomicInteger ok = new AtomicInteger();
        File[] local = new File[n];
        for (int i = 0; i < n; i++) {
            local[i] = new File(tmp.getRoot(), "guide" + i + ".pdf");
            // Each callback counts down whether or not it succeeded, so the latch ends on failures
            // too, and ok tells the two apart.
            FTPUtil.INSTANCE.downloadFile("/guide.pdf", local[i].getPath(), result -> {
                if (result) ok.incrementAndGet();
                done.countDown();
            });
        }
        // The 30 second bound keeps a lost callback from hanging the run.
        assertTrue("every download ends", done.await(30, TimeUnit.SECONDS));
        assertEquals("every download succeeds", n, ok.get());
        for (File f : local) assertArrayEquals(data, Files.readAllBytes(f.toPath()));
    }
}
