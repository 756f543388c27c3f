/*
 * Abstract holder for the three views of one row in the dlg_system_user_preset_item layout: a
 * check box and two text views. Every inflate and bind overload ends in ViewDataBinding with this
 * layout's resource ID. When the caller gives no component, DataBindingUtil's default is used.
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

public abstract class DlgSystemUserPresetItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbFile;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  /**
   * Stores views already resolved by the concrete subclass; the count argument goes to the base
   * class unchanged.
   */
  protected DlgSystemUserPresetItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbFile, TextView tvDate, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbFile = cbFile;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @NonNull
  public static DlgSystemUserPresetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemUserPresetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot passes straight through to inflation, so true adds the row to root.
    return ViewDataBinding.<DlgSystemUserPresetItemBinding>inflateInternal(inflater, R.layout.dlg_system_user_preset_item, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSystemUserPresetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemUserPresetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the returned row is detached.
    return ViewDataBinding.<DlgSystemUserPresetItemBinding>inflateInternal(inflater, R.layout.dlg_system_user_preset_item, null, false, component);
  }

  @NonNull
  public static DlgSystemUserPresetItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemUserPresetItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base class's result for this layout ID to this type.
    return (DlgSystemUserPresetItemBinding)bind(component, view, R.layout.dlg_system_user_preset_item);
  }
}
