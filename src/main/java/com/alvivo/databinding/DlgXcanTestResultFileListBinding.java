/*
 * Holds final references to the eight views of the test result file list dialog layout. It gets
 * them by inflating that layout or by binding a view already inflated from it. In each pair of
 * overloads, the shorter one only adds the default binding component and forwards to the longer
 * one, which passes the layout id to the library. The constructor is protected, so callers get
 * instances only through inflate or bind.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.R;
import com.alvivo.csa_v1.view.InternalStoragePathView;

public abstract class DlgXcanTestResultFileListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnSharing;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final InternalStoragePathView internalStoragePathView;

  @NonNull
  public final RecyclerView rvFileList;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Each view argument is stored once in a final field and never reassigned; _localFieldCount
   * tells the base class how many observable fields it must watch.
   */
  protected DlgXcanTestResultFileListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnDelete, Button btnExit, Button btnSharing,
      CheckBox cbAll, InternalStoragePathView internalStoragePathView, RecyclerView rvFileList,
      TextView tvTitleDate, TextView tvTitleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnExit = btnExit;
    this.btnSharing = btnSharing;
    this.cbAll = cbAll;
    this.internalStoragePathView = internalStoragePathView;
    this.rvFileList = rvFileList;
    this.tvTitleDate = tvTitleDate;
    this.tvTitleName = tvTitleName;
  }

  @NonNull
  public static DlgXcanTestResultFileListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The default component is process-wide and is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgXcanTestResultFileListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters for the dialog's root view.
    return ViewDataBinding.<DlgXcanTestResultFileListBinding>inflateInternal(inflater, R.layout.dlg_xcan_test_result_file_list, root, attachToRoot, component);
  }

  @NonNull
  public static DlgXcanTestResultFileListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgXcanTestResultFileListBinding inflate(LayoutInflater inflater, Object component) {
    // No parent is given, so the root view is attached nowhere and gets no layout parameters from
    // a container.
    return ViewDataBinding.<DlgXcanTestResultFileListBinding>inflateInternal(inflater, R.layout.dlg_xcan_test_result_file_list, null, false, component);
  }

  public static DlgXcanTestResultFileListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgXcanTestResultFileListBinding bind(@NonNull View view, Object component) {
    // The layout id tells the library which binding to build, so view should be the root of a tree
    // inflated from this dialog layout.
    return (DlgXcanTestResultFileListBinding)bind(component, view, R.layout.dlg_xcan_test_result_file_list);
  }
}
