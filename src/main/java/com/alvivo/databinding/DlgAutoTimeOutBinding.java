/*
 * Binds a LinearLayout that holds three TextViews, a title and two comment lines, with no buttons
 * or inputs. inflate creates the tree and bind finds the three children by id, throwing
 * NullPointerException with the id's resource name if one is missing. The holder only exposes the
 * views and adds no behavior of its own.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;

public final class DlgAutoTimeOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvComment1;

  @NonNull
  public final TextView tvComment2;

  @NonNull
  public final TextView tvTitle;

  private DlgAutoTimeOutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvComment1,
      @NonNull TextView tvComment2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvComment1 = tvComment1;
    this.tvComment2 = tvComment2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgAutoTimeOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgAutoTimeOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards, so root is the layout's own
    // LinearLayout; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.dlg_auto_time_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgAutoTimeOutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // The children are checked as tvComment1, tvComment2, tvTitle, so a layout that has none of
    // them reports tvComment1.
    missingId: {
      id = R.id.tvComment1;
      TextView tvComment1 = ViewBindings.findChildViewById(rootView, id);
      if (tvComment1 == null) {
        break missingId;
      }

      id = R.id.tvComment2;
      TextView tvComment2 = ViewBindings.findChildViewById(rootView, id);
      if (tvComment2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A layout whose top element is not a LinearLayout fails this cast with ClassCastException.
      return new DlgAutoTimeOutBinding((LinearLayout) rootView, tvComment1, tvComment2, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
