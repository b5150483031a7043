package com.tencent.interfaces;

public interface ICommonObject {
    void Message(Object... obj);
}
