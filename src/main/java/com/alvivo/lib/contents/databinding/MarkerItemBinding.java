/*
 * Binds the marker_item layout: a LinearLayout root holding four TextViews whose ids end in index,
 * type, x and y. inflate inflates the layout with attaching turned off, adds the root to the
 * parent only when asked, and passes the root to bind. bind resolves the four text views by id in
 * that order and builds the binding only when all are present; otherwise it throws naming the
 * first missing id.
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

public final class MarkerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContentSaMarkerItemIndex;

  @NonNull
  public final TextView tvContentSaMarkerItemType;

  @NonNull
  public final TextView tvContentSaMarkerItemX;

  @NonNull
  public final TextView tvContentSaMarkerItemY;

  private MarkerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContentSaMarkerItemIndex,
      @NonNull TextView tvContentSaMarkerItemType, @NonNull TextView tvContentSaMarkerItemX,
      @NonNull TextView tvContentSaMarkerItemY) {
    this.rootView = rootView;
    this.tvContentSaMarkerItemIndex = tvContentSaMarkerItemIndex;
    this.tvContentSaMarkerItemType = tvContentSaMarkerItemType;
    this.tvContentSaMarkerItemX = tvContentSaMarkerItemX;
    this.tvContentSaMarkerItemY = tvContentSaMarkerItemY;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not applied as layout params and the caller
    // attaches the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params even when not attached; attaching is left to addView
    // so that bind gets the marker_item root, not the parent.
    View root = inflater.inflate(R.layout.marker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return MarkerItemBinding.bind(root);
  }

  @NonNull
  public static MarkerItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // id is updated before each lookup so the code after the block can name the view that was
      // missing; a layout lacking the x view fails with the name of tv_content_sa_marker_item_x,
      // and the y view is never searched.
      id = R.id.tv_content_sa_marker_item_index;
      TextView tvContentSaMarkerItemIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSaMarkerItemIndex == null) {
        break missingId;
      }

      id = R.id.tv_content_sa_marker_item_type;
      TextView tvContentSaMarkerItemType = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSaMarkerItemType == null) {
        break missingId;
      }

      id = R.id.tv_content_sa_marker_item_x;
      TextView tvContentSaMarkerItemX = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSaMarkerItemX == null) {
        break missingId;
      }

      id = R.id.tv_content_sa_marker_item_y;
      TextView tvContentSaMarkerItemY = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSaMarkerItemY == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, or ClassCastException is
      // thrown after all four lookups passed.
      return new MarkerItemBinding((LinearLayout) rootView, tvContentSaMarkerItemIndex,
          tvContentSaMarkerItemType, tvContentSaMarkerItemX, tvContentSaMarkerItemY);
    }
    // The numeric id becomes its resource name for the message; an id unknown to rootView's
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
