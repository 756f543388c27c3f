/*
 * Exposes the OK button and the eight status text views of its layout as final fields, and
 * supplies static ways to obtain them, either by inflating that layout or by binding a view
 * already inflated from it. Calls without a component argument look up DataBindingUtil's default
 * component and forward to the deprecated overloads, which pass this layout's id to
 * ViewDataBinding's inflateInternal or bind.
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

public abstract class DlgSystemXcalMobileDebuggingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOK;

  @NonNull
  public final TextView tvAppStatus;

  @NonNull
  public final TextView tvCallStatus;

  @NonNull
  public final TextView tvCallTime;

  @NonNull
  public final TextView tvCallType;

  @NonNull
  public final TextView tvKeepAlive;

  @NonNull
  public final TextView tvParameterRF;

  @NonNull
  public final TextView tvScenarioList;

  @NonNull
  public final TextView tvStatusDM;

  protected DlgSystemXcalMobileDebuggingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnOK, TextView tvAppStatus, TextView tvCallStatus,
      TextView tvCallTime, TextView tvCallType, TextView tvKeepAlive, TextView tvParameterRF,
      TextView tvScenarioList, TextView tvStatusDM) {
    // Hands the component, root view and local field count to ViewDataBinding before storing the
    // views; the fields are final, so this is the only place they are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOK = btnOK;
    this.tvAppStatus = tvAppStatus;
    this.tvCallStatus = tvCallStatus;
    this.tvCallTime = tvCallTime;
    this.tvCallType = tvCallType;
    this.tvKeepAlive = tvKeepAlive;
    this.tvParameterRF = tvParameterRF;
    this.tvScenarioList = tvScenarioList;
    this.tvStatusDM = tvStatusDM;
  }

  @NonNull
  public static DlgSystemXcalMobileDebuggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemXcalMobileDebuggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; when false, root, if not null,
    // only supplies layout params, as with LayoutInflater.inflate.
    return ViewDataBinding.<DlgSystemXcalMobileDebuggingBinding>inflateInternal(inflater, R.layout.dlg_system_xcal_mobile_debugging, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSystemXcalMobileDebuggingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemXcalMobileDebuggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root to a view
    // hierarchy itself.
    return ViewDataBinding.<DlgSystemXcalMobileDebuggingBinding>inflateInternal(inflater, R.layout.dlg_system_xcal_mobile_debugging, null, false, component);
  }

  public static DlgSystemXcalMobileDebuggingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgSystemXcalMobileDebuggingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is fixed, so this class can bind only views of its own layout; the result is
    // cast to this type.
    return (DlgSystemXcalMobileDebuggingBinding)bind(component, view, R.layout.dlg_system_xcal_mobile_debugging);
  }
}
