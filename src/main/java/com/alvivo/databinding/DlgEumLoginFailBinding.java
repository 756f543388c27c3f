/*
 * Wraps dlg_eum_login_fail, whose only field is the binding of the included button layout, and
 * offers static factories to inflate the layout or bind an existing view. Every factory passes
 * R.layout.dlg_eum_login_fail to the base class, and the overloads without a component add
 * DataBindingUtil.getDefaultComponent().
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
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding;

/**
 * Binding for dlg_eum_login_fail. Its fields are the views the dialog code reads; they are set
 * once and are never null.
 */
public abstract class DlgEumLoginFailBinding extends ViewDataBinding {
  /**
   * This is a binding rather than a view. The included layout's buttons are reached through it.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton;

  /**
   * The subclass supplies bindings[1] as lyCommonButton.
   */
  protected DlgEumLoginFailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyCommonButton = lyCommonButton;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static DlgEumLoginFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgEumLoginFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgEumLoginFailBinding>inflateInternal(inflater, R.layout.dlg_eum_login_fail, root, attachToRoot, component);
  }

  @NonNull
  public static DlgEumLoginFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent and false give a detached root view.
   */
  @NonNull
  @Deprecated
  public static DlgEumLoginFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlgEumLoginFailBinding>inflateInternal(inflater, R.layout.dlg_eum_login_fail, null, false, component);
  }

  /**
   * Binds an existing view tree of this layout without inflating.
   */
  public static DlgEumLoginFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgEumLoginFailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning the class registered for this layout id.
    return (DlgEumLoginFailBinding)bind(component, view, R.layout.dlg_eum_login_fail);
  }
}
