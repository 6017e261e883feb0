// Stand-in for Matisse: no picker screen of its own; asks the system for images (ACTION_GET_CONTENT) and passes the
// picked ones through.
package com.zhihu.matisse

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import java.util.EnumSet

enum class MimeType(val type: String) {
    JPEG("image/jpeg"), PNG("image/png"), GIF("image/gif"), BMP("image/bmp"), WEBP("image/webp");

    companion object {
        @JvmStatic
        fun ofImage(): Set<MimeType> = EnumSet.allOf(MimeType::class.java)

        @JvmStatic
        fun isImage(mimeType: String?) = mimeType?.startsWith("image/") == true
    }
}

class Matisse private constructor(private val fragment: Fragment) {
    fun choose(mimeTypes: Set<MimeType>) = SelectionCreator(fragment, mimeTypes)

    companion object {
        @JvmStatic
        fun from(fragment: Fragment) = Matisse(fragment)

        /** The images picked, as returned to onActivityResult. */
        @JvmStatic
        fun obtainResult(data: Intent?): List<Uri> {
            val clip = data?.clipData ?: return listOfNotNull(data?.data)
            return (0 until clip.itemCount).mapNotNull { clip.getItemAt(it).uri }
        }
    }
}

/** Theme, counting and image engine only dress the picker screen, which the system provides here. */
class SelectionCreator internal constructor(private val fragment: Fragment, private val mimeTypes: Set<MimeType>) {
    private var maxSelectable = 1

    fun theme(themeId: Int) = this
    fun countable(countable: Boolean) = this
    fun imageEngine(imageEngine: Any) = this
    fun maxSelectable(maxSelectable: Int) = apply { this.maxSelectable = maxSelectable }

    fun forResult(requestCode: Int) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("image/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.map { it.type }.toTypedArray())
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1)
        fragment.startActivityForResult(intent, requestCode)
    }
}
