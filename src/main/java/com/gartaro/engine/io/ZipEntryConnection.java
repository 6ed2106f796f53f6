/*
 * Read-only connection to one named entry in a ZipFile supplied by the caller, such as the archive
 * ConnectionFactory caches. Each open call looks the entry up again and returns a new stream. Any
 * failure, including a missing entry, is printed and gives null.
 */
package com.gartaro.engine.io;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipEntryConnection implements InputConnection {
	private String entryName = null;
	/**
	 * May be the archive cached by ConnectionFactory; close leaves it open.
	 */
	ZipFile zipFile = null;

	/**
	 * 构建器
	 * 
	 * @param entryName
	 *            ZIP文件中的条目名（Entry Name）
	 * @param zipFile
	 *            ZIP文件（压缩包）
	 */
	public ZipEntryConnection(String entryName, ZipFile zipFile) {
		this.entryName = entryName;
		this.zipFile = zipFile;
	}

	/**
	 * 打开当前条目的DataInputStream
	 * 
	 * @return 当前条目的DataInputStream；若出现异常则返回null
	 */
	@Override
	public DataInputStream openDataInput() {
		DataInputStream dataInput = null;
		try {
			// getEntry gives null for an unknown name, and getInputStream then throws, which lands
			// in the catch.
			ZipEntry zipEntry = zipFile.getEntry(entryName);
			InputStream in = zipFile.getInputStream(zipEntry);

			dataInput = new DataInputStream(in); 
		} catch (Exception e) {
			e.printStackTrace();
		}		
		
		return dataInput;
	}

	/**
	 * 打开当前条目的InputStream
	 * 
	 * @return 当前条目的InputStream；若出现异常则返回null
	 */
	@Override
	public InputStream openInput() {
		InputStream in = null;
		
		try {
			ZipEntry zipEntry = zipFile.getEntry(entryName);			
			in = zipFile.getInputStream(zipEntry); 
		} catch (Exception e) {
			e.printStackTrace();
		}	
		
		return in;
	}

	/**
	 * 关闭当前连接
	 */
	@Override
	public void close() {
		// The archive stays open, since the factory cache may hand it to other entries.
		return;
	}
}
