/*
 * Maps list positions to string uuid keys and back for selection in search results, reading the
 * list that matches the view model's currentType. Emails come from either the conversation list or
 * the mail list, depending on Utils.haveToShowConversation(). Both methods make that check the
 * same way, so a key and its position resolve against the same list. Appointments have no keys and
 * no positions.
 */
package com.jalretia.iris.fragments.search.SelectionTrackerTools

import androidx.recyclerview.selection.ItemKeyProvider

import com.jalretia.iris.fragments.search.SearchViewModel
import com.jalretia.iris.models.objects.AdvancedSearchData.Type
import com.jalretia.iris.utils.Utils

class SearchKeyProvider(
    private val viewModel: SearchViewModel,
) : ItemKeyProvider<String>(SCOPE_MAPPED) {
    override fun getKey(position: Int): String? {
        when (viewModel.currentType) {
            Type.EMAIL -> {
                if (Utils.haveToShowConversation()) {
                    // A null list gives a null key instead of throwing, but a non-null list still
                    // needs the position to be within its bounds.
                    return viewModel.conversationList?.get(position)?.uuid
                } else {
                    return viewModel.mailList?.get(position)?.uuid
                }
            }
            Type.CONTACT -> {
                return viewModel.contactList?.get(position)?.uuid
            }
            Type.APPOINTMENT -> {
                return null
            }
        }
    }

    override fun getPosition(key: String): Int {
        when (viewModel.currentType) {
            Type.EMAIL -> {
                if (Utils.haveToShowConversation()) {
                    // The uuid is searched first, and -1 tells the selection library that the key
                    // is not in the current list, for example after the results have changed.
                    val conversation = viewModel.conversationList?.find { it.uuid == key }
                    return if (conversation == null) {
                        -1
                    } else {
                        viewModel.conversationList?.indexOf(conversation) ?: -1
                    }
                } else {
                    val mail = viewModel.mailList?.find { it.uuid == key }
                    return if (mail == null) {
                        -1
                    } else {
                        viewModel.mailList?.indexOf(mail) ?: -1
                    }
                }
            }
            Type.CONTACT -> {
                val contact = viewModel.contactList?.find { it.uuid == key }
                return if (contact == null) {
                    -1
                } else {
                    viewModel.contactList?.indexOf(contact) ?: -1
                }
            }
            Type.APPOINTMENT -> {
                return -1
            }
        }
    }
}
