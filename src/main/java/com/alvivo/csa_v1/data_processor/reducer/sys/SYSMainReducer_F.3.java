package com.alvivo.csa_v1.data_processor.reducer.sys;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.SoundPool;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import com.google.common.collect.Lists;
import com.alvivo.R;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.devconnector.IDevConnector;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.NumbersUtil;
import java.util.HashMap;
import java.util.Map;
import rx.functions.Action1;

public class SYSMainReducer_F implements IReducer_F {

	Activity mainActivity;

	private void openGuideFile(String path, String fileNameKr, String fileNameEn) {
		// The third argument is true for every tech except XCAN_SETUP.
		AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:DEVICE_GUIDE_MANAGER",
				AppController_CSA.INSTANCE.getCurrentTech() != TechType.XCAN_SETUP, true);

	}

	/**
	 * Any status of -1 suppresses the alert entirely, even if another status is 1; otherwise the
	 * alert appears only when at least one status is 1.
	 */
	private void iniFileUpdateAlert(int ssbUpdateStatus, int bandPresetUpdateStatus, int autoSaUpdateStatus) {
		if (ssbUpdateStatus == -1 || bandPresetUpdateStatus == -1 || autoSaUpdateStatus == -1) {
			return;
		}
		if (ssbUpdateStatus == 1 || bandPresetUpdateStatus == 1 || autoSaUpdateStatus == 1) {
			String title = this.mainActivity.getResources().getString(R.string.alert_title_parameter_update);
			String msg = this.mainActivity.getResources().getString(R.string.alert_msg_parameter_update_1);

			// Lines are appended in the fixed order band preset, SSB, auto SA, after the common
			// first line.
			if (bandPresetUpdateStatus == 1) {
				msg = String.format("%s\n%s", msg,
						this.mainActivity.getResources().getString(R.string.alert_msg_parameter_update_2));
			}

			if (ssbUpdateStatus == 1) {
				msg = String.format("%s\n%s", msg,
						this.mainActivity.getResources().getString(R.string.alert_msg_parameter_update_3));
			}

			if (autoSaUpdateStatus == 1) {
				msg = String.format("%s\n%s", msg,
						this.mainActivity.getResources().getString(R.string.alert_msg_parameter_update_4));
			}
			// The spans are placed by searching the combined text, so each keyword is colored only
			// at its first occurrence anywhere in the message. A keyword that is missing leaves
			// that span out.
			SpannableStringBuilder stringBuilderMsg = new SpannableStringBuilder(msg);
			if (bandPresetUpdateStatus == 1) {
				String keyword_1 = this.mainActivity.getResources()
						.getString(R.string.alert_msg_parameter_update_hind_keyword_1);
				int startIdx = msg.indexOf(keyword_1);
				if (startIdx >= 0)
					stringBuilderMsg.setSpan(new ForegroundColorSpan(0xFF00FF00), startIdx,
							startIdx + keyword_1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			if (ssbUpdateStatus == 1) {
				String keyword_2 = this.mainActivity.getResources()
						.getString(R.string.alert_msg_parameter_update_hind_keyword_2);
				int startIdx = msg.indexOf(keyword_2);
				if (startIdx >= 0)
				stringBuilderMsg.setSpan(new ForegroundColorSpan(Color.parseColor("#ffC000")), startIdx, startIdx + keyword_2.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			boolean isInitCompleted = AppController_CSA.INSTANCE.GetDataStore().GetData("INIT_COMPLETED", false);
			if (isInitCompleted) {
				AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:BASIC_INFO:SHOW",
						Lists.newArrayList(title, stringBuilderMsg), true);
			} else {
				// Show the alert once initialization has completed
				Action1 iniUpdateNotifyAction = new Action1() {
					@Override
					public void call(Object arg1) {
						AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:BASIC_INFO:SHOW",
								Lists.newArrayList(title, stringBuilderMsg), true);
					}
				};

				// Before INIT_COMPLETED is set, the same alert is registered under
				// INI_FILE_UPDATE_NOTIFY instead of being shown.
				AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "INI_FILE_UPDATE_NOTIFY",
						iniUpdateNotifyAction, true);
			}
		}

	}


	private String GetBatteryInfo(Store_F store_f) {
		String deviceBattery = "";
		Map<String, Object> deviceBatteryMap = store_f.GetData("SYS:BATTERY_SET", new HashMap<>());

		// Shows "NC" unless connected, the SSID check has arrived and a remaining-charge entry
		// exists; a remain of 85 gives "85".
		if (AppController_CSA.INSTANCE.IsConnected() && (boolean) store_f.GetData("SSID_RCV_CHECK", false)
				&& deviceBatteryMap.containsKey("SYS:BATTERY:REMAIN")) {
			int remain = NumbersUtil.convertType(int.class, deviceBatteryMap.get("SYS:BATTERY:REMAIN"));
			deviceBattery = String.format("%d", remain);
		} else {
			deviceBattery = "NC";
		}
		return deviceBattery;
	}

	private String GetSwShortForm() {
		String swVersion = FeatureCSA.getAppVersion();

		return swVersion;
	}

	private String GetFwShortForm(Store_F store_f) {
		String fwVersion = store_f.GetData("SYS:VERSION:FW_FULL", "");

		// Shows "--" when disconnected or when no firmware version is stored.
		if (AppController_CSA.INSTANCE.IsConnected() && fwVersion.length() > 0) {
			// Every 'v' and every dot is removed, so "v1.2.3" becomes "123".
			fwVersion = fwVersion.replaceAll("v", "");
			fwVersion = fwVersion.replaceAll("\\.", "");
		} else {
			fwVersion = "--";
		}

		return fwVersion;
	}

	private String GetConnectedState(Store_F store_f) {
		String connectedState = "";

		if (AppController_CSA.INSTANCE.IsConnected() && (boolean) store_f.GetData("SSID_RCV_CHECK", false)) {
			// A missing entry defaults to WIFI. Any type other than WIFI is reported as USB, and
			// only a stored null gives UNKNOWN.
			IDevConnector.ConnectionType flag = store_f.GetData("TITLE:DEVICE_ICON",
					IDevConnector.ConnectionType.WIFI);

			if (flag != null) {
				if (flag == IDevConnector.ConnectionType.WIFI) {
					connectedState = "WIFI";
				} else {
					connectedState = "USB";
				}
			} else {
				connectedState = "UNKNOWN";
			}

		} else {
			connectedState = "NC";
		}

		return connectedState;
	}

	private static Map loadAllSoundEffect(Context context, SoundPool soundPool,
			Map<Integer, Integer> mSoundPoolStreamIdMap) {
		// Only beep_2 is loaded.
		Map<Integer, Integer> map = loadSoundEffect(context, soundPool, mSoundPoolStreamIdMap, R.raw.beep_2);
		return map;
	}

	private static Map loadSoundEffect(Context context, SoundPool soundPool,
			Map<Integer, Integer> mSoundPoolStreamIdMap, int resId) {
		Map soundIdMap = AndroidUtils.LoadSoundResToSoundPoolDirect(context, soundPool, mSoundPoolStreamIdMap, resId);
		return soundIdMap;
	}

	// Returns the id under which the sound to play is loaded in the sound pool
	private static int findSoundEffectSoundId(Store_F store_f, String findSoundEffectName) {
		int resId;
		// Both names resolve to beep_2, which must already be in the map; a missing entry fails
		// when unboxed.
		Map<Integer, Integer> map = store_f.GetData("RESOURCE:SOUND:POOL:MAP");

		if ("IH:DETECT:SOUND".equals(findSoundEffectName)) {
			resId = map.get(R.raw.beep_2);
		} else {
			resId = map.get(R.raw.beep_2);
		}

		return resId;
	}

	private static int findSoundEffectStreamId(Store_F store_f, String findSoundEffectName) {
		// Returns -1 when no play map exists or the name has no stream.
		int streamId = -1;
		Map<String, Integer> map = store_f.GetData("RESOURCE:SOUND:POOL:MAP:PLAY");
		if (map != null && map.containsKey(findSoundEffectName)) {
			streamId = map.get(findSoundEffectName);
		}
		return streamId;
	}

	private void checkMobileEable(Store_F store_f) {
		int enableFlag = NumbersUtil.convertType(int.class, store_f.GetData("DEBUG:MOBILE:ENABLE", 0));

		if (enableFlag != 1 && AndroidUtils.CheckDisplayDp(AppController_CSA.INSTANCE.GetContext()) == 0) {
			// Close the activity unless mobile mode is enabled for debugging
			this.mainActivity.finish();
		}
	}

	public static boolean CheckFirstRunAfterInstall(Context context) {
		boolean result = false;

		Integer val = AndroidUtils.GetAndroidSharedData(context, "SYSTEM", "IS_NOT_FIRST_RUN", 0);

		// A missing or zero IS_NOT_FIRST_RUN value counts as a first run.
		if (val == null)
			result = true;
		else
			result = val == 0;

		return result;
	}

	public static void SetNotFirstRunAfterInstall(Context context, Boolean isFirstRun) {
		// true stores 0, which CheckFirstRunAfterInstall reads as a first run; false stores 1. A
		// null argument fails on unboxing.
		Integer val = isFirstRun ? 0 : 1;

		AndroidUtils.SetAndroidSharedData(context, "SYSTEM", "IS_NOT_FIRST_RUN", val);

	}

}
