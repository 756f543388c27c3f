/*
 * Gives typed access to the dlg_ih_detect_start layout, a LinearLayout root holding seven text
 * views. inflate builds the tree and hands its root to bind. bind resolves each view by an id
 * spelled like its field and returns a binding holding all of them, or throws a
 * NullPointerException naming the first missing id.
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

public final class DlgIhDetectStartBinding implements ViewBinding {
  /**
   * The same view that was handed to bind, cast to LinearLayout there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAssignedBand;

  @NonNull
  public final TextView tvFreq;

  @NonNull
  public final TextView tvIBW;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvSession;

  @NonNull
  public final TextView tvSpan;

  @NonNull
  public final TextView tvType;

  private DlgIhDetectStartBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAssignedBand, @NonNull TextView tvFreq, @NonNull TextView tvIBW,
      @NonNull TextView tvMode, @NonNull TextView tvSession, @NonNull TextView tvSpan,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvAssignedBand = tvAssignedBand;
    this.tvFreq = tvFreq;
    this.tvIBW = tvIBW;
    this.tvMode = tvMode;
    this.tvSession = tvSession;
    this.tvSpan = tvSpan;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgIhDetectStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgIhDetectStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's root rather than the parent, so
    // bind gets the right view; attachToParent true then adds it by hand and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dlg_ih_detect_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgIhDetectStartBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id just tried, so the
    // first missing view in this order is the one reported.
    missingId: {
      id = R.id.tvAssignedBand;
      TextView tvAssignedBand = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignedBand == null) {
        break missingId;
      }

      id = R.id.tvFreq;
      TextView tvFreq = ViewBindings.findChildViewById(rootView, id);
      if (tvFreq == null) {
        break missingId;
      }

      id = R.id.tvIBW;
      TextView tvIBW = ViewBindings.findChildViewById(rootView, id);
      if (tvIBW == null) {
        break missingId;
      }

      id = R.id.tvMode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tvSession;
      TextView tvSession = ViewBindings.findChildViewById(rootView, id);
      if (tvSession == null) {
        break missingId;
      }

      id = R.id.tvSpan;
      TextView tvSpan = ViewBindings.findChildViewById(rootView, id);
      if (tvSpan == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DlgIhDetectStartBinding((LinearLayout) rootView, tvAssignedBand, tvFreq, tvIBW,
          tvMode, tvSession, tvSpan, tvType);
    }
    // Example: if tvSession is absent, the first four lookups succeed and the message ends with a
    // name of the form package:id/tvSession.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
