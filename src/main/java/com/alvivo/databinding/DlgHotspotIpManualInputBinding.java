/*
 * Declares the abstract data-binding type for the dlg_hotspot_ip_manual_input layout, exposing its
 * IP address edit field and the binding of an included common button layout. Every inflate and
 * bind overload funnels into ViewDataBinding's shared inflateInternal or bind helpers with that
 * layout id. They use DataBindingUtil's default component unless a deprecated overload is given
 * one, and the Impl subclass in this document fills in the fields.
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
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutCmdTypeBinding;

public abstract class DlgHotspotIpManualInputBinding extends ViewDataBinding {
  @NonNull
  public final EditText etIPAddress;

  @NonNull
  public final CommonDlgDefaultButtonLayoutCmdTypeBinding lyCommonButton;

  /**
   * _localFieldCount is how many observable local fields the subclass tracks; the Impl passes 1,
   * for the included button binding.
   */
  protected DlgHotspotIpManualInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etIPAddress, CommonDlgDefaultButtonLayoutCmdTypeBinding lyCommonButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etIPAddress = etIPAddress;
    this.lyCommonButton = lyCommonButton;
  }

  @NonNull
  public static DlgHotspotIpManualInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgHotspotIpManualInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgHotspotIpManualInputBinding>inflateInternal(inflater, R.layout.dlg_hotspot_ip_manual_input, root, attachToRoot, component);
  }

  @NonNull
  public static DlgHotspotIpManualInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgHotspotIpManualInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlgHotspotIpManualInputBinding>inflateInternal(inflater, R.layout.dlg_hotspot_ip_manual_input, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the layout id passed along lets the data-binding
   * mapper pick the matching binding.
   */
  public static DlgHotspotIpManualInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgHotspotIpManualInputBinding bind(@NonNull View view, @Nullable Object component) {
    return (DlgHotspotIpManualInputBinding)bind(component, view, R.layout.dlg_hotspot_ip_manual_input);
  }
}
