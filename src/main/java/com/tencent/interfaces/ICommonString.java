package com.tencent.interfaces;

/**
 * Single-method callback carrying one String, so Java callers can pass a lambda.
 */
public interface ICommonString {
    void Message(String value);
}
