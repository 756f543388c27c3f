/*
 * Binds a LinearLayout holding two included sub-layouts, a marker info block and a trace info
 * block, and exposes each as its own nested binding rather than a raw View. bind finds each
 * include's root view by id, then passes it to the nested binding's bind. The outer object is
 * built only after both sub-bindings exist.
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

public final class ContentSpCommonIndicatorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the nested binding, so callers reach the marker block's children through this field's
   * own members.
   */
  @NonNull
  public final SpectrumMarkerInfoNewBinding layoutContentSpCommonNewIndicatorMarker;

  @NonNull
  public final SpectrumTypeInfoNewBinding layoutContentSpCommonNewIndicatorTrace;

  private ContentSpCommonIndicatorsBinding(@NonNull LinearLayout rootView,
      @NonNull SpectrumMarkerInfoNewBinding layoutContentSpCommonNewIndicatorMarker,
      @NonNull SpectrumTypeInfoNewBinding layoutContentSpCommonNewIndicatorTrace) {
    this.rootView = rootView;
    this.layoutContentSpCommonNewIndicatorMarker = layoutContentSpCommonNewIndicatorMarker;
    this.layoutContentSpCommonNewIndicatorTrace = layoutContentSpCommonNewIndicatorTrace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSpCommonIndicatorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSpCommonIndicatorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. When attachToParent is true the root is added below, and a null parent
    // then fails there.
    View root = inflater.inflate(R.layout.content_sp_common_indicators, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSpCommonIndicatorsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.layout_content_sp_common_new_indicator_marker;
      View layoutContentSpCommonNewIndicatorMarker = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentSpCommonNewIndicatorMarker == null) {
        break missingId;
      }
      // Bound before the trace include is looked up, so any exception from the nested bind
      // surfaces even if the trace include is also missing.
      SpectrumMarkerInfoNewBinding binding_layoutContentSpCommonNewIndicatorMarker = SpectrumMarkerInfoNewBinding.bind(layoutContentSpCommonNewIndicatorMarker);

      id = R.id.layout_content_sp_common_new_indicator_trace;
      View layoutContentSpCommonNewIndicatorTrace = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentSpCommonNewIndicatorTrace == null) {
        break missingId;
      }
      // The trace include goes through the same two steps: lookup by id, then nested bind.
      SpectrumTypeInfoNewBinding binding_layoutContentSpCommonNewIndicatorTrace = SpectrumTypeInfoNewBinding.bind(layoutContentSpCommonNewIndicatorTrace);

      return new ContentSpCommonIndicatorsBinding((LinearLayout) rootView,
          binding_layoutContentSpCommonNewIndicatorMarker, binding_layoutContentSpCommonNewIndicatorTrace);
    }
    // The reported name is the include's id, not an id inside the included layout. For example, a
    // missing trace block gives package:id/layout_content_sp_common_new_indicator_trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
