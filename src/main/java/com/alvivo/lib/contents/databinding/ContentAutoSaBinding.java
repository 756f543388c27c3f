/*
 * Declares the data-binding view holder for the content_auto_sa layout: public final references to
 * its text fields, table rows, scroll view and graph containers, plus binding objects for the
 * included marker table and six table rows. The class is abstract, so every static factory gets an
 * instance through ViewDataBinding, either by inflating R.layout.content_auto_sa or by binding an
 * existing view, and returns it typed as this class. The overloads without a component argument
 * use DataBindingUtil's default component; the deprecated ones take the component as an Object.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;
import com.alvivo.lib.graph.GraphContainer;

public abstract class ContentAutoSaBinding extends ViewDataBinding {
  @NonNull
  public final TextView channelPowerValue;

  @NonNull
  public final GraphContainer gateSpectrum;

  @NonNull
  public final LinearLayout lyAutoSaTable;

  @NonNull
  public final LinearLayout lyGateSpectrum;

  /**
   * Holds a binding object rather than a View, because the layout includes another layout at this
   * point; the included views are reached through this object's own fields.
   */
  @NonNull
  public final MarkerTableLayoutBinding markerTable;

  @NonNull
  public final TextView psdValue;

  @NonNull
  public final TextView resultTableMainTitle;

  @NonNull
  public final TextView resultTableSubTitle1;

  @NonNull
  public final TextView resultTableSubTitle2;

  @NonNull
  public final TextView resultTableSubTitle3;

  @NonNull
  public final TextView resultTableSubTitle4;

  @NonNull
  public final TextView resultTableSubTitle5;

  @NonNull
  public final LinearLayout saChannelPowerContent;

  @NonNull
  public final ScrollView scvAutoSaTable;

  @NonNull
  public final GraphContainer spectrumGraph;

  @NonNull
  public final TableRow trCode;

  @NonNull
  public final TableRow trLatitude;

  @NonNull
  public final TableRow trLongitude;

  /**
   * Six row bindings of one type, trRowItem0 to trRowItem5, one per included row; there is no
   * array or list, so picking a row by number means choosing among these six fields.
   */
  @NonNull
  public final ContentAutoSaTableItemBinding trRowItem0;

  @NonNull
  public final ContentAutoSaTableItemBinding trRowItem1;

  @NonNull
  public final ContentAutoSaTableItemBinding trRowItem2;

  @NonNull
  public final ContentAutoSaTableItemBinding trRowItem3;

  @NonNull
  public final ContentAutoSaTableItemBinding trRowItem4;

  @NonNull
  public final ContentAutoSaTableItemBinding trRowItem5;

  @NonNull
  public final TableRow trStationName;

  @NonNull
  public final TextView tvAttenuation;

  @NonNull
  public final TextView tvCableLoss;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvInputDevice;

  @NonNull
  public final TextView tvLatitude;

  @NonNull
  public final TextView tvLongitude;

  @NonNull
  public final TextView tvNetWork;

  @NonNull
  public final TextView tvStationName;

  /**
   * Protected and given every view as an argument, so only subclasses construct it. The first
   * three parameters go unchanged to ViewDataBinding, and the rest are stored as they arrive, with
   * no null checks.
   */
  protected ContentAutoSaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView channelPowerValue, GraphContainer gateSpectrum, LinearLayout lyAutoSaTable,
      LinearLayout lyGateSpectrum, MarkerTableLayoutBinding markerTable, TextView psdValue,
      TextView resultTableMainTitle, TextView resultTableSubTitle1, TextView resultTableSubTitle2,
      TextView resultTableSubTitle3, TextView resultTableSubTitle4, TextView resultTableSubTitle5,
      LinearLayout saChannelPowerContent, ScrollView scvAutoSaTable, GraphContainer spectrumGraph,
      TableRow trCode, TableRow trLatitude, TableRow trLongitude,
      ContentAutoSaTableItemBinding trRowItem0, ContentAutoSaTableItemBinding trRowItem1,
      ContentAutoSaTableItemBinding trRowItem2, ContentAutoSaTableItemBinding trRowItem3,
      ContentAutoSaTableItemBinding trRowItem4, ContentAutoSaTableItemBinding trRowItem5,
      TableRow trStationName, TextView tvAttenuation, TextView tvCableLoss, TextView tvCode,
      TextView tvInputDevice, TextView tvLatitude, TextView tvLongitude, TextView tvNetWork,
      TextView tvStationName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelPowerValue = channelPowerValue;
    this.gateSpectrum = gateSpectrum;
    this.lyAutoSaTable = lyAutoSaTable;
    this.lyGateSpectrum = lyGateSpectrum;
    this.markerTable = markerTable;
    this.psdValue = psdValue;
    this.resultTableMainTitle = resultTableMainTitle;
    this.resultTableSubTitle1 = resultTableSubTitle1;
    this.resultTableSubTitle2 = resultTableSubTitle2;
    this.resultTableSubTitle3 = resultTableSubTitle3;
    this.resultTableSubTitle4 = resultTableSubTitle4;
    this.resultTableSubTitle5 = resultTableSubTitle5;
    this.saChannelPowerContent = saChannelPowerContent;
    this.scvAutoSaTable = scvAutoSaTable;
    this.spectrumGraph = spectrumGraph;
    this.trCode = trCode;
    this.trLatitude = trLatitude;
    this.trLongitude = trLongitude;
    this.trRowItem0 = trRowItem0;
    this.trRowItem1 = trRowItem1;
    this.trRowItem2 = trRowItem2;
    this.trRowItem3 = trRowItem3;
    this.trRowItem4 = trRowItem4;
    this.trRowItem5 = trRowItem5;
    this.trStationName = trStationName;
    this.tvAttenuation = tvAttenuation;
    this.tvCableLoss = tvCableLoss;
    this.tvCode = tvCode;
    this.tvInputDevice = tvInputDevice;
    this.tvLatitude = tvLatitude;
    this.tvLongitude = tvLongitude;
    this.tvNetWork = tvNetWork;
    this.tvStationName = tvStationName;
  }

  @NonNull
  public static ContentAutoSaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component, keeping
    // the caller's attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ContentAutoSaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal receives root and attachToRoot unchanged, so here the inflater itself does
    // the attaching, without a separate addView step; the result comes back typed as this class.
    return ViewDataBinding.<ContentAutoSaBinding>inflateInternal(inflater, R.layout.content_auto_sa, root, attachToRoot, component);
  }

  @NonNull
  public static ContentAutoSaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ContentAutoSaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attach false, so the root of the returned binding is not yet
    // in any view tree.
    return ViewDataBinding.<ContentAutoSaBinding>inflateInternal(inflater, R.layout.content_auto_sa, null, false, component);
  }

  public static ContentAutoSaBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from content_auto_sa, e.g. one inside a larger
    // layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ContentAutoSaBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout ID so that the lookup targets content_auto_sa, then casts the returned
    // ViewDataBinding to this class.
    return (ContentAutoSaBinding)bind(component, view, R.layout.content_auto_sa);
  }
}
