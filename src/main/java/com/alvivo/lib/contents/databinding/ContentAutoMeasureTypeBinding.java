/*
 * Holds typed references to the content_auto_measure_type layout: a LinearLayout root, two
 * included sub-layouts wrapped in their own bindings, three LinearLayouts and four TextViews. bind
 * looks up each id below the root in a fixed order. For each included layout it finds the included
 * view and hands it to that layout's binding class's bind, storing the resulting binding rather
 * than the view. The nested bindings are therefore created before the later ids are checked, and
 * this object is built only after every lookup succeeds.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

public final class ContentAutoMeasureTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included title layout; its views are reached through this object, and
   * its root view through that binding's getRoot.
   */
  @NonNull
  public final ContentAutoMeasureTypeTitleBinding contentAutoMeasureTypeTitle;

  /**
   * Nested binding for the included button layout, built the same way as the title binding.
   */
  @NonNull
  public final ContentBaseAutoMeasureButtonBinding contentBaseAutoMeasureButton;

  @NonNull
  public final LinearLayout layoutAutoMeasureTypeItemView;

  @NonNull
  public final LinearLayout llAutoScenarioSetting;

  @NonNull
  public final LinearLayout lyContentAutoMeasureStationInfo;

  @NonNull
  public final TextView tvDeviceCode;

  @NonNull
  public final TextView tvDeviceCodeValue;

  @NonNull
  public final TextView tvStationName;

  @NonNull
  public final TextView tvStationNameValue;

  /**
   * Private, so instances come only from bind, with both nested bindings already constructed.
   */
  private ContentAutoMeasureTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ContentAutoMeasureTypeTitleBinding contentAutoMeasureTypeTitle,
      @NonNull ContentBaseAutoMeasureButtonBinding contentBaseAutoMeasureButton,
      @NonNull LinearLayout layoutAutoMeasureTypeItemView,
      @NonNull LinearLayout llAutoScenarioSetting,
      @NonNull LinearLayout lyContentAutoMeasureStationInfo, @NonNull TextView tvDeviceCode,
      @NonNull TextView tvDeviceCodeValue, @NonNull TextView tvStationName,
      @NonNull TextView tvStationNameValue) {
    this.rootView = rootView;
    this.contentAutoMeasureTypeTitle = contentAutoMeasureTypeTitle;
    this.contentBaseAutoMeasureButton = contentBaseAutoMeasureButton;
    this.layoutAutoMeasureTypeItemView = layoutAutoMeasureTypeItemView;
    this.llAutoScenarioSetting = llAutoScenarioSetting;
    this.lyContentAutoMeasureStationInfo = lyContentAutoMeasureStationInfo;
    this.tvDeviceCode = tvDeviceCode;
    this.tvDeviceCodeValue = tvDeviceCodeValue;
    this.tvStationName = tvStationName;
    this.tvStationNameValue = tvStationNameValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing; the root's layout_ attributes get no container
   * to resolve against.
   */
  @NonNull
  public static ContentAutoMeasureTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes the parent for layout parameters only, then adds the root itself when attachToParent is
   * true; a null parent in that case fails at addView.
   */
  @NonNull
  public static ContentAutoMeasureTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_auto_measure_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding every id below, including the roots of both included
   * layouts.
   */
  @NonNull
  public static ContentAutoMeasureTypeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A null lookup breaks out with id at the id just tried. Example: if ll_auto_scenario_setting
    // is absent, the two includes and layout_auto_measure_type_itemView are found first, and the
    // exception names R.id.ll_auto_scenario_setting.
    missingId: {
      id = R.id.content_auto_measure_type_title;
      View contentAutoMeasureTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentAutoMeasureTypeTitle == null) {
        break missingId;
      }
      // The included view is bound at once, so anything this call throws leaves the method
      // immediately, before the button include and the later ids are looked up.
      ContentAutoMeasureTypeTitleBinding binding_contentAutoMeasureTypeTitle = ContentAutoMeasureTypeTitleBinding.bind(contentAutoMeasureTypeTitle);

      id = R.id.content_base_auto_measure_button;
      View contentBaseAutoMeasureButton = ViewBindings.findChildViewById(rootView, id);
      if (contentBaseAutoMeasureButton == null) {
        break missingId;
      }
      // Same as the title include: bound right after it is found, and only if the title lookup
      // already succeeded.
      ContentBaseAutoMeasureButtonBinding binding_contentBaseAutoMeasureButton = ContentBaseAutoMeasureButtonBinding.bind(contentBaseAutoMeasureButton);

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

      id = R.id.ly_content_auto_measure_station_info;
      LinearLayout lyContentAutoMeasureStationInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyContentAutoMeasureStationInfo == null) {
        break missingId;
      }

      id = R.id.tv_device_code;
      TextView tvDeviceCode = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCode == null) {
        break missingId;
      }

      id = R.id.tv_device_code_value;
      TextView tvDeviceCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCodeValue == null) {
        break missingId;
      }

      id = R.id.tv_station_name;
      TextView tvStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvStationName == null) {
        break missingId;
      }

      id = R.id.tv_station_name_value;
      TextView tvStationNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStationNameValue == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not a LinearLayout, even
      // though every child lookup succeeded.
      return new ContentAutoMeasureTypeBinding((LinearLayout) rootView,
          binding_contentAutoMeasureTypeTitle, binding_contentBaseAutoMeasureButton,
          layoutAutoMeasureTypeItemView, llAutoScenarioSetting, lyContentAutoMeasureStationInfo,
          tvDeviceCode, tvDeviceCodeValue, tvStationName, tvStationNameValue);
    }
    // Reached only by a break; the id of the first missing view becomes its full resource name in
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
