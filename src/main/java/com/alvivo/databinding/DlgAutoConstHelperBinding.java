/*
 * Holds three buttons, a progress-bar container and fifteen text views found in an inflated dialog
 * layout, along with the root LinearLayout. Inflation follows a fixed path: inflate creates the
 * view tree, optionally adds it to a parent, then bind looks up every child by id in a set order.
 * Any absent view stops binding with a NullPointerException naming its resource, so a returned
 * binding has every field non-null. Fields are final and set once in the private constructor, so
 * callers reach views only through a bound instance.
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

public final class DlgAutoConstHelperBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; kept private so the root is exposed only
   * through that method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final Button btnStop;

  /**
   * Typed as LinearLayout, so the container itself is held, not any progress view inside it.
   */
  @NonNull
  public final LinearLayout lyProgressBar;

  /**
   * The fifteen TextView fields from here down are each bound to the id of the same name.
   */
  @NonNull
  public final TextView tvAnalyzerType;

  @NonNull
  public final TextView tvCellID;

  @NonNull
  public final TextView tvDlSlots;

  @NonNull
  public final TextView tvDlSymbol;

  @NonNull
  public final TextView tvGSCN;

  @NonNull
  public final TextView tvKSSB;

  @NonNull
  public final TextView tvLocationMode;

  @NonNull
  public final TextView tvRBOffset;

  @NonNull
  public final TextView tvSSBFrequency;

  @NonNull
  public final TextView tvSSBLocation;

  @NonNull
  public final TextView tvSSBOffset;

  @NonNull
  public final TextView tvSyncStatus;

  @NonNull
  public final TextView tvTestModel;

  @NonNull
  public final TextView tvUlSlots;

  @NonNull
  public final TextView tvUlSymbol;

  /**
   * Private so instances come only from bind, which has found every view first; arguments are
   * stored without further checks.
   */
  private DlgAutoConstHelperBinding(@NonNull LinearLayout rootView, @NonNull Button btnRetry,
      @NonNull Button btnSkip, @NonNull Button btnStop, @NonNull LinearLayout lyProgressBar,
      @NonNull TextView tvAnalyzerType, @NonNull TextView tvCellID, @NonNull TextView tvDlSlots,
      @NonNull TextView tvDlSymbol, @NonNull TextView tvGSCN, @NonNull TextView tvKSSB,
      @NonNull TextView tvLocationMode, @NonNull TextView tvRBOffset,
      @NonNull TextView tvSSBFrequency, @NonNull TextView tvSSBLocation,
      @NonNull TextView tvSSBOffset, @NonNull TextView tvSyncStatus, @NonNull TextView tvTestModel,
      @NonNull TextView tvUlSlots, @NonNull TextView tvUlSymbol) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.btnSkip = btnSkip;
    this.btnStop = btnStop;
    this.lyProgressBar = lyProgressBar;
    this.tvAnalyzerType = tvAnalyzerType;
    this.tvCellID = tvCellID;
    this.tvDlSlots = tvDlSlots;
    this.tvDlSymbol = tvDlSymbol;
    this.tvGSCN = tvGSCN;
    this.tvKSSB = tvKSSB;
    this.tvLocationMode = tvLocationMode;
    this.tvRBOffset = tvRBOffset;
    this.tvSSBFrequency = tvSSBFrequency;
    this.tvSSBLocation = tvSSBLocation;
    this.tvSSBOffset = tvSSBOffset;
    this.tvSyncStatus = tvSyncStatus;
    this.tvTestModel = tvTestModel;
    this.tvUlSlots = tvUlSlots;
    this.tvUlSymbol = tvUlSymbol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgAutoConstHelperBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachment off, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgAutoConstHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; parent only supplies layout parameters here,
    // and the root is added by hand below.
    View root = inflater.inflate(R.layout.dlg_auto_const_helper, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgAutoConstHelperBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any break jumps past the return to the error code below, with id still
    // holding the id of the view that was not found.
    missingId: {
      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btnStop;
      Button btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.lyProgressBar;
      LinearLayout lyProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (lyProgressBar == null) {
        break missingId;
      }

      id = R.id.tvAnalyzerType;
      TextView tvAnalyzerType = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalyzerType == null) {
        break missingId;
      }

      id = R.id.tvCellID;
      TextView tvCellID = ViewBindings.findChildViewById(rootView, id);
      if (tvCellID == null) {
        break missingId;
      }

      id = R.id.tvDlSlots;
      TextView tvDlSlots = ViewBindings.findChildViewById(rootView, id);
      if (tvDlSlots == null) {
        break missingId;
      }

      id = R.id.tvDlSymbol;
      TextView tvDlSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvDlSymbol == null) {
        break missingId;
      }

      id = R.id.tvGSCN;
      TextView tvGSCN = ViewBindings.findChildViewById(rootView, id);
      if (tvGSCN == null) {
        break missingId;
      }

      id = R.id.tvKSSB;
      TextView tvKSSB = ViewBindings.findChildViewById(rootView, id);
      if (tvKSSB == null) {
        break missingId;
      }

      id = R.id.tvLocationMode;
      TextView tvLocationMode = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationMode == null) {
        break missingId;
      }

      id = R.id.tvRBOffset;
      TextView tvRBOffset = ViewBindings.findChildViewById(rootView, id);
      if (tvRBOffset == null) {
        break missingId;
      }

      id = R.id.tvSSBFrequency;
      TextView tvSSBFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvSSBFrequency == null) {
        break missingId;
      }

      id = R.id.tvSSBLocation;
      TextView tvSSBLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvSSBLocation == null) {
        break missingId;
      }

      id = R.id.tvSSBOffset;
      TextView tvSSBOffset = ViewBindings.findChildViewById(rootView, id);
      if (tvSSBOffset == null) {
        break missingId;
      }

      id = R.id.tvSyncStatus;
      TextView tvSyncStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncStatus == null) {
        break missingId;
      }

      id = R.id.tvTestModel;
      TextView tvTestModel = ViewBindings.findChildViewById(rootView, id);
      if (tvTestModel == null) {
        break missingId;
      }

      id = R.id.tvUlSlots;
      TextView tvUlSlots = ViewBindings.findChildViewById(rootView, id);
      if (tvUlSlots == null) {
        break missingId;
      }

      id = R.id.tvUlSymbol;
      TextView tvUlSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvUlSymbol == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast assumes the root itself is a
      // LinearLayout.
      return new DlgAutoConstHelperBinding((LinearLayout) rootView, btnRetry, btnSkip, btnStop,
          lyProgressBar, tvAnalyzerType, tvCellID, tvDlSlots, tvDlSymbol, tvGSCN, tvKSSB,
          tvLocationMode, tvRBOffset, tvSSBFrequency, tvSSBLocation, tvSSBOffset, tvSyncStatus,
          tvTestModel, tvUlSlots, tvUlSymbol);
    }
    // For example, if tvGSCN is absent but every earlier view exists, id holds R.id.tvGSCN and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no throws clause; the message is the
    // fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
