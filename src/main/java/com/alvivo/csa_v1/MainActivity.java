/*
 * Runs start-up in three stages: onCreate waits for runtime permissions, then for a
 * battery-optimization exemption, and only then sets the app version, type and license, starts the
 * controller service and builds the splash layout. Later lifecycle callbacks pass UI state,
 * screen-recording pause and resume, and SCPI connector registration to the shared
 * AppController_CSA singleton and its data store, keyed by strings such as "SYS:IS_RECORD".
 * Restarts go through AndroidUtils.triggerRebirth, either from onResume after the permission poll
 * sets isRebirthFlag or from the battery-settings result. App type, license key and language are
 * kept in SharedPreferences, with separate keys for the 1x, 2x and 4x app variants.
 */
package com.alvivo.csa_v1;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.multidex.MultiDex;

import com.google.common.collect.Lists;
import com.alvivo.R;
import com.alvivo.csa_v1.data_processor.reducer.sys.SYSMainReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.SYSDevReducer_F;
import com.alvivo.csa_v1.net.DevConnectorScpiForBT;
import com.alvivo.csa_v1.net.DevConnectorScpiForWIFI;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.Device;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ViewHelper;
import com.alvivo.liblicense.License;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

public class MainActivity extends AppCompatActivity
{
	/* Constant */
	private static final String TAG = MainActivity.class.getSimpleName();
	public static final int DUPLICATE_CHECK_COMPLETE = 1;

	/* flag */
	public static boolean mIsSlashHide = false;
	/**
	 * Set by the permission-polling subscriber once every checked permission is granted; onResume
	 * reads it and, when set, clears it and restarts the activity instead of doing its normal
	 * resume work.
	 */
	private boolean isRebirthFlag = false;

	/* Views */
	ImageView splashView;
	/**
	 * Both views are assigned only in init_layout, so they stay null on the permission-wait and
	 * battery-settings paths of onCreate.
	 */
	ImageView splashProgressImg;

	/**
	 Activity의 진입점
	 <p>
	 - 권한이 없으면 권한이 모두 허용될 때까지 1초마다 확인하고, 허용되면 재시작 플래그를 세웁니다.
	 - 배터리 최적화 예외가 아니면 설정 화면을 띄웁니다.
	 <hr>
	 <b> 여기서 수행되는 것들 </b>
	 <ul>
	 <li>Activity를 Full Screen으로 구성합니다</li>
	 <li>UI Resource들을 정의합니다</li>
	 <li>Listener들을 설정합니다</li>
	 </ul>
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Three exclusive paths: permissions missing (poll only), permissions granted but no
		// battery exemption (open settings), or both granted (full start-up). Only the last path
		// calls init_layout and so sets a content view.
		if (SYSMainReducer_F.CheckPermission(this) == false)
		{
			// super.onCreate must run on every path or the framework rejects the activity; no
			// layout is set here, so the screen stays blank while polling.
			super.onCreate(savedInstanceState);

			// Ticks every 1000 ms on RxJava's default interval scheduler, and each tick rechecks
			// the whole permission set below.
			Observable.interval(1000, TimeUnit.MILLISECONDS).subscribe(new Subscriber<Long>()
			{
				@Override public void onCompleted()
				{
					// Only raises the flag; the restart itself happens in onResume, so it takes
					// effect when the user comes back to this activity after granting permissions.
					isRebirthFlag = true;
				}

				@Override public void onError(Throwable e) { }

				@Override public void onNext(Long time)
				{
					// All eleven checks must pass. A single denied entry leaves the flag unset,
					// and the next tick checks the full list again.
					if (AndroidUtils.CheckPermissionAPI(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == true &&
							AndroidUtils.CheckPermissionAPI(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == true &&
							AndroidUtils.CheckPermissionAPI(getApplicationContext(), Manifest.permission.CAMERA) == true &&
							AndroidUtils.CheckPermissionAPI(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == true &&
							AndroidUtils.CheckPermissionAPI(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == true &&
							AndroidUtils.CheckPermissionAPI(getApplicationContext(), Manifest.permission.READ_CONTACTS) == true &&
							AndroidUtils.CheckPermissionAPI(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == true &&
							AndroidUtils.CheckPermissionAPI(getApplicationContext(), Manifest.permission.CALL_PHONE) == true &&
							AndroidUtils.CheckPermissionAPI(getApplicationContext(), Manifest.permission.RECORD_AUDIO) == true &&
							AndroidUtils.CheckPermissionAPI(getApplicationContext(), Settings.ACTION_MANAGE_WRITE_SETTINGS) == true &&
							AndroidUtils.CheckPermissionAPI(getApplicationContext(), Settings.ACTION_MANAGE_OVERLAY_PERMISSION) == true)
					{
						onCompleted();
					}
				}
			});
		}
		else
		{
			if( isIgnoreBatteryOptimizations() == true )
			{
				System.err.println("[ACTIVITY] CREATE");

				/* 앱 버전을 세팅 해주고 */
				FeatureCSA.setAppVersion(getVersion());
				FeatureCSA.setAppName(getResources().getString(R.string.app_name));

