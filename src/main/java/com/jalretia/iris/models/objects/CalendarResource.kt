/*
 * Calendar resource whose display name falls back to the email when fullName is empty.
 */
package com.jalretia.iris.models.objects

class CalendarResource (val id: String, val email: String, val fullName: String?){
    val displayName: String? get() = if (this.fullName.isNullOrEmpty()) this.email else this.fullName
}
