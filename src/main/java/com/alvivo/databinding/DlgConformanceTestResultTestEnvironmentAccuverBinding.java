/*
 * Holds typed references to the views of the dlg_conformance_test_result_test_environment_accuver
 * layout: two CommonDialogSpinner pickers, two EditText inputs, one LinearLayout and eleven
 * TextViews. The factories without a component add DataBindingUtil's default one and defer to the
 * overloads that hand the layout id to ViewDataBinding. The library then builds a concrete
 * subclass, whose constructor passes each view into the public final fields that callers read.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Abstract with a protected constructor, so instances come from a subclass such as
 * DlgConformanceTestResultTestEnvironmentAccuverBindingImpl, reached through the factories below.
 */
public abstract class DlgConformanceTestResultTestEnvironmentAccuverBinding extends ViewDataBinding {
  /**
   * Every view field is non-null and final, assigned once in the constructor from the parameter of
   * the same name, so a reference read here stays the same view for the binding's lifetime.
   */
  @NonNull
  public final CommonDialogSpinner dSpnBandNumber;

  @NonNull
  public final CommonDialogSpinner dSpnMobileCarrier;

  @NonNull
  public final EditText etMobileCarrier;

  @NonNull
  public final EditText etStationName;

  /**
   * The one container in this class; the other fifteen fields are spinners, text inputs or text
   * views.
   */
  @NonNull
  public final LinearLayout lyMobileCarrier;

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
  public final TextView tvLatitude;

  @NonNull
  public final TextView tvLongitude;

  @NonNull
  public final TextView tvPCI;

  @NonNull
  public final TextView tvSCS;

  @NonNull
  public final TextView tvSSBFreq;

  @NonNull
  public final TextView tvTech;

  /**
   * Parameters follow the case-sensitive order of the field names, e.g. tvSCS before tvSSBFreq
   * because 'C' sorts before 'S'. The subclass fills them by position, so reordering them would
   * hand a view to the wrong field or fail its cast.
   */
  protected DlgConformanceTestResultTestEnvironmentAccuverBinding(Object _bindingComponent,
      View _root, int _localFieldCount, CommonDialogSpinner dSpnBandNumber,
      CommonDialogSpinner dSpnMobileCarrier, EditText etMobileCarrier, EditText etStationName,
      LinearLayout lyMobileCarrier, TextView tvAddress, TextView tvAltitude, TextView tvCenterFreq,
      TextView tvChannelBW, TextView tvDate, TextView tvLatitude, TextView tvLongitude,
      TextView tvPCI, TextView tvSCS, TextView tvSSBFreq, TextView tvTech) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dSpnBandNumber = dSpnBandNumber;
    this.dSpnMobileCarrier = dSpnMobileCarrier;
    this.etMobileCarrier = etMobileCarrier;
    this.etStationName = etStationName;
    this.lyMobileCarrier = lyMobileCarrier;
    this.tvAddress = tvAddress;
    this.tvAltitude = tvAltitude;
    this.tvCenterFreq = tvCenterFreq;
    this.tvChannelBW = tvChannelBW;
    this.tvDate = tvDate;
    this.tvLatitude = tvLatitude;
    this.tvLongitude = tvLongitude;
    this.tvPCI = tvPCI;
    this.tvSCS = tvSCS;
    this.tvSSBFreq = tvSSBFreq;
    this.tvTech = tvTech;
  }

  @NonNull
  public static DlgConformanceTestResultTestEnvironmentAccuverBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates under an explicit binding component; root only lends layout parameters unless
   * attachToRoot is true, in which case the new view is added to it.
   */
  @NonNull
  @Deprecated
  public static DlgConformanceTestResultTestEnvironmentAccuverBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DlgConformanceTestResultTestEnvironmentAccuverBinding>inflateInternal(inflater, R.layout.dlg_conformance_test_result_test_environment_accuver, root, attachToRoot, component);
  }

  @NonNull
  public static DlgConformanceTestResultTestEnvironmentAccuverBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgConformanceTestResultTestEnvironmentAccuverBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false, so the returned root view has no parent and the caller
    // decides where it goes.
    return ViewDataBinding.<DlgConformanceTestResultTestEnvironmentAccuverBinding>inflateInternal(inflater, R.layout.dlg_conformance_test_result_test_environment_accuver, null, false, component);
  }

  public static DlgConformanceTestResultTestEnvironmentAccuverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgConformanceTestResultTestEnvironmentAccuverBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for an existing view inflated from this layout and narrows the
    // base-class result to this type.
    return (DlgConformanceTestResultTestEnvironmentAccuverBinding)bind(component, view, R.layout.dlg_conformance_test_result_test_environment_accuver);
  }
}
