/*
 * Gives dialog code typed access to the dlg_system_khons_login_info layout: two text views and the
 * nested binding of an included alert-type button layout. All inflate and bind overloads go
 * through the data binding library with this layout's resource id. The concrete binding the
 * library creates passes the fields up through the protected constructor, and overloads without a
 * component use DataBindingUtil.getDefaultComponent().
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
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding;

/**
 * Binding for dlg_system_khons_login_info. Its fields are the views the dialog code reads; they
 * are set once and are never null.
 */
public abstract class DlgSystemKhonsLoginInfoBinding extends ViewDataBinding {
  /**
   * Holds the included layout's binding rather than a View, so its buttons are reached through
   * that binding's own fields.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton;

  @NonNull
  public final TextView tvExpirationDate;

  @NonNull
  public final TextView tvID;

  /**
   * Parameter order (lyCommonButton, tvExpirationDate, tvID) must match the subclass's casts. The
   * two TextViews would compile if swapped and would end up in each other's fields.
   */
  protected DlgSystemKhonsLoginInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton,
      TextView tvExpirationDate, TextView tvID) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyCommonButton = lyCommonButton;
    this.tvExpirationDate = tvExpirationDate;
    this.tvID = tvID;
  }

  @NonNull
  public static DlgSystemKhonsLoginInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemKhonsLoginInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters to the top element.
    return ViewDataBinding.<DlgSystemKhonsLoginInfoBinding>inflateInternal(inflater, R.layout.dlg_system_khons_login_info, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSystemKhonsLoginInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemKhonsLoginInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlgSystemKhonsLoginInfoBinding>inflateInternal(inflater, R.layout.dlg_system_khons_login_info, null, false, component);
  }

  public static DlgSystemKhonsLoginInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgSystemKhonsLoginInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout, without inflating anything new.
    return (DlgSystemKhonsLoginInfoBinding)bind(component, view, R.layout.dlg_system_khons_login_info);
  }
}
