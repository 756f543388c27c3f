package com.alvivo.csa_v1.dialog;

import static com.alvivo.csa_v1.dialog.DialogsHost.launch;
import static com.alvivo.csa_v1.dialog.DialogsHost.open;
import static com.alvivo.csa_v1.dialog.DialogsHost.shows;
import static com.alvivo.csa_v1.dialog.DialogsHost.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.alvivo.AppHost;
import com.alvivo.R;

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
    public void d9_shellDialogs() {
        launch();
        shows("DIALOG:SYS:TITLE:MENU_TREE:SHOW", null, "SystemTitleMenuTreeDialogFragment");
        DialogFragment exit = open("DIALOG:SYS:EXIT:SHOW", null);
        View v = exit.getView();
        for (int id : new int[]{R.id.btnOk, R.id.btnCancel, R.id.cbKeepSetting}) {
            assertFalse("exit dialog: " + v.getResources().getResourceEntryName(id) + " carries text", ((TextView) v.findViewById(id)).getText().toString().trim().isEmpty());
        }
        exit.dismiss();
        AppHost.waitFor(() -> !exit.isAdded(), 2000);

        // Issue 12, words on screen: these dialogs show their title and a word on every visible label and button.
        Object[][] dialogs = {{"DIALOG:SYS:TITLE:MENU:SHOW", null, R.string.lay2_title_quick_menu},
                {"DIALOG:SYS:FREQBAND:SHOW", false, R.string.lay2_title_band_setting}, {"DIALOG:XCAN:DEBUG", null, R.string.lay2_title_xcan_debug}};
        for (Object[] k : dialogs) {
            DialogFragment d = open((String) k[0], k[1]);
            List<String> words = texts(d.getDialog().getWindow().getDecorView());
            assertTrue(k[0] + " shows its title: " + words, words.contains(d.getString((Integer) k[2])));
            assertFalse(k[0] + " has a blank label or button: " + words, words.contains(""));
            d.dismiss();
            AppHost.waitFor(() -> !d.isAdded(), 2000);
        }
    }
}
