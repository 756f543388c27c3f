/*
 * Lets the user name and save a running screen recording as an MP4 file in a folder chosen by the
 * current tech type, keep recording, or stop and delete the file. The recording's current path is
 * read from the data store key SYS:RECORD_SCREEN:FILE_PATH: onResume uses it to prefill the name
 * field, and the save and cancel handlers use it as the source file. Saving goes through
 * recordFileProcess, which renames the file or sets isFileOverwriteCheck when the target name
 * already exists; the save handler then asks before overwriting. All toasts, alerts, the file
 * manager and the dialog close are requested as UI_ACTION commands through AppController_CSA.
 */
package com.alvivo.csa_v1.dialog.system;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.google.common.collect.Lists;
import com.alvivo.R;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.MediaProjectionController;
import com.alvivo.csa_v1.view.InternalStoragePathView;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Store_F;

import java.io.File;

import rx.functions.Action1;

public class SystemRecordScreenDialogFragment extends AbsDialogFragment {
    /**
     * Holds only the bare file name, with no folder or extension; onResume fills it from the
     * stored path and the save handler adds both back.
     */
    EditText mEtFileName;
    
    /**
     * targetPath and recordScreenFileExt are set in onCreateView, which the fragment lifecycle
     * runs before onResume, so they are ready when onResume strips them from the stored path.
     */
    private String targetPath = "";
    private String recordScreenFileExt = "";
    /**
     * Set by recordFileProcess when the rename target already exists, and cleared by the save
     * handler before it shows the overwrite alert.
     */
    boolean isFileOverwriteCheck = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog has no title bar and a transparent background, and an outside touch does not
        // close it, so it ends only through one of its buttons.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        getDialog().setCanceledOnTouchOutside(false);

        final Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();

        View mDialog = inflater.inflate(R.layout.dlg_system_recode_screen, container);
        mEtFileName = (EditText)mDialog.findViewById(R.id.etFileName);
        // XCAN_SETUP recordings go to their own folder; every other tech uses the normal screen
        // record folder.
        if(AppController_CSA.INSTANCE.getCurrentTech() == TechType.XCAN_SETUP) {
            targetPath = FeatureCSA.XCAN_RECORD_PATH;
        } else {
            targetPath = FeatureCSA.N_SCREEN_RECORD_PATH;
        }
        recordScreenFileExt = ".mp4";

        InternalStoragePathView iPathView = (InternalStoragePathView) mDialog.findViewById(R.id.internalStoragePathView);
        iPathView.setInternalStoragePathView(targetPath);
        // Tapping the shown path opens the file manager dialog at that path.
        iPathView.setPathClickListener(path -> {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:FILE_MANAGER:SHOW", path, true);
        });

