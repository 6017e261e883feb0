package com.jalretia.iris

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import com.jalretia.iris.databinding.ActivityShareAcceptanceBinding
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BuildSmokeTest {
    @Test
    fun inflatesCommittedBindingFromItsLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = ActivityShareAcceptanceBinding.inflate(LayoutInflater.from(context))
        assertSame(binding.toolbar, binding.root.findViewById(R.id.toolbar))
        assertSame(binding.shareActionFab, binding.root.findViewById(R.id.share_action_fab))
    }
}
