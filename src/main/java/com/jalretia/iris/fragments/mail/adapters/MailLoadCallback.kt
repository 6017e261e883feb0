/*
 * OkHttp callback for a mail body request started from a list row. Both outcomes run on the UI
 * thread, hide the row's progress bar and clear the shared in-flight flag. A response also re-runs
 * the adapter's mail-open handling and refreshes that row.
 */
package com.jalretia.iris.fragments.mail.adapters

import android.app.Activity
import android.view.View
import com.jalretia.iris.models.realm.Mail
import java.io.IOException
import kotlin.jvm.internal.Ref
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class MailLoadCallback(private val activity: Activity?, private val holder: MailAdapter.ViewHolder, private val mailRequested: Ref.BooleanRef, private val adapter: MailAdapter, private val mail: Mail) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        // With a null activity, neither outcome touches the row or the flag.
        activity?.runOnUiThread {
            run {
                holder.progressBar.visibility = View.GONE
                mailRequested.element = false
            }
        }
    }

    override fun onResponse(call: Call, response: Response) {
        activity?.runOnUiThread {
            run {
                holder.progressBar.visibility = View.GONE
                mailRequested.element = false
                adapter.manageMailOpen(holder, mail)
                // The true payload lets the adapter rebind this row at its current binding
                // position without a full rebind.
                adapter.recyclerView.adapter?.notifyItemChanged(holder.bindingAdapterPosition, true)
            }
        }
    }
}
