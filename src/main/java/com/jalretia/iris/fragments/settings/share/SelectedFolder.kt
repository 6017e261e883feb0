/*
 * Pairs a folder id with a grant. Each read of folder opens a Realm instance, looks the folder up
 * by id and closes the instance.
 */
package com.jalretia.iris.fragments.settings.share

import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.realm.Folder
import com.jalretia.iris.models.realm.FolderGrant

class SelectedFolder(var folderId: String, var folderGrant: FolderGrant) {
  val folder: Folder?
    get() {
      val realm = RealmManager.getRealmInstance()
      val folder = RealmManager.getFolder(this.folderId, realm)
      RealmManager.closeRealmInstance(realm)
      return folder
    }
}
