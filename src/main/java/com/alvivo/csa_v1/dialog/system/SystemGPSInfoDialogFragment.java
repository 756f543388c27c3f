/*
 * Shows a dialog with GPS status, position and timing data, where the user picks the reference
 * clock and, for some techs, the time-gate source and on/off state. onCreateView binds the views.
 * onResume registers for data-store keys, starts a named timer that requests receiver data, and
 * wires radio and switch listeners that send SET_PARM actions through AppController_CSA. onStop
 * stops the timer and unregisters. Store updates arrive in reloadToTarget, which moves to the UI
 * thread and, by key, refreshes the radios, the gate controls or the GPS readout through
 * updateGpsData. setDataStore must supply the store before onResume, or no data is loaded.
 */
package com.alvivo.csa_v1.dialog.system;

import android.content.Context;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.kca_app.KCATestService;
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService;
import com.alvivo.csa_v1.service.eum_station_test.EumService;
import com.alvivo.csa_v1.service.private5g_station_test.Private5gService;
import com.alvivo.features.DecimalCalculator;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Action_F.ActionResult;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.TSIPParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements Store_F.IView_F so the store can inject itself through setDataStore and push changes
 * of registered keys into reloadToTarget.
 */
public class SystemGPSInfoDialogFragment extends AbsDialogFragment implements Store_F.IView_F {
  /**
   * Set only by setDataStore. While it is null, onResume, onDestroy and init_registerToDataStore
   * skip their work. The reference-clock listeners read through
   * AppController_CSA.INSTANCE.GetDataStore() instead of this field.
   */
  private Store_F dataStore;
  private TextView tvExtGpsStatus, tvGpsProvider, tvExtGpsTime, tvLatitude, tvLongitude, tvAltitude;
  private TextView tvReceiverMode, tvSelfSurveyProgress, tvDiscipliningMode, tvDiscipliningActivity,
      tvHoldoverDuration, tvMinorAlarms;

  private TextView tvRefClockInt, tvRefClockExt, tvRefClockGPS;
  private RadioButton rbClockInt, rbClockExt, rbClockGPS;
  private RadioButton rbGateInt, rbGateExt, rbGateGPS;
  private TextView tvGateExt, tvGateExtEx, tvGateGPS, tvGateGPSEx;
  private Switch swtGateState;
  private ImageView imgExtGpsStatus;
  private Button btnExit;
  private LinearLayout lyGateState;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The window feature is requested before the inflated content is attached, because Android
    // rejects window features requested after the content is set.
    getFragmentDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    getFragmentDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
    View mDialog = inflater.inflate(R.layout.dlg_system_gps_info, container);

    // Touches outside the dialog do not close it, so the user leaves through the Exit button or
    // back, and both end in onStop and onDestroy.
    getFragmentDialog().setCanceledOnTouchOutside(false);

    tvExtGpsStatus = mDialog.findViewById(R.id.tvExtGpsStatus);
    imgExtGpsStatus = mDialog.findViewById(R.id.imgExtGpsStatus);
    tvGpsProvider = mDialog.findViewById(R.id.tvProvider);
    tvExtGpsTime = mDialog.findViewById(R.id.tvExtGpsTime);
    tvLatitude = mDialog.findViewById(R.id.tvLatitude);
    tvLongitude = mDialog.findViewById(R.id.tvLongitude);
    tvAltitude = mDialog.findViewById(R.id.tvAltitude);

    tvReceiverMode = mDialog.findViewById(R.id.tvReceiverMode);
    tvSelfSurveyProgress = mDialog.findViewById(R.id.tvSelfSurveyProgress);
    tvDiscipliningMode = mDialog.findViewById(R.id.tvDiscipliningMode);
    tvDiscipliningActivity = mDialog.findViewById(R.id.tvDiscipliningActivity);
    tvHoldoverDuration = mDialog.findViewById(R.id.tvHoldoverDuration);
    tvMinorAlarms = mDialog.findViewById(R.id.tvMinorAlarms);

    tvRefClockInt = mDialog.findViewById(R.id.tvRefClockInternal);
    tvRefClockExt = mDialog.findViewById(R.id.tvRefClockExternal);
    tvRefClockGPS = mDialog.findViewById(R.id.tvRefClockGPS);

