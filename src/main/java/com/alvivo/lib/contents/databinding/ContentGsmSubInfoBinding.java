/*
 * Binds the small content_gsm_sub_info layout: a root LinearLayout and one TextView found by id.
 * inflate creates the tree and calls bind, which builds the holder or throws a
 * NullPointerException when the TextView is missing.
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

public final class ContentGsmSubInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root; bind casts rather than looks it up.
   */
  @NonNull
  public final LinearLayout dlDemodulationSubInfoContent;

  @NonNull
  public final TextView subInfoDetectSlot;

  private ContentGsmSubInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dlDemodulationSubInfoContent, @NonNull TextView subInfoDetectSlot) {
    this.rootView = rootView;
    this.dlDemodulationSubInfoContent = dlDemodulationSubInfoContent;
    this.subInfoDetectSlot = subInfoDetectSlot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentGsmSubInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentGsmSubInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.content_gsm_sub_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentGsmSubInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when the TextView exists.
      LinearLayout dlDemodulationSubInfoContent = (LinearLayout) rootView;

      id = R.id.sub_info_detect_slot;
      TextView subInfoDetectSlot = ViewBindings.findChildViewById(rootView, id);
      if (subInfoDetectSlot == null) {
        break missingId;
      }

      return new ContentGsmSubInfoBinding((LinearLayout) rootView, dlDemodulationSubInfoContent,
          subInfoDetectSlot);
    }
    // Only reachable after the single lookup fails, so the message always names
    // sub_info_detect_slot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
