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
    public void d13_pciScanDialogs() {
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
    }
}
