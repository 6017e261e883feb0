package com.jalretia.iris.models.objects

import com.jalretia.iris.models.realm.Mail
import com.jalretia.iris.models.realm.Multipart

/**
 * This data class contains the informations already retrieved for the rendering process of a mail's
 * HTML content.
 *
 * @property mail is the mail the content belongs to
 * @property htmlMultiparts is a list of htmlMultiparts which the htmlContent comes from
 * @property visibleInlineMultiparts is a list of inlineMultiparts whose content is already
 * downloaded and ready to be used
 * @property notDownloadedInlineMultiparts is a list of inlineMultiparts that are required by
 * the content but not downloaded yet
 * @property brokenInlineMultiparts is a list of inlineMultiparts referenced by the content that
 * don't exist
 * @property quotedMessageHidden tells if the quotedMessage was truncated or not
 */
data class HTMLMultipartsResult(
    val mail: Mail,
    val htmlMultiparts: List<Multipart>,
    val visibleInlineMultiparts: List<Multipart>,
    val notDownloadedInlineMultiparts: List<Multipart>,
    val brokenInlineMultiparts: List<Multipart>,
    val quotedMessageHidden: Boolean,
)
