package com.umeng.Infrastructure.Utils.Native;

public class DeviceInfo {
    /** 0 portrait, 1 landscape */
    public int ScreenOrientation;
}
