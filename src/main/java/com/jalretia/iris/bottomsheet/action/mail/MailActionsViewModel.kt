/*
 * Builds the state for a bottom sheet of actions on one or more mails or conversations, taken from
 * saved-state arguments. The init block fills the action list, title and subtitle once, in that
 * order. After that, onActionSelected runs a chosen action over the same uuids and reports the
 * outcome through one-shot Event LiveData.
 */
package com.jalretia.iris.bottomsheet.action.mail

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.utils.Event
import com.jalretia.iris.utils.MailConversationActionsUtils.Action
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class MailActionsViewModel @Inject constructor(
  @ApplicationContext application: Context,
  savedStateHandle: SavedStateHandle
) : ViewModel() {

  val actions = MutableLiveData<List<Action>>()
  val title = MutableLiveData<String>()
  val subtitle = MutableLiveData<String>()

  /**
   * Missing uuids become an empty array, which later takes the multi-item branch with a count of
   * 0.
   */
  val uuids = savedStateHandle.get<Array<String>>("uuids") ?: emptyArray()
  private val isConversation = savedStateHandle.get<Boolean>("isConversation") ?: false
  val folderId = savedStateHandle.get<String>("folderId")

  private val _actionErrorEvent = MutableLiveData<Event<String>>()
  val actionErrorEvent: LiveData<Event<String>> = _actionErrorEvent

  private val _actionPerformedEvent = MutableLiveData<Event<Action>>()
  val actionPerformedEvent: LiveData<Event<Action>> = _actionPerformedEvent

  private val _dataLoading = MutableLiveData(false)
  val dataLoading: LiveData<Boolean> = _dataLoading

  private val _dismissForNoActionsEvent = MutableLiveData<Event<Unit>>()
  val dismissForNoActionsEvent: LiveData<Event<Unit>> = _dismissForNoActionsEvent

  init {
    if (isConversation) {
      actions.value = Action.getConversationActions(uuids.toList(), folderId)
    } else {
      actions.value = Action.getMailActions(uuids.toList())
    }

    // A null or empty action list fires a one-shot dismiss event; the title and subtitle are still
    // set after it.
    if (actions.value.isNullOrEmpty()) {
      _dismissForNoActionsEvent.value = Event(Unit)
    }

    // With exactly one item, the title and subtitle come from the stored conversation or mail, and
    // the Realm instance opened here is closed at the end of this branch.
    if (uuids.size == 1) {
      val realm = RealmManager.getRealmInstance()
      if (isConversation) {
        val conversation = RealmManager.getConversation(uuids.first(), realm)!!
        // A null folderId is passed on as an empty string.
        title.value = conversation.getTitle(folderId ?: "")
        subtitle.value = conversation.subject
      } else {
        val mail = RealmManager.getMail(uuids.first(), realm)!!
        title.value = mail.title
        subtitle.value = mail.subject
      }

      if (title.value.isNullOrEmpty()) {
        title.value = application.getString(R.string.actions)
      }

      RealmManager.closeRealmInstance(realm)
    } else {
      // With several items, for example 3, the title is the x_selected_items format filled with 3,
      // and the subtitle is the generic actions label.
      title.value = String.format(
        application.getString(R.string.x_selected_items),
        uuids.size
      )
      subtitle.value = application.getString(R.string.actions)
    }
  }


  fun onActionSelected(action: Action) {
    // On success the action itself is posted; on failure the returned errorCode is posted, or the
    // generic error string if errorCode is null. postValue may be called from any thread.
    action.perform(uuids.toList(), isConversation, folderId) { success, errorCode ->
      if (success) {
        _actionPerformedEvent.postValue(Event(action))
      } else {
        _actionErrorEvent.postValue(
          Event(errorCode ?: IrisApplication.application.getString(R.string.error_generic))
        )
      }
    }
  }


}
