/*
 * Binds a settings panel of four TextViews, named for amplitude, frequency, modulation status and
 * RF status, under a LinearLayout root. Callers either inflate the layout or pass an existing
 * view. bind resolves each TextView by id in the fixed order amp, frequency, modulation_status,
 * rf_status, and builds the binding only if all four are present.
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

public final class ContentSgSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amp;

  @NonNull
  public final TextView frequency;

  @NonNull
  public final TextView modulationStatus;

  @NonNull
  public final TextView rfStatus;

  private ContentSgSettingLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView amp,
      @NonNull TextView frequency, @NonNull TextView modulationStatus,
      @NonNull TextView rfStatus) {
    this.rootView = rootView;
    this.amp = amp;
    this.frequency = frequency;
    this.modulationStatus = modulationStatus;
    this.rfStatus = rfStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSgSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSgSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from parent's layout
    // params without adding it, so the root is added at most once, by the step below.
    View root = inflater.inflate(R.layout.content_sg_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSgSettingLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.amp;
      // findChildViewById returns null when no child carries this id. A view with the id but of
      // another class fails the cast on assignment instead.
      TextView amp = ViewBindings.findChildViewById(rootView, id);
      if (amp == null) {
        break missingId;
      }

      id = R.id.frequency;
      TextView frequency = ViewBindings.findChildViewById(rootView, id);
      if (frequency == null) {
        break missingId;
      }

      id = R.id.modulation_status;
      TextView modulationStatus = ViewBindings.findChildViewById(rootView, id);
      if (modulationStatus == null) {
        break missingId;
      }

      id = R.id.rf_status;
      TextView rfStatus = ViewBindings.findChildViewById(rootView, id);
      if (rfStatus == null) {
        break missingId;
      }

      return new ContentSgSettingLayoutBinding((LinearLayout) rootView, amp, frequency,
          modulationStatus, rfStatus);
    }
    // If both amp and frequency are missing, only amp is reported, because the first failed lookup
    // breaks out before the rest run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
