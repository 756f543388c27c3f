package com.alvivo.csa_v1.dialog;

import static com.alvivo.csa_v1.dialog.DialogsHost.launch;
import static com.alvivo.csa_v1.dialog.DialogsHost.open;
import static com.alvivo.csa_v1.dialog.DialogsHost.shows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.AppHost;
import com.alvivo.R;
import com.alvivo.csa_v1.data_processor.reducer.msg.xcan.UploadFwUpdateFileActionKt;
import com.alvivo.csa_v1.data_processor.reducer.msg.xcan.XcanMsgSendReducer_F;
import com.alvivo.csa_v1.service.xcan_test.XcanTestService;
import com.alvivo.features.FeatureCSA;

import java.io.File;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/** Job D14: XCAN dialogs, opened through DIALOG:... keys after the app has started (one test a JVM: a second start in one JVM meets the first app's menu timers). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DialogsXcanTest {

    @Test
    public void d14_xcanDialogs() throws Exception {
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

        // The calibration folder deleted (as the file manager can), its file list opens on the factory entry alone
        File cal = new File(FeatureCSA.XCAN_PARAMETER_CALIBRATION_PATH);
        if (cal.listFiles() != null) for (File f : cal.listFiles()) assertTrue(f.delete());
        assertTrue(cal.delete());
        RecyclerView rows = open("DIALOG:XCAN:CALIBRATION_FILE_LIST", null).getView().findViewById(R.id.rvFileList);
        assertEquals(1, rows.getAdapter().getItemCount());

        // A firmware upload with no XCAN to reach over SFTP closes its progress dialog as it shows the error
        ShadowDialog.reset();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> UploadFwUpdateFileActionKt.uploadFwUpdateFileAction(false, null, new XcanMsgSendReducer_F(), c));
        assertTrue("progress closed", AppHost.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog)
                && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()), 10000));
    }
}