    rbClockInt = mDialog.findViewById(R.id.rb_clock_int);
    rbClockExt = mDialog.findViewById(R.id.rb_clock_ext);
    rbClockGPS = mDialog.findViewById(R.id.rb_clock_gps);
    rbGateInt = mDialog.findViewById(R.id.rb_gate_int);
    rbGateExt = mDialog.findViewById(R.id.rb_gate_ext);
    rbGateGPS = mDialog.findViewById(R.id.rb_gate_gps);
    swtGateState = mDialog.findViewById(R.id.swt_gate_state);
    tvGateExt = mDialog.findViewById(R.id.tv_gate_ext);
    tvGateExtEx = mDialog.findViewById(R.id.tv_gate_ext_ex);
    tvGateGPS = mDialog.findViewById(R.id.tv_gate_gps);
    tvGateGPSEx = mDialog.findViewById(R.id.tv_gate_gps_ex);
    lyGateState = mDialog.findViewById(R.id.ly_gate_state);

    // The gate section's heading is set for three techs; any other tech keeps the heading from the
    // layout.
    switch (AppController_CSA.INSTANCE.getCurrentTech()) {
      case SA_SETUP:
        ((TextView) mDialog.findViewById(R.id.tv_gate_state_name)).setText("Spectrum - Time Gate");
        break;
      case NR5G_SETUP:
        ((TextView) mDialog.findViewById(R.id.tv_gate_state_name)).setText("5GNR - Time Gate");
        break;
      case LTE_SETUP:
        ((TextView) mDialog.findViewById(R.id.tv_gate_state_name)).setText("LTE - Time Gate");
        break;
      default:
        break;
    }

