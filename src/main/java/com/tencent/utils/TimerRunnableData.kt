/*
 * Holds an integer time with either a Runnable or an ICommonObject; each constructor sets only
 * one, leaving the other null.
 */
package com.tencent.utils

import com.tencent.interfaces.ICommonObject

class TimerRunnableData {
    var mRunnable: Runnable? = null
    var mICommonObject: ICommonObject? = null
    var mTime = 0

    constructor(runnable: Runnable, time: Int) {
        mRunnable = runnable
        mTime = time
    }

    constructor(listener: ICommonObject, time: Int) {
        mICommonObject = listener
        mTime = time
    }
}
