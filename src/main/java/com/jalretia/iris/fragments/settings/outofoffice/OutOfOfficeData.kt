/*
 * Mutable out-of-office settings: reply texts, external reply type, start and end timestamps and
 * the all-day flag.
 */
package com.jalretia.iris.fragments.settings.outofoffice

data class OutOfOfficeData(
    var enabled: Boolean,
    var replyText: String,
    var externalReplyType: OutOfOfficeViewModel.ExternalSendersReplyType,
    var externalReplyText: String,
    var startTS: Long,
    var endTS: Long,
    var allDay: Boolean
)
