/*
 * Gives typed access to the views of the dlg_system_data_capture_server layout: several buttons, a
 * checkbox, two CommonDialogSpinner pickers, four title labels and a RecyclerView. The class is
 * abstract, so the data binding library creates the concrete subclass, which finds the views and
 * passes them to the protected constructor. Every static factory ends in either
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id. The overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.R;
import com.alvivo.lib.util.spinner.CommonDialogSpinner;

public abstract class DlgSystemDataCaptureServerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnEndDate;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnStartDate;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final CommonDialogSpinner dSpnMeasType;

  @NonNull
  public final CommonDialogSpinner dSpnServiceName;

  @NonNull
  public final RecyclerView rvFileList;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final TextView tvTitleMeas;

  @NonNull
  public final TextView tvTitleMode;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Stores views the subclass has already looked up. Parameters follow field names in alphabetical
   * order, and five Button parameters come in a row, so a swapped argument would still compile but
   * wire the wrong view. _localFieldCount tells ViewDataBinding how many observable fields to
   * track.
   */
  protected DlgSystemDataCaptureServerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnDownload, Button btnEndDate, Button btnExit, Button btnSearch,
      Button btnStartDate, CheckBox cbAll, CommonDialogSpinner dSpnMeasType,
      CommonDialogSpinner dSpnServiceName, RecyclerView rvFileList, TextView tvTitleDate,
      TextView tvTitleMeas, TextView tvTitleMode, TextView tvTitleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownload = btnDownload;
    this.btnEndDate = btnEndDate;
    this.btnExit = btnExit;
    this.btnSearch = btnSearch;
    this.btnStartDate = btnStartDate;
    this.cbAll = cbAll;
    this.dSpnMeasType = dSpnMeasType;
    this.dSpnServiceName = dSpnServiceName;
    this.rvFileList = rvFileList;
    this.tvTitleDate = tvTitleDate;
    this.tvTitleMeas = tvTitleMeas;
    this.tvTitleMode = tvTitleMode;
    this.tvTitleName = tvTitleName;
  }

  @NonNull
  public static DlgSystemDataCaptureServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the new layout is added to root. When it is false, root only
    // lends its layout parameters. A null root gives neither.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemDataCaptureServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgSystemDataCaptureServerBinding>inflateInternal(inflater, R.layout.dlg_system_data_capture_server, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSystemDataCaptureServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemDataCaptureServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root has no parent layout parameters until the
    // caller adds it to one.
    return ViewDataBinding.<DlgSystemDataCaptureServerBinding>inflateInternal(inflater, R.layout.dlg_system_data_capture_server, null, false, component);
  }

  public static DlgSystemDataCaptureServerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgSystemDataCaptureServerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Asks the library for the binding of an existing view by this layout id. The view must be
    // this layout's root for the cast to this class to hold.
    return (DlgSystemDataCaptureServerBinding)bind(component, view, R.layout.dlg_system_data_capture_server);
  }
}
