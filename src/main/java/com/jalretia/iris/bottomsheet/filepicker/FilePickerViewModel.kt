/*
 * Backs a file-picker bottom sheet. The open* methods post one-shot Event values that the UI
 * observes to launch the camera, gallery, media, link or files screens, and the UI then passes
 * each result back to managePickedFile with its request code. Request code 4 builds Multipart
 * records from a JSON array of already-stored attachments. Codes 1 and 2 (picture selector) and 3
 * (document chooser) resolve local paths, may ask about image compression, and upload each path
 * through FileManager. Both routes end by posting one FilePickedOptions on actionPerformedEvent,
 * tagged with isInlineAttachment from the saved state.
 */
package com.jalretia.iris.bottomsheet.filepicker

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.jalretia.iris.R
import com.jalretia.iris.extensions.getUriList
import com.jalretia.iris.managers.persistence.FileManager
import com.jalretia.iris.models.objects.FilePicker
import com.jalretia.iris.models.realm.Multipart
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Event
import com.jalretia.iris.utils.MaterialDialogUtils
import com.jalretia.iris.utils.RealPathUtils
import java.io.File
import java.net.URLConnection
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import timber.log.Timber

class FilePickerViewModel @Inject constructor(
  private val filePicker: FilePicker,
  savedStateHandle: SavedStateHandle,
) : ViewModel() {
  /**
   * Both callbacks start as no-op lambdas, so invoking them before the host assigns real handlers
   * does nothing.
   */
  var onPermissionGranted: () -> Unit = {}
  var onPermissionNotGranted: () -> Unit = {}

  val showOpenCamera = MutableLiveData(false)
  /**
   * An absent key yields null, and the == true comparison turns that into false.
   */
  var isInlineAttachment = savedStateHandle.get<Boolean>("isInlineAttachment") == true
  /**
   * Evaluated once at construction, so reassigning isInlineAttachment later does not change the
   * allowed MIME types.
   */
  var selectMimeType =
    if (isInlineAttachment) {
      SelectMimeType.ofImage()
    } else {
      SelectMimeType.ofAll()
    }

  private val _openCameraEvent = MutableLiveData<Event<Unit>>()
  val openCameraEvent: LiveData<Event<Unit>> = _openCameraEvent

  private val _openGalleryEvent = MutableLiveData<Event<Unit>>()
  val openGalleryEvent: LiveData<Event<Unit>> = _openGalleryEvent

  private val _openMediaFileEvent = MutableLiveData<Event<Unit>>()
  val openMediaFileEvent: LiveData<Event<Unit>> = _openMediaFileEvent

  private val _chooseLinkImageEvent = MutableLiveData<Event<Unit>>()
  val chooseLinkImageEvent: LiveData<Event<Unit>> = _chooseLinkImageEvent

  private val _openFilesEvent = MutableLiveData<Event<Unit>>()
  val openFilesEvent: LiveData<Event<Unit>> = _openFilesEvent

  private val _actionPerformedEvent = MutableLiveData<Event<FilePickedOptions>>()
  val actionPerformedEvent: LiveData<Event<FilePickedOptions>> = _actionPerformedEvent

  private val _dismissEvent = MutableLiveData<Event<Unit>>()
  val dismissEvent: LiveData<Event<Unit>> = _dismissEvent

  private val _snackbarText = MutableLiveData<Event<String>>()
  val snackbarText: LiveData<Event<String>> = _snackbarText

  init {
    // Camera visibility is taken once from the injected FilePicker configuration.
    showOpenCamera.value = filePicker.cameraIsEnable
  }

  @Suppress("TooGenericExceptionCaught", "TooGenericExceptionThrown")
  fun managePickedFile(
    context: Context,
    requestCode: Int,
    data: Intent,
  ) {
    when (requestCode) {
      // Attachments chosen in the files app
      4 -> {
        // The cast on the next line throws if the extra does not parse to a JSON array.
        val jsonObj = JSONTokener(data.extras?.getString("attachments")).nextValue()
        val filesArray = jsonObj as JSONArray
        createMultipartFromFilesApp(filesArray)
      }
      // Media from the picture selector (gallery or camera)
      1, 2 -> {
        val selectList =
          PictureSelector.obtainSelectorList(data)
        // A null or empty result shows a toast and returns without posting any result event.
        if (selectList == null || selectList.isEmpty()) {
          Timber.e("PictureSelector result list is null or empty")
          Toast.makeText(context, context.getString(R.string.error_take_media), Toast.LENGTH_LONG)
            .show()
          return
        }
        // upload runs only inside the dialog callback, so no result is posted until the user
        // answers.
        MaterialDialogUtils.showCompressImageDialog(context) { isImageCompressionEnabled ->
          upload(
            selectList.map { it.realPath },
            isImageCompressionEnabled,
            context,
          )
        }
      }

      // Documents picked from the system file chooser
      3 -> {
        // Uris that cannot be resolved to a real path are dropped silently by mapNotNull.
        var pathList = data.getUriList().mapNotNull { RealPathUtils.getRealPath(context, it) }
        if (pathList.isEmpty()) {
          Timber.e("Pick from document selectList is null or empty")
          Toast.makeText(context, context.getString(R.string.error_take_media), Toast.LENGTH_LONG)
            .show()
          return
        }
        // With 14 resolved paths the toast reports the limit of 10, and only the first 10 paths
        // are uploaded.
        if (pathList.size > 10) {
          Toast.makeText(
            context,
            String.format(context.getString(R.string.cannot_upload_more_than_x_files), 10),
            Toast.LENGTH_LONG,
          ).show()
          pathList = pathList.subList(0, 10)
        }
        // The compression question is asked only when at least one file is an image. A PDF with a
        // PNG prompts the dialog, while two PDFs upload directly without compression.
        if (pathList.any { path -> getMimeTypeFromPath(path)?.startsWith("image") == true }) {
          MaterialDialogUtils.showCompressImageDialog(context) { isImageCompressionEnabled ->
            upload(
              pathList,
              isImageCompressionEnabled,
              context,
            )
          }
        } else {
          upload(
            pathList,
            false,
            context,
          )
        }
      }
    }
  }

  fun openCamera() {
    // Each call wraps Unit in a new Event, so observers are notified again even though the payload
    // never changes.
    _openCameraEvent.value = Event(value = Unit)
  }

  fun openGallery() {
    _openGalleryEvent.value = Event(value = Unit)
  }

  fun openMediaFile() {
    _openMediaFileEvent.value = Event(value = Unit)
  }

  fun openImageLink() {
    _chooseLinkImageEvent.value = Event(value = Unit)
  }

  fun openCarbonioFile() {
    _openFilesEvent.value = Event(value = Unit)
  }

  /**
   * Paths whose MIME type is null, or for which FileManager returns no Multipart, are skipped. The
   * event is still posted, possibly with an empty list.
   */
  private fun upload(
    pathList: List<String>,
    isCompressed: Boolean,
    context: Context,
  ) {
    val multiparts = arrayListOf<Multipart>()
    pathList.forEach { path ->
      val mimeType = getMimeTypeFromPath(path) ?: return@forEach
      val multipart =
        FileManager.createMultipartAndUpload(
          context,
          path,
          mimeType,
          isInlineAttachment,
          isCompressed,
        )
          ?: return@forEach
      multiparts.add(multipart)
    }
    // Setting value directly requires the main thread, so upload must be reached from it.
    _actionPerformedEvent.value =
      Event(
        FilePickedOptions(
          isInlineAttachment = isInlineAttachment,
          isCarbonioFilesAttachment = false,
          multiparts = multiparts,
        ),
      )
  }

  private fun getMimeTypeFromPath(path: String): String? {
    val file = File(path)

    if (!file.exists()) {
      println("File does not exist: $path")
      return null
    }
    return try {
      // The type is guessed from the file-name extension only. An unknown extension falls back to
      // application/octet-stream, so null comes only from a missing file or an exception.
      URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
    } catch (e: Exception) {
      println("Error while getting MIME type: ${e.message}")
      null
    }
  }

  /**
   * No upload happens here. Each entry must provide name, size, mimeType and attachmentId,
   * otherwise a JSONException aborts the whole batch and no event is posted.
   */
  private fun createMultipartFromFilesApp(filesArray: JSONArray) {
    val multiparts = arrayListOf<Multipart>()
    (0 until filesArray.length()).forEach { i ->
      val file = filesArray.get(i) as JSONObject
      val multipart = Multipart()
      multipart.fileName = file.getString("name")
      multipart.size = file.getLong("size")
      multipart.contentType = file.getString("mimeType")
      // Every entry is marked as an attachment, whatever isInlineAttachment says.
      multipart.contentDisposition = Enums.ContentDisposition.ATTACHMENT.value
      // The stored attachment's id is recorded as the server identifier in place of a fresh
      // upload.
      multipart.serverIdentifier = file.getString("attachmentId")
      multiparts.add(multipart)
    }
    // isCarbonioFilesAttachment is true only on this path, letting observers tell already-stored
    // attachments from fresh uploads.
    _actionPerformedEvent.value =
      Event(
        FilePickedOptions(
          isInlineAttachment = isInlineAttachment,
          isCarbonioFilesAttachment = true,
          multiparts = multiparts,
        ),
      )
  }
}
