package com.alvivo.csa_v1.dialog;

import static com.alvivo.csa_v1.dialog.DialogsHost.launch;
import static com.alvivo.csa_v1.dialog.DialogsHost.openBy;
import static com.alvivo.csa_v1.dialog.DialogsHost.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.AppHost;
import com.alvivo.R;
import com.alvivo.csa_v1.LocalFileServers;
import com.alvivo.features.FeatureCSA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.nio.file.Files;

/** Job D9: shell dialogs, opened through DIALOG:... keys after the app has started (one test a JVM: a second start in one JVM meets the first app's menu timers). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DialogsShellTest {

    @Test
    public void d9_shellDialogs() throws Exception {
        // the guide folders of the FTP server the settings name
        File root = Files.createTempDirectory("guides").toFile();
        File guides = new File(root, "tnm_XCAT/down/IXA_Guide/EN");
        assertTrue(guides.mkdirs());
        Files.writeString(new File(guides, "IXA_Quick_Guide.pdf").toPath(), "%PDF-1.4 guide");
        FeatureCSA.INNO_FTP_PORT = LocalFileServers.ftp(root, FeatureCSA.INNO_FTP_USER, FeatureCSA.INNO_FTP_PASSWORD, 0);

        launch();
        shows("DIALOG:SYS:TITLE:MENU_TREE:SHOW", null, "SystemTitleMenuTreeDialogFragment");
        shows("DIALOG:SYS:EXIT:SHOW", null, "ExitDialogFragment");

        // the title's menu icon opens the quick menu; its IXA guide item lists the server's guides
        DialogFragment quick = openBy("QuickMenuFragment", () -> DialogsHost.activity.findViewById(R.id.title_menu_icon).performClick());
        DialogFragment guide = openBy("DeviceGuideManagerFragment", () -> quick.getView().findViewById(R.id.tvIxaGuide).performClick());
        RecyclerView list = guide.getView().findViewById(R.id.rvGuideFileList);
        assertTrue("the server's guide listed", AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                && DialogsHost.layOut(list) > 0, 10000));
        assertEquals("IXA_Quick_Guide.pdf", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
    }
}
