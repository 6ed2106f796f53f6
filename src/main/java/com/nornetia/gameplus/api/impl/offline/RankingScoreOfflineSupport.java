/*
 * Stores pending leaderboard scores as ScoreRecord pairs in a per-game score.list file under the
 * ranking offline directory. save writes an int count and then each record's leaderboard id and
 * score as two serialized objects. load reads that layout back into new ScoreRecord instances,
 * returning null on any failure and an empty list for a count of zero.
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

public class RankingScoreOfflineSupport extends OfflineSupport {

	private File file = null;
	
	public RankingScoreOfflineSupport() {
		File dir = new File(GLConstants.RANKING_OFFLINE_DIR, GamePlus.getGameId());
		file = new File(dir, "score.list");
	}
	
	@Override
	public List load() {
		List list = new ArrayList();
		ObjectInputStream objectInputStream = null;
		FileInputStream fileInputStream = null;
		try{
			fileInputStream = new FileInputStream(getFilePath());
			objectInputStream = new ObjectInputStream(fileInputStream);
			int length = objectInputStream.readInt();
			for(int count = 0; count < length; count++){
				// Each record consumes two objects in the order save wrote them, leaderboard id
				// first, so that order must match on both sides.
				ScoreRecord record = new ScoreRecord();
				record.leaderboardId = objectInputStream.readObject().toString();
				record.score = objectInputStream.readObject().toString();
				list.add(record);
			}
		}catch (FileNotFoundException e) {
			return null;
		} catch (IOException e) {
			return null;
		} catch (ClassNotFoundException e) {
			return null;
		} catch (Exception e) {
			return null;
		} finally{
			try {
				if (objectInputStream != null) {
					// Closing the outer stream closes the file too; the file stream is closed
					// directly only if building the ObjectInputStream threw.
					objectInputStream.close();
				} else if (fileInputStream != null) {
					fileInputStream.close();
				}
			} catch (IOException ex) {}
		}
		return list;
	}

	@Override
	public boolean save(List list) {
		// The per-game directory may not exist yet, and without it FileOutputStream would fail to
		// open the file.
		if (!createParentDir()) {
			return false;
		}
		
		ObjectOutputStream objectOutputStream = null;
		try {
			objectOutputStream = new ObjectOutputStream(new FileOutputStream(getFilePath()));
			objectOutputStream.writeInt(list.size());
			for(int index = 0; index < list.size(); index++){
				if(list.get(index) instanceof ScoreRecord){
					ScoreRecord record = (ScoreRecord)list.get(index);
					objectOutputStream.writeObject(record.leaderboardId);
					objectOutputStream.writeObject(record.score);
				}
			}
		}catch (FileNotFoundException e) {
			return false;
		} catch (IOException e) {
			return false;
		} catch (Exception e) {
			return false;
		}finally {
			try {
				if (objectOutputStream != null) {
					objectOutputStream.close();
				}
			} catch (IOException ex) {}
		}
		return true;
	}

	@Override
	public File getFilePath() {
		return file;
	}
	
	/**
	 * Holds one offline score; both fields are strings so they can be written and read back as
	 * serialized String objects.
	 */
	public static class ScoreRecord{
		
		public String leaderboardId;
		public String score;
	}
}
