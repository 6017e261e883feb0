/*
 * A bottom sheet that lets the user attach camera or gallery media, arbitrary files or an image
 * link, and returns the choice to its parent as a fragment result under RESULT_KEY. The view model
 * emits events that the fragment observes. Each event either opens a picker or posts a result and
 * dismisses. Camera and gallery requests first pass through checkPermissions, which stores success
 * and failure callbacks on the view model so the permission launcher's result can reach them.
 * Picker results arriving in onActivityResult are handed to the view model with their request
 * code.
 */
package com.jalretia.iris.bottomsheet.filepicker

import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.luck.picture.lib.basic.PictureSelector
import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.databinding.BottomSheetFilePickerBinding
import com.jalretia.iris.extensions.IrisPictureSelectorStyle
import com.jalretia.iris.extensions.MyGlideEngine
import com.jalretia.iris.extensions.setupTextSnackbar
import com.jalretia.iris.models.objects.FilePicker
import com.jalretia.iris.utils.EventObserver
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FilePickerBottomSheetFragment : Hilt_FilePickerBottomSheetFragment() {
  @Inject
  lateinit var filePicker: FilePicker
  private lateinit var binding: BottomSheetFilePickerBinding
  private val viewModel: FilePickerViewModel by viewModels()

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return BottomSheetDialog(requireContext(), theme)
  }

  /**
   * Read through `theme` in onCreateDialog, so the bottom sheet dialog is built with this style.
   */
  override fun getTheme(): Int = R.style.BottomSheetDialogTheme

  override fun onDestroy() {
    super.onDestroy()
    // The view model outlives this fragment, so callbacks that hold it and its context are
    // dropped here.
    viewModel.onPermissionGranted = {}
    viewModel.onPermissionNotGranted = {}
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = BottomSheetFilePickerBinding.inflate(inflater, container, false).apply {
      viewModel = this@FilePickerBottomSheetFragment.viewModel
    }
    // Without a lifecycle owner, LiveData bound in the layout would not update the views.
    binding.lifecycleOwner = this
    return binding.root
  }

  /**
   * The parent reads RESULT_KEY and finds either RESULT_MULTIPARTS with the selected attachments
   * or RESULT_IMAGE_LINK set to true.
   */
  companion object {
    const val RESULT_MULTIPARTS = "RESULT_MULTIPARTS"
    const val RESULT_KEY = "ATTACHMENT_RESULT_KEY"
    const val RESULT_IMAGE_LINK = "RESULT_IMAGE_LINK"
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupSnackbar()
    setObservable()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // The fragment may already be detached when a result arrives, so the application context is
    // the fallback.
    val ctx = context ?: IrisApplication.irisContext
    // Cancelled results are ignored silently, and an error toast appears only for an OK result
    // with no data.
    if (resultCode == RESULT_OK) {
      if (data != null) {
        viewModel.managePickedFile(ctx, requestCode, data)
      } else {
        Toast.makeText(
          ctx,
          ctx.getString(R.string.error_take_media),
          Toast.LENGTH_LONG
        ).show()
      }
    }
  }

  private fun setupSnackbar() {
    // Called from onViewCreated, so the view is present here.
    view?.apply {
      setupTextSnackbar(this@FilePickerBottomSheetFragment, viewModel.snackbarText, Snackbar.LENGTH_SHORT)
    }
  }

  private fun setObservable() {
    with(viewModel) {
      // These observers use the fragment as owner, while dismissEvent below uses
      // viewLifecycleOwner.
      openCameraEvent.observe(this@FilePickerBottomSheetFragment, EventObserver {
        checkCameraPermission(onPermissionGranted = { pickMediaFromCamera() })
      })
      openGalleryEvent.observe(this@FilePickerBottomSheetFragment, EventObserver {
        checkGalleryPermission(onPermissionGranted = { pickMediaFromGalley() })
      })
      openMediaFileEvent.observe(this@FilePickerBottomSheetFragment, EventObserver {
        chooseFiles()
      })
      // No picker is opened for a link; the parent only receives the flag and handles the link
      // itself.
      chooseLinkImageEvent.observe(this@FilePickerBottomSheetFragment, EventObserver {
        setFragmentResult(
          RESULT_KEY,
          bundleOf(RESULT_IMAGE_LINK to true)
        )
        dismiss()
      })
      openFilesEvent.observe(this@FilePickerBottomSheetFragment, EventObserver {
        filePicker.openCarbonioFiles("com.jalretia.files.MAIL_ATTACH_FROM", fragment = this@FilePickerBottomSheetFragment)
      })
      // snackbarText is also wired to a snackbar in setupSnackbar, so one message can show both a
      // snackbar and a toast.
      snackbarText.observe(this@FilePickerBottomSheetFragment, EventObserver {
        Toast.makeText(context, it, Toast.LENGTH_LONG).show()
      })
      actionPerformedEvent.observe(this@FilePickerBottomSheetFragment, EventObserver { selectedAttachments ->
        setFragmentResult(RESULT_KEY, bundleOf(RESULT_MULTIPARTS to selectedAttachments))
        dismiss()
      })
      dismissEvent.observe(viewLifecycleOwner, EventObserver {
        dismiss()
      })
    }
  }

  private fun backAction() {
    dismiss()
  }

  internal fun pickMediaFromCamera() {
    // Captures with request code 1, saving photos as .jpeg and videos as .mp4.
    PictureSelector.create(this)
      .openCamera(viewModel.selectMimeType)
      .setCameraImageFormat(".jpeg")
      .setCameraVideoFormat(".mp4")
      .forResultActivity(1)
  }

  internal fun pickMediaFromGalley() {
    // Opens the gallery with request code 2, allowing up to 10 items, with images and videos mixed
    // and GIFs included.
    PictureSelector.create(this)
      .openGallery(viewModel.selectMimeType)
      .setImageEngine(MyGlideEngine().createGlideEngine())
      .setSelectorUIStyle(IrisPictureSelectorStyle(requireContext()))
      .setMaxSelectNum(10)
      .isWithSelectVideoImage(true)
      .isGif(true)
      .forResult(2)
  }

  private fun chooseFiles() {
    // Any MIME type, several files at once, openable content only, with request code 3 routed back
    // through onActivityResult.
    val intent = Intent(Intent.ACTION_GET_CONTENT)
    intent.addCategory(Intent.CATEGORY_OPENABLE)
    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
    intent.type = "*/*"
    startActivityForResult(intent, 3)
  }

  /**
   * Request one or multiple permissions at the same time.
   */
  private val requestPermissionsLauncher =
    registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
      if (permissions.all { it.value }) {
        // Success needs every requested permission; for example, granting images but denying video
        // runs the failure callback.
        viewModel.onPermissionGranted()
      } else {
        viewModel.onPermissionNotGranted()
      }
    }

  private fun checkCameraPermission(onPermissionGranted: () -> Unit) {
    checkPermissions(
      permissions = arrayOf(android.Manifest.permission.CAMERA),
      missingPermissionMessage = R.string.allow_camera_usage,
      onPermissionGranted
    )
  }

  private fun checkGalleryPermission(onPermissionGranted: () -> Unit) {
    // From API 33, media access uses the separate image and video permissions instead of
    // READ_EXTERNAL_STORAGE.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      checkPermissions(
        permissions = arrayOf(
          android.Manifest.permission.READ_MEDIA_IMAGES,
          android.Manifest.permission.READ_MEDIA_VIDEO,
        ),
        missingPermissionMessage = R.string.allow_media_usage,
        onPermissionGranted
      )
    } else {
      checkPermissions(
        permissions = arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE),
        missingPermissionMessage = R.string.allow_media_usage,
        onPermissionGranted
      )
    }
  }

  private fun checkPermissions(
    permissions: Array<String>,
    @StringRes missingPermissionMessage: Int,
    onPermissionGranted: () -> Unit
  ) {
    val context = requireContext()

    // The launcher's callback is fixed at registration, so the callbacks for this request are
    // parked on the view model for it to call later.
    viewModel.onPermissionGranted = onPermissionGranted
    viewModel.onPermissionNotGranted = {
      Toast.makeText(context, missingPermissionMessage, Toast.LENGTH_LONG).show()
    }

    // For an empty array, all returns true, so the success callback would run at once.
    val allPermissionGranted = permissions.all {
      ContextCompat.checkSelfPermission(
        context,
        it,
      ) == PackageManager.PERMISSION_GRANTED
    }
    if (allPermissionGranted) {
      onPermissionGranted.invoke()
    } else {
      val shouldShowRequestPermissionRationale = permissions.any {
        shouldShowRequestPermissionRationale(it)
      }
      // If a rationale is due, no request is made, and only the missing-permission toast is shown.
      if (shouldShowRequestPermissionRationale) {
        viewModel.onPermissionNotGranted()
      } else {
        requestPermissionsLauncher.launch(permissions)
      }
    }
  }
}
