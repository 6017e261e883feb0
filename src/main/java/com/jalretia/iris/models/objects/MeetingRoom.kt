/*
 * Pairs a meeting room name with its link, compared by value.
 */
package com.jalretia.iris.models.objects

data class MeetingRoom(
    val name: String,
    val link: String
)
