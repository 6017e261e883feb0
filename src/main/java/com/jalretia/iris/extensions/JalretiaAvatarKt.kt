/*
 * Extension overloads that turn each person-like model (contact, appointment attendee, calendar
 * resource, conversation participant, autocomplete item, plain text) into one
 * JalretiaAvatarView.setup call with an identifier and display text. Only the Contact overload
 * builds an image URL and passes the auth token from PreferencesManager.
 */
package com.jalretia.iris.extensions

import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.models.objects.AutoCompleteItem
import com.jalretia.iris.models.objects.CalendarResource
import com.jalretia.iris.models.realm.AppointmentUser
import com.jalretia.iris.models.realm.Contact
import com.jalretia.iris.models.realm.UserMailConversationRelationship
import com.jalretia.zextrasavatar.JalretiaAvatarView

fun JalretiaAvatarView.setup(contact: Contact, profileURL : String? = null) {

    // An explicit profileURL wins over the contact's own picture. The second branch only checks
    // that profilePicURL is non-null and builds the URL from the contact's uuid rather than from
    // that field. With neither, imageURL is null.
    val profilePictureURL = when {
        profileURL != null -> "${PreferencesManager.server}/service/content/proxy?aid=$profileURL"
        contact.profilePicURL != null -> "${PreferencesManager.server}/service/home/~/?auth=co&id=${contact.uuid}&part=1"
        else -> null
    }

    this.setup(
        identifier = contact.uuid,
        text = contact.getListTitle(),
        cornerRadius = if (contact.isGroup) 8.dpAsPixels() else null,
        imageURL = profilePictureURL,
        authToken = PreferencesManager.zimbraAuthToken
    )

}

fun JalretiaAvatarView.setup(appointmentUser: AppointmentUser) {

    this.setup(
        identifier = appointmentUser.email ?: "",
        text = appointmentUser.getDisplayName()
    )

}

fun JalretiaAvatarView.setup(calendarResource: CalendarResource) {

    this.setup(
        identifier = calendarResource.email,
        text = calendarResource.displayName
    )

}

fun JalretiaAvatarView.setup(relationship: UserMailConversationRelationship) {

    this.setup(
        identifier = relationship.email ?: "",
        text = relationship.getDisplayName()
    )

}

fun JalretiaAvatarView.setup(text: String) {

    // The same string is both identifier and text, so two calls with equal text pass identical
    // arguments.
    this.setup(
        identifier = text,
        text = text
    )

}

fun JalretiaAvatarView.setup(item: AutoCompleteItem) {

    this.setup(
        identifier = item.email,
        text = item.title,
        cornerRadius = if (item.isGroup) 8.dpAsPixels() else null
    )

}
