/*
 * Shows a bottom sheet where the user gets a profile image from the camera, the gallery or the
 * system file chooser, or removes it, and hands the outcome back to the screen that opened it. The
 * bound ImagePickerViewModel emits events that setObservable turns into actions. Camera and
 * gallery first pass through checkPermissions, which parks the follow-up action on the view model
 * so the permission launcher can run it later. Pickers and the crop screen answer through
 * onActivityResult, which passes the request code and Intent to viewModel.parseData. The final
 * events navigate up and publish a fragment result under RESULT_KEY.
 */
package com.jalretia.iris.bottomsheet.avatarImagePicker

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import android.widget.Toast.LENGTH_LONG

import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar.LENGTH_SHORT
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.yalantis.ucrop.UCrop
import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.bottomsheet.imagepicker.ImagePickerViewModel
import com.jalretia.iris.databinding.BottomSheetImagePickerBinding
import com.jalretia.iris.extensions.ImageCropEngine
import com.jalretia.iris.extensions.IrisPictureSelectorStyle
import com.jalretia.iris.extensions.MyGlideEngine
import com.jalretia.iris.extensions.setupTextSnackbar
import com.jalretia.iris.utils.EventObserver

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

import javax.inject.Inject

/**
 * A custom [BottomSheetDialogFragment] to pick images from gallery or camera.
 *
 * Extends [BottomSheetDialogFragment].
 *
 */
