/*
 * Declares the views of the dlg_system_khons_password_change layout, three MaskedEditText fields
 * and the included button binding, and provides static factories that inflate that layout or bind
 * an existing tree built from it. Every factory reaches ViewDataBinding with the layout id
 * dlg_system_khons_password_change. Callers receive the concrete subclass the library supplies for
 * that layout.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;
import com.alvivo.csa_v1.view.MaskedEditText;
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding;

/**
 * Binding for dlg_system_khons_password_change. Its fields are the views the dialog code reads;
 * they are set once and are never null.
 */
public abstract class DlgSystemKhonsPasswordChangeBinding extends ViewDataBinding {
  @NonNull
  public final MaskedEditText etCurrentPassword;

  @NonNull
  public final MaskedEditText etNewPassword;

  @NonNull
  public final MaskedEditText etNewPasswordConfirm;

  /**
   * Binding object of the included layout, not a View; views inside the include are reached
   * through its fields.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton;

  /**
   * The subclass passes how many fields it watches as _localFieldCount; the four view fields are
   * assigned only here.
   */
  protected DlgSystemKhonsPasswordChangeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaskedEditText etCurrentPassword, MaskedEditText etNewPassword,
      MaskedEditText etNewPasswordConfirm,
      CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCurrentPassword = etCurrentPassword;
    this.etNewPassword = etNewPassword;
    this.etNewPasswordConfirm = etNewPasswordConfirm;
    this.lyCommonButton = lyCommonButton;
  }

  /**
   * Delegates with the default binding component; root and attachToRoot behave as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static DlgSystemKhonsPasswordChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemKhonsPasswordChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and view mapping happen in inflateInternal for the layout id
    // dlg_system_khons_password_change.
    return ViewDataBinding.<DlgSystemKhonsPasswordChangeBinding>inflateInternal(inflater, R.layout.dlg_system_khons_password_change, root, attachToRoot, component);
  }

  /**
   * With no parent, no parent layout parameters apply and the inflated view is not attached
   * anywhere.
   */
  @NonNull
  public static DlgSystemKhonsPasswordChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemKhonsPasswordChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the overload with a parent, but with a null root and attachToRoot false.
    return ViewDataBinding.<DlgSystemKhonsPasswordChangeBinding>inflateInternal(inflater, R.layout.dlg_system_khons_password_change, null, false, component);
  }

  /**
   * The view must be the root of a dlg_system_khons_password_change tree.
   */
  public static DlgSystemKhonsPasswordChangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgSystemKhonsPasswordChangeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding ViewDataBinding.bind returns for this layout id.
    return (DlgSystemKhonsPasswordChangeBinding)bind(component, view, R.layout.dlg_system_khons_password_change);
  }
}
