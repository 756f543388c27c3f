/*
 * Holds the views of the marker_table_layout layout: the LinearLayout root, a LinearLayout
 * section, an included title row and a RecyclerView. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up each child by id in a fixed order and stops at the
 * first one that is missing, so a binding it returns has no null fields. The root is cast to
 * LinearLayout, so the layout's top element must be a LinearLayout.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

public final class MarkerTableLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyContentSaSpSeDataTable;

  @NonNull
  public final MarkerTableItemBinding markerTableTitle;

  @NonNull
  public final RecyclerView rvMarkerList;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private MarkerTableLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyContentSaSpSeDataTable, @NonNull MarkerTableItemBinding markerTableTitle,
      @NonNull RecyclerView rvMarkerList) {
    this.rootView = rootView;
    this.lyContentSaSpSeDataTable = lyContentSaSpSeDataTable;
    this.markerTableTitle = markerTableTitle;
    this.rvMarkerList = rvMarkerList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerTableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerTableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent but
    // still return the inflated root, which is what bind needs. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.marker_table_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerTableLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ly_content_sa_sp_se_data_table;
      LinearLayout lyContentSaSpSeDataTable = ViewBindings.findChildViewById(rootView, id);
      if (lyContentSaSpSeDataTable == null) {
        break missingId;
      }

      id = R.id.marker_table_title;
      View markerTableTitle = ViewBindings.findChildViewById(rootView, id);
      if (markerTableTitle == null) {
        break missingId;
      }
      // The included title view gets its own MarkerTableItemBinding before rvMarkerList is looked
      // up, so any exception from that bind is thrown before the list is checked.
      MarkerTableItemBinding binding_markerTableTitle = MarkerTableItemBinding.bind(markerTableTitle);

      id = R.id.rvMarkerList;
      RecyclerView rvMarkerList = ViewBindings.findChildViewById(rootView, id);
      if (rvMarkerList == null) {
        break missingId;
      }

      return new MarkerTableLayoutBinding((LinearLayout) rootView, lyContentSaSpSeDataTable,
          binding_markerTableTitle, rvMarkerList);
    }
    // id still holds the last id that was tried. If marker_table_title and rvMarkerList are both
    // absent, the message names marker_table_title, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
