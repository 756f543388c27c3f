package com.alvivo.csa_v1;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alvivo.AppHost;

import org.junit.Test;

/** Core device job C10 (voice command), driven through the launched app. */
public class CoreDeviceVoiceCommandRunsActionTest extends CoreAppTestBase {

    // C10: a recognised voice command runs its action (full screen hides the main menu).
    @Test
    public void voiceCommandRunsAction() {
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
    }
}
