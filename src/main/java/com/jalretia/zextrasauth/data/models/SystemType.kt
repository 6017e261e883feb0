package com.jalretia.zextrasauth.data.models

/** The kind of server, as its "systemType" in /zx/auth/supported (compared lower-case). */
enum class SystemType(val value: String) {
    JALRETIA_SUITE("jalretia"),
    CARBONIO("carbonio"),
    CARBONIO_CE("carbonio_ce")
}
