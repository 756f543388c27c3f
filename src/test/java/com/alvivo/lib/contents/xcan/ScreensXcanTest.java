package com.alvivo.lib.contents.xcan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.SYSDevReducer_F;
import com.alvivo.csa_v1.protocol.XcanProtocolManager;
import com.alvivo.csa_v1.service.xcan_test.XcanTestService;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.contents.sa.ScreensSpectrumBase;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.graph.GraphContainer;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.graph.model.DataSeries;
import com.alvivo.lib.util.NumbersUtil;
import com.example.libprotocolmsg.xcan.MeasResultResponseMsg;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;


/** Job S10: once the XCAN instrument (its stand-in over TCP 2025) is connected, the app opens the VSWR screen, whose
 *  graph shows the trace the instrument measured; the DTF screen picked from the mode menus does the same; the signal
 *  generator screen, titled by name, shows its defaults and takes an SG setting; the GPS info dialog shows the phone's
 *  location fix. Job D14: a manual test run from the
 *  menus ends in the result dialog, which shows its result's tab and a word on each label and button. */
public class ScreensXcanTest extends ScreensSpectrumBase {

    private static float[] shown(GraphContainer graph) {
        DataSeries series = graph.getDataSeries(0);
        return series == null || series.mXYDatas == null ? null : series.mXYDatas.myValues;
    }

    @Test
    public void vswrAndDtfScreensShowInstrumentTraces() throws Exception {
        AppHost.startXcanStandIn();
        activity = AppHost.launch();
        store = AppController_CSA.INSTANCE.GetDataStore();
        assertTrue(AppHost.waitFor(() -> SYSDevReducer_F.GetDevConnector(SYSDevReducer_F.DevConnectors.WIFI_AP) != null
                && store.IsStoredData("XCAN:CONNECT_SSID"), 15000));
        assertTrue(AppHost.waitFor(() -> XcanProtocolManager.INSTANCE.connectToHotspotDevice("127.0.0.1"), 15000));

        // With no IXA linked, the connection switches the app to XCAN VSWR.
        assertTrue("screen " + content(), AppHost.waitFor(() -> content() instanceof VSWR && content().isResumed(), 20000));
        assertEquals(TechType.XCAN_SETUP, store.GetData("TECH_TYPE"));
        assertEquals(MeasurementType.VSWR, store.GetData("MEAS_TYPE"));
        GraphContainer graph = content().getView().findViewById(R.id.spectrum_graph);
        assertTrue(AppHost.waitFor(() -> {
            MeasResultResponseMsg m = store.GetData("XCAN:RECV_MSG_DATA:MEAS_RESULT_VSWR");
            float[] y = shown(graph);
            return m != null && m.getMeasType() == 1 && y != null && y.length >= m.getTraceDataPoint() && y[0] == m.getTraceDataArray()[0];
        }, 20000));
        MeasResultResponseMsg vswr = store.GetData("XCAN:RECV_MSG_DATA:MEAS_RESULT_VSWR");
        assertTrue(vswr.getTraceDataPoint() > 0);
        assertArrayEquals(vswr.getTraceDataArray(), java.util.Arrays.copyOf(shown(graph), vswr.getTraceDataPoint()), 1e-4f);
        // The sweep asked of the instrument is a real window (start below stop).
        long sf = NumbersUtil.convertType(long.class, store.GetData("XCAN:SF")), ef = NumbersUtil.convertType(long.class, store.GetData("XCAN:EF"));
        assertTrue(sf + " .. " + ef, 0 < sf && sf < ef);
        TextView type = content().getView().findViewById(R.id.tv_sp_common_param_value_1);
        assertTrue(AppHost.waitFor(() -> "VSWR".equals(String.valueOf(type.getText())), 5000));

        // The GPS info dialog shows the phone's position under XCAN: a location fix (Android's location
        // manager, as the phone gets one) fills GPS:DATA and the dialog's latitude and longitude.
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:SYSTEM:GPS:INFO:SHOW", null, true);
        assertTrue(AppHost.waitFor(() -> dialog("SystemGPSInfoDialogFragment") != null, 5000));
        DialogFragment gps = dialog("SystemGPSInfoDialogFragment");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(37.5665);
        fix.setLongitude(126.978);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        TextView lat = gps.getView().findViewById(com.alvivo.R.id.tvLatitude), lon = gps.getView().findViewById(com.alvivo.R.id.tvLongitude);
        assertTrue(lat.getText() + ", " + lon.getText(), AppHost.waitFor(() -> lat.getText().toString().startsWith("37.5665")
                && lon.getText().toString().startsWith("126.978"), 5000));
        assertEquals(37.5665, ((java.util.List<?>) store.GetData("GPS:DATA")).get(0));
        gps.dismiss();

        // DTF, as the mode menus pick it: the XCAN mode item, then the DTF item.
        pick(ItemType.XCAN_MENU_MODE);
        pick(ItemType.DTF);
        assertTrue("screen " + content(), AppHost.waitFor(() -> content() instanceof DTF && content().isResumed(), 10000));
        assertEquals(MeasurementType.DTF, store.GetData("MEAS_TYPE"));
        GraphContainer dtfGraph = content().getView().findViewById(R.id.spectrum_graph);
        assertTrue(AppHost.waitFor(() -> {
            MeasResultResponseMsg m = store.GetData("XCAN:RECV_MSG_DATA:MEAS_RESULT_DTF");
            float[] y = shown(dtfGraph);
            return m != null && m.getMeasType() == 1 && y != null && y.length >= m.getTraceDataPoint() && y[0] == m.getTraceDataArray()[0];
        }, 20000));
        MeasResultResponseMsg dtf = store.GetData("XCAN:RECV_MSG_DATA:MEAS_RESULT_DTF");
        assertArrayEquals(dtf.getTraceDataArray(), java.util.Arrays.copyOf(shown(dtfGraph), dtf.getTraceDataPoint()), 1e-4f);

        // Signal generator, as the mode menus pick it: its screen shows the default CF and amplitude,
        // and RF switched on through the action bus reaches the store and the screen's switch.
        pick(ItemType.XCAN_MENU_MODE);
        pick(ItemType.SG);
        assertTrue("screen " + content(), AppHost.waitFor(() -> content() instanceof SIGNAL_GENERATOR && content().isResumed(), 10000));
        assertEquals(MeasurementType.SIGNAL_GENERATOR, store.GetData("MEAS_TYPE"));
        TextView title = activity.get().findViewById(com.alvivo.R.id.title_meas_text);
        assertTrue(String.valueOf(title.getText()), AppHost.waitFor(() -> "Signal Generator".equals(String.valueOf(title.getText())), 5000));
        TextView freq = content().getView().findViewById(R.id.tvFrequency), amp = content().getView().findViewById(R.id.tvAmplitude);
        Switch rf = content().getView().findViewById(R.id.swRF);
        String cf = ParameterDefineSettingCSA.getHzStringEx(1_500_000_000L, false).split(" ")[0];
        assertTrue(AppHost.waitFor(() -> cf.equals(String.valueOf(freq.getText())) && "-10.00".equals(String.valueOf(amp.getText())) && !rf.isChecked(), 10000));
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "XCAN:SG:RF", 1, true);
        assertTrue(AppHost.waitFor(rf::isChecked, 10000));
        assertEquals(1, NumbersUtil.convertType(int.class, store.GetData("XCAN:SG:RF")).intValue());

