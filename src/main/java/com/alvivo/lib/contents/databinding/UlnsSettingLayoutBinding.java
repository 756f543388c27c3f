/*
 * Binds ulns_setting_layout, a LinearLayout holding three buttons and a RadioGroup, and exposes
 * them as fields. inflate creates the view tree from the resource, and bind resolves each view by
 * ID in declaration order, throwing on the first one that is absent.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

public final class UlnsSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUlnsSettingStackIndex;

  @NonNull
  public final Button btnUlnsSettingStackOnOff;

  @NonNull
  public final Button btnUlnsSettingThreshold;

  /**
   * Typed as RadioGroup, so the view with ID rg_band_list must be a RadioGroup or a subclass;
   * otherwise the assignment from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final RadioGroup rgBandList;

  private UlnsSettingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnUlnsSettingStackIndex, @NonNull Button btnUlnsSettingStackOnOff,
      @NonNull Button btnUlnsSettingThreshold, @NonNull RadioGroup rgBandList) {
    this.rootView = rootView;
    this.btnUlnsSettingStackIndex = btnUlnsSettingStackIndex;
    this.btnUlnsSettingStackOnOff = btnUlnsSettingStackOnOff;
    this.btnUlnsSettingThreshold = btnUlnsSettingThreshold;
    this.rgBandList = rgBandList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UlnsSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UlnsSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here stops the inflater from adding the root; the parent still shapes its
    // layout params.
    View root = inflater.inflate(R.layout.ulns_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UlnsSettingLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Lookup order decides which ID is reported when several are missing:
      // btn_ulns_setting_stack_index is checked first and rg_band_list last.
      id = R.id.btn_ulns_setting_stack_index;
      Button btnUlnsSettingStackIndex = ViewBindings.findChildViewById(rootView, id);
      if (btnUlnsSettingStackIndex == null) {
        break missingId;
      }

      id = R.id.btn_ulns_setting_stack_on_off;
      Button btnUlnsSettingStackOnOff = ViewBindings.findChildViewById(rootView, id);
      if (btnUlnsSettingStackOnOff == null) {
        break missingId;
      }

      id = R.id.btn_ulns_setting_threshold;
      Button btnUlnsSettingThreshold = ViewBindings.findChildViewById(rootView, id);
      if (btnUlnsSettingThreshold == null) {
        break missingId;
      }

      id = R.id.rg_band_list;
      RadioGroup rgBandList = ViewBindings.findChildViewById(rootView, id);
      if (rgBandList == null) {
        break missingId;
      }

      return new UlnsSettingLayoutBinding((LinearLayout) rootView, btnUlnsSettingStackIndex,
          btnUlnsSettingStackOnOff, btnUlnsSettingThreshold, rgBandList);
    }
    // Reached only through a break, so id always names the view whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
