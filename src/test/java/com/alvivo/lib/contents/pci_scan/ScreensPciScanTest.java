package com.alvivo.lib.contents.pci_scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.app.Fragment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.contents.sa.SP_SWEPT_ANALYZER;
import com.alvivo.lib.contents.sa.ScreensSpectrumBase;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.map.google.PciScanMarkerManager;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Job S7 (PCI scan): the scan item loads the screen, a scan result shows in the summary and is written to the
 *  scan's CSV log, and the replay item plays that log back into the summary. */
@Config(qualifiers = "w1280dp-h800dp-land")
public class ScreensPciScanTest extends ScreensSpectrumBase {

    private static void set(String key, Object value) {
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, key, value, true);
    }

    /** One NR result for slot 0 with one cell, as MessageRecvReducer_PCI_SCAN_F decodes it from the instrument. */
    private static Map<String, Object> result(int pci) {
        Map<String, Object> cell = new HashMap<>();
        cell.put("PCI_SCAN:CELL_PARAM:PCI", pci);
        cell.put("PCI_SCAN:CELL_PARAM:GROUP_ID", pci / 3);
        cell.put("PCI_SCAN:CELL_PARAM:SECTOR_ID", pci % 3);
        cell.put("PCI_SCAN:CELL_PARAM:SSB_IDX", 2);
        for (String k : new String[]{"PSS", "SSS", "SSB", "DMRS"}) {
            cell.put("PCI_SCAN:CELL_PARAM:" + k + "_RSRP", -80.5f);
            cell.put("PCI_SCAN:CELL_PARAM:" + k + "_RSRQ", -10.25f);
            cell.put("PCI_SCAN:CELL_PARAM:" + k + "_CINR", 12.5f);
        }
        cell.put("PCI_SCAN:CELL_PARAM:DELAY_SPREAD", 0);
        cell.put("PCI_SCAN:CELL_PARAM:TIME_OFFSET", 0.000123f);
        cell.put("PCI_SCAN:CELL_PARAM:HALF_FN", 0);
        List<Map<String, Object>> cells = new ArrayList<>();
        cells.add(cell);
        Map<String, Object> m = new HashMap<>();
        m.put("PCI_SCAN:ID", 0);
        m.put("PCI_SCAN:CENTER_FREQ", 3500010000L);
        m.put("PCI_SCAN:CELL_COUNT", 1);
        m.put("PCI_SCAN:RSSI", -60.0f);
        m.put("PCI_SCAN:REP_PATTERN", 0);
        m.put("PCI_SCAN:MEAS_MODE", 0);
        m.put("PCI_SCAN:CELL_PARAM_LIST", cells);
        return m;
    }

    /** The PCI column of the summary's first row, as the user reads it: none while the summary is not shown. */
    private String summaryPci() {
        if (content() == null || content().getView() == null) return null;
        View list = content().getView().findViewById(R.id.rvSummaryData);
        TextView pci = list.isShown() ? find(list, R.id.tvPCI) : null;
        return pci == null ? null : String.valueOf(pci.getText());
    }

    private DialogFragment dialog(String simpleName) {
        for (Fragment f : activity.get().getFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getClass().getSimpleName().equals(simpleName) && f.getView() != null) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /** Presses the log of this name in the CSV log list and confirms it, as the user does. */
    public static void chooseLog(DialogFragment logList, String name) {
        RecyclerView files = logList.getView().findViewById(com.alvivo.R.id.rvFileList);
        View[] row = {null};
        assertTrue("log " + name, AppHost.waitFor(() -> {
            for (int i = 0; i < files.getChildCount(); i++) {
                if (name.equals(String.valueOf(find(files.getChildAt(i), com.alvivo.R.id.tvName).getText()))) row[0] = files.getChildAt(i);
            }
            return row[0] != null;
        }, 5000));
        ShadowDialog.reset();
        row[0].performClick();
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        ShadowDialog.getLatestDialog().findViewById(com.alvivo.R.id.btnOk).performClick();
    }

    @Test
    public void scanResultShowsInSummaryAndItsCsvLogReplays() {
        start(SP_SWEPT_ANALYZER.class);

        // PCI scan menu item: tech and screen.
        pick(ItemType.PCI_SCAN_MENU_MODE);
        pick(ItemType.PCI_SCAN_MENU);
        assertTrue("screen " + content(), AppHost.waitFor(() -> content() instanceof PCI_SCAN && content().isResumed(), 10000));
        assertEquals(TechType.PCI_SCAN_SETUP, store.GetData("TECH_TYPE"));
        // Issue 23: its map runs its ready code (a blank map stands in for Google's): the marker manager gets the map.
        assertTrue("PCI scan map ready", AppHost.waitFor(() -> PciScanMarkerManager.getInstance().isReady(), 10000));

        // One NR frequency in slot 0, then the scan starts (it creates the CSV log with its header).
        set("PCI_SCAN:CENTER_FREQ[0]", 3500010000L);
        set("PCI_SCAN:SSB_FREQ[0]", 3500010000L);
        set("PCI_SCAN:CENTER_FREQ_NAME[0]", "n78");
        set("PCI_SCAN:CENTER_FREQ_STATE[0]", 1);
        set("PCI_SCAN:SCAN_START", true);
        assertTrue(AppHost.waitFor(() -> Integer.valueOf(1).equals(store.GetData("PCI_SCAN:IS_SCANNING")), 5000));
        String dirName = String.valueOf((Object) store.GetData("PCI_SCAN:CSV_DIR_NAME"));
        File logDir = new File(FeatureCSA.N_DATA_PCI_SCAN_PATH, dirName);

        // The instrument's result, as the protocol reducer hands it on: to the screen and to the CSV log.
        Map<String, Object> r = result(503);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UPDATE_VIEW, "PCI_SCAN:MEAS_DATA_SET", r, true);
        set("PCI_SCAN:CSV_FILE_UPDATE", r);
        assertTrue("summary PCI " + summaryPci(), AppHost.waitFor(() -> "503".equals(summaryPci()), 10000));
        File[] logs = logDir.listFiles((d, n) -> n.endsWith(".csv"));
        assertNotNull(logDir + " holds no log", logs);
        assertEquals(1, logs.length);

        // Automatic stop: the scan ends, its result index (.sjson) is written beside the log, and the screen goes back
        // from the summary to the scan settings.
        set("PCI_SCAN:SCAN_STOP", "BATTERY_LOW");
        assertTrue(AppHost.waitFor(() -> Integer.valueOf(0).equals(store.GetData("PCI_SCAN:IS_SCANNING")), 5000));
        assertTrue("summary PCI " + summaryPci(), AppHost.waitFor(() -> summaryPci() == null, 5000));

        // Replay item: the CSV log list opens; the user picks the log, confirms, and plays it.
        pick(ItemType.PCI_SCAN_REPLAY);
        assertTrue(AppHost.waitFor(() -> dialog("PciScanCsvLogFileListDialogFragment") != null, 5000));
        DialogFragment logList = dialog("PciScanCsvLogFileListDialogFragment");
        RecyclerView files = logList.getView().findViewById(com.alvivo.R.id.rvFileList);
        assertTrue(AppHost.waitFor(() -> files.getChildCount() == 1, 5000));
        // The stop reason is the log's comment: it names the folder after the scan's time stamp.
        assertEquals(dirName + "_Battery Stop", String.valueOf(find(files.getChildAt(0), com.alvivo.R.id.tvName).getText()));
        chooseLog(logList, dirName + "_Battery Stop");
        View ok = logList.getView().findViewById(com.alvivo.R.id.btnOK);
        assertTrue(AppHost.waitFor(() -> ok.getVisibility() == View.VISIBLE, 5000));
        ok.performClick();

        // The logged result plays back into the summary; at the log's end the replay pauses (status 2).
        assertTrue("replayed PCI " + summaryPci(), AppHost.waitFor(() -> "503".equals(summaryPci()), 15000));
        assertTrue(AppHost.waitFor(() -> Integer.valueOf(2).equals(store.GetData("PCI_SCAN:CSV_LOG_REPLAY:STATUS")), 10000));
    }
}