        // Manual test, as the menus run it: Start Test, a band preset, the menu's record icon (its screen capture waits
        // for a GL frame, which a thread hands it here), then the stop icon opens the result dialog with its words.
        Thread gl = AppHost.standInForGlFrames();
        click(MenuType.XCAN_TEST_N_REPORT, ItemType.XCAN_TEST_N_REPORT_START);
        assertTrue(AppHost.waitFor(() -> dialog("SystemFreqBandXcanDialogFragment") != null, 5000));
        dialog("SystemFreqBandXcanDialogFragment").getView().findViewById(com.alvivo.R.id.btnNR5G_LGU).performClick();
        android.view.View menu = activity.get().getFragmentManager().findFragmentByTag("Menu").getView();
        assertTrue(AppHost.waitFor(() -> menu.findViewById(com.alvivo.R.id.imgSubIcon).isShown(), 5000));
        menu.findViewById(com.alvivo.R.id.imgSubIcon).performClick();
        assertTrue(AppHost.waitFor(() -> XcanTestService.INSTANCE.getMeasResultVOList().size() == 1 && !XcanTestService.INSTANCE.isProcessing(), 40000));
        menu.findViewById(com.alvivo.R.id.menu_back).performClick();
        assertTrue(AppHost.waitFor(() -> dialog("XcanTestResultFragment") != null && dialog("XcanTestResultFragment").getDialog().isShowing(), 5000));
        gl.interrupt();
        java.util.List<String> words = words(dialog("XcanTestResultFragment").getView());
        assertTrue(words.toString(), words.contains("VSWR #1") && words.contains("Done") && !words.contains(""));
    }

    private DialogFragment dialog(String name) {
        for (android.app.Fragment f : activity.get().getFragmentManager().getFragments())
            if (f instanceof DialogFragment && f.getClass().getSimpleName().equals(name) && f.getView() != null) return (DialogFragment) f;
        return null;
    }

    private static java.util.List<String> words(android.view.View v) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (v.getVisibility() != android.view.View.VISIBLE) return out;
        if (v instanceof TextView && !(v instanceof android.widget.EditText)) out.add(((TextView) v).getText().toString().trim());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(words(((ViewGroup) v).getChildAt(i)));
        return out;
    }
}
