package com.alvivo.csa_v1.data_processor.reducer.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.alvivo.AppHost;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.SweptAnalyzerResponse;
import com.alvivo.csa_v1.protocol.ProtocolLoader_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Map;

/**
 * Job P4: a parameter set by the user is applied to the store (and, being unlicensed, not sent to the instrument).
 * Behind the licence, an RBW picked from the bandwidth menu, a centre typed on the keypad during a continuous sweep and
 * a span are stored once the instrument takes them, shown, swept by the instrument, and kept across a measurement change.
 */
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ProtocolSetParameterTest extends ProtocolUsbSessionBase {
    @Test
    public void setParameterUpdatesStore() {
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SP:CF", 2000000000L, true);
        AppHost.waitFor(() -> false, 1500);
        System.out.println("cf: " + store.GetData("SP:CF") + " sf " + store.GetData("SP:SF") + " ef " + store.GetData("SP:EF") + " span " + store.GetData("SP:SA:SPAN"));
        assertEquals(2000000000L, ((Number) store.GetData("SP:CF")).longValue());
        // Start and stop follow the centre at half the span either side.
        long half = ((Number) store.GetData("SP:SA:SPAN")).longValue() / 2;
        assertEquals(2000000000L - half, ((Number) store.GetData("SP:SF")).longValue());
        assertEquals(2000000000L + half, ((Number) store.GetData("SP:EF")).longValue());

        // behind the licence (set here as the licence would set it): a continuous swept measurement
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SYS:FW:VERSION:CHECK:OK", 1, true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SYS:LICENSE:CHECK:OK", 1, true);
        AppHost.setLicensedDeviceType();
        AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(null);
        AppController_CSA.INSTANCE.SendMeasMsgControlEvent(null, true);
        assertTrue(AppHost.waitFor(() -> swept() != null && swept().mCenterFreq == 2000000000L, 5000));

        // RBW 30 kHz from the bandwidth menu: stored, shown and swept by the instrument
        click(MenuType.BANDWIDTH, ItemType.RBW);
        click(null, ItemType.RBW_30kHz);
        assertTrue("RBW " + store.GetData("SP:SA:RBW") + " shown " + label(R.id.tv_sp_common_param_value_1), AppHost.waitFor(() ->
                stored("SP:SA:RBW") == 30_000L && "30 kHz".contentEquals(label(R.id.tv_sp_common_param_value_1)) && swept().mRBW == 30_000L, 5000));

        // a centre typed on the keypad during the sweep: stored, swept, and the sweep goes on
        DialogFragment keypad = AppHost.dialogOpenedBy(AppController_CSA.INSTANCE.mActivity, "centre frequency keypad", () -> click(MenuType.FREQUENCY, ItemType.CENTER_FREQ));
        View v = keypad.getView();
        v.findViewById(R.id.btnNum1).performClick();
        v.findViewById(R.id.btnDot).performClick();
        v.findViewById(R.id.btnNum5).performClick();
        v.findViewById(R.id.btnGHz).performClick();
        assertTrue(AppHost.waitFor(() -> stored("SP:CF") == 1_500_000_000L && swept().mCenterFreq == 1_500_000_000L, 5000));
        Object last = store.GetData("SYS:LAST_MEAS_DATA");
        assertTrue("the sweep goes on", AppHost.waitFor(() -> store.GetData("SYS:LAST_MEAS_DATA") != last, 3000));

        // then a span
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SP:SA:SPAN", 5_000_000L, true);
        assertTrue("span " + store.GetData("SP:SA:SPAN") + " shown " + label(R.id.tv_sp_common_param_value_5), AppHost.waitFor(() ->
                stored("SP:SA:SPAN") == 5_000_000L && "5 MHz".contentEquals(label(R.id.tv_sp_common_param_value_5)) && swept().mSpan == 5_000_000L, 5000));

        // swept -> channel power -> swept: the instrument sweeps the user's settings again
        pick(ItemType.CHANNEL_POWER);
        assertTrue(AppHost.waitFor(() -> AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.SP_CHENNEL_POWER
                && ((Map<?, ?>) store.GetData("SYS:LAST_MEAS_DATA")).containsKey("SP:CP:TRACE_DATA[0]"), 10000));
        pick(ItemType.SWEPT_SA);
        assertTrue("swept again: " + describe(), AppHost.waitFor(() -> {
            SweptAnalyzerResponse s = swept();
            return s != null && s.mRBW == 30_000L && s.mCenterFreq == 1_500_000_000L && s.mSpan == 5_000_000L
                    && "30 kHz".contentEquals(label(R.id.tv_sp_common_param_value_1)) && "5 MHz".contentEquals(label(R.id.tv_sp_common_param_value_5));
        }, 10000));

        // Swept -> SP IH (the measurement menu's debug entry) -> swept keeps the span
        FeatureCSA.DEBUG_DEV_MODE = true;
        click(MenuType.SP_MEAS_MODE, ItemType.SP_IH);
        assertTrue(AppHost.waitFor(() -> AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.SP_IH, 10000));
        // SP IH sweeps its own span and RBW (the default preset's), shown on its bar; its SPAN keypad applies a
        // span, and one above the instrument's range is refused (the keypad stays open, offering the maximum)
        assertTrue("in SP IH: " + describe(), AppHost.waitFor(() -> swept() != null && swept().mSpan == 20_000_000L && swept().mRBW == 100_000L
                && "20 MHz".contentEquals(label(R.id.tv_sp_common_param_value_5)) && "100 kHz".contentEquals(label(R.id.tv_sp_common_param_value_1)), 10000));
        DialogFragment span = AppHost.dialogOpenedBy(AppController_CSA.INSTANCE.mActivity, "SP IH span keypad", () -> click(MenuType.SPAN, ItemType.SPAN));
        span.getView().findViewById(R.id.btnNum2).performClick();
        span.getView().findViewById(R.id.btnMHz).performClick();
        assertTrue("SP IH span: " + describe(), AppHost.waitFor(() -> !span.isAdded() && stored("SP:IH:SPAN") == 2_000_000L && swept().mSpan == 2_000_000L, 10000));
        DialogFragment tooWide = AppHost.dialogOpenedBy(AppController_CSA.INSTANCE.mActivity, "SP IH span keypad", () -> click(MenuType.SPAN, ItemType.SPAN));
        TextView typed = tooWide.getView().findViewById(R.id.tvValue);
        tooWide.getView().findViewById(R.id.btnNum9).performClick();
        tooWide.getView().findViewById(R.id.btnNum9).performClick();
        tooWide.getView().findViewById(R.id.btnGHz).performClick();
        assertTrue("offered " + typed.getText(), AppHost.waitFor(() -> tooWide.isAdded()
                && Long.parseLong(typed.getText().toString().replace(",", "")) == stored("SP:IH:SPAN:MAX"), 5000));
        assertEquals(2_000_000L, stored("SP:IH:SPAN"));
        tooWide.getView().findViewById(R.id.btnCancel).performClick();
        click(MenuType.SP_MEAS_MODE, ItemType.SWEPT_SA);
        assertTrue("swept after SP IH: " + describe(), AppHost.waitFor(() -> {
            SweptAnalyzerResponse s = swept();
            return s != null && stored("SP:SA:SPAN") == 5_000_000L && s.mSpan == 5_000_000L && "5 MHz".contentEquals(label(R.id.tv_sp_common_param_value_5));
        }, 10000));

        // The NR5G SSB periodicity and TDD pattern, as XCAL Mobile's parameter Apply sets them, are stored and sent
        for (Object[] k : new Object[][]{{"SSB:TIME_INTERVAL", 1, "NR5G_SET_SSB_TIME_INTERVAL"}, {"FRAME:DL_SLOT", 7, "NR5G_SET_DL_SLOT"},
                {"FRAME:DL_SYMBOL", 6, "NR5G_SET_DL_SYMBOL"}, {"FRAME:UL_SLOT", 2, "NR5G_SET_UL_SLOT"}, {"FRAME:UL_SYMBOL", 4, "NR5G_SET_UL_SYMBOL"}}) {
            Action_F set = AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "NR5G:" + k[0], k[1], true);
            int cmd = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get((String) k[2]);
            assertTrue(k[0] + " stored and sent", AppHost.waitFor(() -> stored("NR5G:" + k[0]) == (int) k[1] && sentFrame(set, cmd), 5000));
        }
    }

    /** Whether this action, or one it links, handed a frame of this command to the socket. */
    private static boolean sentFrame(Action_F a, int cmd) {
        if (a.getData() instanceof byte[] && ((byte[]) a.getData()).length >= 16 && ByteOrderUtil.getInt((byte[]) a.getData(), 4) == cmd) return true;
        for (Action_F next : new ArrayList<>(a.getNextAction())) if (sentFrame(next, cmd)) return true;
        return false;
    }

    private long stored(String key) {
        return NumbersUtil.convertType(long.class, store.GetData(key));
    }

    private String describe() {
        SweptAnalyzerResponse s = swept();
        return s == null ? "none" : "cf " + s.mCenterFreq + " span " + s.mSpan + " rbw " + s.mRBW + " vbw " + s.mVBW + "; store rbw " + store.GetData("SP:SA:RBW")
                + " span " + store.GetData("SP:SA:SPAN") + "; shown " + label(R.id.tv_sp_common_param_value_1) + ", " + label(R.id.tv_sp_common_param_value_5);
    }

    /** The last swept result as the instrument sent it (the settings it swept with), or null. */
    private SweptAnalyzerResponse swept() {
        Map<?, ?> last = (Map<?, ?>) store.GetData("SYS:LAST_MEAS_DATA");
        if (last == null || !last.containsKey("SP:SA:TRACE_DATA[0]")) return null;
        SweptAnalyzerResponse s = new SweptAnalyzerResponse();
        s.decode((byte[]) last.get("RAW"), MessageReducer_F.HEADER_SIZE + 4);
        return s;
    }

    private static CharSequence label(int id) {
        TextView t = AppController_CSA.INSTANCE.mActivity.findViewById(id);
        return t == null ? "" : t.getText();
    }

    /** Opens the menu as its menu button does (null: the one shown) and presses the row, as the user does. */
    private static void click(MenuType menu, ItemType row) {
        if (menu != null) {
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:SET:TYPE:COMMAND", menu.name(), true);
            assertTrue(AppHost.waitFor(() -> AppController_CSA.INSTANCE.getCurrentMenuType() == menu, 5000));
        }
        AppHost.waitFor(() -> false, 1000); // the menu fragment shows the new menu's rows
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:ITEM:CLICK", row.toTitle(), true);
        AppHost.waitFor(() -> false, 500);
    }

    /** Picks a measurement as the mode menu does. */
    private static void pick(ItemType item) {
        AppController_CSA.INSTANCE.DoCurrentTechAndMeasTypeSetting(ValueParam.CreateInstance().setAppCotroller(AppController_CSA.INSTANCE).setValueType(item));
    }
}
