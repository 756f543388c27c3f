package com.alvivo.lib.contents.lte;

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

/** Job S3 (LTE downlink): the LTE mode item and the constellation item load the screen, whose sub-information
 *  shows the cell identity that arrives as LTE:CONST:MEAS_DATA_SET (MessageRecvReducer_LTE_F's keys). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ScreensLteDemodTest {
    private ActivityController<MainActivity> activity;

    @After
    public void finish() {
        if (activity != null) activity.pause().stop().destroy();
        AppHost.waitFor(() -> false, 300);
    }

    private Fragment content() {
        return activity.get().getFragmentManager().findFragmentByTag("Content");
    }

    private void pick(ItemType item) {
        AppController_CSA.INSTANCE.DoCurrentTechAndMeasTypeSetting(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE).setValueType(item));
    }

    @Test
    public void lteConstellationShowsCellIdentity() {
        activity = AppHost.launch();
        Store_F store = AppController_CSA.INSTANCE.GetDataStore();
        assertTrue(AppHost.waitFor(() -> content() instanceof SP_SWEPT_ANALYZER && content().isResumed(), 20000));
        // A measurement change restores LTE:CF from LTE:CF:PREV (SYSMainReducer_F), which nothing sets before a first change.
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "LTE:CF:PREV", 1000000000L, true);
        pick(ItemType.LTE_MENU_MODE);
        pick(ItemType.LTE_CONSTELLATION);
        assertTrue("screen " + content() + " tech " + store.GetData("TECH_TYPE"),
                AppHost.waitFor(() -> content() instanceof LTE_DL_CONSTELLATION && content().isResumed(), 10000));
        assertEquals(TechType.LTE_SETUP, store.GetData("TECH_TYPE"));

        Map<String, Object> data = new HashMap<>();
        data.put("LTE:LINK_DIRECTION", 0);
        data.put("LTE:DL_SUB:PHY_CELL_ID", 301);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UPDATE_VIEW, "LTE:CONST:MEAS_DATA_SET", data, true);
        TextView pci = content().getView().findViewById(R.id.sub_info_cell_information_physical_cell_id);
        assertTrue(AppHost.waitFor(() -> "301".equals(String.valueOf(pci.getText())), 10000));
    }
}
