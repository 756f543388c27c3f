package com.alvivo.csa_v1.dialog;

import static com.alvivo.csa_v1.dialog.DialogsHost.launch;
import static com.alvivo.csa_v1.dialog.DialogsHost.open;
import static com.alvivo.csa_v1.dialog.DialogsHost.openBy;
import static com.alvivo.csa_v1.dialog.DialogsHost.shows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.DialogFragment;

import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService;
import com.alvivo.lib.menu.MenuType;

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

        // Start, manual parameters: the test holds its first scenario, shows its measurement menu and asks for the band
        DialogFragment start = open("DIALOG:CONFORMANCE_TEST_LOAD_PARAM", null);
        DialogFragment band = openBy("Manual", () -> start.getView().findViewById(R.id.btnManual).performClick());
        assertEquals("SystemFreqBandGlobalDialogFragment", band.getClass().getSimpleName());
        assertFalse("a scenario of its own", ConformanceTestService.INSTANCE.hasOnlyTempScenario());
        assertEquals(1, ConformanceTestService.INSTANCE.getScenarioList().size());
        assertEquals(MenuType.CONFORMANCE_TEST_MEAS, AppController_CSA.INSTANCE.GetDataStore().GetData("MENU_TYPE"));
    }
}
