package com.alvivo.csa_v1;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.google.common.collect.Lists;
import com.alvivo.R;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.contents.ContentsFactory;
import com.alvivo.lib.dialog.DialogFactory;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.item.MenuItemFactory;
import com.alvivo.lib.menu.MenuFactory;
import com.alvivo.lib.script_processor.core.E_ScriptProcessor;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.skt_neos_auth.NeOsResponseProcessor;

import java.io.File;
import java.io.Serializable;

import rx.functions.Action1;

/**
 * Single enum constant, so the whole process shares one controller, reachable through INSTANCE.
 */
public enum AppController_CSA
	implements IAppController
{
	INSTANCE;
	public Activity mActivity;
	public Application mApplication;

	/**
	 * Returns true when the external auth app is installed or the retry popup reports success.
	 * Otherwise it shows an alert and returns false; the alert's callbacks decide what follows.
	 */
	private boolean CheckNeosAuthApp() {
		boolean isReval = false;
		int intRetry = NumbersUtil.convertType(int.class,GetDataStore().GetData("NEOS_AUTH:RETRY",0));
		String cancelBtnStr = "";
		// A stored retry count of 0 (also the default when the key is missing) labels the second
		// button as exit rather than cancel.
		if(intRetry==0){
			cancelBtnStr = GetContext().getResources().getString(com.alvivo.lib.R.string.exit);
		}else{
			cancelBtnStr = GetContext().getResources().getString(com.alvivo.lib.R.string.cancel);
		}

		// Cleared first, so the skip flag can only become true through the last alert callback
		// below.
		FeatureCSA.SUPPORT_NEOS_AUTH_SKIP = false;
		DoActionAtInitailize("SYS:ACTION:DEBUG:CHECK:SERVER:DISABLE", 1);
		if(AndroidUtils.CheckIsInstalledExternalApp(mActivity.getApplicationContext(),"com.cyrivan.smartwork.neosoauth"))
		{
			isReval = true;
		}else{
			if(NeOsResponseProcessor.retry_Success_Popup_Cancel((intRetry))){
				isReval = true;
			}else{
				this.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,"TOAST:ALERT:SHOW",
					Lists.newArrayList(new Serializable[]{
						GetContext().getResources().getString(R.string.alter_title_sys_neos_auth_app),
						GetContext().getResources().getString(R.string.alter_comment_sys_neos_auth_app_none),
						new String[]{
							GetContext().getResources().getString(com.alvivo.lib.R.string.ok),cancelBtnStr},
						Lists.newArrayList(new Action1[]{
							(data) -> {
								// The download page is launched in a new task before this process
								// is finished and killed, so the browser survives the exit.
								Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://download.example/Home/downLoad"));
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								mActivity.startActivity(intent);
								exit();
								mActivity.finish();
								android.os.Process.killProcess(android.os.Process.myPid());
								System.exit(0);
							},
							(data) -> {
								// The count is read again at click time, not taken from the value
								// read when the alert was built.
								int curRetry = NumbersUtil.convertType(int.class,GetDataStore().GetData("NEOS_AUTH:RETRY",0));
								int nextRetry = 0;
								// With no retries left, declining ends the process. Otherwise the
								// count is reset to 0, so the next decline exits.
								if(curRetry==0) {
									exit();
									mActivity.finish();
									android.os.Process.killProcess(android.os.Process.myPid());
									System.exit(0);
								}else{
									this.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,"NEOS_AUTH:RETRY",nextRetry,true);
								}
							},
							null,
							(data)->{
								// Marks auth as done and sets the skip flag before init_process
								// runs again.
								this.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "NEOS_AUTH:COMPLETED",true,true);
								FeatureCSA.SUPPORT_NEOS_AUTH_SKIP = true;
								init_process();
							}})}),true);
			}
		}

		return isReval;
	}

	public void init_lib(){
		// The factories below resolve classes by these package paths and call back into this
		// controller.
		ItemSetting.mAppCtrl = this;
		String defClassPath = "com.alvivo.csa_v1";

		DialogFactory.getInstance().setDefaultClassPath(defClassPath);
		MenuItemFactory.getInstance().setAppController(this);
		MenuFactory.getInstance().setClassPath(defClassPath);
		MenuFactory.setAppController(this);
		ContentsFactory.setClassPath("com.alvivo.lib");

	}

	private void dirMove(String preDirPath,String moveDirPath,boolean isUpperToLower){
		dirMove(preDirPath,moveDirPath,isUpperToLower,true,false);
	}
	private void dirMove(String preDirPath,String moveDirPath,boolean isUpperToLower,boolean isPreDirDelete,boolean isOnlyMoveInternalFile){
		try{
			File preDir = new File(preDirPath);
			File tempDir = null;
			if(preDir.exists()){
				// Moves through a "<pre>_temp" sibling in two renames, e.g. "/x/Log" becomes
				// "/x/Log_temp", then moveDirPath.
				if(isUpperToLower){
					tempDir = new File(String.format("%s_temp",preDirPath));
					preDir.renameTo(tempDir);

					tempDir.renameTo(new File(moveDirPath));
				}else{
					File moveDir = new File(moveDirPath);
					// An existing target gets the source's children merged into it. A missing
					// target takes the whole source directory by rename.
					if(moveDir.exists() && moveDir.isDirectory()){
						for(File f : preDir.listFiles()){
							if(isOnlyMoveInternalFile){
								if(f.isFile() == true){
									f.renameTo(new File((String.format("%s/%s",moveDirPath,f.getName()))));
								}else if(f.isDirectory() == true){
									boolean isMove = true;
									String fName = f.getName();
									// directories that already are one of the new data folders stay in place
									for(String fPath :new String[]{
											FeatureCSA.N_DATA_AUTO_TEST_PATH,
											FeatureCSA.N_DATA_CONFORMANCE_REPORT_PATH,
											FeatureCSA.N_DATA_CONFORMANCE_TEST_PATH,
											FeatureCSA.N_DATA_EIRP_PATH,
											FeatureCSA.N_DATA_DATA_CAPTURE_PATH,
											FeatureCSA.N_DATA_PCI_SCAN_PATH,
											FeatureCSA.N_DATA_AUTO_SA_PATH
									}){
										// Compares only the last path segment, e.g. "a/b/Scan"
										// gives "Scan".
										String fPathName = fPath.substring(fPath.lastIndexOf("/")+1);
										if(fName.equals(fPathName)){
											isMove = false;
											break;
										}
									}
									if(isMove==true){
										f.renameTo(new File((String.format("%s/%s",moveDirPath,f.getName()))));
									}
								}
							}else{
								f.renameTo(new File((String.format("%s/%s",moveDirPath,f.getName()))));
							}
						}
						// The source is removed only in the merge branch, after all its children
						// have been moved.
						if(isPreDirDelete==true){
							E_ScriptProcessor.removeDir(preDirPath);
						}
					}else{
						preDir.renameTo(moveDir);
					}
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	private void fileMove(String preFilePath,String moveFilePath,String fileName){
		try{
			File preFile = new File(String.format("%s/%s",preFilePath,fileName));
			if(preFile.exists()){
				preFile.renameTo(new File(String.format("%s/%s",moveFilePath,fileName)));
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	private void init_file_dir(){
		for(String path : new String[]{
			FeatureCSA.N_SCREEN_CAPTURE_PATH,
			FeatureCSA.N_DATA_PATH,
			FeatureCSA.N_DATA_IQ_DATA_PATH,
			FeatureCSA.N_DATA_AUTO_TEST_PATH,
			FeatureCSA.N_DATA_CONFORMANCE_REPORT_PATH,
			FeatureCSA.N_DATA_CONFORMANCE_TEST_PATH,
			FeatureCSA.N_DATA_CONFORMANCE_TEST_KCA_DB_PATH,
			FeatureCSA.N_DATA_EUM_PATH,
			FeatureCSA.N_DATA_EUM_RESULT_PATH,
			FeatureCSA.N_DATA_EUM_REPORT_PATH,
			FeatureCSA.N_DATA_PRIVATE5G_PATH,
			FeatureCSA.N_DATA_PRIVATE5G_RESULT_PATH,
			FeatureCSA.N_DATA_PRIVATE5G_REPORT_PATH,
			FeatureCSA.N_DATA_EIRP_PATH,
			FeatureCSA.N_DATA_DATA_CAPTURE_PATH,
			FeatureCSA.N_DATA_PCI_SCAN_PATH,
			FeatureCSA.N_DATA_AUTO_SA_PATH,
			FeatureCSA.N_DOCUMENT_PATH,
			FeatureCSA.N_PARAMETER_PATH,
			FeatureCSA.N_PARAMETER_USER_PRESET_PATH,
			FeatureCSA.N_PARAMETER_PCI_SCAN_PATH,
			FeatureCSA.N_PARAMETER_KOR_PATH,
			FeatureCSA.N_PARAMETER_USA_PATH,
			FeatureCSA.N_PARAMETER_5G_EUM_PATH,
			FeatureCSA.N_PARAMETER_AUTO_SA_PATH,
			FeatureCSA.N_PARAMETER_OTACalc_PATH,
			FeatureCSA.N_PARAMETER_OTACalc_FR1_3_5G_PATH,
			FeatureCSA.N_PARAMETER_OTACalc_FR1_Private_PATH,
			FeatureCSA.N_PARAMETER_OTACalc_FR2_28G_PATH,
			FeatureCSA.N_PARAMETER_FREQ_BOUNDARY_PATH,
			FeatureCSA.N_PARAMETER_INTERFERENCE_HUNTING_PATH,
			FeatureCSA.N_EXCEPTION_PATH,
			FeatureCSA.N_SCREEN_RECORD_PATH,
			FeatureCSA.N_UPDATE_FILE_PATH,
			FeatureCSA.XCAN_ROOT_PATH,
			FeatureCSA.XCAN_CAPTURE_PATH,
			FeatureCSA.XCAN_DATA_PATH,
			FeatureCSA.XCAN_DEBUG_PATH,
			FeatureCSA.XCAN_DOCUMENT_PATH,
			FeatureCSA.XCAN_EXCEPTION_PATH,
			FeatureCSA.XCAN_PARAMETER_PATH,
			FeatureCSA.XCAN_RECORD_PATH,
			FeatureCSA.XCAN_UPDATE_FILE_PATH,
			FeatureCSA.XCAN_WAVEFORM_PATH,
			FeatureCSA.XCAN_DATA_TEST_RESULT_PATH,
			FeatureCSA.XCAN_DATA_REPORT_PATH,
			FeatureCSA.XCAN_DATA_DATA_CAPTURE_PATH,
			FeatureCSA.XCAN_PARAMETER_KOR_PATH,
			FeatureCSA.XCAN_PARAMETER_USA_PATH,
			FeatureCSA.XCAN_PARAMETER_USER_PRESET_PATH,
			FeatureCSA.XCAN_PARAMETER_CABLE_SETTING_PATH,
			FeatureCSA.XCAN_PARAMETER_CALIBRATION_PATH
		}){
			// Every new directory exists before the migration, so the non-rename moves below take
			// the merge branch.
			E_ScriptProcessor.CheckDirectory(path);
		}
		//파일 이동 및 기존 디렉토리 삭제
		try{
			File dirTemp = new File(FeatureCSA.PROTOCOL_FILE_PATH);
			// The migration runs only while the old protocol directory exists. It is deleted at
			// the end, so later starts skip this block.
			if(dirTemp.exists()){
				dirMove(FeatureCSA.SCREEN_CAPTURE_PATH,FeatureCSA.N_SCREEN_CAPTURE_PATH,true);
				dirMove(FeatureCSA.SCREEN_RECORD_PATH,FeatureCSA.N_SCREEN_RECORD_PATH,true);
				dirMove(FeatureCSA.EXCEPTION_FILE_PATH,FeatureCSA.N_EXCEPTION_PATH,true);
				dirMove(FeatureCSA.DATA_FILE_PATH,FeatureCSA.N_DATA_PATH,true);
				// Does anything only if DATA_FILE_PATH still exists after the move above.
				dirMove(FeatureCSA.DATA_FILE_PATH,FeatureCSA.N_DATA_IQ_DATA_PATH,false,false,true);
				dirMove(FeatureCSA.FW_UPDATE_PATH,FeatureCSA.N_UPDATE_FILE_PATH,false);
				dirMove(FeatureCSA.SETTING_FILE_PATH,FeatureCSA.N_PARAMETER_USER_PRESET_PATH,false);

				dirMove(FeatureCSA.AUTO_SA_FILE_PATH,FeatureCSA.N_DATA_AUTO_SA_PATH,false);
				//Auto TEST
				dirMove(FeatureCSA.GLOBAL_LOG_FILE_PATH_AUTO,FeatureCSA.N_DATA_AUTO_TEST_PATH,false);
				//PCI Scan
				dirMove(FeatureCSA.GLOBAL_LOG_FILE_PATH_PCI_SCAN_CSV,FeatureCSA.N_DATA_PCI_SCAN_PATH,false);
				dirMove(FeatureCSA.GLOBAL_LOG_FILE_PATH_NR_CS,FeatureCSA.N_DATA_PCI_SCAN_PATH,false);
				// CSV_Result is merged before its parent NRCS, so its files land directly in the
				// target and not as a nested folder.
				dirMove(FeatureCSA.LOG_FILE_PATH+"/NRCS/CSV_Result",FeatureCSA.N_DATA_PCI_SCAN_PATH,false);
				dirMove(FeatureCSA.LOG_FILE_PATH+"/NRCS",FeatureCSA.N_DATA_PCI_SCAN_PATH,false);

				//datacapture + manual test
				dirMove(FeatureCSA.GLOBAL_LOG_FILE_PATH_MANUAL,FeatureCSA.N_DATA_DATA_CAPTURE_PATH,false);
				dirMove(FeatureCSA.EIRP_FILE_PATH,FeatureCSA.N_DATA_EIRP_PATH,false);
				//PCI Scan Scenario
				dirMove(FeatureCSA.PCI_SCAN_USER_SCENARIO_PATH,FeatureCSA.N_PARAMETER_PCI_SCAN_PATH,false);

				//Document
				fileMove(FeatureCSA.PROTOCOL_FILE_PATH,FeatureCSA.N_DOCUMENT_PATH,"QuickSettingGuide.pdf");
				//freqband
				fileMove(FeatureCSA.PROTOCOL_FILE_PATH,FeatureCSA.N_PARAMETER_KOR_PATH,"freqband.ini");
				fileMove(FeatureCSA.PROTOCOL_FILE_PATH,FeatureCSA.N_PARAMETER_KOR_PATH,"ssb_info.ini");
				//Auto SA Model
				fileMove(FeatureCSA.PROTOCOL_FILE_PATH,FeatureCSA.N_PARAMETER_AUTO_SA_PATH,"auto_sa_model.ini");

				// Anything not moved above is deleted along with these roots.
				E_ScriptProcessor.removeDir(FeatureCSA.LOG_FILE_PATH);
				E_ScriptProcessor.removeDir(FeatureCSA.PROTOCOL_FILE_PATH);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		// Tells the OS media index that files have changed location.
		AndroidUtils.SendMeadiaUpdatedToBroadcastOS(mApplication.getApplicationContext());
	}
}
