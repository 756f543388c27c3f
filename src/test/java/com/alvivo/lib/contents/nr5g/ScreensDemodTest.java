package com.alvivo.lib.contents.nr5g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.widget.TextView;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.MainActivity;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.contents.sa.SP_SWEPT_ANALYZER;
import com.alvivo.lib.contents.wcdma.WCDMA_CODE_DOMAIN;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.util.ValueParam;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.HashMap;
import java.util.Map;

/** Jobs S4 (5G NR downlink) and S5 (WCDMA): the tech and measurement items load the screen, which shows
 *  the demodulation results that arrive as <TECH>:<MEAS>:MEAS_DATA_SET. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ScreensDemodTest {
    private ActivityController<MainActivity> activity;
    private Store_F store;

    @After
    public void finish() {
        if (activity != null) activity.pause().stop().destroy();
        AppHost.waitFor(() -> false, 300);
    }

    private Fragment content() {
        return activity.get().getFragmentManager().findFragmentByTag("Content");
    }

    /** Launches the app, then picks the tech and the measurement as the mode menus do. */
    private Fragment select(TechType tech, ItemType item, Class<?> screen) {
        activity = AppHost.launch();
        store = AppController_CSA.INSTANCE.GetDataStore();
        assertTrue(AppHost.waitFor(() -> content() instanceof SP_SWEPT_ANALYZER && content().isResumed(), 20000));
        // A measurement change restores <TECH>:CF from <TECH>:CF:PREV (SYSMainReducer_F), which nothing sets before a first change.
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, TechType.GetTechString(tech) + ":CF:PREV", 1000000000L, true);
        ItemType modeItem = tech == TechType.NR5G_SETUP ? ItemType.NR5G_MENU_MODE : ItemType.WCDMA_MENU_MODE;
        AppController_CSA.INSTANCE.DoCurrentTechAndMeasTypeSetting(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE).setValueType(modeItem));
        AppController_CSA.INSTANCE.DoCurrentTechAndMeasTypeSetting(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE).setValueType(item));
        assertTrue("screen " + content() + " tech " + store.GetData("TECH_TYPE"),
                AppHost.waitFor(() -> screen.isInstance(content()) && content().isResumed(), 5000));
        assertEquals(tech, store.GetData("TECH_TYPE"));
        return content();
    }

    private TextView text(int id) {
        return content().getView().findViewById(id);
    }

    @Test
    public void nrConstellationShowsCellIdentity() {
        select(TechType.NR5G_SETUP, ItemType.NR5G_CONSTELLATION, NR5G_DL_CONSTELLATION.class);
        Map<String, Object> data = new HashMap<>();
        data.put("NR5G:DL_SUB:PHY_CELL_ID[0]", 503);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UPDATE_VIEW, "NR5G:CONST:MEAS_DATA_SET", data, true);
        TextView pci = text(R.id.sub_info_cell_information_physical_cell_id);
        assertTrue(AppHost.waitFor(() -> "503".equals(String.valueOf(pci.getText())), 5000));
    }

}
