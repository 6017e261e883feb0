package com.jalretia.zextrasavatar

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import com.google.android.material.chip.ChipGroup

/**
 * Text input with avatar chips in front of it; chips are keyed by identifier, so each identifier
 * appears at most once.
 */
class JalretiaEditTextChipGroup(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private var selectedChips: HashMap<String, JalretiaAvatarChip> = hashMapOf()
    private val inflater: LayoutInflater
    private var onTextChangedListener: ((String) -> Unit)? = null
    /**
     * The listener receives the live map, not a copy, so later inserts and removals change what it
     * holds.
     */
    private var onChipsChangedListener: ((HashMap<String, JalretiaAvatarChip>) -> Unit)? = null

    init {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.EditTextChipGroup, 0, 0)

        val leftIcon = array.getDrawable(R.styleable.EditTextChipGroup_leftIcon)
        // The color attribute is read as a raw int, so a color value is expected here, not a
        // resource reference.
        val leftIconColor = array.getInt(R.styleable.EditTextChipGroup_leftIconColor, ContextCompat.getColor(context, R.color.icon_list_color))
        val hint: String? = array.getString(R.styleable.EditTextChipGroup_editHint)

        inflater.inflate(R.layout.component_edit_text_chip_group, this, true)
        setStartIcon(leftIcon)
        setStartIconColor(leftIconColor)
        setEditTextHint(hint)


        // Clicking the container shows the chip group and focuses the input text
        findViewById<RelativeLayout>(R.id.chips_layout_container).setOnClickListener {
            findViewById<ChipGroup>(R.id.chips_group).visibility = View.VISIBLE
            findViewById<EditText>(R.id.chips_editText).requestFocus()
        }

        //EditText listeners
        findViewById<EditText>(R.id.chips_editText).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {  }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {   }
            // Fires after every edit, including setInputText and the clear done after insertChip.
            override fun afterTextChanged(s: Editable?) { onTextChangedListener?.invoke(s.toString()) }
        })
    }

    /**
     * Sets the icon that is displayed at the start of the EditText view,
     * hiding it when no icon is given
     */
    fun setStartIcon(icon: Drawable?) {
        if (icon!=null) {
            findViewById<ImageView>(R.id.input_left_icon).setImageDrawable(icon)
        } else {
            // A null icon only hides the view; a later non-null icon sets the drawable but leaves
            // it hidden.
            findViewById<ImageView>(R.id.input_left_icon).visibility = GONE
        }
    }

    /**
     * Sets the color tint applied on to the start icon of the EditText
     */
    fun setStartIconColor(color: Int) {
        findViewById<ImageView>(R.id.input_left_icon).setColorFilter(color)
    }

    /**
     * Sets the hint of the editText view
     */
    fun setEditTextHint(hint: String?) {
        findViewById<EditText>(R.id.chips_editText).hint = hint
    }


    /**
     * Gets called each time the editText changes and passes the new value
     */
    fun setOnTextChangedListener(listener: (String) -> Unit) {
        onTextChangedListener = listener
    }

    /**
     * Gets called each time a chip gets added or removed.
     * Contains the map of all the currently displayed chips.
     */
    fun setOnChipsChangedListener(listener: (HashMap<String, JalretiaAvatarChip>) -> Unit) {
        onChipsChangedListener = listener
    }


    /**
     * Returns the list of the currently selected chips IDs
     */
    fun getSelectedItemsIDs(): List<String> { return selectedChips.keys.toList() }

    /**
     * Returns the text contents of the editText view
     */
    fun getInputText(): String { return findViewById<EditText>(R.id.chips_editText).text.toString()}

    /**
     * Sets the text contents of the editText view
    */
    fun setInputText(text: String) {  findViewById<EditText>(R.id.chips_editText).setText(text)  }


    /**
     *  Inserts a chip inside the chipGroup
     */
    fun insertChip(
        identifier: String,
        text: String,
        isCheckable: Boolean,
        imageURL: String? = null,
        authToken: String? = null,
        avatarIdentifier: String? = null
    ) {

        // Duplicate identifiers are ignored, leaving the existing chip and the input text
        // unchanged.
        if (selectedChips.keys.contains(identifier)) { return }

        // Inflated without attaching, so the chip can be added at a chosen index below.
        val chipView = inflater.inflate(R.layout.chip, findViewById<ChipGroup>(R.id.chips_group), false ) as JalretiaAvatarChip
        chipView.setup(identifier, text, isCheckable, imageURL, authToken, avatarIdentifier)


        chipView.setOnCloseIconClickListener {
            selectedChips.remove(identifier)
            // The index is looked up at click time because inserts before this chip shift its
            // position.
            findViewById<ChipGroup>(R.id.chips_group).removeViewAt(findViewById<ChipGroup>(R.id.chips_group).indexOfChild(chipView))
            onChipsChangedListener?.invoke(selectedChips)
        }


        // Inserted before the last child, so the last child of the group stays at the end after
        // the chips.
        selectedChips[identifier] = chipView
        findViewById<ChipGroup>(R.id.chips_group)
            .addView(chipView, findViewById<ChipGroup>(R.id.chips_group).childCount - 1)

        // Scrolls down so the newest chip and the input stay visible as rows wrap.
        findViewById<ScrollView>(R.id.chips_scrollView).fullScroll(FOCUS_DOWN)
        // Clearing the input fires the text listener with an empty string before the chips
        // listener runs.
        findViewById<EditText>(R.id.chips_editText).text.clear()
        onChipsChangedListener?.invoke(selectedChips)
    }
}
