/*
 * Sets up a local FTP server holding one guide PDF, starts the app, then opens shell dialogs
 * through DIALOG keys and drives them through their views. The checks cover the exit dialog's
 * button texts, that three dialogs show their title and no blank label, the path from the title's
 * menu icon through the quick menu to the guide manager listing the server's file, the APK server
 * choice and the value it stores, and removing one related app's package name. Each dialog is
 * dismissed, and its removal awaited, before the next one opens.
 */
package com.alvivo.csa_v1.dialog;

import static com.alvivo.csa_v1.dialog.DialogsHost.launch;
import static com.alvivo.csa_v1.dialog.DialogsHost.open;
import static com.alvivo.csa_v1.dialog.DialogsHost.openBy;
import static com.alvivo.csa_v1.dialog.DialogsHost.shows;
import static com.alvivo.csa_v1.dialog.DialogsHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.AppHost;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.LocalFileServers;
import com.alvivo.csa_v1.dialog.system.SystemRelatedAppsFragment;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.google.common.collect.Lists;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** Job D9: shell dialogs, opened through DIALOG:... keys after the app has started (one test a JVM: a second start in one JVM meets the first app's menu timers). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DialogsShellTest {

    @Test
    public void d9_shellDialogs() throws Exception {
        // the guide folder of the FTP server the settings name
        File root = Files.createTempDirectory("guides").toFile();
        // The relative path under the FTP root is where the guide manager is expected to look; the
        // single file written here should give exactly one row later.
        File guides = new File(root, "tnm_XCAT/down/IXA_Guide/EN");
        assertTrue(guides.mkdirs());
        Files.writeString(new File(guides, "IXA_Quick_Guide.pdf").toPath(), "%PDF-1.4 guide");
        // The port the local server returns is written into FeatureCSA.INNO_FTP_PORT before
        // launch, so the app connects to this server with the configured user and password.
        FeatureCSA.INNO_FTP_PORT = LocalFileServers.ftp(root, FeatureCSA.INNO_FTP_USER, FeatureCSA.INNO_FTP_PASSWORD, 0);

        launch();
        shows("DIALOG:SYS:TITLE:MENU_TREE:SHOW", null, "SystemTitleMenuTreeDialogFragment");
        DialogFragment exit = open("DIALOG:SYS:EXIT:SHOW", null);
        View v = exit.getView();
        // The text is trimmed before the check, so a button holding only spaces fails as well as
        // an empty one.
        for (int id : new int[]{R.id.btnOk, R.id.btnCancel, R.id.cbKeepSetting}) {
            assertFalse("exit dialog: " + v.getResources().getResourceEntryName(id) + " carries text", ((TextView) v.findViewById(id)).getText().toString().trim().isEmpty());
        }
        exit.dismiss();
        AppHost.waitFor(() -> !exit.isAdded(), 2000);

        // Words on screen: these dialogs show their title and a word on every visible label and button.
        Object[][] dialogs = {{"DIALOG:SYS:TITLE:MENU:SHOW", null, R.string.lay2_title_quick_menu},
                {"DIALOG:SYS:FREQBAND:SHOW", false, R.string.lay2_title_band_setting}, {"DIALOG:XCAN:DEBUG", null, R.string.lay2_title_xcan_debug}};
        // Each row holds the DIALOG key, the argument passed to open (null or false), and the
        // string resource of the title the dialog must show.
        for (Object[] k : dialogs) {
            DialogFragment d = open((String) k[0], k[1]);
            // Texts are collected from the dialog window's decor view, so every text in the window
            // counts, not only the fragment's own view.
            List<String> words = texts(d.getDialog().getWindow().getDecorView());
            assertTrue(k[0] + " shows its title: " + words, words.contains(d.getString((Integer) k[2])));
            // An empty string among the collected texts means a visible label or button carries no
            // text.
            assertFalse(k[0] + " has a blank label or button: " + words, words.contains(""));
            d.dismiss();
            AppHost.waitFor(() -> !d.isAdded(), 2000);
        }

        // The title's menu icon opens the quick menu; its IXA guide item lists the guides on the server.
        DialogFragment quick = openBy("title menu icon", () -> DialogsHost.activity.findViewById(R.id.title_menu_icon).performClick());
        // The guide item is clicked in the quick menu's view, so the quick menu must still be
        // showing at this point.
        DialogFragment guide = openBy("IXA guide item", () -> quick.getView().findViewById(R.id.tvIxaGuide).performClick());
        assertEquals("DeviceGuideManagerFragment", guide.getClass().getSimpleName());
        RecyclerView list = guide.getView().findViewById(R.id.rvGuideFileList);
        // Exactly one item is expected, matching the single PDF on the server; laidOut above zero
        // ensures that getChildAt(0) below exists.
        assertTrue("the server's guide listed", AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                && DialogsHost.laidOut(list) > 0, 10000));
        assertEquals("IXA_Quick_Guide.pdf", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());

        // The APK download servers are one choice; Server 2 pressed after Server 1 is the server sent
        View select = open("DIALOG:APP_APK_DOWNLOAD_SERVER_SELECT", "CSA.apk").getView();
        RadioButton server1 = select.findViewById(R.id.rbServer1);
        RadioButton server2 = select.findViewById(R.id.rbServer2);
        server1.performClick();
        // Clicking both in turn checks that they act as one group: the second click must uncheck
        // the first.
        server2.performClick();
        assertFalse("Server 1 let go", server1.isChecked());
        select.findViewById(R.id.btnOk).performClick();
        // The stored parameter is a list of the server index and the file name; Server 2 is
        // expected as index 1, with "CSA.apk" being the argument passed to open.
        assertTrue("Server 2 sent", AppHost.waitFor(() -> {
            Object sent = AppController_CSA.INSTANCE.GetDataStore().GetData("DIALOG:APP_APK_DOWNLOAD:PARAMETER");
            return sent instanceof List && Integer.valueOf(1).equals(((List<?>) sent).get(0)) && "CSA.apk".equals(((List<?>) sent).get(1));
        }, 5000));

        // Related apps: deleting an app whose name begins another saved one's removes its own entry only
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:RELATED_APP_PACKAGE_NAME", ",com.example.app.pro,com.example.app", true);
        // The argument list holds a Dialog and the app info for com.example.app, whose package
        // name is a prefix of the other stored entry.
        DialogFragment setup = open("DIALOG:SYSTEM_RELATED_APP_SETUP", Lists.newArrayList(new Dialog(DialogsHost.activity),
                new SystemRelatedAppsFragment.InstalledAppInfo("com.example.app", "App", new ColorDrawable())));
        // btnCmdType_1 is the delete: from ",com.example.app.pro,com.example.app" only the
        // ",com.example.app" entry must go, leaving ",com.example.app.pro" intact rather than a
        // cut-down .pro name.
        setup.getView().findViewById(R.id.btnCmdType_1).performClick();
        AppHost.waitFor(() -> !setup.isAdded(), 2000);
        assertEquals(",com.example.app.pro", AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:RELATED_APP_PACKAGE_NAME"));
    }
}
