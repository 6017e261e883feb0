package com.jalretia.zextrasauth.data.local

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri

/**
 * The calling app's side of the account sharing JalretiaAccountDao reads: the accounts this app
 * signed in with, at "content://<package>.JalretiaAuth.Provider/JalretiaAuth". Passwords arrive
 * encrypted.
 */
class JalretiaAccountProvider : ContentProvider() {
    private lateinit var helper: SQLiteOpenHelper

    override fun onCreate(): Boolean {
        helper = object : SQLiteOpenHelper(context, "jalretia_auth_accounts.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE $TABLE (_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT NOT NULL, email TEXT NOT NULL, " +
                        "password TEXT NOT NULL, server TEXT NOT NULL, fullName TEXT, loginWithQRCode INTEGER NOT NULL DEFAULT 0, " +
                        "creationDate INTEGER NOT NULL)"
                )
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
        helper.readableDatabase.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder)

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val id = helper.writableDatabase.insert(TABLE, null, values ?: return null)
        return if (id < 0) null else Uri.withAppendedPath(uri, id.toString())
    }

    /** Updates the account with the email and server of the values. */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        values ?: return 0
        return helper.writableDatabase.update(TABLE, values, "email = ? AND server = ?", arrayOf(values.getAsString("email"), values.getAsString("server")))
    }

    /** Deletes the accounts whose uuids are the arguments. */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        if (selectionArgs.isNullOrEmpty()) return 0
        val placeholders = selectionArgs.joinToString(",") { "?" }
        return helper.writableDatabase.delete(TABLE, "uuid IN ($placeholders)", selectionArgs)
    }

    override fun getType(uri: Uri): String? = null

    private companion object {
        const val TABLE = "accounts"
    }
}
