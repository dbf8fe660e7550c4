package com.dalvatro.yujian.common.bean;

import java.util.Map;

/**
 * Result of an Alipay PayTask.payV2 call, read from its map. resultStatus "9000" means paid and
 * "8000" that the result is still being confirmed.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both values null, which the caller treats as a failed payment.
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (key.equals("resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (key.equals("result")) {
                result = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
