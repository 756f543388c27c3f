package com.alvivo.lib.contents.pci_scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.msg.pci_scan.MessageRecvReducer_PCI_SCAN_F;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.contents.sa.SP_SWEPT_ANALYZER;
import com.alvivo.lib.contents.sa.ScreensSpectrumBase;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.map.google.PciScanMapFragment;
import com.alvivo.lib.map.google.PciScanMarkerManager;
import com.alvivo.lib.map.google.model.IMapStationInfoKey;
import com.alvivo.lib.map.google.model.MapStationMarker;
import com.alvivo.lib.menu.MenuType;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** Job S7 (PCI scan): the scan item loads the screen on its settings, a frequency typed there is scanned on the
 *  instrument stand-in, its cell shows in the summary and is written to the scan's CSV log, and the replay item plays
 *  that log back into the summary. */
@Config(qualifiers = "w1280dp-h800dp-land")
public class ScreensPciScanTest extends ScreensSpectrumBase {

    private static void set(String key, Object value) {
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, key, value, true);
    }

    /** Types 3.5 GHz on the keypad the field opens, as the user does. */
    private void type35GHz(View field) {
        DialogFragment k = AppHost.dialogOpenedBy(activity.get(), "keypad", field::performClick);
        for (int key : new int[]{com.alvivo.R.id.btnNum3, com.alvivo.R.id.btnDot, com.alvivo.R.id.btnNum5, com.alvivo.R.id.btnGHz}) {
            k.getView().findViewById(key).performClick();
        }
        assertTrue(AppHost.waitFor(() -> !k.isAdded(), 5000));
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
        AppHost.connectInstrumentOverUsb();
        AppHost.licenseOnceIdentified();

        // MODE > PCI Scan: tech and screen.
        click(MenuType.MODE, ItemType.PCI_SCAN_MENU_MODE);
        click(MenuType.PCI_SCAN_MODE_MENU, ItemType.PCI_SCAN_MENU);
        assertTrue("screen " + content(), AppHost.waitFor(() -> content() instanceof PCI_SCAN && content().isResumed(), 10000));
        assertEquals(TechType.PCI_SCAN_SETUP, store.GetData("TECH_TYPE"));
        // Its map runs its ready code (a blank map stands in for Google's): the marker manager gets the map.
        assertTrue("PCI scan map ready", AppHost.waitFor(() -> PciScanMarkerManager.getInstance().isReady(), 10000));

        // It opens on its settings, as a stop leaves it. The user creates 5GNR #1 there: its name, and its
        // centre and SSB typed on their keypads.
        RecyclerView nr = content().getView().findViewById(R.id.rvNR);
        assertTrue("settings shown", AppHost.waitFor(() -> nr.isShown() && nr.getChildCount() > 0, 5000));
        DialogFragment freq = AppHost.dialogOpenedBy(activity.get(), "5GNR #1", () -> nr.getChildAt(0).findViewById(R.id.tvCreateSetting).performClick());
        ((EditText) freq.getView().findViewById(com.alvivo.R.id.et_freq_name)).setText("n78");
        type35GHz(freq.getView().findViewById(com.alvivo.R.id.et_nr_center_freq));
        type35GHz(freq.getView().findViewById(com.alvivo.R.id.tvSSBFreq));
        freq.getView().findViewById(com.alvivo.R.id.btnOk).performClick();
        assertTrue(AppHost.waitFor(() -> !freq.isAdded(), 5000));

        // The menu's play icon starts the scan (it creates the CSV log with its header); the stand-in's cell, PCI 1,
        // shows in the summary and is written to the log.
        activity.get().getFragmentManager().findFragmentByTag("Menu").getView().findViewById(com.alvivo.R.id.imgSubIcon).performClick();
        assertTrue(AppHost.waitFor(() -> Integer.valueOf(1).equals(store.GetData("PCI_SCAN:IS_SCANNING")), 5000));
        String dirName = String.valueOf((Object) store.GetData("PCI_SCAN:CSV_DIR_NAME"));
        File logDir = new File(FeatureCSA.N_DATA_PCI_SCAN_PATH, dirName);
        assertTrue("summary PCI " + summaryPci(), AppHost.waitFor(() -> "1".equals(summaryPci()), 20000));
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
        assertTrue("replayed PCI " + summaryPci(), AppHost.waitFor(() -> "1".equals(summaryPci()), 15000));
        assertTrue(AppHost.waitFor(() -> Integer.valueOf(2).equals(store.GetData("PCI_SCAN:CSV_LOG_REPLAY:STATUS")), 10000));

        // The map settles (its camera goes idle, as the SDK reports); Zoom In brings it one level closer.
        PciScanMapFragment map = (PciScanMapFragment) activity.get().getFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PciScanMapFragment).findFirst().orElse(null);
        map.onCameraIdle();
        float zoom = map.getmZoomLevel();
        content().getView().findViewById(R.id.btnZoomIn).performClick();
        assertEquals(zoom + 1, map.getmZoomLevel(), 0f);

        // A range scan's reply once every slot is disabled: its handler ends and requests no next slot.
        for (int i = 0; i < 21; i++) ActionCreator_F.INSTANCE.UpdateStoreDataOnly(String.format("PCI_SCAN:CENTER_FREQ_STATE[%d]", i), 0);
        ActionCreator_F.INSTANCE.UpdateStoreDataOnly("PCI_SCAN:IS_SCANNING", 1);
        ActionCreator_F.INSTANCE.UpdateStoreDataOnly("PCI_SCAN:SCAN_STATUS", 1);
        store.DestroyData("PCI_SCAN:MEAS_START_REQUEST_FREQ_IDX");
        Action_F reply = ActionCreator_F.INSTANCE.CreateActionWithNotDispatchNotDefined("MSG:RECV:PCI_SCAN_MEAS_START", new byte[64]);
        Thread handler = new Thread(() -> new MessageRecvReducer_PCI_SCAN_F().update("PCI_SCAN_MEAS_START", reply, store));
        handler.setDaemon(true);
        handler.start();
        assertTrue("reply handled", AppHost.waitFor(() -> !handler.isAlive(), 5000));
        AppHost.waitFor(() -> false, 1000);
        assertFalse(store.IsStoredData("PCI_SCAN:MEAS_START_REQUEST_FREQ_IDX"));
    }

    /** A station's marker info, built from a map that holds its parent station's name and id, keeps them. */
    @Test
    public void stationMarkerKeepsItsParentStation() {
        Map<String, Object> station = new HashMap<>();
        station.put(IMapStationInfoKey.KEY_STATION_NAME, "ABC.01");
        station.put(IMapStationInfoKey.KEY_PARENTSTATIONNAME, "ABC");
        station.put(IMapStationInfoKey.KEY_PARENTSTATIONID, "P1");
        MapStationMarker marker = new MapStationMarker();
        marker.setStationInfo(station);
        assertEquals("ABC", marker.getStationInfo().getParentStationName());
        assertEquals("P1", marker.getStationInfo().getParentStationId());
    }
}
