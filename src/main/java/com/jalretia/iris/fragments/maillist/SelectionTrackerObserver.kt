package com.jalretia.iris.fragments.maillist

import androidx.recyclerview.selection.SelectionTracker

/**
 * Keeps the action mode of [fragment] in step with the number of selected items.
 */
class SelectionTrackerObserver(
    private val tracker: SelectionTracker<String>,
    private val fragment: MailListFragment
) : SelectionTracker.SelectionObserver<String>() {
    override fun onSelectionChanged() {
        super.onSelectionChanged()
        fragment.setupToolbar(tracker.selection.size())
    }
}
