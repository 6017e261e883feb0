// Stand-in for contacts-android (contacts.permissions): asks the user (through Dexter) for the permissions an
// operation needs, then returns the operation.
package contacts.permissions

import android.Manifest
import androidx.core.content.ContextCompat
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import contacts.core.Contacts
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun Contacts.queryWithPermission() = query().also { request(Manifest.permission.READ_CONTACTS) }

suspend fun Contacts.insertWithPermission() = insert().also { request(Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS) }

suspend fun Contacts.updateWithPermission() = update().also { request(Manifest.permission.WRITE_CONTACTS) }

private suspend fun Contacts.request(vararg permissions: String) {
    if (permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) return
    suspendCoroutine { cont ->
        // the request runs on the main thread; whatever the answer (or a Dexter error), the caller goes on once
        var done = false
        val finish = { if (!done) { done = true; cont.resume(Unit) } }
        Handler(Looper.getMainLooper()).post {
            Dexter.withContext(context).withPermissions(*permissions).withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) = finish()

                override fun onPermissionRationaleShouldBeShown(requests: MutableList<PermissionRequest>, token: PermissionToken) {
                    token.continuePermissionRequest()
                }
            }).withErrorListener { finish() }.check()
        }
    }
}
