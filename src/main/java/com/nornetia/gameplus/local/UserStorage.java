/*
 * Caches one pass account's user name and password in the single file
 * StorageConfig.STORAGE_USER_FILE, using Java object serialization to write them as two
 * consecutive String objects. store writes the pair, restore reads it back in the same order, and
 * delete removes the file. All three methods are static synchronized, so calls from different
 * threads run one at a time against that file.
 */
package com.nornetia.gameplus.local;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**通行证账号的一些信息缓存*/
public class UserStorage {

	/**保存用户信息*/
	public synchronized static boolean store(UserInfo info) {
		// Passes straight through to the two-string overload; a null info throws
		// NullPointerException before the file is touched.
		return store(info.userName, info.password);
	}

	/**保存用户信息*/
	public synchronized static boolean store(String mUserName, String mPassword) {
		// Stays false unless both objects are written; if the parent directory is missing and
		// cannot be created, nothing is written at all.
		boolean isSuccess = false;
		File storageFile = StorageConfig.STORAGE_USER_FILE;
		// 目录不存在时先创建
		if (storageFile.getParentFile().exists()|| storageFile.getParentFile().mkdirs()) {
			ObjectOutputStream out = null;
			try {
				// FileOutputStream truncates the existing file, so only the latest name and
				// password pair is kept.
				out = new ObjectOutputStream(new FileOutputStream(storageFile));
				out.writeObject(mUserName);
				out.writeObject(mPassword);
				isSuccess = true;
			} catch (FileNotFoundException e) {
				isSuccess = false;
			}catch (IOException e) {
				isSuccess = false;
			}catch (Exception e) {
				isSuccess = false;
			}finally{
				if(out!=null){
					try {out.close();} catch (IOException e) {}
				}
			}
		}
		return isSuccess;
	}

	/**恢复用户信息，读取失败时返回null*/
	public synchronized static UserInfo restore() {
		UserInfo user = new UserInfo();
		ObjectInputStream in = null;
		FileInputStream fileIn = null;
		try {
			File storageFile = StorageConfig.STORAGE_USER_FILE;
			fileIn = new FileInputStream(storageFile);
			in = new ObjectInputStream(fileIn);
			// Reads must follow the write order in store, name first and then password; a null
			// object makes toString throw, which the catch-all turns into a null result.
			String userName = in.readObject().toString();
			String password = in.readObject().toString();
			user.userName = userName;
			user.password = password;
			return user;
		} catch (FileNotFoundException e) {
			return null;
		}catch (IOException e) {
			return null;
		}catch (ClassNotFoundException e) {
			return null;
		}catch(Exception e){
			return null;
		}finally{
			// Closing the ObjectInputStream also closes fileIn, so fileIn is closed directly only
			// when the ObjectInputStream constructor failed.
			if(in!=null){
				try {in.close();} catch (IOException e) {}
			}else if(fileIn!=null){
				try {fileIn.close();} catch (IOException e) {}
			}
		}
	}

	/**去除保存的用户信息*/
	public synchronized static boolean delete() {
		File file = StorageConfig.STORAGE_USER_FILE;
		// Returns false both when no regular file exists and when the delete itself fails.
		if (file.isFile() && file.exists()) {
			return file.delete();
		}
		return false;
	}

	public static class UserInfo{
		public  String userName;   // 用户名
		public  String password;   // 密码
	}

}
