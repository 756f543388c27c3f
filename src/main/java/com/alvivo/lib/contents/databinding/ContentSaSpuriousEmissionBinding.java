/*
 * Wraps the views of the content_sa_spurious_emission layout in one object with typed fields. Some
 * of those fields are plain views. Others are nested binding objects built from included
 * sub-layouts: a common parameter block, ten table rows and a marker table. Both inflate overloads
 * create the view tree and call bind. Bind walks the required IDs in a fixed order and wraps each
 * included root in its own binding as soon as it is found. It then casts the root to LinearLayout
 * and passes everything to the private constructor. The first lookup that returns null stops the
 * walk and raises a NullPointerException naming that ID.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;
import com.alvivo.lib.graph.GraphContainer;

/**
 * Instances exist only through bind, so a caller holding one can use every field without null
 * checks. Sub-layout fields expose nested bindings, so their inner views are reached one level
 * deeper, through that binding's own fields.
 */
public final class ContentSaSpuriousEmissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnExcludeBandAdd;

  @NonNull
  public final TextView btnExcludeBandClear;

  /**
   * Stores the binding of an included sub-layout, not the raw view. Bind produces it by passing
   * the found view to that binding class's own bind.
   */
  @NonNull
  public final ContentSaCommonParamBinding contentCommonParamLayout;

  @NonNull
  public final LinearLayout contentSaSpuriousEmissionTableLayout;

  /**
   * Ten rows, numbered zero through nine, each found by its own ID. All ten wrap the same row
   * binding type, so a caller can treat them alike.
   */
  @NonNull
  public final ContentSaSpuriousEmissionTableItemBinding contentSeTableItem0;

  @NonNull
  public final ContentSaSpuriousEmissionTableItemBinding contentSeTableItem1;

  @NonNull
  public final ContentSaSpuriousEmissionTableItemBinding contentSeTableItem2;

  @NonNull
  public final ContentSaSpuriousEmissionTableItemBinding contentSeTableItem3;

  @NonNull
  public final ContentSaSpuriousEmissionTableItemBinding contentSeTableItem4;

  @NonNull
  public final ContentSaSpuriousEmissionTableItemBinding contentSeTableItem5;

  @NonNull
  public final ContentSaSpuriousEmissionTableItemBinding contentSeTableItem6;

  @NonNull
  public final ContentSaSpuriousEmissionTableItemBinding contentSeTableItem7;

  @NonNull
  public final ContentSaSpuriousEmissionTableItemBinding contentSeTableItem8;

  @NonNull
  public final ContentSaSpuriousEmissionTableItemBinding contentSeTableItem9;

  /**
   * Filled by casting the root view in bind rather than by an ID lookup, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout lteSpectrumSpectrumEmissionMaskContent;

  @NonNull
  public final LinearLayout lyContentSaSpSeDataTable;

  @NonNull
  public final MarkerTableLayoutBinding markerTable;

  @NonNull
  public final GraphContainer spectrumGraph;

  @NonNull
  public final ScrollView svItems;

  @NonNull
  public final Switch swExcludeBandState;

  @NonNull
  public final TextView tvExcludeBandSelNum;

  private ContentSaSpuriousEmissionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnExcludeBandAdd, @NonNull TextView btnExcludeBandClear,
      @NonNull ContentSaCommonParamBinding contentCommonParamLayout,
      @NonNull LinearLayout contentSaSpuriousEmissionTableLayout,
      @NonNull ContentSaSpuriousEmissionTableItemBinding contentSeTableItem0,
      @NonNull ContentSaSpuriousEmissionTableItemBinding contentSeTableItem1,
      @NonNull ContentSaSpuriousEmissionTableItemBinding contentSeTableItem2,
      @NonNull ContentSaSpuriousEmissionTableItemBinding contentSeTableItem3,
      @NonNull ContentSaSpuriousEmissionTableItemBinding contentSeTableItem4,
      @NonNull ContentSaSpuriousEmissionTableItemBinding contentSeTableItem5,
      @NonNull ContentSaSpuriousEmissionTableItemBinding contentSeTableItem6,
      @NonNull ContentSaSpuriousEmissionTableItemBinding contentSeTableItem7,
      @NonNull ContentSaSpuriousEmissionTableItemBinding contentSeTableItem8,
      @NonNull ContentSaSpuriousEmissionTableItemBinding contentSeTableItem9,
      @NonNull LinearLayout lteSpectrumSpectrumEmissionMaskContent,
      @NonNull LinearLayout lyContentSaSpSeDataTable, @NonNull MarkerTableLayoutBinding markerTable,
      @NonNull GraphContainer spectrumGraph, @NonNull ScrollView svItems,
      @NonNull Switch swExcludeBandState, @NonNull TextView tvExcludeBandSelNum) {
    this.rootView = rootView;
    this.btnExcludeBandAdd = btnExcludeBandAdd;
    this.btnExcludeBandClear = btnExcludeBandClear;
    this.contentCommonParamLayout = contentCommonParamLayout;
    this.contentSaSpuriousEmissionTableLayout = contentSaSpuriousEmissionTableLayout;
    this.contentSeTableItem0 = contentSeTableItem0;
    this.contentSeTableItem1 = contentSeTableItem1;
    this.contentSeTableItem2 = contentSeTableItem2;
    this.contentSeTableItem3 = contentSeTableItem3;
    this.contentSeTableItem4 = contentSeTableItem4;
    this.contentSeTableItem5 = contentSeTableItem5;
    this.contentSeTableItem6 = contentSeTableItem6;
    this.contentSeTableItem7 = contentSeTableItem7;
    this.contentSeTableItem8 = contentSeTableItem8;
    this.contentSeTableItem9 = contentSeTableItem9;
    this.lteSpectrumSpectrumEmissionMaskContent = lteSpectrumSpectrumEmissionMaskContent;
    this.lyContentSaSpSeDataTable = lyContentSaSpSeDataTable;
    this.markerTable = markerTable;
    this.spectrumGraph = spectrumGraph;
    this.svItems = svItems;
    this.swExcludeBandState = swExcludeBandState;
    this.tvExcludeBandSelNum = tvExcludeBandSelNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSaSpuriousEmissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The returned root is unattached and has no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSaSpuriousEmissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false always returns the layout's own root, which bind expects.
    // The parent is still used to produce layout params before the root is added by hand when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.content_sa_spurious_emission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSaSpuriousEmissionBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up. It is left unchanged by a break, so the message
    // after the block reports exactly the lookup that failed.
    int id;
    // The labeled block lets each failed check jump straight to the error path. Code inside the
    // block runs only while every earlier lookup has succeeded.
    missingId: {
      id = R.id.btnExcludeBandAdd;
      TextView btnExcludeBandAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnExcludeBandAdd == null) {
        break missingId;
      }

      id = R.id.btnExcludeBandClear;
      TextView btnExcludeBandClear = ViewBindings.findChildViewById(rootView, id);
      if (btnExcludeBandClear == null) {
        break missingId;
      }

      id = R.id.content_common_param_layout;
      // Looked up as a plain View, because the included layout is represented by its own binding
      // class rather than a specific widget type.
      View contentCommonParamLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentCommonParamLayout == null) {
        break missingId;
      }
      // The nested binding is built at once, before the remaining lookups. Any error its own bind
      // raises therefore surfaces before the later IDs in this method are checked.
      ContentSaCommonParamBinding binding_contentCommonParamLayout = ContentSaCommonParamBinding.bind(contentCommonParamLayout);

      id = R.id.content_sa_spurious_emission_table_layout;
      LinearLayout contentSaSpuriousEmissionTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentSaSpuriousEmissionTableLayout == null) {
        break missingId;
      }

      id = R.id.content_se_table_item_0;
      // Each row follows the same two steps: find the included view, stop if it is null, then wrap
      // it. Adding or removing a row means changing the field, the constructor parameter and this
      // sequence together.
      View contentSeTableItem0 = ViewBindings.findChildViewById(rootView, id);
      if (contentSeTableItem0 == null) {
        break missingId;
      }
      ContentSaSpuriousEmissionTableItemBinding binding_contentSeTableItem0 = ContentSaSpuriousEmissionTableItemBinding.bind(contentSeTableItem0);

      id = R.id.content_se_table_item_1;
      View contentSeTableItem1 = ViewBindings.findChildViewById(rootView, id);
      if (contentSeTableItem1 == null) {
        break missingId;
      }
      ContentSaSpuriousEmissionTableItemBinding binding_contentSeTableItem1 = ContentSaSpuriousEmissionTableItemBinding.bind(contentSeTableItem1);

      id = R.id.content_se_table_item_2;
      View contentSeTableItem2 = ViewBindings.findChildViewById(rootView, id);
      if (contentSeTableItem2 == null) {
        break missingId;
      }
      ContentSaSpuriousEmissionTableItemBinding binding_contentSeTableItem2 = ContentSaSpuriousEmissionTableItemBinding.bind(contentSeTableItem2);

      id = R.id.content_se_table_item_3;
      View contentSeTableItem3 = ViewBindings.findChildViewById(rootView, id);
      if (contentSeTableItem3 == null) {
        break missingId;
      }
      ContentSaSpuriousEmissionTableItemBinding binding_contentSeTableItem3 = ContentSaSpuriousEmissionTableItemBinding.bind(contentSeTableItem3);

      id = R.id.content_se_table_item_4;
      View contentSeTableItem4 = ViewBindings.findChildViewById(rootView, id);
      if (contentSeTableItem4 == null) {
        break missingId;
      }
      ContentSaSpuriousEmissionTableItemBinding binding_contentSeTableItem4 = ContentSaSpuriousEmissionTableItemBinding.bind(contentSeTableItem4);

      id = R.id.content_se_table_item_5;
      View contentSeTableItem5 = ViewBindings.findChildViewById(rootView, id);
      if (contentSeTableItem5 == null) {
        break missingId;
      }
      ContentSaSpuriousEmissionTableItemBinding binding_contentSeTableItem5 = ContentSaSpuriousEmissionTableItemBinding.bind(contentSeTableItem5);

      id = R.id.content_se_table_item_6;
      View contentSeTableItem6 = ViewBindings.findChildViewById(rootView, id);
      if (contentSeTableItem6 == null) {
        break missingId;
      }
      ContentSaSpuriousEmissionTableItemBinding binding_contentSeTableItem6 = ContentSaSpuriousEmissionTableItemBinding.bind(contentSeTableItem6);

      id = R.id.content_se_table_item_7;
      View contentSeTableItem7 = ViewBindings.findChildViewById(rootView, id);
      if (contentSeTableItem7 == null) {
        break missingId;
      }
      ContentSaSpuriousEmissionTableItemBinding binding_contentSeTableItem7 = ContentSaSpuriousEmissionTableItemBinding.bind(contentSeTableItem7);

      id = R.id.content_se_table_item_8;
      View contentSeTableItem8 = ViewBindings.findChildViewById(rootView, id);
      if (contentSeTableItem8 == null) {
        break missingId;
      }
      ContentSaSpuriousEmissionTableItemBinding binding_contentSeTableItem8 = ContentSaSpuriousEmissionTableItemBinding.bind(contentSeTableItem8);

      id = R.id.content_se_table_item_9;
      View contentSeTableItem9 = ViewBindings.findChildViewById(rootView, id);
      if (contentSeTableItem9 == null) {
        break missingId;
      }
      ContentSaSpuriousEmissionTableItemBinding binding_contentSeTableItem9 = ContentSaSpuriousEmissionTableItemBinding.bind(contentSeTableItem9);

      // This cast has no null check and throws ClassCastException if the layout's root is not a
      // LinearLayout.
      LinearLayout lteSpectrumSpectrumEmissionMaskContent = (LinearLayout) rootView;

      id = R.id.ly_content_sa_sp_se_data_table;
      LinearLayout lyContentSaSpSeDataTable = ViewBindings.findChildViewById(rootView, id);
      if (lyContentSaSpSeDataTable == null) {
        break missingId;
      }

      id = R.id.marker_table;
      View markerTable = ViewBindings.findChildViewById(rootView, id);
      if (markerTable == null) {
        break missingId;
      }
      // Wrapped the same way as the other included sub-layouts. The binding object is kept and the
      // raw view is dropped.
      MarkerTableLayoutBinding binding_markerTable = MarkerTableLayoutBinding.bind(markerTable);

      id = R.id.spectrum_graph;
      GraphContainer spectrumGraph = ViewBindings.findChildViewById(rootView, id);
      if (spectrumGraph == null) {
        break missingId;
      }

      id = R.id.svItems;
      ScrollView svItems = ViewBindings.findChildViewById(rootView, id);
      if (svItems == null) {
        break missingId;
      }

      id = R.id.swExcludeBandState;
      Switch swExcludeBandState = ViewBindings.findChildViewById(rootView, id);
      if (swExcludeBandState == null) {
        break missingId;
      }

      id = R.id.tvExcludeBandSelNum;
      TextView tvExcludeBandSelNum = ViewBindings.findChildViewById(rootView, id);
      if (tvExcludeBandSelNum == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. It and
      // lteSpectrumSpectrumEmissionMaskContent therefore refer to one instance.
      return new ContentSaSpuriousEmissionBinding((LinearLayout) rootView, btnExcludeBandAdd,
          btnExcludeBandClear, binding_contentCommonParamLayout,
          contentSaSpuriousEmissionTableLayout, binding_contentSeTableItem0,
          binding_contentSeTableItem1, binding_contentSeTableItem2, binding_contentSeTableItem3,
          binding_contentSeTableItem4, binding_contentSeTableItem5, binding_contentSeTableItem6,
          binding_contentSeTableItem7, binding_contentSeTableItem8, binding_contentSeTableItem9,
          lteSpectrumSpectrumEmissionMaskContent, lyContentSaSpSeDataTable, binding_markerTable,
          spectrumGraph, svItems, swExcludeBandState, tvExcludeBandSelNum);
    }
    // Converts the numeric ID left by the failed lookup into its full package:type/entry resource
    // name, so the exception message shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
