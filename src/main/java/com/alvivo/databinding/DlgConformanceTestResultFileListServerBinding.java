/*
 * Exposes the views of the dlg_conformance_test_result_file_list_server layout as typed final
 * fields: five Buttons, a CheckBox, a CommonDialogSpinner, an EditText, a RecyclerView and two
 * TextViews. Its static inflate and bind methods pass that layout id to the data binding library,
 * which creates the concrete subclass and supplies the views to the protected constructor.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.R;
import com.alvivo.lib.util.spinner.CommonDialogSpinner;

/**
 * Fields are set once in the constructor and never reassigned.
 */
public abstract class DlgConformanceTestResultFileListServerBinding extends ViewDataBinding {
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
  public final CommonDialogSpinner dSpnSearchType;

  @NonNull
  public final EditText etKeyword;

  @NonNull
  public final RecyclerView rvFileList;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Arguments arrive in alphabetical order; the subclass maps its slot array into this order, for
   * example btnDownload from slot 11 and btnExit from slot 1.
   */
  protected DlgConformanceTestResultFileListServerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnDownload, Button btnEndDate, Button btnExit, Button btnSearch,
      Button btnStartDate, CheckBox cbAll, CommonDialogSpinner dSpnSearchType, EditText etKeyword,
      RecyclerView rvFileList, TextView tvTitleDate, TextView tvTitleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownload = btnDownload;
    this.btnEndDate = btnEndDate;
    this.btnExit = btnExit;
    this.btnSearch = btnSearch;
    this.btnStartDate = btnStartDate;
    this.cbAll = cbAll;
    this.dSpnSearchType = dSpnSearchType;
    this.etKeyword = etKeyword;
    this.rvFileList = rvFileList;
    this.tvTitleDate = tvTitleDate;
    this.tvTitleName = tvTitleName;
  }

  @NonNull
  public static DlgConformanceTestResultFileListServerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgConformanceTestResultFileListServerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The Deprecated overloads accept the component as a plain Object and pass it on unchanged.
    return ViewDataBinding.<DlgConformanceTestResultFileListServerBinding>inflateInternal(inflater, R.layout.dlg_conformance_test_result_file_list_server, root, attachToRoot, component);
  }

  @NonNull
  public static DlgConformanceTestResultFileListServerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and with attachToRoot false; the caller must attach the returned
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgConformanceTestResultFileListServerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DlgConformanceTestResultFileListServerBinding>inflateInternal(inflater, R.layout.dlg_conformance_test_result_file_list_server, null, false, component);
  }

  public static DlgConformanceTestResultFileListServerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgConformanceTestResultFileListServerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this server file list layout.
    return (DlgConformanceTestResultFileListServerBinding)bind(component, view, R.layout.dlg_conformance_test_result_file_list_server);
  }
}
