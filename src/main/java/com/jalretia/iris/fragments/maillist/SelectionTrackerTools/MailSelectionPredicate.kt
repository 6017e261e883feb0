/*
 * Allows multiple selection and any position-based change, but refuses every key-based select or
 * deselect while the view model reports that a swipe is in progress.
 */
package com.jalretia.iris.fragments.maillist.SelectionTrackerTools

import androidx.recyclerview.selection.SelectionTracker

import com.jalretia.iris.fragments.maillist.MailListViewModel

class MailSelectionPredicate(val viewModel: MailListViewModel) : SelectionTracker.SelectionPredicate<String>() {
    override fun canSetStateForKey(key: String, nextState: Boolean): Boolean {
        return when {
            // Checked on each call, so the block lifts as soon as isSwiping turns false.
            viewModel.isSwiping -> false
            else -> true
        }
    }

    override fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean {
        return true
    }

    override fun canSelectMultiple(): Boolean {
        return true
    }
}
