/* Stand-in for vivo's union (account) SDK (not served): real-name (age) check callback; see README. */
package com.vivo.unionsdk.open;

public interface VivoRealNameInfoCallback {
    void onGetRealNameInfoSucc(boolean status, int nameType);

    void onGetRealNameInfoFailed();
}
