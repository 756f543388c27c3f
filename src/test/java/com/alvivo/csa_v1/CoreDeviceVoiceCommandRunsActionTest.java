package com.alvivo.csa_v1;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alvivo.AppHost;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.stubs.servers.SpeechServerStub;

import org.junit.Test;

import java.util.Arrays;

/** Core device job C10 (voice command), driven through the launched app. */
public class CoreDeviceVoiceCommandRunsActionTest extends CoreAppTestBase {

    // C10: a recognised voice command runs its action (full screen hides the main menu); spoken, the wake word then
    // "채널 파워" switches the measurement to Channel Power.
    @Test
    public void voiceCommandRunsAction() throws Exception {
        SpeechServerStub.start(FeatureCSA.VOICE_RECOGNITION_PORT, Arrays.asList("하이 에큐버", "채널 파워"));
        start();
        // Voice control starts with the app: the engine is built and the microphone records.
        assertNotNull(AppController_CSA.INSTANCE.itldController);
        assertTrue(AppHost.waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .anyMatch(t -> "MicInputHandler".equals(t.getName()) && t.isAlive()), 5000));
        AppController_CSA.INSTANCE.mResultListener.onResult(voice("{\"text\":\"full screen \",\"intents\":[{\"intent\":\"full_screen\"}]}"));
        assertTrue(AppHost.waitFor(() -> Boolean.TRUE.equals(store().GetData("MENU:HIDE:MAIN:MENU")), 5000));
        // back to the normal screen, so the next launch in this JVM starts with the menu shown
        AppController_CSA.INSTANCE.mResultListener.onResult(voice("{\"text\":\"normal screen \",\"intents\":[{\"intent\":\"default_screen\"}]}"));
        assertTrue(AppHost.waitFor(() -> Boolean.FALSE.equals(store().GetData("MENU:HIDE:MAIN:MENU")), 5000));

        // The user says the wake word and the command: the speech detector and keyword spotter hear the first word, the
        // speech server recognises both, and the command switches the swept analyzer to Channel Power.
        AppHost.connectInstrumentOverUsb();
        assertTrue(AppHost.waitFor(() -> MeasurementType.SP_SWEPT_ANALYZER == store().GetData("MEAS_TYPE")
                && TechType.SA_SETUP == store().GetData("TECH_TYPE"), 30000));
        AppHost.speak(recording(500, 600, 2000, 600, 1500));
        assertTrue("measurement " + store().GetData("MEAS_TYPE") + ", toasts " + toasts(),
                AppHost.waitFor(() -> MeasurementType.SP_CHENNEL_POWER == store().GetData("MEAS_TYPE"), 15000));
        assertTrue(toasts().toString(), toasts().contains("채널 파워 "));
    }
}
