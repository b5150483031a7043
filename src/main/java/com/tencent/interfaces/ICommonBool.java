package com.tencent.interfaces;

/**
 * Single-method callback carrying one boolean, so Java callers can pass a lambda.
 */
public interface ICommonBool {
    void Message(boolean value);
}
