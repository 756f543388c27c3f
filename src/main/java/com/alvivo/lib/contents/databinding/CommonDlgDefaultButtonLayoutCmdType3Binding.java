/*
 * Provides typed access to the four command buttons of the
 * common_dlg_default_button_layout_cmd_type_3 layout, so callers can wire clicks without id
 * lookups. Each inflate overload funnels into ViewDataBinding.inflateInternal with that layout id,
 * and each bind overload into ViewDataBinding.bind. Overloads without a component substitute
 * DataBindingUtil's default component, and those without a root inflate detached. Because the
 * class is abstract, callers obtain instances only through these static methods.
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

public abstract class CommonDlgDefaultButtonLayoutCmdType3Binding extends ViewDataBinding {
  @NonNull
  public final Button btnCmdType1;

  @NonNull
  public final Button btnCmdType2;

  @NonNull
  public final Button btnCmdType3;

  @NonNull
  public final Button btnCmdType4;

  /**
   * Accepts the four buttons already found by a subclass and hands _localFieldCount unchanged to
   * ViewDataBinding.
   */
  protected CommonDlgDefaultButtonLayoutCmdType3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCmdType1, Button btnCmdType2, Button btnCmdType3,
      Button btnCmdType4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCmdType1 = btnCmdType1;
    this.btnCmdType2 = btnCmdType2;
    this.btnCmdType3 = btnCmdType3;
    this.btnCmdType4 = btnCmdType4;
  }

  @NonNull
  public static CommonDlgDefaultButtonLayoutCmdType3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDlgDefaultButtonLayoutCmdType3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // A given root with attachToRoot false only provides layout parameters, and the returned view
    // is left unattached.
    return ViewDataBinding.<CommonDlgDefaultButtonLayoutCmdType3Binding>inflateInternal(inflater, R.layout.common_dlg_default_button_layout_cmd_type_3, root, attachToRoot, component);
  }

  @NonNull
  public static CommonDlgDefaultButtonLayoutCmdType3Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDlgDefaultButtonLayoutCmdType3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CommonDlgDefaultButtonLayoutCmdType3Binding>inflateInternal(inflater, R.layout.common_dlg_default_button_layout_cmd_type_3, null, false, component);
  }

  public static CommonDlgDefaultButtonLayoutCmdType3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonDlgDefaultButtonLayoutCmdType3Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's result is cast to this type, so binding a view from any other layout fails at
    // this cast.
    return (CommonDlgDefaultButtonLayoutCmdType3Binding)bind(component, view, R.layout.common_dlg_default_button_layout_cmd_type_3);
  }
}
