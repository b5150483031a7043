package com.tencent.utils

enum class LogTag {
    Channel,
    ADS,
    Ui
}
