/*
 * Declares the views of the dlg_system_khons_sms dialog as public final fields and provides the
 * factory methods that create or attach the binding. The inflate overloads without a component
 * argument fetch DataBindingUtil's default component and delegate to the deprecated overloads,
 * which call inflateInternal with this layout. bind does the same for a view that is already
 * inflated and casts the result to this type.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding;

/**
 * Binding for dlg_system_khons_sms. Its fields are the views the dialog code reads; they are set
 * once and are never null.
 */
public abstract class DlgSystemKhonsSmsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAgain;

  @NonNull
  public final EditText etAuthNumber;

  /**
   * Binding of an included layout rather than a single view, so that layout's own views are
   * reached through this field.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvTimeOut;

  /**
   * Called by a subclass after it has located each view. The fields are assigned once here and
   * never change.
   */
  protected DlgSystemKhonsSmsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAgain, EditText etAuthNumber,
      CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton, TextView tvPhoneNumber,
      TextView tvTimeOut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAgain = btnAgain;
    this.etAuthNumber = etAuthNumber;
    this.lyCommonButton = lyCommonButton;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvTimeOut = tvTimeOut;
  }

  @NonNull
  public static DlgSystemKhonsSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemKhonsSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the inflated view is not added to root, though a non-null root
    // can still supply its layout parameters.
    return ViewDataBinding.<DlgSystemKhonsSmsBinding>inflateInternal(inflater, R.layout.dlg_system_khons_sms, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSystemKhonsSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemKhonsSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned binding's root is detached.
    return ViewDataBinding.<DlgSystemKhonsSmsBinding>inflateInternal(inflater, R.layout.dlg_system_khons_sms, null, false, component);
  }

  public static DlgSystemKhonsSmsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgSystemKhonsSmsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from dlg_system_khons_sms for the cast to this type to hold.
    return (DlgSystemKhonsSmsBinding)bind(component, view, R.layout.dlg_system_khons_sms);
  }
}
