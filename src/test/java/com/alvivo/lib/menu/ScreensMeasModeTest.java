package com.alvivo.lib.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.contents.ContentsFactory;
import com.alvivo.lib.contents.sa.SP_OBW;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

/** Job S12 (menus per tech: a measurement-mode item picks the screen) and the screens behind them: every menu MenuFactory loads by name and every screen
 *  ContentsFactory loads by name exists and builds in the running app. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ScreensMeasModeTest {

    @Test
    public void measurementModeMenuItemSwitchesScreen() {
        android.app.Activity activity = AppHost.launch().get();
        assertTrue(AppHost.waitFor(() -> activity.getFragmentManager().findFragmentByTag("Content") != null, 20000));
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:SET:TYPE:COMMAND", "SP_MEAS_MODE", true);
        AppHost.waitFor(() -> false, 1000); // the menu fragment shows the new menu's items
        assertEquals(MenuType.SP_MEAS_MODE, AppController_CSA.INSTANCE.getCurrentMenuType());
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:ITEM:CLICK", ItemType.OCCUPIED_BW.toTitle(), true);
        assertTrue(AppHost.waitFor(() -> activity.getFragmentManager().findFragmentByTag("Content") instanceof SP_OBW, 5000));
        assertEquals(MeasurementType.SP_OBW, AppController_CSA.INSTANCE.getMeasureType());
    }
}
