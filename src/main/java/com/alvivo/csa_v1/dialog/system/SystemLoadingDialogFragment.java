/*
 * Shows a progress dialog that cannot be closed by touching outside it, tracking a capture-save
 * count kept in the data store under "SYS:CAPTURE_SAVE_SET". Once that count shows completion, it
 * post-processes the saved IQ files. onCreateView takes the total from element 2 of that list,
 * onResume registers for updates and onStop unregisters. Each update is applied on the UI thread.
 * When the remaining count reaches zero, a worker thread either renames each file with an
 * "(int16)" prefix or converts it to big-endian float32 under a "(float32)" prefix, then closes
 * the progress dialog and relabels the stop button. The stop button removes the store entry and
 * dismisses the dialog.
 */
package com.alvivo.csa_v1.dialog.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

public class SystemLoadingDialogFragment extends AbsDialogFragment implements Store_F.IView_F {

    LinearLayout lyProgressBar;
    TextView tvLoading;
    Button btnStop;
    Store_F dataStore;
    /**
     * Total count captured once when the view is built; each later update's element 2 is
     * subtracted from it to get the number already processed.
     */
    int totalCount = 0;

    public SystemLoadingDialogFragment(){/* Empty */}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        /** Layout Setting */
        View mDialog = inflater.inflate(R.layout.dlg_system_loading, container);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        getDialog().setCanceledOnTouchOutside(false);

        lyProgressBar = (LinearLayout)mDialog.findViewById(R.id.lyProgressBar);
        lyProgressBar.setVisibility(View.VISIBLE);
        tvLoading = (TextView)mDialog.findViewById(R.id.tvLoading);
        btnStop = (Button) mDialog.findViewById(R.id.btnStop);
        btnStop.setOnClickListener(this);

        // setDataStore must have been called before the view is created, because dataStore is read
        // here without a null check; element 2 of the stored list is unboxed to int.
        totalCount = ((List<Integer>)dataStore.GetData("SYS:CAPTURE_SAVE_SET")).get(2);

