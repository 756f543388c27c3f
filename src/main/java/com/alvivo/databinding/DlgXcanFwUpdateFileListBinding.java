/*
 * Gives typed access to the views of the dlg_xcan_fw_update_file_list layout: a button, an
 * InternalStoragePathView, a RecyclerView and two TextViews, each held in a final field that the
 * constructor sets once. A caller gets an instance in one of two ways: inflate builds the layout,
 * and bind wraps a root view that is already inflated. The overloads without a component argument
 * fill in DataBindingUtil's default component and forward to the Object-typed ones. Those pass the
 * fixed layout id to the ViewDataBinding helpers, which return the concrete binding for that
 * layout.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.R;
import com.alvivo.csa_v1.view.InternalStoragePathView;

public abstract class DlgXcanFwUpdateFileListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnExit;

  @NonNull
  public final InternalStoragePathView internalStoragePathView;

  @NonNull
  public final RecyclerView rvFileList;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final TextView tvTitleName;

  protected DlgXcanFwUpdateFileListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnExit, InternalStoragePathView internalStoragePathView,
      RecyclerView rvFileList, TextView tvTitleDate, TextView tvTitleName) {
    // Java requires this call to come first; the base class uses _localFieldCount to size its
    // table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.internalStoragePathView = internalStoragePathView;
    this.rvFileList = rvFileList;
    this.tvTitleDate = tvTitleDate;
    this.tvTitleName = tvTitleName;
  }

  @NonNull
  public static DlgXcanFwUpdateFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil.setDefaultComponent last installed, which is null
    // when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgXcanFwUpdateFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgXcanFwUpdateFileListBinding>inflateInternal(inflater, R.layout.dlg_xcan_fw_update_file_list, root, attachToRoot, component);
  }

  @NonNull
  public static DlgXcanFwUpdateFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgXcanFwUpdateFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlgXcanFwUpdateFileListBinding>inflateInternal(inflater, R.layout.dlg_xcan_fw_update_file_list, null, false, component);
  }

  @NonNull
  public static DlgXcanFwUpdateFileListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgXcanFwUpdateFileListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a dlg_xcan_fw_update_file_list hierarchy, because the layout id
    // passed along is fixed; the base-class result is cast to this type.
    return (DlgXcanFwUpdateFileListBinding)bind(component, view, R.layout.dlg_xcan_fw_update_file_list);
  }
}
