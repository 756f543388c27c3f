/*
 * Unlike the data binding classes here, implements plain ViewBinding for the content_optical_power
 * layout. It locates six child views by id once, in bind, and keeps them in final fields alongside
 * the root LinearLayout. inflate always inflates without attaching, adds the root to the parent
 * itself when asked, and then calls bind, so both entry points share one lookup path. A missing
 * view stops binding with a NullPointerException that names the resource, rather than returning a
 * partly filled object.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

public final class ContentOpticalPowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentItemOpticalLimitLower;

  @NonNull
  public final TextView contentItemOpticalLimitUpper;

  @NonNull
  public final TextView contentItemOpticalPower;

  @NonNull
  public final TextView contentItemOpticalStatus;

  @NonNull
  public final ProgressBar contentItemOpticalStatusProgressbar;

  @NonNull
  public final TextView contentItemOpticalWaveLength;

  /**
   * This is the same object as rootView, taken from the root cast rather than looked up by id.
   */
  @NonNull
  public final LinearLayout siteMasterOpticalContent;

  private ContentOpticalPowerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentItemOpticalLimitLower,
      @NonNull TextView contentItemOpticalLimitUpper, @NonNull TextView contentItemOpticalPower,
      @NonNull TextView contentItemOpticalStatus,
      @NonNull ProgressBar contentItemOpticalStatusProgressbar,
      @NonNull TextView contentItemOpticalWaveLength,
      @NonNull LinearLayout siteMasterOpticalContent) {
    this.rootView = rootView;
    this.contentItemOpticalLimitLower = contentItemOpticalLimitLower;
    this.contentItemOpticalLimitUpper = contentItemOpticalLimitUpper;
    this.contentItemOpticalPower = contentItemOpticalPower;
    this.contentItemOpticalStatus = contentItemOpticalStatus;
    this.contentItemOpticalStatusProgressbar = contentItemOpticalStatusProgressbar;
    this.contentItemOpticalWaveLength = contentItemOpticalWaveLength;
    this.siteMasterOpticalContent = siteMasterOpticalContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentOpticalPowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, leaving the caller to place getRoot() in a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentOpticalPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the root gets layout parameters from it, while attaching is
    // done by hand below. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.content_optical_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentOpticalPowerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its resource id in id before checking the result. When a view is missing,
    // the break leaves id holding the first absent one in this fixed order, and the views after it
    // are never looked up.
    missingId: {
      id = R.id.content_item_optical_limit_lower;
      // findChildViewById searches beneath rootView for the id and returns null when nothing
      // matches.
      TextView contentItemOpticalLimitLower = ViewBindings.findChildViewById(rootView, id);
      if (contentItemOpticalLimitLower == null) {
        break missingId;
      }

      id = R.id.content_item_optical_limit_upper;
      TextView contentItemOpticalLimitUpper = ViewBindings.findChildViewById(rootView, id);
      if (contentItemOpticalLimitUpper == null) {
        break missingId;
      }

      id = R.id.content_item_optical_power;
      TextView contentItemOpticalPower = ViewBindings.findChildViewById(rootView, id);
      if (contentItemOpticalPower == null) {
        break missingId;
      }

      id = R.id.content_item_optical_status;
      TextView contentItemOpticalStatus = ViewBindings.findChildViewById(rootView, id);
      if (contentItemOpticalStatus == null) {
        break missingId;
      }

      id = R.id.content_item_optical_status_progressbar;
      ProgressBar contentItemOpticalStatusProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (contentItemOpticalStatusProgressbar == null) {
        break missingId;
      }

      id = R.id.content_item_optical_wave_length;
      TextView contentItemOpticalWaveLength = ViewBindings.findChildViewById(rootView, id);
      if (contentItemOpticalWaveLength == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the layout's root is not a LinearLayout, even
      // when all six children were found.
      LinearLayout siteMasterOpticalContent = (LinearLayout) rootView;

      return new ContentOpticalPowerBinding((LinearLayout) rootView, contentItemOpticalLimitLower,
          contentItemOpticalLimitUpper, contentItemOpticalPower, contentItemOpticalStatus,
          contentItemOpticalStatusProgressbar, contentItemOpticalWaveLength,
          siteMasterOpticalContent);
    }
    // getResourceName returns the full package:type/entry name, so the exception message points at
    // the exact missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
