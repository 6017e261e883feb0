// Stand-in for contacts-android (handle name custom data): a handle string attached to a raw contact, usable once
// HandleNameRegistration is in the Contacts' CustomDataRegistry.
package contacts.entities.custom.handlename

import contacts.core.Contacts
import contacts.core.Field
import contacts.core.entities.NewRawContact
import contacts.core.entities.RawContactEntity
import contacts.core.entities.custom.CustomDataRegistry

class HandleNameRegistration : CustomDataRegistry.EntryRegistration

data class HandleName(val handle: String?)

class NewHandleName(var handle: String? = null)

object HandleNameFields {
    val Handle = Field { raw -> raw.customData.filterIsInstance<HandleName>().map { it.handle } }
    val all = setOf(Handle)
}

private fun Contacts.checkRegistered() =
    check(customDataRegistry.has(HandleNameRegistration::class.java)) { "HandleNameRegistration is not registered" }

fun NewRawContact.addHandleName(contacts: Contacts, configure: NewHandleName.() -> Unit) {
    contacts.checkRegistered()
    customData += HandleName(NewHandleName().apply(configure).handle)
}

fun RawContactEntity.handleNames(contacts: Contacts): List<HandleName> {
    contacts.checkRegistered()
    return customData.filterIsInstance<HandleName>()
}
