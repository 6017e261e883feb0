/*
 * Backs the two-factor prompt, in which the screen fills otpList, otpMethod and otpCode, and
 * authenticate() turns them into a repository check. authenticate() resolves the chosen method by
 * name and rejects an empty code locally. Otherwise it shows progress and validates the code in
 * viewModelScope. On success it emits a dismiss event and clears the stored twoFactoryNeed flag;
 * on failure it emits an error. Errors travel as string resource ids wrapped in Event, and
 * navigation and dismissal are also sent as Event values.
 */
package com.jalretia.zextrasauth.screens.twofactors

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalretia.zextrasauth.R
import com.jalretia.zextrasauth.common.Event
import com.jalretia.zextrasauth.data.AuthRepository
import com.jalretia.zextrasauth.data.local.PreferencesDao
import com.jalretia.zextrasauth.data.models.results.auth.OTPMethod
import javax.inject.Inject
import kotlinx.coroutines.launch

class TwoFactorsViewModel @Inject constructor(
  private val authRepository: AuthRepository,
  private val preferencesDao: PreferencesDao
) : ViewModel(){
  val otpList: MutableLiveData<List<OTPMethod>> = MutableLiveData()
  val fromLoginActivity: MutableLiveData<Boolean> = MutableLiveData()
  var otpMethod = MutableLiveData<String>()
  var otpCode = MutableLiveData<String>()

  /**
   * The mutable source stays private and is exposed read-only by the cast below, so only this
   * class emits the event.
   */
  private val _loginWithOtherAccountEvent = MutableLiveData<Event<Unit>>()
  val loginWithOtherAccountEvent = _loginWithOtherAccountEvent as LiveData<Event<Unit>>

  private val _errorText = MutableLiveData<Event<Int>>()
  val errorText = _errorText as LiveData<Event<Int>>


  fun loginWithOtherAccount() {
    _loginWithOtherAccountEvent.value = Event(Unit)
  }

  private val _dismissEvent = MutableLiveData<Event<Boolean>>()
  val dismissEvent: LiveData<Event<Boolean>> = _dismissEvent
  fun dismiss(success: Boolean) {
    _dismissEvent.value = Event(success)
  }


  private val _progressVisible = MutableLiveData<Boolean>()
  val progressVisible = _progressVisible as LiveData<Boolean>

  fun authenticate(){
    // The whole OTPMethod is matched by its name, and its id field goes to the repository. For
    // example, with methods named "mail" and "app" and otpMethod "app", the "app" entry is used.
    // An unset list or an unknown name yields null.
    val id = otpList.value?.firstOrNull{it.name == otpMethod.value}
    if (id == null){
      _errorText.value = Event(R.string.error_missing_otp_method)
      return
    }
    val otpCodeValue = otpCode.value
    // A null or empty code is reported as a wrong code without any network call, and progress is
    // never shown.
    if (otpCodeValue == null || otpCodeValue.isEmpty()){
      _errorText.value = Event(R.string.wrong_otp_code_message)
    } else {
      // Progress is set before launching and hidden again once either branch has finished.
      _progressVisible.value = true
      viewModelScope.launch {
        val result = authRepository.isOTPValid(id.id, otpCodeValue)
        if (result){
          dismiss(true)
          preferencesDao.twoFactoryNeed = false
        } else {
          // postValue, unlike the direct value assignments above, may be called from any thread.
          _errorText.postValue(Event(R.string.wrong_otp_code_message))
        }
        _progressVisible.postValue(false)
      }
    }
  }
}
