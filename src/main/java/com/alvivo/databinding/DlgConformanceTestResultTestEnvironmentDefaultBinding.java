/*
 * Holds typed references to the views of the dlg_conformance_test_result_test_environment_default
 * layout, a larger form than the Accuver variant: one Button, eleven CommonDialogSpinner pickers,
 * twenty-six EditText inputs, six LinearLayout containers and twenty-four TextViews. The inflate
 * and bind overloads without a component supply DataBindingUtil's default one and defer to the
 * overloads that pass the layout id to ViewDataBinding, which creates the concrete subclass. That
 * subclass passes every view through the protected constructor into the public final fields.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;
import com.alvivo.lib.util.spinner.CommonDialogSpinner;

/**
 * Extends ViewDataBinding directly, not the Accuver binding, so code serving both dialogs must
 * read matching fields such as tvDate or etStationName from each class separately, even where
 * names and types agree.
 */
public abstract class DlgConformanceTestResultTestEnvironmentDefaultBinding extends ViewDataBinding {
  /**
   * The only Button among the 68 view fields.
   */
  @NonNull
  public final Button btnLocationManual;

  /**
   * Eleven CommonDialogSpinner fields follow. Several share a suffix with an EditText or
   * LinearLayout field, such as dSpnVendor, etVendor and lyVendor, but this class ties none of
   * them together.
   */
  @NonNull
  public final CommonDialogSpinner dSpnAntMountTableForm;

  @NonNull
  public final CommonDialogSpinner dSpnAntMountTablePlace;

  @NonNull
  public final CommonDialogSpinner dSpnAntennaType;

  @NonNull
  public final CommonDialogSpinner dSpnLocationInfo;

  @NonNull
  public final CommonDialogSpinner dSpnMobileCarrier;

  @NonNull
  public final CommonDialogSpinner dSpnPowerMain;

  @NonNull
  public final CommonDialogSpinner dSpnPowerSub;

  @NonNull
  public final CommonDialogSpinner dSpnProtectiveDevice;

  @NonNull
  public final CommonDialogSpinner dSpnSafetyFacilities;

  @NonNull
  public final CommonDialogSpinner dSpnStationType;

  @NonNull
  public final CommonDialogSpinner dSpnVendor;

  /**
   * Twenty-six EditText fields run from here to etVendor; like every field they are assigned once
   * and never replaced, so a reference taken from here stays the same view for the binding's
   * lifetime.
   */
  @NonNull
  public final EditText etAntFlag;

  @NonNull
  public final EditText etAntMountTableForm;

  @NonNull
  public final EditText etAntMountTablePlace;

  @NonNull
  public final EditText etAntType2;

  @NonNull
  public final EditText etAntennaAngle;

  @NonNull
  public final EditText etAntennaGain;

  @NonNull
  public final EditText etAntennaType;

  @NonNull
  public final EditText etBuilder;

  @NonNull
  public final EditText etCallName;

  @NonNull
  public final EditText etConformityEvaluationNum;

  @NonNull
  public final EditText etDeviceNum;

  @NonNull
  public final EditText etMobileCarrier;

  @NonNull
  public final EditText etMobileID;

  @NonNull
  public final EditText etPermissionNum;

  @NonNull
  public final EditText etRadioFormat;

  @NonNull
  public final EditText etRadioFormatPerformance;

  @NonNull
  public final EditText etStationName;

  @NonNull
  public final EditText etStationSerialNum;

  @NonNull
  public final EditText etStationType;

  @NonNull
  public final EditText etSupplyLineTypeLength;

  @NonNull
  public final EditText etTester;

  @NonNull
  public final EditText etTesterBelong;

  @NonNull
  public final EditText etTesterPhoneNumber;

  @NonNull
  public final EditText etTotalLengthDimen;

  @NonNull
  public final EditText etTxFreq;

  @NonNull
  public final EditText etVendor;

  @NonNull
  public final LinearLayout lyAntMountTableForm;

  @NonNull
  public final LinearLayout lyAntMountTablePlace;

  @NonNull
  public final LinearLayout lyAntennaType;

  @NonNull
  public final LinearLayout lyBaseStationType;

  /**
   * Declared as TextView despite the ly prefix the LinearLayout fields use; a TextView is not a
   * LinearLayout, so code treating it as a container cannot cast it to one.
   */
  @NonNull
  public final TextView lyLocationInfoManual;

  @NonNull
  public final LinearLayout lyMobileCarrier;

  @NonNull
  public final LinearLayout lyVendor;

  /**
   * Twenty-three tv-prefixed TextView fields start here; pairs such as tvPCIMeas and tvPCINMS, or
   * tvSectorIDMeas and tvSectorIDNMS, are separate views that this class neither fills nor
   * compares.
   */
  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAltitude;

