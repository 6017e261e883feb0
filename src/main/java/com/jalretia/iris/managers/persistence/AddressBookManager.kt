/*
 * Mirrors the app's Realm contacts into the device address book under a dedicated Android account.
 * Each raw contact is linked to its Realm contact by a handle-name data row whose handle is the
 * contact's uuid. setup and the permission dialog set the PreferencesManager flags that decide
 * whether syncing is on. sync inserts Realm contacts that have no raw contact yet, then deletes
 * raw contacts whose Realm contact is gone or sits in a trash or emailed-contacts folder; when
 * syncing is off it removes every raw contact of the account. insertOrUpdate filters out invalid
 * contacts, updates the raw contacts it matches by uuid and inserts the rest.
 */
package com.jalretia.iris.managers.persistence

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.domain.usecases.UseCase
import com.jalretia.iris.domain.usecases.capabilities.contacts.CapabilityContactsSyncUseCase
import com.jalretia.iris.models.realm.Contact
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.ZxAuthProvider
import contacts.core.Contacts
import contacts.core.`in`
import contacts.core.accounts.AccountsRawContactsQuery
import contacts.core.entities.MutableRawContact
import contacts.core.entities.NewAddress
import contacts.core.entities.NewEmail
import contacts.core.entities.NewName
import contacts.core.entities.NewPhone
import contacts.core.entities.NewRawContact
import contacts.core.entities.NewWebsite
import contacts.core.entities.RawContact
import contacts.core.entities.custom.CustomDataRegistry
import contacts.core.log.AndroidLogger
import contacts.core.util.addAddress
import contacts.core.util.addEmail
import contacts.core.util.addPhone
import contacts.core.util.addWebsite
import contacts.core.util.removeAllAddresses
import contacts.core.util.removeAllEmails
import contacts.core.util.removeAllPhones
import contacts.core.util.removeAllWebsites
import contacts.core.util.setName
import contacts.entities.custom.handlename.HandleNameFields
import contacts.entities.custom.handlename.HandleNameRegistration
import contacts.entities.custom.handlename.addHandleName
import contacts.entities.custom.handlename.handleNames
import contacts.permissions.insertWithPermission
import contacts.permissions.queryWithPermission
import contacts.permissions.updateWithPermission
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object AddressBookManager {
  /**
   * Invoked with UseCase.None() to get a Boolean; setup and sync both return early when it is
   * false.
   */
  private val capabilityContactsSyncUseCase = CapabilityContactsSyncUseCase()

  /**
   * Built on first use. The handle-name registration is what lets addHandleName, handleNames and
   * the HandleNameFields queries below read and write the uuid link.
   */
  private val contactsApi by lazy(LazyThreadSafetyMode.NONE) {
    Contacts(
      context = IrisApplication.context,
      customDataRegistry =
      CustomDataRegistry().register(HandleNameRegistration()),
      logger = AndroidLogger(true)
    )
  }

  fun setup(context: Context) {
    if (!capabilityContactsSyncUseCase(UseCase.None())) return
    // The flag is set before the dialog is shown, so the dialog appears at most once across
    // launches.
    if (!PreferencesManager.addressBookPermissionsAsked) {
      PreferencesManager.addressBookPermissionsAsked = true
      showPermissionsDialog(context)
    }
    // The dialog sets this flag when permissions were refused. The next setup re-checks
    // permissions once, enables syncing only if they are now held, and clears the flag.
    if (PreferencesManager.addressBookEnableSyncOnStart) {
      PreferencesManager.addressBookEnableSyncOnStart = false
      PreferencesManager.addressBookSyncEnabled = havePermissions()
    }
  }

  /**
   * Requires both the stored preference and all three permissions, so a permission revoked in
   * system settings turns syncing off even while the preference stays true.
   */
  fun featureEnabled() = (PreferencesManager.addressBookSyncEnabled && havePermissions())

  fun showPermissionsDialog(context: Context, onDismiss: () -> Unit = {}) {
    val permissionsDialog = MaterialDialog(context).apply {
      title(R.string.contacts_sync)
      message(R.string.contacts_sync_message)
      positiveButton(R.string.enable) {
        // askPermissions suspends, so it runs in a coroutine. The results are stored before sync
        // runs, so sync sees the new state; if permissions were denied, sync falls through to
        // deleteAll, which also returns without permissions.
        GlobalScope.launch {
          askPermissions()
          PreferencesManager.addressBookSyncEnabled = havePermissions()
          PreferencesManager.addressBookEnableSyncOnStart = !havePermissions()
          onDismiss()
          sync()
        }
      }
      // Only turns the preference off; existing raw contacts stay until the next sync, which then
      // calls deleteAll.
      negativeButton(R.string.discard) {
        PreferencesManager.addressBookSyncEnabled = false
      }
      onDismiss {
        onDismiss()
      }
    }

    permissionsDialog.show()
  }

  fun sync() {
    // When the feature is off, deleteAll clears the account's raw contacts. Otherwise missing
    // contacts are inserted first, then stale ones are removed.
    if (!featureEnabled() || !capabilityContactsSyncUseCase(UseCase.None())) return deleteAll()
    insertMissingContacts()
    deleteExistingInvalidContacts()
  }

  fun insertOrUpdate(realmContacts: Collection<Contact>) {
    if (realmContacts.isEmpty() || !featureEnabled()) return

    // Copied so the filtering and removals below do not change the caller's collection.
    val contacts = ArrayList(realmContacts)
    // The account getter registers the account on every access, so it is read once here.
    val account = account

    // Drops groups, contacts whose folder id contains ':', and trash or emailed contacts; the
    // trash and emailed ones are also deleted from the address book.
    deleteInvalidContacts(contacts)

    val contactsIds = contacts.map { it.uuid }

    // A raw contact counts as existing only when its first handle name equals one of the incoming
    // uuids.
    val existingContacts = getCarbonioRawContacts()
      .filter {
        it.handleNames(contactsApi).firstOrNull()?.handle in contactsIds
      }

    // Overwrites each matched raw contact with its Realm contact's current values; raw contacts
    // with no match are dropped by mapNotNull.
    val updatedContacts = existingContacts
      .mapNotNull { addressBookContact ->
        contacts.firstOrNull {
          it.uuid == addressBookContact.handleNames(contactsApi).firstOrNull()?.handle
        }?.let {
          addressBookContact.mutableCopy().withZimbraValues(it)
        }
      }

    if (updatedContacts.isNotEmpty()) {
      contactsApi.update()
        .rawContacts(updatedContacts)
        .commit()
    }

    // Leaves only contacts without a raw contact. For example, with incoming A, B and C and a raw
    // contact for B, B is updated above and A and C are inserted below.
    contacts
      .removeAll {
        existingContacts.any { addressBookContact ->
          addressBookContact.handleNames(
            contactsApi
          ).any { handleName ->
            handleName.handle == it.uuid
          }
        }
      }

    if (contacts.isEmpty()) return

    contactsApi.insert()
      .forAccount(account)
      .rawContacts(contacts.map { it.NewRawContact() })
      .commit()
  }

  fun delete(contactIds: Collection<String>) {
    if (contactIds.isEmpty() || !featureEnabled()) return
    // the handle name holds the uuid of the realm contact
    contactsApi.delete()
      .rawContactsWhereData {
        // Matches on the handle data value, so every raw contact that carries one of these uuids
        // is deleted.
        HandleNameFields.Handle `in` contactIds
      }
      .commit()
  }

  fun deleteAll() {
    // Needs only permissions, not featureEnabled, so sync can still clean up after syncing was
    // turned off.
    if (!havePermissions()) return
    val carbonioRawContacts = carbonioBlankRawContacts
    contactsApi.delete().rawContacts(carbonioRawContacts).commit()
  }

  private val account: Account
    get() {
      val am = AccountManager.get(IrisApplication.context)
      // The account is named by the stored email under the "carbonio.mail" type. A null password
      // is stored as an empty string, and the same Account object is returned whether or not the
      // add succeeds.
      val account = Account(PreferencesManager.email, "carbonio.mail")
      am.addAccountExplicitly(account, ZxAuthProvider.password ?: "", null)
      return account
    }

  private fun havePermissions(): Boolean {
    return contactsApi.permissions.run {
      canInsert() && canQuery() && canUpdateDelete()
    }
  }

  /**
   * Asks in the order update/delete, insert, query, and stops at the first refusal, so later
   * permissions are not requested.
   */
  private suspend fun askPermissions() {
    contactsApi.updateWithPermission()
    if (!contactsApi.permissions.canUpdateDelete()) return

    contactsApi.insertWithPermission()
    if (!contactsApi.permissions.canInsert()) return

    contactsApi.queryWithPermission()
  }

  private fun insertMissingContacts() {
    val carbonioRawContacts = getCarbonioRawContacts()
    val realm = RealmManager.getRealmInstance()
    val allContacts = RealmManager.getAllContacts(realm)
    // Collects the ids of the trash and emailed-contacts folders that hold any contact, so those
    // contacts are skipped.
    val contactsAssociatedFolderRealm = allContacts.map { it.folderID }.distinct().let {
      RealmManager.getFolders(it.toTypedArray(), realm)
    }.filter {
      it.isTrash() || it.isEmailedContacts()
    }.map { it.id }
    val missingContacts = allContacts
      .filterNot { it.folderID in contactsAssociatedFolderRealm } // skips trash and emailed contacts
      .filter {
        carbonioRawContacts.firstOrNull { rawContact ->
          rawContact.handleNames(contactsApi).firstOrNull()?.handle == it.uuid
        } == null
      }

    // insertOrUpdate opens its own Realm instance in deleteInvalidContacts; this one is closed
    // only afterwards.
    insertOrUpdate(missingContacts)
    RealmManager.closeRealmInstance(realm)
  }

  private fun deleteExistingInvalidContacts() {
    val carbonioRawContacts = getCarbonioRawContacts()
    // Every handle name of every raw contact is collected, not just the first.
    val missingContactsFromRealm =
      carbonioRawContacts.flatMap { it.handleNames(contactsApi).toList() }.mapNotNull {
        it.handle
      }

    val realm = RealmManager.getRealmInstance()
    val missingContactsFromAccounts =
      RealmManager.getContacts(missingContactsFromRealm.toTypedArray(), realm)

    // Deletes handles with no Realm contact. For example, with handles u1, u2 and u3, where Realm
    // holds u1 in a normal folder and u2 in trash, u3 is deleted here and u2 below.
    delete(missingContactsFromRealm.filter { handle ->
      missingContactsFromAccounts.find { it.uuid == handle } == null
    })

    val contactsAssociatedFolderRealm = missingContactsFromAccounts.map { it.folderID }.distinct()
      .let {
        RealmManager.getFolders(it.toTypedArray(), realm)
      }.filter {
        it.isTrash() || it.isEmailedContacts()
      }.map { it.id }
    val invalidContactsFromAddressBook = missingContactsFromAccounts
      .filter { it.folderID in contactsAssociatedFolderRealm } // contacts in trash or emailed contacts

    delete(invalidContactsFromAddressBook.map { it.uuid })
    RealmManager.closeRealmInstance(realm)
  }

  private fun deleteInvalidContacts(realmContacts: ArrayList<Contact>) {
    if (realmContacts.isEmpty()) return

    // Groups and contacts whose folder id contains ':' are only removed from the list, not deleted
    // from the address book.
    realmContacts.removeAll { it.isGroup == true }
    realmContacts.removeAll { it.folderID.contains(":") }
    val realm = RealmManager.getRealmInstance()
    val contactsAssociatedFolderRealm = realmContacts.map { it.folderID }.distinct()
      .let {
        RealmManager.getFolders(it.toTypedArray(), realm)
      }.filter {
        it.isTrash() || it.isEmailedContacts()
      }.map { it.id }

    // Closed before delete, which does not use Realm.
    RealmManager.closeRealmInstance(realm)

    val realmInvalidContacts =
      realmContacts.filter { it.folderID in contactsAssociatedFolderRealm }

    if (realmInvalidContacts.isEmpty()) return
    realmInvalidContacts.toSet().let {
      realmContacts.removeAll(it)
    }

    // Trash and emailed contacts are both removed from the caller's list and deleted from the
    // address book.
    delete(realmInvalidContacts.map { it.uuid })
  }

  /**
   * Lists the account's raw contacts without loading their data; deleteAll and
   * getCarbonioRawContacts use it.
   */
  private val carbonioBlankRawContacts: AccountsRawContactsQuery.Result
    get() = contactsApi.accounts().queryRawContacts()
      .accounts(account).find()

  // raw contacts of the app account, loaded with their handle names
  private fun getCarbonioRawContacts(): List<RawContact> {
    val carbonioBlankRawContacts = carbonioBlankRawContacts
    // Keeps only raw contacts whose id also appears in the account's raw-contact list.
    return contactsApi.query().accounts(account).include(HandleNameFields.all).find().flatMap {
      it.rawContacts
    }.filter { rawContact ->
      carbonioBlankRawContacts.any { it.id == rawContact.id }
    }
  }

  /**
   * Replaces the name, then clears and re-adds emails, phones, websites and addresses, so entries
   * removed on the app side disappear too. Other data, such as the handle name, is left untouched.
   */
  private fun MutableRawContact.withZimbraValues(zimbraContact: Contact): MutableRawContact {
    val zimbraEmails =
      zimbraContact.getAdditionalDataByType(Enums.ContactAdditionalDataType.EMAIL).toMutableList()
    val zimbraPhones =
      zimbraContact.getAdditionalDataByType(Enums.ContactAdditionalDataType.PHONE).toMutableList()
    val zimbraUrls =
      zimbraContact.getAdditionalDataByType(Enums.ContactAdditionalDataType.URL).toMutableList()
    val zimbraAddresses = zimbraContact.addressList.toMutableList()
    setName(
      NewName(
        givenName = zimbraContact.firstName,
        middleName = zimbraContact.secondName,
        familyName = zimbraContact.lastName,
        prefix = zimbraContact.prefixName,
        suffix = zimbraContact.suffixName,
      )
    )

    removeAllEmails()
    zimbraEmails.forEach {
      addEmail(
        NewEmail(
          address = it.value
        )
      )
    }

    removeAllPhones()
    zimbraPhones.forEach { phone ->
      addPhone(
        NewPhone(
          number = phone.value,
          type = Enums.ContactPhoneType.values().firstOrNull {
            // Picks the first phone type whose value equals specificType; if none matches, the
            // phone is added with a null type.
            it.value == phone.specificType
          }?.addressBookEntity
        )
      )
    }

    removeAllWebsites()
    zimbraUrls.forEach {
      addWebsite(
        NewWebsite(
          url = it.value
        )
      )
    }

    removeAllAddresses()
    zimbraAddresses.forEach {
      addAddress(
        NewAddress(
          type = it.getType().addressBookEntity,
          street = it.street,
          city = it.city,
          postcode = it.postalCode,
          country = it.country
        )
      )
    }

    return this
  }

  /**
   * Builds a raw contact from the same fields as withZimbraValues and also attaches the uuid
   * handle that later queries and deletes rely on.
   */
  private fun Contact.NewRawContact(): NewRawContact {
    // Qualified so it names the library class rather than this extension, which has the same name.
    val newRawContact = contacts.core.entities.NewRawContact()
    val zimbraEmails = getAdditionalDataByType(Enums.ContactAdditionalDataType.EMAIL).toMutableList()
    val zimbraPhones = getAdditionalDataByType(Enums.ContactAdditionalDataType.PHONE).toMutableList()
    val zimbraUrls = getAdditionalDataByType(Enums.ContactAdditionalDataType.URL).toMutableList()
    val zimbraAddresses = addressList.toMutableList()
    // This handle is the only link back to the Realm contact; without it the raw contact would
    // never be matched, updated or deleted.
    newRawContact.addHandleName(contactsApi) {
      handle = uuid
    }
    newRawContact.setName(
      NewName(
        givenName = firstName,
        middleName = secondName,
        familyName = lastName,
        prefix = prefixName,
        suffix = suffixName,
      )
    )
    zimbraEmails.forEach {
      newRawContact.addEmail(
        NewEmail(
          address = it.value
        )
      )
    }

    zimbraPhones.forEach { phone ->
      newRawContact.addPhone(
        NewPhone(
          number = phone.value,
          type =
          Enums.ContactPhoneType.values()
            .firstOrNull {
              it.value == phone.specificType
            }
            ?.addressBookEntity
        )
      )
    }
    zimbraUrls.forEach {
      newRawContact.addWebsite(
        NewWebsite(
          url = it.value
        )
      )
    }

    // Each address type comes from its getType() mapped to the address-book entity.
    zimbraAddresses.forEach {
      newRawContact.addAddress(
        NewAddress(
          type = it.getType().addressBookEntity,
          street = it.street,
          city = it.city,
          postcode = it.postalCode,
          country = it.country
        )
      )
    }

    return newRawContact
  }
}
