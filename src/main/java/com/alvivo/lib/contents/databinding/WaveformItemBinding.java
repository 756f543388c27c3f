/*
 * Binds the waveform_item layout, a LinearLayout with three required text views, wavefile_date,
 * wavefile_description and wavefile_name. inflate creates the view from the resource, and bind
 * finds the views by ID, throwing with the resource name of the first one missing.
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

public final class WaveformItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView wavefileDate;

  @NonNull
  public final TextView wavefileDescription;

  @NonNull
  public final TextView wavefileName;

  private WaveformItemBinding(@NonNull LinearLayout rootView, @NonNull TextView wavefileDate,
      @NonNull TextView wavefileDescription, @NonNull TextView wavefileName) {
    this.rootView = rootView;
    this.wavefileDate = wavefileDate;
    this.wavefileDescription = wavefileDescription;
    this.wavefileName = wavefileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaveformItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaveformItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params; the root is added to it below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.waveform_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaveformItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Checked in the order date, description, name; e.g. a layout lacking only wavefile_name
      // passes the first two lookups and reports wavefile_name.
      id = R.id.wavefile_date;
      TextView wavefileDate = ViewBindings.findChildViewById(rootView, id);
      if (wavefileDate == null) {
        break missingId;
      }

      id = R.id.wavefile_description;
      TextView wavefileDescription = ViewBindings.findChildViewById(rootView, id);
      if (wavefileDescription == null) {
        break missingId;
      }

      id = R.id.wavefile_name;
      TextView wavefileName = ViewBindings.findChildViewById(rootView, id);
      if (wavefileName == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; all are TextViews, so a swap would
      // still compile.
      return new WaveformItemBinding((LinearLayout) rootView, wavefileDate, wavefileDescription,
          wavefileName);
    }
    // Resolves the failed numeric ID to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
