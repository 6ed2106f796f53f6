/*
 * Read-only connection to a bundled asset found by path through AppConfig.getAssets(), with a new
 * stream opened on each call. Failures are printed and returned as null instead of being thrown,
 * so callers must check for null.
 */
package com.gartaro.engine.io;

import com.gartaro.engine.AppConfig;

import java.io.DataInputStream;
import java.io.InputStream;

public class ResourceConnection implements InputConnection {
	/**
	 * 资源的全名（相对于项目的Assets目录）
	 */
	private String resourcePath = null;

	/**
	 * 构建器
	 * 
	 * @param resourcePath
	 *            资源的全名（相对于项目的Assets目录）
	 */
	public ResourceConnection(String resourcePath) {
		this.resourcePath = resourcePath;
	}

	/**
	 * 打开当前连接的DataInputStream
	 * 
	 * @return 当前连接的DataInputStream对象；若出现异常则返回null
	 */
	@Override
	public DataInputStream openDataInput() {
		DataInputStream dataInput = null;
		try {
			// Each call opens a separate asset stream, which the caller owns and must close.
			InputStream in = AppConfig.getAssets().open(resourcePath);

			dataInput = new DataInputStream(in);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return dataInput;
	}

	/**
	 * 打开当前资源的InputStream
	 * 
	 * @return 当前资源的InputStream对象；若出现异常则返回null
	 */
	@Override
	public InputStream openInput() {
		InputStream in = null;
		try {
			in = AppConfig.getAssets().open(resourcePath);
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
		// The connection holds nothing open itself, so there is nothing to release.
		return;
	}
}
