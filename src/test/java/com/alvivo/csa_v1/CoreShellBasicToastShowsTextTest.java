package com.alvivo.csa_v1;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alvivo.AppHost;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;

import org.junit.Test;

/** Core shell job C14 (basic toast), driven through the launched app. */
public class CoreShellBasicToastShowsTextTest extends CoreAppTestBase {

    // C14: a basic toast shows its text.
    @Test
    public void basicToastShowsText() {
        start();
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Core toast", true);
        assertTrue(AppHost.waitFor(() -> {
            android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
            return t != null && t.getView() instanceof android.view.ViewGroup
                    && "Core toast".contentEquals(((TextView) ((android.view.ViewGroup) t.getView()).getChildAt(0)).getText());
        }, 3000));
    }
}
