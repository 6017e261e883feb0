/*
 * Hosts a navigation graph in calendar_trash_navHost and links the toolbar to it, so the graph's
 * destinations set the title and the Up arrow. Up is sent through onBackPressed, so Up and the
 * system back button play the same slide animation. The view model is scoped to this activity.
 */
package com.jalretia.iris.activities.calendar

import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.findNavController
import androidx.navigation.ui.setupActionBarWithNavController
import com.jalretia.iris.R
import com.jalretia.iris.activities.base.IrisBaseActivity
import com.jalretia.iris.databinding.ActivityCalendarTrashBinding
import com.jalretia.iris.fragments.calendar.CalendarTrash.CalendarTrashViewModel

/**
 * CalendarTrashActivity hosts the calendar trash screens.
 */
class CalendarTrashActivity : IrisBaseActivity() {

    companion object {
        const val SELECTED_FOLDER_EXTRA = "selected_folder_id"
    }

    private lateinit var binding: ActivityCalendarTrashBinding

    /**
     * Created lazily on first access and kept across configuration changes for the life of this
     * activity.
     */
    val viewModel: CalendarTrashViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCalendarTrashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The toolbar exists only after the binding is set as content, so this call must follow
        // setContentView.
        setSupportActionBar(binding.toolbar)
        // This call needs both the support action bar set above and the nav host already in the
        // layout, so it must come last.
        setupActionBarWithNavController(findNavController(R.id.calendar_trash_navHost))
    }

    /**
     * Handles the "Up" button press by going back.
     * @return always true.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Handles back button press and applies the back transition animation.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        // The transition is overridden after super so that it applies to the closing animation.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }
}
