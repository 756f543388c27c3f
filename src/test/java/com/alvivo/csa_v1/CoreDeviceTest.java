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
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Message;
import android.telephony.CellInfoLte;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;


import com.alvivo.AppHost;
import com.alvivo.R;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.util.RfInfo;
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

/** Core device jobs (screen capture, compass, phone RF info, voice control, remote support: C7-C11) driven through the launched app's own entry points. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CoreDeviceTest {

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

    // C8: the compass reports the screen-up heading from the rotation vector sensor.
    @Test
    public void compassReportsHeading() {
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        Shadows.shadowOf(sm).addSensor(rotation);
        start();
        assertEquals(Arrays.asList(0f, 0f, 0f, 0f), store().GetData("GPS:DATA"));
        act("SENSOR:ORIENTATION:ACTIVE", true);
        assertTrue("heading listener registered", AppHost.waitFor(() -> !Shadows.shadowOf(sm).getListeners().isEmpty(), 5000));
        // device turned 90 degrees counter-clockwise about the vertical axis: the screen top points west
        float half = (float) Math.toRadians(45);
        Shadows.shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(rotation).setValues(new float[]{0f, 0f, (float) Math.sin(half), (float) Math.cos(half)}).build());
        assertTrue("azimuth " + store().GetData("ORIENTATION:AZIMUTH"), AppHost.waitFor(() -> {
            Object a = store().GetData("ORIENTATION:AZIMUTH");
            return a instanceof Number && Math.abs(((Number) a).floatValue() - 270f) < 1f;
        }, 5000));
    }

    private static Message voice(String json) {
        Message m = Message.obtain();
        m.what = 3000;
        m.obj = json;
        return m;
    }

    // C10: a recognised voice command runs its action (full screen hides the main menu).
    @Test
    public void voiceCommandRunsAction() {
        start();
        AppController_CSA.INSTANCE.mResultListener.onResult(voice("{\"text\":\"full screen \",\"intents\":[{\"intent\":\"full_screen\"}]}"));
        assertTrue(AppHost.waitFor(() -> Boolean.TRUE.equals(store().GetData("MENU:HIDE:MAIN:MENU")), 5000));
        // back to the normal screen, so the next launch in this JVM starts with the menu shown
        AppController_CSA.INSTANCE.mResultListener.onResult(voice("{\"text\":\"normal screen \",\"intents\":[{\"intent\":\"default_screen\"}]}"));
        assertTrue(AppHost.waitFor(() -> Boolean.FALSE.equals(store().GetData("MENU:HIDE:MAIN:MENU")), 5000));
    }

    // C10 rule: a sentence still being spoken (no trailing space) runs nothing.
    @Test
    public void voicePartialSentenceIgnored() {
        start();
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:HIDE:MAIN:MENU", false, true);
        AppHost.waitFor(() -> Boolean.FALSE.equals(store().GetData("MENU:HIDE:MAIN:MENU")), 3000);
        AppController_CSA.INSTANCE.mResultListener.onResult(voice("{\"text\":\"full screen\",\"intents\":[{\"intent\":\"full_screen\"}]}"));
        AppHost.waitFor(() -> false, 1000);
        assertEquals(Boolean.FALSE, store().GetData("MENU:HIDE:MAIN:MENU"));
    }

    // C11: remote support without TeamViewer QuickSupport installed: the check alerts, run opens its store page.
    @Test
    public void remoteSupportWithoutQuickSupport() {
        ActivityController<MainActivity> c = start();
        ShadowDialog.reset();
        act("DEV_CON:REMOTE:TV_QS:CHECK", null);
        String comment = c.get().getString(R.string.alter_comment_sys_check_team_viewer_quick);
        assertTrue("install alert", AppHost.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView t = d == null ? null : d.findViewById(R.id.tvMessage);
            return t != null && comment.contentEquals(t.getText());
        }, 5000));
        act("DEV_CON:REMOTE:TV_QS:RUN", null);
        Application app = RuntimeEnvironment.getApplication();
        assertTrue("store page opened", AppHost.waitFor(() -> {
            Intent i = Shadows.shadowOf(app).peekNextStartedActivity();
            if (i == null) return false;
            Shadows.shadowOf(app).getNextStartedActivity();
            return i.getData() != null && i.getData().toString().endsWith("id=com.teamviewer.quicksupport.market");
        }, 5000));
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
}
