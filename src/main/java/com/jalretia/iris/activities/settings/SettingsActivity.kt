package com.jalretia.iris.activities.settings

import android.os.Bundle
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.jalretia.iris.R
import com.jalretia.iris.activities.base.IrisBaseActivity
import com.jalretia.iris.databinding.ActivitySettingsBinding

class SettingsActivity : IrisBaseActivity() {
    private lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        setupNavigation()
    }

    private fun setupNavigation() {
        // Expects the layout to hold a NavHostFragment under this id; if it is missing or of
        // another type, the cast throws.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_settings_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController

        // The fallback runs when the nav controller cannot navigate up itself. It calls the base
        // class's onSupportNavigateUp, which skips this class's override below.
        val navOptions = AppBarConfiguration.Builder()
            .setFallbackOnNavigateUpListener(
                object : AppBarConfiguration.OnNavigateUpListener {
                    override fun onNavigateUp(): Boolean {
                        return super@SettingsActivity.onSupportNavigateUp()
                    }
                }
            )
            .build()

        setupActionBarWithNavController(navController, navOptions)
        // The activity's intent extras are handed to the graph as arguments of its start
        // destination.
        navController.setGraph(R.navigation.settings_navigation, intent.extras)
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_settings_host_fragment)

        // navigateUp returns false at the graph's start destination; in that case the activity
        // closes instead.
        if (!navController.navigateUp()) {
            finish()
            return false
        }
        return true
    }
}
