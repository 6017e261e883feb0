/*
 * Data-binding adapters that pass folder and folder-grant lists to their RecyclerView adapters,
 * tint and set image sources, and set up avatar views from layout attributes. Each list binding
 * casts the view's adapter to a fixed type, so the layout must have that adapter attached before
 * binding runs.
 */
package com.jalretia.iris.fragments.settings.share

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.models.realm.Folder
import com.jalretia.iris.models.realm.FolderGrant
import com.jalretia.zextrasavatar.JalretiaAvatarView

@BindingAdapter(value = ["app:folders"])
fun setFolders(listView: RecyclerView, items: List<Folder>?) {
  // A null list leaves the current contents as they are.
  items?.let {
    val adapter = listView.adapter as FolderSharedAdapter
    val firstItem = items.firstOrNull()
    val realm = firstItem?.realm

    // Detach the folders from Realm before handing them to the adapter
    val detachedItems = if (firstItem != null && realm != null) {
      realm.copyFromRealm(items)
    } else {
      null
    }
    adapter.submitList(detachedItems)
  }
}

@BindingAdapter(value = ["app:tint"])
fun ImageView.setImageTint(color: Int) {
  this.setColorFilter(color)
}

@BindingAdapter(value = ["android:src"])
fun ImageView.setImageDrawable(drawable: Drawable) {
  this.setImageDrawable(drawable)
}

@BindingAdapter(value = ["android:src"])
fun ImageView.setImageResource(resource: Int) {
  this.setImageResource(resource)
}

@BindingAdapter(value = ["app:shares"])
fun setFolderGrants(listView: RecyclerView, items: List<FolderGrant>?) {
  items?.let {
    val adapter = listView.adapter as UserShareAdapter

    adapter.submitList(items)
  }
}

@BindingAdapter(value = ["app:text"])
fun setupUser(avatarView: JalretiaAvatarView, text: String?) {
  text?.let {
    avatarView.setup(text, text)
  }
}
