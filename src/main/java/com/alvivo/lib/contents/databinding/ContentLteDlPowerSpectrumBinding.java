/*
 * Binds a spectrum screen's layout: a graph container, subframe and symbol value labels, and a
 * sub-info layout. The root LinearLayout is exposed twice, as getRoot() and as a named content
 * field. inflate builds the tree from its layout resource and passes the detached root to bind,
 * which checks each child id in order and throws naming the first one missing.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;
import com.alvivo.lib.graph.GraphContainer;

public final class ContentLteDlPowerSpectrumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GraphContainer dlDemoduationPowerSpectrumGraph;

  @NonNull
  public final TextView dlDemoduationPowerSpectrumSubframeValue;

  @NonNull
  public final TextView dlDemoduationPowerSpectrumSymbolValue;

  @NonNull
  public final LinearLayout dlDemodulSubInfoLayout;

  @NonNull
  public final LinearLayout dlDemodulationPowerSpectrumFddContent;

  private ContentLteDlPowerSpectrumBinding(@NonNull LinearLayout rootView,
      @NonNull GraphContainer dlDemoduationPowerSpectrumGraph,
      @NonNull TextView dlDemoduationPowerSpectrumSubframeValue,
      @NonNull TextView dlDemoduationPowerSpectrumSymbolValue,
      @NonNull LinearLayout dlDemodulSubInfoLayout,
      @NonNull LinearLayout dlDemodulationPowerSpectrumFddContent) {
    this.rootView = rootView;
    this.dlDemoduationPowerSpectrumGraph = dlDemoduationPowerSpectrumGraph;
    this.dlDemoduationPowerSpectrumSubframeValue = dlDemoduationPowerSpectrumSubframeValue;
    this.dlDemoduationPowerSpectrumSymbolValue = dlDemoduationPowerSpectrumSymbolValue;
    this.dlDemodulSubInfoLayout = dlDemodulSubInfoLayout;
    this.dlDemodulationPowerSpectrumFddContent = dlDemodulationPowerSpectrumFddContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLteDlPowerSpectrumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLteDlPowerSpectrumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; attachment, if asked for, happens below, so root stays
    // the layout's own root for bind.
    View root = inflater.inflate(R.layout.content_lte_dl_power_spectrum, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLteDlPowerSpectrumBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.dl_demoduation_power_spectrum_graph;
      // The assignment casts the found view to GraphContainer, so a view with this id of another
      // class throws ClassCastException rather than breaking out.
      GraphContainer dlDemoduationPowerSpectrumGraph = ViewBindings.findChildViewById(rootView, id);
      if (dlDemoduationPowerSpectrumGraph == null) {
        break missingId;
      }

      id = R.id.dl_demoduation_power_spectrum_subframe_value;
      TextView dlDemoduationPowerSpectrumSubframeValue = ViewBindings.findChildViewById(rootView, id);
      if (dlDemoduationPowerSpectrumSubframeValue == null) {
        break missingId;
      }

      id = R.id.dl_demoduation_power_spectrum_symbol_value;
      TextView dlDemoduationPowerSpectrumSymbolValue = ViewBindings.findChildViewById(rootView, id);
      if (dlDemoduationPowerSpectrumSymbolValue == null) {
        break missingId;
      }

      id = R.id.dl_demodul_sub_info_layout;
      LinearLayout dlDemodulSubInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (dlDemodulSubInfoLayout == null) {
        break missingId;
      }

      // findChildViewById does not search the root itself, so this field is the root cast
      // directly. It and getRoot() return the same LinearLayout, and this step never breaks out.
      LinearLayout dlDemodulationPowerSpectrumFddContent = (LinearLayout) rootView;

      return new ContentLteDlPowerSpectrumBinding((LinearLayout) rootView,
          dlDemoduationPowerSpectrumGraph, dlDemoduationPowerSpectrumSubframeValue,
          dlDemoduationPowerSpectrumSymbolValue, dlDemodulSubInfoLayout,
          dlDemodulationPowerSpectrumFddContent);
    }
    // id still holds the failed lookup's id; a missing sub-info layout, for instance, is reported
    // after the graph and both labels were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
