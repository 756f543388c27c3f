/*
 * Declares the typed handle for the PCI setting dialog. It exposes the PCI text field and the
 * binding of the shared alert-type button layout, and adds static factories that inflate
 * dlg_private5g_pci_setting or bind a view already inflated from it. The non-deprecated factories
 * pass the default binding component to the deprecated overloads or helpers that take a component.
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
 * Binding for dlg_private5g_pci_setting. Its fields are the views the dialog code reads; they are
 * set once and are never null.
 */
public abstract class DlgPrivate5gPciSettingBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPCI;

  /**
   * This is the child binding of the included button layout, not a view; its own fields reach the
   * buttons.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton;

  /**
   * The subclass passes the EditText and the included binding in this order, and a local field
   * count of 1 so the include is observed.
   */
  protected DlgPrivate5gPciSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etPCI,
      CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPCI = etPCI;
    this.lyCommonButton = lyCommonButton;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, as in LayoutInflater.inflate.
   */
  @NonNull
  public static DlgPrivate5gPciSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPrivate5gPciSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and returns the binding made for its
    // root.
    return ViewDataBinding.<DlgPrivate5gPciSettingBinding>inflateInternal(inflater, R.layout.dlg_private5g_pci_setting, root, attachToRoot, component);
  }

  @NonNull
  public static DlgPrivate5gPciSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent view, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPrivate5gPciSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlgPrivate5gPciSettingBinding>inflateInternal(inflater, R.layout.dlg_private5g_pci_setting, null, false, component);
  }

  /**
   * The view passed in should be the root of an inflated dlg_private5g_pci_setting.
   */
  public static DlgPrivate5gPciSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgPrivate5gPciSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is built for the view.
    return (DlgPrivate5gPciSettingBinding)bind(component, view, R.layout.dlg_private5g_pci_setting);
  }
}
