package com.alvivo.csa_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvivo.AppHost;
import com.alvivo.features.FeatureCSA;
import com.alvivo.stubs.servers.SpeechServerStub;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;

import org.junit.Test;

import java.util.Arrays;

/** Core device job C10 (partial voice sentence), driven through the launched app. */
public class CoreDeviceVoicePartialSentenceIgnoredTest extends CoreAppTestBase {

    // C10 rule: a sentence still being spoken (no trailing space) runs nothing; a spoken sentence the app doesn't know
    // (after the wake word) shows only its toast.
    @Test
    public void voicePartialSentenceIgnored() throws Exception {
        SpeechServerStub.start(FeatureCSA.VOICE_RECOGNITION_PORT, Arrays.asList("하이 에큐버", "오늘 날씨 어때"));
        start();
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:HIDE:MAIN:MENU", false, true);
        AppHost.waitFor(() -> Boolean.FALSE.equals(store().GetData("MENU:HIDE:MAIN:MENU")), 3000);
        AppController_CSA.INSTANCE.mResultListener.onResult(voice("{\"text\":\"full screen\",\"intents\":[{\"intent\":\"full_screen\"}]}"));
        AppHost.waitFor(() -> false, 1000);
        assertEquals(Boolean.FALSE, store().GetData("MENU:HIDE:MAIN:MENU"));

        Object measurement = store().GetData("MEAS_TYPE");
        AppHost.speak(recording(500, 600, 2000, 600, 1500));
        assertTrue("toasts " + toasts(), AppHost.waitFor(() -> toasts().contains("오늘 날씨 어때 "), 15000));
        AppHost.waitFor(() -> false, 1000);
        assertEquals(toasts().toString(), 1, toasts().stream().filter(t -> t.contains("오늘 날씨 어때") || t.contains("resultSentence")).count());
        assertEquals(measurement, store().GetData("MEAS_TYPE"));
        assertEquals(Boolean.FALSE, store().GetData("MENU:HIDE:MAIN:MENU"));
    }
}
