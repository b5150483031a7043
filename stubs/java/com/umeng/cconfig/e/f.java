/* Stand-in for Umeng's online-config SDK (obfuscated class com.umeng.cconfig.e.f): only logs the fetch request; see README. */
package com.umeng.cconfig.e;

import android.util.Log;

public class f {
    public f() {
    }

    public void h() {
        Log.i("umeng", "config fetch requested");
    }
}
