package com.umeng.Infrastructure.Utils.Native;

import com.umeng.Constants;

public class DeviceHelper {
    public static DeviceInfo GetDeviceInfo() {
        return Constants.DeviceInfo;
    }
}
