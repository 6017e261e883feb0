/*
 * Wraps an OkHttp callback so that results reach it on the current activity's UI thread; a
 * response also dismisses the given dialog first.
 */
package com.jalretia.iris.utils

import android.app.Activity

import com.afollestad.materialdialogs.MaterialDialog
import com.jalretia.iris.application.IrisApplication

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ShowGroupResponseCallback(
    private val dialog: MaterialDialog,
    private val callback: Callback
) : Callback{
    override fun onResponse(call: Call, response: Response){
        val activity: Activity? = IrisApplication.currentActivity
        // With no current activity the response is dropped, and neither the dismissal nor the
        // wrapped callback runs.
        if (activity != null) {
            activity.runOnUiThread {
                dialog.dismiss()
                callback.onResponse(call, response)
            }
        }
    }
    /**
     * A failure leaves the dialog open and reaches the wrapped callback only while an activity is
     * current.
     */
    override fun onFailure(call: Call, e: IOException){
        val activity: Activity? = IrisApplication.currentActivity
        if (activity != null) {
            activity.runOnUiThread {
                callback.onFailure(call, e)
            }
        }
    }
}
