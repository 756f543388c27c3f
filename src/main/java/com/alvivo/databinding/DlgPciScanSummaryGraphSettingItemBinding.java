/*
 * Wraps one inflated graph-setting item layout, whose LinearLayout root holds two EditTexts, two
 * Spinners, a Switch, a TextView, a LinearLayout container and twelve ToggleButtons, and exposes
 * each child as a final field. Callers either go through inflate, whose two overloads both end in
 * bind, or hand an already inflated view straight to bind. bind looks up every child by ID in a
 * fixed order and builds the instance only when all are found. The first ID that cannot be found
 * stops the lookup and is reported in a NullPointerException.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;

public final class DlgPciScanSummaryGraphSettingItemBinding implements ViewBinding {
  /**
   * The view that bind received, returned unchanged by getRoot; every public field is a view found
   * beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etRefLv;

  @NonNull
  public final EditText etScale;

  /**
   * A LinearLayout container, not a toggle itself, so it holds no checked state of its own.
   */
  @NonNull
  public final LinearLayout lyTgbtnInvisible;

  @NonNull
  public final Spinner spnGraph1;

  @NonNull
  public final Spinner spnGraph2;

  @NonNull
  public final Switch swGraphState;

  /**
   * The twelve toggle fields are declared in string order (1, 10, 11, 12, 2 … 9), and the
   * constructor parameters and the call in bind use that same order, so a new toggle must be
   * placed at matching positions in all three.
   */
  @NonNull
  public final ToggleButton tgbtnFreq1;

  @NonNull
  public final ToggleButton tgbtnFreq10;

  @NonNull
  public final ToggleButton tgbtnFreq11;

  @NonNull
  public final ToggleButton tgbtnFreq12;

  @NonNull
  public final ToggleButton tgbtnFreq2;

  @NonNull
  public final ToggleButton tgbtnFreq3;

  @NonNull
  public final ToggleButton tgbtnFreq4;

  @NonNull
  public final ToggleButton tgbtnFreq5;

  @NonNull
  public final ToggleButton tgbtnFreq6;

  @NonNull
  public final ToggleButton tgbtnFreq7;

  @NonNull
  public final ToggleButton tgbtnFreq8;

  @NonNull
  public final ToggleButton tgbtnFreq9;

  @NonNull
  public final TextView tvGraphSettingName;

  /**
   * Private, so bind is the only way to get an instance, and by then every argument has already
   * been checked for null.
   */
  private DlgPciScanSummaryGraphSettingItemBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etRefLv, @NonNull EditText etScale, @NonNull LinearLayout lyTgbtnInvisible,
      @NonNull Spinner spnGraph1, @NonNull Spinner spnGraph2, @NonNull Switch swGraphState,
      @NonNull ToggleButton tgbtnFreq1, @NonNull ToggleButton tgbtnFreq10,
      @NonNull ToggleButton tgbtnFreq11, @NonNull ToggleButton tgbtnFreq12,
      @NonNull ToggleButton tgbtnFreq2, @NonNull ToggleButton tgbtnFreq3,
      @NonNull ToggleButton tgbtnFreq4, @NonNull ToggleButton tgbtnFreq5,
      @NonNull ToggleButton tgbtnFreq6, @NonNull ToggleButton tgbtnFreq7,
      @NonNull ToggleButton tgbtnFreq8, @NonNull ToggleButton tgbtnFreq9,
      @NonNull TextView tvGraphSettingName) {
    this.rootView = rootView;
    this.etRefLv = etRefLv;
    this.etScale = etScale;
    this.lyTgbtnInvisible = lyTgbtnInvisible;
    this.spnGraph1 = spnGraph1;
    this.spnGraph2 = spnGraph2;
    this.swGraphState = swGraphState;
    this.tgbtnFreq1 = tgbtnFreq1;
    this.tgbtnFreq10 = tgbtnFreq10;
    this.tgbtnFreq11 = tgbtnFreq11;
    this.tgbtnFreq12 = tgbtnFreq12;
    this.tgbtnFreq2 = tgbtnFreq2;
    this.tgbtnFreq3 = tgbtnFreq3;
    this.tgbtnFreq4 = tgbtnFreq4;
    this.tgbtnFreq5 = tgbtnFreq5;
    this.tgbtnFreq6 = tgbtnFreq6;
    this.tgbtnFreq7 = tgbtnFreq7;
    this.tgbtnFreq8 = tgbtnFreq8;
    this.tgbtnFreq9 = tgbtnFreq9;
    this.tvGraphSettingName = tvGraphSettingName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
   * attributes are not applied until some later addView supplies them.
   */
  @NonNull
  public static DlgPciScanSummaryGraphSettingItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgPciScanSummaryGraphSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets the parent supply LayoutParams, and the explicit
    // addView below attaches the view only on request; a true attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dlg_pci_scan_summary_graph_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere, as long as its children carry all the IDs looked up below.
   */
  @NonNull
  public static DlgPciScanSummaryGraphSettingItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the ID that
    // failed, so the code after the block knows which view to name.
    missingId: {
      // If several views are missing, only the first one in this lookup order is reported; for
      // example, with both et_ref_lv and et_scale absent, the message names et_ref_lv.
      id = R.id.et_ref_lv;
      EditText etRefLv = ViewBindings.findChildViewById(rootView, id);
      if (etRefLv == null) {
        break missingId;
      }

      id = R.id.et_scale;
      EditText etScale = ViewBindings.findChildViewById(rootView, id);
      if (etScale == null) {
        break missingId;
      }

      id = R.id.ly_tgbtn_invisible;
      LinearLayout lyTgbtnInvisible = ViewBindings.findChildViewById(rootView, id);
      if (lyTgbtnInvisible == null) {
        break missingId;
      }

      id = R.id.spn_graph_1;
      Spinner spnGraph1 = ViewBindings.findChildViewById(rootView, id);
      if (spnGraph1 == null) {
        break missingId;
      }

      id = R.id.spn_graph_2;
      Spinner spnGraph2 = ViewBindings.findChildViewById(rootView, id);
      if (spnGraph2 == null) {
        break missingId;
      }

      id = R.id.sw_graph_state;
      Switch swGraphState = ViewBindings.findChildViewById(rootView, id);
      if (swGraphState == null) {
        break missingId;
      }

      id = R.id.tgbtn_freq_1;
      ToggleButton tgbtnFreq1 = ViewBindings.findChildViewById(rootView, id);
      if (tgbtnFreq1 == null) {
        break missingId;
      }

      id = R.id.tgbtn_freq_10;
      ToggleButton tgbtnFreq10 = ViewBindings.findChildViewById(rootView, id);
      if (tgbtnFreq10 == null) {
        break missingId;
      }

      id = R.id.tgbtn_freq_11;
      ToggleButton tgbtnFreq11 = ViewBindings.findChildViewById(rootView, id);
      if (tgbtnFreq11 == null) {
        break missingId;
      }

      id = R.id.tgbtn_freq_12;
      ToggleButton tgbtnFreq12 = ViewBindings.findChildViewById(rootView, id);
      if (tgbtnFreq12 == null) {
        break missingId;
      }

      id = R.id.tgbtn_freq_2;
      ToggleButton tgbtnFreq2 = ViewBindings.findChildViewById(rootView, id);
      if (tgbtnFreq2 == null) {
        break missingId;
      }

      id = R.id.tgbtn_freq_3;
      ToggleButton tgbtnFreq3 = ViewBindings.findChildViewById(rootView, id);
      if (tgbtnFreq3 == null) {
        break missingId;
      }

      id = R.id.tgbtn_freq_4;
      ToggleButton tgbtnFreq4 = ViewBindings.findChildViewById(rootView, id);
      if (tgbtnFreq4 == null) {
        break missingId;
      }

      id = R.id.tgbtn_freq_5;
      ToggleButton tgbtnFreq5 = ViewBindings.findChildViewById(rootView, id);
      if (tgbtnFreq5 == null) {
        break missingId;
      }

      id = R.id.tgbtn_freq_6;
      ToggleButton tgbtnFreq6 = ViewBindings.findChildViewById(rootView, id);
      if (tgbtnFreq6 == null) {
        break missingId;
      }

      id = R.id.tgbtn_freq_7;
      ToggleButton tgbtnFreq7 = ViewBindings.findChildViewById(rootView, id);
      if (tgbtnFreq7 == null) {
        break missingId;
      }

      id = R.id.tgbtn_freq_8;
      ToggleButton tgbtnFreq8 = ViewBindings.findChildViewById(rootView, id);
      if (tgbtnFreq8 == null) {
        break missingId;
      }

      id = R.id.tgbtn_freq_9;
      ToggleButton tgbtnFreq9 = ViewBindings.findChildViewById(rootView, id);
      if (tgbtnFreq9 == null) {
        break missingId;
      }

      id = R.id.tv_graph_setting_name;
      TextView tvGraphSettingName = ViewBindings.findChildViewById(rootView, id);
      if (tvGraphSettingName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a root of any other type makes bind
      // throw ClassCastException even when every child was found.
      return new DlgPciScanSummaryGraphSettingItemBinding((LinearLayout) rootView, etRefLv, etScale,
          lyTgbtnInvisible, spnGraph1, spnGraph2, swGraphState, tgbtnFreq1, tgbtnFreq10,
          tgbtnFreq11, tgbtnFreq12, tgbtnFreq2, tgbtnFreq3, tgbtnFreq4, tgbtnFreq5, tgbtnFreq6,
          tgbtnFreq7, tgbtnFreq8, tgbtnFreq9, tvGraphSettingName);
    }
    // Example: if only tgbtn_freq_7 is missing, id holds R.id.tgbtn_freq_7 here, and the message
    // ends in a resource name of the form package:id/tgbtn_freq_7.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
