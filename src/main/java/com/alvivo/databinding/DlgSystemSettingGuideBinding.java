/*
 * Gives typed access to the eight views of the dlg_system_setting_guide layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the two inflate overloads or pass
 * an already inflated root to bind. Both paths end in bind, which looks up every view by ID and
 * builds the holder once. If any lookup finds nothing, construction stops with a
 * NullPointerException that names that ID, so a built instance has every field set.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;

public final class DlgSystemSettingGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDlgSysSettingGuideExit;

  @NonNull
  public final Button btnDlgSysSettingGuideSettingEnter;

  @NonNull
  public final CheckBox cbDlgSysSettingGuideSeen;

  @NonNull
  public final ImageView pdfImage;

  @NonNull
  public final RadioGroup rdGroupGuideTab;

  @NonNull
  public final RadioButton rdGuideV10;

  @NonNull
  public final RadioButton rdGuideV11;

  @NonNull
  public final ScrollView scrollViewPdfView;

  private DlgSystemSettingGuideBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDlgSysSettingGuideExit, @NonNull Button btnDlgSysSettingGuideSettingEnter,
      @NonNull CheckBox cbDlgSysSettingGuideSeen, @NonNull ImageView pdfImage,
      @NonNull RadioGroup rdGroupGuideTab, @NonNull RadioButton rdGuideV10,
      @NonNull RadioButton rdGuideV11, @NonNull ScrollView scrollViewPdfView) {
    this.rootView = rootView;
    this.btnDlgSysSettingGuideExit = btnDlgSysSettingGuideExit;
    this.btnDlgSysSettingGuideSettingEnter = btnDlgSysSettingGuideSettingEnter;
    this.cbDlgSysSettingGuideSeen = cbDlgSysSettingGuideSeen;
    this.pdfImage = pdfImage;
    this.rdGroupGuideTab = rdGroupGuideTab;
    this.rdGuideV10 = rdGuideV10;
    this.rdGuideV11 = rdGuideV11;
    this.scrollViewPdfView = scrollViewPdfView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgSystemSettingGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root comes back detached and without layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSystemSettingGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so the parent only supplies layout params; attaching is done by
    // hand below, which keeps the inflater from returning the parent instead of the layout root.
    View root = inflater.inflate(R.layout.dlg_system_setting_guide, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSystemSettingGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block and leaves id set to the view that was
    // not found; reaching the return means all eight were found.
    missingId: {
      // id is assigned before each lookup so the exception below can name exactly this view if it
      // is absent.
      id = R.id.btn_dlg_sys_setting_guide_exit;
      Button btnDlgSysSettingGuideExit = ViewBindings.findChildViewById(rootView, id);
      if (btnDlgSysSettingGuideExit == null) {
        break missingId;
      }

      id = R.id.btn_dlg_sys_setting_guide_setting_enter;
      Button btnDlgSysSettingGuideSettingEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnDlgSysSettingGuideSettingEnter == null) {
        break missingId;
      }

      id = R.id.cb_dlg_sys_setting_guide_seen;
      CheckBox cbDlgSysSettingGuideSeen = ViewBindings.findChildViewById(rootView, id);
      if (cbDlgSysSettingGuideSeen == null) {
        break missingId;
      }

      id = R.id.pdfImage;
      ImageView pdfImage = ViewBindings.findChildViewById(rootView, id);
      if (pdfImage == null) {
        break missingId;
      }

      id = R.id.rd_group_guide_tab;
      RadioGroup rdGroupGuideTab = ViewBindings.findChildViewById(rootView, id);
      if (rdGroupGuideTab == null) {
        break missingId;
      }

      id = R.id.rd_guide_v10;
      RadioButton rdGuideV10 = ViewBindings.findChildViewById(rootView, id);
      if (rdGuideV10 == null) {
        break missingId;
      }

      id = R.id.rd_guide_v11;
      RadioButton rdGuideV11 = ViewBindings.findChildViewById(rootView, id);
      if (rdGuideV11 == null) {
        break missingId;
      }

      id = R.id.scrollView_pdfView;
      ScrollView scrollViewPdfView = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewPdfView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DlgSystemSettingGuideBinding((LinearLayout) rootView, btnDlgSysSettingGuideExit,
          btnDlgSysSettingGuideSettingEnter, cbDlgSysSettingGuideSeen, pdfImage, rdGroupGuideTab,
          rdGuideV10, rdGuideV11, scrollViewPdfView);
    }
    // Reached only after a break: if the check box is absent, for example, id holds
    // R.id.cb_dlg_sys_setting_guide_seen, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
