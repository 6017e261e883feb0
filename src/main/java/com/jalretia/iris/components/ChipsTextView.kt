package com.jalretia.iris.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.google.android.material.chip.Chip
import com.jalretia.iris.R
import com.jalretia.iris.databinding.ComponentChipsTextViewBinding

/**
 * A text field that turns each entered text into a removable chip. The listener given to [setup]
 * gets the texts of all chips after every change.
 */
class ChipsTextView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val binding = ComponentChipsTextViewBinding.inflate(LayoutInflater.from(context), this)
    private val chips = arrayListOf<String>()
    private var onChipsChanged: (List<String>) -> Unit = {}

    init {
        orientation = HORIZONTAL
        // Enter or the keyboard action commits the typed text, as does the search button.
        binding.chipsEditText.setOnEditorActionListener { _, _, _ -> commitText(); true }
        binding.searchButton.setOnClickListener { commitText() }
        binding.chipsLayoutContainer.setOnClickListener { binding.chipsEditText.requestFocus() }
    }

    /**
     * Shows [initialChips] as chips; later changes are reported to [onChipsChanged] with a copy of
     * the chip texts.
     */
    fun setup(initialChips: List<String>, onChipsChanged: (List<String>) -> Unit) {
        this.onChipsChanged = onChipsChanged
        removeAllChips()
        initialChips.forEach { addChip(it) }
    }

    /** Removes every chip without telling the listener. */
    fun removeAllChips() {
        chips.clear()
        // The text field is the group's last child and stays.
        binding.chipsGroup.removeViews(0, binding.chipsGroup.childCount - 1)
    }

    private fun commitText() {
        val text = binding.chipsEditText.text.toString().trim()
        binding.chipsEditText.text.clear()
        if (text.isNotEmpty()) addChip(text)
        onChipsChanged(ArrayList(chips))
    }

    private fun addChip(text: String) {
        val chip = LayoutInflater.from(context).inflate(R.layout.chip, binding.chipsGroup, false) as Chip
        chip.text = text
        chip.isCloseIconVisible = true
        chip.setOnCloseIconClickListener {
            chips.removeAt(binding.chipsGroup.indexOfChild(chip))
            binding.chipsGroup.removeView(chip)
            onChipsChanged(ArrayList(chips))
        }
        chips.add(text)
        // Chips go before the text field, so a chip's index in the group is its index in the list.
        binding.chipsGroup.addView(chip, binding.chipsGroup.childCount - 1)
    }
}
