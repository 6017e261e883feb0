/*
 * Predicate that matches any multipart whose uuid equals the captured multipart's uuid.
 */
package com.jalretia.iris.Activities.Composer

import com.jalretia.iris.Models.Realm.Multipart

class SameUuidFilter(private val multipart: Multipart) : ((Multipart) -> Boolean) {
    override fun invoke(other: Multipart): Boolean = other.uuid == multipart.uuid
}
