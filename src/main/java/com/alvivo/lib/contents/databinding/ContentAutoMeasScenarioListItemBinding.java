/*
 * Gives typed access to the views of a single row in the auto-measure scenario list, built from
 * the content_auto_meas_scenario_list_item layout. Either inflate overload inflates that layout
 * and passes its root to bind. bind then looks up each required child in a fixed order and
 * constructs the binding only when all of them are present. Otherwise it throws with the name of
 * the first missing ID. The finished binding just holds final references and adds no behaviour of
 * its own.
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

public final class ContentAutoMeasScenarioListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. A row's outer LinearLayout is reachable only through getRoot, because the
   * field itself is private.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout autoMeasProgressLayout;

  @NonNull
  public final LinearLayout autoMeasResultLayout;

  @NonNull
  public final LinearLayout autoMeasServiceLayout;

  @NonNull
  public final LinearLayout autoMeasUploadLayout;

  @NonNull
  public final LinearLayout lyAutoMeasScenarioItem;

  /**
   * A view type from the round-corner progress bar library. The binding only finds and stores it;
   * setting its progress is left to callers.
   */
  @NonNull
  public final RoundCornerProgressBar progressAutoMeasState;

  /**
   * Declared as a Button, so bind casts the found view to Button and callers get Button methods on
   * it.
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

  @NonNull
  public final TextView tvAutoMeasUpload;

  /**
   * Private, so every instance passes through bind's checks; it only copies the references into
   * final fields.
   */
  private ContentAutoMeasScenarioListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout autoMeasProgressLayout,
      @NonNull LinearLayout autoMeasResultLayout, @NonNull LinearLayout autoMeasServiceLayout,
      @NonNull LinearLayout autoMeasUploadLayout, @NonNull LinearLayout lyAutoMeasScenarioItem,
      @NonNull RoundCornerProgressBar progressAutoMeasState,
      @NonNull Button tvAutoMeasMeasType, @NonNull Button tvAutoMeasResult,
      @NonNull TextView tvAutoMeasServiceBand, @NonNull TextView tvAutoMeasServiceName,
      @NonNull TextView tvAutoMeasState, @NonNull TextView tvAutoMeasUpload) {
    this.rootView = rootView;
    this.autoMeasProgressLayout = autoMeasProgressLayout;
    this.autoMeasResultLayout = autoMeasResultLayout;
    this.autoMeasServiceLayout = autoMeasServiceLayout;
    this.autoMeasUploadLayout = autoMeasUploadLayout;
    this.lyAutoMeasScenarioItem = lyAutoMeasScenarioItem;
    this.progressAutoMeasState = progressAutoMeasState;
    this.tvAutoMeasMeasType = tvAutoMeasMeasType;
    this.tvAutoMeasResult = tvAutoMeasResult;
    this.tvAutoMeasServiceBand = tvAutoMeasServiceBand;
    this.tvAutoMeasServiceName = tvAutoMeasServiceName;
    this.tvAutoMeasState = tvAutoMeasState;
    this.tvAutoMeasUpload = tvAutoMeasUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAutoMeasScenarioListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAutoMeasScenarioListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the row's own root. Inside a RecyclerView adapter,
    // attachToParent is normally false, since the list attaches rows itself.
    View root = inflater.inflate(R.layout.content_auto_meas_scenario_list_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on an already inflated row root, for example when a recycled view is bound again. It
   * fails with NullPointerException if any listed child is absent.
   */
  @NonNull
  public static ContentAutoMeasScenarioListItemBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw below while id still holds the missing view's ID, so the
    // first gap in this order is the one reported.
    missingId: {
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

      id = R.id.auto_meas_service_layout;
      LinearLayout autoMeasServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoMeasServiceLayout == null) {
        break missingId;
      }

      id = R.id.auto_meas_upload_layout;
      LinearLayout autoMeasUploadLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoMeasUploadLayout == null) {
        break missingId;
      }

      // Looked up as a descendant of the root, so this is a separate view from the root that
      // getRoot returns.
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

      id = R.id.tv_auto_meas_upload;
      TextView tvAutoMeasUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoMeasUpload == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ContentAutoMeasScenarioListItemBinding((LinearLayout) rootView,
          autoMeasProgressLayout, autoMeasResultLayout, autoMeasServiceLayout,
          autoMeasUploadLayout, lyAutoMeasScenarioItem, progressAutoMeasState,
          tvAutoMeasMeasType, tvAutoMeasResult, tvAutoMeasServiceBand, tvAutoMeasServiceName,
          tvAutoMeasState, tvAutoMeasUpload);
    }
    // Turns the failing numeric ID into its resource name so that the exception message reads as a
    // layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
