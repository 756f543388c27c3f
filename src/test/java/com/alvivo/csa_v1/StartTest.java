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
        View splash = c.get().findViewById(R.id.slash_frame);
        boolean hidden = AppHost.waitFor(() -> splash.getVisibility() != View.VISIBLE, 20000);
        System.out.println("splash hidden: " + hidden);
        assertTrue(hidden);
    }
}
