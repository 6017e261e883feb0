// Replaces the kotlin-android-extensions plugin (synthetic views of layout activity_edit_shares), which can't run
// with this compiler: each view by its id.
package kotlinx.android.synthetic.main.activity_edit_shares

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.R

val Activity.shares_recyclerView: RecyclerView get() = findViewById(R.id.shares_recyclerView)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
