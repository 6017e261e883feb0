package com.jalretia.iris.utils

import android.os.Looper

/** Runs [callback] on a new background thread when called on the main thread, else right here. */
fun ensureBackgroundThread(callback: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) Thread { callback() }.start() else callback()
}
