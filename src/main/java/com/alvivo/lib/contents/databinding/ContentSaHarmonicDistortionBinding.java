/*
 * Gives typed access to the views of the content_sa_harmonic_distortion layout, so callers can
 * read and set them without their own id lookups. Either inflate builds the view tree and passes
 * its root to bind. bind finds each required child by id in a fixed order and wraps each included
 * block in its own binding class. It returns a new instance only when every view was found;
 * otherwise the first missing view ends the lookup with a NullPointerException naming its resource
 * id. An instance holds final references only and changes no view on its own.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;
import com.alvivo.lib.graph.GraphContainer;

/**
 * Fields mirror the layout's views one to one in three kinds: plain views, nested bindings for
 * included layouts, and the root itself under a second name.
 */
public final class ContentSaHarmonicDistortionBinding implements ViewBinding {
  /**
   * The inflated or bound root; getRoot returns it, and it is the same object as
   * lteSpectrumSpectrumEmissionMaskContent.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding over the included common-parameter block; its own bind has already checked that
   * block's children.
   */
  @NonNull
  public final ContentSaCommonParamBinding contentCommonParamLayout;

  @NonNull
  public final TableLayout contentSaHarmonicDistortionTableLayout;

  /**
   * The four table rows share one binding class, but each is found under its own include id, so
   * item 1 to item 4 never point at the same row.
   */
  @NonNull
  public final ContentSaHarmonicDistortionTableItemBinding layoutContentSaHarmonicDistortionTableItem1;

  @NonNull
  public final ContentSaHarmonicDistortionTableItemBinding layoutContentSaHarmonicDistortionTableItem2;

  @NonNull
  public final ContentSaHarmonicDistortionTableItemBinding layoutContentSaHarmonicDistortionTableItem3;

  @NonNull
  public final ContentSaHarmonicDistortionTableItemBinding layoutContentSaHarmonicDistortionTableItem4;

  /**
   * Not looked up by id: bind casts the root view into this field, so it and getRoot always return
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout lteSpectrumSpectrumEmissionMaskContent;

  @NonNull
  public final LinearLayout lyContentSaHd;

  @NonNull
  public final MarkerTableLayoutBinding markerTable;

  @NonNull
  public final GraphContainer spectrumGraph;

  @NonNull
  public final TextView tvContentSaHd2ndHarmonicResult;

  @NonNull
  public final TextView tvContentSaHd2ndHarmonicResultValue;

  @NonNull
  public final TextView tvContentSaHd3rdHarmonicResult;

  @NonNull
  public final TextView tvContentSaHd3rdHarmonicResultValue;

  @NonNull
  public final TextView tvContentSaHdResultDbcOfPower;

  @NonNull
  public final TextView tvContentSaHdResultPerOfPower;

  /**
   * Private, so bind is the only way to build one, and bind calls it only after every lookup
   * returned a view, which keeps the non-null annotations true.
   */
  private ContentSaHarmonicDistortionBinding(@NonNull LinearLayout rootView,
      @NonNull ContentSaCommonParamBinding contentCommonParamLayout,
      @NonNull TableLayout contentSaHarmonicDistortionTableLayout,
      @NonNull ContentSaHarmonicDistortionTableItemBinding layoutContentSaHarmonicDistortionTableItem1,
      @NonNull ContentSaHarmonicDistortionTableItemBinding layoutContentSaHarmonicDistortionTableItem2,
      @NonNull ContentSaHarmonicDistortionTableItemBinding layoutContentSaHarmonicDistortionTableItem3,
      @NonNull ContentSaHarmonicDistortionTableItemBinding layoutContentSaHarmonicDistortionTableItem4,
      @NonNull LinearLayout lteSpectrumSpectrumEmissionMaskContent,
      @NonNull LinearLayout lyContentSaHd, @NonNull MarkerTableLayoutBinding markerTable,
      @NonNull GraphContainer spectrumGraph, @NonNull TextView tvContentSaHd2ndHarmonicResult,
      @NonNull TextView tvContentSaHd2ndHarmonicResultValue,
      @NonNull TextView tvContentSaHd3rdHarmonicResult,
      @NonNull TextView tvContentSaHd3rdHarmonicResultValue,
      @NonNull TextView tvContentSaHdResultDbcOfPower,
      @NonNull TextView tvContentSaHdResultPerOfPower) {
    this.rootView = rootView;
    this.contentCommonParamLayout = contentCommonParamLayout;
    this.contentSaHarmonicDistortionTableLayout = contentSaHarmonicDistortionTableLayout;
    this.layoutContentSaHarmonicDistortionTableItem1 = layoutContentSaHarmonicDistortionTableItem1;
    this.layoutContentSaHarmonicDistortionTableItem2 = layoutContentSaHarmonicDistortionTableItem2;
    this.layoutContentSaHarmonicDistortionTableItem3 = layoutContentSaHarmonicDistortionTableItem3;
    this.layoutContentSaHarmonicDistortionTableItem4 = layoutContentSaHarmonicDistortionTableItem4;
    this.lteSpectrumSpectrumEmissionMaskContent = lteSpectrumSpectrumEmissionMaskContent;
    this.lyContentSaHd = lyContentSaHd;
    this.markerTable = markerTable;
    this.spectrumGraph = spectrumGraph;
    this.tvContentSaHd2ndHarmonicResult = tvContentSaHd2ndHarmonicResult;
    this.tvContentSaHd2ndHarmonicResultValue = tvContentSaHd2ndHarmonicResultValue;
    this.tvContentSaHd3rdHarmonicResult = tvContentSaHd3rdHarmonicResult;
    this.tvContentSaHd3rdHarmonicResultValue = tvContentSaHd3rdHarmonicResultValue;
    this.tvContentSaHdResultDbcOfPower = tvContentSaHdResultDbcOfPower;
    this.tvContentSaHdResultPerOfPower = tvContentSaHdResultPerOfPower;
  }