				FeatureCSA.setAppType(loadAppType());
				// The stored key may be null when none was saved; it is set here before the next
				// line asks License for its product number.
				License.INSTANCE.setLicenseKey(loadAppLicenseKey());
				// Product number 5 turns the measurement frequency range setting on; any other
				// product turns it off.
				ParameterDefineSettingCSA.setMeasFreqRange(License.INSTANCE.getProduct() == 5 ? true : false);

				// Started before the layout is built; startAppControllerService returns without a
				// new start request when the service already appears in the running-service list.
				startAppControllerService();
				// init_layout requests the no-title feature before it calls setContentView, so
				// those two steps must stay in that order inside it.
				init_layout();

				/* 메인 스레드의 우선순위를 높입니다. */
				Process.setThreadPriority(-8);

				AndroidUtils.PrintDeviceInfo(this);
				super.onCreate(savedInstanceState);

				// Applied last, after init_layout has set the full-screen and
				// translucent-navigation window flags.
				ViewHelper.hideNavigationBar_Auto(getWindow());
			}
			else
			{
				super.onCreate(savedInstanceState);
				// Opens the system exemption request with request code 101; onActivityResult then
				// either restarts the activity or ends the process, depending on the answer.
				showIgnoreBatteryOptimizations();
			}
		}
	}
	/**
	 Activity가 사용자에게 보여지는 생명주기
	 <p>
	 - 녹화 중이었다면 화면 녹화를 재개합니다.
	 */
	@Override
	protected void onStart()
	{
		super.onStart();
		System.err.println("[ACTIVITY] START");
		// Recording resumes only when the data store exists and its "SYS:IS_RECORD" entry is true.
		// onStop pauses under the same condition, so the two calls stay paired.
		if ((AppController_CSA.INSTANCE.GetDataStore() != null)
				&& ((boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:IS_RECORD", false) == true))
		{
			MediaProjectionController.INSTANCE.resumeRecording();
		}
	}

	/**
	 View가 가려졌을 경우, 녹화 중이었다면 화면 녹화를 일시정지합니다.
	 */
	@Override
	public void onStop()
	{
		System.err.println("[ACTIVITY] STOP");
		// Any exception from super.onStop is only printed, so the recording pause below still
		// runs.
		try
		{
			super.onStop();
		}catch(Exception e)
		{
			e.printStackTrace();
		}

		if ((AppController_CSA.INSTANCE.GetDataStore() != null)
				&& ((boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:IS_RECORD", false) == true))
		{
			MediaProjectionController.INSTANCE.pauseRecording();
		}
	}

	/**
	 다른 액티비티가 백그라운드에 진입 하는 등과 같이 포그라운드 영역을 벗어난 경우
	 <p>
	 - 중복 실행으로 판단되면 앱을 종료합니다.
	 */
	@Override
	public void onPause()
	{
		super.onPause();
		System.err.println("[ACTIVITY] PAUSE");
		// When the static PackageEventReceiver.isDuplicate flag is true, the activity finishes and
		// the process is killed at once; System.exit runs only if killProcess has not already
		// ended it.
		if (PackageEventReceiver.isDuplicate)
		{
			finish();
			Process.killProcess(Process.myPid());
			System.exit(0);
		}

	}

	/**
	 Activity가 사용자와 상호작용을 시작하는 단계
	 <hr>
	 <b> 이 콜백에서 수행되는 것들 </b>
	 <ul>
	 <li>재시작 플래그가 있으면 앱을 재시작</li>
	 <li>진행바, 음성인식 상태를 갱신</li>
	 <li>SCPI 커넥터의 Receiver를 등록</li>
	 <li>부트 매니저 업그레이드 진행 다이얼로그를 다시 표시</li>
	 </ul>
 */
	@Override
	public void onResume()
	{
		super.onResume();
		System.err.println("[ACTIVITY] RESUME");

		// The permission-wait path of onCreate skipped all controller setup, so the activity is
		// restarted here instead of resumed.
		if( isRebirthFlag == true )
		{
			isRebirthFlag = false;
			AndroidUtils.triggerRebirth(this, new Intent(this, MainActivity.class));
		}
		else
		{
			if( AppController_CSA.INSTANCE.GetDataStore() != null )
			{
				// Sends the stored progress-bar value again as a UI action so the bar shows it
				// after resume; 0 is the fallback passed to GetData.
				int progressbar = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData(
						"SET:PROGRESS_BAR", 0));

				AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
						"SET:PROGRESS_BAR", progressbar, true);
			}

			// Drops any Crouton messages still queued from before the activity left the
			// foreground.
			Crouton.cancelAllCroutons();

			if (FeatureCSA.SUPPORT_VOICE_RECOGNITION && AppController_CSA.INSTANCE.GetDataStore() != null && AppController_CSA.INSTANCE.itldController != null)
			{
				AppController_CSA.INSTANCE.startController();

				int currentState = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData(
						"SYS:VOICE_RECOGNITION_STATE", 0));

				// A stored state of 1 is set back to 0 through SET_PARM after the controller
				// restarts, so voice recognition does not come back in that state.
				if (currentState == 1)
				{
					AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
							"SYS:VOICE_RECOGNITION_STATE", 0, true);
				}
			}

			// Connectors are looked up by enum value and may be null. Each register here pairs
			// with the unregister for the same feature flag in onDestroy.
			if (FeatureCSA.USE_SCPI_FOR_WIFI_AP)
			{
				DevConnectorScpiForWIFI scpi = (DevConnectorScpiForWIFI) SYSDevReducer_F.GetDevConnector(SYSDevReducer_F.DevConnectors.SCPI_WIFI);

				if (scpi != null)
				{
					scpi.register();
				}
			}

			if (FeatureCSA.USE_SCPI_FOR_BT)
			{
				DevConnectorScpiForBT scpi = (DevConnectorScpiForBT) SYSDevReducer_F.GetDevConnector(SYSDevReducer_F.DevConnectors.SCPI_BLUETOOTH);

				if (scpi != null)
				{
					scpi.register();
				}
			}

			if (AppController_CSA.INSTANCE.GetDataStore() != null)
			{
				// The fallback 2 means no dialog is shown. Any stored value below 2 shows the
				// non-cancelable boot manager upgrade progress dialog again.
				int bmVersionCheckOk = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:BM:VERSION:CHECK:OK", 2));

				if (bmVersionCheckOk < 2)
				{
					AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
							"DIALOG:PROGRESS:NOT_CANCELABLE:SHOW",
							Lists.newArrayList(com.alvivo.lib.dialog.R.layout.dlg_progress_with_bar, AppController_CSA.INSTANCE.GetContext().getResources()
									.getString(R.string.alter_progress_boot_manager_upgrade)),
							true);

					// Reads back the stored [max, progress] pair and applies it to the dialog just
					// shown. Elements 0 and 1 are read with no size check, so the list must hold
					// both as Integers whenever the check value is below 2.
					List<Object> progressSet = (List<Object>) AppController_CSA.INSTANCE.GetDataStore()
					                                                            .GetData("DIALOG:PROGRESS:SET", Lists.newArrayList());

					int max = (int) progressSet.get(0);
					int progress = (int) progressSet.get(1);
					AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
							"DIALOG:PROGRESS:SET", Lists.newArrayList(max, progress), true);
				}
			}
		}
	}

	/**
	 Activity가 destroy 되는 생명주기 과정입니다.
	 <hr>
	 <b> 이 콜백에서 수행되는 것들 </b>
	 <ul>
	 <li>열려있는 알림, 다이얼로그, QR 리더를 닫습니다.</li>
	 <li>등록된 Receiver와 Controller를 해제합니다.</li>
	 <li>SCPI 커넥터의 Receiver를 해제합니다.</li>
	 </ul>
	 */
	@Override
	public void onDestroy()
	{
		System.err.println("[ACTIVITY] DESTROY");
		// All teardown runs in one try block. An exception at any step, such as a null data store
		// at DestroyData, skips the rest of the steps and is only printed.
		try
		{
			super.onDestroy();
			// Closes the alert toast, the compass calibration dialog and the QR reader through UI
			// actions before receivers and controllers are released.
			AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:IS_SHOW", false, true);
			AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:COMPASS:CAL:CLOSE", true, true);
			AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "QRCODE:READER:CLOSE", null, true);
			AppController_CSA.INSTANCE.GetDataStore().DestroyData("TOAST:ALERT:SYNC_ERR_GUIDE:DIALOG_INTERFACE");

			// The processor's receiver and the voice controller are released only when they were
			// created.
			if (AppController_CSA.INSTANCE.mNeOsProcessor != null)
			{
				AppController_CSA.INSTANCE.mNeOsProcessor.UnRegisterReceiver();
			}

			if (AppController_CSA.INSTANCE.itldController != null)
			{
				AppController_CSA.INSTANCE.stopController();
			}

			// Undoes the SCPI register calls that onResume made under the same feature flags.
			if (FeatureCSA.USE_SCPI_FOR_WIFI_AP)
			{
				DevConnectorScpiForWIFI scpi = (DevConnectorScpiForWIFI) SYSDevReducer_F.GetDevConnector(SYSDevReducer_F.DevConnectors.SCPI_WIFI);

				if (scpi != null)
				{
					scpi.unregister();
				}
			}

			if (FeatureCSA.USE_SCPI_FOR_BT)
			{
				DevConnectorScpiForBT scpi = (DevConnectorScpiForBT) SYSDevReducer_F.GetDevConnector(SYSDevReducer_F.DevConnectors.SCPI_BLUETOOTH);

				if (scpi != null)
				{
					scpi.unregister();
				}
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		Log.v(TAG, "onConfigurationChanged()");
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Wraps the base context in the stored language before anything uses it, so resources load in
	 * that locale; MultiDex.install then runs on this activity.
	 */
	@Override
	protected void attachBaseContext(Context base)
	{
		super.attachBaseContext(changeLanguage(base));
		MultiDex.install(this);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		System.err.println("[ACTIVITY] RESTORE");
	}

	/**
	 * h/w키인 BACK 키를 눌렀을 때 호출되는 콜백
	 */
	@Override
	public void onBackPressed()
	{
		// A null StoreCSA skips both guards, and the back key goes straight to the exit dialog.
		if (AppController_CSA.INSTANCE.StoreCSA != null)
		{
			if (AppController_CSA.INSTANCE.getCurrentTech() == TechType.IH_SETUP)
			{
				// During IH setup, a stored spur session shows a cannot-exit alert and returns
				// before the exit dialog.
				if (AppController_CSA.INSTANCE.GetDataStore().IsStoredData("SYS:SPUR:SESSION:INFO") == true)
				{
					// SPUR NOT GUIDE EXIT
					SYSMainReducer_F
							.ShowNotChangeModeAlertIFSession(AppController_CSA.INSTANCE.GetDataStore(), AppController_CSA.INSTANCE.GetContext().getResources()
							                                                                                                       .getString(R.string.alter_comment_ih_running_spur_meas_exit));
					return;
				}
			}
			else if (AppController_CSA.INSTANCE.getCurrentTech() == TechType.PCI_SCAN_SETUP)
			{
				int isPCIScanning = NumbersUtil
						.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("PCI_SCAN:IS_SCANNING", 0));

				// While a PCI scan is running (flag 1), the exit dialog is blocked in the same
				// way.
				if (isPCIScanning == 1)
				{
					// PCI NOT GUIDE EXIT
					SYSMainReducer_F.ShowNotChangeModeAlertPciScan(AppController_CSA.INSTANCE.GetDataStore(), null);
					return;
				}
			}
		}

		// super.onBackPressed is never called, so the back key never closes the activity directly;
		// the exit dialog handles that.
		AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:EXIT:SHOW", true, true);
	}

	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 startActivityForResult로 Intent를 시작하여서 넘어온 결과물을 처리하는 부분입니다.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		System.err.println("[ACTIVITY] ACTIVITY RESULT : REQ_CODE=" + requestCode);
		// Request code 1 reports Bluetooth activation, 101 the battery exemption from
		// showIgnoreBatteryOptimizations, 100 and 22 media projection capture and recording, and
		// 8000 a picked image. Any other code is ignored.
		switch (requestCode)
		{
			case 1:
				// A result code other than OK or CANCELED leaves IS_BLUETOOTH_ACTIVE unchanged.
				if (resultCode == Activity.RESULT_OK)
				{
					AppController_CSA.INSTANCE
							.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "IS_BLUETOOTH_ACTIVE", true, true);
				}
				else if (resultCode == Activity.RESULT_CANCELED)
				{
					AppController_CSA.INSTANCE
							.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "IS_BLUETOOTH_ACTIVE", false, true);
				}
				break;

			case 101:
				// The exemption is checked again rather than read from resultCode. If granted, the
				// activity restarts to run the full start-up; if refused, the process ends, so the
				// app cannot run without it while the feature flag is on.
				if (isIgnoreBatteryOptimizations() == true)
				{
					AndroidUtils.triggerRebirth(this, new Intent(this, MainActivity.class));
				}
				else
				{
					finish();
					Process.killProcess(Process.myPid());
					System.exit(0);
				}
				break;

			// Codes 100 and 22 work the same way: the sleep blocks the calling thread, an
			// interrupted sleep is only printed, and the projection result is still passed on.
			case 100:
				/* 결과를 넘기기 전에 잠시 대기 */
				try
				{
					Thread.sleep(500);
				} catch (Exception e)
				{
					e.printStackTrace();
				}

				MediaProjectionController.INSTANCE.getMediaProjectionCapture(this, resultCode, data);
				break;

			case 22:
				/* 결과를 넘기기 전에 잠시 대기 */
				try
				{
					Thread.sleep(500);
				} catch (Exception e)
				{
					e.printStackTrace();
				}

				MediaProjectionController.INSTANCE.getMediaProjectionRecord(this, resultCode, data);
				break;

			case 8000:
				// The intent, its Uri and RESULT_OK must all be present, otherwise nothing is
				// stored.
				if (data != null)
				{
					if (data.getData() != null)
					{
						if (resultCode == Activity.RESULT_OK)
						{
							Bitmap bitmap = null;
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
							{
								try
								{
									/* SDK 28 이상은 ImageDecoder 사용 */
									ImageDecoder.Source source = ImageDecoder.createSource(getContentResolver(), data.getData());
									bitmap = ImageDecoder.decodeBitmap(source);
								} catch (Exception e)
								{
									e.printStackTrace();
								}
							}
							else
							{
								try
								{
									bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
								} catch (Exception e)
								{
									e.printStackTrace();
								}
							}

							// The same bitmap is stored under both the EUM and the private 5G
							// indoor picture keys; it is still null there if decoding threw.
							AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:INDOOR:PICTURE:ORIGIN", bitmap, true);
							AppController_CSA
									.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "PRIVATE5G:INDOOR:PICTURE:ORIGIN", bitmap, true);
						}
					}
				}
				break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// Runs after the superclass has saved its state; the reflective call below then clears the
		// fragment manager's saved-state mark again.
		super.onSaveInstanceState(outState);
		System.err.println("[ACTIVITY] SAVE INSTANCE STATE");

		// FragmentManager의 상태를 저장되지 않은 것으로 표시
		invokeFragmentManagerNoteStateNotSaved();
	}

	/**
	 FUNCTION START UI
	 */
	private void init_layout()
	{
		/* 경고) 해당 코드 제거시 상단 바가 생김 */
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Full-screen, keep-screen-on and translucent-navigation flags are all set before
		// setContentView.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		/* KeepScreen 옵션 */
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		/*INIT SCREEN LAYOUT*/
		setContentView(R.layout.function_layout);

		// The splash image is picked by tablet versus phone and by 4x, 2x or 1x variant, giving
		// six drawables; 4x wins when is4xApp and is2xApp both return true.
		splashView = findViewById(R.id.imgview_slash_layout);
		splashProgressImg = findViewById(R.id.splashLoading);

		boolean isTablet = Device.isTabletDevice(this);

		/*TABLET*/
		if (isTablet)
		{
			if (FeatureCSA.is4xApp())
			{
				splashView.setImageResource(R.drawable.t_ixa_4x);
			}
			else if (FeatureCSA.is2xApp())
			{
				splashView.setImageResource(R.drawable.t_ixa_2x);
			}
			else
			{
				splashView.setImageResource(R.drawable.t_ixa_1x);
			}

			// The progress image depends only on tablet versus phone, not on the app variant.
			setSplashProgressBar(R.drawable.psa_tablet_state_progressbar_0);
		}
		else
		{
			if (FeatureCSA.is4xApp())
			{
				splashView.setImageResource(R.drawable.m_ixa_4x);
			}
			else if (FeatureCSA.is2xApp())
			{
				splashView.setImageResource(R.drawable.m_ixa_2x);
			}
			else
			{
				splashView.setImageResource(R.drawable.m_ixa_1x);
			}

			setSplashProgressBar(R.drawable.psa_mobile_state_progressbar_0);

		}

		// FIT_XY stretches the splash to the view bounds without keeping its aspect ratio.
		splashView.setScaleType(ImageView.ScaleType.FIT_XY);

		// The wake-up exit button sets the voice recognition state to 0, the same reset onResume
		// applies when that state is 1.
		findViewById(R.id.btnWakeUpExit).setOnClickListener(v -> {
			AppController_CSA.INSTANCE
					.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:VOICE_RECOGNITION_STATE", 0, true);
		});
	}

	/**
	 onDestroy()를 직접 호출합니다.
	 */
	public void callOnDestroy()
	{
		// Runs the whole onDestroy teardown, super.onDestroy included, from outside the normal
		// lifecycle.
		onDestroy();
	}

	/*
	리플렉션으로 FragmentManager.noteStateNotSaved()를 호출합니다.
	 */
	private void invokeFragmentManagerNoteStateNotSaved()
	{
		try
		{
			// Walks up the superclasses to the one whose simple name is "Activity", where
			// mFragments is looked up. If no such class exists, the walk passes Object, gets null
			// and throws, which the catch logs.
			Class cls = getClass();
			do
			{
				cls = cls.getSuperclass();
			} while (!"Activity".equals(cls.getSimpleName()));
			Field fragmentMgrField = cls.getDeclaredField("mFragments");
			fragmentMgrField.setAccessible(true);

			// noteStateNotSaved is looked up with getDeclaredMethod on the field value's own
			// runtime class, so a method only inherited from a superclass is not found and ends in
			// the catch.
			Object fragmentMgr = fragmentMgrField.get(this);
			cls = fragmentMgr.getClass();

			Method noteStateNotSavedMethod = cls.getDeclaredMethod("noteStateNotSaved");
			noteStateNotSavedMethod.invoke(fragmentMgr);

			Log.d("DLOutState", "Successful call for noteStateNotSaved!!!");
		}
		catch (Exception ex)
		{
			Log.e("DLOutState", "Exception on worka FM.noteStateNotSaved", ex);
		}
	}

	/**
	 * AppController_Service가 실행 중이 아니면 Foreground Service로 시작합니다.
	 */
	private void startAppControllerService()
	{
		// Matches running services by class name, so start-up does not request another foreground
		// start while the service is listed.
		if (isServiceRunning(AppController_Service.class) == true)
		{
			return;
		}

		Context context = getApplicationContext();

		try
		{
			Intent serviceIntent = new Intent(context, AppController_Service.class);
			// startForegroundService exists from API 26 on, and the started service must then call
			// startForeground itself within the platform's time limit.
			startForegroundService(serviceIntent);
		}
		catch (Exception e)
		{
			// On failure, a stop is sent for the same service class and the exception is printed;
			// onCreate still goes on to build the layout.
			Log.e("Service", "Start Service Exception");
			stopService(new Intent(context, AppController_Service.class));
			e.printStackTrace();
		}
	}

	boolean isServiceRunning(Class serviceClass)
	{
		// Integer.MAX_VALUE asks for every entry. On newer Android versions the list holds only
		// the caller's own services, which covers this app's service class.
		ActivityManager manager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);

		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE))
		{
			if (serviceClass.getName().equals(service.service.getClassName()))
			{
				return true;
			}
		}

		return false;
	}

	private void setSplashProgressBar(int resID)
	{
		splashProgressImg.setImageResource(resID);
		// The size is a fixed 800 by 300 pixels on every device; requestLayout applies the changed
		// params.
		splashProgressImg.getLayoutParams().width = 800;
		splashProgressImg.getLayoutParams().height = 300;
		splashProgressImg.requestLayout();
	}

	public String getVersion()
	{
		PackageInfo packageInfo = null;
		try
		{
			// Looks up this package's own info with no flags, since only versionName is read from
			// it.
			packageInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}


		return packageInfo.versionName;
	}

	/**
	 * Writes to the "appType" preferences under one key per variant, the same keys loadAppType
	 * reads; apply writes in the background.
	 */
	public void saveAppType(String type)
	{
		SharedPreferences pref = AppController_CSA.INSTANCE.GetContext().getSharedPreferences("appType", MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();

		if (FeatureCSA.is4xApp())
		{
			edit.putString("ixa_4x_appType", type);
		}
		else if (FeatureCSA.is2xApp())
		{
			edit.putString("ixa_2x_appType", type);
		}
		else
		{
			edit.putString("ixa_1x_appType", type);
		}

		edit.apply();
	}

	public String loadAppType()
	{
		SharedPreferences pref = getApplication().getApplicationContext().getSharedPreferences("appType", MODE_PRIVATE);
		String type;

		if (FeatureCSA.is4xApp())
		{
			// "INNO" is the default when nothing is stored, and the raw string is then mapped
			// through FeatureCSA.getAppType.
			type = pref.getString("ixa_4x_appType", "INNO");
		}
		else if (FeatureCSA.is2xApp())
		{
			type = pref.getString("ixa_2x_appType", "INNO");
		}
		else
		{
			type = pref.getString("ixa_1x_appType", "INNO");
		}

		return FeatureCSA.getAppType(type);
	}

	public void saveLicensePSN(String serialNumber)
	{
		SharedPreferences pref = AppController_CSA.INSTANCE.GetContext().getSharedPreferences("licenseKey", MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();

		edit.putString("ixa_license_psn", serialNumber);

		edit.apply();
	}

	public void saveLicenseServer(int serverStatus)
	{
		SharedPreferences pref = AppController_CSA.INSTANCE.GetContext().getSharedPreferences("licenseKey", MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();

		// The server index is stored as a string and read back with Integer.parseInt in
		// loadAppLicenseKey, so the int written here always parses.
		edit.putString("ixa_license_server_select", String.valueOf(serverStatus));

		edit.apply();
	}

	/**
	 * The key bytes are stored as a hex string per variant; loadAppLicenseKey turns them back into
	 * bytes.
	 */
	public void saveAppLicenseKey(byte[] key)
	{
		SharedPreferences pref = AppController_CSA.INSTANCE.GetContext().getSharedPreferences("licenseKey", MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();

		if (FeatureCSA.is4xApp())
		{
			edit.putString("ixa_4x_license_key", ByteOrderUtil.byteArrayToHexString(key));
		}
		else if (FeatureCSA.is2xApp())
		{
			edit.putString("ixa_2x_license_key", ByteOrderUtil.byteArrayToHexString(key));
		}
		else
		{
			edit.putString("ixa_1x_license_key", ByteOrderUtil.byteArrayToHexString(key));
		}

		edit.apply();
	}

	public byte[] loadAppLicenseKey()
	{
		SharedPreferences pref = getApplication().getApplicationContext().getSharedPreferences("licenseKey", MODE_PRIVATE);
		// Side effect: the selected license server ("0" when unset) is handed to License before
		// the key is read.
		String licenseServerSelect = pref.getString("ixa_license_server_select", "0");
		License.INSTANCE.setSelectedLicenseServer(Integer.parseInt(licenseServerSelect));
		String license;

		if (FeatureCSA.is4xApp())
		{
			license = pref.getString("ixa_4x_license_key", null);
		}
		else if (FeatureCSA.is2xApp())
		{
			license = pref.getString("ixa_2x_license_key", null);
		}
		else
		{
			license = pref.getString("ixa_1x_license_key", null);
		}

		// Returns null both when no key is stored for this variant and when the hex string fails
		// to convert.
		if (license == null)
		{
			return null;
		}

		try
		{
			return ByteOrderUtil.hexStringToByteArray(license);
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}

	public static String getLocaleStr(Context context)
	{
		String localeStr;
		// An empty or unlisted language value is replaced and written back with commit, which
		// writes synchronously before the value is returned.
		SharedPreferences pref = context.getSharedPreferences("SYSTEM", Context.MODE_PRIVATE);
		localeStr = pref.getString("SYS:LANGUAGE", "");

		boolean isDefined = false;
		for (ParameterDefineSettingCSA.Language language : ParameterDefineSettingCSA.Language.values())
		{
			if (language.getLocale().equals(localeStr))
			{
				isDefined = true;
				break;
			}
		}

		if (isDefined == false)
		{
			// KCA and ACV fall back to English; other types use the language of the device's first
			// configured locale. If that language is not in the Language list, the next call finds
			// it undefined again and works it out anew.
			switch (FeatureCSA.getAppType())
			{
				case "KCA":
				case "ACV":
					localeStr = ParameterDefineSettingCSA.Language.ENGLISH.getLocale();
					break;

				default:
					localeStr = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
					break;
			}

			SharedPreferences.Editor editor = pref.edit();
			editor.putString("SYS:LANGUAGE", localeStr);
			editor.commit();
		}

		return localeStr;
	}

	public static Context changeLanguage(Context context)
	{
		// Changes the Configuration object returned by getResources directly, then builds a new
		// context from it, which attachBaseContext uses as the activity's base.
		Configuration config = context.getResources().getConfiguration();
		config.setLocale(new Locale(getLocaleStr(context)));
		return context.createConfigurationContext(config);
	}

	private boolean isIgnoreBatteryOptimizations()
	{
		// Defaults to true, so the exemption is required only when the feature flag forces it.
		boolean rtn = true;
		if (FeatureCSA.SUPPORT_FORCE_IGNORE_BATTERY_OPTIMIZATIONS == true)
		{
			PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
			String pkgName = getPackageName();
			rtn = pm.isIgnoringBatteryOptimizations(pkgName);
		}

		return rtn;
	}

	private void showIgnoreBatteryOptimizations()
	{
		Intent i = new Intent();
		i.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
		// The request points at this package through a "package:" Uri, and its result comes back
		// to onActivityResult as request code 101.
		i.setData(Uri.parse(String.format("package:%s", getPackageName())));
		startActivityForResult(i, 101);
	}
}
