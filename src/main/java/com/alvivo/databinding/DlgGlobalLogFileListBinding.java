/*
 * Holds the views of the global log file list dialog and offers the ways to get a binding for that
 * layout. Every inflate overload ends in inflateInternal with dlg_global_log_file_list, and every
 * bind overload ends in ViewDataBinding.bind with the same layout id. Overloads without a
 * component parameter pass DataBindingUtil's default component. A subclass constructor supplies
 * each view and the count of observed local fields. The public final fields cannot be reassigned
 * after that.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.R;
import com.alvivo.csa_v1.view.InternalStoragePathView;
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding;

/**
 * Binding for dlg_global_log_file_list. Its fields are the views the dialog code reads; they are
 * set once and are never null.
 */
public abstract class DlgGlobalLogFileListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnExit;

  @NonNull
  public final CheckBox cbAll;

  /**
   * A project view class placed directly in the layout, not a binding.
   */
  @NonNull
  public final InternalStoragePathView internalStoragePathView;

  /**
   * The binding of the included button layout, not a view. Its views live inside this layout, and
   * it is rebound together with this binding.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton;

  @NonNull
  public final LinearLayout lyServerSelView;

  @NonNull
  public final LinearLayout lyStorageSelView;

  @NonNull
  public final RadioButton rBtnInternal;

  @NonNull
  public final RadioButton rBtnServer;

  /**
   * The list of internal log files, reachable here so that dialog code can attach an adapter.
   */
  @NonNull
  public final RecyclerView rvInternalLogFileList;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final TextView tvTitleMeas;

  @NonNull
  public final TextView tvTitleMode;

  @NonNull
  public final TextView tvTitleName;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve. Each view
   * argument is stored exactly as given.
   */
  protected DlgGlobalLogFileListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnExit, CheckBox cbAll, InternalStoragePathView internalStoragePathView,
      CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton, LinearLayout lyServerSelView,
      LinearLayout lyStorageSelView, RadioButton rBtnInternal, RadioButton rBtnServer,
      RecyclerView rvInternalLogFileList, TextView tvTitleDate, TextView tvTitleMeas,
      TextView tvTitleMode, TextView tvTitleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.cbAll = cbAll;
    this.internalStoragePathView = internalStoragePathView;
    this.lyCommonButton = lyCommonButton;
    this.lyServerSelView = lyServerSelView;
    this.lyStorageSelView = lyStorageSelView;
    this.rBtnInternal = rBtnInternal;
    this.rBtnServer = rBtnServer;
    this.rvInternalLogFileList = rvInternalLogFileList;
    this.tvTitleDate = tvTitleDate;
    this.tvTitleMeas = tvTitleMeas;
    this.tvTitleMode = tvTitleMode;
    this.tvTitleName = tvTitleName;
  }

  @NonNull
  public static DlgGlobalLogFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgGlobalLogFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation with a parent goes through here. When attachToRoot is false, root only
    // supplies layout params for the inflated view.
    return ViewDataBinding.<DlgGlobalLogFileListBinding>inflateInternal(inflater, R.layout.dlg_global_log_file_list, root, attachToRoot, component);
  }

  @NonNull
  public static DlgGlobalLogFileListBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the parentless path below, so the view is neither attached nor given parent-derived
    // layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgGlobalLogFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated view is not attached and its layout params have no
    // parent to resolve against.
    return ViewDataBinding.<DlgGlobalLogFileListBinding>inflateInternal(inflater, R.layout.dlg_global_log_file_list, null, false, component);
  }

  public static DlgGlobalLogFileListBinding bind(@NonNull View view) {
    // Builds the binding over an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgGlobalLogFileListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dlg_global_log_file_list; bind works from that
    // layout id.
    return (DlgGlobalLogFileListBinding)bind(component, view, R.layout.dlg_global_log_file_list);
  }
}
