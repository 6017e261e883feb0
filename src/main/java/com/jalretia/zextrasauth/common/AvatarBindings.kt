/*
 * Data binding adapter that sets up an avatar view from an account bound through app:account.
 */
package com.jalretia.zextrasauth.common

import androidx.databinding.BindingAdapter
import com.jalretia.zextrasauth.data.models.JalretiaAccount
import com.jalretia.zextrasavatar.JalretiaAvatarView

@BindingAdapter("app:account")
fun setupUser(avatarView: JalretiaAvatarView, item: JalretiaAccount?) {
    // A null account leaves the view unchanged.
    item?.let {
        val nameOrDescription = if (it.fullName.isNullOrEmpty()) it.email else it.fullName
        avatarView.setup(item.email, nameOrDescription)
    }
}
