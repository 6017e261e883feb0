/*
 * Drives an image picker bottom sheet where the user takes, picks or removes a picture, then turns
 * the returned result into an upload. Button handlers only emit one-shot Events that the screen
 * observes to launch the camera, gallery, selector or removal. The screen passes each result to
 * parseData with its request code: camera or selector results and crop outputs are uploaded
 * through FileManager, while gallery picks are copied to a crop file and sent back out through
 * openUCropEvent for cropping first. Any failure along the way surfaces as snackbar text.
 */
package com.jalretia.iris.bottomsheet.imagepicker

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.luck.picture.lib.basic.PictureSelector
import com.yalantis.ucrop.UCrop
import com.jalretia.iris.R
import com.jalretia.iris.extensions.getUriList
import com.jalretia.iris.managers.persistence.FileManager
import com.jalretia.iris.models.objects.FilePicker
import com.jalretia.iris.utils.Event

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import timber.log.Timber

@HiltViewModel
class ImagePickerViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val filePicker: FilePicker
) : ViewModel() {

    /**
     * Hooks the screen assigns for permission outcomes; both default to doing nothing.
     */
    var onPermissionGranted: () -> Unit = { }
    var onPermissionNotGranted: () -> Unit = { }

    val showOpenCamera = MutableLiveData(false)
    /**
     * Read once from saved state; null when the key was not passed.
     */
    val showResetImage = savedStateHandle.get<Boolean>("showResetImage")

    private val _openCameraEvent = MutableLiveData<Event<Unit>>()
    val openCameraEvent: LiveData<Event<Unit>> = _openCameraEvent

    private val _openGalleryEvent = MutableLiveData<Event<Unit>>()
    val openGalleryEvent: LiveData<Event<Unit>> = _openGalleryEvent

    private val _choosePictureEvent = MutableLiveData<Event<Unit>>()
    val choosePictureEvent: LiveData<Event<Unit>> = _choosePictureEvent

    private val _openUCropEvent = MutableLiveData<Event<Uri>>()
    val openUCropEvent: LiveData<Event<Uri>> = _openUCropEvent

    private val _removeProfilePicture = MutableLiveData<Event<Unit>>()
    val removeProfilePicture: LiveData<Event<Unit>> = _removeProfilePicture

    private val _actionPerformedEvent = MutableLiveData<Event<String>>()
    val actionPerformedEvent: LiveData<Event<String>> = _actionPerformedEvent

    private val _dismissEvent = MutableLiveData<Event<Unit>>()
    val dismissEvent: LiveData<Event<Unit>> = _dismissEvent

    // Snack Bar
    private val _snackbarText = MutableLiveData<Event<String>>()
    val snackbarText: LiveData<Event<String>> = _snackbarText

    init {
        // Starts false, then mirrors filePicker.cameraIsEnable at construction, so the camera
        // option shows only if the picker allows it.
        showOpenCamera.value = filePicker.cameraIsEnable
    }

    fun openCamera() {
        _openCameraEvent.value = Event(Unit)
    }

    fun openGallery() {
        _openGalleryEvent.value = Event(Unit)
    }

    fun choosePicture() {
        _choosePictureEvent.value = Event(Unit)
    }

    fun removeProfilePicture() {
        _removeProfilePicture.value = Event(Unit)
    }

    fun parseData(requestCode: Int, data: Intent, context: Context) {
        // Posts the given message, or the error_take_media string when none is passed.
        fun onParseError(errorString: String? = null) {
            _snackbarText.value = Event(
                errorString ?: context.getString(R.string.error_take_media)
            )
        }
        // Request codes not matched below fall through without emitting any event.
        when (requestCode) {
            // Camera or picture selector result
            1, 2 -> {
                val selectedMedia = PictureSelector.obtainSelectorList(data)
                val media = selectedMedia.firstOrNull() ?: run {
                    Timber.e("PictureSelector result list is null or empty")
                    onParseError()
                    return
                }
                // Cropped media keeps its path in cutPath
                val imagePath = if (media.isCut) media.cutPath else media.realPath
                uploadContactImage(imagePath)
            }
            UCrop.REQUEST_CROP -> {
                // getOutput gives the cropped file's Uri; a null result ends here with the generic
                // error.
                val resultList = UCrop.getOutput(data) ?: run {
                    Timber.e("UCrop result list is null or empty")
                    onParseError()
                    return
                }
                uploadContactImage(resultList.path.toString())
            }
            // Gallery result, to be cropped before upload
            3 -> {
                val galleryMedia = data.getUriList().firstOrNull() ?: run {
                    Timber.e("PictureSelector result list is null or empty")
                    onParseError()
                    return
                }
                // Copies the picked gallery image into a separate file for cropping; a null result
                // ends here with the generic error.
                val cropFile = filePicker.createCropFile(galleryMedia, context) ?: run {
                    Timber.e("PictureSelector result list is null or empty")
                    onParseError()
                    return
                }

                // No upload happens on this branch; the screen is asked to crop the file first.
                _openUCropEvent.value = Event(cropFile.toUri())
            }
            UCrop.RESULT_ERROR -> {
                // Prefers UCrop's own error message and falls back to error_take_media, so the
                // snackbar always gets text.
                val cropError = UCrop.getError(data)?.localizedMessage
                    ?: context.getString(R.string.error_take_media)
                Timber.e("UCrop result error $cropError")
                onParseError(cropError)
            }
        }
    }

    /**
     * Starts the upload for the local path, then posts the same path as actionPerformedEvent;
     * postValue allows calls from any thread.
     */
    private fun uploadContactImage(path: String) {
        FileManager.uploadFileBinary(path)
        _actionPerformedEvent.postValue(Event(path))
    }
}
