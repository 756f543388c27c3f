/*
 * Binds the spectrum_type_info_new layout, which holds a horizontal scroll view and six included
 * sub-layouts. bind checks the scroll view first, then each include in order, trace 1 to 5 and
 * then ref. Every include root it finds is handed to ContentSpTraceNewIndicatorItemsBinding.bind,
 * so each field is a child binding rather than a raw view. The first missing ID stops the walk and
 * is reported, and inflate only builds the tree from the resource and delegates to bind.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

public final class SpectrumTypeInfoNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView scrollTraceIndicator;

  /**
   * Each of these wraps the views of one included sub-layout; the ref row is bound last.
   */
  @NonNull
  public final ContentSpTraceNewIndicatorItemsBinding spNewIndicatorTrace1;

  @NonNull
  public final ContentSpTraceNewIndicatorItemsBinding spNewIndicatorTrace2;

  @NonNull
  public final ContentSpTraceNewIndicatorItemsBinding spNewIndicatorTrace3;

  @NonNull
  public final ContentSpTraceNewIndicatorItemsBinding spNewIndicatorTrace4;

  @NonNull
  public final ContentSpTraceNewIndicatorItemsBinding spNewIndicatorTrace5;

  @NonNull
  public final ContentSpTraceNewIndicatorItemsBinding spNewIndicatorTraceRef;

  private SpectrumTypeInfoNewBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView scrollTraceIndicator,
      @NonNull ContentSpTraceNewIndicatorItemsBinding spNewIndicatorTrace1,
      @NonNull ContentSpTraceNewIndicatorItemsBinding spNewIndicatorTrace2,
      @NonNull ContentSpTraceNewIndicatorItemsBinding spNewIndicatorTrace3,
      @NonNull ContentSpTraceNewIndicatorItemsBinding spNewIndicatorTrace4,
      @NonNull ContentSpTraceNewIndicatorItemsBinding spNewIndicatorTrace5,
      @NonNull ContentSpTraceNewIndicatorItemsBinding spNewIndicatorTraceRef) {
    this.rootView = rootView;
    this.scrollTraceIndicator = scrollTraceIndicator;
    this.spNewIndicatorTrace1 = spNewIndicatorTrace1;
    this.spNewIndicatorTrace2 = spNewIndicatorTrace2;
    this.spNewIndicatorTrace3 = spNewIndicatorTrace3;
    this.spNewIndicatorTrace4 = spNewIndicatorTrace4;
    this.spNewIndicatorTrace5 = spNewIndicatorTrace5;
    this.spNewIndicatorTraceRef = spNewIndicatorTraceRef;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpectrumTypeInfoNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpectrumTypeInfoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; attaching is done below only when
    // attachToParent is true, so the view is added to the parent at most once.
    View root = inflater.inflate(R.layout.spectrum_type_info_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpectrumTypeInfoNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.scrollTraceIndicator;
      HorizontalScrollView scrollTraceIndicator = ViewBindings.findChildViewById(rootView, id);
      if (scrollTraceIndicator == null) {
        break missingId;
      }

      id = R.id.sp_new_indicator_trace_1;
      // An include is looked up as a plain View, because its type comes from the included layout;
      // the child binding then checks that layout's own views.
      View spNewIndicatorTrace1 = ViewBindings.findChildViewById(rootView, id);
      if (spNewIndicatorTrace1 == null) {
        break missingId;
      }
      // The nested bind runs before the next ID is looked up, so a view missing inside this
      // include raises the child binding's error, naming the inner ID, before trace 2 is ever
      // checked.
      ContentSpTraceNewIndicatorItemsBinding binding_spNewIndicatorTrace1 = ContentSpTraceNewIndicatorItemsBinding.bind(spNewIndicatorTrace1);

      id = R.id.sp_new_indicator_trace_2;
      View spNewIndicatorTrace2 = ViewBindings.findChildViewById(rootView, id);
      if (spNewIndicatorTrace2 == null) {
        break missingId;
      }
      ContentSpTraceNewIndicatorItemsBinding binding_spNewIndicatorTrace2 = ContentSpTraceNewIndicatorItemsBinding.bind(spNewIndicatorTrace2);

      id = R.id.sp_new_indicator_trace_3;
      View spNewIndicatorTrace3 = ViewBindings.findChildViewById(rootView, id);
      if (spNewIndicatorTrace3 == null) {
        break missingId;
      }
      ContentSpTraceNewIndicatorItemsBinding binding_spNewIndicatorTrace3 = ContentSpTraceNewIndicatorItemsBinding.bind(spNewIndicatorTrace3);

      id = R.id.sp_new_indicator_trace_4;
      View spNewIndicatorTrace4 = ViewBindings.findChildViewById(rootView, id);
      if (spNewIndicatorTrace4 == null) {
        break missingId;
      }
      ContentSpTraceNewIndicatorItemsBinding binding_spNewIndicatorTrace4 = ContentSpTraceNewIndicatorItemsBinding.bind(spNewIndicatorTrace4);

      id = R.id.sp_new_indicator_trace_5;
      View spNewIndicatorTrace5 = ViewBindings.findChildViewById(rootView, id);
      if (spNewIndicatorTrace5 == null) {
        break missingId;
      }
      ContentSpTraceNewIndicatorItemsBinding binding_spNewIndicatorTrace5 = ContentSpTraceNewIndicatorItemsBinding.bind(spNewIndicatorTrace5);

      // The ref include is checked last; if it alone is absent, id holds
      // sp_new_indicator_trace_ref when the block is left and the message names it.
      id = R.id.sp_new_indicator_trace_ref;
      View spNewIndicatorTraceRef = ViewBindings.findChildViewById(rootView, id);
      if (spNewIndicatorTraceRef == null) {
        break missingId;
      }
      ContentSpTraceNewIndicatorItemsBinding binding_spNewIndicatorTraceRef = ContentSpTraceNewIndicatorItemsBinding.bind(spNewIndicatorTraceRef);

      // The cast assumes the layout's root is a LinearLayout; any other root type makes bind throw
      // a ClassCastException instead of the missing-view error.
      return new SpectrumTypeInfoNewBinding((LinearLayout) rootView, scrollTraceIndicator,
          binding_spNewIndicatorTrace1, binding_spNewIndicatorTrace2, binding_spNewIndicatorTrace3,
          binding_spNewIndicatorTrace4, binding_spNewIndicatorTrace5, binding_spNewIndicatorTraceRef
          );
    }
    // getResourceName turns the numeric ID into its full package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
