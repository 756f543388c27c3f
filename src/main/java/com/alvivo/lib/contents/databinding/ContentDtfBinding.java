/*
 * Declares the data-binding type for R.layout.content_dtf, exposing four public fields: the
 * included parameter binding, the marker table binding, the content LinearLayout and the graph
 * container. Every creation path goes through ViewDataBinding. The inflate overloads call
 * inflateInternal with this layout id, and the bind overloads call ViewDataBinding.bind. The
 * overloads without a component argument fill in DataBindingUtil's default component.
 * ContentDtfBindingImpl supplies the field values through the protected constructor.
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
import com.alvivo.lib.graph.GraphContainer;

public abstract class ContentDtfBinding extends ViewDataBinding {
  @NonNull
  public final ContentSaCommonParamBinding basicParameter;

  @NonNull
  public final MarkerTableLayoutBinding markerTable;

  @NonNull
  public final LinearLayout siteMasterDtfContent;

  @NonNull
  public final GraphContainer spectrumGraph;

  /**
   * _localFieldCount tells the base class how many observable local fields the subclass tracks;
   * ContentDtfBindingImpl passes 1, for basicParameter.
   */
  protected ContentDtfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentSaCommonParamBinding basicParameter, MarkerTableLayoutBinding markerTable,
      LinearLayout siteMasterDtfContent, GraphContainer spectrumGraph) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basicParameter = basicParameter;
    this.markerTable = markerTable;
    this.siteMasterDtfContent = siteMasterDtfContent;
    this.spectrumGraph = spectrumGraph;
  }

  @NonNull
  public static ContentDtfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component was set through DataBindingUtil, then takes the same path as
    // the explicit-component overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentDtfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentDtfBinding>inflateInternal(inflater, R.layout.content_dtf, root, attachToRoot, component);
  }

  @NonNull
  public static ContentDtfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentDtfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the returned binding's root stands alone until the
    // caller adds it somewhere.
    return ViewDataBinding.<ContentDtfBinding>inflateInternal(inflater, R.layout.content_dtf, null, false, component);
  }

  public static ContentDtfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContentDtfBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed down tells the base class which binding type to build for view. The
    // cast relies on that yielding a ContentDtfBinding.
    return (ContentDtfBinding)bind(component, view, R.layout.content_dtf);
  }
}
