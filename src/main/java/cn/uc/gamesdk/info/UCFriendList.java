package cn.uc.gamesdk.info;

import java.util.ArrayList;

/**
 * UC游戏平台好友名单信息封装类
 * 
 */

public class UCFriendList {
	/**
	 * 执行状态
	 */
	private int status;
	/**
	 * 好友总数
	 */
	private int totalCount = 0;
	/**
	 * 好友信息集合
	 */
	private ArrayList entityList = null;

	/**
	 * 获取执行状态
	 * 
	 * @return 返回状态码
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * 设置执行状态
	 * 
	 * @param status
	 *            状态码
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * 获取好友总数
	 * 
	 * @return 返回好友总数
	 */
	public int getTotalCount() {
		return totalCount;
	}

	/**
	 * 设置好友总数
	 * 
	 * @param totalCount
	 *            好友总数
	 */
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * 获取好友信息集合
	 * 
	 * @return 返回存储好友信息的集合
	 */
	public ArrayList getEntityList() {
		return entityList;
	}

	/**
	 * 设置好友信息集合
	 * 
	 * @param entityList
	 *            好友信息集合
	 */
	public void setEntityList(ArrayList entityList) {
		this.entityList = entityList;
	}
}
