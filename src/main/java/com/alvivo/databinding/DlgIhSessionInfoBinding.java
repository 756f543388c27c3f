/*
 * Maps the dlg_ih_session_info layout onto typed fields: three buttons and six value text views
 * under a LinearLayout root. Either inflate overload builds the layout from its resource and hands
 * the new root to bind, and bind can also take a tree that was inflated elsewhere. bind finds
 * every required child by ID before it creates the object, so an instance never holds a null view.
 * If the layout lacks any of these IDs, bind throws instead of returning. getRoot hands the root
 * back for the caller to place on screen.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;

/**
 * Each instance refers to the views of one inflated tree, so inflating again creates a separate
 * object with separate views.
 */
public final class DlgIhSessionInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDlgIhSessionInfoParmSet;

  @NonNull
  public final Button btnDlgIhSpurSessionInfoTel;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final TextView tvDlgIhSpurSessionInfoSessionIdValue;

  @NonNull
  public final TextView tvDlgIhSpurSessionInfoTargetFreqValue;

  @NonNull
  public final TextView tvDlgIhSpurSessionInfoTeamNameValue;

  @NonNull
  public final TextView tvDlgIhSpurSessionInfoUpdateTimeValue;

  @NonNull
  public final TextView tvDlgIhSpurSessionInfoUserIdValue;

  @NonNull
  public final TextView tvDlgIhSpurSessionInfoUserNameValue;

  /**
   * Private, so bind is the only way in, and bind calls it only after all nine lookups have
   * returned non-null views.
   */
  private DlgIhSessionInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDlgIhSessionInfoParmSet, @NonNull Button btnDlgIhSpurSessionInfoTel,
      @NonNull Button btnExit, @NonNull TextView tvDlgIhSpurSessionInfoSessionIdValue,
      @NonNull TextView tvDlgIhSpurSessionInfoTargetFreqValue,
      @NonNull TextView tvDlgIhSpurSessionInfoTeamNameValue,
      @NonNull TextView tvDlgIhSpurSessionInfoUpdateTimeValue,
      @NonNull TextView tvDlgIhSpurSessionInfoUserIdValue,
      @NonNull TextView tvDlgIhSpurSessionInfoUserNameValue) {
    this.rootView = rootView;
    this.btnDlgIhSessionInfoParmSet = btnDlgIhSessionInfoParmSet;
    this.btnDlgIhSpurSessionInfoTel = btnDlgIhSpurSessionInfoTel;
    this.btnExit = btnExit;
    this.tvDlgIhSpurSessionInfoSessionIdValue = tvDlgIhSpurSessionInfoSessionIdValue;
    this.tvDlgIhSpurSessionInfoTargetFreqValue = tvDlgIhSpurSessionInfoTargetFreqValue;
    this.tvDlgIhSpurSessionInfoTeamNameValue = tvDlgIhSpurSessionInfoTeamNameValue;
    this.tvDlgIhSpurSessionInfoUpdateTimeValue = tvDlgIhSpurSessionInfoUpdateTimeValue;
    this.tvDlgIhSpurSessionInfoUserIdValue = tvDlgIhSpurSessionInfoUserIdValue;
    this.tvDlgIhSpurSessionInfoUserNameValue = tvDlgIhSpurSessionInfoUserNameValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgIhSessionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
    // attributes in the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgIhSessionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false in every case so that the call returns the layout root itself
    // rather than the parent. When a parent is given, it still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.dlg_ih_session_info, parent, false);
    if (attachToParent) {
      // parent must not be null here, because passing null together with attachToParent true
      // throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgIhSessionInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the view that
    // was not found. Lookups run in a fixed order and stop at the first miss. If
    // btn_dlg_ih_session_info_parm_set is present but btn_dlg_ih_spur_session_info_tel is not, id
    // holds the second ID and the later views are never searched.
    missingId: {
      id = R.id.btn_dlg_ih_session_info_parm_set;
      Button btnDlgIhSessionInfoParmSet = ViewBindings.findChildViewById(rootView, id);
      if (btnDlgIhSessionInfoParmSet == null) {
        break missingId;
      }

      id = R.id.btn_dlg_ih_spur_session_info_tel;
      Button btnDlgIhSpurSessionInfoTel = ViewBindings.findChildViewById(rootView, id);
      if (btnDlgIhSpurSessionInfoTel == null) {
        break missingId;
      }

      // R.id.btnExit is the same ID constant that DlgIhSessionUserInfoBinding looks up, so this
      // name does not single out this layout.
      id = R.id.btnExit;
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.tv_dlg_ih_spur_session_info_session_id_value;
      TextView tvDlgIhSpurSessionInfoSessionIdValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgIhSpurSessionInfoSessionIdValue == null) {
        break missingId;
      }

      id = R.id.tv_dlg_ih_spur_session_info_target_freq_value;
      TextView tvDlgIhSpurSessionInfoTargetFreqValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgIhSpurSessionInfoTargetFreqValue == null) {
        break missingId;
      }

      id = R.id.tv_dlg_ih_spur_session_info_team_name_value;
      TextView tvDlgIhSpurSessionInfoTeamNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgIhSpurSessionInfoTeamNameValue == null) {
        break missingId;
      }

      id = R.id.tv_dlg_ih_spur_session_info_update_time_value;
      TextView tvDlgIhSpurSessionInfoUpdateTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgIhSpurSessionInfoUpdateTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_dlg_ih_spur_session_info_user_id_value;
      TextView tvDlgIhSpurSessionInfoUserIdValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgIhSpurSessionInfoUserIdValue == null) {
        break missingId;
      }

      id = R.id.tv_dlg_ih_spur_session_info_user_name_value;
      TextView tvDlgIhSpurSessionInfoUserNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgIhSpurSessionInfoUserNameValue == null) {
        break missingId;
      }

      return new DlgIhSessionInfoBinding((LinearLayout) rootView, btnDlgIhSessionInfoParmSet,
          btnDlgIhSpurSessionInfoTel, btnExit, tvDlgIhSpurSessionInfoSessionIdValue,
          tvDlgIhSpurSessionInfoTargetFreqValue, tvDlgIhSpurSessionInfoTeamNameValue,
          tvDlgIhSpurSessionInfoUpdateTimeValue, tvDlgIhSpurSessionInfoUserIdValue,
          tvDlgIhSpurSessionInfoUserNameValue);
    }
    // getResourceName turns the integer ID into a readable package:id/name string for the message,
    // and it throws Resources.NotFoundException if the ID has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
