/*
 * Wraps the view tree of the content_auto_meas layout in one object that holds a typed, non-null
 * reference to each required view, so callers read fields instead of repeating lookups. Callers
 * either use an inflate overload, which inflates the layout and passes its root to bind, or call
 * bind directly on a root that is already inflated. bind resolves every ID in a fixed order,
 * builds the nested button binding from its included root, and hands all references to the private
 * constructor, so an instance exists only when every view was found. After construction the fields
 * are final and the binding keeps no other state.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

public final class ContentAutoMeasBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and exposed only through getRoot, which narrows the
   * return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout autoDimLayout;

  /**
   * Nested binding for an included layout rather than a raw view; that layout's views are reached
   * through this object's own fields.
   */
  @NonNull
  public final ContentBaseAutoMeasureButtonBinding contentBaseAutoMeasureButton;

  @NonNull
  public final FrameLayout fyAutoTableContents;

  @NonNull
  public final LinearLayout listviewStartMeasuringNoItem;

  @NonNull
  public final LinearLayout llAutoMeas;

  @NonNull
  public final LinearLayout lyAutoDeviceMeasItemInfo;

  @NonNull
  public final LinearLayout lyAutoMeasResultAggre;

  @NonNull
  public final LinearLayout lyAutoTableTitle;

  /**
   * The binding sets no adapter or layout manager on this list; callers must supply both before it
   * can show items.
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
  public final TextView tvAutoMeasScenarioName;

  @NonNull
  public final TextView tvAutoMeasScenarioNameLabel;

  @NonNull
  public final TextView tvAutoMeasTestType;

  @NonNull
  public final TextView tvAutoMeasTestTypeLabel;

  @NonNull
  public final TextView tvAutoMeasUploadStateTitle;

  @NonNull
  public final TextView tvAutoMeasUploadStateTitleLeftSpace;

  @NonNull
  public final TextView tvAutoTitleMeas;

  @NonNull
  public final TextView tvAutoTitleService;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * constructor itself only stores references and does no checking.
   */
  private ContentAutoMeasBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout autoDimLayout,
      @NonNull ContentBaseAutoMeasureButtonBinding contentBaseAutoMeasureButton,
      @NonNull FrameLayout fyAutoTableContents,
      @NonNull LinearLayout listviewStartMeasuringNoItem, @NonNull LinearLayout llAutoMeas,
      @NonNull LinearLayout lyAutoDeviceMeasItemInfo, @NonNull LinearLayout lyAutoMeasResultAggre,
      @NonNull LinearLayout lyAutoTableTitle,
      @NonNull RecyclerView rcViewContentAutoMeasScenarioList,
      @NonNull TextView tvAutoMeasResultFailCount, @NonNull TextView tvAutoMeasResultPassCount,
      @NonNull TextView tvAutoMeasResultTimeoutCount,
      @NonNull TextView tvAutoMeasResultTotalCount, @NonNull TextView tvAutoMeasScenarioName,
      @NonNull TextView tvAutoMeasScenarioNameLabel, @NonNull TextView tvAutoMeasTestType,
      @NonNull TextView tvAutoMeasTestTypeLabel, @NonNull TextView tvAutoMeasUploadStateTitle,
      @NonNull TextView tvAutoMeasUploadStateTitleLeftSpace,
      @NonNull TextView tvAutoTitleMeas, @NonNull TextView tvAutoTitleService) {
    this.rootView = rootView;
    this.autoDimLayout = autoDimLayout;
    this.contentBaseAutoMeasureButton = contentBaseAutoMeasureButton;
    this.fyAutoTableContents = fyAutoTableContents;
    this.listviewStartMeasuringNoItem = listviewStartMeasuringNoItem;
    this.llAutoMeas = llAutoMeas;
    this.lyAutoDeviceMeasItemInfo = lyAutoDeviceMeasItemInfo;
    this.lyAutoMeasResultAggre = lyAutoMeasResultAggre;
    this.lyAutoTableTitle = lyAutoTableTitle;
    this.rcViewContentAutoMeasScenarioList = rcViewContentAutoMeasScenarioList;
    this.tvAutoMeasResultFailCount = tvAutoMeasResultFailCount;
    this.tvAutoMeasResultPassCount = tvAutoMeasResultPassCount;
    this.tvAutoMeasResultTimeoutCount = tvAutoMeasResultTimeoutCount;
    this.tvAutoMeasResultTotalCount = tvAutoMeasResultTotalCount;
    this.tvAutoMeasScenarioName = tvAutoMeasScenarioName;
    this.tvAutoMeasScenarioNameLabel = tvAutoMeasScenarioNameLabel;
    this.tvAutoMeasTestType = tvAutoMeasTestType;
    this.tvAutoMeasTestTypeLabel = tvAutoMeasTestTypeLabel;
    this.tvAutoMeasUploadStateTitle = tvAutoMeasUploadStateTitle;
    this.tvAutoMeasUploadStateTitleLeftSpace = tvAutoMeasUploadStateTitleLeftSpace;
    this.tvAutoTitleMeas = tvAutoTitleMeas;
    this.tvAutoTitleService = tvAutoTitleService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAutoMeasBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the view stays detached, and the layout params declared on the XML root
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAutoMeasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, and parent is used only to build
    // matching layout params. Attaching by hand below means bind always gets the layout's own
    // root; with attach set to true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.content_auto_meas, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required ID that cannot be found below rootView.
   * rootView must also be a LinearLayout, or the cast at the end fails.
   */
  @NonNull
  public static ContentAutoMeasBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the return and falling through
    // to the throw below. The lookup order therefore decides which ID is reported when several are
    // missing.
    missingId: {
      id = R.id.auto_dim_layout;
      RelativeLayout autoDimLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoDimLayout == null) {
        break missingId;
      }

      id = R.id.content_base_auto_measure_button;
      // Fetched as a plain View because it is the root of an included layout, which its own
      // binding class then binds.
      View contentBaseAutoMeasureButton = ViewBindings.findChildViewById(rootView, id);
      if (contentBaseAutoMeasureButton == null) {
        break missingId;
      }
      // Reached only after the null check above, so the nested bind never receives null.
      ContentBaseAutoMeasureButtonBinding binding_contentBaseAutoMeasureButton = ContentBaseAutoMeasureButtonBinding.bind(contentBaseAutoMeasureButton);

      id = R.id.fy_auto_table_contents;
      FrameLayout fyAutoTableContents = ViewBindings.findChildViewById(rootView, id);
      if (fyAutoTableContents == null) {
        break missingId;
      }

      id = R.id.listview_start_measuring_no_item;
      LinearLayout listviewStartMeasuringNoItem = ViewBindings.findChildViewById(rootView, id);
      if (listviewStartMeasuringNoItem == null) {
        break missingId;
      }

      id = R.id.ll_auto_meas;
      LinearLayout llAutoMeas = ViewBindings.findChildViewById(rootView, id);
      if (llAutoMeas == null) {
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

      id = R.id.ly_auto_table_title;
      LinearLayout lyAutoTableTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyAutoTableTitle == null) {
        break missingId;
      }

      id = R.id.rc_view_content_auto_meas_scenario_list;
      RecyclerView rcViewContentAutoMeasScenarioList = ViewBindings.findChildViewById(rootView, id);
      if (rcViewContentAutoMeasScenarioList == null) {
        break missingId;
      }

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

      id = R.id.tv_auto_meas_scenario_name;
      TextView tvAutoMeasScenarioName = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoMeasScenarioName == null) {
        break missingId;
      }

      id = R.id.tv_auto_meas_scenario_name_label;
      TextView tvAutoMeasScenarioNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoMeasScenarioNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_auto_meas_test_type;
      TextView tvAutoMeasTestType = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoMeasTestType == null) {
        break missingId;
      }

      id = R.id.tv_auto_meas_test_type_label;
      TextView tvAutoMeasTestTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoMeasTestTypeLabel == null) {
        break missingId;
      }

      id = R.id.tv_auto_meas_upload_state_title;
      TextView tvAutoMeasUploadStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoMeasUploadStateTitle == null) {
        break missingId;
      }

      id = R.id.tv_auto_meas_upload_state_title_left_space;
      TextView tvAutoMeasUploadStateTitleLeftSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoMeasUploadStateTitleLeftSpace == null) {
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

      // The cast runs only after every lookup has succeeded. A root of another type fails here
      // with ClassCastException instead of the missing-ID error.
      return new ContentAutoMeasBinding((LinearLayout) rootView, autoDimLayout,
          binding_contentBaseAutoMeasureButton, fyAutoTableContents, listviewStartMeasuringNoItem,
          llAutoMeas, lyAutoDeviceMeasItemInfo, lyAutoMeasResultAggre, lyAutoTableTitle,
          rcViewContentAutoMeasScenarioList, tvAutoMeasResultFailCount, tvAutoMeasResultPassCount,
          tvAutoMeasResultTimeoutCount, tvAutoMeasResultTotalCount, tvAutoMeasScenarioName,
          tvAutoMeasScenarioNameLabel, tvAutoMeasTestType, tvAutoMeasTestTypeLabel,
          tvAutoMeasUploadStateTitle, tvAutoMeasUploadStateTitleLeftSpace, tvAutoTitleMeas,
          tvAutoTitleService);
    }
    // Example: if auto_dim_layout exists but content_base_auto_measure_button does not, id still
    // holds the second ID, and getResourceName turns it into its full package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
