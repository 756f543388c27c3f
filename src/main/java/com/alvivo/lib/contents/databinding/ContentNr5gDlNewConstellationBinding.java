/*
 * Holds typed, non-null references to the views the content_nr5g_dl_new_constellation layout names
 * by ID, under a LinearLayout root, so callers reach graph containers, row layouts and text views
 * without their own lookups. Control flows from either inflate overload into bind. The overloads
 * inflate the layout and may add it to a parent. bind looks up each required view by resource ID
 * in a fixed order. When every lookup succeeds, bind hands the views to the private constructor,
 * which stores them in final fields that never change afterwards. The first failed lookup stops
 * binding with a NullPointerException naming that ID.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;
import com.alvivo.lib.graph.GraphContainer;

/**
 * Exposes the views as public final fields and the root through getRoot, which narrows the
 * ViewBinding return type to LinearLayout. The constructor is private, so an instance can only
 * come from bind, called directly or through inflate.
 */
public final class ContentNr5gDlNewConstellationBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is the same object that was passed to bind, cast to
   * LinearLayout, so it is the view to add to a hierarchy or set as content.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Eight GraphContainer fields, beamIndex0 through beamIndex7, are bound from R.id.beam_index0
   * through R.id.beam_index7. There is no array, so code that chooses one by a number from 0 to 7
   * must map that number onto these fields itself.
   */
  @NonNull
  public final GraphContainer beamIndex0;

  @NonNull
  public final GraphContainer beamIndex1;

  @NonNull
  public final GraphContainer beamIndex2;

  @NonNull
  public final GraphContainer beamIndex3;

  @NonNull
  public final GraphContainer beamIndex4;

  @NonNull
  public final GraphContainer beamIndex5;

  @NonNull
  public final GraphContainer beamIndex6;

  @NonNull
  public final GraphContainer beamIndex7;

  /**
   * Bound from R.id.beam_unit. Despite the similar name, it is a GraphContainer with a different
   * ID from the TextView tvBeamUnit.
   */
  @NonNull
  public final GraphContainer beamUnit;

  /**
   * Bound from R.id.dl_demoduation_constellation and checked after the nine beam containers,
   * making it the last of the ten GraphContainer lookups in bind.
   */
  @NonNull
  public final GraphContainer dlDemoduationConstellation;

  /**
   * The sixteen LinearLayout fields from here to lySubInfoPowerSinr are each checked in bind, so
   * once an instance exists none is null. Callers can change their visibility or children without
   * null checks.
   */
  @NonNull
  public final LinearLayout lyDlDemoduationConstBar;

  @NonNull
  public final LinearLayout lyDlDemoduationConstellation;

  @NonNull
  public final LinearLayout lyDynamicSpace;

  @NonNull
  public final LinearLayout lyNr5gConstellation;

  /**
   * The four lyNr5gPowerInfoValueName fields are numbered 1 to 4, unlike the 0-based beam and
   * measurement sets. Their numbering matches that of tvNr5gPowerInfoValueName1 to 4 further down.
   */
  @NonNull
  public final LinearLayout lyNr5gPowerInfoValueName1;

  @NonNull
  public final LinearLayout lyNr5gPowerInfoValueName2;

  @NonNull
  public final LinearLayout lyNr5gPowerInfoValueName3;

  @NonNull
  public final LinearLayout lyNr5gPowerInfoValueName4;

  /**
   * lyRsrp, lyRsrq, lyRssi and lySinr come from R.id.ly_rsrp, ly_rsrq, ly_rssi and ly_sinr. They
   * are separate views from the lySubInfoPower layouts with the same suffixes.
   */
  @NonNull
  public final LinearLayout lyRsrp;

  @NonNull
  public final LinearLayout lyRsrq;

  @NonNull
  public final LinearLayout lyRssi;

  @NonNull
  public final LinearLayout lySinr;

  @NonNull
  public final LinearLayout lySubInfoPowerRsrp;

  @NonNull
  public final LinearLayout lySubInfoPowerRsrq;

  @NonNull
  public final LinearLayout lySubInfoPowerRssi;

  @NonNull
  public final LinearLayout lySubInfoPowerSinr;

  /**
   * The one subInfoPowerInformation TextView without an index suffix. It is looked up before any
   * of the indexed measurement views.
   */
  @NonNull
  public final TextView subInfoPowerInformationOfdmSymTxPwr;

  /**
   * Four sets of eight TextViews follow, for Rsrp, Rsrq, Rssi and Sinr, each indexed 0 to 7 like
   * beamIndex0 to beamIndex7. That makes thirty-two fields, each bound from the
   * sub_info_power_information ID with the same suffix and digit.
   */
  @NonNull
  public final TextView subInfoPowerInformationRsrp0;

  @NonNull
  public final TextView subInfoPowerInformationRsrp1;

  @NonNull
  public final TextView subInfoPowerInformationRsrp2;

  @NonNull
  public final TextView subInfoPowerInformationRsrp3;

  @NonNull
  public final TextView subInfoPowerInformationRsrp4;

  @NonNull
  public final TextView subInfoPowerInformationRsrp5;

  @NonNull
  public final TextView subInfoPowerInformationRsrp6;

  @NonNull
  public final TextView subInfoPowerInformationRsrp7;

  @NonNull
  public final TextView subInfoPowerInformationRsrq0;

  @NonNull
  public final TextView subInfoPowerInformationRsrq1;

  @NonNull
  public final TextView subInfoPowerInformationRsrq2;

  @NonNull
  public final TextView subInfoPowerInformationRsrq3;

  @NonNull
  public final TextView subInfoPowerInformationRsrq4;

  @NonNull
  public final TextView subInfoPowerInformationRsrq5;

  @NonNull
  public final TextView subInfoPowerInformationRsrq6;

  @NonNull
  public final TextView subInfoPowerInformationRsrq7;

  @NonNull
  public final TextView subInfoPowerInformationRssi0;

  @NonNull
  public final TextView subInfoPowerInformationRssi1;

  @NonNull
  public final TextView subInfoPowerInformationRssi2;

  @NonNull
  public final TextView subInfoPowerInformationRssi3;

  @NonNull
  public final TextView subInfoPowerInformationRssi4;

  @NonNull
  public final TextView subInfoPowerInformationRssi5;

  @NonNull
  public final TextView subInfoPowerInformationRssi6;

  @NonNull
  public final TextView subInfoPowerInformationRssi7;

  @NonNull
  public final TextView subInfoPowerInformationSinr0;

  @NonNull
  public final TextView subInfoPowerInformationSinr1;

  @NonNull
  public final TextView subInfoPowerInformationSinr2;

  @NonNull
  public final TextView subInfoPowerInformationSinr3;

  @NonNull
  public final TextView subInfoPowerInformationSinr4;

  @NonNull
  public final TextView subInfoPowerInformationSinr5;

  @NonNull
  public final TextView subInfoPowerInformationSinr6;

  @NonNull
  public final TextView subInfoPowerInformationSinr7;

  /**
   * tvBeamText is bound from R.id.tv_beam_text, but tvBeamUnit is bound from R.id.tvBeamUnit, the
   * only camel-case ID used in bind. A layout edit that renames either ID must use exactly these
   * names, or bind fails at that lookup.
   */
  @NonNull
  public final TextView tvBeamText;

  @NonNull
  public final TextView tvBeamUnit;

  /**
   * The eleven tvContentNr5gDlConst fields run in alphabetical order from All through
   * GuideLineBox, None and the Box variants to SssBox. bind checks them in that same order.
   */
  @NonNull
  public final TextView tvContentNr5gDlConstAll;

  @NonNull
  public final TextView tvContentNr5gDlConstGuideLineBox;

  @NonNull
  public final TextView tvContentNr5gDlConstNone;

  @NonNull
  public final TextView tvContentNr5gDlConstPbchBox;

  @NonNull
  public final TextView tvContentNr5gDlConstPbchDmrsBox;

  @NonNull
  public final TextView tvContentNr5gDlConstPdcchBox;

  @NonNull
  public final TextView tvContentNr5gDlConstPdcchDmrsBox;

  @NonNull
  public final TextView tvContentNr5gDlConstPdschBox;

  @NonNull
  public final TextView tvContentNr5gDlConstPdschDmrsBox;

  @NonNull
  public final TextView tvContentNr5gDlConstPssBox;

  @NonNull
  public final TextView tvContentNr5gDlConstSssBox;

  /**
   * These four are the last views bind checks. A layout missing only tvNr5gPowerInfoValueName4
   * still runs every earlier lookup before the failure is reported.
   */
  @NonNull
  public final TextView tvNr5gPowerInfoValueName1;

  @NonNull
  public final TextView tvNr5gPowerInfoValueName2;

  @NonNull
  public final TextView tvNr5gPowerInfoValueName3;

  @NonNull
  public final TextView tvNr5gPowerInfoValueName4;

  /**
   * Private, so bind is the only caller and the only place where the non-null contract of the
   * annotations is enforced. The arguments are positional and many share a type. Swapping two
   * TextViews here, in the assignments or at the call in bind would still compile but would
   * silently bind the wrong view, so all three orders must stay identical.
   */
  private ContentNr5gDlNewConstellationBinding(@NonNull LinearLayout rootView,
      @NonNull GraphContainer beamIndex0, @NonNull GraphContainer beamIndex1,
      @NonNull GraphContainer beamIndex2, @NonNull GraphContainer beamIndex3,
      @NonNull GraphContainer beamIndex4, @NonNull GraphContainer beamIndex5,
      @NonNull GraphContainer beamIndex6, @NonNull GraphContainer beamIndex7,
      @NonNull GraphContainer beamUnit, @NonNull GraphContainer dlDemoduationConstellation,
      @NonNull LinearLayout lyDlDemoduationConstBar,
      @NonNull LinearLayout lyDlDemoduationConstellation, @NonNull LinearLayout lyDynamicSpace,
      @NonNull LinearLayout lyNr5gConstellation, @NonNull LinearLayout lyNr5gPowerInfoValueName1,
      @NonNull LinearLayout lyNr5gPowerInfoValueName2,
      @NonNull LinearLayout lyNr5gPowerInfoValueName3,
      @NonNull LinearLayout lyNr5gPowerInfoValueName4, @NonNull LinearLayout lyRsrp,
      @NonNull LinearLayout lyRsrq, @NonNull LinearLayout lyRssi, @NonNull LinearLayout lySinr,
      @NonNull LinearLayout lySubInfoPowerRsrp, @NonNull LinearLayout lySubInfoPowerRsrq,
      @NonNull LinearLayout lySubInfoPowerRssi, @NonNull LinearLayout lySubInfoPowerSinr,
      @NonNull TextView subInfoPowerInformationOfdmSymTxPwr,
      @NonNull TextView subInfoPowerInformationRsrp0,
      @NonNull TextView subInfoPowerInformationRsrp1,
      @NonNull TextView subInfoPowerInformationRsrp2,
      @NonNull TextView subInfoPowerInformationRsrp3,
      @NonNull TextView subInfoPowerInformationRsrp4,
      @NonNull TextView subInfoPowerInformationRsrp5,
      @NonNull TextView subInfoPowerInformationRsrp6,
      @NonNull TextView subInfoPowerInformationRsrp7,
      @NonNull TextView subInfoPowerInformationRsrq0,
      @NonNull TextView subInfoPowerInformationRsrq1,
      @NonNull TextView subInfoPowerInformationRsrq2,
      @NonNull TextView subInfoPowerInformationRsrq3,
      @NonNull TextView subInfoPowerInformationRsrq4,
      @NonNull TextView subInfoPowerInformationRsrq5,
      @NonNull TextView subInfoPowerInformationRsrq6,
      @NonNull TextView subInfoPowerInformationRsrq7,
      @NonNull TextView subInfoPowerInformationRssi0,
      @NonNull TextView subInfoPowerInformationRssi1,
      @NonNull TextView subInfoPowerInformationRssi2,
      @NonNull TextView subInfoPowerInformationRssi3,
      @NonNull TextView subInfoPowerInformationRssi4,
      @NonNull TextView subInfoPowerInformationRssi5,
      @NonNull TextView subInfoPowerInformationRssi6,
      @NonNull TextView subInfoPowerInformationRssi7,
      @NonNull TextView subInfoPowerInformationSinr0,
      @NonNull TextView subInfoPowerInformationSinr1,
      @NonNull TextView subInfoPowerInformationSinr2,
      @NonNull TextView subInfoPowerInformationSinr3,
      @NonNull TextView subInfoPowerInformationSinr4,
      @NonNull TextView subInfoPowerInformationSinr5,
      @NonNull TextView subInfoPowerInformationSinr6,
      @NonNull TextView subInfoPowerInformationSinr7, @NonNull TextView tvBeamText,
      @NonNull TextView tvBeamUnit, @NonNull TextView tvContentNr5gDlConstAll,
      @NonNull TextView tvContentNr5gDlConstGuideLineBox,
      @NonNull TextView tvContentNr5gDlConstNone, @NonNull TextView tvContentNr5gDlConstPbchBox,
      @NonNull TextView tvContentNr5gDlConstPbchDmrsBox,
      @NonNull TextView tvContentNr5gDlConstPdcchBox,
      @NonNull TextView tvContentNr5gDlConstPdcchDmrsBox,
      @NonNull TextView tvContentNr5gDlConstPdschBox,
      @NonNull TextView tvContentNr5gDlConstPdschDmrsBox,
      @NonNull TextView tvContentNr5gDlConstPssBox, @NonNull TextView tvContentNr5gDlConstSssBox,
      @NonNull TextView tvNr5gPowerInfoValueName1, @NonNull TextView tvNr5gPowerInfoValueName2,
      @NonNull TextView tvNr5gPowerInfoValueName3, @NonNull TextView tvNr5gPowerInfoValueName4) {
    // Plain field assignments with no validation, because bind has already rejected every null
    // before calling.
    this.rootView = rootView;
    this.beamIndex0 = beamIndex0;
    this.beamIndex1 = beamIndex1;
    this.beamIndex2 = beamIndex2;
    this.beamIndex3 = beamIndex3;
    this.beamIndex4 = beamIndex4;
    this.beamIndex5 = beamIndex5;
    this.beamIndex6 = beamIndex6;
    this.beamIndex7 = beamIndex7;
    this.beamUnit = beamUnit;
    this.dlDemoduationConstellation = dlDemoduationConstellation;
    this.lyDlDemoduationConstBar = lyDlDemoduationConstBar;
    this.lyDlDemoduationConstellation = lyDlDemoduationConstellation;
    this.lyDynamicSpace = lyDynamicSpace;
    this.lyNr5gConstellation = lyNr5gConstellation;
    this.lyNr5gPowerInfoValueName1 = lyNr5gPowerInfoValueName1;
    this.lyNr5gPowerInfoValueName2 = lyNr5gPowerInfoValueName2;
    this.lyNr5gPowerInfoValueName3 = lyNr5gPowerInfoValueName3;
    this.lyNr5gPowerInfoValueName4 = lyNr5gPowerInfoValueName4;
    this.lyRsrp = lyRsrp;
    this.lyRsrq = lyRsrq;
    this.lyRssi = lyRssi;
    this.lySinr = lySinr;
    this.lySubInfoPowerRsrp = lySubInfoPowerRsrp;
    this.lySubInfoPowerRsrq = lySubInfoPowerRsrq;
    this.lySubInfoPowerRssi = lySubInfoPowerRssi;
    this.lySubInfoPowerSinr = lySubInfoPowerSinr;
    this.subInfoPowerInformationOfdmSymTxPwr = subInfoPowerInformationOfdmSymTxPwr;
    this.subInfoPowerInformationRsrp0 = subInfoPowerInformationRsrp0;
    this.subInfoPowerInformationRsrp1 = subInfoPowerInformationRsrp1;
    this.subInfoPowerInformationRsrp2 = subInfoPowerInformationRsrp2;
    this.subInfoPowerInformationRsrp3 = subInfoPowerInformationRsrp3;
    this.subInfoPowerInformationRsrp4 = subInfoPowerInformationRsrp4;
    this.subInfoPowerInformationRsrp5 = subInfoPowerInformationRsrp5;
    this.subInfoPowerInformationRsrp6 = subInfoPowerInformationRsrp6;
    this.subInfoPowerInformationRsrp7 = subInfoPowerInformationRsrp7;
    this.subInfoPowerInformationRsrq0 = subInfoPowerInformationRsrq0;
    this.subInfoPowerInformationRsrq1 = subInfoPowerInformationRsrq1;
    this.subInfoPowerInformationRsrq2 = subInfoPowerInformationRsrq2;
    this.subInfoPowerInformationRsrq3 = subInfoPowerInformationRsrq3;
    this.subInfoPowerInformationRsrq4 = subInfoPowerInformationRsrq4;
    this.subInfoPowerInformationRsrq5 = subInfoPowerInformationRsrq5;
    this.subInfoPowerInformationRsrq6 = subInfoPowerInformationRsrq6;
    this.subInfoPowerInformationRsrq7 = subInfoPowerInformationRsrq7;
    this.subInfoPowerInformationRssi0 = subInfoPowerInformationRssi0;
    this.subInfoPowerInformationRssi1 = subInfoPowerInformationRssi1;
    this.subInfoPowerInformationRssi2 = subInfoPowerInformationRssi2;
    this.subInfoPowerInformationRssi3 = subInfoPowerInformationRssi3;
    this.subInfoPowerInformationRssi4 = subInfoPowerInformationRssi4;
    this.subInfoPowerInformationRssi5 = subInfoPowerInformationRssi5;
    this.subInfoPowerInformationRssi6 = subInfoPowerInformationRssi6;
    this.subInfoPowerInformationRssi7 = subInfoPowerInformationRssi7;
    this.subInfoPowerInformationSinr0 = subInfoPowerInformationSinr0;
    this.subInfoPowerInformationSinr1 = subInfoPowerInformationSinr1;
    this.subInfoPowerInformationSinr2 = subInfoPowerInformationSinr2;
    this.subInfoPowerInformationSinr3 = subInfoPowerInformationSinr3;
    this.subInfoPowerInformationSinr4 = subInfoPowerInformationSinr4;
    this.subInfoPowerInformationSinr5 = subInfoPowerInformationSinr5;
    this.subInfoPowerInformationSinr6 = subInfoPowerInformationSinr6;
    this.subInfoPowerInformationSinr7 = subInfoPowerInformationSinr7;
    this.tvBeamText = tvBeamText;
    this.tvBeamUnit = tvBeamUnit;
    this.tvContentNr5gDlConstAll = tvContentNr5gDlConstAll;
    this.tvContentNr5gDlConstGuideLineBox = tvContentNr5gDlConstGuideLineBox;
    this.tvContentNr5gDlConstNone = tvContentNr5gDlConstNone;
    this.tvContentNr5gDlConstPbchBox = tvContentNr5gDlConstPbchBox;
    this.tvContentNr5gDlConstPbchDmrsBox = tvContentNr5gDlConstPbchDmrsBox;
    this.tvContentNr5gDlConstPdcchBox = tvContentNr5gDlConstPdcchBox;
    this.tvContentNr5gDlConstPdcchDmrsBox = tvContentNr5gDlConstPdcchDmrsBox;
    this.tvContentNr5gDlConstPdschBox = tvContentNr5gDlConstPdschBox;
    this.tvContentNr5gDlConstPdschDmrsBox = tvContentNr5gDlConstPdschDmrsBox;
    this.tvContentNr5gDlConstPssBox = tvContentNr5gDlConstPssBox;
    this.tvContentNr5gDlConstSssBox = tvContentNr5gDlConstSssBox;
    this.tvNr5gPowerInfoValueName1 = tvNr5gPowerInfoValueName1;
    this.tvNr5gPowerInfoValueName2 = tvNr5gPowerInfoValueName2;
    this.tvNr5gPowerInfoValueName3 = tvNr5gPowerInfoValueName3;
    this.tvNr5gPowerInfoValueName4 = tvNr5gPowerInfoValueName4;
  }

  /**
   * Returns the stored root typed as LinearLayout, so callers can use LinearLayout methods without
   * a cast. After inflate this is the inflated view, not the parent that was passed in.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout parameters on the XML root are not resolved against any
   * container and the new view stays detached. The caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static ContentNr5gDlNewConstellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Otherwise parent.addView throws a
   * NullPointerException after inflation has already happened.
   */
  @NonNull
  public static ContentNr5gDlNewConstellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true. LayoutInflater
    // returns the parent instead of the new view when it attaches, and bind needs the inflated
    // LinearLayout itself. Passing parent still lets the root's layout parameters be built for the
    // parent's type.
    View root = inflater.inflate(R.layout.content_nr5g_dl_new_constellation, parent, false);
    if (attachToParent) {
      // Added after inflation so that the value handed to bind, and later getRoot(), is the new
      // view. It is appended as the parent's last child and keeps the layout parameters produced
      // during inflation.
      parent.addView(root);
    }
    // If a required view is missing, bind throws here after the view may already have been added
    // to parent. A failed call can therefore leave the inflated view attached.
    return bind(root);
  }

  @NonNull
  public static ContentNr5gDlNewConstellationBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // The labeled block lets a failed lookup jump with break past the return to the error path
    // below. id is assigned before each search, so when the break happens it holds the ID of the
    // lookup that just failed.
    missingId: {
      // Lookups run in the declared field order. Example: if beam_index3 and ly_rsrp are both
      // absent, the break happens at beam_index3 and the message names only that ID. Fixing it and
      // binding again would then report ly_rsrp.
      id = R.id.beam_index0;
      // The target type is inferred from the local variable. If a view with this ID exists but is
      // not a GraphContainer, the assignment throws ClassCastException instead of taking the
      // missing-ID path.
      GraphContainer beamIndex0 = ViewBindings.findChildViewById(rootView, id);
      if (beamIndex0 == null) {
        break missingId;
      }

      id = R.id.beam_index1;
      GraphContainer beamIndex1 = ViewBindings.findChildViewById(rootView, id);
      if (beamIndex1 == null) {
        break missingId;
      }

      id = R.id.beam_index2;
      GraphContainer beamIndex2 = ViewBindings.findChildViewById(rootView, id);
      if (beamIndex2 == null) {
        break missingId;
      }

      id = R.id.beam_index3;
      GraphContainer beamIndex3 = ViewBindings.findChildViewById(rootView, id);
      if (beamIndex3 == null) {
        break missingId;
      }

      id = R.id.beam_index4;
      GraphContainer beamIndex4 = ViewBindings.findChildViewById(rootView, id);
      if (beamIndex4 == null) {
        break missingId;
      }

      id = R.id.beam_index5;
      GraphContainer beamIndex5 = ViewBindings.findChildViewById(rootView, id);
      if (beamIndex5 == null) {
        break missingId;
      }

      id = R.id.beam_index6;
      GraphContainer beamIndex6 = ViewBindings.findChildViewById(rootView, id);
      if (beamIndex6 == null) {
        break missingId;
      }

      id = R.id.beam_index7;
      GraphContainer beamIndex7 = ViewBindings.findChildViewById(rootView, id);
      if (beamIndex7 == null) {
        break missingId;
      }

      // Checked after all eight beam indices and before the constellation container, matching the
      // field order.
      id = R.id.beam_unit;
      GraphContainer beamUnit = ViewBindings.findChildViewById(rootView, id);
      if (beamUnit == null) {
        break missingId;
      }

      id = R.id.dl_demoduation_constellation;
      GraphContainer dlDemoduationConstellation = ViewBindings.findChildViewById(rootView, id);
      if (dlDemoduationConstellation == null) {
        break missingId;
      }

      // The LinearLayout lookups start here. Each found child gets the inferred LinearLayout type,
      // while the root itself is cast only at the final return.
      id = R.id.ly_dl_demoduation_const_bar;
      LinearLayout lyDlDemoduationConstBar = ViewBindings.findChildViewById(rootView, id);
      if (lyDlDemoduationConstBar == null) {
        break missingId;
      }

      id = R.id.ly_dl_demoduation_constellation;
      LinearLayout lyDlDemoduationConstellation = ViewBindings.findChildViewById(rootView, id);
      if (lyDlDemoduationConstellation == null) {
        break missingId;
      }

      id = R.id.ly_dynamic_space;
      LinearLayout lyDynamicSpace = ViewBindings.findChildViewById(rootView, id);
      if (lyDynamicSpace == null) {
        break missingId;
      }

      id = R.id.ly_nr5g_constellation;
      LinearLayout lyNr5gConstellation = ViewBindings.findChildViewById(rootView, id);
      if (lyNr5gConstellation == null) {
        break missingId;
      }

      // These four IDs put an underscore before the digit, name_1 to name_4, unlike IDs such as
      // beam_index0 or sub_info_power_information_rsrp0. A layout must spell them that way to
      // pass.
      id = R.id.ly_nr5g_power_info_value_name_1;
      LinearLayout lyNr5gPowerInfoValueName1 = ViewBindings.findChildViewById(rootView, id);
      if (lyNr5gPowerInfoValueName1 == null) {
        break missingId;
      }

      id = R.id.ly_nr5g_power_info_value_name_2;
      LinearLayout lyNr5gPowerInfoValueName2 = ViewBindings.findChildViewById(rootView, id);
      if (lyNr5gPowerInfoValueName2 == null) {
        break missingId;
      }

      id = R.id.ly_nr5g_power_info_value_name_3;
      LinearLayout lyNr5gPowerInfoValueName3 = ViewBindings.findChildViewById(rootView, id);
      if (lyNr5gPowerInfoValueName3 == null) {
        break missingId;
      }

      id = R.id.ly_nr5g_power_info_value_name_4;
      LinearLayout lyNr5gPowerInfoValueName4 = ViewBindings.findChildViewById(rootView, id);
      if (lyNr5gPowerInfoValueName4 == null) {
        break missingId;
      }

      // The four plain measurement rows are checked before the four lySubInfoPower rows, so a
      // missing ly_sinr is reported before any missing ly_sub_info_power ID.
      id = R.id.ly_rsrp;
      LinearLayout lyRsrp = ViewBindings.findChildViewById(rootView, id);
      if (lyRsrp == null) {
        break missingId;
      }

      id = R.id.ly_rsrq;
      LinearLayout lyRsrq = ViewBindings.findChildViewById(rootView, id);
      if (lyRsrq == null) {
        break missingId;
      }

      id = R.id.ly_rssi;
      LinearLayout lyRssi = ViewBindings.findChildViewById(rootView, id);
      if (lyRssi == null) {
        break missingId;
      }

      id = R.id.ly_sinr;
      LinearLayout lySinr = ViewBindings.findChildViewById(rootView, id);
      if (lySinr == null) {
        break missingId;
      }

      // The lySubInfoPower rows are the last LinearLayout lookups. After lySubInfoPowerSinr, every
      // remaining search expects a TextView.
      id = R.id.ly_sub_info_power_rsrp;
      LinearLayout lySubInfoPowerRsrp = ViewBindings.findChildViewById(rootView, id);
      if (lySubInfoPowerRsrp == null) {
        break missingId;
      }

      id = R.id.ly_sub_info_power_rsrq;
      LinearLayout lySubInfoPowerRsrq = ViewBindings.findChildViewById(rootView, id);
      if (lySubInfoPowerRsrq == null) {
        break missingId;
      }

      id = R.id.ly_sub_info_power_rssi;
      LinearLayout lySubInfoPowerRssi = ViewBindings.findChildViewById(rootView, id);
      if (lySubInfoPowerRssi == null) {
        break missingId;
      }

      id = R.id.ly_sub_info_power_sinr;
      LinearLayout lySubInfoPowerSinr = ViewBindings.findChildViewById(rootView, id);
      if (lySubInfoPowerSinr == null) {
        break missingId;
      }

      // First TextView lookup. A view with this ID that is not a TextView or a subclass of it
      // fails with ClassCastException here, not with the missing-ID message.
      id = R.id.sub_info_power_information_ofdm_sym_tx_pwr;
      TextView subInfoPowerInformationOfdmSymTxPwr = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationOfdmSymTxPwr == null) {
        break missingId;
      }

      // Rsrp0 to Rsrp7 are all searched before any Rsrq view, so a gap in a later set is reported
      // only after the whole earlier set has been found.
      id = R.id.sub_info_power_information_rsrp0;
      TextView subInfoPowerInformationRsrp0 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationRsrp0 == null) {
        break missingId;
      }

      id = R.id.sub_info_power_information_rsrp1;
      TextView subInfoPowerInformationRsrp1 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationRsrp1 == null) {
        break missingId;
      }

      id = R.id.sub_info_power_information_rsrp2;
      TextView subInfoPowerInformationRsrp2 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationRsrp2 == null) {
        break missingId;
      }

      id = R.id.sub_info_power_information_rsrp3;
      TextView subInfoPowerInformationRsrp3 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationRsrp3 == null) {
        break missingId;
      }

      id = R.id.sub_info_power_information_rsrp4;
      TextView subInfoPowerInformationRsrp4 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationRsrp4 == null) {
        break missingId;
      }

      id = R.id.sub_info_power_information_rsrp5;
      TextView subInfoPowerInformationRsrp5 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationRsrp5 == null) {
        break missingId;
      }

      id = R.id.sub_info_power_information_rsrp6;
      TextView subInfoPowerInformationRsrp6 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationRsrp6 == null) {
        break missingId;
      }

      id = R.id.sub_info_power_information_rsrp7;
      TextView subInfoPowerInformationRsrp7 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationRsrp7 == null) {
        break missingId;
      }

      // Rsrq0 to Rsrq7 follow the same 0-to-7 pattern as the Rsrp set above, one lookup and one
      // null check per index.
      id = R.id.sub_info_power_information_rsrq0;
      TextView subInfoPowerInformationRsrq0 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationRsrq0 == null) {
        break missingId;
      }

      id = R.id.sub_info_power_information_rsrq1;
      TextView subInfoPowerInformationRsrq1 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationRsrq1 == null) {
        break missingId;
      }

      id = R.id.sub_info_power_information_rsrq2;
      TextView subInfoPowerInformationRsrq2 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationRsrq2 == null) {
        break missingId;
      }

      id = R.id.sub_info_power_information_rsrq3;
      TextView subInfoPowerInformationRsrq3 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationRsrq3 == null) {
        break missingId;
      }

      id = R.id.sub_info_power_information_rsrq4;
      TextView subInfoPowerInformationRsrq4 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationRsrq4 == null) {
        break missingId;
      }

      id = R.id.sub_info_power_information_rsrq5;
      TextView subInfoPowerInformationRsrq5 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationRsrq5 == null) {
        break missingId;
      }

      id = R.id.sub_info_power_information_rsrq6;
      TextView subInfoPowerInformationRsrq6 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationRsrq6 == null) {
        break missingId;
      }

      id = R.id.sub_info_power_information_rsrq7;
      TextView subInfoPowerInformationRsrq7 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationRsrq7 == null) {
        break missingId;
      }

      // Rssi0 to Rssi7 are the third set of eight, checked in ascending index order.
      id = R.id.sub_info_power_information_rssi0;
      TextView subInfoPowerInformationRssi0 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationRssi0 == null) {
        break missingId;
      }

      id = R.id.sub_info_power_information_rssi1;
      TextView subInfoPowerInformationRssi1 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationRssi1 == null) {
        break missingId;
      }

      id = R.id.sub_info_power_information_rssi2;
      TextView subInfoPowerInformationRssi2 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationRssi2 == null) {
        break missingId;
      }

      id = R.id.sub_info_power_information_rssi3;
      TextView subInfoPowerInformationRssi3 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationRssi3 == null) {
        break missingId;
      }

      id = R.id.sub_info_power_information_rssi4;
      TextView subInfoPowerInformationRssi4 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationRssi4 == null) {
        break missingId;
      }

      id = R.id.sub_info_power_information_rssi5;
      TextView subInfoPowerInformationRssi5 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationRssi5 == null) {
        break missingId;
      }

      id = R.id.sub_info_power_information_rssi6;
      TextView subInfoPowerInformationRssi6 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationRssi6 == null) {
        break missingId;
      }

      id = R.id.sub_info_power_information_rssi7;
      TextView subInfoPowerInformationRssi7 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationRssi7 == null) {
        break missingId;
      }

      // Sinr0 to Sinr7 finish the thirty-two indexed measurement lookups. Once Sinr7 is found,
      // only the beam text, constellation text and power-name views remain.
      id = R.id.sub_info_power_information_sinr0;
      TextView subInfoPowerInformationSinr0 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationSinr0 == null) {
        break missingId;
      }

      id = R.id.sub_info_power_information_sinr1;
      TextView subInfoPowerInformationSinr1 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationSinr1 == null) {
        break missingId;
      }

      id = R.id.sub_info_power_information_sinr2;
      TextView subInfoPowerInformationSinr2 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationSinr2 == null) {
        break missingId;
      }

      id = R.id.sub_info_power_information_sinr3;
      TextView subInfoPowerInformationSinr3 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationSinr3 == null) {
        break missingId;
      }

      id = R.id.sub_info_power_information_sinr4;
      TextView subInfoPowerInformationSinr4 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationSinr4 == null) {
        break missingId;
      }

      id = R.id.sub_info_power_information_sinr5;
      TextView subInfoPowerInformationSinr5 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationSinr5 == null) {
        break missingId;
      }

      id = R.id.sub_info_power_information_sinr6;
      TextView subInfoPowerInformationSinr6 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationSinr6 == null) {
        break missingId;
      }

      id = R.id.sub_info_power_information_sinr7;
      TextView subInfoPowerInformationSinr7 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationSinr7 == null) {
        break missingId;
      }

      // Uses the snake-case ID tv_beam_text, while the next lookup uses the camel-case ID
      // tvBeamUnit. Both spellings must match the layout exactly.
      id = R.id.tv_beam_text;
      TextView tvBeamText = ViewBindings.findChildViewById(rootView, id);
      if (tvBeamText == null) {
        break missingId;
      }

      // The only ID here written in camel case. Renaming it to a snake-case form in the layout
      // without changing this line would make bind fail with this ID in the message.
      id = R.id.tvBeamUnit;
      TextView tvBeamUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvBeamUnit == null) {
        break missingId;
      }

      // The eleven constellation text views are looked up in the same alphabetical order as their
      // fields, starting with All.
      id = R.id.tv_content_nr5g_dl_const_all;
      TextView tvContentNr5gDlConstAll = ViewBindings.findChildViewById(rootView, id);
      if (tvContentNr5gDlConstAll == null) {
        break missingId;
      }

      id = R.id.tv_content_nr5g_dl_const_guide_line_box;
      TextView tvContentNr5gDlConstGuideLineBox = ViewBindings.findChildViewById(rootView, id);
      if (tvContentNr5gDlConstGuideLineBox == null) {
        break missingId;
      }

      id = R.id.tv_content_nr5g_dl_const_none;
      TextView tvContentNr5gDlConstNone = ViewBindings.findChildViewById(rootView, id);
      if (tvContentNr5gDlConstNone == null) {
        break missingId;
      }

      id = R.id.tv_content_nr5g_dl_const_pbch_box;
      TextView tvContentNr5gDlConstPbchBox = ViewBindings.findChildViewById(rootView, id);
      if (tvContentNr5gDlConstPbchBox == null) {
        break missingId;
      }

      id = R.id.tv_content_nr5g_dl_const_pbch_dmrs_box;
      TextView tvContentNr5gDlConstPbchDmrsBox = ViewBindings.findChildViewById(rootView, id);
      if (tvContentNr5gDlConstPbchDmrsBox == null) {
        break missingId;
      }

      id = R.id.tv_content_nr5g_dl_const_pdcch_box;
      TextView tvContentNr5gDlConstPdcchBox = ViewBindings.findChildViewById(rootView, id);
      if (tvContentNr5gDlConstPdcchBox == null) {
        break missingId;
      }

      id = R.id.tv_content_nr5g_dl_const_pdcch_dmrs_box;
      TextView tvContentNr5gDlConstPdcchDmrsBox = ViewBindings.findChildViewById(rootView, id);
      if (tvContentNr5gDlConstPdcchDmrsBox == null) {
        break missingId;
      }

      id = R.id.tv_content_nr5g_dl_const_pdsch_box;
      TextView tvContentNr5gDlConstPdschBox = ViewBindings.findChildViewById(rootView, id);
      if (tvContentNr5gDlConstPdschBox == null) {
        break missingId;
      }

      id = R.id.tv_content_nr5g_dl_const_pdsch_dmrs_box;
      TextView tvContentNr5gDlConstPdschDmrsBox = ViewBindings.findChildViewById(rootView, id);
      if (tvContentNr5gDlConstPdschDmrsBox == null) {
        break missingId;
      }

      id = R.id.tv_content_nr5g_dl_const_pss_box;
      TextView tvContentNr5gDlConstPssBox = ViewBindings.findChildViewById(rootView, id);
      if (tvContentNr5gDlConstPssBox == null) {
        break missingId;
      }

      id = R.id.tv_content_nr5g_dl_const_sss_box;
      TextView tvContentNr5gDlConstSssBox = ViewBindings.findChildViewById(rootView, id);
      if (tvContentNr5gDlConstSssBox == null) {
        break missingId;
      }

      // The four power-name text views, numbered 1 to 4, are the final lookups.
      id = R.id.tv_nr5g_power_info_value_name_1;
      TextView tvNr5gPowerInfoValueName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNr5gPowerInfoValueName1 == null) {
        break missingId;
      }

      id = R.id.tv_nr5g_power_info_value_name_2;
      TextView tvNr5gPowerInfoValueName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNr5gPowerInfoValueName2 == null) {
        break missingId;
      }

      id = R.id.tv_nr5g_power_info_value_name_3;
      TextView tvNr5gPowerInfoValueName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNr5gPowerInfoValueName3 == null) {
        break missingId;
      }

      // Last lookup. When it succeeds, control reaches the constructor call and the error path
      // after the block is skipped.
      id = R.id.tv_nr5g_power_info_value_name_4;
      TextView tvNr5gPowerInfoValueName4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNr5gPowerInfoValueName4 == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all 76 child lookups have succeeded. A root of
      // another type therefore passes every ID check and then fails here with ClassCastException
      // rather than the missing-view message.
      return new ContentNr5gDlNewConstellationBinding((LinearLayout) rootView, beamIndex0,
          beamIndex1, beamIndex2, beamIndex3, beamIndex4, beamIndex5, beamIndex6, beamIndex7,
          beamUnit, dlDemoduationConstellation, lyDlDemoduationConstBar,
          lyDlDemoduationConstellation, lyDynamicSpace, lyNr5gConstellation,
          lyNr5gPowerInfoValueName1, lyNr5gPowerInfoValueName2, lyNr5gPowerInfoValueName3,
          lyNr5gPowerInfoValueName4, lyRsrp, lyRsrq, lyRssi, lySinr, lySubInfoPowerRsrp,
          lySubInfoPowerRsrq, lySubInfoPowerRssi, lySubInfoPowerSinr,
          subInfoPowerInformationOfdmSymTxPwr, subInfoPowerInformationRsrp0,
          subInfoPowerInformationRsrp1, subInfoPowerInformationRsrp2, subInfoPowerInformationRsrp3,
          subInfoPowerInformationRsrp4, subInfoPowerInformationRsrp5, subInfoPowerInformationRsrp6,
          subInfoPowerInformationRsrp7, subInfoPowerInformationRsrq0,
          subInfoPowerInformationRsrq1, subInfoPowerInformationRsrq2,
          subInfoPowerInformationRsrq3, subInfoPowerInformationRsrq4,
          subInfoPowerInformationRsrq5, subInfoPowerInformationRsrq6,
          subInfoPowerInformationRsrq7, subInfoPowerInformationRssi0,
          subInfoPowerInformationRssi1, subInfoPowerInformationRssi2,
          subInfoPowerInformationRssi3, subInfoPowerInformationRssi4,
          subInfoPowerInformationRssi5, subInfoPowerInformationRssi6,
          subInfoPowerInformationRssi7, subInfoPowerInformationSinr0,
          subInfoPowerInformationSinr1, subInfoPowerInformationSinr2,
          subInfoPowerInformationSinr3, subInfoPowerInformationSinr4,
          subInfoPowerInformationSinr5, subInfoPowerInformationSinr6,
          subInfoPowerInformationSinr7, tvBeamText, tvBeamUnit, tvContentNr5gDlConstAll,
          tvContentNr5gDlConstGuideLineBox, tvContentNr5gDlConstNone,
          tvContentNr5gDlConstPbchBox, tvContentNr5gDlConstPbchDmrsBox,
          tvContentNr5gDlConstPdcchBox, tvContentNr5gDlConstPdcchDmrsBox,
          tvContentNr5gDlConstPdschBox, tvContentNr5gDlConstPdschDmrsBox,
          tvContentNr5gDlConstPssBox, tvContentNr5gDlConstSssBox, tvNr5gPowerInfoValueName1,
          tvNr5gPowerInfoValueName2, tvNr5gPowerInfoValueName3, tvNr5gPowerInfoValueName4);
    }
    // Reached only through a break, so id is one of the R.id values assigned above.
    // getResourceName turns it into the full package:type/entry name, so the message identifies
    // the layout ID instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, keeping the NonNull return promise. Callers that must
    // tolerate a missing view have to catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
