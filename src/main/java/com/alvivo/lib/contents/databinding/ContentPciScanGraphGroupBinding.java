/*
 * Binds the content_pci_scan_graph_group layout to typed fields: four GraphContainer views (two
 * bar, two line), three frequency-index labels, a technology label and two CustomVerticalTextView
 * labels. An inflate overload builds a new view tree from the layout resource, and bind wraps a
 * tree that already exists. Both paths end in ViewDataBinding, which passes the located views to
 * the protected constructor. Each field is final and set once, so callers read views straight from
 * the binding and never look them up by id.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;
import com.alvivo.lib.contents.pci_scan.CustomVerticalTextView;
import com.alvivo.lib.graph.GraphContainer;

public abstract class ContentPciScanGraphGroupBinding extends ViewDataBinding {
  @NonNull
  public final GraphContainer graphBarType1;

  @NonNull
  public final GraphContainer graphBarType2;

  @NonNull
  public final GraphContainer graphLineType1;

  @NonNull
  public final GraphContainer graphLineType2;

  @NonNull
  public final TextView tvGraphGroupFreqIdx1;

  @NonNull
  public final TextView tvGraphGroupFreqIdx2;

  @NonNull
  public final TextView tvGraphGroupFreqIdx3;

  @NonNull
  public final TextView tvGraphGroupTech;

  @NonNull
  public final CustomVerticalTextView tvGraphType1;

  @NonNull
  public final CustomVerticalTextView tvGraphType2;

  protected ContentPciScanGraphGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GraphContainer graphBarType1, GraphContainer graphBarType2,
      GraphContainer graphLineType1, GraphContainer graphLineType2, TextView tvGraphGroupFreqIdx1,
      TextView tvGraphGroupFreqIdx2, TextView tvGraphGroupFreqIdx3, TextView tvGraphGroupTech,
      CustomVerticalTextView tvGraphType1, CustomVerticalTextView tvGraphType2) {
    // The superclass records the component, the root view and the count of observed fields before
    // the view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.graphBarType1 = graphBarType1;
    this.graphBarType2 = graphBarType2;
    this.graphLineType1 = graphLineType1;
    this.graphLineType2 = graphLineType2;
    this.tvGraphGroupFreqIdx1 = tvGraphGroupFreqIdx1;
    this.tvGraphGroupFreqIdx2 = tvGraphGroupFreqIdx2;
    this.tvGraphGroupFreqIdx3 = tvGraphGroupFreqIdx3;
    this.tvGraphGroupTech = tvGraphGroupTech;
    this.tvGraphType1 = tvGraphType1;
    this.tvGraphType2 = tvGraphType2;
  }

  @NonNull
  public static ContentPciScanGraphGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's process-wide default component, which is null unless one was set.
    // attachToRoot decides whether the new view is added to root; root still supplies layout
    // params either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentPciScanGraphGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the library which layout to inflate and bind, and the generic argument
    // types the result without a cast.
    return ViewDataBinding.<ContentPciScanGraphGroupBinding>inflateInternal(inflater, R.layout.content_pci_scan_graph_group, root, attachToRoot, component);
  }

  @NonNull
  public static ContentPciScanGraphGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentPciScanGraphGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the view is created detached and without parent layout params,
    // so the caller must attach it.
    return ViewDataBinding.<ContentPciScanGraphGroupBinding>inflateInternal(inflater, R.layout.content_pci_scan_graph_group, null, false, component);
  }

  public static ContentPciScanGraphGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentPciScanGraphGroupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library matches the view against this layout id before building the binding, and the
    // cast narrows its ViewDataBinding result.
    return (ContentPciScanGraphGroupBinding)bind(component, view, R.layout.content_pci_scan_graph_group);
  }
}
