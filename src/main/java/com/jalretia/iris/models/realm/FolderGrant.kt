/*
 * Embedded Realm record of one sharing grant on a folder. It turns the grantee type, email and
 * permission string into a display name and a role.
 */
package com.jalretia.iris.models.realm

import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.utils.Enums

import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass(embedded = true)
open class FolderGrant() : RealmObject() {

	open var zimbraId: String = ""
	open var granteeType: String? = null
	open var userEmail: String? = null
	open var perm: String? = null

	/**
	 * Realm needs the no-argument constructor. This one only sets the ID.
	 */
	constructor(zimbraId: String) : this() {
		this.zimbraId = zimbraId
	}

	fun getName(): String {
		return if (granteeType == Enums.GrantType.PUB.zimbraValue) {
			IrisApplication.context.getString(R.string.public_grantee)
		} else {
			userEmail ?: zimbraId
		}
	}

	fun getRole(): Enums.FolderRole {
		return Enums.FolderRole.getEnumsFromValue(perm ?: "")
	}
}
