/*
 * Callback pair: onSuccess receives a payload and request code, onFailure a message.
 */
package com.jalvorio.solution.activity.delegates;

public interface ResponseDelegate {
    void onSuccess(BaseResponseData baseResponseData, int requestCode);
    void onFailure(String msg);
}
