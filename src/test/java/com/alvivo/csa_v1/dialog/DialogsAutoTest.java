package com.alvivo.csa_v1.dialog;

import static com.alvivo.csa_v1.dialog.DialogsHost.launch;
import static com.alvivo.csa_v1.dialog.DialogsHost.open;
import static com.alvivo.csa_v1.dialog.DialogsHost.shows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.AppHost;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.contents.auto_sa.LocationInfo;
import com.alvivo.lib.contents.auto_sa.RepeaterInfo;
import com.alvivo.lib.event_processor.action_based.ActionType_F;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

import java.io.File;

/** Job D10: auto, auto SA and global test dialogs, opened through DIALOG:... keys after the app has started (one test a JVM: a second start in one JVM meets the first app's menu timers). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DialogsAutoTest {

    @Test
    public void d10_autoTestDialogs() throws Exception {
        launch();
        shows("DIALOG:AUTO:SERVICE_TYPE:SHOW", null, "AutoServiceTypeDialogFragment");
        shows("DIALOG:AUTO_SA:LOCATION:SHOW", null, "AutoSaLocationInfoDialogFragment");
        shows("DIALOG:GLOBAL:AUTO_TEST_OPERATOR_SETTING", null, "GlobalAutoTestOperatorSetting_Fragment");

        // Auto SA report: after a measurement at a site (its location, repeater and start time), the dialog offers
        // <site code>_<start time>; OK with a name of the user's own writes that PDF
        long start = 1_700_000_000_000L;
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO_SA:START_TIME", start, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO_SA:END_TIME", start + 60_000L, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO_SA:LOCATION:INFO",
                new LocationInfo("37.5", "127.0", "ST01", "Station 1", LocationInfo.GPSWriteType.Degree), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO_SA:REPEATER:INFO", new RepeaterInfo(), true);
        DialogFragment report = open("DIALOG:AUTO_SA:CREATE:REPORT:SHOW", null);
        EditText name = report.getView().findViewById(R.id.etFileName);
        String offered = "ST01_" + android.text.format.DateFormat.format("yyyyMMddHHmmss", start);
        assertTrue("offered name " + name.getText(), AppHost.waitFor(() -> offered.equals(name.getText().toString()), 3000));
        name.setText("site-a");
        report.getView().findViewById(R.id.btnOk).performClick();
        File pdf = new File(FeatureCSA.N_DATA_AUTO_SA_PATH, "site-a.pdf");
        assertTrue("report written to " + pdf, AppHost.waitFor(() -> !report.isAdded() && pdf.length() > 0, 15000));
        assertEquals("site-a", AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO_SA:REPORT:NAME"));

        // Log files: a checked log (a folder) is shared as the two files it holds (share stayed off, every row being a folder)
        File log = new File(FeatureCSA.N_DATA_DATA_CAPTURE_PATH, "ST01_20240101_120000_MMSCP_1");
        assertTrue(log.mkdirs() && new File(log, log.getName() + ".json").createNewFile() && new File(log, log.getName() + ".bin").createNewFile());
        DialogFragment logs = open("DIALOG:GLOBAL:LOG_FILE_LIST", null);
        RecyclerView rows = logs.getView().findViewById(R.id.rv_internal_log_file_list);
        assertTrue("the log listed", AppHost.waitFor(() -> DialogsHost.laidOut(rows) == 1, 5000));
        rows.getChildAt(0).findViewById(R.id.cbFile).performClick();
        View share = logs.getView().findViewById(R.id.btnAdvanced);
        assertTrue("share offered", share.isEnabled());
        share.performClick();
        Intent sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(2, sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }
}
