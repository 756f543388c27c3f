/*
 * Holds typed references to the four buttons of the common_dlg_default_button_layout_alert_type_2
 * layout, so dialog code can attach listeners without looking views up by id. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id, and every bind overload
 * ends in ViewDataBinding.bind. The shorter overloads only fill in DataBindingUtil's default
 * component and, where absent, a null root with no attaching. The class is abstract, so instances
 * come from these factory methods rather than from direct construction.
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

public abstract class CommonDlgDefaultButtonLayoutAlertType2Binding extends ViewDataBinding {
  @NonNull
  public final Button btnAdvanced1;

  @NonNull
  public final Button btnAdvanced2;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  /**
   * Takes buttons that a subclass has already located in the view tree. _localFieldCount is passed
   * on unchanged to ViewDataBinding.
   */
  protected CommonDlgDefaultButtonLayoutAlertType2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAdvanced1, Button btnAdvanced2, Button btnCancel,
      Button btnOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdvanced1 = btnAdvanced1;
    this.btnAdvanced2 = btnAdvanced2;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
  }

  @NonNull
  public static CommonDlgDefaultButtonLayoutAlertType2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDlgDefaultButtonLayoutAlertType2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is false but a root is given, the root only supplies layout parameters and
    // the returned view stays detached.
    return ViewDataBinding.<CommonDlgDefaultButtonLayoutAlertType2Binding>inflateInternal(inflater, R.layout.common_dlg_default_button_layout_alert_type_2, root, attachToRoot, component);
  }

  @NonNull
  public static CommonDlgDefaultButtonLayoutAlertType2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDlgDefaultButtonLayoutAlertType2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CommonDlgDefaultButtonLayoutAlertType2Binding>inflateInternal(inflater, R.layout.common_dlg_default_button_layout_alert_type_2, null, false, component);
  }

  public static CommonDlgDefaultButtonLayoutAlertType2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonDlgDefaultButtonLayoutAlertType2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's bind result is cast to this type, so the view passed in must be the root of
    // this same layout.
    return (CommonDlgDefaultButtonLayoutAlertType2Binding)bind(component, view, R.layout.common_dlg_default_button_layout_alert_type_2);
  }
}
