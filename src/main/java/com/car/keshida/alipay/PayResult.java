/*
 * Pulls the resultStatus and result entries out of the map that the Alipay SDK returns, as
 * AlipayThread delivers it.
 */
package com.car.keshida.alipay;

import java.util.Map;

/**
 * 支付宝同步返回结果：resultStatus 为 9000 表示成功。
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, so getResultStatus then returns null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
