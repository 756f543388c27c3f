/*
 * Gives typed access to dlg_alert_rb_offset_k_ssb_setting through the included button layout's
 * binding and the tvKSSB and tvRBOffset TextViews. Each inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that layout id. The overloads without a component
 * use DataBindingUtil.getDefaultComponent().
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding;

/**
 * Binding for dlg_alert_rb_offset_k_ssb_setting. Its fields are the views the dialog code reads;
 * they are set once and are never null.
 */
public abstract class DlgAlertRbOffsetKSsbSettingBinding extends ViewDataBinding {
  /**
   * Binding of the included common button layout; the subclass registers it as a contained
   * binding.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton;

  @NonNull
  public final TextView tvKSSB;

  @NonNull
  public final TextView tvRBOffset;

  /**
   * Subclasses pass the views in this order; DlgAlertRbOffsetKSsbSettingBindingImpl takes them
   * from binding slots 1, 2 and 3.
   */
  protected DlgAlertRbOffsetKSsbSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton,
      TextView tvKSSB, TextView tvRBOffset) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyCommonButton = lyCommonButton;
    this.tvKSSB = tvKSSB;
    this.tvRBOffset = tvRBOffset;
  }

  @NonNull
  public static DlgAlertRbOffsetKSsbSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgAlertRbOffsetKSsbSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgAlertRbOffsetKSsbSettingBinding>inflateInternal(inflater, R.layout.dlg_alert_rb_offset_k_ssb_setting, root, attachToRoot, component);
  }

  @NonNull
  public static DlgAlertRbOffsetKSsbSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgAlertRbOffsetKSsbSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<DlgAlertRbOffsetKSsbSettingBinding>inflateInternal(inflater, R.layout.dlg_alert_rb_offset_k_ssb_setting, null, false, component);
  }

  public static DlgAlertRbOffsetKSsbSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgAlertRbOffsetKSsbSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the view comes from dlg_alert_rb_offset_k_ssb_setting.
    return (DlgAlertRbOffsetKSsbSettingBinding)bind(component, view, R.layout.dlg_alert_rb_offset_k_ssb_setting);
  }
}
