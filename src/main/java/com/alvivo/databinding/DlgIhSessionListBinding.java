/*
 * Maps the dlg_ih_session_list layout onto typed fields: cancel and join buttons, a RecyclerView,
 * a RadioGroup, three radio buttons and a label. The inflate overloads build the layout from its
 * resource and pass the root to bind. bind checks eight required IDs in turn and builds the object
 * only if all of them are found; otherwise it throws with the resource name of the first missing
 * ID. Instances keep the LinearLayout root for getRoot and final references to the children, so
 * the same views stay bound for the object's whole life.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;

public final class DlgIhSessionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDlgIhSessionListCancel;

  @NonNull
  public final Button btnDlgIhSessionListJoin;

  /**
   * Only the reference is held here, and this class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView lvDlgIhSession;

  @NonNull
  public final RadioButton rbDlgIfSessionListOptionTeamTypeAll;

  @NonNull
  public final RadioButton rbDlgIfSessionListOptionTeamTypeGroup;

  @NonNull
  public final RadioButton rbDlgIfSessionListOptionTeamTypeTeam;

  /**
   * The group and its three buttons are bound as separate fields. Which buttons belong to the
   * group, and which one starts checked, comes from the layout and not from this class.
   */
  @NonNull
  public final RadioGroup rgDlgDlgIfSessionListOptionTeamType;

  @NonNull
  public final TextView tvDlgIfSessionListOptionTeamType;

  private DlgIhSessionListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDlgIhSessionListCancel, @NonNull Button btnDlgIhSessionListJoin,
      @NonNull RecyclerView lvDlgIhSession,
      @NonNull RadioButton rbDlgIfSessionListOptionTeamTypeAll,
      @NonNull RadioButton rbDlgIfSessionListOptionTeamTypeGroup,
      @NonNull RadioButton rbDlgIfSessionListOptionTeamTypeTeam,
      @NonNull RadioGroup rgDlgDlgIfSessionListOptionTeamType,
      @NonNull TextView tvDlgIfSessionListOptionTeamType) {
    this.rootView = rootView;
    this.btnDlgIhSessionListCancel = btnDlgIhSessionListCancel;
    this.btnDlgIhSessionListJoin = btnDlgIhSessionListJoin;
    this.lvDlgIhSession = lvDlgIhSession;
    this.rbDlgIfSessionListOptionTeamTypeAll = rbDlgIfSessionListOptionTeamTypeAll;
    this.rbDlgIfSessionListOptionTeamTypeGroup = rbDlgIfSessionListOptionTeamTypeGroup;
    this.rbDlgIfSessionListOptionTeamTypeTeam = rbDlgIfSessionListOptionTeamTypeTeam;
    this.rgDlgDlgIfSessionListOptionTeamType = rgDlgDlgIfSessionListOptionTeamType;
    this.tvDlgIfSessionListOptionTeamType = tvDlgIfSessionListOptionTeamType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgIhSessionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attach, so the root gets
    // no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgIhSessionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that the returned View is this layout's root. When attaching is
    // requested, it is done separately just below.
    View root = inflater.inflate(R.layout.dlg_ih_session_list, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, because a null parent with attachToParent true
      // throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgIhSessionListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block is left by break at the first lookup that returns null, with id still set to that
    // lookup's ID, and leaving the block this way is the only path to the throw below. For
    // example, a layout missing only rg_dlg_dlg_if_session_list_option_team_type passes the first
    // six checks and reports that group's ID.
    missingId: {
      id = R.id.btn_dlg_ih_session_list_cancel;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none of them has the ID.
      Button btnDlgIhSessionListCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDlgIhSessionListCancel == null) {
        break missingId;
      }

      id = R.id.btn_dlg_ih_session_list_join;
      Button btnDlgIhSessionListJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnDlgIhSessionListJoin == null) {
        break missingId;
      }

      id = R.id.lv_dlg_ih_session;
      RecyclerView lvDlgIhSession = ViewBindings.findChildViewById(rootView, id);
      if (lvDlgIhSession == null) {
        break missingId;
      }

      id = R.id.rb_dlg_if_session_list_option_team_type_all;
      RadioButton rbDlgIfSessionListOptionTeamTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (rbDlgIfSessionListOptionTeamTypeAll == null) {
        break missingId;
      }

      id = R.id.rb_dlg_if_session_list_option_team_type_group;
      RadioButton rbDlgIfSessionListOptionTeamTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbDlgIfSessionListOptionTeamTypeGroup == null) {
        break missingId;
      }

      id = R.id.rb_dlg_if_session_list_option_team_type_team;
      RadioButton rbDlgIfSessionListOptionTeamTypeTeam = ViewBindings.findChildViewById(rootView, id);
      if (rbDlgIfSessionListOptionTeamTypeTeam == null) {
        break missingId;
      }

      id = R.id.rg_dlg_dlg_if_session_list_option_team_type;
      RadioGroup rgDlgDlgIfSessionListOptionTeamType = ViewBindings.findChildViewById(rootView, id);
      if (rgDlgDlgIfSessionListOptionTeamType == null) {
        break missingId;
      }

      id = R.id.tv_dlg_if_session_list_option_team_type;
      TextView tvDlgIfSessionListOptionTeamType = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgIfSessionListOptionTeamType == null) {
        break missingId;
      }

      return new DlgIhSessionListBinding((LinearLayout) rootView, btnDlgIhSessionListCancel,
          btnDlgIhSessionListJoin, lvDlgIhSession, rbDlgIfSessionListOptionTeamTypeAll,
          rbDlgIfSessionListOptionTeamTypeGroup, rbDlgIfSessionListOptionTeamTypeTeam,
          rgDlgDlgIfSessionListOptionTeamType, tvDlgIfSessionListOptionTeamType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The prefix is joined to the resource name, so for a missing list the text ends in
    // id/lv_dlg_ih_session.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
