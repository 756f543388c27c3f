/*
 * Holds typed references to the three buttons of the dlg_support_customer layout, for calling, the
 * support site and exit, so a caller can set their listeners without looking up ids. Inflating and
 * binding both go through ViewDataBinding with this layout id and return the concrete subclass
 * cast to this type.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public abstract class DlgSupportCustomerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCallUs;

  @NonNull
  public final Button btnCustomerSupportSite;

  @NonNull
  public final Button btnExit;

  protected DlgSupportCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCallUs, Button btnCustomerSupportSite, Button btnExit) {
    // Registers the component and root with ViewDataBinding before the button fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCallUs = btnCallUs;
    this.btnCustomerSupportSite = btnCustomerSupportSite;
    this.btnExit = btnExit;
  }

  @NonNull
  public static DlgSupportCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgSupportCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be given with attachToRoot false so the inflated root takes its layout parameters
    // from that container.
    return (DlgSupportCustomerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dlg_support_customer, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSupportCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgSupportCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is unattached and has no container layout
    // parameters.
    return (DlgSupportCustomerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dlg_support_customer, null, false, component);
  }

  public static DlgSupportCustomerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DlgSupportCustomerBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding over a view already inflated from dlg_support_customer rather than
    // creating new views.
    return (DlgSupportCustomerBinding)bind(component, view, R.layout.dlg_support_customer);
  }
}
