/*
 * Runs the dialog that ends a PCI scan, with three choices: cancel, stop and discard the scan's
 * CSV files, or stop and save them. The stop callback comes from a data-store key that the caller
 * must set before showing, and onStop destroys that key. The comment field accepts only letters,
 * digits and four special characters, at most 80 characters and 60 bytes. Both stop choices store
 * the comment and then run the callback. Stop deletes the CSV directory, while save calls
 * createResultFile, which, when a comment exists, puts it into the file and directory names and
 * then writes a .sjson summary built per file by setPciData from values in the data store.
 */
package com.alvivo.csa_v1.dialog.pci_scan;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.alvivo.R;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.sys.cloud.PciData;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.Global_LoggingFunc;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ViewHelper;

import java.io.File;

import rx.functions.Action1;

public class PciScanStopDialogFragment extends AbsDialogFragment {

    /**
     * Read in onCreateView from the key that onStop destroys, so each showing needs the caller to
     * set it again.
     */
    private Action1<Void> scanStopAction = null;
    private EditText etInputComment;
    /**
     * Counted in bytes of the default charset; this is separate from the 80-character LengthFilter
     * below.
     */
    private final int TEXT_BYTE_LIMIT = 60;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.getFragmentDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getFragmentDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        this.getFragmentDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Back and outside touches do not close the dialog; one of the three buttons must be used.
        this.getFragmentDialog().setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.getFragmentDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View mDialog = inflater.inflate(R.layout.dlg_pci_scan_scan_stop, container);
        this.scanStopAction = (Action1<Void>) AppController_CSA.INSTANCE.GetDataStore().GetData("DIALOG:PCI_SCAN:SCAN_STOP:PARAMETER");

        etInputComment = mDialog.findViewById(R.id.ev_dlg_input_comment);
        etInputComment.setText("");

