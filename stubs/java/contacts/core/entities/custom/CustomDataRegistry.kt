// Stand-in for contacts-android (contacts.core.entities.custom): the kinds of custom data a Contacts instance handles.
package contacts.core.entities.custom

class CustomDataRegistry {
    interface EntryRegistration

    private val registrations = mutableListOf<EntryRegistration>()

    fun register(vararg registrations: EntryRegistration) = apply { this.registrations += registrations }

    internal fun has(type: Class<out EntryRegistration>) = registrations.any { type.isInstance(it) }
}
