// Stand-in for contacts-android (contacts.core.util): edits the data of a new or mutable raw contact and finds the
// contact of a raw contact.
package contacts.core.util

import contacts.core.AddressBook
import contacts.core.Contacts
import contacts.core.entities.Contact
import contacts.core.entities.ExistingRawContactEntityWithContactId
import contacts.core.entities.NewAddress
import contacts.core.entities.NewEmail
import contacts.core.entities.NewName
import contacts.core.entities.NewPhone
import contacts.core.entities.NewWebsite
import contacts.core.entities.RawContactEntity

fun RawContactEntity.setName(name: NewName?) {
    this.name = name
}

fun RawContactEntity.addEmail(email: NewEmail) {
    emails += email
}

fun RawContactEntity.addPhone(phone: NewPhone) {
    phones += phone
}

fun RawContactEntity.addWebsite(website: NewWebsite) {
    websites += website
}

fun RawContactEntity.addAddress(address: NewAddress) {
    addresses += address
}

fun RawContactEntity.removeAllEmails() = emails.clear()
fun RawContactEntity.removeAllPhones() = phones.clear()
fun RawContactEntity.removeAllWebsites() = websites.clear()
fun RawContactEntity.removeAllAddresses() = addresses.clear()

/** The contact this raw contact belongs to (with no raw contacts when [cancel] says so or reading isn't allowed). */
fun ExistingRawContactEntityWithContactId.contact(contacts: Contacts, cancel: () -> Boolean = { false }): Contact =
    Contact(contactId, if (cancel() || !contacts.permissions.canQuery()) emptyList() else AddressBook.find(null).filter { it.contactId == contactId })
