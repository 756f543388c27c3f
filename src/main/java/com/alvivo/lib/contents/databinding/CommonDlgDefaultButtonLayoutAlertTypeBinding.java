/*
 * Gives dialog code direct references to the advanced, cancel and OK buttons of the
 * common_dlg_default_button_layout_alert_type layout. Each inflate overload reaches
 * ViewDataBinding.inflateInternal with that layout id, and each bind overload reaches
 * ViewDataBinding.bind. The overloads without a component argument pass DataBindingUtil's default
 * component, and those without a root inflate detached. Being abstract, the class is obtained only
 * through these static methods.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

public abstract class CommonDlgDefaultButtonLayoutAlertTypeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAdvanced;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  /**
   * The three buttons arrive already found by the subclass. _localFieldCount goes straight to the
   * ViewDataBinding constructor.
   */
  protected CommonDlgDefaultButtonLayoutAlertTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAdvanced, Button btnCancel, Button btnOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdvanced = btnAdvanced;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
  }

  @NonNull
  public static CommonDlgDefaultButtonLayoutAlertTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDlgDefaultButtonLayoutAlertTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CommonDlgDefaultButtonLayoutAlertTypeBinding>inflateInternal(inflater, R.layout.common_dlg_default_button_layout_alert_type, root, attachToRoot, component);
  }

  @NonNull
  public static CommonDlgDefaultButtonLayoutAlertTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDlgDefaultButtonLayoutAlertTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the view gets no layout parameters from a container, so they come from
    // whatever ViewGroup it is later added to.
    return ViewDataBinding.<CommonDlgDefaultButtonLayoutAlertTypeBinding>inflateInternal(inflater, R.layout.common_dlg_default_button_layout_alert_type, null, false, component);
  }

  public static CommonDlgDefaultButtonLayoutAlertTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonDlgDefaultButtonLayoutAlertTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the library's bind result, which only works when the view was inflated from this
    // layout.
    return (CommonDlgDefaultButtonLayoutAlertTypeBinding)bind(component, view, R.layout.common_dlg_default_button_layout_alert_type);
  }
}