@AndroidEntryPoint
class ImagePickerBottomSheetFragment : Hilt_ImagePickerBottomSheetFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: BottomSheetImagePickerBinding

    private val viewModel: ImagePickerViewModel by viewModels()

    /**
     * Hilt fills this before the view exists; the camera and gallery pickers use it as their crop
     * engine.
     */
    @Inject
    lateinit var imageCropEngine: ImageCropEngine

    /**
     * theme resolves to the getTheme override below, so the dialog uses BottomSheetDialogTheme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme)

    /**
     *
     * Displays the user interface for picking a photo from camera or media.
     *
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BottomSheetImagePickerBinding.inflate(inflater, container, false).apply {
            viewModel = this@ImagePickerBottomSheetFragment.viewModel
        }

        // Without a lifecycle owner, data-bound expressions would not follow the view model's
        // LiveData, and the sheet's views would not update.
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSnackbar()
        setObservable()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Falls back to the application context when the fragment is detached, so parseData and
        // the Toast still get a Context.
        val context = context ?: IrisApplication.irisContext
        // Cancelled results are dropped silently; only an OK result with no Intent shows an error.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                viewModel.parseData(requestCode, data, context)
            } else {
                Toast.makeText(context, context.getString(R.string.error_take_media), LENGTH_LONG)
                    .show()
            }
        }
    }

    /**
     * Registered as a property initializer because AndroidX requires registration before the
     * fragment is created. Every requested permission must be granted, so on Android 13+ denying
     * either images or video counts as refusal.
     */
    private val requestPermissionsLauncher =
        registerForActivityResult(RequestMultiplePermissions()) { permissionsResult ->
            if (permissionsResult.all { it.value }) {
                viewModel.onPermissionGranted.invoke()
            } else {
                viewModel.onPermissionNotGranted.invoke()
            }
        }

    private fun setupSnackbar() {
        // The view is non-null here because this runs from onViewCreated.
        view?.setupTextSnackbar(this, viewModel.snackbarText, LENGTH_SHORT)
    }

    /**
     * Reacts to the events of the viewModel by observing its LiveData objects
     */
    private fun setObservable() {
        // The picker opens only once the permission check passes, either at once or later from the
        // launcher callback.
        viewModel.openCameraEvent.observe(this, EventObserver {
            checkCameraPermission {
                pickMediaFromCamera()
            }
        })
        viewModel.openGalleryEvent.observe(this, EventObserver {
            checkGalleryPermission {
                pickMediaFromGalley()
            }
        })
        // The file chooser goes through the system picker and skips any runtime permission check.
        viewModel.choosePictureEvent.observe(this, EventObserver {
            chooseFiles()
        })
        viewModel.openUCropEvent.observe(this, EventObserver { uri ->
            openUCrop(uri)
        })
        viewModel.removeProfilePicture.observe(this, EventObserver {
            findNavController().navigateUp()
            // Publishes null under RESULT_IMAGE_PATH, whereas actionPerformedEvent below publishes
            // its own payload.
            setFragmentResult(RESULT_KEY, bundleOf(RESULT_IMAGE_PATH to null))
        })
        viewModel.actionPerformedEvent.observe(this, EventObserver {
            findNavController().navigateUp()
            setFragmentResult(RESULT_KEY, bundleOf(RESULT_IMAGE_PATH to it))
        })
        // Tied to viewLifecycleOwner, unlike the observers above, so this one is removed when the
        // view is destroyed.
        viewModel.dismissEvent.observe(viewLifecycleOwner, EventObserver {
            dismiss()
        })
    }

    // A helper function to set up the intent specific for picking media from the camera
    internal fun pickMediaFromCamera() {
        // Request code 1 comes back through onActivityResult and is what parseData receives for
        // camera shots.
        PictureSelector.create(this@ImagePickerBottomSheetFragment)
            .openCamera(SelectMimeType.ofImage())
            .setCameraImageFormat(".jpeg")
            .setCropEngine(imageCropEngine)
            .forResultActivity(1)
    }

    // A helper function to set up the intent specific for picking media from the gallery
    internal fun pickMediaFromGalley() {
        // Single selection with direct return ends the gallery on the first tap; its result
        // carries request code 2.
        PictureSelector.create(this@ImagePickerBottomSheetFragment)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(MyGlideEngine().createGlideEngine())
            .setCropEngine(imageCropEngine)
            .setSelectionMode(1)
            .isDirectReturnSingle(true)
            .setSelectorUIStyle(IrisPictureSelectorStyle(requireContext()))
            .forResult(2)
    }

    // A helper function to set up the intent specific for choosing files
    private fun chooseFiles() {
        // Request code 3 marks the file chooser; EXTRA_ALLOW_MULTIPLE lets the returned Intent
        // carry more than one image.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.type = "image/*"
        startActivityForResult(intent, 3)
    }

    // A helper function to open UCrop
    private fun openUCrop(sourceUri: Uri) {
        val context = context ?: IrisApplication.irisContext
        // Names follow CROP_yyyyMMdd_HHmmss.jpg, at one-second resolution.
        val destinationFileName = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // The app-specific external pictures directory needs no storage permission to write.
        val filePath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val file = File(filePath, "CROP_$destinationFileName.jpg")
        val uri = Uri.fromFile(file)
        // start(context, this) sends the crop result to this fragment's onActivityResult under
        // UCrop's own request code. Options come from a fresh ImageCropEngine, not the injected
        // one.
        UCrop.of(
            sourceUri,
            uri,
        )
            .withOptions(ImageCropEngine().getOptions())
            .withAspectRatio(1f, 1f)
            .start(context, this)
    }

    private fun checkCameraPermission(onPermissionGranted: () -> Unit) =
        checkPermissions(
            permissions = arrayOf(
                Manifest.permission.CAMERA,
            ),
            missingPermissionMessage = R.string.allow_camera_usage,
            onPermissionGranted = onPermissionGranted,
        )

    /**
     * From API 33 (TIRAMISU) the media permissions replace READ_EXTERNAL_STORAGE, so the array
     * chosen depends on the running SDK.
     */
    private fun checkGalleryPermission(onPermissionGranted: () -> Unit) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkPermissions(
                permissions = arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                ),
                missingPermissionMessage = R.string.allow_media_usage,
                onPermissionGranted = onPermissionGranted,
            )
        } else {
            checkPermissions(
                permissions = arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                ),
                missingPermissionMessage = R.string.allow_media_usage,
                onPermissionGranted = onPermissionGranted,
            )
        }

    /**
     * Runs the action at once if every permission is held, otherwise shows the message or asks the
     * system.
     */
    private fun checkPermissions(
        permissions: Array<String>,
        @StringRes missingPermissionMessage: Int,
        onPermissionGranted: () -> Unit,
    ) {
        val context = requireContext()
        // Stored on the view model because the launcher callback, registered once at construction,
        // can only reach the current action through it.
        viewModel.onPermissionGranted = onPermissionGranted
        viewModel.onPermissionNotGranted = {
            Toast.makeText(context, missingPermissionMessage, LENGTH_LONG)
                .show()
        }
        // all requires every listed permission; one missing grant sends the flow to the request
        // branch.
        val permissionGranted =
            permissions.all { ContextCompat.checkSelfPermission(context, it) == PERMISSION_GRANTED }
        if (permissionGranted.not()) {
            val shouldShowRequestPermissionRationale =
                permissions.any { shouldShowRequestPermissionRationale(it) }

                // Example: after one camera denial the rationale flag is true, so only the Toast
                // appears and no system dialog opens. If the permission was never asked, the flag
                // is false and the launcher runs.
                if (shouldShowRequestPermissionRationale) {
                    viewModel.onPermissionNotGranted()
                } else {
                    requestPermissionsLauncher.launch(permissions)
                }
        } else {
            onPermissionGranted()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model outlives this fragment, so callbacks that hold it and its context are
        // dropped here.
        viewModel.onPermissionGranted = {}
        viewModel.onPermissionNotGranted = {}
    }

    /**
     * Read by onCreateDialog through the theme property.
     */
    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    companion object {
        /**
         * The opener must listen for RESULT_KEY. RESULT_IMAGE_PATH holds actionPerformedEvent's
         * payload, or null after a removal.
         */
        const val RESULT_KEY = "ATTACHMENT_RESULT_KEY"
        const val RESULT_IMAGE_PATH = "URIS"
    }
}
