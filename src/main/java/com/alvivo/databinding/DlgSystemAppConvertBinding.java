/*
 * Declares the views of the dlg_system_app_convert dialog (a RadioGroup, four radio buttons and a
 * common button area), plus static inflate and bind factories for that layout. The non-deprecated
 * overloads supply DataBindingUtil's default component and forward to the deprecated ones, which
 * give the layout id to ViewDataBinding. A subclass passes the located views to the protected
 * constructor in parameter order.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding;

/**
 * Binding for dlg_system_app_convert. Its fields are the views the dialog code reads; they are set
 * once and are never null.
 */
public abstract class DlgSystemAppConvertBinding extends ViewDataBinding {
  /**
   * Unlike the other fields, this is a nested binding for an included layout, not a View, so its
   * views are reached through its own fields.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton;

  @NonNull
  public final RadioButton rbCSA;

  @NonNull
  public final RadioButton rbXCAT1x;

  @NonNull
  public final RadioButton rbXCAT2x;

  @NonNull
  public final RadioButton rbXCAT4x;

  @NonNull
  public final RadioGroup rgConvert;

  /**
   * Argument order must match the subclass's casts. The four RadioButton parameters share a type,
   * so the compiler does not catch a swap.
   */
  protected DlgSystemAppConvertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton, RadioButton rbCSA,
      RadioButton rbXCAT1x, RadioButton rbXCAT2x, RadioButton rbXCAT4x, RadioGroup rgConvert) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyCommonButton = lyCommonButton;
    this.rbCSA = rbCSA;
    this.rbXCAT1x = rbXCAT1x;
    this.rbXCAT2x = rbXCAT2x;
    this.rbXCAT4x = rbXCAT4x;
    this.rgConvert = rgConvert;
  }

  @NonNull
  public static DlgSystemAppConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemAppConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgSystemAppConvertBinding>inflateInternal(inflater, R.layout.dlg_system_app_convert, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSystemAppConvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemAppConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and unattached, so the caller decides where the view goes.
    return ViewDataBinding.<DlgSystemAppConvertBinding>inflateInternal(inflater, R.layout.dlg_system_app_convert, null, false, component);
  }

  public static DlgSystemAppConvertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgSystemAppConvertBinding bind(@NonNull View view, @Nullable Object component) {
    // Assumes the view was inflated from dlg_system_app_convert.
    return (DlgSystemAppConvertBinding)bind(component, view, R.layout.dlg_system_app_convert);
  }
}
