/*
 * Binds an inflated settings dialog layout to typed fields: apply and exit buttons, a device-code
 * text view, a station-name text field, two image buttons, a spinner and a title. inflate builds
 * the view tree and bind fetches each child by id in a fixed order, throwing on the first absent
 * one, so a returned instance has all eight view fields set.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;

public final class DlgAutoDeviceSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDlgAutoDevSettingApply;

  /**
   * Declared as TextView despite the btn prefix, so only TextView members are reachable through
   * it.
   */
  @NonNull
  public final TextView btnDlgAutoDevSettingDeviceCode;

  @NonNull
  public final Button btnDlgAutoDevSettingExit;

  /**
   * The binding holds the editable view, not a copy of its text, so its content must be read from
   * the view when needed.
   */
  @NonNull
  public final EditText etDlgAutoDevSettingStationName;

  @NonNull
  public final ImageButton imgBtnDlgAutoDevSettingQrScan;

  @NonNull
  public final ImageButton imgBtnDlgAutoDevSettingQrSend;

  /**
   * Field and id keep the spelling Senario; renaming only one of them breaks the lookup or the
   * callers.
   */
  @NonNull
  public final Spinner spnDlgAutoDevSettingSenarioType;

  @NonNull
  public final TextView tvDlgAutoDevSettingTitle;

  /**
   * Private; bind is the only caller, after each view has been found.
   */
  private DlgAutoDeviceSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDlgAutoDevSettingApply, @NonNull TextView btnDlgAutoDevSettingDeviceCode,
      @NonNull Button btnDlgAutoDevSettingExit, @NonNull EditText etDlgAutoDevSettingStationName,
      @NonNull ImageButton imgBtnDlgAutoDevSettingQrScan,
      @NonNull ImageButton imgBtnDlgAutoDevSettingQrSend,
      @NonNull Spinner spnDlgAutoDevSettingSenarioType,
      @NonNull TextView tvDlgAutoDevSettingTitle) {
    this.rootView = rootView;
    this.btnDlgAutoDevSettingApply = btnDlgAutoDevSettingApply;
    this.btnDlgAutoDevSettingDeviceCode = btnDlgAutoDevSettingDeviceCode;
    this.btnDlgAutoDevSettingExit = btnDlgAutoDevSettingExit;
    this.etDlgAutoDevSettingStationName = etDlgAutoDevSettingStationName;
    this.imgBtnDlgAutoDevSettingQrScan = imgBtnDlgAutoDevSettingQrScan;
    this.imgBtnDlgAutoDevSettingQrSend = imgBtnDlgAutoDevSettingQrSend;
    this.spnDlgAutoDevSettingSenarioType = spnDlgAutoDevSettingSenarioType;
    this.tvDlgAutoDevSettingTitle = tvDlgAutoDevSettingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgAutoDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgAutoDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters to the inflated root while attachment stays off;
    // attachToParent decides below whether the root is added.
    View root = inflater.inflate(R.layout.dlg_auto_device_setting, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgAutoDeviceSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so the error path below can name whichever view was
    // missing first.
    missingId: {
      id = R.id.btn_dlg_auto_dev_setting_apply;
      Button btnDlgAutoDevSettingApply = ViewBindings.findChildViewById(rootView, id);
      if (btnDlgAutoDevSettingApply == null) {
        break missingId;
      }

      id = R.id.btn_dlg_auto_dev_setting_device_code;
      // The view with this id only needs to be a TextView; a Button would also satisfy it, since
      // Button extends TextView.
      TextView btnDlgAutoDevSettingDeviceCode = ViewBindings.findChildViewById(rootView, id);
      if (btnDlgAutoDevSettingDeviceCode == null) {
        break missingId;
      }

      id = R.id.btn_dlg_auto_dev_setting_exit;
      Button btnDlgAutoDevSettingExit = ViewBindings.findChildViewById(rootView, id);
      if (btnDlgAutoDevSettingExit == null) {
        break missingId;
      }

      id = R.id.et_dlg_auto_dev_setting_station_name;
      EditText etDlgAutoDevSettingStationName = ViewBindings.findChildViewById(rootView, id);
      if (etDlgAutoDevSettingStationName == null) {
        break missingId;
      }

      id = R.id.img_btn_dlg_auto_dev_setting_qr_scan;
      ImageButton imgBtnDlgAutoDevSettingQrScan = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnDlgAutoDevSettingQrScan == null) {
        break missingId;
      }

      id = R.id.img_btn_dlg_auto_dev_setting_qr_send;
      ImageButton imgBtnDlgAutoDevSettingQrSend = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnDlgAutoDevSettingQrSend == null) {
        break missingId;
      }

      id = R.id.spn_dlg_auto_dev_setting_senario_type;
      Spinner spnDlgAutoDevSettingSenarioType = ViewBindings.findChildViewById(rootView, id);
      if (spnDlgAutoDevSettingSenarioType == null) {
        break missingId;
      }

      id = R.id.tv_dlg_auto_dev_setting_title;
      TextView tvDlgAutoDevSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgAutoDevSettingTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DlgAutoDeviceSettingBinding((LinearLayout) rootView, btnDlgAutoDevSettingApply,
          btnDlgAutoDevSettingDeviceCode, btnDlgAutoDevSettingExit, etDlgAutoDevSettingStationName,
          imgBtnDlgAutoDevSettingQrScan, imgBtnDlgAutoDevSettingQrSend,
          spnDlgAutoDevSettingSenarioType, tvDlgAutoDevSettingTitle);
    }
    // getResourceName turns the stored numeric id into its full resource name for the message;
    // with only the spinner absent, the message names spn_dlg_auto_dev_setting_senario_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
