/*
 * Holds the contact list screen's state: whether it shows a folder or a tag, the chosen folder id
 * or tag name, and the loaded Realm results. Each setup method switches the mode and clears the
 * other key. loadContactList then queries Realm according to that mode and, for a shared folder
 * with nothing stored locally, requests the first page from the network.
 */
package com.jalretia.iris.fragments.contactlist

import android.view.ActionMode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.realm.Contact
import com.jalretia.iris.utils.Enums

import io.realm.Realm
import io.realm.RealmResults

import okhttp3.Callback

class ContactListViewModel : ViewModel() {
  val folderID: MutableLiveData<String?> = MutableLiveData()
  val tagName: MutableLiveData<String?> = MutableLiveData()
  var isSharedFolder = false
  /**
   * Keyed by folder id, a true entry makes requestData stop issuing further paged requests for
   * that folder.
   */
  val stopEndlessScrollDict: HashMap<String, Boolean> = hashMapOf()
  var listType: Enums.ListType = Enums.ListType.FOLDER
  var contacts: RealmResults<Contact>? = null
  var actionMode: ActionMode? = null
  var listenFolderChange = false
  var listenTagChange = false

  init {
    // Starts in folder mode on the last opened contacts folder, which is restored from
    // preferences.
    folderID.value = PreferencesManager.lastContactsFolderOpened
    tagName.value = null
  }

  fun setupWithFolder(folderId: String?) {
    listenFolderChange = true
    listType = Enums.ListType.FOLDER
    folderID.value = folderId
    tagName.value = null
  }

  fun setupWithTag(tagName: String?) {
    listenTagChange = true
    listType = Enums.ListType.TAG
    folderID.value = null
    this.tagName.value = tagName
  }

  fun resetValues() {
    listenTagChange = true
    listType = Enums.ListType.FOLDER
    folderID.value = null
    tagName.value = null
  }


  fun loadContactList(realm: Realm, callback: Callback? = null) {
    contacts = when (listType) {
      Enums.ListType.FOLDER -> {
        if (folderID.value.isNullOrEmpty()) {
          RealmManager.getAllContacts(realm)
        }
        else {
          // Contacts are selected by the folder's owner folder id, not by the given id; a missing
          // folder falls back to the default contacts folder id.
          val folder =
            RealmManager.getFolder(folderID.value ?: Enums.FolderType.CONTACTS.folderId.toString(),
              realm)
          val contact =
            RealmManager.getContactsInFolder(folder?.getOwnerFolderID()
              ?: Enums.FolderType.CONTACTS.folderId.toString(), realm)
          isSharedFolder = folder?.isSharedWithMe ?: false
          // Shared folders with nothing cached are fetched from the server
          if (isSharedFolder && contact.isNullOrEmpty()) {
            requestData(0, callback)
          }
          contact
        }
      }
      Enums.ListType.TAG -> {
        // With no tag name the function returns early, leaving contacts as previously loaded.
        tagName.value?.let {
          RealmManager.getContactsByTagName(it, realm)
        } ?: return
      }
    }
  }

  fun requestData(offset: Int = 0, callback: Callback?) {
    val id = folderID.value ?: return
    if (stopEndlessScrollDict[id] == true) {
      return
    }
    NetworkManager.searchContactsInFolder(id, offset, callback)
  }
}
