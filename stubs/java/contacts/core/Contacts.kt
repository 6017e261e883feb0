// Stand-in for contacts-android (contacts.core): the phone's address book as a plain in-memory book of raw contacts,
// each kept under the account it was inserted for. Reads need the read permission, writes the write permission.
package contacts.core

import android.Manifest
import android.accounts.Account
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import contacts.core.accounts.Accounts
import contacts.core.entities.Contact
import contacts.core.entities.ExistingRawContactEntityWithContactId
import contacts.core.entities.MutableRawContact
import contacts.core.entities.NewRawContact
import contacts.core.entities.RawContact
import contacts.core.entities.RawContactEntity
import contacts.core.entities.custom.CustomDataRegistry
import contacts.core.log.AndroidLogger

class Contacts(
    val context: Context,
    val customDataRegistry: CustomDataRegistry = CustomDataRegistry(),
    val logger: AndroidLogger? = null
) {
    val permissions = ContactsPermissions(context)

    fun query() = Query(this)
    fun insert() = Insert(this)
    fun update() = Update(this)
    fun delete() = Delete(this)
    fun accounts() = Accounts(this)

    internal fun log(message: String) {
        logger?.log(message)
    }
}

class ContactsPermissions internal constructor(private val context: Context) {
    private fun granted(vararg permissions: String) =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    fun canQuery() = granted(Manifest.permission.READ_CONTACTS)
    fun canInsert() = granted(Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS)
    fun canUpdateDelete() = granted(Manifest.permission.WRITE_CONTACTS)
}

/** A kind of data of a raw contact, matched by [in]. */
class Field internal constructor(internal val read: (RawContactEntity) -> List<Any?>)

class Where internal constructor(internal val test: (RawContactEntity) -> Boolean)

/** Raw contacts with a value of this field among [values]. */
infix fun Field.`in`(values: Collection<Any?>) = Where { raw -> read(raw).any { it in values } }

/** Finds the contacts (one per raw contact) of the given accounts; every kind of data is always loaded. */
class Query internal constructor(private val contacts: Contacts) {
    private var accounts: List<Account>? = null

    fun accounts(vararg accounts: Account) = apply { this.accounts = accounts.toList() }
    fun include(fields: Collection<Field>) = this

    fun find(): List<Contact> =
        if (!contacts.permissions.canQuery()) emptyList()
        else AddressBook.find(accounts).map { Contact(it.contactId, listOf(it)) }
}

class Insert internal constructor(private val contacts: Contacts) {
    private var account: Account? = null
    private val rawContacts = mutableListOf<NewRawContact>()

    fun forAccount(account: Account?) = apply { this.account = account }
    fun rawContacts(rawContacts: Collection<NewRawContact>) = apply { this.rawContacts += rawContacts }

    fun commit() {
        if (!contacts.permissions.canInsert()) return
        contacts.log("insert ${rawContacts.size} raw contacts")
        rawContacts.forEach { AddressBook.insert(account, it) }
    }
}

class Update internal constructor(private val contacts: Contacts) {
    private val rawContacts = mutableListOf<MutableRawContact>()

    fun rawContacts(rawContacts: Collection<MutableRawContact>) = apply { this.rawContacts += rawContacts }

    fun commit() {
        if (!contacts.permissions.canUpdateDelete()) return
        contacts.log("update ${rawContacts.size} raw contacts")
        rawContacts.forEach { AddressBook.update(it) }
    }
}

class Delete internal constructor(private val contacts: Contacts) {
    private val ids = mutableSetOf<Long>()
    private var where: Where? = null

    fun rawContacts(rawContacts: Collection<ExistingRawContactEntityWithContactId>) = apply { ids += rawContacts.map { it.id } }
    fun rawContactsWhereData(where: () -> Where) = apply { this.where = where() }

    fun commit() {
        if (!contacts.permissions.canUpdateDelete()) return
        where?.let { w -> ids += AddressBook.find(null, w).map { it.id } }
        contacts.log("delete ${ids.size} raw contacts")
        AddressBook.delete(ids)
    }
}

/** The device's raw contacts: id -> (account, data). Each raw contact is its own contact. */
internal object AddressBook {
    private var lastId = 0L
    private val rows = LinkedHashMap<Long, Pair<Account?, RawContactEntity>>()

    @Synchronized
    fun insert(account: Account?, raw: RawContactEntity) {
        rows[++lastId] = account to raw.copyTo(NewRawContact())
    }

    @Synchronized
    fun update(raw: MutableRawContact) {
        rows[raw.id]?.let { rows[raw.id] = it.first to raw.copyTo(NewRawContact()) }
    }

    @Synchronized
    fun delete(ids: Collection<Long>) {
        rows.keys.removeAll(ids.toSet())
    }

    @Synchronized
    fun find(accounts: List<Account>?, where: Where? = null): List<RawContact> = rows
        .filter { (_, row) -> (accounts == null || row.first in accounts) && (where == null || where.test(row.second)) }
        .map { (id, row) -> row.second.copyTo(RawContact(id, id)) }
}
