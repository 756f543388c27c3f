package com.alvivo.lib.contents.nr5g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.Nr5gDLULMultiViewResponse;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.contents.sa.SP_SWEPT_ANALYZER;
import com.alvivo.lib.contents.sa.ScreensSpectrumBase;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.map.google.EIRPMapFragment;
import com.alvivo.lib.map.google.EIRPMarkerManager;
import com.alvivo.lib.util.NumbersUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.ByteOrder;
import java.util.Map;

/** Job S4 (5G NR downlink): with the instrument plugged in (behind the licence, as the licence sets it), the tech and
 *  measurement items load the constellation, error vector, multi-view and EIRP screens, which show what the instrument
 *  stand-in measures of its cell (PCI 1 on the preset's SSB); the SINR follows the attenuation set. */
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ScreensDemodTest extends ScreensSpectrumBase {

    @Test
    public void nrScreensShowTheInstrumentsCell() throws java.io.IOException {
        start(SP_SWEPT_ANALYZER.class);
        AppHost.connectInstrumentOverUsb();
        AppHost.licenseOnceIdentified();
        AppController_CSA.INSTANCE.SendMeasMsgControlEvent(null, true);
        pick(ItemType.NR5G_MENU_MODE);
        pick(ItemType.NR5G_CONSTELLATION);
        assertTrue(AppHost.waitFor(() -> content() instanceof NR5G_DL_CONSTELLATION && "1".equals(text(R.id.sub_info_cell_information_physical_cell_id)), 30000));
        float sinr = Float.parseFloat(text(R.id.sub_info_power_information_sinr0));
        // 20 dB more attenuation: the noise the receiver adds rises by 20 dB over the cell's resource elements
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "NR5G:ATTEN", 30f, true);
        assertTrue("SINR " + sinr + " then " + text(R.id.sub_info_power_information_sinr0), AppHost.waitFor(() ->
                Math.abs(Float.parseFloat(text(R.id.sub_info_power_information_sinr0)) - (sinr - 20)) < 0.5f, 20000));

        pick(ItemType.NR5G_ERROR_VECTOR);
        assertTrue(AppHost.waitFor(() -> content() instanceof NR5G_DL_ERROR_VECTOR
                && text(R.id.dl_demoduation_error_vector_spectrum_evm_value).matches("\\d+\\.\\d\\d %"), 20000));
        // the cell's reference signal: -20 dBm over its 333 sub-carriers of 30 kHz
        pick(ItemType.NR5G_MULTI_VIEW);
        assertTrue(AppHost.waitFor(() -> content() instanceof NR5G_DL_UL_MULTIVIEW
                && text(R.id.multi_view_pvt_rsrp_value).matches("-45\\.2\\d* dBm"), 30000));
        // The DL and UL channel power over the IBW of the NR5G profile (FR1 100 MHz: 98.28 MHz)
        for (int power : new int[]{R.id.dl_channel_power_value, R.id.ul_channel_power_value}) {
            assertTrue(text(power), AppHost.waitFor(() -> text(power).matches("-\\d+\\.\\d\\d dBm/98\\.28 MHz"), 10000));
        }
        // Its bar shows the RBW, VBW and span it measures with; with no profile picked, a centre 30 MHz up
        // takes the IBW window along (no range toast)
        for (int bar : new int[]{R.id.tv_sp_common_param_value_1, R.id.tv_sp_common_param_value_2, R.id.tv_sp_common_param_value_5}) {
            assertTrue(text(bar), text(bar).matches("\\d+(\\.\\d+)? [kMG]?Hz"));
        }
        int toasts = ShadowToast.shownToastCount();
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "NR5G:CF", 1030000000L, true);
        assertTrue("IBW at " + (Object) store.GetData("NR5G:MTV:IBW_FREQUENCY"), AppHost.waitFor(() ->
                (long) NumbersUtil.convertType(long.class, store.GetData("NR5G:MTV:IBW_FREQUENCY")) == 1030000000L, 10000));
        assertEquals("no range toast", toasts, ShadowToast.shownToastCount());
        // 2.6 GHz further up, SF/EF follow the centre: a new result sums the same bins (the carrier at the centre)
        float dl = Float.parseFloat(text(R.id.dl_channel_power_value).split(" ")[0]);
        Object last = store.GetData("SYS:LAST_MEAS_DATA");
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "NR5G:CF", 3630000000L, true);
        assertTrue("DL Ch. Power " + dl + " before the move", AppHost.waitFor(() -> {
            Object power = store.GetData("SYS:LAST_MEAS_DATA") == last ? null : ((Map<?, ?>) store.GetData("SYS:LAST_MEAS_DATA")).get("NR5G:MTV:DL_CH_PWR");
            return power != null && Math.abs((Float) power - dl) < 0.05f && text(R.id.dl_channel_power_value).equals(String.format("%.2f dBm/98.28 MHz", power));
        }, 30000));

        // The EIRP screen, as the measurement menu picks it, runs its map's ready code (a blank map stands in
        // for Google's): the marker manager gets the map; the cell's RSSI shows on its first beam.
        pick(ItemType.NR5G_EIRP);
        assertTrue("screen " + content(), AppHost.waitFor(() -> content() instanceof NR5G_DL_EIRP && content().isResumed(), 10000));
        assertTrue("EIRP map ready", AppHost.waitFor(() -> EIRPMarkerManager.getInstance().isReady(), 10000));
        assertTrue(text(R.id.tvRssiValue0), AppHost.waitFor(() -> "-20.00".equals(text(R.id.tvRssiValue0)), 30000));
        // The pattern setting, as the screen's setting button opens it on the default grid; the user sends the app to
        // the background and returns to it: the setting shows its grid again
        Double[][] z = new Double[11][11];
        for (Double[] row : z) java.util.Arrays.fill(row, 20d);
        Map<String, Object> grid = new java.util.HashMap<>(Map.of("X_COUNT", 11, "Y_COUNT", 11, "X_INTERVAL", 1d, "Y_INTERVAL", 1d, "Z_ARRAY", z));
        android.app.DialogFragment setting = AppHost.dialogOpenedBy(activity.get(), "pattern setting",
                () -> AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:NR5G_EIRP:PATTERN_GRAPH_SETTING", grid, true));
        activity.pause().stop().restart().start().resume();
        AppHost.waitFor(() -> false, 500);
        assertTrue(setting.isResumed());
        assertEquals("11", ((android.widget.EditText) setting.getView().findViewById(com.alvivo.R.id.et_x_count)).getText().toString());
        setting.dismiss();
        // The pattern manager over a file whose middle line is unreadable lists both saved patterns; deleting the newer
        // one rewrites the file with the older one still in it.
        java.io.File patterns = new java.io.File(com.alvivo.features.FeatureCSA.N_DEBUG_PATH, "EIRP_PATTERN_SETTING");
        patterns.getParentFile().mkdirs();
        String cells = ",3,3,1.00,1.00" + String.join("", java.util.Collections.nCopies(9, ",20.00")) + ",\n";
        java.nio.file.Files.write(patterns.toPath(), ("2024-01-02 10:00:00,newer" + cells + "2024-01-02 09:00:00,bad,x" + cells.substring(2)
                + "2024-01-01 10:00:00,older" + cells).getBytes());
        android.app.DialogFragment manager = AppHost.dialogOpenedBy(activity.get(), "pattern manager",
                () -> AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:NR5G_EIRP:PATTERN_GRAPH_SETTING_MANAGER", null, true));
        RecyclerView patternList = manager.getView().findViewById(com.alvivo.R.id.rv_pattern_data_list);
        assertEquals(2, patternList.getAdapter().getItemCount());
        patternList.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        patternList.layout(0, 0, 1000, 2000);
        patternList.getChildAt(0).findViewById(com.alvivo.R.id.cb_sys_state_load_item_edit).performClick();
        manager.getView().findViewById(com.alvivo.R.id.btn_delete).performClick();
        String kept = new String(java.nio.file.Files.readAllBytes(patterns.toPath()));
        assertTrue(kept, kept.startsWith("2024-01-01 10:00:00,older,") && !kept.contains("newer"));
        manager.dismiss();

        // Zoom In brings the EIRP map one level closer.
        EIRPMapFragment map = (EIRPMapFragment) activity.get().getFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EIRPMapFragment).findFirst().orElse(null);
        float zoom = map.getmZoomLevel();
        content().getView().findViewById(R.id.btnZoomIn).performClick();
        assertEquals(zoom + 1, map.getmZoomLevel(), 0f);

        // The user sets 3 measurements (within the count's range) and confirms: the table holds the main beam row and
        // 3 measurement rows. Four presses of Measure fill them, the selection staying on the last row.
        ShadowDialog.reset();
        store.updateStoreData("NR5G:EIRP:MEAS:COUNT:MIN", 1);
        store.updateStoreData("NR5G:EIRP:MEAS:COUNT:MAX", 20);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "NR5G:EIRP:MEAS:COUNT", 3, true);
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        ShadowDialog.getLatestDialog().findViewById(com.alvivo.R.id.btnOk).performClick();
        RecyclerView table = content().getView().findViewById(R.id.rvEripResultTable);
        assertTrue(AppHost.waitFor(() -> table.getAdapter().getItemCount() == 4, 5000));
        android.view.View measure = content().getView().findViewById(R.id.btnMeasure);
        for (int i = 0; i < 4; i++) {
            assertTrue(AppHost.waitFor(measure::isEnabled, 10000));
            measure.performClick();
        }
        assertEquals(3, ((ResultEIRP_CustomAdapter) table.getAdapter()).getSelIdx());
    }

    @Test
    public void multiViewEncodeIsReadBackByDecode() {
        Nr5gDLULMultiViewResponse sent = new Nr5gDLULMultiViewResponse();
        sent.mPvtDataSize = 0;
        sent.ssbLocation.ssbFrequency = 3_500_000_000L;
        sent.mDlChPwr = -20f;
        sent.mPCI = 1;
        byte[] bytes = sent.encode(ByteOrder.BIG_ENDIAN);
        Nr5gDLULMultiViewResponse read = new Nr5gDLULMultiViewResponse();
        assertEquals(bytes.length, read.decode(bytes, 0));
        assertEquals(3_500_000_000L, read.ssbLocation.ssbFrequency);
        assertEquals(-20f, read.mDlChPwr, 0f);
        assertEquals(1, read.mPCI);
    }

    private String text(int id) {
        TextView t = content() == null ? null : find(content().getView(), id);
        return t == null ? "" : String.valueOf(t.getText());
    }
}
