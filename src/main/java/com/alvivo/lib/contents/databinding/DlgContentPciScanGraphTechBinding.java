/*
 * Exposes lyRootView, a LinearLayout in the PCI scan graph technology dialog, and the static ways
 * to get a binding for that layout. Every inflate overload ends in inflateInternal and every bind
 * overload ends in the library bind call, both with R.layout.dlg_content_pci_scan_graph_tech.
 * Overloads without a component supply the default one. The field is final and is set once by the
 * protected constructor from the resolved view.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

/**
 * Data-binding base for dlg_content_pci_scan_graph_tech: the list the technology and frequency
 * choices of a PCI scan graph group are added to.
 */
public abstract class DlgContentPciScanGraphTechBinding extends ViewDataBinding {
  /**
   * lyRootView is a child found by its id. It is distinct from the layout's root, which the
   * concrete subclass keeps as mboundView0.
   */
  @NonNull
  public final LinearLayout lyRootView;

  /**
   * Receives lyRootView already resolved from the bindings array; _localFieldCount is 0 in the
   * concrete subclass.
   */
  protected DlgContentPciScanGraphTechBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout lyRootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyRootView = lyRootView;
  }

  @NonNull
  public static DlgContentPciScanGraphTechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgContentPciScanGraphTechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go through unchanged, so the view joins root only when attachToRoot is
    // true.
    return ViewDataBinding.<DlgContentPciScanGraphTechBinding>inflateInternal(inflater, R.layout.dlg_content_pci_scan_graph_tech, root, attachToRoot, component);
  }

  @NonNull
  public static DlgContentPciScanGraphTechBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgContentPciScanGraphTechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent; the caller places the root itself.
    return ViewDataBinding.<DlgContentPciScanGraphTechBinding>inflateInternal(inflater, R.layout.dlg_content_pci_scan_graph_tech, null, false, component);
  }

  @NonNull
  public static DlgContentPciScanGraphTechBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgContentPciScanGraphTechBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this layout.
    return (DlgContentPciScanGraphTechBinding)bind(component, view, R.layout.dlg_content_pci_scan_graph_tech);
  }
}
