/*
 * Embedded Realm address that merges partial updates into itself, renders as multi-line text, and
 * flattens into keyed pairs; mergeAddress returns this, so its result can feed getAddressString or
 * getHashMap directly.
 */
package com.jalretia.iris.models.realm

import com.jalretia.iris.utils.Enums
import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass(embedded = true)
open class ContactAddress() : RealmObject() {

    var street: String? = null
    var city: String? = null
    var state: String? = null
    var postalCode: String? = null
    var country: String? = null
    var index: Int? = null
    /**
     * getType looks this up by value, and getHashMap uses it as the prefix of every key.
     */
    var specificType: String = Enums.ContactAddressType.OTHER.value
    var type: String = Enums.ContactAdditionalDataType.ADDRESS.value

    /**
     * Only non-null fields of newAddress overwrite; index, specificType and type are left
     * unchanged.
     */
    fun mergeAddress(newAddress: ContactAddress): ContactAddress {
        if (newAddress.street != null) {
            this.street = newAddress.street
        }
        if (newAddress.state != null) {
            this.state = newAddress.state
        }
        if (newAddress.country != null) {
            this.country = newAddress.country
        }
        if (newAddress.postalCode != null) {
            this.postalCode = newAddress.postalCode
        }
        if (newAddress.city != null) {
            this.city = newAddress.city
        }

        return this
    }

    fun getType(): Enums.ContactAddressType {
        // Throws NoSuchElementException if specificType matches no entry's value.
        return Enums.ContactAddressType.values().first { it.value == this.specificType }
    }

    /**
     * Null parts are skipped, but empty ones are kept, and each separator travels with its part:
     * all five set gives "1 Main\nTown, CA 123\nUS", and city alone gives "Town, ".
     */
    fun getAddressString(): String {
        var address = ""
        if (this.street != null) {
            address += "${this.street?.trim()}\n"
        }
        if (this.city != null) {
            address += "${this.city?.trim()}, "
        }
        if (this.state != null) {
            address += "${this.state?.trim()} "
        }
        if (this.postalCode != null) {
            address += "${this.postalCode?.trim()}\n"
        }
        if (this.country != null) {
            address += "${this.country?.trim()}"
        }
        return address
    }

    fun getHashMap(): HashMap<String, String> {
        var map = HashMap<String, String>()
        // The suffix is added only above 1: index 2 gives the key specificType+"Street2", while
        // null, 0 or 1 give specificType+"Street". Unlike getAddressString, null and empty fields
        // are both skipped.
        val lastValueAppendage = if ((index ?: 0) > 1) {
            this.index.toString()
        } else {
            ""
        }
        if (!this.street.isNullOrEmpty()) {
            map["${this.specificType}Street${lastValueAppendage}"] = this.street!!
        }
        if (!this.city.isNullOrEmpty()) {
            map["${this.specificType}City${lastValueAppendage}"] = this.city!!
        }
        if (!this.postalCode.isNullOrEmpty()) {
            map["${this.specificType}PostalCode${lastValueAppendage}"] = this.postalCode!!
        }
        if (!this.country.isNullOrEmpty()) {
            map["${this.specificType}Country${lastValueAppendage}"] = this.country!!
        }
        if (!this.state.isNullOrEmpty()) {
            map["${this.specificType}State${lastValueAppendage}"] = this.state!!
        }
        return map
    }

}
