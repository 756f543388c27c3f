/*
 * Exposes the three command buttons of the common_dlg_default_button_layout_cmd_type_2 layout as
 * typed fields. All inflate overloads converge on ViewDataBinding.inflateInternal with that layout
 * id, and both bind overloads converge on ViewDataBinding.bind. Overloads lacking a component use
 * DataBindingUtil's default component, and the root-less ones inflate with a null parent and no
 * attaching. Instances come only from these factories, since the class is abstract.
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

public abstract class CommonDlgDefaultButtonLayoutCmdType2Binding extends ViewDataBinding {
  @NonNull
  public final Button btnCmdType1;

  @NonNull
  public final Button btnCmdType2;

  @NonNull
  public final Button btnCmdType3;

  /**
   * Stores buttons the subclass has already located. _localFieldCount is passed through to
   * ViewDataBinding unchanged.
   */
  protected CommonDlgDefaultButtonLayoutCmdType2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCmdType1, Button btnCmdType2, Button btnCmdType3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCmdType1 = btnCmdType1;
    this.btnCmdType2 = btnCmdType2;
    this.btnCmdType3 = btnCmdType3;
  }

  @NonNull
  public static CommonDlgDefaultButtonLayoutCmdType2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDlgDefaultButtonLayoutCmdType2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, a non-null root only lends layout parameters, and the caller must
    // add the view itself.
    return ViewDataBinding.<CommonDlgDefaultButtonLayoutCmdType2Binding>inflateInternal(inflater, R.layout.common_dlg_default_button_layout_cmd_type_2, root, attachToRoot, component);
  }

  @NonNull
  public static CommonDlgDefaultButtonLayoutCmdType2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDlgDefaultButtonLayoutCmdType2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CommonDlgDefaultButtonLayoutCmdType2Binding>inflateInternal(inflater, R.layout.common_dlg_default_button_layout_cmd_type_2, null, false, component);
  }

  public static CommonDlgDefaultButtonLayoutCmdType2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonDlgDefaultButtonLayoutCmdType2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts what the library bind returns, so the view has to be the root of this same layout.
    return (CommonDlgDefaultButtonLayoutCmdType2Binding)bind(component, view, R.layout.common_dlg_default_button_layout_cmd_type_2);
  }
}
