/*
 * Holds typed references to the views of the dlg_system_network_setting layout: a LinearLayout
 * root with OK and Cancel buttons, an SSID field, a masked password field, a channel spinner, a
 * mode switch and a channel-type label. Callers can inflate the layout through either inflate
 * overload, both of which end in bind, or they can pass an already inflated root straight to bind.
 * bind looks up each child by ID in a fixed order and then either returns a fully populated
 * instance or throws. Every public field of a returned instance is therefore non-null, and no
 * field changes after construction.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;
import com.alvivo.csa_v1.view.MaskedEditText;

public final class DlgSystemNetworkSettingBinding implements ViewBinding {
  /**
   * Stores the root exactly as it was passed to bind, after the cast to LinearLayout; getRoot
   * returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final MaskedEditText etDlgSysNetSettingWifiPasswordValue;

  @NonNull
  public final EditText etNumberSSID;

  @NonNull
  public final Spinner spnDlgSysNetSettingWifiChValue;

  @NonNull
  public final Switch swDlgSysNetSettingWifiModeValue;

  @NonNull
  public final TextView tvDlgSysNetSettingWifiChType;

  private DlgSystemNetworkSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOK, @NonNull MaskedEditText etDlgSysNetSettingWifiPasswordValue,
      @NonNull EditText etNumberSSID, @NonNull Spinner spnDlgSysNetSettingWifiChValue,
      @NonNull Switch swDlgSysNetSettingWifiModeValue,
      @NonNull TextView tvDlgSysNetSettingWifiChType) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.etDlgSysNetSettingWifiPasswordValue = etDlgSysNetSettingWifiPasswordValue;
    this.etNumberSSID = etNumberSSID;
    this.spnDlgSysNetSettingWifiChValue = spnDlgSysNetSettingWifiChValue;
    this.swDlgSysNetSettingWifiModeValue = swDlgSysNetSettingWifiModeValue;
    this.tvDlgSysNetSettingWifiChType = tvDlgSysNetSettingWifiChType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgSystemNetworkSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate(inflater, null, false): there is no parent, so nothing is attached
    // and the XML root's layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSystemNetworkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and attaching is done by addView afterwards, so the view
    // returned is the layout's own root and never the parent. A true attachToParent therefore
    // needs a non-null parent, or the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.dlg_system_network_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSystemNetworkSettingBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block and skips the constructor. Because id is
    // reassigned before each lookup, it still holds the ID that failed. Example: if btnCancel and
    // btnOK are found but the password field is not, the block is left with id equal to
    // R.id.et_dlg_sys_net_setting_wifi_password_value.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.et_dlg_sys_net_setting_wifi_password_value;
      // The result is narrowed to MaskedEditText at this assignment, so a view with this ID but of
      // another type throws ClassCastException here instead of taking the missing-ID path.
      MaskedEditText etDlgSysNetSettingWifiPasswordValue = ViewBindings.findChildViewById(rootView, id);
      if (etDlgSysNetSettingWifiPasswordValue == null) {
        break missingId;
      }

      id = R.id.etNumberSSID;
      EditText etNumberSSID = ViewBindings.findChildViewById(rootView, id);
      if (etNumberSSID == null) {
        break missingId;
      }

      id = R.id.spn_dlg_sys_net_setting_wifi_ch_value;
      Spinner spnDlgSysNetSettingWifiChValue = ViewBindings.findChildViewById(rootView, id);
      if (spnDlgSysNetSettingWifiChValue == null) {
        break missingId;
      }

      id = R.id.sw_dlg_sys_net_setting_wifi_mode_value;
      Switch swDlgSysNetSettingWifiModeValue = ViewBindings.findChildViewById(rootView, id);
      if (swDlgSysNetSettingWifiModeValue == null) {
        break missingId;
      }

      id = R.id.tv_dlg_sys_net_setting_wifi_ch_type;
      TextView tvDlgSysNetSettingWifiChType = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgSysNetSettingWifiChType == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a LinearLayout throws ClassCastException even
      // when all seven children were found.
      return new DlgSystemNetworkSettingBinding((LinearLayout) rootView, btnCancel, btnOK,
          etDlgSysNetSettingWifiPasswordValue, etNumberSSID, spnDlgSysNetSettingWifiChValue,
          swDlgSysNetSettingWifiModeValue, tvDlgSysNetSettingWifiChType);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message; if
    // these Resources do not know the ID, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
