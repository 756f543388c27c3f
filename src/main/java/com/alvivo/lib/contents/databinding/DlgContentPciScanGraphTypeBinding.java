/*
 * Holds direct references to the views of the dlg_content_pci_scan_graph_type layout, so callers
 * reach them without repeated id lookups. The views are a root layout, two LinearLayout groups,
 * two matching families of eight radio buttons (one prefixed Bar, one prefixed Line) and three
 * text views. Every static inflate and bind method ends in ViewDataBinding, which inflates or maps
 * the layout and builds the concrete subclass. The constructor only stores the views it is handed.
 * Overloads without a component argument fill in DataBindingUtil's default component and then take
 * the same path as the deprecated overloads.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

public abstract class DlgContentPciScanGraphTypeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lyBarGraph;

  @NonNull
  public final LinearLayout lyLineGraph;

  @NonNull
  public final LinearLayout lyRootView;

  @NonNull
  public final RadioButton rBtnBarCINR;

  @NonNull
  public final RadioButton rBtnBarGraph;

  @NonNull
  public final RadioButton rBtnBarPCI;

  @NonNull
  public final RadioButton rBtnBarRSRP;

  @NonNull
  public final RadioButton rBtnBarRSRQ;

  @NonNull
  public final RadioButton rBtnBarRSSI;

  @NonNull
  public final RadioButton rBtnBarTimeDiff;

  @NonNull
  public final RadioButton rBtnBarTimeOffset;

  @NonNull
  public final RadioButton rBtnLineCINR;

  @NonNull
  public final RadioButton rBtnLineGraph;

  @NonNull
  public final RadioButton rBtnLinePCI;

  @NonNull
  public final RadioButton rBtnLineRSRP;

  @NonNull
  public final RadioButton rBtnLineRSRQ;

  @NonNull
  public final RadioButton rBtnLineRSSI;

  @NonNull
  public final RadioButton rBtnLineTimeDiff;

  @NonNull
  public final RadioButton rBtnLineTimeOffset;

  @NonNull
  public final TextView tvLine1;

  @NonNull
  public final TextView tvLine2;

  @NonNull
  public final TextView tvLine3;

  /**
   * Only subclasses call this, after they have located every view. Each argument is stored as
   * given, so its position must match the field it fills. _localFieldCount tells ViewDataBinding
   * how many observable fields to track, and DlgContentPciScanGraphTypeBindingImpl passes 0.
   */
  protected DlgContentPciScanGraphTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout lyBarGraph, LinearLayout lyLineGraph,
      LinearLayout lyRootView, RadioButton rBtnBarCINR, RadioButton rBtnBarGraph,
      RadioButton rBtnBarPCI, RadioButton rBtnBarRSRP, RadioButton rBtnBarRSRQ,
      RadioButton rBtnBarRSSI, RadioButton rBtnBarTimeDiff, RadioButton rBtnBarTimeOffset,
      RadioButton rBtnLineCINR, RadioButton rBtnLineGraph, RadioButton rBtnLinePCI,
      RadioButton rBtnLineRSRP, RadioButton rBtnLineRSRQ, RadioButton rBtnLineRSSI,
      RadioButton rBtnLineTimeDiff, RadioButton rBtnLineTimeOffset, TextView tvLine1,
      TextView tvLine2, TextView tvLine3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyBarGraph = lyBarGraph;
    this.lyLineGraph = lyLineGraph;
    this.lyRootView = lyRootView;
    this.rBtnBarCINR = rBtnBarCINR;
    this.rBtnBarGraph = rBtnBarGraph;
    this.rBtnBarPCI = rBtnBarPCI;
    this.rBtnBarRSRP = rBtnBarRSRP;
    this.rBtnBarRSRQ = rBtnBarRSRQ;
    this.rBtnBarRSSI = rBtnBarRSSI;
    this.rBtnBarTimeDiff = rBtnBarTimeDiff;
    this.rBtnBarTimeOffset = rBtnBarTimeOffset;
    this.rBtnLineCINR = rBtnLineCINR;
    this.rBtnLineGraph = rBtnLineGraph;
    this.rBtnLinePCI = rBtnLinePCI;
    this.rBtnLineRSRP = rBtnLineRSRP;
    this.rBtnLineRSRQ = rBtnLineRSRQ;
    this.rBtnLineRSSI = rBtnLineRSSI;
    this.rBtnLineTimeDiff = rBtnLineTimeDiff;
    this.rBtnLineTimeOffset = rBtnLineTimeOffset;
    this.tvLine1 = tvLine1;
    this.tvLine2 = tvLine2;
    this.tvLine3 = tvLine3;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root, so root must then be non-null;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static DlgContentPciScanGraphTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgContentPciScanGraphTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and returns the binding for the new
    // root view, typed by the explicit type argument.
    return ViewDataBinding.<DlgContentPciScanGraphTypeBinding>inflateInternal(inflater, R.layout.dlg_content_pci_scan_graph_type, root, attachToRoot, component);
  }

  @NonNull
  public static DlgContentPciScanGraphTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgContentPciScanGraphTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false inflates the layout detached, so the root view takes no layout
    // parameters from any container.
    return ViewDataBinding.<DlgContentPciScanGraphTypeBinding>inflateInternal(inflater, R.layout.dlg_content_pci_scan_graph_type, null, false, component);
  }

  @NonNull
  public static DlgContentPciScanGraphTypeBinding bind(@NonNull View view) {
    // Use this for a view already inflated from dlg_content_pci_scan_graph_type; the default
    // component is filled in as in the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgContentPciScanGraphTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's bind maps the view against this layout's id, and the binding it returns is
    // cast back to this type.
    return (DlgContentPciScanGraphTypeBinding)bind(component, view, R.layout.dlg_content_pci_scan_graph_type);
  }
}
