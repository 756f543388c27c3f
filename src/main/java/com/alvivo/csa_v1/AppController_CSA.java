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

public enum AppController_CSA implements IAppController {
	INSTANCE;

	/**
	 * Enum constants are built before static fields, so INSTANCE is non-null here.
	 */
	private static final String TAG = AppController_CSA.INSTANCE.getClass().getSimpleName();
    public Activity mActivity;
	public Application mApplication;

	public Store_F StoreCSA;
	public IReducer_F RootReducer;

	public UsbStateChangedManger mUsbStateChangedManger;

	public MediaPlayer mediaPlayer;
	public boolean isTablet;

	public ITLDController itldController = null;

	String licenseCheckComment="";
	int licenseCheckErrorCode=0;

	public PackageEventReceiver mPackageEventReceiver;

	public NeOsResponseProcessor mNeOsProcessor;

	private BroadcastReceiver scpiCommandReceiver = null;

    /**
     * After exit the store is cleared and RootReducer is null, so init must run again before any
     * action is dispatched.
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

	public Context GetContext(){
		return mApplication.getApplicationContext();
	}

	public void init(Application application)
	{
	    mApplication = application;
	    StoreCSA = new Store_F();
	    RootReducer = new RootReducer_F();
        // mActivity is read here and below, so setActivity must run before init.
        isTablet = Device.isTabletDevice(mActivity);

        // Touching the enum forces Dispatcher_F to initialize before the action creator is wired
        // to this store and reducer.
        Dispatcher_F.values();
        ActionCreator_F.INSTANCE.CurrentStore = StoreCSA;
        ActionCreator_F.INSTANCE.CurrentRootReducer = RootReducer;

        // 1 = big endian
        ByteOrderUtil.BYTE_ORDER = 1;
        FeatureCSA.SET_BYTE_ORDER = ByteOrder.BIG_ENDIAN;

        FeatureCSA.setRootDirPath(Environment.getExternalStorageDirectory().getAbsolutePath(), mActivity.getResources().getString(R.string.app));
	    calcViewRatio();
        if(FeatureCSA.SUPPORT_LICENSE) {
            LicenseDescriptionManager.INSTANCE.parameterInit();
            License.INSTANCE.updateLicense();
        }else {
            setFeatures();
        }

		ConformanceTestConst.INSTANCE.setMobileCarrierItem("ACV".equals(FeatureCSA.getAppType()));

		mUsbStateChangedManger = new UsbStateChangedManger(mActivity.getApplicationContext());

		// The trigger sound plays after a wakeup pauses the mic; finishing playback resumes it.
		mediaPlayer = MediaPlayer.create(mActivity, R.raw.trigger);
		mediaPlayer.setOnCompletionListener( mediaPlayer -> {
			if(itldController != null)
				itldController.resumeMic();
		});

        /* 음성인식 */
		if(FeatureCSA.SUPPORT_VOICE_RECOGNITION) {
			itldController = new ITLDController(mActivity, keyword, 0, 10, mResultListener);
			startController();
		}

