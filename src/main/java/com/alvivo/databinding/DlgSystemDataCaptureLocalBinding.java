/*
 * Gives typed access to the views of the dlg_system_data_capture_local layout. It holds five
 * action buttons, a select-all check box, an InternalStoragePathView, a RecyclerView for the file
 * list, a server address text view and four column title text views. The abstract class keeps
 * these as final fields. Its static inflate and bind overloads hand this layout's resource id to
 * the ViewDataBinding base, which returns a concrete subclass instance. Overloads without a
 * component argument use DataBindingUtil's default component.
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

public abstract class DlgSystemDataCaptureLocalBinding extends ViewDataBinding {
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

  /**
   * An app view class, so the layout must contain that exact type at this id or the subclass cast
   * fails.
   */
  @NonNull
  public final InternalStoragePathView internalStoragePathView;

  /**
   * The RecyclerView is exposed as bound here; no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView rvFileList;

  @NonNull
  public final TextView tvServerAddress;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final TextView tvTitleMeas;

  @NonNull
  public final TextView tvTitleMode;

  @NonNull
  public final TextView tvTitleName;

  /**
   * The argument order must match the slot casts in the concrete subclass. Several arguments share
   * a widget type, so a swap would compile but bind the wrong view. Each view is stored unchanged.
   */
  protected DlgSystemDataCaptureLocalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnDelete, Button btnExit, Button btnServer, Button btnSharing,
      Button btnUpload, CheckBox cbAll, InternalStoragePathView internalStoragePathView,
      RecyclerView rvFileList, TextView tvServerAddress, TextView tvTitleDate, TextView tvTitleMeas,
      TextView tvTitleMode, TextView tvTitleName) {
    // The concrete subclass passes 0 observed local fields.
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
    this.tvTitleMeas = tvTitleMeas;
    this.tvTitleMode = tvTitleMode;
    this.tvTitleName = tvTitleName;
  }

  /**
   * root may be null. LayoutInflater attaches the new view only when attachToRoot is true and root
   * is present.
   */
  @NonNull
  public static DlgSystemDataCaptureLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that supply their own binding component; component may be null.
   */
  @NonNull
  @Deprecated
  public static DlgSystemDataCaptureLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgSystemDataCaptureLocalBinding>inflateInternal(inflater, R.layout.dlg_system_data_capture_local, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching.
   */
  @NonNull
  public static DlgSystemDataCaptureLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the caller must place the returned root.
   */
  @NonNull
  @Deprecated
  public static DlgSystemDataCaptureLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlgSystemDataCaptureLocalBinding>inflateInternal(inflater, R.layout.dlg_system_data_capture_local, null, false, component);
  }

  /**
   * The view must be the root of an inflated dlg_system_data_capture_local layout, because the
   * lookup is keyed by that layout id.
   */
  public static DlgSystemDataCaptureLocalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgSystemDataCaptureLocalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the lookup for this layout id returning this binding type.
    return (DlgSystemDataCaptureLocalBinding)bind(component, view, R.layout.dlg_system_data_capture_local);
  }
}
