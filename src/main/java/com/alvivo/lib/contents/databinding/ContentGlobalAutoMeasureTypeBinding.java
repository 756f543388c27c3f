/*
 * Binds the auto-measure type screen, which is a LinearLayout root with an included three-button
 * bar and two further LinearLayouts. bind locates the included bar and passes it to
 * ContentGlobalAutoMeasureBaseButtonBinding.bind, so the bar's own buttons are checked as part of
 * this bind. It then looks up the two layouts and builds the holder. Callers reach the bar's
 * buttons through contentGlobalAutoMeasureBaseButton, since this class has no button fields of its
 * own.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

public final class ContentGlobalAutoMeasureTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The nested holder's root is the view found by id content_global_auto_measure_base_button.
   */
  @NonNull
  public final ContentGlobalAutoMeasureBaseButtonBinding contentGlobalAutoMeasureBaseButton;

  @NonNull
  public final LinearLayout layoutAutoMeasureTypeItemView;

  @NonNull
  public final LinearLayout llAutoScenarioSetting;

  private ContentGlobalAutoMeasureTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ContentGlobalAutoMeasureBaseButtonBinding contentGlobalAutoMeasureBaseButton,
      @NonNull LinearLayout layoutAutoMeasureTypeItemView,
      @NonNull LinearLayout llAutoScenarioSetting) {
    this.rootView = rootView;
    this.contentGlobalAutoMeasureBaseButton = contentGlobalAutoMeasureBaseButton;
    this.layoutAutoMeasureTypeItemView = layoutAutoMeasureTypeItemView;
    this.llAutoScenarioSetting = llAutoScenarioSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentGlobalAutoMeasureTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentGlobalAutoMeasureTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_global_auto_measure_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentGlobalAutoMeasureTypeBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.content_global_auto_measure_base_button;
      // The included view is checked here, and then its three buttons are checked inside
      // ContentGlobalAutoMeasureBaseButtonBinding.bind. A missing inner button throws from there
      // under its own id before layout_auto_measure_type_itemView is looked at. That nested bind
      // also needs the included view to be a LinearLayout.
      View contentGlobalAutoMeasureBaseButton = ViewBindings.findChildViewById(rootView, id);
      if (contentGlobalAutoMeasureBaseButton == null) {
        break missingId;
      }
      ContentGlobalAutoMeasureBaseButtonBinding binding_contentGlobalAutoMeasureBaseButton = ContentGlobalAutoMeasureBaseButtonBinding.bind(contentGlobalAutoMeasureBaseButton);

      id = R.id.layout_auto_measure_type_itemView;
      LinearLayout layoutAutoMeasureTypeItemView = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoMeasureTypeItemView == null) {
        break missingId;
      }

      id = R.id.ll_auto_scenario_setting;
      LinearLayout llAutoScenarioSetting = ViewBindings.findChildViewById(rootView, id);
      if (llAutoScenarioSetting == null) {
        break missingId;
      }

      // Both this cast and the one in the nested bind must succeed. The outer root and the
      // included bar's root both have to be LinearLayouts.
      return new ContentGlobalAutoMeasureTypeBinding((LinearLayout) rootView,
          binding_contentGlobalAutoMeasureBaseButton, layoutAutoMeasureTypeItemView,
          llAutoScenarioSetting);
    }
    // Only this method's own lookups reach here. A failure inside the nested bind has already
    // thrown with its own message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
