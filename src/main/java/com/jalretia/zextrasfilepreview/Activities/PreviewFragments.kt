package com.jalretia.zextrasfilepreview.Activities

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.TextView
import android.widget.VideoView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File

// The previews of PreviewActivity, one per file type; each gets the local file path as argument.

private const val FILE_PATH = "FILE_PATH"
private const val FILE_NAME = "FILE_NAME"

private val Fragment.filePath: String get() = requireArguments().getString(FILE_PATH) ?: ""

class ImagePreviewFragment : Fragment() {
    companion object {
        fun newInstance(filePath: String) = ImagePreviewFragment().apply { arguments = bundleOf(FILE_PATH to filePath) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ImageView(requireContext()).apply { setImageURI(Uri.fromFile(File(filePath))) }
}

/** Plays the file with the system media controls; audio files show their name above them. */
open class VideoPreviewFragment : Fragment() {
    companion object {
        fun newInstance(filePath: String) = VideoPreviewFragment().apply { arguments = bundleOf(FILE_PATH to filePath) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL; gravity = Gravity.CENTER }
        arguments?.getString(FILE_NAME)?.let { name -> layout.addView(TextView(requireContext()).apply { text = name; gravity = Gravity.CENTER }) }
        val video = VideoView(requireContext())
        layout.addView(video, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val controller = MediaController(requireContext())
        controller.setAnchorView(video)
        video.setMediaController(controller)
        video.setVideoURI(Uri.fromFile(File(filePath)))
        video.setOnPreparedListener { controller.show(0); video.start() }
        return layout
    }
}

class AudioPreviewFragment : VideoPreviewFragment() {
    companion object {
        fun newInstance(filePath: String, fileName: String) =
            AudioPreviewFragment().apply { arguments = bundleOf(FILE_PATH to filePath, FILE_NAME to fileName) }
    }
}

/** Pages rendered one by one as they scroll into view, at the width of the screen. */
class PdfPreviewFragment : Fragment() {
    companion object {
        fun newInstance(filePath: String) = PdfPreviewFragment().apply { arguments = bundleOf(FILE_PATH to filePath) }
    }

    private var renderer: PdfRenderer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val pdf = PdfRenderer(ParcelFileDescriptor.open(File(filePath), ParcelFileDescriptor.MODE_READ_ONLY))
        renderer = pdf
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = pdf.pageCount

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                    ImageView(parent.context).apply { adjustViewBounds = true; setPadding(0, 0, 0, 8) }) {}

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    pdf.openPage(position).use { page ->
                        val width = resources.displayMetrics.widthPixels
                        val bitmap = Bitmap.createBitmap(width, width * page.height / page.width, Bitmap.Config.ARGB_8888)
                        bitmap.eraseColor(Color.WHITE)
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        (holder.itemView as ImageView).setImageBitmap(bitmap)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        renderer?.close()
        renderer = null
    }
}
