/*
 * Stored email signature keyed by uuid. getHTMLBody wraps the content in a container div, turning
 * line breaks into <br> only when contentType is the plain-text value.
 */
package com.jalretia.iris.models.realm

import com.jalretia.iris.utils.Enums

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Signature : RealmObject() {

    @PrimaryKey
    var uuid: String = ""

    var name: String = ""

    var content: String? = null

    var contentType: String? = null

    fun getHTMLBody(): String {
        val sigBody = when (contentType) {
            Enums.ContentType.TEXT_PLAIN.value ->
                content?.replace("\r\n", "<br>")?.replace("\n", "<br>")
            else -> {
                content
            }
        }

        return """
            <div id="c_mobile_signature_container">
                $sigBody
            </div>
        """.trimIndent()
    }
}
