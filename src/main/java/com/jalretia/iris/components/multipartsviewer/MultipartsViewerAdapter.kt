/*
 * Binds each Multipart to an attachment card that shows its name, size, a type icon and its upload
 * state. The adapter does not copy the list: it reads the list it was given on every bind and
 * count. In MultipartsViewer that is the viewer's own list, so changes the viewer makes there show
 * up after it notifies the adapter. Card taps and cancel taps go back to the two callbacks, and
 * the cancel button appears only in edit mode.
 */
package com.jalretia.iris.components.multipartsviewer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.card.MaterialCardView
import com.jalretia.iris.R
import com.jalretia.iris.extensions.dpAsPixels
import com.jalretia.iris.models.realm.Multipart
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Utils

class MultipartsViewerAdapter(var context: Context?, val multiparts: List<Multipart>, val editMode: Boolean, val onMultipartClicked: (multipart: Multipart) -> Unit, val onMultipartRemoved: (multipart: Multipart) -> Unit) : RecyclerView.Adapter<MultipartsViewerAdapter.ViewHolder>() {

    /**
     * Looks up each child view once when the row is inflated, so binding does not search the
     * layout again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val card: MaterialCardView = itemView.findViewById(R.id.attachment_card)
        val layoutContainer: RelativeLayout = itemView.findViewById(R.id.layout_container)
        val titleTextView: TextView = itemView.findViewById(R.id.attachment_title_textView)
        val subtitleTextView: TextView = itemView.findViewById(R.id.attachment_subtitle_textView)
        val iconImageView: ImageView = itemView.findViewById(R.id.attachment_icon_imageView)
        val progressBar: ProgressBar = itemView.findViewById(R.id.attachment_progress_bar)
        val cancelButton: ImageView = itemView.findViewById(R.id.attachment_action_button)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultipartsViewerAdapter.ViewHolder {
        // The view is inflated with attachToRoot false because the RecyclerView attaches it
        // itself.
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_compose_attachment, parent, false))
    }

    override fun onBindViewHolder(holder: MultipartsViewerAdapter.ViewHolder, position: Int) {
        val multipart = multiparts[position]
        val uploadStatus = multipart.uploadStatusEnum

        val margin = 6.dpAsPixels()
        // This cast requires a FlexboxLayoutManager, which MultipartsViewer.setup installs. The 6
        // dp margin goes on every side, so neighbouring cards end up 12 dp apart.
        val layoutParams = holder.card.layoutParams as FlexboxLayoutManager.LayoutParams
        layoutParams.setMargins(margin, margin, margin, margin)

        holder.titleTextView.text = multipart.fileName
        // A missing size is shown as zero bytes.
        holder.subtitleTextView.text = Utils.fromBytesToSizeString(multipart.size ?: 0L)
        holder.progressBar.visibility = if (uploadStatus == Enums.UploadStatus.STARTED || uploadStatus == Enums.UploadStatus.IN_PROGRESS) View.VISIBLE else View.GONE
        holder.cancelButton.visibility = if (editMode) View.VISIBLE else View.GONE

        // If context is null, binding stops here, so the status text and both click listeners are
        // not set for this row.
        holder.iconImageView.setImageDrawable(Utils.getDrawableFromMimeType(context ?: return, multipart.contentType ?: ""))

        when (uploadStatus) {
            Enums.UploadStatus.STARTED -> {
                holder.progressBar.isIndeterminate = true
                holder.progressBar.progress = 0
            }
            Enums.UploadStatus.IN_PROGRESS -> {
                holder.progressBar.isIndeterminate = false
                holder.progressBar.progress = multipart.uploadProgress ?: 0
                // The subtitle adds the percentage to the size. For example, uploadProgress 40
                // gives the formatted size, then two spaces, a dash, two spaces and "40%".
                holder.subtitleTextView.text = "${Utils.fromBytesToSizeString(multipart.size ?: 0L)}  -  ${multipart.uploadProgress}%"
            }
            Enums.UploadStatus.FAILED -> {
                // A failed upload replaces the size with the error text.
                holder.subtitleTextView.text = context?.getString(R.string.upload_error)
            }
            else -> { }
        }

        holder.card.setOnClickListener {
            // The listener holds the multipart bound at this position, and binding the holder
            // again replaces it.
            onMultipartClicked(multipart)
        }

        holder.cancelButton.setOnClickListener {
            // In MultipartsViewer this goes to removeMultipart, which removes the row by matching
            // the identifier.
            onMultipartRemoved(multipart)
        }
    }

    override fun getItemCount(): Int {
        // The count is read from the shared list, so it matches the list after the viewer removes
        // an item.
        return multiparts.size
    }
}
