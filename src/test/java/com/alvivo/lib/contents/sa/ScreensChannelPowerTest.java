package com.alvivo.lib.contents.sa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.dialog.DialogType;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;

import org.junit.Test;

import java.util.Map;

/** Job S2 as the running app joins it: channel power chosen by menu item, data by MEAS_DATA_SET; then ACLR, SEM, SE, HD,
 *  UNF and OBW measured by the instrument stand-in from the default preset's setup, and OBW's time gate view. */
public class ScreensChannelPowerTest extends ScreensSpectrumBase {
    @Test
    public void channelPowerItemShowsMeasuredDensity() {
        start(SP_SWEPT_ANALYZER.class);
        pick(ItemType.CHANNEL_POWER);
        assertTrue(AppHost.waitFor(() -> content() instanceof SP_CHENNEL_POWER && content().isResumed(), 5000));
        // Blanking a trace (trace menu) switches its markers off; trace 2 holds none, which is no error.
        java.io.ByteArrayOutputStream err = new java.io.ByteArrayOutputStream();
        java.io.PrintStream stderr = System.err;
        System.setErr(new java.io.PrintStream(new java.io.OutputStream() {
            @Override
            public void write(int b) {
                stderr.write(b);
                err.write(b);
            }
        }, true));
        try {
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SP:CP:TRACE_TYPE[1]", 2, true);
            AppHost.waitFor(() -> false, 1000);
        } finally {
            System.setErr(stderr);
        }
        assertFalse(err.toString().contains("NoSuchElementException"));
        // The measurement change restores the centre frequency kept before it: on a first run, the default preset's.
        assertEquals(1000000000L, (long) NumbersUtil.convertType(long.class, store.GetData("SP:CF")));
        Map<String, Object> data = trace("SP:CP:", 500);
        data.put("SP:CP:CP_POWER[0]", -20.0f);
        data.put("SP:CP:PWR_SP_DENSITY[0]", -86.99f);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UPDATE_VIEW, "SP:CP:MEAS_DATA_SET", data, true);
        TextView psd = content().getView().findViewById(R.id.psd_value);
        assertTrue(AppHost.waitFor(() -> "-86.99 dBm/Hz".equals(String.valueOf(psd.getText())), 5000));
        // The power is given per the integration bandwidth of the default preset.
        TextView power = content().getView().findViewById(R.id.channel_power_value);
        assertEquals("-20.00 dBm/10.000 MHz", String.valueOf(power.getText()));
        // The menu's second row is the IBW frequency, named apart from the integration bandwidth above it.
        assertEquals("IBW Frequency", ItemType.IBW_FREQUENCY.toTitle());

