/*
 * Keeps the app's sign-in state in one place: it says whether a session exists, checks that
 * session against the server, refreshes the token and sends the user to the login or two-factor
 * screens. The constructor starts a collector on the event bus that turns Logout into the login
 * screen and LoginSuccess into a config callback. appLoginError clears user data and emits Logout,
 * so the login screen opens through that collector. manageSessionValidity runs its checks in a
 * fixed order and hands off to manageSessionUpdate when the server asks for authentication or no
 * system type is stored.
 */
package com.jalretia.zextrasauth

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jalretia.zextrasauth.R
import com.jalretia.zextrasauth.data.AuthRepository
import com.jalretia.zextrasauth.data.Result
import com.jalretia.zextrasauth.data.Result.Failure
import com.jalretia.zextrasauth.data.Result.Success
import com.jalretia.zextrasauth.data.local.PreferencesDao
import com.jalretia.zextrasauth.data.models.JalretiaAccount
import com.jalretia.zextrasauth.data.models.results.auth.AuthErrorResponse
import com.jalretia.zextrasauth.screens.ZxAuthActivity
import com.jalretia.zextrasauth.screens.twofactors.TwoFactorsLoginActivity
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Singleton
class ZxAuth @Inject constructor(
  val preferencesDao: PreferencesDao,
  private val authRepository: AuthRepository,
  private val eventBus: EventBus
) {
  /**
   * SupervisorJob keeps one failed launch, such as a failing event emit, from cancelling the scope
   * and with it the event collector.
   */
  private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

  init {
    // Events of the sign-in screens and of appLoginError
    coroutineScope.launch {
      eventBus.events.collect { event ->
        withContext(Dispatchers.Main) {
          when (event) {
            is EventBus.AppEvent.Logout -> showLogin()
            EventBus.AppEvent.LoginSuccess -> ZxAuthConfig.onLoginSuccess()
          }
        }
      }
    }
  }
  fun appLoginError(error:String){
    preferencesDao.clearUserData()
    coroutineScope.launch{
      eventBus.invokeEvent(EventBus.AppEvent.Logout(error))
    }
  }
  /**
   * Both a stored account and basic login data are needed; either one missing counts as logged
   * out.
   */
  fun appIsLoggedIn(): Boolean
    = authRepository.getAccount() != null && preferencesDao.isBasicLoginDataSet()

  fun getPassword(): String? = authRepository.getAccount()?.password

  /**
   * Example: if the info fetch fails with AuthRequired, the caller gets the token update's result;
   * any other failure kind falls through to the QR and system-type checks.
   */
  suspend fun manageSessionValidity(): Result<Unit> {
    // While a two-factor step is pending, no session check or token refresh runs. A step left
    // pending at sign-in (no session yet) falls through to the login screen.
    if(preferencesDao.twoFactoryNeed && appIsLoggedIn()){
      return Failure()
    }
    if(!appIsLoggedIn()){
       // showLogin also clears repository data before the login screen opens.
       showLogin(false)
      return Failure()
    }
    val result=authRepository.fetchInfo(preferencesDao.email)
    when(result){
      is AuthRepository.GetInfoResult.ScreenLockRequired -> {
        showLogin(true)
        return Failure()
      }
      is AuthRepository.GetInfoResult.Failure -> {
        when(result.error){
          is AuthErrorResponse.AuthRequired ->{
            return manageSessionUpdate()
          }
          is AuthErrorResponse.BadGateway -> {
            return manageSessionUpdate()
          }
          else ->{}
        }
      }
      else -> {}
    }
    // For QR-code logins, the user lookup is a second check, and only AuthRequired leads to a
    // refresh.
    if(preferencesDao.loginWithQRCode) {
      val myUserResult = authRepository.fetchMyUser()
      if(myUserResult is Result.Failure) {
        when(myUserResult.error) {
          is AuthErrorResponse.AuthRequired -> {
            return manageSessionUpdate()
          }
          else -> {}
        }
      }
    }
    // A stored system type ends the check with success; without one, a token update runs even
    // though every check before it passed.
    if(preferencesDao.systemType != null) {
      return Success(Unit)
    }
    return manageSessionUpdate()
  }
  suspend fun manageSessionUpdate(): Result<Unit> {
    val updateTokenResult=authRepository.updateToken()
    return when(updateTokenResult){
      is AuthRepository.LoginResult.Success -> {
        Success(Unit)
      }
      is AuthRepository.LoginResult.TwoFactorsRequired -> {
        // The flag makes manageSessionValidity stop early while the OTP step is pending.
        preferencesDao.twoFactoryNeed=true
        TwoFactorsLoginActivity.start(updateTokenResult.otpList, false)
        Failure()
      }
      is AuthRepository.LoginResult.ScreenLockRequired -> {
        showLogin(true)
        Failure()
      }
      is AuthRepository.LoginResult.Failure -> {
        when(updateTokenResult.error){
          is AuthErrorResponse.AuthRequired -> {
            ZxAuthConfig.logOnCrashlytics(preferencesDao.loginWithQRCode,updateTokenResult.error.message)
            showLogin()
          }
          else -> {}
        }
        // Failures other than AuthRequired return the error without opening the login screen.
        Failure(updateTokenResult.error)
      }
    }
  }
  /**
   * QR logins ask for confirmation first, because showLogin with its defaults then passes true to
   * clearData.
   */
  fun performLogout(context: Context){
    if(preferencesDao.loginWithQRCode){
      MaterialAlertDialogBuilder(context)
        .setTitle(R.string.qr_logout_title)
        .setMessage(R.string.qr_logout_message)
        .setPositiveButton(android.R.string.ok) {_,_ ->
          showLogin()
        }
        .setNegativeButton(android.R.string.cancel) {_,_ ->}
        .show()
    }
    else{
      showLogin()
    }
  }
  fun showLogin(showPinRequiredAlert:Boolean = false, removeAccountsOnQrLogin:Boolean=true){
    // True only when the caller allows it and the login is by QR code;
    // showLogin(removeAccountsOnQrLogin = false) always passes false.
    authRepository.clearData(removeAccountsOnQrLogin && preferencesDao.loginWithQRCode)
    ZxAuthConfig.onLoginPageShowedCode()
    ZxAuthActivity.start(showPinRequiredAlert)
  }

  /**
   * Unlike showLogin, this always passes false and opens no screen.
   */
  fun clearData(){
    authRepository.clearData(false)
  }

  fun getAllAccountForDev(): List<JalretiaAccount> {
    return authRepository.getAllAppsAccounts()
  }

  suspend fun devLogin(account: JalretiaAccount) {
    authRepository.login(account.email, account.password, account.server, false)
  }
}
