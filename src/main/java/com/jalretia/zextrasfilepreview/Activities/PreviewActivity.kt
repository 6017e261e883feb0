/*
 * Shows a preview of the single file described by the shared FilePreview state. If the file is
 * fully present, it picks a fragment by file type. Otherwise it shows a placeholder with download
 * progress, stop and retry controls. onCreate registers the activity as
 * FilePreview.downloadManagerInterface and onDestroy clears it, so download callbacks update the
 * placeholder and, on completion, rebuild the view. Fragment changes are deferred while the
 * activity is stopped: setupView sets pendingTransaction and onResume replays it. Toolbar actions
 * share, open or save the file after a permission check that runs stored granted/not-granted
 * callbacks, either at once or when the system permission dialog returns.
 */
package com.jalretia.zextrasfilepreview.Activities

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar
import com.jalretia.zextrasfilepreview.FileManager
import com.jalretia.zextrasfilepreview.FilePreview
import com.jalretia.zextrasfilepreview.Interfaces.DownloadManagerInterface
import com.jalretia.zextrasfilepreview.R
import com.jalretia.zextrasfilepreview.Utils.Enums
import com.jalretia.zextrasfilepreview.Utils.Utils

import java.io.File

class PreviewActivity : AppCompatActivity(), DownloadManagerInterface {

    companion object {
        /**
         * Matched exactly against File.extension, so "a.svg" gets the not-supported placeholder
         * while "a.SVG" goes on to ImagePreviewFragment.
         */
        val UNSUPPORTED_IMAGE_EXTENSIONS = arrayListOf("tiff", "svg")
    }

    /**
     * Set when setupView is called while canPerformTransaction is false; onResume clears it and
     * runs setupView again.
     */
    var pendingTransaction = false
    /**
     * True from onResume until onStop, so fragment commits happen only while the activity is
     * started; commit() after the state is saved throws IllegalStateException.
     */
    var canPerformTransaction = true

    /**
     * Stored as fields because the permission launcher result arrives later and must run whatever
     * action the latest menu click chose; both default to doing nothing.
     */
    var onPermissionGranted: () -> Unit = {}
    var onPermissionNotGranted: () -> Unit = {}

