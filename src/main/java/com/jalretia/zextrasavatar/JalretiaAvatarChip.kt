/*
 * Compound view that inflates an avatar and a Material Chip into itself and configures both from
 * one setup() call. Nothing is shown meaningfully until setup() runs. The avatar may use its own
 * identifier, while the chip's tag always holds the main identifier. The checkable flag also
 * decides whether the chip reacts to clicks and focus.
 */
package com.jalretia.zextrasavatar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.chip.Chip

class JalretiaAvatarChip(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

  init {
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    // attachToRoot is true so the inflated views become children of this layout, which lets the
    // findViewById calls below find them.
    inflater.inflate(R.layout.component_avatar_chip, this, true)
  }

  fun setup(
    identifier: String,
    text: String,
    isCheckable: Boolean,
    imageURL: String? = null,
    authToken: String? = null,
    avatarIdentifier: String? = null,
  ) {


    findViewById<JalretiaAvatarView>(R.id.chip_avatar).apply {
      this.setup(
        avatarIdentifier ?: identifier,
        text,
        null,
        null,
        imageURL,
        authToken
      )
    }
    findViewById<Chip>(R.id.chip_layout).apply {
      setText(text)
      tag = identifier
      this.isCheckable = isCheckable
      // A non-checkable chip is also made unclickable and unfocusable, so it behaves as a static
      // label.
      this.isClickable = isCheckable
      this.isFocusable = isCheckable

      if(!isCheckable){
        animation = null
      }
      // Turns off Material's padding up to the minimum touch target, so the chip keeps its own
      // size.
      setEnsureMinTouchTargetSize(false)
    }
  }

  fun setOnCloseIconClickListener(onCloseIconClickListener : ((View) -> Unit)) {
    // Each call replaces any close-icon listener set before on the chip.
    findViewById<Chip>(R.id.chip_layout).setOnCloseIconClickListener {
      onCloseIconClickListener.invoke(it)
    }
  }
}
