// Plain stand-in for the one-key login SDK's TokenResultListener (a sign-in service, vendor
// distributed, not rebuilt). Both callbacks receive a TokenRet as JSON.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
