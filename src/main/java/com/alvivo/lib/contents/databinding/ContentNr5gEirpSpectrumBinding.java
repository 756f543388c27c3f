/*
 * Binds the content_nr5g_eirp_spectrum layout, whose fields are a GraphContainer and a nested
 * ContentSaCommonParamBinding for an included section. Callers reach the nested section's own
 * views through contentCommonParamLayout rather than through this class. The factory methods
 * mirror those of the other bindings: they resolve the default component when none is passed and
 * delegate to ViewDataBinding for this layout resource.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;
import com.alvivo.lib.graph.GraphContainer;

public abstract class ContentNr5gEirpSpectrumBinding extends ViewDataBinding {
  @NonNull
  public final ContentSaCommonParamBinding contentCommonParamLayout;

  @NonNull
  public final GraphContainer spectrumGraph;

  /**
   * The included section arrives already bound as its own binding object, so its views and its
   * rebinding stay with that nested binding.
   */
  protected ContentNr5gEirpSpectrumBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContentSaCommonParamBinding contentCommonParamLayout,
      GraphContainer spectrumGraph) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentCommonParamLayout = contentCommonParamLayout;
    this.spectrumGraph = spectrumGraph;
  }

  @NonNull
  public static ContentNr5gEirpSpectrumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentNr5gEirpSpectrumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflating this layout also builds the included common-param section, so one call yields both
    // the outer binding and the nested binding.
    return ViewDataBinding.<ContentNr5gEirpSpectrumBinding>inflateInternal(inflater, R.layout.content_nr5g_eirp_spectrum, root, attachToRoot, component);
  }

  @NonNull
  public static ContentNr5gEirpSpectrumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentNr5gEirpSpectrumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentNr5gEirpSpectrumBinding>inflateInternal(inflater, R.layout.content_nr5g_eirp_spectrum, null, false, component);
  }

  public static ContentNr5gEirpSpectrumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentNr5gEirpSpectrumBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ContentNr5gEirpSpectrumBinding)bind(component, view, R.layout.content_nr5g_eirp_spectrum);
  }
}
