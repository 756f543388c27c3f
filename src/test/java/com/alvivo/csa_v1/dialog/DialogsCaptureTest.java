package com.alvivo.csa_v1.dialog;

import static com.alvivo.csa_v1.dialog.DialogsHost.launch;
import static com.alvivo.csa_v1.dialog.DialogsHost.open;
import static com.alvivo.csa_v1.dialog.DialogsHost.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.AppHost;
import com.alvivo.R;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.Global_ManualTestService;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Job D5: capture dialogs, opened through DIALOG:... keys after the app has started (one test a JVM: a second start in one JVM meets the first app's menu timers). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class DialogsCaptureTest {

    @Test
    public void d5_captureDialogs() throws Exception {
        launch();
        // The save dialog names its file name field, its buttons below it inside the window
        DialogFragment saveScreen = open("DIALOG:SYS:SCREEN:SAVE:SHOW", null);
        assertEquals("SystemSaveScreenDialogFragment", saveScreen.getClass().getSimpleName());
        assertEquals(saveScreen.getString(R.string.i22_file_name), DialogsHost.texts((View) saveScreen.getView().findViewById(R.id.editTv).getParent()).get(0));
        DialogsHost.below(saveScreen, R.id.btnOk, R.id.editTv);
        // a screen recording takes no file name: the name goes with its field
        saveScreen.getView().findViewById(R.id.imgScreenRecord).performClick();
        assertEquals(View.GONE, ((View) saveScreen.getView().findViewById(R.id.editTv).getParent()).getVisibility());
        saveScreen.dismiss();
        shows("DIALOG:SYS:RECORD_SCREEN:SHOW", null, "SystemRecordScreenDialogFragment");

        // Behind the licence (what it would set), a spectrum data capture uploaded to the Cloud server is listed
        // there with its tech and measurement (read from the zip) and downloads back into the capture folder
        AppController_CSA app = AppController_CSA.INSTANCE;
        int device = 2;
        while (!FeatureCSA.checkConnectedDeviceType(device)) device++;
        int connected = device;
        DialogFragment licence = DialogsHost.openBy("licence", () -> {
            app.Act(E_ProtocolActionType.SET_PARM, "SYS:FW:VERSION:CHECK:OK", 1, true);
            app.Act(E_ProtocolActionType.SET_PARM, "SYS:LICENSE:CHECK:OK", 1, true);
            app.Act(E_ProtocolActionType.SET_PARM, "SYS:CONNECT:DEVICE_TYPE", connected, true);
        });
        licence.dismiss(); // the licence it would show
        assertTrue(AppHost.waitFor(() -> !licence.isAdded(), 3000));
        File captures = new File(FeatureCSA.N_DATA_DATA_CAPTURE_PATH);
        app.SendCurrentModeSetupEvent(null); // the spectrum sweeps, as it does licensed
        assertTrue("a sweep measured", AppHost.waitFor(() -> ((java.util.Map<?, ?>) app.GetDataStore().GetData("GLOBAL:MEAS_DATA_MAP",
                new java.util.HashMap<>())).containsKey("SP:SA:MEAS_DATA_SET"), 15000));
        // The title's capture button: the manual measurement's data kept, the screen's image handed to the save dialog
        Global_ManualTestService.INSTANCE.measServiceStart(app.getCurrentTech(), app.getMeasureType(), app.GetDataStore());
        View save = open("DIALOG:SYS:SCREEN:SAVE:SHOW", Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888)).getView();
        save.findViewById(R.id.imgSpectrumCapture).performClick();
        save.findViewById(R.id.btnOk).performClick();
        File[] capture = new File[1];
        assertTrue("data capture saved", AppHost.waitFor(() -> {
            File[] dirs = captures.listFiles(File::isDirectory);
            capture[0] = dirs != null && dirs.length == 1 ? dirs[0] : null;
            return capture[0] != null && capture[0].list((d, n) -> n.endsWith(".sjson")).length == 1;
        }, 10000));

        File cloud = DialogsHost.signInToCloud("measure");
        View local = open("DIALOG:DATA:CAPTURE", null).getView();
        RecyclerView rows = local.findViewById(R.id.rvFileList);
        assertTrue(AppHost.waitFor(() -> rows.getAdapter() != null && DialogsHost.laidOut(rows) == 1, 5000));
        rows.getChildAt(0).findViewById(R.id.cbFile).performClick();
        ShadowDialog.reset();
        local.findViewById(R.id.btnUpload).performClick();
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue("uploaded", AppHost.waitFor(() -> new File(cloud, "measure").list().length == 1, 15000));

        AndroidUtils.deleteDirPath(capture[0].getPath());
        View server = DialogsHost.openBy("Server", () -> local.findViewById(R.id.btnServer).performClick()).getView();
        // The date range named, the sort headers side by side above the list
        DialogsHost.namedBeside(server.findViewById(R.id.btnStartDate), server.getContext().getString(R.string.i30a_period));
        View byName = server.findViewById(R.id.tvTitleName), byDate = server.findViewById(R.id.tvTitleDate);
        assertTrue("sort headers side by side", byName.getTop() == byDate.getTop() && byName.getRight() <= byDate.getLeft());
        // Select all before any search: nothing listed to check, the dialog goes on to search (the list has no adapter
        // before a search, and the cast of it threw)
        server.findViewById(R.id.cbAll).performClick();
        server.findViewById(R.id.btnSearch).performClick();
        RecyclerView found = server.findViewById(R.id.rvFileList);
        assertTrue("the server lists the capture", AppHost.waitFor(() -> found.getAdapter() != null && DialogsHost.laidOut(found) == 1, 10000));
        assertEquals(TechType.SA_SETUP.toTitle(), ((TextView) found.getChildAt(0).findViewById(R.id.tvTech)).getText().toString());
        found.getChildAt(0).findViewById(R.id.cbFile).performClick();
        ShadowDialog.reset();
        server.findViewById(R.id.btnDownload).performClick();
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue("downloaded into the capture folder", AppHost.waitFor(() -> capture[0].isDirectory()
                && capture[0].list((d, n) -> n.endsWith(".sjson")).length == 1, 15000));
    }
}
