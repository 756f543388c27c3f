package com.alvivo.lib.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.contents.ContentsFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

/** Job S12 (menus per tech) and the screens behind them: every menu MenuFactory loads by name and every screen
 *  ContentsFactory loads by name exists and builds in the running app. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ScreensMenusTest {
    @Test
    public void everyMenuAndScreenLoadsByName() {
        AppHost.launch();
        List<String> missing = new ArrayList<>();
        for (MenuType type : MenuType.values()) {
            try {
                if (MenuFactory.getInstance().GetMenu(type) == null) missing.add("menu " + type);
            } catch (RuntimeException e) {
                missing.add("menu " + type + ": " + e);
            }
        }
        for (MeasurementType type : MeasurementType.values()) {
            if (type == MeasurementType.NONE) continue;
            Object content = ContentsFactory.getInstance().getContent(AppController_CSA.INSTANCE, type);
            if (!(content instanceof Fragment)) missing.add("screen " + type);
        }
        System.out.println("SCREENS-MISSING " + missing);
        assertEquals(new ArrayList<String>(), missing);
    }
}
