package com.alvivo.csa_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.alvivo.AppHost;
import com.alvivo.R;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.google.common.collect.Lists;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Core shell job C14 (progress dialog by id), driven through the launched app. */
public class CoreShellProgressDialogByIdShowsAndClosesTest extends CoreAppTestBase {

    // C14: a progress dialog under its own id shows its message, a second show under that id adds none, close ends it;
    // a plain progress dialog shown over another is closed with it.
    @Test
    public void progressDialogByIdShowsAndCloses() {
        start();
        ShadowDialog.reset();
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:DESIGNATE_ID:SHOW", Lists.newArrayList("CORE_PROG", "Core working..."), true);
        Dialog d = latestDialogShowing();
        assertEquals("Core working...", ((TextView) d.findViewById(R.id.progress_message)).getText().toString());
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:DESIGNATE_ID:SHOW", Lists.newArrayList("CORE_PROG", "again"), true);
        AppHost.waitFor(() -> false, 500);
        assertTrue(ShadowDialog.getLatestDialog() == d);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:DESIGNATE_ID:CLOSE", "CORE_PROG", true);
        assertTrue(AppHost.waitFor(() -> !d.isShowing(), 3000));

        // a plain progress shown over another one: its close leaves neither on screen
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:SHOW", Lists.newArrayList(com.alvivo.lib.dialog.R.layout.dlg_fw_file_upload, "first"), true);
        Dialog first = latestDialogShowing();
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:SHOW", Lists.newArrayList(com.alvivo.lib.dialog.R.layout.dlg_fw_file_upload, "second"), true);
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != first, 3000));
        Dialog second = ShadowDialog.getLatestDialog();
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CLOSE", null, true);
        assertTrue(AppHost.waitFor(() -> !first.isShowing() && !second.isShowing(), 3000));
    }
}
