package com.umeng.Infrastructure.Contexts;

import android.content.Context;

/**
 * A unit of a context: registered under its Id(), bound, then started.
 */
public interface IContextUnit {
    void Bind();

    int Id();

    void Start();

    Context getContext();
}
