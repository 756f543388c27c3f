package com.alvivo.csa_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvivo.AppHost;
import com.alvivo.R;
import com.alvivo.lib.contents.sa.SP_SWEPT_ANALYZER;
import com.alvivo.lib.event_processor.action_based.Store_F;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's start, as Android and the user start it: MainActivity launched with the permissions granted, its service
 * run, the instrument stand-in plugged in over USB. Also the README's start command: it writes the screen it reaches
 * to target/start-screen.png and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class StartTest {
    @Test
    public void startReachesSpectrumScreenConnectedToInstrument() throws IOException {
        ActivityController<MainActivity> c = AppHost.launch();
        AppHost.connectInstrumentOverUsb();
        MainActivity activity = c.get();
        View splash = activity.findViewById(R.id.slash_frame);
        assertTrue("splash hides", AppHost.waitFor(() -> splash.getVisibility() == View.GONE, 30000));
        Store_F store = AppController_CSA.INSTANCE.GetDataStore();
        assertTrue("instrument connected", AppHost.waitFor(() -> Boolean.TRUE.equals(store.GetData("USB:SOCKET:CONN:OK", false)), 30000));
        assertTrue("instrument identified", AppHost.waitFor(() -> !"".equals(store.GetData("SYS:PRODUCT:SERIAL_NUMBER", "")), 10000));
        // The phone is online: the app reaches the CSA server stand-in by itself (its server check finds the
        // saved address answering) and asks the licence server, whose stand-in refuses: the no-licence alert of a phone
        // online (101; offline it is 201), and the licence check stays unpassed
        assertTrue("CSA server reached", AppHost.waitFor(() -> String.valueOf((Object) store.GetData("SYS:SERVER:CHECK:TABLE", "")).contains("SYS:SERVER:ADDR=1"), 30000));
        assertTrue("licence refused online", AppHost.waitFor(() -> AppController_CSA.INSTANCE.licenseCheckErrorCode == 101, 20000));
        assertTrue(1 != ((Number) store.GetData("SYS:LICENSE:CHECK:OK", 0)).intValue());
        AppHost.waitFor(() -> false, 3000);
        Fragment content = activity.getFragmentManager().findFragmentByTag("Content");
        assertEquals(SP_SWEPT_ANALYZER.class, content.getClass());
        assertTrue(content.isVisible());

        View root = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder shown = new StringBuilder();
        describe(root, shown);
        String screen = "Screen (" + png.getPath() + "): content " + content.getClass().getSimpleName()
                + ", instrument " + store.GetData("SYS:PRODUCT:SERIAL_NUMBER", "?") + "\n" + shown;
        java.nio.file.Files.writeString(new File("target/start-screen.txt").toPath(), screen);
        System.out.println(screen);
    }

    private static void describe(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append("  ").append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) describe(((ViewGroup) v).getChildAt(i), out);
    }
}
