/*
 * Gives typed access to one scenario list row under a LinearLayout root. The row holds a title
 * check box, two edit fields each paired with a label text view, and a grid layout. inflate builds
 * the row layout, adds it to a parent if asked, and passes it to bind. bind finds the six views by
 * id in a fixed order and throws on the first one that is missing. The fields never change after
 * construction.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;

public final class DlgAutoScenarioSettingListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbDlgAutoScnListItemTitle;

  @NonNull
  public final EditText etDlgAutoScnListItemCableLoss;

  @NonNull
  public final EditText etDlgAutoScnListItemUserOffset;

  @NonNull
  public final GridLayout glDlgAutoScnListItemSub;

  @NonNull
  public final TextView tvDlgAutoScnListItemCableLossText;

  @NonNull
  public final TextView tvDlgAutoScnListItemUserOffsetText;

  /**
   * Private, so a row binding exists only once all six lookups in bind have succeeded.
   */
  private DlgAutoScenarioSettingListItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbDlgAutoScnListItemTitle, @NonNull EditText etDlgAutoScnListItemCableLoss,
      @NonNull EditText etDlgAutoScnListItemUserOffset, @NonNull GridLayout glDlgAutoScnListItemSub,
      @NonNull TextView tvDlgAutoScnListItemCableLossText,
      @NonNull TextView tvDlgAutoScnListItemUserOffsetText) {
    this.rootView = rootView;
    this.cbDlgAutoScnListItemTitle = cbDlgAutoScnListItemTitle;
    this.etDlgAutoScnListItemCableLoss = etDlgAutoScnListItemCableLoss;
    this.etDlgAutoScnListItemUserOffset = etDlgAutoScnListItemUserOffset;
    this.glDlgAutoScnListItemSub = glDlgAutoScnListItemSub;
    this.tvDlgAutoScnListItemCableLossText = tvDlgAutoScnListItemCableLossText;
    this.tvDlgAutoScnListItemUserOffsetText = tvDlgAutoScnListItemUserOffsetText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgAutoScenarioSettingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row's XML layout parameters are dropped, so a caller that places it in
    // a list usually wants the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgAutoScenarioSettingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attaching, so the returned root is the row layout rather than
    // the parent.
    View root = inflater.inflate(R.layout.dlg_auto_scenario_setting_list_item, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgAutoScenarioSettingListItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup so the error message can name the missing view.
    int id;
    // Any lookup that returns null breaks to the error path; the return is reached only when all
    // six views were found.
    missingId: {
      id = R.id.cb_dlg_auto_scn_list_item_title;
      // A view found with this id but of another type fails with ClassCastException at this
      // assignment rather than reaching the null check.
      CheckBox cbDlgAutoScnListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (cbDlgAutoScnListItemTitle == null) {
        break missingId;
      }

      id = R.id.et_dlg_auto_scn_list_item_cable_loss;
      EditText etDlgAutoScnListItemCableLoss = ViewBindings.findChildViewById(rootView, id);
      if (etDlgAutoScnListItemCableLoss == null) {
        break missingId;
      }

      id = R.id.et_dlg_auto_scn_list_item_user_offset;
      EditText etDlgAutoScnListItemUserOffset = ViewBindings.findChildViewById(rootView, id);
      if (etDlgAutoScnListItemUserOffset == null) {
        break missingId;
      }

      id = R.id.gl_dlg_auto_scn_list_item_sub;
      GridLayout glDlgAutoScnListItemSub = ViewBindings.findChildViewById(rootView, id);
      if (glDlgAutoScnListItemSub == null) {
        break missingId;
      }

      id = R.id.tv_dlg_auto_scn_list_item_cable_loss_text;
      TextView tvDlgAutoScnListItemCableLossText = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgAutoScnListItemCableLossText == null) {
        break missingId;
      }

      id = R.id.tv_dlg_auto_scn_list_item_user_offset_text;
      TextView tvDlgAutoScnListItemUserOffsetText = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgAutoScnListItemUserOffsetText == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if bind is given a view whose root is not a
      // LinearLayout.
      return new DlgAutoScenarioSettingListItemBinding((LinearLayout) rootView,
          cbDlgAutoScnListItemTitle, etDlgAutoScnListItemCableLoss, etDlgAutoScnListItemUserOffset,
          glDlgAutoScnListItemSub, tvDlgAutoScnListItemCableLossText,
          tvDlgAutoScnListItemUserOffsetText);
    }
    // Example: if the grid layout is absent, id still holds gl_dlg_auto_scn_list_item_sub, and the
    // message shows it as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
