/*
 * Hosts a screen where the user picks recipient contacts and redirects an existing mail item to
 * their email addresses. Callers open it through start with the item id, which the view model
 * reads back from saved state. The done menu button hands the selected emails to the view model's
 * redirect. The screen finishes on the view model's pop-back event and shows its error event as a
 * snackbar.
 */
package com.jalretia.iris.activities.redirect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import com.google.android.material.snackbar.Snackbar
import com.jalretia.iris.R
import com.jalretia.iris.activities.base.IrisBaseActivity
import com.jalretia.iris.databinding.ActivityRedirectMailBinding
import com.jalretia.iris.extensions.setupSnackbar
import com.jalretia.iris.utils.EventObserver

class RedirectActivity : IrisBaseActivity() {

    companion object {
        /**
         * This key must match the one RedirectViewModel reads from SavedStateHandle, otherwise
         * itemId is null and redirect throws for any non-empty recipient list.
         */
        private const val EXTRA_ITEM_ID = "itemId"

        private fun getIntent(context: Context, itemId: String) =
            Intent(context, RedirectActivity::class.java).apply {
                putExtra(EXTRA_ITEM_ID, itemId)
            }

        fun start(context: Context, itemId: String) {
            context.startActivity(getIntent(context, itemId))
        }
    }

    /**
     * The default factory fills this view model's SavedStateHandle from the activity's intent
     * extras, which is how itemId reaches it.
     */
    private val viewModel: RedirectViewModel by viewModels()

    private lateinit var binding: ActivityRedirectMailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRedirectMailBinding.inflate(layoutInflater).apply {
            viewModel = this@RedirectActivity.viewModel
        }
        setContentView(binding.root)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        setupView()
        setupObservers()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_done_button) {
            binding.toEmailInputChip.clearFocus()
            // Only the contacts' email strings are sent, and an empty selection makes the view
            // model close the screen without any request.
            val selectedItems = binding.toEmailInputChip.getSelectedItems()
                .map { contact -> contact.email }
            viewModel.redirect(selectedItems)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    fun setupView() {
        supportActionBar?.title = getString(R.string.redirect)

        binding.contentView.setupSnackbar(
            lifecycleOwner = this,
            snackbarEvent = viewModel.errorSnackbarText,
            Snackbar.LENGTH_SHORT,
        )

        binding.toEmailInputChip.requestFocus()
        // The callback's visibility flag shows or hides the suggestion results container whenever
        // the chip input reports a change.
        binding.toEmailInputChip.setup(binding.resultsRecyclerView, false, { _, isVisible ->
            binding.resultsContainer.visibility = if(isVisible) View.VISIBLE else View.GONE
        })
    }

    fun setupObservers() {
        // This fires both after a successful redirect and when done is pressed with no recipients
        // selected.
        viewModel.popBackEvent.observe(this, EventObserver {
            finish()
        })
    }
}
