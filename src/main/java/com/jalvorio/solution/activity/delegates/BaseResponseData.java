/*
 * Memberless marker type used as the payload of ResponseDelegate.onSuccess.
 */
package com.jalvorio.solution.activity.delegates;

public interface BaseResponseData {
}
