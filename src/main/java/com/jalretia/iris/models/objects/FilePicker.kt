/*
 * Copies picked content into cache files, reports whether a camera exists, and launches an
 * external files app by intent action. When no app handles that action, it opens a store page
 * instead. The companion request codes identify which kind of pick a result belongs to.
 */
package com.jalretia.iris.models.objects

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.jalretia.iris.R
import com.jalretia.iris.managers.persistence.PreferencesManager
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject

class FilePicker @Inject constructor(@ApplicationContext val application: Context) {

	/**
	 * Evaluated once at construction; false when the package manager reports no camera of any
	 * kind.
	 */
	val cameraIsEnable: Boolean =
		application.packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) == true

	companion object {
		const val TAKE_PHOTO_VIDEO = 1
		const val PICK_GALLERY_MEDIA_CODE = 2
		const val PICK_DOCUMENT_MEDIA_CODE = 3
		const val PICK_DOCUMENT_FROM_FILES = 4
	}

	fun createCropFile(uri: Uri, context: Context): File? {
		var outFile: File? = null
		try {
			// A null stream returns null. Any later exception is printed and also yields null,
			// since outFile is set only after copying.
			val inputStream = context.contentResolver.openInputStream(uri) ?: return null
			// The timestamp keeps the names distinct; the .png suffix is applied whatever the
			// source type.
			val file = File.createTempFile("CROP_" + System.currentTimeMillis(), ".png", context.cacheDir)
			val fos = FileOutputStream(file)
			inputStream.copyTo(fos)
			outFile = file
		} catch (e: Exception) {
			e.printStackTrace()

		}
		return outFile
	}

	fun openCarbonioFiles(interaction: String, activity: Activity? = null, fragment: Fragment? = null, mailID: String? = null, part: String? = null){
		// An activity is preferred over a fragment; with neither, it throws before building the
		// intent.
		val context = activity ?: fragment?.requireContext() ?: throw Exception("No activity of fragment found, cannot open Carbonio Files")

		try {
			val intent = Intent(interaction)
			intent.putExtra("userId", PreferencesManager.userUUID)
			if(mailID != null && part != null) {
				intent.putExtra("mid", mailID)
				intent.putExtra("part", part)
			}
			activity?.startActivityForResult(intent, PICK_DOCUMENT_FROM_FILES)
				?:fragment?.startActivityForResult(intent, PICK_DOCUMENT_FROM_FILES)
		}catch (e: ActivityNotFoundException){
			e.printStackTrace()
			Toast.makeText(context,R.string.app_files_not_found,Toast.LENGTH_LONG).show()
			context.startActivity(Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=com.jalretia.files")))
		}
	}
}
