/*
 * Carries the parameters of one payment request for the SDK as a serializable bean with plain
 * getters and setters. The server id, continuous-payment flag and amount start with fixed values,
 * and the role, grade and custom strings start as null.
 */
package cn.uc.gamesdk.info;

import java.io.Serializable;

/**
 * 支付请求参数
 * <p>
 * 默认:serverId=0,allowContinuousPay=true,amount=0，其它值为null.
 */
public class PaymentInfo implements Serializable {

	/**
	 * Fixes the serialized class identity; changing it makes instances serialized earlier fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -3281688484071457175L;
	/**
	 * 游戏服务器id，默认0
	 */
	private int serverId = 0;
	/**
	 * 是否可连续支付，默认true
	 */
	private boolean allowContinuousPay = true;
	/**
	 * 金额数，默认0.0f
	 */
	private float amount = 0.0F;
	/**
	 * 角色id
	 */
	private String roleId;
	/**
	 * 角色名称
	 */
	private String roleName;
	/**
	 * 角色等级
	 */
	private String grade;
	/**
	 * 游戏维护自定义信息
	 */
	private String customInfo;

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public boolean isAllowContinuousPay() {
		return allowContinuousPay;
	}

	public void setAllowContinuousPay(boolean allowContinuousPay) {
		this.allowContinuousPay = allowContinuousPay;
	}

	public float getAmount() {
		return amount;
	}

	/**
	 * Any float is stored as given, including zero, negative values or NaN; no range check happens
	 * in this class.
	 */
	public void setAmount(float amount) {
		this.amount = amount;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getCustomInfo() {
		return customInfo;
	}

	public void setCustomInfo(String customInfo) {
		this.customInfo = customInfo;
	}

}
