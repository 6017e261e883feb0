/*
 * Function object mapping a conversation relationship to the text from its getDisplayName method.
 */
package com.jalretia.iris.fragments.mail.adapters

import com.jalretia.iris.models.realm.UserMailConversationRelationship

private object RelationshipDisplayName : (UserMailConversationRelationship) -> CharSequence {
    override fun invoke(it: UserMailConversationRelationship): CharSequence {
        return it.getDisplayName()
    }
}
