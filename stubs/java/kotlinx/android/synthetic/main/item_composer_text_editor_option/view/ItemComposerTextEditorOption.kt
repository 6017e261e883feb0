// Replaces the kotlin-android-extensions plugin (synthetic views of layout item_composer_text_editor_option, on a
// View), which can't run with this compiler: each view by its id.
package kotlinx.android.synthetic.main.item_composer_text_editor_option.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalretia.iris.R

val View.icon_imageView: ImageView get() = findViewById(R.id.icon_imageView)
val View.info_textView: TextView get() = findViewById(R.id.info_textView)
val View.option_view: ConstraintLayout get() = findViewById(R.id.option_view)
val View.text_color_view: View get() = findViewById(R.id.text_color_view)
