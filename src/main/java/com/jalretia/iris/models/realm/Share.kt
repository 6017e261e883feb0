/*
 * Embedded Realm record of one folder share between an owner and a grantee, with helpers that turn
 * its raw fields into display text. Folder and user labels are filled into app string resources
 * via IrisApplication.irisContext. The rights string is matched against the FolderPermission
 * values to pick a FolderRole, and getAllowedActions builds its comma-separated list of action
 * labels from that role.
 */
package com.jalretia.iris.models.realm

import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.utils.Enums

import io.realm.RealmObject
import io.realm.annotations.RealmClass

/**
 * Being embedded, a Share has no primary key and is stored only inside the parent object that owns
 * it.
 */
@RealmClass(embedded = true)
open class Share : RealmObject() {

    var ownerId: String? = null

    var ownerEmail: String? = null

    var ownerName: String? = null

    var folderID: String = ""

    var folderUUID: String? = null

    var folderPath: String? = null

    var folderName: String? = null

    var view: String = ""

    var rights: String = ""

    var granteeType: String? = null

    var granteeID: String? = null

    var granteeName: String? = null

    var granteeEmail: String? = null


    /**
     * Properties for share actions
     * --------------------------
     */
    var mid: String? = null

    var actionType: String? = null

    /**
     * Checkbox selection state
     * --------------------------
     */
    var isChecked: Boolean = false

    enum class ActionType(val value: String) {
        CREATE("new"),
        DELETE("delete"),
        NONE("")
    }

    fun getSharedFolderName(): String {
        // A non-null folderName wins; otherwise the last path segment is used, so a path of
        // "Inbox/Projects" gives "Projects". If both are null or empty, the method returns "" at
        // once without reading the owner.
        val folder = when {
            folderName.isNullOrEmpty() && folderPath.isNullOrEmpty() -> return ""
            else -> folderName ?: folderPath?.split("/")?.last() ?: ""
        }
        // With no ownerName, the text before the first "@" of ownerEmail is used.
        val userName = ownerName ?: ownerEmail?.split("@")?.first() ?: ""

        return String.format(
            IrisApplication.irisContext.getString(R.string.share_folder, userName, folder)
        )
    }

    fun getGrantee(): String {
        return granteeName ?: granteeEmail ?: ""
    }

    fun getOwner(): String {
        return ownerName ?: ownerEmail ?: ""
    }

    /**
     * A share counts as a mailbox only when folderID is exactly "1" and rights contains the read
     * permission value.
     */
    fun isMailbox(): Boolean {
        return folderID == "1" && rights.contains(Enums.FolderPermission.READ.zimbraValue)
    }

    fun getUserShareRole(): Enums.FolderRole {
        // The checks run from the highest permission to the lowest and use substring matching, so
        // rights holding both the administer and read values give ADMIN.
        return when {
            rights.contains(Enums.FolderPermission.ADMINISTER.zimbraValue) -> Enums.FolderRole.ADMIN
            rights.contains(Enums.FolderPermission.WORKFLOW_ACTION.zimbraValue) ->
                Enums.FolderRole.MANAGER
            rights.contains(Enums.FolderPermission.READ.zimbraValue) -> Enums.FolderRole.VIEWER
            else -> Enums.FolderRole.NONE
        }
    }

    fun getAllowedActions(): String {
        val shareRole = getUserShareRole()
        // The view label is always added. Any role other than VIEWER adds edit, add and remove,
        // and roles other than VIEWER and MANAGER also add administer.
        val allowedActions: ArrayList<String> = ArrayList()
        allowedActions.add(
            String.format(IrisApplication.irisContext.getString(R.string.view))
        )

        // Check only for higher than <Viewer>
        if (shareRole != Enums.FolderRole.VIEWER) {
            allowedActions.add(
                String.format(IrisApplication.irisContext.getString(R.string.edit))
            )
            allowedActions.add(
                String.format(IrisApplication.irisContext.getString(R.string.add))
            )
            allowedActions.add(
                String.format(IrisApplication.irisContext.getString(R.string.remove))
            )

            // Check for higher than <Manager>
            if (shareRole != Enums.FolderRole.MANAGER) {
                allowedActions.add(
                    String.format(
                        IrisApplication.irisContext.getString(R.string.administer)
                    )
                )
            }
        }

        // For a MANAGER this gives the view, edit, add and remove labels joined by ", ".
        return allowedActions.joinToString(", ")
    }
}
