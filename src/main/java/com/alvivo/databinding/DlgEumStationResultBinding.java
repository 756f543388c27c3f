/*
 * Holds typed references to the twelve views of the dlg_eum_station_result layout, four ImageViews
 * and eight TextViews, so callers can read or set them without looking up ids. The static inflate
 * and bind overloads all end in the data binding library, which inflates or walks the layout and
 * returns the concrete subclass for that layout id. The forms without a component argument supply
 * the library's default binding component. Every field is final and set once by the constructor,
 * so a binding keeps pointing at the views it was built from.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public abstract class DlgEumStationResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivChannelPower;

  @NonNull
  public final ImageView ivDlTraffic;

  @NonNull
  public final ImageView ivOccupiedBW;

  @NonNull
  public final ImageView ivUlTraffic;

  @NonNull
  public final TextView tvChannelPower;

  @NonNull
  public final TextView tvDlUl;

  @NonNull
  public final TextView tvOccupiedBandWidth;

  @NonNull
  public final TextView tvPci;

  @NonNull
  public final TextView tvRsrp;

  @NonNull
  public final TextView tvRsrq;

  @NonNull
  public final TextView tvRssi;

  @NonNull
  public final TextView tvSinr;

  /**
   * Called by a subclass. The superclass keeps the binding component, the root view and the count
   * of observed local fields, and each view argument is stored under the field of the same name.
   */
  protected DlgEumStationResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivChannelPower, ImageView ivDlTraffic, ImageView ivOccupiedBW,
      ImageView ivUlTraffic, TextView tvChannelPower, TextView tvDlUl, TextView tvOccupiedBandWidth,
      TextView tvPci, TextView tvRsrp, TextView tvRsrq, TextView tvRssi, TextView tvSinr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChannelPower = ivChannelPower;
    this.ivDlTraffic = ivDlTraffic;
    this.ivOccupiedBW = ivOccupiedBW;
    this.ivUlTraffic = ivUlTraffic;
    this.tvChannelPower = tvChannelPower;
    this.tvDlUl = tvDlUl;
    this.tvOccupiedBandWidth = tvOccupiedBandWidth;
    this.tvPci = tvPci;
    this.tvRsrp = tvRsrp;
    this.tvRsrq = tvRsrq;
    this.tvRssi = tvRssi;
    this.tvSinr = tvSinr;
  }

  @NonNull
  public static DlgEumStationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil currently holds as its default, so a component
    // installed there applies to this dialog too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgEumStationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgEumStationResultBinding>inflateInternal(inflater, R.layout.dlg_eum_station_result, root, attachToRoot, component);
  }

  @NonNull
  public static DlgEumStationResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgEumStationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<DlgEumStationResultBinding>inflateInternal(inflater, R.layout.dlg_eum_station_result, null, false, component);
  }

  public static DlgEumStationResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgEumStationResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout; the layout id decides
    // which binding type comes back.
    return (DlgEumStationResultBinding)bind(component, view, R.layout.dlg_eum_station_result);
  }
}
