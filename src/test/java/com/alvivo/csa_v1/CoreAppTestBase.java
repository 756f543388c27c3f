package com.alvivo.csa_v1;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alvivo.AppHost;
import com.alvivo.lib.dialog.DialogFactory;
import com.alvivo.lib.dialog.DialogType;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared set-up of the core job tests, which drive the launched app through its own entry points.
 * Each subclass launches the app at most once: surefire gives it its own JVM, so no launch meets an earlier one's threads.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class CoreAppTestBase {

    /** Stands in for the process end: System.exit throws instead of ending the test JVM. */
    static final class ExitTrap extends SecurityManager {
        volatile Integer status;

        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }

        @Override
        public void checkExit(int status) {
            this.status = status;
            new Throwable("[TEST] process exit trapped on " + Thread.currentThread().getName()).printStackTrace();
            throw new SecurityException("exit " + status);
        }
    }

    private static ExitTrap trap;

    /** The app ends its process on some paths (and on any uncaught exception): trapped while this class runs. */
    @BeforeClass
    @SuppressWarnings("removal")
    public static void trapProcessExit() {
        trap = new ExitTrap();
        System.setSecurityManager(trap);
    }

    @AfterClass
    @SuppressWarnings("removal")
    public static void releaseProcessExit() {
        System.setSecurityManager(null);
    }

    static ExitTrap trapExit() {
        trap.status = null;
        return trap;
    }

    @After
    public void closeWindows() {
        // windows left open would be laid out during the next test's set-up, after this app is gone
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) d.dismiss();
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        PackageEventReceiver.isDuplicate = false;
    }

    /** Launches the app and lets its init complete (the instrument is not needed by these jobs). */
    static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> c = AppHost.launch();
        assertTrue("init completes", AppHost.waitFor(() -> AppController_CSA.INSTANCE.IsInitCompleted()
                && AppController_CSA.INSTANCE.mActivity == c.get(), 20000));
        AppHost.waitFor(() -> false, 1500);
        return c;
    }

    static Store_F store() {
        return AppController_CSA.INSTANCE.GetDataStore();
    }

    static Action_F act(String key, Object data) {
        return AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, key, data, true);
    }

    static Dialog latestDialogShowing() {
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is shown", d);
        assertTrue("dialog showing", d.isShowing());
        return d;
    }

    static boolean dialogShown(DialogType type) {
        return AppHost.waitFor(() -> {
            android.app.DialogFragment f = DialogFactory.getInstance().getDialog(type);
            return f != null && f.isAdded();
        }, 10000);
    }

    /**
     * A recording of the user speaking (16 kHz 16-bit mono PCM): the lengths in ms of silence, a word (a 1 kHz tone
     * burst), silence, a word, ... in turn.
     */
    static File recording(int... ms) throws IOException {
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        for (int i = 0; i < ms.length; i++) {
            for (int n = 0; n < ms[i] * 16; n++) {
                int v = i % 2 == 0 ? 0 : (int) (8000 * Math.sin(2 * Math.PI * 1000 * n / 16000.0));
                pcm.write(v & 0xff);
                pcm.write((v >> 8) & 0xff);
            }
        }
        File f = File.createTempFile("spoken", ".pcm");
        Files.write(f.toPath(), pcm.toByteArray());
        return f;
    }

    /** The texts of the toasts shown so far. */
    static List<String> toasts() {
        List<String> out = new ArrayList<>();
        for (Toast t : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (t.getView() instanceof ViewGroup && ((ViewGroup) t.getView()).getChildAt(0) instanceof TextView) {
                out.add(((TextView) ((ViewGroup) t.getView()).getChildAt(0)).getText().toString());
            }
        }
        return out;
    }

    /** A voice recognition result as the recogniser hands it to the app. */
    static Message voice(String json) {
        Message m = Message.obtain();
        m.what = 3000;
        m.obj = json;
        return m;
    }
}
