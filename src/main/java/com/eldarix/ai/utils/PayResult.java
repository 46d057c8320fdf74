/*
 * Holds the three string fields of an Alipay payV2 result map. A null map leaves all three null,
 * and a missing key leaves its field null. toString is the only way memo is exposed.
 */
package com.eldarix.ai.utils;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 的返回：resultStatus、result、memo
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
