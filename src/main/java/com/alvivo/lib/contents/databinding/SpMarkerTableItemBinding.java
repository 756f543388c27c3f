/*
 * Holds one row of the sp_marker_table_item layout: a LinearLayout with seven TextViews, namely a
 * number cell, an X cell and five Y cells numbered 01 to 05. inflate creates the row and passes
 * its root to bind. bind looks up the cells in the order no, x, y_01 through y_05 and stops at the
 * first missing one, so a binding that is returned always has every cell filled.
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

public final class SpMarkerTableItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names follow the ids in camel case; for example, tv_marker_table_item_y_01 becomes
   * tvMarkerTableItemY01.
   */
  @NonNull
  public final TextView tvMarkerTableItemNo;

  @NonNull
  public final TextView tvMarkerTableItemX;

  /**
   * The five Y cells are separate fields, not an array, so code that fills a row must set each one
   * by name.
   */
  @NonNull
  public final TextView tvMarkerTableItemY01;

  @NonNull
  public final TextView tvMarkerTableItemY02;

  @NonNull
  public final TextView tvMarkerTableItemY03;

  @NonNull
  public final TextView tvMarkerTableItemY04;

  @NonNull
  public final TextView tvMarkerTableItemY05;

  /**
   * Private; only bind calls this, after all seven cells have been found.
   */
  private SpMarkerTableItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMarkerTableItemNo, @NonNull TextView tvMarkerTableItemX,
      @NonNull TextView tvMarkerTableItemY01, @NonNull TextView tvMarkerTableItemY02,
      @NonNull TextView tvMarkerTableItemY03, @NonNull TextView tvMarkerTableItemY04,
      @NonNull TextView tvMarkerTableItemY05) {
    this.rootView = rootView;
    this.tvMarkerTableItemNo = tvMarkerTableItemNo;
    this.tvMarkerTableItemX = tvMarkerTableItemX;
    this.tvMarkerTableItemY01 = tvMarkerTableItemY01;
    this.tvMarkerTableItemY02 = tvMarkerTableItemY02;
    this.tvMarkerTableItemY03 = tvMarkerTableItemY03;
    this.tvMarkerTableItemY04 = tvMarkerTableItemY04;
    this.tvMarkerTableItemY05 = tvMarkerTableItemY05;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpMarkerTableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpMarkerTableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the row's LinearLayout for bind. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.sp_marker_table_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpMarkerTableItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id is reported. If y_03 and y_05 are both absent, the block
      // breaks at y_03 and never reaches y_05.
      id = R.id.tv_marker_table_item_no;
      TextView tvMarkerTableItemNo = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerTableItemNo == null) {
        break missingId;
      }

      id = R.id.tv_marker_table_item_x;
      TextView tvMarkerTableItemX = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerTableItemX == null) {
        break missingId;
      }

      id = R.id.tv_marker_table_item_y_01;
      TextView tvMarkerTableItemY01 = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerTableItemY01 == null) {
        break missingId;
      }

      id = R.id.tv_marker_table_item_y_02;
      TextView tvMarkerTableItemY02 = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerTableItemY02 == null) {
        break missingId;
      }

      id = R.id.tv_marker_table_item_y_03;
      TextView tvMarkerTableItemY03 = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerTableItemY03 == null) {
        break missingId;
      }

      id = R.id.tv_marker_table_item_y_04;
      TextView tvMarkerTableItemY04 = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerTableItemY04 == null) {
        break missingId;
      }

      id = R.id.tv_marker_table_item_y_05;
      TextView tvMarkerTableItemY05 = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerTableItemY05 == null) {
        break missingId;
      }

      // The root is cast only after the seven lookups, so a root that is not a LinearLayout throws
      // ClassCastException even when every cell exists.
      return new SpMarkerTableItemBinding((LinearLayout) rootView, tvMarkerTableItemNo,
          tvMarkerTableItemX, tvMarkerTableItemY01, tvMarkerTableItemY02, tvMarkerTableItemY03,
          tvMarkerTableItemY04, tvMarkerTableItemY05);
    }
    // Example: if only tv_marker_table_item_y_02 is absent, id equals
    // R.id.tv_marker_table_item_y_02. The exception text is "Missing required view with ID: "
    // followed by a resource name ending in "id/tv_marker_table_item_y_02".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException, so callers that want to recover from a
    // layout mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
