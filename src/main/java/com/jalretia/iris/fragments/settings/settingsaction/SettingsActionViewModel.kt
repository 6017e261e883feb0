/*
 * Backs a single-choice settings screen whose kind comes from the "settingsAction" saved-state
 * argument. Construction builds a map from option key to label for that kind, and ties
 * selectedIndex to somethingIsChanged by comparing it with the stored preference index from
 * getPrefIndex. Saving starts at checkPerformAction, which either raises a confirmation event,
 * sends a server preference change through networkModifyPref, or writes local preferences in
 * performAction. The screen learns the outcome from one-shot Event LiveData for alerts and popping
 * back, and dataLoading blocks repeated saves and back presses while a request runs.
 */
package com.jalretia.iris.fragments.settings.settingsaction

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.fragments.settings.SettingsAction
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.models.objects.ComposeEmailAccountObject
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Event
import com.jalretia.iris.utils.MailConversationActionsUtils
import com.jalretia.iris.utils.Utils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale
import javax.inject.Inject

class SettingsActionViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : ViewModel() {
  /**
   * May be null when the argument is missing; then every when falls to its else branch, the
   * options map stays empty and getPrefIndex returns 0.
   */
  val action: SettingsAction? = savedStateHandle.get("settingsAction")
  
  private val visibleAccounts = MutableLiveData<ArrayList<ComposeEmailAccountObject>>()
  
  init {
    // Accounts must be loaded before the stored preference index is looked up
    if (action == SettingsAction.DEFAULT_EMAIL) {
      // Each account's position in this list is its option key, and also the index stored and read
      // for the default account.
      this.visibleAccounts.value = ArrayList(Utils.getAllComposeEmailAccounts(false))
    }
  }
  
  /**
   * Kotlin runs property initializers and init blocks in declaration order, so this line must stay
   * below the first init block.
   */
  var selectedIndex: MutableLiveData<Int> = MutableLiveData(this.getPrefIndex())
  
  private val _optionsList = MutableLiveData<HashMap<Int, String>>(HashMap())
  val optionsList: LiveData<HashMap<Int, String>> = _optionsList
  
  /**
   * Ordinals run from MONDAY = 0 to SUNDAY = 6 and serve as option keys for FIRST_DAY_OF_WEEK.
   */
  private val daysOfWeek = DayOfWeek.values()
  private val locale = Locale.getDefault()
  
  /**
   * These actions are saved through networkModifyPref, which pops back itself after a successful
   * response, so performAction does not emit popBackEvent for them.
   */
  private val skipAlert = action == SettingsAction.EXPAND_CONV || action == SettingsAction.APPOINTMENT_VISIBILITY || action == SettingsAction.FIRST_DAY_OF_WEEK
  
  // Change tracking and UI events
  var somethingIsChanged: MediatorLiveData<Boolean> = MediatorLiveData()
  private val _dataLoading = MutableLiveData(false)
  val dataLoading: LiveData<Boolean> = _dataLoading
  private val _showConfirmationAlertEvent = MutableLiveData<Event<Int>>()
  val showConfirmationAlertEvent: LiveData<Event<Int>> = _showConfirmationAlertEvent
  private val _popBackEvent = MutableLiveData<Event<Unit>>()
  val popBackEvent: LiveData<Event<Unit>> = _popBackEvent
  private val _snackbarText = MutableLiveData<Event<Int>>()
  val snackbarText: LiveData<Event<Int>> = _snackbarText
  
  init {
    val data = somethingIsChanged
    // Recomputes the changed flag on each selectedIndex update, passing this view model as the
    // model argument.
    data.addSource(selectedIndex) { updateSomethingIsChanged(data, this) }
    
    this.initOptionsList()
  }
  
  private fun updateSomethingIsChanged(data: MediatorLiveData<Boolean>, model: SettingsActionViewModel) {
    // Highest accepted index: options count plus one, or -1 when there is no options map
    val maxIndex = model._optionsList.value?.size?.plus(1) ?: -1
    // Example: stored index 1, three options, so maxIndex is 4; selecting 2 gives true, selecting
    // 1 again gives false, and a null selection becomes -1 and fails the range check.
    val newIndex = model.selectedIndex.value ?: -1
    
    // Changed only if the selection differs from the stored preference and lies within range
    data.value = (model.selectedIndex.value != model.getPrefIndex()) && (newIndex >= 0 && newIndex <= maxIndex)
  }
  
