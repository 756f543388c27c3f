/*
 * Holds the five views of one row of the global log file list, plus the ways to get a binding for
 * that row layout. The inflate overloads all reach inflateInternal with
 * dlg_global_log_file_list_item, and the bind overloads reach ViewDataBinding.bind with the same
 * id. Overloads without a component use DataBindingUtil's default component. The fields are set
 * once by a subclass constructor.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

/**
 * Binding for dlg_global_log_file_list_item. Its fields are the views the dialog code reads; they
 * are set once and are never null.
 */
public abstract class DlgGlobalLogFileListItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbFile;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMeas;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTech;

  /**
   * _localFieldCount sets how many observable slots ViewDataBinding reserves. The views are stored
   * as passed.
   */
  protected DlgGlobalLogFileListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbFile, TextView tvDate, TextView tvMeas, TextView tvName,
      TextView tvTech) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbFile = cbFile;
    this.tvDate = tvDate;
    this.tvMeas = tvMeas;
    this.tvName = tvName;
    this.tvTech = tvTech;
  }

  @NonNull
  public static DlgGlobalLogFileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgGlobalLogFileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only gives the row its layout params and the row is not
    // added to it.
    return ViewDataBinding.<DlgGlobalLogFileListItemBinding>inflateInternal(inflater, R.layout.dlg_global_log_file_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static DlgGlobalLogFileListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgGlobalLogFileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row is neither attached nor given parent-derived layout params.
    return ViewDataBinding.<DlgGlobalLogFileListItemBinding>inflateInternal(inflater, R.layout.dlg_global_log_file_list_item, null, false, component);
  }

  public static DlgGlobalLogFileListItemBinding bind(@NonNull View view) {
    // Wraps an already inflated row view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgGlobalLogFileListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from dlg_global_log_file_list_item.
    return (DlgGlobalLogFileListItemBinding)bind(component, view, R.layout.dlg_global_log_file_list_item);
  }
}
