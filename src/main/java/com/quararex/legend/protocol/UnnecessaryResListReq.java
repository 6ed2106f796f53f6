/*
 * Notification with no body: write outputs nothing and declares no IOException, and toString
 * prints only the label with empty braces.
 */
package com.quararex.legend.protocol;

import java.io.DataOutputStream;

/**
 * 不需要的文件列表通知
 */
public class UnnecessaryResListReq implements Message2 {

	@Override
	public void write(DataOutputStream out) {
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("\nUnNecessaryresListReq:{");

		builder.append("}\n");

		return builder.toString();
	}

}
