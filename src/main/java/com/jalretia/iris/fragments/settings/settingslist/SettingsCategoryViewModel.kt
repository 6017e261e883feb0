/*
 * Reads a settings category from saved navigation state and exposes its actions along with events
 * the screen observes. Clicks reach onActionClicked and leave as an open-action event.
 */
package com.jalretia.iris.fragments.settings.settingslist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.jalretia.iris.fragments.settings.SettingsAction
import com.jalretia.iris.fragments.settings.SettingsCategory
import com.jalretia.iris.utils.Event
import javax.inject.Inject

class SettingsCategoryViewModel @Inject constructor(savedStateHandle: SavedStateHandle) :
  ViewModel() {
  /**
   * This is null when the saved state holds nothing under this key, and then actions also starts
   * as null.
   */
  val category: SettingsCategory? = savedStateHandle["settingsCategory"]

  val actions: MutableLiveData<List<SettingsAction>?> =
    MutableLiveData(category?.getActions())

  private val _openActionEvent: MutableLiveData<Event<SettingsAction>> = MutableLiveData()
  val openActionEvent: LiveData<Event<SettingsAction>> = _openActionEvent

  private val _popBackEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
  val popBackEvent: LiveData<Event<Unit>> = _popBackEvent

  private val _snackbarText: MutableLiveData<Event<Int>> = MutableLiveData()
  val snackbarText: LiveData<Event<Int>> = _snackbarText

  fun onActionClicked(action: SettingsAction) {
    // Each click posts a new Event, so clicking the same action twice still gives observers two
    // separate values.
    _openActionEvent.value = Event(action)
  }

}
