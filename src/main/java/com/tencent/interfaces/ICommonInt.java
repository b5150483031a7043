package com.tencent.interfaces;

/**
 * Single-method callback carrying one int, so Java callers can pass a lambda.
 */
public interface ICommonInt {
    void Message(int value);
}
