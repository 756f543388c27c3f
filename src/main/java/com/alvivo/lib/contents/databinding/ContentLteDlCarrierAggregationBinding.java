/*
 * Holds typed references to the views of the layout content_lte_dl_carrier_aggregation and
 * supplies static factories that create or attach such a binding. The view fields come in four
 * numbered sets, 1 to 4, of image views, text views and GraphContainer widgets, plus one
 * unnumbered GraphContainer and a LinearLayout; all are final and set once by the constructor.
 * Each inflate overload ends in ViewDataBinding.inflateInternal and each bind overload in
 * ViewDataBinding.bind, always with this one layout resource. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). The class is abstract, so instances come
 * from a subclass that locates the views and calls the protected constructor.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;
import com.alvivo.lib.graph.GraphContainer;

public abstract class ContentLteDlCarrierAggregationBinding extends ViewDataBinding {
  /**
   * The Iv and Tv fields pair an ImageView with a TextView for each index 1 to 4. Only the shared
   * digit ties the members of one set together, so code that works on a set by number must use the
   * same digit on every field.
   */
  @NonNull
  public final ImageView cc1Iv;

  @NonNull
  public final TextView cc1Tv;

  @NonNull
  public final ImageView cc2Iv;

  @NonNull
  public final TextView cc2Tv;

  @NonNull
  public final ImageView cc3Iv;

  @NonNull
  public final TextView cc3Tv;

  @NonNull
  public final ImageView cc4Iv;

  @NonNull
  public final TextView cc4Tv;

  /**
   * graphCarrierConst1 to 4 and graphCarrierConstBeam1 to 4 follow the same 1 to 4 numbering as
   * the text fields. graphCarrierConstBeamUnit has no index and stands apart from the four sets.
   */
  @NonNull
  public final GraphContainer graphCarrierConst1;

  @NonNull
  public final GraphContainer graphCarrierConst2;

  @NonNull
  public final GraphContainer graphCarrierConst3;

  @NonNull
  public final GraphContainer graphCarrierConst4;

  @NonNull
  public final GraphContainer graphCarrierConstBeam1;

  @NonNull
  public final GraphContainer graphCarrierConstBeam2;

  @NonNull
  public final GraphContainer graphCarrierConstBeam3;

  @NonNull
  public final GraphContainer graphCarrierConstBeam4;

  @NonNull
  public final GraphContainer graphCarrierConstBeamUnit;

  /**
   * Each lteCa text view is a measurement name followed by an index 1 to 4, giving four fields per
   * measurement. A fifth index would need a new field, a new constructor parameter and a new
   * assignment for every measurement.
   */
  @NonNull
  public final TextView lteCaAntenna1;

  @NonNull
  public final TextView lteCaAntenna2;

  @NonNull
  public final TextView lteCaAntenna3;

  @NonNull
  public final TextView lteCaAntenna4;

  @NonNull
  public final TextView lteCaBw1;

  @NonNull
  public final TextView lteCaBw2;

  @NonNull
  public final TextView lteCaBw3;

  @NonNull
  public final TextView lteCaBw4;

  @NonNull
  public final TextView lteCaFreq1;

  @NonNull
  public final TextView lteCaFreq2;

  @NonNull
  public final TextView lteCaFreq3;

  @NonNull
  public final TextView lteCaFreq4;

  @NonNull
  public final TextView lteCaFreqError1;

  @NonNull
  public final TextView lteCaFreqError2;

  @NonNull
  public final TextView lteCaFreqError3;

  @NonNull
  public final TextView lteCaFreqError4;

  @NonNull
  public final TextView lteCaPci1;

  @NonNull
  public final TextView lteCaPci2;

  @NonNull
  public final TextView lteCaPci3;

  @NonNull
  public final TextView lteCaPci4;

  @NonNull
  public final TextView lteCaRsEvm1;

  @NonNull
  public final TextView lteCaRsEvm2;

  @NonNull
  public final TextView lteCaRsEvm3;

  @NonNull
  public final TextView lteCaRsEvm4;

  @NonNull
  public final TextView lteCaRsrp1;

  @NonNull
  public final TextView lteCaRsrp2;

  @NonNull
  public final TextView lteCaRsrp3;

  @NonNull
  public final TextView lteCaRsrp4;

  @NonNull
  public final TextView lteCaRsrq1;

  @NonNull
  public final TextView lteCaRsrq2;

  @NonNull
  public final TextView lteCaRsrq3;

  @NonNull
  public final TextView lteCaRsrq4;

  @NonNull
  public final TextView lteCaSinr1;

  @NonNull
  public final TextView lteCaSinr2;

  @NonNull
  public final TextView lteCaSinr3;

  @NonNull
  public final TextView lteCaSinr4;

  @NonNull
  public final TextView lteCaTimeOffset1;

  @NonNull
  public final TextView lteCaTimeOffset2;

  @NonNull
  public final TextView lteCaTimeOffset3;

  @NonNull
  public final TextView lteCaTimeOffset4;

  /**
   * The LinearLayout with id ly_content_lte_ca, a container inside the layout that is distinct
   * from the root view returned by getRoot().
   */
  @NonNull
  public final LinearLayout lyContentLteCa;

  protected ContentLteDlCarrierAggregationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView cc1Iv, TextView cc1Tv, ImageView cc2Iv, TextView cc2Tv,
      ImageView cc3Iv, TextView cc3Tv, ImageView cc4Iv, TextView cc4Tv,
      GraphContainer graphCarrierConst1, GraphContainer graphCarrierConst2,
      GraphContainer graphCarrierConst3, GraphContainer graphCarrierConst4,
      GraphContainer graphCarrierConstBeam1, GraphContainer graphCarrierConstBeam2,
      GraphContainer graphCarrierConstBeam3, GraphContainer graphCarrierConstBeam4,
      GraphContainer graphCarrierConstBeamUnit, TextView lteCaAntenna1, TextView lteCaAntenna2,
      TextView lteCaAntenna3, TextView lteCaAntenna4, TextView lteCaBw1, TextView lteCaBw2,
      TextView lteCaBw3, TextView lteCaBw4, TextView lteCaFreq1, TextView lteCaFreq2,
      TextView lteCaFreq3, TextView lteCaFreq4, TextView lteCaFreqError1, TextView lteCaFreqError2,
      TextView lteCaFreqError3, TextView lteCaFreqError4, TextView lteCaPci1, TextView lteCaPci2,
      TextView lteCaPci3, TextView lteCaPci4, TextView lteCaRsEvm1, TextView lteCaRsEvm2,
      TextView lteCaRsEvm3, TextView lteCaRsEvm4, TextView lteCaRsrp1, TextView lteCaRsrp2,
      TextView lteCaRsrp3, TextView lteCaRsrp4, TextView lteCaRsrq1, TextView lteCaRsrq2,
      TextView lteCaRsrq3, TextView lteCaRsrq4, TextView lteCaSinr1, TextView lteCaSinr2,
      TextView lteCaSinr3, TextView lteCaSinr4, TextView lteCaTimeOffset1,
      TextView lteCaTimeOffset2, TextView lteCaTimeOffset3, TextView lteCaTimeOffset4,
      LinearLayout lyContentLteCa) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cc1Iv = cc1Iv;
    this.cc1Tv = cc1Tv;
    this.cc2Iv = cc2Iv;
    this.cc2Tv = cc2Tv;
    this.cc3Iv = cc3Iv;
    this.cc3Tv = cc3Tv;
    this.cc4Iv = cc4Iv;
    this.cc4Tv = cc4Tv;
    this.graphCarrierConst1 = graphCarrierConst1;
    this.graphCarrierConst2 = graphCarrierConst2;
    this.graphCarrierConst3 = graphCarrierConst3;
    this.graphCarrierConst4 = graphCarrierConst4;
    this.graphCarrierConstBeam1 = graphCarrierConstBeam1;
    this.graphCarrierConstBeam2 = graphCarrierConstBeam2;
    this.graphCarrierConstBeam3 = graphCarrierConstBeam3;
    this.graphCarrierConstBeam4 = graphCarrierConstBeam4;
    this.graphCarrierConstBeamUnit = graphCarrierConstBeamUnit;
    this.lteCaAntenna1 = lteCaAntenna1;
    this.lteCaAntenna2 = lteCaAntenna2;
    this.lteCaAntenna3 = lteCaAntenna3;
    this.lteCaAntenna4 = lteCaAntenna4;
    this.lteCaBw1 = lteCaBw1;
    this.lteCaBw2 = lteCaBw2;
    this.lteCaBw3 = lteCaBw3;
    this.lteCaBw4 = lteCaBw4;
    this.lteCaFreq1 = lteCaFreq1;
    this.lteCaFreq2 = lteCaFreq2;
    this.lteCaFreq3 = lteCaFreq3;
    this.lteCaFreq4 = lteCaFreq4;
    this.lteCaFreqError1 = lteCaFreqError1;
    this.lteCaFreqError2 = lteCaFreqError2;
    this.lteCaFreqError3 = lteCaFreqError3;
    this.lteCaFreqError4 = lteCaFreqError4;
    this.lteCaPci1 = lteCaPci1;
    this.lteCaPci2 = lteCaPci2;
    this.lteCaPci3 = lteCaPci3;
    this.lteCaPci4 = lteCaPci4;
    this.lteCaRsEvm1 = lteCaRsEvm1;
    this.lteCaRsEvm2 = lteCaRsEvm2;
    this.lteCaRsEvm3 = lteCaRsEvm3;
    this.lteCaRsEvm4 = lteCaRsEvm4;
    this.lteCaRsrp1 = lteCaRsrp1;
    this.lteCaRsrp2 = lteCaRsrp2;
    this.lteCaRsrp3 = lteCaRsrp3;
    this.lteCaRsrp4 = lteCaRsrp4;
    this.lteCaRsrq1 = lteCaRsrq1;
    this.lteCaRsrq2 = lteCaRsrq2;
    this.lteCaRsrq3 = lteCaRsrq3;
    this.lteCaRsrq4 = lteCaRsrq4;
    this.lteCaSinr1 = lteCaSinr1;
    this.lteCaSinr2 = lteCaSinr2;
    this.lteCaSinr3 = lteCaSinr3;
    this.lteCaSinr4 = lteCaSinr4;
    this.lteCaTimeOffset1 = lteCaTimeOffset1;
    this.lteCaTimeOffset2 = lteCaTimeOffset2;
    this.lteCaTimeOffset3 = lteCaTimeOffset3;
    this.lteCaTimeOffset4 = lteCaTimeOffset4;
    this.lyContentLteCa = lyContentLteCa;
  }

  /**
   * Inflates a new view tree from the layout. With attachToRoot true the tree is added to root;
   * with false, root only supplies layout parameters, as with LayoutInflater.inflate.
   */
  @NonNull
  public static ContentLteDlCarrierAggregationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument overload, but the given component, which may be null, is handed to
   * inflateInternal.
   */
  @Deprecated
  @NonNull
  public static ContentLteDlCarrierAggregationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentLteDlCarrierAggregationBinding>inflateInternal(inflater, R.layout.content_lte_dl_carrier_aggregation, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root element gets no layout parameters from a container and
   * the caller must attach getRoot() itself.
   */
  @NonNull
  public static ContentLteDlCarrierAggregationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentLteDlCarrierAggregationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentLteDlCarrierAggregationBinding>inflateInternal(inflater, R.layout.content_lte_dl_carrier_aggregation, null, false, component);
  }

  /**
   * Wraps a view of this layout that is already inflated instead of creating one, using the
   * default component.
   */
  public static ContentLteDlCarrierAggregationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentLteDlCarrierAggregationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The general bind routine returns a ViewDataBinding, so the result is cast to this type. The
    // layout id tells that routine which layout the view is expected to come from.
    return (ContentLteDlCarrierAggregationBinding)bind(component, view, R.layout.content_lte_dl_carrier_aggregation);
  }
}
