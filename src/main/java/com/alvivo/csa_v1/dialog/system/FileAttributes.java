/*
 * Holds one row of a file browser list: an entry kind, name, path, a size or item-count string and
 * a modification time. The list adapter reads the kind to pick an icon and calls getAdditionalInfo
 * and getDate for the secondary text. compareTo sorts newer entries first: times 200 and 100 give
 * -1, placing 200 ahead.
 */
package com.alvivo.csa_v1.dialog.system;

import com.alvivo.features.FeatureCSA;

import java.text.DateFormat;
import java.util.Date;

public class FileAttributes implements Comparable<FileAttributes>
{
	/**
	 * These are the values of mEntryType.
	 */
	public static final int TYPE_DIR_UP = 0;
	public static final int TYPE_DIR = 1;
	public static final int TYPE_WAVE_FILE = 2;
	public static final int TYPE_MEMORY_FILE = 3;
	public static final int TYPE_CATEGORY = 4;
	public static final int TYPE_NORMAL_FILE = 5;

	public int mEntryType;
	public String mEntryName;
	public String mAdditionInfo;
	public long mLastModified;
	public String mPath;
	public String mDescription;
	public String mImage;
	public int mProtolType;

	public FileAttributes(int entryType, String EntryName, String path, String mAdditionInfo, long lastModified)
	{
		this.mEntryType = entryType;
		this.mEntryName = EntryName;
		this.mPath = path;
		this.mAdditionInfo = mAdditionInfo;
		this.mLastModified = lastModified;
	}

	public String getName()
	{
		return mEntryName;
	}

	public String getFileSize() {
		return mAdditionInfo;
	}

	/**
	 * A directory gets its count with a suffix, e.g. "3" becomes "3 items"; wave and normal files
	 * show the raw size string; every other kind yields null.
	 */
	public String getAdditionalInfo()
	{
		if (mEntryType == TYPE_DIR) {
			return mAdditionInfo + " items";
		}
		if (mEntryType == TYPE_WAVE_FILE) {
			return getFileSize();
		}
		if (mEntryType == TYPE_NORMAL_FILE) {
			return getFileSize();
		}
		return null;
	}

	public String getDate()
	{
		// Entries whose name appears in the value returned by FeatureCSA.GetFWFileName() show no
		// date; all others use the default-locale date-time format.
		if(FeatureCSA.GetFWFileName().contains(mEntryName)){
			return "";
		}
		Date mDate = new Date(mLastModified);
		DateFormat fm = DateFormat.getDateTimeInstance();
		return fm.format(mDate);
	}

	public String getPath()
	{
		return mPath;
	}

	@Override
	public int compareTo(FileAttributes file) {
		if (file == null)
			throw new IllegalArgumentException();
		return this.mLastModified > file.mLastModified ? -1 : this.mLastModified == file.mLastModified ? 0 : 1;
	}

}
