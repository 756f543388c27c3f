package com.alvivo.csa_v1.dialog;

import static com.alvivo.csa_v1.dialog.DialogsHost.launch;
import static com.alvivo.csa_v1.dialog.DialogsHost.shows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** Job D11: conformance test dialogs, opened through DIALOG:... keys after the app has started (one test a JVM: a second start in one JVM meets the first app's menu timers). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DialogsConformanceTest {

    @Test
    public void d11_conformanceTestDialogs() {
        launch();
        shows("DIALOG:CONFORMANCE_TEST_REPORT_CREATE", null, "ConformanceTestReportCreateFragment");
        shows("DIALOG:CONFORMANCE_TEST_IMAGE_VIEWER", null, "ConformanceTestImageViewerFragment");
    }
}
