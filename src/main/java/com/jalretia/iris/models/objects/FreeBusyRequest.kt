/*
 * Holds a free/busy query: a time window, a user emails string and an optional appointment id.
 */
package com.jalretia.iris.models.objects

class FreeBusyRequest(
    val startTS: Long,
    val endTS: Long,
    val userEmails: String,
    val apptId: String?
)
