/*
 * Gives typed access to the views of the dlg_ixa_system_check layout through the data-binding
 * library rather than plain view binding: two buttons, seven check-result text views and a message
 * view. Unlike the other bindings, this class does not look views up itself. The inflate overloads
 * hand the layout ID to ViewDataBinding.inflateInternal, and bind delegates to
 * ViewDataBinding.bind; the library then builds the instance and passes the found views to the
 * protected constructor. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones that take it.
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

/**
 * Abstract: inflate and bind return an instance of the concrete class the data-binding library
 * picks for R.layout.dlg_ixa_system_check.
 */
public abstract class DlgIxaSystemCheckBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCustomerService;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final TextView tvCheckResultCal;

  @NonNull
  public final TextView tvCheckResultFPGA;

  @NonNull
  public final TextView tvCheckResultGPS;

  @NonNull
  public final TextView tvCheckResultMemory;

  @NonNull
  public final TextView tvCheckResultQspiFlash;

  @NonNull
  public final TextView tvCheckResultRFBoard;

  @NonNull
  public final TextView tvCheckResultTemp;

  @NonNull
  public final TextView tvMsg;

  protected DlgIxaSystemCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCustomerService, Button btnExit, TextView tvCheckResultCal,
      TextView tvCheckResultFPGA, TextView tvCheckResultGPS, TextView tvCheckResultMemory,
      TextView tvCheckResultQspiFlash, TextView tvCheckResultRFBoard, TextView tvCheckResultTemp,
      TextView tvMsg) {
    // _localFieldCount tells ViewDataBinding how many observable local fields to track for this
    // layout, while the views themselves are only stored here.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCustomerService = btnCustomerService;
    this.btnExit = btnExit;
    this.tvCheckResultCal = tvCheckResultCal;
    this.tvCheckResultFPGA = tvCheckResultFPGA;
    this.tvCheckResultGPS = tvCheckResultGPS;
    this.tvCheckResultMemory = tvCheckResultMemory;
    this.tvCheckResultQspiFlash = tvCheckResultQspiFlash;
    this.tvCheckResultRFBoard = tvCheckResultRFBoard;
    this.tvCheckResultTemp = tvCheckResultTemp;
    this.tvMsg = tvMsg;
  }

  @NonNull
  public static DlgIxaSystemCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the deprecated four-argument form, so both
    // paths inflate the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgIxaSystemCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, attaching is left to the library, which inflates through
    // DataBindingUtil with attachToRoot passed as given.
    return ViewDataBinding.<DlgIxaSystemCheckBinding>inflateInternal(inflater, R.layout.dlg_ixa_system_check, root, attachToRoot, component);
  }

  @NonNull
  public static DlgIxaSystemCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the result is not attached and its root gets no LayoutParams from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgIxaSystemCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlgIxaSystemCheckBinding>inflateInternal(inflater, R.layout.dlg_ixa_system_check, null, false, component);
  }

  @NonNull
  public static DlgIxaSystemCheckBinding bind(@NonNull View view) {
    // Uses the default component and forwards, so the result matches that of the two-argument
    // bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgIxaSystemCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, and the cast holds because the layout ID passed is
    // this class's own layout.
    return (DlgIxaSystemCheckBinding)bind(component, view, R.layout.dlg_ixa_system_check);
  }
}
