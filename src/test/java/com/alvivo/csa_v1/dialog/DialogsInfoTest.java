package com.alvivo.csa_v1.dialog;

import static com.alvivo.csa_v1.dialog.DialogsHost.launch;
import static com.alvivo.csa_v1.dialog.DialogsHost.open;
import static com.alvivo.csa_v1.dialog.DialogsHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;

import com.alvivo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.Arrays;
import java.util.List;

/** Job D7: information dialogs, opened through DIALOG:... keys after the app has started (one test a JVM: a second start in one JVM meets the first app's menu timers). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DialogsInfoTest {

    @Test
    public void d7_informationDialogs() {
        launch();
        // Each opens as its key names it, with a label beside each value it fills; the GPS information heads its
        // reference clock and gate source choices.
        DialogFragment about = labelled("DIALOG:SYS:ABOUT:SHOW", "SystemAboutDialogRenewalFragment", "App version", "Phone model");
        // About shows the instrument's temperatures, which its battery state reports.
        android.widget.TextView rfBoard = about.getView().findViewById(com.alvivo.R.id.tvIXATempRFBoard);
        assertTrue("RF board " + rfBoard.getText(), AppHost.waitFor(() -> rfBoard.getText().toString().matches("\\d+\\.\\d\\d℃"), 10000));
        close(about);
        close(labelled("DIALOG:SYS:SYSTEM:LICENSE:SHOW", "SystemLicenseDialogFragment", "Model", "Customer", "Modes", "Functions"));
        close(labelled("DIALOG:SYS:SYSTEM:GPS:INFO:SHOW", "SystemGPSInfoDialogFragment", "Status", "Latitude", "Longitude", "Altitude", "Reference Clock", "Gate Source"));
    }

    private static DialogFragment labelled(String key, String dialogClass, String... labels) {
        DialogFragment d = open(key, null);
        assertEquals(key, dialogClass, d.getClass().getSimpleName());
        List<String> shown = texts(d.getDialog().getWindow().getDecorView());
        assertTrue(key + " shows " + shown, shown.containsAll(Arrays.asList(labels)));
        return d;
    }

    private static void close(DialogFragment d) {
        d.dismiss();
        AppHost.waitFor(() -> !d.isAdded(), 2000);
    }
}
