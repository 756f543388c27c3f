/*
 * Gives typed access to a window's views: seven `TextView`s and one `Button` under a
 * `LinearLayout` root. Both `inflate` overloads end in `bind`, which resolves every child by id
 * before building the object. A caller either gets a binding whose fields are all non-null or gets
 * a `NullPointerException` naming the first id that could not be found. Fields are final, so a
 * binding stays tied to the one view tree it was built from.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

public final class WindowWcdmaCodedomainActChInfoBinding implements ViewBinding {
  /**
   * Same object as the `View` given to `bind`, narrowed by a cast, so `getRoot` hands back the
   * exact tree the fields point into.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView widowWcdmaCdpInfoAbsCdeValue;

  @NonNull
  public final TextView widowWcdmaCdpInfoAbsRelPwrValue;

  /**
   * Uses the same resource id as the exit button in the other window bindings. Each binding
   * searches only its own tree, so the shared id does not mix up windows.
   */
  @NonNull
  public final Button widowWcdmaCdpInfoExit;

  @NonNull
  public final TextView widowWcdmaCdpInfoMagnitudeErrValue;

  @NonNull
  public final TextView widowWcdmaCdpInfoPeakCdeValue;

  @NonNull
  public final TextView widowWcdmaCdpInfoRelCdeValue;

  @NonNull
  public final TextView widowWcdmaCdpInfoSfIdxModValue;

  @NonNull
  public final TextView widowWcdmaCdpInfoTitle;

  /**
   * Only `bind` calls this, after every lookup has succeeded; fields are assigned once and never
   * replaced.
   */
  private WindowWcdmaCodedomainActChInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView widowWcdmaCdpInfoAbsCdeValue,
      @NonNull TextView widowWcdmaCdpInfoAbsRelPwrValue, @NonNull Button widowWcdmaCdpInfoExit,
      @NonNull TextView widowWcdmaCdpInfoMagnitudeErrValue,
      @NonNull TextView widowWcdmaCdpInfoPeakCdeValue, @NonNull TextView widowWcdmaCdpInfoRelCdeValue,
      @NonNull TextView widowWcdmaCdpInfoSfIdxModValue, @NonNull TextView widowWcdmaCdpInfoTitle) {
    this.rootView = rootView;
    this.widowWcdmaCdpInfoAbsCdeValue = widowWcdmaCdpInfoAbsCdeValue;
    this.widowWcdmaCdpInfoAbsRelPwrValue = widowWcdmaCdpInfoAbsRelPwrValue;
    this.widowWcdmaCdpInfoExit = widowWcdmaCdpInfoExit;
    this.widowWcdmaCdpInfoMagnitudeErrValue = widowWcdmaCdpInfoMagnitudeErrValue;
    this.widowWcdmaCdpInfoPeakCdeValue = widowWcdmaCdpInfoPeakCdeValue;
    this.widowWcdmaCdpInfoRelCdeValue = widowWcdmaCdpInfoRelCdeValue;
    this.widowWcdmaCdpInfoSfIdxModValue = widowWcdmaCdpInfoSfIdxModValue;
    this.widowWcdmaCdpInfoTitle = widowWcdmaCdpInfoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowWcdmaCodedomainActChInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false. The view comes back unattached, and without
    // parent-derived layout params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowWcdmaCodedomainActChInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when `attachToParent` is true. This keeps `inflate`
    // returning the layout root rather than `parent`, while the parent still shapes the layout
    // params.
    View root = inflater.inflate(R.layout.window_wcdma_codedomain_act_ch_info, parent, false);
    if (attachToParent) {
      // Reached only with `attachToParent` true; a null `parent` at this point would fail on
      // `addView`.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowWcdmaCodedomainActChInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Eight lookups share this labelled block. Any `break` skips the constructor and drops to the
    // throw, with `id` left at the failing lookup.
    missingId: {
      id = R.id.widow_wcdma_cdp_info_abs_cde_value;
      // Each result is checked at once. The order here fixes which id is reported when more than
      // one view is absent.
      TextView widowWcdmaCdpInfoAbsCdeValue = ViewBindings.findChildViewById(rootView, id);
      if (widowWcdmaCdpInfoAbsCdeValue == null) {
        break missingId;
      }

      id = R.id.widow_wcdma_cdp_info_abs_rel_pwr_value;
      TextView widowWcdmaCdpInfoAbsRelPwrValue = ViewBindings.findChildViewById(rootView, id);
      if (widowWcdmaCdpInfoAbsRelPwrValue == null) {
        break missingId;
      }

      id = R.id.widow_wcdma_cdp_info_exit;
      Button widowWcdmaCdpInfoExit = ViewBindings.findChildViewById(rootView, id);
      if (widowWcdmaCdpInfoExit == null) {
        break missingId;
      }

      id = R.id.widow_wcdma_cdp_info_magnitude_err_value;
      TextView widowWcdmaCdpInfoMagnitudeErrValue = ViewBindings.findChildViewById(rootView, id);
      if (widowWcdmaCdpInfoMagnitudeErrValue == null) {
        break missingId;
      }

      id = R.id.widow_wcdma_cdp_info_peak_cde_value;
      TextView widowWcdmaCdpInfoPeakCdeValue = ViewBindings.findChildViewById(rootView, id);
      if (widowWcdmaCdpInfoPeakCdeValue == null) {
        break missingId;
      }

      id = R.id.widow_wcdma_cdp_info_rel_cde_value;
      TextView widowWcdmaCdpInfoRelCdeValue = ViewBindings.findChildViewById(rootView, id);
      if (widowWcdmaCdpInfoRelCdeValue == null) {
        break missingId;
      }

      id = R.id.widow_wcdma_cdp_info_sf_idx_mod_value;
      TextView widowWcdmaCdpInfoSfIdxModValue = ViewBindings.findChildViewById(rootView, id);
      if (widowWcdmaCdpInfoSfIdxModValue == null) {
        break missingId;
      }

      id = R.id.widow_wcdma_cdp_info_title;
      TextView widowWcdmaCdpInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (widowWcdmaCdpInfoTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The cast requires the root passed
      // to `bind` to be a `LinearLayout`.
      return new WindowWcdmaCodedomainActChInfoBinding((LinearLayout) rootView,
          widowWcdmaCdpInfoAbsCdeValue, widowWcdmaCdpInfoAbsRelPwrValue, widowWcdmaCdpInfoExit,
          widowWcdmaCdpInfoMagnitudeErrValue, widowWcdmaCdpInfoPeakCdeValue,
          widowWcdmaCdpInfoRelCdeValue, widowWcdmaCdpInfoSfIdxModValue, widowWcdmaCdpInfoTitle);
    }
    // `getResourceName` turns the numeric id back into its resource name. For example, if only the
    // title is missing, all earlier lookups pass and the message ends in
    // "id/widow_wcdma_cdp_info_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
