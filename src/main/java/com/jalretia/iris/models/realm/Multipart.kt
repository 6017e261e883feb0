/*
 * Embedded Realm record for one MIME part of a mail or invite, holding its headers, upload state,
 * stored content and local file location. Derived properties classify the part as inline,
 * attachment or EML and build its file names. isInline opens and closes its own Realm instance to
 * find sibling parts through objectID, trying the mail first and then an appointment's invite.
 * tempFileName feeds path, which isDownloaded checks only when filePath is null.
 */
package com.jalretia.iris.models.realm

import android.text.Html
import com.jalretia.iris.extensions.escapeHTML
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.RealPathUtils
import io.realm.RealmObject
import io.realm.annotations.RealmClass
import java.io.File

@RealmClass(embedded = true)
open class Multipart : RealmObject() {
    var contentDisposition: String? = null
    var contentType: String? = null
    var contentId: String? = null

    /**
     * uploadId stands alone only when there is no part number; otherwise objectID and part are
     * joined, e.g. objectID "m1" and part "1.2" give "m1_1.2".
     */
    val identifier: String
        get() = if (!uploadId.isNullOrEmpty() && part.isNullOrEmpty()) uploadId!! else "${objectID}_${part}"

    var filePath: String? = null
    var uploadId: String? = null

    var uploadStatus: Int? = null
    var uploadProgress: Int? = null

    val uploadStatusEnum: Enums.UploadStatus?
        get() = uploadStatus?.let { status -> Enums.UploadStatus.values().firstOrNull { nextItem -> nextItem.identifier == status } }

    // A part is also inline when any part of the same mail or invite references its content id
    val isInline: Boolean
        get() {
            var inline = contentDisposition == Enums.ContentDisposition.INLINE.value && !body && !isEML
            if (!inline && contentId != null) {
                val realm = RealmManager.getRealmInstance()
                // A null objectID makes the whole getter return false; the invite is searched only
                // when no mail is found or the mail has no multiparts.
                val multiparts = RealmManager.getMail(objectID ?: return false, realm)?.multiparts?.toList()
                        ?: RealmManager.getAppointment(objectID ?: return false, realm)?.getInvite()?.multiparts?.toList() ?: emptyList()
                // contentId is HTML-escaped so it matches the literal quoted src="cid:..." text in
                // a sibling's content.
                inline = multiparts.any { part -> part.content?.contains("src=\"cid:${contentId!!.escapeHTML()}\"") == true }
                RealmManager.closeRealmInstance(realm)
            }
            return inline
        }

    val isAttachment: Boolean
        get() = contentDisposition == Enums.ContentDisposition.ATTACHMENT.value || (!isInline && !fileName.isNullOrEmpty())

    var serverIdentifier: String? = null

    var isSaved: Boolean? = null

    var replyForwardMailId: String? = null

    val path: String
        get() = "${RealPathUtils.getTempFilesDirectoryPath()}/$tempFileName"

    val tempFileName: String
        get() = "${if (replyForwardMailId != null && isSaved == false) replyForwardMailId else objectID}_${part?.replace(".", "_")}_${fileName}"

    fun isDownloaded(): Boolean {
        // A set filePath is the only location checked; the temp path is used only when filePath is
        // null.
        return filePath?.let { File(it).exists() } ?: File(path).exists()
    }

    fun getMultipartType(): Enums.ContentType? {
        val type = contentType?.lowercase() ?: ""
        // Matching is by lowercase prefix, and the first enum in declaration order wins; a null
        // contentType becomes "" before matching.
        return Enums.ContentType.values().firstOrNull { contentType -> type.startsWith(contentType.value) }
    }

    val isEML: Boolean
        get() = contentType == "message/rfc822"

    fun formatContentForHTML(): String? {
        var content = this.content
        if (content != null && getMultipartType() == Enums.ContentType.TEXT_PLAIN) {
            content = Html.escapeHtml(content)
            // CR LF pairs are replaced before lone LF so that no stray CR entity is left in front
            // of a break.
            content = content!!.replace("&#13;&#10;", "<br>").replace("&#10;", "<br>")
        }
        return content
    }

    var size: Long? = null
    var body: Boolean = false
    var content: String? = null
    var fileName: String? = null
    var part: String? = null

    var objectID: String? = null
}
