/*
 * Holds the cancel and OK buttons of the common_dlg_default_button_layout_cmd_type layout as typed
 * fields for dialog code. Every inflate overload reaches ViewDataBinding.inflateInternal with that
 * layout id, and every bind overload reaches ViewDataBinding.bind. Overloads that omit the
 * component use DataBindingUtil's default component, and those that omit the root inflate with no
 * parent. The class is abstract, so only these factory methods produce instances.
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

public abstract class CommonDlgDefaultButtonLayoutCmdTypeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  /**
   * Keeps the two buttons passed in by the subclass. _localFieldCount is forwarded to
   * ViewDataBinding as is.
   */
  protected CommonDlgDefaultButtonLayoutCmdTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCancel, Button btnOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
  }

  @NonNull
  public static CommonDlgDefaultButtonLayoutCmdTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDlgDefaultButtonLayoutCmdTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CommonDlgDefaultButtonLayoutCmdTypeBinding>inflateInternal(inflater, R.layout.common_dlg_default_button_layout_cmd_type, root, attachToRoot, component);
  }

  @NonNull
  public static CommonDlgDefaultButtonLayoutCmdTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDlgDefaultButtonLayoutCmdTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, no container supplies layout parameters, so they come from the ViewGroup the
    // view is later added to.
    return ViewDataBinding.<CommonDlgDefaultButtonLayoutCmdTypeBinding>inflateInternal(inflater, R.layout.common_dlg_default_button_layout_cmd_type, null, false, component);
  }

  public static CommonDlgDefaultButtonLayoutCmdTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonDlgDefaultButtonLayoutCmdTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the library bind result, requiring a view whose layout is this one.
    return (CommonDlgDefaultButtonLayoutCmdTypeBinding)bind(component, view, R.layout.common_dlg_default_button_layout_cmd_type);
  }
}
