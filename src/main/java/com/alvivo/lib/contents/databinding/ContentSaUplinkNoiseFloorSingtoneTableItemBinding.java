/*
 * Binds one singtone row layout, whose LinearLayout root holds three TextViews, so the parent
 * screen binding can expose each row as a typed object. inflate creates the row from its layout
 * and hands the root to bind, which looks up the three ids in order and throws
 * NullPointerException naming the first one missing.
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

public final class ContentSaUplinkNoiseFloorSingtoneTableItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContentSaUnfTableItemFreq;

  @NonNull
  public final TextView tvContentSaUnfTableItemIdx;

  @NonNull
  public final TextView tvContentSaUnfTableItemPeakPwr;

  /**
   * Private, so instances come only from bind, after all three TextViews have been found.
   */
  private ContentSaUplinkNoiseFloorSingtoneTableItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContentSaUnfTableItemFreq, @NonNull TextView tvContentSaUnfTableItemIdx,
      @NonNull TextView tvContentSaUnfTableItemPeakPwr) {
    this.rootView = rootView;
    this.tvContentSaUnfTableItemFreq = tvContentSaUnfTableItemFreq;
    this.tvContentSaUnfTableItemIdx = tvContentSaUnfTableItemIdx;
    this.tvContentSaUnfTableItemPeakPwr = tvContentSaUnfTableItemPeakPwr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSaUplinkNoiseFloorSingtoneTableItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSaUplinkNoiseFloorSingtoneTableItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout params, and attaches the row itself below. A
    // true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.content_sa_uplink_noise_floor_singtone_table_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the three ids, including a row view already found inside
   * the parent screen. The root must be a LinearLayout for the cast in the return.
   */
  @NonNull
  public static ContentSaUplinkNoiseFloorSingtoneTableItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run freq, idx, peak power; when several are missing, the message names the first
      // in this order, for example freq when all three are absent.
      id = R.id.tv_content_sa_unf_table_item_freq;
      TextView tvContentSaUnfTableItemFreq = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSaUnfTableItemFreq == null) {
        break missingId;
      }

      id = R.id.tv_content_sa_unf_table_item_idx;
      TextView tvContentSaUnfTableItemIdx = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSaUnfTableItemIdx == null) {
        break missingId;
      }

      id = R.id.tv_content_sa_unf_table_item_peak_pwr;
      TextView tvContentSaUnfTableItemPeakPwr = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSaUnfTableItemPeakPwr == null) {
        break missingId;
      }

      // ClassCastException is raised here, after all lookups have succeeded, if the row root is
      // not a LinearLayout.
      return new ContentSaUplinkNoiseFloorSingtoneTableItemBinding((LinearLayout) rootView,
          tvContentSaUnfTableItemFreq, tvContentSaUnfTableItemIdx, tvContentSaUnfTableItemPeakPwr);
    }
    // id still holds the failed lookup's id, because each step assigned it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
