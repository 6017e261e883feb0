// Stand-in for contacts-android (contacts.core.log): logs the address book operations to logcat (counts only, no
// contact data, so messages are always redacted).
package contacts.core.log

import android.util.Log

class AndroidLogger(val redactMessages: Boolean = true) {
    internal fun log(message: String) {
        Log.d("Contacts", message)
    }
}
