/*
 * Extension functions on String for pattern checks, quote and HTML escaping, clipboard copying,
 * text measurement and editing a comma-separated tag list. The tag helpers all split through
 * getCommaSeparatedArray. getTags looks the names up as stored Tag objects through a Realm
 * instance it opens and closes itself. getNotInListTags builds uncolored Tags for names with no
 * stored match, and addTags and removeTags edit the list and join it back with commas.
 */
package com.jalretia.iris.extensions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.Patterns
import android.widget.Toast
import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.realm.Tag
import com.jalretia.iris.utils.Enums
import java.util.regex.Pattern

fun String.areDigitsOnly(): Boolean {
    return this.matches(Regex("[0-9]+"))
}

fun String.containsAnEmail(): Boolean {
    val emails = arrayListOf<String>()
    // A match needs two to six letters after the final dot, and finding any match anywhere in the
    // text returns true.
    val matcher = Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}").matcher(this)
    while (matcher.find()) {
        emails.add(matcher.group())
    }
    return emails.isNotEmpty()
}

fun String.formatQuotesAndNewLines(): String {
    // Already escaped quotes are first turned back into plain ones, so every quote ends up escaped
    // exactly once: both a\"b and a"b become a\"b.
    return this.replace("\\\"", "\"").replace("\"", "\\\"").replace("\n", "\\n").replace("\r","\\r")
}

fun String.escapeHTML(): String {
    return this.replace("\n", "<br>").replace(" ", "").replace("/>", ">").replace("<br>", "")
        .replace("</br>", "").replace("+", "&#43;").replace("@", "&#64;").removePrefix("<br>")
        .removePrefix("<br>")
}

fun String.containsAnUrl(): Boolean {
    return Patterns.WEB_URL.matcher(this).find()
}

fun String.copyToClipboard(label: String? = null) {
    val app = IrisApplication.irisContext
    val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The clip label falls back to "text", and the application context lets this run without an
    // Activity.
    val clip = ClipData.newPlainText(label ?: "text", this)
    clipboard.setPrimaryClip(clip)
    Toast.makeText(app, app.getString(R.string.text_copied), Toast.LENGTH_SHORT).show()
}

fun String.getWidth(size: Float, typeface: Typeface): Int {
    var paint = Paint()
    paint.textSize = size
    paint.typeface = typeface
    var bounds = Rect()
    // The width comes from the tight bounding box of the drawn glyphs at the given size and
    // typeface.
    paint.getTextBounds(this, 0, this.length, bounds)
    return (bounds.width())
}

/**
 * Only the whole string is trimmed, so "a, b" yields "a" and " b"; empty entries from ",," or a
 * trailing comma are dropped, and null yields an empty list.
 */
private fun String?.getCommaSeparatedArray(): MutableList<String> {
    if (this == null)
        return mutableListOf()

    return this.trim().split(",")
        .filter { it.isNotEmpty() }
        .toMutableList()
}

fun String?.getTags(): ArrayList<Tag> {
    val realm = RealmManager.getRealmInstance()
    val tags = arrayListOf<Tag>();

    if (!this.isNullOrEmpty()) {
        tags.addAll(RealmManager.getTagsByName(this.getCommaSeparatedArray().toTypedArray(), realm))
    }

    RealmManager.closeRealmInstance(realm)
    return tags;
}

fun String?.getNotInListTags(): ArrayList<Tag> {
    val notInListTags = arrayListOf<Tag>();

    if(!this.isNullOrEmpty()) {
        val mytags = this.getCommaSeparatedArray();
        val tagsObjects = this.getTags()

        for(ctag in mytags) {
            // Names are compared exactly, so repeated names in the input produce repeated new
            // Tags.
            if (tagsObjects.none { it.name == ctag }) {
                val newtag = Tag();
                newtag.name = ctag;
                newtag.colorCode = Enums.ZimbraColors.NONE.code;
                notInListTags.add(newtag)
            }
        }
    }

    return notInListTags;

}


fun String?.addTags(tagsNames: Array<String>): String {
        val curTags = this.getCommaSeparatedArray();
        curTags.addAll(tagsNames);
        // distinct keeps first occurrences in order, so "a,b" plus ["b","c"] gives "a,b,c".
        return curTags.distinct().joinToString(",");
}

fun String?.removeTags(tagsNames: Array<String>): String {
    val curTags = this.getCommaSeparatedArray();
    // Every occurrence is removed, so "a,b,a" minus ["a"] gives "b".
    curTags.removeAll(tagsNames.toSet());
    return curTags.joinToString(",");
}

fun String.isEmailValid(): Boolean {
    return android.util.Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

fun String.isValidHTML(): Boolean {
    // The pattern matches a paired open and close tag, a self-closing tag or a named entity such
    // as &amp;, and DOTALL lets .* span newlines.
    val pattern = Pattern.compile("(<\\w+((\\s+\\w+(\\s*=\\s*(?:\".*?\"|'.*?'|[^'\">\\s]+))?)+\\s*|\\s*)>.*</\\w+>)|(<\\w+((\\s+\\w+(\\s*=\\s*(?:\".*?\"|'.*?'|[^'\">\\s]+))?)+\\s*|\\s*)/>)|(&[a-zA-Z][a-zA-Z0-9]+;)", Pattern.DOTALL)
    val matcher = pattern.matcher(this)
    return matcher.find()
}

fun String.formatContentForHTML(): String {
    val regex = Regex("((http|ftp|https)://([\\w_-]+(?:\\.[\\w_-]+)+)([\\w.,@?^=%&:/~+#-]*[\\w@?^=%&/~+#-])?)")
    var temp = this;
    temp = regex.replace(temp) { "<a href=\"${it.value}\">${it.value}</a>" }
    // \r\n is replaced before \n so that each Windows line break becomes a single <br>.
    return temp.replace("\r\n", "<br>").replace("\n", "<br>")

}

fun String.isValidLocation(): Boolean {
    return try {
        val latitude = this.toDouble()
        val longitude = this.toDouble()
        !((latitude < -90 || latitude > 90) && (longitude < -180 || longitude > 180))
    } catch (e: Exception) {
        false
    }
}