  /**
   * Returns the view passed to bind, typed as LinearLayout rather than the View the interface
   * declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching, so the root's layout attributes have no parent to
   * resolve against until the caller adds it somewhere.
   */
  @NonNull
  public static ContentSaHarmonicDistortionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Set attachToParent only with a non-null parent, because the parent is then dereferenced to add
   * the root.
   */
  @NonNull
  public static ContentSaHarmonicDistortionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach always false keeps the returned view the layout root instead of the
    // parent, which bind needs; the parent still supplies layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.content_sa_harmonic_distortion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already built from this layout, not only one from inflate; all checks below
   * run on each call.
   */
  @NonNull
  public static ContentSaHarmonicDistortionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.content_common_param_layout;
      View contentCommonParamLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentCommonParamLayout == null) {
        break missingId;
      }
      // The nested bind runs at once, so a missing view inside the included block throws from
      // there, before any later view here is checked.
      ContentSaCommonParamBinding binding_contentCommonParamLayout = ContentSaCommonParamBinding.bind(contentCommonParamLayout);

      id = R.id.content_sa_harmonic_distortion_table_layout;
      TableLayout contentSaHarmonicDistortionTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentSaHarmonicDistortionTableLayout == null) {
        break missingId;
      }

      // The row lookups run in order 1 to 4; if rows 1 and 2 exist but row 3 does not, the break
      // leaves id at the row 3 id, and that name is the one reported.
      id = R.id.layout_content_sa_harmonic_distortion_table_item_1;
      View layoutContentSaHarmonicDistortionTableItem1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentSaHarmonicDistortionTableItem1 == null) {
        break missingId;
      }
      ContentSaHarmonicDistortionTableItemBinding binding_layoutContentSaHarmonicDistortionTableItem1 = ContentSaHarmonicDistortionTableItemBinding.bind(layoutContentSaHarmonicDistortionTableItem1);

      id = R.id.layout_content_sa_harmonic_distortion_table_item_2;
      View layoutContentSaHarmonicDistortionTableItem2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentSaHarmonicDistortionTableItem2 == null) {
        break missingId;
      }
      ContentSaHarmonicDistortionTableItemBinding binding_layoutContentSaHarmonicDistortionTableItem2 = ContentSaHarmonicDistortionTableItemBinding.bind(layoutContentSaHarmonicDistortionTableItem2);

      id = R.id.layout_content_sa_harmonic_distortion_table_item_3;
      View layoutContentSaHarmonicDistortionTableItem3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentSaHarmonicDistortionTableItem3 == null) {
        break missingId;
      }
      ContentSaHarmonicDistortionTableItemBinding binding_layoutContentSaHarmonicDistortionTableItem3 = ContentSaHarmonicDistortionTableItemBinding.bind(layoutContentSaHarmonicDistortionTableItem3);

      id = R.id.layout_content_sa_harmonic_distortion_table_item_4;
      View layoutContentSaHarmonicDistortionTableItem4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentSaHarmonicDistortionTableItem4 == null) {
        break missingId;
      }
      ContentSaHarmonicDistortionTableItemBinding binding_layoutContentSaHarmonicDistortionTableItem4 = ContentSaHarmonicDistortionTableItemBinding.bind(layoutContentSaHarmonicDistortionTableItem4);

      // No lookup and no id change here; a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view error.
      LinearLayout lteSpectrumSpectrumEmissionMaskContent = (LinearLayout) rootView;

      id = R.id.ly_content_sa_hd;
      // Typed lookups like this rely on the generic return of findChildViewById, so a view found
      // under this id but of another class fails the implicit cast with ClassCastException.
      LinearLayout lyContentSaHd = ViewBindings.findChildViewById(rootView, id);
      if (lyContentSaHd == null) {
        break missingId;
      }

      // Same resource id as the marker table in the occupied-bandwidth binding; each lookup
      // searches only under the root passed here, so the two never mix.
      id = R.id.marker_table;
      View markerTable = ViewBindings.findChildViewById(rootView, id);
      if (markerTable == null) {
        break missingId;
      }
      MarkerTableLayoutBinding binding_markerTable = MarkerTableLayoutBinding.bind(markerTable);

      id = R.id.spectrum_graph;
      GraphContainer spectrumGraph = ViewBindings.findChildViewById(rootView, id);
      if (spectrumGraph == null) {
        break missingId;
      }

      id = R.id.tv_content_sa_hd_2nd_harmonic_result;
      TextView tvContentSaHd2ndHarmonicResult = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSaHd2ndHarmonicResult == null) {
        break missingId;
      }

      id = R.id.tv_content_sa_hd_2nd_harmonic_result_value;
      TextView tvContentSaHd2ndHarmonicResultValue = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSaHd2ndHarmonicResultValue == null) {
        break missingId;
      }

      id = R.id.tv_content_sa_hd_3rd_harmonic_result;
      TextView tvContentSaHd3rdHarmonicResult = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSaHd3rdHarmonicResult == null) {
        break missingId;
      }

      id = R.id.tv_content_sa_hd_3rd_harmonic_result_value;
      TextView tvContentSaHd3rdHarmonicResultValue = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSaHd3rdHarmonicResultValue == null) {
        break missingId;
      }

      id = R.id.tv_content_sa_hd_result_dbc_of_power;
      TextView tvContentSaHdResultDbcOfPower = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSaHdResultDbcOfPower == null) {
        break missingId;
      }

      id = R.id.tv_content_sa_hd_result_per_of_power;
      TextView tvContentSaHdResultPerOfPower = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSaHdResultPerOfPower == null) {
        break missingId;
      }

      // Reached only when no break fired, so every argument is non-null.
      return new ContentSaHarmonicDistortionBinding((LinearLayout) rootView,
          binding_contentCommonParamLayout, contentSaHarmonicDistortionTableLayout,
          binding_layoutContentSaHarmonicDistortionTableItem1,
          binding_layoutContentSaHarmonicDistortionTableItem2,
          binding_layoutContentSaHarmonicDistortionTableItem3,
          binding_layoutContentSaHarmonicDistortionTableItem4,
          lteSpectrumSpectrumEmissionMaskContent, lyContentSaHd, binding_markerTable, spectrumGraph,
          tvContentSaHd2ndHarmonicResult, tvContentSaHd2ndHarmonicResultValue,
          tvContentSaHd3rdHarmonicResult, tvContentSaHd3rdHarmonicResultValue,
          tvContentSaHdResultDbcOfPower, tvContentSaHdResultPerOfPower);
    }
    // getResourceName gives the full package:type/name form, so for a missing ly_content_sa_hd the
    // message ends with the app package followed by :id/ly_content_sa_hd.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a layout edited without one of these ids fails at bind
    // time rather than later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
