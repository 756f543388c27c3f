/*
 * View binding for the dlg_pci_scan_freq_setting layout, holding typed references to 23 child
 * views under a LinearLayout root. Callers either inflate the layout through one of the two
 * inflate methods or pass an existing view to bind; both paths end in bind. bind looks up each
 * child by id in a fixed order and builds the object only when every child is present. A missing
 * view stops the process with a NullPointerException that names that view's resource, so a built
 * instance has every field non-null, and the fields are final.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;
import com.alvivo.lib.util.spinner.CommonDialogSpinner;

public final class DlgPciScanFreqSettingBinding implements ViewBinding {
  /**
   * The inflated root; bind casts the given view to LinearLayout, so a layout with a different top
   * element fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five spinners have the library type CommonDialogSpinner, and bind assigns each lookup to
   * that type, so a view of another class under the same id fails at the assignment instead of
   * breaking out.
   */
  @NonNull
  public final CommonDialogSpinner dSpnBW;

  @NonNull
  public final CommonDialogSpinner dSpnNRSSBPattern;

  @NonNull
  public final CommonDialogSpinner dSpnNumOfSSB;

  @NonNull
  public final CommonDialogSpinner dSpnSubCarrierSpacing;

  @NonNull
  public final CommonDialogSpinner dSpnTimeInterval;

  @NonNull
  public final EditText etFreqName;

  @NonNull
  public final TextView etNrCenterFreq;

  @NonNull
  public final LinearLayout lyQuickSetting;

  @NonNull
  public final RadioButton rBtnServiceKT;

  @NonNull
  public final RadioButton rBtnServiceLGU;

  @NonNull
  public final RadioButton rBtnServicePublic;

  @NonNull
  public final RadioButton rBtnServiceSKT;

  @NonNull
  public final RecyclerView rvQuickSetting;

  @NonNull
  public final TextView tvMeasCntMaxName;

  @NonNull
  public final TextView tvNRSSBPattern;

  @NonNull
  public final TextView tvQuickSettingName;

  @NonNull
  public final TextView tvSSBFreq;

  @NonNull
  public final TextView tvSSBFreqName;

  @NonNull
  public final TextView tvSSBStartLocationName;

  @NonNull
  public final TextView tvSubCarrierSpacingName;

  @NonNull
  public final TextView tvTimeIntervalName;

  @NonNull
  public final TextView tvTimeOffsetDelayManual;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor stores the references one to one.
   */
  private DlgPciScanFreqSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CommonDialogSpinner dSpnBW, @NonNull CommonDialogSpinner dSpnNRSSBPattern,
      @NonNull CommonDialogSpinner dSpnNumOfSSB, @NonNull CommonDialogSpinner dSpnSubCarrierSpacing,
      @NonNull CommonDialogSpinner dSpnTimeInterval, @NonNull EditText etFreqName,
      @NonNull TextView etNrCenterFreq, @NonNull LinearLayout lyQuickSetting,
      @NonNull RadioButton rBtnServiceKT, @NonNull RadioButton rBtnServiceLGU,
      @NonNull RadioButton rBtnServicePublic, @NonNull RadioButton rBtnServiceSKT,
      @NonNull RecyclerView rvQuickSetting, @NonNull TextView tvMeasCntMaxName,
      @NonNull TextView tvNRSSBPattern, @NonNull TextView tvQuickSettingName,
      @NonNull TextView tvSSBFreq, @NonNull TextView tvSSBFreqName,
      @NonNull TextView tvSSBStartLocationName, @NonNull TextView tvSubCarrierSpacingName,
      @NonNull TextView tvTimeIntervalName, @NonNull TextView tvTimeOffsetDelayManual,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dSpnBW = dSpnBW;
    this.dSpnNRSSBPattern = dSpnNRSSBPattern;
    this.dSpnNumOfSSB = dSpnNumOfSSB;
    this.dSpnSubCarrierSpacing = dSpnSubCarrierSpacing;
    this.dSpnTimeInterval = dSpnTimeInterval;
    this.etFreqName = etFreqName;
    this.etNrCenterFreq = etNrCenterFreq;
    this.lyQuickSetting = lyQuickSetting;
    this.rBtnServiceKT = rBtnServiceKT;
    this.rBtnServiceLGU = rBtnServiceLGU;
    this.rBtnServicePublic = rBtnServicePublic;
    this.rBtnServiceSKT = rBtnServiceSKT;
    this.rvQuickSetting = rvQuickSetting;
    this.tvMeasCntMaxName = tvMeasCntMaxName;
    this.tvNRSSBPattern = tvNRSSBPattern;
    this.tvQuickSettingName = tvQuickSettingName;
    this.tvSSBFreq = tvSSBFreq;
    this.tvSSBFreqName = tvSSBFreqName;
    this.tvSSBStartLocationName = tvSSBStartLocationName;
    this.tvSubCarrierSpacingName = tvSubCarrierSpacingName;
    this.tvTimeIntervalName = tvTimeIntervalName;
    this.tvTimeOffsetDelayManual = tvTimeOffsetDelayManual;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgPciScanFreqSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgPciScanFreqSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root gets layout params built for it, but attaching is left
    // to addView below so that it happens once. If attachToParent is true and parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dlg_pci_scan_freq_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind then checks all 23 child ids before returning.
    return bind(root);
  }

  @NonNull
  public static DlgPciScanFreqSettingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Because id is reassigned just before each lookup, lookup order decides which view is
    // reported when several are missing. For example, if et_freq_name and tvTitle are both absent,
    // the five spinner lookups pass, the sixth breaks, and only et_freq_name reaches the message.
    missingId: {
      id = R.id.dSpnBW;
      // ViewBindings.findChildViewById searches the views below rootView and returns null when
      // none has the id; the result is cast to the declared type at the assignment.
      CommonDialogSpinner dSpnBW = ViewBindings.findChildViewById(rootView, id);
      if (dSpnBW == null) {
        break missingId;
      }

      id = R.id.dSpnNRSSBPattern;
      CommonDialogSpinner dSpnNRSSBPattern = ViewBindings.findChildViewById(rootView, id);
      if (dSpnNRSSBPattern == null) {
        break missingId;
      }

      id = R.id.dSpnNumOfSSB;
      CommonDialogSpinner dSpnNumOfSSB = ViewBindings.findChildViewById(rootView, id);
      if (dSpnNumOfSSB == null) {
        break missingId;
      }

      id = R.id.dSpnSubCarrierSpacing;
      CommonDialogSpinner dSpnSubCarrierSpacing = ViewBindings.findChildViewById(rootView, id);
      if (dSpnSubCarrierSpacing == null) {
        break missingId;
      }

      id = R.id.dSpnTimeInterval;
      CommonDialogSpinner dSpnTimeInterval = ViewBindings.findChildViewById(rootView, id);
      if (dSpnTimeInterval == null) {
        break missingId;
      }

      id = R.id.et_freq_name;
      EditText etFreqName = ViewBindings.findChildViewById(rootView, id);
      if (etFreqName == null) {
        break missingId;
      }

      id = R.id.et_nr_center_freq;
      TextView etNrCenterFreq = ViewBindings.findChildViewById(rootView, id);
      if (etNrCenterFreq == null) {
        break missingId;
      }

      id = R.id.lyQuickSetting;
      // Visibility plays no part here: a view that is hidden or gone at runtime is still found, so
      // these layout and list views are required either way.
      LinearLayout lyQuickSetting = ViewBindings.findChildViewById(rootView, id);
      if (lyQuickSetting == null) {
        break missingId;
      }

      id = R.id.rBtnServiceKT;
      RadioButton rBtnServiceKT = ViewBindings.findChildViewById(rootView, id);
      if (rBtnServiceKT == null) {
        break missingId;
      }

      id = R.id.rBtnServiceLGU;
      RadioButton rBtnServiceLGU = ViewBindings.findChildViewById(rootView, id);
      if (rBtnServiceLGU == null) {
        break missingId;
      }

      id = R.id.rBtnServicePublic;
      RadioButton rBtnServicePublic = ViewBindings.findChildViewById(rootView, id);
      if (rBtnServicePublic == null) {
        break missingId;
      }

      id = R.id.rBtnServiceSKT;
      RadioButton rBtnServiceSKT = ViewBindings.findChildViewById(rootView, id);
      if (rBtnServiceSKT == null) {
        break missingId;
      }

      id = R.id.rvQuickSetting;
      RecyclerView rvQuickSetting = ViewBindings.findChildViewById(rootView, id);
      if (rvQuickSetting == null) {
        break missingId;
      }

      id = R.id.tvMeasCntMaxName;
      TextView tvMeasCntMaxName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasCntMaxName == null) {
        break missingId;
      }

      id = R.id.tvNRSSBPattern;
      TextView tvNRSSBPattern = ViewBindings.findChildViewById(rootView, id);
      if (tvNRSSBPattern == null) {
        break missingId;
      }

      id = R.id.tvQuickSettingName;
      TextView tvQuickSettingName = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickSettingName == null) {
        break missingId;
      }

      id = R.id.tvSSBFreq;
      TextView tvSSBFreq = ViewBindings.findChildViewById(rootView, id);
      if (tvSSBFreq == null) {
        break missingId;
      }

      id = R.id.tvSSBFreqName;
      TextView tvSSBFreqName = ViewBindings.findChildViewById(rootView, id);
      if (tvSSBFreqName == null) {
        break missingId;
      }

      id = R.id.tvSSBStartLocationName;
      TextView tvSSBStartLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvSSBStartLocationName == null) {
        break missingId;
      }

      id = R.id.tvSubCarrierSpacingName;
      TextView tvSubCarrierSpacingName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubCarrierSpacingName == null) {
        break missingId;
      }

      id = R.id.tvTimeIntervalName;
      TextView tvTimeIntervalName = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeIntervalName == null) {
        break missingId;
      }

      id = R.id.tv_time_offset_delay_manual;
      TextView tvTimeOffsetDelayManual = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOffsetDelayManual == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null, so the constructor never receives a
      // null argument.
      return new DlgPciScanFreqSettingBinding((LinearLayout) rootView, dSpnBW, dSpnNRSSBPattern,
          dSpnNumOfSSB, dSpnSubCarrierSpacing, dSpnTimeInterval, etFreqName, etNrCenterFreq,
          lyQuickSetting, rBtnServiceKT, rBtnServiceLGU, rBtnServicePublic, rBtnServiceSKT,
          rvQuickSetting, tvMeasCntMaxName, tvNRSSBPattern, tvQuickSettingName, tvSSBFreq,
          tvSSBFreqName, tvSSBStartLocationName, tvSubCarrierSpacingName, tvTimeIntervalName,
          tvTimeOffsetDelayManual, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example one
    // ending in id/tv_time_offset_delay_manual. The message therefore names the view as written in
    // the layout XML, and no partial binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
