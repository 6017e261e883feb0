package com.jalretia.iris.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.jalretia.iris.databinding.ComponentAcceptDeclineButtonsViewBinding

/**
 * A row with a decline and an accept button side by side.
 */
class AcceptDeclineButtonsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val binding = ComponentAcceptDeclineButtonsViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
    }

    fun setup(onAccept: () -> Unit, onDecline: () -> Unit) {
        binding.acceptBtn.setOnClickListener { onAccept() }
        binding.declineBtn.setOnClickListener { onDecline() }
    }
}
