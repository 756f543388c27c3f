package com.alvivo.lib.contents.ih;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.contents.sa.SP_SWEPT_ANALYZER;
import com.alvivo.lib.contents.sa.ScreensSpectrumBase;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Job S6 (interference hunting): the MODE menu's interference item (IF_MODE), pressed behind the licence, loads the IH
 *  spectrum screen with its setting tabs, the instrument stand-in's IH spectrum shows its average power over the span
 *  (a narrower span, less of the carrier), its detection threshold keypad applies a value, and the top spurs the
 *  instrument reports (IH:SD:SPUR_INFO:TOP3, as MessageRecvReducer_IH_F publishes them) fill its spur result list. */
public class ScreensInterferenceHuntingTest extends ScreensSpectrumBase {

    private static Map<String, Object> spur(String time, float power, long cf) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("IH:SD:SPUR_INFO:TIME", time);
        m.put("IH:SD:SPUR_INFO:GPS_X", 37.5f);
        m.put("IH:SD:SPUR_INFO:GPS_Y", 127.0f);
        m.put("IH:SD:SPUR_INFO:AZIMUTH", 90f);
        m.put("IH:SD:SPUR_INFO:BANDWIDTH", -1f);
        m.put("IH:SD:SPUR_INFO:CH_POWER", power);
        m.put("IH:SD:SPUR_INFO:SPECTRUM_DATA_COUNT", 0);
        m.put("IH:SD:SPUR_INFO:SPECTRUM_DATA", new float[0]);
        m.put("IH:SD:SPUR_INFO:TARGET_THRESHOLD", -60f);
        m.put("IH:SD:SPUR_INFO:CF", cf);
        return m;
    }

    @Test
    public void ihSpectrumListsTopSpurs() {
        start(SP_SWEPT_ANALYZER.class);
        AppHost.connectInstrumentOverUsb();
        // Behind the licence (what it would set for IH), the user presses the MODE menu's IH item.
        AppHost.licenseOnceIdentified();
        AppController_CSA app = AppController_CSA.INSTANCE;
        FeatureCSA.SUPPORT_IH = true;
        click(MenuType.MODE, ItemType.IF_MODE);
        assertTrue("screen " + content() + " tech " + store.GetData("TECH_TYPE"),
                AppHost.waitFor(() -> content() instanceof IH_SPECTRUM && content().isResumed(), 10000));
        assertEquals(TechType.IH_SETUP, store.GetData("TECH_TYPE"));
        TabHost tabs = content().getView().findViewById(R.id.tabHost1);
        assertEquals(2, tabs.getTabWidget().getTabCount());
        // The instrument stand-in measures the IH spectrum: its average power over the span is shown, and follows the span.
        TextView avg = content().getView().findViewById(R.id.display_result_value);
        assertTrue(String.valueOf(avg.getText()), AppHost.waitFor(() -> avg.getText().toString().matches("AVG Power : -\\d+\\.\\d\\d dBm"), 15000));
        String wide = avg.getText().toString();
        app.Act(E_ProtocolActionType.SET_PARM, "IH:SD:SPAN", 5_000_000L, true);
        assertTrue(wide + " then " + avg.getText(), AppHost.waitFor(() -> "AVG Power : -23.01 dBm".contentEquals(avg.getText()), 15000));
        // The detection threshold typed on its keypad (the setup menu's row) is applied: -60 dBm, and sent on as the alarm threshold.
        DialogFragment keypad = AppHost.dialogOpenedBy(activity.get(), "detection threshold keypad", () -> click(MenuType.IH_MODE_SETUP, ItemType.IF_TARGET_THRESHOLD));
        for (int key : new int[]{com.alvivo.R.id.btnSubtract, com.alvivo.R.id.btnNum6, com.alvivo.R.id.btnNum0, com.alvivo.R.id.btnEnter}) {
            keypad.getView().findViewById(key).performClick();
        }
        assertTrue("threshold " + store.GetData("IH:SD:SPUR_DETECT_THRESHOLD"), AppHost.waitFor(() -> !keypad.isAdded()
                && NumbersUtil.convertType(float.class, store.GetData("IH:SD:SPUR_DETECT_THRESHOLD")) == -60f
                && NumbersUtil.convertType(float.class, store.GetData("IH:SD:DETECT:ALARM:THRESHOLD", 0)) == -60f, 5000));

        List<Map<String, Object>> top = new ArrayList<>();
        top.add(spur("2026-12-14 10:00:00", -41.5f, 1850000000L));
        top.add(spur("2026-12-14 10:00:05", -55.25f, 1851000000L));
        app.Act(E_ProtocolActionType.UPDATE_VIEW, "IH:SD:SPUR_INFO:TOP3", top, true);

        RecyclerView list = content().getView().findViewById(R.id.lv_dlg_if_session_closing);
        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 10000));
        // Robolectric draws no frames: lay the list out as each frame would, so the adapter binds its rows.
        assertTrue(AppHost.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 2000);
            return list.getChildCount() == 2;
        }, 5000));
        TextView power = list.getChildAt(0).findViewById(R.id.tv_dlg_if_session_closing_ch_power);
        assertEquals("-41.50", String.valueOf(power.getText()));

        // Ten users in the session, one more than the map's marker labels: the user list shows each of them.
        List<Map<String, Object>> users = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("ID", "user" + i);
            user.put("NAME", "name" + i);
            users.add(user);
        }
        app.Act(E_ProtocolActionType.UPDATE_VIEW, "SYS:SPUR:SESSION:USER_INFO_LIST", users, true);
        LinearLayout items = content().getView().findViewById(R.id.ly_spur_user_info_items);
        assertTrue(AppHost.waitFor(() -> items.getChildCount() == 10, 5000));
    }
}
