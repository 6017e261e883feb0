package com.jalretia.iris.fragments.calendar.AppointmentEdit

import com.jalretia.iris.models.realm.Multipart
import com.jalretia.iris.utils.Enums

/**
 * A simple filter matching the text multiparts:
 * HTML or plain text
 */
internal object MultipartTextFilter : (Multipart) -> Boolean {
    /**
     * Only plain text and HTML parts match; attachments and any other content type are filtered
     * out.
     */
    override fun invoke(it: Multipart): Boolean = when(it.getMultipartType()){
        Enums.ContentType.TEXT_PLAIN, Enums.ContentType.TEXT_HTML -> true
        else -> false
    }
}
