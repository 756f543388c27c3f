/*
 * View binding for the dlg_pci_scan_freq_setting_item layout: a LinearLayout root with a single
 * TextView, created through inflate or bind and failing with a NullPointerException if
 * tvQuickSetting is absent.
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

public final class DlgPciScanFreqSettingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvQuickSetting;

  private DlgPciScanFreqSettingItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvQuickSetting) {
    this.rootView = rootView;
    this.tvQuickSetting = tvQuickSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgPciScanFreqSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgPciScanFreqSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent's layout params but leaves attaching to
    // addView; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dlg_pci_scan_freq_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgPciScanFreqSettingItemBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the labeled block matters only on failure: id then holds
    // R.id.tvQuickSetting, and the throw below names it.
    missingId: {
      id = R.id.tvQuickSetting;
      TextView tvQuickSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickSetting == null) {
        break missingId;
      }

      return new DlgPciScanFreqSettingItemBinding((LinearLayout) rootView, tvQuickSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
