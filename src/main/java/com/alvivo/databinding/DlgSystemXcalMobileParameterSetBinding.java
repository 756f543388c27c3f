/*
 * Holds final references to the apply and cancel buttons, two linear layouts and nine text views
 * of its layout, and offers static factories that either inflate the layout or bind a view already
 * inflated from it. The factories without a component argument read DataBindingUtil's default
 * component and call the deprecated overloads, which pass the layout id to ViewDataBinding. The
 * constructor stores each view once, so a binding always refers to the views it was created with.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public abstract class DlgSystemXcalMobileParameterSetBinding extends ViewDataBinding {
  @NonNull
  public final Button btnApply;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout lyLTE;

  @NonNull
  public final LinearLayout lyNR5G;

  @NonNull
  public final TextView tvFrameDL;

  @NonNull
  public final TextView tvFrameUL;

  @NonNull
  public final TextView tvLteCenterFreq;

  @NonNull
  public final TextView tvLteProfile;

  @NonNull
  public final TextView tvNr5gCenterFreq;

  @NonNull
  public final TextView tvNr5gProfile;

  @NonNull
  public final TextView tvSCS;

  @NonNull
  public final TextView tvSSBFreq;

  @NonNull
  public final TextView tvSSBInterval;

  protected DlgSystemXcalMobileParameterSetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnApply, Button btnCancel, LinearLayout lyLTE,
      LinearLayout lyNR5G, TextView tvFrameDL, TextView tvFrameUL, TextView tvLteCenterFreq,
      TextView tvLteProfile, TextView tvNr5gCenterFreq, TextView tvNr5gProfile, TextView tvSCS,
      TextView tvSSBFreq, TextView tvSSBInterval) {
    // ViewDataBinding receives the component, root and local field count first; the thirteen view
    // arguments are then copied into fields in declaration order.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
    this.btnCancel = btnCancel;
    this.lyLTE = lyLTE;
    this.lyNR5G = lyNR5G;
    this.tvFrameDL = tvFrameDL;
    this.tvFrameUL = tvFrameUL;
    this.tvLteCenterFreq = tvLteCenterFreq;
    this.tvLteProfile = tvLteProfile;
    this.tvNr5gCenterFreq = tvNr5gCenterFreq;
    this.tvNr5gProfile = tvNr5gProfile;
    this.tvSCS = tvSCS;
    this.tvSSBFreq = tvSSBFreq;
    this.tvSSBInterval = tvSSBInterval;
  }

  @NonNull
  public static DlgSystemXcalMobileParameterSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component read at call time, so the caller never has to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemXcalMobileParameterSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so this class can only inflate its own layout; root and
    // attachToRoot behave as in LayoutInflater.inflate.
    return ViewDataBinding.<DlgSystemXcalMobileParameterSetBinding>inflateInternal(inflater, R.layout.dlg_system_xcal_mobile_parameter_set, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSystemXcalMobileParameterSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemXcalMobileParameterSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent: the returned root has no parent layout params until the
    // caller attaches it.
    return ViewDataBinding.<DlgSystemXcalMobileParameterSetBinding>inflateInternal(inflater, R.layout.dlg_system_xcal_mobile_parameter_set, null, false, component);
  }

  public static DlgSystemXcalMobileParameterSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgSystemXcalMobileParameterSetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding found for this layout id is cast to this class.
    return (DlgSystemXcalMobileParameterSetBinding)bind(component, view, R.layout.dlg_system_xcal_mobile_parameter_set);
  }
}
