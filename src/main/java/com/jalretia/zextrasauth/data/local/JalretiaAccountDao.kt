/*
 * Reads, writes and deletes login accounts kept in the content provider of each app listed in
 * Enums.JalretiaApps. getAllForApp is the only reader: it queries one provider's URI, builds
 * JalretiaAccount objects newest first and decrypts each password with CryptUtils. getAll,
 * getCurrent, updateData and the remove methods all build on it. updateData first clears old rows
 * through removeOld, then inserts or updates the calling app's row from the login data held in
 * PreferencesDao, so that data must be filled in before the call. Provider errors on the write and
 * delete paths are caught and dropped.
 */
package com.jalretia.zextrasauth.data.local

import android.content.ContentValues
import android.content.Context
import com.jalretia.zextrasauth.ZxAuthConfig
import com.jalretia.zextrasauth.common.Enums
import com.jalretia.zextrasauth.data.models.JalretiaAccount
import com.jalretia.zextrasauth.utils.CryptUtils
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject

/**
 * Reads and writes the accounts shared through the content providers of the Jalretia apps.
 */

class JalretiaAccountDao @Inject constructor(
    @ApplicationContext private val context: Context,
    private val preferencesDao: PreferencesDao,
    private val cryptUtils: CryptUtils,
) {
    /**
     * This is a getter, so the resolver is fetched from the application context on each use
     * instead of being stored.
     */
    private val contentResolver get() = context.contentResolver

    /**
     * Without full login data, maxByOrNull ranks true above false and returns the first highest
     * element. With apps A and B, where only B's newest account used a QR code, it returns B's
     * account. If no account used a QR code, it returns the first account of the first app. If
     * there are no accounts, it returns null.
     */
    fun getCurrent(): JalretiaAccount? {
        val allAccounts = getAll()
        return if (preferencesDao.isBasicLoginDataSet()) allAccounts.find {
            // match both email and login type, the same email may be stored for QR code and credential login
            it.email == preferencesDao.email && it.loginWithQRCode == preferencesDao.loginWithQRCode
        }
        // otherwise prefer an account logged in with QR code
        else allAccounts.maxByOrNull { it.loginWithQRCode }
    }

    /**
     * Results are joined app by app in the declaration order of Enums.JalretiaApps. Rows are
     * newest first only within each app, so the whole list is not sorted by date.
     */
    fun getAll(): List<JalretiaAccount> {
        val jalretiaAccounts =
            mutableListOf<JalretiaAccount>().apply {
                Enums.JalretiaApps.values().forEach {
                    addAll(getAllForApp(it))
                }
            }
        return jalretiaAccounts.toList()
    }

    private fun getAllForApp(app: Enums.JalretiaApps): MutableList<JalretiaAccount> {
        val jalretiaAccounts = mutableListOf<JalretiaAccount>()
        // The code below reads every one of these columns by name, and getColumnIndexOrThrow
        // throws when one is missing. Nothing in getAllForApp catches that, so the error reaches
        // the callers of getAll and getCurrent.
        val queryProjection: Array<out String?>? = arrayOf(
            "_id",
            "uuid",
            "email",
            "password",
            "server",
            "fullName",
            "loginWithQRCode",
            "creationDate",
        )
        // query returns null when no provider answers for the URI, and the null checks below then
        // give an empty list for that app.
        contentResolver.query(
            app.contentUri,
            queryProjection,
            null,
            null,
            "creationDate DESC",
        ).also { cursor ->
            if (cursor?.moveToFirst() == true) {
                // This is a do/while loop because moveToFirst has already placed the cursor on the
                // first row; testing moveToNext first would skip that row.
                do {
                    jalretiaAccounts.add(
                        JalretiaAccount(
                            id = cursor.getString(cursor.getColumnIndexOrThrow("uuid")),
                            email = cursor.getString(cursor.getColumnIndexOrThrow("email")),
                            password = cursor.getString(cursor.getColumnIndexOrThrow("password")).let {
                                // updateData encrypts passwords with the same CryptUtils before
                                // storing them, so this step reverses that.
                                cryptUtils.decrypt(it)
                            },
                            server = cursor.getString(cursor.getColumnIndexOrThrow("server")),
                            fullName = cursor.getString(cursor.getColumnIndexOrThrow("fullName")),
                            loginWithQRCode = cursor.getInt(cursor.getColumnIndexOrThrow("loginWithQRCode")) == 1,
                            creationDate = cursor.getLong(cursor.getColumnIndexOrThrow("creationDate")),
                            jalretiaApp = app,
                        ),
                    )
                } while (cursor.moveToNext())
            }
            cursor?.close()
        }
        return jalretiaAccounts
    }

    /**
     * A new random uuid is generated on every call, so the update branch also assigns a new id. It
     * inserts when no row of the calling app has both the current email and the current server.
     * Otherwise it calls update with a null selection, which leaves it to the provider to decide
     * which rows change. Exceptions from insert or update are dropped, so the caller gets no sign
     * of failure.
     */
    fun updateData(password: String) {
        // For example, a developer installation logging in with credentials skips removal, while a
        // QR code login or any login on a non-developer installation removes old rows first.
        if (preferencesDao.loginWithQRCode || ZxAuthConfig.isDeveloperInstallation.not()) {
            // Developer installations keep the old accounts unless logging in with QR code
            removeOld()
        }
        val contentValues =
            ContentValues(7).apply {
                put("uuid", UUID.randomUUID().toString())
                put("email", preferencesDao.email)
                // The password is stored encrypted in the content provider
                put("password", cryptUtils.encrypt(password))
                put("server", preferencesDao.server)
                put("fullName", preferencesDao.fullName)
                put("loginWithQRCode", if (preferencesDao.loginWithQRCode) 1 else 0)
                put("creationDate", System.currentTimeMillis())
            }
        // This list is read after removeOld has run, so it holds only the rows that remained after
        // removal.
        val getAll = getAllForApp(ZxAuthConfig.callingApp)
        try {
            if (getAll.indexOfFirst { it.email == preferencesDao.email && it.server == preferencesDao.server } == -1) {
                contentResolver.insert(
                    ZxAuthConfig.callingApp.contentUri,
                    contentValues,
                )
            } else {
                contentResolver.update(
                    ZxAuthConfig.callingApp.contentUri,
                    contentValues,
                    null,
                    null,
                )
            }
        } catch (ignore: Exception) {
        }
    }

    /**
     * Deletes the accounts of every app one id at a time, passing the id as a selection argument
     * with no selection string, so each provider decides how to match it. A failure in one app is
     * ignored and the next app is still processed.
     */
    fun removeAll() {
        Enums.JalretiaApps.values().forEach { jalretiaApp ->
            try {
                getAllForApp(jalretiaApp).map { zxAccount -> zxAccount.id }.toTypedArray().forEach { id ->
                    contentResolver.delete(
                        jalretiaApp.contentUri,
                        null,
                        arrayOf(id),
                    )
                }
            } catch (ignore: Exception) {
            }
        }
    }

    private fun removeAllForCurrentApp() {
        try {
            // Unlike removeAll, this sends all ids in a single delete call, and it sends nothing
            // when the app has no accounts.
            getAllForApp(ZxAuthConfig.callingApp).map { zxAccount -> zxAccount.id }.toTypedArray().let { selectionArgs ->
                if (selectionArgs.isNotEmpty()) {
                    contentResolver.delete(
                        ZxAuthConfig.callingApp.contentUri,
                        null,
                        selectionArgs,
                    )
                }
            }
        } catch (ignore: Exception) {
        }
    }

    private fun removeOld() {
        // A QR code login replaces the accounts of every Jalretia app. A credential login replaces
        // only the calling app's accounts.
        if (preferencesDao.loginWithQRCode) removeAll()
        else removeAllForCurrentApp()
    }
}
