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
import android.telephony.CellInfoLte;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alvivo.AppHost;
import com.alvivo.R;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.util.RfInfo;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.dialog.DialogFactory;
import com.alvivo.lib.dialog.DialogType;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.google.common.collect.Lists;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/** Core shell jobs (C2-C6, C12-C14) driven through the launched app's own entry points. */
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
            throw new SecurityException("exit " + status);
        }
    }

    private ExitTrap trap;

    @SuppressWarnings("removal")
    private ExitTrap trapExit() {
        trap = new ExitTrap();
        System.setSecurityManager(trap);
        return trap;
    }

    @After
    @SuppressWarnings("removal")
    public void releaseExit() {
        if (trap != null) System.setSecurityManager(null);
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
            DialogFragment f = (DialogFragment) DialogFactory.getInstance().getDialog(type);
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

    // C2: the notification's EXIT action ends the app (service stopped, activity finished, process exit).
    @Test
    public void notificationExitEndsApp() {
        ActivityController<MainActivity> c = start();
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
        ExitTrap t = trapExit();
        try {
            org.robolectric.Robolectric.buildService(AppController_Service.class, exit).create().startCommand(0, 2);
        } catch (SecurityException expected) {
            // the process exit, trapped
        }
        Thread.interrupted();
        assertEquals(Integer.valueOf(0), t.status);
        assertTrue(c.get().isFinishing());
        assertFalse(Application_CSA.mServiceStarted);
        assertEquals(0, Shadows.shadowOf(nm).size());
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

    // C4: an uncaught exception writes a .stacktrace file with the app version, then ends the process.
    @Test
    public void uncaughtExceptionWritesStacktrace() throws Exception {
        start();
        File dir = new File(FeatureCSA.N_EXCEPTION_PATH);
        ExitTrap t = trapExit();
        Thread crash = new Thread(() -> {
            throw new IllegalStateException("core-crash-test");
        }, "crash");
        crash.start();
        crash.join(15000);
        File[] files = dir.listFiles((d, n) -> n.endsWith(".stacktrace"));
        assertNotNull("exception folder " + dir, files);
        assertTrue(files.length > 0);
        String text = new String(Files.readAllBytes(files[files.length - 1].toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.startsWith("Version : " + FeatureCSA.getAppFullVersion()));
        assertTrue(text, text.contains("core-crash-test"));
        assertEquals(Integer.valueOf(0), t.status);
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

    // C6: settings cache save/load, a timer, the clipboard and the call alert.
    @Test
    public void cacheTimerClipboardCallAlert() {
        start();
        Application app = RuntimeEnvironment.getApplication();
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:LANGUAGE_IDX", 0, true);
        AppHost.waitFor(() -> "0".equals(String.valueOf(store().GetData("SYS:LANGUAGE_IDX"))), 3000);
        Map<String, Object> datas = new HashMap<>();
        datas.put("chache_name", "CORE_TEST_CACHE");
        datas.put("value_list", Lists.newArrayList("SYS:LANGUAGE_IDX"));
        act("SAVE:CACHE", datas);
        assertTrue(AppHost.waitFor(() -> "0".equals(app.getSharedPreferences("CORE_TEST_CACHE", 0).getString("SYS:LANGUAGE_IDX", null)), 3000));

        app.getSharedPreferences("CORE_TEST_CACHE", 0).edit().putString("SYS:LANGUAGE_IDX", "1").commit();
        act("LOAD:CACHE", datas);
        assertTrue("cache loaded into the store", AppHost.waitFor(() -> "1".equals(String.valueOf(store().GetData("SYS:LANGUAGE_IDX"))), 3000));

        // a missing key fails the load
        Map<String, Object> missing = new HashMap<>();
        missing.put("chache_name", "CORE_TEST_CACHE");
        missing.put("value_list", Lists.newArrayList("NO:SUCH:KEY"));
        Action_F load = act("LOAD:CACHE", missing);
        AppHost.waitFor(() -> load.getResult() == Action_F.ActionResult.FAILED, 3000);
        assertEquals(Action_F.ActionResult.FAILED, load.getResult());

        // timer: ticks, refuses a second start under the same key, stops
        AtomicInteger ticks = new AtomicInteger();
        act("TIMER:START", Lists.newArrayList("CORE_TEST_TIMER", 50L, (Action1<Object>) o -> ticks.incrementAndGet(), Schedulers.newThread()));
        assertTrue("timer ticks", AppHost.waitFor(() -> ticks.get() >= 2, 5000));
        Action_F again = act("TIMER:START", Lists.newArrayList("CORE_TEST_TIMER", 50L, (Action1<Object>) o -> { }, Schedulers.newThread()));
        AppHost.waitFor(() -> again.getResult() == Action_F.ActionResult.FAILED, 3000);
        assertEquals(Action_F.ActionResult.FAILED, again.getResult());
        act("TIMER:STOP", "CORE_TEST_TIMER");
        AppHost.waitFor(() -> false, 300);
        int stopped = ticks.get();
        AppHost.waitFor(() -> false, 500);
        assertEquals("timer stopped", stopped, ticks.get());

        // clipboard
        act("CLIP_BOARD:SET", "core-clip");
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(AppHost.waitFor(() -> cm.getPrimaryClip() != null && "core-clip".contentEquals(cm.getPrimaryClip().getItemAt(0).getText()), 3000));

        // call alert
        ShadowDialog.reset();
        act("CALL:ALERT:SHOW", Lists.newArrayList("Support", "Call support?", "0000"));
        Dialog d = latestDialogShowing();
        assertTrue(((TextView) d.findViewById(android.R.id.message)).getText().toString().contains("Call support?"));
    }

    // C12: the guide menu's file open opens the device guide manager with the IXA flag.
    @Test
    public void guideFileOpenShowsGuideManager() {
        start();
        act("IXA_GUIDE_FILE_OPEN:USER_MANUAL", true);
        assertTrue(dialogShown(DialogType.DIALOG_DEVICE_GUIDE_MANGER));
        assertEquals(Boolean.TRUE, store().GetData("DIALOG:DEVICE_GUIDE_MANAGER:PARAMETER"));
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

    // C9: the phone's LTE cell reaches the store as RF info (EARFCN, UL EARFCN, band).
    @Test
    public void phoneRfInfoReachesStore() {
        start();
        Application app = RuntimeEnvironment.getApplication();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        CellInfoLte cell = CellInfoLteBuilder.newBuilder()
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setEarfcn(1300).build()).build();
        Shadows.shadowOf(tm).setAllCellInfo(Collections.singletonList(cell));
        assertTrue("RF info stored", AppHost.waitFor(() -> {
            Object o = store().GetData("RFINFO");
            return o instanceof RfInfo && ((RfInfo) o).getDlLteEafcn() == 1300;
        }, 10000));
        RfInfo info = store().GetData("RFINFO");
        assertEquals(19300, info.getUlLteEarfcn());
        assertEquals(3, info.getLteBand());
    }

    // C13: the INI refresh reports each INI's update status, and the band preset INI is installed.
    @Test
    public void iniRefreshReportsEveryStatus() {
        start();
        act("INI_INFO_VERSION_CHECK", null);
        for (String key : new String[]{"AUTO_SA_INI_UPDATE_STATUS", "BAND_PRESET_INI_UPDATE_STATUS", "SSB_INFO_INI_UPDATE_STATUS"}) {
            assertTrue(key + " reported", AppHost.waitFor(() -> {
                Object v = store().GetData(key, -1);
                return v != null && !"-1".equals(String.valueOf(v));
            }, 10000));
        }
        if (FeatureCSA.SUPPORT_BAND_PRESET_KR) assertTrue(new File(FeatureCSA.N_PARAMETER_KOR_PATH, "freqband.ini").exists());
    }
}
