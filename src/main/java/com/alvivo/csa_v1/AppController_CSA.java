/*
 * Singleton controller that owns the Store_F data store and RootReducer_F, hands both to
 * ActionCreator_F, and routes state changes through Act, ActInit and DoActionAtInitailize, which
 * build an Action_F from a protocol type and key and either dispatch it or return it for linking.
 * Startup has two phases: init prepares the store, features, firmware resource checks and a
 * package receiver whose handler later runs init_process, which seeds store keys, folders and
 * assets, then loads the protocol file on an IO thread and dispatches a linked INIT chain. Other
 * members set frequency limits and menu titles, handle voice and license flows and dump
 * parameters; setActivity must precede init.
 */
package com.alvivo.csa_v1;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import com.alvivo.R;
import com.alvivo.csa_v1.data_processor.reducer.RootReducer_F;
import com.alvivo.csa_v1.ini.LicenseDescriptionManager;
import com.alvivo.csa_v1.ini.SSBInfoManger;
import com.alvivo.csa_v1.kca_app.KCAProtocol;
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestConst;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Dispatcher_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.Device;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.liblicense.License;
import com.alvivo.skt_neos_auth.NeOsResponseProcessor;
import com.priratec.ITLDController;
import com.priratec.VoiceAction;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.SharedPreferences;
import android.os.Build;
import com.google.common.collect.Lists;
import com.alvivo.SocketState;
import com.alvivo.csa_v1.data_processor.reducer.msg.FwMsgQueue;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_SYS_F;
import com.alvivo.csa_v1.protocol.PresetManager;
import com.alvivo.csa_v1.protocol.ProtocolLoader_CSA;
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.devconnector.IDevConnector;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.menu.MenuType;
import rx.schedulers.Schedulers;
import android.net.Uri;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.lib.contents.ContentsFactory;
import com.alvivo.lib.dialog.DialogFactory;
import com.alvivo.lib.item.MenuItemFactory;
import com.alvivo.lib.menu.MenuFactory;
import com.alvivo.lib.script_processor.core.E_ScriptProcessor;
import java.io.File;
import java.io.Serializable;
import rx.functions.Action1;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.dialog.DialogType;
import android.util.DisplayMetrics;
import com.alvivo.csa_v1.data_processor.reducer.sys.SYSMainReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.ui.FunctionsForParameter;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import java.util.List;
import rx.functions.Func1;
import rx.functions.FuncN;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.protocol.ScriptLoader_CSA;
import com.alvivo.lib.util.Logger;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import android.content.IntentFilter;
import com.alvivo.csa_v1.scpi.ScpiService;
import com.alvivo.lib.util.asset.CopyAssetThreadImpl;
import java.util.Map;
import java.util.function.BiConsumer;
import static com.alvivo.csa_v1.AndroidUtils.CopyConfigFileWithRawResId;
import static com.alvivo.csa_v1.AndroidUtils.getFwRawResID;
import static com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F.CombineByteArrays;
import static com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F.ToByteArray;
import static com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F.ValueType;
import static com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F.ValueType.BYTE;
import static com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F.ValueType.LONG;
import static com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F.ValueType.SHORT;
import static com.alvivo.features.FeatureCSA.GetFWUpdatePath;
import static com.alvivo.features.FeatureCSA.N_DOCUMENT_PATH;
import static com.alvivo.features.FeatureCSA.N_PARAMETER_INTERFERENCE_HUNTING_PATH;
import static com.alvivo.features.FeatureCSA.N_PARAMETER_OTACalc_FR1_3_5G_PATH;
import static com.alvivo.features.FeatureCSA.N_PARAMETER_OTACalc_FR1_Private_PATH;
import static com.alvivo.features.FeatureCSA.N_PARAMETER_OTACalc_FR2_28G_PATH;
import static com.alvivo.features.FeatureCSA.N_PARAMETER_USER_PRESET_PATH;
import static com.alvivo.features.FeatureCSA.ResetBaseFWFilePath;
import static com.alvivo.features.FeatureCSA.XCAN_DOCUMENT_PATH;
import static com.alvivo.features.FeatureCSA.XCAN_WAVEFORM_PATH;
import static com.alvivo.features.FeatureCSA.is2xApp;
import static com.alvivo.features.FeatureCSA.is4xApp;
import static com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.SET_PARM;
import static com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.SYS_ACTION;
import static com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.UI_ACTION;

public enum AppController_CSA implements IAppController {
	INSTANCE;

	/**
	 * Enum constants are built before the remaining static fields, so INSTANCE already exists when
	 * this runs; the tag is the simple name of the constant's class and is shared by the Log and
	 * Logger calls below.
	 */
	private static final String TAG = AppController_CSA.INSTANCE.getClass().getSimpleName();
    /**
     * Must be set through setActivity before init, which reads it for the tablet check, resources,
     * the MediaPlayer, the voice controller and broadcasts; CheckNeosAuthApp, playPcmFile,
     * isFwBinaryCheck and the asset copies also rely on it.
     */
    public Activity mActivity;
	public Application mApplication;

	/**
	 * Created anew on each init and registered as ActionCreator_F's current store; exit clears it,
	 * and GetDataStore returns this same object to every caller.
	 */
	public Store_F StoreCSA;
	/**
	 * Passed explicitly to DoActionCommand and DoActionAtInitailize and registered in
	 * ActionCreator_F; exit sets it to null, so those two methods need a fresh init afterwards.
	 */
	public IReducer_F RootReducer;

	public UsbStateChangedManger mUsbStateChangedManger;

	public MediaPlayer mediaPlayer;

    public boolean isTablet;

	/**
	 * Stays null unless FeatureCSA.SUPPORT_VOICE_RECOGNITION is on at init; startController,
	 * stopController and restartController return at once while it is null.
	 */
	public ITLDController itldController = null;

	/**
	 * Last license alert text and error code, kept so the no-argument showLicenseCheckAlert can
	 * show the same alert again; an empty comment means no alert has been recorded yet.
	 */
	String licenseCheckComment="";
	int licenseCheckErrorCode=0;

	public PackageEventReceiver mPackageEventReceiver;

	public NeOsResponseProcessor mNeOsProcessor;

	/**
	 * Assigned by initSCPIBroadcast and unregistered by clearSCPIBroadcast, so the two must be
	 * called in that order.
	 */
	private BroadcastReceiver scpiCommandReceiver = null;

    /**
     * Order matters: document PDFs are removed first, then the dispatcher and store are cleared
     * and the reducer dropped, and finalize runs last. Dialog callbacks call this right before
     * finishing the activity and killing the process; after it returns, the store is empty and
     * RootReducer is null until init runs again.
     */
    public synchronized void exit(){
	    System.err.println("[APP_CTRL] EXIT");

	    deleteDocumentFiles();
        Dispatcher_F.INSTANCE.Clear();
        StoreCSA.Clear();
        RootReducer = null;
        finalize();
    }

	public void setActivity(Activity activity) { mActivity = activity; }

	/**
	 * Reads mApplication, which init assigns first, so this is usable only once init has started;
	 * it returns the application context rather than the activity.
	 */
	public Context GetContext(){
		return mApplication.getApplicationContext();
	}

	/**
	 * First startup phase; setActivity must already have been called. When a firmware size check
	 * fails, init returns before the package receiver is registered, so init_process, which that
	 * receiver's handler starts, never runs, and the alert's OK button ends the process instead.
	 */
	public void init(Application application)
	{
	    mApplication = application;
	    // The store and reducer are created before anything dispatches, because every Act, ActInit
	    // and DoActionAtInitailize call below goes through ActionCreator_F, which is pointed at
	    // these two objects a few lines further on.
	    StoreCSA = new Store_F();
	    RootReducer = new RootReducer_F();
        isTablet = Device.isTabletDevice(mActivity);

        // Calling values() loads the Dispatcher_F enum and builds its INSTANCE before any action
        // is dispatched; the returned array is not used.
        Dispatcher_F.values();
        ActionCreator_F.INSTANCE.CurrentStore = StoreCSA;
        ActionCreator_F.INSTANCE.CurrentRootReducer = RootReducer;

        // 1 = big endian
        ByteOrderUtil.BYTE_ORDER = 1;
        // Keeps FeatureCSA's ByteOrder in step with ByteOrderUtil.BYTE_ORDER = 1 set just above,
        // both meaning big endian.
        FeatureCSA.SET_BYTE_ORDER = ByteOrder.BIG_ENDIAN;

        // Sets FeatureCSA's root directory from external storage and the app name string; it runs
        // before the directory creation and asset copies in init_process, which use FeatureCSA
        // path fields.
        FeatureCSA.setRootDirPath(Environment.getExternalStorageDirectory().getAbsolutePath(), mActivity.getResources().getString(R.string.app));
	    // Its return value is ignored; the call matters for the two FeatureCSA view ratio fields
	    // it writes.
	    calcViewRatio();
        // With license support the license description parameters are loaded and License
        // refreshed; otherwise setFeatures switches on a fixed feature set. One of the two always
        // runs before the firmware checks below.
        if(FeatureCSA.SUPPORT_LICENSE) {
            LicenseDescriptionManager.INSTANCE.parameterInit();
            License.INSTANCE.updateLicense();
        }else {
            setFeatures();
        }

		// The carrier item is enabled only when getAppType() equals the literal compared here; any
		// other app type passes false.
		ConformanceTestConst.INSTANCE.setMobileCarrierItem("ACV".equals(FeatureCSA.getAppType()));

		mUsbStateChangedManger = new UsbStateChangedManger(mActivity.getApplicationContext());

		// Trigger sound for the wake keyword. The KW_DETECTED_AND_WAITING case pauses the
		// microphone before starting it, and this completion listener resumes it, so the mic stays
		// paused only while the sound plays.
		mediaPlayer = MediaPlayer.create(mActivity, R.raw.trigger);
		mediaPlayer.setOnCompletionListener( mediaPlayer -> {
			if(itldController != null)
				itldController.resumeMic();
		});

        /* 음성인식 */
		if(FeatureCSA.SUPPORT_VOICE_RECOGNITION) {
			// Built only when voice recognition is supported, with the keyword array and
			// mResultListener below, then started immediately; otherwise itldController stays
			// null.
			itldController = new ITLDController(mActivity, keyword, 0, 10, mResultListener);
			startController();
		}

		// The three base firmware resources are opened only to read their sizes; the finally block
		// closes all three whichever branch returns.
		InputStream ixa1 = mActivity.getApplicationContext().getResources().openRawResource(R.raw.ixa1_fw_z2g_base_version);
		InputStream ixa2 = mActivity.getApplicationContext().getResources().openRawResource(R.raw.ixa2_fw_z2g_base_version);
		InputStream ixa4= mActivity.getApplicationContext().getResources().openRawResource(R.raw.ixa4_fw_z2g_base_version);
		try {
			// available() is taken as the resource size; an IOException here skips every size
			// check and lets init continue.
			int ixa1SizeOfInputStream = ixa1.available();
			int ixa2SizeOfInputStream = ixa2.available();
			int ixa4SizeOfInputStream= ixa4.available();

			System.err.println("[FW-FileCheck] ixa1 sizeOfInputStream "+ixa1SizeOfInputStream);
			System.err.println("[FW-FileCheck] ixa2 sizeOfInputStream "+ixa2SizeOfInputStream);
			System.err.println("[FW-FileCheck] ixa4 sizeOfInputStream "+ixa4SizeOfInputStream);



			// One megabyte here is 1,000,000 bytes, not 1,048,576. Both the all-under and all-over
			// tests are strict, so a file of exactly 1,000,000 bytes matches neither and falls
			// through to the per-variant check.
			final int MByte =1000000;
			// Case choice, traced: sizes of 500,000 for all three give comment1; 2,000,000 for all
			// three give comment2. With ixa1 = 500,000, ixa2 = 2,000,000 and ixa4 = 500,000 in a
			// 4x app, the mixed case reaches the 4x branch, ixa4 is under one megabyte, and
			// comment3 is shown. Each alert returns from init.
			if(ixa1SizeOfInputStream<MByte&&ixa2SizeOfInputStream<MByte&&ixa4SizeOfInputStream<MByte){
				showFwFileCheckAlert(INSTANCE.GetContext().getResources().getString(R.string.alert_fw_file_check_comment1));
				return;
			}else if(ixa1SizeOfInputStream>MByte&&ixa2SizeOfInputStream>MByte&&ixa4SizeOfInputStream>MByte){
				// Also returns, so nothing after the try block runs when all three resources are
				// large.
				showFwFileCheckAlert(INSTANCE.GetContext().getResources().getString(R.string.alert_fw_file_check_comment2));
				return;
			}else if(FeatureCSA.is4xApp()){
				// Only the resource for the running variant is checked: ixa4 for 4x apps, ixa2 for
				// 2x apps, ixa1 otherwise.
				if(ixa4SizeOfInputStream<MByte){
					showFwFileCheckAlert(INSTANCE.GetContext().getResources().getString(R.string.alert_fw_file_check_comment3));
					return;
				}
			}else if(FeatureCSA.is2xApp()){
				if(ixa2SizeOfInputStream<MByte){
					showFwFileCheckAlert(INSTANCE.GetContext().getResources().getString(R.string.alert_fw_file_check_comment3));
					return;
				}
			}else{
				if(ixa1SizeOfInputStream<MByte){
					showFwFileCheckAlert(INSTANCE.GetContext().getResources().getString(R.string.alert_fw_file_check_comment3));
					return;
				}
			}

		} catch (IOException e) {
			// Only printed; a failed size read does not stop init.
			e.printStackTrace();
		} finally {
			closeQuietly(ixa1);
			closeQuietly(ixa2);
			closeQuietly(ixa4);
		}

		// The receiver is given mMainActivityHandler, whose DUPLICATE_CHECK_COMPLETE message
		// starts init_process; this is the path from init to the second startup phase.
		mPackageEventReceiver = new PackageEventReceiver(mActivity.getApplicationContext(), mMainActivityHandler );
		mPackageEventReceiver.register();

		// Broadcasts a SEND action with type 0 and the app name, delivered only to receivers
		// holding PackageEventReceiver.PERMISSION.
		Intent sendIntent = new Intent("android.intent.action.SEND");
		sendIntent.putExtra("type", 0);
		sendIntent.putExtra("appName", FeatureCSA.APP_NAME);
		mActivity.sendBroadcast(sendIntent, PackageEventReceiver.PERMISSION);

		// KCAProtocol is initialised only when its service feature flag is set.
		if(FeatureCSA.SUPPORT_KCA_PROTOCOL_SERVICE)
		    KCAProtocol.INSTANCE.init(mActivity.getApplicationContext());

	    // With 5G EUM support, EUM:MODE_TYPE is seeded from the app type through ActInit. The
	    // first type also gets an account map whose name field equals its mode string and whose
	    // other fields are empty; every other type deletes any stored EUM:ACCOUNT, and an
	    // unrecognised type falls back to the same mode string as the third branch.
	    if(FeatureCSA.SUPPORT_5G_EUM) {
            if(FeatureCSA.getAppType().equals("CNS")){
                HashMap<String,String> account = new HashMap<String,String>();
                account.put("password", "");
                account.put("division", "");
                account.put("team", "");
                account.put("name", "CNS");
                account.put("level", "");

                INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:MODE_TYPE", "CNS", true);
                INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:ACCOUNT", account, true);
            }else if(FeatureCSA.getAppType().equals("KCA")){
                INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:MODE_TYPE", "KCA", true);
                INSTANCE.GetDataStore().DestroyData("EUM:ACCOUNT");
            }else if(FeatureCSA.getAppType().equals("INNO")){
                INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:MODE_TYPE", "INNO", true);
                INSTANCE.GetDataStore().DestroyData("EUM:ACCOUNT");
            }else {
                INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:MODE_TYPE", "INNO", true);
                INSTANCE.GetDataStore().DestroyData("EUM:ACCOUNT");
            }

		}

		// Runs only when the firmware checks above did not return early.
		SSBInfoManger.INSTANCE.parameterInit();
    }





	/**
	 * Failures are printed rather than thrown, so the finally block in init still closes the
	 * remaining streams after one close fails.
	 */
	private static void closeQuietly(InputStream in) {
		try {
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handler() with no Looper argument binds to the thread that runs the enum's initialisation,
	 * so that thread must have a Looper; the handler reacts only to DUPLICATE_CHECK_COMPLETE and
	 * ignores other messages.
	 */
	private final Handler mMainActivityHandler  = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch(msg.what)
			{
				// Sent by the PackageEventReceiver registered in init; this is what starts the
				// second startup phase.
				case MainActivity.DUPLICATE_CHECK_COMPLETE: // duplicate check complete
					System.err.println("[PackageEventReceiver] DUPLICATE_CHECK_COMPLETE");
					init_process();
					break;

				default:
					break;
			}
		}
	};


	/**
	 * Two wake phrases; a trimmed recognition result equal to either one is treated as the keyword
	 * alone and produces no action.
	 */
	public String[] keyword = new String[] {"하이 에큐버", "하이 엑스켓"};

