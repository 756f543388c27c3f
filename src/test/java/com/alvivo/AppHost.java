package com.alvivo;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.AppController_Service;
import com.alvivo.csa_v1.MainActivity;
import com.alvivo.csa_v1.dialog.system.SystemRegisterDialogFragment;
import com.alvivo.features.FeatureCSA;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** What Android and the user do around the app under Robolectric: grant, launch, run the service, let time pass. */
public final class AppHost {
    private AppHost() {
    }

    /** The user grants every permission the app asks for, in the dialogs and in the settings screens. */
    public static Application grantAll() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.NEARBY_WIFI_DEVICES, Manifest.permission.READ_PHONE_NUMBERS,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
        ShadowSettings.setCanDrawOverlays(true);
        // The phone's microphone: silence, or what speak() gives it, delivered at the pace it records (16 kHz, 16-bit
        // mono: 32 bytes a millisecond).
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    Thread.sleep(Math.max(1, sizeInBytes / 32));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                java.util.Arrays.fill(audioData, offsetInBytes, offsetInBytes + sizeInBytes, (byte) 0);
                java.io.InputStream in = heard;
                if (in != null) {
                    try {
                        if (in.readNBytes(audioData, offsetInBytes, sizeInBytes) < sizeInBytes) heard = null;
                    } catch (java.io.IOException e) {
                        heard = null;
                    }
                }
                return sizeInBytes;
            }
        });
        // The user exempts the app from battery optimisation when it asks.
        Shadows.shadowOf((android.os.PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        Shadows.shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // The phone is online: its active network (WiFi) carries the internet and Android has validated it.
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities online = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(online).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        Shadows.shadowOf(online).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(online).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        // ...and the servers it reaches at start are up: the CSA server and the licence server (which always refuses).
        try {
            com.alvivo.stubs.servers.CsaServerStub.start(48080);
            com.alvivo.stubs.servers.LicenseServerStub.start(48443);
        } catch (java.net.BindException running) {
            // started already in this JVM (by a test, or an earlier launch)
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // The phone's battery state, which Android always holds as a sticky broadcast.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(android.os.BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(android.os.BatteryManager.EXTRA_SCALE, 100).putExtra(android.os.BatteryManager.EXTRA_PLUGGED, 0));
        // Settings that point the app's servers at this machine (the stand-ins in stubs/), as a user's saved choice would.
        app.getSharedPreferences("SERVER_INFO", 0).edit().putString("SYS:SERVER:ADDR", "http://127.0.0.1:48080/api/").commit();
        app.getSharedPreferences("GLOBAL_SERVER_INFO", 0).edit().putString("SYS:GLOBAL_SERVER:ADDR", "http://127.0.0.1:48081/").commit();
        System.setProperty("license.server", "127.0.0.1:48443");
        FeatureCSA.INNO_FTP_HOST = FeatureCSA.EUM_ACCOUNT_HOST = FeatureCSA.PRIVATE5G_ACCOUNT_HOST = "127.0.0.1";
        FeatureCSA.GEOCODING_BASE_URL = "http://127.0.0.1:48084/";
        FeatureCSA.VOICE_RECOGNITION_HOST = "127.0.0.1";
        for (int sound : new int[]{R.raw.trigger, R.raw.beep_2, R.raw.correct_2, R.raw.success, R.raw.fail}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + sound),
                    new ShadowMediaPlayer.MediaInfo(300, 0));
        }
        return app;
    }

    private static volatile java.io.InputStream heard;

    /** The user speaks into the phone: the microphone hears this recording (16 kHz 16-bit mono PCM), then silence. */
    public static void speak(java.io.File pcm) throws java.io.IOException {
        heard = new java.io.ByteArrayInputStream(java.nio.file.Files.readAllBytes(pcm.toPath()));
    }

    /** The device type the instrument's licence names, set as the licence would set it (the stand-in holds none, and on a
     *  phone online the refused licence leaves it unknown): the measuring jobs' tests begin behind the licence. */
    public static void setLicensedDeviceType() {
        int device = 2;
        while (!FeatureCSA.checkConnectedDeviceType(device)) device++;
        AppController_CSA.INSTANCE.Act(com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.SET_PARM,
                "SYS:CONNECT:DEVICE_TYPE", device, true);
    }

    /** Once the plugged-in instrument stand-in is identified and its licence reply (none) applied, what a licence would
     *  set: the firmware check passed, the licence checked, the device type it names. */
    public static void licenseOnceIdentified() {
        com.alvivo.lib.event_processor.action_based.Store_F store = AppController_CSA.INSTANCE.GetDataStore();
        if (!waitFor(() -> !"".equals(store.GetData("SYS:PRODUCT:SERIAL_NUMBER", "")), 30000)) throw new AssertionError("instrument identified");
        waitFor(() -> false, 3000);
        AppController_CSA.INSTANCE.Act(com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.SET_PARM,
                "SYS:FW:VERSION:CHECK:OK", 1, true);
        AppController_CSA.INSTANCE.Act(com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.SET_PARM,
                "SYS:LICENSE:CHECK:OK", 1, true);
        setLicensedDeviceType();
    }

    /** Does what the user does (press) and returns the dialog it opened once that dialog shows its layout. The register
     *  dialog the app offers once the CSA server refuses its first keep-alive may show at any moment after the first
     *  screen: it is passed by. */
    public static DialogFragment dialogOpenedBy(Activity activity, String what, Runnable press) {
        List<Fragment> before = new ArrayList<>(activity.getFragmentManager().getFragments());
        press.run();
        DialogFragment[] f = new DialogFragment[1];
        waitFor(() -> {
            for (Fragment x : activity.getFragmentManager().getFragments()) {
                if (!before.contains(x) && !(x instanceof SystemRegisterDialogFragment) && x instanceof DialogFragment && x.getView() != null
                        && ((DialogFragment) x).getDialog() != null && ((DialogFragment) x).getDialog().isShowing()) {
                    f[0] = (DialogFragment) x;
                    return true;
                }
            }
            return false;
        }, 5000);
        if (f[0] == null) throw new AssertionError(what + " shows no dialog with its layout");
        return f[0];
    }

    /** Launches MainActivity as the launcher does and runs the service it starts, as Android does. */
    public static ActivityController<MainActivity> launch() {
        Application app = grantAll();
        // The app launched before in this JVM ends as its process would: its voice engine stops listening.
        AppController_CSA.INSTANCE.stopController();
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
        Intent service = Shadows.shadowOf(app).getNextStartedService();
        if (service != null) Robolectric.buildService(AppController_Service.class, service).create().startCommand(0, 1);
        return activity;
    }

    /** Plugs the instrument stand-in in over USB: it connects to the app's USB server socket (5026), as the device does. */
    public static Thread connectInstrumentOverUsb() {
        Thread t = new Thread(() -> {
            for (int i = 0; i < 100; i++) {
                try {
                    stubs.instrument.InstrumentServer.main(new String[]{"--usb", "127.0.0.1:5026", "--protocol", "src/main/res/raw/protocol_csa"});
                    return;
                } catch (java.net.ConnectException e) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException ie) {
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
            }
        }, "instrument-stand-in");
        t.setDaemon(true);
        t.start();
        return t;
    }

    /** Switches the XCAN instrument stand-in on: it listens on 2025 for the app to join it over the hotspot. */
    public static void startXcanStandIn() {
        Thread t = new Thread(() -> {
            try {
                stubs.instrument.XcanServer.main(new String[]{"--port", "2025"});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, "xcan-stand-in");
        t.setDaemon(true);
        t.start();
    }

    /**
     * Robolectric has no GL thread, so a shown graph never draws the frame its capture waits for: this thread stands
     * in for that frame, handing each graph asked for a screenshot a blank image. Interrupt it at the end.
     */
    public static Thread standInForGlFrames() throws ReflectiveOperationException {
        java.lang.reflect.Field shot = com.alvivo.lib.graph.renderer.BaseGraphGLRenderer.class.getDeclaredField("mSaveScrBitmap");
        shot.setAccessible(true);
        Thread glFrames = new Thread(() -> {
            try {
                while (true) {
                    try {
                        for (android.view.View root : android.view.WindowManagerGlobal.getInstance().getWindowViews()) drawRequestedFrames(root, shot);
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
        return glFrames;
    }

    private static void drawRequestedFrames(android.view.View v, java.lang.reflect.Field shot) throws IllegalAccessException {
        com.alvivo.lib.graph.renderer.BaseGraphGLRenderer r = v instanceof com.alvivo.lib.graph.view.GraphGLSurfaceView
                ? ((com.alvivo.lib.graph.view.GraphGLSurfaceView) v).getRenderer() : null;
        if (r != null && r.getScreenShot()) {
            shot.set(r, android.graphics.Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), android.graphics.Bitmap.Config.ARGB_8888));
            r.setScreenShot(false);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) drawRequestedFrames(((android.view.ViewGroup) v).getChildAt(i), shot);
        }
    }

    /** Lets time pass on the main looper (and the app's own threads) until the condition holds. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }
}
