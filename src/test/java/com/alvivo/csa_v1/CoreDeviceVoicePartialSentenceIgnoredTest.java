package com.alvivo.csa_v1;

import static org.junit.Assert.assertEquals;

import com.alvivo.AppHost;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;

import org.junit.Test;

/** Core device job C10 (partial voice sentence), driven through the launched app. */
public class CoreDeviceVoicePartialSentenceIgnoredTest extends CoreAppTestBase {

    // C10 rule: a sentence still being spoken (no trailing space) runs nothing.
    @Test
    public void voicePartialSentenceIgnored() {
        start();
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:HIDE:MAIN:MENU", false, true);
        AppHost.waitFor(() -> Boolean.FALSE.equals(store().GetData("MENU:HIDE:MAIN:MENU")), 3000);
        AppController_CSA.INSTANCE.mResultListener.onResult(voice("{\"text\":\"full screen\",\"intents\":[{\"intent\":\"full_screen\"}]}"));
        AppHost.waitFor(() -> false, 1000);
        assertEquals(Boolean.FALSE, store().GetData("MENU:HIDE:MAIN:MENU"));
    }
}
