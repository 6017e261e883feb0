/*
 * Binds toolbar option statuses to RecyclerView rows, one row per status. A row shows a style
 * label, an icon or a color swatch as its option requires, and its look follows the status's
 * enabled and active flags and the option's place in its group. Taps on enabled rows go to
 * onOptionSelected with the row view and option. The list is read on each bind, so changes show
 * once the adapter is notified.
 */
package com.jalretia.iris.components.composertexteditor.Toolbar

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.R
import com.jalretia.iris.components.composertexteditor.ComposerTextAttribute
import com.jalretia.iris.components.composertexteditor.Toolbar.ComposerTextEditorToolbar.Option
import com.jalretia.iris.components.composertexteditor.Toolbar.ComposerTextEditorToolbar.Option.Position
import com.jalretia.iris.extensions.dpAsPixels
import com.jalretia.iris.extensions.getWidth
import kotlinx.android.synthetic.main.item_composer_text_editor_option.view.*

class ComposerTextEditorToolbarAdapter(
  var context: Context,
  var optionStatuses: MutableList<ComposerTextEditorToolbar.OptionStatus>,
  var onOptionSelected: (View, ComposerTextEditorToolbar.Option) -> Unit
) : RecyclerView.Adapter<ComposerTextEditorToolbarAdapter.ViewHolder>()
{
  class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val container: ConstraintLayout = itemView.option_view
    val iconImageView: ImageView = itemView.icon_imageView
    val infoTextView: TextView = itemView.info_textView
    val textColorView: View = itemView.text_color_view
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): ViewHolder {
    // Inflates without attaching, because RecyclerView adds the row to the parent itself.
    return ViewHolder(
      LayoutInflater.from(parent.context).inflate(R.layout.item_composer_text_editor_option, parent, false)
    )
  }

  override fun onBindViewHolder(
    viewHolder: ViewHolder,
    position:Int
  ) {
    val editorOptionStatus = optionStatuses[position]
    val option = editorOptionStatus.option
    val optionPosition = option.position
    val layoutParams = viewHolder.itemView.layoutParams as RecyclerView.LayoutParams

    // A row that starts a group (START or SINGLE) gets a 12dp gap and other rows get 2dp, while
    // the first row gets none; both branches set the margin because recycled rows keep their old
    // params.
    if(option != optionStatuses.first().option) {
      layoutParams.marginStart = if(optionPosition == Position.START || optionPosition == Position.SINGLE) 12.dpAsPixels() else 2.dpAsPixels()
    }
    else {
      layoutParams.marginStart = 0
    }

    viewHolder.infoTextView.visibility = if(editorOptionStatus.option == Option.TEXT_STYLE) View.VISIBLE else View.GONE
    if(viewHolder.infoTextView.visibility == View.VISIBLE) {
      // Size the label to fit the longest style name
      val largestTitleStatus = ComposerTextAttribute.TextStyle.values().maxBy { it.text.length } ?: ComposerTextAttribute.TextStyle.SUBTITLE
      val largestTitle = largestTitleStatus.text
      val largestTextSize = largestTitleStatus.miniatureSize
      // Measures the longest name in bold at its miniature size, plus 4dp, so the label keeps one
      // width for every style and the toolbar does not shift.
      val largestTitleWidth: Int = largestTitle.getWidth(largestTextSize, Typeface.DEFAULT_BOLD)+ (4.dpAsPixels())

      viewHolder.infoTextView.width =  largestTitleWidth
      // Text, pixel size and weight come from the current style, so the label previews that style.
      viewHolder.infoTextView.text = editorOptionStatus.textStyle.text
      viewHolder.infoTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, editorOptionStatus.textStyle.miniatureSize)
      viewHolder.infoTextView.setTypeface(null, if(editorOptionStatus.textStyle.bold) Typeface.BOLD else Typeface.NORMAL)
    }

    viewHolder.iconImageView.visibility = if(editorOptionStatus.option.icon != null) View.VISIBLE else View.GONE
    if(viewHolder.iconImageView.visibility == View.VISIBLE) {
      viewHolder.iconImageView.setImageDrawable(ContextCompat.getDrawable(context, editorOptionStatus.option.icon!!))
      // Disabled options are dimmed to 35% opacity, and the active one is tinted with the primary
      // color.
      viewHolder.iconImageView.alpha = if (editorOptionStatus.isEnabled) 1.0F else 0.35F
      viewHolder.iconImageView.setColorFilter(ContextCompat.getColor(context, if(editorOptionStatus.isActive) R.color.colorPrimary else R.color.composer_option_icon_color))
    }

    viewHolder.textColorView.visibility = if(editorOptionStatus.option == Option.TEXT_COLOR) View.VISIBLE else View.GONE
    // Falls back to black when no color is set.
    viewHolder.textColorView.setBackgroundColor(editorOptionStatus.textColor ?: Color.BLACK)

    // A position drawable wins; otherwise a plain color replaces any drawable left from a recycled
    // row.
    val background = option.position.getBackground(editorOptionStatus.isActive)
    if(background != null) {
      viewHolder.itemView.background = ContextCompat.getDrawable(context, background)
    }
    else {
      viewHolder.itemView.background = null
      viewHolder.itemView.setBackgroundColor( ContextCompat.getColor(context, if(editorOptionStatus.isActive) R.color.composer_option_active_background else R.color.composer_option_background))
    }

    // isEnabled is read at tap time from this row's status, so disabled options stay visible but
    // ignore taps.
    viewHolder.container.setOnClickListener {
      if(editorOptionStatus.isEnabled) {
        onOptionSelected(viewHolder.itemView, editorOptionStatus.option)
      }
    }
  }

  override fun getItemCount(): Int
  {
    return optionStatuses.size
  }
}
