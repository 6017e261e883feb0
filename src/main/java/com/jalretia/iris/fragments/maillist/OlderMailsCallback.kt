package com.jalretia.iris.fragments.maillist

import android.view.View
import android.widget.ProgressBar
import com.jalretia.iris.R
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Hides the list's progress bar once the request for older mails ends, however it ends.
 */
class OlderMailsCallback(private val fragment: MailListFragment) : Callback {
    override fun onResponse(call: Call, response: Response) {
        response.close()
        hideProgress()
    }

    override fun onFailure(call: Call, e: IOException) = hideProgress()

    private fun hideProgress() {
        fragment.activity?.runOnUiThread {
            fragment.view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
        }
    }
}
