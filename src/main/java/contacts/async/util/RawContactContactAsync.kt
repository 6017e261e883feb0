package contacts.async.util

import contacts.async.ASYNC_DISPATCHER
import contacts.core.Contacts
import contacts.core.entities.Contact
import contacts.core.entities.ExistingRawContactEntityWithContactId
import contacts.core.util.contact

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

import kotlin.coroutines.CoroutineContext

/**
 * Equivalent to [contact] but runs in the given [coroutineContext] using `withContext`.
 * The call is cancelled when the coroutine is no longer active.
 */
suspend fun ExistingRawContactEntityWithContactId.contactWithContext(
    contacts: Contacts,
    coroutineContext: CoroutineContext = ASYNC_DISPATCHER
): Contact {
    return withContext(coroutineContext) {
        // The cancel callback turns true once this coroutine is no longer active, so cancelling
        // the caller ends the lookup early.
        this@contactWithContext.contact(contacts) { !isActive } // Not lazy
    }
}

/** Runs [contact] in an async block on the given [coroutineContext] */
fun ExistingRawContactEntityWithContactId.contactAsync(
    contacts: Contacts,
    coroutineContext: CoroutineContext = ASYNC_DISPATCHER
): Deferred<Contact> {
    // This scope is not tied to the caller's job unless coroutineContext carries one; cancel the
    // returned Deferred to stop the lookup.
    return CoroutineScope(coroutineContext).async {
        this@contactAsync.contact(contacts) { !isActive } // Not lazy
    }
}
