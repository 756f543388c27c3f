/*
 * Keeps progress dialogs in one process-wide enum singleton, keyed by a caller-chosen string id,
 * so code on any thread can create, show, update and dismiss the same dialog by id. Every change
 * to a dialog is posted with Activity.runOnUiThread, and most methods return early when the id has
 * no entry or the activity is null or destroyed. The usual order is create, then show (after 500
 * ms, or at once with the non-delay variant), then dismiss. A second map holds the timers of
 * delayed shows, so a dismiss can cancel a show that has not fired yet. Exceptions in posted UI
 * work are printed and swallowed.
 */
package com.alvivo.csa_v1.data_processor.reducer.ui.menu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.google.common.collect.Maps;
import com.alvivo.csa_v1.data_processor.reducer.ui.ProgressDialogActionBase;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.dialog.R;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentMap;

public enum E_ProgressUtils {
  INSTANCE;
  /**
   * Concurrent maps, because worker threads, timer threads and UI-thread lambdas all read and
   * write them; an id keeps its dialog after a dismiss until a later create replaces it.
   */
  private Map<String, ProgressDialog> mProgessDialogMap = Maps.newConcurrentMap();
  /**
   * Id to the timer of a delayed show that has not run yet; the entry is removed either by the
   * firing task or by a dismiss, whichever comes first.
   */
  private ConcurrentMap<String, java.util.Timer> mPendingShowMap = Maps.newConcurrentMap();

  private ProgressDialog CreateProgessDialog(Activity activity, String messsage, boolean isCancelable) {
    ProgressDialog pd = new ProgressDialog(activity);
    pd.setCancelable(isCancelable);
    pd.setMessage(messsage);
    return pd;
  }

  /**
   * Create ProgressDialog To Map.
   * You Should Call {@see}ShowBasicProgessDialog
   */
  public ProgressDialog CreateBasicProgessDialog(Activity activity, String id, String messsage, boolean isCancelable) {
    // A reused id first dismisses the older dialog, so it is not left on screen after its map
    // entry is overwritten.
    if (mProgessDialogMap.containsKey(id)) {
      System.err.println("[PROG_DLG] DUPL-KEY > " + mProgessDialogMap.toString());
      DismissBasicProgessDialog(activity, id);
    }
    if (activity == null || activity.isDestroyed()) {
      return null;
    }
    // runOnUiThread runs the lambda at once when called on the UI thread and posts it otherwise,
    // so the dialog returned below is the new one only in the first case.
    activity.runOnUiThread(() -> {
      mProgessDialogMap.put(id, CreateProgessDialog(activity, messsage, isCancelable));
    });
    return mProgessDialogMap.get(id);
  }

  /**
   * Show New ProgressDialog.
   * ProgressDialog is Delay(500ms).
   */
  public ProgressDialog CreateBasicProgessDialogAndShow(Activity activity, String id, String message, boolean isCancelable) {
    CreateBasicProgessDialog(activity, id, message, isCancelable);
    // The show runs 500 ms later: the timer posts it to the UI thread, where it is skipped if the
    // dialog was dismissed meanwhile, and ShowBasicProgessDialog skips it if the activity is destroyed.
    java.util.Timer timer = new java.util.Timer();
    // The timer is registered before scheduling so that a dismiss arriving before it fires can
    // find it and cancel it.
    mPendingShowMap.put(id, timer);
    timer.schedule(
        new java.util.TimerTask() {
          @Override
          public void run() {
            if (activity == null) {
              return;
            }
            activity.runOnUiThread(() -> {
              // remove(id, timer) succeeds only while this timer is still the entry for the id: if
              // a second call with the same id registered a newer timer, this older task does not
              // show anything.
              if (mPendingShowMap.remove(id, timer)) {
                ShowBasicProgessDialog(activity, id, message);
              }
            });
          }
        }, 500
    );
    return mProgessDialogMap.get(id);
  }


