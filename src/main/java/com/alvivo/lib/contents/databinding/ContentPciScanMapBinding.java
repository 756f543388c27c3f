/*
 * Binds the content_pci_scan_map layout to typed fields for a map screen: the CustomFrameLayout
 * map container, five plain buttons, a radio group with five radio buttons, four toggle buttons,
 * four LinearLayout panels, the CustomSyncRecyclerView rvMapTimeOffsetResult, and frequency and
 * zoom text views. inflate builds the view tree from the layout resource, and bind wraps a tree
 * that is already inflated. Both go through ViewDataBinding, which produces a concrete subclass
 * such as ContentPciScanMapBindingImpl with the views it found. The constructor only stores
 * references, so nothing here sets text or listens for clicks; owners wire those onto the returned
 * fields.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;
import com.alvivo.lib.contents.pci_scan.CustomFrameLayout;
import com.alvivo.lib.contents.pci_scan.CustomSyncRecyclerView;

public abstract class ContentPciScanMapBinding extends ViewDataBinding {
  @NonNull
  public final Button btnMapCenter;

  @NonNull
  public final Button btnMapMarkerClear;

  @NonNull
  public final Button btnMapTracking;

  @NonNull
  public final Button btnZoomIn;

  @NonNull
  public final Button btnZoomOut;

  @NonNull
  public final LinearLayout lyColorLegendRSSI;

  @NonNull
  public final LinearLayout lyColorLegendSSBIdx;

  @NonNull
  public final LinearLayout lyGpsUnlockAlarm;

  @NonNull
  public final LinearLayout lyMapTimeOffset;

  @NonNull
  public final CustomFrameLayout mapContainer;

  /**
   * The group is held next to its five radio buttons, so callers can listen for checked changes on
   * the group or reach one button directly.
   */
  @NonNull
  public final RadioGroup rBtnGroupMapInfo;

  @NonNull
  public final RadioButton rBtnMapCINR;

  @NonNull
  public final RadioButton rBtnMapPCI;

  @NonNull
  public final RadioButton rBtnMapRSRP;

  @NonNull
  public final RadioButton rBtnMapSSBIdx;

  @NonNull
  public final RadioButton rBtnMapTimeOffset;

  /**
   * Typed as the project's CustomSyncRecyclerView, so the layout must declare that class or the
   * subclass's cast of the found view fails.
   */
  @NonNull
  public final CustomSyncRecyclerView rvMapTimeOffsetResult;

  @NonNull
  public final ToggleButton tBtnInstMarkerNB;

  @NonNull
  public final ToggleButton tBtnInstMarkerOR;

  @NonNull
  public final ToggleButton tBtnInstMarkerRR;

  @NonNull
  public final ToggleButton tBtnTimeOffsetFailFilter;

  @NonNull
  public final TextView tvFreq;

  @NonNull
  public final TextView tvFreqLabel;

  @NonNull
  public final TextView tvFreqName;

  @NonNull
  public final TextView tvZoomLevel;

  protected ContentPciScanMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnMapCenter, Button btnMapMarkerClear, Button btnMapTracking, Button btnZoomIn,
      Button btnZoomOut, LinearLayout lyColorLegendRSSI, LinearLayout lyColorLegendSSBIdx,
      LinearLayout lyGpsUnlockAlarm, LinearLayout lyMapTimeOffset, CustomFrameLayout mapContainer,
      RadioGroup rBtnGroupMapInfo, RadioButton rBtnMapCINR, RadioButton rBtnMapPCI,
      RadioButton rBtnMapRSRP, RadioButton rBtnMapSSBIdx, RadioButton rBtnMapTimeOffset,
      CustomSyncRecyclerView rvMapTimeOffsetResult, ToggleButton tBtnInstMarkerNB,
      ToggleButton tBtnInstMarkerOR, ToggleButton tBtnInstMarkerRR,
      ToggleButton tBtnTimeOffsetFailFilter, TextView tvFreq, TextView tvFreqLabel,
      TextView tvFreqName, TextView tvZoomLevel) {
    // Parameters follow the field names in alphabetical order, and subclasses pass views in
    // exactly this order. If one side is reordered without the other, a view lands in the wrong
    // field or fails its cast.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMapCenter = btnMapCenter;
    this.btnMapMarkerClear = btnMapMarkerClear;
    this.btnMapTracking = btnMapTracking;
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
    this.lyColorLegendRSSI = lyColorLegendRSSI;
    this.lyColorLegendSSBIdx = lyColorLegendSSBIdx;
    this.lyGpsUnlockAlarm = lyGpsUnlockAlarm;
    this.lyMapTimeOffset = lyMapTimeOffset;
    this.mapContainer = mapContainer;
    this.rBtnGroupMapInfo = rBtnGroupMapInfo;
    this.rBtnMapCINR = rBtnMapCINR;
    this.rBtnMapPCI = rBtnMapPCI;
    this.rBtnMapRSRP = rBtnMapRSRP;
    this.rBtnMapSSBIdx = rBtnMapSSBIdx;
    this.rBtnMapTimeOffset = rBtnMapTimeOffset;
    this.rvMapTimeOffsetResult = rvMapTimeOffsetResult;
    this.tBtnInstMarkerNB = tBtnInstMarkerNB;
    this.tBtnInstMarkerOR = tBtnInstMarkerOR;
    this.tBtnInstMarkerRR = tBtnInstMarkerRR;
    this.tBtnTimeOffsetFailFilter = tBtnTimeOffsetFailFilter;
    this.tvFreq = tvFreq;
    this.tvFreqLabel = tvFreqLabel;
    this.tvFreqName = tvFreqName;
    this.tvZoomLevel = tvZoomLevel;
  }

  @NonNull
  public static ContentPciScanMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component, which is null unless one was set. attachToRoot decides
    // whether the inflated map view is added to root, while root still supplies its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentPciScanMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects content_pci_scan_map for inflation, and the library builds the
    // matching binding subclass for it.
    return ViewDataBinding.<ContentPciScanMapBinding>inflateInternal(inflater, R.layout.content_pci_scan_map, root, attachToRoot, component);
  }

  @NonNull
  public static ContentPciScanMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the detached overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentPciScanMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached tree that the caller adds to its own hierarchy.
    return ViewDataBinding.<ContentPciScanMapBinding>inflateInternal(inflater, R.layout.content_pci_scan_map, null, false, component);
  }

  public static ContentPciScanMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentPciScanMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The library checks the view against this layout id before creating the binding, and the cast
    // narrows the base type.
    return (ContentPciScanMapBinding)bind(component, view, R.layout.content_pci_scan_map);
  }
}
