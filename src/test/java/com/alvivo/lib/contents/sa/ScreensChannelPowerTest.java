package com.alvivo.lib.contents.sa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.widget.TextView;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.MainActivity;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.HashMap;
import java.util.Map;

/** Jobs S1 (swept spectrum) and S2 (channel power) as the running app joins them: screen chosen by menu item, data by MEAS_DATA_SET. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ScreensChannelPowerTest {
    private ActivityController<MainActivity> activity;
    private Store_F store;

    private Fragment start(Class<?> screen) {
        activity = AppHost.launch();
        store = AppController_CSA.INSTANCE.GetDataStore();
        assertTrue(AppHost.waitFor(() -> screen.isInstance(content()) && content().isResumed(), 20000));
        return content();
    }

    @org.junit.After
    public void finish() {
        if (activity != null) activity.pause().stop().destroy();
        AppHost.waitFor(() -> false, 300);
    }

    private Fragment content() {
        return activity.get().getFragmentManager().findFragmentByTag("Content");
    }

    /** A trace of noise with one carrier at point peakIdx of 1001, as MessageRecvReducer_SP_F publishes it: with the
     *  default detector (type 0) each point is a min/max pair, 2002 values. */
    private static Map<String, Object> trace(String prefix, int peakIdx) {
        float[] t = new float[2002];
        for (int i = 0; i < t.length; i++) t[i] = i / 2 == peakIdx ? -20f : -90f;
        Map<String, Object> m = new HashMap<>();
        m.put(prefix + "TRACE_DATA_COUNT[0]", t.length);
        m.put(prefix + "TRACE_DATA[0]", t);
        m.put("MEAS:SWEEP_TIME", 10f);
        return m;
    }


    @Test
    public void channelPowerItemShowsMeasuredDensity() {
        start(SP_SWEPT_ANALYZER.class);
        // A measurement change restores SP:CF from SP:CF:PREV (SYSMainReducer_F), which nothing sets before a first change.
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SP:CF:PREV", 1000000000L, true);
        AppController_CSA.INSTANCE.DoCurrentTechAndMeasTypeSetting(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE).setValueType(ItemType.CHANNEL_POWER));
        assertTrue(AppHost.waitFor(() -> content() instanceof SP_CHENNEL_POWER && content().isResumed(), 5000));
        Map<String, Object> data = trace("SP:CP:", 500);
        data.put("SP:CP:CP_POWER[0]", -20.0f);
        data.put("SP:CP:PWR_SP_DENSITY[0]", -86.99f);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UPDATE_VIEW, "SP:CP:MEAS_DATA_SET", data, true);
        TextView psd = content().getView().findViewById(com.alvivo.lib.contents.R.id.psd_value);
        assertTrue(AppHost.waitFor(() -> "-86.99 dBm/Hz".equals(String.valueOf(psd.getText())), 5000));
    }

}
