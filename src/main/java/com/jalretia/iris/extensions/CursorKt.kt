package com.jalretia.iris.extensions

import android.content.Context
import android.database.Cursor
import android.net.Uri

/**
 * Runs [callback] on every row the query returns, then closes the cursor.
 */
fun Context.queryCursor(uri: Uri, projection: Array<String>, selection: String?, callback: (cursor: Cursor) -> Unit) {
    contentResolver.query(uri, projection, selection, null, null)?.use { cursor ->
        while (cursor.moveToNext()) callback(cursor)
    }
}

fun Cursor.getStringValue(key: String) = getString(getColumnIndex(key))

fun Cursor.getIntValue(key: String) = getInt(getColumnIndex(key))

fun Cursor.getLongValue(key: String) = getLong(getColumnIndex(key))
