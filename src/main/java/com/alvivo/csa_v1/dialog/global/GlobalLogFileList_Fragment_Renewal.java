/*
 * Shows, as a dialog, the log folders found directly under the data-capture directory, one row per
 * folder whose name carries a recognised technology and measurement code. getLogFileInfoList
 * builds FileInfo records, CustomAdapter holds and sorts them, and setTableSortType keeps the four
 * column headers' arrows and colours in step with the sort. Row checkboxes share their isCheck
 * flags with updateButtonStateByCheckState, which enables or disables the Share and Delete
 * buttons. Tapping a row reads the folder's .json and .bin files and dispatches them as a
 * measurement-load action, then closes the dialog; Delete removes the checked folders and rebuilds
 * the table.
 */
package com.alvivo.csa_v1.dialog.global;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.alvivo.R;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.Global_LoggingFunc;
import com.alvivo.databinding.DlgGlobalLogFileListBinding;
import com.alvivo.databinding.DlgGlobalLogFileListItemBinding;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import rx.functions.Action1;

public class GlobalLogFileList_Fragment_Renewal extends AbsDialogFragment implements Store_F.IView_F {
	private enum Storage {
		InternalMemory,
		Server,
		;
	}

	private enum SortStandard {
		DateDescendingOrder,
		DateAscendingOrder,
		FileNameDescendingOrder,
		FileNameAscendingOrder,
		TechNameDescendingOrder,
		TechNameAscendingOrder,
		MeasNameDescendingOrder,
		MeasNameAscendingOrder,
		;
	}

	/**
	 * One listed log folder; the display names and date text are computed once here, so sorting
	 * and binding only compare or show stored strings, and isCheck is the only mutable field,
	 * flipped by the row checkbox and the select-all box.
	 */
	private class FileInfo {
		private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		boolean isCheck;
		final TechType techType;
		final MeasurementType measType;
		final String techTypeName;
		final String measTypeName;
		final String fullPath;	// File or Directory Path
		final String fileName;
		final Date saveDate;
		final String dateStr;

		FileInfo(boolean isCheck, final TechType techType, final MeasurementType measType, final String fullPath, final String fileName, final Date saveDate) {
			this.isCheck = isCheck;
			this.techType = techType;
			this.measType = measType;
			this.techTypeName = techType.toTitle();
			this.measTypeName = getMeasTypeName(measType);
			this.fullPath = fullPath;
			this.fileName = fileName;
			this.saveDate = saveDate;
			this.dateStr = this.dateFormat.format(this.saveDate);
		}

		private String getMeasTypeName(MeasurementType measType) {
			// SP_SE is shown as "SE" in place of the name GetMeasString would give.
			if (measType == MeasurementType.SP_SE) {
				return "SE";
			}
			return MeasurementType.GetMeasString(measType);
		}
	}	// FileInfo Class End

	private ParameterDefineSettingCSA.GlobalLoggingType logType;
	private String commonLogDirPath;
	private boolean serverConnected;
	private DlgGlobalLogFileListBinding binding = null;
	private Store_F dataStore;

