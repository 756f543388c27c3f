package com.alvivo.csa_v1.service;

import static com.alvivo.csa_v1.service.ReportTestFiles.cellText;
import static com.alvivo.csa_v1.service.ReportTestFiles.saveAndRead;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.widget.TextView;

import com.alvivo.AppHost;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.MainActivity;
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils;
import com.alvivo.csa_v1.service.private5g_station_test.Private5gScenario;
import com.alvivo.csa_v1.service.private5g_station_test.Private5gService;
import com.alvivo.csa_v1.service.private5g_station_test.report.ExcelReportPrivate5g;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.menu.MenuType;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Collections;
import java.util.Map;

/** V3: the private 5G test's Excel report: title from the first scenario, format sheets removed; the station test
 *  started from its menu runs its shipped items on the instrument stand-in to its result dialog and Excel report. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi") // the instrument's screen: the constellation's graphs have a size to capture
public class ServicesPrivate5gExcelReportTest {

    @Test
    public void private5gExcelReport() throws Exception {
        MainActivity activity = AppHost.launch().get();
        Private5gScenario sc = new Private5gScenario(TechType.NR5G_SETUP, 0);
        sc.setScenarioName("P5G-1");
        sc.setCallName("CALL-Z");
        ExcelReportPrivate5g report = new ExcelReportPrivate5g();
        try (Workbook wb = saveAndRead(report, report.createWorkbook(Collections.singletonList(sc)), "p5g.xlsx")) {
            assertEquals("title + one scenario sheet", 2, wb.getNumberOfSheets());
            assertEquals("P5G-1", wb.getSheetName(1));
            assertEquals("CALL-Z", cellText(wb.getSheetAt(0), 2, 1));
        }

        // The private 5G station test, started from its own menu (the instrument plugged in, behind the
        // licence as the licence sets it), shows the FPGA booting progress until the instrument reports its analysis
        // image (notification bit 6, SYS:FPGA_MODE), and reaches its first measurement.
        AppHost.connectInstrumentOverUsb();
        AppController_CSA app = AppController_CSA.INSTANCE;
        Store_F store = app.GetDataStore();
        AppHost.licenseOnceIdentified();
        FeatureCSA.SUPPORT_PRIVATE_5G = true;
        app.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "PRIVATE5G:STATION:ID", "1", true); // as its PCI setting dialog stores it
        menu(MenuType.MODE, ItemType.PRIVATE5G_MENU_MODE);
        menu(MenuType.PRIVATE5G_MODE_MENU, ItemType.PRIVATE5G_START_STOP);
        Dialog input = dialog(activity, "Private5gInputParameterDialogFragment");
        // TDD Config stores 7 DL / 2 UL slots, which the result and the report show (DL + 1 : UL)
        input.findViewById(R.id.btnConfig).performClick();
        Dialog tdd = dialog(activity, "Private5gTddConfigDialogFragment");
        ((TextView) tdd.findViewById(R.id.etDownlinkSlot)).setText("7");
        ((TextView) tdd.findViewById(R.id.etUplinkSlot)).setText("2");
        tdd.findViewById(R.id.btnOk).performClick();
        assertTrue(AppHost.waitFor(() -> !tdd.isShowing(), 5000));
        input.findViewById(R.id.btnOk).performClick();
        assertTrue(AppHost.waitFor(() -> E_ProgressUtils.INSTANCE.isProgressShowing("PROGRESS_DIALOG:FPGA_IMAGE_BOOTING"), 5000));
        Dialog mode = dialog(activity, "Private5gModeSelectDialogFragment");
        mode.findViewById(R.id.rbStationTest).performClick();
        mode.findViewById(R.id.btnOk).performClick();
        dialog(activity, "Private5gLocationDialogFragment").findViewById(R.id.btnOk).performClick();

        // The menu's play icon runs its shipped items (CP, OBW, constellation, DL and UL traffic); before the
        // UL traffic it asks for the uplink (OK) and waits for the play icon again; then its result dialog and Excel
        // report, which holds the stand-in's cell (PCI 1) and its clock's offset (0.02 ppm of 1 GHz). The sweep
        // before the play icon is not awaited: when the mode setup's reply overtakes the discard's, the app drops it
        // and sweeps only once the test runs.
        assertTrue(AppHost.waitFor(() -> Private5gService.INSTANCE.getCurrentScenario() != null, 20000));
        AppHost.waitFor(() -> false, 1500);
        Thread glFrames = AppHost.standInForGlFrames(); // the captures each item takes of its screen
        Object before = store.GetData("SYS:LAST_MEAS_DATA");
        activity.getFragmentManager().findFragmentByTag("Menu").getView().findViewById(R.id.imgSubIcon).performClick();
        assertTrue("private 5G measures", AppHost.waitFor(() -> {
            Object last = store.GetData("SYS:LAST_MEAS_DATA");
            return last != before && last instanceof Map && ((Map<?, ?>) last).keySet().stream().anyMatch(k -> String.valueOf(k).startsWith("NR5G:"));
        }, 40000));
        assertTrue(AppHost.waitFor(() -> !E_ProgressUtils.INSTANCE.isProgressShowing("PROGRESS_DIALOG:FPGA_IMAGE_BOOTING"), 10000));
        String ulTitle = activity.getString(R.string.eum_ul_traffic_title);
        assertTrue("UL traffic asked", AppHost.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView title = d == null || !d.isShowing() ? null : d.findViewById(R.id.tvTitle);
            return title != null && ulTitle.equals(String.valueOf(title.getText()));
        }, 120000));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        AppHost.waitFor(() -> false, 1000);
        activity.getFragmentManager().findFragmentByTag("Menu").getView().findViewById(R.id.imgSubIcon).performClick();
        Dialog result = dialog(activity, "Private5gResultDialogFragment", 120000);
        // The constellation's rows (frequency error, time offset, EVM) show: the cell's frame 10 m (33 ns) late, within the 65 ns limit.
        assertEquals(android.view.View.VISIBLE, result.findViewById(R.id.lyResultTimeOffset).getVisibility());
        assertEquals("0.03", String.valueOf(((TextView) result.findViewById(R.id.tvResultTimeOffset_MeasValue)).getText()));
        TextView slots = result.findViewById(R.id.tv_dlul_dlul_value);
        assertTrue("DL:UL slots " + slots.getText(), AppHost.waitFor(() -> "8:2".contentEquals(slots.getText()), 10000));
        result.findViewById(R.id.btnReportCreate).performClick();
        dialog(activity, "Private5gResultInputDialogFragment", 10000).findViewById(R.id.btnOk).performClick();
        Dialog create = dialog(activity, "Private5gReportCreateFragment", 10000);
        File xlsx = new File(FeatureCSA.N_DATA_PRIVATE5G_REPORT_PATH, ((TextView) create.findViewById(R.id.etFileName)).getText() + ".xlsx");
        create.findViewById(R.id.btnOk).performClick();
        assertTrue(xlsx.getPath(), AppHost.waitFor(() -> xlsx.exists() && !create.isShowing(), 30000));
        try (Workbook wb = WorkbookFactory.create(xlsx, null, true)) {
            assertEquals("PCI of the DL traffic", "1", cellText(wb.getSheetAt(1), 39, 2));
            assertEquals("frequency offset", "20.00", cellText(wb.getSheetAt(1), 37, 2));
            assertEquals("DL:UL slots", "8:2", cellText(wb.getSheetAt(1), 44, 2));
        }
        glFrames.interrupt();
    }

    /** Opens the menu as its button does and presses the row, as the user does. */
    private static void menu(MenuType menu, ItemType row) {
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:SET:TYPE:COMMAND", menu.name(), true);
        assertTrue(AppHost.waitFor(() -> AppController_CSA.INSTANCE.getCurrentMenuType() == menu, 5000));
        AppHost.waitFor(() -> false, 1000);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:ITEM:CLICK", row.toTitle(), true);
    }

    /** The dialog of this fragment class once it shows. */
    private static Dialog dialog(MainActivity activity, String cls) {
        return dialog(activity, cls, 10000);
    }

    private static Dialog dialog(MainActivity activity, String cls, long timeoutMs) {
        Dialog[] d = new Dialog[1];
        assertTrue(cls, AppHost.waitFor(() -> {
            for (Fragment f : activity.getFragmentManager().getFragments()) {
                if (f.getClass().getSimpleName().equals(cls) && (d[0] = ((DialogFragment) f).getDialog()) != null && d[0].isShowing()) return true;
            }
            return false;
        }, timeoutMs));
        return d[0];
    }
}