  /**
   * Fills the map in place through optionsList.value, which is the same HashMap held by
   * _optionsList, so no new value is set and observers only see the entries on later reads. Keys
   * are each enum's identifier, except account positions and day ordinals.
   */
  private fun initOptionsList() {
    val context = IrisApplication.irisContext
    
    when (this.action) {
      SettingsAction.THEME -> {
        for (theme in Enums.AppTheme.themes) {
          optionsList.value?.put(theme.identifier, context.getString(theme.titleId))
        }
      }
      SettingsAction.SYNC_PERIOD -> {
        for (days in Enums.SyncDays.values()) {
          optionsList.value?.put(days.identifier, context.getString(days.titleId))
        }
      }
      SettingsAction.DEFAULT_EMAIL -> {
        visibleAccounts.value?.withIndex()?.forEach {
          optionsList.value?.put(it.index, it.value.getDisplayName())
        }
      }
      SettingsAction.SWIPE_RIGHT, SettingsAction.SWIPE_LEFT -> {
        for (action in MailConversationActionsUtils.SwipeAction.enableFunction) {
          optionsList.value?.put(action.identifier, context.getString(action.titleId))
        }
      }
      SettingsAction.VIEW_TYPE -> {
        for (types in Enums.MailListVisualizationTypes.values()) {
          optionsList.value?.put(types.identifier, context.getString(types.titleId))
        }
      }
      SettingsAction.EXPAND_CONV -> {
        for (types in Enums.SortTypes.values()) {
          optionsList.value?.put(types.identifier, context.getString(types.titleId))
        }
      }
      SettingsAction.SEND_TIME -> {
        for (time in Enums.SendTime.values()) {
          // The title string is used as a format pattern with the delay in seconds filled in.
          val delayString = String.format(context.getString(time.titleId), time.delaySeconds)
          optionsList.value?.put(time.identifier, delayString)
        }
      }
      SettingsAction.APPOINTMENT_VISIBILITY -> {
        for (list in Enums.AppointmentVisibilityTypesList.values()) {
          optionsList.value?.put(list.identifier, context.getString(list.titleId))
        }
      }
      SettingsAction.FIRST_DAY_OF_WEEK -> {
        for (weekDay in daysOfWeek) {
          // The label is the full day name in the default locale, for example MONDAY under key 0.
          optionsList.value?.put(
            weekDay.ordinal,
            weekDay.getDisplayName(TextStyle.FULL, locale)
          )
        }
      }
      SettingsAction.SNOOZE -> {
        for (periods in Enums.NotificationsPeriods.values()) {
          optionsList.value?.put(periods.identifier, context.getString(periods.titleId))
        }
      }
      else -> {}
    }
  }
  
  /**
   * Returns a value in the same key space as the options map. For DEFAULT_EMAIL, an empty stored
   * id gives 0, and an id not found in visibleAccounts gives -1 from indexOf.
   */
  internal fun getPrefIndex(): Int {
    return when (this.action) {
      SettingsAction.THEME -> PreferencesManager.selectedTheme.identifier
      SettingsAction.SYNC_PERIOD -> PreferencesManager.cutOffDays.identifier
      SettingsAction.DEFAULT_EMAIL ->
        if (PreferencesManager.defaultSendTargetId.isNotEmpty()) {
          // If pref contains id, look for it
          visibleAccounts.value?.map { it.id }?.indexOf(PreferencesManager.defaultSendTargetId) ?: 0
        } else 0
      SettingsAction.SWIPE_RIGHT -> PreferencesManager.swipeRightAction.identifier
      SettingsAction.SWIPE_LEFT -> PreferencesManager.swipeLeftAction.identifier
      SettingsAction.VIEW_TYPE -> PreferencesManager.mailListVisualizationType.identifier
      SettingsAction.EXPAND_CONV -> PreferencesManager.expandConvOrder.identifier
      SettingsAction.SEND_TIME -> PreferencesManager.sendTimeDelaySeconds.identifier
      SettingsAction.APPOINTMENT_VISIBILITY ->
        PreferencesManager.appointmentVisibility.identifier
      SettingsAction.FIRST_DAY_OF_WEEK ->
        Utils.getFirstDayOfWeekByPreference().ordinal
      SettingsAction.SNOOZE -> PreferencesManager.snoozeMinutes.identifier
      else -> 0
    }
  }
  
