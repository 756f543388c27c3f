package com.alvivo.lib.contents.eum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.service.eum_station_test.EumService;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.contents.sa.SP_SWEPT_ANALYZER;
import com.alvivo.lib.dialog.DialogType;
import com.alvivo.lib.contents.sa.ScreensSpectrumBase;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.map.google.EumMapFragment;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Job S9: the EUM mode and field-check items load the field check screen, which shows the centre frequency the
 *  store holds and the PCI scan results that arrive as PCI_SCAN:MEAS_DATA_SET; V2: the station test, started from its
 *  menu, runs its shipped items on the instrument stand-in to its result dialog and Excel report. */
public class ScreensEumFieldCheckTest extends ScreensSpectrumBase {

    @SuppressWarnings("unchecked")
    private static android.view.View row(RecyclerView rows, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rows.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void fieldCheckShowsStoredFrequencyAndPciScanCells() throws Exception {
        start(SP_SWEPT_ANALYZER.class);
        pick(ItemType.EUM_MENU_MODE);
        pick(ItemType.EUM_FIELD_CHECK);
        assertTrue("screen " + content() + " tech " + store.GetData("TECH_TYPE"),
                AppHost.waitFor(() -> content() instanceof EUM_FIELD_CHECK && content().isResumed(), 10000));
        assertEquals(TechType.EUM_SETUP, store.GetData("TECH_TYPE"));
        assertEquals(MeasurementType.EUM_FIELD_CHECK, store.GetData("MEAS_TYPE"));

        // No mode chosen yet: the EUM mode-select dialog asks once; CNS and OK answer it, and menu reloads ask no more.
        String modeTag = DialogType.DIALOG_EUM_MODE_SELECT.toTitle();
        assertTrue("mode select shows", AppHost.waitFor(() -> activity.get().getFragmentManager().findFragmentByTag(modeTag) != null
                && activity.get().getFragmentManager().findFragmentByTag(modeTag).isResumed(), 10000));
        android.app.Fragment asked = activity.get().getFragmentManager().findFragmentByTag(modeTag);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
        AppHost.waitFor(() -> false, 1000);
        assertTrue("a reload while it asks keeps the one dialog", asked == activity.get().getFragmentManager().findFragmentByTag(modeTag) && asked.isResumed());
        android.view.View mode = asked.getView();
        mode.findViewById(com.alvivo.R.id.rbCNS).performClick();
        mode.findViewById(com.alvivo.R.id.btnOk).performClick();
        assertTrue(AppHost.waitFor(() -> activity.get().getFragmentManager().findFragmentByTag(modeTag) == null, 5000));
        assertEquals("CNS", store.GetData("EUM:MODE_TYPE"));
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
        AppHost.waitFor(() -> false, 1500);
        assertNull("asked no more", activity.get().getFragmentManager().findFragmentByTag(modeTag));
        // It opens with the default centre and SSB
        TextView cf = content().getView().findViewById(R.id.tvCenterFreq);
        TextView ssb = content().getView().findViewById(R.id.tvSSBFreq);
        assertTrue(cf.getText() + " / " + ssb.getText(), AppHost.waitFor(() -> "1000.00".contentEquals(cf.getText()) && "1000.00".contentEquals(ssb.getText()), 5000));

        // One scan result as MessageRecvReducer_PCI_SCAN_F publishes it: two cells, strongest first.
        List<Map<String, Object>> cells = new ArrayList<>();
        for (Object[] c : new Object[][]{{101, -71.5f}, {202, -88.25f}}) {
            Map<String, Object> cell = new HashMap<>();
            cell.put("PCI_SCAN:CELL_PARAM:PCI", c[0]);
            cell.put("PCI_SCAN:CELL_PARAM:SSB_IDX", 0);
            cell.put("PCI_SCAN:CELL_PARAM:SSB_RSRP", c[1]);
            cell.put("PCI_SCAN:CELL_PARAM:PSS_RSRP", c[1]);
            cells.add(cell);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("PCI_SCAN:CELL_PARAM_LIST", cells);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UPDATE_VIEW, "PCI_SCAN:MEAS_DATA_SET", data, true);

        RecyclerView rows = content().getView().findViewById(R.id.rvDetailData);
        assertTrue(AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 2, 5000));
        // The rows as the list binds them when it lays them out (the placeholder layout leaves the list no height).
        assertEquals("101", String.valueOf(((TextView) row(rows, 0).findViewById(R.id.tvPCI)).getText()));
        assertEquals("-88.25", String.valueOf(((TextView) row(rows, 1).findViewById(R.id.tvSsbRSRP)).getText()));

        // The EUM station test, started from its own menu with the instrument plugged in and behind the
        // licence (set here as the licence sets it), reaches its first measurement.
        AppHost.connectInstrumentOverUsb();
        AppHost.licenseOnceIdentified();
        AppController_CSA app = AppController_CSA.INSTANCE;
        // the station's PCI, as the PCI setting dialog stores it; the first connect's preset went back to SA, so the
        // user picks EUM's field check in the menus again
        app.Act(E_ProtocolActionType.SET_PARM, "EUM:STATION:ID", "1", true);
        FeatureCSA.SUPPORT_5G_EUM = true;
        click(MenuType.MODE, ItemType.EUM_MENU_MODE);
        click(MenuType.EUM_MEAS_MODE, ItemType.EUM_FIELD_CHECK);
        assertTrue(AppHost.waitFor(() -> content() instanceof EUM_FIELD_CHECK && content().isResumed(), 10000));
        // The centre's keypad takes a new centre (and the SSB's its SSB), which the station test measures at
        for (int field : new int[]{R.id.tvCenterFreq, R.id.tvSSBFreq}) {
            TextView shown = content().getView().findViewById(field);
            View keypad = AppHost.dialogOpenedBy(activity.get(), "keypad", shown::performClick).getView();
            for (int key : new int[]{com.alvivo.R.id.btnNum3, com.alvivo.R.id.btnNum6, com.alvivo.R.id.btnNum1, com.alvivo.R.id.btnNum9,
                    com.alvivo.R.id.btnDot, com.alvivo.R.id.btnNum2, com.alvivo.R.id.btnMHz}) keypad.findViewById(key).performClick();
            assertTrue(String.valueOf(shown.getText()), AppHost.waitFor(() -> "3619.20".contentEquals(shown.getText()), 5000));
        }
        // the EUM mode (CNS, chosen above) is not asked again
        activity.get().getFragmentManager().findFragmentByTag("Menu").getView().findViewById(com.alvivo.R.id.imgSubIcon).performClick();
        DialogFragment test = dialog("EumTestModeSelectDialogFragment");
        press(test, com.alvivo.R.id.rbStationTest);
        press(test, com.alvivo.R.id.btnOk);
        Object beforeEum = store.GetData("SYS:LAST_MEAS_DATA");
        press(dialog("EumLocationDialogFragment"), com.alvivo.R.id.btnOk);
        assertTrue("EUM measures", AppHost.waitFor(() -> {
            Object last = store.GetData("SYS:LAST_MEAS_DATA");
            return last != beforeEum && last instanceof Map && ((Map<?, ?>) last).keySet().stream().anyMatch(k -> String.valueOf(k).startsWith("NR5G:"));
        }, 40000));
        assertEquals(3619200000L, (long) NumbersUtil.convertType(long.class, store.GetData("NR5G:CF")));

        // The menu's play icon runs its shipped items (CP, OBW, DL and UL traffic); before the UL traffic it
        // asks for the uplink (OK) and waits for the play icon again; then its result dialog and Excel report. The
        // report holds the stand-in's cell as the DL traffic measured it.
        assertTrue(AppHost.waitFor(() -> EumService.INSTANCE.getCurrentScenario() != null, 20000));
        AppHost.waitFor(() -> false, 1500);
        Thread glFrames = AppHost.standInForGlFrames(); // the captures each item takes of its screen
        activity.get().getFragmentManager().findFragmentByTag("Menu").getView().findViewById(com.alvivo.R.id.imgSubIcon).performClick();
        String ulTitle = activity.get().getString(com.alvivo.R.string.eum_ul_traffic_title);
        assertTrue("UL traffic asked", AppHost.waitFor(() -> {
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            TextView title = d == null || !d.isShowing() ? null : d.findViewById(com.alvivo.R.id.tvTitle);
            return title != null && ulTitle.equals(String.valueOf(title.getText()));
        }, 120000));
        // The DL traffic just measured on the multi-view shows its channel power in the IBW around the station's centre
        assertTrue(shownText(R.id.dl_channel_power_value), content() instanceof com.alvivo.lib.contents.nr5g.NR5G_DL_UL_MULTIVIEW
                && shownText(R.id.dl_channel_power_value).matches("-\\d+\\.\\d\\d dBm/.*"));
        ShadowDialog.getLatestDialog().findViewById(com.alvivo.R.id.btnOk).performClick();
        AppHost.waitFor(() -> false, 1000);
        activity.get().getFragmentManager().findFragmentByTag("Menu").getView().findViewById(com.alvivo.R.id.imgSubIcon).performClick();
        DialogFragment result = dialog("EumResultDialogFragment", 120000);
        // TDD Config never opened, the station test records the default TDD pattern's slots (DL + 1 : UL)
        TextView slots = result.getDialog().findViewById(com.alvivo.R.id.tvDlUl);
        assertTrue("DL:UL slots " + slots.getText(), AppHost.waitFor(() -> "4:1".contentEquals(slots.getText()), 10000));
        press(result, com.alvivo.R.id.btnReportCreate);
        press(dialog("EumResultInputDialogFragment", 10000), com.alvivo.R.id.btnOk);
        DialogFragment create = dialog("EumReportCreateFragment", 10000);
        File xlsx = new File(FeatureCSA.N_DATA_EUM_REPORT_PATH, ((TextView) create.getDialog().findViewById(com.alvivo.R.id.etFileName)).getText() + ".xlsx");
        press(create, com.alvivo.R.id.btnOk);
        assertTrue(xlsx.getPath(), AppHost.waitFor(() -> xlsx.exists() && !create.isAdded(), 30000));
        try (Workbook wb = WorkbookFactory.create(xlsx, null, true)) {
            assertEquals("PCI of the DL traffic", "1", wb.getSheetAt(1).getRow(10).getCell(2).getStringCellValue());
            assertEquals("DL:UL slots", "4:1", wb.getSheetAt(1).getRow(10).getCell(5).getStringCellValue());
        }
        glFrames.interrupt();
    }

