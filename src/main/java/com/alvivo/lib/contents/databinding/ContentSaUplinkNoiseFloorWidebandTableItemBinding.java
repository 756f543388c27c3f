/*
 * Binds one wideband row layout, whose LinearLayout root holds four TextViews, so the parent
 * screen binding can expose each of its five wideband rows as a typed object. inflate creates the
 * row from its layout resource and passes the root to bind. bind looks up the ids in a fixed order
 * and builds the instance only when all four are present. Otherwise it throws NullPointerException
 * naming the first missing id.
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

public final class ContentSaUplinkNoiseFloorWidebandTableItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContentSaUnfTableItemBw;

  @NonNull
  public final TextView tvContentSaUnfTableItemFreq;

  @NonNull
  public final TextView tvContentSaUnfTableItemIdx;

  @NonNull
  public final TextView tvContentSaUnfTableItemPeakPwr;

  /**
   * Private, so every instance comes from bind with all four TextViews already resolved.
   */
  private ContentSaUplinkNoiseFloorWidebandTableItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContentSaUnfTableItemBw, @NonNull TextView tvContentSaUnfTableItemFreq,
      @NonNull TextView tvContentSaUnfTableItemIdx,
      @NonNull TextView tvContentSaUnfTableItemPeakPwr) {
    this.rootView = rootView;
    this.tvContentSaUnfTableItemBw = tvContentSaUnfTableItemBw;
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
  public static ContentSaUplinkNoiseFloorWidebandTableItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSaUplinkNoiseFloorWidebandTableItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, because attachment is done through addView.
    // Asking to attach with a null parent throws NullPointerException at that call.
    View root = inflater.inflate(R.layout.content_sa_uplink_noise_floor_wideband_table_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a row view found inside the parent screen as well as a freshly inflated one. The four
   * ids are searched only below rootView, and rootView must be a LinearLayout.
   */
  @NonNull
  public static ContentSaUplinkNoiseFloorWidebandTableItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order is Bw, freq, idx, peak power. A row that also lacks freq is therefore reported as
      // missing tv_content_sa_unf_table_item_bw, since that lookup fails first.
      id = R.id.tv_content_sa_unf_table_item_bw;
      TextView tvContentSaUnfTableItemBw = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSaUnfTableItemBw == null) {
        break missingId;
      }

      // The freq, idx and peak power ids are the same ones the singtone row uses. They resolve
      // only within this row's subtree, so the same ids in other rows do not interfere.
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

      // All four lookups succeeded; the cast of rootView can still fail here if the row root is
      // not a LinearLayout.
      return new ContentSaUplinkNoiseFloorWidebandTableItemBinding((LinearLayout) rootView,
          tvContentSaUnfTableItemBw, tvContentSaUnfTableItemFreq, tvContentSaUnfTableItemIdx,
          tvContentSaUnfTableItemPeakPwr);
    }
    // getResourceName converts the id left by the failed step into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
