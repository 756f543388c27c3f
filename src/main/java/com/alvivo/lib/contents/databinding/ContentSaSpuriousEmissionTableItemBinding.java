/*
 * Binds the row layout content_sa_spurious_emission_table_item to typed references: one Button,
 * one Switch and nine TextViews in public final fields, with the LinearLayout root returned by
 * getRoot. Both inflate overloads end in bind. bind looks up each child by id in a fixed order and
 * builds the object only once all eleven are found. The first absent id aborts it with a
 * NullPointerException that names that id.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

public final class ContentSaSpuriousEmissionTableItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSeRangeRemove;

  @NonNull
  public final Switch swSERangeState;

  @NonNull
  public final TextView tvSeRangeLimit;

  @NonNull
  public final TextView tvSeRangeNum;

  @NonNull
  public final TextView tvSeRangeOffset;

  @NonNull
  public final TextView tvSeRangePeak;

  @NonNull
  public final TextView tvSeRangePeakFreq;

  @NonNull
  public final TextView tvSeRangeRbw;

  @NonNull
  public final TextView tvSeRangeResult;

  @NonNull
  public final TextView tvSeRangeStartFreq;

  @NonNull
  public final TextView tvSeRangeStopFreq;

  /**
   * Private, so every instance comes from bind, which has already checked all eleven child
   * arguments for null.
   */
  private ContentSaSpuriousEmissionTableItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSeRangeRemove, @NonNull Switch swSERangeState,
      @NonNull TextView tvSeRangeLimit, @NonNull TextView tvSeRangeNum,
      @NonNull TextView tvSeRangeOffset, @NonNull TextView tvSeRangePeak,
      @NonNull TextView tvSeRangePeakFreq, @NonNull TextView tvSeRangeRbw,
      @NonNull TextView tvSeRangeResult, @NonNull TextView tvSeRangeStartFreq,
      @NonNull TextView tvSeRangeStopFreq) {
    this.rootView = rootView;
    this.btnSeRangeRemove = btnSeRangeRemove;
    this.swSERangeState = swSERangeState;
    this.tvSeRangeLimit = tvSeRangeLimit;
    this.tvSeRangeNum = tvSeRangeNum;
    this.tvSeRangeOffset = tvSeRangeOffset;
    this.tvSeRangePeak = tvSeRangePeak;
    this.tvSeRangePeakFreq = tvSeRangePeakFreq;
    this.tvSeRangeRbw = tvSeRangeRbw;
    this.tvSeRangeResult = tvSeRangeResult;
    this.tvSeRangeStartFreq = tvSeRangeStartFreq;
    this.tvSeRangeStopFreq = tvSeRangeStopFreq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSaSpuriousEmissionTableItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes get no container to produce layout
    // params, and the row is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSaSpuriousEmissionTableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params, while
    // attachToRoot stays false so the call returns the row itself rather than the parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.content_sa_spurious_emission_table_item, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSaSpuriousEmissionTableItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups stop at the first miss, so if the switch and a later TextView are both absent,
      // only swSERangeState is reported because id never advances past it.
      id = R.id.btn_se_range_remove;
      Button btnSeRangeRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnSeRangeRemove == null) {
        break missingId;
      }

      id = R.id.swSERangeState;
      Switch swSERangeState = ViewBindings.findChildViewById(rootView, id);
      if (swSERangeState == null) {
        break missingId;
      }

      id = R.id.tv_se_range_limit;
      TextView tvSeRangeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvSeRangeLimit == null) {
        break missingId;
      }

      id = R.id.tv_se_range_num;
      TextView tvSeRangeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSeRangeNum == null) {
        break missingId;
      }

      id = R.id.tv_se_range_offset;
      TextView tvSeRangeOffset = ViewBindings.findChildViewById(rootView, id);
      if (tvSeRangeOffset == null) {
        break missingId;
      }

      id = R.id.tv_se_range_peak;
      TextView tvSeRangePeak = ViewBindings.findChildViewById(rootView, id);
      if (tvSeRangePeak == null) {
        break missingId;
      }

      id = R.id.tv_se_range_peak_freq;
      TextView tvSeRangePeakFreq = ViewBindings.findChildViewById(rootView, id);
      if (tvSeRangePeakFreq == null) {
        break missingId;
      }

      id = R.id.tv_se_range_rbw;
      TextView tvSeRangeRbw = ViewBindings.findChildViewById(rootView, id);
      if (tvSeRangeRbw == null) {
        break missingId;
      }

      id = R.id.tv_se_range_result;
      TextView tvSeRangeResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSeRangeResult == null) {
        break missingId;
      }

      id = R.id.tv_se_range_start_freq;
      TextView tvSeRangeStartFreq = ViewBindings.findChildViewById(rootView, id);
      if (tvSeRangeStartFreq == null) {
        break missingId;
      }

      id = R.id.tv_se_range_stop_freq;
      TextView tvSeRangeStopFreq = ViewBindings.findChildViewById(rootView, id);
      if (tvSeRangeStopFreq == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a LinearLayout, so bind expects the
      // root of this layout, not an ancestor or a view of another type.
      return new ContentSaSpuriousEmissionTableItemBinding((LinearLayout) rootView,
          btnSeRangeRemove, swSERangeState, tvSeRangeLimit, tvSeRangeNum, tvSeRangeOffset,
          tvSeRangePeak, tvSeRangePeakFreq, tvSeRangeRbw, tvSeRangeResult, tvSeRangeStartFreq,
          tvSeRangeStopFreq);
    }
    // Reached only through a break, so id holds the first absent view's id, and getResourceName
    // turns it into the full resource name; a missing tv_se_range_rbw, for example, gives a
    // message ending in id/tv_se_range_rbw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
