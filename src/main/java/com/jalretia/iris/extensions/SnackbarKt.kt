/*
 * Lets a Snackbar's message wrap onto many lines. The Snackbar is left unchanged when that view is
 * not a TextView.
 */
package com.jalretia.iris.extensions

import android.view.View
import android.widget.TextView

import com.google.android.material.snackbar.Snackbar
import com.jalretia.iris.R

fun Snackbar.allowInfiniteLines() = apply {
  (this.view.findViewById<View>(R.id.snackbar_text) as? TextView)?.setSingleLine(false)
}
