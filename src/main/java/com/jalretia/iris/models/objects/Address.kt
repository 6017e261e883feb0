/*
 * Holds an address and shows the optional name instead when it is non-empty.
 */
package com.jalretia.iris.models.objects

class Address(var address: String, var name: String? = null) {
    val displayName: String get() = if (!this.name.isNullOrEmpty() ) this.name!! else this.address
}
