package com.tencent.interfaces;

public interface ICommonNotice {
    void Message();
}
