package com.alvivo.csa_v1.data_processor.reducer.sys;

import android.app.Activity;
import android.graphics.BitmapFactory;
import com.google.common.collect.Lists;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.dialog.system.FileItemFilter;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.script_processor.core.E_ScriptProcessor;
import com.alvivo.lib.util.NumbersUtil;
import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SYSMainReducer_F implements IReducer_F {

    /**
     * This pool is static and shared by every instance. The SPUR session check timers run their
     * tick actions on it, with at most 10 at a time.
     */
    public static ExecutorService timerPool = Executors.newFixedThreadPool(10);
    private static long spurSessionCheckStartTimeStatmp = System.currentTimeMillis();

    Activity mainActivity;

	/////////////////////////////////////////////////////////
    //Timer Settings//////////
    private void timer_CheckSpurSession(Store_F store_f) {
        // Every 5000 ms a SPUR session check is sent, but only while the predicate below returns
        // true.
        AppController_CSA.INSTANCE.Act(
                ActionType_F.E_ProtocolActionType.SYS_ACTION,
                "TIMER:START",
                Lists.newArrayList(
                        "CHECK:SPUR:SESSION", 5000l,
                        (Action1<Object>) value -> {
                            AppController_CSA.INSTANCE.Act(
                                    ActionType_F.E_ProtocolActionType.SYS_ACTION,
                                    "SPUR:SESSION:CHECK:ACTION",
                                    "",
                                    true
                            );
                        },
                        Schedulers.from(timerPool),
                        (Func1<Object, Boolean>) result -> {

                            /**
                             * 체크해야할 상황
                             * 1.SPUR 하는 중 (5분간 체크) or IF Tech
                             * 2.서버가 연결 되었을 경우
                             */
                            Boolean isServerOk = (Boolean)store_f.GetData("SYS:SERVER:CON:OK", false);
                            // 3000 * 100 = 300000 ms, so the SPUR check runs only in the first 5
                            // minutes after this timestamp unless the tech is IH_SETUP. The
                            // timestamp is set once when the class loads, and nothing here resets
                            // it.
                            Boolean isTimeStampCheck = (System.currentTimeMillis() - spurSessionCheckStartTimeStatmp) < (3000 * 100);
                            Boolean isIFTech = (AppController_CSA.INSTANCE.getCurrentTech() == TechType.IH_SETUP);
                            return isServerOk && (isTimeStampCheck || isIFTech);
                        }
                ),
                true
        );

    }
    private void timer_CheckSpurSessionOneShot(Store_F store_f) {
        // This flag is shared by the tick action and the predicate below. Once a check has been
        // sent, the predicate returns false, so the check goes out at most once per call of this
        // method.
        AtomicBoolean isAlreadySending = new AtomicBoolean(false);
        AppController_CSA.INSTANCE.Act(
                ActionType_F.E_ProtocolActionType.SYS_ACTION,
                "TIMER:START",
                Lists.newArrayList(
                    "CHECK:SPUR:SESSION", 5000l,
                    (Action1<Object>) value -> {
                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.SYS_ACTION,
                                "SPUR:SESSION:CHECK:ACTION",
                                "",
                                true
                        );

                        // Set before TIMER:STOP so a tick that fires before the stop takes effect
                        // is still blocked by the predicate.
                        isAlreadySending.set(true);

                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.SYS_ACTION,
                                "TIMER:STOP",
                                "CHECK:SPUR:SESSION",
                                true
                        );
                    },
                    Schedulers.from(timerPool),
                    (Func1<Object, Boolean>) result -> {

                        /**
                         *  1 서버가 연결이 되어있는지 확인.
                         *  2 이번 자동 주기를 하고 있는지 확인. (딱 한번만 한다) isAlreadySending
                         *  3 핸드폰과 IAP 가 연결되어있는지 확인한다.
                         */
                        Boolean isServerOk = (Boolean)store_f.GetData("SYS:SERVER:CON:OK", false);
                        boolean isConnected = AppController_CSA.INSTANCE.IsConnected();
                        return isServerOk && isConnected && !isAlreadySending.get();
                    },
                    false
                ),
                true
        );

    }
    public void timer_DeviceInfoCheckServer(Store_F store_f) {

        // Every 30000 ms, user status is reloaded from the server on the main thread, and only
        // while the server connection flag is true.
        AppController_CSA.INSTANCE.Act(
                ActionType_F.E_ProtocolActionType.SYS_ACTION,
                "TIMER:START",
                Lists.newArrayList(
                        "CHECK:DEV_INFO:SERVER", 30000l,
                        (Action1<Object>) value -> {
                            LoadUserStatusDatasFromServer(store_f);
                        },
                        AndroidSchedulers.mainThread(),
                        (Func1<Object, Boolean>) result -> {
                            Boolean isServerOk = (Boolean)store_f.GetData("SYS:SERVER:CON:OK", false);
                            return isServerOk;
                        }
                ),
                true
        );

    }

	/**
	 * 0 : 기존 버전
	 * 1 : 앱 버전 갱신
	 * 2 : 앱 강제 갱신
	 * 3 : FW Backup 갱신
	 */
	public static void CheckAndNewVersionInfo(Store_F store_f) {
		// Only 0 to 3 are handled, and any other value does nothing. Cases 2 and 3 send the same
		// request argument, 1.
		int checkVersionInfo = NumbersUtil.convertType(int.class, store_f.GetData("SYS:SERVER:VERSION_INFO"));
		switch (checkVersionInfo) {
			case 0:
				AppController_CSA.INSTANCE.Act(
						E_ProtocolActionType.UI_ACTION,
						"TOAST:BASIC:SHOW",
						AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_app_check_current_version),
						true
				);
				break;
			case 1:
				AppController_CSA.INSTANCE.Act(
						E_ProtocolActionType.SYS_ACTION,
						"DEV_CON:HTTP:GET_VERSION_INFO",
						0,
						true
				);
				break;
			case 2:
				AppController_CSA.INSTANCE.Act(
						E_ProtocolActionType.SYS_ACTION,
						"DEV_CON:HTTP:GET_VERSION_INFO",
						1,
						true
				);
				break;
			case 3:
				AppController_CSA.INSTANCE.Act(
						E_ProtocolActionType.SYS_ACTION,
						"DEV_CON:HTTP:GET_VERSION_INFO",
						1,
						true
				);
				break;
		}


	}

	public static void AlertAppNewVersionInfo(Store_F store_f) {
        String latestVersion = (String) store_f.GetData("SYS:VERSION:FW:LATEST:NAME");

        AppController_CSA.INSTANCE.Act(
                E_ProtocolActionType.UI_ACTION,
                "TOAST:ALERT:SHOW",
                Lists.newArrayList(
                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_app_new_version_update), // Title
                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_app_new_version_apk_update1) + latestVersion + AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_app_new_version_apk_update2),   //Msg
                        new String[]{     //Button Names
                                AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.R.string.ok),
                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel),
                        },
                        Lists.newArrayList(// Button Event
                                (Action1<Store_F>) store_f1 -> {
                                    // OK requests download info with 1. The firmware alert uses 0.
                                    // Cancel has no handler.
                                    AppController_CSA.INSTANCE.Act(
                                            E_ProtocolActionType.SYS_ACTION,
                                            "DEV_CON:HTTP:GET_DOWNLOAD_INFO",
                                            1,
                                            true
                                    );

                                    AppController_CSA.INSTANCE.Act(
                                            E_ProtocolActionType.UI_ACTION,
                                            "TOAST:BASIC:SHOW",
                                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_app_new_version_update),
                                            true
                                    );
                                },
                                null
                        )
                ),
                true
        );
    }

	public static void AlertFWNewVersionInfo(Store_F store_f) {
		String latestVersion = (String) store_f.GetData("SYS:VERSION:FW:LATEST:NAME");

		AppController_CSA.INSTANCE.Act(
				E_ProtocolActionType.UI_ACTION,
				"TOAST:ALERT:SHOW",
				Lists.newArrayList(
						AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_app_new_version_update), // Title
						AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_app_new_version_fw_update1) + latestVersion
								+ AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_app_new_version_fw_update2),   //Msg
						new String[]{     //Button Names
								AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.R.string.ok),
								AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel),
						},
						Lists.newArrayList(// Button Event
								(Action1<Store_F>) store_f1 -> {
									AppController_CSA.INSTANCE.Act(
											E_ProtocolActionType.SYS_ACTION,
											"DEV_CON:HTTP:GET_DOWNLOAD_INFO",
											0,
											true
									);

									AppController_CSA.INSTANCE.Act(
											E_ProtocolActionType.UI_ACTION,
											"TOAST:BASIC:SHOW",
											AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_app_new_version_update),
											true
									);
								},
								null
						)
				),
				true
		);
	}

	public void UpdateFWFromEmbededBaseFWFile(Store_F store_f, Action_F action_f) {
        // FWVersionCheck also sets the firmware file filter as a side effect.
        if (FWVersionCheck()) { //맨처음 기본 펌웨어 로딩 이거나 버전이 맞는 경우
            // Read the old flag before it is overwritten with 1 below. The mode setup event is
            // then sent only on the first pass after the flag was reset to 0, and later matching
            // checks skip it.
            int fwVersionCheckOk = NumbersUtil.convertType(int.class, store_f.GetData("SYS:FW:VERSION:CHECK:OK", 0));

            AppController_CSA.INSTANCE.Act(
                    ActionType_F.E_ProtocolActionType.SET_PARM,
                    "SYS:FW:VERSION:CHECK:OK",
                    1,
                    true
            );
            if (fwVersionCheckOk == 0) {
                /**
                 * 이부분은 App 을 작동하고 바로 부너 FW 가 들어있는 기본 값을 로드 했을 때 처리하는 곳인듯
                 * 기존처럼 펌웨어를 로딩하거나 서버에서 Ready 한 뒤 대기한다.
                 */
                AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(action_f);
            }
        } else { // 버전 업데이트 체크에서 업데이트 해야할 데가 있는 경우.
            /**
             * 이곳은 펌웨어 업데이트가 필요한 경우임
             */

            String connectIxaFwVersion = (String) store_f.GetData("SYS:VERSION:FW", FeatureCSA.GetFWVersionString());
            String packagingFwVersion = FeatureCSA.GetFWVersionString();
            boolean isDownGradeUpdate = false;
            try {
                String[] temp1 = connectIxaFwVersion.split("\\.");
                // Both parts are parsed as hex, so "5.A" gives 5 and 10. Example: connected "5.4"
                // against packaged "5.3" has equal high parts and 4 > 3, so it counts as a
                // downgrade. A version without a dot or with non-hex parts throws here, leaving
                // isDownGradeUpdate false, and the update goes ahead.
                int highVersion1 = Integer.parseInt(temp1[0], 16);
                int lowVersion1 = Integer.parseInt(temp1[1], 16);
                String[] temp2 = packagingFwVersion.split("\\.");
                int highVersion2 = Integer.parseInt(temp2[0], 16);
                int lowVersion2 = Integer.parseInt(temp2[1], 16);
                if (highVersion1 == highVersion2) {
                    isDownGradeUpdate = lowVersion1 > lowVersion2;
                } else {
                    isDownGradeUpdate = highVersion1 > highVersion2;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Installing packaged firmware older than the device's firmware is refused unless
            // DEBUG_DEV_MODE is on. The message shows the device's full version first and then the
            // packaged full version.
            if (isDownGradeUpdate && !FeatureCSA.DEBUG_DEV_MODE) {
                String format = AppController_CSA.INSTANCE.mActivity.getResources().getString(com.alvivo.lib.contents.R.string.unable_to_install_obsolete_fw);
                String msg = String.format(format, store_f.GetData("SYS:VERSION:FW_FULL"), FeatureCSA.GetFWVersionFullName());

                AppController_CSA.INSTANCE.Act(
                        E_ProtocolActionType.UI_ACTION,
                        "TOAST:ALERT:SHOW",
                        Lists.newArrayList(
                                AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.dlg_alert_title_default), // Title
                                msg,   //Msg
                                new String[]{     //Button Names
                                        AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.R.string.ok),
                                },
                                Lists.newArrayList(// Button Event
                                        (Action1<Store_F>) store_f1 -> {
                                        }
                                )
                        ),
                        true
                );

                return;
            }

            if (FeatureCSA.is2xApp()) {
                String psn = (String) store_f.GetData("SYS:PRODUCT:SERIAL_NUMBER", "");
                String prevPsn = (String) store_f.GetData("SYS:VERSION:FW:UPDATED", "");

                // The same serial number as the one recorded in SYS:VERSION:FW:UPDATED, together
                // with a device version of 5.1 to 5.4, takes the backup and reboot path instead of
                // the base boot update.
                if (psn.equals(prevPsn) &&
                        (connectIxaFwVersion.equals("5.1") ||
                                connectIxaFwVersion.equals("5.2") ||
                                connectIxaFwVersion.equals("5.3") ||
                                connectIxaFwVersion.equals("5.4"))
                ) { // 백업으로 한번 움직인다로 한다.
                    AppController_CSA.INSTANCE.ActInit(
                            E_ProtocolActionType.SET_PARM,
                            "SYS:VERSION:FW:REBOOT_REQUIRED",
                            true,
                            true
                    );
                    AppController_CSA.INSTANCE.Act(
                            ActionType_F.E_ProtocolActionType.UI_ACTION,
                            "TOAST:ALERT:FW:BACKUP:SHOW",
                            Lists.newArrayList(
                                    AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.alter_title_app_fw_backup), // Title
                                    AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.alter_comment_app_version_compatibility4),   //Msg
                                    BitmapFactory.decodeResource(mainActivity.getResources(), R.drawable.ic_power)

                            ),
                            true
                    );


                } else {
                    //일단 Base Boot 프로토콜로 이동한다.
                    AppController_CSA.INSTANCE.ActInit(
                            E_ProtocolActionType.SET_PARM,
                            "SYS:VERSION:FW:UPDATED",
                            "",
                            true
                    );
                    //일단 Base Boot 프로토콜로 이동한다.
                    AppController_CSA.INSTANCE.ActInit(
                            E_ProtocolActionType.SET_PARM,
                            "SYS:FW:VERSION:CHECK:OK",
                            0,
                            true
                    );
                    AppController_CSA.INSTANCE.Act(
                            ActionType_F.E_ProtocolActionType.UI_ACTION,
                            "TOAST:ALERT:SHOW:UPDATE:FW:BASE",
                            FeatureCSA.GetFWVersionFullName(),
                            true
                    );
                }
            } else {
                //일단 Base Boot 프로토콜로 이동한다.
                AppController_CSA.INSTANCE.ActInit(
                        E_ProtocolActionType.SET_PARM,
                        "SYS:VERSION:FW:UPDATED",
                        "",
                        true
                );
                //일단 Base Boot 프로토콜로 이동한다.
                AppController_CSA.INSTANCE.ActInit(
                        E_ProtocolActionType.SET_PARM,
                        "SYS:FW:VERSION:CHECK:OK",
                        0,
                        true
                );
                AppController_CSA.INSTANCE.Act(
                        ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "TOAST:ALERT:SHOW:UPDATE:FW:BASE",
                        FeatureCSA.GetFWVersionFullName(),
                        true
                );
            }
        }
    }

	public static boolean FWVersionCheck() {
		Store_F store_f = (Store_F) AppController_CSA.INSTANCE.GetDataStore();
		// With nothing stored, FW defaults to the packaged version, so the FW check passes. FPGA
		// defaults to "G3445", which passes only on the 2x app.
		String fpgaVersion = (String) store_f.GetData("SYS:VERSION:FPGA", "G3445");
		String fwVersion = (String) store_f.GetData("SYS:VERSION:FW", FeatureCSA.GetFWVersionString());

		boolean isFwCheck = fwVersion.equals(FeatureCSA.GetFWVersionString());

		boolean isFpgaCheck = true;

		// The filter is reset on every call: false for 4x and 2x apps, true otherwise.
		if( FeatureCSA.is4xApp()) {
			FeatureCSA.SetFWFileFilter(false);

		} else if( FeatureCSA.is2xApp()) {
			FeatureCSA.SetFWFileFilter(false);
		} else {
			FeatureCSA.SetFWFileFilter(true);
		}

			if( FeatureCSA.is4xApp()){

				// On the 4x app only "3002" passes.
				if( fpgaVersion.equals("3002") || fpgaVersion.equals("3002")){
					isFpgaCheck = true;
				} else {
					isFpgaCheck = false;
				}

			} else if( FeatureCSA.is2xApp()) {
				if( fpgaVersion.equals("G3445") || fpgaVersion.equals("GD47C") ){ //예외처리
					isFpgaCheck = true;
				} else {
					isFpgaCheck = false;
				}
			} else {
				// Other apps accept the packaged FPGA version or "F00B".
				if( fpgaVersion.equals(FeatureCSA.GetFPGAVersionString()) || fpgaVersion.equals("F00B") ){ //예외처리
					isFpgaCheck = true;
				} else {
					isFpgaCheck = false;
				}
			}

        if (!isFwCheck || !isFpgaCheck) return false;

        return true;
    }

    public static boolean BootMgrVersionCheck(String fwVersionStr, int limitVersion) {
        // Dots and "v" are removed and then every non-digit is dropped, so the digits are compared
        // as one integer. Example: "v1.2.3" gives 123, which passes a limit of 120 and fails a
        // limit of 124.
        char[] tmpFwName = fwVersionStr.replace(".", "").replace("v", "").toCharArray();

        Pattern pattern = Pattern.compile("[0-9]");

        for (int i = 0; i < tmpFwName.length; ++i) {
            boolean isMatched = false;
            char tmpChar = tmpFwName[i];

            Matcher matcher = pattern.matcher(String.valueOf(tmpChar));
            while (matcher.find()) {
                isMatched = true;
            }

            if (!isMatched) {
                tmpFwName[i] = ' ';
            }
        }

        String tmpTextFwName = String.copyValueOf(tmpFwName).replace(" ", "");

        // A name with no digits at all passes the check.
        if (tmpTextFwName.equals("")) //버전이 없을 경우
            return true;
        int fwVesion = NumbersUtil.convertType(int.class, tmpTextFwName);

        if (fwVesion < limitVersion) return false;

        return true;

    }

    /**
     * Returns true when at least one digit appears anywhere. Other characters are ignored, so
     * "ab3" gives true and "" gives false.
     */
    public static boolean CheckPatternNumberOnly(String checkStr) {

        char[] tmp = checkStr.toCharArray();

        Pattern pattern = Pattern.compile("[0-9]");

        for (int i = 0; i < tmp.length; ++i) {
            boolean isMatched = false;
            char tmpChar = tmp[i];

            Matcher matcher = pattern.matcher(String.valueOf(tmpChar));
            while (matcher.find()) {
                isMatched = true;
            }

            if (!isMatched) {
                tmp[i] = ' ';
            }
        }

        String resultText = String.copyValueOf(tmp).replace(" ", "");

        if (resultText.length() > 0) return true;

        return false;

    }

    public static int GetPatternNumberOnlyReturnInteger(String checkStr) {
        return NumbersUtil.convertType(int.class, GetPatternNumberOnlyReturnString(checkStr));
    }

    /**
     * Keeps the digits in their order and drops everything else: "v1.2a" gives "12". With no
     * digits the result is an empty string.
     */
    public static String GetPatternNumberOnlyReturnString(String checkStr) {

        char[] tmp = checkStr.toCharArray();

        Pattern pattern = Pattern.compile("[0-9]");

        for (int i = 0; i < tmp.length; ++i) {
            boolean isMatched = false;
            char tmpChar = tmp[i];

            Matcher matcher = pattern.matcher(String.valueOf(tmpChar));
            while (matcher.find()) {
                isMatched = true;
            }

            if (!isMatched) {
                tmp[i] = ' ';
            }
        }

        String resultText = String.copyValueOf(tmp).replace(" ", "");

        return resultText;

    }

	public static void CheckAutoMeasDataNoSendingData() {
		// A non-empty list shows the unsent data alert. An empty list stores 0 in
		// SYS:AUTO:IS_SENDING_DATA and reloads the menu.
		CheckAutoMeasDataNoSendingDataEx(pathList ->{
			if (pathList.size() > 0) {
				showAutoMeasDataNoSendedAlert((Store_F) AppController_CSA.INSTANCE.GetDataStore(), pathList);
			} else {
				AppController_CSA.INSTANCE.Act(
						E_ProtocolActionType.SET_PARM,
						"SYS:AUTO:IS_SENDING_DATA",
						pathList.size(),
						true
				);
				AppController_CSA.INSTANCE.Act(
						E_ProtocolActionType.UI_ACTION,
						"MENU:RELOAD",
						true,
						true
				);
			}
		});

	}
	public static void CheckAutoMeasDataNoSendingData(boolean isShowAlert) {
		CheckAutoMeasDataNoSendingDataEx(pathList ->{
			// With isShowAlert false, no alert is shown and the count is stored as it is, even
			// when it is not zero.
			if (pathList.size() > 0 && isShowAlert == true) {
				showAutoMeasDataNoSendedAlert((Store_F) AppController_CSA.INSTANCE.GetDataStore(), pathList);
			} else {
				AppController_CSA.INSTANCE.Act(
						E_ProtocolActionType.SET_PARM,
						"SYS:AUTO:IS_SENDING_DATA",
						pathList.size(),
						true
				);
				AppController_CSA.INSTANCE.Act(
						E_ProtocolActionType.UI_ACTION,
						"MENU:RELOAD",
						true,
						true
				);
			}
		});

	}

	public static void CheckAutoMeasDataNoSendingDataEx(Action1<List<String>> resultAction) {

        // When the script path check fails, resultAction is never called.
        if (E_ScriptProcessor.ChckFilePath(FeatureCSA.N_DATA_AUTO_TEST_SCRIPT_PATH)) {
            File dir = new File(FeatureCSA.N_DATA_AUTO_TEST_SCRIPT_PATH);
            FileItemFilter filter = new FileItemFilter("istx");
            File[] dirs = dir.listFiles(filter);

            // Runs on new threads, so resultAction is called off the main thread. It is called
            // once with the full list, and an empty folder gives an empty list.
            Observable.from(dirs)
                    .observeOn(Schedulers.newThread())
                    .subscribeOn(Schedulers.newThread())
                    .map(file -> file.getAbsolutePath())
                    .map(path -> IsAutoMeasDataNoSending(path))
                    .filter(path -> path != null && !path.equals(""))
                    .toList()
                    .subscribe(new Subscriber<List<String>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On error the result is only printed, and resultAction is not called.
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(List<String> pathList) {
							resultAction.call(pathList);
                        }
                    });
        }
    }

}
