/*
 * Singleton predicate that is true only when a relationship's relationshipTypes value equals
 * NOTIFICATION's value; every other value gives false.
 */
package com.jalretia.iris.managers.persistence

import com.jalretia.iris.models.realm.UserMailConversationRelationship
import com.jalretia.iris.utils.Enums

internal object NotificationRelationshipPredicate : (UserMailConversationRelationship) -> Boolean {
    override fun invoke(relationship: UserMailConversationRelationship): Boolean = relationship.relationshipTypes == Enums.RelationshipType.NOTIFICATION.value
}
