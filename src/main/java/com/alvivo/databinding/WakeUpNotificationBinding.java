/*
 * Gives typed access to the wake_up_notification layout, whose root must be a LinearLayout holding
 * an exit button and a VoiceWaveView. Both inflate paths end in bind. It finds the two children by
 * id and builds the binding, or throws if either one is absent.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;

import net.galmiza.android.view.VoiceWaveView;

public final class WakeUpNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnWakeUpExit;

  @NonNull
  public final VoiceWaveView voiceWaveView;

  private WakeUpNotificationBinding(@NonNull LinearLayout rootView, @NonNull Button btnWakeUpExit,
      @NonNull VoiceWaveView voiceWaveView) {
    this.rootView = rootView;
    this.btnWakeUpExit = btnWakeUpExit;
    this.voiceWaveView = voiceWaveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WakeUpNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WakeUpNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off still applies the parent's layout params but does not add the
    // view, so it is added by hand below. The binding's root is therefore the inflated view, not
    // the parent.
    View root = inflater.inflate(R.layout.wake_up_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WakeUpNotificationBinding bind(@NonNull View rootView) {
    // Look up each required view; break out to report the first one that is missing.
    int id;
    missingId: {
      id = R.id.btnWakeUpExit;
      Button btnWakeUpExit = ViewBindings.findChildViewById(rootView, id);
      if (btnWakeUpExit == null) {
        break missingId;
      }

      id = R.id.voiceWaveView;
      VoiceWaveView voiceWaveView = ViewBindings.findChildViewById(rootView, id);
      if (voiceWaveView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new WakeUpNotificationBinding((LinearLayout) rootView, btnWakeUpExit, voiceWaveView);
    }
    // id still holds the last id tried, so the message names the first missing view, for example
    // com.alvivo:id/voiceWaveView when only the button was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
