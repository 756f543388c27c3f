/*
 * Holds the popup_sp_marker layout, a LinearLayout root containing seventeen required views: five
 * Buttons, two ToggleButtons, four ImageButtons, three LinearLayout sections, two TextViews and a
 * Wheel. inflate builds the tree and passes its root to bind. bind finds each view by id in a
 * fixed order and reports the first absent one by its resource name, so a binding that is returned
 * always has all seventeen views.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;
import com.alvivo.lib.util.wheel.Wheel;

public final class PopupSpMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names are the view ids in camel case; for example, btn_popup_marker_add becomes
   * btnPopupMarkerAdd.
   */
  @NonNull
  public final Button btnPopupMarkerAdd;

  @NonNull
  public final Button btnPopupMarkerClear;

  @NonNull
  public final Button btnPopupMarkerDel;

  @NonNull
  public final Button btnPopupMarkerExit;

  @NonNull
  public final Button btnPopupMarkerSmall;

  @NonNull
  public final ToggleButton delta;

  @NonNull
  public final ImageButton down;

  @NonNull
  public final LinearLayout layoutPopupMarkerContent;

  @NonNull
  public final LinearLayout layoutPopupMarkerFuncGroup;

  @NonNull
  public final LinearLayout layoutPopupMarkerTitle;

  @NonNull
  public final ImageButton left;

  @NonNull
  public final ToggleButton peak;

  @NonNull
  public final ImageButton right;

  @NonNull
  public final TextView tvPopupMarkerInputValue;

  @NonNull
  public final TextView tvPopupTitleText;

  @NonNull
  public final ImageButton up;

  @NonNull
  public final Wheel wheel;

  /**
   * Private, so bind is the only way to build an instance. The parameters follow the same
   * name-sorted order as the fields and the lookups in bind, so a new view must be inserted at the
   * matching place in all three.
   */
  private PopupSpMarkerBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPopupMarkerAdd, @NonNull Button btnPopupMarkerClear,
      @NonNull Button btnPopupMarkerDel, @NonNull Button btnPopupMarkerExit,
      @NonNull Button btnPopupMarkerSmall, @NonNull ToggleButton delta, @NonNull ImageButton down,
      @NonNull LinearLayout layoutPopupMarkerContent,
      @NonNull LinearLayout layoutPopupMarkerFuncGroup,
      @NonNull LinearLayout layoutPopupMarkerTitle, @NonNull ImageButton left,
      @NonNull ToggleButton peak, @NonNull ImageButton right,
      @NonNull TextView tvPopupMarkerInputValue, @NonNull TextView tvPopupTitleText,
      @NonNull ImageButton up, @NonNull Wheel wheel) {
    this.rootView = rootView;
    this.btnPopupMarkerAdd = btnPopupMarkerAdd;
    this.btnPopupMarkerClear = btnPopupMarkerClear;
    this.btnPopupMarkerDel = btnPopupMarkerDel;
    this.btnPopupMarkerExit = btnPopupMarkerExit;
    this.btnPopupMarkerSmall = btnPopupMarkerSmall;
    this.delta = delta;
    this.down = down;
    this.layoutPopupMarkerContent = layoutPopupMarkerContent;
    this.layoutPopupMarkerFuncGroup = layoutPopupMarkerFuncGroup;
    this.layoutPopupMarkerTitle = layoutPopupMarkerTitle;
    this.left = left;
    this.peak = peak;
    this.right = right;
    this.tvPopupMarkerInputValue = tvPopupMarkerInputValue;
    this.tvPopupTitleText = tvPopupTitleText;
    this.up = up;
    this.wheel = wheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSpMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSpMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching so that the popup's own LinearLayout reaches bind. A
    // true attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.popup_sp_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSpMarkerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Only the first missing id is reported. After adding it to the layout, the next run may
      // stop at a later id.
      id = R.id.btn_popup_marker_add;
      Button btnPopupMarkerAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnPopupMarkerAdd == null) {
        break missingId;
      }

      id = R.id.btn_popup_marker_clear;
      Button btnPopupMarkerClear = ViewBindings.findChildViewById(rootView, id);
      if (btnPopupMarkerClear == null) {
        break missingId;
      }

      id = R.id.btn_popup_marker_del;
      Button btnPopupMarkerDel = ViewBindings.findChildViewById(rootView, id);
      if (btnPopupMarkerDel == null) {
        break missingId;
      }

      id = R.id.btn_popup_marker_exit;
      Button btnPopupMarkerExit = ViewBindings.findChildViewById(rootView, id);
      if (btnPopupMarkerExit == null) {
        break missingId;
      }

      id = R.id.btn_popup_marker_small;
      Button btnPopupMarkerSmall = ViewBindings.findChildViewById(rootView, id);
      if (btnPopupMarkerSmall == null) {
        break missingId;
      }

      id = R.id.delta;
      // The found view is cast to the declared type, so a view with this id that is not a
      // ToggleButton throws ClassCastException instead of the missing-view message.
      ToggleButton delta = ViewBindings.findChildViewById(rootView, id);
      if (delta == null) {
        break missingId;
      }

      id = R.id.down;
      ImageButton down = ViewBindings.findChildViewById(rootView, id);
      if (down == null) {
        break missingId;
      }

      id = R.id.layout_popup_marker_content;
      LinearLayout layoutPopupMarkerContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopupMarkerContent == null) {
        break missingId;
      }

      id = R.id.layout_popup_marker_func_group;
      LinearLayout layoutPopupMarkerFuncGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopupMarkerFuncGroup == null) {
        break missingId;
      }

      id = R.id.layout_popup_marker_title;
      LinearLayout layoutPopupMarkerTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopupMarkerTitle == null) {
        break missingId;
      }

      id = R.id.left;
      ImageButton left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.peak;
      ToggleButton peak = ViewBindings.findChildViewById(rootView, id);
      if (peak == null) {
        break missingId;
      }

      id = R.id.right;
      ImageButton right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.tv_popup_marker_input_value;
      TextView tvPopupMarkerInputValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupMarkerInputValue == null) {
        break missingId;
      }

      id = R.id.tv_popup_title_text;
      TextView tvPopupTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupTitleText == null) {
        break missingId;
      }

      id = R.id.up;
      ImageButton up = ViewBindings.findChildViewById(rootView, id);
      if (up == null) {
        break missingId;
      }

      id = R.id.wheel;
      // Wheel is found like any other widget; nothing here touches its state.
      Wheel wheel = ViewBindings.findChildViewById(rootView, id);
      if (wheel == null) {
        break missingId;
      }

      // All seventeen lookups have passed at this point. A root that is not a LinearLayout still
      // throws ClassCastException here.
      return new PopupSpMarkerBinding((LinearLayout) rootView, btnPopupMarkerAdd,
          btnPopupMarkerClear, btnPopupMarkerDel, btnPopupMarkerExit, btnPopupMarkerSmall, delta,
          down, layoutPopupMarkerContent, layoutPopupMarkerFuncGroup, layoutPopupMarkerTitle, left,
          peak, right, tvPopupMarkerInputValue, tvPopupTitleText, up, wheel);
    }
    // Example: if only wheel is absent, every earlier lookup succeeds, id ends as R.id.wheel, and
    // the message ends with "id/wheel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
