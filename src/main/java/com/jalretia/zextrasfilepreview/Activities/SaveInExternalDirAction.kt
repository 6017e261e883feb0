/*
 * Packages the save call as a () -> Unit that hands the activity and its
 * navigation_activity_container view to FileManager.saveFileInExternalDir.
 */
package com.jalretia.zextrasfilepreview.Activities

import com.jalretia.zextrasfilepreview.FileManager
import com.jalretia.zextrasfilepreview.R

class SaveInExternalDirAction(private val activity: PreviewActivity) : () -> Unit {

    /**
     *  Implementation of the save action
     */
    override fun invoke() {
        FileManager.saveFileInExternalDir(activity, activity.findViewById(R.id.navigation_activity_container))
    }
}
