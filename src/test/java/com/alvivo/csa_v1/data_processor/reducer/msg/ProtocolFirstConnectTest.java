package com.alvivo.csa_v1.data_processor.reducer.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.alvivo.AppHost;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.MainActivity;
import com.alvivo.lib.dialog.DialogType;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.util.NumbersUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Map;

/**
 * Jobs P3, P5 and P7 from a user's start: the app restores a saved user setting that holds no span limits, then an
 * instrument whose serial the app has not saved is plugged in, the phone offline. The licence is refused and the app takes its own
 * branch (app type saved, preset, licence dialog). Behind the licence (set here as the licence would set it), a swept
 * measurement gets results the instrument computes from the setup sent, which follow the RBW and the span the user
 * changes, while keep-alives are answered during a long sweep.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProtocolFirstConnectTest {
    private Store_F store;
    private MainActivity activity;

    @Test
    public void firstConnectRunsLicenceBranchAndMeasuresFromTheSentSetup() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("userSetting", 0).edit().putString("userSetting",
                "#MEAS_TYPE\r\nTECH_TYPE SA_SETUP\r\nMEAS_TYPE SP_SWEPT_ANALYZER\r\n#PARM\r\nSP:CF 1000000000\r\n\r\n#COMPLETED").commit();
        activity = AppHost.launch().get();
        store = AppController_CSA.INSTANCE.GetDataStore();
        View splash = activity.findViewById(R.id.slash_frame);
        assertTrue("first screen", AppHost.waitFor(() -> AppController_CSA.INSTANCE.IsInitCompleted() && splash.getVisibility() == View.GONE, 30000));
        // the phone offline (its network not validated): the licence server cannot be asked
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        org.robolectric.Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), org.robolectric.shadows.ShadowNetworkCapabilities.newInstance());
        AppHost.connectInstrumentOverUsb();

        // first connect: licence refused, the app's own branch runs to the licence dialog
        DialogFragment[] licence = new DialogFragment[1];
        assertTrue("licence dialog after the first connect", AppHost.waitFor(() -> {
            licence[0] = (DialogFragment) activity.getFragmentManager().findFragmentByTag(DialogType.DIALOG_SYSTEM_LICENSE.toTitle());
            return licence[0] != null && licence[0].getDialog() != null && licence[0].getDialog().isShowing();
        }, 30000));
        assertNotEquals(1, (int) NumbersUtil.convertType(int.class, store.GetData("SYS:LICENSE:CHECK:OK", 0)));
        assertEquals("INNO", app.getSharedPreferences("appType", 0).getString("ixa_1x_appType", null));
        assertFalse("no licence key saved", app.getSharedPreferences("licenseKey", 0).contains("ixa_1x_license_key"));
        assertEquals(Boolean.TRUE, store.GetData("SYS:PRESET_END", false));
        licence[0].getDialog().findViewById(R.id.btnExit).performClick();

        // behind the licence: the mode setup and a continuous swept measurement
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SYS:LICENSE:CHECK:OK", 1, true);
        AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(null);
        AppController_CSA.INSTANCE.SendMeasMsgControlEvent(null, true);
        // 10 MHz carrier of -20 dBm: -40 dBm in 100 kHz; sweep 2.5 span / RBW^2 = 5 ms
        assertSweep(20_000_000L, 100_000L, "5.00 ms", 3000);

        int[] keepAlive = {0};
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SP:SA:RBW", 3_000L, true);
        // 5.56 s sweep: keep-alives are answered meanwhile
        assertTrue(AppHost.waitFor(() -> {
            keepAlive[0] = Math.max(keepAlive[0], NumbersUtil.convertType(int.class, store.GetData("SYS:KEEP_ALIVE_COUNT", 0)));
            return "5.56 s".contentEquals(label(R.id.tv_sp_common_param_value_6));
        }, 30000));
        assertSweep(20_000_000L, 3_000L, "5.56 s", 1000);
        assertTrue("keep-alive count " + keepAlive[0], keepAlive[0] <= 1);

        // the span changes after the restored setting, and the instrument sweeps it
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SP:SA:SPAN", 5_000_000L, true);
        assertTrue(AppHost.waitFor(() -> "5 MHz".contentEquals(label(R.id.tv_sp_common_param_value_5)), 5000));
        // with RBW on auto the app sends the RBW it picks for the span; the results follow what was sent, once the
        // 5.56 s sweep under way ends (a loaded machine may take twice that)
        assertSweep(5_000_000L, 0, null, 30000);
        assertTrue(AppController_CSA.INSTANCE.IsConnected());
    }

    private CharSequence label(int id) {
        TextView t = activity.findViewById(id);
        return t == null ? "" : t.getText();
    }

    /** The last swept result: span as sent, the carrier's level in the RBW sent (0: the stored one), its sweep time kept and shown. */
    private void assertSweep(long span, long sentRbw, String sweepLabel, long timeoutMs) {
        assertTrue("swept result for span " + span + " RBW " + store.GetData("SP:SA:RBW") + ": " + label(R.id.tv_sp_common_param_value_6), AppHost.waitFor(() -> {
            long rbw = sentRbw > 0 ? sentRbw : NumbersUtil.convertType(long.class, store.GetData("SP:SA:RBW"));
            double level = -20 - 10 * Math.log10(10e6 / rbw);
            double sweepMs = 1000 * Math.max(0.001, Math.min(10, 2.5 * span / ((double) rbw * rbw)));
            Map<?, ?> last = (Map<?, ?>) store.GetData("SYS:LAST_MEAS_DATA");
            float[] trace = last == null ? null : (float[]) last.get("SP:SA:TRACE_DATA[0]");
            if (trace == null || trace.length != 2002) return false;
            float max = -999;
            for (float v : trace) max = Math.max(max, v);
            return Math.abs(max - level) < 0.5 && NumbersUtil.convertType(long.class, store.GetData("SP:SA:SPAN")) == span
                    && Math.abs(NumbersUtil.convertType(double.class, store.GetData("SP:SA:SWEEP_TIME")) - sweepMs) < sweepMs / 100
                    && (sweepLabel == null || sweepLabel.contentEquals(label(R.id.tv_sp_common_param_value_6)));
        }, timeoutMs));
    }
}