	/**
	 * Shows the storage selection row, hides the server row, shows the Delete button and points
	 * the path view at the capture directory.
	 */
	private void setStorage(Storage storage) {
		this.binding.lyServerSelView.setVisibility(View.GONE);
		this.binding.lyStorageSelView.setVisibility(View.VISIBLE);

		this.binding.lyCommonButton.btnCancel.setVisibility(View.VISIBLE);
		this.binding.internalStoragePathView.setInternalStoragePathView(this.commonLogDirPath);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		this.binding = (DlgGlobalLogFileListBinding) DataBindingUtil.inflate(inflater, R.layout.dlg_global_log_file_list, container, false);

		// Tapping the shown path dispatches a UI action that opens the file manager on that path.
		this.binding.internalStoragePathView.setPathClickListener((String path) -> {
			AppController_CSA.INSTANCE.Act(
				ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:FILE_MANAGER:SHOW", path, true
			);
		});

		this.commonLogDirPath = FeatureCSA.N_DATA_DATA_CAPTURE_PATH;
		this.logType = ParameterDefineSettingCSA.GlobalLoggingType.MANUAL;
		// The connection flag comes from the global data store, defaulting to false when the key
		// is absent, and only decides whether the server radio button is enabled.
		this.serverConnected = (Boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:GLOBAL_SERVER:CONNECTED", false);

		this.binding.btnExit.setOnClickListener((View view) -> {
			this.getFragmentDialog().dismiss();
		});
		this.binding.rBtnInternal.setOnClickListener((View view) -> {
			this.setStorage(Storage.InternalMemory);
		});
		this.binding.rBtnServer.setOnClickListener((View view) -> {
			this.setStorage(Storage.Server);
		});
		// Applies the select-all state to every row, then re-evaluates the buttons, since the row
		// listeners that normally do so don't fire on a bulk change.
		this.binding.cbAll.setOnClickListener((View view) -> {
			final boolean isAllCheck = ((CheckBox)view).isChecked();
			((CustomAdapter)this.binding.rvInternalLogFileList.getAdapter()).setAllCheck(isAllCheck);
			this.updateButtonStateByCheckState();
		});
		// The header tag is true while this column is sorted ascending, so a tap flips it:
		// ascending goes to descending, and anything else (descending, another column, no tag yet)
		// goes to ascending.
		this.binding.tvTitleMode.setOnClickListener((View view) -> {
			if (view.getTag() instanceof Boolean && (boolean)view.getTag()) {
				setTableSortType(SortStandard.TechNameDescendingOrder);
			} else {
				setTableSortType(SortStandard.TechNameAscendingOrder);
			}
		});
		this.binding.tvTitleMeas.setOnClickListener((View view) -> {
			if (view.getTag() instanceof Boolean && (boolean)view.getTag()) {
				setTableSortType(SortStandard.MeasNameDescendingOrder);
			} else {
				setTableSortType(SortStandard.MeasNameAscendingOrder);
			}
		});
		this.binding.tvTitleName.setOnClickListener((View view) -> {
			if (view.getTag() instanceof Boolean && (boolean)view.getTag()) {
				setTableSortType(SortStandard.FileNameDescendingOrder);
			} else {
				setTableSortType(SortStandard.FileNameAscendingOrder);
			}
		});
		this.binding.tvTitleDate.setOnClickListener((View view) -> {
			if (view.getTag() instanceof Boolean && (boolean)view.getTag()) {
				setTableSortType(SortStandard.DateDescendingOrder);
			} else {
				setTableSortType(SortStandard.DateAscendingOrder);
			}
		});

		final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.getActivity());
		mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

		AndroidUtils.setCommonRecycleView(this.binding.rvInternalLogFileList, this.getFragmentActivity());

		// 공유하기
		this.binding.lyCommonButton.btnAdvanced.setVisibility(View.VISIBLE);
		this.binding.lyCommonButton.btnAdvanced.setText(this.getActivity().getString(com.alvivo.lib.contents.R.string.sharing));
		this.binding.lyCommonButton.btnAdvanced.setOnClickListener((View view) -> {
			// Only checked rows are shared. Each row is a log folder, so the files in it (the
			// .json and .bin the row opens) are passed as their full paths.
			final List<FileInfo> infos = ((CustomAdapter)this.binding.rvInternalLogFileList.getAdapter()).getCheckFileInfos();
			final List<String> paths = Lists.newArrayList();
			for (FileInfo info: infos) {
				for (File file: logFiles(info)) {
					paths.add(file.getPath());
				}
			}
			AndroidUtils.FileSharingIntent(AppController_CSA.INSTANCE.GetContext(), paths);
		});

		this.binding.lyCommonButton.btnOk.setVisibility(View.GONE);

		this.binding.lyCommonButton.btnCancel.setText(this.getActivity().getString(R.string.delete));
		// Delete asks for confirmation first; the alert gets a title, a message, OK/Cancel labels
		// and a list holding one callback that deletes every checked folder, rebuilds the table
		// (which clears all checks) and shows a completion toast.
		this.binding.lyCommonButton.btnCancel.setOnClickListener((View view) -> {
			AppController_CSA.INSTANCE.Act(
				ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
				Lists.newArrayList(
					AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_sys_delete),
					AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_sys_delete),
					new String[]{
							AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok),
							AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel),
					},
					Lists.newArrayList(
						(Action1<IDataStore>) (IDataStore empty) -> {
							final CustomAdapter adapter = ((CustomAdapter)this.binding.rvInternalLogFileList.getAdapter());
							final List<FileInfo> deleteList = adapter.getCheckFileInfos();
							for (FileInfo info: deleteList) {
								AndroidUtils.deleteDirPath(info.fullPath);
							}
							this.updateTable();
							AppController_CSA.INSTANCE.Act(
								ActionType_F.E_ProtocolActionType.UI_ACTION,
								"TOAST:BASIC:SHOW",
								this.getFragmentActivity().getResources().getString(R.string.toast_remove_complete),
								true
							);
						}
					)
				),
				true
			);
		});

		// logType is set to MANUAL just above, so the server selection row is hidden here.
		switch (this.logType) {
			case MANUAL:
			case NR_CS:
			case LTE_CS:
				this.binding.lyServerSelView.setVisibility(View.GONE);
				break;
			case AUTO:
				this.binding.lyStorageSelView.setVisibility(View.GONE);
				break;
			default:
				break;
		}

		// Without server support the server button is made INVISIBLE, which keeps its space in the
		// layout; with support it stays visible but is disabled until a server connection is
		// reported.
		if (FeatureCSA.SUPPORT_GLOBAL_SERVER_API) {
			if (!this.serverConnected) {
				this.binding.rBtnServer.setEnabled(false);
			}
		} else {
			this.binding.rBtnServer.setVisibility(View.INVISIBLE);
		}

		this.updateTable();

		return this.binding.getRoot();
	}

	@Override
	public void onResume() {
		super.onResume();

		this.init_registerToDataStore();

		// Clicking the internal-storage radio runs setStorage, so the storage row and path view
		// are set up each time the dialog resumes.
		this.binding.rBtnInternal.performClick();
		this.binding.cbAll.setChecked(false);
	}

	@Override
	public void onStop() {
		super.onStop();

		// Undoes the registration for store updates; dataStore is the store handed in through
		// setDataStore.
		this.dataStore.unRegisterView(this);
	}

	/**
	 * Rescans the directory into a fresh adapter, so deleted folders disappear and every row
	 * starts unchecked.
	 */
	private void updateTable() {
		this.binding.cbAll.setChecked(false);

		this.binding.rvInternalLogFileList.setAdapter(new CustomAdapter(this.getLogFileInfoList()));

		// Each call re-sorts the whole list and Collections.sort is stable, so the final order is
		// by tech name, then meas name, then date, then file name, all ascending. The calls also
		// give every header its name plus an arrow, which the gray recolouring in setTableSortType
		// relies on, as it colours the last two characters.
		this.setTableSortType(SortStandard.FileNameAscendingOrder);
		this.setTableSortType(SortStandard.DateAscendingOrder);
		this.setTableSortType(SortStandard.MeasNameAscendingOrder);
		this.setTableSortType(SortStandard.TechNameAscendingOrder);

		this.updateButtonStateByCheckState();
	}

	private List<FileInfo> getLogFileInfoList() {
		final List<FileInfo> logFileInfoList = Lists.newArrayList();

		// 01. 디렉토리가 존재하지 않으면 생성
		final File dir = new File(this.commonLogDirPath);
		// mkdir creates only the last path level, so if the parent is missing the directory stays
		// absent and listFiles below returns null, leaving the list empty.
		if(!dir.exists()){ dir.mkdir(); }

		// 02. 디렉토리의 첫번째 depth의 File을 가져옴
		final File[] allMeasDirList = dir.listFiles();
		if(allMeasDirList != null){
			for(File measDir : allMeasDirList){	// 디렉토리가 아니면 건너뜀
				// listFiles returns null for plain files and unreadable folders, so only listable
				// directories become rows.
				if (measDir.listFiles() == null) {
					continue;
				}

				final String dirName = measDir.getName();  // logName
				final String[] strArray = dirName.split("_");
				final int fileNameLen = strArray.length;

				// The name is split on underscores and needs at least five parts; in the fourth
				// part, character 2 is the tech code and characters 3 to 4 the measurement code,
				// so for a part "abTMM" the codes are "T" and "MM".
				if (fileNameLen >= 5) {
					try {
						final String techMeasCode = strArray[3];
						final String techCode = techMeasCode.substring(2, 3);
						final String measCode = techMeasCode.substring(3, 5);
						final TechType techType = TechType.getTechTypeByManualCode(techCode);
						final MeasurementType measType = MeasurementType.getMeasTypeByManualCode(techType, measCode);

						// Folders whose codes match no known type are left out of the list.
						if (techType == null || measType == null) {
							continue;
						}

						logFileInfoList.add(new FileInfo(
							false,
							techType, measType,
							measDir.getPath(),
							dirName,	// Title
							new Date(measDir.lastModified())
						));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		return logFileInfoList;
	}

	/**
	 * Sorts the adapter first, then rewrites the headers: the chosen one gets its label plus " ▲"
	 * or " ▼" with the arrow in cyan, and every other header keeps its text with its last two
	 * characters turned gray.
	 */
	private void setTableSortType(SortStandard sortStandard) {
		((CustomAdapter)this.binding.rvInternalLogFileList.getAdapter()).rearrangeData(sortStandard);

		TextView targetTv = null;
		String targetStr = "";
		String targetAppendStr = "";
		switch (sortStandard) {
			case DateDescendingOrder:
				targetTv = this.binding.tvTitleDate;
				targetStr = this.getFragmentActivity().getResources().getString(com.alvivo.lib.contents.R.string.date_time);
				targetAppendStr = " ▼";
				break;
			case DateAscendingOrder:
				targetTv = this.binding.tvTitleDate;
				targetStr = this.getFragmentActivity().getResources().getString(com.alvivo.lib.contents.R.string.date_time);
				targetAppendStr = " ▲";
				break;
			case FileNameDescendingOrder:
				targetTv = this.binding.tvTitleName;
				targetStr = this.getFragmentActivity().getResources().getString(R.string.name);
				targetAppendStr = " ▼";
				break;
			case FileNameAscendingOrder:
				targetTv = this.binding.tvTitleName;
				targetStr = this.getFragmentActivity().getResources().getString(R.string.name);
				targetAppendStr = " ▲";
				break;
			case TechNameDescendingOrder:
				targetTv = this.binding.tvTitleMode;
				targetStr = "Mode";
				targetAppendStr = " ▼";
				break;
			case TechNameAscendingOrder:
				targetTv = this.binding.tvTitleMode;
				targetStr = "Mode";
				targetAppendStr = " ▲";
				break;
			case MeasNameDescendingOrder:
				targetTv = this.binding.tvTitleMeas;
				targetStr = "Meas";
				targetAppendStr = " ▼";
				break;
			case MeasNameAscendingOrder:
				targetTv = this.binding.tvTitleMeas;
				targetStr = "Meas";
				targetAppendStr = " ▲";
				break;
			default:
				// not support type
				break;
		}

		for (TextView tv: new TextView[]{this.binding.tvTitleMode, this.binding.tvTitleMeas, this.binding.tvTitleName, this.binding.tvTitleDate}) {
			if (tv == targetTv) {
				final SpannableStringBuilder stringBuilder = new SpannableStringBuilder(targetStr + targetAppendStr);
				// The span starts at the label's length and runs to the end, so for "Mode ▲" only
				// the two characters " ▲" at indices 4 to 5 are cyan.
				stringBuilder.setSpan(new ForegroundColorSpan(Color.CYAN),
					targetStr.length(),
					(targetStr + targetAppendStr).length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				tv.setText(stringBuilder);

				// The tag records whether this column is now ascending, which the header click
				// listeners read to pick the next direction.
				tv.setTag(targetAppendStr.equals(" ▲"));
			} else {
				final String preStr = tv.getText().toString();

				final SpannableStringBuilder stringBuilder = new SpannableStringBuilder(preStr);
				stringBuilder.setSpan(new ForegroundColorSpan(Color.GRAY),
					preStr.length() - 2,
					preStr.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				tv.setText(stringBuilder);
			}
		}
	}

	/** The files in a row's log folder, none when it can't be listed. */
	private static File[] logFiles(FileInfo info) {
		final File[] files = new File(info.fullPath).listFiles();
		return files != null ? files : new File[0];
	}

	private void updateButtonStateByCheckState() {
		final int checkCnt = ((CustomAdapter)this.binding.rvInternalLogFileList.getAdapter()).getCheckCount();
		// Delete needs at least one checked row. Share sends the files in each checked log
		// folder, so it is disabled as soon as one of those is itself a directory, and both
		// buttons are disabled when nothing is checked.
		if (checkCnt > 0) {
			this.binding.lyCommonButton.btnCancel.setEnabled(true);
			final List<FileInfo> infos = ((CustomAdapter)this.binding.rvInternalLogFileList.getAdapter()).getCheckFileInfos();
			boolean hasDir = false;
			// The label lets the first directory found end both loops, since one is enough to
			// disable Share.
			checkRows:
			for (FileInfo info: infos) {
				for (File file: logFiles(info)) {
					if (file.isDirectory()) {
						hasDir = true;
						break checkRows;
					}
				}
			}
			this.binding.lyCommonButton.btnAdvanced.setEnabled(!hasDir);
		} else {
			this.binding.lyCommonButton.btnCancel.setEnabled(false);
			this.binding.lyCommonButton.btnAdvanced.setEnabled(false);
		}
	}

	/**
	 * Binds one FileInfo to a row layout; each bind replaces the listeners, so a recycled view
	 * always acts on the row it currently shows.
	 */
	private class CustomAdapterHolder extends RecyclerView.ViewHolder {
		private DlgGlobalLogFileListItemBinding bindingItem;

		public CustomAdapterHolder(DlgGlobalLogFileListItemBinding bindingItem) {
			super(bindingItem.getRoot());
			this.bindingItem = bindingItem;
		}

		public void updateHolder(final FileInfo fileInfo) {
			this.bindingItem.cbFile.setChecked(fileInfo.isCheck);
			this.bindingItem.cbFile.setOnClickListener((View view) -> {
				// Writes the check state back into the shared FileInfo, so a re-bind after
				// scrolling or sorting restores it, and the counts used by the buttons see it at
				// once.
				fileInfo.isCheck = ((CheckBox)view).isChecked();
				updateButtonStateByCheckState();
			});

			this.bindingItem.getRoot().setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_list_selector);
			this.bindingItem.getRoot().setOnClickListener((View view) -> {
				final TechType currentTech = AppController_CSA.INSTANCE.getCurrentTech();
				// Rows can't be opened while the current tech is AUTO_SETUP or PCI_SCAN_SETUP; a
				// toast says so.
				if ( currentTech == TechType.AUTO_SETUP || currentTech == TechType.PCI_SCAN_SETUP) {
					AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Not Supported", true);
					return;
				}

				if (FeatureCSA.SUPPORT_MEAS_MANUAL_TEST) {
					final String dirName = fileInfo.fileName;
					final String[] strs = dirName.split("_");
					final String logFileName;

					// A folder name with six or more parts ending in "_N" names its files without
					// that suffix: for "p1_p2_p3_p4_p5_N" the JSON path is <capture
					// dir>/p1_p2_p3_p4_p5_N/p1_p2_p3_p4_p5.json.
					if (strs.length >= 6 && dirName.endsWith("_N")) {
						logFileName = dirName.substring(0, dirName.length() - 2);	// _N 제외
					} else {
						logFileName = dirName;
					}

					final String jsonFilePath = String.format("%s/%s/%s.json", commonLogDirPath, dirName, logFileName);
					final String binFilePath = String.format("%s/%s/%s.bin", commonLogDirPath, dirName, logFileName);

					// An empty result from the read stops the load with a "Log file not found."
					// toast.
					final String jsonStr = Global_LoggingFunc.INSTANCE.strFileRead(jsonFilePath);
					if (jsonStr.isEmpty() || jsonStr == "") {
						AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
							"TOAST:BASIC:SHOW", "Log file not found.", true);
						return;
					}

					final JsonObject measJsonOb;
					try {
						// Takes the first element of the "measure" array inside "Body"; malformed
						// JSON, a missing key, a wrong type or an empty array all throw
						// RuntimeException subtypes and end in the "Invalid log file." toast.
						final JsonArray measArray = new JsonParser()
							.parse(jsonStr)
							.getAsJsonObject()
							.getAsJsonObject("Body")
							.getAsJsonArray("measure");

						measJsonOb = measArray.get(0).getAsJsonObject();  // 첫 번째 측정 값
					} catch (RuntimeException e) {
						e.printStackTrace();
						AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
							"TOAST:BASIC:SHOW", "Invalid log file.", true);
						return;
					}
					final byte[] rawData = Global_LoggingFunc.INSTANCE.binaryFileRead(binFilePath);

					// Sends tech type, measurement type, the first measurement object and the raw
					// .bin bytes, in that order, as one parameter list, then closes the dialog.
					AppController_CSA.INSTANCE.Act(
						ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:GLOBAL_MEAS_LOAD",
						Lists.newArrayList(fileInfo.techType, fileInfo.measType, measJsonOb, rawData),
						true
					);
					getDialog().dismiss();
				} else {
					AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Not Supported", true);
					return;
				}
			});

			this.bindingItem.tvTech.setText(fileInfo.techTypeName);
			this.bindingItem.tvMeas.setText(fileInfo.measTypeName);
			this.bindingItem.tvName.setText(fileInfo.fileName);
			this.bindingItem.tvDate.setText(fileInfo.dateStr);
		}
	}	// CustomAdapterHolder Class End

	/**
	 * Keeps its own copy of the rows, so sorting reorders this list and not the one passed in; the
	 * check helpers below all read the isCheck flags on these same objects.
	 */
	private class CustomAdapter extends RecyclerView.Adapter<CustomAdapterHolder> {
		private List<FileInfo> fileInfos;

		public CustomAdapter(List<FileInfo> dataList) {
			this.fileInfos = Lists.newArrayList();
			this.fileInfos.addAll(dataList);
		}

		@NonNull
		@Override
		public CustomAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			return new CustomAdapterHolder(DlgGlobalLogFileListItemBinding.inflate(
				LayoutInflater.from(parent.getContext()), parent, false));
		}

		@Override
		public void onBindViewHolder(@NonNull CustomAdapterHolder holder, int position) {
			holder.updateHolder(this.fileInfos.get(position));
		}

		@Override
		public int getItemCount() {
			return this.fileInfos.size();
		}

		public void setAllCheck(final boolean isAllCheck) {
			for (FileInfo info: this.fileInfos) {
				info.isCheck = isAllCheck;
			}

			this.notifyDataSetChanged();
		}

		/**
		 * Counts checked rows; updateButtonStateByCheckState enables Delete only when this is
		 * above zero.
		 */
		public int getCheckCount() {
			int cnt = 0;
			for (FileInfo info: this.fileInfos) {
				if (info.isCheck) {
					cnt++;
				}
			}
			return cnt;
		}

		/**
		 * Returns the checked rows in current display order, as a new list the callers loop over
		 * for sharing, deleting or button checks.
		 */
		public List<FileInfo> getCheckFileInfos() {
			final List<FileInfo> checkList = Lists.newArrayList();
			for (FileInfo info: this.fileInfos) {
				if (info.isCheck) {
					checkList.add(info);
				}
			}
			return checkList;
		}

		/**
		 * Each Ascending case orders from smallest to largest by natural order (oldest date, A
		 * before Z), and each Descending case the reverse, as the header arrow shows.
		 */
		public void rearrangeData(final SortStandard sortStandard) {
			Comparator<FileInfo> comparator = new Comparator<FileInfo>() {
				@Override
				public int compare(FileInfo info1, FileInfo info2) {
					// String comparisons are by character code, so uppercase names sort before
					// lowercase ones, e.g. "Z" before "a"; any case not listed falls through to
					// meas-name ascending.
					switch (sortStandard) {
						case DateDescendingOrder:
							return info2.saveDate.compareTo(info1.saveDate);
						case DateAscendingOrder:
							return info1.saveDate.compareTo(info2.saveDate);
						case FileNameDescendingOrder:
							return info2.fileName.compareTo(info1.fileName);
						case FileNameAscendingOrder:
							return info1.fileName.compareTo(info2.fileName);
						case TechNameDescendingOrder:
							return info2.techTypeName.compareTo(info1.techTypeName);
						case TechNameAscendingOrder:
							return info1.techTypeName.compareTo(info2.techTypeName);
						case MeasNameDescendingOrder:
							return info2.measTypeName.compareTo(info1.measTypeName);
						case MeasNameAscendingOrder:
						default:
							return info1.measTypeName.compareTo(info2.measTypeName);
					}
				}
			};
			Collections.sort(this.fileInfos, comparator);
			// Notifies the whole list as changed, so every visible row is re-bound in the new
			// order.
			this.notifyDataSetChanged();
		}
	}	// CustomAdapter Class End

	// Store_F.IView_F interface Methods
	@Override
	public void onClick(final View view) {
	}

	@Override
	public void setDataStore(Store_F store_f) {
		this.dataStore = store_f;
	}

	@Override
	public void init_registerToDataStore() {
	}

	/**
	 * Skips updates while the fragment is detached or no store has been set; otherwise it switches
	 * to the UI thread, where the only branch is default, so every action type currently results
	 * in no change.
	 */
	@Override
	public void reloadToTarget(final Action_F action_f, final Object newDispData) {
		if (this.getActivity() == null || this.dataStore == null) {
			return;
		}

		final String actionStr = action_f.getType();

		this.getActivity().runOnUiThread(() -> {
			// requireNonNull throws if the action's type is null, since a switch on a null string
			// can't run.
			switch (Objects.requireNonNull(actionStr)) {
				default:
					break;
			}
		});
	}

	@Override
	public void reload() {
	}
}