  @NonNull
  public final TextView tvCenterFreq;

  @NonNull
  public final TextView tvChannelBW;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvGroupIDMeas;

  @NonNull
  public final TextView tvGroupIDNMS;

  @NonNull
  public final TextView tvInstrumentModel;

  @NonNull
  public final TextView tvInstrumentSN;

  @NonNull
  public final TextView tvLatitude;

  @NonNull
  public final TextView tvLongitude;

  @NonNull
  public final TextView tvNationalType;

  @NonNull
  public final TextView tvOffset;

  @NonNull
  public final TextView tvOutputPower;

  @NonNull
  public final TextView tvOutputPowerTitle;

  @NonNull
  public final TextView tvPCIMeas;

  @NonNull
  public final TextView tvPCINMS;

  @NonNull
  public final TextView tvSCS;

  @NonNull
  public final TextView tvSSBFreq;

  @NonNull
  public final TextView tvSectorIDMeas;

  @NonNull
  public final TextView tvSectorIDNMS;

  @NonNull
  public final TextView tvTech;

  @NonNull
  public final TextView tvTestCenterFreq;

  /**
   * Takes the binding component, the root view and the local field count, then all 68 views in the
   * case-sensitive order of the field names, regardless of type. That is why the TextView
   * lyLocationInfoManual sits between two LinearLayouts and tvSSBFreq precedes tvSectorIDMeas ('S'
   * sorts before 'e'). The subclass supplies them by position, so inserting or reordering a
   * parameter shifts every later view, and neighbours of equal type would land in the wrong field
   * without any cast error.
   */
  protected DlgConformanceTestResultTestEnvironmentDefaultBinding(Object _bindingComponent,
      View _root, int _localFieldCount, Button btnLocationManual,
      CommonDialogSpinner dSpnAntMountTableForm, CommonDialogSpinner dSpnAntMountTablePlace,
      CommonDialogSpinner dSpnAntennaType, CommonDialogSpinner dSpnLocationInfo,
      CommonDialogSpinner dSpnMobileCarrier, CommonDialogSpinner dSpnPowerMain,
      CommonDialogSpinner dSpnPowerSub, CommonDialogSpinner dSpnProtectiveDevice,
      CommonDialogSpinner dSpnSafetyFacilities, CommonDialogSpinner dSpnStationType,
      CommonDialogSpinner dSpnVendor, EditText etAntFlag, EditText etAntMountTableForm,
      EditText etAntMountTablePlace, EditText etAntType2, EditText etAntennaAngle,
      EditText etAntennaGain, EditText etAntennaType, EditText etBuilder, EditText etCallName,
      EditText etConformityEvaluationNum, EditText etDeviceNum, EditText etMobileCarrier,
      EditText etMobileID, EditText etPermissionNum, EditText etRadioFormat,
      EditText etRadioFormatPerformance, EditText etStationName, EditText etStationSerialNum,
      EditText etStationType, EditText etSupplyLineTypeLength, EditText etTester,
      EditText etTesterBelong, EditText etTesterPhoneNumber, EditText etTotalLengthDimen,
      EditText etTxFreq, EditText etVendor, LinearLayout lyAntMountTableForm,
      LinearLayout lyAntMountTablePlace, LinearLayout lyAntennaType,
      LinearLayout lyBaseStationType, TextView lyLocationInfoManual,
      LinearLayout lyMobileCarrier, LinearLayout lyVendor, TextView tvAddress,
      TextView tvAltitude, TextView tvCenterFreq, TextView tvChannelBW, TextView tvDate,
      TextView tvGroupIDMeas, TextView tvGroupIDNMS, TextView tvInstrumentModel,
      TextView tvInstrumentSN, TextView tvLatitude, TextView tvLongitude,
      TextView tvNationalType, TextView tvOffset, TextView tvOutputPower,
      TextView tvOutputPowerTitle, TextView tvPCIMeas, TextView tvPCINMS, TextView tvSCS,
      TextView tvSSBFreq, TextView tvSectorIDMeas, TextView tvSectorIDNMS, TextView tvTech,
      TextView tvTestCenterFreq) {
    // The superclass call must come first; the field assignments then follow in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLocationManual = btnLocationManual;
    this.dSpnAntMountTableForm = dSpnAntMountTableForm;
    this.dSpnAntMountTablePlace = dSpnAntMountTablePlace;
    this.dSpnAntennaType = dSpnAntennaType;
    this.dSpnLocationInfo = dSpnLocationInfo;
    this.dSpnMobileCarrier = dSpnMobileCarrier;
    this.dSpnPowerMain = dSpnPowerMain;
    this.dSpnPowerSub = dSpnPowerSub;
    this.dSpnProtectiveDevice = dSpnProtectiveDevice;
    this.dSpnSafetyFacilities = dSpnSafetyFacilities;
    this.dSpnStationType = dSpnStationType;
    this.dSpnVendor = dSpnVendor;
    this.etAntFlag = etAntFlag;
    this.etAntMountTableForm = etAntMountTableForm;
    this.etAntMountTablePlace = etAntMountTablePlace;
    this.etAntType2 = etAntType2;
    this.etAntennaAngle = etAntennaAngle;
    this.etAntennaGain = etAntennaGain;
    this.etAntennaType = etAntennaType;
    this.etBuilder = etBuilder;
    this.etCallName = etCallName;
    this.etConformityEvaluationNum = etConformityEvaluationNum;
    this.etDeviceNum = etDeviceNum;
    this.etMobileCarrier = etMobileCarrier;
    this.etMobileID = etMobileID;
    this.etPermissionNum = etPermissionNum;
    this.etRadioFormat = etRadioFormat;
    this.etRadioFormatPerformance = etRadioFormatPerformance;
    this.etStationName = etStationName;
    this.etStationSerialNum = etStationSerialNum;
    this.etStationType = etStationType;
    this.etSupplyLineTypeLength = etSupplyLineTypeLength;
    this.etTester = etTester;
    this.etTesterBelong = etTesterBelong;
    this.etTesterPhoneNumber = etTesterPhoneNumber;
    this.etTotalLengthDimen = etTotalLengthDimen;
    this.etTxFreq = etTxFreq;
    this.etVendor = etVendor;
    this.lyAntMountTableForm = lyAntMountTableForm;
    this.lyAntMountTablePlace = lyAntMountTablePlace;
    this.lyAntennaType = lyAntennaType;
    this.lyBaseStationType = lyBaseStationType;
    this.lyLocationInfoManual = lyLocationInfoManual;
    this.lyMobileCarrier = lyMobileCarrier;
    this.lyVendor = lyVendor;
    this.tvAddress = tvAddress;
    this.tvAltitude = tvAltitude;
    this.tvCenterFreq = tvCenterFreq;
    this.tvChannelBW = tvChannelBW;
    this.tvDate = tvDate;
    this.tvGroupIDMeas = tvGroupIDMeas;
    this.tvGroupIDNMS = tvGroupIDNMS;
    this.tvInstrumentModel = tvInstrumentModel;
    this.tvInstrumentSN = tvInstrumentSN;
    this.tvLatitude = tvLatitude;
    this.tvLongitude = tvLongitude;
    this.tvNationalType = tvNationalType;
    this.tvOffset = tvOffset;
    this.tvOutputPower = tvOutputPower;
    this.tvOutputPowerTitle = tvOutputPowerTitle;
    this.tvPCIMeas = tvPCIMeas;
    this.tvPCINMS = tvPCINMS;
    this.tvSCS = tvSCS;
    this.tvSSBFreq = tvSSBFreq;
    this.tvSectorIDMeas = tvSectorIDMeas;
    this.tvSectorIDNMS = tvSectorIDNMS;
    this.tvTech = tvTech;
    this.tvTestCenterFreq = tvTestCenterFreq;
  }

