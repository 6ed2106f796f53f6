/*
 * Base for file-backed offline stores: subclasses supply the file and its load/save format, while
 * delete and createParentDir work on that file.
 */
package com.nornetia.gameplus.api.impl.offline;

import java.io.File;
import java.util.List;

public abstract class OfflineSupport {

	public abstract List load();

	public abstract boolean save(List arraylist);

	public abstract File getFilePath();

	public boolean delete() {
		File filePath = getFilePath();
		if (filePath.exists()) {
			return filePath.delete();
		}
		// A file that is already absent counts as deleted.
		return true;
	}

	public boolean createParentDir() {
		File filePath = getFilePath();
		if (!filePath.getParentFile().exists()) {
			return filePath.getParentFile().mkdirs();
		}
		return true;
	}
}
