/*
 * Abstract holder for the fifteen views of the dlg_system_user_preset layout, built on the data
 * binding base class rather than direct view lookups. The static inflate and bind overloads all
 * route to ViewDataBinding with this layout's resource ID and a binding component. When the caller
 * gives no component, DataBindingUtil's default is used. The library returns a concrete subclass,
 * such as DlgSystemUserPresetBindingImpl, which resolves the views and passes them in through the
 * protected constructor.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.R;
import com.alvivo.csa_v1.view.InternalStoragePathView;

public abstract class DlgSystemUserPresetBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnServer;

  @NonNull
  public final Button btnSharing;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final EditText etName;

  @NonNull
  public final InternalStoragePathView internalStoragePathView;

  @NonNull
  public final LinearLayout lySearch;

  @NonNull
  public final LinearLayout lyStateLoadItemlist;

  @NonNull
  public final RecyclerView rvFileList;

  @NonNull
  public final TextView tvServerAddress;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final TextView tvTitleName;

  /**
   * The views arrive already resolved and are stored as given; _localFieldCount tells the base
   * class how many observable fields to track.
   */
  protected DlgSystemUserPresetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDelete, Button btnExit, Button btnSave, Button btnServer, Button btnSharing,
      Button btnUpload, CheckBox cbAll, EditText etName,
      InternalStoragePathView internalStoragePathView, LinearLayout lySearch,
      LinearLayout lyStateLoadItemlist, RecyclerView rvFileList, TextView tvServerAddress,
      TextView tvTitleDate, TextView tvTitleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnExit = btnExit;
    this.btnSave = btnSave;
    this.btnServer = btnServer;
    this.btnSharing = btnSharing;
    this.btnUpload = btnUpload;
    this.cbAll = cbAll;
    this.etName = etName;
    this.internalStoragePathView = internalStoragePathView;
    this.lySearch = lySearch;
    this.lyStateLoadItemlist = lyStateLoadItemlist;
    this.rvFileList = rvFileList;
    this.tvServerAddress = tvServerAddress;
    this.tvTitleDate = tvTitleDate;
    this.tvTitleName = tvTitleName;
  }

  @NonNull
  public static DlgSystemUserPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemUserPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding; attachToRoot passes through,
    // so true adds the inflated view to root.
    return ViewDataBinding.<DlgSystemUserPresetBinding>inflateInternal(inflater, R.layout.dlg_system_user_preset, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSystemUserPresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemUserPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the returned binding's root is detached.
    return ViewDataBinding.<DlgSystemUserPresetBinding>inflateInternal(inflater, R.layout.dlg_system_user_preset, null, false, component);
  }

  @NonNull
  public static DlgSystemUserPresetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemUserPresetBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the base class's static bind with this layout ID and casts the returned binding to this
    // type.
    return (DlgSystemUserPresetBinding)bind(component, view, R.layout.dlg_system_user_preset);
  }
}
