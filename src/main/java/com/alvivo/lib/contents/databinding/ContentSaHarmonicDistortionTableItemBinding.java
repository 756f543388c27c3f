/*
 * Binds one harmonic distortion table row layout, giving typed access to its four TextViews. The
 * harmonic distortion binding calls bind once per included row, so each instance searches only its
 * own row. The four rows therefore keep separate views even though they reuse the same child ids.
 * Lookups run in a fixed order, and the first missing view throws a NullPointerException that
 * names its id.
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

/**
 * Holds final references to one row's root and its four TextViews and keeps no other state.
 */
public final class ContentSaHarmonicDistortionTableItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContentSaHdTableItemAbsPwr;

  @NonNull
  public final TextView tvContentSaHdTableItemFreq;

  @NonNull
  public final TextView tvContentSaHdTableItemIdx;

  @NonNull
  public final TextView tvContentSaHdTableItemRelPwr;

  /**
   * Only bind calls this, after all four lookups returned views.
   */
  private ContentSaHarmonicDistortionTableItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContentSaHdTableItemAbsPwr,
      @NonNull TextView tvContentSaHdTableItemFreq, @NonNull TextView tvContentSaHdTableItemIdx,
      @NonNull TextView tvContentSaHdTableItemRelPwr) {
    this.rootView = rootView;
    this.tvContentSaHdTableItemAbsPwr = tvContentSaHdTableItemAbsPwr;
    this.tvContentSaHdTableItemFreq = tvContentSaHdTableItemFreq;
    this.tvContentSaHdTableItemIdx = tvContentSaHdTableItemIdx;
    this.tvContentSaHdTableItemRelPwr = tvContentSaHdTableItemRelPwr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSaHarmonicDistortionTableItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSaHarmonicDistortionTableItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the row root, which bind casts to LinearLayout;
    // attaching, if asked, follows with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.content_sa_harmonic_distortion_table_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Called by the harmonic distortion binding with each included row's view as rootView, so a
   * missing child in any row throws from here.
   */
  @NonNull
  public static ContentSaHarmonicDistortionTableItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.tv_content_sa_hd_table_item_abs_pwr;
      TextView tvContentSaHdTableItemAbsPwr = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSaHdTableItemAbsPwr == null) {
        break missingId;
      }

      id = R.id.tv_content_sa_hd_table_item_freq;
      TextView tvContentSaHdTableItemFreq = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSaHdTableItemFreq == null) {
        break missingId;
      }

      id = R.id.tv_content_sa_hd_table_item_idx;
      TextView tvContentSaHdTableItemIdx = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSaHdTableItemIdx == null) {
        break missingId;
      }

      id = R.id.tv_content_sa_hd_table_item_rel_pwr;
      TextView tvContentSaHdTableItemRelPwr = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSaHdTableItemRelPwr == null) {
        break missingId;
      }

      // The cast needs a LinearLayout row root; any other root fails with ClassCastException
      // instead of the missing-view error.
      return new ContentSaHarmonicDistortionTableItemBinding((LinearLayout) rootView,
          tvContentSaHdTableItemAbsPwr, tvContentSaHdTableItemFreq, tvContentSaHdTableItemIdx,
          tvContentSaHdTableItemRelPwr);
    }
    // For a row whose first missing view is the frequency one, the message ends in
    // :id/tv_content_sa_hd_table_item_freq.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
