/*
 * An embedded Realm object storing one extra contact field as a name, a string value, an optional
 * index and type codes, with type defaulting to OTHER; getDateString turns a yyyy-MM-dd value into
 * a long, locale-specific date.
 */
package com.jalretia.iris.models.realm

import android.content.Context
import com.jalretia.iris.utils.Enums
import io.realm.RealmObject
import io.realm.annotations.RealmClass
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date

@RealmClass(embedded = true)
open class ContactAdditionalData(): RealmObject() {

    var fieldName: String = ""
    var value: String = ""
    var index: Int? = null
    var specificType: String = ""
    var type: String = Enums.ContactAdditionalDataType.OTHER.value

    fun getDateString(context: Context): String {
        val currentLocale = context.resources.configuration.locale
        val sourceDate = SimpleDateFormat("yyyy-MM-dd")
        var convertedDate = ""
        if( value.isNotEmpty() ) {
            // Parsing with a ParsePosition returns null instead of throwing, and a null result
            // makes the method return an empty string.
            val formatted: Date? = sourceDate.parse(value, ParsePosition(0))
            val df = SimpleDateFormat.getDateInstance( SimpleDateFormat.LONG, currentLocale )
            convertedDate = formatted?.let { df.format(it) } ?: return ""
        }
        return convertedDate
    }
}
