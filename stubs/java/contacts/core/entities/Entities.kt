// Stand-in for contacts-android (contacts.core.entities): raw contacts and the data they hold.
package contacts.core.entities

interface ExistingRawContactEntityWithContactId {
    val id: Long
    val contactId: Long
}

/** The data of a raw contact: a name, phones, emails, addresses, websites and custom data (such as handle names). */
abstract class RawContactEntity {
    internal var name: NewName? = null
    internal val phones = mutableListOf<NewPhone>()
    internal val emails = mutableListOf<NewEmail>()
    internal val addresses = mutableListOf<NewAddress>()
    internal val websites = mutableListOf<NewWebsite>()
    internal val customData = mutableListOf<Any>()

    internal fun <T : RawContactEntity> copyTo(other: T): T = other.also {
        it.name = name
        it.phones += phones
        it.emails += emails
        it.addresses += addresses
        it.websites += websites
        it.customData.addAll(customData)
    }
}

class NewRawContact : RawContactEntity()

class MutableRawContact internal constructor(override val id: Long, override val contactId: Long) :
    RawContactEntity(), ExistingRawContactEntityWithContactId

/** A raw contact read from the address book (a copy: changes go through [mutableCopy] and an update). */
class RawContact internal constructor(override val id: Long, override val contactId: Long) :
    RawContactEntity(), ExistingRawContactEntityWithContactId {
    fun mutableCopy() = copyTo(MutableRawContact(id, contactId))
}

class Contact internal constructor(val id: Long, val rawContacts: List<RawContact>)

data class NewName(
    val givenName: String? = null,
    val middleName: String? = null,
    val familyName: String? = null,
    val prefix: String? = null,
    val suffix: String? = null
)

data class NewEmail(val address: String? = null)

data class NewPhone(val number: String? = null, val type: PhoneEntity.Type? = null)

data class NewWebsite(val url: String? = null)

data class NewAddress(
    val type: AddressEntity.Type? = null,
    val street: String? = null,
    val city: String? = null,
    val postcode: String? = null,
    val country: String? = null
)

object PhoneEntity {
    enum class Type { HOME, MOBILE, WORK, FAX_WORK, FAX_HOME, PAGER, OTHER, CALLBACK, CAR, COMPANY_MAIN, OTHER_FAX, ASSISTANT }
}

object AddressEntity {
    enum class Type { HOME, WORK, OTHER }
}
