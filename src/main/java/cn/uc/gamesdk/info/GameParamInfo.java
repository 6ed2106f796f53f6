package cn.uc.gamesdk.info;

import java.io.Serializable;

/**
 * 游戏配置参数信息类
 */
public class GameParamInfo implements Serializable {
	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = -764793689144915374L;
	/**
	 * 游戏ID
	 */
	private int gameId;
	/**
	 * 游戏开发商ID
	 */
	private int cpId;
	/**
	 * 游戏渠道ID（已经放弃使用）
	 */
	private int channelId;
	/**
	 * 服务器ID
	 */
	private int serverId;
	/** 扩展信息 */
	private ExInfo exInfo;

	/**
	 * 获取游戏ID
	 * 
	 * @return 返回游戏ID
	 */
	public int getGameId() {
		return gameId;
	}

	/**
	 * 设置游戏ID
	 * 
	 * @param gameId
	 *            游戏ID
	 */
	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	/**
	 * 获取游戏开发商ID
	 * 
	 * @return 返回游戏开发商ID
	 */
	public int getCpId() {
		return cpId;
	}

	/**
	 * 设置游戏开发商ID
	 * 
	 * @param cpId
	 *            游戏开发商ID
	 */
	public void setCpId(int cpId) {
		this.cpId = cpId;
	}

	/**
	 * 获取游戏渠道ID（已经放弃使用）
	 * 
	 * @return 返回游戏渠道ID
	 * @deprecated 已经放弃使用
	 */
	@Deprecated
	public int getChannelId() {
		return channelId;
	}

	/**
	 * 设置游戏渠道ID（已经放弃使用）
	 * 
	 * @param channelId
	 *            游戏渠道ID
	 * @deprecated 已经放弃使用
	 */
	@Deprecated
	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	/**
	 * 获取服务器ID
	 * 
	 * @return 服务器ID
	 */
	public int getServerId() {
		return serverId;
	}

	/**
	 * 设置服务器ID
	 * 
	 * @param serverId
	 *            服务器ID
	 */
	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	/**
	 * 获取扩展信息
	 * 
	 * @return 扩展信息
	 */
	public ExInfo getExInfo() {
		return exInfo;
	}

	/**
	 * 设置扩展信息
	 * 
	 * @param exInfo
	 *            扩展信息
	 */
	public void setExInfo(ExInfo exInfo) {
		this.exInfo = exInfo;
	}

}
