package com.alvivo.csa_v1.dialog;

import static com.alvivo.csa_v1.dialog.DialogsHost.launch;
import static com.alvivo.csa_v1.dialog.DialogsHost.open;
import static com.alvivo.csa_v1.dialog.DialogsHost.openBy;
import static com.alvivo.csa_v1.dialog.DialogsHost.shows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.AppHost;
import com.alvivo.GoogleMapShadows;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.dialog.con_test.ConformanceTestResultFragment;
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.stubs.servers.GeocodeServerStub;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** Job D11: conformance test dialogs, opened through DIALOG:... keys after the app has started (one test a JVM: a second start in one JVM meets the first app's menu timers). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class DialogsConformanceTest {

    @Test
    public void d11_conformanceTestDialogs() throws Exception {
        launch();
        // The CSA server does not know the user yet: the app offers its register dialog, which the user declines
        DialogFragment[] offered = new DialogFragment[1];
        assertTrue("register offered", AppHost.waitFor(() -> (offered[0] = (DialogFragment) DialogsHost.activity.getFragmentManager()
                .findFragmentByTag("Register")) != null && offered[0].getView() != null, 20000));
        offered[0].getView().findViewById(R.id.btnCancel).performClick();
        assertTrue(AppHost.waitFor(() -> !offered[0].isAdded(), 3000));
        // Behind the licence (its reply applied at start), the app shows what the licence holds; the user closes it
        DialogFragment licence = openBy("licence", AppHost::licenseOnceIdentified);
        assertEquals("SystemLicenseDialogFragment", licence.getClass().getSimpleName());
        // With the licence's lists filled, Exit lies inside the window, high enough to press
        View exit = licence.getView().findViewById(R.id.btnExit);
        int[] exitAt = new int[2];
        exit.getLocationInWindow(exitAt);
        int windowHeight = licence.getDialog().getWindow().getDecorView().getHeight();
        assertTrue("Exit " + exit.getHeight() + " px high at " + exitAt[1] + " in a window " + windowHeight + " px high",
                exit.getHeight() >= 32 && exitAt[1] >= 0 && exitAt[1] + exit.getHeight() <= windowHeight);
        licence.getView().findViewById(R.id.btnExit).performClick();
        assertTrue(AppHost.waitFor(() -> !licence.isAdded(), 3000));
        shows("DIALOG:CONFORMANCE_TEST_REPORT_CREATE", null, "ConformanceTestReportCreateFragment");
        shows("DIALOG:CONFORMANCE_TEST_IMAGE_VIEWER", null, "ConformanceTestImageViewerFragment");

        // Start, manual parameters: the test holds its first scenario, shows its measurement menu and asks for the band
        DialogFragment start = open("DIALOG:CONFORMANCE_TEST_LOAD_PARAM", null);
        DialogFragment band = openBy("Manual", () -> start.getView().findViewById(R.id.btnManual).performClick());
        assertEquals("SystemFreqBandGlobalDialogFragment", band.getClass().getSimpleName());
        assertFalse("a scenario of its own", ConformanceTestService.INSTANCE.hasOnlyTempScenario());
        assertEquals(1, ConformanceTestService.INSTANCE.getScenarioList().size());
        assertEquals(MenuType.CONFORMANCE_TEST_MEAS, AppController_CSA.INSTANCE.GetDataStore().GetData("MENU_TYPE"));

        // The location dialog (the result dialog's manual location button opens it) shows the geocoding server's
        // address of the marker's place when its map is ready, and of the place the user taps on the map
        FeatureCSA.DEBUG_GOOGLE_API_GEOCODING_USED = true;
        GeocodeServerStub.start(48084);
        DialogFragment where = open("DIALOG:CONFORMANCE_TEST_LOCATION_SELECT", true);
        TextView address = where.getView().findViewById(R.id.tvAddress);
        MapFragment map = (MapFragment) where.getChildFragmentManager().findFragmentById(R.id.dialogMapContainer);
        assertTrue("map ready", AppHost.waitFor(() -> GoogleMapShadows.mapOf(map) != null && GoogleMapShadows.mapOf(map).getMarkers().size() == 1, 5000));
        LatLng first = GoogleMapShadows.mapOf(map).getMarkers().get(0).getPosition();
        String firstAddress = GeocodeServerStub.nearest(first.latitude, first.longitude);
        assertTrue(address.getText().toString(), AppHost.waitFor(() -> address.getText().toString().startsWith(firstAddress + "\n"), 5000));
        GoogleMapShadows.mapOf(map).performClick(new LatLng(35.1796, 129.0756));
        assertTrue(address.getText().toString(), AppHost.waitFor(() -> address.getText().toString()
                .equals(GeocodeServerStub.nearest(35.1796, 129.0756) + "\n(35.179600, 129.075600)"), 5000));
        assertFalse(firstAddress.equals(GeocodeServerStub.nearest(35.1796, 129.0756)));
        where.getView().findViewById(R.id.btnSave).performClick();
        assertEquals(GeocodeServerStub.nearest(35.1796, 129.0756), ConformanceTestService.INSTANCE.getCurrentScenario().getAddress());

        band.getView().findViewById(R.id.btn5G).performClick();
        assertTrue(AppHost.waitFor(() -> !band.isAdded(), 5000));

        // The play button runs the test with the shipped settings:
        // CP, OBW, ACLR, SEM and the three SE ranges that are on are measured by the instrument stand-in and captured,
        // and the result dialog lists their values
        // The service waits the shipped 4 s before each measurement: Robolectric creates the new measurement's
        // screen on the test thread, slower than the stand-in's 100 ms sweep, and a result reaching a screen not yet
        // created ends the run (the app resumes it from the instrument's thread)
        Thread glFrames = AppHost.standInForGlFrames();
        long played = System.currentTimeMillis();
        DialogsHost.activity.findViewById(R.id.imgSubIcon).performClick();
        DialogFragment[] shown = new DialogFragment[1];
        try {
            assertTrue("result dialog", AppHost.waitFor(() -> {
                for (android.app.Fragment f : DialogsHost.activity.getFragmentManager().getFragments()) {
                    if (f instanceof ConformanceTestResultFragment && f.getView() != null) shown[0] = (DialogFragment) f;
                }
                return shown[0] != null;
            }, 120000));
        } finally {
            glFrames.interrupt();
        }
        long took = System.currentTimeMillis() - played;
        assertTrue("7 measurements, each after the shipped 4 s wait: " + took + " ms", took >= 7 * 4000);
        View results = shown[0].getView();
        assertTrue(ConformanceTestService.INSTANCE.isActive());
        assertEquals("-20.00", ((TextView) results.findViewById(R.id.tvResultCP_MeasValue)).getText().toString());
        for (int id : new int[]{R.id.tvResultOBW_MeasValue, R.id.tvResultACLR_LowerMeasValue1, R.id.tvResultSEM_LowerMeasValue1,
                R.id.tvResultSE_Range1_MeasValue, R.id.tvResultSE_Range3_MeasValue}) {
            TextView v = results.findViewById(id);
            assertTrue(v.getText() + " shown", v.getVisibility() == View.VISIBLE && v.getText().toString().matches(".*\\d.*"));
        }
        assertEquals(View.GONE, results.findViewById(R.id.tvResultSE_Range4_MeasValue).getVisibility());
        // The ACLR and SEM values sit in the Measured column, as the channel power's does; SEM's sloped limit on one line
        int[] cp = new int[2], aclr = new int[2], sem = new int[2];
        results.findViewById(R.id.tvResultCP_MeasValue).getLocationInWindow(cp);
        results.findViewById(R.id.tvResultACLR_LowerMeasValue1).getLocationInWindow(aclr);
        results.findViewById(R.id.tvResultSEM_LowerMeasValue1).getLocationInWindow(sem);
        assertTrue(cp[0] + " " + aclr[0] + " " + sem[0], Math.abs(aclr[0] - cp[0]) <= 2 && Math.abs(sem[0] - cp[0]) <= 2);
        TextView sloped = results.findViewById(R.id.tvResultSEM_Limit1);
        assertTrue(sloped.getText() + " in " + sloped.getLineCount() + " lines", sloped.getText().toString().contains("~") && sloped.getLineCount() == 1);
        // its report: Report Create, a name, OK writes the workbook of the run
        DialogFragment report = openBy("Report Create", () -> results.findViewById(R.id.btnReportCreate).performClick());
        for (int[] named : new int[][]{{R.id.etFileName, R.string.i22_file_name}, {R.id.spOperator, R.string.ct_dlg_operator},
                {R.id.spFormat, R.string.ct_dlg_report_format}, {R.id.spExtension, R.string.ct_dlg_report_extension}}) {
            assertEquals(report.getString(named[1]), DialogsHost.texts((View) report.getView().findViewById(named[0]).getParent()).get(0));
        }
        DialogsHost.below(report, R.id.btnOk, R.id.spExtension);
        ((EditText) report.getView().findViewById(R.id.etFileName)).setText("Site_A_report");
        report.getView().findViewById(R.id.btnOk).performClick();
        File workbook = new File(FeatureCSA.N_DATA_CONFORMANCE_REPORT_PATH, "Site_A_report.xlsx");
        assertTrue("report written", AppHost.waitFor(() -> workbook.length() > 0 && !report.isAdded(), 15000));

        // The result dialog keeps its buttons inside the screen; Done opens Complete
        View window = shown[0].getDialog().getWindow().getDecorView();
        for (int id : new int[]{R.id.btnReportCreate, R.id.btnRetest, R.id.btnDone}) {
            TextView b = window.findViewById(id);
            int[] at = new int[2];
            b.getLocationInWindow(at);
            assertTrue(b.getText() + " at " + at[1], b.isShown() && b.getHeight() > 0 && at[1] + b.getHeight() <= window.getHeight()
                    && window.getHeight() <= window.getResources().getDisplayMetrics().heightPixels);
        }
        DialogFragment complete = openBy("Done", () -> window.findViewById(R.id.btnDone).performClick());
        assertEquals("ConformanceTestCompleteFragment", complete.getClass().getSimpleName());
        ((EditText) complete.getView().findViewById(R.id.etFileName)).setText("Site_A");
        complete.getView().findViewById(R.id.btnCmdType_3).performClick();
        assertTrue("saved and stopped", AppHost.waitFor(() -> !complete.isAdded() && !ConformanceTestService.INSTANCE.isActive(), 5000));
        assertTrue(new File(FeatureCSA.N_DATA_CONFORMANCE_TEST_PATH, "Site_A/ScenarioResults.json").isFile());
        String[] captures = new File(FeatureCSA.N_DATA_CONFORMANCE_TEST_PATH, "Site_A").list((dir, name) -> name.endsWith(".jpg"));
        assertEquals("a capture of each measurement (CP, OBW, ACLR, SEM, SE R1-R3): " + java.util.Arrays.toString(captures), 7, captures.length);
        assertEquals(MenuType.MODE, AppController_CSA.INSTANCE.GetDataStore().GetData("MENU_TYPE"));

        // The result list (the menu's result item) lists it; uploaded to the Cloud server, the server's list finds it
        File cloud = DialogsHost.signInToCloud("measure");
        View local = open("DIALOG:CONFORMANCE_TEST_RESULT_FILE_LIST", true).getView();
        RecyclerView rows = local.findViewById(R.id.rvFileList);
        View[] row = new View[1];
        assertTrue("Site_A listed", AppHost.waitFor(() -> {
            for (int i = 0; i < DialogsHost.laidOut(rows); i++) {
                if ("Site_A".contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.tvName)).getText())) row[0] = rows.getChildAt(i);
            }
            return row[0] != null;
        }, 5000));
        row[0].findViewById(R.id.cb).performClick();
        ShadowDialog.reset();
        local.findViewById(R.id.btnUpload).performClick();
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue("uploaded", AppHost.waitFor(() -> new File(cloud, "measure").list().length == 1, 15000));
        View server = DialogsHost.openBy("Server", () -> local.findViewById(R.id.btnServer).performClick()).getView();
        server.findViewById(R.id.tvTitleName).performClick(); // a header pressed before any search sorts the empty list
        server.findViewById(R.id.btnSearch).performClick();
        RecyclerView found = server.findViewById(R.id.rvFileList);
        assertTrue("the server lists the upload", AppHost.waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1
                && DialogsHost.laidOut(found) == 1, 10000));
        assertTrue(((TextView) found.getChildAt(0).findViewById(R.id.tvName)).getText().toString().startsWith("Site_A_"));
        // Taken off the server after the search, its download is refused: the server's reason shows, nothing is
        // fetched or unpacked, and the progress closes
        File[] uploads = new File(cloud, "measure").listFiles();
        assertTrue(uploads.length == 1 && uploads[0].delete());
        found.getChildAt(0).findViewById(R.id.cb).performClick();
        ShadowDialog.reset();
        server.findViewById(R.id.btnDownload).performClick();
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btnOk).performClick();
        assertTrue("progress shown", AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != ask, 5000));
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        String refused = "no log " + uploads[0].getName().replace(".zip", "");
        assertTrue("refusal shown, progress closed", AppHost.waitFor(() -> !progress.isShowing() && shownToast(refused), 10000));
        assertFalse(new File(FeatureCSA.N_DATA_CONFORMANCE_TEST_PATH, "null").exists());

        // Words on screen: the GPS check (as the service opens it) says what to do; the result dialog's buttons
        // stay inside its window below the long result table, each with its word
        DialogFragment gps = open("DIALOG:CONFORMANCE_TEST_GPS_CHECK", true);
        assertEquals(gps.getString(R.string.n1_con_test_gps_guide), ((TextView) gps.getView().findViewById(R.id.tvGpsGuide)).getText().toString());
        View result = open("DIALOG:CONFORMANCE_TEST_KHONS_RESULT", true).getDialog().getWindow().getDecorView();
        for (int id : new int[]{R.id.btnUpload, R.id.btnDone}) {
            TextView b = result.findViewById(id);
            int[] at = new int[2];
            b.getLocationInWindow(at);
            assertTrue(b.getText() + " inside the dialog", !b.getText().toString().isEmpty() && at[1] + b.getHeight() <= result.getHeight());
        }
    }

    private static boolean shownToast(String text) {
        for (android.widget.Toast t : org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (t.getView() != null && DialogsHost.texts(t.getView()).contains(text)) return true;
        }
        return false;
    }
}
