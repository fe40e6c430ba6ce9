/*
 * Shared string constants: two payment plugin names and one flag key.
 */
package com.car.keshida.constance;

public interface Constance {
	String WECHAT="weixinMobilePaymentPlugin";
	String ALIPAY="alipayMobilePaymentPlugin";

	String HASE_SET_PATH_PSW="HASE_SET_PATH_PSW";

}
