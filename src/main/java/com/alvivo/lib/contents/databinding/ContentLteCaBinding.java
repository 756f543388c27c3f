/*
 * Binds the content_lte_ca layout: three carrier sections and a title, each wrapped in a
 * ContentLteCaInfoBinding, plus three GraphContainer views. inflate builds the tree and passes the
 * root to bind. bind resolves ids in a fixed order (carriers, then constellation graphs, then
 * title) and throws an exception naming the first id it cannot find. The root must be a
 * LinearLayout, because bind casts it.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;
import com.alvivo.lib.graph.GraphContainer;

public final class ContentLteCaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like carrier02, carrier03 and title, this field holds a nested binding over a child view
   * rather than the view itself.
   */
  @NonNull
  public final ContentLteCaInfoBinding carrier01;

  @NonNull
  public final ContentLteCaInfoBinding carrier02;

  @NonNull
  public final ContentLteCaInfoBinding carrier03;

  @NonNull
  public final GraphContainer lteCaConstellationCarrier01;

  @NonNull
  public final GraphContainer lteCaConstellationCarrier02;

  @NonNull
  public final GraphContainer lteCaConstellationCarrier03;

  /**
   * Bound with the same ContentLteCaInfoBinding type as the three carriers.
   */
  @NonNull
  public final ContentLteCaInfoBinding title;

  /**
   * Private, so instances come only from bind, once all seven children have been found.
   */
  private ContentLteCaBinding(@NonNull LinearLayout rootView,
      @NonNull ContentLteCaInfoBinding carrier01, @NonNull ContentLteCaInfoBinding carrier02,
      @NonNull ContentLteCaInfoBinding carrier03,
      @NonNull GraphContainer lteCaConstellationCarrier01,
      @NonNull GraphContainer lteCaConstellationCarrier02,
      @NonNull GraphContainer lteCaConstellationCarrier03, @NonNull ContentLteCaInfoBinding title) {
    this.rootView = rootView;
    this.carrier01 = carrier01;
    this.carrier02 = carrier02;
    this.carrier03 = carrier03;
    this.lteCaConstellationCarrier01 = lteCaConstellationCarrier01;
    this.lteCaConstellationCarrier02 = lteCaConstellationCarrier02;
    this.lteCaConstellationCarrier03 = lteCaConstellationCarrier03;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLteCaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLteCaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attachment happens below, and it requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_lte_ca, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLteCaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any break skips the return with id still set to the failed lookup, so the exception below
    // names exactly that view.
    missingId: {
      id = R.id.carrier_01;
      View carrier01 = ViewBindings.findChildViewById(rootView, id);
      if (carrier01 == null) {
        break missingId;
      }
      // Each nested bind runs only after its null check, so it is never given a missing view.
      ContentLteCaInfoBinding binding_carrier01 = ContentLteCaInfoBinding.bind(carrier01);

      id = R.id.carrier_02;
      View carrier02 = ViewBindings.findChildViewById(rootView, id);
      if (carrier02 == null) {
        break missingId;
      }
      ContentLteCaInfoBinding binding_carrier02 = ContentLteCaInfoBinding.bind(carrier02);

      id = R.id.carrier_03;
      View carrier03 = ViewBindings.findChildViewById(rootView, id);
      if (carrier03 == null) {
        break missingId;
      }
      ContentLteCaInfoBinding binding_carrier03 = ContentLteCaInfoBinding.bind(carrier03);

      // The three graph lookups run only after all three carrier sections have been found, so a
      // missing carrier is reported before any missing graph.
      id = R.id.lte_ca_constellation_carrier01;
      GraphContainer lteCaConstellationCarrier01 = ViewBindings.findChildViewById(rootView, id);
      if (lteCaConstellationCarrier01 == null) {
        break missingId;
      }

      id = R.id.lte_ca_constellation_carrier02;
      GraphContainer lteCaConstellationCarrier02 = ViewBindings.findChildViewById(rootView, id);
      if (lteCaConstellationCarrier02 == null) {
        break missingId;
      }

      id = R.id.lte_ca_constellation_carrier03;
      GraphContainer lteCaConstellationCarrier03 = ViewBindings.findChildViewById(rootView, id);
      if (lteCaConstellationCarrier03 == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      ContentLteCaInfoBinding binding_title = ContentLteCaInfoBinding.bind(title);

      // The cast to LinearLayout happens only here, after every lookup has passed; a root of
      // another type throws ClassCastException at this point.
      return new ContentLteCaBinding((LinearLayout) rootView, binding_carrier01, binding_carrier02,
          binding_carrier03, lteCaConstellationCarrier01, lteCaConstellationCarrier02,
          lteCaConstellationCarrier03, binding_title);
    }
    // For example, if the three carriers are present but lte_ca_constellation_carrier02 is
    // missing, the carrier01 graph lookup passes, id is left at
    // R.id.lte_ca_constellation_carrier02, and getResourceName turns it into the readable name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
