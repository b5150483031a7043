/* Stand-in for vivo's union (account) SDK (not served): account login callback; see README. */
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String authToken, String openid, String vivoTokens);

    void onVivoAccountLogout(int status);

    void onVivoAccountLoginCancel();
}
