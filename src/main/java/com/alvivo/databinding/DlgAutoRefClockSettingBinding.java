/*
 * Binds an inflated reference-clock settings layout: two radio buttons, their radio group, a
 * status text with its title, and a setting title. inflate produces the view tree and bind fetches
 * each view by id, throwing with the resource name of the first one absent.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;

public final class DlgAutoRefClockSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id under the root independently of rgRefClock; the binding does not check that either
   * button sits inside the group.
   */
  @NonNull
  public final RadioButton rbExternal;

  @NonNull
  public final RadioButton rbGPS;

  /**
   * The group that holds the checked state; the binding sets no listener or selection on it.
   */
  @NonNull
  public final RadioGroup rgRefClock;

  @NonNull
  public final TextView tvExtGpsStatus;

  @NonNull
  public final TextView tvExtGpsStatusTitle;

  @NonNull
  public final TextView tvSettingTitle;

  private DlgAutoRefClockSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbExternal, @NonNull RadioButton rbGPS, @NonNull RadioGroup rgRefClock,
      @NonNull TextView tvExtGpsStatus, @NonNull TextView tvExtGpsStatusTitle,
      @NonNull TextView tvSettingTitle) {
    this.rootView = rootView;
    this.rbExternal = rbExternal;
    this.rbGPS = rbGPS;
    this.rgRefClock = rgRefClock;
    this.tvExtGpsStatus = tvExtGpsStatus;
    this.tvExtGpsStatusTitle = tvExtGpsStatusTitle;
    this.tvSettingTitle = tvSettingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgAutoRefClockSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgAutoRefClockSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached but with the parent's layout parameters; it is added to parent
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.dlg_auto_ref_clock_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgAutoRefClockSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run rbExternal, rbGPS, rgRefClock, then the three text views; if several are absent,
    // only the first in this order is reported.
    missingId: {
      id = R.id.rbExternal;
      RadioButton rbExternal = ViewBindings.findChildViewById(rootView, id);
      if (rbExternal == null) {
        break missingId;
      }

      id = R.id.rbGPS;
      RadioButton rbGPS = ViewBindings.findChildViewById(rootView, id);
      if (rbGPS == null) {
        break missingId;
      }

      id = R.id.rgRefClock;
      RadioGroup rgRefClock = ViewBindings.findChildViewById(rootView, id);
      if (rgRefClock == null) {
        break missingId;
      }

      id = R.id.tvExtGpsStatus;
      TextView tvExtGpsStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvExtGpsStatus == null) {
        break missingId;
      }

      id = R.id.tvExtGpsStatusTitle;
      TextView tvExtGpsStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExtGpsStatusTitle == null) {
        break missingId;
      }

      id = R.id.tvSettingTitle;
      TextView tvSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTitle == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's root is a LinearLayout.
      return new DlgAutoRefClockSettingBinding((LinearLayout) rootView, rbExternal, rbGPS,
          rgRefClock, tvExtGpsStatus, tvExtGpsStatusTitle, tvSettingTitle);
    }
    // Runs only after a break, when id holds the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
