/*
 * Binds the ih_detected_spur_item layout, a LinearLayout row of seven text views: azimuth, bw,
 * channelPower, gps_x, gps_y, index and time. inflate inflates the row detached, adds it to the
 * parent only when attachToParent is set, and passes the root to bind. bind resolves the seven ids
 * one by one and stops at the first missing view, turning its id into a resource name for the
 * exception. An instance is therefore created only when every text view was found.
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

public final class IhDetectedSpurItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ihItemAzimuth;

  @NonNull
  public final TextView ihItemBw;

  @NonNull
  public final TextView ihItemChannelPower;

  @NonNull
  public final TextView ihItemGpsX;

  @NonNull
  public final TextView ihItemGpsY;

  @NonNull
  public final TextView ihItemIndex;

  @NonNull
  public final TextView ihItemTime;

  private IhDetectedSpurItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ihItemAzimuth, @NonNull TextView ihItemBw,
      @NonNull TextView ihItemChannelPower, @NonNull TextView ihItemGpsX,
      @NonNull TextView ihItemGpsY, @NonNull TextView ihItemIndex, @NonNull TextView ihItemTime) {
    this.rootView = rootView;
    this.ihItemAzimuth = ihItemAzimuth;
    this.ihItemBw = ihItemBw;
    this.ihItemChannelPower = ihItemChannelPower;
    this.ihItemGpsX = ihItemGpsX;
    this.ihItemGpsY = ihItemGpsY;
    this.ihItemIndex = ihItemIndex;
    this.ihItemTime = ihItemTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IhDetectedSpurItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IhDetectedSpurItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the returned view is the row itself rather than the parent. With
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.ih_detected_spur_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IhDetectedSpurItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its id.
    int id;
    missingId: {
      // Checks run in field order, azimuth first and time last. A row lacking both ih_item_bw and
      // ih_item_time reports ih_item_bw.
      id = R.id.ih_item_azimuth;
      TextView ihItemAzimuth = ViewBindings.findChildViewById(rootView, id);
      if (ihItemAzimuth == null) {
        break missingId;
      }

      id = R.id.ih_item_bw;
      TextView ihItemBw = ViewBindings.findChildViewById(rootView, id);
      if (ihItemBw == null) {
        break missingId;
      }

      id = R.id.ih_item_channelPower;
      TextView ihItemChannelPower = ViewBindings.findChildViewById(rootView, id);
      if (ihItemChannelPower == null) {
        break missingId;
      }

      id = R.id.ih_item_gps_x;
      TextView ihItemGpsX = ViewBindings.findChildViewById(rootView, id);
      if (ihItemGpsX == null) {
        break missingId;
      }

      id = R.id.ih_item_gps_y;
      TextView ihItemGpsY = ViewBindings.findChildViewById(rootView, id);
      if (ihItemGpsY == null) {
        break missingId;
      }

      id = R.id.ih_item_index;
      TextView ihItemIndex = ViewBindings.findChildViewById(rootView, id);
      if (ihItemIndex == null) {
        break missingId;
      }

      id = R.id.ih_item_time;
      TextView ihItemTime = ViewBindings.findChildViewById(rootView, id);
      if (ihItemTime == null) {
        break missingId;
      }

      // All seven lookups succeeded here. The constructor stores the views in this order, and the
      // cast requires the root to be a LinearLayout.
      return new IhDetectedSpurItemBinding((LinearLayout) rootView, ihItemAzimuth, ihItemBw,
          ihItemChannelPower, ihItemGpsX, ihItemGpsY, ihItemIndex, ihItemTime);
    }
    // id holds the id of the lookup that failed, since each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
