package com.alvivo.csa_v1.dialog;

import static com.alvivo.csa_v1.dialog.DialogsHost.launch;
import static com.alvivo.csa_v1.dialog.DialogsHost.open;
import static com.alvivo.csa_v1.dialog.DialogsHost.shows;

import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.widget.EditText;

import com.alvivo.AppHost;
import com.alvivo.R;
import com.alvivo.csa_v1.service.xcan_test.XcanTestService;
import com.alvivo.features.FeatureCSA;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** Job D14: XCAN dialogs, opened through DIALOG:... keys after the app has started (one test a JVM: a second start in one JVM meets the first app's menu timers). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DialogsXcanTest {

    @Test
    public void d14_xcanDialogs() {
        launch();
        shows("DIALOG:XCAN:DEBUG", null, "XcanDebugDialogFragment");
        shows("DIALOG:XCAN:CALIBRATION", null, "XcanCalibrationFragment");

        // A test session's save and stop keeps its results under the name the user typed (they went under the offered name)
        XcanTestService.INSTANCE.serviceInit(null);
        DialogFragment complete = open("DIALOG:XCAN:MANUAL_TEST_COMPLETE", null);
        EditText name = complete.getView().findViewById(R.id.etFileName);
        assertTrue("offered name", AppHost.waitFor(() -> name.getText().length() > 0, 3000));
        name.setText("site-a");
        complete.getView().findViewById(R.id.btnCmdType_3).performClick();
        assertTrue("results under the typed name", new File(FeatureCSA.XCAN_DATA_TEST_RESULT_PATH, "site-a/XcanReport.json").isFile());
    }
}
