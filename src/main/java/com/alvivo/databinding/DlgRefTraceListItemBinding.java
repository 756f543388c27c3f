/*
 * Wraps a single reference trace list row whose root is a LinearLayout, exposing its radio group
 * and its name and time text views. inflate creates the row detached, attaches it only on request,
 * and passes the root to bind. bind looks up the three children in a fixed order and throws
 * NullPointerException with the id name of the first one not found.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;

public final class DlgRefTraceListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup rgDlgRefTraceItemFa;

  @NonNull
  public final TextView tvRefTraceItemName;

  @NonNull
  public final TextView tvRefTraceItemTime;

  private DlgRefTraceListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup rgDlgRefTraceItemFa, @NonNull TextView tvRefTraceItemName,
      @NonNull TextView tvRefTraceItemTime) {
    this.rootView = rootView;
    this.rgDlgRefTraceItemFa = rgDlgRefTraceItemFa;
    this.tvRefTraceItemName = tvRefTraceItemName;
    this.tvRefTraceItemTime = tvRefTraceItemTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgRefTraceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgRefTraceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView makes the method return the
    // row's own root. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.dlg_ref_trace_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgRefTraceListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // This order decides which id is reported when several are absent; the radio group is checked
    // first.
    missingId: {
      id = R.id.rg_dlg_ref_trace_item_fa;
      RadioGroup rgDlgRefTraceItemFa = ViewBindings.findChildViewById(rootView, id);
      if (rgDlgRefTraceItemFa == null) {
        break missingId;
      }

      id = R.id.tv_ref_trace_item_name;
      TextView tvRefTraceItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvRefTraceItemName == null) {
        break missingId;
      }

      id = R.id.tv_ref_trace_item_time;
      TextView tvRefTraceItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRefTraceItemTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new DlgRefTraceListItemBinding((LinearLayout) rootView, rgDlgRefTraceItemFa,
          tvRefTraceItemName, tvRefTraceItemTime);
    }
    // Resolves the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
