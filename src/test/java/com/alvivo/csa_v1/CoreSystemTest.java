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
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Message;
import android.telephony.CellInfoLte;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;


import com.alvivo.AppHost;
import com.alvivo.R;
import com.alvivo.csa_v1.ini.BandPresetManager;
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
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/** Core system jobs (crash log, cache/timers, guides, updates: C4, C6, C12, C13) driven through the launched app's own entry points. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CoreSystemTest {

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
        String text = null;
        for (File f : files) {
            String s = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            if (s.contains("core-crash-test")) text = s;
        }
        assertNotNull("a .stacktrace file holds the crash", text);
        assertTrue(text, text.startsWith("Version : " + FeatureCSA.getAppFullVersion()));
        assertEquals(Integer.valueOf(0), t.status);
    }

    // C6: settings cache save/load, a timer, the clipboard and the call alert.
    @Test
    public void cacheTimerClipboardCallAlert() {
        start();
        Application app = RuntimeEnvironment.getApplication();
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:LANGUAGE_IDX", 0, true);
        AppHost.waitFor(() -> "0".equals(String.valueOf((Object) store().GetData("SYS:LANGUAGE_IDX"))), 3000);
        Map<String, Object> datas = new HashMap<>();
        datas.put("chache_name", "CORE_TEST_CACHE");
        datas.put("value_list", Lists.newArrayList("SYS:LANGUAGE_IDX"));
        act("SAVE:CACHE", datas);
        assertTrue(AppHost.waitFor(() -> "0".equals(app.getSharedPreferences("CORE_TEST_CACHE", 0).getString("SYS:LANGUAGE_IDX", null)), 3000));

        app.getSharedPreferences("CORE_TEST_CACHE", 0).edit().putString("SYS:LANGUAGE_IDX", "1").commit();
        act("LOAD:CACHE", datas);
        assertTrue("cache loaded into the store", AppHost.waitFor(() -> "1".equals(String.valueOf((Object) store().GetData("SYS:LANGUAGE_IDX"))), 3000));

        // a missing key fails the load
        Map<String, Object> missing = new HashMap<>();
        missing.put("chache_name", "CORE_TEST_CACHE");
        missing.put("value_list", Lists.newArrayList("NO:SUCH:KEY"));
        Action_F load = act("LOAD:CACHE", missing);
        AppHost.waitFor(() -> String.valueOf(load.getResultMessage()).contains("NO:SUCH:KEY"), 3000);
        assertTrue(String.valueOf(load.getResultMessage()), String.valueOf(load.getResultMessage()).contains("Not Founded Setting At Cache.(NO:SUCH:KEY)"));
        assertFalse(store().IsStoredData("NO:SUCH:KEY"));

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

    // C12: the guide menu's file open opens the device guide manager (IXA guides); with no guide server
    // reachable it lists nothing, so it says the network failed and closes.
    @Test
    public void guideFileOpenWithoutServerReportsNetworkFail() {
        ActivityController<MainActivity> c = start();
        ShadowDialog.reset();
        act("IXA_GUIDE_FILE_OPEN:USER_MANUAL", true);
        String title = c.get().getString(R.string.dlg_sys_khons_network_fail_title);
        assertTrue("network fail alert", AppHost.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView t = d == null ? null : d.findViewById(R.id.tvTitle);
            return t != null && d.isShowing() && title.contentEquals(t.getText());
        }, 15000));
        assertEquals(Boolean.TRUE, store().GetData("DIALOG:DEVICE_GUIDE_MANAGER:PARAMETER"));
        assertTrue("guide manager closed", AppHost.waitFor(() -> {
            android.app.Fragment f = c.get().getFragmentManager().findFragmentByTag(DialogType.DIALOG_DEVICE_GUIDE_MANGER.toTitle());
            return f == null || !f.isAdded();
        }, 5000));
    }

    // C13 rule: the KR band preset INI check (a licensed function) installs the shipped INI and reports
    // its status, so the parameter-update alert can tell of it.
    @Test
    public void bandPresetIniCheckReportsStatus() {
        start();
        BandPresetManager.INSTANCE.checkVersionNFileOverwrite();
        assertTrue("status " + store().GetData("BAND_PRESET_INI_UPDATE_STATUS"), AppHost.waitFor(
                () -> "1".equals(String.valueOf((Object) store().GetData("BAND_PRESET_INI_UPDATE_STATUS"))), 10000));
        assertTrue(new File(FeatureCSA.N_PARAMETER_KOR_PATH, "freqband.ini").exists());
    }
}
