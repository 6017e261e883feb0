/*
 * Builds a horizontal formatting toolbar for a rich-text mail editor. The options are grouped into
 * fixed sections, and each option gets a mutable status record that a RecyclerView adapter renders
 * and reports taps for. After setup binds the toolbar to a ComposerTextEditor and registers it as
 * a listener, taps become editor commands or dialogs. Editor callbacks about the selected
 * attributes or undo/redo availability recompute every status, and only the statuses whose values
 * changed are redrawn, by adapter position. setup must run before any tap or callback, because the
 * editor reference is assigned there.
 */
package com.jalretia.iris.components.composertexteditor.Toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.color.colorChooser
import com.afollestad.materialdialogs.input.input
import com.jalretia.iris.R
import com.jalretia.iris.activities.composer.MailComposerActivity
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.components.composertexteditor.ComposerTextAttribute
import com.jalretia.iris.components.composertexteditor.ComposerTextAttributeTextInfo
import com.jalretia.iris.components.composertexteditor.ComposerTextEditor
import com.jalretia.iris.components.composertexteditor.ComposerTextEditorInterface
import com.jalretia.iris.components.composertexteditor.ComposerUndoRedoStatus

import contacts.ui.view.getActivity

@Suppress("DEPRECATION")
class ComposerTextEditorToolbar : LinearLayout, ComposerTextEditorInterface {
    private lateinit var editorView: ComposerTextEditor
    /**
     * Receives the same optionStatuses list; updateOptions mutates those status objects in place
     * and then tells the adapter which positions changed.
     */
    private lateinit var optionsAdapter: ComposerTextEditorToolbarAdapter

