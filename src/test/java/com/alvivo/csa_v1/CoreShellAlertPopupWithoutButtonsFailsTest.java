package com.alvivo.csa_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvivo.AppHost;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.google.common.collect.Lists;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Core shell job C14 (alert popup without buttons), driven through the launched app. */
public class CoreShellAlertPopupWithoutButtonsFailsTest extends CoreAppTestBase {

    // C14 rule: an alert without its button texts fails and shows nothing.
    @Test
    public void alertPopupWithoutButtonsFails() {
        start();
        ShadowDialog.reset();
        Action_F a = AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.newArrayList("t", "m"), true);
        AppHost.waitFor(() -> a.getResult() == Action_F.ActionResult.FAILED, 3000);
        assertEquals(Action_F.ActionResult.FAILED, a.getResult());
        assertTrue(ShadowDialog.getLatestDialog() == null);
    }
}
