/*
 * Binds the dlg_osl_cal_processing layout, whose LinearLayout root must contain a TextView with id
 * progress_message, and exposes that text view as a field.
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

public final class DlgOslCalProcessingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView progressMessage;

  private DlgOslCalProcessingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView progressMessage) {
    this.rootView = rootView;
    this.progressMessage = progressMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgOslCalProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller has to attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgOslCalProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is a separate step, and when it
    // is requested the parent must be non-null.
    View root = inflater.inflate(R.layout.dlg_osl_cal_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgOslCalProcessingBinding bind(@NonNull View rootView) {
    int id;
    // If progress_message is missing, the lookup breaks here and ends in a NullPointerException
    // that names it; a root that is not a LinearLayout fails at the cast instead.
    missingId: {
      id = R.id.progress_message;
      TextView progressMessage = ViewBindings.findChildViewById(rootView, id);
      if (progressMessage == null) {
        break missingId;
      }

      return new DlgOslCalProcessingBinding((LinearLayout) rootView, progressMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
