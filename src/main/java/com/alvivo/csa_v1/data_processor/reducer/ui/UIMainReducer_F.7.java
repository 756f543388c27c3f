package com.alvivo.csa_v1.data_processor.reducer.ui;
import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import com.google.common.collect.Lists;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.ContentsFactory;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.Device;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Reducer-side helpers for the main screen: preset confirmation dialogs, the detector alarm
 * dialog, delayed condition polling and the splash progress image.
 */
public class UIMainReducer_F implements IReducer_F {
    /**
     * Must be set before settingSplashImage runs; it is dereferenced without a null check.
     */
    Activity mainActivity;

    private static void showPresetSettingAlert(Store_F dataStore) {
        // Guard flag so a second preset request cannot stack another dialog. It is set before the
        // dialog is shown, and only the trailing callback in the list clears it.
        if ((boolean) dataStore.GetData("DIALOG:PRESET_POPUP_EXIST", false)) {
            return;
        }
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "DIALOG:PRESET_POPUP_EXIST", true, true);

        // currentTech is read but not used below.
        TechType currentTech = ((TechType) AppController_CSA.INSTANCE.getCurrentTech());
        // Captured before the dialog so the view lookup later finds the view of the measurement
        // that was active, even after MEAS_TYPE has been reset.
        MeasurementType measType = ((MeasurementType) AppController_CSA.INSTANCE.getMeasureType());
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                Lists.newArrayList(
                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_sys_preset),
                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_sys_preset),
                        new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok), AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)},
                        Lists.newArrayList(
                                (Action1) iDataStore -> new Thread(() -> {
                                            // Measurement is stopped before the tech and
                                            // measurement type are switched, so no run continues
                                            // against the old settings.
                                            AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 0); //RUN STATE FALSE, 측정 종료
                                            AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 0); //CONTINUS STATE FALSE, 측정 중지
                                            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.SA_SETUP, true);
                                            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.SP_SWEPT_ANALYZER, true);

                                            // Detach the current view before the preset and
                                            // re-register it after, so it does not take updates
                                            // while parameters are being reset and re-reads them
                                            // once the preset is done. A null view skips both
                                            // steps.
                                            Store_F.IView_F view = ContentsFactory.getInstance().getContent(AppController_CSA.INSTANCE, measType);
                                            if (view != null) {
                                                dataStore.unRegisterView(view);
                                            }
                                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:PRESET", FeatureCSA.getAppType(), true);
                                            if (view != null) {
                                                view.init_registerToDataStore();
                                            }
                                        }
                                ).start(), null),
                                null,
                                null,
                                (Action1<IDataStore>) iDataStore -> {
                                    // Clearing the flag here re-enables the preset dialog; if this
                                    // callback never runs, later preset requests return early.
                                    dataStore.DestroyData("DIALOG:PRESET_POPUP_EXIST");
                                }

                        ),
                true);
    }

    private void showModePresetSettingAlert(Store_F dataStore) {
        // Shares the same guard flag as the system preset dialog, so only one of the two can be
        // open at a time.
        if ((boolean) dataStore.GetData("DIALOG:PRESET_POPUP_EXIST", false)) {
            return;
        }
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "DIALOG:PRESET_POPUP_EXIST", true, true);

        TechType techType = ((TechType)AppController_CSA.INSTANCE.getCurrentTech());
        MeasurementType measType = ((MeasurementType) AppController_CSA.INSTANCE.getMeasureType());

        String techName;
        // LTE_SETUP is shown as the plain "LTE" label rather than its toTitle() text; every other
        // tech uses toTitle().
        if( techType == TechType.LTE_SETUP ) {
            techName = "LTE";
        }else {
            techName = techType.toTitle();
        }

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                Lists.newArrayList("'"+techName+" " + AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_sys_mode_preset),
                        "'"+techName+" " +AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_sys_mode_preset),
                        new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok), AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)},
                        Lists.newArrayList(
                                (Action1) iDataStore -> {
                                    // The preset work runs on a new thread so the dialog callback
                                    // returns without waiting for it.
                                    new Thread(() -> {
                                                AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 0); //RUN STATE FALSE, 측정 종료
                                                AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 0); //CONTINUS STATE FALSE, 측정 중지

                                                // Reset the view-registration finish flag before the
                                                // view is detached and re-registered below.
                                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "VIEW_REGISTER_FINISH_FLAG_INIT", true, true);

                                                Store_F.IView_F view = ContentsFactory.getInstance().getContent(AppController_CSA.INSTANCE, measType);
                                                if (view != null) {
                                                    dataStore.unRegisterView(view);
                                                }

                                                // Unlike the system preset, the tech and measurement
                                                // type are not changed here; the preset is applied
                                                // to the captured techType.
                                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:MODE_PRESET", techType, true);

                                                if( view != null ) {
                                                    view.init_registerToDataStore();
                                                }
                                            }).start();
                                },
                                null),
                        null,
                        null,
                        (Action1<IDataStore>) iDataStore -> {
                            dataStore.DestroyData("DIALOG:PRESET_POPUP_EXIST");
                        }

                ),
                true);
    }

    private static void showAlarmDetectAlert(Store_F dataStore) {
        // No guard flag here, so repeated alarms can each open a dialog.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                Lists.newArrayList(
                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_sys_power_detect_alarm),
                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_sys_power_detect),

                        new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)},
                        Lists.newArrayList(
                                (Action1) iDataStore -> {
                                    // Debug path that raises attenuation before the detector
                                    // reset, clamped to the tech's maximum. With ATTEN 5 and MAX
                                    // 30 it becomes 25; with ATTEN 15 and MAX 30 it becomes 30.
                                    if(FeatureCSA.DEBUG_DETECTOR_ALARM_ON_SEND_RESET_BEFORE_ATTEN_20_INC) {
                                        TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                                        String techStr = TechType.GetTechString(techType);

                                        // Both values are truncated to int before being held as
                                        // float, so the value sent is a whole number. A missing
                                        // key reads as 0.
                                        float currentAtten = NumbersUtil.convertType(int.class, dataStore.GetData(techStr + ":ATTEN", 0)).intValue();
                                        float currentAttenMAX = NumbersUtil.convertType(int.class, dataStore.GetData(techStr + ":ATTEN:MAX", 0)).intValue();
                                        if( currentAttenMAX < currentAtten+20 ) {
                                            currentAtten = currentAttenMAX;
                                        }else {
                                            currentAtten = currentAtten+20;
                                        }
                                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":ATTEN", currentAtten, true);
                                    }
                                    // The detector reset is sent whether or not the attenuation
                                    // was raised.
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "SYS:DETECTOR:RESET", null, true);
                                }

                        )),
                true);
    }

    /**
     * Returns an action that runs startFunc, then polls checkCondition until it holds or
     * expireTimeMillis passes. startFailAction is called without a null check and must be
     * non-null; okAction and expireAction may be null.
     */
    public static final Action1<IDataStore> GetConditionCheckAction(
            Func1<IDataStore,Boolean> startFunc, final long conditionCheckStartDelayTimeMillis, Action1<IDataStore> startFailAction,
            Func1<IDataStore, Boolean> checkCondition, Action1<IDataStore> okAction, Action1<IDataStore> expireAction,
            final long expireTimeMillis) {
        return dataStore -> {
            if( ! startFunc.call(dataStore) ) {
                startFailAction.call(dataStore);
            }else {

                // Each call creates its own Timer, so polling starts
                // conditionCheckStartDelayTimeMillis after startFunc returns, off the caller's
                // thread.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Taken once when polling begins and re-emitted unchanged by repeat(), so
                        // expiry counts from the first poll, not from when the action was invoked.
                        Long START_TIME = System.currentTimeMillis();
                        Observable.just(START_TIME).observeOn(Schedulers.computation())
                                                  .subscribeOn(Schedulers.computation())
                                                  .repeat()
                                                  .delay(500, TimeUnit.MILLISECONDS)
                                                  .subscribe(new Subscriber<Long>() {
                                                      @Override
                                                      public void onCompleted() {
                                                          //대기완료
                                                          if( okAction != null ) {
                                                              okAction.call(dataStore);
                                                          }
                                                          // Unsubscribing is what stops the repeat;
                                                          // onCompleted here is called directly from onNext,
                                                          // not by the stream.
                                                          unsubscribe();
                                                      }

                                                      @Override
                                                      public void onError(Throwable e) {
                                                          // 만료시
                                                          switch(e.getMessage()) {
                                                              case "CONDITION_FAIL":
                                                                  // A failed check does nothing, so the subscription
                                                                  // stays live and the next emission checks again.
                                                                  break;
                                                              case "TIME_EXPIRE":
                                                                  if( expireAction != null ) {
                                                                      expireAction.call(dataStore);
                                                                  }
                                                                  // Expiry stops polling after expireAction has run.
                                                                  unsubscribe();
                                                                  break;
                                                          }
                                                      }

                                                      @Override
                                                      public void onNext(Long start_time) {
                                                          Long nowTime = System.currentTimeMillis();
                                                          // Expiry is tested before the condition, so once the
                                                          // time has passed the condition is no longer
                                                          // consulted. At exactly expireTimeMillis elapsed the
                                                          // condition is still checked.
                                                          if( nowTime - start_time > expireTimeMillis ) {
                                                              onError(new Exception("TIME_EXPIRE"));
                                                          }
                                                          else {
                                                              if ((boolean) checkCondition.call(dataStore)) {
                                                                  onCompleted();
                                                              } else {
                                                                  onError(new Exception("CONDITION_FAIL"));
                                                              }}
                                                      }
                                                  });
                    }
                },conditionCheckStartDelayTimeMillis);

            }
        };
    }


    /**
     * Same as GetConditionCheckAction, except that startFunc itself runs on a timer thread after
     * startFuncRunDelayTimeMillis. The condition delay is counted from when startFunc returns, so
     * the first check comes after both delays.
     */
    public static final Action1<IDataStore> GetConditionCheckActionWithStartDelay(
            final Func1<IDataStore,Boolean> startFunc, final long startFuncRunDelayTimeMillis, final long conditionCheckStartDelayTimeMillis, Action1<IDataStore> startFailAction,
            Func1<IDataStore, Boolean> checkCondition, Action1<IDataStore> okAction, Action1<IDataStore> expireAction,
            final long expireTimeMillis) {
        return dataStore -> {
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {

                    // startFunc and startFailAction run on the Timer thread, not the caller's.
                    if( ! startFunc.call(dataStore) ) {
                        startFailAction.call(dataStore);
                    }else {

                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                Long START_TIME = System.currentTimeMillis();
                                Observable.just(START_TIME).observeOn(Schedulers.computation())
                                        .subscribeOn(Schedulers.computation())
                                        .repeat()
                                        .delay(500, TimeUnit.MILLISECONDS)
                                        .subscribe(new Subscriber<Long>() {
                                            @Override
                                            public void onCompleted() {
                                                //대기완료
                                                if (okAction != null) {
                                                    okAction.call(dataStore);
                                                }
                                                unsubscribe();
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // 만료시
                                                switch (e.getMessage()) {
                                                    case "CONDITION_FAIL":
                                                        break;
                                                    case "TIME_EXPIRE":
                                                        if (expireAction != null) {
                                                            expireAction.call(dataStore);
                                                        }
                                                        unsubscribe();
                                                        break;
                                                }
                                            }

                                            @Override
                                            public void onNext(Long start_time) {
                                                Long nowTime = System.currentTimeMillis();
                                                if (nowTime - start_time > expireTimeMillis) {
                                                    onError(new Exception("TIME_EXPIRE"));
                                                } else {
                                                    if ((boolean) checkCondition.call(dataStore)) {
                                                        onCompleted();
                                                    } else {
                                                        onError(new Exception("CONDITION_FAIL"));
                                                    }
                                                }
                                            }
                                        });
                            }
                        },conditionCheckStartDelayTimeMillis);

                    }
                }
            },startFuncRunDelayTimeMillis);
        };
    }

    /**
     * Swaps the splash progress image for stage progressbarNum and sizes it for tablet or phone.
     */
    private void settingSplashImage(int progressbarNum) {
        // Views are touched only on the UI thread, so this may be called from any thread.
        mainActivity.runOnUiThread(() -> {
            ImageView splashImg = mainActivity.findViewById(R.id.splashLoading);
            Space space = mainActivity.findViewById(R.id.space);
            boolean isTablet = Device.isTabletDevice(mainActivity);
            String packName = mainActivity.getPackageName();

            // The spacer gets weight 1.5 on tablets and 1 on phones.
            if (isTablet) {
                space.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.5f));
            } else {
                space.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            String resName;

            if (isTablet) {
                // The drawable is looked up by name, e.g. stage 3 on a tablet gives
                // "@drawable/psa_tablet_state_progressbar_3".
                resName = "@drawable/psa_tablet_state_progressbar_" + progressbarNum;
                // Layout params take pixels, so the image is 800x300 px on tablets and 1000x400 px
                // on phones whatever the screen density.
                splashImg.getLayoutParams().width = 800;
                splashImg.getLayoutParams().height = 300;
            } else {
                resName = "@drawable/psa_mobile_state_progressbar_" + progressbarNum;
                splashImg.getLayoutParams().width = 1000;
                splashImg.getLayoutParams().height = 400;
            }

            // getIdentifier returns 0 when no drawable with that name exists.
            int resID = mainActivity.getResources().getIdentifier(resName, "drawable", packName);
            splashImg.setImageResource(resID);
            // The width and height were changed in place on the existing params, so a relayout has
            // to be requested for them to take effect.
            splashImg.requestLayout();
        });
    }
}
