/*
 * A bottom sheet that lets the user attach files: take a photo, pick images from the gallery,
 * choose documents, or link an image. The three pick actions first pass through checkPermission.
 * It either runs the action at once, shows a toast, or launches a permission request whose result
 * runs the callbacks it stored. Each action starts an activity for result with a FilePickerType
 * request code. onActivityResult maps the code back and passes the data to managePickedFile, which
 * builds Multipart entries, often after a compression dialog, and hands them to onUploadStarted.
 */
package com.jalretia.iris.BottomSheet

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalretia.iris.Components.MenuDescriptionListItem
import com.jalretia.iris.Extensions.MyGlideEngine
import com.jalretia.iris.Extensions.getUriList
import com.jalretia.iris.Managers.Persistence.FileManager
import com.jalretia.iris.Models.Realm.Multipart
import com.jalretia.iris.R
import com.jalretia.iris.Utils.MaterialDialogUtils
import com.jalretia.iris.Utils.RealPathUtils
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The inline flag is passed through to every upload and also decides which menu items are shown:
 * inline hides the document item and shows the link-image item.
 */
class FilePickerBottomSheetFragment(
    val inline: Boolean,
    // Called when file(s) have been chosen to be uploaded
    // @param inline: true if the File Picker was called to upload an inline file, false otherwise
    // @param uploadedFiles: list of Multipart associated with the files to be uploaded.
    val onUploadStarted: (inline: Boolean, uploadedFiles: List<Multipart>) -> Unit,
    var onImageLinkClicked: () -> Unit = {}
) : BottomSheetDialogFragment() {

    // Request codes used with startActivityForResult and Matisse; onActivityResult finds the
    // picker type by matching this code, and any other code is ignored.
    enum class FilePickerType(val requestCode: Int) {
        TAKE_PHOTO(1),
        GALLERY(2),
        DOCUMENT(3)
    }

    // Overwritten by every checkPermission call, so the permission launcher's result always runs
    // the callbacks of the most recent request.
    private var onPermissionGranted: () -> Unit = {}
    private var onPermissionNotGranted: () -> Unit = {}

    // Path of the file written by the "Take photo" intent
    private var currentPhotoPath: String = ""

    // Registered during field initialization because activity-result launchers must be registered
    // before the fragment reaches the STARTED state.
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            onPermissionGranted()
        } else {
            onPermissionNotGranted()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_file_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    // Only RESULT_OK results are processed; a cancelled picker just dismisses the sheet.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            // These returns exit the whole method, so when the activity is gone or the request
            // code is unknown, the dismiss call below is not reached.
            val activity = activity ?: return
            val pickerType =
                FilePickerType.values().firstOrNull { it.requestCode == requestCode } ?: return

            managePickedFile(activity, pickerType, data) { multiparts ->
                onUploadStarted(inline, multiparts)
            }
        }
        // Runs as soon as managePickedFile returns, which can be before the compression dialog has
        // been answered; those later callbacks use the activity passed in, not this fragment.
        dismiss()
    }

    // Resolves one permission and runs onGranted only when it is already held or the system grants
    // it after the request.
    private fun checkPermission(permission: String, missingPermissionMessage: String, onGranted: () -> Unit) {
        // Without a context nothing happens and the stored callbacks keep their previous values.
        val context = context ?: return
        onPermissionGranted = onGranted
        onPermissionNotGranted = {
            Toast.makeText(
                context,
                missingPermissionMessage,
                Toast.LENGTH_LONG
            ).show()
        }
        when {
            ContextCompat.checkSelfPermission(
                context,
                permission
            ) == PackageManager.PERMISSION_GRANTED -> {
                onGranted()
            }
            // When the system says a rationale should be shown, the user is not asked again; only
            // the missing-permission toast appears.
            shouldShowRequestPermissionRationale(permission) -> {
                onPermissionNotGranted()
            }
            else -> {
                requestPermissionLauncher.launch(permission)
            }
        }
    }

    private fun setupView() {
        val view = requireView()
        val documentItem = view.findViewById<View>(R.id.document_item)
        documentItem.isGone = inline

        val linkImageItem = view.findViewById<View>(R.id.link_image_item)
        linkImageItem.isVisible = inline

        // Take Photo
        view.findViewById<MenuDescriptionListItem>(R.id.take_photo_item).setOnClickListener {
            val permission = Manifest.permission.CAMERA
            val missingPermissionMessage = getString(R.string.allow_camera_usage)
            // The fragment itself is passed so that the camera result comes back to this
            // fragment's onActivityResult.
            checkPermission(permission, missingPermissionMessage) { dispatchTakePictureIntent(this) }
        }

        // Gallery
        view.findViewById<MenuDescriptionListItem>(R.id.gallery_item).setOnClickListener {
            // Gallery and document picking request the same storage permission and show the same
            // message.
            val permission = Manifest.permission.READ_EXTERNAL_STORAGE
            val missingPermissionMessage = getString(R.string.allow_media_usage)
            checkPermission(permission, missingPermissionMessage) { pickFromGalleryIntent(this) }
        }

        // Document
        view.findViewById<MenuDescriptionListItem>(R.id.document_item).setOnClickListener {
            val permission = Manifest.permission.READ_EXTERNAL_STORAGE
            val missingPermissionMessage = getString(R.string.allow_media_usage)
            checkPermission(permission, missingPermissionMessage) { chooseFilesIntent(this) }
        }

        // Link an image
        view.findViewById<MenuDescriptionListItem>(R.id.link_image_item).setOnClickListener {
            // The sheet closes before the callback runs, so the callback never sees the sheet
            // still open.
            dismiss()
            onImageLinkClicked()
        }
    }

    // Turns a picker result into Multipart entries. Each file goes through
    // FileManager.createMultipartAndUpload, and any file whose path, MIME type or Multipart comes
    // back null is skipped. onMultipartsParsed runs at most once, and in some cases not at all.
    fun managePickedFile(
        activity: Activity,
        pickerType: FilePickerType,
        data: Intent?,
        onMultipartsParsed: (List<Multipart>) -> Unit
    ) {
        val multiparts = mutableListOf<Multipart>()
        when (pickerType) {
            FilePickerType.TAKE_PHOTO -> {
                // The photo path comes from createImageFile, not from the intent. If it is empty,
                // nothing happens and onMultipartsParsed is never called.
                if (currentPhotoPath.isNotEmpty()) {
                    MaterialDialogUtils.showCompressImageDialog(activity) { compressImages ->
                        val file = File(currentPhotoPath)
                        // The authority must match the FileProvider declared under the app's
                        // package name; the MIME type is then resolved from the ".jpg" extension.
                        val uri = FileProvider.getUriForFile(
                            activity,
                            "${activity.packageName}.provider",
                            file
                        )
                        val mimeType = activity.contentResolver.getType(uri)
                        // If the type or the Multipart is null, the callback is not invoked for
                        // the photo.
                        if (mimeType != null) {
                            val multiPart = FileManager.createMultipartAndUpload(
                                activity,
                                currentPhotoPath,
                                mimeType,
                                inline,
                                compressImages
                            )
                            if (multiPart != null) {
                                multiparts.add(multiPart)
                                onMultipartsParsed(multiparts)
                            }
                        }
                    }
                }
            }
            FilePickerType.DOCUMENT -> {
                // Unlike the gallery branch, an empty or missing selection still calls back, with
                // an empty list.
                val uriList = data?.getUriList()
                if (uriList.isNullOrEmpty()) {
                    onMultipartsParsed(multiparts)
                    return
                }
                // Check if we have selected any image
                val hasImages = uriList.any {
                    MimeType.isImage(activity.contentResolver.getType(it))
                }

                val manageSelectedUris: (compressImages: Boolean) -> Unit = { compressImages ->
                    if (uriList.count() > 10) {
                        Toast.makeText(
                            activity,
                            activity.getString(
                                R.string.cannot_upload_more_than_x_files
                            ).format(10),
                            Toast.LENGTH_LONG
                        ).show()
                    }

                    uriList.take(10).forEach { uri ->
                        val realPath = RealPathUtils.getRealPath(activity, uri)
                        val mimeType = activity.contentResolver.getType(uri)
                        // Entries lacking a resolvable path or type are omitted silently; the
                        // callback still runs afterwards, possibly with an empty list.
                        if (realPath != null && mimeType != null) {
                            val multiPart = FileManager.createMultipartAndUpload(
                                activity,
                                realPath,
                                mimeType,
                                inline,
                                compressImages
                            )
                            if (multiPart != null) {
                                multiparts.add(multiPart)
                            }
                        }
                    }
                    onMultipartsParsed(multiparts)
                }

                // Documents without images skip the dialog and are never compressed.
                if (hasImages) {
                    MaterialDialogUtils.showCompressImageDialog(activity) {
                        manageSelectedUris(it)
                    }
                } else {
                    manageSelectedUris(false)
                }
            }
            FilePickerType.GALLERY -> {
                // Get result Uris
                val uriList = Matisse.obtainResult(data)
                // An empty gallery result returns without calling onMultipartsParsed.
                if (uriList.isEmpty()) return

                // Ask for image compression
                MaterialDialogUtils.showCompressImageDialog(activity) { compressImages ->
                    uriList.forEach { uri ->
                        val realPath = RealPathUtils.getRealPath(activity, uri)
                        val mimeType = activity.contentResolver.getType(uri)
                        if (realPath != null && mimeType != null) {
                            val multiPart = FileManager.createMultipartAndUpload(
                                activity,
                                realPath,
                                mimeType,
                                inline,
                                compressImages
                            )
                            if (multiPart != null) multiparts.add(multiPart)
                        }
                    }
                    onMultipartsParsed(multiparts)
                }
            }
        }
    }

    /**
     * Launch take photo intent
     */
    private fun dispatchTakePictureIntent(fragment: Fragment) {
        // If there is no context, or no app resolves the capture intent, the tap does nothing.
        fragment.context?.let { context ->
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
                takePictureIntent.resolveActivity(context.packageManager)?.also {
                    // Create the File where the photo should go
                    val photoFile: File? = try {
                        // Creating the file also records currentPhotoPath, which the TAKE_PHOTO
                        // branch reads when the camera returns.
                        createImageFile(context)
                    } catch (ex: IOException) {
                        Toast.makeText(
                            context,
                            context.getString(R.string.error_take_photo),
                            Toast.LENGTH_LONG
                        ).show()
                        null
                    }
                    // Continue only if the File was successfully created
                    photoFile?.also {
                        val photoURI: Uri = FileProvider.getUriForFile(
                            context,
                            "${context.packageName}.provider",
                            it
                        )
                        // With EXTRA_OUTPUT the camera writes the full image to this URI, which is
                        // why the result handling reads the file path instead of the returned
                        // intent data.
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                        fragment.startActivityForResult(
                            takePictureIntent,
                            FilePickerType.TAKE_PHOTO.requestCode
                        )
                    }
                }
            }
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(context: Context): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // May be null when external storage is unavailable; File.createTempFile then falls back to
        // the default temporary directory.
        val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile inserts generated characters between prefix and suffix, so two photos
        // taken in the same second still get distinct files.
        return File.createTempFile(
            "JPEG_${timeStamp}_",
            ".jpg",
            storageDir
        ).apply {
            // Remember the path so the photo can be uploaded once taken
            currentPhotoPath = absolutePath
        }
    }

    /**
     * Open gallery to choose an image
     */
    private fun pickFromGalleryIntent(fragment: Fragment) {
        // Selection is capped at 10 images, the same limit the document branch applies by
        // truncation; the result comes back under the GALLERY request code.
        Matisse.from(fragment)
            .choose(MimeType.ofImage())
            .theme(R.style.CustomMatisse)
            .countable(true)
            .maxSelectable(10)
            .imageEngine(MyGlideEngine())
            .forResult(FilePickerType.GALLERY.requestCode)
    }

    /**
     * Open file manager and choose a file
     */
    private fun chooseFilesIntent(fragment: Fragment) {
        // Lets the user pick any number of openable files of any type; the returned URIs are read
        // with getUriList in managePickedFile.
        val getContentIntent = Intent(Intent.ACTION_GET_CONTENT)
        getContentIntent.addCategory(Intent.CATEGORY_OPENABLE)
        getContentIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        getContentIntent.type = "*/*"
        fragment.startActivityForResult(getContentIntent, FilePickerType.DOCUMENT.requestCode)
    }

    // Read through the theme property in onCreateDialog, so the bottom sheet dialog uses this
    // style.
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
}
