/*
 * Binds the GSM measurement summary layout, a LinearLayout root holding three value TextViews and
 * a nested LinearLayout. inflate loads the layout and passes it to bind, which resolves the four
 * children by ID in order and throws a NullPointerException naming the first absent one; a
 * complete set goes to the private constructor.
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

public final class ContentGsmMeasureSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gsmMeasSummaryDetectedSlotNumValue;

  @NonNull
  public final TextView gsmMeasSummaryMeasTimeValue;

  @NonNull
  public final TextView gsmMeasSummaryModeTypeValue;

  /**
   * Nested LinearLayout found beneath the root by its own ID, so it is a different object from
   * rootView.
   */
  @NonNull
  public final LinearLayout gsmSlotMeasSummaryLayout;

  private ContentGsmMeasureSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gsmMeasSummaryDetectedSlotNumValue,
      @NonNull TextView gsmMeasSummaryMeasTimeValue, @NonNull TextView gsmMeasSummaryModeTypeValue,
      @NonNull LinearLayout gsmSlotMeasSummaryLayout) {
    this.rootView = rootView;
    this.gsmMeasSummaryDetectedSlotNumValue = gsmMeasSummaryDetectedSlotNumValue;
    this.gsmMeasSummaryMeasTimeValue = gsmMeasSummaryMeasTimeValue;
    this.gsmMeasSummaryModeTypeValue = gsmMeasSummaryModeTypeValue;
    this.gsmSlotMeasSummaryLayout = gsmSlotMeasSummaryLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentGsmMeasureSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentGsmMeasureSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching is left to addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_gsm_measure_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentGsmMeasureSummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.gsm_meas_summary_detected_slot_num_value;
      TextView gsmMeasSummaryDetectedSlotNumValue = ViewBindings.findChildViewById(rootView, id);
      if (gsmMeasSummaryDetectedSlotNumValue == null) {
        break missingId;
      }

      id = R.id.gsm_meas_summary_meas_time_value;
      TextView gsmMeasSummaryMeasTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (gsmMeasSummaryMeasTimeValue == null) {
        break missingId;
      }

      id = R.id.gsm_meas_summary_mode_type_value;
      TextView gsmMeasSummaryModeTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (gsmMeasSummaryModeTypeValue == null) {
        break missingId;
      }

      id = R.id.gsm_slot_meas_summary_layout;
      // Requires a LinearLayout or subclass at this ID; any other type throws ClassCastException
      // during the implicit cast rather than taking the null branch.
      LinearLayout gsmSlotMeasSummaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (gsmSlotMeasSummaryLayout == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout root and runs only after all four children were found.
      return new ContentGsmMeasureSummaryBinding((LinearLayout) rootView,
          gsmMeasSummaryDetectedSlotNumValue, gsmMeasSummaryMeasTimeValue,
          gsmMeasSummaryModeTypeValue, gsmSlotMeasSummaryLayout);
    }
    // getResourceName yields the package:id/name form of the failed ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
