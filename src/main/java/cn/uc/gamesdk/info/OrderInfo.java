package cn.uc.gamesdk.info;

import java.io.Serializable;

/**
 * 支付完成后的订单信息封装类
 */
public class OrderInfo implements Serializable {
	/**
	 * Serial Version ID
	 */
	private static final long serialVersionUID = 4600708995969626505L;
	/**
	 * 支付类型名称
	 */
	private String payWayName;
	/**
	 * 支付类型
	 */
	private int payWay;
	/**
	 * 订单部分信息
	 */
	private String orderId;
	/**
	 * 订单金额
	 */
	private float orderAmount;

	/**
	 * 获取支付类型名称
	 * 
	 * @return 返回支付类型名称
	 */
	public String getPayWayName() {
		return payWayName;
	}

	/**
	 * 设置支付类型名称
	 * 
	 * @param payWayName
	 *            支付类型名称
	 */
	public void setPayWayName(String payWayName) {
		this.payWayName = payWayName;
	}

	/**
	 * 获取支付类型
	 * 
	 * @return 返回支付类型
	 */
	public int getPayWay() {
		return payWay;
	}

	/**
	 * 设置支付类型
	 * 
	 * @param payWay
	 *            支付类型
	 */
	public void setPayWay(int payWay) {
		this.payWay = payWay;
	}

	/**
	 * 获取支付类型
	 * 
	 * @return 支付类型
	 */
	@Deprecated
	public int getPayType() {
		return payWay;
	}

	/**
	 * 设置支付类型<br>
	 * 
	 * @param payWay
	 *            支付类型
	 */
	@Deprecated
	public void setPayType(int payWay) {
		this.payWay = payWay;
	}

	/**
	 * 获取支付类型名称<br>
	 * 
	 * @return 支付类型名称
	 */
	@Deprecated
	public String getPayTypeName() {
		return payWayName;
	}

	/**
	 * 设置支付类型名称<br>
	 * 
	 * @param payWayName
	 *            支付类型名称
	 */
	@Deprecated
	public void setPayTypeName(String payWayName) {
		this.payWayName = payWayName;
	}

	/**
	 * 获取订单部分信息
	 * 
	 * @return 返回订单部分信息
	 */
	public String getOrderId() {
		return orderId;
	}

	/**
	 * 设置订单部分信息
	 * 
	 * @param orderId
	 *            订单部分信息
	 */
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * 获取订单金额<br>
	 * 
	 * @return 订单金额
	 */
	@Deprecated
	public float getAmount() {
		return orderAmount;
	}

	/**
	 * 设置订单金额<br>
	 * 
	 * @param orderAmount
	 *            订单金额
	 */
	@Deprecated
	public void setAmount(float orderAmount) {
		this.orderAmount = orderAmount;
	}

	/**
	 * 获取订单金额
	 * 
	 * @return 返回订单金额
	 */
	public float getOrderAmount() {
		return orderAmount;
	}

	/**
	 * 设置订单金额
	 * 
	 * @param orderAmount
	 *            订单金额
	 */
	public void setOrderAmount(float orderAmount) {
		this.orderAmount = orderAmount;
	}

}
