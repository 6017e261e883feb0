package com.jalretia.iris.fragments.maillist

import android.os.Handler
import android.os.Looper
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jalretia.iris.R
import com.jalretia.iris.activities.main.MainActivity
import com.jalretia.iris.bottomsheet.action.mail.MailActionsBottomSheetFragment
import com.jalretia.iris.extensions.safeNavigate
import com.jalretia.iris.fragments.maillist.MailListAdapters.ConversationsListAdapter
import com.jalretia.iris.fragments.maillist.MailListAdapters.MailListAdapter

/**
 * The action mode shown while mails or conversations of [fragment] are selected: its options
 * button opens the actions sheet for the selection, and closing it clears the selection.
 */
class MailListActionModeCallback(private val fragment: MailListFragment) : ActionMode.Callback {

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.menuInflater.inflate(R.menu.menu_mail_toolbar, menu)
        setBarsVisible(false)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        // The status bar takes the app bar colour while the action mode shows.
        val context = fragment.context ?: return false
        fragment.activity?.window?.statusBarColor = ContextCompat.getColor(context, R.color.appBarColor)
        return false
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        if (item.itemId != R.id.action_options) return false
        val isConversation = fragment.adapter is ConversationsListAdapter
        val selection = if (isConversation) {
            (fragment.adapter as ConversationsListAdapter).tracker?.selection
        } else {
            (fragment.adapter as MailListAdapter).tracker?.selection
        } ?: return false
        // The keys are sorted so the sheet gets them in a stable order.
        val action = MailListFragmentDirections.actionNavMailListToMailActionsBottomSheetFragment(
            selection.sorted().toTypedArray(), isConversation, fragment.mailListViewModel.folderID.value
        )
        fragment.findNavController().safeNavigate(action)
        // A performed action ends the selection.
        fragment.setFragmentResultListener(MailActionsBottomSheetFragment.REQUEST_KEY) { _, bundle ->
            if (!bundle.isEmpty) mode.finish()
        }
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        fragment.deselectItems()
        fragment.mailListViewModel.actionMode = null
        setBarsVisible(true)
        // The status bar turns transparent again after the action mode has gone.
        Handler(Looper.getMainLooper()).postDelayed({
            val context = fragment.context ?: return@postDelayed
            fragment.activity?.window?.statusBarColor = ContextCompat.getColor(context, android.R.color.transparent)
        }, 500)
    }

    /** The bottom navigation and the compose button hide while items are selected. */
    private fun setBarsVisible(visible: Boolean) {
        (fragment.activity as? MainActivity)?.findViewById<BottomNavigationView>(R.id.bottom_navigation)?.visibility =
            if (visible) View.VISIBLE else View.GONE
        fragment.view?.findViewById<FloatingActionButton>(R.id.fab_compose_email)?.let { if (visible) it.show() else it.hide() }
    }
}
