/*
 * Holds typed references to the views of the ih_spur_group_setting_layout resource: a LinearLayout
 * root with buttons, radio buttons, radio groups, two linear layouts and a TabHost with its tab
 * widget and content frame. Callers get an instance either from inflate, which inflates the layout
 * and passes the new root to bind, or from bind on a view tree that already exists. bind resolves
 * all twenty-six child views by id before the private constructor runs, so an instance exists only
 * when every one was found. The fields are final and set once, so a binding stays tied to the view
 * tree it was built from.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

public final class IhSpurGroupSettingLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; bind casts the view it receives to
   * LinearLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFreq;

  @NonNull
  public final Button btnIBW;

  @NonNull
  public final Button btnSpan;

  @NonNull
  public final Button btnSpurSessionListRefresh;

  @NonNull
  public final LinearLayout content1;

  @NonNull
  public final LinearLayout content2;

  @NonNull
  public final RadioButton radioEnterprise;

  @NonNull
  public final RadioButton radioHeadquarters;

  @NonNull
  public final RadioButton radioTeam;

  @NonNull
  public final RadioButton rbAuto;

  @NonNull
  public final RadioButton rbBroadBand;

  @NonNull
  public final RadioButton rbEnterprise;

  @NonNull
  public final RadioButton rbFreq;

  @NonNull
  public final RadioButton rbFreq1M;

  @NonNull
  public final RadioButton rbHeadquarters;

  @NonNull
  public final RadioButton rbManual;

  @NonNull
  public final RadioButton rbTeam;

  @NonNull
  public final RadioGroup rgBandList;

  @NonNull
  public final RadioGroup rgSessionOption;

  @NonNull
  public final RadioGroup rgSpurDetectBand;

  @NonNull
  public final RadioGroup rgSpurDetectMode;

  @NonNull
  public final RadioGroup rgSpurSessionList;

  @NonNull
  public final RadioGroup rgSpurTeamTypeOption;

  /**
   * Found by an id in this library's R, while the two fields below are found by framework ids.
   */
  @NonNull
  public final TabHost tabHost1;

  /**
   * Looked up with android.R.id.tabcontent, the id TabHost expects for the frame holding tab
   * contents, and exposed so callers can reach that frame without going through tabHost1.
   */
  @NonNull
  public final FrameLayout tabcontent;

  /**
   * Looked up with android.R.id.tabs, the id TabHost expects for its TabWidget.
   */
  @NonNull
  public final TabWidget tabs;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * it only stores references and does no lookups.
   */
  private IhSpurGroupSettingLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnFreq,
      @NonNull Button btnIBW, @NonNull Button btnSpan, @NonNull Button btnSpurSessionListRefresh,
      @NonNull LinearLayout content1, @NonNull LinearLayout content2,
      @NonNull RadioButton radioEnterprise, @NonNull RadioButton radioHeadquarters,
      @NonNull RadioButton radioTeam, @NonNull RadioButton rbAuto, @NonNull RadioButton rbBroadBand,
      @NonNull RadioButton rbEnterprise, @NonNull RadioButton rbFreq,
      @NonNull RadioButton rbFreq1M, @NonNull RadioButton rbHeadquarters,
      @NonNull RadioButton rbManual, @NonNull RadioButton rbTeam, @NonNull RadioGroup rgBandList,
      @NonNull RadioGroup rgSessionOption, @NonNull RadioGroup rgSpurDetectBand,
      @NonNull RadioGroup rgSpurDetectMode, @NonNull RadioGroup rgSpurSessionList,
      @NonNull RadioGroup rgSpurTeamTypeOption, @NonNull TabHost tabHost1,
      @NonNull FrameLayout tabcontent, @NonNull TabWidget tabs) {
    this.rootView = rootView;
    this.btnFreq = btnFreq;
    this.btnIBW = btnIBW;
    this.btnSpan = btnSpan;
    this.btnSpurSessionListRefresh = btnSpurSessionListRefresh;
    this.content1 = content1;
    this.content2 = content2;
    this.radioEnterprise = radioEnterprise;
    this.radioHeadquarters = radioHeadquarters;
    this.radioTeam = radioTeam;
    this.rbAuto = rbAuto;
    this.rbBroadBand = rbBroadBand;
    this.rbEnterprise = rbEnterprise;
    this.rbFreq = rbFreq;
    this.rbFreq1M = rbFreq1M;
    this.rbHeadquarters = rbHeadquarters;
    this.rbManual = rbManual;
    this.rbTeam = rbTeam;
    this.rgBandList = rgBandList;
    this.rgSessionOption = rgSessionOption;
    this.rgSpurDetectBand = rgSpurDetectBand;
    this.rgSpurDetectMode = rgSpurDetectMode;
    this.rgSpurSessionList = rgSpurSessionList;
    this.rgSpurTeamTypeOption = rgSpurTeamTypeOption;
    this.tabHost1 = tabHost1;
    this.tabcontent = tabcontent;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout params, and the
   * caller must add getRoot() to a container itself.
   */
  @NonNull
  public static IhSpurGroupSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IhSpurGroupSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching through inflate would return
    // the parent instead of the layout root, and bind needs the root; parent is still passed so
    // the root gets layout params from it.
    View root = inflater.inflate(R.layout.ih_spur_group_setting_layout, parent, false);
    if (attachToParent) {
      // Attaching is done here instead, so when attachToParent is true parent must be non-null or
      // this call throws a NullPointerException.
      parent.addView(root);
    }
    return IhSpurGroupSettingLayoutBinding.bind(root);
  }

  @NonNull
  public static IhSpurGroupSettingLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The labelled block gives failures one exit: success returns from inside it, so the lines
    // after the block run only after a break.
    missingId: {
      // id is assigned before each lookup rather than after, because the failure path after the
      // block reads it to name the missing view; if btnIBW is absent, id still holds R.id.btnIBW
      // and btnSpan and later views are never searched.
      id = R.id.btnFreq;
      Button btnFreq = ViewBindings.findChildViewById(rootView, id);
      if (btnFreq == null) {
        break missingId;
      }

      id = R.id.btnIBW;
      Button btnIBW = ViewBindings.findChildViewById(rootView, id);
      if (btnIBW == null) {
        break missingId;
      }

      id = R.id.btnSpan;
      Button btnSpan = ViewBindings.findChildViewById(rootView, id);
      if (btnSpan == null) {
        break missingId;
      }

      // Ids mix camel case and snake case, so a view renamed in the layout must match the R.id
      // name used here, not the field name.
      id = R.id.btn_spur_session_list_refresh;
      Button btnSpurSessionListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnSpurSessionListRefresh == null) {
        break missingId;
      }

      id = R.id.content1;
      LinearLayout content1 = ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.content2;
      LinearLayout content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.radio_enterprise;
      RadioButton radioEnterprise = ViewBindings.findChildViewById(rootView, id);
      if (radioEnterprise == null) {
        break missingId;
      }

      id = R.id.radio_headquarters;
      RadioButton radioHeadquarters = ViewBindings.findChildViewById(rootView, id);
      if (radioHeadquarters == null) {
        break missingId;
      }

      id = R.id.radio_team;
      RadioButton radioTeam = ViewBindings.findChildViewById(rootView, id);
      if (radioTeam == null) {
        break missingId;
      }

      id = R.id.rbAuto;
      RadioButton rbAuto = ViewBindings.findChildViewById(rootView, id);
      if (rbAuto == null) {
        break missingId;
      }

      id = R.id.rbBroadBand;
      RadioButton rbBroadBand = ViewBindings.findChildViewById(rootView, id);
      if (rbBroadBand == null) {
        break missingId;
      }

      id = R.id.rbEnterprise;
      RadioButton rbEnterprise = ViewBindings.findChildViewById(rootView, id);
      if (rbEnterprise == null) {
        break missingId;
      }

      id = R.id.rbFreq;
      RadioButton rbFreq = ViewBindings.findChildViewById(rootView, id);
      if (rbFreq == null) {
        break missingId;
      }

      id = R.id.rbFreq1M;
      RadioButton rbFreq1M = ViewBindings.findChildViewById(rootView, id);
      if (rbFreq1M == null) {
        break missingId;
      }

      id = R.id.rbHeadquarters;
      RadioButton rbHeadquarters = ViewBindings.findChildViewById(rootView, id);
      if (rbHeadquarters == null) {
        break missingId;
      }

      id = R.id.rbManual;
      RadioButton rbManual = ViewBindings.findChildViewById(rootView, id);
      if (rbManual == null) {
        break missingId;
      }

      id = R.id.rbTeam;
      RadioButton rbTeam = ViewBindings.findChildViewById(rootView, id);
      if (rbTeam == null) {
        break missingId;
      }

      id = R.id.rg_band_list;
      RadioGroup rgBandList = ViewBindings.findChildViewById(rootView, id);
      if (rgBandList == null) {
        break missingId;
      }

      id = R.id.rgSessionOption;
      RadioGroup rgSessionOption = ViewBindings.findChildViewById(rootView, id);
      if (rgSessionOption == null) {
        break missingId;
      }

      id = R.id.rgSpurDetectBand;
      RadioGroup rgSpurDetectBand = ViewBindings.findChildViewById(rootView, id);
      if (rgSpurDetectBand == null) {
        break missingId;
      }

      id = R.id.rgSpurDetectMode;
      RadioGroup rgSpurDetectMode = ViewBindings.findChildViewById(rootView, id);
      if (rgSpurDetectMode == null) {
        break missingId;
      }

      id = R.id.rg_spur_session_list;
      RadioGroup rgSpurSessionList = ViewBindings.findChildViewById(rootView, id);
      if (rgSpurSessionList == null) {
        break missingId;
      }

      id = R.id.rg_spur_team_type_option;
      RadioGroup rgSpurTeamTypeOption = ViewBindings.findChildViewById(rootView, id);
      if (rgSpurTeamTypeOption == null) {
        break missingId;
      }

      id = R.id.tabHost1;
      TabHost tabHost1 = ViewBindings.findChildViewById(rootView, id);
      if (tabHost1 == null) {
        break missingId;
      }

      // Framework ids from android.R rather than this library's R; the layout must declare these
      // children with @android:id values or binding stops here.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other type throws
      // ClassCastException here, after all lookups have succeeded.
      return new IhSpurGroupSettingLayoutBinding((LinearLayout) rootView, btnFreq, btnIBW, btnSpan,
          btnSpurSessionListRefresh, content1, content2, radioEnterprise, radioHeadquarters,
          radioTeam, rbAuto, rbBroadBand, rbEnterprise, rbFreq, rbFreq1M, rbHeadquarters, rbManual,
          rbTeam, rgBandList, rgSessionOption, rgSpurDetectBand, rgSpurDetectMode, rgSpurSessionList,
          rgSpurTeamTypeOption, tabHost1, tabcontent, tabs);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
