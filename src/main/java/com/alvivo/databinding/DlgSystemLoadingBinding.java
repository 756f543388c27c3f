/*
 * Finds the stop button, the progress bar container and the loading text of the dlg_system_loading
 * layout and keeps them with the root LinearLayout, without data binding's observers or rebind
 * cycle. inflate creates the views and hands them to bind, which is the single place where the
 * lookups and the root cast happen.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;

public final class DlgSystemLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStop;

  @NonNull
  public final LinearLayout lyProgressBar;

  @NonNull
  public final TextView tvLoading;

  private DlgSystemLoadingBinding(@NonNull LinearLayout rootView, @NonNull Button btnStop,
      @NonNull LinearLayout lyProgressBar, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.btnStop = btnStop;
    this.lyProgressBar = lyProgressBar;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgSystemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the binding's root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSystemLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and attaching is done by addView below, so passing
    // true for attachToParent with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.dlg_system_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSystemLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so when a break leaves this block, id names the view
    // that was not found.
    missingId: {
      id = R.id.btnStop;
      // Searches the descendants of rootView, not rootView itself.
      Button btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.lyProgressBar;
      LinearLayout lyProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (lyProgressBar == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // rootView has to be a LinearLayout, otherwise this cast throws.
      return new DlgSystemLoadingBinding((LinearLayout) rootView, btnStop, lyProgressBar,
          tvLoading);
    }
    // Turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
