/*
 * Binds a delay-setting layout with a LinearLayout root, keeping its inner LinearLayout and a
 * frequency-index TextView as fields. inflate builds the view and passes it to bind; bind finds
 * both children by ID and throws a NullPointerException naming the first one it cannot find.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;

public final class DlgPciScanTimeOffsetDelaySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyDelaySetting;

  @NonNull
  public final TextView tvFreqIdx;

  /**
   * Only bind calls this, after both children have been found.
   */
  private DlgPciScanTimeOffsetDelaySettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyDelaySetting, @NonNull TextView tvFreqIdx) {
    this.rootView = rootView;
    this.lyDelaySetting = lyDelaySetting;
    this.tvFreqIdx = tvFreqIdx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgPciScanTimeOffsetDelaySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgPciScanTimeOffsetDelaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dlg_pci_scan_time_offset_delay_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgPciScanTimeOffsetDelaySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so when both children are missing the error names ly_delay_setting.
      id = R.id.ly_delay_setting;
      LinearLayout lyDelaySetting = ViewBindings.findChildViewById(rootView, id);
      if (lyDelaySetting == null) {
        break missingId;
      }

      id = R.id.tv_freq_idx;
      TextView tvFreqIdx = ViewBindings.findChildViewById(rootView, id);
      if (tvFreqIdx == null) {
        break missingId;
      }

      // The unchecked cast requires the root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new DlgPciScanTimeOffsetDelaySettingBinding((LinearLayout) rootView, lyDelaySetting,
          tvFreqIdx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