    /** The EUM map, ready after a position came in, opens on it; a zoom chosen before the first camera idle is the
     *  zoom the next position is shown at. */
    @Test
    public void eumMapOpensOnThePositionAndKeepsTheZoomChosen() {
        EumMapFragment map = new EumMapFragment();
        map.setCurrentPosition(new LatLng(37.5, 127.0));
        map.iniAsync();
        GoogleMap[] google = {null};
        map.getMapAsync(m -> google[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new LatLng(37.5, 127.0), google[0].getCameraPosition().target);
        map.changeZoomLevel(15f);
        map.setCurrentPosition(new LatLng(37.6, 127.1));
        assertEquals(15f, google[0].getCameraPosition().zoom, 0f);
    }

    /** Tracking, turned off while the user moves the map, comes back 5 s after the camera goes idle, on the UI thread. */
    @Test
    public void eumMapTurnsTrackingBackOnOnTheUiThread() {
        EumMapFragment map = new EumMapFragment();
        android.app.Activity host = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, map).commitNow();
        Thread[] on = {null};
        map.setOnMapUIEventListener(new EumMapFragment.OnMapUIEventListener() {
            public void ChangeCurrentDiameter(LatLng latLng, int diameter) {}
            public void ChangeZoomlevel(float zoomlevel) {}
            public void ChangeTrackingState(boolean tracking) { if (tracking) on[0] = Thread.currentThread(); }
        });
        map.iniAsync();
        shadowOf(Looper.getMainLooper()).idle();
        map.setTrakingMode(false);
        map.onCameraIdle();
        assertTrue("tracking back on", AppHost.waitFor(() -> on[0] != null, 8000));
        assertEquals(Looper.getMainLooper().getThread(), on[0]);
    }

    /** The dialog of this class once it shows. */
    private DialogFragment dialog(String cls) {
        return dialog(cls, 10000);
    }

    private DialogFragment dialog(String cls, long timeoutMs) {
        DialogFragment[] d = new DialogFragment[1];
        assertTrue(cls, AppHost.waitFor(() -> {
            for (android.app.Fragment f : activity.get().getFragmentManager().getFragments()) {
                if (f.getClass().getSimpleName().equals(cls) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                    d[0] = (DialogFragment) f;
                    return true;
                }
            }
            return false;
        }, timeoutMs));
        return d[0];
    }

    private static void press(DialogFragment d, int id) {
        d.getDialog().findViewById(id).performClick();
        AppHost.waitFor(() -> false, 300);
    }
}
