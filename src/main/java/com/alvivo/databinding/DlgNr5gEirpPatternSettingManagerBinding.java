/*
 * Gives typed access to the views of a dlg_nr5g_eirp_pattern_setting_manager layout under a
 * LinearLayout root: three buttons, a check box, a text field, a LinearLayout and a RecyclerView.
 * inflate creates the tree and hands it to bind. bind looks each view up by id in a fixed order
 * and either returns a holder with every field set or throws, naming the first id it could not
 * find. The holder keeps only these references and sets no adapter or listener on them.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;

public final class DlgNr5gEirpPatternSettingManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnPatternDataSave;

  @NonNull
  public final CheckBox cbTitleCheckbox;

  @NonNull
  public final EditText etSaveFileName;

  @NonNull
  public final LinearLayout lyPatternDataNoItem;

  @NonNull
  public final RecyclerView rvPatternDataList;

  /**
   * Private; bind is its sole caller and passes views that were each checked for null.
   */
  private DlgNr5gEirpPatternSettingManagerBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnDelete, @NonNull Button btnPatternDataSave,
      @NonNull CheckBox cbTitleCheckbox, @NonNull EditText etSaveFileName,
      @NonNull LinearLayout lyPatternDataNoItem, @NonNull RecyclerView rvPatternDataList) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnPatternDataSave = btnPatternDataSave;
    this.cbTitleCheckbox = cbTitleCheckbox;
    this.etSaveFileName = etSaveFileName;
    this.lyPatternDataNoItem = lyPatternDataNoItem;
    this.rvPatternDataList = rvPatternDataList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgNr5gEirpPatternSettingManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgNr5gEirpPatternSettingManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach false so layout parameters fit it without adding the view;
    // the add below happens only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dlg_nr5g_eirp_pattern_setting_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgNr5gEirpPatternSettingManagerBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id still set to that lookup's id; otherwise
    // the block ends in the return and the throw after it is skipped.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_pattern_data_save;
      Button btnPatternDataSave = ViewBindings.findChildViewById(rootView, id);
      if (btnPatternDataSave == null) {
        break missingId;
      }

      id = R.id.cb_title_checkbox;
      CheckBox cbTitleCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (cbTitleCheckbox == null) {
        break missingId;
      }

      id = R.id.et_save_file_name;
      EditText etSaveFileName = ViewBindings.findChildViewById(rootView, id);
      if (etSaveFileName == null) {
        break missingId;
      }

      id = R.id.ly_pattern_data_no_item;
      LinearLayout lyPatternDataNoItem = ViewBindings.findChildViewById(rootView, id);
      if (lyPatternDataNoItem == null) {
        break missingId;
      }

      // As the last lookup, a missing rv_pattern_data_list is reported only once all six earlier
      // views have been found.
      id = R.id.rv_pattern_data_list;
      RecyclerView rvPatternDataList = ViewBindings.findChildViewById(rootView, id);
      if (rvPatternDataList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DlgNr5gEirpPatternSettingManagerBinding((LinearLayout) rootView, btnCancel,
          btnDelete, btnPatternDataSave, cbTitleCheckbox, etSaveFileName, lyPatternDataNoItem,
          rvPatternDataList);
    }
    // Reached only after a break; the numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
