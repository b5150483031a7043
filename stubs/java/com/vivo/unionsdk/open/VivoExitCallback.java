/* Stand-in for vivo's union (account) SDK (not served): exit dialog callback; see README. */
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}