  /**
   * Returns early while a request is running or when nothing is selected. VIEW_TYPE only emits a
   * confirmation event here and saves nothing.
   */
  fun checkPerformAction() {
    if (this._dataLoading.value == true) return
    
    val index = this.selectedIndex.value ?: return
    
    when (this.action) {
      SettingsAction.VIEW_TYPE -> {
        this._showConfirmationAlertEvent.value = Event(R.string.change_view_message)
      }
      SettingsAction.EXPAND_CONV -> {
        // first throws NoSuchElementException if no sort type has this identifier.
        val sortTypes = Enums.SortTypes.values().first { it.identifier == index }
        this.networkModifyPref(hashMapOf("zimbraPrefConversationOrder" to arrayOf(sortTypes.prefValue))) {
          PreferencesManager.expandConvOrder = sortTypes
        }
      }
      SettingsAction.APPOINTMENT_VISIBILITY -> {
        val apptVisibilityType = Enums.AppointmentVisibilityTypesList.values()
          .first { it.identifier == index }
        this.networkModifyPref(hashMapOf("zimbraPrefCalendarApptVisibility" to arrayOf(apptVisibilityType.zimbraPrefValue))) {
          PreferencesManager.appointmentVisibility = apptVisibilityType
        }
      }
      SettingsAction.FIRST_DAY_OF_WEEK -> {
        // Example: index 6 is SUNDAY with value 7, which becomes 0 below; index 0 is MONDAY with
        // value 1, which is sent unchanged.
        val selectedWeekDay = DayOfWeek.values().first { it.ordinal == index }.value
        var mappedDayOfWeekValue = selectedWeekDay
        //  java.time represents sunday as 7, the server preference represents it as 0
        if (mappedDayOfWeekValue == 7)
          mappedDayOfWeekValue = 0
        // check if we really need to change the preference
        if (mappedDayOfWeekValue != PreferencesManager.calendarFirstDayOfWeek) {
          val pref = hashMapOf("zimbraPrefCalendarFirstDayOfWeek" to arrayOf(mappedDayOfWeekValue.toString()))
          networkModifyPref(pref) {
            PreferencesManager.calendarFirstDayOfWeek = mappedDayOfWeekValue
          }
        }
      }
      else -> this.performAction()
    }
  }
  
  /**
   * Writes the selected option to local preferences straight away, with no server call.
   */
  fun performAction() {
    val index = this.selectedIndex.value ?: return
    
    when (this.action) {
      SettingsAction.THEME -> {
        PreferencesManager.selectedTheme = Enums.AppTheme.themes.first {
          it.identifier == index
        }
        // Applies the chosen night mode at once rather than waiting for a restart.
        AppCompatDelegate.setDefaultNightMode(PreferencesManager.selectedTheme.prefValue)
      }
      SettingsAction.SYNC_PERIOD -> PreferencesManager.cutOffDays = Enums.SyncDays.values().first {
        it.identifier == index
      }
      SettingsAction.DEFAULT_EMAIL -> {
        // Index 0 stores an empty id, matching getPrefIndex, which maps an empty id back to 0. Any
        // other index stores that account's id, for example index 2 stores the third account's id.
        PreferencesManager.defaultSendTargetId = if (index == 0) "" else this.visibleAccounts.value?.get(index)?.id ?: ""
      }
      SettingsAction.SWIPE_RIGHT -> PreferencesManager.swipeRightAction = MailConversationActionsUtils.SwipeAction.values().first { it.identifier == index }
      SettingsAction.SWIPE_LEFT -> PreferencesManager.swipeLeftAction = MailConversationActionsUtils.SwipeAction.values().first { it.identifier == index }
      SettingsAction.VIEW_TYPE ->{
        // Picks by array position, not by identifier lookup as the other cases do.
        PreferencesManager.mailListVisualizationType = Enums.MailListVisualizationTypes.values()[index]
      }
      SettingsAction.SEND_TIME -> PreferencesManager.sendTimeDelaySeconds = Enums.SendTime.values().first { it.identifier == index }
      SettingsAction.SNOOZE ->
        PreferencesManager.snoozeMinutes = Enums.NotificationsPeriods.values().first {
            it.identifier == index
          }

      else -> {}
    }
    
    // Other actions close the screen right after the local write.
    if (!this.skipAlert) this._popBackEvent.value = Event(Unit)
  }
  
  /**
   * Ignored while a request runs. An unsaved change asks for a save_changes confirmation,
   * otherwise the screen closes.
   */
  fun onBack() {
    if(this._dataLoading.value == true) return
    
    if (this.somethingIsChanged.value == true){
      this._showConfirmationAlertEvent.postValue(Event(R.string.save_changes))
    } else this._popBackEvent.postValue(Event(Unit))
  }
  
  /**
   * Sets loading with setValue on the calling thread. The OkHttp callbacks may run off the main
   * thread, so they use postValue, and onSuccess runs on that same callback thread.
   */
  private fun networkModifyPref(dict: HashMap<String, Array<String>>, onSuccess: () -> Unit) {
    this._dataLoading.value = true
    NetworkManager.modifyPrefs(dict, object : Callback {
      override fun onFailure(call: Call, e: IOException) {
        // On a network failure only the loading flag is cleared, so the screen stays open.
        _dataLoading.postValue(false)
      }
      
      override fun onResponse(call: Call, response: Response) {
        _dataLoading.postValue(false)
        // A non-successful HTTP status is treated like a failure: the preference is not stored
        // locally and the screen does not pop back.
        if (response.isSuccessful) {
          onSuccess()
          _popBackEvent.postValue(Event(Unit))
        }
      }
    })
  }
}
