/*
 * Exposes the four EditTexts of the dlg_eum_tdd_config layout, for downlink and uplink slots and
 * symbols, plus the binding of a button row included from a library layout. Callers create it
 * through the inflate or bind overloads, which hand the layout id to the data binding library and
 * return the concrete subclass for this layout. The overloads without a component fill in
 * DataBindingUtil's default one.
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

public abstract class DlgEumTddConfigBinding extends ViewDataBinding {
  @NonNull
  public final EditText etDownlinkSlot;

  @NonNull
  public final EditText etDownlinkSymbol;

  @NonNull
  public final EditText etUplinkSlot;

  @NonNull
  public final EditText etUplinkSymbol;

  /**
   * This is a child binding for the included button layout, not a View; reach its buttons through
   * this object and its root view through getRoot().
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton;

  protected DlgEumTddConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etDownlinkSlot, EditText etDownlinkSymbol, EditText etUplinkSlot,
      EditText etUplinkSymbol,
      CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDownlinkSlot = etDownlinkSlot;
    this.etDownlinkSymbol = etDownlinkSymbol;
    this.etUplinkSlot = etUplinkSlot;
    this.etUplinkSymbol = etUplinkSymbol;
    this.lyCommonButton = lyCommonButton;
  }

  @NonNull
  public static DlgEumTddConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgEumTddConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dlg_eum_tdd_config with the given component, adding it to root only when
    // attachToRoot is true.
    return ViewDataBinding.<DlgEumTddConfigBinding>inflateInternal(inflater, R.layout.dlg_eum_tdd_config, root, attachToRoot, component);
  }

  @NonNull
  public static DlgEumTddConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgEumTddConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlgEumTddConfigBinding>inflateInternal(inflater, R.layout.dlg_eum_tdd_config, null, false, component);
  }

  public static DlgEumTddConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgEumTddConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or builds the binding for a view tree already inflated from dlg_eum_tdd_config.
    return (DlgEumTddConfigBinding)bind(component, view, R.layout.dlg_eum_tdd_config);
  }
}
