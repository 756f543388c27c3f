/*
 * Wraps the popup_system_console layout and exposes five buttons, two EditTexts, a ScrollView and
 * a title TextView on a LinearLayout root. Both inflate overloads inflate the layout without
 * attaching it, optionally add it to the parent and pass the root to bind. bind looks up the nine
 * children by ID one after another and constructs the binding only when all of them are found.
 * Otherwise it throws and names the first missing ID. The binding keeps no state beyond these
 * final references.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;

public final class PopupSystemConsoleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDlgSysConsoleExit;

  @NonNull
  public final Button btnDlgSysConsoleSmall;

  @NonNull
  public final Button btnPopupSysConsoleClear;

  @NonNull
  public final Button btnPopupSysConsoleInit;

  @NonNull
  public final Button btnPopupSysConsolePrev;

  @NonNull
  public final EditText etPopupSysConsoleInputValue;

  @NonNull
  public final EditText etPopupSysConsoleLogValue;

  @NonNull
  public final ScrollView scvPopupSysConsolLog;

  @NonNull
  public final TextView tvDlgSysConsoleTitleText;

  /**
   * Only bind calls this, after checking that each view is non-null, so the NonNull fields hold
   * for any instance.
   */
  private PopupSystemConsoleBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDlgSysConsoleExit, @NonNull Button btnDlgSysConsoleSmall,
      @NonNull Button btnPopupSysConsoleClear, @NonNull Button btnPopupSysConsoleInit,
      @NonNull Button btnPopupSysConsolePrev, @NonNull EditText etPopupSysConsoleInputValue,
      @NonNull EditText etPopupSysConsoleLogValue, @NonNull ScrollView scvPopupSysConsolLog,
      @NonNull TextView tvDlgSysConsoleTitleText) {
    this.rootView = rootView;
    this.btnDlgSysConsoleExit = btnDlgSysConsoleExit;
    this.btnDlgSysConsoleSmall = btnDlgSysConsoleSmall;
    this.btnPopupSysConsoleClear = btnPopupSysConsoleClear;
    this.btnPopupSysConsoleInit = btnPopupSysConsoleInit;
    this.btnPopupSysConsolePrev = btnPopupSysConsolePrev;
    this.etPopupSysConsoleInputValue = etPopupSysConsoleInputValue;
    this.etPopupSysConsoleLogValue = etPopupSysConsoleLogValue;
    this.scvPopupSysConsolLog = scvPopupSysConsolLog;
    this.tvDlgSysConsoleTitleText = tvDlgSysConsoleTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSystemConsoleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout parameters from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSystemConsoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, because inflating attached would
    // return the parent instead of the layout root. The root is added afterwards, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.popup_system_console, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSystemConsoleBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block and reports that view's ID.
    int id;
    missingId: {
      id = R.id.btn_dlg_sys_console_exit;
      // Each findChildViewById searches below rootView for the ID, and a null result ends the
      // block with id still set to that ID.
      Button btnDlgSysConsoleExit = ViewBindings.findChildViewById(rootView, id);
      if (btnDlgSysConsoleExit == null) {
        break missingId;
      }

      id = R.id.btn_dlg_sys_console_small;
      Button btnDlgSysConsoleSmall = ViewBindings.findChildViewById(rootView, id);
      if (btnDlgSysConsoleSmall == null) {
        break missingId;
      }

      id = R.id.btn_popup_sys_console_clear;
      Button btnPopupSysConsoleClear = ViewBindings.findChildViewById(rootView, id);
      if (btnPopupSysConsoleClear == null) {
        break missingId;
      }

      id = R.id.btn_popup_sys_console_init;
      Button btnPopupSysConsoleInit = ViewBindings.findChildViewById(rootView, id);
      if (btnPopupSysConsoleInit == null) {
        break missingId;
      }

      id = R.id.btn_popup_sys_console_prev;
      Button btnPopupSysConsolePrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPopupSysConsolePrev == null) {
        break missingId;
      }

      // Example: if all five buttons are present but et_popup_sys_console_input_value is missing,
      // the break happens here. The message names that ID even if later views are also absent.
      id = R.id.et_popup_sys_console_input_value;
      EditText etPopupSysConsoleInputValue = ViewBindings.findChildViewById(rootView, id);
      if (etPopupSysConsoleInputValue == null) {
        break missingId;
      }

      id = R.id.et_popup_sys_console_log_value;
      EditText etPopupSysConsoleLogValue = ViewBindings.findChildViewById(rootView, id);
      if (etPopupSysConsoleLogValue == null) {
        break missingId;
      }

      id = R.id.scv_popup_sys_consol_log;
      ScrollView scvPopupSysConsolLog = ViewBindings.findChildViewById(rootView, id);
      if (scvPopupSysConsolLog == null) {
        break missingId;
      }

      id = R.id.tv_dlg_sys_console_title_text;
      TextView tvDlgSysConsoleTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgSysConsoleTitleText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PopupSystemConsoleBinding((LinearLayout) rootView, btnDlgSysConsoleExit,
          btnDlgSysConsoleSmall, btnPopupSysConsoleClear, btnPopupSysConsoleInit,
          btnPopupSysConsolePrev, etPopupSysConsoleInputValue, etPopupSysConsoleLogValue,
          scvPopupSysConsolLog, tvDlgSysConsoleTitleText);
    }
    // Reached only through a break, so id names the missing view, and the NullPointerException
    // carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
