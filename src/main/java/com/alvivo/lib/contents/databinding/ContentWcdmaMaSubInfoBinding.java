/*
 * Wraps an inflated content_wcdma_ma_sub_info layout and holds its eighteen TextViews and its root
 * LinearLayout as final fields, so callers reach them without repeated lookups. Both inflate
 * overloads inflate the layout and hand the root to bind. bind looks up each required id in a
 * fixed order. It then either builds the binding through the private constructor or throws, naming
 * the first id it could not find. The root is stored twice: once as rootView, which getRoot
 * returns, and once as subInfoMeasInfoLayout.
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

public final class ContentWcdmaMaSubInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is the same object as subInfoMeasInfoLayout, because bind
   * casts rootView for both constructor arguments.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView evmPk;

  @NonNull
  public final TextView evmPkFault;

  @NonNull
  public final TextView evmRms;

  @NonNull
  public final TextView evmRmsFault;

  @NonNull
  public final TextView freqError;

  @NonNull
  public final TextView freqErrorFault;

  @NonNull
  public final TextView iqOriginOffset;

  @NonNull
  public final TextView magnitudeError;

  @NonNull
  public final TextView phaseError;

  @NonNull
  public final TextView phaseErrorFault;

  @NonNull
  public final TextView pkActiveCde;

  @NonNull
  public final TextView pkActiveCdeAt;

  @NonNull
  public final TextView pkActiveCdeFault;

  @NonNull
  public final TextView pkCde;

  @NonNull
  public final TextView pkCdeAt;

  @NonNull
  public final TextView pkCdeFault;

  @NonNull
  public final TextView rho;

  @NonNull
  public final TextView rhoFault;

  /**
   * Not looked up by id. bind fills it with rootView itself, so it is the outermost LinearLayout,
   * not a child of it.
   */
  @NonNull
  public final LinearLayout subInfoMeasInfoLayout;

  /**
   * Private, so instances come only from bind after every view has been found non-null. The
   * parameter order must match the argument order in bind: almost all parameters are TextViews, so
   * a swap would still compile but would wire the wrong views.
   */
  private ContentWcdmaMaSubInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView evmPk,
      @NonNull TextView evmPkFault, @NonNull TextView evmRms, @NonNull TextView evmRmsFault,
      @NonNull TextView freqError, @NonNull TextView freqErrorFault,
      @NonNull TextView iqOriginOffset, @NonNull TextView magnitudeError,
      @NonNull TextView phaseError, @NonNull TextView phaseErrorFault, @NonNull TextView pkActiveCde,
      @NonNull TextView pkActiveCdeAt, @NonNull TextView pkActiveCdeFault, @NonNull TextView pkCde,
      @NonNull TextView pkCdeAt, @NonNull TextView pkCdeFault, @NonNull TextView rho,
      @NonNull TextView rhoFault, @NonNull LinearLayout subInfoMeasInfoLayout) {
    this.rootView = rootView;
    this.evmPk = evmPk;
    this.evmPkFault = evmPkFault;
    this.evmRms = evmRms;
    this.evmRmsFault = evmRmsFault;
    this.freqError = freqError;
    this.freqErrorFault = freqErrorFault;
    this.iqOriginOffset = iqOriginOffset;
    this.magnitudeError = magnitudeError;
    this.phaseError = phaseError;
    this.phaseErrorFault = phaseErrorFault;
    this.pkActiveCde = pkActiveCde;
    this.pkActiveCdeAt = pkActiveCdeAt;
    this.pkActiveCdeFault = pkActiveCdeFault;
    this.pkCde = pkCde;
    this.pkCdeAt = pkCdeAt;
    this.pkCdeFault = pkCdeFault;
    this.rho = rho;
    this.rhoFault = rhoFault;
    this.subInfoMeasInfoLayout = subInfoMeasInfoLayout;
  }

  /**
   * Satisfies ViewBinding by returning the LinearLayout that bind received, not a looked-up child.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent. The root gets no layout params from a parent and is left detached,
   * for the caller to add.
   */
  @NonNull
  public static ContentWcdmaMaSubInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then binds. Because bind runs on the fresh root, a missing id
   * surfaces from this call as a NullPointerException.
   */
  @NonNull
  public static ContentWcdmaMaSubInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it. Passing false keeps the
    // inflater from attaching the view, so the addView below is the only add.
    View root = inflater.inflate(R.layout.content_wcdma_ma_sub_info, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are resolved in field order, and each lookup sets id before searching, so a break leaves
   * id naming the view that failed. For example, if evm_pk is found but evm_pk_fault is not, id
   * holds R.id.evm_pk_fault when the block is left, and the exception names that resource.
   * rootView must be a LinearLayout, or the casts before the constructor throw ClassCastException.
   */
  @NonNull
  public static ContentWcdmaMaSubInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.evm_pk;
      // findChildViewById searches below rootView, so an id set on rootView itself is not matched.
      // A view of another class under a required id would fail the cast to TextView on assignment.
      TextView evmPk = ViewBindings.findChildViewById(rootView, id);
      if (evmPk == null) {
        break missingId;
      }

      id = R.id.evm_pk_fault;
      TextView evmPkFault = ViewBindings.findChildViewById(rootView, id);
      if (evmPkFault == null) {
        break missingId;
      }

      id = R.id.evm_rms;
      TextView evmRms = ViewBindings.findChildViewById(rootView, id);
      if (evmRms == null) {
        break missingId;
      }

      id = R.id.evm_rms_fault;
      TextView evmRmsFault = ViewBindings.findChildViewById(rootView, id);
      if (evmRmsFault == null) {
        break missingId;
      }

      id = R.id.freq_error;
      TextView freqError = ViewBindings.findChildViewById(rootView, id);
      if (freqError == null) {
        break missingId;
      }

      id = R.id.freq_error_fault;
      TextView freqErrorFault = ViewBindings.findChildViewById(rootView, id);
      if (freqErrorFault == null) {
        break missingId;
      }

      id = R.id.iq_origin_offset;
      TextView iqOriginOffset = ViewBindings.findChildViewById(rootView, id);
      if (iqOriginOffset == null) {
        break missingId;
      }

      id = R.id.magnitude_error;
      TextView magnitudeError = ViewBindings.findChildViewById(rootView, id);
      if (magnitudeError == null) {
        break missingId;
      }

      id = R.id.phase_error;
      TextView phaseError = ViewBindings.findChildViewById(rootView, id);
      if (phaseError == null) {
        break missingId;
      }

      id = R.id.phase_error_fault;
      TextView phaseErrorFault = ViewBindings.findChildViewById(rootView, id);
      if (phaseErrorFault == null) {
        break missingId;
      }

      id = R.id.pk_active_cde;
      TextView pkActiveCde = ViewBindings.findChildViewById(rootView, id);
      if (pkActiveCde == null) {
        break missingId;
      }

      id = R.id.pk_active_cde_at;
      TextView pkActiveCdeAt = ViewBindings.findChildViewById(rootView, id);
      if (pkActiveCdeAt == null) {
        break missingId;
      }

      id = R.id.pk_active_cde_fault;
      TextView pkActiveCdeFault = ViewBindings.findChildViewById(rootView, id);
      if (pkActiveCdeFault == null) {
        break missingId;
      }

      id = R.id.pk_cde;
      TextView pkCde = ViewBindings.findChildViewById(rootView, id);
      if (pkCde == null) {
        break missingId;
      }

      id = R.id.pk_cde_at;
      TextView pkCdeAt = ViewBindings.findChildViewById(rootView, id);
      if (pkCdeAt == null) {
        break missingId;
      }

      id = R.id.pk_cde_fault;
      TextView pkCdeFault = ViewBindings.findChildViewById(rootView, id);
      if (pkCdeFault == null) {
        break missingId;
      }

      id = R.id.rho;
      TextView rho = ViewBindings.findChildViewById(rootView, id);
      if (rho == null) {
        break missingId;
      }

      id = R.id.rho_fault;
      TextView rhoFault = ViewBindings.findChildViewById(rootView, id);
      if (rhoFault == null) {
        break missingId;
      }

      // The root doubles as this field, so it needs no id lookup and cannot be missing.
      LinearLayout subInfoMeasInfoLayout = (LinearLayout) rootView;

      // Reached only when all eighteen lookups succeed. This return leaves the method before the
      // throw below.
      return new ContentWcdmaMaSubInfoBinding((LinearLayout) rootView, evmPk, evmPkFault, evmRms,
          evmRmsFault, freqError, freqErrorFault, iqOriginOffset, magnitudeError, phaseError,
          phaseErrorFault, pkActiveCde, pkActiveCdeAt, pkActiveCdeFault, pkCde, pkCdeAt,
          pkCdeFault, rho, rhoFault, subInfoMeasInfoLayout);
    }
    // getResourceName gives the full package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither bind nor inflate declares it. The message is the
    // fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
