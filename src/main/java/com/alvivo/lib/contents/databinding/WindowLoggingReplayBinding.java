/*
 * Gives typed access to the views of the replay window layout. `inflate` turns the layout resource
 * into a view tree and passes it to `bind`. `bind` looks up eight required children by id and only
 * then calls the private constructor. A finished instance holds only non-null final references, so
 * callers use the buttons, seek bar and title directly without searching the tree. A tree missing
 * any required id never yields an instance, because `bind` throws instead.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

public final class WindowLoggingReplayBinding implements ViewBinding {
  /**
   * Returned by `getRoot`; it is the same `View` passed to `bind`, cast there, so the layout's top
   * element must be a `LinearLayout`.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPopupLoggingRelayCtrlBack;

  @NonNull
  public final Button btnPopupLoggingRelayCtrlForward;

  @NonNull
  public final Button btnPopupLoggingRelayCtrlPlay;

  @NonNull
  public final Button btnPopupLoggingRelayCtrlRecord;

  /**
   * A nested container found by its own id, separate from `rootView`; the two are different
   * objects.
   */
  @NonNull
  public final LinearLayout layoutPopupLoggingRelayCtrl;

  @NonNull
  public final SeekBar sbarPopupLoggingRelayCtrl;

  @NonNull
  public final TextView tvPopupLoggingReplayTitle;

  @NonNull
  public final Button widowWcdmaCdpInfoExit;

  /**
   * Private so that `bind` is the only way to get an instance, and `bind` has already checked
   * every argument for null.
   */
  private WindowLoggingReplayBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPopupLoggingRelayCtrlBack, @NonNull Button btnPopupLoggingRelayCtrlForward,
      @NonNull Button btnPopupLoggingRelayCtrlPlay, @NonNull Button btnPopupLoggingRelayCtrlRecord,
      @NonNull LinearLayout layoutPopupLoggingRelayCtrl, @NonNull SeekBar sbarPopupLoggingRelayCtrl,
      @NonNull TextView tvPopupLoggingReplayTitle, @NonNull Button widowWcdmaCdpInfoExit) {
    this.rootView = rootView;
    this.btnPopupLoggingRelayCtrlBack = btnPopupLoggingRelayCtrlBack;
    this.btnPopupLoggingRelayCtrlForward = btnPopupLoggingRelayCtrlForward;
    this.btnPopupLoggingRelayCtrlPlay = btnPopupLoggingRelayCtrlPlay;
    this.btnPopupLoggingRelayCtrlRecord = btnPopupLoggingRelayCtrlRecord;
    this.layoutPopupLoggingRelayCtrl = layoutPopupLoggingRelayCtrl;
    this.sbarPopupLoggingRelayCtrl = sbarPopupLoggingRelayCtrl;
    this.tvPopupLoggingReplayTitle = tvPopupLoggingReplayTitle;
    this.widowWcdmaCdpInfoExit = widowWcdmaCdpInfoExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowLoggingReplayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached, so the
    // caller must add `getRoot()` somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowLoggingReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `parent` is given while attach is false so the inflater can build layout params for the
    // parent's type. The return value stays the inflated root; with attach set to true, `inflate`
    // would return the parent instead.
    View root = inflater.inflate(R.layout.window_logging_replay, parent, false);
    // Callers passing true must also pass a non-null `parent`, since `addView` is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowLoggingReplayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // `id` always holds the last id tried, so a `break` leaves it naming the first missing view
    // for the message below.
    missingId: {
      id = R.id.btn_popup_logging_relay_ctrl_back;
      // Lookups run in a fixed order and the first null stops the rest, so only one missing view
      // is reported even if several are absent.
      Button btnPopupLoggingRelayCtrlBack = ViewBindings.findChildViewById(rootView, id);
      if (btnPopupLoggingRelayCtrlBack == null) {
        break missingId;
      }

      id = R.id.btn_popup_logging_relay_ctrl_forward;
      Button btnPopupLoggingRelayCtrlForward = ViewBindings.findChildViewById(rootView, id);
      if (btnPopupLoggingRelayCtrlForward == null) {
        break missingId;
      }

      id = R.id.btn_popup_logging_relay_ctrl_play;
      Button btnPopupLoggingRelayCtrlPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPopupLoggingRelayCtrlPlay == null) {
        break missingId;
      }

      id = R.id.btn_popup_logging_relay_ctrl_record;
      Button btnPopupLoggingRelayCtrlRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnPopupLoggingRelayCtrlRecord == null) {
        break missingId;
      }

      id = R.id.layout_popup_logging_relay_ctrl;
      LinearLayout layoutPopupLoggingRelayCtrl = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopupLoggingRelayCtrl == null) {
        break missingId;
      }

      id = R.id.sbar_popup_logging_relay_ctrl;
      SeekBar sbarPopupLoggingRelayCtrl = ViewBindings.findChildViewById(rootView, id);
      if (sbarPopupLoggingRelayCtrl == null) {
        break missingId;
      }

      id = R.id.tv_popup_logging_replay_title;
      TextView tvPopupLoggingReplayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupLoggingReplayTitle == null) {
        break missingId;
      }

      id = R.id.widow_wcdma_cdp_info_exit;
      Button widowWcdmaCdpInfoExit = ViewBindings.findChildViewById(rootView, id);
      if (widowWcdmaCdpInfoExit == null) {
        break missingId;
      }

      // The cast throws `ClassCastException` if the view handed to `bind` is not a `LinearLayout`.
      return new WindowLoggingReplayBinding((LinearLayout) rootView, btnPopupLoggingRelayCtrlBack,
          btnPopupLoggingRelayCtrlForward, btnPopupLoggingRelayCtrlPlay,
          btnPopupLoggingRelayCtrlRecord, layoutPopupLoggingRelayCtrl,
          sbarPopupLoggingRelayCtrl, tvPopupLoggingReplayTitle, widowWcdmaCdpInfoExit);
    }
    // Example: if the back button is present but the forward button is missing, the second lookup
    // breaks. `id` then equals `R.id.btn_popup_logging_relay_ctrl_forward`, and `getResourceName`
    // renders it as package, type and entry name, such as
    // "…:id/btn_popup_logging_relay_ctrl_forward".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
