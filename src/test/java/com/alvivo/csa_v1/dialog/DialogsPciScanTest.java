package com.alvivo.csa_v1.dialog;

import static com.alvivo.csa_v1.dialog.DialogsHost.launch;
import static com.alvivo.csa_v1.dialog.DialogsHost.open;
import static com.alvivo.csa_v1.dialog.DialogsHost.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.widget.TextView;

import com.alvivo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** Job D13: PCI scan dialogs, opened through DIALOG:... keys after the app has started (one test a JVM: a second start in one JVM meets the first app's menu timers). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DialogsPciScanTest {

    @Test
    public void d13_pciScanDialogs() throws Exception {
        launch();
        shows("DIALOG:PCI_SCAN:SCENARIO_CREATE", null, "PciScanScenarioCreateDialogFragment");
        // The stop dialog shows where the scan is saved, from the app's own folder on.
        DialogFragment stop = open("DIALOG:PCI_SCAN:SCAN_STOP", null);
        assertEquals("/" + stop.getString(R.string.app) + "/Data/PCI Scan", ((TextView) stop.getView().findViewById(R.id.tvStoragePath)).getText().toString());
        stop.dismiss();
        // The frequency setting names each value beside it
        DialogFragment freq = open("DIALOG:PCI_SCAN:FREQ_SETTING", 0);
        DialogsHost.namedBeside(freq.getView().findViewById(R.id.dSpnBW), freq.getString(R.string.lc_bandwidth));
        DialogsHost.namedBeside(freq.getView().findViewById(R.id.dSpnTimeInterval), freq.getString(R.string.pci_scan_ssb_periodicity));
        freq.dismiss();
        // The server's CSV logs: select all before any search leaves the dialog up (the list had no adapter yet, and its cast threw)
        DialogFragment server = open("DIALOG:PCI_SCAN:CSV_LOG_FILE_LIST:SERVER", null);
        server.getView().findViewById(R.id.cb_all).performClick();
        assertTrue("still shows", server.getDialog().isShowing());
        server.dismiss();

        // A log taken off the Cloud server after the search: its download is refused and leaves nothing in the PCI scan folder
        java.io.File cloud = DialogsHost.signInToCloud("measure");
        java.io.File log = new java.io.File(cloud, "measure/Scan_" + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + "120000_F1.zip");
        assertTrue(log.createNewFile() && com.alvivo.AppHost.waitFor(() -> !server.isAdded(), 3000));
        android.view.View logs = open("DIALOG:PCI_SCAN:CSV_LOG_FILE_LIST:SERVER", null).getView();
        logs.findViewById(R.id.btnSearch).performClick();
        androidx.recyclerview.widget.RecyclerView found = logs.findViewById(R.id.rvFileList);
        assertTrue("listed", com.alvivo.AppHost.waitFor(() -> DialogsHost.laidOut(found) == 1, 10000));
        assertTrue(log.delete());
        found.getChildAt(0).findViewById(R.id.cbLog).performClick();
        org.robolectric.shadows.ShadowDialog.reset();
        logs.findViewById(R.id.btnDownload).performClick();
        assertTrue(com.alvivo.AppHost.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null, 5000));
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btnOk).performClick();
        assertTrue("progress shown", com.alvivo.AppHost.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != ask, 5000));
        android.app.Dialog progress = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("progress closed", com.alvivo.AppHost.waitFor(() -> !progress.isShowing(), 10000));
        assertEquals("[]", java.util.Arrays.toString(new java.io.File(com.alvivo.features.FeatureCSA.N_DATA_PCI_SCAN_PATH).list((d, n) -> n.equals("null"))));
    }
}