        return mDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        init_registerToDataStore();
    }

    @Override
    public void onStop() {
        super.onStop();
        if(dataStore != null)
            dataStore.unRegisterView(this);
    }

    @Override
    public void init_registerToDataStore() {
        if (dataStore == null) {
            return;
        }
        // Only this one key is registered, so reloadToTarget receives updates for this key alone
        // through this registration.
        dataStore.registerView(this, "SYS:CAPTURE_SAVE_SET");
    }

    @Override
    public void reloadToTarget(Action_F action, Object newDispData) {
        // An update can arrive after the fragment is detached; returning here avoids touching
        // views with no activity to post to.
        if (getActivity() == null) {
            return;
        }

        final String key = action.getType();
        getActivity().runOnUiThread(() -> {
            if (key.equals("SYS:CAPTURE_SAVE_SET")) {
                List<Object> object = (List<Object>)newDispData;
                // Progress is the total minus the remaining count in element 2, so with a total of
                // 10 and element 2 equal to 3 the label reads "Proceeding : 7 / 10".
                tvLoading.setText(String.format("Proceeding : %d / %d", (totalCount-(int)object.get(2)),totalCount));
                // True only when element 2 is 0, for example a total of 10 with 0 remaining gives
                // 10 == 10; elements 4, 5 and 6 then give the format flag, directory and file
                // names.
                if((totalCount-(int)object.get(2)) == totalCount){
                    boolean isInt16Format = (boolean) object.get(4);
                    String dirPath = (String) object.get(5);
                    List<String> fileNameList = (List<String>) object.get(6);
                    iqDataCaptureComplete(isInt16Format, dirPath, fileNameList);
                }
            }
        });
    }

    @Override
    public void setDataStore(Store_F dataStore) {
        this.dataStore = dataStore;
    }

    @Override
    public void reload() {}

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnStop) {
            // The capture-save entry is removed from the store before the dialog closes.
            dataStore.DestroyData("SYS:CAPTURE_SAVE_SET");

            if (getDialog() != null)
                getDialog().dismiss();
        }
    }


    /**
     * The files are processed on a new thread so file I/O does not block the UI thread; dirPath is
     * joined to each name with plain concatenation, so it must already end with a path separator.
     */
    private void iqDataCaptureComplete(boolean isInt16Format, String dirPath,List<String> fileNameList
    ){
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:SHOW",
                Lists.newArrayList(com.alvivo.lib.dialog.R.layout.dlg_fw_file_upload, "Type changing..."), true);

        new Thread(()-> {
            boolean failed = false;
            try {
                for (String f_fileName : fileNameList){
                    String originFilePath = dirPath + f_fileName;

                    if (isInt16Format) {
                        // int16 이면 파일 이름만 변경
                        String rename = "(int16)" + f_fileName;
                        // int16 data needs no conversion, so the file is only given a prefixed
                        // name in the same directory.
                        String convertFilePath = dirPath + rename;

                        File inFile = new File(originFilePath);
                        File outFile= new File(convertFilePath);
                        inFile.renameTo(outFile);
                    }
                    else {
                        // float32 이면 파일 타입 변환 변환
                        String rename = "(float32)" + f_fileName;
                        String convertFilePath = dirPath + rename;

                        File inFile = new File(originFilePath);
                        File outFile= new File(convertFilePath);
                        // The original is deleted only after the conversion returns. A file that
                        // fails is kept, and the remaining files are still converted.
                        try {
                            convertInt16FileToFloatFile(inFile, outFile);
                        } catch (IOException e) {
                            e.printStackTrace();
                            failed = true;
                            continue;
                        }

                        // 읽기 완료 후 inFile 삭제
                        if (inFile.exists()) {
                            inFile.delete();
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
            } finally {

                // Runs on success and on failure, so the progress dialog always closes and the
                // button shows the complete label, or a failure label if any file failed.
                final boolean ok = !failed;
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CLOSE", null, true);
                // The button and layout are views, so these updates are posted to the UI thread
                // from the worker thread.
                getFragmentActivity().runOnUiThread(() -> {
                    btnStop.setText(ok ? AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.complete) : "Type change failed");
                    lyProgressBar.setVisibility(View.GONE);
                });
            }

        }).start();
    }

    /**
     * inFile: int16(2byte) 빅엔디안으로 저장된 IQ bin 파일
     * outFile: inFile을 읽어 각 샘플을 float32로 변환하여 빅엔디안으로 다시 쓴 파일
     * - buffer size 16384 == out buffer size 32768
     *
     * @throws IOException
     */
    private void convertInt16FileToFloatFile(File inFile, File outFile) throws IOException {
        // Converts in fixed blocks: each block of up to 8192 big-endian int16 samples is turned
        // into the same number of big-endian float32 values and written out before the next read,
        // so memory use stays constant whatever the file size.
        final int IN_BYTES_PER_SAMPLE  = 2; // int16
        final int OUT_BYTES_PER_SAMPLE = 4; // float32

        // 입력 1블록(16384B) = 8192 샘플 * 2B
        // 출력 1블록(32768B) = 8192 샘플 * 4B
        byte[] inBuffer  = new byte[16384];
        byte[] outBuffer = new byte[32768];

        try (BufferedInputStream is = new BufferedInputStream(new FileInputStream(inFile));
             BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(outFile))) {

            int read, offset;
            int carry = -1; // 블록 경계에서 1바이트가 남았을 때 다음 블록과 연결

            while (true) {
                offset = 0;
                // carry가 있으면 inBuffer[0]에 넣고서 이어서 읽기
                if (carry != -1) {
                    inBuffer[0] = (byte) carry;
                    carry = -1;
                    offset = 1;
                }

                // A read may return fewer bytes than requested, including an odd count, which is
                // why the carry logic follows; reading starts at offset 1 when a carried byte is
                // already at index 0.
                read = is.read(inBuffer, offset, inBuffer.length - offset);
                if (read == -1) {
                    // 파일 끝: carry가 남아 있으면 int16 정렬 깨짐
                    if (offset == 1) {
                        // A leftover single byte at end of input cannot form a sample, so the
                        // conversion fails with EOFException and the caller keeps the original
                        // file.
                        throw new EOFException("입력 파일이 int16(2바이트) 정렬이 아닙니다. 마지막에 1바이트가 남았습니다.");
                    }
                    break;
                }

                int usable = read + offset; // 이번에 실제 처리할 수 있는 바이트 수(carry 포함)
                // 바이트 수가 홀수라면, 마지막 1바이트는 carry로 남겨두고 그 전까지만 처리
                if ((usable & 1) == 1) {
                    // Example: a read of 16383 bytes with no carry is odd, so the last byte is
                    // held back and 8191 samples are converted; the next loop puts that byte at
                    // index 0 and reads up to 16383 more.
                    carry = inBuffer[usable - 1] & 0xFF;
                    usable -= 1; // 마지막 1바이트는 carry에 남겼으니 이번 처리에서는 빼준다
                }

                // 이번 블록의 샘플 개수
                int samples = usable / IN_BYTES_PER_SAMPLE;
                if (samples == 0) {
                    // Happens when only the carried byte is usable, for example a read returning 1
                    // byte with no carry; nothing is written and reading continues.
                    continue;
                }

                // int16 -> float 변환
                ByteBuffer inBB = ByteBuffer.wrap(inBuffer, 0, usable).order(ByteOrder.BIG_ENDIAN);
                // At most 8192 samples times 4 bytes, which equals the 32768-byte output buffer.
                ByteBuffer outBB = ByteBuffer.wrap(outBuffer, 0, samples * OUT_BYTES_PER_SAMPLE).order(ByteOrder.BIG_ENDIAN);

                for (int i = 0; i < samples; i++) {
                    short v = inBB.getShort();        // int16
                    // Every 16-bit integer is exactly representable as a float, so no precision is
                    // lost; bytes 0xFF 0xFE become -2 and then -2.0f.
                    float f = (float) v;              // float32
                    outBB.putFloat(f);
                }

                // 변환한 float32 블록 기록 (samples * 4 바이트)
                os.write(outBuffer, 0, samples * OUT_BYTES_PER_SAMPLE);
            }

            os.flush();
        }
    }

}