    btnExit = mDialog.findViewById(R.id.btnExit);
    btnExit.setOnClickListener(v -> {
      // The dialog is checked before dismissing. Dismissal leads to onStop, which stops polling,
      // and onDestroy, which may reopen the conformance guide.
      if (getFragmentDialog() != null) {
        getFragmentDialog().dismiss();
      }
    });
    return mDialog;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Registration is repeated on every resume and undone in onStop, so updates are only received
    // while the dialog is in the foreground.
    init_registerToDataStore();
    if (dataStore != null) {
      TimerExternalGPSInfo(true);
      String techStr = TechType.GetTechString(AppController_CSA.INSTANCE.getCurrentTech());
      // The default 1 checks the Int radio when SYS:REF_CLOCK has never been stored.
      int refClock = NumbersUtil.convertType(int.class, dataStore.GetData("SYS:REF_CLOCK", 1));
      setRadioBtnByRefClock(refClock);

      // PCI scan hides the gate on/off row but keeps the source radios live. SA, NR5G and LTE keep
      // the radios live, and they wire the switch unless the measure type is SP_SE or SP_HD. Every
      // other tech disables the radios and shows Int (source 4) as checked.
      switch (AppController_CSA.INSTANCE.getCurrentTech()) {
        case PCI_SCAN_SETUP:
          lyGateState.setVisibility(View.GONE);
          tvGateExtEx.setVisibility(View.INVISIBLE);
          tvGateGPSEx.setVisibility(View.INVISIBLE);
          setRadioBtnByGateSource(NumbersUtil.convertType(int.class, dataStore.GetData(techStr + ":GATE:SOURCE")));
          gateRadioButtonInit(techStr);
          break;
        case SA_SETUP:
        case NR5G_SETUP:
        case LTE_SETUP:
          setRadioBtnByGateSource(NumbersUtil.convertType(int.class, dataStore.GetData(techStr + ":GATE:SOURCE")));
          gateRadioButtonInit(techStr);
          switch (AppController_CSA.INSTANCE.getMeasureType()) {
            case SP_SE:
            case SP_HD:
              lyGateState.setVisibility(View.GONE);
              tvGateExtEx.setVisibility(View.INVISIBLE);
              tvGateGPSEx.setVisibility(View.INVISIBLE);
              rbGateInt.setEnabled(false);
              rbGateExt.setEnabled(false);
              rbGateGPS.setEnabled(false);
              break;
            default:
              // The switch is synced before its listener is attached, so this first setChecked
              // does not send any action.
              swtGateState.setChecked(1 == NumbersUtil.convertType(int.class, dataStore.GetData(techStr + ":GATE:STATE")));
              swtGateState.setOnCheckedChangeListener((v, isChecked) -> {
                // The stored state is compared with the new switch state, and nothing happens if
                // they match. This stops an echo when reloadToTarget calls setChecked after a
                // store update.
                int gateState = NumbersUtil.convertType(int.class, dataStore.GetData(techStr + ":GATE:STATE"));
                if (gateState == (isChecked ? 1 : 0)) {
                  return;
                }
                // The menu is moved to TIME_GATE_MENU only when no busy mode blocks it and it is
                // not already there. The parameter is set either way.
                if (isMenuSetupEnabled()) {
                  if (AppController_CSA.INSTANCE.getCurrentMenuType() != MenuType.TIME_GATE_MENU) {
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.TIME_GATE_MENU, true);
                  }
                }
                if (isChecked) {
                  // GATE:STATE and GATE:VIEW:STATE are always written with the same value, and
                  // then the menu is reloaded so it shows the change.
                  AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, techStr + ":GATE:STATE", 1, true);
                  AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, techStr + ":GATE:VIEW:STATE", 1, true);
                  AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
                } else {
                  AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, techStr + ":GATE:STATE", 0, true);
                  AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, techStr + ":GATE:VIEW:STATE", 0, true);
                  AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
                }
              });
              break;
          }
          break;
        default:
          lyGateState.setVisibility(View.GONE);
          tvGateExtEx.setVisibility(View.INVISIBLE);
          tvGateGPSEx.setVisibility(View.INVISIBLE);
          rbGateInt.setEnabled(false);
          rbGateExt.setEnabled(false);
          rbGateGPS.setEnabled(false);
          setRadioBtnByGateSource(4);
          break;
      }

      // Each clock radio sends its value only when it differs from the stored one: GPS sends 0,
      // Int sends 1 and Ext sends 2. While Private5gService is testing, the menu switch and
      // MENU:RELOAD are skipped, but SYS:REF_CLOCK is still set.
      rbClockInt.setOnClickListener(v -> {
        int currentRefClock = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:REF_CLOCK", 1));
        if (currentRefClock != 1) {
          if (isMenuSetupEnabled()) {
            if (AppController_CSA.INSTANCE.getCurrentMenuType() != MenuType.SYSTEM_REF_CLOCK && !Private5gService.INSTANCE.isTesting()) {
              AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.SYSTEM_REF_CLOCK, true);
            }
          }
          // The radio is already checked at this point. When the store reports the new value,
          // reloadToTarget re-syncs the radios through setRadioBtnByRefClock.
          AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:REF_CLOCK", 1, true);
          if (!Private5gService.INSTANCE.isTesting()) {
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
          }
        }
      });
      // Same flow as the Int radio, for the value 2.
      rbClockExt.setOnClickListener(v -> {
        int currentRefClock = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:REF_CLOCK", 1));
        if (currentRefClock != 2) {
          if (isMenuSetupEnabled()) {
            if (AppController_CSA.INSTANCE.getCurrentMenuType() != MenuType.SYSTEM_REF_CLOCK && !Private5gService.INSTANCE.isTesting()) {
              AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.SYSTEM_REF_CLOCK, true);
            }
          }
          AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:REF_CLOCK", 2, true);
          if (!Private5gService.INSTANCE.isTesting()) {
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
          }
        }
      });
      // Same flow as the Int radio, for the value 0. After the update arrives, the GPS readout
      // becomes active unless SUPPORT_GPS_MODULE_ALWAYS_ON is already set.
      rbClockGPS.setOnClickListener(v -> {
        int currentRefClock = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:REF_CLOCK", 1));
        if (currentRefClock != 0) {
          if (isMenuSetupEnabled()) {
            if (AppController_CSA.INSTANCE.getCurrentMenuType() != MenuType.SYSTEM_REF_CLOCK && !Private5gService.INSTANCE.isTesting()) {
              AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.SYSTEM_REF_CLOCK, true);
            }
          }
          AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:REF_CLOCK", 0, true);
          if (!Private5gService.INSTANCE.isTesting()) {
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
          }
        }
      });
    }
  }

  @Override
  public void onDestroy(){
    super.onDestroy();
    if (dataStore == null) {
      return;
    }
    // A one-shot flag stored under the dialog's close-action key. It is cleared through ActInit
    // before the guide is reopened, so the guide is not triggered again on a later close.
    Boolean closeFlag = (Boolean) dataStore.GetData("DIALOG:SYS:SYSTEM:GPS:INFO:CLOSE_ACTION", false);
    if (closeFlag) {
      AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "DIALOG:SYS:SYSTEM:GPS:INFO:CLOSE_ACTION", false, true);
      // The guide gets a one-based step during KCA processing. For example, scenario index 2 runs
      // checkStandardProfile(2) and opens the guide with 3. When only ConformanceTestService is
      // active, no step is passed.
      if (KCATestService.INSTANCE.isProcessing()) {
        int testIdx = ConformanceTestService.INSTANCE.getCurrentScenarioIdx();
        KCATestService.INSTANCE.checkStandardProfile(testIdx);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:CONFORMANCE_TEST_GUIDE", (testIdx + 1), true);
      } else if (ConformanceTestService.INSTANCE.isActive()) {
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:CONFORMANCE_TEST_GUIDE", null, true);
      }
    }
  }

  /**
   * The gate radios send 4 for Int, 2 for Ext and 0 for GPS. They read with a default of 1, which
   * matches no radio, so when the key is missing every click sends its value.
   */
  private void gateRadioButtonInit(String techStr) {
    rbGateInt.setOnClickListener(v -> {
      int gateSource = NumbersUtil.convertType(int.class, dataStore.GetData(techStr + ":GATE:SOURCE", 1));
      if (gateSource != 4) {
        if (isMenuSetupEnabled()) {
          if (AppController_CSA.INSTANCE.getCurrentMenuType() != MenuType.TIME_GATE_SOURCE) {
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.TIME_GATE_SOURCE, true);
          }
        }
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, techStr + ":GATE:SOURCE", 4, true);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
      }
    });
    rbGateExt.setOnClickListener(v -> {
      int gateSource = NumbersUtil.convertType(int.class, dataStore.GetData(techStr + ":GATE:SOURCE", 1));
      if (gateSource != 2) {
        if (isMenuSetupEnabled()) {
          if (AppController_CSA.INSTANCE.getCurrentMenuType() != MenuType.TIME_GATE_SOURCE) {
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.TIME_GATE_SOURCE, true);
          }
        }
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, techStr + ":GATE:SOURCE", 2, true);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
      }
    });
    rbGateGPS.setOnClickListener(v -> {
      int gateSource = NumbersUtil.convertType(int.class, dataStore.GetData(techStr + ":GATE:SOURCE", 1));
      if (gateSource != 0) {
        if (isMenuSetupEnabled()) {
          if (AppController_CSA.INSTANCE.getCurrentMenuType() != MenuType.TIME_GATE_SOURCE) {
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.TIME_GATE_SOURCE, true);
          }
        }
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, techStr + ":GATE:SOURCE", 0, true);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
      }
    });
  }

  /**
   * Returns false while any busy mode is on. These are a running PCI scan, a non-zero CSV replay
   * status, viewer mode, active Conformance, EUM or Private5g services, or AUTO_SA state 1.
   * Callers then skip the menu switch but still send the parameter.
   */
  private boolean isMenuSetupEnabled() {
    boolean isPciScanning = 1 == NumbersUtil.convertType(int.class, dataStore.GetData("PCI_SCAN:IS_SCANNING", 0));
    boolean isCSVReplayMode = 0 != NumbersUtil.convertType(int.class, dataStore.GetData("PCI_SCAN:CSV_LOG_REPLAY:STATUS"));
    boolean isViewerMode = AppController_CSA.INSTANCE.IsAutoDataViewerMode();
    boolean isAutoSAProcessing = 1 == NumbersUtil.convertType(int.class, dataStore.GetData("AUTO_SA:STATE", 0));
    if (isPciScanning || isCSVReplayMode || isViewerMode || ConformanceTestService.INSTANCE.isActive()
        || EumService.INSTANCE.isActive() || Private5gService.INSTANCE.isActive() || isAutoSAProcessing) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * Only 0, 1 and 2 select a radio. Any other value leaves the current check unchanged.
   */
  private void setRadioBtnByRefClock(int refClock) {
    switch (refClock) {
      case 0:
        rbClockGPS.setChecked(true);
        break;
      case 1:
        rbClockInt.setChecked(true);
        break;
      case 2:
        rbClockExt.setChecked(true);
        break;
      default:
        break;
    }
  }

  /**
   * Only 0, 2 and 4 select a radio. Any other value leaves the current check unchanged.
   */
  private void setRadioBtnByGateSource(int gateSource) {
    switch (gateSource) {
      case 0:
        rbGateGPS.setChecked(true);
        break;
      case 2:
        rbGateExt.setChecked(true);
        break;
      case 4:
        rbGateInt.setChecked(true);
        break;
      default:
        break;
    }
  }

  @Override
  public void setDataStore(Store_F store_f) {
    this.dataStore = store_f;
  }

  @Override
  public void reload() {

  }

  @Override
  public void onStop() {
    super.onStop();

    // The timer is stopped before unregistering, so the poll action stops while the dialog is
    // hidden.
    TimerExternalGPSInfo(false);

    if (dataStore != null) {
      dataStore.unRegisterView(this);
    }
  }

  @Override
  public void init_registerToDataStore() {
    if (dataStore == null) {
      return;
    }
    // These keys must match the ones compared in reloadToTarget. A key that is not registered here
    // never reaches that method.
    dataStore.registerView(this, "SYS:REF_CLOCK");
    dataStore.registerView(this, "SYS:EXT_GPS:STATUS");
    dataStore.registerView(this, "SYS:SYSTEM_EXTERNAL_GPS_SET");
    TechType techType = AppController_CSA.INSTANCE.getCurrentTech();
    String techStr = TechType.GetTechString(techType);
    // SA, NR5G and LTE watch both gate state and gate source, PCI scan watches only the source,
    // and other techs watch neither. This matches which techs keep live gate radios in onResume.
    switch (techType) {
      case SA_SETUP:
      case NR5G_SETUP:
      case LTE_SETUP:
        dataStore.registerView(this, techStr + ":GATE:STATE");
        // fall through: these techs also watch the gate source
      case PCI_SCAN_SETUP:
        dataStore.registerView(this, techStr + ":GATE:SOURCE");
        break;
      default:
        break;
    }
    dataStore.registerView(this, "TECH_TYPE");
    dataStore.registerView(this, "GPS:DATA");
  }

  /**
   * With true, shows external receiver data from the TSIPParser stored under
   * SYS:SYSTEM_EXTERNAL_GPS_SET. With false, shows phone location from GPS:DATA. Receiver data is
   * shown only when SUPPORT_GPS_MODULE_ALWAYS_ON is set or the reference clock is 0; otherwise the
   * time and position fields are dashed.
   */
  private void updateGpsData(boolean isIxaGPSInfo) {
    if (isIxaGPSInfo) {
      tvGpsProvider.setText("TSIP");
      int refClock = NumbersUtil.convertType(int.class, dataStore.GetData("SYS:REF_CLOCK"));
      if (FeatureCSA.SUPPORT_GPS_MODULE_ALWAYS_ON || refClock == 0) {
        // Status codes 0 to 5 each set a label, a color and an icon. Codes 2 and 3 both read
        // Locked but use different icons. Any other code leaves the previous display in place.
        switch (NumbersUtil.convertType(int.class, dataStore.GetData("SYS:EXT_GPS:STATUS"))) {
          case 0:
            tvExtGpsStatus.setText("Off");
            tvExtGpsStatus.setTextColor(Color.WHITE);
            imgExtGpsStatus.setBackgroundResource(R.drawable.title_gps_off_selector);
            break;
          case 1:
            tvExtGpsStatus.setText("Unlocked");
            tvExtGpsStatus.setTextColor(Color.RED);
            imgExtGpsStatus.setBackgroundResource(R.drawable.title_gps_unlock_selector);
            break;
          case 2:
            tvExtGpsStatus.setText("Locked");
            tvExtGpsStatus.setTextColor(Color.GREEN);
            imgExtGpsStatus.setBackgroundResource(R.drawable.title_gps_lock_selector);
            break;
          case 3:
            tvExtGpsStatus.setText("Locked");
            tvExtGpsStatus.setTextColor(Color.GREEN);
            imgExtGpsStatus.setBackgroundResource(R.drawable.title_gps_lock_hold_over_selector);
            break;
          case 4:
            tvExtGpsStatus.setText("Holdover");
            tvExtGpsStatus.setTextColor(Color.YELLOW);
            imgExtGpsStatus.setBackgroundResource(R.drawable.title_gps_unlock_hold_over_selector);
            break;
          case 5:
            tvExtGpsStatus.setText("Fixed");
            tvExtGpsStatus.setTextColor(Color.YELLOW);
            imgExtGpsStatus.setBackgroundResource(R.drawable.ic_title_gps_fix);
            break;
          default:
            break;
        }

        if (FeatureCSA.SUPPORT_GPS_MODULE_ALWAYS_ON || refClock == 0) {
          // While disconnected, none of the receiver fields change, so they keep their last
          // values.
          if (AppController_CSA.INSTANCE.IsConnected()) {
            TSIPParser parser = (TSIPParser) dataStore.GetData("SYS:SYSTEM_EXTERNAL_GPS_SET");
            // A missing or invalid parser dashes only the time and position fields. The
            // receiver-mode, survey, disciplining, holdover and alarm fields keep their old text.
            if (parser != null && !parser.isInvalidData()) {
              if (parser.getPrimaryTimingPacket().isHasData()) {
                if (parser.getPrimaryTimingPacket().isGPSTimeSet()) {
                  // Adds 9 to the packet hour and wraps past 24. For example, 17 becomes 26 and
                  // then 2, while 5 becomes 14.
                  int hours = parser.getPrimaryTimingPacket().getmHours() + 9;
                  if (hours >= 24) {
                    hours -= 24;
                  }
                  // Minutes and seconds are zero-padded but hours are not, so 2, 5 and 9 display
                  // as 2:05:09.
                  tvExtGpsTime.setText(String.format("%d:%02d:%02d",
                      hours,
                      parser.getPrimaryTimingPacket().getmMinutes(),
                      parser.getPrimaryTimingPacket().getmSeconds()));
                } else {
                  tvExtGpsTime.setText("-");
                }
              } else {
                tvExtGpsTime.setText("-");
              }

              if (parser.getSupplementalTimingPacket().isHasData()) {
                // Latitude and longitude go through parser.radianToDegree and are formatted to 6
                // places. Altitude is formatted to 0 places and then shown with an m suffix.
                String strLat = DecimalCalculator.INSTANSE.doubleFloorCalcToString(parser.radianToDegree(parser.getSupplementalTimingPacket().getmLatitude()), 6);
                String strLon = DecimalCalculator.INSTANSE.doubleFloorCalcToString(parser.radianToDegree(parser.getSupplementalTimingPacket().getmLongitude()), 6);
                String strAlt = DecimalCalculator.INSTANSE.doubleFloorCalcToString(parser.getSupplementalTimingPacket().getmAltitude(), 0);

                tvLatitude.setText(String.format("%sº", strLat));
                tvLongitude.setText(String.format("%sº", strLon));
                tvAltitude.setText(String.format("%sm", strAlt));

                parser.getSupplementalTimingPacket().getmSelfSurveyProgress();

                tvReceiverMode.setText(parser.getSupplementalTimingPacket().getDescriptionByReceiverMode());
                // The doubled percent sign prints a literal %, so 75 displays as 75 %.
                tvSelfSurveyProgress.setText(String.format("%d %%", parser.getSupplementalTimingPacket().getmSelfSurveyProgress()));
                tvDiscipliningMode.setText(parser.getSupplementalTimingPacket().getDescriptionByDiscipliningMode());
                tvDiscipliningActivity.setText(parser.getSupplementalTimingPacket().getDescriptionByDiscipliningActivity());
                // For example, a holdover of 30 displays as 30 Second.
                tvHoldoverDuration.setText(String.format("%d Second", parser.getSupplementalTimingPacket().getmHoldoverDuration()));
                tvMinorAlarms.setText(parser.getSupplementalTimingPacket().getDescriptionByMinorAlarms());
              } else {
                tvLatitude.setText("-");
                tvLongitude.setText("-");
                tvAltitude.setText("-");
                tvReceiverMode.setText("-");
                tvSelfSurveyProgress.setText("-");
                tvDiscipliningMode.setText("-");
                tvDiscipliningActivity.setText("-");
                tvHoldoverDuration.setText("-");
                tvMinorAlarms.setText("-");
              }
            } else {
              tvExtGpsTime.setText("-");
              tvLatitude.setText("-");
              tvLongitude.setText("-");
              tvAltitude.setText("-");
            }
          }
        }
      } else {
        tvExtGpsTime.setText("-");
        tvLatitude.setText("-");
        tvLongitude.setText("-");
        tvAltitude.setText("-");
      }
    } else {
      // On the phone path, Locked only means the platform GPS provider is enabled; no position fix
      // is checked.
      LocationManager mlocManager = (LocationManager) getFragmentActivity().getSystemService(Context.LOCATION_SERVICE);
      if (mlocManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
        tvExtGpsStatus.setText("Locked");
        tvExtGpsStatus.setTextColor(Color.GREEN);
        imgExtGpsStatus.setBackgroundResource(R.drawable.title_gps_lock_selector);
      } else {
        tvExtGpsStatus.setText("Off");
        tvExtGpsStatus.setTextColor(Color.WHITE);
        imgExtGpsStatus.setBackgroundResource(R.drawable.title_gps_off_selector);
      }

      tvGpsProvider.setText("FUSED");

      // Items 0 to 3 of the stored list are read in order as latitude, longitude, altitude and
      // accuracy. Only the first three are shown.
      List<Double> gpsData = (List<Double>) dataStore.GetData("GPS:DATA");
      double lat = NumbersUtil.convertType(double.class, gpsData.get(0));
      double lng = NumbersUtil.convertType(double.class, gpsData.get(1));
      double alt = NumbersUtil.convertType(double.class, gpsData.get(2));
      double acc = NumbersUtil.convertType(double.class, gpsData.get(3));
      String strLat = DecimalCalculator.INSTANSE.doubleFloorCalcToString(lat, 6);
      String strLng = DecimalCalculator.INSTANSE.doubleFloorCalcToString(lng, 6);
      String strAlt = DecimalCalculator.INSTANSE.doubleFloorCalcToString(alt, 0);
      String strAcu = DecimalCalculator.INSTANSE.doubleFloorCalcToString(acc, 0);

      // The time shown is the device clock at the moment of refresh, formatted as 24-hour
      // HH:mm:ss.
      tvExtGpsTime.setText(new SimpleDateFormat("HH:mm:ss").format(new Date(System.currentTimeMillis())));
      tvLatitude.setText(strLat);
      tvLongitude.setText(strLng);
      tvAltitude.setText(strAlt);
    }
  }

  @Override
  public void reloadToTarget(Action_F action, Object newData) {
    // Updates are dropped when the fragment has no activity. Otherwise the key and data are
    // captured and the view work is posted to the UI thread.
    if (getActivity() == null) {
      return;
    }

    final Object dispData = newData;
    final String key = action.getType();
    getActivity().runOnUiThread(() -> {
      // The tech string is rebuilt when the posted work runs, so the gate keys match the tech
      // current at that moment.
      String techStr = TechType.GetTechString(AppController_CSA.INSTANCE.getCurrentTech());
      if (key.equals("SYS:REF_CLOCK")) {
        int refClock = NumbersUtil.convertType(int.class, dispData);
        setRadioBtnByRefClock(refClock);
        // XCAN uses the phone-location path through GPS:DATA, so external receiver refreshes are
        // skipped for it.
        if (AppController_CSA.INSTANCE.getCurrentTech() != TechType.XCAN_SETUP) {
          updateGpsData(true);
        }
        // When the module is not always on and the clock is not GPS, updateGpsData dashes only
        // time and position, so the receiver detail fields are dashed here.
        if (!FeatureCSA.SUPPORT_GPS_MODULE_ALWAYS_ON) {
          if (refClock != 0) {
            tvReceiverMode.setText("-");
            tvSelfSurveyProgress.setText("-");
            tvDiscipliningMode.setText("-");
            tvDiscipliningActivity.setText("-");
            tvHoldoverDuration.setText("-");
            tvMinorAlarms.setText("-");
          }
        }
      } else if (key.equals(techStr + ":GATE:SOURCE")) {
        int gateSource = NumbersUtil.convertType(int.class, dispData);
        setRadioBtnByGateSource(gateSource);
      } else if (key.equals(techStr + ":GATE:STATE")) {
        // PCI scan has no gate switch, so gate-state updates are ignored for it.
        if (AppController_CSA.INSTANCE.getCurrentTech() != TechType.PCI_SCAN_SETUP) {
          int gateState = NumbersUtil.convertType(int.class, dispData);
          if (1 == gateState) {
            // The switch is only touched while its row is visible. Its listener then returns early
            // because the store already holds this value.
            if (View.VISIBLE == lyGateState.getVisibility()) {
              swtGateState.setChecked(true);
            }
            tvGateExt.setTextColor(Color.WHITE);
            tvGateGPS.setTextColor(Color.WHITE);
            tvGateExtEx.setVisibility(View.INVISIBLE);
            tvGateGPSEx.setVisibility(View.INVISIBLE);

            rbGateInt.setEnabled(true);
            rbGateExt.setEnabled(true);
            rbGateGPS.setEnabled(true);
          } else {
            if (View.VISIBLE == lyGateState.getVisibility()) {
              swtGateState.setChecked(false);
            }
            // With the gate off, the Ext and GPS labels turn gray, their extra labels appear and
            // all three source radios are disabled until the state returns to 1.
            tvGateExt.setTextColor(Color.GRAY);
            tvGateGPS.setTextColor(Color.GRAY);
            tvGateExtEx.setVisibility(View.VISIBLE);
            tvGateGPSEx.setVisibility(View.VISIBLE);

            rbGateInt.setEnabled(false);
            rbGateExt.setEnabled(false);
            rbGateGPS.setEnabled(false);
          }
        }
      } else if (key.equals("SYS:EXT_GPS:STATUS")) {
        if (AppController_CSA.INSTANCE.getCurrentTech() != TechType.XCAN_SETUP) {
          updateGpsData(true);
        }
      } else if (key.equals("SYS:SYSTEM_EXTERNAL_GPS_SET")) {
        if (AppController_CSA.INSTANCE.getCurrentTech() != TechType.XCAN_SETUP) {
          updateGpsData(true);
        }
      } else if (key.equals("TECH_TYPE")) {
        TechType techType = (TechType) dispData;
        // Under XCAN the reference-clock radios are grayed and disabled. Any other tech makes them
        // white and enabled again.
        if (techType == TechType.XCAN_SETUP) {
          tvRefClockInt.setTextColor(Color.GRAY);
          tvRefClockExt.setTextColor(Color.GRAY);
          tvRefClockGPS.setTextColor(Color.GRAY);

          rbClockInt.setEnabled(false);
          rbClockExt.setEnabled(false);
          rbClockGPS.setEnabled(false);
        } else {
          tvRefClockInt.setTextColor(Color.WHITE);
          tvRefClockExt.setTextColor(Color.WHITE);
          tvRefClockGPS.setTextColor(Color.WHITE);

          rbClockInt.setEnabled(true);
          rbClockExt.setEnabled(true);
          rbClockGPS.setEnabled(true);
        }
      } else if (key.equals("GPS:DATA")) {
        // Phone location is shown only under XCAN, which matches the checks that skip the external
        // path for that tech.
        if (AppController_CSA.INSTANCE.getCurrentTech() == TechType.XCAN_SETUP) {
          updateGpsData(false);
        }
      }
    });
    // The result is set as soon as the UI work is posted, without waiting for it to run.
    action.setResult(ActionResult.SUCCESS);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {

    }
  }

  /**
   * Starting registers a timer named GET:EXTERNAL_GPS with 2000L, an action that sends
   * SYS:GET:TSIP, Schedulers.newThread() and a guard. Stopping refers to the same name, so the two
   * names must stay equal.
   */
  private void TimerExternalGPSInfo(boolean isStart) {
    if (isStart) {
      AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "TIMER:START", Lists.newArrayList(
          "GET:EXTERNAL_GPS", 2000L, (Action1<Object>) o -> AppController_CSA.INSTANCE.SendMessage("SYS:GET:TSIP", true, true),
          Schedulers.newThread(),
          (Func1<Object, Boolean>) o -> {
            // The guard reads the clock with a default of 1. When the key is missing, polling is
            // held back unless SUPPORT_GPS_MODULE_ALWAYS_ON is set, and it also needs a live
            // connection.
            int refClock = NumbersUtil.convertType(int.class, dataStore.GetData("SYS:REF_CLOCK", 1));
            return AppController_CSA.INSTANCE.IsConnected() && (FeatureCSA.SUPPORT_GPS_MODULE_ALWAYS_ON || refClock == 0);
          }
      ), true);
    } else {
      AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "TIMER:STOP", "GET:EXTERNAL_GPS", true);
    }
  }

}
