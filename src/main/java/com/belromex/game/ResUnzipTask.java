/*
 * Extracts every entry of the resource archive on external storage into its base directory on a
 * worker thread. After each entry it reports progress to the loading scene. Entries whose
 * canonical path would fall outside the base directory are skipped but still counted.
 */
package com.belromex.game;

import com.gartaro.engine.log.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

class ResUnzipTask implements Runnable {
	final ResourceLoadingScene owner;

	public void run() {
		try {
			ZipFile zip = new ZipFile("/sdcard/snda/sdg/legend_world/res.lpk");
			// The entry count is read once with ZipFile so progress can be shown as a fraction;
			// the archive is then read again as a stream.
			int totalFiles = zip.size();
			zip.close();
			FileInputStream fin = new FileInputStream("/sdcard/snda/sdg/legend_world/res.lpk");
			ZipInputStream zin = new ZipInputStream(new BufferedInputStream(fin));
			try {
			int unzippedFiles = 0;
			do {
				ZipEntry zipEntry = zin.getNextEntry();
				if (zipEntry == null) {
					break;
				}
				// A 4096-byte buffer, matching the output buffer size below.
				byte abyte0[] = new byte[4096];
				String s1 = zipEntry.getName();
				Logger.log("unzipResLPK", s1);
				if (!zipEntry.isDirectory()) {
					File file1 = new File((new StringBuilder(String.valueOf("/sdcard/snda/sdg/legend_world/"))).append(s1).toString());
					// Checked before anything is created, so a name with ".." segments that
					// resolves outside the base directory writes nothing.
					if (isInsideBase(file1)) {
						if (!file1.exists()) {
							file1.createNewFile();
						}
						FileOutputStream fout = new FileOutputStream(file1);
						BufferedOutputStream dest = new BufferedOutputStream(fout, 4096);
						try {
						while (true) {
							// read stops at the end of the current entry, so this loop copies one
							// file and leaves the stream at the next entry.
							int size = zin.read(abyte0, 0, 4096);
							if (size == -1) {
								break;
							}
							dest.write(abyte0, 0, size);
						}

						dest.flush();
						} finally {
						// Closing in finally releases the file even when a read or write fails
						// partway through.
						dest.close();
						}
					}
				} else {
					// Directory entries end with a slash, which is cut off
					File file1 = new File((new StringBuilder(String.valueOf("/sdcard/snda/sdg/legend_world/"))).append(s1.substring(0, s1.length() - 1)).toString());
					if (isInsideBase(file1) && !file1.exists()) {
						file1.mkdirs();
					}
				}
				// Directories and skipped entries count too, so the count reaches totalFiles and
				// the fraction reaches 1.0 at the last entry.
				unzippedFiles++;
				// For example, after 5 of 20 entries the value is 0.25; that fraction goes to lerp
				// with bounds 23 and 100 for copyProgress and 0 and 100 for totalProgress.
				float value = 1.0F * unzippedFiles / totalFiles;
				owner.copyProgress = owner.lerp(value, 23, 100);
				owner.totalProgress = owner.lerp(value, 0, 100);
			} while (true);
			} finally {
			zin.close();
			}
		} catch (Exception exception) {
			// Any failure ends extraction with what has been written so far, and progress stays at
			// its last value.
			exception.printStackTrace();
		}
	}

	/**
	 * Compares canonical paths, so "." and ".." segments and links are resolved before the prefix
	 * test.
	 */
	private static boolean isInsideBase(File target) throws IOException {
		String basePath = new File("/sdcard/snda/sdg/legend_world/").getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		// Adding the separator stops a sibling whose name only starts with the base name from
		// matching.
		return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
	}

	ResUnzipTask(ResourceLoadingScene game) {
		owner = game;
	}
}
