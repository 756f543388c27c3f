/*
 * Gives typed access to the views of a single search-item layout. bind finds a ConstraintLayout,
 * three Guideline column boundaries and four TextViews under the LinearLayout root, and the
 * private constructor stores them as final fields. inflate creates the item layout and delegates
 * to bind, which throws on the first required view it cannot find.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

public final class ContentAutoStationSearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAutoSearchItem;

  /**
   * Guideline is a zero-size ConstraintLayout helper; holding these fields lets code read or move
   * the column boundaries at runtime.
   */
  @NonNull
  public final Guideline glCol0End;

  @NonNull
  public final Guideline glCol1End;

  @NonNull
  public final Guideline glCol2End;

  @NonNull
  public final TextView tvAutoMeasureSearchItemDeviceType;

  @NonNull
  public final TextView tvAutoMeasureSearchItemMaufacture;

  @NonNull
  public final TextView tvAutoMeasureSearchItemStationName;

  @NonNull
  public final TextView tvAutoMeasureSearchItemTeam;

  /**
   * Private; only bind calls it, after every argument has been checked as non-null.
   */
  private ContentAutoStationSearchItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAutoSearchItem, @NonNull Guideline glCol0End,
      @NonNull Guideline glCol1End, @NonNull Guideline glCol2End,
      @NonNull TextView tvAutoMeasureSearchItemDeviceType,
      @NonNull TextView tvAutoMeasureSearchItemMaufacture,
      @NonNull TextView tvAutoMeasureSearchItemStationName,
      @NonNull TextView tvAutoMeasureSearchItemTeam) {
    this.rootView = rootView;
    this.clAutoSearchItem = clAutoSearchItem;
    this.glCol0End = glCol0End;
    this.glCol1End = glCol1End;
    this.glCol2End = glCol2End;
    this.tvAutoMeasureSearchItemDeviceType = tvAutoMeasureSearchItemDeviceType;
    this.tvAutoMeasureSearchItemMaufacture = tvAutoMeasureSearchItemMaufacture;
    this.tvAutoMeasureSearchItemStationName = tvAutoMeasureSearchItemStationName;
    this.tvAutoMeasureSearchItemTeam = tvAutoMeasureSearchItemTeam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind cast to LinearLayout, the outermost view of the item.
    return rootView;
  }

  @NonNull
  public static ContentAutoStationSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached item; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAutoStationSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflate time, so the returned view is the item root that bind
    // expects. When attachToParent is true the root is added afterwards, and a null parent then
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.content_auto_station_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAutoStationSearchItemBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block so it still holds the failing lookup's id once control
    // breaks out.
    int id;
    // Lookups run in field order, and each sets id before searching. Example: a layout that has
    // glCol0End but lacks glCol1End breaks at the third step and reports glCol1End.
    missingId: {
      id = R.id.cl_auto_search_item;
      ConstraintLayout clAutoSearchItem = ViewBindings.findChildViewById(rootView, id);
      if (clAutoSearchItem == null) {
        break missingId;
      }

      id = R.id.glCol0End;
      Guideline glCol0End = ViewBindings.findChildViewById(rootView, id);
      if (glCol0End == null) {
        break missingId;
      }

      id = R.id.glCol1End;
      Guideline glCol1End = ViewBindings.findChildViewById(rootView, id);
      if (glCol1End == null) {
        break missingId;
      }

      id = R.id.glCol2End;
      Guideline glCol2End = ViewBindings.findChildViewById(rootView, id);
      if (glCol2End == null) {
        break missingId;
      }

      id = R.id.tv_auto_measure_search_item_device_type;
      TextView tvAutoMeasureSearchItemDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoMeasureSearchItemDeviceType == null) {
        break missingId;
      }

      id = R.id.tv_auto_measure_search_item_maufacture;
      TextView tvAutoMeasureSearchItemMaufacture = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoMeasureSearchItemMaufacture == null) {
        break missingId;
      }

      id = R.id.tv_auto_measure_search_item_station_name;
      TextView tvAutoMeasureSearchItemStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoMeasureSearchItemStationName == null) {
        break missingId;
      }

      id = R.id.tv_auto_measure_search_item_team;
      TextView tvAutoMeasureSearchItemTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoMeasureSearchItemTeam == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast even after every
      // lookup succeeds.
      return new ContentAutoStationSearchItemBinding((LinearLayout) rootView, clAutoSearchItem,
          glCol0End, glCol1End, glCol2End, tvAutoMeasureSearchItemDeviceType,
          tvAutoMeasureSearchItemMaufacture, tvAutoMeasureSearchItemStationName,
          tvAutoMeasureSearchItemTeam);
    }
    // Reached only after a break. The message carries the resource name of id, and callers see the
    // same NullPointerException type for whichever child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
