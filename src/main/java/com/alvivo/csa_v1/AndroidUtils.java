/*
 * Gathers static Android helpers for preferences, keyboard control, launching other apps and
 * settings screens, sound, telephony and network state, permission checks, file and archive
 * handling, downloads and JSON conversion. Most methods are independent and take a Context or
 * Activity from the caller. They share a few static fields: the wake-lock map keyed by tag, the
 * cached timestamp and start/end times, and the isPreventNotDestroy flag with its counter. The
 * Move* methods and OpenPdfFile set that flag, and the boolean CheckPreventActivityDestroy ages it
 * and clears it. User messages go through AppController_CSA.INSTANCE.Act as toast commands.
 */
package com.alvivo.csa_v1;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Instrumentation;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaScannerConnection;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StatFs;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.CellInfo;
import android.telephony.CellInfoLte;
import android.telephony.CellSignalStrengthLte;
import android.telephony.TelephonyManager;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;
import com.alvivo.R;
import com.alvivo.csa_v1.data_processor.reducer.ui.ProgressDialogActionBase;
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.util.ByteOrderUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream;

import rx.functions.Action1;

public class AndroidUtils {

    private static String TAG = AndroidUtils.class.getSimpleName();

    public AndroidUtils() {
    }

    /**
     * Android ROM에 저장된 Initial Data 객체 읽어오기 함수
     * **/
    public static Object GetAndroidSharedData(final Context context, final String sharedDataSetName, final String dataKey, final Object defaultValue) {
        // Picks the typed getter from the runtime class of defaultValue, so the default decides
        // what type is read. A null default, or a type outside Integer, Long, Float, Boolean and
        // String (a Double, for example), skips every branch and returns null. If the key holds a
        // value of another type, SharedPreferences throws ClassCastException.
        SharedPreferences pref = context.getSharedPreferences(sharedDataSetName, Context.MODE_PRIVATE);
        Object val = null;
        if (defaultValue instanceof Integer) {
            val = pref.getInt(dataKey, (Integer) defaultValue);
        }
        else if (defaultValue instanceof Long) {
            val = pref.getLong(dataKey, (Long) defaultValue);
        }
        else if (defaultValue instanceof Float) {
            val = pref.getFloat(dataKey, (Float) defaultValue);
        }
        else if (defaultValue instanceof Boolean) {
            val = pref.getBoolean(dataKey, (Boolean) defaultValue);
        }
        else if (defaultValue instanceof String) {
            val = pref.getString(dataKey, (String) defaultValue);
        }
        return val;
    }

