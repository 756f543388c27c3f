/*
 * Binds one row layout: a ConstraintLayout with three Guideline views and four TextViews, whose
 * ids refer to operation team, station name, station type and manufacture. inflate creates the row
 * and bind finds each child by id in a fixed order before building the holder through the private
 * constructor. The guidelines are bound like any other child, so removing one from the layout
 * makes bind throw even though it shows no text. The holder adds no behavior, and filling in the
 * text is left to whoever uses the fields.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;

public final class DlgAutoStationSearchListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline draws nothing; these three are held as fields because the layout gives them ids,
   * and bind fails if any of them is missing.
   */
  @NonNull
  public final Guideline glCol0End;

  @NonNull
  public final Guideline glCol1End;

  @NonNull
  public final Guideline glCol2End;

  @NonNull
  public final TextView tvAutoStationSearchItemOpeartionTeam;

  @NonNull
  public final TextView tvAutoStationSearchItemStationName;

  @NonNull
  public final TextView tvAutoStationSearchItemStationType;

  @NonNull
  public final TextView tvManufacture;

  private DlgAutoStationSearchListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glCol0End, @NonNull Guideline glCol1End, @NonNull Guideline glCol2End,
      @NonNull TextView tvAutoStationSearchItemOpeartionTeam,
      @NonNull TextView tvAutoStationSearchItemStationName,
      @NonNull TextView tvAutoStationSearchItemStationType, @NonNull TextView tvManufacture) {
    this.rootView = rootView;
    this.glCol0End = glCol0End;
    this.glCol1End = glCol1End;
    this.glCol2End = glCol2End;
    this.tvAutoStationSearchItemOpeartionTeam = tvAutoStationSearchItemOpeartionTeam;
    this.tvAutoStationSearchItemStationName = tvAutoStationSearchItemStationName;
    this.tvAutoStationSearchItemStationType = tvAutoStationSearchItemStationType;
    this.tvManufacture = tvManufacture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgAutoStationSearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the row gets no parent layout parameters at inflation and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgAutoStationSearchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding by hand keeps root as the row's own ConstraintLayout,
    // which bind casts. Passing attachToRoot true to inflate would return the parent instead.
    View root = inflater.inflate(R.layout.dlg_auto_station_search_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgAutoStationSearchListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // The lookup order runs from glCol0End to tvManufacture. If only tvManufacture is absent, all
    // six earlier lookups succeed and the message names tvManufacture.
    missingId: {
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

      id = R.id.tv_auto_station_search_item_opeartion_team;
      TextView tvAutoStationSearchItemOpeartionTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoStationSearchItemOpeartionTeam == null) {
        break missingId;
      }

      id = R.id.tv_auto_station_search_item_station_name;
      TextView tvAutoStationSearchItemStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoStationSearchItemStationName == null) {
        break missingId;
      }

      id = R.id.tv_auto_station_search_item_station_type;
      TextView tvAutoStationSearchItemStationType = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoStationSearchItemStationType == null) {
        break missingId;
      }

      id = R.id.tvManufacture;
      TextView tvManufacture = ViewBindings.findChildViewById(rootView, id);
      if (tvManufacture == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a ConstraintLayout, and a different root
      // throws ClassCastException.
      return new DlgAutoStationSearchListItemBinding((ConstraintLayout) rootView, glCol0End,
          glCol1End, glCol2End, tvAutoStationSearchItemOpeartionTeam,
          tvAutoStationSearchItemStationName, tvAutoStationSearchItemStationType, tvManufacture);
    }
    // id holds the last id assigned before the break, which is the id of the child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
