/*
 * Bundles a date, a long time value and a new-day flag, all public and set together by the
 * constructor.
 */
package com.umeng.Infrastructure.Contexts.Units.App;

import java.util.Date;

public class TimeInfo {
    public Date mDateTime;
    public long mCurrentTime;
    public boolean isNewDay;

    public TimeInfo(Date mDateTime, long mCurrentTime, boolean isNewDay) {
        this.mDateTime = mDateTime;
        this.mCurrentTime = mCurrentTime;
        this.isNewDay = isNewDay;
    }
}
