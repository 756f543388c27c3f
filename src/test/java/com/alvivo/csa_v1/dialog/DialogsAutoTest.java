package com.alvivo.csa_v1.dialog;

import static com.alvivo.csa_v1.dialog.DialogsHost.launch;
import static com.alvivo.csa_v1.dialog.DialogsHost.shows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** Job D10: auto, auto SA and global test dialogs, opened through DIALOG:... keys after the app has started (one test a JVM: a second start in one JVM meets the first app's menu timers). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DialogsAutoTest {

    @Test
    public void d10_autoTestDialogs() {
        launch();
        shows("DIALOG:AUTO:SERVICE_TYPE:SHOW", null, "AutoServiceTypeDialogFragment");
        shows("DIALOG:AUTO_SA:LOCATION:SHOW", null, "AutoSaLocationInfoDialogFragment");
        shows("DIALOG:GLOBAL:AUTO_TEST_OPERATOR_SETTING", null, "GlobalAutoTestOperatorSetting_Fragment");
    }
}
