// Stand-in for the Alipay SDK's PayTask (billing): no Alipay here, so every payment answers unpaid
// (resultStatus 6001, cancelled) unless a test's own call to setTestResult says otherwise.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String resultStatus = "6001";
    private static String result = "";
    private static String memo = "用户取消";
    private static String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    // Test hook: the answer the next payments give; setTestResult(null, null, null) restores "unpaid".
    public static void setTestResult(String status, String res, String mem) {
        resultStatus = status == null ? "6001" : status;
        result = res == null ? "" : res;
        memo = mem == null ? (status == null ? "用户取消" : "") : mem;
    }

    // Test hook: the order string last handed to pay/payV2.
    public static String getLastOrderInfo() {
        return lastOrderInfo;
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        lastOrderInfo = orderInfo;
        return "resultStatus={" + resultStatus + "};result={" + result + "};memo={" + memo + "}";
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        lastOrderInfo = orderInfo;
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", resultStatus);
        map.put("result", result);
        map.put("memo", memo);
        return map;
    }
}