        //저장
        Button btnSave = (Button) mDialog.findViewById(R.id.btnCmdType_3);
        btnSave.setText(getActivity().getResources().getString(R.string.save));
        btnSave.setOnClickListener(v -> {
            AndroidUtils.hideKeyboard_FocusOnEditTv(getActivity(), mEtFileName);
            String renameStr = mEtFileName.getText().toString();

            if (renameStr.length() > 0) {
                String preFilePath = (String) store_f.GetData("SYS:RECORD_SCREEN:FILE_PATH", "");
                // For example, the name "rec1" gives "<targetPath>/rec1.mp4".
                String renameFilePath = targetPath + "/" + renameStr + recordScreenFileExt;

                Log.d("dcheck", "screen record, preFilePath: " + preFilePath + ", renameStr : " + renameStr + ", renameFilePath: " + renameFilePath);
                // With isDelete false, true means one of three things: the name was unchanged, the
                // file was renamed, or the target exists and isFileOverwriteCheck is now set.
                if (recordFileProcess(preFilePath, renameFilePath, false)) {
                    // When the flag is set, nothing has been renamed yet; the overwrite happens
                    // only if the user picks the first button of this alert.
                    if(isFileOverwriteCheck){
                        isFileOverwriteCheck = false;
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.newArrayList(
                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_sys_duplicate_file_check),
                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.duplicate_file_check),
                                new String[]{(AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.overwrite_file))
                                        , AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.exit)
                                },
                                Lists.newArrayList(new Action1[]{obj -> {
                                    Log.d("dcheck", "recordFileProcess overwriteClick");
                                    // The overwrite action renames the recording onto the existing
                                    // file and then reports the new path through
                                    // SendMeadiaUpdatedToBroadcastOS. The second button has a null
                                    // action.
                                    File file = new File(preFilePath);
                                    File renameFile = new File(renameFilePath);
                                    file.renameTo(renameFile);
                                    AndroidUtils.SendMeadiaUpdatedToBroadcastOS(AppController_CSA.INSTANCE.mActivity, renameFilePath);

                                    // The dialog is dismissed before recording stops, in the same
                                    // order as the branch without a name conflict.
                                    getFragmentDialog().dismiss();
                                    MediaProjectionController.INSTANCE.stopRecording();
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Save File Success!", true);
                                }, null})
                        ), true);
                    }else {
                        // No name conflict, so recordFileProcess has already renamed the file and
                        // reported the new path.
                        getFragmentDialog().dismiss();
                        MediaProjectionController.INSTANCE.stopRecording();
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Save File Success!", true);
                    }
                }else{
                    // recordFileProcess may already have shown its own "File not found." or
                    // "Rename Err" toast, so this toast can follow it.
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Save File Fail.", true);
                }
            } else {
                // 파일 이름이 입력되지 않았을때
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Please enter file name.", true);
            }
        });

        Button btnContinue = (Button) mDialog.findViewById(R.id.btnCmdType_2);
        btnContinue.setText(getActivity().getResources().getString(com.alvivo.lib.contents.R.string.continued));
        // "Continue" only closes the dialog and leaves both the recording and the file untouched.
        btnContinue.setOnClickListener(v -> {
            // 다이얼로그 취소
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:RECORD_SCREEN:CLOSE", null, true);
        });

        // 취소: 확인 후 녹화 중지, 녹화 파일 삭제
        Button btnExit = (Button) mDialog.findViewById(R.id.btnCmdType_1);
        btnExit.setText(getActivity().getResources().getString(R.string.cancel));
        // "Cancel" first asks for confirmation. On OK the recording is stopped, and then the file
        // at the stored path is deleted with deleteDirPath.
        btnExit.setOnClickListener(v -> {
            AppController_CSA.INSTANCE.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.newArrayList(
                            AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.dlg_alert_title_default),
                            AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.alert_msg_screen_record_delete_reconfirm),
                            new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok), AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)},
                            Lists.newArrayList(new Action1[]{obj -> {
                                MediaProjectionController.INSTANCE.stopRecording();
                                AndroidUtils.hideKeyboard_FocusOnEditTv(getActivity(), mEtFileName);
                                String preFilePath = (String) store_f.GetData("SYS:RECORD_SCREEN:FILE_PATH", "");
                                AndroidUtils.deleteDirPath(preFilePath);
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:RECORD_SCREEN:CLOSE", null, true);
                            }, null})
                    ), true);
        });
        // Places the dialog at one ninth of the window's measured height; for example, a height of
        // 1800 px gives 200.
        setPosition(getActivity().getWindow().getDecorView().getMeasuredHeight()/9);

        return mDialog;
    }

    /**
     * 처리되었을때 return true, 실패했을때 return false
     */
    private boolean recordFileProcess(String recordFilePath, String renameFilePath, boolean isDelete) {
        // A name equal to the current path needs no rename: the path is reported as updated and
        // the result is true.
        try {
            if (recordFilePath.equals(renameFilePath)) {
                AndroidUtils.SendMeadiaUpdatedToBroadcastOS(AppController_CSA.INSTANCE.mActivity, renameFilePath);
                return true;
            }

            File file = new File(recordFilePath);
            // A missing source file shows "File not found." and returns false.
            if (file.exists() == true) {
                // The delete branch is reached only when isDelete is true, and the one call in
                // this class passes false.
                if(isDelete){
                    file.delete();
                }else {
                    File renameFile = new File(renameFilePath);
                    if (renameFile.exists() == true) {
                        // Both files are left as they are. The caller sees true together with the
                        // flag and asks before overwriting.
                        isFileOverwriteCheck = true;
                    } else {
                        // A failed renameTo returns false with no toast here, and the caller then
                        // shows "Save File Fail.".
                        if (!file.renameTo(renameFile)) {
                            return false;
                        }
                        AndroidUtils.SendMeadiaUpdatedToBroadcastOS(AppController_CSA.INSTANCE.mActivity, renameFilePath);
                    }
                }
                return true;
            } else {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "File not found.", true);
                return false;
            }
        } catch (Exception e) {
            // Any exception, for example a null stored path, shows "Rename Err" and returns false.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Rename Err", true);
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String recordScreenFilePath = (String) AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:RECORD_SCREEN:FILE_PATH", "");
        // Removes every occurrence of the folder, of ".mp4" and of "/" from the stored path; for
        // example, "<targetPath>/rec1.mp4" becomes "rec1". An empty stored path gives an empty
        // field.
        String fileName = recordScreenFilePath.replace(targetPath,"").replace(recordScreenFileExt,"").replace("/","");
        if (fileName != null) {
            mEtFileName.setText(fileName);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onStop() {
        // Removes the DIALOG:SYS:RECORD_SCREEN:SHOW entry from the data store each time the dialog
        // stops.
        super.onStop();
        //정리
        AppController_CSA.INSTANCE.GetDataStore().DestroyData("DIALOG:SYS:RECORD_SCREEN:SHOW");
    }
}
