package com.alvivo.csa_v1.data_processor.reducer.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.pci_scan.ScreensPciScanTest;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.menu.MenuType;

import org.junit.Test;

import java.util.Map;

/** Job P6: a discard holds replies back until the instrument answers the discard itself. Changing tech from the menus
 *  discards the sweep in progress and sends the new tech's mode setup at once: the instrument answers in that order,
 *  so the new tech measures. */
public class ProtocolMeasDiscardTest extends ProtocolUsbSessionBase {
    @Test
    public void discardIsReleasedByItsReplyAndTechSwitchMeasures() {
        boolean[] called = {false};
        AppController_CSA.INSTANCE.SendMessage("SYS:MEAS_DISCARD", (rx.functions.Action1<Object>) s -> called[0] = true, true);
        assertTrue(AppHost.waitFor(() -> !store.IsStoredData("SYS:MEAS_DISCARD:REQUEST_ID"), 10000));

        AppHost.licenseOnceIdentified();
        AppController_CSA app = AppController_CSA.INSTANCE;
        app.SendCurrentModeSetupEvent(null);
        app.SendMeasMsgControlEvent(null, true);
        assertMeasures(TechType.SA_SETUP, "SP:");
        // the user picks each tech in the MODE menu and its channel power, then SA's interference hunting
        pick(MenuType.MODE, ItemType.LTE_MENU_MODE);
        pick(MenuType.LTE_MEAS_MODE, ItemType.CHANNEL_POWER);
        assertMeasures(TechType.LTE_SETUP, "LTE:");
        pick(MenuType.MODE, ItemType.NR5G_MENU_MODE);
        pick(MenuType.NR5G_MEAS_MODE, ItemType.CHANNEL_POWER);
        assertMeasures(TechType.NR5G_SETUP, "NR5G:");
        pick(MenuType.MODE, ItemType.WCDMA_MENU_MODE);
        pick(MenuType.WCDMA_MEAS_MODE, ItemType.CHANNEL_POWER);
        assertMeasures(TechType.WCDMA_SETUP, "WCDMA:");
        FeatureCSA.DEBUG_DEV_MODE = true; // the debug menu, which offers SA's interference hunting
        pick(MenuType.MODE, ItemType.SPECTRUM_MENU_MODE);
        pick(MenuType.SP_MEAS_MODE, ItemType.SP_IH);
        assertTrue("meas " + store.GetData("MEAS_TYPE"), AppHost.waitFor(() -> MeasurementType.SP_IH == store.GetData("MEAS_TYPE"), 10000));
        assertMeasures(TechType.SA_SETUP, "SP:");
        // Then MODE > PCI Scan: its empty setup is acknowledged, the instrument stays connected, and a scan at
        // the carrier finds its NR cell
        pick(MenuType.MODE, ItemType.PCI_SCAN_MENU_MODE);
        pick(MenuType.PCI_SCAN_MODE_MENU, ItemType.PCI_SCAN_MENU);
        assertTrue("tech " + store.GetData("TECH_TYPE"), AppHost.waitFor(() -> TechType.PCI_SCAN_SETUP == store.GetData("TECH_TYPE"), 10000));
        for (String k : new String[]{"CENTER_FREQ[0]", "SSB_FREQ[0]"}) app.Act(E_ProtocolActionType.SET_PARM, "PCI_SCAN:" + k, 1_000_000_000L, true);
        app.Act(E_ProtocolActionType.SET_PARM, "PCI_SCAN:CENTER_FREQ_STATE[0]", 1, true);
        app.Act(E_ProtocolActionType.SET_PARM, "PCI_SCAN:SCAN_START", true, true);
        assertTrue("scanned", AppHost.waitFor(() -> "1".equals(summaryPci()), 20000));
        assertTrue(app.IsConnected());
        // The scan's log, saved with a comment by the stop icon's dialog, loads in the log list and replays
        AppHost.waitFor(() -> false, 1000); // the menu shows the stop icon
        String dirName = String.valueOf((Object) store.GetData("PCI_SCAN:CSV_DIR_NAME"));
        android.app.DialogFragment stop = AppHost.dialogOpenedBy(app.mActivity, "scan stop", () -> menu().findViewById(com.alvivo.R.id.menu_back).performClick());
        ((android.widget.TextView) stop.getView().findViewById(com.alvivo.R.id.ev_dlg_input_comment)).setText("bar scan one");
        stop.getView().findViewById(com.alvivo.R.id.btnCmdType_3).performClick();
        assertTrue(AppHost.waitFor(() -> summaryPci() == null, 10000));
        android.app.DialogFragment logList = AppHost.dialogOpenedBy(app.mActivity, "log list", () -> pick(MenuType.PCI_SCAN_MODE_MENU, ItemType.PCI_SCAN_REPLAY));
        ScreensPciScanTest.chooseLog(logList, dirName + "_bar scan one");
        android.view.View info = logList.getView(), ok = info.findViewById(com.alvivo.R.id.btnOK);
        assertTrue("replay button", AppHost.waitFor(() -> ok.isShown(), 5000));
        assertTrue(((android.widget.TextView) info.findViewById(com.alvivo.R.id.tv_log_file_meas_date)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("bar scan one", ((android.widget.TextView) info.findViewById(com.alvivo.R.id.tv_log_file_comment)).getText().toString());
        ok.performClick();
        assertTrue("replayed PCI " + summaryPci(), AppHost.waitFor(() -> "1".equals(summaryPci()), 15000));
    }

    /** Opens the menu as its button does and presses the row, as the user does. */
    private static void pick(MenuType menu, ItemType row) {
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:SET:TYPE:COMMAND", menu.name(), true);
        assertTrue(AppHost.waitFor(() -> AppController_CSA.INSTANCE.getCurrentMenuType() == menu, 5000));
        AppHost.waitFor(() -> false, 1000);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:ITEM:CLICK", row.toTitle(), true);
    }

    private static android.view.View menu() {
        return AppController_CSA.INSTANCE.mActivity.getFragmentManager().findFragmentByTag("Menu").getView();
    }

    /** The PCI of the PCI scan summary's first row, as the user reads it, or null. */
    private static String summaryPci() {
        android.app.Fragment content = AppController_CSA.INSTANCE.mActivity.getFragmentManager().findFragmentByTag("Content");
        android.view.View list = content == null || content.getView() == null ? null : content.getView().findViewById(com.alvivo.lib.contents.R.id.rvSummaryData);
        android.widget.TextView pci = list == null || !list.isShown() ? null : list.findViewById(com.alvivo.lib.contents.R.id.tvPCI);
        return pci == null ? null : String.valueOf(pci.getText());
    }

    /** A new result of the tech arrives after the switch. */
    private void assertMeasures(TechType tech, String prefix) {
        assertTrue("tech " + store.GetData("TECH_TYPE"), AppHost.waitFor(() -> tech == store.GetData("TECH_TYPE"), 10000));
        Object before = store.GetData("SYS:LAST_MEAS_DATA");
        assertTrue(tech + " measures", AppHost.waitFor(() -> {
            Object last = store.GetData("SYS:LAST_MEAS_DATA");
            return last != before && last instanceof Map && ((Map<?, ?>) last).keySet().stream().anyMatch(k -> String.valueOf(k).startsWith(prefix));
        }, 15000));
    }
}