    /**
     *  Initialize the Launcher to check permissions with the new method provided by androidx
     */
    private val requestMultiplePermissions = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        // Granted as soon as at least one of the requested permissions is granted
        if (permissions.entries.any { it.value }) {
            onPermissionGranted()
        } else {
            onPermissionNotGranted()
        }
    }

    /**
     *  Show a snackBar given a string resource id as parameter
     */
    private val showSnackBar = { stringId: Int ->
        Snackbar
                .make(findViewById(R.id.navigation_activity_container), stringId, Snackbar.LENGTH_SHORT)
                .show()
    }

    /**
     *  LifeCycle  onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Registered before FilePreview.onActivityLoaded so any download callbacks that follow
        // have this activity as receiver.
        FilePreview.downloadManagerInterface = this

        setupView()

        FilePreview.onActivityLoaded()
    }

    /**
     *  LifeCycle onDestroy
     */
    override fun onDestroy() {
        super.onDestroy()
        // Cleared so FilePreview no longer calls into a destroyed activity.
        FilePreview.downloadManagerInterface = null
    }

    /**
     *  LifeCycle onResume
     */
    override fun onResume() {
        super.onResume()
        canPerformTransaction = true
        // Replays a setupView that was skipped while stopped, e.g. a download that completed in
        // the background.
        if (pendingTransaction) {
            pendingTransaction = false
            setupView()
        }
    }

    /**
     *  LifeCycle onStop
     */
    override fun onStop() {
        super.onStop()
        canPerformTransaction = false
    }

    /**
     *  Setup the actual view:
     *     - choose the correct fragment given a fileType
     *     - show the placeholder otherwise
     */
    private fun setupView() {
        // While stopped, only a flag is recorded; no views or fragments are touched.
        if (!canPerformTransaction) {
            pendingTransaction = true
            return
        }
        title = FilePreview.fileName
        val currentFile = File(FilePreview.filePath)
        val currentDownloadingFile = File(FilePreview.filePath)
        // The preview needs both a finished download and an existing file; a file still
        // downloading or a missing path falls to the "file not available" placeholder.
        if (!FilePreview.fileDownloading && currentDownloadingFile.exists()) {
            findViewById<LinearLayout>(R.id.placeholder_file_visualizer).visibility = View.GONE
            when (FilePreview.fileType) {
                Enums.FileType.IMAGE -> {
                    if (UNSUPPORTED_IMAGE_EXTENSIONS.contains(currentFile.extension)) {
                        mimeTypeNotSupported(currentFile)
                    } else {
                        show(ImagePreviewFragment.newInstance(FilePreview.filePath))
                    }
                }
                Enums.FileType.VIDEO -> {
                    show(VideoPreviewFragment.newInstance(FilePreview.filePath))
                }
                Enums.FileType.AUDIO -> {
                    show(AudioPreviewFragment.newInstance(FilePreview.filePath, FilePreview.fileName))
                }
                Enums.FileType.PDF -> {
                    show(PdfPreviewFragment.newInstance(FilePreview.filePath))
                }
                else -> {
                    // Any type not listed above goes to the PDF fragment only when forcePDFRender
                    // is set; otherwise it gets the not-supported placeholder.
                    if (FilePreview.forcePDFRender) {
                        show(PdfPreviewFragment.newInstance(FilePreview.filePath))
                    } else {
                        mimeTypeNotSupported(currentFile)
                    }
                }
            }
        } else {
            findViewById<LinearLayout>(R.id.placeholder_file_visualizer).visibility = View.VISIBLE
            // An explicit fileIconResId takes priority over the default drawable of the file type.
            findViewById<ImageView>(R.id.placeholder_file_image).setImageDrawable(
                    if (FilePreview.fileIconResId != null) ContextCompat.getDrawable(this, FilePreview.fileIconResId!!) else FilePreview.fileType.getDrawable(this)
            )
            findViewById<TextView>(R.id.placeholder_file_title).text = FilePreview.fileName
            findViewById<TextView>(R.id.placeholder_file_subtitle).text = getString(R.string.file_not_available)
            // The info line stays hidden until onDownloadProgress or onDownloadState fills it.
            findViewById<TextView>(R.id.placeholder_file_info).visibility = View.GONE
            findViewById<Button>(R.id.placeholder_file_open_button).visibility = View.GONE
        }

        // The listeners are set again on every setupView call, replacing the previous ones.
        findViewById<Button>(R.id.placeholder_file_open_button).setOnClickListener {
            FileManager.openItemIntent(this)
        }

        findViewById<Button>(R.id.placeholder_file_stop_download_button).setOnClickListener {
            FilePreview.onDownloadStopped()
        }

        findViewById<Button>(R.id.placeholder_file_retry_download_button).setOnClickListener {
            FilePreview.onRetryDownload()
        }
    }

    /**
     *  Setup the UI when the selected fileType is not supported
     */
    private fun mimeTypeNotSupported(currentFile: File) {
        // Unlike the download placeholder, this variant shows the open button and the file size,
        // converted from currentFile.length() by Utils.fromBytesToSizeString.
        findViewById<LinearLayout>(R.id.placeholder_file_visualizer).visibility = View.VISIBLE
        findViewById<Button>(R.id.placeholder_file_open_button).visibility = View.VISIBLE
        findViewById<TextView>(R.id.placeholder_file_title).text = FilePreview.fileName
        findViewById<TextView>(R.id.placeholder_file_subtitle).text = getString(R.string.file_type_not_supported)
        findViewById<TextView>(R.id.placeholder_file_info).text = Utils.fromBytesToSizeString(currentFile.length())
        findViewById<TextView>(R.id.placeholder_file_info).visibility = View.VISIBLE
    }

    /**
     *  Method called to inflate the right menu
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.preview_menu, menu)
        // Only one save action stays visible: media types keep "save to gallery", all other types
        // keep "save to downloads".
        if (FilePreview.fileType.isMedia()) {
            menu?.findItem(R.id.action_save_to_downloads)?.isVisible = false
        } else {
            menu?.findItem(R.id.action_save_to_gallery)?.isVisible = false
        }
        return true
    }

    /**
     *  Method that manage what happen when the actions are clicked
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Wraps each action so it runs only once the download flag is cleared; otherwise a
        // snackbar asks for the full file.
        val manageFileStatus = { execute: () -> Unit ->
            if (!FilePreview.fileDownloading) {
                execute()
            } else {
                showSnackBar(R.string.error_need_full_file_for_action)
            }
        }
        onPermissionNotGranted = {
            showSnackBar(R.string.no_access_permission)
        }

        return when (item.itemId) {
            R.id.action_share -> {
                // Reassigned on every click so a later permission result runs the action of the
                // most recent click.
                onPermissionGranted = { manageFileStatus { FileManager.shareItemIntent(this) } }
                checkMediaPermission(onPermissionGranted, onPermissionNotGranted)
                true
            }
            R.id.action_open -> {
                onPermissionGranted = { manageFileStatus { FileManager.openItemIntent(this) } }
                checkMediaPermission(onPermissionGranted, onPermissionNotGranted)
                true
            }
            R.id.action_save_to_gallery, R.id.action_save_to_downloads -> {
                // SaveInExternalDirAction is itself a () -> Unit, so it is passed to
                // manageFileStatus as the action.
                onPermissionGranted = { manageFileStatus(SaveInExternalDirAction(this)) }
                checkWritePermission(onPermissionGranted, onPermissionNotGranted)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     *  Method used to easily show fragments
     */
    private fun show(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragmentContainer, fragment)
        // Replacing the fragment in fragmentContainer drops any preview shown before.
        transaction.commit()
    }

    /**
     *  Method used to close the Activity when the toolbar arrow is clicked
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        // Called after finish so the exit uses these animations.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left); // animation for back button
        return true
    }

    /**
     *  Method used to close the Activity after a onBackPressed click
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);  //animation for back press
    }

    /**
     *  Method that listen to incoming updates from the FilePreview components for the progress of the
     *  download of the file
     */
    override fun onDownloadProgress(filePath: String, progress: Int) {
        // Updates for other paths are ignored. View changes are posted with runOnUiThread, which
        // runs them at once if already on the UI thread.
        if (FilePreview.filePath == filePath) {
            runOnUiThread {

                if (findViewById<Button>(R.id.placeholder_file_stop_download_button).visibility != View.VISIBLE) {
                    findViewById<Button>(R.id.placeholder_file_stop_download_button).visibility = View.VISIBLE
                }

                if (findViewById<TextView>(R.id.placeholder_file_info).visibility != View.VISIBLE) {
                    findViewById<TextView>(R.id.placeholder_file_info).visibility = View.VISIBLE
                }
                // For example, progress 42 shows the download_progress string followed by ": 42%".
                findViewById<TextView>(R.id.placeholder_file_info).text = getString(R.string.download_progress) + ": " + progress + "%"
            }
        }
    }

    /**
     *  Method that listen to incoming updates from the FilePreview components for the state of the
     *  download of the file
     */
    override fun onDownloadState(filePath: String, state: Enums.DownloadStatus) {
        // Unlike onDownloadProgress, these view changes run on the calling thread.
        if (FilePreview.filePath == filePath) {
            when (state) {
                Enums.DownloadStatus.START -> {
                    findViewById<Button>(R.id.placeholder_file_retry_download_button).visibility = View.GONE
                    findViewById<TextView>(R.id.placeholder_file_info).text = getString(R.string.download_starting)
                }
                // Both COMPLETE and UNSET clear the downloading flag and rebuild the view, so the
                // preview replaces the placeholder once the file exists on disk.
                Enums.DownloadStatus.COMPLETE, Enums.DownloadStatus.UNSET -> {
                    findViewById<Button>(R.id.placeholder_file_stop_download_button).visibility = View.GONE
                    FilePreview.fileDownloading = false
                    setupView()
                }
                // ERROR and CANCELLED differ only in the message; both swap the stop button for
                // retry.
                Enums.DownloadStatus.ERROR -> {
                    findViewById<Button>(R.id.placeholder_file_stop_download_button).visibility = View.GONE
                    findViewById<Button>(R.id.placeholder_file_retry_download_button).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.placeholder_file_info).text = getString(R.string.download_error)
                }
                Enums.DownloadStatus.CANCELLED -> {
                    findViewById<Button>(R.id.placeholder_file_stop_download_button).visibility = View.GONE
                    findViewById<Button>(R.id.placeholder_file_retry_download_button).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.placeholder_file_info).text = getString(R.string.download_cancelled)
                }
                else -> {
                }
            }
        }
    }

    /**
     *  Methods that manage more easily the permissions
     */
    private fun checkMediaPermission(onGranted: () -> Unit, onNotGranted: () -> Unit) {
        // From API 33 media read permissions are requested, from API 23 READ_EXTERNAL_STORAGE is
        // requested, and below 23 there are no runtime permissions, so the action runs directly.
        when {
            android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU -> {
                checkPermissions(arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES,
                        android.Manifest.permission.READ_MEDIA_VIDEO), onGranted, onNotGranted)
            }
            android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M -> {
                checkPermissions(arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE), onGranted, onNotGranted)
            }
            else -> {
                onGranted()
            }
        }
    }

    /**
     * Same API split as checkMediaPermission, with WRITE_EXTERNAL_STORAGE added at each level that
     * asks.
     */
    private fun checkWritePermission(onGranted: () -> Unit, onNotGranted: () -> Unit) {
        when {
            android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU -> {
                checkPermissions(arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES,
                        android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE), onGranted, onNotGranted)
            }
            android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M -> {
                checkPermissions(arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE), onGranted, onNotGranted)
            }
            else -> {
                onGranted()
            }
        }
    }

    private fun checkPermissions(permissions: Array<String>, onGranted: () -> Unit, onNotGranted: () -> Unit) {
        // Runs the action at once only if every permission is already held. If any permission
        // calls for a rationale, the not-granted path runs without asking again. Otherwise the
        // system dialog is launched, and its result counts as granted when any one permission is
        // granted. Example: on API 33, images granted but video and write denied with no
        // rationale, the dialog is shown; if the user grants only video, the action still runs.
        if (permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {
            onGranted()
        } else if (permissions.any { shouldShowRequestPermissionRationale(it) }) {
            onNotGranted()
        } else {
            requestMultiplePermissions.launch(permissions)
        }
    }
}
