// Replaces the kotlin-android-extensions plugin (synthetic views of layout activity_login), which can't run with
// this compiler: each view by its id.
package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import com.jalretia.zextrasauth.R
import com.jalretia.zextrasavatar.JalretiaAvatarView

val Activity.account_container: View get() = findViewById(R.id.account_container)
val Activity.account_title: TextView get() = findViewById(R.id.account_title)
val Activity.back_button: View get() = findViewById(R.id.back_button)
val Activity.container: View get() = findViewById(R.id.container)
val Activity.et_psw: EditText get() = findViewById(R.id.et_psw)
val Activity.et_server: EditText get() = findViewById(R.id.et_server)
val Activity.et_username: EditText get() = findViewById(R.id.et_username)
val Activity.first_setup_text: TextView get() = findViewById(R.id.first_setup_text)
val Activity.first_setup_waiting: View get() = findViewById(R.id.first_setup_waiting)
val Activity.join_meeting_fab: View get() = findViewById(R.id.join_meeting_fab)
val Activity.login_account_initials: JalretiaAvatarView get() = findViewById(R.id.login_account_initials)
val Activity.login_button: View get() = findViewById(R.id.login_button)
val Activity.login_form_container: View get() = findViewById(R.id.login_form_container)
val Activity.other_account_button: View get() = findViewById(R.id.other_account_button)
val Activity.progressBar_login: ProgressBar get() = findViewById(R.id.progressBar_login)
val Activity.qr_code_button: View get() = findViewById(R.id.qr_code_button)
val Activity.use_this_account_button: View get() = findViewById(R.id.use_this_account_button)
