/*
 * Gives typed access to the views of the dlg_eum_pci_setting layout: an EditText and the binding
 * of an included button row. Every static inflate and bind overload reaches ViewDataBinding with
 * R.layout.dlg_eum_pci_setting, and ViewDataBinding builds the concrete binding. The constructor
 * sets each field once.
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
 * Binding for dlg_eum_pci_setting. Its fields are the views the dialog code reads; they are set
 * once and are never null.
 */
public abstract class DlgEumPciSettingBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPCI;

  /**
   * Holds a binding object, not a view. The implementation keeps it in step with this one for
   * invalidation, pending checks and lifecycle.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton;

  /**
   * Only subclasses call this. The EditText comes before the included binding here, although the
   * subclass finds them in the opposite slot order.
   */
  protected DlgEumPciSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPCI, CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPCI = etPCI;
    this.lyCommonButton = lyCommonButton;
  }

  @NonNull
  public static DlgEumPciSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. If attachToRoot is true, the root is added to root;
    // otherwise root only supplies the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgEumPciSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding made for it.
    return ViewDataBinding.<DlgEumPciSettingBinding>inflateInternal(inflater, R.layout.dlg_eum_pci_setting, root, attachToRoot, component);
  }

  @NonNull
  public static DlgEumPciSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not resolved until the caller adds
    // the view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgEumPciSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlgEumPciSettingBinding>inflateInternal(inflater, R.layout.dlg_eum_pci_setting, null, false, component);
  }

  public static DlgEumPciSettingBinding bind(@NonNull View view) {
    // view should be the root of a dlg_eum_pci_setting layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgEumPciSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind returns the general binding type for this layout id, so it is cast.
    return (DlgEumPciSettingBinding)bind(component, view, R.layout.dlg_eum_pci_setting);
  }
}
