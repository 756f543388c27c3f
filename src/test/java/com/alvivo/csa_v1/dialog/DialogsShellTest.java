package com.alvivo.csa_v1.dialog;

import static com.alvivo.csa_v1.dialog.DialogsHost.launch;
import static com.alvivo.csa_v1.dialog.DialogsHost.open;
import static com.alvivo.csa_v1.dialog.DialogsHost.shows;
import static org.junit.Assert.assertFalse;

import android.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.alvivo.R;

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
    }
}
