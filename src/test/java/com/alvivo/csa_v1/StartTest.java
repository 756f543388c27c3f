package com.alvivo.csa_v1;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alvivo.AppHost;
import com.alvivo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartTest {
    @Test
    public void startReachesSpectrumScreen() {
        ActivityController<MainActivity> c = AppHost.launch();
        AppHost.connectInstrumentOverUsb();
        View splash = c.get().findViewById(R.id.slash_frame);
        boolean hidden = AppHost.waitFor(() -> splash.getVisibility() != View.VISIBLE, 20000);
        System.out.println("splash hidden: " + hidden);
        assertTrue(hidden);
        com.alvivo.lib.event_processor.action_based.Store_F store = AppController_CSA.INSTANCE.GetDataStore();
        boolean connected = AppHost.waitFor(() -> Boolean.TRUE.equals(store.GetData("USB:SOCKET:CONN:OK", false)), 20000);
        System.out.println("usb connected: " + connected);
        AppHost.waitFor(() -> false, 5000);
    }
}
