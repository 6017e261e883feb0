/*
 * Keeps two in-memory lists of compose accounts, visible and hidden, loaded once at construction,
 * and moves an account between them when its hide toggle is tapped. Each move rewrites both
 * comma-separated ID lists in PreferencesManager and then fires a one-shot event for observers. An
 * account whose id equals the default send target is not hidden directly: it stays where it is and
 * a dialog event carrying it is raised instead.
 */
package com.jalretia.iris.fragments.settings.orderComposeEmailAccount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.models.objects.ComposeEmailAccountObject
import com.jalretia.iris.utils.Event
import com.jalretia.iris.utils.Utils

class OrderComposeEmailAccountViewModel : ViewModel() {
    /**
     * Both lists are changed in place, so these LiveData never emit on a move; notifyPrefChanging
     * is the change signal.
     */
    val visibleAccounts: MutableLiveData<ArrayList<ComposeEmailAccountObject>> = MutableLiveData<ArrayList<ComposeEmailAccountObject>>()
    val hiddenAccounts: MutableLiveData<ArrayList<ComposeEmailAccountObject>> = MutableLiveData<ArrayList<ComposeEmailAccountObject>>()
    private val _notifyPrefChanging: MutableLiveData<Event<Unit>> =
        MutableLiveData<Event<Unit>>()
    val notifyPrefChanging: LiveData<Event<Unit>> = _notifyPrefChanging
    private val _showHideDefaultSentDialog: MutableLiveData<Event<ComposeEmailAccountObject>> =
        MutableLiveData<Event<ComposeEmailAccountObject>>()
    val showHideDefaultSentDialog: LiveData<Event<ComposeEmailAccountObject>> =
        _showHideDefaultSentDialog

    init {
        visibleAccounts.value = ArrayList(Utils.getAllComposeEmailAccounts(false, true))
        hiddenAccounts.value = ArrayList(Utils.getHiddenAccount(true))
    }

    fun isHiddenAccount(account: ComposeEmailAccountObject): Boolean {
        // A list that was never set counts as not hidden; contains relies on the account's equals.
        return hiddenAccounts.value?.contains(account) ?: false
    }

    fun setVisibilityAccount(account: ComposeEmailAccountObject, hidden: Boolean) {
        if (hidden) {
            visibleAccounts.value?.remove(account)
            hiddenAccounts.value?.add(account)
        } else {
            hiddenAccounts.value?.remove(account)
            visibleAccounts.value?.add(account)
        }
        // Preferences are written before the event fires, so observers that read them see the new
        // state.
        savePreference()
        _notifyPrefChanging.value = Event(Unit)
    }

    fun savePreference() {
        // Ids "a" and "b" give "a,b"; an empty or null list stores an empty string.
        PreferencesManager.composeAccountOrder = visibleAccounts.value?.joinToString(",") { it.id }?.trim() ?: ""
        PreferencesManager.hiddenAccountIDS = hiddenAccounts.value?.joinToString(",") { it.id }?.trim() ?: ""
    }

    fun onAccountHideImageClick(account: ComposeEmailAccountObject){
        // Toggles the state: a visible account is to be hidden, a hidden one shown.
        val hide = !isHiddenAccount(account)
        // Hiding the default send target needs confirmation first
        if(hide && account.id == PreferencesManager.defaultSendTargetId){
            _showHideDefaultSentDialog.value = Event(account)
        } else {
            setVisibilityAccount(account, hide)
        }
    }
}
