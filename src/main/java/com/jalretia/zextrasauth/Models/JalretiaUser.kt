/*
 * Holds a single process-wide, in-memory user profile whose fields start empty or null and are not
 * persisted here.
 */
package com.jalretia.zextrasauth.Models

object JalretiaUser {
    var userId: String = ""
    var status: String? = null
    var lastSeen: Long? = null
    var presenceType: String? = null
    var displayName: String? = null
    var primaryEmail: String = ""
    var picturePresent: Boolean = false
    var profilePicURL: String? = null
    var guest: String? = null
    var capabilities: List<String> = emptyList()
}
