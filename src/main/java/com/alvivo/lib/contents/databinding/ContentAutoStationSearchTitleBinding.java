/*
 * Wraps the view tree inflated from R.layout.content_auto_station_search_title in an object that
 * holds typed references to its three guidelines and four text views. Both inflate overloads
 * create the views and then call bind, and callers holding an already inflated view can call bind
 * directly. bind resolves every child by id once and throws at the first one it cannot find. A
 * constructed instance therefore has every public field non-null, and the fields never change
 * afterwards.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

public final class ContentAutoStationSearchTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline glCol0End;

  @NonNull
  public final Guideline glCol1End;

  @NonNull
  public final Guideline glCol2End;

  @NonNull
  public final TextView tvAutoStationSearchDeviceType;

  @NonNull
  public final TextView tvAutoStationSearchManufacture;

  @NonNull
  public final TextView tvAutoStationSearchStationName;

  @NonNull
  public final TextView tvAutoStationSearchTeam;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ContentAutoStationSearchTitleBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline glCol0End, @NonNull Guideline glCol1End, @NonNull Guideline glCol2End,
      @NonNull TextView tvAutoStationSearchDeviceType,
      @NonNull TextView tvAutoStationSearchManufacture,
      @NonNull TextView tvAutoStationSearchStationName, @NonNull TextView tvAutoStationSearchTeam) {
    this.rootView = rootView;
    this.glCol0End = glCol0End;
    this.glCol1End = glCol1End;
    this.glCol2End = glCol2End;
    this.tvAutoStationSearchDeviceType = tvAutoStationSearchDeviceType;
    this.tvAutoStationSearchManufacture = tvAutoStationSearchManufacture;
    this.tvAutoStationSearchStationName = tvAutoStationSearchStationName;
    this.tvAutoStationSearchTeam = tvAutoStationSearchTeam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAutoStationSearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAutoStationSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view separately means the returned root is the layout's
    // own view rather than the parent, while the parent still supplies layout params. A true
    // attachToParent requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.content_auto_station_search_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAutoStationSearchTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break out of this block leaves id holding the id of the
    // view that was not found. Views are checked in the order written, and only the first absent
    // one is reported: if glCol0End is found but glCol1End is not, the lookups for glCol2End and
    // the text views never run.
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

      id = R.id.tv_auto_station_search_device_type;
      TextView tvAutoStationSearchDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoStationSearchDeviceType == null) {
        break missingId;
      }

      id = R.id.tv_auto_station_search_manufacture;
      TextView tvAutoStationSearchManufacture = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoStationSearchManufacture == null) {
        break missingId;
      }

      id = R.id.tv_auto_station_search_station_name;
      TextView tvAutoStationSearchStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoStationSearchStationName == null) {
        break missingId;
      }

      id = R.id.tv_auto_station_search_team;
      TextView tvAutoStationSearchTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoStationSearchTeam == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type fails here with a
      // ClassCastException instead of the missing-view error below.
      return new ContentAutoStationSearchTitleBinding((LinearLayout) rootView, glCol0End,
          glCol1End, glCol2End, tvAutoStationSearchDeviceType, tvAutoStationSearchManufacture,
          tvAutoStationSearchStationName, tvAutoStationSearchTeam);
    }
    // Reached only through a break. getResourceName turns the numeric id left in id into its
    // "package:type/name" form, so the message names the absent view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
