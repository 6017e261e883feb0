package com.jalretia.iris.components

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.extensions.isEmailValid
import com.jalretia.iris.fragments.search.Adapters.AutoCompleteItemAdapter
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.network.NetworkUtils
import com.jalretia.iris.managers.network.NetworkUtilsInterface
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.objects.AutoCompleteItem
import com.jalretia.iris.utils.Enums.AutoCompleteGalResourceType
import com.jalretia.iris.utils.Enums.AutoCompleteType
import com.jalretia.iris.utils.Utils

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import java.io.IOException

/**
 * Container for the AutoComplete search utils.
 *
 * From here is possible make an AutoComplete Request to retrieve all the accounts with the
 * typed characters.
 *
 * After the list the user can select an item or type the full name an click enter to add a chip
 *
 * [com.google.android.material.chip.Chip]s can be selected and read from [selectedItemsList]
 */
@Suppress("MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate")
class AutoCompleteInputChips(context: Context, attrs: AttributeSet) :
	LinearLayout(context, attrs), NetworkUtilsInterface {

	private val inflater: LayoutInflater

	private var autoCompleteListResult = arrayListOf<AutoCompleteItem>()

	private val selectedItemsList = arrayListOf<AutoCompleteItem>()

	private val requestHandler = Handler()

	private var itemType = AutoCompleteType.ACCOUNT

	private var resourceType = AutoCompleteGalResourceType.UNKNOWN

	private var onlyGalResults = false

	private var onResultsChanged: (chips: AutoCompleteInputChips, hasResults: Boolean) -> Unit = { _, _ -> }

	private var onChipAdded: ((item: AutoCompleteItem) -> Unit) = {}

	private var showOnlyEmail: Boolean = false

	private var showMinimized = true

	private lateinit var resultsRecyclerView: RecyclerView

	init {

		inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

		context.theme.obtainStyledAttributes(
				attrs,
				R.styleable.AutoCompleteInputChips,
				0, 0).apply {

			// Attribute indices follow the order of the AutoCompleteInputChips styleable; the
			// defaults are ACCOUNT, UNKNOWN, no GAL-only filter, and minimized display on.
			val mLeftText = getString(4)
			val mLeftIcon = getDrawable(2)
			val mLeftIconColor = getInt(
					3,
					ContextCompat.getColor(context, R.color.colorPrimary))
			val mEditTextHint =
				getString(0)
			val mItemType =
				getInt(
						1,
						AutoCompleteType.ACCOUNT.ordinal)
			val mResourceType =
				getInt(
						6,
						AutoCompleteGalResourceType.UNKNOWN.ordinal)
			val mGalResultsOnly =
				getBoolean(5, false)
			showMinimized =
				getBoolean(7, true)

			inflater.inflate(R.layout.component_auto_complete_input_chips, this@AutoCompleteInputChips, true)
			descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS

			/**
			 * The chips are inserted before the item at index childCount-1 so the
			 * EditText is the last item in the ChipGroup and this way, if the starting icon/text
			 * are omitted, the actual inputText is in the correct position
			 */

			setLeftText(mLeftText)
			setStartIcon(mLeftIcon)
			setStartIconColor(mLeftIconColor)
			setEditTextHint(mEditTextHint)
			// The stored ordinals index the enum values directly, so an out-of-range ordinal in
			// the XML throws here.
			setItemType(AutoCompleteType.values()[mItemType])
			setResourceType(AutoCompleteGalResourceType.values()[mResourceType])
			setOnlyGalResults(mGalResultsOnly)

			//hide the left container if no text/icons are set in the XML
			findViewById<LinearLayout>(R.id.input_left_container).visibility =
				if (findViewById<ImageView>(R.id.input_left_icon).isVisible ||
						findViewById<TextView>(R.id.input_left_text).isVisible) {
					View.VISIBLE
				} else {
					View.GONE
				}

			findViewById<ConstraintLayout>(R.id.chips_layout_container).setOnClickListener {

				findViewById<ChipGroup>(R.id.chips_group).visibility = View.VISIBLE
				findViewById<ChipGroup>(R.id.chips_group_minimize).visibility = View.GONE

				// Clearing focus first makes requestFocus take effect even when the view already
				// has focus, and onRequestFocusInDescendants then sends it to the EditText.
				this@AutoCompleteInputChips.clearFocus()
				this@AutoCompleteInputChips.requestFocus()
			}

			findViewById<EditText>(R.id.chips_editText).setOnKeyListener { _, i, keyEvent -> // If the event is a key-down event on the "enter" button
				return@setOnKeyListener (keyEvent.action == KeyEvent.ACTION_DOWN &&
						i == KeyEvent.KEYCODE_ENTER).also {
					if (it) {
						checkText()
					}
				}
			}

			//Handle EditText state (focused/not focused)
			findViewById<EditText>(R.id.chips_editText).onFocusChangeListener =
				View.OnFocusChangeListener { _, isFocused ->
					val imm =
						context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

					//get focus
					if (isFocused) {

						findViewById<ChipGroup>(R.id.chips_group).visibility = View.VISIBLE
						findViewById<ChipGroup>(R.id.chips_group_minimize).visibility = View.GONE

						imm.showSoftInput(findViewById<EditText>(R.id.chips_editText), InputMethodManager.SHOW_IMPLICIT)

					} else {
						// Leaving the field commits any typed text before the chips may collapse
						// into the minimized view.
						checkText()
						imm.hideSoftInputFromWindow(findViewById<EditText>(R.id.chips_editText).windowToken, 0)

						if (selectedItemsList.size > 2 && showMinimized) {
							findViewById<ChipGroup>(R.id.chips_group).visibility = View.GONE
							findViewById<ChipGroup>(R.id.chips_group_minimize).visibility = View.VISIBLE
							setupMinimizedChipList()
						}
					}
				}

			//add the TextWatcher to the chips EditText
			findViewById<EditText>(R.id.chips_editText).addTextChangedListener(object :
				TextWatcher {

				override fun afterTextChanged(s: Editable?) {

					// Cancels any pending request so that only the last edit within a 500 ms pause
					// triggers a network call; typing "abc" quickly sends one request for "abc".
					requestHandler.removeCallbacksAndMessages(null)

					requestHandler.postDelayed({ val autoCompleteCallback =
						    object : Callback {
							    override fun onFailure(call: Call, e: IOException) {}

							    override fun onResponse(call: Call, response: Response) {
								    // Results arrive through onAutoCompleteItemsReceived rather
								    // than from this response; this only refreshes the list, and
								    // swapRecyclerViewAdapter moves that work onto the UI thread.
								    swapRecyclerViewAdapter()
							    }
						    }
						// The text is read when the delayed task runs; an empty field sends no
						// request.
						if (s.toString().isNotEmpty()) {
							if (onlyGalResults) {
								NetworkManager.autoCompleteGalRequest(s.toString(), itemType, resourceType, autoCompleteCallback)
							} else {
								NetworkManager.autoCompleteRequest(s.toString(), itemType, autoCompleteCallback)
							}
						}
					}, 500)

					// Clearing the field empties the results at once instead of waiting for a
					// response.
					if (s != null && s.isEmpty()) {
						autoCompleteListResult.clear()
						swapRecyclerViewAdapter()
					}

					/**
					 * the autoComplete request is made only when the text is changed, not when it's cleared
					 */

					if (s != null && s.isNotEmpty() && s.last() == ' ') {
						checkText()
					}
				}

				override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int){}


				override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int){}

			})
		}
	}
	
	/**
	 * When the view is attached a [NetworkUtilsInterface] listener is added
	 */
	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		NetworkUtils.addListener(this)
	}

	/**
	 * When the view is detached listeners are removed
	 */
	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		NetworkUtils.removeListener(this)
	}


	/**
	 * Focus requested on this layout always goes to the EditText, whichever direction it comes
	 * from.
	 */
	override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
		return findViewById<EditText>(R.id.chips_editText).requestFocus()
	}

	fun editTextFocused(): Boolean {
		return findViewById<EditText>(R.id.chips_editText).isFocused
	}

	/**
	 * Setup passing a new recyclerView to be used for AutoComplete result
	 * @param resultsRecyclerView The recyclerView where the AutoComplete result will be shown
	 */

	fun setup(resultsRecyclerView: RecyclerView, showOnlyEmail: Boolean = false, onResultsChanged:(chips: AutoCompleteInputChips, hasResults: Boolean) -> Unit, onChipAdded:((item: AutoCompleteItem) -> Unit) = {}) {
		// Must be called before any response arrives, because swapRecyclerViewAdapter uses the
		// lateinit resultsRecyclerView.
		this.resultsRecyclerView = resultsRecyclerView
		this.onResultsChanged = onResultsChanged
		this.onChipAdded = onChipAdded
		this.showOnlyEmail = showOnlyEmail
		resultsRecyclerView.layoutManager = LinearLayoutManager(context)
		resultsRecyclerView.adapter =
			AutoCompleteItemAdapter(context, autoCompleteListResult) {
				addChip(
					it)
			}
	}

	/**
	 * Setup the left text
	 * @param text The text string to set
	 */
	fun setLeftText(text: String?) {
		findViewById<TextView>(R.id.input_left_text).visibility =
			if (text?.isNotEmpty() == true) View.VISIBLE else View.GONE
		findViewById<TextView>(R.id.input_left_text).text = text
	}

	/**
	 * Setup the left icon
	 * @param icon The icon Drawable to set
	 */
	fun setStartIcon(icon: Drawable?) {
		if (icon != null) {
			findViewById<ImageView>(R.id.input_left_icon).setImageDrawable(icon)
		} else {
			findViewById<ImageView>(R.id.input_left_icon).visibility = View.GONE
		}
	}

	/**
	 * Setup the color of the left icon
	 * @param color A color integer
	 */
	fun setStartIconColor(@ColorInt color: Int) {
		findViewById<ImageView>(R.id.input_left_icon).setColorFilter(color)
	}

	/**
	 * Setup the editText hint
	 * @param text A text to use as hint in the editText
	 */
	fun setEditTextHint(text: String?) {
		findViewById<EditText>(R.id.chips_editText).hint = text
	}

	/**
	 * Setup the itemType of the searched item
	 * @param type the type of the searched item
	 */
	fun setItemType(type: AutoCompleteType) {
		this.itemType = type
	}

	/**
	 * Setup resourceType to GAL search
	 */
	fun setResourceType(type: AutoCompleteGalResourceType) {
		this.resourceType = type
	}

	/**
	 * Setup searchOnlyGAL to true/false
	 */
	fun setOnlyGalResults(value: Boolean) {
		this.onlyGalResults = value
	}

	fun checkText() {
		val text = findViewById<EditText>(R.id.chips_editText).text.toString().trim() //trim the whitespace of the text
		if (text.isNotEmpty()) {
			val isValid = text.isEmailValid() //test if the text is a valid email
			val emails = autoCompleteListResult.map { it.email } // get emails from the AutoComplete result
			// LOCATION and EQUIPMENT accept only a valid email that also appears in the current
			// results; UNKNOWN accepts any text and builds an error-styled chip when it is not a
			// valid email; other types add nothing.
			when (resourceType) {
				AutoCompleteGalResourceType.LOCATION, AutoCompleteGalResourceType.EQUIPMENT -> {
					if (isValid && emails.contains(text)) {
						addChip(AutoCompleteItem(email = text))
					}
				}
				AutoCompleteGalResourceType.UNKNOWN -> {
					addChip(AutoCompleteItem(email = text), isValid)
				}
				else -> {
					return
				}
			}
		}
	}

	fun swapRecyclerViewAdapter() {
		// Network callbacks run off the main thread, so view updates go through the current
		// activity's UI thread; if no activity is current, nothing is refreshed.
		IrisApplication.currentActivity?.runOnUiThread {
			onResultsChanged(this@AutoCompleteInputChips, autoCompleteListResult.isNotEmpty())
			resultsRecyclerView.swapAdapter(AutoCompleteItemAdapter(context, autoCompleteListResult) { addChip(it) }, false)
		}
	}

	fun getSelectedItems(): ArrayList<AutoCompleteItem> {
		// Returns the live list, not a copy, so changes by the caller affect the chip bookkeeping.
		return selectedItemsList
	}

	fun getText(): String {
		return findViewById<EditText>(R.id.chips_editText).text.toString()
	}

	fun insertText(text: String) {
		findViewById<EditText>(R.id.chips_editText).setText(text)
	}

	/** A chip the user adds (a result tapped, an address typed): inserted, and a valid one told to the screen. */
	private fun addChip(item: AutoCompleteItem, isValid: Boolean = true) {
		insertChip(item, isValid)
		if (isValid) onChipAdded(item)
	}

	fun insertChip(autoCompleteItem: AutoCompleteItem, isValid: Boolean = true) {
		val itemsToInsert = arrayListOf<AutoCompleteItem>()

		/** if it's a DistributionList, the members are retrieved and added as chips **/
		if (autoCompleteItem.isGroup) {
			// The Realm instance is closed right after the lookup, so only the member
			// autoCompleteItems collected here are used afterwards.
			val realm = RealmManager.getRealmInstance()
			val groupObject =
				RealmManager.getContact(autoCompleteItem.id, realm)
			RealmManager.closeRealmInstance(realm)
			// A group that is not stored locally is added as a single chip in place of its
			// members.
			if (groupObject != null) {
				for (m in groupObject.members) {
					m.getAutoCompleteItem()?.let { itemsToInsert.add(it) }
				}
			} else { //the members where not synchronized
				itemsToInsert.add(autoCompleteItem)
			}
		} else {
			itemsToInsert.add(autoCompleteItem)
		}

		for (item in itemsToInsert) {
			// Duplicates are matched by email, so a group member already chosen on its own is not
			// added twice.
			if (selectedItemsList.none { it.email == item.email }) { //adds only not already added accounts
				selectedItemsList.add(item)
				// Inserting at childCount - 1 keeps the EditText as the last child of the
				// ChipGroup, so a chip's child index equals its list index.
				findViewById<ChipGroup>(R.id.chips_group).addView(createChip(item, isValid),
						findViewById<ChipGroup>(R.id.chips_group).childCount -
								1) //insert the chips in the [ChipGroup] 1 before the inputText at the end
			}
		}

		// Clearing the text fires afterTextChanged with empty text, which also empties the result
		// list.
		findViewById<EditText>(R.id.chips_editText).text.clear()
	}

	private fun createChip(item: AutoCompleteItem, isValid: Boolean): Chip {

		val chip = inflater.inflate(
				if (isValid) {
					R.layout.chip
				} else {
					R.layout.chip_error
				},
				findViewById<ChipGroup>(R.id.chips_group),
				false) as Chip

		chip.text = Utils.getAttendeesSpannableString(
				item.email,
				item.isAvailable)
		chip.tag = item.email
		chip.isCheckable = false
		// Turns off the extra touch padding so chips keep their compact size.
		chip.setEnsureMinTouchTargetSize(false)

		chip.setOnCloseIconClickListener {
			// Works because chips sit at the same indices in the ChipGroup as their items in
			// selectedItemsList; chips are only added alongside the list and before the trailing
			// EditText, so both orders match. The list entry must be removed before the view,
			// while indexOfChild can still find the chip.
			selectedItemsList.removeAt(
				findViewById<ChipGroup>(R.id.chips_group).indexOfChild(
					it))
			findViewById<ChipGroup>(R.id.chips_group)
				.removeViewAt(
					findViewById<ChipGroup>(R.id.chips_group)
						.indexOfChild(
							it))

			onResultsChanged(this, false)
		}

		return chip
	}

	fun removeChip(email: String) {
		selectedItemsList.removeAll { item -> item.email == email }
		// Chips are tagged with their email in createChip, so the lookup finds the chip that
		// matches the removed item.
		val chip = findViewById<ChipGroup>(R.id.chips_group).findViewWithTag<Chip>(email)
		findViewById<ChipGroup>(R.id.chips_group).removeView(chip)
	}

	private fun setupMinimizedChipList() {
		findViewById<ChipGroup>(R.id.chips_group_minimize).removeAllViews()
		// Only runs from the focus-loss path when selectedItemsList holds more than two items, so
		// indices 0 and 1 always exist here; the first two selections are shown and the rest are
		// counted.
		for (i in 0..1) {
			val chip = Chip(context)
			chip.text = if (selectedItemsList[i].fullName?.isNotEmpty() == true) selectedItemsList[i].fullName else selectedItemsList[i].email
			chip.tag = selectedItemsList[i].email
			chip.isCheckable = false
			chip.setEnsureMinTouchTargetSize(false)
			findViewById<ChipGroup>(R.id.chips_group_minimize).addView(chip, i)
		}
		val moreCounter = inflater.inflate(R.layout.more_chip_available_text, findViewById<ChipGroup>(R.id.chips_group), false) as TextView
		// With five selected items this shows "+3": two chips are visible and the counter covers
		// the remaining size minus 2.
		moreCounter.text = "+${selectedItemsList.size-2}"
		findViewById<ChipGroup>(R.id.chips_group_minimize).addView(moreCounter)

	}

	/**
	 * Called by [NetworkUtils] when the result of an autocomplete request is obtained
	 * @param autoCompleteItems An [ArrayList] of [AutoCompleteItem]
	 */
	override fun onAutoCompleteItemsReceived(autoCompleteItems: ArrayList<AutoCompleteItem>) {
		super.onAutoCompleteItemsReceived(autoCompleteItems)
		// Replaces the list reference, so the adapter built in setup keeps the old list until
		// swapRecyclerViewAdapter installs a new one.
		autoCompleteListResult = autoCompleteItems
	}
}
