package com.alvivo.csa_v1.data_processor.reducer.sys;

import android.app.Activity;
import android.content.SharedPreferences;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.Application_CSA;
import com.alvivo.csa_v1.MainActivity;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.timer.ExCustomTimer;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.timer.PauseTimerTask;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.NumbersUtil;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Handles SYS actions for preference-backed caches and keyed periodic timers stored under
 * SYS:TASK_TIMER.
 */
public class SYSMainReducer_F implements IReducer_F {

	/**
	 * This is a fixed pool of 10 threads shared by every timer that uses
	 * Schedulers.from(timerPool).
	 */
	public static ExecutorService timerPool = Executors.newFixedThreadPool(10);

	Activity mainActivity;

	private void loadGlobalServerAddressInfo() {
		Map<String, Object> datas = Maps.newHashMap();
		// The "chache_name" and "value_list" keys must match what LoadCache and SaveCache read.
		datas.put("chache_name", "GLOBAL_SERVER_INFO");
		datas.put("value_list", Lists.newArrayList("SYS:GLOBAL_SERVER:ADDR"));
		AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "LOAD:CACHE", datas, true);
	}
	private void loadServerAddressInfo() {
		Map<String, Object> datas = Maps.newHashMap();
		datas.put("chache_name", "SERVER_INFO");
		datas.put("value_list", Lists.newArrayList("SYS:SERVER:ADDR"));
		AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "LOAD:CACHE", datas, true);
	}
	private void saveServerAddresInfo() {
		Map<String, Object> datas = Maps.newHashMap();
		datas.put("chache_name", "SERVER_INFO");
		datas.put("value_list", Lists.newArrayList("SYS:SERVER:ADDR"));
		AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE", datas, true);
	}
	private void loadUserInfo() {
		Map<String, Object> datas = Maps.newHashMap();
		datas.put("chache_name", "USER_INFO");
		datas.put("value_list", Lists.newArrayList("SYS:USER_ID", "SYS:USER_PW", "SYS:REGISTER_TIME"));
		AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "LOAD:CACHE", datas, true);
	}
	private void loadVoiceRecognitionMode() {
		Map<String, Object> datas = Maps.newHashMap();
		datas.put("chache_name", "VOICE_RECOGNITION_MODE");
		datas.put("value_list", Lists.newArrayList("SYS:VOICE_RECOGNITION_MODE"));

		// The load is dispatched on the UI thread, so mainActivity must be set before this runs.
		mainActivity.runOnUiThread(()->{
			AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "LOAD:CACHE", datas, true);
		});

	}
	private void LoadCache(Store_F store, Action_F action, boolean isAction) {
		@SuppressWarnings("unchecked")
		Map<String, Object> datas = (Map<String, Object>)action.getData();
		String chache_name = (String)datas.get("chache_name");
		@SuppressWarnings("unchecked")
		List<String> list = (List<String>)datas.get("value_list");
		SharedPreferences pref = AppController_CSA.INSTANCE.GetContext().getSharedPreferences(chache_name, 0);
		for (int i=0; i<list.size(); i++) {
			// "X" marks a missing key, so a stored value of exactly "X" is also treated as not
			// found.
			String val = pref.getString(list.get(i), "X");
			if (val.equals("X")) {
				action.setResult(Action_F.ActionResult.FAILED);
				action.setResultMessage(String.format("Not Founded Setting At Cache.(%s)", list.get(i)), true);
				// When called as an action, loading stops at the first missing key. When called
				// for init, the remaining keys are still loaded.
				if (isAction)
					break;
			} else {
				// Act dispatches a normal action, while ActInit is used on the init path, so the
				// caller's isAction flag picks the dispatch route.
				if (isAction)
					AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, list.get(i), val, true);
				else
					AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, list.get(i), val, true);
			}
		}
		action.setResult(Action_F.ActionResult.SUCCESS);
	}
	private void SaveCache(Store_F store, Action_F action) {
		if (action.getData() == null) {
			action.setResult(Action_F.ActionResult.FAILED);
		} else {
			@SuppressWarnings("unchecked")
			Map<String, Object> datas = (Map<String, Object>)action.getData();
			String chache_name = (String)datas.get("chache_name");
			@SuppressWarnings("unchecked")
			List<String> list = (List<String>)datas.get("value_list");
			SharedPreferences pref = AppController_CSA.INSTANCE.GetContext().getSharedPreferences(chache_name, 0);
			SharedPreferences.Editor edit = pref.edit();
			for (int i=0; i<list.size(); i++) {
				// Each listed key is read from the data store and written as its toString form.
				String dataStr = AppController_CSA.INSTANCE.GetDataStore().GetData(list.get(i)).toString();
				edit.putString(list.get(i), dataStr);
			}
			// commit writes synchronously, so the values are on disk when SUCCESS is set.
			edit.commit();
			action.setResult(Action_F.ActionResult.SUCCESS);
		}
	}
	private void SaveCacheDirect(Store_F store, Action_F action) {
		if (action.getData() == null) {
			action.setResult(Action_F.ActionResult.FAILED);
		} else {
			@SuppressWarnings("unchecked")
			Map<String, Object> datas = (Map<String, Object>)action.getData();
			String chache_name = (String)datas.get("NAME");
			// String.valueOf turns a null VALUE into the text "null" rather than failing.
			String value = String.valueOf(datas.get("VALUE"));
			// Direct entries always go into the "SYSTEM" preferences file, the same file
			// LoadCacheDirect reads, not a file named by the data.
			SharedPreferences pref = AppController_CSA.INSTANCE.GetContext().getSharedPreferences("SYSTEM", 0);
			SharedPreferences.Editor edit = pref.edit();
			edit.putString(chache_name, value);
			edit.commit();
			System.err.println(String.format("[CHACHE-SYSTEM] SAVE %s -> %s", chache_name, pref.getAll().toString()));
			action.setResult(Action_F.ActionResult.SUCCESS);
		}
	}
	private void LoadCacheDirect(Store_F store, Action_F action, boolean isAction) {
		String chache_name = (String)action.getData();
		SharedPreferences pref = AppController_CSA.INSTANCE.GetContext().getSharedPreferences("SYSTEM", 0);
		System.err.println(String.format("[CHACHE-SYSTEM] LOAD %s -> %s", chache_name, pref.getAll().toString()));
		String val = pref.getString(chache_name, "X");
		if (val.equals("X")) {
			action.setResult(Action_F.ActionResult.FAILED);
			action.setResultMessage(String.format("Not Founded Setting At Cache.(%s)", chache_name), true);
		} else {
			if (isAction)
				AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, chache_name, val, true);
			else
				AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, chache_name, val, true);
		}
		action.setResult(Action_F.ActionResult.SUCCESS);
	}
	private void DeleteCache(Store_F store, Action_F action) {
		if (action.getData() == null) {
			action.setResult(Action_F.ActionResult.FAILED);
		} else {
			String chache_name = (String)action.getData();
			SharedPreferences pref = AppController_CSA.INSTANCE.GetContext().getSharedPreferences(chache_name, 0);
			SharedPreferences.Editor edit = pref.edit();
			// This clears every key in the preferences file named by the data, not a single entry.
			edit.clear();
			edit.commit();
			action.setResult(Action_F.ActionResult.SUCCESS);
		}
	}
	private void ClearCache(Store_F store, Action_F action) {
		// The data must be non-null, although its content is not used.
		if (action.getData() == null) {
			action.setResult(Action_F.ActionResult.FAILED);
		} else {
			AndroidUtils.deleteCache(AppController_CSA.INSTANCE.GetContext());
			action.setResult(Action_F.ActionResult.SUCCESS);
		}
	}

	@SuppressWarnings("unchecked")
	public final void TimerStart(Store_F store, String taskKey, long delay, long period, PauseTimerTask task) {
		String keyStr = "SYS:TASK_TIMER";
		if (!store.IsStoredData(keyStr)) {
			List<ExCustomTimer> list = Lists.newArrayList();
			// The first call creates the timer list and publishes it under SYS:TASK_TIMER. Later
			// calls add the task to the last timer in that stored list.
			list.add(new ExCustomTimer(true).AddTask(list, taskKey, task, delay, period));
			AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, keyStr, list, true);
		} else {
			List<ExCustomTimer> list = (List<ExCustomTimer>)store.GetData(keyStr);
			list.get(list.size() - 1).AddTask(list, taskKey, task, delay, period);
		}
	}
	@SuppressWarnings("unchecked")
	private final void TimerStop(Store_F store, String taskKey) {
		PauseTimerTask targetTask = FindTimerTask(store, taskKey);
		if (targetTask != null) {
			String keyStr = "SYS:TASK_TIMER";
			List<ExCustomTimer> list = (List<ExCustomTimer>)store.GetData(keyStr);
			if (list != null) {
				for (ExCustomTimer timer : list) {
					if (timer.IsContainsTask(taskKey)) {
						// The task is cancelled before it is removed, so it cannot fire again
						// after the key is gone.
						timer.GetTask(taskKey).cancel(); // task stop
						timer.DeleteTask(taskKey); // task remove
						System.err.println("[TIMER] DELETE TASK > " + taskKey);
						break;
					}
				}
			}
		}
	}
	@SuppressWarnings("unchecked")
	private final void TimerAllStop(Store_F store) {
		String keyStr = "SYS:TASK_TIMER";
		List<ExCustomTimer> list = (List<ExCustomTimer>)store.GetData(keyStr);
		if (list != null) {
			for (ExCustomTimer timer : list) {
				timer.cancel();
				timer.clearTask();
			}
		}
	}
	private final void TimerPauseAndResume(Store_F store, String taskKey, boolean isPause) {
		PauseTimerTask targetTask = FindTimerTask(store, taskKey);
		if (targetTask != null)
			targetTask.setRun(!isPause);
	}
	@SuppressWarnings("unchecked")
	public static final PauseTimerTask FindTimerTask(Store_F store, String taskKey) {
		PauseTimerTask targetTask = null;
		String keyStr = "SYS:TASK_TIMER";
		List<ExCustomTimer> list = (List<ExCustomTimer>)store.GetData(keyStr);
		if (list != null) {
			for (ExCustomTimer timer : list) {
				if (timer.IsContainsTask(taskKey)) {
					targetTask = timer.GetTask(taskKey);
					System.err.println("[TIMER] FIND TASK > " + taskKey);
					break;
				}
			}
		}
		return targetTask;
	}
	@SuppressWarnings("unchecked")
	public static final boolean CheckTimerTask(Store_F store, String taskKey) {
		String keyStr = "SYS:TASK_TIMER";
		List<ExCustomTimer> list = (List<ExCustomTimer>)store.GetData(keyStr);
		if (list != null) {
			for (ExCustomTimer timer : list) {
				if (timer.IsContainsTask(taskKey)) {
					return true;
				}
			}
		}
		return false;
	}

	private void timer_usb_check(Store_F store, Action_F action) {
		// TIMER:START takes a list of: task key, period in ms, action, scheduler, and a condition
		// that gates each run. An optional trailing true is passed only by the one-shot timer.
		AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "TIMER:START", Lists.newArrayList(
			"USB:CHECK", 1000L,
			(Action1<Object>) dummy -> {
				AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "DEV_CON:USB:CHECK", null, true);
			},
			Schedulers.newThread(),
			(Func1<Object, Boolean>) dummy -> {
				// Always true, so the USB check runs every second.
				return true;
			}
		), true);
	}

	private void timer_spur_upload(Store_F store, Action_F action) {
		AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "TIMER:START", Lists.newArrayList(
			"REQUEST:IH:SD:SPUR_TABLE_LIST", 5000L,
			(Action1<Object>) dummy -> {
				AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SEND_MSG, "IH:SD:SPUR_TABLE_LIST", -1, true);
			},
			Schedulers.newThread(),
			(Func1<Object, Boolean>) dummy -> {
				Boolean b = false;
				Map<String, Object> datas = (Map<String, Object>)store.GetData("SYS:SPUR:SESSION:INFO");
				if (datas == null)
					return b;
				String session_id = (String)datas.get("SESSION_ID");
				if (session_id == null)
					return b;
				// The spur table list is requested only while connected, in IH_SETUP, with a
				// non-empty session id. A missing session map or id returns false.
				return (
					AppController_CSA.INSTANCE.IsConnected() &&
					(AppController_CSA.INSTANCE.getCurrentTech() == TechType.IH_SETUP) &&
					!session_id.equals("") ? true : false
				);
			}
		), true);
	}

	public void timer_CheckServerAuth(Store_F store) { // Server Auth 만료일 체크 (매일 8시 기준)
		AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "TIMER:START", Lists.newArrayList(
			"CHECK:SERVER:AUTH", 300000L, // default - 5분
			(Action1<Object>) dummy -> {
				AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "USER_CHECK", null, true);
			},
			Schedulers.from(timerPool),
			(Func1<Object, Boolean>) dummy -> {
				Boolean b = true;
				// A missing SYS:REGISTER_TIME reads as Long.MIN_VALUE, which counts as no valid
				// login, so the login info is cleared at once. Returning true lets the timer's
				// action send USER_CHECK; returning false means the login is still within its
				// window.
				Long registerTime = NumbersUtil.convertType(long.class, store.GetData("SYS:REGISTER_TIME", Long.MIN_VALUE));
				if (registerTime == Long.MIN_VALUE) {
					AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "ONLY_LOGIN_INFO:CLEAR", "", true);
					return b;
				}
				Date regDate = new Date(registerTime);
				Date currentDate = new Date(); // current Date
				Date nextDate = new Date(); // Server Auth 만료일 체크용 Date
				// The deadline is the first 08:00 after registration. Registered at 07:30 on the
				// 10th, it is 08:00 on the 10th. Registered at 14:00 on the 10th, it is 08:00 on
				// the 11th.
				if (regDate.getHours() < 8) {
					nextDate.setDate(regDate.getDate());
				} else {
					GregorianCalendar gCal = new GregorianCalendar(regDate.getYear(), regDate.getMonth(), regDate.getDate());
					int maxday = gCal.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
					// On the last day of a month the next day is the 1st of the following month.
					// For example, 31 Jan 14:00 gives 1 Feb 08:00.
					if (regDate.getDate() == maxday) {
						if (regDate.getMonth() == 11) {
							// December rolls over to January of the next year
							nextDate.setYear(regDate.getYear() + 1);
							nextDate.setMonth(0);
						} else
							nextDate.setMonth(regDate.getMonth() + 1);
						nextDate.setDate(1);

					}else {
						nextDate.setMonth(regDate.getMonth());
						nextDate.setDate(regDate.getDate() +1);
					}
				}
				// The Date accessors work in the device's local time zone, so 08:00 means local
				// time.
				nextDate.setHours(8); nextDate.setMinutes(0); nextDate.setSeconds(0);
				if (currentDate.getTime() > nextDate.getTime()) {
					System.err.println("[SERVER-AUTH] EXPIRE REG=" + SimpleDateFormat.getInstance().format(regDate) +
					    ",CURRENT=" + SimpleDateFormat.getInstance().format(currentDate) + ",NEXT=" + SimpleDateFormat.getInstance().format(nextDate));
					AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "ONLY_LOGIN_INFO:CLEAR", "" , true);
					return b;
				}else{
					System.err.println("[SERVER-AUTH] PASS REG=" + SimpleDateFormat.getInstance().format(regDate) +
                    ",CURRENT=" + SimpleDateFormat.getInstance().format(currentDate) + ",NEXT=" + SimpleDateFormat.getInstance().format(nextDate));
				}
				return false;
			}
		), true);
	}

	public void timer_CheckNewVersion(Store_F store) {
		AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "TIMER:START", Lists.newArrayList(
			"CHECK:NEW_VERSION", 30 * 60 * 1000L, // default - 30분
			(Action1<Object>) dummy -> {
				AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "SERVER:CHECK:NEW_VERSION", null, true);
			},
			AndroidSchedulers.mainThread(),
			(Func1<Object, Boolean>) dummy -> {
				Boolean isServerOk = (Boolean)store.GetData("SYS:SERVER:CON:OK");
				return isServerOk;
			}
		), true);
	}
	public void timer_CheckNewVersionOneshot(Store_F store) {
		AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "TIMER:START", Lists.newArrayList(
			"CHECK:NEW_VERSION:ONESHOT", 5000L,
			(Action1<Object>) dummy -> {
				AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "SERVER:CHECK:NEW_VERSION", null, true);
			},
			AndroidSchedulers.mainThread(),
			(Func1<Object, Boolean>) dummy -> {
				boolean b = false;
				Boolean isServerOk = (Boolean)store.GetData("SYS:SERVER:CON:OK");
				Boolean isUpdateInfo = (store.GetData("SYS:SERVER:VERSION_INFO") != null ? true : false);
				// This runs only once the server is reachable and version info has been stored.
				return (isServerOk && isUpdateInfo ? true : b);
			},
			true
		), true);
	}
	public void timer_ActivityDestroy(Store_F store) {
		AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "TIMER:START", Lists.newArrayList(
			"CHECK:ACTIVITY:DESTROY", 1000L, // default - 1초
			//Action1
			(Action1<Object>) dummy -> {
				boolean isDestroyed = ((Application_CSA)AppController_CSA.INSTANCE.mApplication).isActivityDestroyed();
				boolean isBackground = AndroidUtils.isAppIsInBackground(AppController_CSA.INSTANCE.GetContext());

				// CheckPreventActivityDestroy can veto the teardown. It is given whether the
				// activity is alive and in the foreground.
				if (AndroidUtils.CheckPreventActivityDestroy(isDestroyed == false && isBackground == false)) {
					return;
				}

				// The main activity is torn down only when it is still alive but the app is in the
				// background. The call is made on the UI thread.
				if (isDestroyed == false && isBackground == true) {
					if (AppController_CSA.INSTANCE.mActivity == null || AppController_CSA.INSTANCE.mActivity.isDestroyed())
						return;

					mainActivity.runOnUiThread(() -> {
						((MainActivity)AppController_CSA.INSTANCE.mActivity).callOnDestroy();
					});
				}
			},
			Schedulers.from(timerPool),
			//Func
			(Func1<Object, Boolean>) dummy -> {
				// The destroy check does nothing until init has completed.
				return AppController_CSA.INSTANCE.IsInitCompleted();
			}
		), true);
	}
	public void timer_hiding_splashView(Store_F store_f){
		AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "TIMER:START", Lists.newArrayList(
				"HIDE:SPLASH_VIEW", 10000L, // default - 10초
				//Action1
				(Action1<Object>) dummy -> {
					AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "HIDE:SPLASH", null, true);
				},
				Schedulers.from(timerPool),
				//Func
				(Func1<Object, Boolean>) dummy -> {
					boolean isDestroyed = ((Application_CSA)AppController_CSA.INSTANCE.mApplication).isActivityDestroyed();
					boolean isBackground = AndroidUtils.isAppIsInBackground(AppController_CSA.INSTANCE.GetContext());
					System.err.println(String.format("[TIMER-HIDE:SPLASH_VIEW] isDestroyed=%s, isBackground=%s",
						isDestroyed, isBackground));
					// The splash is hidden after 10 s only while the activity is alive and the app
					// is in the foreground.
					return (isDestroyed == false && isBackground == false);
				}
		), true);
	}
}