        // Behind the licence (set as the licence would set it), the instrument stand-in measures each setup of the
        // default preset: ACLR's offsets, SEM's domains, SE's first range and HD's harmonics show their rows.
        // the phone offline (its network not validated): the app's own licence branch runs to its licence dialog
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) activity.get().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        org.robolectric.Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), org.robolectric.shadows.ShadowNetworkCapabilities.newInstance());
        AppHost.connectInstrumentOverUsb();
        android.app.DialogFragment[] licence = new android.app.DialogFragment[1];
        assertTrue("licence dialog", AppHost.waitFor(() -> (licence[0] = (android.app.DialogFragment) activity.get().getFragmentManager()
                .findFragmentByTag(DialogType.DIALOG_SYSTEM_LICENSE.toTitle())) != null && licence[0].getDialog() != null, 30000));
        licence[0].getDialog().findViewById(com.alvivo.R.id.btnExit).performClick();
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SYS:LICENSE:CHECK:OK", 1, true);
        AppController_CSA.INSTANCE.SendMeasMsgControlEvent(null, true);
        pick(ItemType.ACLR);
        // -20 dBm carrier over thermal noise: -76 dBm in each 9.015 MHz offset, 10 and 20 MHz away
        assertShows(SP_ACLR.class, R.id.spectrum_aclr_lower_dbm_row_1, "-76.00");
        assertEquals("10.00 MHz", text(R.id.spectrum_aclr_offset_freq_row_1));
        assertEquals("20.00 MHz", text(R.id.spectrum_aclr_offset_freq_row_2));
        pick(ItemType.SEM);
        assertShows(SP_SEM.class, R.id.lte_spectrum_sem_stop_freq_row_1, "5.05 MHz");
        assertTrue(AppHost.waitFor(() -> text(R.id.lte_spectrum_sem_lower_limit_row_1).matches("-?\\d+\\.\\d\\d")
                && "30.1 MHz".equals(text(R.id.tv_sp_common_param_value_5)), 10000));
        pick(ItemType.SE);
        assertShows(SP_SE.class, R.id.tv_se_range_result, "P");
        assertTrue(text(R.id.tv_se_range_peak).endsWith("dBm"));
        // The range's peak follows its start, stop and RBW: the carrier's top in 1 MHz, then a range above it
        // holds only noise, 10 dB lower at a tenth of the RBW.
        seRange(990_000_000L, 1_010_000_000L, 1_000_000L);
        assertShows(SP_SE.class, R.id.tv_se_range_peak, "-30.00 dBm");
        // The range above it typed in the keypads its Range Setup rows open, which then show it.
        typeGHz(ItemType.SE_RANGE_STOP_FREQ, "2.1 GHz", com.alvivo.R.id.btnNum2, com.alvivo.R.id.btnDot, com.alvivo.R.id.btnNum1);
        typeGHz(ItemType.SE_RANGE_START_FREQ, "2 GHz", com.alvivo.R.id.btnNum2);
        // A stop beyond the instrument (99 GHz) is not taken: as for a centre, the keypad shows the stop's
        // maximum (7.5 GHz) and stays open, and the range keeps its stop; the user cancels.
        android.app.DialogFragment over = keypadGHz(ItemType.SE_RANGE_STOP_FREQ, com.alvivo.R.id.btnNum9, com.alvivo.R.id.btnNum9);
        TextView typed = over.getView().findViewById(com.alvivo.R.id.tvValue);
        assertTrue("keypad shows " + typed.getText(), AppHost.waitFor(() -> "7500000000".equals(String.valueOf(typed.getText()).replace(",", "")), 5000));
        assertTrue("keypad stays open", over.isAdded());
        assertEquals(2_100_000_000L, (long) NumbersUtil.convertType(long.class, store.GetData("SP:SE:RANGE:STOP_FREQ[0]")));
        assertEquals("2.1 GHz", String.valueOf(menuRow(ItemType.SE_RANGE_STOP_FREQ).getText()));
        over.getView().findViewById(com.alvivo.R.id.btnCancel).performClick();
        assertTrue("noise " + text(R.id.tv_se_range_peak), AppHost.waitFor(() -> text(R.id.tv_se_range_peak).matches("-[6-9]\\d\\.\\d\\d dBm"), 15000));
        float noise = Float.parseFloat(text(R.id.tv_se_range_peak).replace(" dBm", ""));
        seRange(2_000_000_000L, 2_100_000_000L, 100_000L);
        assertShows(SP_SE.class, R.id.tv_se_range_peak, String.format("%.2f dBm", noise - 10));
        // The second range (1-3.36 GHz, the carrier's upper half at its start) picked by its row during the
        // continuous sweep: its row shows the carrier's peak and the sweep goes on over it, result after result.
        content().getView().findViewById(R.id.content_se_table_item_1).performClick();
        TextView peak2 = find(content().getView().findViewById(R.id.content_se_table_item_1), R.id.tv_se_range_peak);
        boolean shown = AppHost.waitFor(() -> String.valueOf(peak2.getText()).matches("-[2-4]\\d\\.\\d\\d dBm"), 15000);
        assertTrue("range 2 peak " + peak2.getText(), shown);
        Object[] last = {store.GetData("SYS:LAST_MEAS_DATA")};
        int[] sweeps = {0};
        boolean goesOn = AppHost.waitFor(() -> {
            Object result = store.GetData("SYS:LAST_MEAS_DATA");
            if (result != last[0] && result instanceof Map && NumbersUtil.convertType(float.class,
                    ((Map<?, ?>) result).get("SP:SE:RANGE:RESULT:POWER[0][0]")) > -50f) sweeps[0]++;
            last[0] = result;
            return sweeps[0] >= 3;
        }, 15000);
        assertTrue("sweeps over range 2 after its first: " + sweeps[0], goesOn);
        pick(ItemType.HD);
        assertShows(SP_HD.class, R.id.tv_content_sa_hd_table_item_freq, "1 GHz");
        // UNF: the -20 dBm carrier with its skirts and the noise over the span, its peak in one RBW, and one wide-band
        // spur where it tops the noise floor by the spur threshold; more attenuation raises the noise floor, the spur narrows.
        pick(ItemType.UNF);
        assertScreenShows(SP_UNF.class, R.id.tv_sa_uplink_noise_floor_total_power, "-19\\.94 dBm");
        assertEquals("-40.00 dBm", text(R.id.tv_sa_uplink_noise_floor_peak_power));
        // Its parameter bar shows the RBW and VBW it measures with (the instrument's default sweep).
        assertTrue("UNF bar " + text(R.id.tv_sp_common_param_value_1) + "|" + text(R.id.tv_sp_common_param_value_2), AppHost.waitFor(() ->
                "100 kHz|100 kHz".equals(text(R.id.tv_sp_common_param_value_1) + "|" + text(R.id.tv_sp_common_param_value_2)), 5000));
        String bw = text(R.id.tv_content_sa_unf_table_item_bw);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SP:ATTEN", 30f, true);
        assertTrue("UNF spur " + bw, AppHost.waitFor(() -> bw.endsWith(" MHz") && text(R.id.tv_content_sa_unf_table_item_bw).endsWith(" MHz")
                && !bw.equals(text(R.id.tv_content_sa_unf_table_item_bw)), 15000));
        // The peak threshold set below the -40 dBm peak (its menu row's key) reaches the instrument: the result fails.
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SP:UNF:THRESHOLD:PEAK", -50f, true);
        assertTrue(AppHost.waitFor(() -> "FAIL".equals(text(R.id.tv_sa_uplink_noise_floor_result)), 15000));
        pick(ItemType.OCCUPIED_BW);
        assertShows(SP_OBW.class, R.id.xdb_value, "-26.00 dB");
        // The time gate and its view switched on (the time gate menu's rows): the stand-in sends OBW's gate view, the
        // carrier's level at the centre in one RBW (100 kHz of its 10 MHz: -40 dBm); a 1 MHz RBW takes in ten times more.
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SP:GATE:STATE", 1, true);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SP:GATE:VIEW:STATE", 1, true);
        assertTrue("gate view " + gateLevel(), AppHost.waitFor(() -> gateLevel() == -40, 15000));
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SP:OBW:RBW", 1_000_000L, true);
        assertTrue("gate view " + gateLevel(), AppHost.waitFor(() -> gateLevel() == -30, 15000));
    }

    /** The first point of the gate view the screen shows, in whole dBm (Integer.MIN_VALUE: none yet). */
    private int gateLevel() {
        Object trace = ((Map<?, ?>) store.GetData("SYS:LAST_GATE_MEAS_DATA", new java.util.HashMap<>())).get("SP:OBW:GATE:TRACE_DATA[0]");
        return trace instanceof float[] ? Math.round(((float[]) trace)[0]) : Integer.MIN_VALUE;
    }

    /** The selected SE range's stop, start and RBW, as the user sets them. */
    private static void seRange(long start, long stop, long rbw) {
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SP:SE:RANGE:STOP_FREQ[0]", stop, true);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SP:SE:RANGE:START_FREQ[0]", start, true);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SP:SE:RANGE:RBW[0]", rbw, true);
    }

    /** Types GHz in the keypad its Range Setup row opens, as the user presses them; the row then shows the value. */
    private void typeGHz(ItemType row, String shown, int... keys) {
        keypadGHz(row, keys);
        assertTrue(row + " row", AppHost.waitFor(() -> menuRow(row) != null && shown.equals(String.valueOf(menuRow(row).getText())), 5000));
    }

    /** Presses the keys, then GHz, in the keypad its Range Setup row opens, as the user does; returns the keypad. */
    private android.app.DialogFragment keypadGHz(ItemType row, int... keys) {
        android.app.DialogFragment d = AppHost.dialogOpenedBy(activity.get(), row.name(), () -> click(MenuType.SP_SE_RANGE_SETUP, row));
        for (int key : keys) d.getView().findViewById(key).performClick();
        d.getView().findViewById(com.alvivo.R.id.btnGHz).performClick();
        return d;
    }

    private TextView menuRow(ItemType row) {
        return (TextView) activity.get().findViewById(com.alvivo.R.id.rvMenu).findViewWithTag(row);
    }

    private String text(int id) {
        TextView t = find(content().getView(), id);
        return t == null ? "" : String.valueOf(t.getText());
    }

    private void assertShows(Class<?> screen, int id, String shown) {
        assertTrue(screen.getSimpleName() + " shows " + text(id), AppHost.waitFor(() -> screen.isInstance(content())
                && content().getView() != null && shown.equals(text(id)), 15000));
    }
}
