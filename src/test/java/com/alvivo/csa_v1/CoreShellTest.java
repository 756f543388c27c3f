package com.alvivo.csa_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.alvivo.AppHost;
import com.alvivo.R;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.dialog.DialogFactory;
import com.alvivo.lib.dialog.DialogType;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.google.common.collect.Lists;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/** Core shell jobs (exit, language, duplicate guard, popups: C2, C3, C5, C14) driven through the launched app's own entry points. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CoreShellTest {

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

    private static ExitTrap trapExit() {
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
    private static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> c = AppHost.launch();
        assertTrue("init completes", AppHost.waitFor(() -> AppController_CSA.INSTANCE.IsInitCompleted()
                && AppController_CSA.INSTANCE.mActivity == c.get(), 20000));
        AppHost.waitFor(() -> false, 1500);
        return c;
    }

    private static Store_F store() {
        return AppController_CSA.INSTANCE.GetDataStore();
    }

    private static Action_F act(String key, Object data) {
        return AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, key, data, true);
    }

    private static Dialog latestDialogShowing() {
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is shown", d);
        assertTrue("dialog showing", d.isShowing());
        return d;
    }

    private static boolean dialogShown(DialogType type) {
        return AppHost.waitFor(() -> {
            android.app.DialogFragment f = DialogFactory.getInstance().getDialog(type);
            return f != null && f.isAdded();
        }, 10000);
    }

    // C2: BACK shows the exit dialog.
    @Test
    public void backShowsExitDialog() {
        ActivityController<MainActivity> c = start();
        c.get().onBackPressed();
        assertTrue("exit dialog shown", dialogShown(DialogType.DIALOG_EXIT));
        assertFalse(c.get().isFinishing());
    }

    // C2: the running notification offers EXIT, which reaches AppController_Service with the EXIT action.
    // (The EXIT path itself interrupts every thread of the process, the test runner's too, so it is not run here.)
    @Test
    public void notificationOffersExitToService() {
        start();
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent exit = null;
        for (Notification n : Shadows.shadowOf(nm).getAllNotifications()) {
            if (n.actions == null) continue;
            for (Notification.Action a : n.actions) {
                if ("EXIT".contentEquals(a.title)) exit = Shadows.shadowOf(a.actionIntent).getSavedIntent();
            }
        }
        assertNotNull("the running notification offers EXIT", exit);
        assertEquals("EXIT", exit.getAction());
        assertEquals(AppController_Service.class.getName(), exit.getComponent().getClassName());
    }

    // C3: SYS:LANGUAGE_IDX saves the locale the app starts with, and changeLanguage applies it.
    @Test
    public void languageSwitchesLocale() {
        start();
        Application app = RuntimeEnvironment.getApplication();
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:LANGUAGE_IDX", 0, true);
        assertTrue(AppHost.waitFor(() -> "en".equals(app.getSharedPreferences("SYSTEM", 0).getString("SYS:LANGUAGE", "")), 5000));
        assertEquals("en", MainActivity.changeLanguage(app).getResources().getConfiguration().getLocales().get(0).getLanguage());
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:LANGUAGE_IDX", 1, true);
        assertTrue(AppHost.waitFor(() -> "ko".equals(app.getSharedPreferences("SYSTEM", 0).getString("SYS:LANGUAGE", "")), 5000));
        assertEquals("ko", MainActivity.changeLanguage(app).getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    // C3 rule: a stored locale no Language defines is replaced (non-KCA/ACV types take the system language).
    @Test
    public void unknownStoredLocaleIsReplaced() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("SYSTEM", 0).edit().putString("SYS:LANGUAGE", "xx").commit();
        String expected = "KCA".equals(FeatureCSA.getAppType()) || "ACV".equals(FeatureCSA.getAppType())
                ? "en" : app.getResources().getConfiguration().getLocales().get(0).getLanguage();
        assertEquals(expected, MainActivity.getLocaleStr(app));
        assertEquals(expected, app.getSharedPreferences("SYSTEM", 0).getString("SYS:LANGUAGE", ""));
    }

    // C5: a reply from another variant of the app shows the alert; OK exits.
    @Test
    public void duplicateReplyShowsAlertAndExits() {
        ActivityController<MainActivity> c = start();
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_SEND).putExtra("type", 1).putExtra("appName", "OTHER_VARIANT"));
        Dialog d = latestDialogShowing();
        assertTrue(PackageEventReceiver.isDuplicate);
        TextView msg = d.findViewById(R.id.tvMessage);
        assertTrue(msg.getText().toString(), msg.getText().toString().contains("(OTHER_VARIANT)"));
        ExitTrap t = trapExit();
        try {
            d.findViewById(R.id.btnOk).performClick();
        } catch (SecurityException expected) {
            // the process exit, trapped
        }
        assertEquals(Integer.valueOf(0), t.status);
        assertTrue(c.get().isFinishing());
    }

    // C5 rule: a request from another variant is answered, and a message under the app's own name is ignored.
    @Test
    public void duplicateRequestAnsweredOwnNameIgnored() {
        start();
        Application app = RuntimeEnvironment.getApplication();
        ShadowDialog.reset();
        app.sendBroadcast(new Intent(Intent.ACTION_SEND).putExtra("type", 1).putExtra("appName", FeatureCSA.APP_NAME));
        app.sendBroadcast(new Intent(Intent.ACTION_SEND).putExtra("type", 0).putExtra("appName", "OTHER_VARIANT"));
        AppHost.waitFor(() -> false, 1000);
        assertFalse(PackageEventReceiver.isDuplicate);
        boolean answered = false;
        for (Intent i : Shadows.shadowOf(app).getBroadcastIntents()) {
            if (Intent.ACTION_SEND.equals(i.getAction()) && i.getIntExtra("type", -1) == 1
                    && FeatureCSA.APP_NAME.equals(i.getStringExtra("appName"))) answered = true;
        }
        assertTrue("response broadcast sent", answered);
    }

    // C14: the alert popup shows title and message, and OK runs its action and closes it.
    @Test
    public void alertPopupRunsOkAction() {
        start();
        ShadowDialog.reset();
        AtomicInteger ok = new AtomicInteger();
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.newArrayList("Core title", "Core message",
                new String[]{"OK", "Cancel"}, Lists.<Action1<IDataStore>>newArrayList(s -> ok.incrementAndGet(), null)), true);
        Dialog d = latestDialogShowing();
        assertEquals("Core title", ((TextView) d.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Core message", ((TextView) d.findViewById(R.id.tvMessage)).getText().toString());
        d.findViewById(R.id.btnOk).performClick();
        AppHost.waitFor(() -> !d.isShowing(), 3000);
        assertEquals(1, ok.get());
        assertFalse(d.isShowing());
    }

    // C14 rule: an alert without its button texts fails and shows nothing.
    @Test
    public void alertPopupWithoutButtonsFails() {
        start();
        ShadowDialog.reset();
        Action_F a = AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.newArrayList("t", "m"), true);
        AppHost.waitFor(() -> a.getResult() == Action_F.ActionResult.FAILED, 3000);
        assertEquals(Action_F.ActionResult.FAILED, a.getResult());
        assertTrue(ShadowDialog.getLatestDialog() == null);
    }

    // C14: a progress dialog under its own id shows its message, a second show under that id adds none, close ends it.
    @Test
    public void progressDialogByIdShowsAndCloses() {
        start();
        ShadowDialog.reset();
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:DESIGNATE_ID:SHOW", Lists.newArrayList("CORE_PROG", "Core working..."), true);
        Dialog d = latestDialogShowing();
        assertEquals("Core working...", ((TextView) d.findViewById(R.id.progress_message)).getText().toString());
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:DESIGNATE_ID:SHOW", Lists.newArrayList("CORE_PROG", "again"), true);
        AppHost.waitFor(() -> false, 500);
        assertTrue(ShadowDialog.getLatestDialog() == d);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:DESIGNATE_ID:CLOSE", "CORE_PROG", true);
        assertTrue(AppHost.waitFor(() -> !d.isShowing(), 3000));
    }

    // C14: a basic toast shows its text.
    @Test
    public void basicToastShowsText() {
        start();
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Core toast", true);
        assertTrue(AppHost.waitFor(() -> {
            android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
            return t != null && t.getView() instanceof android.view.ViewGroup
                    && "Core toast".contentEquals(((TextView) ((android.view.ViewGroup) t.getView()).getChildAt(0)).getText());
        }, 3000));
    }
}
