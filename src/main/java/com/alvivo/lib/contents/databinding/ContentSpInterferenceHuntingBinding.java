/*
 * Holds typed references to the views of the content_sp_interference_hunting layout and offers the
 * static ways to obtain them. The views include the map buttons, the zoom controls, five parameter
 * rows, the spectrum graph and the spectrogram. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and both bind overloads go through the base
 * class lookup on an existing view. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() along. The constructor only stores views that a subclass
 * has already located, so each field is set once.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.lib.contents.R;
import com.alvivo.lib.graph.GraphContainer;
import com.alvivo.lib.graph.view.SpectrogramView;

public abstract class ContentSpInterferenceHuntingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnMapAddMarker;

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
  public final LinearLayout lyExtendScreen;

  @NonNull
  public final LinearLayout lyHideParameterControlView;

  @NonNull
  public final LinearLayout lyMapNQuickParameter;

  /**
   * Each of the five parameter rows is a nested binding of the same item layout, not a plain view,
   * so its buttons and texts are reached through it, e.g. lyParameterAmp.tvValue.
   */
  @NonNull
  public final ContentSpInterferenceHuntingParameterItemBinding lyParameterAmp;

  @NonNull
  public final ContentSpInterferenceHuntingParameterItemBinding lyParameterAtten;

  @NonNull
  public final LinearLayout lyParameterControlView;

  @NonNull
  public final ContentSpInterferenceHuntingParameterItemBinding lyParameterRbw;

  @NonNull
  public final ContentSpInterferenceHuntingParameterItemBinding lyParameterTrace;

  @NonNull
  public final ContentSpInterferenceHuntingParameterItemBinding lyParameterVbw;

  @NonNull
  public final RelativeLayout lySpectrogramSpectrum;

  @NonNull
  public final FrameLayout mapContainerIH;

  /**
   * A nested binding for the marker table section rather than a view.
   */
  @NonNull
  public final MarkerTableLayoutBinding markerTable;

  @NonNull
  public final RecyclerView rvQuickSetting;

  @NonNull
  public final LinearLayout siteMasterVswrContent;

  /**
   * A nested binding for the basic parameter block of the same screen.
   */
  @NonNull
  public final ContentSpIhBasicParamBinding spIHBasicParameter;

  @NonNull
  public final SpectrogramView spectrogram;

  @NonNull
  public final GraphContainer spectrumGraph;

  @NonNull
  public final TextView tvZoomLevel;

  /**
   * Only subclasses call this, passing the views they resolved from the inflated hierarchy in this
   * exact parameter order. Swapping two arguments of the same type, such as two Buttons, would
   * compile and store the wrong view in a field.
   */
  protected ContentSpInterferenceHuntingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnMapAddMarker, Button btnMapCenter, Button btnMapMarkerClear,
      Button btnMapTracking, Button btnZoomIn, Button btnZoomOut, LinearLayout lyExtendScreen,
      LinearLayout lyHideParameterControlView, LinearLayout lyMapNQuickParameter,
      ContentSpInterferenceHuntingParameterItemBinding lyParameterAmp,
      ContentSpInterferenceHuntingParameterItemBinding lyParameterAtten,
      LinearLayout lyParameterControlView,
      ContentSpInterferenceHuntingParameterItemBinding lyParameterRbw,
      ContentSpInterferenceHuntingParameterItemBinding lyParameterTrace,
      ContentSpInterferenceHuntingParameterItemBinding lyParameterVbw,
      RelativeLayout lySpectrogramSpectrum, FrameLayout mapContainerIH,
      MarkerTableLayoutBinding markerTable, RecyclerView rvQuickSetting,
      LinearLayout siteMasterVswrContent, ContentSpIhBasicParamBinding spIHBasicParameter,
      SpectrogramView spectrogram, GraphContainer spectrumGraph, TextView tvZoomLevel) {
    // The base constructor receives the root and the number of observed local fields before any
    // view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMapAddMarker = btnMapAddMarker;
    this.btnMapCenter = btnMapCenter;
    this.btnMapMarkerClear = btnMapMarkerClear;
    this.btnMapTracking = btnMapTracking;
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
    this.lyExtendScreen = lyExtendScreen;
    this.lyHideParameterControlView = lyHideParameterControlView;
    this.lyMapNQuickParameter = lyMapNQuickParameter;
    this.lyParameterAmp = lyParameterAmp;
    this.lyParameterAtten = lyParameterAtten;
    this.lyParameterControlView = lyParameterControlView;
    this.lyParameterRbw = lyParameterRbw;
    this.lyParameterTrace = lyParameterTrace;
    this.lyParameterVbw = lyParameterVbw;
    this.lySpectrogramSpectrum = lySpectrogramSpectrum;
    this.mapContainerIH = mapContainerIH;
    this.markerTable = markerTable;
    this.rvQuickSetting = rvQuickSetting;
    this.siteMasterVswrContent = siteMasterVswrContent;
    this.spIHBasicParameter = spIHBasicParameter;
    this.spectrogram = spectrogram;
    this.spectrumGraph = spectrumGraph;
    this.tvZoomLevel = tvZoomLevel;
  }

  /**
   * Uses the default component. With attachToRoot true the inflated layout is added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ContentSpInterferenceHuntingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentSpInterferenceHuntingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This deprecated form lets callers pass an explicit component object, and the three-argument
    // overload above delegates here.
    return ViewDataBinding.<ContentSpInterferenceHuntingBinding>inflateInternal(inflater, R.layout.content_sp_interference_hunting, root, attachToRoot, component);
  }

  @NonNull
  public static ContentSpInterferenceHuntingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentSpInterferenceHuntingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root is detached and its top
    // element's layout parameters are not applied until it is added to a parent.
    return ViewDataBinding.<ContentSpInterferenceHuntingBinding>inflateInternal(inflater, R.layout.content_sp_interference_hunting, null, false, component);
  }

  /**
   * Wraps a view already inflated from content_sp_interference_hunting instead of inflating a new
   * one.
   */
  public static ContentSpInterferenceHuntingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentSpInterferenceHuntingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must come from content_sp_interference_hunting.
    return (ContentSpInterferenceHuntingBinding)bind(component, view, R.layout.content_sp_interference_hunting);
  }
}