	/**
	 * Handles the voice controller's result codes. 3000 carries a JSON text with the sentence and
	 * its intents and is the only case that runs a VoiceAction; 3001 and DISCONNECT reset
	 * SYS:VOICE_RECOGNITION_STATE to 0, and KW_DETECTED_AND_WAITING sets it to 1 and plays the
	 * trigger sound. Code 2 only logs, and unknown codes are ignored.
	 */
	public ITLDController.OnResultListener mResultListener = msg -> {
		switch (msg.what) {
			case 2: // keyword detected
				System.err.println("[ITLD] KEYWORD_DETECTED");
				break;
			case 3000: // JSON result
				Log.d("[ITLD] JSON_RESULT", (String) msg.obj);

				try {
					Store_F store = GetDataStore();
					// Any JSONException, including one from an empty intents array when its first
					// element is read, lands in the catch below and skips the action.
					JSONObject jObj = new JSONObject((String) msg.obj);
					String resultSentence = jObj.get("text").toString();
					JSONArray intents = (JSONArray) jObj.get("intents");
					String intent = ((JSONObject) intents.get(0)).get("intent").toString();

					System.err.println("[ITLD] resultSentence " + resultSentence);
					// Only results whose text ends with a space are acted on; others return
					// without a toast or an action.
					if (!resultSentence.endsWith(" "))
						return;

					// A sentence that is just a wake phrase shows a toast in debug mode and stops
					// here.
					if (resultSentence.trim().equals(keyword[0]) || resultSentence.trim().equals(keyword[1])) {
						if(ITLDController.isDebug)
						{
							Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", msg.obj, true);
						}
						return;
					}

					// Debug mode toasts the raw JSON; otherwise the recognised sentence is toasted
					// only while SYS:VOICE_RECOGNITION_STATE is 1, which the wake-up case sets.
					if (ITLDController.isDebug) {
						Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", msg.obj, true);
					} else {
						int recognitionState = NumbersUtil.convertType(int.class,
								store.GetData("SYS:VOICE_RECOGNITION_STATE", 0)).intValue();
						if (recognitionState == 1) {
							Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", resultSentence, true);
						}
					}

					// The first intent decides the action; this value ends the case without
					// running one.
					if(intent.equals("CANNOT_UNDERSTAND"))
						break;

					// The first intent's name selects the VoiceAction, whose execute receives the
					// store, the whole intents array and the sentence.
					VoiceAction result = VoiceAction.findActionByKey(intent);
					System.err.println("[ITLD] result " + result.name());

					result.execute.call(store, intents, resultSentence);
					System.err.println("[ITLD] result execute");

				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			// An alert toasts only in debug mode but always resets the recognition state to 0.
			case 3001: // alert
				System.err.println("[ITLD] ALERT " + msg.obj);
				if (ITLDController.isDebug)
					Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", msg.obj, true);

				Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:VOICE_RECOGNITION_STATE", 0, true);
				break;
			case ITLDController.DISCONNECT: // disconnect
				System.err.println("[ITLD] DISCONNECT");
				Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:VOICE_RECOGNITION_STATE", 0, true);
				break;
			// Wake-up sets the state to 1, pauses the mic and replays the trigger from position 0;
			// the MediaPlayer completion listener set in init resumes the mic afterwards.
			case ITLDController.KW_DETECTED_AND_WAITING: // wakeup success
				Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:VOICE_RECOGNITION_STATE", 1, true);
				Log.d("ITLDListener", "Wakeup success");
				itldController.pauseMic();

				if (mediaPlayer != null) {
					mediaPlayer.seekTo(0);
					mediaPlayer.start();
				}
				break;
		}
	};


	public double result1 = 0;
	public double result2 = 0;

    /**
     * Second startup phase, started by the package receiver's handler or by the skip callback in
     * CheckNeosAuthApp. The synchronous part seeds store defaults with DoActionAtInitailize, so it
     * needs the store and RootReducer from init; it then prepares flags, factories, folders and
     * assets, and the rest waits for the protocol file to load.
     */
    public void init_process()
    {

        DoActionAtInitailize("SYS:SERVER:ADDR:EMERGENCY:ONS", "https://203.0.113.10:48443/api/");
        DoActionAtInitailize("SYS:GLOBAL_SERVER:ADDR:EMERGENCY:TEST", "http://203.0.113.20:48080/");

        //@020. 초기값 설정
        DoActionAtInitailize("SYS:DEVICE_MODEL", Build.MODEL);
        DoActionAtInitailize("SYS:DEVICE_OS_VERSION", Build.VERSION.RELEASE);

        //@030. DO Initialize
        DoActionAtInitailize("SYS:LICENSE:CHECK:OK", 0);
        // The check flags start at 0, except the boot manager check, which starts at 2;
        // getLicenseKeyFromLicenseServer later resets the firmware and license flags to 0 again.
        DoActionAtInitailize("SYS:BM:VERSION:CHECK:OK", 2);
        DoActionAtInitailize("SYS:FW:VERSION:CHECK:OK", 0);

        // The controller stores itself under SYS:APP_CTRL, so the object is reachable through the
        // store.
        DoActionAtInitailize("SYS:APP_CTRL", this);
        DoActionAtInitailize("SYS:MEAS_BUSY", false);
        DoActionAtInitailize("SYS:ALARM:OVER_INPUT", false);
        DoActionAtInitailize("SYS:OVEN_COLD", false);
        DoActionAtInitailize("SYS:OVER_FLOW", false);

        DoActionAtInitailize("SYS:EXT_REF", false);
        DoActionAtInitailize("SYS:SYNC_FLAG", false);
        DoActionAtInitailize("SYS:REF_CLOCK", 1);

        DoActionAtInitailize("SYS:CLOCK_LOCK", false);
        DoActionAtInitailize("SYS:ALARM:PREAMP", false);
        DoActionAtInitailize("SYS:ALARM:DETECT", false);
        DoActionAtInitailize("SYS:EXT_GPS:STATUS", 0);

        //@060. DO Initialize for socket
        DoActionAtInitailize("IS_CONNECTED", false);
        DoActionAtInitailize("MENU:HIDE:MAIN:MENU", false);
        DoActionAtInitailize("SYS:IS_RECORD", false);
        DoActionAtInitailize("POPUP:TRACE:SHOW", false);
        DoActionAtInitailize("TOAST:ALERT:IS_SHOW", false);
        DoActionAtInitailize("SYS:LOGIN:AUTO", 0);
        DoActionAtInitailize("SYS:LOGIN:SAVE:ID", 0);
        DoActionAtInitailize("INIT_COMPLETED", false);

        // Default tech, measurement and menu; they match the fallbacks used by
        // GetTechMeasTypeString and getCurrentMenuType when a key is missing.
        DoActionAtInitailize("TECH_TYPE", TechType.SA_SETUP);
        DoActionAtInitailize("MEAS_TYPE", MeasurementType.SP_SWEPT_ANALYZER);

        DoActionAtInitailize("MENU_TYPE", MenuType.MODE);

        DoActionAtInitailize("NEOS_AUTH:COUNT", 0);
        DoActionAtInitailize("NEOS_AUTH:COMPLETED", false);


        DoActionAtInitailize("SYS:KEEP_ALIVE_COUNT", 1);
        DoActionAtInitailize("SYS:VERSION:SW", FeatureCSA.getAppVersion());
        DoActionAtInitailize("SYS:VERSION:FW", "--");
        DoActionAtInitailize("SYS:VERSION:BOOT_MGR", "--");
        DoActionAtInitailize("SYS:STATION_ID", "199720112");

        DoActionAtInitailize("WIFI:AP:STATE", IDevConnector.ConnectionState.DISCONNECTED);
        DoActionAtInitailize("SOCKET:STATE", SocketState.CONNECT_NONE);

        DoActionAtInitailize("SYS:SERVER:CON:OK", false);
        DoActionAtInitailize("USER_CHECK", false);

        DoActionAtInitailize("REMOTE:TV_QS:OK", false);
        DoActionAtInitailize("REMOTE:TV_CLI:OK", false);

        DoActionAtInitailize("SYS:APP:MODE", 0);

        DoActionAtInitailize("SPUR:SESSION:CHECK", false);
        DoActionAtInitailize("SENSOR:SCREEN:UN_LOCK", true);

        DoActionAtInitailize("DEBUG:MENU:ENABLE", 0);

        DoActionAtInitailize("DEBUG:IH:TABLE:ENABLE", 0);
        DoActionAtInitailize("DEBUG:MOBILE:ENABLE", 1);

        DoActionAtInitailize("SSID_RCV_CHECK", false);
        DoActionAtInitailize("DEBUG:FW:BASE:UPDATE:DISABLE", 0);
        DoActionAtInitailize("SYSTEM_DIALOG_UPDATE", true);

        // neos auth request result
        DoActionAtInitailize("NEOS_AUTH:SERVER_RESPONSE_RESULT", false);

        DoActionAtInitailize("SP:SA:SPECTROGRAM:MODE", 0);
        DoActionAtInitailize("SP:SA:SPECTROGRAM:COLOR", 2);
        DoActionAtInitailize("SP:SA:SPECTROGRAM:COLOR:MIN", 1);
        DoActionAtInitailize("SP:SA:SPECTROGRAM:COLOR:MAX", 4);

        DoActionAtInitailize("SYS:MEAS_SWEEP_MODE", 0);
        // Language index chosen from MainActivity's locale string for the activity.
        DoActionAtInitailize("SYS:LANGUAGE_IDX", ParameterDefineSettingCSA.Language.getIdxByLocale(MainActivity.getLocaleStr(mActivity)));

        // Default SSID built as product name, app type and 0000 joined by hyphens; for product
        // name P and app type T it is P-T-0000. setSsidLicenseMode later picks the customer code
        // from the prefix of WIFI:AP:SSID.
        DoActionAtInitailize("WIFI:AP:SSID", String.format("%s-%s-0000", FeatureCSA.getProductName(), FeatureCSA.getAppType()));

        DoActionAtInitailize("SYS:PRESET", FeatureCSA.getAppType());
        DoActionAtInitailize("SYS:CAPUTRE:RETRY:COUNT", 10);

        DoActionAtInitailize("SYS:CONNECT:MODEL_NAME", License.INSTANCE.getProductModelName());
        DoActionAtInitailize("SYS:ACTIVITY_FOREGROUND", true);

        // -1 means no device type yet; the license modes set 2, 3 or 4 once a product code is
        // known.
        DoActionAtInitailize("SYS:CONNECT:DEVICE_TYPE", -1);
        DoActionAtInitailize("SYS:TRACE_INDICATOR_EXTEND_ENABLED", true);
        DoActionAtInitailize("APP_VERSION:IS_LATEST", true);
        DoActionAtInitailize("SYS:IS_BAND_PRESET_PROCESS", false);

        // 서버 API 지원 여부에 따라 기본 서버 선택 인덱스 설정
        if(FeatureCSA.SUPPORT_KT_KHONS_SERVER_API == true)
        {
            // Server index 0 when the server API flag is on, 2 otherwise.
            DoActionAtInitailize("SYS:SERVER_SELECT_IDX", 0);
        }
        else
        {
            // 기존 설정
            DoActionAtInitailize("SYS:SERVER_SELECT_IDX", 2);
        }

        DoActionAtInitailize("XCAN_IS_CONNECTED", false);

        DoActionAtInitailize("XCAN:OPERATION_MODE_MSG_TIMEOUT_FUNC", 0);

        DoActionAtInitailize("SP:SA:FREQ_BOUNDARY:INFO_LIST", Lists.newArrayList());
        DoActionAtInitailize("SP:SA:FREQ_BOUNDARY:FILE_NAME", "");

        DoActionAtInitailize("SP:IH:FREQ_BOUNDARY:INFO_LIST", Lists.newArrayList());
        DoActionAtInitailize("SP:IH:FREQ_BOUNDARY:FILE_NAME", "");

        // Trace Avg Hold Num 관련.
        // - TRACE별 Avg/Hold 값 초기화
        if (FeatureCSA.DEBUG_TRACE_AVG_HOLD_NUM_PROTOCOL_RENEWAL)
        {
            // Seeds average/hold mode 1 and count 10 for 5 traces of every tech and measurement
            // pair, giving keys such as <TECH>:<MEAS>:AVG_HOLD_MODE[0] through [4]; with t techs
            // and m measurement types this is 10 × t × m init actions.
            for (TechType t : TechType.values()) {
                for (MeasurementType m : MeasurementType.values()) {
                    final String TECH_MEAS_STR = String.format("%s:%s", TechType.GetTechString(t), MeasurementType.GetMeasString(m));
                    for (int i = 0; i < 5; i++) {
                        // 초기값 ON
                        DoActionAtInitailize(String.format("%s:AVG_HOLD_MODE[%d]", TECH_MEAS_STR, i), 1);
                        // 초기값 10
                        DoActionAtInitailize(String.format("%s:AVG_HOLD_NUM[%d]", TECH_MEAS_STR, i), 10);
                    }
                }
            }
        }

        // Each band preset exclude option starts unchecked under its own store key.
        for (ParameterDefineSettingCSA.BandPresetExcludeOption option : ParameterDefineSettingCSA.BandPresetExcludeOption.values())
        {
            DoActionAtInitailize(option.storeKey, false);
        }

        // Seeds every SE exclude band key; the overload below gives the count.
        initSEExcludeBandParameter();

        // Flag setup comes before SendMeasMsgControlEvent in the subscriber, since the check
        // function it stores is what CheckAppStateFlag and IsConnected read; library factories,
        // folders and asset copies follow before the protocol load starts.
        init_appStateFlag();
        init_lib();
        init_file_dir();
        copyAssetFiles();

        // Progress advances 1, 4, 6, 8 as the load and setup steps below finish.
        Act(E_ProtocolActionType.UI_ACTION, "SET:PROGRESS_BAR", 1, true);

        String userProtFileName = "protocol_csa.txt";
        // LoadProtocol reads the protocol text file; subscribeOn(Schedulers.io()) moves the
        // subscription off the calling thread, and with no observeOn the callback body runs on the
        // thread that emits. Everything inside the lambda needs the loaded protocol, so none of it
        // can move above this call.
        ProtocolLoader_CSA.INSTANCE.LoadProtocol(userProtFileName, mActivity)
                .subscribeOn(Schedulers.io())
                .subscribe(o -> {
                    // The battery command type is looked up in the map filled by the protocol
                    // load, so this line depends on the load having finished.
                    if (FeatureCSA.DEBUG_FW_MSG_QUEUE) {
                        FwMsgQueue.INSTANCE.setBatteryMsgCmdType(ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("GET_BATTERY_STATE").intValue());
                    }

                    Act(E_ProtocolActionType.UI_ACTION, "SET:PROGRESS_BAR", 4, true);

                    // 이전에 저장된 사용자 설정 값이 있다면 해당 설정값으로 변환
                    SharedPreferences pref = GetContext().getSharedPreferences("userSetting", Context.MODE_PRIVATE);
                    // The default preset is applied either way; a saved user setting (an empty
                    // string means none) is applied over it, since it holds only some groups.
                    String userSetting = pref.getString("userSetting", "");

                    // Example: with no saved string only the default preset is applied; with one,
                    // IS_INIT_TO_PRE_USER_SETTING is set, the saved string is erased, the default
                    // preset applied and then the saved setting on top.
                    if (userSetting.isEmpty()) {
                        PresetManager.INSTANCE.defaultPreset();
                    } else {

                        ActInit(E_ProtocolActionType.SET_PARM, "IS_INIT_TO_PRE_USER_SETTING", true, true);

                        // commit writes synchronously, so the saved setting is cleared before it
                        // is applied; it is therefore used at most once, even if applying it
                        // throws.
                        SharedPreferences.Editor edit = pref.edit();
                        edit.putString("userSetting", "");
                        edit.commit();

                        PresetManager.INSTANCE.defaultPreset();
                        PresetManager.INSTANCE.userSettingPreset(userSetting);

                        // The tech is read after both presets, so ConformanceTestService gets the
                        // tech the saved setting restored.
                        TechType t = getCurrentTech();

                        ConformanceTestService.INSTANCE.setTemporaryTech(t);
                    }

                    Act(E_ProtocolActionType.UI_ACTION, "SET:PROGRESS_BAR", 6, true);

                    // Titles, frequency limits and band and marker setup run after the presets
                    // because FrequencyRangeSetting reads SP:SA:SPAN:MIN, each tech's
                    // SE:RANGE_SIZE and the current tech and measurement from the store.
                    SettingMenuItemLanguage();  // 메뉴 판넬의 언어 설정
                    FrequencyRangeSetting();
                    ParameterReducer_SYS_F.initUplinkBand(null);
                    ParameterReducer_SYS_F.initIHBand(null);
                    ParameterReducer_SYS_F.initMarkerParameter(null);


                    // Pre-initialisation and the activity are dispatched at once; the INIT chain
                    // below is built undispatched.
                    Act(E_ProtocolActionType.SYS_ACTION, "DEV_CON:PRE_INIT", null, true);
                    Act(E_ProtocolActionType.UI_ACTION, "ACTIVITY", mActivity, true);
                    // INIT and the actions linked to it are created with dispatch false, chained
                    // with setLink in the order written, and dispatched together further down,
                    // after SendMeasMsgControlEvent has attached the MEAS_RUN flag to the same
                    // chain.
                    Action_F ac = Act(E_ProtocolActionType.SET_PARM, "INIT", null, false);
                    ac.setLink(Act(E_ProtocolActionType.SET_PARM, "SYS:DEFAULT_LIMIT_PARAMETER_SETUP", null, false))
                            .setLink(Act(E_ProtocolActionType.SYS_ACTION, "SENSOR:INIT", null, false))
                            .setLink(Act(E_ProtocolActionType.SYS_ACTION, "DEV_CON:INIT", null, false))
                            .setLink(Act(E_ProtocolActionType.SYS_ACTION, "INIT_COMPLETED", true, false));
                    Act(E_ProtocolActionType.UI_ACTION, "SET:PROGRESS_BAR", 8, true);

                    // Links the MEAS_RUN = 1 flag action to the chain, with a measurement start
                    // after it when a device is already connected.
                    SendMeasMsgControlEvent(ac, true);

                    //@060. Action Create
                    ActionCreator_F.INSTANCE.CreateActionWithDispatch(ac);

                    // Creates the LTE CSV log file only when the matching debug flag is on.
                    if(FeatureCSA.DEBUG_LTE_FREQ_OFFSET_CSV_LOGGING)
                        Act(E_ProtocolActionType.SET_PARM, "LTE:CONST:CSV_FILE_CREATE", true, true);

                    // Refreshes the notification bar with the tech and measurement now in the
                    // store.
                    Application_CSA.reloadMeasTypeChangeNotificationBar(GetDataStore(), getCurrentTech(), getMeasureType());
                });
    }

    /**
     * Convenience form that also resets the upper SE stop frequencies.
     */
    public void FrequencyRangeSetting()
    {
        FrequencyRangeSetting(true);
    }
    /**
     * Writes min/max limit keys for every tech except XCAN. With an example minimum of
     * 100,000,000, maximum 6,000,000,000 and minimum span 100, CF gets 100,000,050 to
     * 5,999,999,950, SF gets 100,000,000 to 5,999,999,900, EF gets 100,000,100 to 6,000,000,000,
     * and each SPAN:MAX becomes 5,900,000,000. Passing false leaves the stored SE stop frequency
     * values themselves untouched.
     */
    public void FrequencyRangeSetting(boolean bSEStopFreqSetup)
    {
        //FrequencyRangeSetting 관련 데이터 로컬 변수에 저장
        long meas_freq_min          = ParameterDefineSettingCSA.getMeasFreqRangeMin();
        long meas_freq_max          = ParameterDefineSettingCSA.getMeasFreqRangeMax();
        long meas_span_min          = NumbersUtil.convertType(long.class, GetDataStore().GetData("SP:SA:SPAN:MIN"));
        // Only SE ranges with an index greater than this have their stop frequency reset to the
        // maximum. With ten ranges, indices 4 to 9 are reset in 2x and 4x apps and 3 to 9 in the
        // others.
        int setting_start_range_idx = (FeatureCSA.is2xApp() || FeatureCSA.is4xApp()) ? 3 : 2;

        for (TechType t : TechType.values()) {
            // XCAN gets no frequency keys here and is skipped.
            if (t == TechType.XCAN_SETUP) {
                continue;
            }
            final String TECH_STR = TechType.GetTechString(t);

            //@010. SA 에 해당하는 FREQ 최대/최소 설정
            ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:CF:MAX", TECH_STR), meas_freq_max - meas_span_min/2, true);
            ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:CF:MIN", TECH_STR), meas_freq_min + meas_span_min/2, true);
            ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SF:MAX", TECH_STR), meas_freq_max - meas_span_min, true);
            ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SF:MIN", TECH_STR), meas_freq_min, true);
            ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:EF:MAX", TECH_STR), meas_freq_max, true);
            ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:EF:MIN", TECH_STR), meas_freq_min + meas_span_min, true);

            //@020. SE 에 해당하는 최대/최소 설정, SE의 용량 Data Store로부터 가져옴.
            final int SCHEDULE_MAX_RANGE = NumbersUtil.convertType(int.class, GetDataStore().GetData(String.format("%s:SE:RANGE_SIZE", TECH_STR)));
            // The number of SE ranges comes from the store per tech, so it must be loaded before
            // this runs; each range gets the same start and stop limits as SF and EF.
            for (int i = 0; i < SCHEDULE_MAX_RANGE; i++) {
                ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SE:RANGE:START_FREQ[%d]:MAX", TECH_STR, i), meas_freq_max - meas_span_min, true);
                ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SE:RANGE:START_FREQ[%d]:MIN", TECH_STR, i), meas_freq_min, true);
                ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SE:RANGE:STOP_FREQ[%d]:MAX", TECH_STR, i), meas_freq_max, true);
                ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SE:RANGE:STOP_FREQ[%d]:MIN", TECH_STR, i), meas_freq_min + meas_span_min, true);

                if (bSEStopFreqSetup) {
                    if (setting_start_range_idx < i)
                        ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SE:RANGE:STOP_FREQ[%d]", TECH_STR, i), meas_freq_max, true);
                }
            }

            //@030. SPAN
            for (MeasurementType m : MeasurementType.values()) {
                // Every measurement type's maximum span equals the whole frequency range,
                // independent of the minimum span.
                final String MEAS_STR = MeasurementType.GetMeasString(m);
                ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:%s:SPAN:MAX", TECH_STR, MEAS_STR), meas_freq_max - meas_freq_min, true);
            }
        }

        // For ACLR and SEM the current tech's CF, SF and EF limits are recomputed with the current
        // span instead of the minimum span: with span 20,000,000 and maximum 6,000,000,000, CF:MAX
        // becomes 5,990,000,000 and SF:MAX 5,980,000,000. SF:MIN and EF:MAX stay as set above, and
        // other techs keep the general values.
        MeasurementType currMeasType = getMeasureType();
        //ACLR, SEM 측정 시 적용
        if (currMeasType == MeasurementType.SP_ACLR || currMeasType == MeasurementType.SP_SEM) {
            TechType currTechType       = getCurrentTech();
            final String TECH_STR       = TechType.GetTechString(currTechType);
            final String CURR_MEAS_STR  = MeasurementType.GetMeasString(currMeasType);

            long span = NumbersUtil.convertType(long.class, GetDataStore().GetData(String.format("%s:%s:SPAN", TECH_STR, CURR_MEAS_STR)));
            ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:CF:MAX", TECH_STR), meas_freq_max - span / 2, true);
            ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:CF:MIN", TECH_STR), meas_freq_min + span / 2, true);
            ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SF:MAX", TECH_STR), meas_freq_max - span, true);
            ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:EF:MIN", TECH_STR), meas_freq_min + span, true);
        }


        // The separate EXTEND keys are written only when FeatureCSA.SUPPORT_XCAT_MM_WAVE_DC is on.
        if(FeatureCSA.SUPPORT_XCAT_MM_WAVE_DC)
            ExtendFrequencyRangeSetting();
    }

    // 25GHz to 31GHz Frequency Band Range 추가
    private void ExtendFrequencyRangeSetting()
    {
        // Fixed band edges in Hz; the maximum span is their difference, 6,000,000,000. With a
        // minimum span of 100, CF:EXTEND runs from 25,000,000,050 to 30,999,999,950 and
        // EF:EXTEND:MIN is 25,000,000,100. Only EXTEND keys are written, so the normal limits from
        // FrequencyRangeSetting stay unchanged.
        Long FMin = 25000000000L;
        Long FMax = 31000000000L;
        long meas_span_min  = NumbersUtil.convertType(long.class, GetDataStore().GetData("SP:SA:SPAN:MIN"));
        long meas_span_max  = FMax - FMin;

        for (TechType t : TechType.values()) {
            if (t == TechType.XCAN_SETUP) {
                continue;
            }
            final String TECH_STR = TechType.GetTechString(t);

            ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:CF:EXTEND:MAX", TECH_STR), FMax - meas_span_min / 2, true);
            ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:CF:EXTEND:MIN", TECH_STR), FMin + meas_span_min / 2, true);
            ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SF:EXTEND:MAX", TECH_STR), FMax - meas_span_min, true);
            ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SF:EXTEND:MIN", TECH_STR), FMin, true);
            ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:EF:EXTEND:MAX", TECH_STR), FMax, true);
            ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:EF:EXTEND:MIN", TECH_STR), FMin + meas_span_min, true);

            // SE ranges again use the per-tech size from the store; unlike the normal pass, no
            // stop frequency values are reset here.
            final int SCHEDULE_MAX_RANGE = NumbersUtil.convertType(int.class, GetDataStore().GetData(String.format("%s:SE:RANGE_SIZE", TECH_STR)));

            for (int i = 0; i < SCHEDULE_MAX_RANGE; i++) {
                ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SE:RANGE:START_FREQ[%d]:EXTEND:MIN", TECH_STR, i), FMin, true);
                ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SE:RANGE:START_FREQ[%d]:EXTEND:MAX", TECH_STR, i), FMax - meas_span_min, true);
                ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SE:RANGE:STOP_FREQ[%d]:EXTEND:MIN", TECH_STR, i), FMin + meas_span_min, true);
                ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SE:RANGE:STOP_FREQ[%d]:EXTEND:MAX", TECH_STR, i), FMax, true);
            }

            //@030. SPAN
            for (MeasurementType m : MeasurementType.values()) {
                final String MEAS_STR = MeasurementType.GetMeasString(m);
                // Each measurement type's extended span runs from the minimum span to the full
                // 6,000,000,000 Hz width.
                ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:%s:SPAN:EXTEND:MIN", TECH_STR, MEAS_STR), meas_span_min, true);
                ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:%s:SPAN:EXTEND:MAX", TECH_STR, MEAS_STR), meas_span_max, true);
            }
        }

    }

	/**
	 * Returns true when the external auth app is installed or when retry_Success_Popup_Cancel
	 * accepts the stored NEOS_AUTH:RETRY count; otherwise it shows an alert and returns false at
	 * once, and the buttons act later. Every call also clears FeatureCSA.SUPPORT_NEOS_AUTH_SKIP
	 * and dispatches the server-check disable flag as 1.
	 */
	public boolean CheckNeosAuthApp() {
		boolean isReval = false;
		int intRetry = NumbersUtil.convertType(int.class,GetDataStore().GetData("NEOS_AUTH:RETRY",0));
		String cancelBtnStr = "";
		// With a retry count of 0 the second button exits the app, so its label says exit;
		// otherwise it says cancel.
		if(intRetry==0){
			cancelBtnStr = GetContext().getResources().getString(com.alvivo.lib.R.string.exit);
		}else{
			cancelBtnStr = GetContext().getResources().getString(com.alvivo.lib.R.string.cancel);
		}

		FeatureCSA.SUPPORT_NEOS_AUTH_SKIP = false;
		DoActionAtInitailize("SYS:ACTION:DEBUG:CHECK:SERVER:DISABLE", 1);
		// The installed check uses a fixed external package name.
		if(AndroidUtils.CheckIsInstalledExternalApp(mActivity.getApplicationContext(),"com.cyrivan.smartwork.neosoauth"))
		{
			isReval = true;
		}else{
			if(NeOsResponseProcessor.retry_Success_Popup_Cancel((intRetry))){
				isReval = true;
			}else{
				// Alert list: title, message, button labels, then one callback per position; the
				// third slot is null and the fourth marks auth completed, sets the skip flag and
				// reruns init_process.
				this.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,"TOAST:ALERT:SHOW",
					Lists.newArrayList(new Serializable[]{
						GetContext().getResources().getString(R.string.alter_title_sys_neos_auth_app),
						GetContext().getResources().getString(R.string.alter_comment_sys_neos_auth_app_none),
						new String[]{
							GetContext().getResources().getString(com.alvivo.lib.R.string.ok),cancelBtnStr},
						Lists.newArrayList(new Action1[]{
							(data) -> {
								Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://download.example/Home/downLoad"));
								// The download page opens in a new task, then exit clears the
								// controller, the activity finishes and the process is killed.
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								mActivity.startActivity(intent);
								exit();
								mActivity.finish();
								android.os.Process.killProcess(android.os.Process.myPid());
								System.exit(0);
							},
							(data) -> {
								// Reads the retry count again when pressed, since it may have
								// changed after the alert was built; 0 quits, otherwise
								// NEOS_AUTH:RETRY is set to 0.
								int curRetry = NumbersUtil.convertType(int.class,GetDataStore().GetData("NEOS_AUTH:RETRY",0));
								int nextRetry = 0;
								if(curRetry==0) {
									exit();
									mActivity.finish();
									android.os.Process.killProcess(android.os.Process.myPid());
									System.exit(0);
								}else{
									this.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,"NEOS_AUTH:RETRY",nextRetry,true);
								}
							},
							null,
							(data)->{
								// Marks auth completed and sets the skip flag before init_process,
								// so the second startup phase runs again from this callback.
								this.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "NEOS_AUTH:COMPLETED",true,true);
								FeatureCSA.SUPPORT_NEOS_AUTH_SKIP = true;
								init_process();
							}})}),true);
			}
		}

		return isReval;
	}

	/**
	 * Registers this controller with ItemSetting, MenuItemFactory and MenuFactory and sets the
	 * class path strings they use; the contents factory gets the library package instead of the
	 * app package. Runs in init_process before any menus are built.
	 */
	public void init_lib(){
		ItemSetting.mAppCtrl = this;
		String defClassPath = "com.alvivo.csa_v1";

		DialogFactory.getInstance().setDefaultClassPath(defClassPath);
		MenuItemFactory.getInstance().setAppController(this);
		MenuFactory.getInstance().setClassPath(defClassPath);
		MenuFactory.setAppController(this);
		ContentsFactory.setClassPath("com.alvivo.lib");

	}

	/**
	 * Short form: move the whole directory, sub-directories included, and delete the old one.
	 */
	private void dirMove(String preDirPath,String moveDirPath,boolean isUpperToLower){
		dirMove(preDirPath,moveDirPath,isUpperToLower,true,false);
	}
	/**
	 * Moves a directory to a new path. With isUpperToLower it renames the source first to
	 * <source>_temp and then to the target, two steps instead of one. Otherwise, if the target is
	 * an existing directory, the source's entries move into it and the source is optionally
	 * removed; if not, the source is renamed to the target. Nothing happens when the source is
	 * missing, and any exception, including one from a null listFiles result, is only printed.
	 */
	private void dirMove(String preDirPath,String moveDirPath,boolean isUpperToLower,boolean isPreDirDelete,boolean isOnlyMoveInternalFile){
		try{
			File preDir = new File(preDirPath);
			File tempDir = null;
			if(preDir.exists()){
				if(isUpperToLower){
					tempDir = new File(String.format("%s_temp",preDirPath));
					preDir.renameTo(tempDir);

					tempDir.renameTo(new File(moveDirPath));
				}else{
					File moveDir = new File(moveDirPath);
					// init_file_dir runs CheckDirectory on every target path before moving, so
					// this merging branch is the one normally taken there.
					if(moveDir.exists() && moveDir.isDirectory()){
						for(File f : preDir.listFiles()){
							// In internal-file mode plain files always move, but a sub-directory
							// stays when its name equals the last path segment of one of the seven
							// data folders listed, so those folders are not moved into the target.
							if(isOnlyMoveInternalFile){
								if(f.isFile() == true){
									f.renameTo(new File((String.format("%s/%s",moveDirPath,f.getName()))));
								}else if(f.isDirectory() == true){
									boolean isMove = true;
									String fName = f.getName();
									// directories that already are one of the new data folders stay in place
									for(String fPath :new String[]{
											FeatureCSA.N_DATA_AUTO_TEST_PATH,
											FeatureCSA.N_DATA_CONFORMANCE_REPORT_PATH,
											FeatureCSA.N_DATA_CONFORMANCE_TEST_PATH,
											FeatureCSA.N_DATA_EIRP_PATH,
											FeatureCSA.N_DATA_DATA_CAPTURE_PATH,
											FeatureCSA.N_DATA_PCI_SCAN_PATH,
											FeatureCSA.N_DATA_AUTO_SA_PATH
									}){
										// Takes the text after the last slash, the folder's own
										// name; for a path ending in /AutoTest that is AutoTest.
										String fPathName = fPath.substring(fPath.lastIndexOf("/")+1);
										if(fName.equals(fPathName)){
											isMove = false;
											break;
										}
									}
									if(isMove==true){
										f.renameTo(new File((String.format("%s/%s",moveDirPath,f.getName()))));
									}
								}
							}else{
								f.renameTo(new File((String.format("%s/%s",moveDirPath,f.getName()))));
							}
						}
						// The source is removed only after its entries were moved, and only when
						// asked; the internal-file call passes false and keeps it.
						if(isPreDirDelete==true){
							E_ScriptProcessor.removeDir(preDirPath);
						}
					}else{
						// No target directory yet, so the whole source becomes the target in one
						// rename.
						preDir.renameTo(moveDir);
					}
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	/**
	 * Moves one file under the same name from one directory to another; a missing file is skipped
	 * and errors are printed.
	 */
	private void fileMove(String preFilePath,String moveFilePath,String fileName){
		try{
			File preFile = new File(String.format("%s/%s",preFilePath,fileName));
			if(preFile.exists()){
				preFile.renameTo(new File(String.format("%s/%s",moveFilePath,fileName)));
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	/**
	 * Ensures every current directory, then migrates data from the old layout once: the migration
	 * runs only while the old PROTOCOL_FILE_PATH exists, and that directory and LOG_FILE_PATH are
	 * removed at the end, so later starts skip it. A media update broadcast follows in either
	 * case.
	 */
	private void init_file_dir(){
		for(String path : new String[]{
			FeatureCSA.N_SCREEN_CAPTURE_PATH,
			FeatureCSA.N_DATA_PATH,
			FeatureCSA.N_DATA_IQ_DATA_PATH,
			FeatureCSA.N_DATA_AUTO_TEST_PATH,
			FeatureCSA.N_DATA_CONFORMANCE_REPORT_PATH,
			FeatureCSA.N_DATA_CONFORMANCE_TEST_PATH,
			FeatureCSA.N_DATA_CONFORMANCE_TEST_KCA_DB_PATH,
			FeatureCSA.N_DATA_EUM_PATH,
			FeatureCSA.N_DATA_EUM_RESULT_PATH,
			FeatureCSA.N_DATA_EUM_REPORT_PATH,
			FeatureCSA.N_DATA_PRIVATE5G_PATH,
			FeatureCSA.N_DATA_PRIVATE5G_RESULT_PATH,
			FeatureCSA.N_DATA_PRIVATE5G_REPORT_PATH,
			FeatureCSA.N_DATA_EIRP_PATH,
			FeatureCSA.N_DATA_DATA_CAPTURE_PATH,
			FeatureCSA.N_DATA_PCI_SCAN_PATH,
			FeatureCSA.N_DATA_AUTO_SA_PATH,
			FeatureCSA.N_DOCUMENT_PATH,
			FeatureCSA.N_PARAMETER_PATH,
			FeatureCSA.N_PARAMETER_USER_PRESET_PATH,
			FeatureCSA.N_PARAMETER_PCI_SCAN_PATH,
			FeatureCSA.N_PARAMETER_KOR_PATH,
			FeatureCSA.N_PARAMETER_USA_PATH,
			FeatureCSA.N_PARAMETER_5G_EUM_PATH,
			FeatureCSA.N_PARAMETER_AUTO_SA_PATH,
			FeatureCSA.N_PARAMETER_OTACalc_PATH,
			FeatureCSA.N_PARAMETER_OTACalc_FR1_3_5G_PATH,
			FeatureCSA.N_PARAMETER_OTACalc_FR1_Private_PATH,
			FeatureCSA.N_PARAMETER_OTACalc_FR2_28G_PATH,
			FeatureCSA.N_PARAMETER_FREQ_BOUNDARY_PATH,
			FeatureCSA.N_PARAMETER_INTERFERENCE_HUNTING_PATH,
			FeatureCSA.N_EXCEPTION_PATH,
			FeatureCSA.N_DEBUG_PATH,
			FeatureCSA.N_SCREEN_RECORD_PATH,
			FeatureCSA.N_UPDATE_FILE_PATH,
			FeatureCSA.XCAN_ROOT_PATH,
			FeatureCSA.XCAN_CAPTURE_PATH,
			FeatureCSA.XCAN_DATA_PATH,
			FeatureCSA.XCAN_DEBUG_PATH,
			FeatureCSA.XCAN_DOCUMENT_PATH,
			FeatureCSA.XCAN_EXCEPTION_PATH,
			FeatureCSA.XCAN_PARAMETER_PATH,
			FeatureCSA.XCAN_RECORD_PATH,
			FeatureCSA.XCAN_UPDATE_FILE_PATH,
			FeatureCSA.XCAN_WAVEFORM_PATH,
			FeatureCSA.XCAN_DATA_TEST_RESULT_PATH,
			FeatureCSA.XCAN_DATA_REPORT_PATH,
			FeatureCSA.XCAN_DATA_DATA_CAPTURE_PATH,
			FeatureCSA.XCAN_PARAMETER_KOR_PATH,
			FeatureCSA.XCAN_PARAMETER_USA_PATH,
			FeatureCSA.XCAN_PARAMETER_USER_PRESET_PATH,
			FeatureCSA.XCAN_PARAMETER_CABLE_SETTING_PATH,
			FeatureCSA.XCAN_PARAMETER_CALIBRATION_PATH
		}){
			E_ScriptProcessor.CheckDirectory(path);
		}
		//파일 이동 및 기존 디렉토리 삭제
		try{
			File dirTemp = new File(FeatureCSA.PROTOCOL_FILE_PATH);
			if(dirTemp.exists()){
				// The first four sources are moved with the two-step upper-to-lower rename; the
				// remaining ones merge into their target directories.
				dirMove(FeatureCSA.SCREEN_CAPTURE_PATH,FeatureCSA.N_SCREEN_CAPTURE_PATH,true);
				dirMove(FeatureCSA.SCREEN_RECORD_PATH,FeatureCSA.N_SCREEN_RECORD_PATH,true);
				dirMove(FeatureCSA.EXCEPTION_FILE_PATH,FeatureCSA.N_EXCEPTION_PATH,true);
				dirMove(FeatureCSA.DATA_FILE_PATH,FeatureCSA.N_DATA_PATH,true);
				// Runs on whatever is still at DATA_FILE_PATH after the previous call: plain files
				// and other sub-directories go into the IQ data folder, folders named like the new
				// data folders stay, and the source is not deleted.
				dirMove(FeatureCSA.DATA_FILE_PATH,FeatureCSA.N_DATA_IQ_DATA_PATH,false,false,true);
				dirMove(FeatureCSA.FW_UPDATE_PATH,FeatureCSA.N_UPDATE_FILE_PATH,false);
				dirMove(FeatureCSA.SETTING_FILE_PATH,FeatureCSA.N_PARAMETER_USER_PRESET_PATH,false);

				dirMove(FeatureCSA.AUTO_SA_FILE_PATH,FeatureCSA.N_DATA_AUTO_SA_PATH,false);
				//Auto TEST
				dirMove(FeatureCSA.GLOBAL_LOG_FILE_PATH_AUTO,FeatureCSA.N_DATA_AUTO_TEST_PATH,false);
				//PCI Scan
				dirMove(FeatureCSA.GLOBAL_LOG_FILE_PATH_PCI_SCAN_CSV,FeatureCSA.N_DATA_PCI_SCAN_PATH,false);
				dirMove(FeatureCSA.GLOBAL_LOG_FILE_PATH_NR_CS,FeatureCSA.N_DATA_PCI_SCAN_PATH,false);
				// Several old PCI scan sources merge into the same target. CSV_Result is moved
				// before its parent NRCS, so its files land directly in the target; moved
				// afterwards, they would arrive inside a CSV_Result sub-folder there.
				dirMove(FeatureCSA.LOG_FILE_PATH+"/NRCS/CSV_Result",FeatureCSA.N_DATA_PCI_SCAN_PATH,false);
				dirMove(FeatureCSA.LOG_FILE_PATH+"/NRCS",FeatureCSA.N_DATA_PCI_SCAN_PATH,false);

				//datacapture + manual test
				dirMove(FeatureCSA.GLOBAL_LOG_FILE_PATH_MANUAL,FeatureCSA.N_DATA_DATA_CAPTURE_PATH,false);
				dirMove(FeatureCSA.EIRP_FILE_PATH,FeatureCSA.N_DATA_EIRP_PATH,false);
				//PCI Scan Scenario
				dirMove(FeatureCSA.PCI_SCAN_USER_SCENARIO_PATH,FeatureCSA.N_PARAMETER_PCI_SCAN_PATH,false);

				//Document
				fileMove(FeatureCSA.PROTOCOL_FILE_PATH,FeatureCSA.N_DOCUMENT_PATH,"QuickSettingGuide.pdf");
				//freqband
				fileMove(FeatureCSA.PROTOCOL_FILE_PATH,FeatureCSA.N_PARAMETER_KOR_PATH,"freqband.ini");
				fileMove(FeatureCSA.PROTOCOL_FILE_PATH,FeatureCSA.N_PARAMETER_KOR_PATH,"ssb_info.ini");
				//Auto SA Model
				fileMove(FeatureCSA.PROTOCOL_FILE_PATH,FeatureCSA.N_PARAMETER_AUTO_SA_PATH,"auto_sa_model.ini");

				// Removal comes last so the file moves above have already taken what they need
				// from both old folders.
				E_ScriptProcessor.removeDir(FeatureCSA.LOG_FILE_PATH);
				E_ScriptProcessor.removeDir(FeatureCSA.PROTOCOL_FILE_PATH);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		// Announces media changes through AndroidUtils, whether or not a migration happened.
		AndroidUtils.SendMeadiaUpdatedToBroadcastOS(mApplication.getApplicationContext());
	}
    /**
     * Sets the displayed titles of ItemType, MenuType, DialogType, TechType and preset name enums
     * from the current context's string resources, so titles reflect the resources at the time of
     * the call. Several items are assigned more than once; the last assignment is the one that
     * stays. Items in the non-tablet block are read back with toTitle, so their titles must be set
     * before that block.
     */
    private void SettingMenuItemLanguage(){
        // Bulk resource titles first; the explicit setTitle calls below override them.
        ItemType.setResourceTitles(INSTANCE.GetContext());
        //Contentss Title Settings
        ItemType.SPECTRUM_MENU_MODE.setTitle(INSTANCE.GetContext().getString(R.string.tech_name_spectrum_analyzer));
        ItemType.AUTO_TEST_MODE.setTitle(INSTANCE.GetContext().getString(R.string.tech_name_auto_measurement));
        ItemType.AUTO_TEST_MENU.setTitle(INSTANCE.GetContext().getString(R.string.tech_name_auto_measurement));
        ItemType.AUTO_TEST_STATION_SEARCH.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_auto_meas_station_search));
        ItemType.AUTO_TEST_STATION_TEST.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_auto_meas_station_test));
        ItemType.AUTO_TEST_ACCEPTANCE_TEST.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_auto_meas_acceptance_test));
        ItemType.AUTO_TEST_INDIVIDUAL_TEST.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_auto_meas_individual_test));
        ItemType.AUTO_TEST_MEASURE_TYPE.setTitle("측정 타입");
        ItemType.AUTO_TEST_MEAS_UPLOAD.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_auto_meas_check_no_sending_data));
        ItemType.AUTO_TEST_MEAS_RESULT_LIST.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_auto_meas_load_meas_result_file));
        ItemType.AUTO_TEST_CHECK_DATA.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_auto_meas_check_no_sending_data));//미전송 데이터 확인
        ItemType.AUTO_TEST_MEAS_RESULT.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_auto_meas_return_data_list));//결과 데이터
        ItemType.SYSTEM_MENU.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system));
        MenuType.SYSTEM.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system));
        ItemType.SYSTEM_INFO.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_info));
        MenuType.SYSTEM_INFO.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_info));
        ItemType.SYSTEM_ADVANCED_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_adv));
        MenuType.SYSTEM_ADVANCED_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_adv));
        ItemType.SYSTEM_GRAPH_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_graph));
        ItemType.DEBUG_TEST.setTitle("IXA "+INSTANCE.GetContext().getString(R.string.menu_item_name_system_debug));
        MenuType.SYSTEM_DEBUG_TEST.setTitle("IXA "+INSTANCE.GetContext().getString(R.string.menu_item_name_system_debug));
        ItemType.SYSTEM_INFO_SERVER_LOGIN.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_server_login));
        ItemType.SYSTEM_CHECK.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_check));
        ItemType.SYSTEM_LICENSE.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_license));
        ItemType.SYSTEM_DEVICE_MANAGEMENT.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_device_management));
        ItemType.SYSTEM_VOICE_RECOGNITION.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_voice_recognition));
        MenuType.SYSTEM_VOICE_RECOGNITION.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_voice_recognition));
        ItemType.SYSTEM_VOICE_RECOGNITION_MODE.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_voice_recognition_mode));
        ItemType.SYSTEM_VOICE_RECOGNITION_KEY.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_voice_recognition_key));
        ItemType.SYSTEM_ACCUVER_SYSTEM_LINK.setTitle(INSTANCE.GetContext().getString(R.string.accuver_system_link));
        MenuType.SYSTEM_ACCUVER_SYSTEM_LINK.setTitle(INSTANCE.GetContext().getString(R.string.accuver_system_link));

        //XCAL MOBILE DM PARAMETER SET
        ItemType.SYSTEM_XCAL_MOBILE_DM_PARAMETER_SET.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_xcal_mobile_dm_parameter_set));
        //XCAL MOBILE DM TRAFFIC CALL START
        ItemType.SYSTEM_XCAL_MOBILE_DM_TRAFFIC_CALL_START.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_xcal_mobile_dm_traffic_call_start));
        //XCAL MOBILE DM EXIT
        ItemType.SYSTEM_XCAL_MOBILE_DM_EXIT.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_xcal_mobile_dm_exit));

        ItemType.SYSTEM_INFO_ABOUT.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_info_about));
        ItemType.SYSTEM_INFO_FW_UPDATE.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_info_fw_update));
        ItemType.SYSTEM_INFO_CHECK_UPDATE.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_info_check_update));
        ItemType.SYSTEM_INFO_SSID_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.dlg_sys_connection));
        ItemType.SYSTEM_NETWORK_WIFI_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_network_wifi_setting));
        ItemType.SYSTEM_NETWORK_REMOTE_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_network_team_viewer_setting));
        ItemType.SYSTEM_DEVICE_LOCAL_MODE.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_network_local_mode_setting));
        ItemType.SYSTEM_SERVER_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_network_server_setting));
        MenuType.SYSTEM_SERVER_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_network_server_setting));
        ItemType.SYSTEM_SERVER_SETTING_SELECTOR.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_network_server_setting_selector));
        ItemType.SYSTEM_SERVER_SETTING_APP_DOWNLOAD.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_network_server_setting_app_download_server));
        ItemType.SYSTEM_SERVER_SETTING_LICENSE.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_network_server_setting_license_server));
        ItemType.SYSTEM_NETWORK_GUIDE_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_network_user_guide_setting));
        ItemType.SYSTEM_SCPI_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_network_scpi_setting));
        MenuType.SYSTEM_SCPI_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_network_scpi_setting));
        ItemType.SYSTEM_SCPI_LOCAL_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_network_local_server_setting));
        ItemType.SYSTEM_SCPI_BLUETOOTH_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_network_bluetooth_setting));
        ItemType.SYSTEM_SCPI_WIFI_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_network_wifi_server_setting));
        ItemType.SYSTEM_SCPI_RESP_TERMINATION_CHAR.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_network_resp_termination_char));
        MenuType.SYSTEM_SCPI_RESP_TERMINATION_CHAR.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_network_resp_termination_char));
        ItemType.SYSTEM_ADVANCED_CONSOLE.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_adv_console));
        ItemType.SYSTEM_ADVANCED_CACHE_CLEAR.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_adv_cache_clear));
        ItemType.SYSTEM_ADVANCED_GPS.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_adv_gps_setting));
        MenuType.SYSTEM_GPS.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_adv_gps_setting));
        // Apps that are neither 2x nor 4x label the reference clock with a fixed 10 MHz; 2x and 4x
        // apps use the plain label.
        if (!FeatureCSA.is2xApp() && !FeatureCSA.is4xApp()) {
            ItemType.SYSTEM_ADVANCED_REF_CLOCK.setTitle("10MHz Ref. Clock");
            MenuType.SYSTEM_REF_CLOCK.setTitle(("10MHz Ref. Clock"));
        } else {
            ItemType.SYSTEM_ADVANCED_REF_CLOCK.setTitle("Ref. Clock");
            MenuType.SYSTEM_REF_CLOCK.setTitle(("Ref. Clock"));
        }
        ItemType.SYSTEM_GRAPH_SP_LINE_WIDTH.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_graph_sp_width));
        ItemType.SYSTEM_GRAPH_SP_ENACTIVE_LINE_ALPHA.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_graph_sp_enactive_alpha));

        TechType.AUTO_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.tech_name_auto_measurement));
        // Line breaks in these two resource strings are removed, giving single-line tech titles.
        TechType.IH_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.tech_name_interference_finder).replaceAll("\n", ""));
        TechType.GLOBAL_AUTO_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.tech_name_global_auto_test).replaceAll("\n", ""));
        TechType.PRIVATE5G_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.tech_name_private_5g));
        /** Menu sub item is under  */
        //Interference Finder
        ItemType.IF_BAND.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_interference_finder_band));
        ItemType.IF_TARGET_THRESHOLD.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_interference_finder_detected_threshold));
        ItemType.IF_DETECTING_ALARM.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_interference_finder_detected_alarm));
        ItemType.IF_VIEW_MODE.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_interference_finder_veiw_type));
        ItemType.IF_VIEW_MODE_SP.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_interference_finder_veiw_type_sp_session));
        ItemType.IF_VIEW_MODE_SP_FULL.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_interference_finder_veiw_type_sp));
        ItemType.IF_VIEW_MODE_SETTING_MAP.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_interference_finder_veiw_type_setting_sp_session));
        ItemType.IF_VIEW_MODE_MAP.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_interference_finder_veiw_type_map));
        ItemType.IF_VIEW_MODE_SP_MAP.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_interference_finder_veiw_type_map_sp_session));

        ItemType.IF_SESSION.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_interference_finder_session));
        ItemType.IF_SESSION_INFO.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_interference_finder_session_info));
        ItemType.IF_SESSION_USER_INFO.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_interference_finder_session_user_info));
        ItemType.IF_DETECT_START_STOP.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_interference_finder_session_open));

        //Remote Setting
        DialogType.DIALOG_SYSTEM_REMOTE_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_network_team_viewer_setting));

        //Auto Measurement
        ItemType.AUTO_TEST_RESULT_SHOW.setTitle(INSTANCE.GetContext().getString(R.string.menu_title_auto_meas_result_show));
        ItemType.EIRP_DISTANCE.setTitle(INSTANCE.GetContext().getString(R.string.menu_title_eirp_distance));
        ItemType.EIRP_SAVE.setTitle(INSTANCE.GetContext().getString(R.string.menu_title_eirp_save));
        //Auto SA Meas
        ItemType.AUTO_SA_START_STOP.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_auto_sa_meas_start));
        ItemType.AUTO_SA_LOCATION.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_auto_sa_location));
        ItemType.AUTO_SA_REPEATER.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_auto_sa_repeater_select));
        ItemType.AUTO_SA_PDF_FILE.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_auto_sa_pdf_file));


        //DisplaySetting & Recording Quality  (System)
        ItemType.SYSTEM_DISPLAY_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.display_setting));
        MenuType.SYSTEM_DISPLAY_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.display_setting));
        ItemType.SYSTEM_GRAPH_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.graph_setting));
        MenuType.SYSTEM_GRAPH_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.graph_setting));
        //Screen Recording
        ItemType.SYSTEM_SCREEN_RECORDING_QUALITY_MENU.setTitle(INSTANCE.GetContext().getString(R.string.recording_quality));
        MenuType.SYSTEM_RECORDING_QUALITY.setTitle(INSTANCE.GetContext().getString(R.string.recording_quality));
        ItemType.SYSTEM_SCREEN_RECORDING_QUALITY_MID.setTitle(INSTANCE.GetContext().getString(R.string.quality_medium));
        ItemType.SYSTEM_SCREEN_RECORDING_QUALITY_HIGH.setTitle(INSTANCE.GetContext().getString(R.string.quality_high));

        //Result Data Tab
        ItemType.MEAS_RESULT_MODE_RETURN.setTitle(INSTANCE.GetContext().getString(com.alvivo.lib.contents.R.string.back));
        ItemType.MEAS_RESULT_DATA_COPY.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_meas_result_data_copy));

        //setting menu List
        MenuType.SYSTEM_DISPLAY_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.display_setting));
        MenuType.SYSTEM_GRAPH_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.graph_setting));
        MenuType.SYSTEM_RECORDING_QUALITY.setTitle(INSTANCE.GetContext().getString(R.string.recording_quality));
        ItemType.GLOBAL_AUTO_TEST_MENU.setTitle(INSTANCE.GetContext().getString(R.string.tech_name_global_auto_test));

        // On phones, line breaks are removed from these titles; tablets keep the multi-line form.
        // Each title is read back with toTitle, so it reflects whatever was set before this point.
        if(!isTablet) {
            ItemType.IF_MODE.setTitle(ItemType.IF_MODE.toTitle().replaceAll("\n", ""));
            ItemType.SYSTEM_GRAPH_SP_ENACTIVE_LINE_ALPHA.setTitle(ItemType.SYSTEM_GRAPH_SP_ENACTIVE_LINE_ALPHA.toTitle().replaceAll("\n", ""));
            ItemType.DEBUG_TEST_11.setTitle(ItemType.DEBUG_TEST_11.toTitle().replaceAll("\n", ""));

            ItemType.REF_TRACE_LOAD.setTitle(ItemType.REF_TRACE_LOAD.toTitle().replaceAll("\n", ""));
            ItemType.REF_TRACE_LOAD_MENU.setTitle(ItemType.REF_TRACE_LOAD_MENU.toTitle().replaceAll("\n", ""));
            ItemType.SPECTRUM_MENU_MODE.setTitle(ItemType.SPECTRUM_MENU_MODE.toTitle().replaceAll("\n", ""));
            ItemType.SE.setTitle(ItemType.SE.toTitle().replaceAll("\n", ""));
            ItemType.HD.setTitle(ItemType.HD.toTitle().replaceAll("\n", ""));
            ItemType.UNF.setTitle(ItemType.UNF.toTitle().replaceAll("\n", ""));
            ItemType.SP_IH.setTitle(ItemType.SP_IH.toTitle().replaceAll("\n", ""));
            ItemType.HD_THRESHOLD_2ND.setTitle(ItemType.HD_THRESHOLD_2ND.toTitle().replaceAll("\n", ""));
            ItemType.HD_THRESHOLD_3RD.setTitle(ItemType.HD_THRESHOLD_3RD.toTitle().replaceAll("\n", ""));

        }

        ItemType.EIRP_MEAS_COUNT.setTitle(INSTANCE.GetContext().getString(R.string.menu_title_eirp_meas_table));
        ItemType.EIRP_MEAS_MODE.setTitle(INSTANCE.GetContext().getString(R.string.menu_title_eirp_meas_mode));
        ItemType.EIRP_COMMON_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_title_eirp_setting));
        ItemType.EIRP_ANTENNA_GAIN.setTitle(INSTANCE.GetContext().getString(R.string.menu_title_eirp_antenna_gain));
        ItemType.EIRP_CABLE_LOSS.setTitle(INSTANCE.GetContext().getString(R.string.menu_title_eirp_cable_loss));
        ItemType.EIRP_RX_POWER.setTitle(INSTANCE.GetContext().getString(R.string.menu_title_eirp_rx_power));
        ItemType.EIRP_BEAM_PATTERN_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_title_eirp_beam_pattern_setting));
        ItemType.EIRP_BEAM_PATTERN_VIEW_MODE.setTitle(INSTANCE.GetContext().getString(R.string.menu_title_eirp_pattern_view));
        ItemType.EIRP_BEAM_PATTERN_TABLE.setTitle(INSTANCE.GetContext().getString(R.string.menu_title_eirp_pattern_table));
        ItemType.EIRP_MEAS_OPTION.setTitle(INSTANCE.GetContext().getString(R.string.menu_title_eirp_meas_option));
        ItemType.EIRP_MEAS_OPTION_PCI_FIX.setTitle(INSTANCE.GetContext().getString(R.string.menu_title_eirp_pci_fix));
        ItemType.EIRP_MEAS_OPTION_BEAM_FIX.setTitle(INSTANCE.GetContext().getString(R.string.menu_title_eirp_beam_fix));

        MenuType.NR5G_EIRP_COMMON_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_title_eirp_setting));
        MenuType.NR5G_EIRP_BEAM_PATTERN_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_title_eirp_beam_pattern_setting));
        MenuType.NR5G_EIRP_MEAS_OPTION.setTitle(INSTANCE.GetContext().getString(R.string.menu_title_eirp_meas_option));

        //PCI Scan
        ItemType.PCI_SCAN_VIEW_TYPE.setTitle(INSTANCE.GetContext().getString(R.string.pci_scan_view_type));
        ItemType.PCI_SCAN_VIEW_TYPE_SUMMARY.setTitle(INSTANCE.GetContext().getString(R.string.pci_scan_view_type_summary));
        ItemType.PCI_SCAN_VIEW_TYPE_DETAIL.setTitle(INSTANCE.GetContext().getString(R.string.pci_scan_view_type_detail));
        ItemType.PCI_SCAN_VIEW_TYPE_MAP.setTitle(INSTANCE.GetContext().getString(R.string.pci_scan_view_type_map));
        ItemType.PCI_SCAN_SELECT_FREQ_IDX_SELECT.setTitle(INSTANCE.GetContext().getString(R.string.pci_scan_menu_freq_select));
        MenuType.PCI_SCAN_VIEW_TYPE.setTitle(INSTANCE.GetContext().getString(R.string.pci_scan_view_type));
        MenuType.PCI_SCAN_SELECT_FREQ_IDX_SELECT.setTitle(INSTANCE.GetContext().getString(R.string.pci_scan_menu_freq_select));

        //csa에서 automeas type
        //Present Name
        ParameterDefineSettingCSA.TEST_TYPE.STATION.setName(INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.content_auto_meas_type_station));
        ParameterDefineSettingCSA.TEST_TYPE.ACCEPTANCE.setName(INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.content_auto_meas_type_acceptance));
        ParameterDefineSettingCSA.TEST_TYPE.INDIVIDUAL.setName(INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.content_auto_meas_type_individual));

        ParameterDefineSettingCSA.STATION_TYPE.STATION.setName(INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.content_auto_search_type_station));
        ParameterDefineSettingCSA.STATION_TYPE.REPEATER.setName(INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.content_auto_search_type_optic_repeater));
        ParameterDefineSettingCSA.STATION_TYPE.RF.setName(INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.content_auto_search_type_rf_repeater));
        ParameterDefineSettingCSA.STATION_TYPE.LORA.setName(INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.content_auto_search_type_lora));
        //pci scan menu mode 메뉴
        MenuType.PCI_SCAN_MODE_MENU.setTitle(INSTANCE.GetContext().getResources().getString(R.string.pci_scan_name));
        ItemType.PCI_SCAN_MENU_MODE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.pci_scan_name));
        ItemType.PCI_SCAN_MENU.setTitle(INSTANCE.GetContext().getResources().getString(R.string.pci_scan_name));
        //pci scan replay
        ItemType.PCI_SCAN_REPLAY.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_pci_scan_replay));
        MenuType.MODE.setTitle(INSTANCE.GetContext().getString(R.string.mode));
        MenuType.FREQUENCY.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_freq));
        MenuType.AMP.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_amp));
        MenuType.TRACE.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_trace));
        MenuType.SP_SEM_TRACE.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_trace));
        MenuType.MARKER.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_marker));
        MenuType.PEAK_SEARCH.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_peak_marker));

        MenuType.SP_MEAS_MODE.setTitle(INSTANCE.GetContext().getString(R.string.meas));
        MenuType.WCDMA_MEAS_MODE.setTitle(INSTANCE.GetContext().getString(R.string.meas));
        MenuType.NR5G_MEAS_MODE.setTitle(INSTANCE.GetContext().getString(R.string.meas));
        MenuType.LTE_MEAS_MODE.setTitle(INSTANCE.GetContext().getString(R.string.meas));
        MenuType.IH_MEAS_MODE.setTitle(INSTANCE.GetContext().getString(R.string.meas));
        MenuType.EUM_MEAS_MODE.setTitle(INSTANCE.GetContext().getString(R.string.meas));
        MenuType.XCAN_MEAS_MODE.setTitle(INSTANCE.GetContext().getString(R.string.meas));

        MenuType.SP_MODE_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));
        MenuType.WCDMA_MODE_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));
        MenuType.NR5G_MODE_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));
        MenuType.LTE_MODE_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));
        MenuType.PCI_SCAN_MODE_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));
        MenuType.IH_MODE_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));
        MenuType.AUTO_MODE_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));
        MenuType.GLOBAL_AUTO_MODE_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));
        MenuType.VSWR_MODE_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));
        MenuType.DTF_MODE_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));
        MenuType.OPM_MODE_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));

        MenuType.WIFI_SCAN_MODE_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));
        MenuType.AUTO_SA_MODE_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));
        //Measure Setting
        MenuType.SP_MEASURE_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));


        MenuType.LTE_MEASURE_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));

        MenuType.LTE_DL_MEASURE_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));
        MenuType.LTE_CA_MEASURE_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));

        MenuType.WCDMA_MEASURE_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));

        MenuType.NR5G_MEASURE_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));
        MenuType.NR5G_DL_MEASURE_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));

        MenuType.XCAN_MEASURE_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));
        MenuType.LTE_STANDARD_PROFILE.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup_profile));
        MenuType.NR5G_STANDARD_PROFILE.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup_profile));
        //NR5G Graph Setting
        MenuType.NR5G_GRAPH_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup_graph_setting));
        MenuType.NR5G_DL_CONST_CHANNEL_VIEW.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup_graph_setting_channel_view));
        MenuType.NR5G_SSB_LOCATION.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup_ssb_location));
        MenuType.NR5G_ANALYZER_TYPE.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup_analyzer_type));

        MenuType.NR5G_MULTI_VIEW_SEL_GRAPH.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup_spectrum_select));

        MenuType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_timegate_sweep_time));
        MenuType.TIME_GATE_MENU.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_timegate));
        MenuType.TIME_GATE_SOURCE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_timegate_source));

        MenuType.TRACE_MODE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_trace_mode));
        MenuType.TRACE_TYPE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_trace_type));
        MenuType.TRACE_DETECTOR.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_trace_detector));
        MenuType.SP_SEM_TRACE_CH_DETECTOR.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_trace_ch_detector));
        MenuType.SP_SEM_TRACE_OFFSET_DETECTOR.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_trace_offset_detector));

        MenuType.MARKER_SELECT.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_marker_select));
        MenuType.MARKER_TYPE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_marker_type));
        MenuType.MARKER_TRACE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_marker_trace));
        MenuType.MARKER_REL.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_marker_relative));
        MenuType.PEAK_SELECT.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_peak_select));

        MenuType.SP_ACLR_CARRIER_SETTING.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_carrier_setup));
        MenuType.SP_SEM_REF_CH_SETTING.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_carrier_setup));

        //Item Name
        ItemType.SWEPT_SA.setTitle(INSTANCE.GetContext().getResources().getString(R.string.meas_name_spectrum));
        ItemType.SE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.meas_name_se));

        ItemType.NR5G_EIRP.setTitle(INSTANCE.GetContext().getResources().getString(R.string.meas_name_eirp));
        ItemType.NR5G_CONSTELLATION.setTitle(INSTANCE.GetContext().getResources().getString(R.string.meas_name_constellation));
        ItemType.NR5G_ERROR_VECTOR.setTitle(INSTANCE.GetContext().getResources().getString(R.string.meas_name_error_vector));
        ItemType.NR5G_MULTI_VIEW.setTitle(INSTANCE.GetContext().getResources().getString(R.string.meas_name_multiview));

        ItemType.LTE_CONSTELLATION.setTitle(INSTANCE.GetContext().getResources().getString(R.string.meas_name_constellation));
        ItemType.LTE_ERROR_VECTOR.setTitle(INSTANCE.GetContext().getResources().getString(R.string.meas_name_error_vector));
        ItemType.LTE_MQS.setTitle(INSTANCE.GetContext().getResources().getString(R.string.meas_name_mqs));
        ItemType.LTE_CARRIER_AGGREGATION.setTitle(INSTANCE.GetContext().getResources().getString(R.string.meas_name_lte_carrier_aggregation));

        ItemType.WCDMA_CODE_DOMAIN.setTitle(INSTANCE.GetContext().getResources().getString(R.string.meas_name_cdp));
        ItemType.WCDMA_MA_POLAR_VECTOR.setTitle(INSTANCE.GetContext().getResources().getString(R.string.meas_name_ma));

        //Spectrogram
        ItemType.SYSTEM_GRAPH_SPECTROGRAM_MODE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_spectrogram_mode));
        ItemType.SYSTEM_GRAPH_SPECTROGRAM_SETUP.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_spectrogram_setup));
        // These labels come from the com.alvivo.lib resources, a different R than the app's
        // own.
        ItemType.SYSTEM_GRAPH_SPECTROGRAM_LEGEND_COLOR_LEVEL_MODE.setTitle(INSTANCE.GetContext().getResources().getString(com.alvivo.lib.R.string.color_level));
        ItemType.SYSTEM_GRAPH_SPECTROGRAM_LEGEND_COLOR_LEVEL.setTitle(INSTANCE.GetContext().getResources().getString(com.alvivo.lib.R.string.color_level_value));

        //SA
        ItemType.SA_FREQUENCY_BOUNDARY_STATE.setTitle(INSTANCE.GetContext().getResources().getString(com.alvivo.lib.R.string.frequency_boundary));
        ItemType.SA_FREQUENCY_BOUNDARY.setTitle(INSTANCE.GetContext().getResources().getString(com.alvivo.lib.R.string.frequency_boundary_setup));
        //View
        ItemType.SP_RTSA_STATE.setTitle(INSTANCE.GetContext().getResources().getString(com.alvivo.lib.R.string.spectrum_hitmap));
        //Setting
        ItemType.SP_RTSA.setTitle(INSTANCE.GetContext().getResources().getString(com.alvivo.lib.R.string.spectrum_hitmap_setup));
        //Spectrum menu
        ItemType.CENTER_FREQ.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_center_freq));
        ItemType.START_FREQ.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_start_freq));
        ItemType.STOP_FREQ.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_stop_freq));
        ItemType.FREQ_WHEEL_STEP.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_freq_step));

        ItemType.FULL_SPAN.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_full_span));
        ItemType.LAST_SPAN.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_last_span));
        ItemType.AUTO_SCALE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_auto_scale));

        ItemType.ATTENUATOR.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_atten));
        ItemType.LNA_MODE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_pre_amp_mode));
        ItemType.LNA.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_pre_amp));

        ItemType.TRACE_MODE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_trace_mode));
        ItemType.TRACE_TYPE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_trace_type));
        ItemType.TRACE_DETECTOR.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_trace_detector));
        ItemType.SEM_TRACE_CH_DETECTOR.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_trace_ch_detector));
        ItemType.SEM_TRACE_OFFSET_DETECTOR.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_trace_offset_detector));
        ItemType.TRACE_MODE_AVERAGE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_trace_average));
        ItemType.REF_TRACE_LOAD.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_trace_ref_trace_load));
        ItemType.REF_TRACE_LOAD_MENU.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_trace_ref_trace_load));
        ItemType.REF_TRACE_ON_OFF.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_trace_ref_trace_state));

        ItemType.MARKER_SELECT.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_marker_select));
        ItemType.MARKER_TYPE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_marker_type));
        ItemType.MARKER_FREQUENCY.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_marker_freq));
        ItemType.MARKER_RELATIVE_FREQUENCY.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_marker_relative_freq));
        ItemType.MARKER_FREQUENCY_WHEEL_STEP.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_marker_freq_step));
        ItemType.MARKER_VALUE_FOR_XCAN_DTF.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_marker_location));
        ItemType.MARKER_TRACE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_marker_trace));
        ItemType.MARKER_POWER.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_marker_fix_power));
        ItemType.MARKER_REL.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_marker_relative));
        ItemType.MARKER_CENTER.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_marker_center));
        ItemType.MARKER_ALL_OFF.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_marker_all_off));

        ItemType.PEAK_SELECT.setTitle(INSTANCE.GetContext().getResources().getString(R
                .string.menu_item_peak_select));
        ItemType.PEAK_CENTER.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_peak_center));
        ItemType.PEAK_CONTINUS.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_peak_continuous));
        ItemType.PEAK_SEARCH.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_peak));
        ItemType.PEAK_PREV.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_peak_prev));
        ItemType.PEAK_NEXT.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_peak_next));
        //Profile Common
        ItemType.STANDARD_PROFILE_BAND.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_profile_band));
        ItemType.STANDARD_PROFILE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_profile));
        //NR
        ItemType.NR5G_STANDARD_PROFILE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_profile));
        ItemType.MEAS_MENU_DL_SSB_PERIODICITY.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_time_interval));
        MenuType.NR5G_DL_SSB_PERIODICITY.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_time_interval));
        //Marker
        ItemType.PEAK_NEXT.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_peak_next));
        //SSB OFFSET & Band Config
        ItemType.MEAS_MENU_SSB_LOCATION.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_ssb_location));
        ItemType.MEAS_MENU_SSB_LOCATION_MODE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_ssb_location_select));
        ItemType.MEAS_MENU_BAND_CONFIG.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_ssb_location_offset_config));
        ItemType.MEAS_MENU_BAND_CONFIG_MODE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_ssb_location_offset_config));
        ItemType.MEAS_MENU_OFFSET_CONFIG.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_ssb_location_offset_config));
        ItemType.MEAS_MENU_OFFSET_CONFIG_MODE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_ssb_location_offset_config));

        //Timegate
        ItemType.TIME_GATE_MENU.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_timegate));
        ItemType.TIME_GATE_STATE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_timegate_state));
        //View
        ItemType.TIME_GATE_VIEW_STATE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_timegate_view_state));
        ItemType.TIME_GATE_VIEW_SWEEP_TIME.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_timegate_sweep_time));
        ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_timegate_sweep_time));
        //Setting
        ItemType.TIME_GATE_DELAY.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_timegate_delay));
        ItemType.TIME_GATE_LENGTH.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_timegate_length));
        ItemType.TIME_GATE_SOURCE_MENU.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_timegate_source));
        ItemType.PCI_SCAN_TIME_GATE_SOURCE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_pci_scan_timegate_source));
        MenuType.PCI_SCAN_TIME_GATE_SOURCE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_pci_scan_timegate_source));

        //Analyzer Type
        ItemType.MEAS_MENU_DL_ANAL_TYPE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_analyzer_type));

        //Test Model (ONLY dl)
        ItemType.MEAS_MENU_DL_TEST_MODEL.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_test_model));

        //Frame Structure
        ItemType.MEAS_MENU_DL_SUBFRAME.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_subframe));

        ItemType.MEAS_MENU_DL_SLOT.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_slot));
        ItemType.FRAME_DL_SLOT.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_frame_structure_dl_slot));
        ItemType.FRAME_DL_SYMBOL.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_frame_structure_dl_symbol));
        ItemType.FRAME_UL_SLOT.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_frame_structure_ul_slot));
        ItemType.FRAME_UL_SYMBOL.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_frame_structure_ul_symbol));

        //Graph Setting
        ItemType.GRAPH_SETTING.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_graph_setting));
        ItemType.SYSTEM_GRAPH_SETTING.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_graph_setting));
        ItemType.MEAS_MENU_DL_CONST_CHANNEL_VIEW.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_graph_setting_channel_view));
        ItemType.MEAS_MENU_DL_CONST_GUIDE_LINE_STATE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_graph_setting_guide_line));
        ItemType.MEAS_MENU_DL_SCALE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_graph_setting_scale));

        ItemType.MULTI_VIEW_SEL_GRAPH.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_spectrum_select));

        ItemType.SYSTEM_HOTSPOT_CONNECTION_STATUS.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_hotspot_connection_detail));

        ItemType.SYSTEM_RELATED_APPS.setTitle(INSTANCE.GetContext().getResources().getString(R.string.app_shortcut));

        //View type
        ItemType.PCI_SCAN_VIEW_TYPE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_pci_view_type));
        ItemType.IF_VIEW_MODE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_pci_view_type));

        //Language config
        ItemType.SYSTEM_DISPLAY_LANGUAGE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.language));
        ItemType.SYSTEM_DISPLAY_LANGUAGE_KOREAN.setTitle(INSTANCE.GetContext().getResources().getString(R.string.korean));
        ItemType.SYSTEM_DISPLAY_LANGUAGE_ENGLISH.setTitle(INSTANCE.GetContext().getResources().getString(R.string.english));
        MenuType.SYSTEM_LANGUAGE_SETTING.setTitle(INSTANCE.GetContext().getResources().getString(R.string.language));

        ItemType.PCI_SCAN_TIME_OFFSET_REFERENCE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.pci_scan_setting_time_offset_reference));
        MenuType.PCI_SCAN_TIME_OFFSET_REFERENCE_SELECT.setTitle(INSTANCE.GetContext().getResources().getString(R.string.pci_scan_setting_time_offset_reference));
        ItemType.PCI_SCAN_TIME_OFFSET_DELAY_SETTING.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_pci_scan_time_offset_delay_setting));

        ItemType.SYSTEM_APP_RELEASE_NOTE.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_system_app_release_note));
        ItemType.PCI_SCAN_CSV_LOG_LIST.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_pci_scan_replay));
        ItemType.WIFI_SCAN_MENU.setTitle(INSTANCE.GetContext().getResources().getString(R.string.tech_name_wifi_scan));
        //SE EXCLUDE
        MenuType.SP_SE_RANGE_SETUP.setTitle(INSTANCE.GetContext().getResources().getString(R.string.range_setup));
        ItemType.SE_RANGE_SETUP.setTitle(INSTANCE.GetContext().getResources().getString(R.string.range_setup));
        MenuType.SP_SE_EXCLUDE_BAND_SETUP.setTitle(INSTANCE.GetContext().getResources().getString(R.string.exclude_band_setup));
        ItemType.SE_EXCLUDE_BAND_SETUP.setTitle(INSTANCE.GetContext().getResources().getString(R.string.exclude_band_setup));
        MenuType.SP_SE_EXCLUDE_BAND_SELECT.setTitle(INSTANCE.GetContext().getResources().getString(R.string.exclude_band));
        ItemType.SE_EXCLUDE_BAND_SELECT.setTitle(INSTANCE.GetContext().getResources().getString(R.string.exclude_band));
        ItemType.SE_EXCLUDE_BAND_CENTER_FREQ.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_center_freq));

        MenuType.CONFORMANCE_TEST.setTitle(INSTANCE.GetContext().getString(R.string.tech_name_auto_measurement));
        MenuType.CONFORMANCE_TEST_MEAS.setTitle(INSTANCE.GetContext().getString(R.string.tech_name_auto_measurement));
        ItemType.CONFORMANCE_TEST.setTitle(INSTANCE.GetContext().getString(R.string.tech_name_auto_measurement));
        ItemType.CONFORMANCE_TEST_START.setTitle(INSTANCE.GetContext().getString(R.string.ct_auto_test_start));
        ItemType.CONFORMANCE_TEST_RESULT_LIST.setTitle(INSTANCE.GetContext().getString(R.string.ct_auto_test_result));

        //eum
        ItemType.EUM_MENU_MODE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.tech_name_eum));
        ItemType.EUM_START_STOP.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_name_eum_start));
        ItemType.EUM_IMPL_MANAGER.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_name_eum_implementation_manager));
        ItemType.EUM_FIELD_CHECK.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_name_eum_field_check));
        ItemType.EUM_RESULT_LIST.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_name_eum_results));

        //private5g
        ItemType.PRIVATE5G_MENU_MODE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.tech_name_private_5g));
        ItemType.PRIVATE5G_START_STOP.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_name_private5g_start));
        ItemType.PRIVATE5G_FIELD_CHECK.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_name_private5g_field_check));
        // An empty title for the blank placeholder item.
        ItemType.PRIVATE5G_MEASURE_BLANK.setTitle("");

        ItemType.PRIVATE5G_STATION_TEST.setTitle(INSTANCE.GetContext().getResources().getString(R.string.eum_dlg_mode_select_station_test));
        ItemType.PRIVATE5G_SERVICE_AREA_INDOOR_TEST.setTitle(INSTANCE.GetContext().getResources().getString(R.string.eum_dlg_mode_select_indoor_abbr));
        ItemType.PRIVATE5G_SERVICE_AREA_OUTDOOR_TEST.setTitle(INSTANCE.GetContext().getResources().getString(R.string.eum_dlg_mode_select_outdoor_abbr));
        ItemType.PRIVATE5G_OUTDOOR_FOOT_TEST.setTitle(INSTANCE.GetContext().getResources().getString(R.string.eum_dlg_mode_select_outdoor_foot_abbr));
        ItemType.PRIVATE5G_OUTDOOR_DRONE_TEST.setTitle(INSTANCE.GetContext().getResources().getString(R.string.eum_dlg_mode_select_outdoor_drone_abbr));

        ItemType.PRIVATE5G_RESULT_LIST.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_name_private5g_results));

        ItemType.SE_EXCLUDE_BAND_PRESET.setTitle(INSTANCE.GetContext().getString(R.string.clear));
        ItemType.SE_EXCLUDE_BAND_ALL_PRESET.setTitle(INSTANCE.GetContext().getString(R.string.all_clear));

        ItemType.CATEGORY_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_standard));
        MenuType.CATEGORY_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_standard));
        ItemType.LIMIT_POWER_TYPE_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_radiated_type));
        MenuType.LIMIT_POWER_TYPE_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_radiated_type));
        ItemType.LIMIT_OUTPUT_POWER_DBM.setTitle(INSTANCE.GetContext().getString(R.string.menu_output_power));
        ItemType.LIMIT_OUTPUT_POWER_WATT.setTitle(INSTANCE.GetContext().getString(R.string.menu_output_power));
        ItemType.LIMIT_OUTPUT_POWER_UNIT.setTitle(INSTANCE.GetContext().getString(R.string.menu_output_power_unit));

        ItemType.LIMIT_POWER_TYPE_CONDUCTED_TAB.setTitle(INSTANCE.GetContext().getString(R.string.text_conducted));
        ItemType.LIMIT_POWER_TYPE_CONDUCTED_TOTAL_POWER.setTitle(INSTANCE.GetContext().getString(R.string.text_conducted));
        // Description strings shown with the title: two fixed abbreviations and one resource
        // string.
        ItemType.LIMIT_POWER_TYPE_CONDUCTED_TAB.setDescriptionStr("(TAB)");
        ItemType.LIMIT_POWER_TYPE_CONDUCTED_TOTAL_POWER.setDescriptionStr(INSTANCE.GetContext().getString(R.string.text_total_power));
        ItemType.LIMIT_POWER_TYPE_OTA_TRP.setDescriptionStr("(TRP)");

        //XCAN

        ItemType.XCAN_MENU_MODE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.xcan_tech_menu_name));
        ItemType.DTF_DISTANCE.setTitle(INSTANCE.GetContext().getString(R.string.xcan_distance));
        ItemType.DTF_VELOCITY.setTitle(INSTANCE.GetContext().getString(R.string.xcan_prop_velocity));
        ItemType.DTF_CABLE_LOSS.setTitle(INSTANCE.GetContext().getString(R.string.xcan_cable_loss));
        ItemType.SYSTEM_XCAN_INFO.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_info_about));
        ItemType.SYSTEM_XCAN_FW.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_info_fw_update));
        ItemType.SYSTEM_XCAN_CONDITION_CHECK.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_check));
        ItemType.SYSTEM_XCAN_CALIBRATION.setTitle(INSTANCE.GetContext().getString(R.string.xcan_calibration));
        ItemType.SYSTEM_XCAN_CALIBRATION_CAL_FILE_SELECT.setTitle(INSTANCE.GetContext().getResources().getString(R.string.xcan_calibration_file_select));
        ItemType.SYSTEM_XCAN_CALIBRATION_USER_CAL_START.setTitle(INSTANCE.GetContext().getResources().getString(R.string.xcan_calibration_start));
        ItemType.SYSTEM_XCAN_DEBUG.setTitle("XCAN "+INSTANCE.GetContext().getString(R.string.menu_item_name_system_debug));
        MenuType.SYSTEM_XCAN_DEBUG.setTitle("XCAN "+INSTANCE.GetContext().getString(R.string.menu_item_name_system_debug));

        ItemType.SYSTEM_APPLICATION.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_name_system_application));
        ItemType.SYSTEM_NETWORK.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_name_system_network));
        MenuType.SYSTEM_IXA_GUIDE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.text_ixa_guide));
        ItemType.SYSTEM_IXA_GUIDE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.text_ixa_guide));
        ItemType.SYSTEM_IXA_GUIDE_CONFORMANCE_TEST.setTitle(INSTANCE.GetContext().getResources().getString(R.string.text_ixa_guide_conformance_test));
        MenuType.SYSTEM_XCAN_GUIDE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.text_xcan_guide));
        ItemType.SYSTEM_XCAN_GUIDE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.text_xcan_guide));
        ItemType.SYSTEM_XCAN_GUIDE_TEST_N_REPORT.setTitle(INSTANCE.GetContext().getResources().getString(R.string.text_xcan_guide_test_n_report));
        ItemType.SYSTEM_XCAN_GUIDE_CALIBRATION.setTitle(INSTANCE.GetContext().getResources().getString(R.string.text_xcan_guide_calibration));

        ItemType.SP_IH_DETECTION_BAND_SETTING.setTitle(INSTANCE.GetContext().getResources().getString(com.alvivo.lib.R.string.interference_hunting_scenario)); // band setting
        ItemType.SP_IH_DETECTION_TYPE.setTitle(INSTANCE.GetContext().getResources().getString(com.alvivo.lib.R.string.detection_type));
        ItemType.SP_IH_DETECTION_ALARM.setTitle(INSTANCE.GetContext().getResources().getString(com.alvivo.lib.R.string.detection_alarm));


        // Emphasis colour parsed from an ARGB hex string and reused for every highlighted title
        // below.
        int textEmphasisColor = Color.parseColor("#FFED7A2B");

        //Setup하위 메뉴 Title수정
        String itemTitleStr = String.format(INSTANCE.GetContext().getString(R.string.menu_item_name_interference_finder_tech));
        // String.format with no arguments returns the resource text itself unless it holds a %
        // sequence. The last four characters get the emphasis colour: a 12-character title is
        // coloured from index 8 to 12.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(itemTitleStr);
        stringBuilder.setSpan(new ForegroundColorSpan(textEmphasisColor),
                itemTitleStr.length() - 4, itemTitleStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The span builder and the plain title are both stored on IF_MODE.
        ItemType.IF_MODE.setTitleSpnBuilder(stringBuilder);
        ItemType.IF_MODE.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_interference_finder_tech));

        // The whole preset-all title is coloured green using a colour from the contents library
        // resources.
        itemTitleStr = ItemType.SYSTEM_PARAMETER_PRESET_ALL.toTitle();
        stringBuilder = new SpannableStringBuilder(itemTitleStr);

        stringBuilder.setSpan(new ForegroundColorSpan(INSTANCE.GetContext().getResources().getColor(com.alvivo.lib.contents.R.color.menu_text_green)),
                0, itemTitleStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ItemType.SYSTEM_PARAMETER_PRESET_ALL.setTitleSpnBuilder(stringBuilder);

        // Demodulation titles whose bracketed suffix is highlighted.
        ItemType[] demod = {ItemType.LTE_CONSTELLATION, ItemType.LTE_ERROR_VECTOR, ItemType.LTE_MQS
                , ItemType.LTE_CARRIER_AGGREGATION, ItemType.WCDMA_CODE_DOMAIN, ItemType.WCDMA_MA_POLAR_VECTOR, ItemType.WCDMA_MA_ERROR_VECTOR
                , ItemType.NR5G_CONSTELLATION, ItemType.NR5G_ERROR_VECTOR, ItemType.NR5G_MULTI_VIEW, ItemType.NR5G_EIRP};

        // Highlight the part of each title from "(" on, or nothing when there is none
        int strIdx;
        for(ItemType type : demod) {
            itemTitleStr = type.toTitle();
            stringBuilder = new SpannableStringBuilder(itemTitleStr);
            // Example: a title "Constellation (LTE)" has "(" at 14, so characters 14 to 19 are
            // coloured. When the bracket is missing (-1) or at index 0, the span starts at the
            // title's length and covers nothing.
            strIdx = itemTitleStr.indexOf("(");
            if(strIdx <= 0)
                strIdx = itemTitleStr.length();

            stringBuilder.setSpan(new ForegroundColorSpan(textEmphasisColor),
                    strIdx, itemTitleStr.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            type.setTitleSpnBuilder(stringBuilder);
        }
    }

    /**
     * Reads a feature value with a default that follows the type of value: a Boolean default is
     * passed to GetData as 1 or 0 and the result is whether the stored number equals 1; an Integer
     * gives the stored number as an int; any other type is read with default 0 and compared with
     * 1. Example: a missing key with value true uses default 1 and returns true.
     */
    private static Object settingFeatureFunc(IDataStore store, String key, Object value) {
        if(value instanceof Boolean) {
            return (NumbersUtil.convertType(int.class, store.GetData(key, (((Boolean) value).booleanValue()) ? 1 : 0)).intValue()==1);
        } else if(value instanceof Integer) {
            return NumbersUtil.convertType(int.class, store.GetData(key, ((Integer) value).intValue()));
        } else {
            return (NumbersUtil.convertType(int.class, store.GetData(key, 0)).intValue()==1);
        }
    }

    /**
     * Picks FeatureCSA's second view ratio from the smallest screen width in dp, while the first
     * ratio is always 0.75 and is also returned. Tablets use 1.0 from 600 dp, 0.95 from 400 dp and
     * 0.85 below; phones use 0.95 from 400 dp and 0.85 below. Example: a 1080 × 2340 pixel phone
     * at density 2.75 is about 392 by 851 dp, so the smallest width 392 gives 0.85.
     */
    private float calcViewRatio() {
        int smallest_width;
        float ratio=0.75f;
        float another_ratio=0.95f;
        if (Device.isTabletDevice(mActivity)) {
            DisplayMetrics metrics = mActivity.getResources().getDisplayMetrics();
            float heightInDp = metrics.heightPixels / metrics.density;
            float widthInDp = metrics.widthPixels / metrics.density;
            // The smaller of width and height is used, so the result does not change with
            // orientation, and it is truncated to an int before comparison.
            smallest_width = (int) ((widthInDp < heightInDp) ? widthInDp : heightInDp);
            if (smallest_width >= 600) {
                another_ratio = 1.0f;
            } else if (smallest_width >= 400) {
                another_ratio = 0.95f;
            } else {
                another_ratio = 0.85f;
            }
        } else {
            DisplayMetrics metrics = mActivity.getResources().getDisplayMetrics();
            float heightInDp = metrics.heightPixels / metrics.density;
            float widthInDp = metrics.widthPixels / metrics.density;
            smallest_width = (int) ((widthInDp < heightInDp) ? widthInDp : heightInDp);

            if (smallest_width >= 400) {
                another_ratio = 0.95f;
            } else {
                another_ratio = 0.85f;
            }
        }
        FeatureCSA.SUPPORT_VIEW_SIZE_RATIO = ratio;
        FeatureCSA.SUPPORT_VIEW_SIZE_ANOTHER_RATIO = another_ratio;

        return ratio;
    }

    /**
     * Stores a function under APP:MODE:CHECK_FUNC that tests one bit of the APP:MODE:FLAG value (0
     * when unset) through SYSMainReducer_F.IsSetAppStateFlag; CheckAppStateFlag and every
     * flag-based Is method below call it, and read false until it exists. Then the connection-lost
     * mode bit is cleared and the continuous and run bits set.
     */
    private void init_appStateFlag() {
        INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "APP:MODE:CHECK_FUNC", (Func1<Integer, Boolean>)(w_num) -> {
            return SYSMainReducer_F.IsSetAppStateFlag(INSTANCE.GetDataStore().GetData("APP:MODE:FLAG", 0L), w_num);
        }, true);

        //기기 제어권 확보 실패시 접속 우선이 아닌 제어 우선 모드
        SetAppStateFlag(E_AppStateFlagIdx.DEVICE_CONN_LOST_MODE, 0);

        SetAppStateFlag(E_AppStateFlagIdx.MEAS_CONTINUS, 1);
        SetAppStateFlag(E_AppStateFlagIdx.MEAS_RUN, 1);

    }

    /**
     * Fixed feature set used when license support is off; NR5G EIRP follows the developer-mode
     * debug flag, and the entries set false stay off.
     */
    public void setFeatures() {
        FeatureCSA.SUPPORT_SPECTRUM = true;
        FeatureCSA.SUPPORT_LTE = true;
        FeatureCSA.SUPPORT_NR5G = true;
        FeatureCSA.SUPPORT_PCI_SCAN = true;
        FeatureCSA.SUPPORT_WCDMA = true;
        FeatureCSA.SUPPORT_IH = true;
        FeatureCSA.SUPPORT_AUTO_TEST = true;
        FeatureCSA.SUPPORT_GLOBAL_AUTO_TEST = false;
        FeatureCSA.SUPPORT_WIFI_SCAN = false;
        FeatureCSA.SUPPORT_AUTO_SA = false;

        FeatureCSA.SUPPORT_SE = true;

        FeatureCSA.SUPPORT_NR5G_CONSTELLATION = true;
        FeatureCSA.SUPPORT_NR5G_EIRP = FeatureCSA.DEBUG_DEV_MODE;
        FeatureCSA.SUPPORT_NR5G_MULTI_VIEW = true;

        FeatureCSA.SUPPORT_LTE_CONSTELLATION = true;
        FeatureCSA.SUPPORT_LTE_MQS = true;

        FeatureCSA.SUPPORT_WCDMA_CODE_DOMAIN = true;
        FeatureCSA.SUPPORT_WCDMA_POLAR_VECTOR = true;



        FeatureCSA.SUPPORT_GLOBAL_SERVER_API = false;

        FeatureCSA.SUPPORT_BAND_PRESET_KR = true;

        FeatureCSA.SUPPORT_SCPI_WIFI_AP = true;
        FeatureCSA.SUPPORT_SCPI_BLUETOOTH = true;

        FeatureCSA.SUPPORT_XCAL_MOBILE_DM_LINK = false;
    }

    /**
     * Dispatches APP:MODE:FLAG with the data list [flag index, bit], through the overload that
     * takes dispatch before the varargs data.
     */
    public void SetAppStateFlag(E_AppStateFlagIdx flag_idx, int set_bit) {
        INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "APP:MODE:FLAG", true, flag_idx.toIndex(), set_bit);
    }

    public boolean CheckAppStateFlag(E_AppStateFlagIdx flag_idx) {
        // The check function is stored by init_appStateFlag; until then the lookup is null and
        // every flag reads false.
        Func1<Integer, Boolean> tmp = StoreCSA.GetData("APP:MODE:CHECK_FUNC");
        if(tmp == null) {
            return false;
        }
        return tmp.call(flag_idx.toIndex());
    }

    @Override
    public Store_F GetDataStore() {
        return StoreCSA;
    }

    /**
     * Falls back to SA_SETUP and SP_SWEPT_ANALYZER when the keys are unset, and returns
     * <TECH>:<MEAS> with no trailing colon, unlike the prefixes built elsewhere in this class.
     */
    public String GetTechMeasTypeString() {
        TechType tech_type = StoreCSA.GetData("TECH_TYPE", TechType.SA_SETUP);
        MeasurementType measurement_type = StoreCSA.GetData("MEAS_TYPE", MeasurementType.SP_SWEPT_ANALYZER);
        return GetTechMeasTypeString(tech_type, measurement_type);
    }

    public String GetTechMeasTypeString(TechType tech_type, MeasurementType measurement_type) {
        return String.format("%s:%s", TechType.GetTechString(tech_type), MeasurementType.GetMeasString(measurement_type));
    }

    /**
     * Connected means either the WiFi AP socket flag or the USB socket flag is set.
     */
    public boolean IsConnected() {
        return CheckAppStateFlag(E_AppStateFlagIdx.DEVICE_WIFI_AP_SOCKET_CONNECTED) || CheckAppStateFlag(E_AppStateFlagIdx.DEVICE_USB_SOCKET_CONNECTED);
    }

    public boolean IsConnnRetryMode() {
        //기기 제어권 확보 실패시 접속 우선이 아닌 제어 우선 모드
        return INSTANCE.CheckAppStateFlag(E_AppStateFlagIdx.DEVICE_CONN_LOST_MODE);
    }

    /**
     * Only the SA tech can be in zero span; the <TECH>:<MEAS>:SPAN value of the current pair must
     * be exactly 0.
     */
    public boolean IsZeroSpanMode() {
        if(getCurrentTech() != TechType.SA_SETUP) {
            return false;
        }

        String tech_str = TechType.GetTechString(getCurrentTech());
        String meas_str = MeasurementType.GetMeasString(getMeasureType());

        return (NumbersUtil.convertType(long.class, GetDataStore().GetData(String.format("%s:%s:SPAN", tech_str, meas_str))).longValue() == 0L);
    }

    /**
     * Reads the MEAS_RUN bit of the app state flags.
     */
    public boolean IsActiveMode() {
        Boolean result = INSTANCE.CheckAppStateFlag(E_AppStateFlagIdx.MEAS_RUN);
        if( result == null ) return false;
        else return result.booleanValue();
    }

    /**
     * Continuous only when the MEAS_CONTINUS bit is set and SYS:MEAS_SWEEP_MODE is 0 (default 0
     * when missing); a set bit with sweep mode 1 returns false.
     */
    public boolean IsContinuesMode() {
        Boolean result = INSTANCE.CheckAppStateFlag(E_AppStateFlagIdx.MEAS_CONTINUS);

        if( result == null ) return false;
        else {
            if( result.booleanValue() == true ) {
                return NumbersUtil.convertType(int.class, GetDataStore().GetData("SYS:MEAS_SWEEP_MODE", 0)).intValue() == 0;
            } else {
                return false;
            }
        }
    }

    public boolean IsPreventAutomaticParamMode() {
        Boolean result = INSTANCE.CheckAppStateFlag(E_AppStateFlagIdx.PREVENT_AUTOMATIC_PARAM);
        if( result == null ) return false;
        else return result.booleanValue();
    }

    public boolean IsAppUpdateMode() {
        return INSTANCE.CheckAppStateFlag(E_AppStateFlagIdx.UPDATE_MODE);
    }

    public boolean IsAutoDataViewerMode() {
        return INSTANCE.CheckAppStateFlag(E_AppStateFlagIdx.AUTO_DATA_VIEWER_MODE);
    }

    /**
     * Init completion here is the SERVICE_RUN state bit, not the INIT_COMPLETED store key.
     */
    public boolean IsInitCompleted() {
        return INSTANCE.CheckAppStateFlag(E_AppStateFlagIdx.SERVICE_RUN);
    }

    /**
     * Before init stores the application, this reports the activity as destroyed; afterwards it
     * asks Application_CSA, so mApplication must be that class.
     */
    public boolean IsActivityDestroyed() {
        if( INSTANCE.mApplication == null ) {
            return true;
        } else {
            return ((Application_CSA) INSTANCE.mApplication).isActivityDestroyed();
        }
    }

    /**
     * True only when the store exists and holds SYS:SPUR:SESSION:INFO.
     */
    public boolean HasIFSpurSessionInfo() {
        if(INSTANCE.GetDataStore() != null) {
            return INSTANCE.GetDataStore().IsStoredData("SYS:SPUR:SESSION:INFO");
        } else {
            return false;
        }
    }

    /**
     * Dispatches a command string with this controller's reducer and store passed explicitly
     * instead of relying on ActionCreator_F's current ones.
     */
    public void DoActionCommand(String command_msg, Object data) {
        ActionCreator_F.INSTANCE.CreateActionWithDispatch(command_msg, data, RootReducer, INSTANCE.StoreCSA);
    }

    /**
     * Same as Act but marks the action's result as ActionResult.INIT before any dispatch; with
     * dispatch false the marked action is returned for linking.
     */
    public Action_F ActInit(ActionType_F.E_ProtocolActionType type, String action_key, Object data, boolean dispatch) {
        Action_F tmp = ActionCreator_F.INSTANCE.CreateActionWithNotDispatchNotDefined(ActionType_F.GetActionType(type, action_key), data);
        tmp.setResult(Action_F.ActionResult.INIT);

        if(dispatch) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatch(tmp);
        }
        return tmp;
    }

    /**
     * Builds the action type from the protocol type and key. With dispatch false nothing happens
     * until the returned action is dispatched itself or linked to one that is.
     */
    public Action_F Act(ActionType_F.E_ProtocolActionType type, String action_key, Object data, boolean dispatch) {
        Action_F tmp = ActionCreator_F.INSTANCE.CreateActionWithNotDispatchNotDefined(ActionType_F.GetActionType(type, action_key), data);

        if(dispatch) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatch(tmp);
        }
        return tmp;
    }

    /** Boolean data; without this overload a Kotlin call with Boolean data matches both others. */
    public Action_F Act(ActionType_F.E_ProtocolActionType type, String action_key, boolean data, boolean dispatch) {
        // Boxes the boolean and forwards to the Object overload.
        return Act(type, action_key, (Object) data, dispatch);
    }

    /**
     * Here dispatch comes before the data, and the varargs are wrapped in a new ArrayList;
     * SetAppStateFlag, for example, sends [index, bit].
     */
    public Action_F Act(ActionType_F.E_ProtocolActionType type, String action_key, boolean dispatch, Object... data) {
        Action_F tmp = ActionCreator_F.INSTANCE.CreateActionWithNotDispatchNotDefined(ActionType_F.GetActionType(type, action_key), Lists.newArrayList(data));

        if(dispatch) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatch(tmp);
        }

        return tmp;
    }

    /**
     * Links a SEND_MSG action to action and returns action itself, so calls can be chained.
     */
    public Action_F DoActionSendMessageLinkedAction(Action_F action, String msg, Object data) {
        action.setLink(Act(ActionType_F.E_ProtocolActionType.SEND_MSG, msg, data, false));
        return action;
    }

    public Action_F SendMessage(String protocol_msg, Object data, boolean dispatch) {
        return Act(ActionType_F.E_ProtocolActionType.SEND_MSG, protocol_msg, data, dispatch);
    }

    /**
     * The predicate gets the store; when it returns false no action is built and null is returned,
     * so callers must handle null.
     */
    public Action_F DoActionSendWithTypeWithFunction(ActionType_F.E_ProtocolActionType type, String action_key, Object data, boolean dispatch, FuncN<Boolean> call_func) {
        Boolean result = call_func.call(StoreCSA);
        if(result) {
            Action_F tmp = ActionCreator_F.INSTANCE.CreateActionWithNotDispatchNotDefined(ActionType_F.GetActionType(type, action_key), data);
            if(dispatch) {
                ActionCreator_F.INSTANCE.CreateActionWithDispatch(tmp);
            }
            return tmp;
        } else {
            return null;
        }
    }

    /**
     * Startup seeding path: the value is dispatched through CreateActionWithDispatchForInitailize
     * with RootReducer and the store, both of which init must have created.
     */
    public void DoActionAtInitailize(String protocol_msg, Object obj) {
        ActionCreator_F.INSTANCE.CreateActionWithDispatchForInitailize(protocol_msg, obj, RootReducer, INSTANCE.StoreCSA);
    }

    public void SendCurrentModeSetupEvent(Action_F action) {
        SendCurrentModeSetupEvent(action, getCurrentTech(), getMeasureType());
    }

    /**
     * A TechType in the action's data overrides the type argument for the message key; the AUTO
     * tech sends nothing. The <TECH>:MODE_SETUP message is linked to action, or dispatched at once
     * when action is null. For LTE carrier aggregation, decided by the arguments rather than the
     * action data, the init flag is dispatched immediately and four MODE_SETUP_CA messages follow
     * with data 0 to 3.
     */
    public void SendCurrentModeSetupEvent(Action_F action, TechType type, MeasurementType meas_type) {
        String tech_str = TechType.GetTechString(type);

        if(action != null && action.getData() instanceof TechType) {
            tech_str = TechType.GetTechString((TechType) action.getData());
        }

        if(tech_str.equals("AUTO")) {
            return;
        }

        Action_F tmpAction = INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, String.format("%s:MODE_SETUP", tech_str), null, false);

        if(action != null) {
            action.setLink(tmpAction);
        } else {
            ActionCreator_F.INSTANCE.CreateActionWithDispatch(tmpAction);
        }

        if(type == TechType.LTE_SETUP && meas_type == MeasurementType.LTE_DL_CARRIER_AGGREGATION) {
            Log.d("LTECA", "SYSMainReducer_F LTE_DL_CARRIER_AGGREGATION, MODE_SETUP_CA");
            INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "LTE:CA:INIT_MODE_SETUP_FLAG", true, true);
            if(action != null) {
                for (int i=0; i < 4; i++) {
                    action.setLink(INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "LTE:MODE_SETUP_CA", i, false));
                }
            } else {
                for (int i = 0; i < 4; i++) {
                    INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "LTE:MODE_SETUP_CA", i, true);
                }
            }
        }
    }

    /**
     * Sends <TECH>:MEAS:START:<MEAS> only while connected and either measuring or forced. AUTO and
     * SN techs never start here, and PCI scan and LTE carrier aggregation are blocked in both
     * branches. The message is linked to action when given, else dispatched at once.
     */
    public void SendCurrentMeasStartEvent(Action_F action, boolean force) {
        if(IsConnected() && (IsActiveMode() || force)) {
            TechType tech_type = getCurrentTech();
            MeasurementType meas_type = getMeasureType();
            String tech_type_string = TechType.GetTechString(tech_type);
            String meas_type_string =  MeasurementType.GetMeasString(meas_type);
            String tech_meas_string = String.format("%s:%s:", tech_type_string, meas_type_string);
            if (tech_type_string.equals("AUTO") || tech_type_string.equals("SN")) {
                return;
            }

            if (action != null) {
                if(tech_type == TechType.PCI_SCAN_SETUP ||
                        meas_type == MeasurementType.LTE_DL_CARRIER_AGGREGATION) //스캔과 CA는 자동으로 start나가는것 막아야함
                {
                    return;
                }else {
                    Log.d("MEASSTARTCHECK", "MEASSTART2, measStr : " + meas_type_string);
                    Action_F tmpAction = INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, String.format("%s:MEAS:START:%s", tech_type_string, meas_type_string), null, false);
                    action.setLink(tmpAction);
                }

            } else {
                if(tech_type == TechType.PCI_SCAN_SETUP ||
                        meas_type == MeasurementType.LTE_DL_CARRIER_AGGREGATION) //스캔과 CA는 자동으로 start나가는것 막아야함
                {
                    return;
                }else {
                    Log.d("MEASSTARTCHECK", "MEASSTART3");
                    INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, String.format("%s:MEAS:START:%s", tech_type_string, meas_type_string), null, true);
                }

            }
        }
    }

    /**
     * Like SendCurrentMeasStartEvent, but a List in the action's data, read as [TechType,
     * MeasurementType], replaces the current pair, and no tech or measurement is excluded.
     */
    public void SendCurrentMeasStartEventWithType(Action_F action, boolean force) {
        if(IsConnected() && (IsActiveMode() || force)) {
            String tech_type_string = TechType.GetTechString(getCurrentTech());
            String meas_type_string = MeasurementType.GetMeasString(getMeasureType());

            if (action != null && action.getData() instanceof List) {
                List<Object> data = (List<Object>) action.getData();
                TechType tech_type = (TechType) data.get(0);
                MeasurementType meas_type = (MeasurementType) data.get(1);

                tech_type_string = TechType.GetTechString(tech_type);
                meas_type_string =  MeasurementType.GetMeasString(meas_type);
            }

            if (action != null) {
                Action_F tmpAction = INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, String.format("%s:MEAS:START:%s", tech_type_string, meas_type_string), null, false);
                action.setLink(tmpAction);
            } else {
                INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, String.format("%s:MEAS:START:%s", tech_type_string, meas_type_string), null, true);
            }
        }
    }

    /**
     * Creates the MEAS_RUN flag action with isActivate as the bit. With a base action the flag
     * stays undispatched and linked to it, and any measurement start is linked after the flag, so
     * the flag comes first; without one the flag is dispatched and the start follows. force equals
     * isActivate, so on activation only the connection decides the start. The flag action is
     * returned.
     */
    public Action_F SendMeasMsgControlEvent(Action_F action, boolean isActivate) {
        Action_F tmpAction = null;
        if (action != null) {
            tmpAction = INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "APP:MODE:FLAG", false, E_AppStateFlagIdx.MEAS_RUN.toIndex(), (isActivate) ? 1 : 0);
            Log.d("MEASSTARTCHECK", "SendMeasMsgControlEvent, baseAction != null, isActivate : " + isActivate);
            if(isActivate) {
                SendCurrentMeasStartEvent(tmpAction, isActivate);
            }
            action.setLink(tmpAction);
        } else {
            tmpAction = INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "APP:MODE:FLAG", true, E_AppStateFlagIdx.MEAS_RUN.toIndex(), (isActivate) ? 1 : 0);
            Log.d("MEASSTARTCHECK", "SendMeasMsgControlEvent, baseAction is null, isActivate : " + isActivate);
            if(isActivate) {
                SendCurrentMeasStartEvent(tmpAction, isActivate);
            }
        }

        return tmpAction;
    }

    /**
     * Sends <TECH>:<MEAS>:RELOAD as a parameter action for the pair currently in the store.
     */
    private void DoParameterReload(Store_F store) {
        TechType tech_type = store.GetData("TECH_TYPE");
        MeasurementType meas_type = store.GetData("MEAS_TYPE");

        String tech_string = TechType.GetTechString(tech_type);
        String meas_string = MeasurementType.GetMeasString(meas_type);
        String TechMeasStr = String.format("%s:%s:", tech_string, meas_string);

        INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, TechMeasStr + "RELOAD", null, true);
    }

    /**
     * Applies the tech and measurement change through FunctionsForParameter; only when it reports
     * a reload are popups closed and the graph and parameters reloaded, while both menu reloads
     * always follow.
     */
    @Override
    public <V extends IValueParam> void DoCurrentTechAndMeasTypeSetting(V value) {
        IValueParam val = FunctionsForParameter.CurrentTechAndMeasTypeSetting.apply(value);

        if(val.getNeedToReload()) {
            Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "POPUP:CLOSE:ALL", null, true);
            Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", null, true);
            DoParameterReload(INSTANCE.GetDataStore());
        }
        Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
        Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:SUB:RELOAD", null, true);
    }

    @Override
    public <V extends IValueParam> void DoChangeValueFunctionWithSelectiveItem(V value) {
    }

    @Override
    public <T extends IItemType, V, P extends ISetupParameter> V DoGetValueByItemType(T type, P param) {
        return null;
    }

    @Override
    public <T extends IItemType, V, P extends ISetupParameter> void DoSetParameterByItemType(T type, V value, P param) {
    }

    @Override
    public <T extends IItemType, V, P extends ISetupParameter> void DoChangeItemValue(T type, V value, P param) {
    }

    @Override
    public <T extends IItemType, V extends IValueParam> void DoSetValueToContentsByItemType(T ItemType, V value) {
    }

    @Override
    public <iT extends IItemType, mT extends IMenuType, P extends ISetupParameter> mT DoGetPreMenuTypeWithItem(iT type, P param) {
        return null;
    }


	/**
	 * Key prefixes; GetCurrentParameter and ComparePresetToCurrentParam collect every store key
	 * that FindKeyGroup finds for each name followed by a colon.
	 */
	public enum KeyType {
		SP, LTE, WCDMA, CDMA, ULNS, IH, NR5G, SYS,
	}

	/**
	 * Unchecked cast: the caller's ITEM type must match what MenuItemFactory returns.
	 */
	@Override
	public <T extends IItemType, P extends ISetupParameter, ITEM extends IItem> ITEM DoGetItemByItemType(T itemType, P paramBase) {
		ITEM item = (ITEM) MenuItemFactory.getInstance().GetMenuItem(itemType, paramBase);
		return item;
	}

	@Override
	public <ITEM extends IItemType, VAL extends IValueParam> void DoSetItemValueByItemType(ITEM itemType, VAL valueParam) {
	}

	@Override
	public <MEAS_T extends IMeasurementType, RESQ extends IRespMessageBody, PARM extends ISetupParameter> void DoCurrentContentUpdate(MEAS_T measurementType, RESQ respMessageBody, PARM combineParam) {

	}

	@Override
	public <VAL extends IValueParam> void DoChangeItemValueWithTouchGesture(VAL valueParam) {
	}

	@Override
	public <VAL extends IValueParam> void DoChangeItemValueWithWheelAction(VAL valueParam) {
	}

	@Override
	public <T extends IParameterType, P extends ISetupParameter> P DoGetParameterByParamType(T paramType) {
		return null;
	}

	@Override
	public <iT extends IItemType, PARM extends ISetupParameter> void DoSendMessageByItemType(iT iT, PARM param) {

	}

	@Override
	public <iT extends IItemType, PARM extends ISetupParameter, msgBody extends IMessageBody> void DoSendMessageByItemTypeWithBody(iT iT, PARM param, msgBody meMessageBody) {

	}

	@Override
	public void DoMeasurementStart() {

	}

	@Override
	public void DoMeasurementStop() {

	}

	@Override
	public void DoTurnOnAlarmSound() {

	}

	@Override
	public void setMeasureMode(int modeIdx) {

	}

	/**
	 * Reads SYS:MEAS_SWEEP_MODE, seeded to 0 in init_process.
	 */
	@Override
	public int getMeasureMode() {
		return NumbersUtil.convertType(int.class, StoreCSA.GetData("SYS:MEAS_SWEEP_MODE"));
	}

	@Override
	public <MODE extends IAppMode> MODE getAppMode() {
		return null;
	}

	/**
	 * The active parameter is the current TechType from the store.
	 */
	@Override
	public ISetupParameter getActiveParameter() {
		return getCurrentTech();
	}

	/**
	 * The argument must be a TechType: it is dispatched as TECH_TYPE and then cast for the log
	 * line.
	 */
	@Override
	public <T extends IParameterType> void setCurrentTech(T techTypeBase) {
		Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", techTypeBase, true);
		Logger.d(TAG, String.format("[APP] TECH CHANGE = %s", ((TechType) techTypeBase).toTitle()));
	}

	/**
	 * Returns null until TECH_TYPE is stored; init_process seeds SA_SETUP.
	 */
	@Override
	public TechType getCurrentTech() {
		TechType tt = (TechType) StoreCSA.GetData("TECH_TYPE");

		return tt;
	}

	@Override
	public MeasurementType getMeasureType() {
		MeasurementType mt = (MeasurementType) StoreCSA.GetData("MEAS_TYPE");
		return mt;
	}

	/**
	 * Asks the menu of the current menu type for its previous menu type and casts that to the
	 * caller's type.
	 */
	@Override
	public <T extends IMeasurementType> T getPreMeasureType() {
		MenuType mt = getCurrentMenuType();
		return  (T) MenuFactory.getInstance().GetMenu(mt).getPreMenuType();
	}

	/**
	 * The argument must be a MeasurementType, for the same reason as in setCurrentTech.
	 */
	@Override
	public <T extends IMeasurementType> void setMeasureType(T measTypeBase) {
		Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", measTypeBase, true);
		Logger.d(TAG, String.format("[APP] MEASURE CHANGE = %s", ((MeasurementType) measTypeBase).toTitle()));
	}

	@Override
	public <T extends IMenuType> void setMenuType(T menuTypeBase) {
		Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", menuTypeBase, true);
	}

	/**
	 * Defaults to MODE when MENU_TYPE is unset.
	 */
	@Override
	public MenuType getCurrentMenuType() {
		MenuType mt = (MenuType) StoreCSA.GetData("MENU_TYPE", MenuType.MODE);
		return mt;
	}

	@Override
	public void sendMeasureMessage(ISetupParameter activeParam) {

	}

	@Override
	public void sendActiveParamSettingMessage(ISetupParameter activeParam) {

	}

	@Override
	public boolean IsParameterUpdateEnable() {
		return false;
	}

	@Override
	public void setParameterUpdateEnable(boolean enable) {

	}

	@Override
	public void requestSendMessageToUIHandler(Message msg) {

	}

	@Override
	public void registerAppCtrlListener(IAppCtrlListener appCtrlListener) {

	}

	@Override
	public void onExitAction() {

	}

	@Override
	public String getINIFilePath() {
		return null;
	}

	@Override
	public void CtrlLoggingData(int cmd, Object... objects) {

	}

	@Override
	public boolean isRecordLogging() {
		return false;
	}

	/**
	 * TechMeasStr must be a prefix ending in a colon, such as <TECH>:<MEAS>:, and becomes part of
	 * the format string. Each of the five traces whose stored TRACE_TYPE is 1 is set to 0; missing
	 * entries are skipped.
	 */
	public void ChangeTraceTypeViewToUpdate(String  TechMeasStr)
	{
		int TRACE_COUNT_MAX = 5;
		for(int i=0; i<TRACE_COUNT_MAX; i++) 
		{
			if (AppController_CSA.INSTANCE.StoreCSA.GetData(String.format(TechMeasStr + "TRACE_TYPE[%d]", i)) != null )
			{
				if  ( NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.StoreCSA.GetData(String.format(TechMeasStr + "TRACE_TYPE[%d]", i))) == 1 ) { // View		
					AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format(TechMeasStr + "TRACE_TYPE[%d]", i),  0, true);
				};
			};						
		}
	}
	
	/**
	 * Writes the current parameters to CurrentAllParameter.txt in N_DEBUG_PATH as #PARM, one "key
	 * value" line per kept key, a blank line and #COMPLETED. Keys come from every KeyType prefix;
	 * marker, peak, reference and auto trace keys and limit-like keys are dropped, and SYS keys
	 * are kept only for the six settings listed. Example: SP:SA:CF:MAX is dropped by :MAX.
	 */
	public void GetCurrentParameter() {
		Store_F store = AppController_CSA.INSTANCE.GetDataStore();

		List<String> keyList = new LinkedList<>();
		keyList.clear();

		for (KeyType keyType : KeyType.values()) {
			List<String> tmpList = store.FindKeyGroup(keyType.name() + ":");
			keyList.addAll(tmpList);
		}

		StringBuilder sb = new StringBuilder();
		sb.append("#PARM\r\n");

		for (int i = 0; i < keyList.size(); i++) {
			String key = keyList.get(i);

			// Skip items that are not written to the file
			if (key.contains("MARKER:")) continue;
			if (key.contains("PEAK:")) continue;
			if (key.contains("TRACE:REF:")) continue;
			if (key.contains("TRACE:AUTO:")) continue;
			if (key.contains(":MAX") || key.contains(":MIN") || key.contains(":PREV") || key.contains(":SF") || key.contains(":EF") || key.contains(":LAST")) continue;
			// contains matches anywhere in the key, so any key holding SYS: is filtered unless it
			// also contains one of the six listed parts.
			if (key.contains("SYS:") &&
					!(key.contains(":REF_CLOCK") || key.contains(":RECORDING:QUALITY") || key.contains(":GRAPH:AUTO:REF_LV:RATIO") ||
					key.contains(":GRAPH:SP:X_SCALE") || key.contains(":GRAPH:SP:LINE:WIDTH") || key.contains(":GRAPH:SP:LINE:ENACTIVE:ALPHA"))) continue;

			String val1 = store.GetData(key).toString();

			String oneLine = String.format("%s %s\r\n", key, val1);
			sb.append(oneLine);
		}

		sb.append("\r\n");
		sb.append("#COMPLETED");

		String fileNamePTrx = "/CurrentAllParameter.txt"; // NOTE. Ext is ".txt"

		String fileFullPath = FeatureCSA.N_DEBUG_PATH + fileNamePTrx;

		// The old file is removed first, then written with append false.
		E_ScriptProcessor.removeFile(fileFullPath); // Delete

		AndroidUtils.LogFileWrite(fileFullPath, sb.toString(), null, false);
	}

	/**
	 * Writes parameterTest.csv in N_DEBUG_PATH comparing each kept store value with the preset
	 * value from ScriptLoader_CSA.paramMap, and returns the number of differing rows. The filters
	 * match GetCurrentParameter plus IH:SD:SEL_BAND. Rows containing SWEEP_TIME are written with
	 * dashes and not counted. The last row holds P(same) and F(different).
	 */
	public int ComparePresetToCurrentParam() {
		Store_F store = INSTANCE.GetDataStore();

		List<String> keyList = new LinkedList<>();
		keyList.clear();

		for (KeyType keyType : KeyType.values()) {
			List<String> tmpList = store.FindKeyGroup(keyType.name() + ":");
			keyList.addAll(tmpList);
		}

		StringBuilder sb = new StringBuilder();

		// 1. Date
		Date currentTime = new Date(System.currentTimeMillis());
		// The timestamp of the run heads the file, followed by the description and the column
		// header.
		String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(currentTime);

		sb.append(timestamp + "\r\n");

		// 2. Description
		sb.append("Description : Exclude Sweep Time setting\r\n\r\n");

		sb.append(FeatureCSA.getAppType() + " Parameter,current Value,Preset\r\n");

		int sameCount = 0, differCount = 0;

		for (int i = 0; i < keyList.size(); i++) {
			String key = keyList.get(i);

			// Skip items that are not compared
			if (key.contains("MARKER:")) continue;
			if (key.contains("PEAK:")) continue;
			if (key.contains("TRACE:REF:")) continue;
			if (key.contains("TRACE:AUTO:")) continue;
			if (key.contains("IH:SD:SEL_BAND")) continue;
			if (key.contains(":MAX") || key.contains(":MIN") || key.contains(":PREV") || key.contains(":SF") || key.contains(":EF") || key.contains(":LAST")) continue;
			if (key.contains("SYS:") &&
					!(key.contains(":REF_CLOCK") || key.contains(":RECORDING:QUALITY") || key.contains(":GRAPH:AUTO:REF_LV:RATIO") ||
							key.contains(":GRAPH:SP:X_SCALE") || key.contains(":GRAPH:SP:LINE:WIDTH") || key.contains(":GRAPH:SP:LINE:ENACTIVE:ALPHA"))) continue;

			String val1 = store.GetData(key).toString();

			boolean isSame = false;
			String oneLine;

			String val2 = "";

			// A key missing from the preset map is compared against an empty string.
			if (ScriptLoader_CSA.INSTANCE.paramMap.containsKey(key)) {
				val2 = ScriptLoader_CSA.INSTANCE.paramMap.get(key).toString();
			}

			if (key.contains("SWEEP_TIME")) { // Exclude this from criteria
				oneLine = String.format("%s,%s,%s,-,-\r\n", key, val1, val2);
			} else {
				// Values are compared as numbers first, so 10 and 10.0 count as the same; when
				// either fails to parse, including an empty preset value, the stack trace is
				// printed and the strings are compared instead, so ON and ON match.
				try {
					if (Double.parseDouble(val1) == Double.parseDouble(val2))
						isSame = true;
				} catch (Exception e) {
					e.printStackTrace();

					isSame = val1.equals(val2);
				}

				// Count
				if (isSame) {
					sameCount++;
				} else { // Different
					differCount++;
				}

				// Different rows carry an extra leading comma, putting the word in a fifth column;
				// same rows have four.
				oneLine = String.format("%s,%s,%s,%s\r\n", key, val1, val2, isSame ? "Same" : ",Different");
			}

			sb.append(oneLine);
		}

		sb.append(String.format(",,Count,P(%d),F(%d)\r\n", sameCount, differCount));

		String fileNamePTrx = "/parameterTest.csv"; // NOTE. Ext is ".csv"

		String fileFullPath = FeatureCSA.N_DEBUG_PATH + fileNamePTrx;

		E_ScriptProcessor.removeFile(fileFullPath); // Delete

		AndroidUtils.LogFileWrite(fileFullPath, sb.toString(), null, false);

		// Returns only the count of differences; 0 means every compared key matched.
		return differCount;
	}

	public void startController() {
		if(itldController == null) {
			return;
		}
		itldController.startWakeUpWithSTT();
	}

	public void stopController() {
		if(itldController == null) {
			return;
		}
		itldController.stopWakeupWithSTT();
	}

	/**
	 * Restarts with the stored key mode (default 0) and sensitivity (default 7); the settings are
	 * applied between stop and start.
	 */
	public void restartController() {
		if(itldController == null) {
			return;
		}
		int mode = NumbersUtil.convertType(int.class, GetDataStore().GetData("SYS:VOICE_RECOGNITION_KEY", 0)).intValue();
		int sensitivity = NumbersUtil.convertType(int.class, GetDataStore().GetData("SYS:VOICE_RECOGNITION_SENSITIVITY", 7)).intValue();
		stopController();
		itldController.setMode(mode);
		itldController.setSensitivity(sensitivity);
		startController();
	}

	/**
	 * Plays a raw 16-bit mono PCM file at 16,000 Hz on a new thread while a progress dialog is
	 * shown; the dialog is closed from that thread after playback. Example: 3 seconds of audio is
	 * 16,000 × 2 × 3 = 96,000 bytes. A null path returns before the dialog opens.
	 */
	public void playPcmFile(String path) {
		if(path == null) {
			return;
		}
		AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:SHOW", Lists.newArrayList(com.alvivo.lib.dialog.R.layout.dlg_progress_basic, "Playing pcm file.."), true);
		new Thread(() -> {
			File file = new File(path);
			// The whole file is read into one array sized by its length.
			byte[] byte_data = new byte[(int)file.length()];
			Log.d(TAG,""+(int)file.length());
			try {
				FileInputStream in = new FileInputStream(file);
				in.read(byte_data);
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// The smallest buffer the platform accepts for this format; MODE_STREAM lets write
			// feed the whole array through it.
			int bufferSize = AudioTrack.getMinBufferSize(16000,
					AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);

			AudioTrack mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 16000,
					AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize,
					AudioTrack.MODE_STREAM);

			mAudioTrack.play();
			// write in stream mode blocks until all bytes are handed to the track, so stop and
			// release run after the data is queued.
			mAudioTrack.write(byte_data, 0, byte_data.length);

			mAudioTrack.stop();
			mAudioTrack.release();
			AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CLOSE", null, true);
		}).start();
	}

	/**
	 * Alert with a title, the message and one OK button whose action kills the process; the
	 * callback list has a second, null entry.
	 */
	private void showFwFileCheckAlert(final String aMsg) {
		INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
				Lists.newArrayList(INSTANCE.GetContext().getResources().getString(R.string.dlg_sys_system_check_title), aMsg,
						new String[]{INSTANCE.GetContext().getResources().getString(R.string.ok)},
						Lists.newArrayList((Action1<IDataStore>) dataStore -> {
							android.os.Process.killProcess(android.os.Process.myPid());
							System.exit(0);
						}, null)), true);
	}

	/**
	 * Looks for the expected base firmware entry in the variant's tar.gz resource: the name is
	 * built from a variant prefix and three parts joined with dots, and any entry whose path
	 * contains it returns true.
	 */
	private boolean isFwBinaryCheck() {
		int resId;
		String targetEntryName;

		if (FeatureCSA.is4xApp()) {
			targetEntryName = String.format("ixa4_v4.%s.%s.%s", "3002", "3002", "0.03");
			resId = R.raw.ixa4_fw_z2g_base_version;
		} else if (FeatureCSA.is2xApp()) {
			targetEntryName = String.format("ixa2_v3.%s.%s.%s", "G3445", "GD47C", "26.1.01");
			resId = R.raw.ixa2_fw_z2g_base_version;
		} else {
			targetEntryName = String.format("ixa_fw_v2.%s.%s.%s", "E012", "F00B", "26.1.01");
			resId = R.raw.ixa1_fw_z2g_base_version;
		}

		List<String> list = AndroidUtils.getEntryListByTarGzip(INSTANCE.mActivity.getResources().openRawResource(resId));

		for (String p : list) {
			if (p.contains(targetEntryName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Product code 6 when the stored serial number starts with the checked prefix, 1 otherwise,
	 * including an empty serial.
	 */
	public short getConnectedDeviceForSsidLicenseMode() {
		Store_F store = (Store_F) INSTANCE.GetDataStore();

		short product;
		String serialNum = (String) store.GetData("SYS:PRODUCT:SERIAL_NUMBER", "");
		if(serialNum.startsWith("IXA12")) {
			product = 6;
		} else {
			product = 1;
		}

		return product;
	}
	/**
	 * Product code from the first letter of the stored FPGA version: E or F gives 1, G gives 5, H
	 * gives 7, anything else, including an empty string, gives 0.
	 */
	public short getConnectedDeviceForNoLicenseMode() {
		Store_F store = (Store_F) INSTANCE.GetDataStore();

		short product;
		String fpgaVersion = (String) store.GetData("SYS:VERSION:FPGA", "");
		if(fpgaVersion.startsWith("E") || fpgaVersion.startsWith("F")) {
			product = 1;
		} else if(fpgaVersion.startsWith("G")) {
			product = 5;
		} else if(fpgaVersion.startsWith("H")) {
			product = 7;
		} else {
			product = 0;
		}

		return product;
	}

	/**
	 * Builds and sends a license payload chosen by the WIFI:AP:SSID prefix. The first matching
	 * prefix sets the customer code and the License mode and function getters; the first two
	 * prefixes share getters but have customer codes 3 and 4, and an unmatched SSID uses customer
	 * 1 with the default getters. The product code then sets SYS:CONNECT:DEVICE_TYPE: 1, 2 or 6
	 * give 2; 3, 4 or 5 give 3; 7 gives 4; others -1.
	 */
	public void setSsidLicenseMode() {
		System.err.println("[LICENSE] SSID License Mode Update");

		short product = getConnectedDeviceForSsidLicenseMode();

		short customer;
		int ver = 0;

		long mode;
		long function;

		String ssid = (String) INSTANCE.GetDataStore().GetData("WIFI:AP:SSID", "");
		if(ssid.startsWith("IXA-ONS")) {
			customer = 3;
			mode = License.INSTANCE.getSktLicenseMode();
			function = License.INSTANCE.getSktLicenseFunction();
		} else if(ssid.startsWith("IXA-SKT")) {
			customer = 4;
			mode = License.INSTANCE.getSktLicenseMode();
			function = License.INSTANCE.getSktLicenseFunction();
		} else if(ssid.startsWith("IXA-RFM")) {
			customer = 4;
			mode = License.INSTANCE.getRfmLicenseMode();
			function = License.INSTANCE.getRfmLicenseFunction();
		} else if(ssid.startsWith("IXA-KCA")) {
			customer = 7;
			mode = License.INSTANCE.getKcaLicenseMode();
			function = License.INSTANCE.getKcaLicenseFunction();
		} else if(ssid.startsWith("IXA-KRR")) {
			customer = 9;
			mode = License.INSTANCE.getKrrLicenseMode();
			function = License.INSTANCE.getKrrLicenseFunction();
		}else if(ssid.startsWith("IXA-ACV") || ssid.startsWith("IXA-DEM")) { // Demo Type Unit
			customer = 2;
			mode = License.INSTANCE.getAcvLicenseMode();
			function = License.INSTANCE.getAcvLicenseFunction();
		} else  {
			customer = 1;
			mode = License.INSTANCE.getDefaultLicenseMode();
			function = License.INSTANCE.getDefaultLicenseFunction();
		}

		// Any exception while dispatching falls back to device type -1; the device check flag is
		// set afterwards in every case.
		try {
			switch (product){
				case 1:
				case 2:
				case 6:
					INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:CONNECT:DEVICE_TYPE", 2, true);
					break;
				case 3:
				case 4:
				case 5:
					INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:CONNECT:DEVICE_TYPE", 3, true);
					break;
				case 7:
					INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:CONNECT:DEVICE_TYPE", 4, true);
					break;
				default:
					INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:CONNECT:DEVICE_TYPE", -1, true);
				break;
			}
		} catch (Exception e) {
			INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:CONNECT:DEVICE_TYPE", -1, true);
		}
		INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:CONNECT:DEVICE_CHECK", true, true);

		int separator = -1;

		// Payload order: the name string, a separator byte of -1, product and customer as shorts,
		// mode and function as longs, then three zero longs; setNoLicenseMode and the server
		// callback build the same layout.
		byte[] buffer = CommonReducer_F.CombineByteArrays.call(
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.STRING, "SsidLicense"),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.BYTE, separator),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.SHORT, product),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.SHORT, customer),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, mode),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, function),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, ver),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, ver),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, ver)
		);

		// The payload is encrypted with License's secret key and sent as SYS:SET:LICENSE; if
		// encryption throws, the error is printed and nothing is sent.
		try {
			byte[] key = License.INSTANCE.encryptLicenseKey(
					License.INSTANCE.getLicenseSecretKey(),
					buffer
			);
			INSTANCE.SendMessage("SYS:SET:LICENSE", key, true);
		} catch (Exception e) {
			System.err.println("[LICENSE] encryptLicenseKey Fail: " + e);
			e.printStackTrace();
		}
	}

    /**
     * Same layout as setSsidLicenseMode, with the NoLicense name, customer 1, the product code
     * derived from the FPGA version and License's no-license mode and function.
     */
    public void setNoLicenseMode(){
        System.err.println("[LICENSE] No License Mode Update");

        short deviceCode;

        short customer = 1;

        deviceCode = getConnectedDeviceForNoLicenseMode();

        long LicenseMode = License.INSTANCE.getNoLicenseMode();
        long LicenseFunction = License.INSTANCE.getNoLicenseFunction();

        // product code -> connected device type
        try {
            switch (deviceCode) {
                case 1:
                case 2:
                case 6:
                    INSTANCE.Act(SET_PARM,"SYS:CONNECT:DEVICE_TYPE", 2, true);
                    break;
                case 3:
                case 4:
                case 5:
                    INSTANCE.Act(SET_PARM,"SYS:CONNECT:DEVICE_TYPE", 3, true);
                    break;
                case 7:
                    INSTANCE.Act(SET_PARM,"SYS:CONNECT:DEVICE_TYPE", 4, true);
                    break;
                default:
                    INSTANCE.Act(SET_PARM,"SYS:CONNECT:DEVICE_TYPE", -1, true);
                    break;
            }
        } catch (Exception e) {
            INSTANCE.Act(SET_PARM,"SYS:CONNECT:DEVICE_TYPE", -1, true);
        }

        INSTANCE.Act(SET_PARM,"SYS:CONNECT:DEVICE_CHECK", true, true);

        byte[] byte1 = ToByteArray.call(ValueType.STRING, "NoLicense");
        byte[] byte2 = ToByteArray.call(BYTE, -1);
        byte[] byte3 = ToByteArray.call(SHORT, deviceCode);
        byte[] byte4 = ToByteArray.call(SHORT, customer);
        byte[] byte5 = ToByteArray.call(LONG, LicenseMode);
        byte[] byte6 = ToByteArray.call(LONG, LicenseFunction);
        byte[] byte7 = ToByteArray.call(LONG, 0);
        byte[] byte8 = ToByteArray.call(LONG, 0);
        byte[] byte9 = ToByteArray.call(LONG, 0);

        byte[] LicenseInfo = CombineByteArrays.call(byte1, byte2, byte3, byte4, byte5, byte6, byte7, byte8 ,byte9);

        try {
            byte[] licenseKey = License.INSTANCE.encryptLicenseKey(License.INSTANCE.getLicenseSecretKey(), LicenseInfo);
            INSTANCE.SendMessage("SYS:SET:LICENSE", licenseKey, true);
        } catch (Exception e) {
            System.err.println("[LICENSE] encryptLicenseKey Fail: " + e);
            e.printStackTrace();
        }

    }

    /**
     * Resets device type to -1 and the firmware and license check flags to 0, then asks the
     * license server with the stored serial number when the network is up; without network it
     * sends SYS:GET:LICENSE. isForceTestServer is passed through to License.
     */
    public void getLicenseKeyFromLicenseServer(boolean isForceTestServer) {
        String productSerialNumber;

        INSTANCE.ActInit(SET_PARM, "SYS:CONNECT:DEVICE_TYPE", -1, true);
        INSTANCE.ActInit(SET_PARM, "SYS:FW:VERSION:CHECK:OK", 0, true);
        INSTANCE.ActInit(SET_PARM, "SYS:LICENSE:CHECK:OK", 0, true);

        Store_F store = (Store_F) INSTANCE.GetDataStore();

        boolean isNetworkConnected = AndroidUtils.isNetworkConnected(INSTANCE.GetContext());
        System.err.println("[LICENSE] isNetworkConnected " + isNetworkConnected);

        if (isNetworkConnected) {
            productSerialNumber = (String) store.GetData("SYS:PRODUCT:SERIAL_NUMBER", "");

            // Result codes: 0 carries license fields to encode and send; 1 marks the license
            // expired and sends a null license; 2 sends a null license; any other code asks the
            // device with SYS:GET:LICENSE.
            BiConsumer<Integer, Map<String, String>> completedAction = (res, param) -> {

                            System.out.println("[LICENSE] Server Check Complete : " + res);
                            // Results are ignored until SSID_RCV_CHECK is true; init_process seeds
                            // it false.
                            if(!(Boolean) store.GetData("SSID_RCV_CHECK", new Object[]{false})){
                                return;
                            }
                            switch (res) {
                                case 0:
                                    String psn = (String) param.get("serial_number");
                                    String strDevCode = (String) param.get("product");
                                    String strDevCont = (String) param.get("customer");
                                    String strLicence = (String) param.get("tech");
                                    String strOption  = (String) param.get("function");

                                    short devcode = 0;

                                    // A server serial number that differs from the stored one
                                    // shows the license alert with code 103 and sends nothing.
                                    if(!psn.equals(store.GetData("SYS:PRODUCT:SERIAL_NUMBER", "").toString())){
                                        showLicenseCheckAlert(INSTANCE.GetContext().getResources().getString(R.string.alert_msg_not_matching_psn), 103);
                                        return;
                                    }

                                    try {
                                        // The server's product string decides the device type with
                                        // the same mapping as the local license modes; a value
                                        // that cannot be converted falls into the catch and gives
                                        // -1.
                                        devcode = NumbersUtil.convertType(short.class, strDevCode);
                                        switch (devcode){
                                            case 1:
                                            case 2:
                                            case 6:
                                                INSTANCE.Act(SET_PARM,"SYS:CONNECT:DEVICE_TYPE", 2, true);
                                                break;
                                            case 3:
                                            case 4:
                                            case 5:
                                                INSTANCE.Act(SET_PARM,"SYS:CONNECT:DEVICE_TYPE", 3, true);
                                                break;
                                            case 7:
                                                INSTANCE.Act(SET_PARM,"SYS:CONNECT:DEVICE_TYPE", 4, true);
                                                break;
                                            default:
                                                INSTANCE.Act(SET_PARM,"SYS:CONNECT:DEVICE_TYPE", -1, true);
                                                break;
                                        }
                                    } catch (Exception e) {
                                        INSTANCE.Act(SET_PARM,"SYS:CONNECT:DEVICE_TYPE", -1, true);
                                    }

                                    INSTANCE.Act(SET_PARM,"SYS:CONNECT:DEVICE_CHECK", true, true);

                                    // Here the serial number takes the place of the name string,
                                    // and the numeric fields are passed to ToByteArray as the
                                    // server's strings.
                                    byte[] byte1 = ToByteArray.call(ValueType.STRING, psn);
                                    byte[] byte2 = ToByteArray.call(BYTE, -1);
                                    byte[] byte3 = ToByteArray.call(SHORT, strDevCode);
                                    byte[] byte4 = ToByteArray.call(SHORT, strDevCont);
                                    byte[] byte5 = ToByteArray.call(LONG, strLicence);
                                    byte[] byte6 = ToByteArray.call(LONG, strOption);
                                    byte[] byte7 = ToByteArray.call(LONG, 0);
                                    byte[] byte8 = ToByteArray.call(LONG, 0);
                                    byte[] byte9 = ToByteArray.call(LONG, 0);

                                    byte[] LicenseInfo = CombineByteArrays.call(byte1, byte2, byte3, byte4, byte5, byte6, byte7, byte8 ,byte9);

                                    try {
                                        byte[] licenseKey = License.INSTANCE.encryptLicenseKey(License.INSTANCE.getLicenseSecretKey(), LicenseInfo);
                                        INSTANCE.SendMessage("SYS:SET:LICENSE", licenseKey, true);
                                    } catch (Exception e) {
                                        System.err.println("[LICENSE] encryptLicenseKey Fail: " + e);
                                        e.printStackTrace();
                                    }

                                    break;
                                case 1:
                                    License.INSTANCE.setExpired(true);
                                    INSTANCE.SendMessage("SYS:SET:LICENSE", null, true);
                                    break;

                                case 2:
                                    INSTANCE.SendMessage("SYS:SET:LICENSE", null, true);
                                    break;

                                default:
                                    System.err.println("[LICENSE] Internet access is not available, " + res);
                                    INSTANCE.SendMessage("SYS:GET:LICENSE", null, true);
                                    break;
                            }
            };
            License.INSTANCE.getLicenseFromServer(INSTANCE.GetContext(), productSerialNumber, completedAction, isForceTestServer);

        } else {
            System.err.println("[LICENSE] Internet access is not available.");
            INSTANCE.SendMessage("SYS:GET:LICENSE", null, true);
        }
    }

    /**
     * Re-shows the last recorded alert; does nothing when none has been recorded.
     */
    public void showLicenseCheckAlert(){
        if(licenseCheckComment.equals("")){ return; }
        showLicenseCheckAlert(licenseCheckComment, licenseCheckErrorCode);
    }

    /**
     * Shows a kept license dialog unless SYS:LICENSE:CHECK:OK is already 1. The comment and code
     * are recorded first for the no-argument form. Example message: the comment text followed by
     * (Code : 103), a line break and PSN : with the stored serial.
     */
    public void showLicenseCheckAlert(String comment, int errorCode) {
        AppController_CSA csa = INSTANCE;
        Store_F store = (Store_F) csa.GetDataStore();

        int SYS_LICENSE_CHECK_OK = NumbersUtil.convertType(int.class, store.GetData("SYS:LICENSE:CHECK:OK", 0));
        if(SYS_LICENSE_CHECK_OK == 1){
            System.err.println("[LICENSE] License Check Already Completed");
            return;
        }

        licenseCheckComment = comment;
        licenseCheckErrorCode = errorCode;
        System.err.println("[LICENSE] ErrorCode " + errorCode);

        String newComment;
        String tempPSN = (String) store.GetData("SYS:PRODUCT:SERIAL_NUMBER", "");
        newComment = String.format("%s(Code : %d)\nPSN : %s", comment, errorCode, tempPSN);

        // Extra action passed after the button list: it removes the kept dialog, selects license
        // server 1, saves that choice through MainActivity, so mActivity must be one, and retries
        // with the test server forced.
        Action1<IDataStore> action2 = iDataStore -> {
            AppController_CSA csa1 = INSTANCE;
            csa1.Act(SYS_ACTION, "KEEP_DIALOG:REMOVE", "D_LICENSE_CHECK", true);
            License.INSTANCE.setSelectedLicenseServer(1);
            ((MainActivity) csa1.mActivity).saveLicenseServer(License.INSTANCE.getSelectedLicenseServer());
            getLicenseKeyFromLicenseServer(true);
        };

        // Buttons: quit removes the dialog and kills the process; retry asks the server again
        // without forcing; skip sets SYS:LICENSE:CHECK:OK to -1 and reloads the menu; the fourth
        // callback only removes the dialog.
        List<Object> paramsList = Lists.newArrayList(csa.GetContext().getResources().getString(R.string.dlg_license),
                newComment,
                new String[]{
                        csa.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.quit_app),
                        csa.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.retry),
                        csa.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.skip)
                },
                Lists.<Action1<IDataStore>>newArrayList(
                        iDataStore -> {
                            INSTANCE.Act(SYS_ACTION, "KEEP_DIALOG:REMOVE", "D_LICENSE_CHECK", true);
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                        },
                        iDataStore -> {
                            INSTANCE.Act(SYS_ACTION, "KEEP_DIALOG:REMOVE", "D_LICENSE_CHECK", true);
                            getLicenseKeyFromLicenseServer(false);
                        },
                        iDataStore -> { AppController_CSA csa1 = AppController_CSA.INSTANCE;
                            csa1.Act(SYS_ACTION, "KEEP_DIALOG:REMOVE", "D_LICENSE_CHECK", true);
                            csa1.ActInit(SET_PARM, "SYS:LICENSE:CHECK:OK", -1, true);
                            csa1.Act(UI_ACTION, "MENU:RELOAD", null, true);},
                        iDataStore -> INSTANCE.Act(SYS_ACTION, "KEEP_DIALOG:REMOVE", "D_LICENSE_CHECK", true)),
                action2);

        // An undispatched copy of the alert action is registered under D_LICENSE_CHECK as a kept
        // dialog, then the alert itself is dispatched; every button removes that entry.
        csa.Act(SYS_ACTION, "KEEP_DIALOG:ADD", Lists.newArrayList("D_LICENSE_CHECK", csa.Act(UI_ACTION, "TOAST:LICENSE:ALERT:SHOW", paramsList, false)), true);
        csa.Act(UI_ACTION, "TOAST:LICENSE:ALERT:SHOW", paramsList, true);
    }


    /**
     * Resets the base firmware path and copies the variant's raw firmware resource to
     * GetFWUpdatePath; an IOException is only printed.
     */
    public void copyFwBaseVersion(){
        try {
            is4xApp();
            is2xApp();

            ResetBaseFWFilePath(false);
            CopyConfigFileWithRawResId(INSTANCE.mActivity, getFwRawResID(), GetFWUpdatePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Deletes the copied base firmware file at GetFWUpdatePath when it exists.
     */
    public void deleteFwBaseVersion(){
        File baseVersion = new File(GetFWUpdatePath());

        if(baseVersion.exists()){
            baseVersion.delete();
        }
    }


    /**
     * Formats decimal degrees as degrees, minutes and seconds, truncating each part. Example:
     * 37.5665 gives 0.5665 × 60 = 33.99, so 33 minutes, and 0.99 × 60 = 59.4, so 59 seconds: 37°
     * 33' 59". The sign comes from the input, so -0.5 gives -0° 30' 0".
     */
    public String getDMSFormat(double degreeInput){
        double degree;
        double Fraction;
        int minute;
        int second;
        int degInt;

        degree = Math.abs(degreeInput);
        // The fractional degree times 60 is kept in Fraction, and its integer part is the minute.
        minute = (int) (Fraction = (degree - (int) degree) * 60);

        second = (int)((Fraction - minute) * 60);

        degInt = NumbersUtil.convertType(int.class, Math.floor(degree));

        return String.format("%s%d\u00b0 %d' %d\"", degreeInput < 0 ? "-" : "", degInt, minute, second);
    }

    /**
     * Copies bundled documents, a reference preset, XCAN waveforms, three default OTACalc JSON
     * files and the default IH scenario; each copy is skipped when the target file already exists,
     * so edited files are kept.
     */
    private void copyAssetFiles(){
        String[] feb_document = {"QuickSettingGuide.pdf"};
        for (String assetFile : feb_document) {
            copyFromAssetToSdcard(mActivity, String.format("%s/%s",N_DOCUMENT_PATH, assetFile), assetFile);
        }
        String[] feb_parameter = {"Ref 10MHz.IXA"};
        for (String assetFile : feb_parameter) {
            copyFromAssetToSdcard(mActivity, String.format("%s/%s",N_PARAMETER_USER_PRESET_PATH, assetFile), assetFile);
        }

        String[] feb_XCAN_waveform = {"LTE_DL_10MHz_QPSK.bin", "LTE_DL_10MHz_256QAM.bin", "LTE_DL_20MHz_QPSK.bin", "LTE_DL_20MHz_256QAM.bin", "NR_BW 20MHz_2.31MHz.bin"};
        for (String assetFile : feb_XCAN_waveform) {
            copyFromAssetToSdcard(mActivity, String.format("%s/%s",XCAN_WAVEFORM_PATH, assetFile), assetFile);
        }

        copyFromAssetToSdcard(mActivity, String.format("%s/%s",N_PARAMETER_OTACalc_FR1_3_5G_PATH, "FR1(3.5G)_default.json"), "FR1(3.5G)_default.json");
        copyFromAssetToSdcard(mActivity, String.format("%s/%s",N_PARAMETER_OTACalc_FR1_Private_PATH, "FR1(Private)_default.json"), "FR1(Private)_default.json");
        copyFromAssetToSdcard(mActivity, String.format("%s/%s",N_PARAMETER_OTACalc_FR2_28G_PATH, "FR2(28G)_default.json"), "FR2(28G)_default.json");
        copyFromAssetToSdcard(mActivity, String.format("%s/%s",N_PARAMETER_INTERFERENCE_HUNTING_PATH, "IH_default_scenario.ini"), "IH_default_scenario.ini");

    }

    /**
     * Copies one asset only when the target is missing, using CopyAssetThreadImpl with a new
     * Handler on the calling thread, which must have a Looper; exceptions are printed.
     */
    public void copyFromAssetToSdcard(Context context, String destFilePath, String fileName) {

        try {

            System.out.println("[Asset] Copy file to sdcard : " + fileName);
            File newFile = new File(destFilePath);

            if (!newFile.exists()) {
                CopyAssetThreadImpl thread = new CopyAssetThreadImpl(context, new Handler() );

                thread.copy(fileName, destFilePath);
                System.out.println("[Asset] dest path : " + destFilePath);
            }else {
                System.out.println("[Asset] is exists");
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Seeds exclude band keys for four techs: 4 × 10 ranges × (1 + 20 × 4) = 3,240 init actions.
     */
    public void initSEExcludeBandParameter(){
        for(TechType techType : new TechType[]{TechType.NR5G_SETUP, TechType.LTE_SETUP, TechType.WCDMA_SETUP, TechType.SA_SETUP}){
            initSEExcludeBandParameter(techType);
        }
    }

    /**
     * For each of 10 ranges: select 0, and for each of 20 bands undecided 1, state 0, centre
     * frequency 1,000,000,000 and bandwidth 0. Key example:
     * <TECH>:SE:RANGE[0]:EXCLUDE_BAND:STATE[0].
     */
    public void initSEExcludeBandParameter(TechType techType){
        String techStr = TechType.GetTechString(techType);
        for(int i = 0; i < 10; i++){
            DoActionAtInitailize(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND_SELECT", techStr, i), 0);
            for(int j = 0; j < 20; j++){
                DoActionAtInitailize(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:UNDECIDED[%d]", techStr, i, j), 1);
                DoActionAtInitailize(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:STATE[%d]", techStr, i, j), 0);
                DoActionAtInitailize(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:CENTER_FREQ[%d]", techStr, i, j), 1000000000L);
                DoActionAtInitailize(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:BW[%d]", techStr, i, j), 0);
            }
        }
    }

    public boolean isXcanMode(){
        return getCurrentTech() == TechType.XCAN_SETUP;
    }

    /** Dispatch flag of the SYS:IS_TOUCH actions sent around a screen capture. */
    public boolean debugLog = true;

    /** Takes the raw scan lines of a user preset for a factory connection; none exists here, so lines are only logged. */
    public interface IFact { void fscannerAction(String line); }

    public IFact getIFact() { return line -> Logger.d(TAG, "[FACT] " + line); }

    /**
     * No factory connection exists here, so this is always false.
     */
    public boolean IsConnectFactory() { return false; }

    /** Runs the TECH_TYPE reducer for a tech that a user preset stored without one. */
    public void setProtocol(TechType techType) { setCurrentTech(techType); }
    /**
     * Creates a ScpiService whose response callback only logs, registers its store entries and
     * opens a new section, then listens for ixaSCPICommand broadcasts on the application context
     * and queues each non-empty text extra into that service.
     */
    public void initSCPIBroadcast() {
        System.out.println("[SCPI-ProtocolTest] initSCPIBroadcast");
        ScpiService scpi = new ScpiService((result, msgStr) -> {
            System.out.println("[SCPI-ProtocolTest][Response] Data : " + result);
            System.out.println("[SCPI-ProtocolTest][Response] Description : " + msgStr);
            return null;
        });
        scpi.init_registerToDataStore();
        scpi.setNewSection();

        scpiCommandReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String cmd = intent.getStringExtra("text");
                // Broadcasts without a text extra, or with an empty one, are ignored.
                if(cmd == null || cmd.isEmpty()){ return; }
                System.out.println("[SCPI-ProtocolTest][Request] Command : " + cmd);
                scpi.msgQueueOffer(cmd);
            }
        };
        INSTANCE.GetContext().registerReceiver(scpiCommandReceiver, new IntentFilter("ixaSCPICommand"));
    }

    /**
     * Unregisters the receiver stored by initSCPIBroadcast, from the same application context.
     */
    public void clearSCPIBroadcast() {
        System.out.println("[SCPI-ProtocolTest] clearSCPIBroadcast");
        INSTANCE.GetContext().unregisterReceiver(scpiCommandReceiver);
    }
    /**
     * Deletes every file whose name contains .pdf in the two document folders except
     * QuickSettingGuide.pdf, which copyAssetFiles supplies. A folder that cannot be listed throws
     * inside its own try, so the other folder is still processed.
     */
    public void deleteDocumentFiles() {
        String[] paths = new String[]{N_DOCUMENT_PATH, XCAN_DOCUMENT_PATH};
        String targetExt = ".pdf";
        String doNotChange = "QuickSettingGuide.pdf";
        for (String path : paths) {
            try {
                File[] target = new File(path).listFiles();
                for (File file : target) {
                    if (!file.getName().equals(doNotChange) && file.getName().contains(targetExt)) {
                        file.delete();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
