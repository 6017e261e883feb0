/*
 * Stored tag keyed by uuid, whose getColor resolves its colour from either an enum colour code or
 * a raw hex string.
 */
package com.jalretia.iris.models.realm

import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.utils.Enums

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Tag : RealmObject() {

    @PrimaryKey
    var uuid: String = ""

    var name: String = ""

    var colorCode: Int? = null

    var rgbHEX: String? = null

    fun getColor(): String {
        // colorCode takes precedence: it is mapped through ZimbraColors to an app string resource.
        // rgbHEX is used only when there is no code, and the result is "" when neither is set.
        return when {
            colorCode != null ->
                IrisApplication.context.getString(
                    (Enums.ZimbraColors.getEnumFromColorCode(colorCode!!)).appColorId
                )
            rgbHEX != null -> rgbHEX!!
            else -> ""
        }
    }
}
