package com.jalretia.iris.fragments.attachmentactions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.managers.persistence.FileManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.objects.FilePicker
import com.jalretia.iris.models.realm.Multipart
import com.jalretia.iris.utils.Const
import com.jalretia.iris.utils.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Actions on one attachment of a mail, given by the navigation arguments objectId (the mail) and
 * part. Each action closes the sheet.
 */
@HiltViewModel
class AttachmentActionsViewModel @Inject constructor(
    private val filePicker: FilePicker,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    private val objectId: String? = savedStateHandle["objectId"]
    private val part: String? = savedStateHandle["part"]

    private val _dismissEvent = MutableLiveData<Event<Unit>>()
    val dismissEvent: LiveData<Event<Unit>> = _dismissEvent

    fun openFile() = withMultipart { FileManager.openFile(it) }

    fun shareFile() = withMultipart { FileManager.shareFile(it) }

    fun saveInFiles() {
        // The Files app uploads the attachment itself from the mail id and part.
        filePicker.openCarbonioFiles(
            Const.JalretiaAppsInteraction.FILES_UPLOAD_ITEM_INTENT_NAME,
            IrisApplication.currentActivity, mailID = objectId, part = part
        )
        _dismissEvent.value = Event(Unit)
    }

    private fun withMultipart(action: (Multipart) -> Unit) {
        val realm = RealmManager.getRealmInstance()
        objectId?.let { RealmManager.getMail(it, realm) }?.multiparts?.firstOrNull { it.part == part }?.let(action)
        RealmManager.closeRealmInstance(realm)
        _dismissEvent.value = Event(Unit)
    }
}
