/*
 * Holds typed references to the views of the dlg_conformance_test_result_file_list layout: five
 * Buttons, a CheckBox, an InternalStoragePathView, a RecyclerView and three TextViews. The static
 * inflate and bind methods pass the layout id to the data binding library, which creates the
 * concrete subclass and fills the fields through the protected constructor; overloads without a
 * component use the default one from DataBindingUtil.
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
import com.alvivo.csa_v1.view.InternalStoragePathView;

/**
 * Every field is final and set once in the constructor, so a reference stays valid for the life of
 * the binding.
 */
public abstract class DlgConformanceTestResultFileListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnServer;

  @NonNull
  public final Button btnSharing;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final InternalStoragePathView internalStoragePathView;

  @NonNull
  public final RecyclerView rvFileList;

  @NonNull
  public final TextView tvServerAddress;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Parameters come in alphabetical order; the subclass reorders its slot array to match and
   * passes 0 for _localFieldCount, as it observes nothing.
   */
  protected DlgConformanceTestResultFileListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnDelete, Button btnExit, Button btnServer, Button btnSharing,
      Button btnUpload, CheckBox cbAll, InternalStoragePathView internalStoragePathView,
      RecyclerView rvFileList, TextView tvServerAddress, TextView tvTitleDate,
      TextView tvTitleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnExit = btnExit;
    this.btnServer = btnServer;
    this.btnSharing = btnSharing;
    this.btnUpload = btnUpload;
    this.cbAll = cbAll;
    this.internalStoragePathView = internalStoragePathView;
    this.rvFileList = rvFileList;
    this.tvServerAddress = tvServerAddress;
    this.tvTitleDate = tvTitleDate;
    this.tvTitleName = tvTitleName;
  }

  @NonNull
  public static DlgConformanceTestResultFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the view is not added to root, which then only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgConformanceTestResultFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The Deprecated variants take the component as a plain Object and pass it through unchanged.
    return ViewDataBinding.<DlgConformanceTestResultFileListBinding>inflateInternal(inflater, R.layout.dlg_conformance_test_result_file_list, root, attachToRoot, component);
  }

  @NonNull
  public static DlgConformanceTestResultFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgConformanceTestResultFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the caller attaches the returned root view itself.
    return ViewDataBinding.<DlgConformanceTestResultFileListBinding>inflateInternal(inflater, R.layout.dlg_conformance_test_result_file_list, null, false, component);
  }

  public static DlgConformanceTestResultFileListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgConformanceTestResultFileListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from dlg_conformance_test_result_file_list.
    return (DlgConformanceTestResultFileListBinding)bind(component, view, R.layout.dlg_conformance_test_result_file_list);
  }
}
