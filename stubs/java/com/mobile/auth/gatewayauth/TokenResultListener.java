/*
 * Stand-in for Aliyun phone-number auth's TokenResultListener: the result of a login-token
 * request.
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