    /**
     * Holds one status per option in section order, so adapter position 0 is UNDO, 1 is REDO, 2 is
     * TEXT_STYLE, and so on through INCREASE_LEVEL.
     */
    private var optionStatuses: MutableList<OptionStatus> = mutableListOf()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.component_composer_text_editor_toolbar, this, true)
        // In the layout editor preview the status list stays empty, so no option is shown there.
        if (!isInEditMode) {
            optionStatuses = OptionsSection.values()
                .flatMap { section -> section.options }
                .map { option -> OptionStatus(option) }
                .toMutableList()
        }
    }

    /**
     * icon is null for TEXT_STYLE, which has no drawable here.
     */
    enum class Option(
        @DrawableRes val icon: Int?,
    ) {
        UNDO(R.drawable.ic_undo),
        REDO(R.drawable.ic_redo),
        TEXT_STYLE(null),
        TEXT_COLOR(R.drawable.ic_format_color_text_upper_part),
        BOLD(R.drawable.ic_format_bold),
        ITALIC(R.drawable.ic_format_italic),
        UNDERLINE(R.drawable.ic_format_underlined),
        STRIKETHROUGH(R.drawable.ic_format_strikethrough),
        NUMBERED_LIST(R.drawable.ic_format_list_numbered),
        BULLETED_LIST(R.drawable.ic_format_list_bulleted),
        LINK(R.drawable.ic_eva_link),
        INSERT_IMAGE(R.drawable.ic_eva_image),
        ALIGN_LEFT(R.drawable.ic_format_align_left),
        ALIGN_CENTER(R.drawable.ic_format_align_center),
        ALIGN_RIGHT(R.drawable.ic_format_align_right),
        DECREASE_LEVEL(R.drawable.ic_format_indent_decrease),
        INCREASE_LEVEL(R.drawable.ic_format_indent_increase),
        ;

        /**
         * Computed on each read by searching the sections: in FORMAT, BOLD is START, ITALIC and
         * UNDERLINE are MIDDLE and STRIKETHROUGH is END. Every section declared below holds at
         * least two options, so SINGLE comes only from the fallbacks.
         */
        val position: Position
            get() {
                val section = OptionsSection.values()
                    .firstOrNull { section -> section.options.contains(this) } ?: return Position.SINGLE
                val sectionOptions = section.options
                return when (sectionOptions.size) {
                    0, 1 -> Position.SINGLE
                    else -> when (this) {
                        sectionOptions.first() -> Position.START
                        sectionOptions.last() -> Position.END
                        else -> Position.MIDDLE
                    }
                }
            }

        /**
         * Chooses the background drawable for a button by its place in its section; MIDDLE returns
         * null in both states.
         */
        enum class Position(
            @DrawableRes private val background: Int?,
            @DrawableRes private val backgroundActive: Int?,
        ) {
            START(
                R.drawable.background_composer_option_start,
                R.drawable.background_composer_option_start_active,
            ),
            MIDDLE(null, null),
            END(
                R.drawable.background_composer_option_end,
                R.drawable.background_composer_option_end_active,
            ),
            SINGLE(
                R.drawable.background_composer_option_single,
                R.drawable.background_composer_option_single_active,
            ),
            ;

            fun getBackground(isActive: Boolean): Int? {
                return if (isActive) {
                    backgroundActive
                } else {
                    background
                }
            }
        }
    }

    /**
     * Declaration order fixes both the toolbar order and, through the flattening in the
     * constructor, the adapter positions.
     */
    enum class OptionsSection(
        val options: List<Option>,
    ) {
        ACTIONS(listOf(Option.UNDO, Option.REDO)),
        STYLE(listOf(
            Option.TEXT_STYLE,
            Option.TEXT_COLOR,
        )),
        FORMAT(listOf(
            Option.BOLD,
            Option.ITALIC,
            Option.UNDERLINE,
            Option.STRIKETHROUGH,
        )),
        GENERAL(listOf(
            Option.NUMBERED_LIST,
            Option.BULLETED_LIST,
            Option.LINK,
            Option.INSERT_IMAGE,
        )),
        ALIGN(listOf(
            Option.ALIGN_LEFT,
            Option.ALIGN_CENTER,
            Option.ALIGN_RIGHT,
        )),
        INDENT(listOf(
            Option.DECREASE_LEVEL,
            Option.INCREASE_LEVEL,
        )),
    }

    /**
     * Mutable display state for one option; updateOptions sets textStyle only for TEXT_STYLE and
     * textColor only for TEXT_COLOR, and other options keep the defaults.
     */
    class OptionStatus(
        val option: Option,
    ) {
        var isActive = false
        var isEnabled = true
        var textStyle = ComposerTextAttribute.TextStyle.BODY
        var textColor: Int? = null
    }

    /**
     * Must be called before the editor reports changes; the click lambda captures this editorView,
     * so every tap acts on the editor given here.
     */
    fun setup(editorView: ComposerTextEditor) {
        this.editorView = editorView
        this.editorView.addListener(this)

        val context = this.context
        this.optionsAdapter = ComposerTextEditorToolbarAdapter(
            context,
            this.optionStatuses,
        ) { view, option ->
            when (option) {
                Option.UNDO -> editorView.undo()
                Option.REDO -> editorView.redo()
                Option.TEXT_STYLE -> {
                    // Cycle to the next text style and match its bold state
                    val currentStyle = editorView.selectedTextAttribute.getTextStyle()
                    val availableStyles = ComposerTextAttribute.TextStyle.values()
                    // Wraps with modulo 3 over the ordinal, so ordinal 0 goes to 1, 1 goes to 2
                    // and 2 goes back to 0.
                    val newStyle = availableStyles[(currentStyle.ordinal + 1) % 3]
                    editorView.setText(newStyle.size)
                    // bold() is called only when the selection's bold flag differs from the new
                    // style's, so a style whose bold already matches leaves bold untouched.
                    if (editorView.selectedTextAttribute.format.bold != newStyle.bold) {
                        editorView.bold()
                    }
                }
                Option.TEXT_COLOR -> {
                    this.showColorSelectionDialog()
                }
                Option.BOLD -> editorView.bold()
                Option.ITALIC -> editorView.italic()
                Option.UNDERLINE -> editorView.underline()
                Option.STRIKETHROUGH -> editorView.strikethrough()
                // true requests a numbered list and false a bulleted one.
                Option.NUMBERED_LIST -> editorView.list(true)
                Option.BULLETED_LIST -> editorView.list(false)
                Option.LINK -> this.showMakeLinkDialog()
                Option.ALIGN_LEFT -> editorView.setText(ComposerTextAttributeTextInfo.TextAlignment.LEFT)
                Option.ALIGN_CENTER -> editorView.setText(ComposerTextAttributeTextInfo.TextAlignment.CENTER)
                Option.ALIGN_RIGHT -> editorView.setText(ComposerTextAttributeTextInfo.TextAlignment.RIGHT)
                Option.INSERT_IMAGE -> this.showInsertImageOptions()
                Option.DECREASE_LEVEL -> editorView.decreaseLevel()
                Option.INCREASE_LEVEL -> editorView.increaseLevel()
            }
        }

        // Sets a horizontal, non-reversed layout manager; the next block attaches the adapter to
        // the same RecyclerView.
        findViewById<RecyclerView>(R.id.actions_recyclerView).also { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
        findViewById<RecyclerView>(R.id.actions_recyclerView).also { recyclerView ->
            recyclerView.adapter = this.optionsAdapter
        }
    }

    /**
     * Offers six preset colors from the platform palette, plus a custom ARGB picker with no alpha
     * selector; the chosen color goes straight to editorView.setTextColor.
     */
    internal fun showColorSelectionDialog() {
        val colors = intArrayOf(
            ContextCompat.getColor(this.context, android.R.color.black),
            ContextCompat.getColor(this.context, android.R.color.holo_red_light),
            ContextCompat.getColor(this.context, android.R.color.holo_blue_light),
            ContextCompat.getColor(this.context, android.R.color.holo_green_light),
            ContextCompat.getColor(this.context, android.R.color.holo_orange_light),
            ContextCompat.getColor(this.context, android.R.color.darker_gray)
        )
        val dialog = MaterialDialog(this.context)
        dialog.title(res = R.string.select_text_color)
        dialog.colorChooser(
            colors = colors,
            subColors = null,
            allowCustomArgb = true,
            showAlphaSelector = false,
        ) { _, color ->
            this.editorView.setTextColor(color)
        }
        dialog.positiveButton(res = R.string.select)
        dialog.negativeButton(res = android.R.string.cancel)
        dialog.show()
    }

    internal fun showMakeLinkDialog() {
        MaterialDialog(this.context).show {
            title(R.string.link)
            input(
                hintRes = null,
                hint = null,
                prefill = this@ComposerTextEditorToolbar.editorView.selectedTextAttribute.textInfo.link,
                prefillRes = null,
                allowEmpty = false,
            ) { _, text ->
                val link = text.toString()
                if (link.isNotEmpty()) {
                    // Prepend https:// unless the input already starts with http:// or https://
                    val fullLink = if (link.startsWith("http://") || link.startsWith("https://")) {
                        link
                    } else {
                        "https://$link"
                    }
                    this@ComposerTextEditorToolbar.editorView.makeLink(fullLink)
                } else {
                    this@ComposerTextEditorToolbar.editorView.removeLink()
                }
            }
            positiveButton(android.R.string.ok)
            negativeButton(android.R.string.cancel)
        }
    }

    /**
     * Unlike the link dialog, the entered text goes to insertImage unchanged, with no scheme
     * added, and empty input does nothing; the prefill is also the selection's link.
     */
    fun showInsertImageLinkDialog() {
        MaterialDialog(this.context).show {
            title(R.string.insert_image_link)
            input(
                hintRes = null,
                hint = null,
                prefill = this@ComposerTextEditorToolbar.editorView.selectedTextAttribute.textInfo.link,
                prefillRes = null,
                allowEmpty = false,
            ) { _, text ->
                val link = text.toString()
                if (link.isNotEmpty()) {
                    this@ComposerTextEditorToolbar.editorView.insertImage(link)
                }
            }
            positiveButton(android.R.string.ok)
            negativeButton(android.R.string.cancel)
        }
    }

    /**
     * Works only when the hosting activity is a MailComposerActivity; in any other host the tap is
     * ignored.
     */
    internal fun showInsertImageOptions() {
        val mailComposerActivity = this.getActivity() as? MailComposerActivity ?: return
        mailComposerActivity.showFilePickerBottomSheet(true)
    }

    /**
     * For each status, starts from the defaults (inactive, enabled, BODY, no color) and overrides
     * only the field that option uses, then compares the result with the stored values. Changed
     * statuses are updated in place and their positions collected. For example, moving from plain
     * text to bold text yields position 4, for BOLD.
     */
    private fun updateOptions() {
        val changedOptionsPosition = mutableListOf<Int>()
        for (optionStatus in this.optionStatuses) {
            val textAttribute = this.editorView.selectedTextAttribute
            val undoRedoStatus = this.editorView.undoRedoStatus

            var isActive = false
            var isEnabled = true
            var textStyle = ComposerTextAttribute.TextStyle.BODY
            var textColor: Int? = null

            when (optionStatus.option) {
                Option.UNDO -> isEnabled = undoRedoStatus.canUndo
                Option.REDO -> isEnabled = undoRedoStatus.canRedo
                Option.TEXT_STYLE -> textStyle = textAttribute.getTextStyle()
                Option.TEXT_COLOR -> textColor = textAttribute.fontInfo.textColor
                Option.BOLD -> isActive = textAttribute.format.bold
                Option.ITALIC -> isActive = textAttribute.format.italic
                Option.UNDERLINE -> isActive = textAttribute.format.underline
                Option.STRIKETHROUGH -> isActive = textAttribute.format.strikethrough
                Option.NUMBERED_LIST -> isActive = textAttribute.format.orderedList
                Option.BULLETED_LIST -> isActive = textAttribute.format.unorderedList
                Option.LINK -> isActive = textAttribute.textInfo.link != null
                Option.ALIGN_LEFT -> isActive = textAttribute.textInfo.getTextAlignment() == ComposerTextAttributeTextInfo.TextAlignment.LEFT
                Option.ALIGN_CENTER -> isActive = textAttribute.textInfo.getTextAlignment() == ComposerTextAttributeTextInfo.TextAlignment.CENTER
                Option.ALIGN_RIGHT -> isActive = textAttribute.textInfo.getTextAlignment() == ComposerTextAttributeTextInfo.TextAlignment.RIGHT

                Option.INSERT_IMAGE -> {}
                // Decreasing the level is enabled only inside an ordered list, an unordered list
                // or a blockquote; INCREASE_LEVEL and INSERT_IMAGE always stay enabled and
                // inactive.
                Option.DECREASE_LEVEL -> {
                    if (!(
                        textAttribute.format.orderedList ||
                            textAttribute.format.unorderedList ||
                            textAttribute.format.blockquote
                        )
                    ) {
                        isEnabled = false
                    }
                }
                Option.INCREASE_LEVEL -> {}
            }

            if (
                optionStatus.isActive != isActive ||
                optionStatus.isEnabled != isEnabled ||
                optionStatus.textStyle != textStyle ||
                optionStatus.textColor != textColor
            ) {
                // indexOf finds this same object, because OptionStatus is a plain class compared
                // by identity; the result is its adapter position.
                changedOptionsPosition.add(this.optionStatuses.indexOf(optionStatus))
                optionStatus.isActive = isActive
                optionStatus.isEnabled = isEnabled
                optionStatus.textStyle = textStyle
                optionStatus.textColor = textColor
            }
        }

        // Notifications run on the UI thread of IrisApplication.currentActivity. If that is null,
        // the statuses are still updated but nothing is redrawn.
        IrisApplication.currentActivity?.runOnUiThread {
            for (optionPosition in changedOptionsPosition) {
                findViewById<RecyclerView>(R.id.actions_recyclerView).adapter?.notifyItemChanged(optionPosition)
            }
        }
    }

    /**
     * Both editor callbacks ignore their arguments and re-read the editor's current state through
     * updateOptions.
     */
    override fun editorSelectedTextAttributeDidChange(editor: ComposerTextEditor, attribute: ComposerTextAttribute) {
        this.updateOptions()
    }

    override fun editorUndoRedoStatusDidChange(editor: ComposerTextEditor, status: ComposerUndoRedoStatus) {
        this.updateOptions()
    }
}
