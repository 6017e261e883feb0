/*
 * Collects the Uris an Intent carries: each clip data item when present, else the single data Uri.
 */
package com.jalretia.iris.extensions

import android.content.Intent
import android.net.Uri

fun Intent.getUriList(): ArrayList<Uri> {
  return if (clipData != null) {
    arrayListOf<Uri>().also {
      for (i in 0 until clipData!!.itemCount) {
        it.add(clipData!!.getItemAt(i).uri)
      }
    }
  } else {
    arrayListOf(data!!)
  }
}
