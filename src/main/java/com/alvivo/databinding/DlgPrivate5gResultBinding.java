/*
 * Binding base class for the dlg_private5g_result layout, holding each view with an id as a public
 * final field that the protected constructor assigns once. lyOutdoor, lyServiceUsageAreaIndoor,
 * lyServiceUsageAreaOutdoor and lyStation hold bindings of included layouts, not plain views, so
 * their views are reached through those objects. Every static inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.dlg_private5g_result, and the
 * undeprecated overloads pass DataBindingUtil's default component. A concrete subclass such as
 * DlgPrivate5gResultBindingImpl finds the views and hands them to the constructor.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;
import com.alvivo.csa_v1.view.InternalStoragePathView;

/**
 * Abstract because ViewDataBinding leaves executeBindings and the other binding methods to the
 * subclass that maps this layout.
 */
public abstract class DlgPrivate5gResultBinding extends ViewDataBinding {
  @NonNull
  public final Button btnComplete;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnPCIEdit;

  @NonNull
  public final Button btnReportCreate;

  @NonNull
  public final Button btnRetest;

  @NonNull
  public final Button btnScenarioAdd;

  @NonNull
  public final EditText etAssignedBand;

  @NonNull
  public final EditText etAssignedDate;

  @NonNull
  public final EditText etCallName;

  @NonNull
  public final EditText etLocation;

  @NonNull
  public final EditText etPermissionNumber;

  @NonNull
  public final EditText etSerialNumber;

  @NonNull
  public final EditText etSpreadType;

  @NonNull
  public final EditText etVendor;

  /**
   * Project view type from com.alvivo.csa_v1.view, held the same way as the platform widgets.
   */
  @NonNull
  public final InternalStoragePathView internalStoragePathView;

  @NonNull
  public final LinearLayout lyContainer;

  @NonNull
  public final LinearLayout lyContent;

  /**
   * Binding of an included layout, not a View, so callers use its own fields to reach its views.
   */
  @NonNull
  public final DlgEumOutdoorResultBinding lyOutdoor;

  @NonNull
  public final DlgEumServiceUsageAreaIndoorResultBinding lyServiceUsageAreaIndoor;

  @NonNull
  public final DlgEumServiceUsageAreaOutdoorResultBinding lyServiceUsageAreaOutdoor;

  @NonNull
  public final DlgPrivate5gStationResultBinding lyStation;

  @NonNull
  public final RadioGroup rgTab;

  @NonNull
  public final ScrollView scrView;

  @NonNull
  public final HorizontalScrollView scrViewTab;

  @NonNull
  public final TextView tvBandWidth;

  @NonNull
  public final TextView tvCenterFreq;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvOffset;

  @NonNull
  public final TextView tvSSBFreq;

  @NonNull
  public final TextView tvTestDevice;

  /**
   * The subclass passes the views in this exact parameter order, so a new field must go in the
   * same place in both constructors. _localFieldCount tells ViewDataBinding how many observed
   * fields to track.
   */
  protected DlgPrivate5gResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnComplete, Button btnDelete, Button btnDone, Button btnExit, Button btnPCIEdit,
      Button btnReportCreate, Button btnRetest, Button btnScenarioAdd, EditText etAssignedBand,
      EditText etAssignedDate, EditText etCallName, EditText etLocation,
      EditText etPermissionNumber, EditText etSerialNumber, EditText etSpreadType,
      EditText etVendor, InternalStoragePathView internalStoragePathView, LinearLayout lyContainer,
      LinearLayout lyContent, DlgEumOutdoorResultBinding lyOutdoor,
      DlgEumServiceUsageAreaIndoorResultBinding lyServiceUsageAreaIndoor,
      DlgEumServiceUsageAreaOutdoorResultBinding lyServiceUsageAreaOutdoor,
      DlgPrivate5gStationResultBinding lyStation, RadioGroup rgTab, ScrollView scrView,
      HorizontalScrollView scrViewTab, TextView tvBandWidth, TextView tvCenterFreq, TextView tvDate,
      TextView tvOffset, TextView tvSSBFreq, TextView tvTestDevice) {
    // Runs first because the fields are final and the parent has to set up its field-tracking
    // table before anything is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnComplete = btnComplete;
    this.btnDelete = btnDelete;
    this.btnDone = btnDone;
    this.btnExit = btnExit;
    this.btnPCIEdit = btnPCIEdit;
    this.btnReportCreate = btnReportCreate;
    this.btnRetest = btnRetest;
    this.btnScenarioAdd = btnScenarioAdd;
    this.etAssignedBand = etAssignedBand;
    this.etAssignedDate = etAssignedDate;
    this.etCallName = etCallName;
    this.etLocation = etLocation;
    this.etPermissionNumber = etPermissionNumber;
    this.etSerialNumber = etSerialNumber;
    this.etSpreadType = etSpreadType;
    this.etVendor = etVendor;
    this.internalStoragePathView = internalStoragePathView;
    this.lyContainer = lyContainer;
    this.lyContent = lyContent;
    this.lyOutdoor = lyOutdoor;
    this.lyServiceUsageAreaIndoor = lyServiceUsageAreaIndoor;
    this.lyServiceUsageAreaOutdoor = lyServiceUsageAreaOutdoor;
    this.lyStation = lyStation;
    this.rgTab = rgTab;
    this.scrView = scrView;
    this.scrViewTab = scrViewTab;
    this.tvBandWidth = tvBandWidth;
    this.tvCenterFreq = tvCenterFreq;
    this.tvDate = tvDate;
    this.tvOffset = tvOffset;
    this.tvSSBFreq = tvSSBFreq;
    this.tvTestDevice = tvTestDevice;
  }

  /**
   * With attachToRoot true, the inflated view is added to root; with false, root is used only to
   * give it layout params, as in LayoutInflater.
   */
  @NonNull
  public static DlgPrivate5gResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead
   */
  @NonNull
  @Deprecated
  public static DlgPrivate5gResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Reads the layout id here instead of taking one from the caller, so the returned object is
    // always typed for dlg_private5g_result.
    return ViewDataBinding.<DlgPrivate5gResultBinding>inflateInternal(inflater, R.layout.dlg_private5g_result, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout params from a container until the
   * caller adds it to one.
   */
  @NonNull
  public static DlgPrivate5gResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead
   */
  @NonNull
  @Deprecated
  public static DlgPrivate5gResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, which matches the single-argument inflate above.
    return ViewDataBinding.<DlgPrivate5gResultBinding>inflateInternal(inflater, R.layout.dlg_private5g_result, null, false, component);
  }

  /**
   * Expects a view that was inflated from dlg_private5g_result, usually its root, and wraps it
   * without inflating again.
   */
  public static DlgPrivate5gResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead
   */
  @Deprecated
  public static DlgPrivate5gResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The parent bind returns a general ViewDataBinding, so the cast depends on the layout id
    // matching this class.
    return (DlgPrivate5gResultBinding)bind(component, view, R.layout.dlg_private5g_result);
  }
}
