package com.jalretia.iris.fragments.settings

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.core.view.MenuProvider
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import com.google.android.material.snackbar.Snackbar
import com.jalretia.iris.R
import com.jalretia.iris.activities.settings.SettingsActivity
import com.jalretia.iris.extensions.setupSnackbar
import com.jalretia.iris.utils.Event

// What the settings screens share: the binding, the title and snackbar, back, and the done button.

/** The binding's root, its data bound with the view's lifecycle. */
fun Fragment.bindView(binding: ViewDataBinding): View = binding.apply { lifecycleOwner = viewLifecycleOwner }.root

/** The screen's title in the settings toolbar; the view model's messages, when given, as snackbars. */
fun Fragment.setupSettingsScreen(@StringRes titleId: Int, snackbarText: LiveData<Event<Int>>? = null) {
    (activity as? SettingsActivity)?.supportActionBar?.setTitle(titleId)
    snackbarText?.let { requireView().setupSnackbar(this, it, Snackbar.LENGTH_SHORT) }
}

/** System back goes to [onBack] while the fragment lives. */
fun Fragment.routeBack(onBack: () -> Unit) {
    requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = onBack()
    })
}

/** The done button in the toolbar while the view lives, shown when [visible]; up goes to [onUp] when given. */
fun Fragment.addDoneMenu(visible: () -> Boolean = { true }, onUp: (() -> Unit)? = null, onDone: () -> Unit) {
    requireActivity().addMenuProvider(object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_done, menu)
            menu.findItem(R.id.menu_done_button).isVisible = visible()
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            when {
                menuItem.itemId == R.id.menu_done_button -> onDone()
                menuItem.itemId == android.R.id.home && onUp != null -> onUp()
                else -> return false
            }
            return true
        }
    }, viewLifecycleOwner, Lifecycle.State.RESUMED)
}
