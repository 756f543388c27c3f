/*
 * Maps the content_global_auto_meas layout onto typed fields: an included button layout wrapped in
 * its own binding, three LinearLayouts, one RecyclerView and seven TextViews. Callers either
 * inflate the layout through one of the inflate overloads, which then call bind, or pass an
 * existing root to bind. bind resolves every id in a fixed order and stops at the first one
 * absent, so an instance exists only when the whole set was found.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

public final class ContentGlobalAutoMeasBinding implements ViewBinding {
  /**
   * Reachable only via getRoot; it is the object passed to bind after the LinearLayout cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the included layout found by content_global_auto_measure_base_button, so its children
   * are accessed through this nested binding and not as fields of this class.
   */
  @NonNull
  public final ContentGlobalAutoMeasureBaseButtonBinding contentGlobalAutoMeasureBaseButton;

  @NonNull
  public final LinearLayout listviewStartMeasuringNoItem;

  @NonNull
  public final LinearLayout lyAutoDeviceMeasItemInfo;

  @NonNull
  public final LinearLayout lyAutoMeasResultAggre;

  /**
   * Only a reference to the list view; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rcViewContentAutoMeasScenarioList;

  @NonNull
  public final TextView tvAutoMeasResultFailCount;

  @NonNull
  public final TextView tvAutoMeasResultPassCount;

  @NonNull
  public final TextView tvAutoMeasResultTimeoutCount;

  @NonNull
  public final TextView tvAutoMeasResultTotalCount;

  @NonNull
  public final TextView tvAutoMeasTestComment;

  @NonNull
  public final TextView tvAutoTitleMeas;

  @NonNull
  public final TextView tvAutoTitleService;

  /**
   * Private; bind calls it only after each argument has been found non-null.
   */
  private ContentGlobalAutoMeasBinding(@NonNull LinearLayout rootView,
      @NonNull ContentGlobalAutoMeasureBaseButtonBinding contentGlobalAutoMeasureBaseButton,
      @NonNull LinearLayout listviewStartMeasuringNoItem,
      @NonNull LinearLayout lyAutoDeviceMeasItemInfo, @NonNull LinearLayout lyAutoMeasResultAggre,
      @NonNull RecyclerView rcViewContentAutoMeasScenarioList,
      @NonNull TextView tvAutoMeasResultFailCount, @NonNull TextView tvAutoMeasResultPassCount,
      @NonNull TextView tvAutoMeasResultTimeoutCount, @NonNull TextView tvAutoMeasResultTotalCount,
      @NonNull TextView tvAutoMeasTestComment, @NonNull TextView tvAutoTitleMeas,
      @NonNull TextView tvAutoTitleService) {
    this.rootView = rootView;
    this.contentGlobalAutoMeasureBaseButton = contentGlobalAutoMeasureBaseButton;
    this.listviewStartMeasuringNoItem = listviewStartMeasuringNoItem;
    this.lyAutoDeviceMeasItemInfo = lyAutoDeviceMeasItemInfo;
    this.lyAutoMeasResultAggre = lyAutoMeasResultAggre;
    this.rcViewContentAutoMeasScenarioList = rcViewContentAutoMeasScenarioList;
    this.tvAutoMeasResultFailCount = tvAutoMeasResultFailCount;
    this.tvAutoMeasResultPassCount = tvAutoMeasResultPassCount;
    this.tvAutoMeasResultTimeoutCount = tvAutoMeasResultTimeoutCount;
    this.tvAutoMeasResultTotalCount = tvAutoMeasResultTotalCount;
    this.tvAutoMeasTestComment = tvAutoMeasTestComment;
    this.tvAutoTitleMeas = tvAutoTitleMeas;
    this.tvAutoTitleService = tvAutoTitleService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The override narrows the return type to LinearLayout, so no cast is needed when the root is
    // used as a LinearLayout.
    return rootView;
  }

  @NonNull
  public static ContentGlobalAutoMeasBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is left detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentGlobalAutoMeasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build layout params; false stops the inflater from attaching, so
    // it returns this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.content_global_auto_meas, parent, false);
    if (attachToParent) {
      // Appends the root as the parent's last child; with attachToParent true, parent must not be
      // null because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentGlobalAutoMeasBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    // On a break, id still holds the id whose lookup returned null, and control jumps past the
    // return to the exception.
    missingId: {
      id = R.id.content_global_auto_measure_base_button;
      // findChildViewById looks only through rootView's descendants and returns null when no view
      // carries the id.
      View contentGlobalAutoMeasureBaseButton = ViewBindings.findChildViewById(rootView, id);
      if (contentGlobalAutoMeasureBaseButton == null) {
        break missingId;
      }
      // Bound right away, before the other lookups; any exception from this nested bind propagates
      // because nothing catches it.
      ContentGlobalAutoMeasureBaseButtonBinding binding_contentGlobalAutoMeasureBaseButton = ContentGlobalAutoMeasureBaseButtonBinding.bind(contentGlobalAutoMeasureBaseButton);

      id = R.id.listview_start_measuring_no_item;
      LinearLayout listviewStartMeasuringNoItem = ViewBindings.findChildViewById(rootView, id);
      if (listviewStartMeasuringNoItem == null) {
        break missingId;
      }

      id = R.id.ly_auto_device_meas_item_info;
      LinearLayout lyAutoDeviceMeasItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyAutoDeviceMeasItemInfo == null) {
        break missingId;
      }

      id = R.id.ly_auto_meas_result_aggre;
      LinearLayout lyAutoMeasResultAggre = ViewBindings.findChildViewById(rootView, id);
      if (lyAutoMeasResultAggre == null) {
        break missingId;
      }

      id = R.id.rc_view_content_auto_meas_scenario_list;
      // The target type is inferred from the variable, so a view under this id that is not a
      // RecyclerView throws ClassCastException here.
      RecyclerView rcViewContentAutoMeasScenarioList = ViewBindings.findChildViewById(rootView, id);
      if (rcViewContentAutoMeasScenarioList == null) {
        break missingId;
      }

      // Checked before the pass count: if both tv_auto_meas_result_fail_count and
      // tv_auto_meas_result_pass_count are absent, only the fail count id appears in the message.
      id = R.id.tv_auto_meas_result_fail_count;
      TextView tvAutoMeasResultFailCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoMeasResultFailCount == null) {
        break missingId;
      }

      id = R.id.tv_auto_meas_result_pass_count;
      TextView tvAutoMeasResultPassCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoMeasResultPassCount == null) {
        break missingId;
      }

      id = R.id.tv_auto_meas_result_timeout_count;
      TextView tvAutoMeasResultTimeoutCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoMeasResultTimeoutCount == null) {
        break missingId;
      }

      id = R.id.tv_auto_meas_result_total_count;
      TextView tvAutoMeasResultTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoMeasResultTotalCount == null) {
        break missingId;
      }

      id = R.id.tv_auto_meas_test_comment;
      TextView tvAutoMeasTestComment = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoMeasTestComment == null) {
        break missingId;
      }

      id = R.id.tv_auto_title_meas;
      TextView tvAutoTitleMeas = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoTitleMeas == null) {
        break missingId;
      }

      id = R.id.tv_auto_title_service;
      TextView tvAutoTitleService = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoTitleService == null) {
        break missingId;
      }

      // Reached only with all twelve child lookups satisfied. The root itself must be a
      // LinearLayout, or the cast throws after every child was found.
      return new ContentGlobalAutoMeasBinding((LinearLayout) rootView,
          binding_contentGlobalAutoMeasureBaseButton, listviewStartMeasuringNoItem,
          lyAutoDeviceMeasItemInfo, lyAutoMeasResultAggre, rcViewContentAutoMeasScenarioList,
          tvAutoMeasResultFailCount, tvAutoMeasResultPassCount, tvAutoMeasResultTimeoutCount,
          tvAutoMeasResultTotalCount, tvAutoMeasTestComment, tvAutoTitleMeas, tvAutoTitleService);
    }
    // Only reached by a break; getResourceName gives the package:type/entry form of the missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked and thrown instead of returning a partial binding; it means the inflated layout
    // lacks a view this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
