/*
 * Handles the remote-device commands of the action pipeline: update picks a branch from the
 * command string, sets the action's result and returns the value it produced. Connection commands
 * drive a client socket whose state listener feeds "DEV_CON:REMOTE:IS_CONNECTED" actions back
 * through AppController_CSA.INSTANCE.Act. Actions cross the link as Java-serialized Action_F
 * bytes: SEND branches encode and link a "SOCKET:REMOTE:SEND" action, and RECV branches decode and
 * dispatch. Other branches check for or launch two external apps by package name, and keep at most
 * one clipboard-change listener in mClipChangedListener.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.remote;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import com.google.common.collect.Lists;
import com.alvivo.ClientSocket;
import com.alvivo.IMessageSender;
import com.alvivo.ISocketInterface;
import com.alvivo.R;
import com.alvivo.SocketState;
import com.alvivo.UserServerSocket;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.net.DevConnectionInfo;
import com.alvivo.lib.devconnector.ConnectionLogger;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

import rx.Subscription;
import rx.functions.Action1;

public class SYSRemoteReducer_F
        implements IReducer_F {

    Activity mainActivity;

    BroadcastReceiver mBroadcastReceiver;

    /**
     * Both sockets are created only in init_sockets; connect and disconnect use only the client
     * socket, and the server socket's listener just records its state.
     */
    public IMessageSender mClientSocketForP2P = null;
    public IMessageSender mServerSocketForP2P = null;
    Subscription socketSub = null;
    /**
     * Holds the one clipboard listener registered by this reducer, so it can be removed before a
     * new one is added or when the REMOVE command arrives.
     */
    ClipboardManager.OnPrimaryClipChangedListener mClipChangedListener = null;

    public SYSRemoteReducer_F(Activity activity) {
        mainActivity = activity;
    }

    /**
     * Every matched branch sets a result on the action, and any string no branch matches is marked
     * FAILED with a message. The return value is the branch's data: a Boolean for IS_CONNECTED,
     * the decoded Action_F (or null) for RECV branches, the encoded bytes for SEND branches, and
     * null where a branch sets none.
     */
    @Override
    public Object update(
            String processedStr,
            Action_F action,
            Store_F store) {
        Object updateData = null;

        // INIT, CONNECT, DISCONNECT and IS_CONNECTED are tested with
        // CommonReducer_F.MatchFirstSection using ':' as separator, while every later branch needs
        // the whole string to be equal.
        if (CommonReducer_F.MatchFirstSection(processedStr, ":", "INIT")) {

            action.setResult(Action_F.ActionResult.SUCCESS);

        } else if (CommonReducer_F.MatchFirstSection(processedStr, ":", "CONNECT")) {

            // FAILED is also reported when the client socket is already connected, because
            // connectToDevRemoteServer then skips the connect call and returns false.
            if (connectToDevRemoteServer()) {
                action.setResult(Action_F.ActionResult.SUCCESS);
            } else {
                action.setResult(Action_F.ActionResult.FAILED).setResultMessage("Connecting Fail");
            }
        } else if (CommonReducer_F.MatchFirstSection(processedStr, ":", "DISCONNECT")) {

            DisconnectedAction();

            action.setResult(Action_F.ActionResult.SUCCESS);
        } else if (CommonReducer_F.MatchFirstSection(processedStr, ":", "IS_CONNECTED")) {
            // The data must be a Boolean; the client socket's state listener posts true on
            // CONNECTED and false on CONNECT_NONE or CONNECT_ERROR.
            boolean state = (boolean) action.getData();

            updateData = state;
            CheckConnectingState(action, (boolean) updateData);

            action.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals(
                "TV_CLI:CHECK")) {

            // SUCCESS is set at once; the check reports installation separately by posting
            // "DEV_CON:REMOTE:TV_CLI:OK" actions.
            CheckTeamViewerClientApp();

            action
                    .setResult(Action_F.ActionResult.SUCCESS)
                    .setStoreData(false);

        } else if (processedStr.equals("TV_CLI:OK")) {

            updateData = action.getData();

            // Only null data fails here, so both the false and the true posted by the check count
            // as SUCCESS.
            if (updateData != null) {
                action.setResult(Action_F.ActionResult.SUCCESS);
            } else {
                action.setResult(Action_F.ActionResult.FAILED);
            }
        } else if (processedStr.equals("TV_CLI:RUN")) {

            OpenTeamViewerClientApp();

            action
                    .setResult(Action_F.ActionResult.SUCCESS)
                    .setStoreData(false);
        } else if (processedStr.equals("TV_QS:CHECK")) {

            CheckTeamViewerQSApp();

            action
                    .setResult(Action_F.ActionResult.SUCCESS)
                    .setStoreData(false);

        } else if (processedStr.equals("TV_QS:RUN")) {

            OpenTeamViewerQSApp();

            action
                    .setResult(Action_F.ActionResult.SUCCESS)
                    .setStoreData(false);

        } else if (processedStr.equals("TV_QS:OK")) {
            updateData = action.getData();

            if (updateData != null) {
                action.setResult(Action_F.ActionResult.SUCCESS);
            } else {
                action.setResult(Action_F.ActionResult.FAILED);
            }
        } else if (processedStr.equals("TV_QS:ADD:CLIP_BOARD:ACTION")) {
            updateData = action.getData();

            // The data must be an Action1<ClipData>; the cast is unchecked, so a wrong type
            // surfaces only when the listener calls it.
            Action1<ClipData> clipChangedAction = (Action1<ClipData>)updateData;
            ClipboardManager clipboardManager = (ClipboardManager) AppController_CSA.INSTANCE.GetContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);

            // The listener reads the primary clip when each change fires and passes that ClipData
            // to the callback.
            ClipboardManager.OnPrimaryClipChangedListener listener = () -> {
                ClipData clipData = clipboardManager.getPrimaryClip();
                clipChangedAction.call(clipData);
            };

            // Removing the old listener first keeps one registration, so a repeated ADD does not
            // deliver each clipboard change twice.
            if (mClipChangedListener != null) {
                clipboardManager.removePrimaryClipChangedListener(mClipChangedListener);
            }
            clipboardManager.addPrimaryClipChangedListener(listener);
            mClipChangedListener = listener;

            action
                    .setResult(Action_F.ActionResult.SUCCESS)
                    .setStoreData(true);
        } else if (processedStr.equals("TV_QS:REMOVE:CLIP_BOARD:ACTION")) {
            ClipboardManager clipboardManager = (ClipboardManager) AppController_CSA.INSTANCE.GetContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);

            if (mClipChangedListener != null) {
                clipboardManager.removePrimaryClipChangedListener(mClipChangedListener);
                mClipChangedListener = null;
            }

            // clearPrimaryClip exists only from API 28; older versions are cleared by setting a
            // null clip.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                clipboardManager.clearPrimaryClip();
            } else {
                clipboardManager.setPrimaryClip(null);
            }

            action
                    .setResult(Action_F.ActionResult.SUCCESS)
                    .setStoreData(false);

        } else if (processedStr.equals("TV:SESSION:START")) {

            action
                    .setResult(Action_F.ActionResult.SUCCESS)
                    .setStoreData(false);
        } else if (processedStr.equals("TV:SESSION:END")) {

            action
                    .setResult(Action_F.ActionResult.SUCCESS)
                    .setStoreData(false);
        }

        else if (processedStr.equals("RECV:ACTION")) {
            updateData = action.getData();

            // A failed decode gives null, which is returned as the update data, and the branch
            // still reports SUCCESS.
            Action_F a = TransformBinaryToAction((byte[]) updateData);

            updateData = a;

            if (a != null) {
                // The decoded action is dispatched as a new action, so its own type string picks
                // the reducer that handles it.
                ActionCreator_F.INSTANCE.CreateActionWithDispatch(a);
            }

            action.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("SEND:ACTION")) {
            updateData = action.getData();

            byte[] bytes = TransferActionToBinary((Action_F) updateData);

            updateData = bytes;

            // When serialization fails, the null byte array is returned at once and no send action
            // is linked.
            if (bytes == null) {
                action.setResult(Action_F.ActionResult.FAILED).setResultMessage("Serialize Fail");
                return updateData;
            }

            action.setResult(Action_F.ActionResult.SUCCESS);

            // The linked "SOCKET:REMOTE:SEND" action carries the serialized bytes, so sending
            // follows this action rather than happening inside the reducer.
            action.setLink(
                    AppController_CSA.INSTANCE.Act(
                            ActionType_F.E_ProtocolActionType.SYS_ACTION,
                            "SOCKET:REMOTE:SEND",
                            bytes,
                            false
                    )
            );
        } else if (processedStr.equals("RECV:CMD")) {

            updateData = action.getData();

            // Decoded and dispatched the same way as "RECV:ACTION".
            Action_F a = TransformBinaryToAction((byte[]) updateData);

            updateData = a;

            if (a != null) {
                ActionCreator_F.INSTANCE.CreateActionWithDispatch(a);
            }

            action.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("SEND:CMD")) {
            updateData = action.getData();

            // Encoded and linked the same way as "SEND:ACTION".
            byte[] bytes = TransferActionToBinary((Action_F) updateData);

            updateData = bytes;

            if (bytes == null) {
                action.setResult(Action_F.ActionResult.FAILED).setResultMessage("Serialize Fail");
                return updateData;
            }

            action.setResult(Action_F.ActionResult.SUCCESS);

            action.setLink(
                    AppController_CSA.INSTANCE.Act(
                            ActionType_F.E_ProtocolActionType.SYS_ACTION,
                            "SOCKET:REMOTE:SEND",
                            bytes,
                            false
                    )
            );
        }

        else {

            action.setResult(Action_F.ActionResult.FAILED)
                    .setResultMessage("NOT DETECTED SYS:REMOTE REDUCER.");
        }

        return updateData;
    }

    private void OpenTeamViewerQSApp() {
        AndroidUtils.OpenExternalApp(AppController_CSA.INSTANCE.mActivity, "com.teamviewer.quicksupport.market");
    }

    private void OpenTeamViewerClientApp() {
        AndroidUtils.OpenExternalApp(AppController_CSA.INSTANCE.mActivity, "com.teamviewer.teamviewer.market.mobile");
    }

    /**
     * Reports false first, so a true left from an earlier check is overwritten; true is posted
     * again only when the app is installed.
     */
    private void CheckTeamViewerClientApp() {
        AppController_CSA.INSTANCE.Act(
                ActionType_F.E_ProtocolActionType.SYS_ACTION,
                "DEV_CON:REMOTE:TV_CLI:OK",
                false,
                true
        );

        // TeamViewer client app installed check
        if (!AndroidUtils.CheckIsInstalledExternalApp(AppController_CSA.INSTANCE.GetContext(), "com.teamviewer.teamviewer.market.mobile")) {

            // The alert data is a title, a message, two button labels and one callback per button:
            // the first opens the store page for the package, the second is null.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "TOAST:ALERT:SHOW",
                    Lists.newArrayList(
                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_sys_check_team_viewer),
                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_sys_check_team_viewer),
                            new String[]{
                                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok),
                                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)
                            },
                            Lists.newArrayList(
                                    (Action1<IDataStore>) (IDataStore s) -> {
                                        AndroidUtils.OpenPlayStoreAppWithTargetAppPackageName(AppController_CSA.INSTANCE.mActivity, "com.teamviewer.teamviewer.market.mobile");
                                    },
                                    null
                            )
                    ),
                    true
            );
        } else {
            AppController_CSA.INSTANCE.Act(
                    ActionType_F.E_ProtocolActionType.SYS_ACTION,
                    "DEV_CON:REMOTE:TV_CLI:OK",
                    true,
                    true
            );
        }
    }

    /**
     * Returns true when the app is installed, after posting the OK flag and the clipboard action;
     * update ignores the returned value.
     */
    public static boolean CheckTeamViewerQSApp()
    {
        String brand = Build.BRAND;
        brand = brand.toUpperCase();
        // Every listed brand falls through to default, so each brand takes the same path.
        switch (brand) {
            case "SAMSUNG":
            case "LGE":
            case "LG":
            default:
                AppController_CSA.INSTANCE.Act(
                        ActionType_F.E_ProtocolActionType.SYS_ACTION,
                        "DEV_CON:REMOTE:TV_QS:OK",
                        false,
                        true
                );
                if (!AndroidUtils.CheckIsInstalledExternalApp(AppController_CSA.INSTANCE.GetContext(), "com.teamviewer.quicksupport.market")) {

                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                            "TOAST:ALERT:SHOW",
                            Lists.newArrayList(
                                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_sys_check_team_viewer),
                                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_sys_check_team_viewer_quick),
                                    new String[]{
                                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok),
                                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)
                                    },
                                    Lists.newArrayList(
                                            (Action1<IDataStore>) (IDataStore s) -> {
                                                AndroidUtils.OpenPlayStoreAppWithTargetAppPackageName(AppController_CSA.INSTANCE.mActivity, "com.teamviewer.quicksupport.market");
                                            },
                                            null
                                    )
                            ),
                            true
                    );

                    return false;
                }
                else {
                    AppController_CSA.INSTANCE.Act(
                            ActionType_F.E_ProtocolActionType.SYS_ACTION,
                            "DEV_CON:REMOTE:TV_QS:OK",
                            true,
                            true
                    );

                    // Once the app is found, this posts the clipboard action string (note its
                    // trailing colon) with data true.
                    AppController_CSA.INSTANCE.Act(
                            ActionType_F.E_ProtocolActionType.SYS_ACTION,
                            "DEV_CON:REMOTE:TV_QS:ADD:CLIP_BOARD:ACTION:",
                            true,
                            true
                    );

                    return true;
                }
        }
    }

    /**
     * Runs the client-app check and then the quick-support check; each posts its own result
     * actions.
     */
    private void CheckTeamViewAppInstalled() {
        CheckTeamViewerClientApp();
        CheckTeamViewerQSApp();
    }

    private void DisconnectedAction() {
        // The socket is cancelled before the subscription is released; both steps guard against
        // missing state, so repeated DISCONNECT commands are harmless.
        DisconnectToDevServer();

        if (socketSub != null && !socketSub.isUnsubscribed()) {
            socketSub.unsubscribe();
        }
    }

    private void CheckConnectingState(Action_F action, boolean state) {
        // Connected leads into the current mode's setup event for this action; not connected posts
        // "DEV_CON:DISCONNECT" with no data.
        if (state == true) {
            AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(action);
        } else {

            AppController_CSA.INSTANCE.Act(
                    ActionType_F.E_ProtocolActionType.SYS_ACTION,
                    "DEV_CON:DISCONNECT",
                    null,
                    true
            );
        }
    }

    private void init_sockets() {

        mClientSocketForP2P = new ClientSocket(
                new ISocketInterface.ISocketListener() {

                    @Override
                    public void stateChanged(SocketState state) {
                        ((ClientSocket)mClientSocketForP2P).setState(state);

                        // States other than the three listed post nothing.
                        switch (state) {
                            case CONNECTED:
                                AppController_CSA.INSTANCE.Act(
                                        ActionType_F.E_ProtocolActionType.SYS_ACTION,
                                        "DEV_CON:REMOTE:IS_CONNECTED",
                                        true,
                                        true
                                );
                                break;
                            case CONNECT_NONE:
                            case CONNECT_ERROR:
                                AppController_CSA.INSTANCE.Act(
                                        ActionType_F.E_ProtocolActionType.SYS_ACTION,
                                        "DEV_CON:REMOTE:IS_CONNECTED",
                                        false,
                                        true
                                );
                                break;

                        }
                    }

                    @Override
                    public void logMessage(String message) {

                        ConnectionLogger.Instance.sendMessage(message);
                    }
                },
                "RECV:MSG:RAW"
        );

        // The server socket's listener records its state and takes no action on any state.
        mServerSocketForP2P = new UserServerSocket(

                new ISocketInterface.ISocketListener() {

                    @Override
                    public void stateChanged(SocketState state) {
                        ((UserServerSocket)mServerSocketForP2P).setState(state);

                        switch (state) {
                            case CONNECTED:

                                break;
                            case CONNECT_NONE:

                                break;
                            case CONNECT_ERROR:

                                break;

                        }
                    }

                    @Override
                    public void logMessage(String message) {

                        ConnectionLogger.Instance.sendMessage(message);
                    }
                },
                "SYS:ACTION:DEV_CON:REMOTE:RAW"
        );
    }

    private boolean connectToDevRemoteServer() {
        boolean result = false;

        //Check Connecting State;
        if ((mClientSocketForP2P.getConnectType() == 0) &&
                (mClientSocketForP2P.getConnectState().getValue() < SocketState.CONNECTED.getValue())) {
            // Connects to DevConnectionInfo.IP_ADDRESS on fixed port 50005, and the returned
            // boolean becomes the CONNECT result.
            result = ((ClientSocket) mClientSocketForP2P).connect(
                    DevConnectionInfo.IP_ADDRESS,
                    50005
            );
        }

        return result;
    }

    private void DisconnectToDevServer() {
        // Null-guarded so a disconnect before the sockets exist does nothing.
        if (mClientSocketForP2P != null) {
            ((ClientSocket) mClientSocketForP2P).cancel();
        }
    }

    private Action_F TransformBinaryToAction(byte[] data) {
        Action_F action = null;

        try {
            InputStream in = new ByteArrayInputStream(data);
            ObjectInputStream is = new ObjectInputStream(in) {
                // Reads only what TransferActionToBinary writes: the app's own classes (Action_F and
                // what it holds) and the strings, boxed values, enums and collections of java.lang and
                // java.util, with their arrays (also of java.io.Serializable, which Arrays.asList may hold);
                // any other class fails as an IOException.
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    // For example, "[I" and "[Ljava.lang.String;" pass, while "java.io.File" fails
                    // and ends as a null result through the IOException catch below.
                    if (!desc.getName().matches("\\[+[ZBCSIJFD]|(\\[+L)?(com\\.alvivo\\..+|java\\.lang\\..+|java\\.util\\..+|java\\.io\\.Serializable;)")) {
                        throw new InvalidClassException(desc.getName(), "not a class of a remote action");
                    }
                    return super.resolveClass(desc);
                }
            };
            // Reads one object; any rejected class, corrupt stream or missing class is caught
            // below and the method returns null.
            action = (Action_F) is.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return action;
    }

    private byte[] TransferActionToBinary(Action_F action) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        try {
            ObjectOutputStream os = new ObjectOutputStream(out);

            // The whole object graph reachable from the action is written, so any member that is
            // not Serializable throws an IOException and the method returns null.
            os.writeObject(action);
            os.flush();

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return out.toByteArray();
    }

}
