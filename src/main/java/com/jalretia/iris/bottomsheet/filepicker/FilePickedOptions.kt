/*
 * Packs a picker result's two attachment flags and its multipart list into one serializable value.
 */
package com.jalretia.iris.bottomsheet.filepicker

import com.jalretia.iris.models.realm.Multipart
import java.io.Serializable

data class FilePickedOptions(val isInlineAttachment: Boolean, val isCarbonioFilesAttachment: Boolean, val multiparts: List<Multipart>) : Serializable {

}
