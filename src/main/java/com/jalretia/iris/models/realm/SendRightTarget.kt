/*
 * Realm record, keyed by id, for an identity the user may send as. createUniqueKey sets rightName
 * and email and derives id from them. The list labels wrap the name or email in a localized "on
 * behalf of" format for the two send-on-behalf right types.
 */
package com.jalretia.iris.models.realm

import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.utils.Enums
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class SendRightTarget : RealmObject() {
    var name: String? = null
    @PrimaryKey var id: String = ""
    var rightName: String = ""
    var email: String = ""

    fun getListName(): String {
        val name = this.name ?: email
        return if (isSendOnBehalf()) String.format(IrisApplication.irisContext.getString(R.string.on_behalf_of_x), name) else name
    }

    fun getListEmail(): String {
        return if (isSendOnBehalf()) String.format(IrisApplication.irisContext.getString(R.string.on_behalf_of_x), email) else email
    }

    fun isSendOnBehalf(): Boolean {
        val rightType = getRightType()
        return rightType == Enums.RightType.SEND_ON_BEHALF_OF || rightType == Enums.RightType.SEND_ON_BEHALF_OF_DIST_LIST
    }

    fun getRightType(): Enums.RightType {
        // first throws when rightName matches no RightType, e.g. the empty default before
        // createUniqueKey, so the label methods throw too.
        return Enums.RightType.values().first { it.rightName == rightName }
    }

    fun createUniqueKey(rightName: String, email: String) {
        this.rightName = rightName
        this.email = email
        id = "${this.rightName}_${this.email}"
    }
}
