/*
 * Immutable screen state for out-of-office settings: externalReplySelection indexes
 * externalReplyOptions, period texts arrive formatted, and flags decide which sections show.
 */
package com.jalretia.iris.fragments.settings.outofoffice

data class OutOfOfficeDataUI(
    val enabled: Boolean,
    val replyText: String,
    val externalReplySelection: Int,
    val externalReplyOptions: List<Int>,
    val externalReplyTextVisible: Boolean,
    val externalReplyText: String,
    val timePeriodVisible: Boolean,
    val timePeriodStartText: String,
    val timePeriodEndText: String,
    val timePeriodAllDay: Boolean
)
