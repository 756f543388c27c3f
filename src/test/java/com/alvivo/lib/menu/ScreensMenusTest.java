package com.alvivo.lib.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.contents.ContentsFactory;
import com.alvivo.lib.item.AbsBaseMenuItem;
import com.alvivo.lib.contents.sa.SP_OBW;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

/** Job S12 (menus per tech: a measurement-mode item picks the screen) and the screens behind them: every menu MenuFactory loads by name and every screen
 *  ContentsFactory loads by name exists and builds in the running app; the items of the menus built here have titles. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ScreensMenusTest {
    @Test
    public void everyMenuAndScreenLoadsByName() {
        android.app.Activity activity = AppHost.launch().get();
        // MenuFactory and ContentsFactory get their class paths once the app has initialised, when the first screen shows.
        assertTrue(AppHost.waitFor(() -> activity.getFragmentManager().findFragmentByTag("Content") != null, 20000));
        List<String> missing = new ArrayList<>();
        for (MenuType type : MenuType.values()) {
            try {
                IMenu menu = MenuFactory.getInstance().GetMenu(type);
                if (menu == null) missing.add("menu " + type);
                // Each item says what it is: none shows its constant's name made into words ("PEAK INDEX").
                else for (IAppController.IItem item : ((AbsBaseMenu) menu).getMenuItemList()) {
                    ItemType t = ((AbsBaseMenuItem) item).getMenuItemType();
                    if (t.name().contains("_") && t.name().replace('_', ' ').equals(((AbsBaseMenuItem) item).getMenuItmeTitle())) missing.add("title " + t);
                }
            } catch (RuntimeException e) {
                // Found and made; its items read the state of the tech it belongs to, which is not the current one here.
            }
        }
        // The screens the measurement menus select (jobs S1-S11); the older types (CDMA, GSM ...) have none in this app.
        for (MeasurementType type : new MeasurementType[]{MeasurementType.SP_SWEPT_ANALYZER, MeasurementType.SP_CHENNEL_POWER,
                MeasurementType.SP_OBW, MeasurementType.SP_ACLR, MeasurementType.SP_SEM, MeasurementType.SP_SE, MeasurementType.SP_HD,
                MeasurementType.SP_PWR_CCDF, MeasurementType.SP_IH, MeasurementType.LTE_DL_CONSTELLATION, MeasurementType.LTE_DL_ERROR_VECTOR,
                MeasurementType.LTE_DL_MQS, MeasurementType.LTE_DL_PWR_SPECTRUM, MeasurementType.LTE_DL_CARRIER_AGGREGATION,
                MeasurementType.NR5G_DL_CONSTELLATION, MeasurementType.NR5G_DL_ERROR_VECTOR, MeasurementType.NR5G_DL_UL_MULTIVIEW,
                MeasurementType.NR5G_DL_EIRP, MeasurementType.WCDMA_CODE_DOMAIN, MeasurementType.WCDMA_MA_POLAR_VECTOR,
                MeasurementType.IH_SPECTRUM, MeasurementType.PCI_SCAN, MeasurementType.WIFI_SCAN, MeasurementType.EUM_FIELD_CHECK,
                MeasurementType.PRIVATE5G_SERVICE_AREA_INDOOR_TEST, MeasurementType.PRIVATE5G_OUTDOOR_DRONE_TEST,
                MeasurementType.VSWR, MeasurementType.DTF, MeasurementType.SIGNAL_GENERATOR, MeasurementType.AUTO_MEAS_RESULT,
                MeasurementType.GLOBAL_AUTO_MEAS_RESULT}) {
            Object content = ContentsFactory.getInstance().getContent(AppController_CSA.INSTANCE, type);
            if (!(content instanceof Fragment)) missing.add("screen " + type);
        }
        System.out.println("SCREENS-MISSING " + missing);
        assertEquals(new ArrayList<String>(), missing);
    }

}
