/*
 * Wraps the move_remote_progress_view layout, whose root is a LinearLayout, and exposes its button
 * and inner LinearLayout as fields. Both inflate overloads inflate the layout and hand the root to
 * bind. bind finds each required child by ID and builds the binding, or throws if any child is
 * absent.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;

public final class MoveRemoteProgressViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRemote;

  @NonNull
  public final LinearLayout lyBase;

  private MoveRemoteProgressViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnRemote,
      @NonNull LinearLayout lyBase) {
    this.rootView = rootView;
    this.btnRemote = btnRemote;
    this.lyBase = lyBase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoveRemoteProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoveRemoteProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which is
    // what bind needs, while the parent still supplies layout parameters. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.move_remote_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoveRemoteProgressViewBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block and reports that view's ID.
    int id;
    missingId: {
      id = R.id.btnRemote;
      // Lookups run in field order, so when both views are missing the error names btnRemote.
      Button btnRemote = ViewBindings.findChildViewById(rootView, id);
      if (btnRemote == null) {
        break missingId;
      }

      id = R.id.lyBase;
      LinearLayout lyBase = ViewBindings.findChildViewById(rootView, id);
      if (lyBase == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new MoveRemoteProgressViewBinding((LinearLayout) rootView, btnRemote, lyBase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