  /**
   * Inflates with DataBindingUtil's default component; root supplies layout parameters and, when
   * attachToRoot is true, receives the inflated view as a child.
   */
  @NonNull
  public static DlgConformanceTestResultTestEnvironmentDefaultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgConformanceTestResultTestEnvironmentDefaultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The explicit type argument lets inflateInternal return this binding type without a cast at
    // the call site.
    return ViewDataBinding.<DlgConformanceTestResultTestEnvironmentDefaultBinding>inflateInternal(inflater, R.layout.dlg_conformance_test_result_test_environment_default, root, attachToRoot, component);
  }

  /**
   * Parentless variant that fills in the default component.
   */
  @NonNull
  public static DlgConformanceTestResultTestEnvironmentDefaultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgConformanceTestResultTestEnvironmentDefaultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false: the returned binding's root view has no parent until the
    // caller adds it.
    return ViewDataBinding.<DlgConformanceTestResultTestEnvironmentDefaultBinding>inflateInternal(inflater, R.layout.dlg_conformance_test_result_test_environment_default, null, false, component);
  }

  /**
   * Binds a view tree already inflated from this layout, using the default component.
   */
  public static DlgConformanceTestResultTestEnvironmentDefaultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgConformanceTestResultTestEnvironmentDefaultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding through the base class with this layout's id and narrows the result to
    // this type.
    return (DlgConformanceTestResultTestEnvironmentDefaultBinding)bind(component, view, R.layout.dlg_conformance_test_result_test_environment_default);
  }
}
