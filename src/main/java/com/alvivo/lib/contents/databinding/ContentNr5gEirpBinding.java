/*
 * Gives typed access to the views and nested bindings of the content_nr5g_eirp layout, so callers
 * reach the six panel bindings, the marker table, the view-type radio buttons, the scroll
 * container and the duplex label without looking them up by id. The inflate overloads build the
 * view tree from that layout resource and bind it in one call. The bind overloads wrap a view that
 * already holds that layout. Both routes go through ViewDataBinding, which returns the concrete
 * instance. The overloads that take no component argument delegate with
 * DataBindingUtil.getDefaultComponent().
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

abstract public class ContentNr5gEirpBinding extends ViewDataBinding {
  /**
   * Each panel field is a nested binding for an included layout, not a plain view, so its own
   * public fields give access one level deeper.
   */
  @NonNull
  public final ContentNr5gEirpBeamGraphBinding contentNr5gEirpBeamGraph;

  @NonNull
  public final ContentNr5gEirpMapBinding contentNr5gEirpMap;

  @NonNull
  public final ContentNr5gEirpPatternBinding contentNr5gEirpPattern;

  @NonNull
  public final ContentNr5gEirpQuickBinding contentNr5gEirpQuick;

  @NonNull
  public final ContentNr5gEirpResultTableBinding contentNr5gEirpResultTable;

  @NonNull
  public final ContentNr5gEirpSpectrumBinding contentNr5gEirpSpectrum;

  @NonNull
  public final LinearLayout lyContent;

  /**
   * Wraps the marker table view through MarkerTableLayoutBinding, so table widgets are reached
   * through this object.
   */
  @NonNull
  public final MarkerTableLayoutBinding markerTable;

  @NonNull
  public final RadioButton rbMap;

  @NonNull
  public final RadioButton rbPattern;

  @NonNull
  public final RadioButton rbQuick;

  @NonNull
  public final RadioButton rbSpectrum;

  @NonNull
  public final RadioGroup rgViewType;

  @NonNull
  public final NestedScrollView svParent;

  @NonNull
  public final TextView tvDuplex;

  /**
   * Stores each reference once in a final field; _localFieldCount tells ViewDataBinding how many
   * observed local fields to track, and the subclass passes six, one per panel binding.
   */
  protected ContentNr5gEirpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentNr5gEirpBeamGraphBinding contentNr5gEirpBeamGraph,
      ContentNr5gEirpMapBinding contentNr5gEirpMap,
      ContentNr5gEirpPatternBinding contentNr5gEirpPattern,
      ContentNr5gEirpQuickBinding contentNr5gEirpQuick,
      ContentNr5gEirpResultTableBinding contentNr5gEirpResultTable,
      ContentNr5gEirpSpectrumBinding contentNr5gEirpSpectrum, LinearLayout lyContent,
      MarkerTableLayoutBinding markerTable, RadioButton rbMap, RadioButton rbPattern,
      RadioButton rbQuick, RadioButton rbSpectrum, RadioGroup rgViewType,
      NestedScrollView svParent, TextView tvDuplex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentNr5gEirpBeamGraph = contentNr5gEirpBeamGraph;
    this.contentNr5gEirpMap = contentNr5gEirpMap;
    this.contentNr5gEirpPattern = contentNr5gEirpPattern;
    this.contentNr5gEirpQuick = contentNr5gEirpQuick;
    this.contentNr5gEirpResultTable = contentNr5gEirpResultTable;
    this.contentNr5gEirpSpectrum = contentNr5gEirpSpectrum;
    this.lyContent = lyContent;
    this.markerTable = markerTable;
    this.rbMap = rbMap;
    this.rbPattern = rbPattern;
    this.rbQuick = rbQuick;
    this.rbSpectrum = rbSpectrum;
    this.rgViewType = rgViewType;
    this.svParent = svParent;
    this.tvDuplex = tvDuplex;
  }

  /**
   * Inflates R.layout.content_nr5g_eirp and attaches the result to root only when attachToRoot is
   * true; with a null root, LayoutInflater does not apply parent layout params to the new root
   * view.
   */
  @NonNull
  public static ContentNr5gEirpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentNr5gEirpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type, so the caller gets this binding type
    // without a cast.
    return ViewDataBinding.<ContentNr5gEirpBinding>inflateInternal(inflater, R.layout.content_nr5g_eirp, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add the returned root view to a
   * container itself.
   */
  @NonNull
  public static ContentNr5gEirpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentNr5gEirpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with root null and attachToRoot false.
    return ViewDataBinding.<ContentNr5gEirpBinding>inflateInternal(inflater, R.layout.content_nr5g_eirp, null, false, component);
  }

  /**
   * Wraps an already-inflated view of this layout instead of inflating a new one, using the
   * default component.
   */
  public static ContentNr5gEirpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentNr5gEirpBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view; the cast is needed
    // because that call returns the base type.
    return (ContentNr5gEirpBinding)bind(component, view, R.layout.content_nr5g_eirp);
  }
}
