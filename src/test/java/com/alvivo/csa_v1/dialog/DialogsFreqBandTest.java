package com.alvivo.csa_v1.dialog;

import static com.alvivo.csa_v1.dialog.DialogsHost.launch;
import static com.alvivo.csa_v1.dialog.DialogsHost.shows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** Job D2: frequency band dialogs, opened through DIALOG:... keys after the app has started (one test a JVM: a second start in one JVM meets the first app's menu timers). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DialogsFreqBandTest {

    @Test
    public void d2_frequencyBandDialogs() {
        launch();
        shows("DIALOG:SYS:FREQBAND_KHONS_5G:SHOW", null, "SystemFreqBandKt5gDialogFragment");
        shows("DIALOG:SYS:BAND_PRESET_XCAN", null, "SystemFreqBandXcanDialogFragment");
    }
}
