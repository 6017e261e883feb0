/*
 * Holds the folders shared by the user, the rows that are expanded, and the events for the folder
 * share screen. Construction loads the query results and sets the placeholder flag.
 * expandCollapseRow and openShareBottomSheet turn row interactions into events that the screen
 * observes.
 */
package com.jalretia.iris.fragments.settings.share

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalretia.iris.extensions.LiveRealmResults
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.realm.Folder
import com.jalretia.iris.models.realm.FolderGrant
import com.jalretia.iris.utils.Event

class FolderSharedViewModel : ViewModel() {

  var shareByMeFolderList: LiveRealmResults<Folder> =
    LiveRealmResults(null)

  /**
   * Holds the ids of expanded folders only in memory, so a new view model starts with every row
   * collapsed.
   */
  private val expandedList: MutableList<String> = mutableListOf()

  private val _placeholderIsVisible: MutableLiveData<Boolean> = MutableLiveData(false)
  val placeholderIsVisible: LiveData<Boolean> = _placeholderIsVisible

  private val _changeExpandRow: MutableLiveData<Event<Int>> = MutableLiveData()
  val changeExpandRow: LiveData<Event<Int>> = _changeExpandRow

  private val _showShareAction: MutableLiveData<Event<SelectedFolder>> = MutableLiveData()
  val showShareAction: LiveData<Event<SelectedFolder>> = _showShareAction

  init {
    setupData()
    // The flag is computed only once, here, so later changes to the results do not update it.
    _placeholderIsVisible.value = placeholderIsVisible()
  }

  fun setupData() {
    val realm = RealmManager.getRealmInstance()
    shareByMeFolderList.updateQuery(RealmManager.getFolderShareByMe(realm))
    RealmManager.closeRealmInstance(realm)
  }

  private fun placeholderIsVisible(): Boolean {
    // Returns false when the results hold no value yet, so the placeholder shows only for a known
    // empty list.
    return shareByMeFolderList.value?.isEmpty() == true
  }

  fun isExpanded(folder: Folder): Boolean {
    return this.expandedList.contains(folder.id)
  }

  fun expandCollapseRow(folderId: String, position: Int) {
    if (expandedList.contains(folderId)) {
      expandedList.remove(folderId)
    } else {
      expandedList.add(folderId)
    }
    _changeExpandRow.value = Event(position)
  }

  fun openShareBottomSheet(folderId: String, folderGrant: FolderGrant) {
    val folder = SelectedFolder(folderId, folderGrant)
    _showShareAction.value = Event(folder)
  }

}
