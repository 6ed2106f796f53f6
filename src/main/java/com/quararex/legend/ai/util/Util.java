/*
 * Static helpers for an inclusive box-contains-point test and for loading a whole file into a byte
 * array.
 */
package com.quararex.legend.ai.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class Util {
	/**
	 * The box spans pointX±w/2 and pointY±h/2 with integer halving; comparing max and min against
	 * the lone center value reduces to minX <= centerX <= maxX, and likewise for Y.
	 */
	public static boolean containPoint(int pointX, int pointY,int w, int h, int centerX, int centerY) {
		int minX = pointX - w / 2;
		int minY = pointY - h / 2;
		int maxX = w / 2 + pointX;
		int maxY = h / 2 + pointY;
		if (Math.max(minX, centerX) <= Math.min(maxX, centerX)
				&& Math.max(minY, centerY) <= Math.min(maxY, centerY)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 获取文件
	 */
	public static byte[] getFileData(File file) {
		// A missing file fails before any stream opens, read errors become RuntimeException, and
		// the finally block closes the stream.
		if (!file.exists()) {
			throw new RuntimeException("file not found!");
		}
		byte[] data;
		FileInputStream fis = null;
		try {
			data = new byte[(int) file.length()];
			fis = new FileInputStream(file);
			fis.read(data);
		} catch (Exception e) {
			throw new RuntimeException("load file error!");
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return data;
	}
	
	
	public static void main(String[] args) {
		// The box covers 72..82 by 62..72, which excludes (506,505), so this prints false.
		System.out.println(containPoint(77, 67, 10, 10, 506, 505));
	}
}
