package com.alvivo.lib.contents.sa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.MainActivity;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.ValueParam;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.HashMap;
import java.util.Map;

/** The running app on a measurement screen chosen as the menus choose it, fed results as MEAS_DATA_SET, for the screen tests. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class ScreensSpectrumBase {
    protected ActivityController<MainActivity> activity;
    protected Store_F store;

    protected Fragment start(Class<?> screen) {
        activity = AppHost.launch();
        store = AppController_CSA.INSTANCE.GetDataStore();
        assertTrue(AppHost.waitFor(() -> screen.isInstance(content()) && content().isResumed(), 20000));
        return content();
    }

    @After
    public void finish() {
        if (activity != null) activity.pause().stop().destroy();
        AppHost.waitFor(() -> false, 300);
    }

    /** Launches the app on the spectrum screen, then picks the tech and the measurement as the mode menus do. */
    protected Fragment select(TechType tech, ItemType modeItem, ItemType item, Class<?> screen) {
        start(SP_SWEPT_ANALYZER.class);
        pick(modeItem);
        pick(item);
        assertTrue("screen " + content() + " tech " + store.GetData("TECH_TYPE"),
                AppHost.waitFor(() -> screen.isInstance(content()) && content().isResumed(), 10000));
        assertEquals(tech, store.GetData("TECH_TYPE"));
        return content();
    }

    /** Picks a menu item as the mode and measurement menus do. */
    protected static void pick(ItemType item) {
        AppController_CSA.INSTANCE.DoCurrentTechAndMeasTypeSetting(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE).setValueType(item));
    }

    /** Opens the menu as its menu button does and presses the row, as the user does. */
    protected static void click(MenuType menu, ItemType row) {
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:SET:TYPE:COMMAND", menu.name(), true);
        assertTrue(AppHost.waitFor(() -> AppController_CSA.INSTANCE.getCurrentMenuType() == menu, 5000));
        AppHost.waitFor(() -> false, 1000); // the menu fragment shows the new menu's rows
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:ITEM:CLICK", row.toTitle(), true);
        AppHost.waitFor(() -> false, 500);
    }

    /** The first TextView with this id under v (rows of a list, as the user reads them). */
    protected static TextView find(View v, int id) {
        if (v == null) return null;
        if (v.getId() == id && v instanceof TextView) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), id);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The text of the first TextView with this id on the screen, as the user reads it ("" when there is none). */
    protected String shownText(int id) {
        TextView t = content() == null ? null : find(content().getView(), id);
        return t == null ? "" : String.valueOf(t.getText());
    }

    /** Waits for this screen to show text matching the pattern in the view with this id. */
    protected void assertScreenShows(Class<?> screen, int id, String pattern) {
        assertTrue(screen.getSimpleName() + " shows " + shownText(id), AppHost.waitFor(() -> screen.isInstance(content())
                && content().getView() != null && shownText(id).matches(pattern), 20000));
    }

    protected Fragment content() {
        return activity.get().getFragmentManager().findFragmentByTag("Content");
    }

    /** A trace of noise with one carrier at point peakIdx of 1001, as MessageRecvReducer_SP_F publishes it: with the
     *  default detector (type 0) each point is a min/max pair, 2002 values. */
    protected static Map<String, Object> trace(String prefix, int peakIdx) {
        float[] t = new float[2002];
        for (int i = 0; i < t.length; i++) t[i] = i / 2 == peakIdx ? -20f : -90f;
        Map<String, Object> m = new HashMap<>();
        m.put(prefix + "TRACE_DATA_COUNT[0]", t.length);
        m.put(prefix + "TRACE_DATA[0]", t);
        m.put("MEAS:SWEEP_TIME", 10f);
        return m;
    }
}
