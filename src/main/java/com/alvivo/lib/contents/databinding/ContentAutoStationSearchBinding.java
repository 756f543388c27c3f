/*
 * Holds typed references to the views of the station search layout and builds them in one pass.
 * inflate creates the view tree, and bind looks up each required child by id, failing on the first
 * one that is absent. The nested measure-button include is wrapped in its own binding inside bind,
 * so callers reach its views through contentBaseAutoMeasureButton. The fields are final, and
 * getRoot exposes the outermost LinearLayout.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

public final class ContentAutoStationSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAutoStationQrScan;

  @NonNull
  public final Button btnAutoStationSearch;

  /**
   * Holds the binding of the included button layout rather than a raw View; bind creates it from
   * the view found under content_base_auto_measure_button.
   */
  @NonNull
  public final ContentBaseAutoMeasureButtonBinding contentBaseAutoMeasureButton;

  @NonNull
  public final AutoCompleteTextView etAutoStationSearchKeyword;

  @NonNull
  public final LinearLayout layoutAutoStationSearchNoItem;

  @NonNull
  public final LinearLayout layoutAutoStationSearchProgress;

  @NonNull
  public final LinearLayout llAutoStationSearch;

  @NonNull
  public final RecyclerView rcAutoMeasureSearch;

  @NonNull
  public final Spinner spnAutoStationSearchType;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ContentAutoStationSearchBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAutoStationQrScan, @NonNull Button btnAutoStationSearch,
      @NonNull ContentBaseAutoMeasureButtonBinding contentBaseAutoMeasureButton,
      @NonNull AutoCompleteTextView etAutoStationSearchKeyword,
      @NonNull LinearLayout layoutAutoStationSearchNoItem,
      @NonNull LinearLayout layoutAutoStationSearchProgress, @NonNull LinearLayout llAutoStationSearch,
      @NonNull RecyclerView rcAutoMeasureSearch, @NonNull Spinner spnAutoStationSearchType) {
    this.rootView = rootView;
    this.btnAutoStationQrScan = btnAutoStationQrScan;
    this.btnAutoStationSearch = btnAutoStationSearch;
    this.contentBaseAutoMeasureButton = contentBaseAutoMeasureButton;
    this.etAutoStationSearchKeyword = etAutoStationSearchKeyword;
    this.layoutAutoStationSearchNoItem = layoutAutoStationSearchNoItem;
    this.layoutAutoStationSearchProgress = layoutAutoStationSearchProgress;
    this.llAutoStationSearch = llAutoStationSearch;
    this.rcAutoMeasureSearch = rcAutoMeasureSearch;
    this.spnAutoStationSearchType = spnAutoStationSearchType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAutoStationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and no parent-derived layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAutoStationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so the call returns the new
    // root and bind runs on it rather than on parent; parent still shapes the layout parameters.
    // The root is then added by hand, which throws a NullPointerException if parent is null while
    // attachToParent is true.
    View root = inflater.inflate(R.layout.content_auto_station_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAutoStationSearchBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still names the lookup
    // that failed.
    int id;
    // Each step sets id before its search and breaks out of the block on a null result. The checks
    // run in field order and the first absent view wins, so a layout missing both buttons reports
    // btn_auto_station_qr_scan.
    missingId: {
      id = R.id.btn_auto_station_qr_scan;
      Button btnAutoStationQrScan = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoStationQrScan == null) {
        break missingId;
      }

      id = R.id.btn_auto_station_search;
      Button btnAutoStationSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoStationSearch == null) {
        break missingId;
      }

      id = R.id.content_base_auto_measure_button;
      View contentBaseAutoMeasureButton = ViewBindings.findChildViewById(rootView, id);
      if (contentBaseAutoMeasureButton == null) {
        break missingId;
      }
      // The child binding is built at this point, before the remaining lookups; if a later view is
      // absent, this binding is dropped along with the rest.
      ContentBaseAutoMeasureButtonBinding binding_contentBaseAutoMeasureButton = ContentBaseAutoMeasureButtonBinding.bind(contentBaseAutoMeasureButton);

      id = R.id.et_auto_station_search_keyword;
      AutoCompleteTextView etAutoStationSearchKeyword = ViewBindings.findChildViewById(rootView, id);
      if (etAutoStationSearchKeyword == null) {
        break missingId;
      }

      id = R.id.layout_auto_station_search_no_item;
      LinearLayout layoutAutoStationSearchNoItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoStationSearchNoItem == null) {
        break missingId;
      }

      id = R.id.layout_auto_station_search_progress;
      LinearLayout layoutAutoStationSearchProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoStationSearchProgress == null) {
        break missingId;
      }

      id = R.id.ll_auto_station_search;
      LinearLayout llAutoStationSearch = ViewBindings.findChildViewById(rootView, id);
      if (llAutoStationSearch == null) {
        break missingId;
      }

      id = R.id.rc_auto_measure_search;
      RecyclerView rcAutoMeasureSearch = ViewBindings.findChildViewById(rootView, id);
      if (rcAutoMeasureSearch == null) {
        break missingId;
      }

      id = R.id.spn_auto_station_search_type;
      Spinner spnAutoStationSearchType = ViewBindings.findChildViewById(rootView, id);
      if (spnAutoStationSearchType == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so a root of another type fails here with a
      // ClassCastException even when every child was found.
      return new ContentAutoStationSearchBinding((LinearLayout) rootView, btnAutoStationQrScan,
          btnAutoStationSearch, binding_contentBaseAutoMeasureButton, etAutoStationSearchKeyword,
          layoutAutoStationSearchNoItem, layoutAutoStationSearchProgress, llAutoStationSearch,
          rcAutoMeasureSearch, spnAutoStationSearchType);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
