/*
 * Wraps a dialog layout holding a radio group with two radio buttons, plus Cancel and Next
 * buttons, and gives each view a typed final field. Either inflate overload builds the view tree
 * and passes it to bind, and bind can also be called directly on a tree that is already inflated.
 * bind finds every required child by id and only then builds the holder, so the layout ids and
 * these fields must stay in step.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;

public final class DlgAutoServiceTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RadioButton rb5GNR;

  @NonNull
  public final RadioButton rbLTEnWCDMA;

  @NonNull
  public final RadioGroup rgServiceType;

  private DlgAutoServiceTypeBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnNext, @NonNull RadioButton rb5GNR, @NonNull RadioButton rbLTEnWCDMA,
      @NonNull RadioGroup rgServiceType) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.rb5GNR = rb5GNR;
    this.rbLTEnWCDMA = rbLTEnWCDMA;
    this.rgServiceType = rgServiceType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgAutoServiceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgAutoServiceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout parameters are resolved against it.
    // Attaching is done by hand below, so with attachToParent true a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.dlg_auto_service_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgAutoServiceTypeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.rb5GNR;
      RadioButton rb5GNR = ViewBindings.findChildViewById(rootView, id);
      if (rb5GNR == null) {
        break missingId;
      }

      id = R.id.rbLTEnWCDMA;
      RadioButton rbLTEnWCDMA = ViewBindings.findChildViewById(rootView, id);
      if (rbLTEnWCDMA == null) {
        break missingId;
      }

      id = R.id.rgServiceType;
      RadioGroup rgServiceType = ViewBindings.findChildViewById(rootView, id);
      if (rgServiceType == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new DlgAutoServiceTypeBinding((LinearLayout) rootView, btnCancel, btnNext, rb5GNR,
          rbLTEnWCDMA, rgServiceType);
    }
    // id was set just before each lookup, so it still holds the failing id; if both btnCancel and
    // btnNext are absent, only btnCancel is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
