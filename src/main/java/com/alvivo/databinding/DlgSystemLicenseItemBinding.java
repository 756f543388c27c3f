/*
 * Exposes the two TextViews of the dlg_system_license_item layout, tvName and tvState, as public
 * final fields. The inflate overloads create the layout and the bind overloads wrap an existing
 * view. The overloads without a component pass DataBindingUtil's default to the deprecated
 * versions that take an Object.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public abstract class DlgSystemLicenseItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  /**
   * Both views come in this fixed order from the subclass; _localFieldCount is handed straight to
   * ViewDataBinding.
   */
  protected DlgSystemLicenseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName, TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvState = tvState;
  }

  @NonNull
  public static DlgSystemLicenseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards the call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgSystemLicenseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dlg_system_license_item under root, attaching only if attachToRoot is true.
    return ViewDataBinding.<DlgSystemLicenseItemBinding>inflateInternal(inflater, R.layout.dlg_system_license_item, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSystemLicenseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgSystemLicenseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachment is false, so the item view comes back detached.
    return ViewDataBinding.<DlgSystemLicenseItemBinding>inflateInternal(inflater, R.layout.dlg_system_license_item, null, false, component);
  }

  @NonNull
  public static DlgSystemLicenseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DlgSystemLicenseItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fixes the returned binding to this item type.
    return (DlgSystemLicenseItemBinding)bind(component, view, R.layout.dlg_system_license_item);
  }
}
