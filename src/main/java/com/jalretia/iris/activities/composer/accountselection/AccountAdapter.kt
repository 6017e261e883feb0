/*
 * Shows a list of compose-email accounts as rows, marks each row whose id equals
 * selectedAccountUUID with a tinted checkmark, and reports taps through setSelectedAccount with
 * the tapped account's id. onCreateViewHolder inflates the row layout, ViewHolder looks up the
 * row's views, and onBindViewHolder fills them for a position. The adapter only reads the list and
 * never changes it.
 */
package com.jalretia.iris.activities.composer.accountselection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.jalretia.iris.R
import com.jalretia.iris.models.objects.ComposeEmailAccountObject
import com.jalretia.zextrasavatar.JalretiaAvatarView

import io.realm.Realm

class AccountAdapter(
    private val accountMutableList: List<ComposeEmailAccountObject>,
    private val selectedAccountUUID: String,
    val context: Context,
    val realm: Realm,
    val setSelectedAccount: (String) -> Unit
) : RecyclerView.Adapter<AccountAdapter.ViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view: View =
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_order_compose_email_account_list, parent, false)
    return ViewHolder(view)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {

    val account = accountMutableList[position]

    // True for every row whose id equals selectedAccountUUID; only those rows get the checkmark.
    val showMarkAsRead = account.id == selectedAccountUUID

    // The drag-handle ImageView is reused to show the selection checkmark.
    if (showMarkAsRead) {
      holder.moveAccountIcon.visibility = View.VISIBLE
      holder.moveAccountIcon.setImageDrawable(
          ContextCompat.getDrawable(context, R.drawable.ic_eva_checkmark)
      )
      holder.moveAccountIcon.setColorFilter(
          ContextCompat.getColor(context, R.color.colorPrimary)
      )
      holder.moveAccountIcon.alpha = 1F
    } else {
      // This reset is needed because recycled holders may still show the checkmark from a
      // previously bound selected row.
      holder.moveAccountIcon.visibility = View.GONE
    }

    holder.titleTextView.text = account.pickerName

    // When showEmail() is false the subtitle is hidden, but its text is still set on the next
    // line.
    holder.subtitleTextView.visibility =
        if (!account.showEmail()) {
          View.GONE
        } else {
          View.VISIBLE
        }
    holder.subtitleTextView.text = account.emailToUse
    holder.accountAvatar.setup(
        account.pickerName,
        account.listName
    )

    // The hide icon is turned off on every row.
    holder.visibilityAccountIcon.visibility = View.GONE

    // The listener is set again on each bind, so a recycled row reports the id of the account now
    // bound to it, not an earlier one.
    holder.container.setOnClickListener {
      setSelectedAccount(account.id)
    }
  }

  override fun getItemCount(): Int {
    return accountMutableList.size
  }

  /**
   * Looks up each view once, when the holder is created, so binding does not repeat findViewById.
   */
  class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val container: LinearLayout = itemView.findViewById(R.id.account_container)
    val titleTextView: TextView = itemView.findViewById(R.id.account_title_textView)
    val subtitleTextView: TextView = itemView.findViewById(R.id.account_subtitle_textView)
    val accountAvatar: JalretiaAvatarView =
        itemView.findViewById(R.id.account_avatarInitialsImageView)
    val visibilityAccountIcon: ImageView = itemView.findViewById(R.id.account_hide_image)
    val moveAccountIcon: ImageView = itemView.findViewById(R.id.account_drag_image)
  }
}
