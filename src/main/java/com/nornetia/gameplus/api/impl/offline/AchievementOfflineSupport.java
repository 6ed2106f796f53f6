/*
 * Persists a list of achievement entries as strings in a per-game file, ach.list, under the
 * achievement offline directory. save writes an int count followed by that many serialized
 * strings, and load reads the same layout back. Both report failure through their return value
 * instead of throwing.
 */
package com.nornetia.gameplus.api.impl.offline;

import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.api.constant.GLConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class AchievementOfflineSupport extends OfflineSupport {

	private File file = null;

	public AchievementOfflineSupport() {
		File dir = new File(GLConstants.ACHIEVEMENT_OFFLINE_DIR, GamePlus.getGameId());
		file = new File(dir, "ach.list");
	}

	@Override
	public List load() {
		List list = new ArrayList();
		ObjectInputStream objectInputStream = null;
		FileInputStream fileInputStream = null;
		try {
			fileInputStream = new FileInputStream(getFilePath());
			objectInputStream = new ObjectInputStream(fileInputStream);
			// The leading int is the count written by save, so reading stops after exactly that
			// many objects.
			int length = objectInputStream.readInt();
			for (int count = 0; count < length; count++) {
				Object object = objectInputStream.readObject();
				list.add(object.toString());
			}
		} catch (FileNotFoundException e) {
			// A null return means the file is missing or unreadable, which callers can tell apart
			// from the empty list returned for a saved count of zero.
			return null;
		} catch (IOException e) {
			return null;
		} catch (ClassNotFoundException e) {
			return null;
		} catch (Exception e) {
			return null;
		} finally {
			try {
				if (objectInputStream != null) {
					objectInputStream.close();
				} else if (fileInputStream != null) {
					fileInputStream.close();
				}
			} catch (IOException ex) {
			}
		}
		return list;
	}

	@Override
	public boolean save(List list) {
		if (!createParentDir()) {
			return false;
		}
		ObjectOutputStream objectOutputStream = null;
		try {
			objectOutputStream = new ObjectOutputStream(new FileOutputStream(getFilePath()));
			objectOutputStream.writeInt(list.size());
			for (int index = 0; index < list.size(); index++) {
				// Each element is stored via toString, so load yields Strings whatever type was
				// saved.
				objectOutputStream.writeObject(list.get(index).toString());
			}
		} catch (FileNotFoundException e) {
			return false;
		} catch (IOException e) {
			return false;
		} catch (Exception e) {
			return false;
		} finally {
			try {
				if (objectOutputStream != null) {
					objectOutputStream.close();
				}
			} catch (IOException ex) {
			}
		}
		return true;
	}

	@Override
	public File getFilePath() {
		return file;
	}
}