		InputStream ixa1 = mActivity.getApplicationContext().getResources().openRawResource(R.raw.ixa1_fw_z2g_base_version);
		InputStream ixa2 = mActivity.getApplicationContext().getResources().openRawResource(R.raw.ixa2_fw_z2g_base_version);
		InputStream ixa4= mActivity.getApplicationContext().getResources().openRawResource(R.raw.ixa4_fw_z2g_base_version);
		try {
			int ixa1SizeOfInputStream = ixa1.available();
			int ixa2SizeOfInputStream = ixa2.available();
			int ixa4SizeOfInputStream= ixa4.available();

			System.err.println("[FW-FileCheck] ixa1 sizeOfInputStream "+ixa1SizeOfInputStream);
			System.err.println("[FW-FileCheck] ixa2 sizeOfInputStream "+ixa2SizeOfInputStream);
			System.err.println("[FW-FileCheck] ixa4 sizeOfInputStream "+ixa4SizeOfInputStream);



			// Sizes are judged against 1,000,000 bytes, with available() taken as the full raw
			// resource length. If all three are below it or all three above it, a general alert is
			// shown. Otherwise only the image matching this app variant (4x, 2x, else ixa1) must
			// not be below it. A size of exactly 1,000,000 passes every check.
			final int MByte =1000000;
			if(ixa1SizeOfInputStream<MByte&&ixa2SizeOfInputStream<MByte&&ixa4SizeOfInputStream<MByte){
				showFwFileCheckAlert(INSTANCE.GetContext().getResources().getString(R.string.alert_fw_file_check_comment1));
				// Each early return here skips everything below: the package receiver, the SEND
				// broadcast, KCA init, EUM mode setup and SSB parameter init.
				return;
			}else if(ixa1SizeOfInputStream>MByte&&ixa2SizeOfInputStream>MByte&&ixa4SizeOfInputStream>MByte){
				showFwFileCheckAlert(INSTANCE.GetContext().getResources().getString(R.string.alert_fw_file_check_comment2));
				return;
			}else if(FeatureCSA.is4xApp()){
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
			e.printStackTrace();
		}

		// When the receiver reports duplicate-check completion as what == 1, the handler runs
		// init_process.
		mPackageEventReceiver = new PackageEventReceiver(mActivity.getApplicationContext(), mMainActivityHandler );
		mPackageEventReceiver.register();

		Intent sendIntent = new Intent("android.intent.action.SEND");
		sendIntent.putExtra("type", 0);
		sendIntent.putExtra("appName", FeatureCSA.APP_NAME);
		mActivity.sendBroadcast(sendIntent);

		if(FeatureCSA.SUPPORT_KCA_PROTOCOL_SERVICE)
		    KCAProtocol.INSTANCE.init(mActivity.getApplicationContext());

	    if(FeatureCSA.SUPPORT_5G_EUM) {
            // Only CNS stores an account, with name set and the other fields empty. Other types
            // drop EUM:ACCOUNT, and unknown types fall back to INNO mode.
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

		SSBInfoManger.INSTANCE.parameterInit();
    }





	/**
	 * The no-argument Handler binds to the looper of the thread that builds this enum, so INSTANCE
	 * must first be touched on a thread with a Looper.
	 */
	private final Handler mMainActivityHandler  = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch(msg.what)
			{
				case 1: // duplicate check complete
					System.err.println("[PackageEventReceiver] DUPLICATE_CHECK_COMPLETE");
					init_process();
					break;

				default:
					break;
			}
		}
	};


	public String[] keyword = new String[] {"하이 에큐버", "하이 엑스켓"};

	public ITLDController.OnResultListener mResultListener = msg -> {
		switch (msg.what) {
			case 2: // keyword detected
				System.err.println("[ITLD] KEYWORD_DETECTED");
				break;
			case 3000: // JSON result
				Log.d("[ITLD] JSON_RESULT", (String) msg.obj);

				try {
					Store_F store = (Store_F) GetDataStore();
					JSONObject jObj = new JSONObject((String) msg.obj);
					String resultSentence = jObj.get("text").toString();
					JSONArray intents = (JSONArray) jObj.get("intents");
					// An empty intents array throws JSONException here, which is caught below.
					String intent = ((JSONObject) intents.get(0)).get("intent").toString();

					System.err.println("[ITLD] resultSentence " + resultSentence);
					// A sentence not ending in a space is ignored, with no toast and no action.
					if (!resultSentence.endsWith(" "))
						return;

					// A sentence that is only a wake keyword is dropped after trimming; at most a
					// debug toast is shown.
					if (resultSentence.trim().equals(keyword[0]) || resultSentence.trim().equals(keyword[1])) {
						if(ITLDController.isDebug)
						{
							Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", msg.obj, true);
						}
						return;
					}

					if (ITLDController.isDebug) {
						Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", msg.obj, true);
					} else {
						// Outside debug, the sentence is toasted only while the recognition state
						// is 1, which the wakeup case sets.
						int recognitionState = NumbersUtil.convertType(int.class,
								store.GetData("SYS:VOICE_RECOGNITION_STATE", 0)).intValue();
						if (recognitionState == 1) {
							Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", resultSentence, true);
						}
					}

					// This intent skips action lookup but still shows the toast above.
					if(intent.equals("CANNOT_UNDERSTAND"))
						break;

					VoiceAction result = VoiceAction.findActionByKey(intent);
					System.err.println("[ITLD] result " + result.name());

					result.execute.call(store, intents, resultSentence);
					System.err.println("[ITLD] result execute");

				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 3001: // alert
				System.err.println("[ITLD] ALERT " + msg.obj);
				if (ITLDController.isDebug)
					Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", msg.obj, true);

				Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:VOICE_RECOGNITION_STATE", 0, true);
				break;
			case 4001: // disconnect
				System.err.println("[ITLD] DISCONNECT");
				Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:VOICE_RECOGNITION_STATE", 0, true);
				break;
			case 4000: // wakeup success
				// State 1 is reset to 0 by the alert and disconnect cases.
				Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:VOICE_RECOGNITION_STATE", 1, true);
				Log.d("ITLDListener", "Wakeup success");
				itldController.pauseMic();

				if (mediaPlayer != null) {
					// Rewinding lets the trigger replay on each wakeup.
					mediaPlayer.seekTo(0);
					mediaPlayer.start();
				}
				break;
		}
	};


	public double result1 = 0;
	public double result2 = 0;
}
