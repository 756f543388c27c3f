/*
 * Gives typed access to the 25 views of the dlg_xcan_test_result layout that carry ids: five
 * buttons, a LinearLayout, four EditTexts, an InternalStoragePathView, an ImageView, a RadioGroup,
 * a RecyclerView, a HorizontalScrollView and ten TextViews. It also holds lyMarkerTitle, the
 * binding of an included layout. All of these are final and set once by the constructor, and the
 * subclass DlgXcanTestResultBindingImpl decides which mapped view goes into which parameter. The
 * inflate and bind overloads follow one pattern: those without a component add DataBindingUtil's
 * default component and forward to the Object-typed forms, which pass the fixed layout id to
 * ViewDataBinding.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.R;
import com.alvivo.csa_v1.view.InternalStoragePathView;

public abstract class DlgXcanTestResultBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnReportCreate;

  @NonNull
  public final Button btnRetest;

  @NonNull
  public final Button btnScenarioAdd;

  /**
   * A typed field for the view with id container, separate from the untyped LinearLayouts that
   * DlgXcanTestResultBindingImpl keeps privately for the root and for the include's parent.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText etMemo;

  @NonNull
  public final EditText etMobileCarrier;

  @NonNull
  public final EditText etProjectCode;

  @NonNull
  public final EditText etStationName;

  @NonNull
  public final InternalStoragePathView internalStoragePathView;

  @NonNull
  public final ImageView ivCapture;

  /**
   * This is a binding, not a view: it wraps the included marker cell layout, so its views are
   * reached through its own fields and getRoot(). DlgXcanTestResultBindingImpl forwards
   * invalidation and the lifecycle owner to it.
   */
  @NonNull
  public final DlgXcanTestResultMarkerCellItemBinding lyMarkerTitle;

  @NonNull
  public final RadioGroup rgTab;

  /**
   * Stays empty until a caller sets an adapter and a layout manager on it.
   */
  @NonNull
  public final RecyclerView rvMarkerList;

  @NonNull
  public final HorizontalScrollView scrViewTab;

  @NonNull
  public final TextView tvBand;

  @NonNull
  public final TextView tvCable;

  @NonNull
  public final TextView tvElapsedTime;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvLatitude;

  @NonNull
  public final TextView tvLatitudeDMS;

  @NonNull
  public final TextView tvLongitude;

  @NonNull
  public final TextView tvLongitudeDMS;

  @NonNull
  public final TextView tvMeasDevice;

  @NonNull
  public final TextView tvStartTime;

  protected DlgXcanTestResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDone, Button btnExit, Button btnReportCreate, Button btnRetest, Button btnScenarioAdd,
      LinearLayout container, EditText etMemo, EditText etMobileCarrier, EditText etProjectCode,
      EditText etStationName, InternalStoragePathView internalStoragePathView, ImageView ivCapture,
      DlgXcanTestResultMarkerCellItemBinding lyMarkerTitle, RadioGroup rgTab,
      RecyclerView rvMarkerList, HorizontalScrollView scrViewTab, TextView tvBand, TextView tvCable,
      TextView tvElapsedTime, TextView tvEndTime, TextView tvLatitude, TextView tvLatitudeDMS,
      TextView tvLongitude, TextView tvLongitudeDMS, TextView tvMeasDevice, TextView tvStartTime) {
    // DlgXcanTestResultBindingImpl passes 1 as _localFieldCount, for the single observed field
    // lyMarkerTitle; the base class must be set up before the 26 view and binding references are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.btnExit = btnExit;
    this.btnReportCreate = btnReportCreate;
    this.btnRetest = btnRetest;
    this.btnScenarioAdd = btnScenarioAdd;
    this.container = container;
    this.etMemo = etMemo;
    this.etMobileCarrier = etMobileCarrier;
    this.etProjectCode = etProjectCode;
    this.etStationName = etStationName;
    this.internalStoragePathView = internalStoragePathView;
    this.ivCapture = ivCapture;
    this.lyMarkerTitle = lyMarkerTitle;
    this.rgTab = rgTab;
    this.rvMarkerList = rvMarkerList;
    this.scrViewTab = scrViewTab;
    this.tvBand = tvBand;
    this.tvCable = tvCable;
    this.tvElapsedTime = tvElapsedTime;
    this.tvEndTime = tvEndTime;
    this.tvLatitude = tvLatitude;
    this.tvLatitudeDMS = tvLatitudeDMS;
    this.tvLongitude = tvLongitude;
    this.tvLongitudeDMS = tvLongitudeDMS;
    this.tvMeasDevice = tvMeasDevice;
    this.tvStartTime = tvStartTime;
  }

  @NonNull
  public static DlgXcanTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgXcanTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The runtime chooses the concrete binding for R.layout.dlg_xcan_test_result; this method only
    // fixes the static type.
    return ViewDataBinding.<DlgXcanTestResultBinding>inflateInternal(inflater, R.layout.dlg_xcan_test_result, root, attachToRoot, component);
  }

  @NonNull
  public static DlgXcanTestResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgXcanTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlgXcanTestResultBinding>inflateInternal(inflater, R.layout.dlg_xcan_test_result, null, false, component);
  }

  @NonNull
  public static DlgXcanTestResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgXcanTestResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a dlg_xcan_test_result hierarchy, since the layout
    // id passed along is fixed.
    return (DlgXcanTestResultBinding)bind(component, view, R.layout.dlg_xcan_test_result);
  }
}
