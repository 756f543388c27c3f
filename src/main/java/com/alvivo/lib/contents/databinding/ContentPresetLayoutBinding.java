/*
 * Plain view binding, with no data-binding cycle, for the preset settings layout: it looks up ten
 * required views by id and keeps them in final fields next to the root. inflate creates the
 * content_preset_layout view and passes it to bind. bind checks each id in turn and either builds
 * the instance or throws, naming the first id it could not find. The root doubles as
 * presetMainLayout, so getRoot() and that field return the same LinearLayout.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

public final class ContentPresetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button presetApplyBtn;

  @NonNull
  public final LinearLayout presetBandCategorySelectLayout;

  @NonNull
  public final LinearLayout presetBandItemSelectLayout;

  @NonNull
  public final ScrollView presetBandItemSelectScrollLayout;

  @NonNull
  public final LinearLayout presetBandLayout;

  @NonNull
  public final LinearLayout presetBtnLayout;

  @NonNull
  public final Button presetCancelBtn;

  @NonNull
  public final LinearLayout presetMainLayout;

  @NonNull
  public final LinearLayout presetOptionLayout;

  @NonNull
  public final TextView presetSettingTitle;

  private ContentPresetLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button presetApplyBtn,
      @NonNull LinearLayout presetBandCategorySelectLayout,
      @NonNull LinearLayout presetBandItemSelectLayout,
      @NonNull ScrollView presetBandItemSelectScrollLayout, @NonNull LinearLayout presetBandLayout,
      @NonNull LinearLayout presetBtnLayout, @NonNull Button presetCancelBtn,
      @NonNull LinearLayout presetMainLayout, @NonNull LinearLayout presetOptionLayout,
      @NonNull TextView presetSettingTitle) {
    this.rootView = rootView;
    this.presetApplyBtn = presetApplyBtn;
    this.presetBandCategorySelectLayout = presetBandCategorySelectLayout;
    this.presetBandItemSelectLayout = presetBandItemSelectLayout;
    this.presetBandItemSelectScrollLayout = presetBandItemSelectScrollLayout;
    this.presetBandLayout = presetBandLayout;
    this.presetBtnLayout = presetBtnLayout;
    this.presetCancelBtn = presetCancelBtn;
    this.presetMainLayout = presetMainLayout;
    this.presetOptionLayout = presetOptionLayout;
    this.presetSettingTitle = presetSettingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPresetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params; use the three-argument form
    // when those params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPresetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps inflate returning
    // the layout's own root, so bind always receives that view; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.content_preset_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPresetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup break to one error path; id is set before each
    // lookup, so after a break it names the missing view. For example, if preset_cancel_btn is
    // absent, the six earlier lookups succeed, id holds R.id.preset_cancel_btn, and the exception
    // names that resource.
    missingId: {
      id = R.id.preset_apply_btn;
      // findChildViewById searches only the views below rootView, so a view with the same id
      // elsewhere in the window is not picked up.
      Button presetApplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (presetApplyBtn == null) {
        break missingId;
      }

      id = R.id.preset_band_category_select_layout;
      LinearLayout presetBandCategorySelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (presetBandCategorySelectLayout == null) {
        break missingId;
      }

      id = R.id.preset_band_item_select_layout;
      LinearLayout presetBandItemSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (presetBandItemSelectLayout == null) {
        break missingId;
      }

      id = R.id.preset_band_item_select_scroll_layout;
      ScrollView presetBandItemSelectScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (presetBandItemSelectScrollLayout == null) {
        break missingId;
      }

      id = R.id.preset_band_layout;
      LinearLayout presetBandLayout = ViewBindings.findChildViewById(rootView, id);
      if (presetBandLayout == null) {
        break missingId;
      }

      id = R.id.preset_btn_layout;
      LinearLayout presetBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (presetBtnLayout == null) {
        break missingId;
      }

      id = R.id.preset_cancel_btn;
      Button presetCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (presetCancelBtn == null) {
        break missingId;
      }

      // presetMainLayout is not looked up, because it is the root itself; rootView must be a
      // LinearLayout or this cast throws ClassCastException.
      LinearLayout presetMainLayout = (LinearLayout) rootView;

      id = R.id.preset_option_layout;
      LinearLayout presetOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (presetOptionLayout == null) {
        break missingId;
      }

      id = R.id.preset_setting_title;
      TextView presetSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (presetSettingTitle == null) {
        break missingId;
      }

      return new ContentPresetLayoutBinding((LinearLayout) rootView, presetApplyBtn,
          presetBandCategorySelectLayout, presetBandItemSelectLayout,
          presetBandItemSelectScrollLayout, presetBandLayout, presetBtnLayout, presetCancelBtn,
          presetMainLayout, presetOptionLayout, presetSettingTitle);
    }
    // Reaching this line means the block was left by a break; getResourceName turns the numeric id
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
