/*
 * Binds one auto-measurement scenario list row by giving typed fields for its views, so callers
 * need not look them up again. Both inflate overloads inflate the row layout and then call bind.
 * bind can also wrap a root that already exists. bind looks up nine child views by id in a fixed
 * order and passes them to the private constructor. The holder only keeps references, so every
 * change to text or progress goes straight to the shared views. The root must itself be a
 * LinearLayout because bind casts it.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.alvivo.lib.contents.R;

public final class ContentGlobalAutoMeasScenarioListItemBinding implements ViewBinding {
  /**
   * The row's root exactly as passed to bind; it is reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout autoMeasProgressLayout;

  @NonNull
  public final LinearLayout autoMeasResultLayout;

  @NonNull
  public final LinearLayout lyAutoMeasScenarioItem;

  /**
   * This progress bar type comes from an outside library. If the view with this id has another
   * class, the typed assignment in bind throws ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  public final RoundCornerProgressBar progressAutoMeasState;

  /**
   * This and tvAutoMeasResult are Buttons, not plain TextViews, so the layout must supply a Button
   * or a subclass of it at both ids.
   */
  @NonNull
  public final Button tvAutoMeasMeasType;

  @NonNull
  public final Button tvAutoMeasResult;

  @NonNull
  public final TextView tvAutoMeasServiceBand;

  @NonNull
  public final TextView tvAutoMeasServiceName;

  @NonNull
  public final TextView tvAutoMeasState;

  private ContentGlobalAutoMeasScenarioListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout autoMeasProgressLayout, @NonNull LinearLayout autoMeasResultLayout,
      @NonNull LinearLayout lyAutoMeasScenarioItem,
      @NonNull RoundCornerProgressBar progressAutoMeasState,
      @NonNull Button tvAutoMeasMeasType, @NonNull Button tvAutoMeasResult,
      @NonNull TextView tvAutoMeasServiceBand, @NonNull TextView tvAutoMeasServiceName,
      @NonNull TextView tvAutoMeasState) {
    this.rootView = rootView;
    this.autoMeasProgressLayout = autoMeasProgressLayout;
    this.autoMeasResultLayout = autoMeasResultLayout;
    this.lyAutoMeasScenarioItem = lyAutoMeasScenarioItem;
    this.progressAutoMeasState = progressAutoMeasState;
    this.tvAutoMeasMeasType = tvAutoMeasMeasType;
    this.tvAutoMeasResult = tvAutoMeasResult;
    this.tvAutoMeasServiceBand = tvAutoMeasServiceBand;
    this.tvAutoMeasServiceName = tvAutoMeasServiceName;
    this.tvAutoMeasState = tvAutoMeasState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentGlobalAutoMeasScenarioListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater drops the layout parameters declared on the row's root. Use
    // the three-argument form when the row goes into a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentGlobalAutoMeasScenarioListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params for that
    // parent without adding the view. Adding happens below only on request. If attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.content_global_auto_meas_scenario_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentGlobalAutoMeasScenarioListItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in declaration order. If tv_auto_meas_result and tv_auto_meas_state were both
      // absent, the exception would name tv_auto_meas_result, because it is reached first.
      id = R.id.auto_meas_progress_layout;
      LinearLayout autoMeasProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoMeasProgressLayout == null) {
        break missingId;
      }

      id = R.id.auto_meas_result_layout;
      LinearLayout autoMeasResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoMeasResultLayout == null) {
        break missingId;
      }

      id = R.id.ly_auto_meas_scenario_item;
      LinearLayout lyAutoMeasScenarioItem = ViewBindings.findChildViewById(rootView, id);
      if (lyAutoMeasScenarioItem == null) {
        break missingId;
      }

      id = R.id.progress_auto_meas_state;
      RoundCornerProgressBar progressAutoMeasState = ViewBindings.findChildViewById(rootView, id);
      if (progressAutoMeasState == null) {
        break missingId;
      }

      id = R.id.tv_auto_meas_meas_type;
      Button tvAutoMeasMeasType = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoMeasMeasType == null) {
        break missingId;
      }

      id = R.id.tv_auto_meas_result;
      Button tvAutoMeasResult = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoMeasResult == null) {
        break missingId;
      }

      id = R.id.tv_auto_meas_service_band;
      TextView tvAutoMeasServiceBand = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoMeasServiceBand == null) {
        break missingId;
      }

      id = R.id.tv_auto_meas_service_name;
      TextView tvAutoMeasServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoMeasServiceName == null) {
        break missingId;
      }

      id = R.id.tv_auto_meas_state;
      TextView tvAutoMeasState = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoMeasState == null) {
        break missingId;
      }

      // Only descendants were checked above. This cast also requires the root view itself to be a
      // LinearLayout.
      return new ContentGlobalAutoMeasScenarioListItemBinding((LinearLayout) rootView,
          autoMeasProgressLayout, autoMeasResultLayout, lyAutoMeasScenarioItem,
          progressAutoMeasState, tvAutoMeasMeasType, tvAutoMeasResult, tvAutoMeasServiceBand,
          tvAutoMeasServiceName, tvAutoMeasState);
    }
    // id still holds the id that failed, because each successful lookup is followed by a new
    // assignment before the next check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
