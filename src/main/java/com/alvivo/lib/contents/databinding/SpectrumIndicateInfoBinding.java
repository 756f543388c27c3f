/*
 * Gives typed access to the views of the spectrum_indicate_info layout: a LinearLayout root and
 * six pairs of a LinearLayout and a TextView, for ext ref, meas busy, offset, oven cold, overflow
 * and pre amp. Both inflate overloads build the view tree and hand it to bind. bind looks up all
 * twelve children by id and passes them to the private constructor, so each instance holds
 * non-null references to every one. If any id is absent, bind throws instead of returning a
 * partial binding.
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
 * A view binding class for the spectrum_indicate_info.xml layout file.
 */
public final class SpectrumIndicateInfoBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type; getRoot returns this same
   * field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The sp_indicator_ext_ref_layout view.
   */
  @NonNull
  public final LinearLayout spIndicatorExtRefLayout;

  /**
   * The sp_indicator_ext_ref_text view.
   */
  @NonNull
  public final TextView spIndicatorExtRefText;

  /**
   * The sp_indicator_meas_busy_layout view.
   */
  @NonNull
  public final LinearLayout spIndicatorMeasBusyLayout;

  /**
   * The sp_indicator_meas_busy_text view.
   */
  @NonNull
  public final TextView spIndicatorMeasBusyText;

  /**
   * The sp_indicator_offset_layout view.
   */
  @NonNull
  public final LinearLayout spIndicatorOffsetLayout;

  /**
   * The sp_indicator_offset_text view.
   */
  @NonNull
  public final TextView spIndicatorOffsetText;

  /**
   * The sp_indicator_oven_cold_layout view.
   */
  @NonNull
  public final LinearLayout spIndicatorOvenColdLayout;

  /**
   * The sp_indicator_oven_cold_text view.
   */
  @NonNull
  public final TextView spIndicatorOvenColdText;

  /**
   * The sp_indicator_overflow_layout view.
   */
  @NonNull
  public final LinearLayout spIndicatorOverflowLayout;

  /**
   * The sp_indicator_overflow_text view.
   */
  @NonNull
  public final TextView spIndicatorOverflowText;

  /**
   * The sp_indicator_pre_amp_layout view.
   */
  @NonNull
  public final LinearLayout spIndicatorPreAmpLayout;

  /**
   * The sp_indicator_pre_amp_text view.
   */
  @NonNull
  public final TextView spIndicatorPreAmpText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Several parameters share a type, so reordering them here without changing the call in bind
   * would still compile and would silently swap views.
   */
  private SpectrumIndicateInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout spIndicatorExtRefLayout, @NonNull TextView spIndicatorExtRefText,
      @NonNull LinearLayout spIndicatorMeasBusyLayout, @NonNull TextView spIndicatorMeasBusyText,
      @NonNull LinearLayout spIndicatorOffsetLayout, @NonNull TextView spIndicatorOffsetText,
      @NonNull LinearLayout spIndicatorOvenColdLayout, @NonNull TextView spIndicatorOvenColdText,
      @NonNull LinearLayout spIndicatorOverflowLayout, @NonNull TextView spIndicatorOverflowText,
      @NonNull LinearLayout spIndicatorPreAmpLayout, @NonNull TextView spIndicatorPreAmpText) {
    this.rootView = rootView;
    this.spIndicatorExtRefLayout = spIndicatorExtRefLayout;
    this.spIndicatorExtRefText = spIndicatorExtRefText;
    this.spIndicatorMeasBusyLayout = spIndicatorMeasBusyLayout;
    this.spIndicatorMeasBusyText = spIndicatorMeasBusyText;
    this.spIndicatorOffsetLayout = spIndicatorOffsetLayout;
    this.spIndicatorOffsetText = spIndicatorOffsetText;
    this.spIndicatorOvenColdLayout = spIndicatorOvenColdLayout;
    this.spIndicatorOvenColdText = spIndicatorOvenColdText;
    this.spIndicatorOverflowLayout = spIndicatorOverflowLayout;
    this.spIndicatorOverflowText = spIndicatorOverflowText;
    this.spIndicatorPreAmpLayout = spIndicatorPreAmpLayout;
    this.spIndicatorPreAmpText = spIndicatorPreAmpText;
  }

  /**
   * Returns the root passed to bind, which for the inflate overloads is the newly inflated
   * spectrum_indicate_info tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static SpectrumIndicateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToRoot is true, because it is dereferenced to
   * add the root.
   */
  @NonNull
  public static SpectrumIndicateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The inflater is always told not to attach; passing parent still lets it build layout params
    // for the root. Attaching happens explicitly below, so bind receives the layout's own root in
    // both cases.
    View root = inflater.inflate(R.layout.spectrum_indicate_info, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpectrumIndicateInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it names the view that was not found.
    int id;
    // The labeled block gives every failed lookup a single exit: any null result breaks past the
    // return to the throw.
    missingId: {
      // Lookups run in field order, so when several views are absent the first in this order is
      // reported. For example, if only the offset pair is missing, four lookups succeed, id
      // becomes sp_indicator_offset_layout, and the message names it.
      id = R.id.sp_indicator_ext_ref_layout;
      LinearLayout spIndicatorExtRefLayout = ViewBindings.findChildViewById(rootView, id);
      if (spIndicatorExtRefLayout == null) {
        break missingId;
      }

      id = R.id.sp_indicator_ext_ref_text;
      TextView spIndicatorExtRefText = ViewBindings.findChildViewById(rootView, id);
      if (spIndicatorExtRefText == null) {
        break missingId;
      }

      id = R.id.sp_indicator_meas_busy_layout;
      LinearLayout spIndicatorMeasBusyLayout = ViewBindings.findChildViewById(rootView, id);
      if (spIndicatorMeasBusyLayout == null) {
        break missingId;
      }

      id = R.id.sp_indicator_meas_busy_text;
      TextView spIndicatorMeasBusyText = ViewBindings.findChildViewById(rootView, id);
      if (spIndicatorMeasBusyText == null) {
        break missingId;
      }

      id = R.id.sp_indicator_offset_layout;
      LinearLayout spIndicatorOffsetLayout = ViewBindings.findChildViewById(rootView, id);
      if (spIndicatorOffsetLayout == null) {
        break missingId;
      }

      id = R.id.sp_indicator_offset_text;
      TextView spIndicatorOffsetText = ViewBindings.findChildViewById(rootView, id);
      if (spIndicatorOffsetText == null) {
        break missingId;
      }

      id = R.id.sp_indicator_oven_cold_layout;
      LinearLayout spIndicatorOvenColdLayout = ViewBindings.findChildViewById(rootView, id);
      if (spIndicatorOvenColdLayout == null) {
        break missingId;
      }

      id = R.id.sp_indicator_oven_cold_text;
      TextView spIndicatorOvenColdText = ViewBindings.findChildViewById(rootView, id);
      if (spIndicatorOvenColdText == null) {
        break missingId;
      }

      id = R.id.sp_indicator_overflow_layout;
      LinearLayout spIndicatorOverflowLayout = ViewBindings.findChildViewById(rootView, id);
      if (spIndicatorOverflowLayout == null) {
        break missingId;
      }

      id = R.id.sp_indicator_overflow_text;
      TextView spIndicatorOverflowText = ViewBindings.findChildViewById(rootView, id);
      if (spIndicatorOverflowText == null) {
        break missingId;
      }

      id = R.id.sp_indicator_pre_amp_layout;
      LinearLayout spIndicatorPreAmpLayout = ViewBindings.findChildViewById(rootView, id);
      if (spIndicatorPreAmpLayout == null) {
        break missingId;
      }

      id = R.id.sp_indicator_pre_amp_text;
      TextView spIndicatorPreAmpText = ViewBindings.findChildViewById(rootView, id);
      if (spIndicatorPreAmpText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException unless
      // the root is a LinearLayout.
      return new SpectrumIndicateInfoBinding((LinearLayout) rootView, spIndicatorExtRefLayout,
          spIndicatorExtRefText, spIndicatorMeasBusyLayout, spIndicatorMeasBusyText,
          spIndicatorOffsetLayout, spIndicatorOffsetText, spIndicatorOvenColdLayout,
          spIndicatorOvenColdText, spIndicatorOverflowLayout, spIndicatorOverflowText,
          spIndicatorPreAmpLayout, spIndicatorPreAmpText);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
