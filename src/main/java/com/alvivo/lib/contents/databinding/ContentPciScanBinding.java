/*
 * Declares the typed view references for the content_pci_scan layout: a FrameLayout, seven nested
 * bindings for included sections, three radio buttons and a CustomSyncRecyclerView. Each included
 * section is exposed as its own binding object, so its inner views are reached through that field
 * rather than through this class. Callers get instances from the static inflate and bind methods.
 * These fall back to DataBindingUtil's default component when none is given and hand off to
 * ViewDataBinding for this one layout.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;
import com.alvivo.lib.contents.pci_scan.CustomSyncRecyclerView;

public abstract class ContentPciScanBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fLyContentMeas;

  /**
   * Each ly field is a separate binding object; the views inside it belong to that section's
   * layout, not to this class.
   */
  @NonNull
  public final ContentPciScanDetailBinding lyContentDetail;

  @NonNull
  public final ContentPciScanGraphBinding lyContentGraph;

  @NonNull
  public final ContentPciScanMapBinding lyContentMap;

  @NonNull
  public final ContentPciScanReplayBarBinding lyContentReplayBar;

  @NonNull
  public final ContentPciScanReplayResultTableBinding lyContentReplayResultTable;

  @NonNull
  public final ContentPciScanSettingBinding lyContentSetting;

  @NonNull
  public final ContentPciScanSummaryBinding lyContentSummary;

  /**
   * The three radio buttons are plain view references, and this class sets no listener or checked
   * state on them.
   */
  @NonNull
  public final RadioButton rBtnDetail;

  @NonNull
  public final RadioButton rBtnMap;

  @NonNull
  public final RadioButton rBtnSummary;

  @NonNull
  public final CustomSyncRecyclerView rvNrPciFreqNum;

  /**
   * Stores each view or nested binding exactly once in a final field; the component, root and
   * _localFieldCount go to ViewDataBinding.
   */
  protected ContentPciScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fLyContentMeas, ContentPciScanDetailBinding lyContentDetail,
      ContentPciScanGraphBinding lyContentGraph, ContentPciScanMapBinding lyContentMap,
      ContentPciScanReplayBarBinding lyContentReplayBar,
      ContentPciScanReplayResultTableBinding lyContentReplayResultTable,
      ContentPciScanSettingBinding lyContentSetting,
      ContentPciScanSummaryBinding lyContentSummary, RadioButton rBtnDetail, RadioButton rBtnMap,
      RadioButton rBtnSummary, CustomSyncRecyclerView rvNrPciFreqNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fLyContentMeas = fLyContentMeas;
    this.lyContentDetail = lyContentDetail;
    this.lyContentGraph = lyContentGraph;
    this.lyContentMap = lyContentMap;
    this.lyContentReplayBar = lyContentReplayBar;
    this.lyContentReplayResultTable = lyContentReplayResultTable;
    this.lyContentSetting = lyContentSetting;
    this.lyContentSummary = lyContentSummary;
    this.rBtnDetail = rBtnDetail;
    this.rBtnMap = rBtnMap;
    this.rBtnSummary = rBtnSummary;
    this.rvNrPciFreqNum = rvNrPciFreqNum;
  }

  @NonNull
  public static ContentPciScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentPciScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentPciScanBinding>inflateInternal(inflater, R.layout.content_pci_scan, root, attachToRoot, component);
  }

  @NonNull
  public static ContentPciScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentPciScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the result to a view
    // group.
    return ViewDataBinding.<ContentPciScanBinding>inflateInternal(inflater, R.layout.content_pci_scan, null, false, component);
  }

  public static ContentPciScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentPciScanBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree of content_pci_scan instead of inflating, then casts the result
    // to this type.
    return (ContentPciScanBinding)bind(component, view, R.layout.content_pci_scan);
  }
}
