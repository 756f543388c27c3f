package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http;

import android.content.Context;

import com.google.common.collect.Lists;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.msg.ih.MessageSendReducer_IH_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.UserStateListMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.UserStateListRespBody;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.skt_neos_auth.NeOsResponseProcessor;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SYSHTTPReducer_F implements IReducer_F {
	/**
	 * Both counters start at 2, so the first keepalive result of either kind reaches its threshold
	 * of 3 at once. After a reset to 0, it takes three in a row.
	 */
	private static int keepAlive_FailCount = 2;
	private static int keepAlive_SuccessCount = 2;
	private static boolean isAppLoginOnetime = false;
	private static void alert_ServerConnect() {
		Context context = AppController_CSA.INSTANCE.GetContext();

		final Action1<IDataStore> okAction = iDataStore -> {
			// Setting 3 rather than 0 keeps the success path active. The register dialog in
			// keepAlive_SuccessFunc comes back after 20 more successes (3 to 23).
			keepAlive_SuccessCount = 3;
			AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:REGISTER:SHOW", null, true);
		};
		final Action1<IDataStore> closeAction = iDataStore -> {
			keepAlive_SuccessCount = 3;
		};
		// Button labels and actions are paired by position: OK goes with okAction, Cancel with
		// closeAction.
		AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
				Lists.newArrayList(AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_sys_neos_auth_app),
						AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_sys_neos_auth_login_server_connect_state),
						new String[]{context.getResources().getString(R.string.ok), context.getResources().getString(R.string.cancel)},
						Lists.newArrayList(okAction, closeAction)), true);
	}


	private static void alert_ServerNotLogin() {
		Action1<IDataStore> okAction = null;

		AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
				Lists.newArrayList(AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_sys_neos_auth_app),
						AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_sys_neos_auth_login_error),
						new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok)},
						Lists.newArrayList(okAction)), true);
	}

	/**
	 * Acts only from the third consecutive success onward. Each failure inside
	 * keepAlive_FailFunc's window resets the success count to 0.
	 */
	@SuppressWarnings("unchecked") private static void keepAlive_SuccessFunc (Store_F store) {
		keepAlive_SuccessCount++;

		final boolean IS_COMPARE_SUCCESS;
			if(2 + 1 <= keepAlive_SuccessCount) {
				IS_COMPARE_SUCCESS = (Boolean)store.GetData("SYS:SERVER:CON:OK", false);
				if(!IS_COMPARE_SUCCESS) {
					// The equality test fires the register dialog once per run of successes, 20
					// after reaching 3. The count keeps growing past 23, so it does not repeat.
					if(keepAlive_SuccessCount == 20 + 3) {
						AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:REGISTER:SHOW", null, true);
					}
				}

				final boolean IS_CONNECTED = AppController_CSA.INSTANCE.IsConnected();
				Boolean SPUR_SESSION_CHECK_ACTION_FLAG = (Boolean)store.GetData("SPUR:SESSION:CHECK:ACTION:FLAG", true);
				// Sends the session check once per connected period. The flag is cleared after
				// sending and re-armed only when the server or device connection is down.
				if(IS_COMPARE_SUCCESS && IS_CONNECTED && SPUR_SESSION_CHECK_ACTION_FLAG) {
					AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SPUR:SESSION:CHECK:ACTION",	"", true);
					AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SPUR:SESSION:CHECK:ACTION:FLAG", false, true);
				} else if (!IS_COMPARE_SUCCESS || !IS_CONNECTED){
					AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SPUR:SESSION:CHECK:ACTION:FLAG", true, true);
				}

				// This is reached only at 3 or more successes, so one or two successes after a
				// failure streak leave the fail count as it is.
				keepAlive_FailCount = 0;
				AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SERVER:CONNECT", true, true);
			}
	}

	/**
	 * Failures 3 to 5 of a streak show a notice and mark the server disconnected. Later failures
	 * do nothing until a third success resets the count.
	 */
	private static void keepAlive_FailFunc (Store_F store, Throwable exception) {
		final int KEEP_ALIVE_FAIL_THREHOLD_MAX = 5;
		final int KEEP_ALIVE_FAIL_THREHOLD_MIN = 3;

		keepAlive_FailCount++;

		if(KEEP_ALIVE_FAIL_THREHOLD_MIN <= keepAlive_FailCount	&& keepAlive_FailCount <= KEEP_ALIVE_FAIL_THREHOLD_MAX) {

			// Logout handling runs once per streak, on the failure that enters the window.
			if(keepAlive_FailCount == KEEP_ALIVE_FAIL_THREHOLD_MIN) {

				AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "USER_CHECK" , false, true);

				if((Boolean)store.GetData("SYS:SERVER:CON:OK", false)) {
					AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SERVER:CON:OK", false, true);
					AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SPUR:SESSION:CHECK:ACTION:FLAG", true, true);

					final boolean ACTIVE_CHECK_IH = (boolean)store.GetData("SPUR:SESSION:CHECK", false);
					final int ACTIVE_CHECK_ULNS = NumbersUtil.convertType(int.class, store.GetData("ULNS:MEAS_START", 0));
					// Logout is skipped while an IH session check is active or ULNS:MEAS_START is
					// 1.
					if((ACTIVE_CHECK_IH != true)&&(ACTIVE_CHECK_ULNS != 1)) {
						AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "USER:LOGOUT", null, true);
					}
				}
			}
			if(exception instanceof SocketTimeoutException) { // 연결 타임아웃 발생
				AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:CROUTON:ALERT:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.notibar_server_connection_timeout), true);
			} else { // 연결 장애 발생
				AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:CROUTON:ALERT:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.notibar_server_connection_abnormal), true);
			}

			exception.printStackTrace();

			// Any counted failure restarts the success streak, so three successes are needed
			// before SYS:SERVER:CONNECT goes true again.
			keepAlive_SuccessCount = 0;
			AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SERVER:CONNECT", false, true);
		}
	}

	/**
	 * One-shot check after timeOut milliseconds. The dialog is shown only if no server response
	 * was recorded by then.
	 */
	private static void NeosAuthServerResponseTimeOut(int timeOut) {
		final int RETRY_STATE = NumbersUtil.convertType( int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("NEOS_AUTH:RETRY", 0));
		final String EXIT_BUTTON_TEXT;
		// The label is fixed when the timer is scheduled. exitAction reads NEOS_AUTH:RETRY again
		// when tapped: 0 ends the process, anything else only resets it to 0.
		if(RETRY_STATE == 0) {
			EXIT_BUTTON_TEXT = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.exit);
		} else {
			EXIT_BUTTON_TEXT = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel);
		}

		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				Boolean SERVER_RESPONSE_RESULT = (Boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("NEOS_AUTH:SERVER_RESPONSE_RESULT", false);
				if(!SERVER_RESPONSE_RESULT) {
					Context context = AppController_CSA.INSTANCE.GetContext();
					final Action1<IDataStore> exitAction = (iDataStore) -> {
						final int RETRY_STATE = NumbersUtil.convertType( int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("NEOS_AUTH:RETRY", 0));
						if(RETRY_STATE == 0) {
							android.os.Process.killProcess(android.os.Process.myPid());
							System.exit(0);
						} else {
							AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NEOS_AUTH:RETRY", 0, true);
						}
					};
					final Action1<IDataStore> okAction = (iDataStore) -> {
						NeOsResponseProcessor.retry_Action(NumbersUtil.convertType( int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("NEOS_AUTH:RETRY", 0)));
						NeOsResponseProcessor.forceRun_NeosNotUsed();
					};
					int RETRY = NumbersUtil.convertType( int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("NEOS_AUTH:RETRY", 0));

					// NeOsResponseProcessor may suppress the dialog for this retry value.
					if(NeOsResponseProcessor.retry_Success_Popup_Cancel(RETRY)) {return;}

					AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
							Lists.newArrayList(AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_sys_neos_auth_app),
									AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_sys_neos_auth_server_response_time_out),
									new String[]{context.getResources().getString(R.string.ok), EXIT_BUTTON_TEXT},
									Lists.newArrayList(okAction, exitAction)), true);
				}
			}
		}, timeOut);
	}

	private static Action1<UserStateListMessage> GetUserStateListAction() {
		return (userStateListMessage) -> {
			final int resCode = userStateListMessage.getRecvHeader().getResult();
			switch (resCode) {
				// Only result 0 updates the view, and any other code is dropped with no UI change.
				// An empty body still pushes an empty list.
				case 0:	{
					final List<UserStateListRespBody> stateList = userStateListMessage.getBody();
					final List<Map<String, Object>> list = Lists.newLinkedList();
					for (final UserStateListRespBody tmp : stateList) {
						final Map<String, Object> tmpMap =
								com.google.common.collect.Maps.newHashMap();
						final String state_id = tmp.getStateId();
						final String desc = tmp.getDescription();
						final String time = tmp.getUploadTime();
						tmpMap.put("STATE_ID", state_id);
						tmpMap.put("COMMENT", desc);
						tmpMap.put("TIME", time);
						list.add(tmpMap);
					}
					AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "SYS:STATE_LOAD_LIST" , list, true);
					break;
				}
			}
		};
	}

	/**
	 * The last element gates each tick. The keepalive is sent only while it returns true.
	 */
	private void KeepAliveTimerStart() {
		AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TIMER:START",
				Lists.newArrayList("HTTP:KEEPALIVE", 15000l,
						(Action1<Object>) (times) -> AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:KEEPALIVE",	null, true),
						Schedulers.newThread(),
						(Func1<Object, Boolean>) (times) -> {
							final boolean IS_NEOS_AUTH_COMPLETED = (boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("NEOS_AUTH:COMPLETED", false);
							final boolean IS_INIT_COMPLETED = (boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("INIT_COMPLETED", false);
							// With this feature on, the keepalive depends on init (and on NeOS
							// auth unless skipped), not on connection state.
							if(FeatureCSA.SUPPORT_SERVER_SENDING_KEEPALIVE_ALWAYS) {
								if(FeatureCSA.SUPPORT_NEOS_AUTH_SKIP) {
									//INIT COMPLETED 후
									return IS_INIT_COMPLETED ? true : false;
								}
								else {
									return IS_INIT_COMPLETED ? ( IS_NEOS_AUTH_COMPLETED ? true : false) : false;
								}
							} else {
								final boolean IS_SERVER_CONNECTION_OK = (boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:SERVER:CON:OK", false);
								final boolean IS_DEVICE_CONNECTION_OK = AppController_CSA.INSTANCE.IsConnected();

								// Here all four conditions must hold. keepAlive_FailFunc clears
								// SYS:SERVER:CON:OK, so after a loss the keepalives stop until it
								// is set true again.
								return IS_DEVICE_CONNECTION_OK ? (IS_SERVER_CONNECTION_OK ? (IS_NEOS_AUTH_COMPLETED ? (IS_INIT_COMPLETED ? true : false ) : false) : false) : false;
							}
						}), true);

	}


	public void ServerLoginTimerStart() {
		AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TIMER:START",
				Lists.newArrayList("HTTP:LOGIN:ONESHOT", 15000l,
						(Action1<Object>) (times) -> AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:LOGIN",	null, true),
						AndroidSchedulers.mainThread(),
						(Func1<Object, Boolean>) (times) -> {

							// Stops firing once isAppLoginOnetime is true. The login request runs
							// on the main thread.
							final Boolean IS_SERVER_CONNECTION_OK = (Boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:SERVER:CON:OK");
							final Boolean IS_DEVICE_CONNECTION_OK = AppController_CSA.INSTANCE.IsConnected();
							return (!isAppLoginOnetime) ? (IS_DEVICE_CONNECTION_OK ? (IS_SERVER_CONNECTION_OK ? true : false) : false) : false;
						},true), true);
	}


	private void SpurDetectRequestTimerStart() {
		AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TIMER:START",
				Lists.newArrayList("SPUR_DETECT_RESULT_REQUEST", 5000l,
						(Action1<IDataStore>) (times) -> {
							byte[] readyforTrans_rawData = MessageSendReducer_IH_F.SpurTableListDummyMessageForIFUserLocation();
							AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:IF_SEND_USER_LOCATION", readyforTrans_rawData, true);
							AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:GET_SPUR_SESSION_INFO",	null, true);
							AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "IH:SD:REFERENCE_DATA_COMPARE",	false, true);

						},
						Schedulers.computation(),
						(Func1<Object, Boolean>) (times) -> {
							// With no TECH_TYPE stored, the default SA_SETUP counts as auto mode,
							// so the timer stays idle.
							final TechType TECH = (TechType)AppController_CSA.INSTANCE.GetDataStore().GetData("TECH_TYPE", TechType.SA_SETUP);
							final boolean IS_NON_AUTO_MODE = TechType.IH_SETUP == TECH ? true : false;
							final boolean IS_SERVER_CONNECTION_OK = (boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:SERVER:CON:OK", false);
							final boolean IS_SPUR_SESSION_INFO = AppController_CSA.INSTANCE.GetDataStore().IsStoredData("SYS:SPUR:SESSION:INFO");

								return IS_SERVER_CONNECTION_OK ? (IS_NON_AUTO_MODE ? (IS_SPUR_SESSION_INFO ? true : false ) : false) : false;
						}), true);
	}

	/**
	 * Same gate as SpurDetectRequestTimerStart. Changing one without the other makes the two
	 * requests run under different conditions.
	 */
	public void SpurSessionInfoRequestTimerStart() {
		AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TIMER:START",
				Lists.newArrayList("SPUR_SESSION_INFO_RESULT_REQUEST", 5000l,
						(Action1<IDataStore>) (times) -> AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:GET_SPUR_SESSION_INFO",	null, true),
						Schedulers.newThread(),
						(Func1<Object, Boolean>) (times) -> {
							final TechType TECH = (TechType)AppController_CSA.INSTANCE.GetDataStore().GetData("TECH_TYPE", TechType.SA_SETUP);
							final boolean IS_NON_AUTO_MODE = TechType.IH_SETUP == TECH ? true : false;
							final boolean IS_SERVER_CONNECTION_OK = (boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:SERVER:CON:OK", false);
							final boolean IS_SPUR_SESSION_INFO = AppController_CSA.INSTANCE.GetDataStore().IsStoredData("SYS:SPUR:SESSION:INFO");

							return IS_SERVER_CONNECTION_OK ? (IS_NON_AUTO_MODE ? (IS_SPUR_SESSION_INFO ? true : false ) : false) : false;
						}), true);
	}
}
