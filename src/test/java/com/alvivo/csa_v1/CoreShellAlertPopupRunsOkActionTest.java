/*
 * Checks that the alert popup shows its title and message, and that pressing OK runs OK's action
 * once and closes the popup. The test launches the app and raises the popup through a UI action.
 * It reads the two text views, clicks OK and waits for the dialog to close.
 */
package com.alvivo.csa_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.TextView;

import com.alvivo.AppHost;
import com.alvivo.R;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.google.common.collect.Lists;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

import rx.functions.Action1;

/** Core shell job C14 (alert popup OK action), driven through the launched app. */
public class CoreShellAlertPopupRunsOkActionTest extends CoreAppTestBase {

    // C14: the alert popup shows title and message, and OK runs its action and closes it.
    @Test
    public void alertPopupRunsOkAction() {
        start();
        // Reset so latestDialogShowing picks up this alert rather than a dialog from launch.
        ShadowDialog.reset();
        AtomicInteger ok = new AtomicInteger();
        // The action list pairs with the button labels by position: the first entry counts OK
        // presses, and Cancel's entry is null.
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.newArrayList("Core title", "Core message",
                new String[]{"OK", "Cancel"}, Lists.<Action1<IDataStore>>newArrayList(s -> ok.incrementAndGet(), null)), true);
        Dialog d = latestDialogShowing();
        assertEquals("Core title", ((TextView) d.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Core message", ((TextView) d.findViewById(R.id.tvMessage)).getText().toString());
        d.findViewById(R.id.btnOk).performClick();
        // The dismissal may happen after the click returns, so wait up to 3 s; a count of exactly
        // 1 then shows OK ran its action once.
        AppHost.waitFor(() -> !d.isShowing(), 3000);
        assertEquals(1, ok.get());
        assertFalse(d.isShowing());
    }
}
