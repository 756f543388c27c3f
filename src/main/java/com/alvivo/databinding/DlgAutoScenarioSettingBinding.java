/*
 * Gives typed access to the scenario setting dialog's views: two buttons, eleven check boxes, a
 * layout, a list, two spinners and a title, plus the root LinearLayout. inflate creates the layout
 * and then calls bind. bind looks up each view by id once and stops at the first one that is
 * absent, so a returned object has every field non-null. The object holds no other state and does
 * not change after construction.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;

public final class DlgAutoScenarioSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDlgAutoSecSettingApply;

  @NonNull
  public final Button btnDlgAutoSecSettingExit;

  @NonNull
  public final CheckBox cbDlgAutoFa1;

  @NonNull
  public final CheckBox cbDlgAutoFa2;

  @NonNull
  public final CheckBox cbDlgAutoFa3;

  @NonNull
  public final CheckBox cbDlgAutoFa4;

  @NonNull
  public final CheckBox cbDlgAutoSecSettingDirectionRx;

  @NonNull
  public final CheckBox cbDlgAutoSecSettingDirectionTx;

  @NonNull
  public final CheckBox cbDlgAutoSecSettingPathA;

  @NonNull
  public final CheckBox cbDlgAutoSecSettingPathB;

  @NonNull
  public final CheckBox cbDlgAutoSecSettingPathC;

  @NonNull
  public final CheckBox cbDlgAutoSecSettingPathD;

  @NonNull
  public final CheckBox cbDlgAutoTotal;

  @NonNull
  public final LinearLayout lyDlgAutoFa;

  @NonNull
  public final RecyclerView rcViewSenarioList;

  @NonNull
  public final Spinner spnDlgAutoScnSettingMeasCount;

  @NonNull
  public final Spinner spnDlgAutoSecSettingTechSelector;

  @NonNull
  public final TextView tvDlgTitle;

  /**
   * Private, so instances come only from bind, and only after every lookup has succeeded.
   */
  private DlgAutoScenarioSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDlgAutoSecSettingApply, @NonNull Button btnDlgAutoSecSettingExit,
      @NonNull CheckBox cbDlgAutoFa1, @NonNull CheckBox cbDlgAutoFa2, @NonNull CheckBox cbDlgAutoFa3,
      @NonNull CheckBox cbDlgAutoFa4, @NonNull CheckBox cbDlgAutoSecSettingDirectionRx,
      @NonNull CheckBox cbDlgAutoSecSettingDirectionTx, @NonNull CheckBox cbDlgAutoSecSettingPathA,
      @NonNull CheckBox cbDlgAutoSecSettingPathB, @NonNull CheckBox cbDlgAutoSecSettingPathC,
      @NonNull CheckBox cbDlgAutoSecSettingPathD, @NonNull CheckBox cbDlgAutoTotal,
      @NonNull LinearLayout lyDlgAutoFa, @NonNull RecyclerView rcViewSenarioList,
      @NonNull Spinner spnDlgAutoScnSettingMeasCount,
      @NonNull Spinner spnDlgAutoSecSettingTechSelector, @NonNull TextView tvDlgTitle) {
    this.rootView = rootView;
    this.btnDlgAutoSecSettingApply = btnDlgAutoSecSettingApply;
    this.btnDlgAutoSecSettingExit = btnDlgAutoSecSettingExit;
    this.cbDlgAutoFa1 = cbDlgAutoFa1;
    this.cbDlgAutoFa2 = cbDlgAutoFa2;
    this.cbDlgAutoFa3 = cbDlgAutoFa3;
    this.cbDlgAutoFa4 = cbDlgAutoFa4;
    this.cbDlgAutoSecSettingDirectionRx = cbDlgAutoSecSettingDirectionRx;
    this.cbDlgAutoSecSettingDirectionTx = cbDlgAutoSecSettingDirectionTx;
    this.cbDlgAutoSecSettingPathA = cbDlgAutoSecSettingPathA;
    this.cbDlgAutoSecSettingPathB = cbDlgAutoSecSettingPathB;
    this.cbDlgAutoSecSettingPathC = cbDlgAutoSecSettingPathC;
    this.cbDlgAutoSecSettingPathD = cbDlgAutoSecSettingPathD;
    this.cbDlgAutoTotal = cbDlgAutoTotal;
    this.lyDlgAutoFa = lyDlgAutoFa;
    this.rcViewSenarioList = rcViewSenarioList;
    this.spnDlgAutoScnSettingMeasCount = spnDlgAutoScnSettingMeasCount;
    this.spnDlgAutoSecSettingTechSelector = spnDlgAutoSecSettingTechSelector;
    this.tvDlgTitle = tvDlgTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgAutoScenarioSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgAutoScenarioSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root
    // rather than the parent; a non-null parent still supplies its layout parameters.
    View root = inflater.inflate(R.layout.dlg_auto_scenario_setting, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgAutoScenarioSettingBinding bind(@NonNull View rootView) {
    // Holds the last id looked up, so after a break it names exactly the view that was missing.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path; reaching the
    // return means all eighteen views were found.
    missingId: {
      id = R.id.btn_dlg_auto_sec_setting_apply;
      // findChildViewById searches the descendants of rootView; a view with this id but another
      // type fails with ClassCastException here rather than reaching the null check.
      Button btnDlgAutoSecSettingApply = ViewBindings.findChildViewById(rootView, id);
      if (btnDlgAutoSecSettingApply == null) {
        break missingId;
      }

      id = R.id.btn_dlg_auto_sec_setting_exit;
      Button btnDlgAutoSecSettingExit = ViewBindings.findChildViewById(rootView, id);
      if (btnDlgAutoSecSettingExit == null) {
        break missingId;
      }

      // The lookups run in a fixed order, so if several views are absent only the first in this
      // order is reported.
      id = R.id.cb_dlg_auto_fa1;
      CheckBox cbDlgAutoFa1 = ViewBindings.findChildViewById(rootView, id);
      if (cbDlgAutoFa1 == null) {
        break missingId;
      }

      id = R.id.cb_dlg_auto_fa2;
      CheckBox cbDlgAutoFa2 = ViewBindings.findChildViewById(rootView, id);
      if (cbDlgAutoFa2 == null) {
        break missingId;
      }

      id = R.id.cb_dlg_auto_fa3;
      CheckBox cbDlgAutoFa3 = ViewBindings.findChildViewById(rootView, id);
      if (cbDlgAutoFa3 == null) {
        break missingId;
      }

      id = R.id.cb_dlg_auto_fa4;
      CheckBox cbDlgAutoFa4 = ViewBindings.findChildViewById(rootView, id);
      if (cbDlgAutoFa4 == null) {
        break missingId;
      }

      id = R.id.cb_dlg_auto_sec_setting_direction_rx;
      CheckBox cbDlgAutoSecSettingDirectionRx = ViewBindings.findChildViewById(rootView, id);
      if (cbDlgAutoSecSettingDirectionRx == null) {
        break missingId;
      }

      id = R.id.cb_dlg_auto_sec_setting_direction_tx;
      CheckBox cbDlgAutoSecSettingDirectionTx = ViewBindings.findChildViewById(rootView, id);
      if (cbDlgAutoSecSettingDirectionTx == null) {
        break missingId;
      }

      id = R.id.cb_dlg_auto_sec_setting_path_a;
      CheckBox cbDlgAutoSecSettingPathA = ViewBindings.findChildViewById(rootView, id);
      if (cbDlgAutoSecSettingPathA == null) {
        break missingId;
      }

      id = R.id.cb_dlg_auto_sec_setting_path_b;
      CheckBox cbDlgAutoSecSettingPathB = ViewBindings.findChildViewById(rootView, id);
      if (cbDlgAutoSecSettingPathB == null) {
        break missingId;
      }

      id = R.id.cb_dlg_auto_sec_setting_path_c;
      CheckBox cbDlgAutoSecSettingPathC = ViewBindings.findChildViewById(rootView, id);
      if (cbDlgAutoSecSettingPathC == null) {
        break missingId;
      }

      id = R.id.cb_dlg_auto_sec_setting_path_d;
      CheckBox cbDlgAutoSecSettingPathD = ViewBindings.findChildViewById(rootView, id);
      if (cbDlgAutoSecSettingPathD == null) {
        break missingId;
      }

      id = R.id.cb_dlg_auto_total;
      CheckBox cbDlgAutoTotal = ViewBindings.findChildViewById(rootView, id);
      if (cbDlgAutoTotal == null) {
        break missingId;
      }

      id = R.id.ly_dlg_auto_fa;
      LinearLayout lyDlgAutoFa = ViewBindings.findChildViewById(rootView, id);
      if (lyDlgAutoFa == null) {
        break missingId;
      }

      id = R.id.rc_view_senario_list;
      RecyclerView rcViewSenarioList = ViewBindings.findChildViewById(rootView, id);
      if (rcViewSenarioList == null) {
        break missingId;
      }

      id = R.id.spn_dlg_auto_scn_setting_meas_count;
      Spinner spnDlgAutoScnSettingMeasCount = ViewBindings.findChildViewById(rootView, id);
      if (spnDlgAutoScnSettingMeasCount == null) {
        break missingId;
      }

      id = R.id.spn_dlg_auto_sec_setting_tech_selector;
      Spinner spnDlgAutoSecSettingTechSelector = ViewBindings.findChildViewById(rootView, id);
      if (spnDlgAutoSecSettingTechSelector == null) {
        break missingId;
      }

      id = R.id.tv_dlg_title;
      TextView tvDlgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; calling bind on a root of another type
      // throws ClassCastException.
      return new DlgAutoScenarioSettingBinding((LinearLayout) rootView, btnDlgAutoSecSettingApply,
          btnDlgAutoSecSettingExit, cbDlgAutoFa1, cbDlgAutoFa2, cbDlgAutoFa3, cbDlgAutoFa4,
          cbDlgAutoSecSettingDirectionRx, cbDlgAutoSecSettingDirectionTx, cbDlgAutoSecSettingPathA,
          cbDlgAutoSecSettingPathB, cbDlgAutoSecSettingPathC, cbDlgAutoSecSettingPathD,
          cbDlgAutoTotal, lyDlgAutoFa, rcViewSenarioList, spnDlgAutoScnSettingMeasCount,
          spnDlgAutoSecSettingTechSelector, tvDlgTitle);
    }
    // Example: if cb_dlg_auto_fa3 is absent, id was last set to that id, and getResourceName gives
    // it in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
