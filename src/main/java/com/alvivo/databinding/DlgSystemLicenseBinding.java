/*
 * Exposes the views of the dlg_system_license layout, a button, two RecyclerViews and four
 * TextViews, as public final fields that the constructor sets once. The static inflate overloads
 * create that layout, and the bind overloads wrap a view that is already inflated. The overloads
 * without a component fill in DataBindingUtil's default component and pass through to the
 * deprecated ones that take an Object.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.R;

public abstract class DlgSystemLicenseBinding extends ViewDataBinding {
  @NonNull
  public final Button btnExit;

  @NonNull
  public final RecyclerView rvFunction;

  @NonNull
  public final RecyclerView rvMode;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvLicenseServer;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; a subclass supplies the views in exactly
   * this parameter order.
   */
  protected DlgSystemLicenseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnExit, RecyclerView rvFunction, RecyclerView rvMode, TextView tvCustomer,
      TextView tvLicenseServer, TextView tvModel, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.rvFunction = rvFunction;
    this.rvMode = rvMode;
    this.tvCustomer = tvCustomer;
    this.tvLicenseServer = tvLicenseServer;
    this.tvModel = tvModel;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DlgSystemLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgSystemLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates dlg_system_license into root, attaching it only when attachToRoot
    // is true, and returns the binding typed as this class.
    return ViewDataBinding.<DlgSystemLicenseBinding>inflateInternal(inflater, R.layout.dlg_system_license, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSystemLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgSystemLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root view is left detached for
    // the caller to place.
    return ViewDataBinding.<DlgSystemLicenseBinding>inflateInternal(inflater, R.layout.dlg_system_license, null, false, component);
  }

  @NonNull
  public static DlgSystemLicenseBinding bind(@NonNull View view) {
    // Same lookup as the overload below, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DlgSystemLicenseBinding bind(@NonNull View view, @Nullable Object component) {
    // Fetches the binding for a view inflated from dlg_system_license and casts the result to this
    // type.
    return (DlgSystemLicenseBinding)bind(component, view, R.layout.dlg_system_license);
  }
}
