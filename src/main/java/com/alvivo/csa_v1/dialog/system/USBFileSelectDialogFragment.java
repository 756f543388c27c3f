/*
 * A dialog for browsing directories under a root path taken from its parcelled parameters and
 * choosing one file. usbEntryFill does the listing: it lists the current directory through a
 * FileItemFilter built from the filter string, drops files the listener rejects and firmware
 * images of other variants, sorts directories and files, and puts a parent entry first when below
 * the root. Tapping a directory row refills the list. OK hands the checked file's path to the
 * listener's fileSelected, and Cancel dismisses. The listener is kept only in a field that
 * newInstance sets, not in the argument Bundle.
 */
package com.alvivo.csa_v1.dialog.system;

import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvivo.R;
import com.alvivo.features.FeatureCSA;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class USBFileSelectDialogFragment extends DialogFragment implements View.OnClickListener{

    public View mDialog;
    private USBFileSelectParam mParam;

    private ListView mListView;
    private ViewGroup mNoItem;
    public USBFileSelectActionListener mActionListener;
    private TextView mTvTtile;

    /**
     * Stores param in the arguments under "PARAM", the key onCreateView reads back, and assigns
     * the listener directly to the field.
     */
    public static USBFileSelectDialogFragment newInstance(USBFileSelectParam param, USBFileSelectActionListener actionListener){
        USBFileSelectDialogFragment mFrag = new USBFileSelectDialogFragment();
        Bundle mArgs = new Bundle();
        mArgs.putParcelable("PARAM", param);

        mFrag.setArguments(mArgs);
        mFrag.mActionListener = actionListener;

        return mFrag;
    }

    /**
     * usbEntryFill leaves out a file when fileFilter returns true for its absolute path;
     * fileSelected receives the mPath of the checked file row.
     */
    public interface USBFileSelectActionListener {
        boolean fileFilter(String filePath);
        void fileSelected(String filePath);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        getDialog().setCanceledOnTouchOutside(false);
        mDialog = inflater.inflate(R.layout.dlg_usb_file_select, container);

        // mParam must be set before usbEntryFill runs, because the listing reads mRootPath and
        // mFileFilter from it.
        mParam = getArguments().getParcelable("PARAM");

        mNoItem = (ViewGroup)mDialog.findViewById(R.id.no_item);
        mNoItem.setVisibility(View.GONE);
        mListView = (ListView)mDialog.findViewById(R.id.entry_list);
        usbEntryFill(new File(mParam.mRootPath));
        mListView.setOnItemClickListener(mUSBOnItemClickListener);
        // Single choice lets a tap on a file row become the checked position that onClick reads
        // for OK.
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        mTvTtile = (TextView) mDialog.findViewById(R.id.tvTitle);
        mTvTtile.setText(mParam.mTtitle);

        mDialog.findViewById(R.id.btnOk).setOnClickListener(this);
        mDialog.findViewById(R.id.btnCancel).setOnClickListener(this);

        return mDialog;
    }

    AdapterView.OnItemClickListener mUSBOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parentView, View view, int position, long id) {
            // Only the parent and directory types navigate; a tapped file row just stays checked
            // through the list's choice mode.
            FileAttributes entry = (FileAttributes) mListView.getAdapter().getItem(position);
            // 0: parent directory entry, 1: directory
            if(entry.mEntryType == FileAttributes.TYPE_DIR_UP  || entry.mEntryType == FileAttributes.TYPE_DIR) {
                usbEntryFill(new File(entry.getPath()));
            }
        }
    };

    /**
     * If listFiles returns null (not a directory, or unreadable), the listing is empty apart from
     * any firmware entry and the parent entry.
     */
    private void usbEntryFill(File curDir){
        FileItemFilter filter = new FileItemFilter(mParam.mFileFilter);
        List<File> fileList = new ArrayList<File>();
        File[] curFiles = curDir.listFiles(filter);
        if (curFiles != null)
            fileList.addAll(Arrays.asList(curFiles));

        ArrayList<FileAttributes> dir = new ArrayList<FileAttributes>();
        ArrayList<FileAttributes> fls = new ArrayList<FileAttributes>();

        try{
            // Under the firmware filter, a synthetic file entry is added for the firmware update
            // path, named by the firmware file name up to its first dot; "name.ext" shows as
            // "name".
            if(mParam.mFileFilter.equals(FeatureCSA.GetFWFilter())) {
                fls.add(new FileAttributes(FileAttributes.TYPE_NORMAL_FILE
                        , FeatureCSA.GetFWFileName().split("\\.")[0]
                        , FeatureCSA.GetFWUpdatePath()
                        , null
                        , System.currentTimeMillis()));
            }

            for (File file : fileList) {
                FileAttributes attributes;

                if (file.isDirectory()) {
                    // The directory's size column shows how many of its entries pass the same
                    // filter.
                    File[] fbuf = file.listFiles(filter);
                    dir.add(attributes = new FileAttributes(FileAttributes.TYPE_DIR
                            , file.getName()
                            , file.getAbsolutePath()
                            , ""+fbuf.length
                            , file.lastModified()));
                } else  {
                    // Skip files excluded by the listener and firmware images for other device types
                    if(mActionListener.fileFilter(file.getAbsolutePath()) || (FeatureCSA.is4xApp()
                            ? mParam.mFileFilter.equals(FeatureCSA.GetFWFilter())
                                && !file.getName().split("\\.")[1].startsWith("H")
                            : FeatureCSA.is2xApp()
                            ? mParam.mFileFilter.equals(FeatureCSA.GetFWFilter())
                                && !file.getName().split("\\.")[1].startsWith("G3")
                                && !file.getName().split("\\.")[1].startsWith("GD")
                            : mParam.mFileFilter.equals(FeatureCSA.GetFWFilter())
                                && !file.getName().split("\\.")[1].startsWith("E")
                        && !file.getName().split("\\.")[1].startsWith("F"))) {
                        // Reached when the listener returns true or, under the firmware filter,
                        // the second dot-separated part of the name lacks the variant prefix: H
                        // for 4x, G3 or GD for 2x, otherwise E or F. In a 4x app "fw.H10.bin" is
                        // kept and "fw.E10.bin" skipped; a name with no dot makes the index throw.
                        continue;
                    }
                    fls.add(new FileAttributes(FileAttributes.TYPE_NORMAL_FILE
                            , file.getName()
                            , file.getAbsolutePath()
                            , getFileSize(file.length())
                            , file.lastModified()));
                }
            }
        }catch(Exception e){
            // Any exception ends the loop early; entries gathered so far are still sorted and
            // shown.
            e.printStackTrace();
        }

        // Each group is sorted by FileAttributes' own ordering, and then all directories are
        // placed before all files.
        Collections.sort(dir);
        Collections.sort(fls);
        dir.addAll(fls);

        // At the root, compared case-insensitively, there is no parent row, so browsing never goes
        // above mRootPath through this list.
        if(!curDir.getPath().equalsIgnoreCase(mParam.mRootPath))
            dir.add(0, new FileAttributes(FileAttributes.TYPE_DIR_UP, null, curDir.getParent(), "0", 0));

        FileListAdapterEx adapter = new FileListAdapterEx(getActivity(), dir);
        mListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btnOk){
            // Returns -1 when no row is checked.
            int checkedItem = mListView.getCheckedItemPosition();

            if(checkedItem > -1) {
                FileAttributes atribute = (FileAttributes) mListView.getItemAtPosition(checkedItem);

                // A checked directory or parent row does nothing. OK does not dismiss the dialog
                // here.
                if(atribute != null && (atribute.mEntryType == FileAttributes.TYPE_WAVE_FILE || atribute.mEntryType == FileAttributes.TYPE_NORMAL_FILE)){
                    if(mActionListener != null){
                        mActionListener.fileSelected(atribute.mPath);
                    }
                }
            }
        }else if(v.getId() == R.id.btnCancel){
            dismiss();
        }
    }

    /**
     * writeToParcel and createFromParcel must keep the same field order: root path, filter, title,
     * the int, then the last string.
     */
    public static class USBFileSelectParam implements Parcelable{
        public String mRootPath;
        public String mFileFilter;
        public String mTtitle;
        public int mZynqVersion;
        public String mFpgaVersion;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mRootPath);
            dest.writeString(mFileFilter);
            dest.writeString(mTtitle);
            dest.writeInt(mZynqVersion);
            dest.writeString(mFpgaVersion);
        }

        public static final Creator<USBFileSelectParam> CREATOR = new Creator<USBFileSelectParam>() {
            @Override
            public USBFileSelectParam createFromParcel(Parcel source) {
                USBFileSelectParam param = new USBFileSelectParam();

                param.mRootPath = source.readString();
                param.mFileFilter = source.readString();
                param.mTtitle = source.readString();
                param.mZynqVersion = source.readInt();
                param.mFpgaVersion = source.readString();

                return param;
            }

            @Override
            public USBFileSelectParam[] newArray(int size) {
                return new USBFileSelectParam[size];
            }
        };
    }
    /**
     * Uses decimal units and at most one fraction digit: 1,500,000 gives "1.5 MB", 2,048 gives "2
     * KB", and exactly 1,000 stays "1000Byte" because the checks are strictly greater.
     */
    public String getFileSize(long size) {
        String fileSizeString;
        DecimalFormat df = new DecimalFormat("##.#");
        if (size > 1000000) {
            fileSizeString = String.format("%s %s", df.format((double) size / 1000000), "MB");
        } else if (size > 1000) {
            fileSizeString = String.format("%s %s", df.format((double) size / 1000), "KB");
        } else {
            fileSizeString = df.format((double) size) + "Byte";
        }
        return fileSizeString;
    }
}
