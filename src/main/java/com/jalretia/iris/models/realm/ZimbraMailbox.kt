/*
 * Stores a mailbox in Realm, keyed by email, and builds folder ids for it. The ids depend on
 * whether the email equals the signed-in address in PreferencesManager. For any other mailbox,
 * each id gets the share owner's id as a prefix.
 */
package com.jalretia.iris.models.realm

import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.utils.Enums

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ZimbraMailbox : RealmObject() {
  @PrimaryKey
  var email: String = ""
  var ownerId: String = ""
  var share: Share? = null
  var syncToken: Int = 0
  var orderSortingValue: Int = 1

  init {
    email = ""
    ownerId = ""
    orderSortingValue = 1
  }

  // Folders of a shared mailbox are addressed with the owner's id as prefix
  val rootId: String
    get() {
      return if (this.email == PreferencesManager.email) {
        "1"
      } else {
        """${this.share?.ownerId}:1"""
      }
    }

  /**
   * For example, in another mailbox whose share owner id is abc, a folderId of 2 becomes abc:2.
   */
  fun getFolderId(folderType: Enums.FolderType): String {
    if (this.email == PreferencesManager.email) {
      return folderType.folderId
    } else {
      return "${this.share?.ownerId}:${folderType.folderId}"
    }
  }
}
