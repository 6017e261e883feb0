/*
 * Shows a list of Multipart attachments as wrapping cards and keeps them in step with upload
 * events. The view owns one ArrayList that setup fills and hands to MultipartsViewerAdapter, so
 * the adapter binds the rows that removals and upload updates here change. While attached,
 * NetworkUtils upload callbacks find a multipart by uploadId, update it and refresh only its row.
 */
package com.jalretia.iris.components.multipartsviewer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.jalretia.iris.R
import com.jalretia.iris.managers.network.NetworkUtils
import com.jalretia.iris.managers.network.NetworkUtilsInterface
import com.jalretia.iris.models.realm.Multipart
import net.gotev.uploadservice.data.UploadInfo

class MultipartsViewer(context: Context, attrs: AttributeSet) : CoordinatorLayout(context, attrs), NetworkUtilsInterface {

    val multiparts: ArrayList<Multipart> = arrayListOf()
    /**
     * Starts as a no-op and is replaced by each setup call; it runs after the row has already been
     * removed.
     */
    private var onMultipartRemoved: (multipart: Multipart) -> Unit = { }

    init {
        val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mInflater.inflate(R.layout.component_multiparts_viewer, this, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener is registered only while the view is attached, so upload events that arrive
        // while it is detached are not applied to the list.
        NetworkUtils.addListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        NetworkUtils.removeListener(this)
    }

    fun setup(
        multiparts: List<Multipart>,
        editMode: Boolean,
        onMultipartClicked: (multipart: Multipart) -> Unit = { },
        onMultipartRemoved: (multipart: Multipart) -> Unit = { }
    ) {
        // Copies the caller's items into the list this view owns, so removing rows later does not
        // change the caller's list.
        this.multiparts.clear()
        this.multiparts.addAll(multiparts)

        this.onMultipartRemoved = onMultipartRemoved

        findViewById<RecyclerView>(R.id.multiparts_recyclerView).layoutManager = FlexboxLayoutManager(context)
        // With no item animator, frequent progress notifications rebind the row in place without
        // running change animations.
        findViewById<RecyclerView>(R.id.multiparts_recyclerView).itemAnimator = null
        // The adapter gets this same list, not a copy, and its remove callback goes through
        // removeMultipart so the list and the view update before the caller is told.
        findViewById<RecyclerView>(R.id.multiparts_recyclerView).adapter = MultipartsViewerAdapter(context, this.multiparts, editMode, onMultipartClicked, { removeMultipart(it) })
    }

    private fun removeMultipart(multipart: Multipart) {
        // Only multiparts whose realm is still open and which are still valid can match
        val multipartIndex = multiparts.indexOfFirst {
            // A multipart with no realm passes the closed check and is then judged by isValid
            // alone.
            return@indexOfFirst (it.realm?.isClosed != true && it.isValid) && it.identifier == multipart.identifier
        }

        if (multipartIndex >= 0) {
            multiparts.removeAt(multipartIndex)
            // The index is taken before removal, so the adapter is told the exact position that
            // disappeared.
            findViewById<RecyclerView>(R.id.multiparts_recyclerView).adapter?.notifyItemRemoved(multipartIndex)
            onMultipartRemoved(multipart)
        }
    }

    override fun onUploadComplete(uploadID: String, serverToken: String) {
        super.onUploadComplete(uploadID, serverToken)

        val multipartIndex = multiparts.indexOfFirst {
            return@indexOfFirst (it.realm?.isClosed != true && it.isValid) && it.uploadId == uploadID
        }

        if (multipartIndex >= 0) {
            val multipart = multiparts[multipartIndex]

            // A server token equal to the literal text "null" removes the entry from the list and
            // fires the removal callback.
            if (serverToken.equals("null")) {
                removeMultipart(multipart)
            }

            multipart.uploadStatus = com.jalretia.iris.utils.Enums.UploadStatus.COMPLETED.identifier
            multipart.serverIdentifier = serverToken
            findViewById<RecyclerView>(R.id.multiparts_recyclerView).adapter?.notifyItemChanged(multipartIndex)
        }
    }

    override fun onUploadInfo(uploadInfo: UploadInfo, status: com.jalretia.iris.utils.Enums.UploadStatus) {
        super.onUploadInfo(uploadInfo, status)

        val multipartIndex = multiparts.indexOfFirst {
            return@indexOfFirst (it.realm?.isClosed != true && it.isValid) && it.uploadId == uploadInfo.uploadId
        }

        if (multipartIndex >= 0) {
            val multipart = multiparts[multipartIndex]
            // The status is written for every event, but progress is only copied while the upload
            // is IN_PROGRESS.
            multipart.uploadStatus = status.identifier

            if (status == com.jalretia.iris.utils.Enums.UploadStatus.IN_PROGRESS) {
                multipart.uploadProgress = uploadInfo.progressPercent
            }

            findViewById<RecyclerView>(R.id.multiparts_recyclerView).adapter?.notifyItemChanged(multipartIndex)
        }
    }

}
