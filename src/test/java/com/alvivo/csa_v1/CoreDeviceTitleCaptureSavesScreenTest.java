package com.alvivo.csa_v1;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import com.alvivo.AppHost;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.graph.renderer.BaseGraphGLRenderer;
import com.alvivo.lib.graph.view.GraphGLSurfaceView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;

/** Core device job C7 (screen capture), driven through the launched app. */
public class CoreDeviceTitleCaptureSavesScreenTest extends CoreAppTestBase {

    private Thread glFrames;

    /**
     * Robolectric has no GL thread, so a shown graph never draws the frame its capture waits for:
     * this thread stands in for that frame, handing each graph asked for a screenshot a blank image.
     */
    @Before
    public void standInForGlFrames() throws Exception {
        Field shot = BaseGraphGLRenderer.class.getDeclaredField("mSaveScrBitmap");
        shot.setAccessible(true);
        glFrames = new Thread(() -> {
            try {
                while (true) {
                    try {
                        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) drawRequestedFrames(root, shot);
                    } catch (RuntimeException windowChangedMidWalk) {
                        // tried again on the next pass
                    }
                    Thread.sleep(50);
                }
            } catch (InterruptedException | IllegalAccessException end) {
                // test over
            }
        }, "gl-frame-stand-in");
        glFrames.setDaemon(true);
        glFrames.start();
    }

    private static void drawRequestedFrames(View v, Field shot) throws IllegalAccessException {
        BaseGraphGLRenderer r = v instanceof GraphGLSurfaceView ? ((GraphGLSurfaceView) v).getRenderer() : null;
        if (r != null && r.getScreenShot()) {
            shot.set(r, Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888));
            r.setScreenShot(false);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) drawRequestedFrames(((ViewGroup) v).getChildAt(i), shot);
        }
    }

    @After
    public void stopGlFrames() {
        glFrames.interrupt();
    }

    // C7: the title's capture saves the screen as a JPEG in the capture folder.
    @Test
    public void titleCaptureSavesScreen() {
        start();
        File dir = new File(FeatureCSA.N_SCREEN_CAPTURE_PATH);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TITLE:DIRECT_CAPTURE", true, true);
        assertTrue("capture written to " + dir, AppHost.waitFor(() -> {
            File[] f = dir.listFiles((d, n) -> n.endsWith(".jpg"));
            return f != null && f.length > 0 && f[0].length() > 0;
        }, 15000));
    }
}
