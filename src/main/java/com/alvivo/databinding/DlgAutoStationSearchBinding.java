/*
 * Binds the station search dialog: a QR-scan button, a search button, a keyword field with
 * autocompletion, a search-type spinner, a results RecyclerView and two LinearLayouts whose ids
 * mark the no-item and progress states. The inflate overloads create the tree from
 * R.layout.dlg_auto_station_search and hand it to bind, which resolves all seven children in a
 * fixed order and stores them in final fields. Callers use the fields directly. A child missing
 * from the layout makes bind throw instead of leaving a null field, and nothing here sets the
 * visibility of the state layouts.
 */
package com.alvivo.databinding;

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

import com.alvivo.R;

public final class DlgAutoStationSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDlgAutoStationQrScan;

  @NonNull
  public final Button btnDlgAutoStationSearch;

  @NonNull
  public final AutoCompleteTextView etDlgAutoStationSearchKeyword;

  @NonNull
  public final LinearLayout layoutAutoStationSearchNoItem;

  @NonNull
  public final LinearLayout layoutAutoStationSearchProgress;

  @NonNull
  public final RecyclerView rcDlgAutoSearchResults;

  @NonNull
  public final Spinner spnDlgAutoStationSearchType;

  private DlgAutoStationSearchBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDlgAutoStationQrScan, @NonNull Button btnDlgAutoStationSearch,
      @NonNull AutoCompleteTextView etDlgAutoStationSearchKeyword,
      @NonNull LinearLayout layoutAutoStationSearchNoItem,
      @NonNull LinearLayout layoutAutoStationSearchProgress,
      @NonNull RecyclerView rcDlgAutoSearchResults,
      @NonNull Spinner spnDlgAutoStationSearchType) {
    this.rootView = rootView;
    this.btnDlgAutoStationQrScan = btnDlgAutoStationQrScan;
    this.btnDlgAutoStationSearch = btnDlgAutoStationSearch;
    this.etDlgAutoStationSearchKeyword = etDlgAutoStationSearchKeyword;
    this.layoutAutoStationSearchNoItem = layoutAutoStationSearchNoItem;
    this.layoutAutoStationSearchProgress = layoutAutoStationSearchProgress;
    this.rcDlgAutoSearchResults = rcDlgAutoSearchResults;
    this.spnDlgAutoStationSearchType = spnDlgAutoStationSearchType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgAutoStationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent, so the root is never attached and gets no layout
    // parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgAutoStationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because inflate would otherwise return the parent, and bind would then
    // search from the wrong view and cast it to LinearLayout. Adding the view afterwards keeps
    // root as the layout's own top view.
    View root = inflater.inflate(R.layout.dlg_auto_station_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgAutoStationSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // The seven lookups run in declaration order. If a layout lacks both the RecyclerView and the
    // spinner, the error names rc_dlg_auto_search_results, because it is checked first.
    missingId: {
      id = R.id.btn_dlg_auto_station_qr_scan;
      Button btnDlgAutoStationQrScan = ViewBindings.findChildViewById(rootView, id);
      if (btnDlgAutoStationQrScan == null) {
        break missingId;
      }

      id = R.id.btn_dlg_auto_station_search;
      Button btnDlgAutoStationSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnDlgAutoStationSearch == null) {
        break missingId;
      }

      id = R.id.et_dlg_auto_station_search_keyword;
      AutoCompleteTextView etDlgAutoStationSearchKeyword = ViewBindings.findChildViewById(rootView, id);
      if (etDlgAutoStationSearchKeyword == null) {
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

      id = R.id.rc_dlg_auto_search_results;
      RecyclerView rcDlgAutoSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (rcDlgAutoSearchResults == null) {
        break missingId;
      }

      id = R.id.spn_dlg_auto_station_search_type;
      Spinner spnDlgAutoStationSearchType = ViewBindings.findChildViewById(rootView, id);
      if (spnDlgAutoStationSearchType == null) {
        break missingId;
      }

      // All seven views are non-null here, which matches the @NonNull fields. The root cast throws
      // ClassCastException if the layout's top element is not a LinearLayout.
      return new DlgAutoStationSearchBinding((LinearLayout) rootView, btnDlgAutoStationQrScan,
          btnDlgAutoStationSearch, etDlgAutoStationSearchKeyword, layoutAutoStationSearchNoItem,
          layoutAutoStationSearchProgress, rcDlgAutoSearchResults, spnDlgAutoStationSearchType);
    }
    // getResourceName gives the id's package:type/entry form for the message, so it ends in
    // something like id/btn_dlg_auto_station_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
