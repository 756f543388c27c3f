/*
 * Binds a two-view window, an exit `Button` and a title `TextView`, under a `LinearLayout` root.
 * It follows the same path as the larger bindings: `inflate`, then `bind`, then the private
 * constructor. Both views must exist, or `bind` throws.
 */
package com.alvivo.lib.contents.databinding;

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

import com.alvivo.lib.contents.R;

public final class WindowWcdmaEmfEirpWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button widowWcdmaCdpInfoExit;

  @NonNull
  public final TextView widowWcdmaCdpInfoTitle;

  /**
   * Reached only from `bind`, once both lookups have returned non-null views.
   */
  private WindowWcdmaEmfEirpWarningBinding(@NonNull LinearLayout rootView,
      @NonNull Button widowWcdmaCdpInfoExit, @NonNull TextView widowWcdmaCdpInfoTitle) {
    this.rootView = rootView;
    this.widowWcdmaCdpInfoExit = widowWcdmaCdpInfoExit;
    this.widowWcdmaCdpInfoTitle = widowWcdmaCdpInfoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowWcdmaEmfEirpWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowWcdmaEmfEirpWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching, if requested, happens on the next
    // lines, so `root` stays the inflated layout itself.
    View root = inflater.inflate(R.layout.window_wcdma_emf_eirp_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowWcdmaEmfEirpWarningBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Both ids also appear in the code-domain info binding. Lookups search only under this
    // `rootView`, so they resolve to this window's own views.
    missingId: {
      id = R.id.widow_wcdma_cdp_info_exit;
      Button widowWcdmaCdpInfoExit = ViewBindings.findChildViewById(rootView, id);
      if (widowWcdmaCdpInfoExit == null) {
        break missingId;
      }

      id = R.id.widow_wcdma_cdp_info_title;
      TextView widowWcdmaCdpInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (widowWcdmaCdpInfoTitle == null) {
        break missingId;
      }

      return new WindowWcdmaEmfEirpWarningBinding((LinearLayout) rootView, widowWcdmaCdpInfoExit,
          widowWcdmaCdpInfoTitle);
    }
    // If the exit button is missing, the first lookup breaks with `id` still set to
    // `R.id.widow_wcdma_cdp_info_exit`, and that name ends the message; the title is then never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
