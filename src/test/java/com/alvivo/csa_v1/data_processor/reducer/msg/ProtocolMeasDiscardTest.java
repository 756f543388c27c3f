package com.alvivo.csa_v1.data_processor.reducer.msg;

import static org.junit.Assert.assertTrue;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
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
    }

    /** Opens the menu as its button does and presses the row, as the user does. */
    private static void pick(MenuType menu, ItemType row) {
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:SET:TYPE:COMMAND", menu.name(), true);
        assertTrue(AppHost.waitFor(() -> AppController_CSA.INSTANCE.getCurrentMenuType() == menu, 5000));
        AppHost.waitFor(() -> false, 1000);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:ITEM:CLICK", row.toTitle(), true);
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
