/*
 * Gives typed access to one row of the dlg_if_session_closing_result_list_item layout: a
 * GraphContainer, a RadioButton and six text views under a LinearLayout root. inflate builds the
 * row and passes its root to bind. bind resolves all eight children by id in declaration order and
 * returns a binding holding them, or throws a NullPointerException naming the first id that is
 * absent. The class only holds references and sets no view contents.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;
import com.alvivo.lib.graph.GraphContainer;

public final class DlgIfSessionClosingResultListItemBinding implements ViewBinding {
  /**
   * The same view that was handed to bind, cast to LinearLayout there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * GraphContainer comes from com.alvivo.lib.graph; the layout must use that class under this id,
   * or the typed lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final GraphContainer ifSessionClosingSpectrumView;

  @NonNull
  public final RadioButton rbDlgIfSessionClosingIsSel;

  @NonNull
  public final TextView tvDlgIfSessionClosingBw;

  @NonNull
  public final TextView tvDlgIfSessionClosingChPower;

  @NonNull
  public final TextView tvDlgIfSessionClosingLocation;

  @NonNull
  public final TextView tvDlgIfSessionClosingTargetFreq;

  @NonNull
  public final TextView tvDlgIfSessionClosingTargetThreshold;

  @NonNull
  public final TextView tvDlgIfSessionClosingTimestamp;

  private DlgIfSessionClosingResultListItemBinding(@NonNull LinearLayout rootView,
      @NonNull GraphContainer ifSessionClosingSpectrumView,
      @NonNull RadioButton rbDlgIfSessionClosingIsSel, @NonNull TextView tvDlgIfSessionClosingBw,
      @NonNull TextView tvDlgIfSessionClosingChPower, @NonNull TextView tvDlgIfSessionClosingLocation,
      @NonNull TextView tvDlgIfSessionClosingTargetFreq,
      @NonNull TextView tvDlgIfSessionClosingTargetThreshold,
      @NonNull TextView tvDlgIfSessionClosingTimestamp) {
    this.rootView = rootView;
    this.ifSessionClosingSpectrumView = ifSessionClosingSpectrumView;
    this.rbDlgIfSessionClosingIsSel = rbDlgIfSessionClosingIsSel;
    this.tvDlgIfSessionClosingBw = tvDlgIfSessionClosingBw;
    this.tvDlgIfSessionClosingChPower = tvDlgIfSessionClosingChPower;
    this.tvDlgIfSessionClosingLocation = tvDlgIfSessionClosingLocation;
    this.tvDlgIfSessionClosingTargetFreq = tvDlgIfSessionClosingTargetFreq;
    this.tvDlgIfSessionClosingTargetThreshold = tvDlgIfSessionClosingTargetThreshold;
    this.tvDlgIfSessionClosingTimestamp = tvDlgIfSessionClosingTimestamp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgIfSessionClosingResultListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the row root's XML layout params are not applied and the row stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgIfSessionClosingResultListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the row's root rather than the parent because attachToRoot is false;
    // attachToParent true adds the row afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.dlg_if_session_closing_result_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgIfSessionClosingResultListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the id just tried, so reordering these
    // steps changes which id is reported when several are missing.
    missingId: {
      id = R.id.if_session_closing_spectrum_view;
      GraphContainer ifSessionClosingSpectrumView = ViewBindings.findChildViewById(rootView, id);
      if (ifSessionClosingSpectrumView == null) {
        break missingId;
      }

      id = R.id.rb_dlg_if_session_closing_is_sel;
      RadioButton rbDlgIfSessionClosingIsSel = ViewBindings.findChildViewById(rootView, id);
      if (rbDlgIfSessionClosingIsSel == null) {
        break missingId;
      }

      id = R.id.tv_dlg_if_session_closing_bw;
      TextView tvDlgIfSessionClosingBw = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgIfSessionClosingBw == null) {
        break missingId;
      }

      id = R.id.tv_dlg_if_session_closing_ch_power;
      TextView tvDlgIfSessionClosingChPower = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgIfSessionClosingChPower == null) {
        break missingId;
      }

      id = R.id.tv_dlg_if_session_closing_location;
      TextView tvDlgIfSessionClosingLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgIfSessionClosingLocation == null) {
        break missingId;
      }

      id = R.id.tv_dlg_if_session_closing_target_freq;
      TextView tvDlgIfSessionClosingTargetFreq = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgIfSessionClosingTargetFreq == null) {
        break missingId;
      }

      id = R.id.tv_dlg_if_session_closing_target_threshold;
      TextView tvDlgIfSessionClosingTargetThreshold = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgIfSessionClosingTargetThreshold == null) {
        break missingId;
      }

      id = R.id.tv_dlg_if_session_closing_timestamp;
      TextView tvDlgIfSessionClosingTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgIfSessionClosingTimestamp == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root must be a LinearLayout for the
      // cast.
      return new DlgIfSessionClosingResultListItemBinding((LinearLayout) rootView,
          ifSessionClosingSpectrumView, rbDlgIfSessionClosingIsSel, tvDlgIfSessionClosingBw,
          tvDlgIfSessionClosingChPower, tvDlgIfSessionClosingLocation, tvDlgIfSessionClosingTargetFreq,
          tvDlgIfSessionClosingTargetThreshold, tvDlgIfSessionClosingTimestamp);
    }
    // Example: if only tv_dlg_if_session_closing_timestamp is absent, seven lookups succeed and
    // the eighth breaks out. getResourceName then gives a name of the form
    // package:id/tv_dlg_if_session_closing_timestamp for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
