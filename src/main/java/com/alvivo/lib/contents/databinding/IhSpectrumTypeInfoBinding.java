/*
 * Gives typed access to the four TextViews of the ih_spectrum_type_info resource, which sit under
 * a LinearLayout root. inflate builds the view tree and passes its root to bind. bind looks up
 * each TextView by ID in a fixed order and either returns a binding that holds all four or throws,
 * naming the missing ID.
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

/**
 * Automatically generated binding class for layout ih_spectrum_type_info.
 */
public final class IhSpectrumTypeInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed root to LinearLayout only after all four lookups
   * succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView traceType1;

  @NonNull
  public final TextView traceType2;

  @NonNull
  public final TextView traceType3;

  @NonNull
  public final TextView traceType4;

  private IhSpectrumTypeInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView traceType1,
      @NonNull TextView traceType2, @NonNull TextView traceType3, @NonNull TextView traceType4) {
    this.rootView = rootView;
    this.traceType1 = traceType1;
    this.traceType2 = traceType2;
    this.traceType3 = traceType3;
    this.traceType4 = traceType4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IhSpectrumTypeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IhSpectrumTypeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root instead of parent, and parent still
    // provides layout params. The manual addView means attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.ih_spectrum_type_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IhSpectrumTypeInfoBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks to the error path after it, which skips the remaining
    // lookups and the constructor.
    missingId: {
      id = R.id.trace_type1;
      TextView traceType1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (traceType1 == null) {
        break missingId;
      }

      id = R.id.trace_type2;
      TextView traceType2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (traceType2 == null) {
        break missingId;
      }

      id = R.id.trace_type3;
      TextView traceType3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (traceType3 == null) {
        break missingId;
      }

      id = R.id.trace_type4;
      TextView traceType4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (traceType4 == null) {
        break missingId;
      }

      return new IhSpectrumTypeInfoBinding((LinearLayout) rootView, traceType1, traceType2,
          traceType3, traceType4);
    }
    // Example: if trace_type1 is found but trace_type2 is not, id equals R.id.trace_type2 at the
    // break, trace_type3 and trace_type4 are never searched, and that ID's resource name goes into
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
