package com.alvivo.csa_v1.dialog;

import static com.alvivo.csa_v1.dialog.DialogsHost.launch;
import static com.alvivo.csa_v1.dialog.DialogsHost.shows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** Job D15: interference dialogs, opened through DIALOG:... keys after the app has started (one test a JVM: a second start in one JVM meets the first app's menu timers). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DialogsInterferenceTest {

    @Test
    public void d15_interferenceDialogs() {
        launch();
        shows("DIALOG:SPUR:SESSION:INFO:SHOW", null, "IHSpurSessionInfoDialogFragment");
        shows("DIALOG:SP_IH_SCENARIO_SECTION_EDIT", null, "SP_IHScenarioSectionEditFragment");
    }
}
