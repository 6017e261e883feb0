// Stand-in for contacts-android (contacts.core.accounts): lists the raw contacts of accounts in the in-memory book.
package contacts.core.accounts

import android.accounts.Account
import contacts.core.AddressBook
import contacts.core.Contacts
import contacts.core.entities.RawContact

class Accounts internal constructor(private val contacts: Contacts) {
    fun queryRawContacts() = AccountsRawContactsQuery(contacts)
}

class AccountsRawContactsQuery internal constructor(private val contacts: Contacts) {
    private var accounts: List<Account>? = null

    fun accounts(vararg accounts: Account) = apply { this.accounts = accounts.toList() }

    fun find() = Result(if (contacts.permissions.canQuery()) AddressBook.find(accounts) else emptyList())

    class Result internal constructor(rawContacts: List<RawContact>) : List<RawContact> by rawContacts
}