    /** Android ROM에 저장된 Initial Data 객체 쓰기 함수
     * **/
    public static Object SetAndroidSharedData(final Context context, final String sharedDataSetName, final String dataKey, final Object value) {
        // Picks the typed put from the runtime class of value. It returns the Editor that the put
        // call returned, or null when the type is not supported. In that case nothing is written,
        // but commit still runs.
        SharedPreferences pref = context.getSharedPreferences(sharedDataSetName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        Object val = null;
        if (value instanceof Integer) {
            val = edit.putInt(dataKey, (Integer) value);
        }
        else if (value instanceof Long) {
            val = edit.putLong(dataKey, (Long) value);
        }
        else if (value instanceof Float) {
            val = edit.putFloat(dataKey, (Float) value);
        }
        else if (value instanceof Boolean) {
            val = edit.putBoolean(dataKey, (Boolean) value);
        }
        else if (value instanceof String) {
            val = edit.putString(dataKey, (String) value);
        }
        // commit writes to disk synchronously on the calling thread; its boolean result is not
        // checked.
        edit.commit();
        return val;
    }

    /**
     * 안드로이드의 DpToPx 값 계산
     * **/
    public static float[] GetDisplayDesityPoint(final Context context) {
        // Converts pixels to dp by dividing by density and returns {widthDp, heightDp, density}.
        // For example, 1080 x 2400 px at density 2.75 gives about {392.7, 872.7, 2.75}.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        return new float[]{dpWidth, dpHeight, displayMetrics.density};
    }

    /**
     * 안드로이드 화면 사이즈 얻기
     * **/
    public static float[] GetDisplayScreenSizeInfo(final Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Returns raw pixel sizes with density and scaledDensity as {width, height, density,
        // scaledDensity}; PrintDeviceInfo reads the four slots in that order.
        return new float[]{displayMetrics.widthPixels, displayMetrics.heightPixels, displayMetrics.density, displayMetrics.scaledDensity};
    }

    /**
     * 소프트 키보드 보여주기 기능
     * **/
    public static void showKeyboardWithFocus(View v, Activity activity){
        try {
            // Focus must move to the view before showSoftInput, because the input method attaches
            // to the focused view.
            v.requestFocus();
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput( v, InputMethodManager.SHOW_IMPLICIT );

            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE  );

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block runs even after a successful show, so the window's soft input mode
            // ends up as STATE_HIDDEN whatever happened in the try.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN );
        }
    }

    /**
     * 소프트키보드 감추는 기능
     * **/
    public static void hideSoftKeyboardEx(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus returns null when nothing has focus; the resulting
            // NullPointerException is caught and printed, and the finally block still sets the
            // hidden mode.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS );
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN );
        }
    }

    public static boolean hideSoftKeyboard(Activity activity) {
        // Acts when a view has focus, using the focused view's token. Returns false when no view
        // holds focus.
        return AbsDialogFragment.hideSoftKeyboard(activity);
    }

    public static boolean hideSoftKeyboard(Context context) {
        boolean bRet = false;

        // Only an Activity context can be used; any other Context, such as an application context,
        // returns false without trying.
        if( Activity.class.isAssignableFrom(context.getClass()) ){
            bRet = hideSoftKeyboard( (Activity)context );
        }
        return bRet;
    }

    public static InputMethodManager getSoftInput(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 다른 앱이 설치되어 있는지 체크하는 기능
     * **/
    public static boolean CheckIsInstalledExternalApp(Context context, String packageName) {
        // Only apps with a launcher activity are found, because the query asks for MAIN plus
        // LAUNCHER. The match uses contains, so a shorter packageName also matches longer names
        // that include it, for example "com.foo" matches "com.foo.bar".
        boolean isInstalled = false;
        final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> aList = context.getPackageManager().queryIntentActivities(mainIntent,0);

        for (ResolveInfo ai : aList) {

            if (ai.activityInfo.packageName.contains(packageName)) {
                isInstalled = true;
                break;
            }
        }
        return isInstalled;
    }

    /**
     * 설치된 어플리케이션을 실행시키거나 설치하게 되면 Intent를 통해서 설치/실행을 시켜주는 기능
     * **/
    public static void OpenExternalApp(final Activity activity, final String packageName) {
        // Sends the user to the store listing when no launcher activity matches, and otherwise
        // starts the package's launch intent in a new task.
        if(!AndroidUtils.CheckIsInstalledExternalApp(activity, packageName)) {
            AndroidUtils.OpenPlayStoreAppWithTargetAppPackageName(activity, packageName);
        }else {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    public static boolean OpenApp(final Activity activity, final String packageName) {
        // Same check as OpenExternalApp, but when the app is missing it returns false and leaves
        // the message to the caller, as SetClickEventForLaunchMyFilesApp does.
        if(!AndroidUtils.CheckIsInstalledExternalApp(activity, packageName)) {
            return false;
        }else {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return true;
        }
    }

    /**
     * PlayStore 주소를 던져주면 PlayStore와 연결해주는 기능
     * **/
    public static void OpenPlayStoreAppWithTargetAppPackageName(final Activity activity, final String packageName) {
        try {
            // Tries the market: scheme first. When no app handles it, ActivityNotFoundException
            // leads to the web listing for the same package id.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    public static void OpenLTEKhonsServer(final Activity activity) {
        // Opens a fixed web address with ACTION_VIEW in a new task; if no browser can handle it,
        // the exception is printed.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://lte-server.example/"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 클립보드 셋팅 기능
     * **/
    public static void SetClipBoard(final Context context, Object data) {
        // Stores data.toString() under a fixed label, so a null data throws NullPointerException.
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("COPIED DATA", data.toString()));
    }

    /**
     * 클립보드 셋팅 기능
     * **/
    public static void SetClipBoardWithPlainText(final Context context, String label, String data) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText(label, data));
    }

    /**
     * APK 파일을 설치 화면으로 열어주는 기능
     * **/
    public static void OpenAPKFile(Context context, File apkFile) {
        // The install screen reads the APK through a content URI, so read permission on the URI is
        // granted with the intent.
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            // The authority is the application package name plus ".provider" and must match the
            // provider declared for this app. If the file lies outside that provider's paths,
            // IllegalArgumentException is printed and the intent is still started, but without
            // data.
            Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", apkFile);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 리소스 파일 불러오기 기능
     * **/
    public static File OpenResourceFile(final Context context, final int resFile, final String tempFileName) throws IOException {
        // The buffer is sized from available(), and one read call fills it. The bytes go to the
        // app's private files under tempFileName; MODE_PRIVATE replaces any earlier file with that
        // name. The returned File points at that copy.
        InputStream in = context.getResources().openRawResource(resFile);
        byte [] b = new byte[in.available()];
        in.read(b);
        FileOutputStream fout = context.openFileOutput(tempFileName, Context.MODE_PRIVATE);
        fout.write(b);
        fout.close();
        in.close();
        return context.getFileStreamPath(tempFileName);
    }

    /**
     * 내 디바이스에서 전화번호를 가지고 오는 함수
     * **/
    public static String GetMyDevicePhoneNumber(final Context context) {
        TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        // Either READ_PHONE_NUMBERS or READ_PHONE_STATE is enough; only when both are denied does
        // the method return an empty string instead of asking TelephonyManager.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        String phoneNumber = telephonyManager.getLine1Number();
        return phoneNumber;
    }

    /**
     * 전화번호를 던져서 바로 전화걸기 기능
     * **/
    public static void CallDirectWithPhoneNumber(final Context context, final String phoneNumber) {
        // ACTION_CALL dials at once, without the dialer confirmation screen. Without CALL_PHONE
        // the method returns quietly and does not fall back to the dialer.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phoneNumber));

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 다이얼로그에 의한 콜 기능
     * **/
    public static void CallDirectWithPhoneNumberWithAlertDialog(final Context context, final String title, final String content, final String phoneNumber) {
        try {
            AlertDialog.Builder adb = new AlertDialog.Builder(context);
            adb.setTitle(title);
            adb.setMessage(content);
            // On Ok the call is placed, and 2000 ms later a Timer thread starts MainActivity again
            // with single-top and reorder flags, so the app comes back to the front after the call
            // screen opens. The timer cancels itself after that one run. Cancel only dismisses the
            // dialog.
            adb.setPositiveButton("Ok", (dialog, id) -> {
                CallDirectWithPhoneNumber(context, phoneNumber);
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Intent i = new Intent(context, MainActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        context.startActivity(i);
                        timer.cancel();
                    }
                }, 2000);
            });
            adb.setNegativeButton("Cancel", (dialog, id) -> dialog.cancel());
            adb.show();
        } catch (ActivityNotFoundException activityException) {
            activityException.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sound Mode Set Function
     * 스피커폰을 켜고 MODE_IN_CALL 로 설정
     * **/
    public static void SetCallSoundMode(final Context context) {
        // Turns the speakerphone on and sets the audio mode to MODE_IN_CALL, then posts a toast
        // command telling the user the speaker is on.
        final AudioManager mAudioMgr = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        mAudioMgr.setSpeakerphoneOn(true);
        mAudioMgr.setMode(AudioManager.MODE_IN_CALL);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "SpeakerPhone On", true);
    }

    public static int GetVolumeIndex(final Context context, final int streamType) {
        final AudioManager mAudioMgr = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        // Returns the current index for the given stream type, on the device's scale for that
        // stream, not a percentage.
        int streamVolume = mAudioMgr.getStreamVolume(streamType);
        return streamVolume;
    }

    public static boolean CheckUsbConnectionFlag(final Context context) {
        // Registering a null receiver registers nothing and returns the last sticky broadcast for
        // the action. Its "connected" extra gives the USB state. When no such broadcast exists or
        // it has no extras, the result is false.
        Intent intent = context.registerReceiver(null, new IntentFilter("android.hardware.usb.action.USB_STATE"));
        if( intent != null && intent.getExtras() != null ){
            return intent.getExtras().getBoolean("connected");
        }
        return false;
    }

    /**
     * Vibration Request Function.
     * @param context 시스템 컨텍스트 시스템 바이브레이션 요청하기 위함.
     * @param vibeTimeMills 진동 타임(milli 초)
     * **/
    public static void RequestVibe(final Context context, final int vibeTimeMills) {
        // Uses the single-argument vibrate(long), so the int duration widens to milliseconds; a
        // device without a vibrator service is skipped.
        Vibrator vide = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
        if( vide != null ) {
            vide.vibrate(vibeTimeMills);
        }
    }

    /**
     * Sound Pool 객체 만드는 함수
     * **/
    public static SoundPool MakeSoundPool(final int maxStreamSize) {
        // The pool's sounds play with alarm usage and sonification content type; maxStreamSize
        // limits how many streams can sound at once.
        final AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ALARM)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        return new SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .setMaxStreams(maxStreamSize)
                .build();
    }

    /**
     * 사운드풀 초기화 함수
     * **/
    public static void ReleaseSoundPool(SoundPool soundPool) throws NullPointerException {
        // A null pool throws NullPointerException, as the throws clause declares. After release
        // the pool and its loaded sample IDs can no longer be used.
        soundPool.release();
    }

    /**
     * 로드되어 있는 사운드를 SoundPool에 넣어주기
     * @param loadedStreamId Return Load Int=LoadStreamValue
     * **/
    public static int LoadSoundResToSoundPool(final Context context, SoundPool soundPool, int resId) throws NullPointerException {
        int loadedStreamId = 0;
        // load returns a sample ID at once, but decoding is asynchronous. Playing that ID before
        // the listener reports status 0 can fail.
        loadedStreamId = soundPool.load(context, resId, 1);
        // A pool holds one load-complete listener, so each call replaces the listener set by any
        // earlier call. Status 0 means the sample decoded.
        soundPool.setOnLoadCompleteListener((soundPool1, sampleId, status) -> {
            if( status == 0 ) {
                System.err.println("[SOUND-POOL] LOAD SUCCESS.");
            }
            else {
                System.err.println("[SOUND-POOL] LOAD FAIL.");
            }
        });
        return loadedStreamId;
    }

    public static Map<Integer,Integer> LoadSoundResToSoundPool(final Context context, SoundPool soundPool, final Map<Integer,Integer> streamIdMap, final int resId) throws NullPointerException {
        // The returned map is the caller's own map. The resId to sample ID entry is added later,
        // in the load-complete callback, and only when status is 0. Right after this call the
        // entry may still be missing.
        soundPool.load(context, resId, 1);
        soundPool.setOnLoadCompleteListener((soundPool1, sampleId, status) -> {
            if( status == 0 ) {
                System.err.println("[SOUND-POOL] LOAD SUCCESS.");
                streamIdMap.put(resId, sampleId);
            }
            else {
                System.err.println("[SOUND-POOL] LOAD FAIL.");
            }
        });
        return streamIdMap;
    }

    public static Map<Integer,Integer> LoadSoundResToSoundPoolDirect(final Context context, SoundPool soundPool, Map<Integer,Integer> streamIdMap, final int resId) throws NullPointerException {
        // A null map is replaced with a new HashMap, so callers that pass null must keep the
        // return value.
        if( streamIdMap == null ) {
            streamIdMap = Maps.newHashMap();
        }
        int loadedSoundId = 0;
        // Stores the sample ID returned by load right away, before decoding finishes, unlike the
        // callback-based overload.
        loadedSoundId = soundPool.load(context, resId, 1);
        streamIdMap.put(resId, loadedSoundId);
        return streamIdMap;
    }

    /**
     * SoundPool에 넣어준 음원 꺼내서 플레이 해주기.
     * **/
    public static int PlaySoundEffectWithSoundPool(SoundPool soundPool, int loadedStreamId, float volume, boolean isLoop) throws NullPointerException {
        int streamId = 0;
        // Left and right volumes are equal, priority is 1 and rate is 1.0. A loop of -1 repeats
        // until stopped, while 0 plays once. The return is a stream ID, which is different from
        // the sample ID passed in; 0 means play failed.
        streamId = soundPool.play(loadedStreamId, volume, volume, 1, ((isLoop) ? -1 : 0), 1.0f );
        if( streamId == 0 ) {
            System.err.println("[SOUND-POOL] PLAY SOUND FAIL.");
        }
        else if( loadedStreamId == streamId ) {
            System.err.println("[SOUND-POOL] PLAY SOUND SUCCESS.");
        }
        return streamId;
    }

    /**
     * 음원 정지 해주기.
     * **/
    public static void StopSoundEffectWithSoundPool(SoundPool soundPool, int loadedStreamId) throws NullPointerException {
        // Clears looping on the given ID, stops it, and then calls PlaySoundEffectWithSoundPool
        // with the same ID at volume 0 and no loop.
        soundPool.setLoop(loadedStreamId, 0);
        soundPool.stop(loadedStreamId);
        PlaySoundEffectWithSoundPool(soundPool, loadedStreamId, 0.0f, false);
    }

    /**
     * URL을 브라우저로 열어주는 기능.
     * **/
    public static void OpenWebPageWithURL(final Context context, final String url) {
        // The URL is parsed as given, with no scheme added, and opened in a new task. If no app
        // can handle it, ActivityNotFoundException reaches the caller.
        Uri uriUrl = Uri.parse(url);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        launchBrowser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launchBrowser);
    }

    public static void CopyConfigFileWithRawResId(final Context context, final int rawId, String destPath) throws IOException {
        InputStream rawIn = context.getResources().openRawResource(rawId);
        FileOutputStream out;
        // When the destination cannot be opened, the raw stream is closed before the exception is
        // rethrown, so nothing is left open.
        try {
            out = new FileOutputStream(destPath);
        } catch (IOException | RuntimeException e) {
            rawIn.close();
            throw e;
        }
        byte[] buff = new byte[1024];
        int read = 0;
        try {
            // Copies in 1 KB chunks until read returns 0 or -1. The finally block closes both
            // streams even when a write fails.
            while ((read = rawIn.read(buff)) > 0) {
                out.write(buff, 0, read);
            }
        } finally {
            rawIn.close();
            out.flush();
            out.close();
        }
    }

    public static void FileCopy(File src, File dst) throws IOException {
        FileInputStream inStream = new FileInputStream(src);
        FileOutputStream outStream = new FileOutputStream(dst);
        FileChannel inChannel = inStream.getChannel();
        FileChannel outChannel = outStream.getChannel();

        // Copies the whole source in one transferTo call; dst is created or truncated by
        // FileOutputStream.
        inChannel.transferTo(0, inChannel.size(), outChannel);

        inStream.close();
        outStream.close();
    }

    /**
     * Delete App Data
     */
    private static void deleteAppData(Context context) {
        try {
            // Runs the package manager clear command for this app's own package through
            // Runtime.exec; any failure is only printed.
            String packageName = context.getPackageName();
            Runtime runtime = Runtime.getRuntime();
            runtime.exec("pm clear "+packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delete shared_prefs files
     */
    public static void deleteCache(Context context) {
        // Builds the shared_prefs path from a fixed /data/data prefix and the package name. It
        // deletes only the files directly inside that folder and returns at once when the folder
        // cannot be listed.
        File sharedPreferenceFile = new File("/data/data/" + context.getPackageName() + "/shared_prefs/");
        File[] listFiles = sharedPreferenceFile.listFiles();
        if (listFiles == null) {
            return;
        }
        for (File file : listFiles) {
            file.delete();
        }
    }

    public static boolean deleteRecursive(File fileOrDirectory)  {
        // Children are deleted first, because File.delete fails on a non-empty directory. The
        // return value reports only whether the top entry was deleted; failures on children are
        // ignored.
        if (fileOrDirectory.isDirectory()){
            File[] files = fileOrDirectory.listFiles();
            if( files != null ) {
                for (File child : files) {
                    deleteRecursive(child);
                }
            }
        }
        return fileOrDirectory.delete();
    }

    public static boolean deleteDirPath(String dirPath){
        File file = new File(dirPath);
        return deleteDir(file);
    }

    private static boolean deleteDir(File dir) {
        // Returns false for null or a missing path. Unlike deleteRecursive, it stops at the first
        // child that cannot be deleted and returns false, leaving the rest in place.
        if( dir != null && dir.exists() ) {
            if( dir.isDirectory() ) {
                String[] children = dir.list();
                for (int i = 0; i < children.length; i++) {
                    boolean success = deleteDir(new File(dir, children[i]));
                    if (!success) {
                        return false;
                    }
                }
                return dir.delete();
            }
            else if( dir.isFile() ) {
                return dir.delete();
            }
            return false;
        }
        return false;
    }

    /**
     * SMALL=0~
     * NORMAL=600
     * Large=720
     */
    public static int CheckDisplayDp(final Context context) {
        // Buckets by the smallest width in dp: 720 or more gives 2, 600 to 719 gives 1, and
        // anything smaller gives 0. For example, 640 dp returns 1.
        Configuration cfg = context.getResources().getConfiguration();
        if (cfg.smallestScreenWidthDp >= 720) {// Large
            return 2;
        } else if (cfg.smallestScreenWidthDp >= 600) {// Normal
            return 1;
        } else {
            return 0;
        }
    }

    public static String getNetworkType(final Context context) {
        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE the method returns "Notfound", the same string it uses for
        // unknown network types.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "Notfound";
        }
        int networkType = mTelephonyManager.getNetworkType();
        // Groups radio technologies into generations: 1xRTT, CDMA, EDGE, GPRS and IDEN are "2g",
        // the EVDO, HSPA, UMTS and EHRPD family are "3g", LTE is "4g", and NR is "5g". Types not
        // listed, such as Wi-Fi-only or newer codes, fall to "Notfound".
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            default:
                return "Notfound";
        }
    }

    public static boolean isNetworkConnected(final Context context) {
        return isInternetAvailable(context);
    }

    public static boolean isInternetAvailable(final Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }

        Network network = connectivityManager.getActiveNetwork();
        if (network == null) {
            return false;
        }

        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
        // Requires both INTERNET and VALIDATED. A network that is connected but has not passed the
        // system's connectivity check, such as a captive portal, counts as unavailable.
        return capabilities != null
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    public static boolean isWiFiConnected(final Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Uses the type-based NetworkInfo query for Wi-Fi and tests for the CONNECTED state only;
        // it does not check validation as isInternetAvailable does.
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifiInfo.getState() == NetworkInfo.State.CONNECTED;
    }

    public static boolean isMobileConnected(final Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // A null NetworkInfo, for example on a device without mobile radio, gives false; so
            // does any exception.
            return mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getSIMStateReturnString(final Context context) {
        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = mTelephonyManager.getSimState();
        String msg = "";
        // Turns the SIM state into a short code. States outside the six listed, such as the
        // permanently disabled state, leave the empty string.
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:// NO SIM
                msg = "ABSENT";
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                msg = "NT_LOCKED";
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                msg = "PIN_REQ";
                break;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                msg = "PUK_REQ";
                break;
            case TelephonyManager.SIM_STATE_READY:
                msg = "READY";
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                msg = "UNKNOWN";
                break;
        }
        return msg;
    }

    public static int getSIMState(final Context context) {
        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return mTelephonyManager.getSimState();
    }

    public static List<CellInfo> getAllCellInfo(final Context context) {
        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without coarse location permission an empty list is returned. With permission,
        // TelephonyManager can still return null, which callers must handle.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ) {
            return new LinkedList<>();
        }
        return mTelephonyManager.getAllCellInfo();
    }

    public static List<CellInfoLte> GetAllLteCellInfo(final Context context) {
        List<CellInfoLte> lteCellInfoList = Lists.newArrayList();
        try {
            // getAllCellInfo is called once for the null check and again for the loop, so the two
            // lists can differ. If anything throws, the LTE cells collected so far are returned.
            if( getAllCellInfo(context) == null ){
                return lteCellInfoList;
            }
            for( CellInfo info : getAllCellInfo(context) ){
                if( info instanceof CellInfoLte ){
                    CellInfoLte cellInfoLte = (CellInfoLte)info;
                    lteCellInfoList.add(cellInfoLte);
                }
            }
        } catch ( Exception e ){
            e.printStackTrace();
        }
        return lteCellInfoList;
    }

    public static String GetLteBandClassString(final Context context) {
        String lteBandClassStr = "Unknown";
        List<CellInfoLte> cellInfoList = AndroidUtils.GetAllLteCellInfo(context);
        // Uses only the first LTE cell in the list, whichever cell that is. With no LTE cells the
        // result stays "Unknown".
        if( cellInfoList != null && cellInfoList.size() > 0 ){
            CellInfoLte lte = cellInfoList.get(0);
            if( lte != null ) {
                lteBandClassStr = GetLteTableWithEARFCNtoBandClass(lte.getCellIdentity().getEarfcn());
            }
        }
        return lteBandClassStr;
    }

    public static String GetLteTableWithEARFCNtoBandClass(final int earfcn) {
        String result;
        // Maps an EARFCN to its LTE band label by inclusive ranges. For example, 1850 falls in
        // 1200 to 1949 and gives "Band 3 FDD", and 38000 gives "Band 38 TDD". Values in the gaps
        // (5380 to 5729, 7400 to 7499, 9920 to 35999) and above 56739 give "Unknown", as do
        // negative values.
        if( earfcn >= 0 && earfcn <= 599 ){
            result = "Band 1 FDD";
        }
        else if( earfcn >= 600 && earfcn <= 1199 ){
            result = "Band 2 FDD";
        }
        else if( earfcn >= 1200 && earfcn <= 1949 ){
            result = "Band 3 FDD";
        }
        else if( earfcn >= 1950 && earfcn <= 2399 ){
            result = "Band 4 FDD";
        }
        else if( earfcn >= 2400 && earfcn <= 2649 ){
            result = "Band 5 FDD";
        }
        else if( earfcn >= 2650 && earfcn <= 2749 ){
            result = "Band 6 FDD";
        }
        else if( earfcn >= 2750 && earfcn <= 3449 ){
            result = "Band 7 FDD";
        }
        else if( earfcn >= 3450 && earfcn <= 3799 ){
            result = "Band 8 FDD";
        }
        else if( earfcn >= 3800 && earfcn <= 4149 ){
            result = "Band 9 FDD";
        }
        else if( earfcn >= 4150 && earfcn <= 4749 ){
            result = "Band 10 FDD";
        }
        else if( earfcn >= 4750 && earfcn <= 4999 ){
            result = "Band 11 FDD";
        }
        else if( earfcn >= 5000 && earfcn <= 5179 ){
            result = "Band 12 FDD";
        }
        else if( earfcn >= 5180 && earfcn <= 5279 ){
            result = "Band 13 FDD";
        }
        else if( earfcn >= 5280 && earfcn <= 5379 ){
            result = "Band 14 FDD";
        }
        else if( earfcn >= 5730 && earfcn <= 5849 ){
            result = "Band 17 FDD";
        }
        else if( earfcn >= 5850 && earfcn <= 5999 ){
            result = "Band 18 FDD";
        }
        else if( earfcn >= 6000 && earfcn <= 6149 ){
            result = "Band 19 FDD";
        }
        else if( earfcn >= 6150 && earfcn <= 6449 ){
            result = "Band 20 FDD";
        }
        else if( earfcn >= 6450 && earfcn <= 6599 ){
            result = "Band 21 FDD";
        }
        else if( earfcn >= 6600 && earfcn <= 7399 ){
            result = "Band 22 FDD";
        }
        else if( earfcn >= 7500 && earfcn <= 7699 ){
            result = "Band 23 FDD";
        }
        else if( earfcn >= 7700 && earfcn <= 8039 ){
            result = "Band 24 FDD";
        }
        else if( earfcn >= 8040 && earfcn <= 8689 ){
            result = "Band 25 FDD";
        }
        else if( earfcn >= 8690 && earfcn <= 9039 ){
            result = "Band 26 FDD";
        }
        else if( earfcn >= 9040 && earfcn <= 9209 ){
            result = "Band 27 FDD";
        }
        else if( earfcn >= 9210 && earfcn <= 9659 ){
            result = "Band 28 FDD";
        }
        else if( earfcn >= 9660 && earfcn <= 9769 ){
            result = "Band 29 FDD";
        }
        else if( earfcn >= 9770 && earfcn <= 9869 ){
            result = "Band 30 FDD";
        }
        else if( earfcn >= 9870 && earfcn <= 9919 ){
            result = "Band 31 FDD";
        }
        else if( earfcn >= 36000 && earfcn <= 36199 ){
            result = "Band 33 TDD";
        }
        else if( earfcn >= 36200 && earfcn <= 36349 ){
            result = "Band 34 TDD";
        }
        else if( earfcn >= 36350 && earfcn <= 36949 ){
            result = "Band 35 TDD";
        }
        else if( earfcn >= 36950 && earfcn <= 37549 ){
            result = "Band 36 TDD";
        }
        else if( earfcn >= 37550 && earfcn <= 37749 ){
            result = "Band 37 TDD";
        }
        else if( earfcn >= 37750 && earfcn <= 38249 ){
            result = "Band 38 TDD";
        }
        else if( earfcn >= 38250 && earfcn <= 38649 ){
            result = "Band 39 TDD";
        }
        else if( earfcn >= 38650 && earfcn <= 39649 ){
            result = "Band 40 TDD";
        }
        else if( earfcn >= 39650 && earfcn <= 41589 ){
            result = "Band 41 TDD";
        }
        else if( earfcn >= 41590 && earfcn <= 43589 ){
            result = "Band 42 TDD";
        }
        else if( earfcn >= 43590 && earfcn <= 45589 ){
            result = "Band 43 TDD";
        }
        else if( earfcn >= 45590 && earfcn <= 46589 ){
            result = "Band 44 TDD";
        }
        else if( earfcn >= 46590 && earfcn <= 46789 ){
            result = "Band 45 TDD";
        }
        else if( earfcn >= 46790 && earfcn <= 54539 ){
            result = "Band 46 TDD";
        }
        else if( earfcn >= 54540 && earfcn <= 55239 ){
            result = "Band 47 TDD";
        }
        else if( earfcn >= 55240 && earfcn <= 56739 ){
            result = "Band 48 TDD";
        }
        else {
            result = "Unknown";
        }
        return result;
    }

    public static String GetLteTableWithEARFCNtoFreq(final int earfcn) {
        String result;
        // Uses the same ranges and returns the same band labels as
        // GetLteTableWithEARFCNtoBandClass, not a frequency value.
        if( earfcn >= 0 && earfcn <= 599 ){
            result = "Band 1 FDD";
        }
        else if( earfcn >= 600 && earfcn <= 1199 ){
            result = "Band 2 FDD";
        }
        else if( earfcn >= 1200 && earfcn <= 1949 ){
            result = "Band 3 FDD";
        }
        else if( earfcn >= 1950 && earfcn <= 2399 ){
            result = "Band 4 FDD";
        }
        else if( earfcn >= 2400 && earfcn <= 2649 ){
            result = "Band 5 FDD";
        }
        else if( earfcn >= 2650 && earfcn <= 2749 ){
            result = "Band 6 FDD";
        }
        else if( earfcn >= 2750 && earfcn <= 3449 ){
            result = "Band 7 FDD";
        }
        else if( earfcn >= 3450 && earfcn <= 3799 ){
            result = "Band 8 FDD";
        }
        else if( earfcn >= 3800 && earfcn <= 4149 ){
            result = "Band 9 FDD";
        }
        else if( earfcn >= 4150 && earfcn <= 4749 ){
            result = "Band 10 FDD";
        }
        else if( earfcn >= 4750 && earfcn <= 4999 ){
            result = "Band 11 FDD";
        }
        else if( earfcn >= 5000 && earfcn <= 5179 ){
            result = "Band 12 FDD";
        }
        else if( earfcn >= 5180 && earfcn <= 5279 ){
            result = "Band 13 FDD";
        }
        else if( earfcn >= 5280 && earfcn <= 5379 ){
            result = "Band 14 FDD";
        }
        else if( earfcn >= 5730 && earfcn <= 5849 ){
            result = "Band 17 FDD";
        }
        else if( earfcn >= 5850 && earfcn <= 5999 ){
            result = "Band 18 FDD";
        }
        else if( earfcn >= 6000 && earfcn <= 6149 ){
            result = "Band 19 FDD";
        }
        else if( earfcn >= 6150 && earfcn <= 6449 ){
            result = "Band 20 FDD";
        }
        else if( earfcn >= 6450 && earfcn <= 6599 ){
            result = "Band 21 FDD";
        }
        else if( earfcn >= 6600 && earfcn <= 7399 ){
            result = "Band 22 FDD";
        }
        else if( earfcn >= 7500 && earfcn <= 7699 ){
            result = "Band 23 FDD";
        }
        else if( earfcn >= 7700 && earfcn <= 8039 ){
            result = "Band 24 FDD";
        }
        else if( earfcn >= 8040 && earfcn <= 8689 ){
            result = "Band 25 FDD";
        }
        else if( earfcn >= 8690 && earfcn <= 9039 ){
            result = "Band 26 FDD";
        }
        else if( earfcn >= 9040 && earfcn <= 9209 ){
            result = "Band 27 FDD";
        }
        else if( earfcn >= 9210 && earfcn <= 9659 ){
            result = "Band 28 FDD";
        }
        else if( earfcn >= 9660 && earfcn <= 9769 ){
            result = "Band 29 FDD";
        }
        else if( earfcn >= 9770 && earfcn <= 9869 ){
            result = "Band 30 FDD";
        }
        else if( earfcn >= 9870 && earfcn <= 9919 ){
            result = "Band 31 FDD";
        }
        else if( earfcn >= 36000 && earfcn <= 36199 ){
            result = "Band 33 TDD";
        }
        else if( earfcn >= 36200 && earfcn <= 36349 ){
            result = "Band 34 TDD";
        }
        else if( earfcn >= 36350 && earfcn <= 36949 ){
            result = "Band 35 TDD";
        }
        else if( earfcn >= 36950 && earfcn <= 37549 ){
            result = "Band 36 TDD";
        }
        else if( earfcn >= 37550 && earfcn <= 37749 ){
            result = "Band 37 TDD";
        }
        else if( earfcn >= 37750 && earfcn <= 38249 ){
            result = "Band 38 TDD";
        }
        else if( earfcn >= 38250 && earfcn <= 38649 ){
            result = "Band 39 TDD";
        }
        else if( earfcn >= 38650 && earfcn <= 39649 ){
            result = "Band 40 TDD";
        }
        else if( earfcn >= 39650 && earfcn <= 41589 ){
            result = "Band 41 TDD";
        }
        else if( earfcn >= 41590 && earfcn <= 43589 ){
            result = "Band 42 TDD";
        }
        else if( earfcn >= 43590 && earfcn <= 45589 ){
            result = "Band 43 TDD";
        }
        else if( earfcn >= 45590 && earfcn <= 46589 ){
            result = "Band 44 TDD";
        }
        else if( earfcn >= 46590 && earfcn <= 46789 ){
            result = "Band 45 TDD";
        }
        else if( earfcn >= 46790 && earfcn <= 54539 ){
            result = "Band 46 TDD";
        }
        else if( earfcn >= 54540 && earfcn <= 55239 ){
            result = "Band 47 TDD";
        }
        else if( earfcn >= 55240 && earfcn <= 56739 ){
            result = "Band 48 TDD";
        }
        else {
            result = "Unknown";
        }
        return result;
    }

    public static Map<String, Integer> GetLteCellStrengthInfo(final CellInfoLte lteInfo) throws IllegalAccessException, NullPointerException, NoSuchMethodException, InvocationTargetException {
        final Map<String, Integer> strengthMap = Maps.newHashMap();
        // RSRP comes from getDbm, while RSRQ and RSSNR are read by reflection. A missing getter
        // throws NoSuchMethodException to the caller.
        final CellSignalStrengthLte strengthLte = lteInfo.getCellSignalStrength();
        // RSRP. CellSignalStrengthLte.getDbm()
        final int Rsrp = strengthLte.getDbm();
        // RSRQ. CellSignalStrengthLte.getRsrq()
        final int Rsrq = (int)(strengthLte.getClass().getMethod("getRsrq").invoke(strengthLte));
        // RSSNR. CellSignalStrengthLte.getRssnr()
        final int Rssnr = (int)(strengthLte.getClass().getMethod("getRssnr").invoke(strengthLte));
        // CQI.   CellSignalStrengthLte.getCqi();
        final int Cqi = Integer.parseInt(strengthLte.toString().split(" ")[5].split("=")[1]);
        final int SignalStrength = Integer.parseInt(strengthLte.toString().split(" ")[1].split("=")[1]);
        strengthMap.put("ASU_LEVEL", strengthLte.getAsuLevel());
        strengthMap.put("LEVEL", strengthLte.getLevel());
        strengthMap.put("SIGNAL_STRENGTH", SignalStrength);
        strengthMap.put("RSRP", Rsrp);
        strengthMap.put("RSRQ", Rsrq);
        strengthMap.put("RSSNR", Rssnr);
        strengthMap.put("CQI", Cqi);
        strengthMap.put("TIMING_ADVANCE", strengthLte.getTimingAdvance());

        return strengthMap;
    }

    /** [ExcuteShellCommand]=File Send using shell command su
     */
    public static void ExcuteShellCommand(final Context context, final String path, final String remote) {
        try{
            // Starts a root shell and writes two commands to its input: a remount of the system
            // partition as read-write, then a copy of path to remote. It does not wait for the
            // process or read its output, so a failing copy is not reported. Only IOException from
            // starting the process or writing leads to the toast.
            Process ppush = Runtime.getRuntime().exec("su");

            DataOutputStream os = new DataOutputStream(ppush.getOutputStream());
            os.writeBytes("mount -o remount,rw -t yaffs2 /dev/block/mtdblock4 /system \n");
            os.writeBytes("cp " + path + " " + remote + "\n");
            os.flush();
        }catch (IOException e)
        {
            e.printStackTrace();
            AppController_CSA.INSTANCE.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW_SHORT",
                    "File Send Fail=" + e.getMessage(), true);
        }
    }

    public static void ExecuteCommand(String command){
        StringBuffer response = new StringBuffer();
        Process process = null;
        try{
            // Runtime.exec(String) splits the command on whitespace and runs it without a shell,
            // so pipes, redirection and quoting are not interpreted. Output is read before waiting
            // for the process to exit.
            process = Runtime.getRuntime().exec(command);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = "";
            while((line = reader.readLine())!= null){
                response.append(line + "\n");
            }
            process.waitFor();

        }
        catch(Exception e){
            e.printStackTrace();
        }
        response.toString();

    }

    public static void triggerRebirth(Context context, Intent nextIntent) {
        // Starts MainActivity with CLEAR_TASK and passes nextIntent as the "RESTART" extra. It
        // then ends the whole process with exit(0), so no code after this call runs.
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        intent.putExtra("RESTART", nextIntent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        context.startActivity(intent);
        Runtime.getRuntime().exit(0);
    }

    /**
     * 권한 체크 API
     */
    public static boolean CheckPermissionAPI(final Context context, final String permissionString) {
        boolean isGranted;
        // Dangerous permissions go through checkSelfPermission. Bluetooth connect and scan are
        // checked only on API 31 and up, and nearby Wi-Fi devices only on API 33 and up; on older
        // releases they count as granted. Overlay, write-settings and install-sources use their
        // own system queries, and the two Settings action strings are accepted as keys for them.
        switch (permissionString) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.CAMERA:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.READ_CONTACTS:
            case Manifest.permission.READ_PHONE_STATE:
            case Manifest.permission.CALL_PHONE:
            case Manifest.permission.RECORD_AUDIO:
                isGranted = !(ContextCompat.checkSelfPermission(context, permissionString) != PackageManager.PERMISSION_GRANTED);
                break;
            case Manifest.permission.BLUETOOTH_CONNECT:
            case Manifest.permission.BLUETOOTH_SCAN:
                if (Build.VERSION_CODES.S <= Build.VERSION.SDK_INT) {
                    isGranted = ContextCompat.checkSelfPermission(context, permissionString) != PackageManager.PERMISSION_GRANTED ? false : true;
                }
                else { // SDK 31 미만이면 권한 획득할 필요 없이 true
                    isGranted = true;
                }
                break;
            case Manifest.permission.NEARBY_WIFI_DEVICES: // 33 이상이면 넘어갈 수 있게
                if (Build.VERSION_CODES.TIRAMISU <= Build.VERSION.SDK_INT) {
                    isGranted = ContextCompat.checkSelfPermission(context, permissionString) != PackageManager.PERMISSION_GRANTED ? false : true;
                }
                else { // SDK 33 미만이면 권한 획득할 필요 없이 true
                    isGranted = true;
                }
                break;
            // Accepts the Settings action string as the key, so CheckOverlaySettingPermission can
            // pass that constant in place of a permission name.
            case Settings.ACTION_MANAGE_OVERLAY_PERMISSION: // 레벨 23 ++ // 다른 앱실행위에 서비스, 위젯 그리기 권한
                isGranted = Settings.canDrawOverlays(context);
                break;
            case Settings.ACTION_MANAGE_WRITE_SETTINGS:
            case Manifest.permission.WRITE_SETTINGS: // 레벨 23 ++ // 안드로이드 시스템 권한
                isGranted = Settings.System.canWrite(context);
                break;
            case Manifest.permission.REQUEST_INSTALL_PACKAGES:
                PackageManager packageManager = context.getPackageManager();
                isGranted = packageManager.canRequestPackageInstalls();
                break;
            default:
                isGranted = !(ContextCompat.checkSelfPermission(context, permissionString) != PackageManager.PERMISSION_GRANTED);
                break;
        }
        return isGranted;
    }

    public static void SendMeadiaUpdatedToBroadcastOS(final Context context) {
        // Broadcasts a scan request for the root of external storage as a file: URI.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + Environment.getExternalStorageDirectory().getAbsolutePath())));
    }

    public static void SendMeadiaUpdatedToBroadcastOS(final Context context, final String filePath) {
        // Scans a single file path with the MIME type left to the scanner; the callback then
        // broadcasts the content URI the scanner returned.
        MediaScannerConnection.scanFile(context,
                new String[]{filePath}, null,
                (path, uri) -> {
                    // 스캔이 끝난 파일의 Uri로 미디어 스캔 브로드캐스트를 보낸다
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(uri);
                    context.sendBroadcast(mediaScanIntent);
                });
    }

    /**
     * Remove Application with Package name
     * **/
    public static void UnInstallApplication(final Context context, final String removePackageName){
        boolean isFound = false;
        // Uses an exact package name match, unlike the contains match in
        // CheckIsInstalledExternalApp. When the package is not found, the uninstall screen is not
        // opened.
        final List<ApplicationInfo> packages = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(removePackageName)){
                isFound = true;
                break;
            }
        }
        if (isFound) {
            final Intent intent = new Intent(Intent.ACTION_DELETE);
            intent.setData(Uri.parse("package:" + removePackageName));
            context.startActivity(intent);
        }
    }

    public static void BackKeyEvent(){
        // Instrumentation.sendKeySync cannot run on the main thread, so the down and up BACK
        // events are sent from a new worker thread.
        new Thread(() -> {  //작업 쓰레드
            KeyEvent eventDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            Instrumentation instrumentation = new Instrumentation();
            instrumentation.sendKeySync(eventDown);

            KeyEvent eventUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
            instrumentation = new Instrumentation();
            instrumentation.sendKeySync(eventUp);

        }).start();
    }

    public static  boolean CheckPreventActivityDestroy(final Context context) {
        try {
            final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Checks the top activity of at most 10 running tasks. It returns true when any short
            // class name contains one of the four fragments, and false after any exception.
            final List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(10); // 10개만

            for (final ActivityManager.RunningTaskInfo taskInfo : tasks) {
                // 가장 우선순위 실행 액티비티
                final String topActivity = taskInfo.topActivity.getShortClassName();
                if( topActivity.contains("Wifi") || topActivity.contains("TetherSettings") || topActivity.contains("Location") ||
                        topActivity.contains("gallery") ) {
                    System.err.println("Prevent Activity Destroy : " + topActivity);
                    return true;
                }
            }
        } catch (Exception e) {
            System.err.println("CheckApSettingStatus Error : "+e.toString());
        }
        return false;
    }

    /**
     * Set to true by the Move* methods and OpenPdfFile when they leave the app for another screen.
     * It stays true until the boolean CheckPreventActivityDestroy clears it.
     */
    public static boolean isPreventNotDestroy = false;
    public static int preventNotDestroyCount = 0;
    /**
     * Each call while the flag is set either clears it or ages it. Returning to the screen after
     * at least one earlier call clears it. Otherwise the counter grows by one per call and the
     * flag is cleared on the call that finds it at 3600. For example, from a count of 0, the
     * 3601st call without a return resets it and returns false.
     */
    public static boolean CheckPreventActivityDestroy(boolean isReturnToScreen) {
        if( isPreventNotDestroy ){
            if( isReturnToScreen && preventNotDestroyCount != 0 ){
                isPreventNotDestroy = false;
                preventNotDestroyCount = 0;
            }
            else {
                if (preventNotDestroyCount != 3600) {
                    preventNotDestroyCount++;
                } else {
                    isPreventNotDestroy = false;
                    preventNotDestroyCount = 0;
                }
            }
        }
        return isPreventNotDestroy;
    }

    public static boolean isAppIsInBackground(Context context) {
        // Starts as true and turns false only if a foreground process lists this app's package.
        boolean isInBackground = true;
        try {
            try {

                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // AssertionError is an Error, so the inner catch skips it. The outer Throwable
                // catch swallows it and the method returns true.
                if (am == null) throw new AssertionError();
                List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {

                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        for (String activeProcess : processInfo.pkgList) {
                            if (activeProcess.equals(context.getPackageName())) {
                                isInBackground = false;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any Exception, such as a null process list, makes the app count as in the
                // foreground.
                isInBackground = false;
            }

        } catch (Throwable e) {
            // handle exception

        }

        return isInBackground;
    }

    public static void testTaskInfo(Context context) {
        // Walks the package lists of foreground processes without acting on them, and throws
        // AssertionError when no ActivityManager is returned.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) throw new AssertionError();
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {

            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String activeProcess : processInfo.pkgList) {
                }
            }
        }
    }

    public static boolean CheckNetworkConnectionForPingTest(String checkHost) {
        String host = checkHost;
        final Runtime runTime = Runtime.getRuntime();
        // -W : 응답 대기 timeout
        final String[] cmd = {"ping", "-c", "1", "-W", "10", host};
        Process proc = null;
        try {
            proc = runTime.exec(cmd);
        } catch (IOException e)
        {
            Log.d("runtime.exec()",e.getMessage());
            return false;
        }
        try
        {
            proc.waitFor();
        } catch (InterruptedException e)
        {
            Log.d("proc.waitFor",e.getMessage());
        }
        int result = proc.exitValue();
        if(result==0) {
            return true;
        } else {
            return false;
        }
    }

    public static void NotificationBarAllCancel(Context context){
        NotificationManager nm  = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes every notification this app has posted; the channels themselves stay.
        nm.cancelAll();
    }

    public static void NotificationBarAllDelete(Context context){
        NotificationManager nm  = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Deletes every notification channel this app has created, which also removes their
        // notifications. Posting to a deleted channel needs it to be created again.
        List<NotificationChannel> notificationChannels = nm.getNotificationChannels();
        if( notificationChannels != null ) {
            for(int i=0;i<notificationChannels.size();++i){
                nm.deleteNotificationChannel(notificationChannels.get(i).getId());
            }
        }
    }

    /**
     * Holds one WakeLock per tag so that later release calls find the same object that was
     * acquired. Entries are never removed.
     */
    private static final Map<String, PowerManager.WakeLock> wakeLocks = Maps.newHashMap();

    /** [SetAndroidWakeLock] 설명.
     * WakeLock 설정 true 시 활성화, false 시 비활성화
     */
    public static void SetAndroidWakeLock(final Context context, final String tag, boolean isLock) {
        PowerManager.WakeLock wl = null;
        try{
            PowerManager pm = (PowerManager) context.getSystemService(android.content.Context.POWER_SERVICE);
            wl = wakeLocks.get(tag);
            if( wl == null ) {
                wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
                wakeLocks.put(tag, wl);
            }
            if( isLock ) {
                // Acquires a partial wake lock with no timeout. Wake locks count references by
                // default, so each true call needs its own false call before the CPU may sleep.
                wl.acquire();
            }
            else {
                // Releasing a lock that is not held throws a RuntimeException, which is caught and
                // printed here.
                wl.release();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public static boolean CheckWriteSettingPermission(final Context context) {
        // If write-settings access is granted, returns true. Otherwise opens this app's
        // write-settings screen and returns false, so the caller must check again after the user
        // returns.
        boolean isGranted = AndroidUtils.CheckPermissionAPI(context, Settings.ACTION_MANAGE_WRITE_SETTINGS);
        if( isGranted ) {
            return true;
        }
        Intent intent =  new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        return false;
    }

    public static boolean CheckOverlaySettingPermission(final Context context) {
        // Same flow as CheckWriteSettingPermission, but for drawing over other apps.
        boolean isGranted = AndroidUtils.CheckPermissionAPI(context, Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        if( isGranted ) {
            return true;
        }
        Intent intent =  new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        return false;
    }

    public static void CheckRequestInstallPermission(final Context context) {
        // Opens the install-unknown-apps settings screen for this package only when the permission
        // is missing, and returns nothing, so callers check again later.
        boolean isGranted = AndroidUtils.CheckPermissionAPI(context, Manifest.permission.REQUEST_INSTALL_PACKAGES);
        if( !isGranted ) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }

    public static void PrintDeviceInfo(final Context context){
        final float[] scaleSizeInfo = AndroidUtils.GetDisplayScreenSizeInfo(context);
        // Formats each slot to one decimal place. For example, 1080 x 2400 at density 2.75 prints
        // "1080.0 x 2400.0, 2.8, 2.8" when scaledDensity is also 2.75.
        final String scrrenInfoStr = String.format("%.1f x %.1f, %.1f, %.1f", scaleSizeInfo[0], scaleSizeInfo[1], scaleSizeInfo[2], scaleSizeInfo[3]);

        final JsonObject devInfoJson = new JsonObject();
        devInfoJson.addProperty("BRAND", ""+Build.BRAND);
        devInfoJson.addProperty("DEVICE", ""+Build.DEVICE);
        devInfoJson.addProperty("MODEL", ""+Build.MODEL);
        devInfoJson.addProperty("VERSION_SDK", ""+Build.VERSION.SDK_INT);
        devInfoJson.addProperty("VERSION_RELEASE", ""+Build.VERSION.RELEASE);
        devInfoJson.addProperty("SCREEN_INFO", ""+scrrenInfoStr);

        // Prints build fields and screen info as one JSON line to standard error with a fixed
        // prefix.
        System.err.println("[DEVICE-INFO]" + devInfoJson.toString());
    }

    public static void CopyRawResIdToLocal(final Context context, final int rawId, final String destPath) throws IOException {
        // Same 1 KB copy as CopyConfigFileWithRawResId, but if the destination cannot be opened,
        // the raw stream is not closed before the exception leaves.
        InputStream rawIn = context.getResources().openRawResource(rawId);
        FileOutputStream out = new FileOutputStream(destPath);
        byte[] buff = new byte[1024];
        int read = 0;
        try {
            while ((read = rawIn.read(buff)) > 0) {
                out.write(buff, 0, read);
            }
        } finally {
            rawIn.close();
            out.close();
        }
    }

    /***
     * fileSize : 쓰기 전에 남아 있어야 할 최소 여유 공간(byte)
     * */
    public static void RandomAccessFileWrite(String fileFullPath, final long fileSize, final Action1<RandomAccessFile> writeAction) throws IOException {
        // Takes the parent folder as the text before the last separator. A path with no separator
        // makes substring throw StringIndexOutOfBoundsException.
        String fileDir = fileFullPath.substring(0, fileFullPath.lastIndexOf(File.separator));
        File logDir = new File(fileDir);
        if ( !logDir.exists() ) {
            logDir.mkdirs();
        }

        RandomAccessFile fos = null;
        File logFile = new File(fileFullPath);

        // Checks free space on the folder's volume before opening the file. Less than fileSize
        // bytes throws an IOException with no message, and nothing is written.
        if ( logDir.getUsableSpace() < fileSize ) { // fileSize 미만의 여유 공간이면 File 쓰기를 멈춘다.
            throw new IOException();
        }

        try {
            fos = new RandomAccessFile(logFile, "rw");
            // Seeking to the current length makes every call append. IOExceptions from opening,
            // seeking or closing reach the caller, and the second close is harmless.
            fos.seek(logFile.length());
            writeAction.call(fos);
            fos.close();
        } catch (IOException e) {
            throw e;
        } finally {
            if( fos != null ) {
                fos.close();
            }
        }
    }

    /**
     * Holds one shared timestamp for all callers until it is set again. Setting it to an empty
     * string makes the next GetStaticTimeStamp create a new one.
     */
    static String timeStamp = "";
    public static void  SetStaticTimeStamp(String time){
        timeStamp = time;
    }

    public static String GetStaticTimeStamp() {
        // When no stamp is set, formats the current local time as 14 digits, year through second,
        // and caches it. Later calls return the same value until SetStaticTimeStamp changes it.
        if(timeStamp.equals("")) {
            Date currentTime = new Date(System.currentTimeMillis());
            String currentTimeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(currentTime);
            timeStamp = currentTimeStamp;
            return currentTimeStamp;
        } else {
            return timeStamp;
        }
    }

    static long startTime = 0;
    static long endTime = 0;
    static String differTimeStamp = "";
    public static void  SetStartTime(long time){ startTime = time; }
    public static void  SetEndTime(long time) {
        endTime = time;
    }
    public static String GetDifferTimeStamp() {
        // Formats the span as minutes, seconds and milliseconds in UTC, so no time zone shift is
        // added. For example, 83500 ms gives "0123.500". Hours are not shown, so 3600000 ms gives
        // "0000.000". Both times are reset after a successful read; a span of zero or less returns
        // "0" and leaves them unchanged.
        if(endTime-startTime>0) {
            Date differTime = new Date(endTime-startTime);
            SimpleDateFormat differFormat = new SimpleDateFormat("mmss.SSS");
            differFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String timeStamp = differFormat.format(differTime);
            differTimeStamp = timeStamp;
            startTime = 0;
            endTime = 0;
            return timeStamp;
        } else {
            return "0";
        }
    }

    /** DEBUG LOG 파일 쓰기
     * @param fileFullPath
     * @param string String To Data=please set the null parameter 2 when you use byte array.
     * @param bytes Byte To Data=please set the null pramter 3 when you use string message.
     * **/
    public static void LogFileWrite(String fileFullPath, final String string, final byte[] bytes, boolean isPrintTime) {
        try {
            // 100MB.
            AndroidUtils.RandomAccessFileWrite(fileFullPath, 100 * 1024 * 1024L, randomAccessFile -> {
                try {
                    // Writes in order: an optional local-time prefix, then the string, then the
                    // bytes as hex text. Both string and bytes are written when both are non-null.
                    // Text uses the platform default charset.
                    if( isPrintTime ) {
                        Date d = new Date();
                        SimpleDateFormat sdf = new SimpleDateFormat("[yyyy-MM-dd HH:mm:ss.SSS] ");
                        final String timeStamp = sdf.format(d);
                        randomAccessFile.write(timeStamp.getBytes());
                    }
                    if( string != null ) {
                        randomAccessFile.write(string.getBytes());
                    }
                    if( bytes != null ) {
                        randomAccessFile.write(ByteOrderUtil.byteArrayToHexStringEx(bytes).getBytes());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void openExcelFile(Context context, String fileFullPath ) {
        File file = new File(fileFullPath);
        // A missing file shows a toast and returns without starting anything.
        if( !file.exists() ){
            AppController_CSA.INSTANCE.Act(
            ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Excel File does not exist", true);
            return;
        }
        Intent target = new Intent();
        target.setAction(Intent.ACTION_VIEW);
        // Passes a file: URI, not a FileProvider content URI, with the spreadsheet MIME type.
        // NO_HISTORY keeps the viewer off the back stack once the user leaves it.
        target.setDataAndType(Uri.fromFile(file),"application/vnd.ms-excel");

        target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        Intent chooser = Intent.createChooser(target, "Open File");
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            AppController_CSA.INSTANCE.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Excel File Open Fail", true);
        }
    }
    public static void showKeyboard_FocusOnEditTv(Activity activity, EditText editText) {
        try {
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            // Flag 0 requests the keyboard without the implicit hint that showKeyboardWithFocus
            // uses.
            imm.showSoftInput(editText, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideKeyboard_FocusOnEditTv(Activity activity, EditText editText) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the EditText's own window token, so unlike hideSoftKeyboardEx it works when the
            // focused view is not known.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void MoveHotspotSetting(final Activity activity) {
        // Chooses the settings activity from the device manufacturer string.
        final HotspotActivityByManufacturer link = HotspotActivityByManufacturer.manufacturerCheck(Build.MANUFACTURER);

        final Intent intent = new Intent();
        intent.setClassName(link.packageName, link.className);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            activity.startActivity(intent);
        } catch(Exception e) { // 제조사별 설정 액티비티 실행에 실패하면 기본 설정 액티비티를 호출
            // If the manufacturer's activity cannot be started, the default tethering screen is
            // tried. If that also fails, the exception reaches the caller and the flag below is
            // not set.
            intent.setClassName(HotspotActivityByManufacturer.DEFAULT.packageName, HotspotActivityByManufacturer.DEFAULT.className);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }

        // 이동시에 자동 destroy 되는 것을 Prevent 해준다.
        isPreventNotDestroy = true;
    }

    public static void MoveGPSSetting(final Activity activity) {
        final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS );
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
        activity.startActivity(intent);

        // 이동시에 자동 destroy 되는 것을 Prevent 해준다.
        isPreventNotDestroy = true;
    }

    public static void MoveGallerySetting(final Activity activity) {

        // Opens a fixed gallery package, or its store listing when it is not installed, through
        // OpenExternalApp.
        final String galleryPackageName = "com.sec.android.gallery3d";
        OpenExternalApp(activity, galleryPackageName);

        // 이동시에 자동 destroy 되는 것을 Prevent 해준다.
        isPreventNotDestroy = true;
    }

    public static void MoveBackgroundRestrictionsSetting(final Activity activity) {
        // Opens the data-restriction settings for this app's own package.
        final Intent intent = new Intent(Settings.ACTION_IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);

        // 이동시에 자동 destroy 되는 것을 Prevent 해준다.
        isPreventNotDestroy = true;
    }

    public static void OpenPdfFile(final Activity activity, final String fullPath) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            File file = new File(fullPath);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Builds a content URI through the app's ".provider" authority, so the file must lie
            // under that provider's configured paths.
            final Uri contentUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", file);

            intent.setDataAndType(contentUri, "application/pdf");

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);  // 읽기 권한 부여
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION); // 쓰기 권한 부여

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Starts the viewer from the activity kept in AppController_CSA, not from the activity
            // parameter. The flag is set only after the start succeeds, and any failure shows a
            // toast.
            AppController_CSA.INSTANCE.mActivity.startActivity(intent);

            // 이동시에 자동 destroy 되는 것을 Prevent 해준다.
            isPreventNotDestroy = true;
        } catch(Exception e) {
            e.printStackTrace();
            AppController_CSA.INSTANCE.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW_SHORT", "You cannot open PDF files. Please install the viewer.", true);

        }
    }

    /** [createTxtFile] 설명.
     * @param dirPath 디렉터리 패스
     * @param fileName 파일 이름
     * @param ext 확장자
     * @param mData 들어갈 데이터
     */
    public void createTxtFile(final String dirPath, final String fileName, final String ext,
                              final String mData) {
        // Picks the first free name: if "log.txt" and "log_1.txt" exist, it writes "log_2.txt".
        // mkdir creates only the last folder level. Any write error is only printed. This is an
        // instance method, unlike the rest of the class.
        File dir = new File(dirPath);
        //폴더가 없으면 폴더 생성
        if (!dir.exists()) {
            // mkdir creates only the last folder level; the name check below runs even if it
            // failed.
            dir.mkdir();
        }
        int num = 0;

        //파일명 중복체크때문에
        File file = new File(String.format("%s/%s.%s", dirPath, fileName, ext));
        while (file.exists()) {
            num++;
            file = new File(String.format("%s/%s_%d.%s", dirPath, fileName, num, ext));
        }
        final String fullPath;
        if (num != 0) {
            fullPath = String.format("%s/%s_%d.%s", dirPath, fileName, num, ext);
        } else {
            fullPath = String.format("%s/%s.%s", dirPath, fileName, ext);
        }

        try {
            // Opens the file in append mode. After the name check it is normally new, so the data
            // becomes its whole content.
            FileOutputStream outputStream = new FileOutputStream(fullPath, true);
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream));

            writer.write(mData);
            writer.flush();
            writer.close();
            outputStream.close();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    // URL Check, HTTP 200 응답 여부 확인
    public static boolean urlCheck(final String url) {
        try {
            // Returns true only for HTTP 200. Any other code, including redirects the connection
            // does not follow or 204, gives false. Any exception is printed and also gives false.
            final URL urlObj = new URL(url);
            final HttpURLConnection urlConnection = (HttpURLConnection) urlObj.openConnection();
            urlConnection.connect();
            final int respCode = urlConnection.getResponseCode();
            urlConnection.disconnect();
            return HttpURLConnection.HTTP_OK == respCode;
        } catch(Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean urlDownload(final String url, final String destinationPath, boolean isShowProgress, Object... args) {
        try {
            // A malformed URL or any other exception gives false without printing.
            return urlDownload(new URL(url), destinationPath, isShowProgress, args);
        } catch(Exception e){
            return false;
        }
    }

    public static String getFTPAppInfoPath() {
        // Checks in a fixed order: the debug test flag first, then the 4x app, then the 2x app,
        // and 1x as the fallback.
        if( FeatureCSA.DEBUG_FTP_DOWNLOAD_TEST_FLAG ) {
            return "/tnm_XCAT/down/TEST";
        }else if( FeatureCSA.is4xApp() ) {
            return "/tnm_XCAT/down/IXA 4x";
        } else if( FeatureCSA.is2xApp() ) {
            return "/tnm_XCAT/down/IXA 2x";
        }else {
            return "/tnm_XCAT/down/IXA 1x";
        }
    }

    public static boolean urlDownload(final URL urlObj, final String destinationPath, boolean isShowProgress, Object... args) {
        try {
            final HttpURLConnection urlConnection = (HttpURLConnection) urlObj.openConnection();
            // Waits up to 15 s to connect and 60 s between reads.
            urlConnection.setConnectTimeout(15000);
            urlConnection.setReadTimeout(60000);
            urlConnection.setInstanceFollowRedirects(true);
            urlConnection.setUseCaches(false);

            // getContentLength is -1 when the server sends no length, and the progress maximum is
            // then -1 too.
            final int totalSize = urlConnection.getContentLength();
            int downloadedSize = 0;

            ProgressDialogActionBase prog = null;

            if( isShowProgress ){
                // When isShowProgress is true, args must hold a Store_F at index 0 and a Context
                // at index 1. A shorter array or other types throw, and the method returns false.
                final Store_F store_f = (Store_F)args[0];
                final Context context = (Context)args[1];
                prog = E_ProgressUtils.INSTANCE.CreateProgessDialog(context, store_f).setRunAction(
                        (pgBase, integer, integer2) -> {
                            String state = "Update File Downloading...";
                            try {
                                pgBase.setProgressMessage(state); // DO NOT NEED AT FACT (INITIALIZE ONLY)
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                prog.setMaxValue(totalSize);
                prog.UpdateCurrentValue(0);
                prog.setCompletedAction((pgBase, dataStore) -> {
                    if( pgBase != null ){
                        try {
                            pgBase.dismissProgressDialog();
                            pgBase.setProgressMessage("Upgrade Processing...");
                        } catch ( Exception e ){
                            e.printStackTrace();
                        }
                    }
                });
                prog.showProgressDialog();
                // Sleeps 1 s after showing the dialog, on the calling thread, before the download
                // starts.
                Thread.sleep(1000);
            }

            final File file = new File(destinationPath);
            // Uses 512 KB for both stream buffers and the copy buffer.
            final int BUFFER_SIZE = 1024 * 512;
            try (final BufferedInputStream in = new BufferedInputStream(urlConnection.getInputStream(), BUFFER_SIZE);
                 final BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file), BUFFER_SIZE)) {
                final byte[] buf = new byte[BUFFER_SIZE];
                int r;
                long lastUi = android.os.SystemClock.uptimeMillis();
                long acc = 0;
                while( (r = in.read(buf)) != -1 ){
                    out.write(buf, 0, r);
                    downloadedSize += r;
                    if( isShowProgress ) {
                        long now = android.os.SystemClock.uptimeMillis();
                        // 진행률 UI 갱신은 100ms 간격으로 제한
                        if ((now - lastUi) < 100 && (acc < BUFFER_SIZE)) {
                            continue;
                        }
                        prog.UpdateCurrentValue(((int) (downloadedSize+acc)));
                        lastUi = now;
                        acc = 0;
                    }
                }

                urlConnection.disconnect();
            }
            // Returns true once the stream ends, without comparing downloadedSize against
            // totalSize.
            return true;
        } catch(Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * PDF 파일을 뷰어로 열어주는 기능
     * **/
    public static void OpenPDFFile(Context context, File pdfFile) {
        // Same FileProvider flow as OpenAPKFile: if the file is outside the provider paths, the
        // viewer is started with no data.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);

        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", pdfFile);
            intent.setDataAndType(uri, "application/pdf");

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * return FW's raw resource ID
     * **/
    public static int getFwRawResID() {
        // Chooses the bundled firmware resource from the app variant: 4x first, then 2x, and 1x
        // otherwise.
        if( FeatureCSA.is4xApp() ) {
            return R.raw.ixa4_fw_z2g_base_version;
        }
        else if( FeatureCSA.is2xApp() ) {
            return R.raw.ixa2_fw_z2g_base_version;
        } else {
            return R.raw.ixa1_fw_z2g_base_version;
        }
    }

    public static boolean InternalMemoryLackCheck() {
        String path = Environment.getDataDirectory().getAbsolutePath();
        StatFs stat = new StatFs(path);

        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();

        // Free bytes on the data partition are block size times available blocks. For example,
        // 4096 * 200000 = 819200000 is under the 1073741824-byte limit, so the result is true.
        long byteAvailable = (blockSize * availableBlocks);

        if (byteAvailable < (1L * 1024L * 1024L * 1024L)) {
            // 1GB 미만 남아있음
            return true;
        } else {
            // 1GB 이상 남아있음
            return false;
        }
    }

    public static int getTextOffset(int x, int y, TextView widget) {
        // Turns a touch point into a character offset. The point is clamped into the text area
        // inside the padding, scroll is added, and the Layout is asked for the line and then the
        // offset on it.
        int horizontal = x - widget.getTotalPaddingLeft();
        int vertical = y - widget.getTotalPaddingTop();

        // Clamps to the content box. With left and right padding 10 and width 200, x = 5 becomes
        // 0, and x = 205 becomes 195, which is at least 190, so it is set to 189.
        if (horizontal < 0) {
            horizontal = 0;
        } else if (horizontal >= widget.getWidth() - widget.getTotalPaddingRight()) {
            horizontal = widget.getWidth() - widget.getTotalPaddingRight() - 1;
        }

        if (vertical < 0) {
            vertical = 0;
        } else if (vertical >= widget.getHeight() - widget.getTotalPaddingBottom()) {
            vertical = widget.getHeight() - widget.getTotalPaddingBottom() - 1;
        }

        horizontal += widget.getScrollX();
        vertical += widget.getScrollY();

        // getLayout is null before the TextView has been laid out, and the next line then throws
        // NullPointerException.
        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(vertical);
        int offset = layout.getOffsetForHorizontal(line, horizontal);

        return offset;
    }

    public static void FileSharingIntent(final Context context, final String path) {
        try {
            final Uri shareUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", new File(path));

            final Intent intent = new Intent(Intent.ACTION_SEND);
            // The MIME type comes from the FileProvider, based on the file extension, and the file
            // is sent as EXTRA_STREAM through a chooser.
            intent.setDataAndType(shareUri, context.getContentResolver().getType(shareUri));
            intent.putExtra(Intent.EXTRA_STREAM, shareUri);

            final Intent chooserI = Intent.createChooser(intent, "File Sharing");
            chooserI.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooserI);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void FileSharingIntent(final Context context, final List<String> paths) {
        try {
            // An empty list sends nothing. One path uses the single-file intent. Several paths use
            // ACTION_SEND_MULTIPLE.
            if( paths.size() == 1 ) { // If only one, call this Method(type alone)
                FileSharingIntent(context, paths.get(0));
            }
            else if( 1 < paths.size() ){ // call multi file sharing method
                final ArrayList<Uri> shareUris = new ArrayList<>();
                for (String path: paths) {
                    final Uri shareUri = FileProvider.getUriForFile(context,
                            context.getApplicationContext().getPackageName() + ".provider",
                            new File(path));
                    shareUris.add(shareUri);
                }

                final Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                // The whole batch gets the MIME type of the first file, even when the other files
                // have different types.
                intent.setType(context.getContentResolver().getType(FileProvider.getUriForFile(context,
                        context.getApplicationContext().getPackageName() + ".provider",
                        new File(paths.get(0)))));
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareUris);

                final Intent chooserI = Intent.createChooser(intent, "File Sharing");
                chooserI.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooserI);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public static void SetClickEventForLaunchMyFilesApp(final Activity activity, final View view) {
        view.setOnClickListener((v) -> {
            // Launches a fixed file manager package. When it has no launcher entry, a toast is
            // shown instead of a store listing.
            if(!OpenApp(activity, "com.sec.android.app.myfiles")) {
                AppController_CSA.INSTANCE.Act(
                        ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Not installed app.", true);
            }
        });
    }

    public static int getScreenRealWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        // getRealMetrics includes system bars. The larger dimension is returned, so the value does
        // not change with orientation.
        return Math.max(displayMetrics.heightPixels, displayMetrics.widthPixels);
    }

    public static int getScreenRealHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        // Returns the smaller real dimension, the counterpart of getScreenRealWidth.
        return Math.min(displayMetrics.heightPixels, displayMetrics.widthPixels);
    }

    public static char toCharASCII(int num) {
        // Adds the code of 'A'. For example, 0 gives 'A', 2 gives 'C' and 25 gives 'Z'. Other
        // values give whatever char has that code.
        return (char)(num+65);
    }

    /** [isFileNameGenerationRules] 설명. 파일 생성시 잘못 들어가면 안되는 특수문자들을 막기위한 함수
     *
     * @return 잘못 들어가면 false return 아니면 true
     */
    public static boolean isFileNameGenerationRules(char specialChar) {
        // Returns false for any of the 13 listed characters. Every other char, including control
        // characters and spaces, passes.
        char[] usedCharacter = {'\\','|','!','?','<','>',':','*','+','/','"','=','\''};
        for (char check : usedCharacter) {
            if( specialChar == check ) {
                return false;
            }
        }
        return true;
    }

    public static List<String> getEntryListByTarGzip(final InputStream tarGZipStream) {
        final List<String> entryList = Lists.newArrayList();
        try {
            // Decompresses gzip and reads tar headers in sequence to collect the entry names only.
            // The stream is not closed here, and on an error the names read so far are returned.
            TarArchiveInputStream tarInStream = new TarArchiveInputStream(new GzipCompressorInputStream(tarGZipStream));
            TarArchiveEntry entry = null;
            // .tar.gz 파일의 entry 이름 목록을 읽는다.
            while ((entry = tarInStream.getNextTarEntry()) != null) {
                entryList.add(entry.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entryList;
    }

    public static boolean unZipTargetFileByTarGzip(final InputStream tarGZipStream, final String destPath) {
        try {
            TarArchiveInputStream tarInStream = new TarArchiveInputStream(new GzipCompressorInputStream(tarGZipStream));
            TarArchiveEntry entry = null;
            // .tar.gz 파일을 해제한다.
            while ((entry = tarInStream.getNextTarEntry()) != null) {
                // Extracts only the first entry whose name ends in ".iwz", writing it to destPath.
                // It closes the tar stream, and with it the caller's stream, then returns true. If
                // there is no such entry the result is false.
                if( entry.getName().endsWith(".iwz") ) {
                    FileOutputStream outputStream = new FileOutputStream(destPath);

                    try {
                        byte[] buff = new byte[1024];
                        int read = 0;
                        int tempSize = 0;
                        while( (read = tarInStream.read(buff)) > 0 ){
                            tempSize += read;
                            outputStream.write(buff, 0, read);
                        }
                    } finally {
                        outputStream.close();
                        tarInStream.close();
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void setCommonRecycleView(final RecyclerView rcView, final Activity activity) {
        // Sets up a vertical linear list and adds a divider drawn with the shared list divider
        // drawable.
        final LinearLayoutManager lyManager = new LinearLayoutManager(activity);
        lyManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcView.setLayoutManager(lyManager);

        // init Divider
        final DividerItemDecoration divider = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        divider.setDrawable(activity.getDrawable(com.alvivo.lib.contents.R.drawable.common_dlg_list_divider));
        rcView.addItemDecoration(divider);
    }

    public static void setCommonRecycleViewNoneDividerLine(final RecyclerView rcView, final Activity activity) {
        // Same vertical layout as setCommonRecycleView, without a divider.
        final LinearLayoutManager lyManager = new LinearLayoutManager(activity);
        lyManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcView.setLayoutManager(lyManager);

    }
    /**
     * Address 추출
     */
    public static String getCurrentAddress(double latitude, double longitude) {
        //지오코더... GPS를 주소로 변환
        final Geocoder geocoder = new Geocoder(AppController_CSA.INSTANCE.GetContext(), Locale.getDefault());
        List<Address> addresses;
        try {
            // Asks for up to 100 results but uses only the first address line. An I/O error,
            // invalid coordinates, or no result returns an empty string.
            addresses = geocoder.getFromLocation(latitude, longitude,100);
        } catch (IOException | IllegalArgumentException e) {
            return "";
        }
        if (addresses == null || addresses.isEmpty()) {
            return "";

        }
        final Address address = addresses.get(0);
        return address.getAddressLine(0);
    }

    /**
     *  ZIP FILE CREATE FIELD
     */
    public static boolean zipFiles(List<File> fileList, String createPath) {
        try {
            File zipFile = new File(createPath);
            // Deletes any existing archive first, so the output holds only this list.
            if(zipFile.exists()) zipFile.delete();
            try (ZipOutputStream zipOutStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(createPath), 2048))) {
                for (File file : fileList) {
                    byte[] data = new byte[2048];
                    int read;

                    // Skips directories and missing paths. Entries use only the file name, so two
                    // files with the same name make ZipOutputStream throw a duplicate-entry error,
                    // and the method returns false.
                    if(file.isFile()) {
                        ZipEntry entry = new ZipEntry(file.getName());
                        zipOutStream.putNextEntry(entry);
                        try (BufferedInputStream inStream = new BufferedInputStream(new FileInputStream(file))) {
                            while((read = inStream.read(data, 0, 2048)) != -1) {
                                zipOutStream.write(data, 0, read);
                            }
                            zipOutStream.flush();
                            zipOutStream.closeEntry();
                        }
                    }
                }
            }
            return true;
        } catch(Exception e) {
            return false;
        }
    }

    /**
     *  ZIP FILE UNZIP FIELD
     */
    public static boolean unzipFile(String zipFilePath, String unzipPath) {

        ZipInputStream zipInStream = null;
        FileOutputStream outStream = null;

        try {
            zipInStream = new ZipInputStream(new FileInputStream(zipFilePath));

            // Extracts into a folder named after the zip file under unzipPath. For example,
            // "/sd/logs.zip" with unzipPath "/out" goes to "/out/logs".
            final String zipFileName = zipFilePath.substring(zipFilePath.lastIndexOf("/") + 1,zipFilePath.length()).replaceAll(".zip","");
            final String unzipDirPath = String.format("%s/%s",unzipPath,zipFileName);

            // Extract the zip file.
            ZipEntry entry = null;
            while( (entry = zipInStream.getNextEntry()) != null ){

                if( !entry.isDirectory() ) {

                    // mkdir creates only the top extraction folder. An entry inside subfolders
                    // needs those folders to exist already; otherwise opening its output throws
                    // and the method returns false.
                    File dir = new File(unzipDirPath);
                    if (!dir.exists())
                        dir.mkdir();

                    File entryFile = new File(String.format("%s/%s",unzipDirPath,entry.getName()));
                    // 압축 해제 폴더 밖을 가리키는 entry는 건너뛴다.
                    if (!entryFile.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                        continue;
                    }
                    outStream = new FileOutputStream(entryFile);

                    int read = 0;
                    byte[] buff = new byte[2048];
                    // Reads the current entry until it ends, then closes the output and moves on.
                    // The finally block closes whatever is still open if an error stops the loop.
                    while ((read = zipInStream.read(buff, 0, buff.length)) != -1) {
                        outStream.write(buff, 0, read);
                    }
                    outStream.close();
                    zipInStream.closeEntry();
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if( outStream != null ) {
                    outStream.close();
                }
                if( zipInStream != null ) {
                    zipInStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Empty method: it takes nothing, does nothing and returns nothing.
     */
    public static void getTextInPixel() {

    }

    /**
     *  JPG 파일 만들기.
     */
    public static void createJpgFile(final Bitmap bitmap, final String path) {

        final File mFile = new File(path);
        try {
            // createNewFile leaves an existing file in place, and the output stream then truncates
            // it. The JPEG uses quality 100.
            mFile.createNewFile();
            try(FileOutputStream fileOutputStream = new FileOutputStream(mFile)){
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            }catch (IOException ioException){
                ioException.printStackTrace();
            }
            // Asks the media scanner to index the file even if compress failed, because the
            // IOException above is caught inside this block.
            SendMeadiaUpdatedToBroadcastOS(AppController_CSA.INSTANCE.GetContext(), mFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** VoToJson 변환코드
     * Vo 객체(@Expose 필드)를 JSON string으로 변환
     * **/
    public static String VoToJsonString(final Object VO) {
        String jsonString = "";
        final ByteArrayOutputStream bout = new ByteArrayOutputStream();
        try {
            final OutputStreamWriter out = new OutputStreamWriter(bout, "UTF-8");
            final JsonWriter writer = new JsonWriter(out);

            // Serializes only fields marked with Gson's Expose annotation, writing UTF-8 bytes
            // that are then decoded into the returned string. A null VO throws
            // NullPointerException at getClass, and that exception is not caught.
            final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

            gson.toJson(VO, VO.getClass(), writer);

            writer.close();
            jsonString = bout.toString("UTF-8");

        } catch (IOException e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    public static String VoToJsonPrettyString(final Object VO) {
        String jsonString = "";
        final ByteArrayOutputStream bout = new ByteArrayOutputStream();
        try {
            OutputStreamWriter out = new OutputStreamWriter(bout, "UTF-8");
            JsonWriter writer = new JsonWriter(out);

            // Same as VoToJsonString, with pretty printing added so the output has line breaks and
            // indentation.
            final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setPrettyPrinting().create();

            gson.toJson(VO, VO.getClass(), writer);

            writer.close();
            jsonString = bout.toString("UTF-8");

        } catch (IOException e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    /**
     * Holds the package and activity class of the tethering settings screen for each supported
     * manufacturer, with DEFAULT as the stock screen. manufacturerCheck picks one by substring
     * match on the manufacturer string, testing SM before LG. A null string or no match gives
     * DEFAULT. MoveHotspotSetting uses DEFAULT as its fallback when the chosen screen cannot
     * start.
     */
    enum HotspotActivityByManufacturer {
        DEFAULT("com.android.settings", "com.android.settings.TetherSettings"),
        SM("com.android.settings", "com.android.settings.wifi.mobileap.WifiApSettings"),
        LG("com.lge.wifisettings", "com.lge.wifisettings.activity.TetherSettingsActivity");

        HotspotActivityByManufacturer(String packageName, String className) {
            this.packageName = packageName;
            this.className = className;
        }
        String packageName;
        String className;

        public static HotspotActivityByManufacturer manufacturerCheck(String manufacturer) {
            if( manufacturer == null ) {
                return DEFAULT;
            }
            else if (manufacturer.contains("SAMSUNG") || manufacturer.contains("samsung")) {
                return SM;
            }
            else if (manufacturer.contains("LG") || manufacturer.contains("lg")) {
                return LG;
            }
            else {
                return DEFAULT;
            }
        }
    }
}
