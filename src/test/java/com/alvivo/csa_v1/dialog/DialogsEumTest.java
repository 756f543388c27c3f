package com.alvivo.csa_v1.dialog;

import static com.alvivo.csa_v1.dialog.DialogsHost.launch;
import static com.alvivo.csa_v1.dialog.DialogsHost.shows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** Job D12: EUM and private 5G dialogs, opened through DIALOG:... keys after the app has started (one test a JVM: a second start in one JVM meets the first app's menu timers). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DialogsEumTest {

    @Test
    public void d12_eumAndPrivate5gDialogs() {
        launch();
        shows("DIALOG:EUM:TEST_MODE:SELECT:SHOW", null, "EumTestModeSelectDialogFragment");
        shows("DIALOG:EUM:LOGIN:SHOW", null, "EumLoginDialogFragment");
        shows("DIALOG:PRIVATE5G:MODE:SELECT:SHOW", null, "Private5gModeSelectDialogFragment");
    }
}
