/*
 * Wraps the views of the dlg_xcan_system_check layout, two buttons and six TextViews, in final
 * fields so callers reach them without findViewById. An instance comes either from inflating the
 * layout or from binding an existing root. Each overload without a component argument passes
 * DataBindingUtil's default component to its Object-typed twin. Those twins call the
 * ViewDataBinding helpers with the fixed R.layout.dlg_xcan_system_check id. No binding variables
 * or observable fields are declared here, so the fields are set once in the constructor and never
 * change.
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

import com.alvivo.R;

public abstract class DlgXcanSystemCheckBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCustomerService;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final TextView tvCheckResultCal;

  @NonNull
  public final TextView tvCheckResultFPGA;

  @NonNull
  public final TextView tvCheckResultMemory;

  @NonNull
  public final TextView tvCheckResultRFBoard;

  @NonNull
  public final TextView tvCheckResultTemp;

  @NonNull
  public final TextView tvMsg;

  protected DlgXcanSystemCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCustomerService, Button btnExit, TextView tvCheckResultCal,
      TextView tvCheckResultFPGA, TextView tvCheckResultMemory, TextView tvCheckResultRFBoard,
      TextView tvCheckResultTemp, TextView tvMsg) {
    // The base constructor stores the component and root and sizes its table of observed fields
    // from _localFieldCount before the view references are copied in.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCustomerService = btnCustomerService;
    this.btnExit = btnExit;
    this.tvCheckResultCal = tvCheckResultCal;
    this.tvCheckResultFPGA = tvCheckResultFPGA;
    this.tvCheckResultMemory = tvCheckResultMemory;
    this.tvCheckResultRFBoard = tvCheckResultRFBoard;
    this.tvCheckResultTemp = tvCheckResultTemp;
    this.tvMsg = tvMsg;
  }

  @NonNull
  public static DlgXcanSystemCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgXcanSystemCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated hierarchy is added to root;
    // otherwise root, if given, only supplies layout parameters for the layout's top element.
    return ViewDataBinding.<DlgXcanSystemCheckBinding>inflateInternal(inflater, R.layout.dlg_xcan_system_check, root, attachToRoot, component);
  }

  @NonNull
  public static DlgXcanSystemCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgXcanSystemCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the layout_ attributes on the layout's top
    // element are not turned into layout parameters.
    return ViewDataBinding.<DlgXcanSystemCheckBinding>inflateInternal(inflater, R.layout.dlg_xcan_system_check, null, false, component);
  }

  @NonNull
  public static DlgXcanSystemCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgXcanSystemCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the base-class bind resolves the binding class from the fixed layout
    // id given here.
    return (DlgXcanSystemCheckBinding)bind(component, view, R.layout.dlg_xcan_system_check);
  }
}
