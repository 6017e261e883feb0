/*
 * Orders conversation relationships by their relationshipTypes value, from highest to lowest.
 */
package com.jalretia.iris.fragments.mail.adapters

import com.jalretia.iris.models.realm.UserMailConversationRelationship

private class RelationshipDescendingComparator :
    Comparator<UserMailConversationRelationship> {
    override fun compare(
        left: UserMailConversationRelationship,
        right: UserMailConversationRelationship
    ): Int {
        // The arguments are swapped to reverse natural order, and since compareValues ranks null
        // lowest, nulls end up last.
        return compareValues(right.relationshipTypes, left.relationshipTypes)
    }
}
