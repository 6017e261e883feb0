/*
 * A collapsible header that shows an optional icon, a title and a number, and hides or shows its
 * other children when tapped. Title, count and icon are read from XML attributes at construction,
 * and either setup overload can replace them later. The child with id container always stays
 * visible. Every other direct child is set visible or gone to match contentVisible, and the arrow
 * rotates to 0 or 180 degrees.
 */
package com.jalretia.iris.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.jalretia.iris.R
import com.jalretia.iris.databinding.ComponentDropdownCountHeaderBinding

class DropdownCountHeader(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
  val binding = ComponentDropdownCountHeaderBinding.inflate(LayoutInflater.from(context), this)

  init {
    val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.DropdownCountHeader, 0, 0)
    val title = attributes.getString(2)
    val count = attributes.getInt(0, 0)
    val icon = attributes.getDrawable(1)
    attributes.recycle()

    setup(icon, title, count)

    // contentVisible is flipped first, so the arrow and the children both use the new state.
    // Children are copied to a list before the loop.
    setOnClickListener {
      contentVisible = !contentVisible
      binding.arrowImageView.animate().rotation(if (contentVisible) 0f else 180f).start()
      for (view in children.toList()) {
        if (view.id != findViewById<ConstraintLayout>(R.id.container).id)
          view.visibility = if (contentVisible) View.VISIBLE else View.GONE
      }
    }
  }

  var contentVisible = true

  fun setup(icon: Drawable?, title: String?, count: Int) {
    binding.titleTextView.text = title
    binding.countTextView.text = count.toString()
    binding.iconImageView.visibility = if (icon == null) View.GONE else View.VISIBLE
    binding.iconImageView.setImageDrawable(icon)
  }

  fun setup(@DrawableRes icon: Int?, @StringRes title: Int, count: Int) {
    binding.titleTextView.setText(title)
    binding.countTextView.text = count.toString()
    binding.iconImageView.visibility = if (icon == null) View.GONE else View.VISIBLE
    // A null icon hides the image view, but unlike the Drawable overload it leaves the previous
    // image set.
    if (icon != null) binding.iconImageView.setImageResource(icon)
  }
}