  /**
   * non Delay CreateProgressDialog!!
   * Dismisses a showing dialog with the same id, then creates and shows a new one at once.
   */
  public void CreateBasicProgressDialogAndShowNonDelay(Activity activity, String id, String message, boolean isCancelable) {
    if (activity == null || activity.isDestroyed()) {
      return;
    }
    activity.runOnUiThread(() -> {
      try {
        // Only a showing dialog is dismissed; the new dialog then replaces the entry either way.
        if (mProgessDialogMap.containsKey(id) && mProgessDialogMap.get(id) != null
            && Objects.requireNonNull(mProgessDialogMap.get(id)).isShowing()) {
          Objects.requireNonNull(mProgessDialogMap.get(id)).dismiss();
        }
        mProgessDialogMap.put(id, CreateProgessDialog(activity, message, isCancelable));
        ProgressDialog pd_temp = mProgessDialogMap.get(id);
        Objects.requireNonNull(pd_temp).show();
        // The custom layout replaces the default content after show, so the message is written
        // into its progress_message view rather than through setMessage alone.
        pd_temp.setContentView(R.layout.dlg_progress_basic);
        TextView tvMsg = pd_temp.findViewById(com.alvivo.R.id.progress_message);
        tvMsg.setText(message);
        // In debug dev mode a long press on the message dismisses the dialog by id, as an escape
        // from a dialog that cannot be cancelled.
        if (FeatureCSA.DEBUG_DEV_MODE) {
          tvMsg.setOnLongClickListener(v -> {
            DismissBasicProgessDialog(activity, id);
            return true;
          });
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    });
  }

  /**
   * Get ProgressDialog From Map
   */
  public ProgressDialog GetBasicProgessDialog(String id) {
    ProgressDialog pd = null;
    // Null when the id was never created.
    if (mProgessDialogMap.containsKey(id)) {
      pd = mProgessDialogMap.get(id);
    }
    return pd;
  }

  /**
   * Show ProgressDialog, Call Ready ProgressDialog in Map.
   *
   * @apiNote You Should Call {@see}Create
   */
  public void ShowBasicProgessDialog(Activity activity, String id, String message) {
    // Unknown ids are ignored silently, so a create method must run for the id first.
    if (mProgessDialogMap.containsKey(id)) {
      if (mProgessDialogMap.get(id) == null) {
        return;
      }
      if (activity == null || activity.isDestroyed()) {
        return;
      }
      activity.runOnUiThread(() -> {
        try {
          ProgressDialog pd_temp = mProgessDialogMap.get(id);
          Objects.requireNonNull(pd_temp).show();
          pd_temp.setContentView(R.layout.dlg_progress_basic);
          TextView tvMsg = pd_temp.findViewById(com.alvivo.R.id.progress_message);
          tvMsg.setText(message);
        } catch (Exception e) {
          e.printStackTrace();
        }
      });
    }
  }

  /**
   * ProgressDialog.setMessage()
   */
  public void ChangeMessageBasicProgessDialog(Activity activity, String id, String message) {
    if (mProgessDialogMap.containsKey(id)) {
      if (mProgessDialogMap.get(id) == null) {
        return;
      }
      if (activity == null || activity.isDestroyed()) {
        return;
      }
      activity.runOnUiThread(() -> {
        try {
          ProgressDialog pd_temp = Objects.requireNonNull(mProgessDialogMap.get(id));
          // Both the dialog message and the custom layout's TextView are set; when that view is
          // not found it is skipped.
          pd_temp.setMessage(message);
          TextView tvMsg = pd_temp.findViewById(com.alvivo.R.id.progress_message);
          if (tvMsg != null) {
            tvMsg.setText(message);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      });
    }
  }

  /**
   * Dismiss ProgessDialog. The dialog stays in the map.
   */
  public void DismissBasicProgessDialog(Activity activity, String id) {
    System.err.println("[PROG_DLG] DISMISS " + id);
    // Cancelling the pending timer first stops a delayed show that would otherwise appear after
    // this dismiss.
    java.util.Timer pending = mPendingShowMap.remove(id);
    if (pending != null) {
      pending.cancel();
    }
    if (mProgessDialogMap.containsKey(id)) {
      if (mProgessDialogMap.get(id) == null) {
        return;
      }
      try {
        activity.runOnUiThread(() -> {
          try {
            // The entry is read again on the UI thread because it may have changed between posting
            // and running.
            if (mProgessDialogMap.get(id) != null && Objects.requireNonNull(mProgessDialogMap.get(id)).isShowing()) {
              Objects.requireNonNull(mProgessDialogMap.get(id)).dismiss();
            }
          } catch (Exception e1) {
            e1.printStackTrace();
          }
        });
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Set Cancelable Process Dialog
   */
  public void SetCancelableBasicProgessDialog(Activity activity, String id, boolean isCancelable) {
    if (mProgessDialogMap.containsKey(id)) {
      if (mProgessDialogMap.get(id) == null) {
        return;
      }
      if (activity == null || activity.isDestroyed()) {
        return;
      }
      activity.runOnUiThread(() -> {
        try {
          Objects.requireNonNull(mProgessDialogMap.get(id)).setCancelable(isCancelable);
        } catch (Exception e) {
          e.printStackTrace();
        }
      });
    }
  }

  /**
   * Set Button For Progress Dialog.
   */
  public void SetButtonBasicProgessDialog(Activity activity, String id, int whichButton, String msg, DialogInterface.OnClickListener onClickListener) {
    if (mProgessDialogMap.containsKey(id)) {
      if (mProgessDialogMap.get(id) == null) {
        return;
      }
      if (activity == null || activity.isDestroyed()) {
        return;
      }
      activity.runOnUiThread(() -> {
        try {
          Objects.requireNonNull(mProgessDialogMap.get(id)).setButton(whichButton, msg, onClickListener);
        } catch (Exception e) {
          e.printStackTrace();
        }
      });
    }
  }

  /**
   * Create ProgressDialog.
   *
   * @return ProgressDialog
   */
  public ProgressDialogActionBase CreateProgessDialog(Context context, IDataStore dataStore) {
    // Unlike the other methods this uses neither map, so the caller owns the returned dialog and
    // its lifetime.
    System.err.println("[UI-PROGRESS] CREATE PROGRESS DIALOG");
    return new ProgressDialogActionBase(context, dataStore);
  }

  public boolean isProgressShowing(String id) {
    if (mProgessDialogMap.containsKey(id)) {
      // Reports the dialog's own showing state; a dialog that was dismissed but kept in the map
      // gives false.
      return mProgessDialogMap.get(id).isShowing();
    }
    return false;
  }
}
