/*
 * Runs a sign-in screen that either offers the stored current account or shows a manual form,
 * checks email, password and server, and hands off to NetworkManager.login. QR scans are parsed
 * into the same login path. The isPerformingLogin flag blocks repeat logins and decides which
 * container setupView shows. A second factor is handled by TwoFactorsLoginActivity, started for a
 * result, and a RESULT_OK fires ZxAuth.performOnLoginSuccess. While alive, the activity is
 * ZxAuthUI's conversation progress listener, receiving download counts, progress and late login
 * errors, and it unregisters in onDestroy.
 */
package com.jalretia.zextrasauth.Activities

import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.google.zxing.integration.android.IntentIntegrator
import com.jalretia.zextrasauth.Managers.ConversationProgressInterface
import com.jalretia.zextrasauth.Managers.Network.NetworkManager
import com.jalretia.zextrasauth.Models.OTPMethod
import com.jalretia.zextrasauth.Models.JalretiaAccount
import com.jalretia.zextrasauth.R
import com.jalretia.zextrasauth.Utils.AccountUtils
import com.jalretia.zextrasauth.Utils.Utils
import com.jalretia.zextrasauth.Utils.ZxAuthUI
import com.jalretia.zextrasauth.ZxAuth
import kotlinx.android.synthetic.main.activity_login.*
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class LoginActivity : AppCompatActivity(), ConversationProgressInterface {

    /**
     * Set true only once all three checks pass; cleared on OTP handoff, on failure, on a non-OK
     * OTP result or on showLoginError. While true, setupView shows only the waiting panel and
     * performLoginAction returns early.
     */
    private var isPerformingLogin = false
    /**
     * Read once at construction and reloaded in every onResume, so the view reflects the account
     * stored at that moment.
     */
    private var account: JalretiaAccount? = AccountUtils.getCurrentAccount()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Registered before any login starts so progress and error callbacks reach this screen;
        // cleared in onDestroy so they stop reaching a destroyed activity.
        ZxAuthUI.conversationProgressInterface = this
        window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        setupView()
        val bundle : Bundle? = intent.extras
        // The PIN alert is shown only from the launch intent in onCreate, not again on resume.
        if (bundle?.getBoolean(EXTRA_SHOW_PIN_REQUIRED_ALERT) == true) {
            showPINRequiredAlert()
        }
    }

    override fun onResume() {
        super.onResume()

        account = AccountUtils.getCurrentAccount()

        // With no stored account this returns without calling setupView, leaving the form shown by
        // onCreate.
        if(account == null) return

        with(account!!){
            // Auto-login only for a QR account with at least one non-empty field. For example, an
            // empty email with password and server set still enters performLoginAction, which then
            // shows the invalid-email alert.
            if(loginWithQRCode && (email.isNotEmpty() || password.isNotEmpty() || server.isNotEmpty())) {
                performLoginAction(email, password, server, loginWithQRCode)
            }else{
                setupView()
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        ZxAuthUI.conversationProgressInterface = null
    }

    /**
     * Called repeatedly, after every state change. It reassigns all click listeners and
     * visibilities each time, so it can be called again without piling anything up.
     */
    private fun setupView(){

        findViewById<TextView>(R.id.calling_app_name).text = ZxAuth.callingAppName

        progressBar_login.isIndeterminate = true
        progressBar_login.indeterminateDrawable.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_IN);

        val params = back_button.layoutParams as ViewGroup.MarginLayoutParams
        // The top margin becomes status bar height plus 16dp because FLAG_LAYOUT_NO_LIMITS lets
        // content draw under the status bar. The top value is replaced, not added to, so repeated
        // calls do not accumulate.
        params.setMargins(params.leftMargin, Utils.getStatusBarHeight(resources) + Utils.dpAsPixels(16), params.rightMargin, params.bottomMargin)
        back_button.layoutParams = params
        back_button.visibility = View.GONE

        // The join-meeting button appears only for a Team calling app and only while no login is
        // running.
        join_meeting_fab.visibility = if(ZxAuth.callingApp.isTeam() && !isPerformingLogin) View.VISIBLE else View.GONE

        if(ZxAuthUI.backgroundDrawable != null) {
            container.background = ZxAuthUI.backgroundDrawable
        }

        setupAccountHintView()
        setupButtons()

        // A running login takes precedence over whether an account exists.
        if(isPerformingLogin) {
            login_form_container.visibility = View.GONE
            first_setup_waiting.visibility = View.VISIBLE
            account_container.visibility = View.GONE
            return
        }

        if(account != null){
            login_form_container.visibility = View.GONE
            first_setup_waiting.visibility = View.GONE
            account_container.visibility = View.VISIBLE
        }else{
            login_form_container.visibility = View.VISIBLE
            first_setup_waiting.visibility = View.GONE
            account_container.visibility = View.GONE
        }
    }

    private fun setupButtons() {

        use_this_account_button.setOnClickListener {
            val ac = account ?: return@setOnClickListener
            performLoginAction(ac.email, ac.password, ac.server, ac.loginWithQRCode)
        }

        other_account_button.setOnClickListener {
            // The back button is shown only when there is a stored account to return to; pressing
            // it calls setupView, which hides it and shows the account card again.
            back_button.visibility = if(this.account != null) View.VISIBLE else View.GONE
            login_form_container.visibility = View.VISIBLE
            account_container.visibility = View.GONE
        }

        login_button.setOnClickListener {
            hideSoftKeyBoard()

            val username = et_username.text.toString().trim()
            // Trimming means a password made only of spaces counts as empty and fails the check in
            // performLoginAction.
            val password = et_psw.text.toString().trim()
            val server = et_server.text.toString().trim()

            performLoginAction(username, password, server, false)
        }

        qr_code_button.setOnClickListener{
            hideSoftKeyBoard()

            // The scan result comes back to onActivityResult under IntentIntegrator.REQUEST_CODE.
            IntentIntegrator(this).apply {
                setBeepEnabled(false)
                setOrientationLocked(false)
                captureActivity = QRLoginActivity::class.java
            }.initiateScan()
        }

        back_button.setOnClickListener {
            hideSoftKeyBoard()
            setupView()
        }

        join_meeting_fab.setOnClickListener {
            hideSoftKeyBoard()
            ZxAuth.showEnterMeetingPageCode.invoke()
        }

    }

    private fun hideSoftKeyBoard(){
        val imm = this.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow((this.currentFocus)?.windowToken, 0)
    }

    private fun setupAccountHintView(){
        if(account == null) return
        with(account!!){
            // A null or empty fullName falls back to the email. capitalize uppercases only the
            // first character, so "user@host" becomes "User@host".
            val stringProposal = if(fullName.isNullOrEmpty()) email else fullName
            val name = stringProposal.capitalize(Locale.ROOT)

            login_account_initials.visibility = View.VISIBLE
            login_account_initials.setup(email, name)

            if(loginWithQRCode) {
                account_title.text = Html.fromHtml("<b>" + email + "</b><br>" + getString(R.string.qr_code_login_fallback))
                other_account_button.visibility = View.GONE
            }else{
                account_title.text = Html.fromHtml(getString(R.string.do_you_want_to_login_as) + "\n<b>" + email + "</b>?")
                other_account_button.visibility = View.VISIBLE
            }

        }
    }

    private fun performLoginAction(_email: String, _password: String, _server: String, isQrCodeLogin : Boolean){

        val email = _email
        var server = _server
        // Only one trailing slash is removed ("a//" becomes "a/"). The stripped value is used only
        // for the URL pattern check; the address given to the network call is derived from the
        // original _server.
        if (server.endsWith("/"))
            server = server.removeSuffix("/")
        val password = _password

        // Checked before validation, so taps during a running login show no alerts at all.
        if(isPerformingLogin) return

        //verify that email is in the correct format
        if (!Utils.isEmailValid(email)){
            val alertTitle = getString(R.string.invalidEmailTitle)
            val alertMsg = getString(R.string.invalidEmailMsg)
            showAlertDialog(alertTitle, alertMsg)
            return
        }

        //verify password is not empty
        if (password.isEmpty()){
            val alertTitle = getString(R.string.invalidPswTitle)
            val alertMsg = getString(R.string.invalidPswMsg)
            showAlertDialog(alertTitle, alertMsg)
            return
        }


        //verify server address format
        if (!Patterns.WEB_URL.matcher(server).matches()){
            val alertTitle = getString(R.string.invalidServerURLTitle)
            val alertMsg = getString(R.string.invalidServerURLMsg)
            showAlertDialog(alertTitle, alertMsg)
            return
        }


        //Start the login; the OTP screen is opened if a second step is required
        isPerformingLogin = true
        setupView()

        // onSuccessfulLogin does nothing, so the flag stays true and the waiting panel remains
        // while progress arrives through the interface callbacks. The flag is changed outside
        // runOnUiThread and the UI work inside it.
        NetworkManager.login(loginId = email, password = password,
            serverAddress = Utils.getServerAddress(_server), isQrCodeLogin = isQrCodeLogin,
            onSuccessfulLogin = {},
            onOtpLogin = { otpList ->
                isPerformingLogin = false
                this@LoginActivity.runOnUiThread {
                    showOTPActivity(otpList)
                }
            },
            onLoginFailed = { code, error ->
                isPerformingLogin = false
                this@LoginActivity.runOnUiThread {
                    val alertTitle = getString(R.string.connection_failed)
                    showAlertDialog(alertTitle, error)
                    setupView()
                }

            }
        )

    }

    /**
     * TwoFactorsLoginActivity receives the methods under "otpList" and the flag
     * "fromLoginActivity"; its result returns under OTP_ACTIVITY_REQUEST_CODE.
     */
    private fun showOTPActivity(requiredAuthMethodList : ArrayList<OTPMethod>){
        val intent = Intent(this, TwoFactorsLoginActivity::class.java)
        intent.putParcelableArrayListExtra("otpList", requiredAuthMethodList)
        intent.putExtra("fromLoginActivity", true)
        startActivityForResult(intent,
            OTP_ACTIVITY_REQUEST_CODE
        )
    }

    private fun showAlertDialog(title: String, msg: String){
        // A failure message equal to the unlock-code text is turned into the PIN dialog, which
        // offers a path to the settings screen.
        if(msg == getString(R.string.unlock_code_required_info)){
            showPINRequiredAlert()
            return
        }

        MaterialDialog(this).show {
            title(text = title)
            message(text = msg)
            positiveButton(android.R.string.ok)
        }
    }

    private fun showPINRequiredAlert(){
        MaterialDialog(this).show {
            title(R.string.attention)
            message(R.string.unlock_code_required_info)
            positiveButton(R.string.open_settings) {
                // Opens the system screen for setting a new device lock.
                val intent = Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD)
                startActivity(intent)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode){
            OTP_ACTIVITY_REQUEST_CODE -> {
                // RESULT_OK keeps the flag true and fires the success hook; any other result
                // clears it. No setupView is called here; onActivityResult runs before onResume,
                // whose refresh then uses the new flag when an account exists.
                isPerformingLogin = (resultCode == Activity.RESULT_OK)
                if(isPerformingLogin) {
                    ZxAuth.performOnLoginSuccess.invoke()
                }
            }

            IntentIntegrator.REQUEST_CODE, QR_ACTIVITY_REQUEST_CODE -> {
                val result = IntentIntegrator.parseActivityResult(resultCode, data)
                // Null contents, as from a cancelled scan, are ignored without any alert.
                if( result.contents != null ) {
                    try {
                        manageQRCode(result.contents)
                    } catch (e: JSONException) {
                        // Malformed JSON, or a key holding the wrong type, ends here as the
                        // generic invalid-QR alert.
                        showQRCodeAlert()
                    }
                }
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    private fun manageQRCode(data : String){
        // "auth_method" is only looked for as text before parsing; its value is never read.
        if(!data.contains("auth_method")) return showQRCodeAlert()

        val mainObject = JSONObject(data)

        if(!mainObject.has("auth_payload") || !mainObject.has("auth_endpoint"))
            return showQRCodeAlert()

        val payload = mainObject.getJSONObject("auth_payload")
        // auth_endpoint must be an array of objects; anything else throws a JSONException, which
        // the caller catches.
        val endpoint = mainObject.getJSONArray("auth_endpoint")

        val user = if(payload.has("user")) payload.getString("user") else ""
        val password = if(payload.has("password")) payload.getString("password") else ""

        var server = ""
        var index = 0
        val length = endpoint.length()
        if (length > 0) {
            do {
                val obj = endpoint.getJSONObject(index)
                if (obj.has("url")) {
                    server = obj.getString("url")
                    server = server.removeSuffix("/zx/auth")
                }
                index++
            } while (index < length)
        }
        if(user.isEmpty() || password.isEmpty() || server.isEmpty())
            return showQRCodeAlert()

        // QR logins pass true, so the stored account is marked for QR login and onResume can retry
        // it automatically.
        return performLoginAction(user, password, server, true)

    }

    private fun showQRCodeAlert() {
        val alertTitle = getString(R.string.invalid_qr_code)
        val alertMsg = getString(R.string.invalid_qr_code_message)
        showAlertDialog(alertTitle, alertMsg)
    }

    //Conversation Progress Callbacks

    override fun setConversationsNumber(count: Int) {
        // The count becomes the bar's maximum; the text shows no numbers until the first progress
        // update.
        this.runOnUiThread {
            first_setup_text.text = getString(R.string.downloading_conversation)
            progressBar_login.max = count
        }
    }

    override fun setConversationProgress(progress: Int) {
        this.runOnUiThread {
            progressBar_login.progress = progress
            // The first progress update switches the bar to determinate. With progress 3 and max
            // 10, the text reads "<downloading> 3 <of> 10".
            progressBar_login.isIndeterminate = false
            progressBar_login.progressDrawable.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_IN);
            first_setup_text.text = "${getString(R.string.downloading_conversation)} $progress ${getString(R.string.of)} ${progressBar_login.max}"
        }
    }

    /**
     * A late error resets the flag and restores the form, the same as the onLoginFailed path.
     */
    override fun showLoginError(error: String) {
        this.runOnUiThread {
            isPerformingLogin = false
            val alertTitle = getString(R.string.connection_failed)
            showAlertDialog(alertTitle, error)
            setupView()
        }
    }


    companion object {
        const val OTP_ACTIVITY_REQUEST_CODE = 10
        const val EXTRA_SHOW_PIN_REQUIRED_ALERT = "EXTRA_SHOW_PIN_REQUIRED"
        /**
         * The same code path as IntentIntegrator.REQUEST_CODE; 0xffff is the largest value that
         * fits in the lower 16 bits AppCompat allows for request codes.
         */
        const val QR_ACTIVITY_REQUEST_CODE = 0xffff
    }

}
