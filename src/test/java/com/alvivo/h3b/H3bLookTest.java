package com.alvivo.h3b;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuFactory;
import com.alvivo.lib.menu.MenuType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class H3bLookTest {
    static void shot(android.app.Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream(new File("target/h3b-" + name + ".png"))) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
    static void menu(String name) {
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:SET:TYPE:COMMAND", name, true);
        AppHost.waitFor(() -> false, 1000);
        AbsBaseMenu m = (AbsBaseMenu) MenuFactory.getInstance().GetMenu(MenuType.valueOf(name));
        System.out.println("H3B MENU " + name + " cur=" + AppController_CSA.INSTANCE.getCurrentMenuType());
        for (Object o : m.getMenuItemList()) {
            IMenuItem it = (IMenuItem) o;
            System.out.println("H3B   item " + it.getMenuItemType() + " '" + it.getMenuItmeTitle() + "' " + it.getClass().getSimpleName() + " enabled=" + it.isEnabled());
        }
    }
    static void click(String title) {
        System.out.println("H3B CLICK " + title);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:ITEM:CLICK", title, true);
        AppHost.waitFor(() -> false, 1500);
    }
    @Test
    public void look() throws Exception {
        android.app.Activity a = AppHost.launch().get();
        AppHost.connectInstrumentOverUsb();
        Store_F s = AppController_CSA.INSTANCE.GetDataStore();
        AppHost.waitFor(() -> a.getFragmentManager().findFragmentByTag("Content") != null, 20000);
        AppHost.waitFor(() -> false, 5000);
        String[] keys = {"SP:SA:MARKER:TABLE_TYPE", "SP:SA:SPECTROGRAM:MODE", "SP:GATE:STATE", "SP:SA:RTSA_STATE"};
        for (String k : keys) System.out.println("H3B before " + k + "=" + s.GetData(k));
        for (int i = 0; i < 5; i++) System.out.println("H3B TT " + i + " SA=" + s.GetData("SP:SA:TRACE_TYPE[" + i + "]") + " CP=" + s.GetData("SP:CP:TRACE_TYPE[" + i + "]") + " " + (s.GetData("SP:CP:TRACE_TYPE[" + i + "]") == null ? "" : s.GetData("SP:CP:TRACE_TYPE[" + i + "]").getClass()));
        menu("MARKER");
        click(com.alvivo.lib.app.ItemType.MARKER_TABLE_TYPE.toTitle());
        menu("SP_MEASURE_SETTING");
        click(com.alvivo.lib.app.ItemType.SYSTEM_GRAPH_SPECTROGRAM_MODE.toTitle());
        menu("SP_MEASURE_SETTING");
        click(com.alvivo.lib.app.ItemType.SP_RTSA_STATE.toTitle());
        menu("TIME_GATE_MENU");
        click(com.alvivo.lib.app.ItemType.TIME_GATE_STATE.toTitle());
        for (String k : keys) System.out.println("H3B after " + k + "=" + s.GetData(k));
        System.out.println("H3B limit before " + s.GetData("SP:SA:LIMIT_VIEW_STATE") + " lv=" + s.GetData("SP:SA:LIMIT_LV") + " alarm=" + s.GetData("SP:SA:LIMIT:ALARM_STATE"));
        try { menu("COMMON_LIMIT"); shot(a, "limit"); click(com.alvivo.lib.app.ItemType.SP_SA_LIMIT_VIEW_STATE.toTitle()); menu("COMMON_LIMIT"); 
              java.util.List<android.app.Fragment> before = new java.util.ArrayList<>(a.getFragmentManager().getFragments());
              click(com.alvivo.lib.app.ItemType.SP_SA_LIMIT_LV.toTitle());
              for (android.app.Fragment x : a.getFragmentManager().getFragments()) if (!before.contains(x)) {
                  System.out.println("H3B new fragment " + x);
                  if (x instanceof android.app.DialogFragment && x.getView() != null) {
                      View v = x.getView();
                      System.out.println("H3B keypad title " + ((android.widget.TextView) v.findViewById(com.alvivo.R.id.tvTitle)).getText() + " value " + ((android.widget.TextView) v.findViewById(com.alvivo.R.id.tvValue)).getText());
                      shot(a, "limit2");
                      v.findViewById(com.alvivo.R.id.btnNum2).performClick();
                      v.findViewById(com.alvivo.R.id.btnNum5).performClick();
                      v.findViewById(com.alvivo.R.id.btnSubtract).performClick();
                      System.out.println("H3B keypad typed " + ((android.widget.TextView) v.findViewById(com.alvivo.R.id.tvValue)).getText());
                      v.findViewById(com.alvivo.R.id.btnEnter).performClick();
                      AppHost.waitFor(() -> false, 1500);
                  }
              }
              menu("COMMON_LIMIT"); shot(a, "limit3");
        } catch (Throwable t) { t.printStackTrace(System.out); }
        System.out.println("H3B limit after " + s.GetData("SP:SA:LIMIT_VIEW_STATE") + " lv=" + s.GetData("SP:SA:LIMIT_LV"));
        System.out.println("H3B active=" + AppController_CSA.INSTANCE.getActiveParameter() + " mm=" + AppController_CSA.INSTANCE.getMeasureMode());
        AppController_CSA.INSTANCE.DoCurrentTechAndMeasTypeSetting(com.alvivo.lib.util.ValueParam.CreateInstance().setAppCotroller(AppController_CSA.INSTANCE).setValueType(com.alvivo.lib.app.ItemType.CHANNEL_POWER));
        AppHost.waitFor(() -> false, 6000);
        System.out.println("H3B CP content=" + a.getFragmentManager().findFragmentByTag("Content") + " IBW=" + s.GetData("SP:CP:IBW") + " IBWF=" + s.GetData("SP:CP:IBW_FREQUENCY") + " CF=" + s.GetData("SP:CF")+ " IBWMIN=" + s.GetData("SP:CP:IBW:MIN")+ " IBWMAX=" + s.GetData("SP:CP:IBW:MAX"));
        View pw = a.getFragmentManager().findFragmentByTag("Content").getView().findViewById(com.alvivo.lib.contents.R.id.channel_power_value);
        System.out.println("H3B CP power text " + (pw == null ? null : ((android.widget.TextView) pw).getText()));
        java.util.Map<String, Object> m = new java.util.HashMap<>();
        float[] tr = new float[2002];
        for (int i = 0; i < tr.length; i++) tr[i] = Math.abs(i / 2 - 500) < 100 ? -30f : -90f;
        m.put("SP:CP:TRACE_DATA_COUNT[0]", tr.length); m.put("SP:CP:TRACE_DATA[0]", tr); m.put("MEAS:SWEEP_TIME", 10f);
        m.put("SP:CP:CP_POWER[0]", -20.0f); m.put("SP:CP:PWR_SP_DENSITY[0]", -86.99f);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UPDATE_VIEW, "SP:CP:MEAS_DATA_SET", m, true);
        AppHost.waitFor(() -> false, 1500);
        System.out.println("H3B CP power text after " + ((android.widget.TextView) pw).getText());
        shot(a, "cp");
        try { menu("COMMON_LIMIT"); shot(a, "cplimit"); } catch (Throwable t) { t.printStackTrace(System.out); }
        shot(a, "end");
    }
}
