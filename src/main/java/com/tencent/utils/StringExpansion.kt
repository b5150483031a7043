package com.tencent.utils

object StringExpansion {
    @JvmStatic
    fun IsEmpty(value: String?): Boolean {
        return value == null || value.isEmpty()
    }
}
