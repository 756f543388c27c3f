/*
 * Gives typed access to the views of the content_sa_uplink_noise_floor layout so callers can reach
 * them without repeated id lookups. The inflate overloads build the view tree from that layout
 * resource and pass its root to bind. bind resolves each id in a fixed order, wraps each of the
 * ten row views in its own row binding, and constructs an instance only once every required view
 * has been found. If a view is absent, binding stops at the first missing id and throws
 * NullPointerException naming that id. Every field is final and set once in the private
 * constructor, so an instance always refers to the tree it was bound from.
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

public final class ContentSaUplinkNoiseFloorBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the root to LinearLayout, so a
   * layout with any other root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two tables are found by id anywhere under the root; bind looks up the row views separately
   * and does not check that they sit inside these tables.
   */
  @NonNull
  public final TableLayout contentSaUplinkNoiseFloorSingtoneTableLayout;

  @NonNull
  public final TableLayout contentSaUplinkNoiseFloorWidebandTableLayout;

  /**
   * Each of the five singtone row fields wraps one row view in
   * ContentSaUplinkNoiseFloorSingtoneTableItemBinding, which gives access to that row's three
   * TextViews.
   */
  @NonNull
  public final ContentSaUplinkNoiseFloorSingtoneTableItemBinding layoutSaUplinkNoiseFloorSingtoneTableItem1;

  @NonNull
  public final ContentSaUplinkNoiseFloorSingtoneTableItemBinding layoutSaUplinkNoiseFloorSingtoneTableItem2;

  @NonNull
  public final ContentSaUplinkNoiseFloorSingtoneTableItemBinding layoutSaUplinkNoiseFloorSingtoneTableItem3;

  @NonNull
  public final ContentSaUplinkNoiseFloorSingtoneTableItemBinding layoutSaUplinkNoiseFloorSingtoneTableItem4;

  @NonNull
  public final ContentSaUplinkNoiseFloorSingtoneTableItemBinding layoutSaUplinkNoiseFloorSingtoneTableItem5;

  /**
   * Each of the five wideband row fields uses ContentSaUplinkNoiseFloorWidebandTableItemBinding,
   * whose rows carry a fourth TextView, tvContentSaUnfTableItemBw.
   */
  @NonNull
  public final ContentSaUplinkNoiseFloorWidebandTableItemBinding layoutSaUplinkNoiseFloorWidebandTableItem1;

  @NonNull
  public final ContentSaUplinkNoiseFloorWidebandTableItemBinding layoutSaUplinkNoiseFloorWidebandTableItem2;

  @NonNull
  public final ContentSaUplinkNoiseFloorWidebandTableItemBinding layoutSaUplinkNoiseFloorWidebandTableItem3;

  @NonNull
  public final ContentSaUplinkNoiseFloorWidebandTableItemBinding layoutSaUplinkNoiseFloorWidebandTableItem4;

  @NonNull
  public final ContentSaUplinkNoiseFloorWidebandTableItemBinding layoutSaUplinkNoiseFloorWidebandTableItem5;

  /**
   * Same object as rootView, because bind assigns the cast root here instead of looking it up by
   * id.
   */
  @NonNull
  public final LinearLayout saUplinkNoiseFloorContent;

  @NonNull
  public final GraphContainer spectrumGraph;

  @NonNull
  public final TextView tvSaUplinkNoiseFloorPeakPower;

  @NonNull
  public final TextView tvSaUplinkNoiseFloorResult;

  @NonNull
  public final TextView tvSaUplinkNoiseFloorTotalPower;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup has
   * returned non-null.
   */
  private ContentSaUplinkNoiseFloorBinding(@NonNull LinearLayout rootView,
      @NonNull TableLayout contentSaUplinkNoiseFloorSingtoneTableLayout,
      @NonNull TableLayout contentSaUplinkNoiseFloorWidebandTableLayout,
      @NonNull ContentSaUplinkNoiseFloorSingtoneTableItemBinding layoutSaUplinkNoiseFloorSingtoneTableItem1,
      @NonNull ContentSaUplinkNoiseFloorSingtoneTableItemBinding layoutSaUplinkNoiseFloorSingtoneTableItem2,
      @NonNull ContentSaUplinkNoiseFloorSingtoneTableItemBinding layoutSaUplinkNoiseFloorSingtoneTableItem3,
      @NonNull ContentSaUplinkNoiseFloorSingtoneTableItemBinding layoutSaUplinkNoiseFloorSingtoneTableItem4,
      @NonNull ContentSaUplinkNoiseFloorSingtoneTableItemBinding layoutSaUplinkNoiseFloorSingtoneTableItem5,
      @NonNull ContentSaUplinkNoiseFloorWidebandTableItemBinding layoutSaUplinkNoiseFloorWidebandTableItem1,
      @NonNull ContentSaUplinkNoiseFloorWidebandTableItemBinding layoutSaUplinkNoiseFloorWidebandTableItem2,
      @NonNull ContentSaUplinkNoiseFloorWidebandTableItemBinding layoutSaUplinkNoiseFloorWidebandTableItem3,
      @NonNull ContentSaUplinkNoiseFloorWidebandTableItemBinding layoutSaUplinkNoiseFloorWidebandTableItem4,
      @NonNull ContentSaUplinkNoiseFloorWidebandTableItemBinding layoutSaUplinkNoiseFloorWidebandTableItem5,
      @NonNull LinearLayout saUplinkNoiseFloorContent, @NonNull GraphContainer spectrumGraph,
      @NonNull TextView tvSaUplinkNoiseFloorPeakPower, @NonNull TextView tvSaUplinkNoiseFloorResult,
      @NonNull TextView tvSaUplinkNoiseFloorTotalPower) {
    this.rootView = rootView;
    this.contentSaUplinkNoiseFloorSingtoneTableLayout = contentSaUplinkNoiseFloorSingtoneTableLayout;
    this.contentSaUplinkNoiseFloorWidebandTableLayout = contentSaUplinkNoiseFloorWidebandTableLayout;
    this.layoutSaUplinkNoiseFloorSingtoneTableItem1 = layoutSaUplinkNoiseFloorSingtoneTableItem1;
    this.layoutSaUplinkNoiseFloorSingtoneTableItem2 = layoutSaUplinkNoiseFloorSingtoneTableItem2;
    this.layoutSaUplinkNoiseFloorSingtoneTableItem3 = layoutSaUplinkNoiseFloorSingtoneTableItem3;
    this.layoutSaUplinkNoiseFloorSingtoneTableItem4 = layoutSaUplinkNoiseFloorSingtoneTableItem4;
    this.layoutSaUplinkNoiseFloorSingtoneTableItem5 = layoutSaUplinkNoiseFloorSingtoneTableItem5;
    this.layoutSaUplinkNoiseFloorWidebandTableItem1 = layoutSaUplinkNoiseFloorWidebandTableItem1;
    this.layoutSaUplinkNoiseFloorWidebandTableItem2 = layoutSaUplinkNoiseFloorWidebandTableItem2;
    this.layoutSaUplinkNoiseFloorWidebandTableItem3 = layoutSaUplinkNoiseFloorWidebandTableItem3;
    this.layoutSaUplinkNoiseFloorWidebandTableItem4 = layoutSaUplinkNoiseFloorWidebandTableItem4;
    this.layoutSaUplinkNoiseFloorWidebandTableItem5 = layoutSaUplinkNoiseFloorWidebandTableItem5;
    this.saUplinkNoiseFloorContent = saUplinkNoiseFloorContent;
    this.spectrumGraph = spectrumGraph;
    this.tvSaUplinkNoiseFloorPeakPower = tvSaUplinkNoiseFloorPeakPower;
    this.tvSaUplinkNoiseFloorResult = tvSaUplinkNoiseFloorResult;
    this.tvSaUplinkNoiseFloorTotalPower = tvSaUplinkNoiseFloorTotalPower;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSaUplinkNoiseFloorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSaUplinkNoiseFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the parent is used only to build matching layout params.
    // Attaching happens through the explicit addView below, which keeps bind working on the
    // inflated root rather than on the parent that inflate would return if it attached.
    View root = inflater.inflate(R.layout.content_sa_uplink_noise_floor, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true with a null parent reaches addView on null and throws
      // NullPointerException, so callers must supply a parent whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required view from an already inflated tree. rootView must be the LinearLayout
   * root of this layout, and the result is either a complete binding or an exception.
   */
  @NonNull
  public static ContentSaUplinkNoiseFloorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup writes id before searching, so a break leaves id set to the failed id and skips
    // the return. The only way out of the block without returning is a break.
    missingId: {
      id = R.id.content_sa_uplink_noise_floor_singtone_table_layout;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root view itself, and returns null when no view matches.
      TableLayout contentSaUplinkNoiseFloorSingtoneTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentSaUplinkNoiseFloorSingtoneTableLayout == null) {
        break missingId;
      }

      id = R.id.content_sa_uplink_noise_floor_wideband_table_layout;
      TableLayout contentSaUplinkNoiseFloorWidebandTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentSaUplinkNoiseFloorWidebandTableLayout == null) {
        break missingId;
      }

      id = R.id.layout_sa_uplink_noise_floor_singtone_table_item_1;
      View layoutSaUplinkNoiseFloorSingtoneTableItem1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaUplinkNoiseFloorSingtoneTableItem1 == null) {
        break missingId;
      }
      // The row binding is created as soon as its view is found. If the row lacks one of its own
      // TextViews, the inner bind throws with the inner id, and none of the outer lookups after it
      // run.
      ContentSaUplinkNoiseFloorSingtoneTableItemBinding binding_layoutSaUplinkNoiseFloorSingtoneTableItem1 = ContentSaUplinkNoiseFloorSingtoneTableItemBinding.bind(layoutSaUplinkNoiseFloorSingtoneTableItem1);

      id = R.id.layout_sa_uplink_noise_floor_singtone_table_item_2;
      View layoutSaUplinkNoiseFloorSingtoneTableItem2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaUplinkNoiseFloorSingtoneTableItem2 == null) {
        break missingId;
      }
      ContentSaUplinkNoiseFloorSingtoneTableItemBinding binding_layoutSaUplinkNoiseFloorSingtoneTableItem2 = ContentSaUplinkNoiseFloorSingtoneTableItemBinding.bind(layoutSaUplinkNoiseFloorSingtoneTableItem2);

      id = R.id.layout_sa_uplink_noise_floor_singtone_table_item_3;
      View layoutSaUplinkNoiseFloorSingtoneTableItem3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaUplinkNoiseFloorSingtoneTableItem3 == null) {
        break missingId;
      }
      ContentSaUplinkNoiseFloorSingtoneTableItemBinding binding_layoutSaUplinkNoiseFloorSingtoneTableItem3 = ContentSaUplinkNoiseFloorSingtoneTableItemBinding.bind(layoutSaUplinkNoiseFloorSingtoneTableItem3);

      id = R.id.layout_sa_uplink_noise_floor_singtone_table_item_4;
      View layoutSaUplinkNoiseFloorSingtoneTableItem4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaUplinkNoiseFloorSingtoneTableItem4 == null) {
        break missingId;
      }
      ContentSaUplinkNoiseFloorSingtoneTableItemBinding binding_layoutSaUplinkNoiseFloorSingtoneTableItem4 = ContentSaUplinkNoiseFloorSingtoneTableItemBinding.bind(layoutSaUplinkNoiseFloorSingtoneTableItem4);

      id = R.id.layout_sa_uplink_noise_floor_singtone_table_item_5;
      View layoutSaUplinkNoiseFloorSingtoneTableItem5 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaUplinkNoiseFloorSingtoneTableItem5 == null) {
        break missingId;
      }
      ContentSaUplinkNoiseFloorSingtoneTableItemBinding binding_layoutSaUplinkNoiseFloorSingtoneTableItem5 = ContentSaUplinkNoiseFloorSingtoneTableItemBinding.bind(layoutSaUplinkNoiseFloorSingtoneTableItem5);

      id = R.id.layout_sa_uplink_noise_floor_wideband_table_item_1;
      View layoutSaUplinkNoiseFloorWidebandTableItem1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaUplinkNoiseFloorWidebandTableItem1 == null) {
        break missingId;
      }
      ContentSaUplinkNoiseFloorWidebandTableItemBinding binding_layoutSaUplinkNoiseFloorWidebandTableItem1 = ContentSaUplinkNoiseFloorWidebandTableItemBinding.bind(layoutSaUplinkNoiseFloorWidebandTableItem1);

      id = R.id.layout_sa_uplink_noise_floor_wideband_table_item_2;
      View layoutSaUplinkNoiseFloorWidebandTableItem2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaUplinkNoiseFloorWidebandTableItem2 == null) {
        break missingId;
      }
      ContentSaUplinkNoiseFloorWidebandTableItemBinding binding_layoutSaUplinkNoiseFloorWidebandTableItem2 = ContentSaUplinkNoiseFloorWidebandTableItemBinding.bind(layoutSaUplinkNoiseFloorWidebandTableItem2);

      id = R.id.layout_sa_uplink_noise_floor_wideband_table_item_3;
      View layoutSaUplinkNoiseFloorWidebandTableItem3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaUplinkNoiseFloorWidebandTableItem3 == null) {
        break missingId;
      }
      ContentSaUplinkNoiseFloorWidebandTableItemBinding binding_layoutSaUplinkNoiseFloorWidebandTableItem3 = ContentSaUplinkNoiseFloorWidebandTableItemBinding.bind(layoutSaUplinkNoiseFloorWidebandTableItem3);

      id = R.id.layout_sa_uplink_noise_floor_wideband_table_item_4;
      View layoutSaUplinkNoiseFloorWidebandTableItem4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaUplinkNoiseFloorWidebandTableItem4 == null) {
        break missingId;
      }
      ContentSaUplinkNoiseFloorWidebandTableItemBinding binding_layoutSaUplinkNoiseFloorWidebandTableItem4 = ContentSaUplinkNoiseFloorWidebandTableItemBinding.bind(layoutSaUplinkNoiseFloorWidebandTableItem4);

      id = R.id.layout_sa_uplink_noise_floor_wideband_table_item_5;
      View layoutSaUplinkNoiseFloorWidebandTableItem5 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaUplinkNoiseFloorWidebandTableItem5 == null) {
        break missingId;
      }
      ContentSaUplinkNoiseFloorWidebandTableItemBinding binding_layoutSaUplinkNoiseFloorWidebandTableItem5 = ContentSaUplinkNoiseFloorWidebandTableItemBinding.bind(layoutSaUplinkNoiseFloorWidebandTableItem5);

      // The root view is used directly here, so no id is checked for saUplinkNoiseFloorContent.
      LinearLayout saUplinkNoiseFloorContent = (LinearLayout) rootView;

      id = R.id.spectrum_graph;
      GraphContainer spectrumGraph = ViewBindings.findChildViewById(rootView, id);
      if (spectrumGraph == null) {
        break missingId;
      }

      id = R.id.tv_sa_uplink_noise_floor_peak_power;
      TextView tvSaUplinkNoiseFloorPeakPower = ViewBindings.findChildViewById(rootView, id);
      if (tvSaUplinkNoiseFloorPeakPower == null) {
        break missingId;
      }

      id = R.id.tv_sa_uplink_noise_floor_result;
      TextView tvSaUplinkNoiseFloorResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSaUplinkNoiseFloorResult == null) {
        break missingId;
      }

      id = R.id.tv_sa_uplink_noise_floor_total_power;
      TextView tvSaUplinkNoiseFloorTotalPower = ViewBindings.findChildViewById(rootView, id);
      if (tvSaUplinkNoiseFloorTotalPower == null) {
        break missingId;
      }

      // The bindings built above are used only on this path; after any break they are dropped
      // along with the views already found.
      return new ContentSaUplinkNoiseFloorBinding((LinearLayout) rootView,
          contentSaUplinkNoiseFloorSingtoneTableLayout, contentSaUplinkNoiseFloorWidebandTableLayout,
          binding_layoutSaUplinkNoiseFloorSingtoneTableItem1,
          binding_layoutSaUplinkNoiseFloorSingtoneTableItem2,
          binding_layoutSaUplinkNoiseFloorSingtoneTableItem3,
          binding_layoutSaUplinkNoiseFloorSingtoneTableItem4,
          binding_layoutSaUplinkNoiseFloorSingtoneTableItem5,
          binding_layoutSaUplinkNoiseFloorWidebandTableItem1,
          binding_layoutSaUplinkNoiseFloorWidebandTableItem2,
          binding_layoutSaUplinkNoiseFloorWidebandTableItem3,
          binding_layoutSaUplinkNoiseFloorWidebandTableItem4,
          binding_layoutSaUplinkNoiseFloorWidebandTableItem5, saUplinkNoiseFloorContent, spectrumGraph,
          tvSaUplinkNoiseFloorPeakPower, tvSaUplinkNoiseFloorResult, tvSaUplinkNoiseFloorTotalPower);
    }
    // Worked case: if the third wideband row is absent, all five singtone rows and the first two
    // wideband rows have already been bound, id still holds
    // R.id.layout_sa_uplink_noise_floor_wideband_table_item_3, and getResourceName turns it into
    // its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see an incomplete layout as this NullPointerException carrying the resource name;
    // bind never returns a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
