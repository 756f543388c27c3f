package com.alvivo.lib.contents.sa;

import static org.junit.Assert.assertTrue;

import android.app.Fragment;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.MainActivity;
import com.alvivo.lib.event_processor.action_based.Store_F;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.HashMap;
import java.util.Map;

/** The running app on a spectrum screen (job S1), fed traces as MEAS_DATA_SET, for the spectrum screen tests. */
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
