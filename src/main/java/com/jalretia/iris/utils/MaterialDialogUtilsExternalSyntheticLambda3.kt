/*
 * Captures a folder action, view type, context, string holder, text field and Realm. On click, it
 * forwards all of them, plus the clicked view, to MaterialDialogUtils.onFolderDialogClick.
 */
package com.jalretia.iris.Utils

import android.content.Context
import android.view.View
import android.widget.EditText
import io.realm.Realm
import kotlin.jvm.internal.Ref

class MaterialDialogUtilsExternalSyntheticLambda3(
    val folderAction: Enums.FolderActions,
    val folderViewType: Enums.FolderViewTypes,
    val context: Context,
    val objectRef: Ref.ObjectRef<String>,
    val editText: EditText,
    val realm: Realm
) : View.OnClickListener {
    override fun onClick(view: View) {
        MaterialDialogUtils.onFolderDialogClick(folderAction, folderViewType, context, objectRef, editText, realm, view)
    }
}
