/*
 * Connects the content_auto_individual_test layout to typed view references. Either inflate builds
 * the view tree from the layout resource and hands it to bind, or a caller passes an existing tree
 * straight to bind. bind finds each required view by ID in a fixed order and turns the two
 * included sub-layouts into their own bindings. Only when all nine are found does it call the
 * private constructor; otherwise it throws. The returned object just holds those references, with
 * a LinearLayout as its root.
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

public final class ContentAutoIndividualTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included title layout, built by its own bind, so its text views are reached
   * through this field rather than directly.
   */
  @NonNull
  public final ContentAutoIndividualTestTitleBinding contentAutoIndividualTestTitle;

  @NonNull
  public final ContentBaseAutoMeasureButtonBinding contentBaseAutoMeasureButton;

  @NonNull
  public final LinearLayout layoutAutoIndividualTestItemView;

  @NonNull
  public final LinearLayout llAutoIndividualTest;

  @NonNull
  public final LinearLayout lyContentAutoIndividualStationInfo;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvDeviceCodeValue;

  @NonNull
  public final TextView tvStationName;

  @NonNull
  public final TextView tvStationNameValue;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ContentAutoIndividualTestBinding(@NonNull LinearLayout rootView,
      @NonNull ContentAutoIndividualTestTitleBinding contentAutoIndividualTestTitle,
      @NonNull ContentBaseAutoMeasureButtonBinding contentBaseAutoMeasureButton,
      @NonNull LinearLayout layoutAutoIndividualTestItemView,
      @NonNull LinearLayout llAutoIndividualTest,
      @NonNull LinearLayout lyContentAutoIndividualStationInfo, @NonNull TextView tvCode,
      @NonNull TextView tvDeviceCodeValue, @NonNull TextView tvStationName,
      @NonNull TextView tvStationNameValue) {
    this.rootView = rootView;
    this.contentAutoIndividualTestTitle = contentAutoIndividualTestTitle;
    this.contentBaseAutoMeasureButton = contentBaseAutoMeasureButton;
    this.layoutAutoIndividualTestItemView = layoutAutoIndividualTestItemView;
    this.llAutoIndividualTest = llAutoIndividualTest;
    this.lyContentAutoIndividualStationInfo = lyContentAutoIndividualStationInfo;
    this.tvCode = tvCode;
    this.tvDeviceCodeValue = tvDeviceCodeValue;
    this.tvStationName = tvStationName;
    this.tvStationNameValue = tvStationNameValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAutoIndividualTestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAutoIndividualTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but attach is false, so the parent's layout params apply while
    // the returned view stays the layout's own root. Attaching is then done by hand, and with
    // attachToParent true the parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.content_auto_individual_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAutoIndividualTestBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the ID of the
    // lookup that failed.
    int id;
    missingId: {
      id = R.id.content_auto_individual_test_title;
      View contentAutoIndividualTestTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentAutoIndividualTestTitle == null) {
        break missingId;
      }
      // Bound at once, so a view missing inside the title layout makes that class throw before any
      // later ID here is checked.
      ContentAutoIndividualTestTitleBinding binding_contentAutoIndividualTestTitle = ContentAutoIndividualTestTitleBinding.bind(contentAutoIndividualTestTitle);

      id = R.id.content_base_auto_measure_button;
      View contentBaseAutoMeasureButton = ViewBindings.findChildViewById(rootView, id);
      if (contentBaseAutoMeasureButton == null) {
        break missingId;
      }
      ContentBaseAutoMeasureButtonBinding binding_contentBaseAutoMeasureButton = ContentBaseAutoMeasureButtonBinding.bind(contentBaseAutoMeasureButton);

      id = R.id.layout_auto_individual_test_itemView;
      LinearLayout layoutAutoIndividualTestItemView = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoIndividualTestItemView == null) {
        break missingId;
      }

      id = R.id.ll_auto_individual_test;
      LinearLayout llAutoIndividualTest = ViewBindings.findChildViewById(rootView, id);
      if (llAutoIndividualTest == null) {
        break missingId;
      }

      id = R.id.ly_content_auto_individual_station_info;
      LinearLayout lyContentAutoIndividualStationInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyContentAutoIndividualStationInfo == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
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

      // Reached only when all lookups succeed; rootView must be a LinearLayout or the cast throws
      // ClassCastException.
      return new ContentAutoIndividualTestBinding((LinearLayout) rootView,
          binding_contentAutoIndividualTestTitle, binding_contentBaseAutoMeasureButton,
          layoutAutoIndividualTestItemView, llAutoIndividualTest, lyContentAutoIndividualStationInfo,
          tvCode, tvDeviceCodeValue, tvStationName, tvStationNameValue);
    }
    // Example: if tv_code is absent, the five earlier lookups pass and id still holds
    // R.id.tv_code. The message then ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
