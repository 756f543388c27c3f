/*
 * Filename filter that accepts directories and any name ending in one of the registered
 * extensions, each stored with a leading dot, so passing "wav" matches "take.wav" by a
 * case-sensitive suffix test.
 */
package com.alvivo.csa_v1.dialog.system;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

public class FileItemFilter implements FilenameFilter {
	ArrayList<String> mExts = new ArrayList<String>();

	public FileItemFilter(String ext) {
		mExts.add("." + ext);
	}

	public void addExt(String ext) {
		mExts.add("." + ext);
	}

	private boolean hasExt(String name) {
		boolean value = false;
		for (String ext : mExts) {
			if (name.endsWith(ext)) {
				value = true;
				break;
			}
		}
		return value;
	}

	@Override
	public boolean accept(File dir, String name) {
		return hasExt(name) || new File(dir, name).isDirectory();
	}
}
