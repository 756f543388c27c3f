/*
 * Declares the typed handle for the content_vswr layout. It holds four final view references: an
 * included common-parameter binding, a marker table binding, the root LinearLayout and a
 * GraphContainer. It also offers static inflate and bind factories. Each non-deprecated overload
 * forwards to its deprecated twin with DataBindingUtil's default component. Those twins pass
 * R.layout.content_vswr to ViewDataBinding, which builds ContentVswrBindingImpl, and that subclass
 * fills the fields through the protected constructor.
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

public abstract class ContentVswrBinding extends ViewDataBinding {
  @NonNull
  public final ContentSaCommonParamBinding basicParameter;

  @NonNull
  public final MarkerTableLayoutBinding markerTable;

  @NonNull
  public final LinearLayout siteMasterVswrContent;

  @NonNull
  public final GraphContainer spectrumGraph;

  /**
   * The fields are set once here and never reassigned. _localFieldCount is how many observable
   * slots the base class tracks; the subclass passes 1, for basicParameter.
   */
  protected ContentVswrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentSaCommonParamBinding basicParameter, MarkerTableLayoutBinding markerTable,
      LinearLayout siteMasterVswrContent, GraphContainer spectrumGraph) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basicParameter = basicParameter;
    this.markerTable = markerTable;
    this.siteMasterVswrContent = siteMasterVswrContent;
    this.spectrumGraph = spectrumGraph;
  }

  @NonNull
  public static ContentVswrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentVswrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root lets the inflater take layout params from it, and attachToRoot decides whether
    // the new view is also added to it.
    return ViewDataBinding.<ContentVswrBinding>inflateInternal(inflater, R.layout.content_vswr, root, attachToRoot, component);
  }

  @NonNull
  public static ContentVswrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentVswrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the view comes back detached, so the caller has to add
    // getRoot() to a hierarchy itself.
    return ViewDataBinding.<ContentVswrBinding>inflateInternal(inflater, R.layout.content_vswr, null, false, component);
  }

  public static ContentVswrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentVswrBinding bind(@NonNull View view, @Nullable Object component) {
    // The three-argument bind is typed as ViewDataBinding, so its result is cast back to this
    // class for the content_vswr layout id given here.
    return (ContentVswrBinding)bind(component, view, R.layout.content_vswr);
  }
}
