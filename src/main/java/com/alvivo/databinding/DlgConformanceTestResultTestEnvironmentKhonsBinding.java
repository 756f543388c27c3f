/*
 * Gives typed access to the ten TextViews of the
 * dlg_conformance_test_result_test_environment_khons layout, through public final fields and
 * static inflate and bind factories. The factories without a component argument fetch
 * DataBindingUtil's default component and delegate to the overloads that take one. Those overloads
 * pass this layout's resource id to the ViewDataBinding helpers and cast the binding they return.
 * The protected constructor receives the views and stores each one once.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivo.R;

public abstract class DlgConformanceTestResultTestEnvironmentKhonsBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvCenterFreq;
  @NonNull
  public final android.widget.TextView tvDate;
  @NonNull
  public final android.widget.TextView tvExternalOffset;
  @NonNull
  public final android.widget.TextView tvKhonsID;
  @NonNull
  public final android.widget.TextView tvLatitude;
  @NonNull
  public final android.widget.TextView tvLongitude;
  @NonNull
  public final android.widget.TextView tvSSBFreq;
  @NonNull
  public final android.widget.TextView tvSSBFreqTitle;
  @NonNull
  public final android.widget.TextView tvStationType;
  @NonNull
  public final android.widget.TextView tvVendor;
  /**
   * Parameters follow the alphabetical field order. Every view is a TextView, so a subclass that
   * passes two of them in swapped order still compiles but silently wires the wrong views.
   */
  protected DlgConformanceTestResultTestEnvironmentKhonsBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.TextView tvCenterFreq
    , android.widget.TextView tvDate
    , android.widget.TextView tvExternalOffset
    , android.widget.TextView tvKhonsID
    , android.widget.TextView tvLatitude
    , android.widget.TextView tvLongitude
    , android.widget.TextView tvSSBFreq
    , android.widget.TextView tvSSBFreqTitle
    , android.widget.TextView tvStationType
    , android.widget.TextView tvVendor
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCenterFreq = tvCenterFreq;
    this.tvDate = tvDate;
    this.tvExternalOffset = tvExternalOffset;
    this.tvKhonsID = tvKhonsID;
    this.tvLatitude = tvLatitude;
    this.tvLongitude = tvLongitude;
    this.tvSSBFreq = tvSSBFreq;
    this.tvSSBFreqTitle = tvSSBFreqTitle;
    this.tvStationType = tvStationType;
    this.tvVendor = tvVendor;
  }
  /**
   * root supplies the layout parameters for the inflated view, and the view is added to root only
   * when attachToRoot is true.
   */
  @NonNull
  public static DlgConformanceTestResultTestEnvironmentKhonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgConformanceTestResultTestEnvironmentKhonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes this layout's id so the helper inflates the matching layout and returns its binding,
    // cast to this type.
    return androidx.databinding.ViewDataBinding.<DlgConformanceTestResultTestEnvironmentKhonsBinding>inflateInternal(inflater, R.layout.dlg_conformance_test_result_test_environment_khons, root, attachToRoot, component);
  }

  /**
   * Same as passing a null root and false: the caller must add the returned root view to a parent
   * itself.
   */
  @NonNull
  public static DlgConformanceTestResultTestEnvironmentKhonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull

  @Deprecated
  public static DlgConformanceTestResultTestEnvironmentKhonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<DlgConformanceTestResultTestEnvironmentKhonsBinding>inflateInternal(inflater, R.layout.dlg_conformance_test_result_test_environment_khons, null, false, component);
  }
  /**
   * For a view already inflated from this layout; returns a binding wrapping the existing views
   * instead of inflating new ones.
   */
  @NonNull
    public static DlgConformanceTestResultTestEnvironmentKhonsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
  @NonNull
  @Deprecated
  public static DlgConformanceTestResultTestEnvironmentKhonsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view tree coming from dlg_custom_keypad's sibling layout id given
    // here, so it matches the binding type returned.
    return (DlgConformanceTestResultTestEnvironmentKhonsBinding)bind(component, view, R.layout.dlg_conformance_test_result_test_environment_khons);
  }
}
