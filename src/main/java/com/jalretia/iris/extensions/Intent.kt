/*
 * Gathers the URIs an intent carries into one list.
 */
package com.jalretia.iris.Extensions

import android.content.Intent
import android.net.Uri

fun Intent.getUriList(): ArrayList<Uri> {
    return if (this.clipData != null) {
        val uriList = ArrayList<Uri>()
        for (i in 0 until this.clipData!!.itemCount) {
            uriList.add(this.clipData!!.getItemAt(i).uri)
        }

        uriList
    } else {
        // Throws NullPointerException when the intent has neither clip data nor a data URI.
        arrayListOf(this.data!!)
    }
}
