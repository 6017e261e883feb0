/*
 * Holds the item type for the placeholder hint, chosen once at creation: conversation when
 * Utils.haveToShowConversation() is true, otherwise message.
 */
package com.jalretia.iris.fragments.placeholder

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Utils

class DetailPlaceholderViewModel: ViewModel() {

    val itemType = MutableLiveData<Enums.ItemType>()

    init {
        // The value is set directly rather than posted, so it is readable as soon as construction
        // finishes.
        itemType.value = if(Utils.haveToShowConversation()) Enums.ItemType.CONVERSATION else Enums.ItemType.MESSAGE
    }
}
