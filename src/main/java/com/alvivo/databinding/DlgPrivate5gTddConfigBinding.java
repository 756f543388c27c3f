/*
 * Binds the TDD configuration dialog: four text fields for downlink and uplink slot and symbol
 * values, plus the shared alert-style button row, which arrives as its own binding. Inflate and
 * bind entry points resolve R.layout.dlg_private5g_tdd_config through DataBindingUtil, and the
 * ones without a component argument pass the default component. The fields only hold references;
 * reading and checking the entered numbers is left to the code that owns the dialog.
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

public abstract class DlgPrivate5gTddConfigBinding extends ViewDataBinding {
  @NonNull
  public final EditText etDownlinkSlot;

  @NonNull
  public final EditText etDownlinkSymbol;

  @NonNull
  public final EditText etUplinkSlot;

  @NonNull
  public final EditText etUplinkSymbol;

  /**
   * This is a binding rather than a view, so its buttons are reached through its own fields.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton;

  /**
   * The four EditText parameters share one type, so only their order decides which field holds
   * which view.
   */
  protected DlgPrivate5gTddConfigBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etDownlinkSlot, EditText etDownlinkSymbol,
      EditText etUplinkSlot, EditText etUplinkSymbol,
      CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDownlinkSlot = etDownlinkSlot;
    this.etDownlinkSymbol = etDownlinkSymbol;
    this.etUplinkSlot = etUplinkSlot;
    this.etUplinkSymbol = etUplinkSymbol;
    this.lyCommonButton = lyCommonButton;
  }

  @NonNull
  public static DlgPrivate5gTddConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgPrivate5gTddConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library chooses the concrete binding class for this layout id and builds it from the
    // inflated tree.
    return ViewDataBinding.<DlgPrivate5gTddConfigBinding>inflateInternal(inflater, R.layout.dlg_private5g_tdd_config, root, attachToRoot, component);
  }

  @NonNull
  public static DlgPrivate5gTddConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgPrivate5gTddConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlgPrivate5gTddConfigBinding>inflateInternal(inflater, R.layout.dlg_private5g_tdd_config, null, false, component);
  }

  public static DlgPrivate5gTddConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgPrivate5gTddConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's binding for an existing root view of this layout to this type.
    return (DlgPrivate5gTddConfigBinding)bind(component, view, R.layout.dlg_private5g_tdd_config);
  }
}
