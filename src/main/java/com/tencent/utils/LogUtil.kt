/*
 * Wraps Android's Log so info and error messages go out under the tag from ACCA.TAG(), and only
 * while ACCA.IsDebug() returns true.
 */
package com.tencent.utils

import android.util.Log
import com.tencent.ACCA

object LogUtil {
    @JvmStatic
    fun Log(_string: String?) {
        if (ACCA.IsDebug()) {
            // The `!!` throws NullPointerException on a null message, but only in debug mode.
            Log.i(ACCA.TAG(), _string!!)
        }
    }

    @JvmStatic
    fun LogError(_string: String?) {
        if (ACCA.IsDebug()) {
            Log.e(ACCA.TAG(), _string!!)
        }
    }

    @JvmStatic
    fun Log(_object: Any, tag: LogTag, _string: String?) {
        if (ACCA.IsDebug()) {
            // Builds "tag->object:message" from each argument's toString, e.g. "NET->Foo:hi"; a
            // null message prints as "null".
            Log.i(ACCA.TAG(), String.format("%s->%s:%s", tag, _object, _string))
        }
    }

    @JvmStatic
    fun LogError(_object: Any, tag: LogTag, _string: String?) {
        if (ACCA.IsDebug()) {
            Log.e(ACCA.TAG(), String.format("%s->%s:%s", tag, _object, _string))
        }
    }
}
