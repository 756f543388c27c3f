/*
 * Declares the views of the dlg_system_khons_offset layout as final fields and provides static
 * factories that either inflate that layout or wrap a view tree already inflated from it. Each
 * factory ends in ViewDataBinding.inflateInternal or bind with the layout id
 * dlg_system_khons_offset. The object returned is the concrete subclass the library picks for that
 * layout.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding;

/**
 * Binding for dlg_system_khons_offset. Its fields are the views the dialog code reads; they are
 * set once and are never null.
 */
public abstract class DlgSystemKhonsOffsetBinding extends ViewDataBinding {
  @NonNull
  public final EditText etOffset;

  /**
   * Holds the binding of the included button layout, not a View, so its own fields reach the views
   * inside that include.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton;

  /**
   * _localFieldCount tells the base class how many watched fields the subclass keeps; the view
   * fields are set only here.
   */
  protected DlgSystemKhonsOffsetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etOffset, CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etOffset = etOffset;
    this.lyCommonButton = lyCommonButton;
  }

  /**
   * Uses the default binding component; root and attachToRoot act as in LayoutInflater.inflate.
   */
  @NonNull
  public static DlgSystemKhonsOffsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemKhonsOffsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null, in which case no custom binding component is used.
    return ViewDataBinding.<DlgSystemKhonsOffsetBinding>inflateInternal(inflater, R.layout.dlg_system_khons_offset, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no parent layout parameters are applied and the view is left
   * unattached.
   */
  @NonNull
  public static DlgSystemKhonsOffsetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemKhonsOffsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlgSystemKhonsOffsetBinding>inflateInternal(inflater, R.layout.dlg_system_khons_offset, null, false, component);
  }

  /**
   * The view must be the root of a dlg_system_khons_offset tree; the result is cast to this type.
   */
  public static DlgSystemKhonsOffsetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgSystemKhonsOffsetBinding bind(@NonNull View view, @Nullable Object component) {
    return (DlgSystemKhonsOffsetBinding)bind(component, view, R.layout.dlg_system_khons_offset);
  }
}