        // The length filter runs first. The character filter then rejects the whole inserted range
        // if any one character is invalid: pasting "ab#c" inserts nothing and shows a toast, while
        // returning null accepts the input as typed.
        etInputComment.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(80),
                ((source, start, end, dest, dstart, dend) -> {
                    for (int i = start ; i < end; i++) {
                        if (!Character.isLetterOrDigit(source.charAt(i)) && !isUsedSpecialCharacters(source.charAt(i))) {
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_comment_characters_invalid), true);
                            return "";
                        }
                    }
                    return null;
                })
        });
        etInputComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    String strNew = editable.toString();
                    // With UTF-8, three-byte characters reach the limit at 20; a 21st makes 63
                    // bytes, and the text before the cursor is trimmed back to 60.
                    if (strNew.getBytes().length > TEXT_BYTE_LIMIT) {
                        ViewHelper.trimBeforeCursorToByteLimit(etInputComment, TEXT_BYTE_LIMIT);
                    }
                } catch (Exception e) { e.printStackTrace(); }
            }
        });

        TextView tvStoragePath = mDialog.findViewById(R.id.tvStoragePath);
        // Shows the path from the character before the app name, for example
        // "/storage/emulated/0/App/PCI" with app name "App" gives "/App/PCI".
        tvStoragePath.setText(FeatureCSA.N_DATA_PCI_SCAN_PATH.substring(FeatureCSA.N_DATA_PCI_SCAN_PATH.indexOf(FeatureCSA.getAppName()) - 1));

        Button btnCancel = mDialog.findViewById(R.id.btnCmdType_1);
        Button btnStop = mDialog.findViewById(R.id.btnCmdType_2);
        Button btnSaveStop = mDialog.findViewById(R.id.btnCmdType_3);

        btnCancel.setText(this.getFragmentActivity().getResources().getString(com.alvivo.lib.contents.R.string.dlg_pci_scan_cancel));
        btnStop.setText(this.getFragmentActivity().getResources().getString(com.alvivo.lib.contents.R.string.dlg_pci_scan_stop));
        btnSaveStop.setText(this.getFragmentActivity().getResources().getString(com.alvivo.lib.contents.R.string.dlg_pci_scan_save_stop));

        btnCancel.setOnClickListener( view -> {
            IDataStore ds = AppController_CSA.INSTANCE.GetDataStore();

            // Sends a stop only when the controller is not connected and the scanning flag, which
            // defaults to 0, equals 1; in every case the dialog then closes.
            if (!AppController_CSA.INSTANCE.IsConnected()) {
                boolean isNRPCIScanning = (NumbersUtil.convertType(int.class, ds.GetData("PCI_SCAN:IS_SCANNING", 0)) == 1);

                if (isNRPCIScanning) {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "PCI_SCAN:SCAN_STOP", "DISCONNECT", true);
                }
            }

            this.getFragmentDialog().dismiss();
        });
        btnStop.setOnClickListener( v -> {
            AndroidUtils.hideKeyboard_FocusOnEditTv(this.getFragmentActivity(), etInputComment);
            // The comment is stored before the callback runs; on the save path createResultFile
            // reads it back from GLOBAL_TEST:COMMENT.
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "GLOBAL_TEST:COMMENT", etInputComment.getText().toString(), true);
            this.scanStopAction.call(null);

            String csvCommonDirPath = FeatureCSA.N_DATA_PCI_SCAN_PATH;
            IDataStore ds = AppController_CSA.INSTANCE.GetDataStore();
            String csvDirPath = String.format("%s/%s", csvCommonDirPath, ds.GetData("PCI_SCAN:CSV_DIR_NAME").toString());
            try {
                File csvDir = new File(csvDirPath);
                // Files are deleted before the directory, because File.delete does not remove a
                // non-empty directory. A missing directory makes listFiles return null, and the
                // resulting exception is caught and printed.
                for (File logFile : csvDir.listFiles()) {
                    logFile.delete();
                }
                csvDir.delete();
            } catch (Exception e) { e.printStackTrace(); }

            this.getFragmentDialog().dismiss();
        });
        btnSaveStop.setOnClickListener( view -> {
            AndroidUtils.hideKeyboard_FocusOnEditTv(this.getFragmentActivity(), etInputComment);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "GLOBAL_TEST:COMMENT", etInputComment.getText().toString(), true);
            this.scanStopAction.call(null);
            createResultFile();

            this.getFragmentDialog().dismiss();
        });

        // One ninth of the decor view's measured height, so a height of 1800 places the dialog 200
        // pixels down.
        int statusBarHeight =  this.getFragmentActivity().getWindow().getDecorView().getMeasuredHeight() / 9;
        this.setPosition(statusBarHeight);

        return mDialog;
    }

    /**
     * Static, so it reads everything it needs from the data store: the CSV directory name and the
     * comment, which defaults to "".
     */
    public static void createResultFile() {
        String csvCommonDirPath = FeatureCSA.N_DATA_PCI_SCAN_PATH;
        String csvDirName = AppController_CSA.INSTANCE.GetDataStore().GetData("PCI_SCAN:CSV_DIR_NAME").toString();
        String csvDirPath = String.format("%s/%s", csvCommonDirPath, csvDirName);
        String comment = AppController_CSA.INSTANCE.GetDataStore().GetData("GLOBAL_TEST:COMMENT", "").toString();

        PciData pciData = new PciData();
        File csvDir = new File(csvDirPath);

        if (comment.equals("")) {
            try {
                for (File logFile : csvDir.listFiles()) {
                    // The last three underscore-separated parts are the tech, index and name, so
                    // "scan01_NR_3_set1.csv" gives NR, 3 and "set1.csv". A name with fewer parts
                    // throws, and then no .sjson is written.
                    String[] tempArr = logFile.getName().split("_");
                    String tech = tempArr[tempArr.length - 3];
                    String index = tempArr[tempArr.length - 2];
                    String name = tempArr[tempArr.length - 1];
                    setPciData(pciData, tech, index, name, logFile.getName());
                }

                // The summary is named after the directory and goes inside it, for example
                // scan01/scan01.sjson.
                String dataStr = new Gson().toJson(pciData.createJsonObject(csvDirName));
                Global_LoggingFunc.INSTANCE.strFileWrite(
                        String.format("%s/%s/%s.sjson", csvCommonDirPath, csvDir.getName(), csvDir.getName()), dataStr, false);
            } catch (Exception e) { e.printStackTrace(); }
        } else {
            try {
                for (File logFile : csvDir.listFiles()) {
                    String[] tempArr = logFile.getName().split("_");
                    String tech = tempArr[tempArr.length - 3];
                    String index = tempArr[tempArr.length - 2];
                    String name = tempArr[tempArr.length - 1];

                    // Adds the comment after the directory name: with comment "test", the file
                    // becomes "scan01_test_NR_3_set1.csv".
                    File renameFile = new File(String.format("%s/%s_%s_%s_%s_%s", csvDirPath, csvDirName, comment, tech, index, name));
                    logFile.renameTo(renameFile);

                    setPciData(pciData, tech, index, name, renameFile.getName());
                }

                // The directory becomes "scan01_test" and the summary is written there, but
                // createJsonObject still receives the original directory name.
                File renameDir = new File(String.format("%s_%s", csvDirPath, comment));
                csvDir.renameTo(renameDir);

                String dataStr = new Gson().toJson(pciData.createJsonObject(csvDirName));
                Global_LoggingFunc.INSTANCE.strFileWrite(
                        String.format("%s/%s/%s.sjson", csvCommonDirPath, renameDir.getName(), renameDir.getName()), dataStr, false);
            } catch (Exception e) { e.printStackTrace(); }
        }

    }

    /**
     * Builds one measurement entry from the data-store slots that belong to this file and appends
     * it to pciData.
     */
    private static void setPciData(PciData pciData, String tech, String indexStr, String name, String logFileName) {
        String centerFreq = "";
        String strSubCarrierSpacing = "";
        String numberOfSSB = "";
        String strSSBTimeInterval = "";

        try {
            Store_F dataStore = AppController_CSA.INSTANCE.GetDataStore();
            int index = Integer.parseInt(indexStr);

            // Turns the file index into a store slot: LTE adds 8, others subtract 1, so NR 3 reads
            // slot 2 and LTE 1 reads slot 9.
            if (tech.equals("LTE")) index += 8;
            else index--;

            centerFreq = ParameterDefineSettingCSA.getHzUnitEx(NumbersUtil.convertType(long.class,
                    dataStore.GetData(String.format("PCI_SCAN:CENTER_FREQ[%d]", index))));

            int subCarrierSpacingPosition = NumbersUtil.convertType(int.class,
                    dataStore.GetData(String.format("PCI_SCAN:SUB_CARRIER_SPACING_IDX[%d]", index)));
            // A position outside the listed cases leaves the string empty; position 1 gives
            // "30kHz".
            switch (subCarrierSpacingPosition) {
                case 0:
                    strSubCarrierSpacing = "15kHz"; break;
                case 1:
                    strSubCarrierSpacing = "30kHz"; break;
                case 2:
                    strSubCarrierSpacing = "60kHz"; break;
            }
            int numberOfSSBPosition = NumbersUtil.convertType(int.class,
                    dataStore.GetData(String.format("PCI_SCAN:NUMBER_OF_SS_IDX[%d]", index)));
            // Position p gives 2 to the power p, so 0 to 4 gives 1, 2, 4, 8 and 16.
            switch (numberOfSSBPosition) {
                case 0:
                    numberOfSSB = "1"; break;
                case 1:
                    numberOfSSB = "2"; break;
                case 2:
                    numberOfSSB = "4"; break;
                case 3:
                    numberOfSSB = "8"; break;
                case 4:
                    numberOfSSB = "16"; break;
            }
            int timeIntervalPosition = NumbersUtil.convertType(int.class,
                    dataStore.GetData(String.format("PCI_SCAN:TIME_INTERVAL_IDX[%d]", index)));
            switch (timeIntervalPosition) {
                case 0:
                    strSSBTimeInterval = "5ms"; break;
                case 1:
                    strSSBTimeInterval = "10ms"; break;
                case 2:
                    strSSBTimeInterval = "20ms"; break;
            }
        } catch (Exception e) { e.printStackTrace(); }

        JsonObject measJson = new JsonObject();
        measJson.addProperty("carrierFreq", centerFreq.trim());
        measJson.addProperty("subcarrierSpacing", strSubCarrierSpacing);
        measJson.addProperty("numberOfSSB", numberOfSSB);
        measJson.addProperty("SSBTimeInterval", strSSBTimeInterval);
        // ServiceName is 1 for LTE and 0 for every other tech.
        if (tech.equals("LTE")) measJson.addProperty("ServiceName", 1);
        else   measJson.addProperty("ServiceName", 0);
        // Removes every ".csv" occurrence from the name, so "set1.csv" becomes "set1".
        measJson.addProperty("settingName", name.replaceAll("\\.csv", ""));
        measJson.addProperty("csvName", logFileName);
        pciData.addMeasJsonOb(measJson);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the comment each time the dialog comes back to the foreground.
        etInputComment.setText("");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing the parameter here means a later showing cannot pick up this stop callback
        // again.
        AppController_CSA.INSTANCE.GetDataStore().DestroyData("DIALOG:PCI_SCAN:SCAN_STOP:PARAMETER");
    }

    /**
     * The buttons use their own lambdas, so the inherited click handler has nothing to do.
     */
    @Override
    public void onClick(View view) {
    }

    /**
     * Besides letters and digits, the comment accepts only hyphen, parentheses and space.
     */
    private boolean isUsedSpecialCharacters(char sourceChar) {
        char[] usedCharacter = {'-', '(', ')', ' '};
        for (char character : usedCharacter) {
            if (sourceChar == character) return true;
        }
        return false;
    }

}
