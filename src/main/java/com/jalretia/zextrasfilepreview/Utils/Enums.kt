/*
 * Maps MIME type strings to file categories, and each category to a drawable and a color resource
 * resolved through a Context. FileType.initFromMimeType tests a MIME string against the lists in
 * MimeGroups in a fixed order and falls back to OTHER. The chosen FileType then supplies its icon
 * and tint through getDrawable and getColor. DownloadStatus is a separate set of states with no
 * behavior of its own here.
 */
package com.jalretia.zextrasfilepreview.Utils

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.jalretia.zextrasfilepreview.R

object Enums {

    /**
     * Both constructor values are Android resource IDs, not resolved values, and they become a
     * Drawable or color int only when a Context is passed in.
     */
    enum class FileType(private val drawableCode: Int, private val colorCode: Int) {
        VIDEO(R.drawable.ic_eva_file_video_outline, R.color.file_video),
        IMAGE(R.drawable.ic_eva_file_image_outline, R.color.file_image),
        AUDIO(R.drawable.ic_eva_file_audio_outline, R.color.file_audio),
        PDF(R.drawable.ic_eva_file_pdf_outline, R.color.file_pdf),
        ARCHIVE(R.drawable.ic_eva_file_zip_outline, R.color.file_zip),
        PRESENTATION(R.drawable.ic_eva_file_presentation_outline, R.color.file_presentation),
        SPREADSHEET(R.drawable.ic_eva_file_calc_outline, R.color.file_calc),
        TEXT_DOCUMENT(R.drawable.ic_eva_file_text_outline, R.color.file_docs),
        OTHER(R.drawable.ic_eva_file_outline, R.color.file_blank_doc_VCard);

        /**
         * The result is nullable because ContextCompat.getDrawable is, so callers must handle a
         * missing drawable.
         */
        fun getDrawable(context: Context): Drawable? = ContextCompat.getDrawable(context, this.drawableCode)
        fun getColor(context: Context): Int = ContextCompat.getColor(context, this.colorCode)

        /***
         *
         * is file a media type (video or image)
         */
        fun isMedia(): Boolean = ((this == VIDEO) or (this == IMAGE))

        companion object {
            /**
             * This function get a mimeType string and compare it with the [MimeGroups] list,
             * it the return the FileType [Enum] that fit this condition
             * @param mimeType: a string that contain the mimeType of a file
             * @return return the FileType [Enum] that fit the condition described in methods description
             */
            fun initFromMimeType(mimeType: String): FileType {
                // Branches are tried top to bottom with case-sensitive substring tests, and the
                // first match wins. For example, "video/mp4" contains "video/" and returns VIDEO,
                // while "text/plain" fails every earlier group and reaches TEXT_DOCUMENT through
                // its "text/" entry. An unknown string matches nothing and gives OTHER.
                return when {
                    (mimeType.contains(MimeGroups.VIDEO.values[0])) -> {
                        VIDEO
                    }
                    (mimeType.contains(MimeGroups.IMAGE.values[0])) -> {
                        IMAGE
                    }
                    (mimeType.contains(MimeGroups.AUDIO.values[0])) -> {
                        AUDIO
                    }
                    (mimeType.contains(MimeGroups.PDF.values[0])) -> {
                        PDF
                    }
                    (MimeGroups.ARCHIVE.values.any { mimeType.contains(it) }) -> {
                        ARCHIVE
                    }
                    (MimeGroups.PRESENTATION.values.any { mimeType.contains(it) }) -> {
                        PRESENTATION
                    }
                    (MimeGroups.SPREADSHEET.values.any { mimeType.contains(it) }) -> {
                        SPREADSHEET
                    }
                    (MimeGroups.TEXT_DOCUMENT.values.any { mimeType.contains(it) }) -> {
                        TEXT_DOCUMENT
                    }
                    else -> {
                        FileType.OTHER
                    }
                }
            }
        }
    }

    enum class DownloadStatus {
        START,
        PAUSED,
        DOWNLOADING,
        ERROR,
        CANCELLED,
        COMPLETE,
        UNSET
    }

    /**
     * Entries are matched as substrings, so a prefix such as
     * "application/vnd.openxmlformats-officedocument.spreadsheetml" also matches longer types that
     * contain it, like the ".sheet" variant.
     */
    enum class MimeGroups( val values: ArrayList<String>) {
        VIDEO(arrayListOf("video/",)),
        IMAGE(arrayListOf("image/")),
        AUDIO(arrayListOf("audio/",)),
        PDF(arrayListOf("application/pdf",)),
        ARCHIVE(arrayListOf("application/x-zip-compressed", "application/zip", "application/x-7z-compressed", "application/x-tar", "application/gzip", "application/x-rar-compressed")),
        PRESENTATION(arrayListOf("application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml", "application/vnd.oasis.opendocument.presentation", "application/vnd.sun.xml.impress")),
        SPREADSHEET(arrayListOf("application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml", "application/vnd.oasis.opendocument.spreadsheet", "application/vnd.sun.xml.calc")),
        TEXT_DOCUMENT(arrayListOf("application/msword", "application/rtf", "application/vnd.lotus-wordpro", "application/x-zimbra-doc", "text/", "application/vnd.sun.xml.writer", "application/vnd.openxmlformats-officedocument.wordprocessingml", "application/vnd.ms-word", "application/vnd.oasis.opendocument.text")),
    }


}
