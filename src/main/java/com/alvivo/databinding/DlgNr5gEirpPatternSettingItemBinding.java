/*
 * Holds typed references to the five child views of a dlg_nr5g_eirp_pattern_setting_item row under
 * a LinearLayout root: a button, a check box, a LinearLayout and two text views. inflate builds
 * the row and passes its root to bind. bind resolves each view by id and returns an instance only
 * when all five exist; otherwise it throws with the missing id's name.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;

public final class DlgNr5gEirpPatternSettingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStateLoad;

  @NonNull
  public final CheckBox cbSysStateLoadItemEdit;

  @NonNull
  public final LinearLayout lySysStateLoadItemStateInfo;

  @NonNull
  public final TextView tvSysStateLoadItemComment;

  @NonNull
  public final TextView tvSysStateLoadItemTime;

  /**
   * Reached only from bind, after all five lookups have returned non-null views.
   */
  private DlgNr5gEirpPatternSettingItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnStateLoad, @NonNull CheckBox cbSysStateLoadItemEdit,
      @NonNull LinearLayout lySysStateLoadItemStateInfo,
      @NonNull TextView tvSysStateLoadItemComment, @NonNull TextView tvSysStateLoadItemTime) {
    this.rootView = rootView;
    this.btnStateLoad = btnStateLoad;
    this.cbSysStateLoadItemEdit = cbSysStateLoadItemEdit;
    this.lySysStateLoadItemStateInfo = lySysStateLoadItemStateInfo;
    this.tvSysStateLoadItemComment = tvSysStateLoadItemComment;
    this.tvSysStateLoadItemTime = tvSysStateLoadItemTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgNr5gEirpPatternSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgNr5gEirpPatternSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent only shapes the layout parameters, and
    // the addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.dlg_nr5g_eirp_pattern_setting_item, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, since it is dereferenced
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgNr5gEirpPatternSettingItemBinding bind(@NonNull View rootView) {
    // Kept outside the block so the failing id survives the break and can be named in the
    // exception.
    int id;
    missingId: {
      // The first miss wins: if btn_state_load exists but cb_sys_state_load_item_edit does not, id
      // keeps R.id.cb_sys_state_load_item_edit and the three remaining lookups are skipped.
      id = R.id.btn_state_load;
      Button btnStateLoad = ViewBindings.findChildViewById(rootView, id);
      if (btnStateLoad == null) {
        break missingId;
      }

      id = R.id.cb_sys_state_load_item_edit;
      CheckBox cbSysStateLoadItemEdit = ViewBindings.findChildViewById(rootView, id);
      if (cbSysStateLoadItemEdit == null) {
        break missingId;
      }

      id = R.id.ly_sys_state_load_item_state_info;
      LinearLayout lySysStateLoadItemStateInfo = ViewBindings.findChildViewById(rootView, id);
      if (lySysStateLoadItemStateInfo == null) {
        break missingId;
      }

      id = R.id.tv_sys_state_load_item_comment;
      TextView tvSysStateLoadItemComment = ViewBindings.findChildViewById(rootView, id);
      if (tvSysStateLoadItemComment == null) {
        break missingId;
      }

      id = R.id.tv_sys_state_load_item_time;
      TextView tvSysStateLoadItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSysStateLoadItemTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new DlgNr5gEirpPatternSettingItemBinding((LinearLayout) rootView, btnStateLoad,
          cbSysStateLoadItemEdit, lySysStateLoadItemStateInfo, tvSysStateLoadItemComment,
          tvSysStateLoadItemTime);
    }
    // getResourceName converts the numeric id into its name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
