// Replaces the kotlin-android-extensions plugin (synthetic views of layout activity_hidden_informations), which
// can't run with this compiler: each view by its id.
package kotlinx.android.synthetic.main.activity_hidden_informations

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import com.jalretia.iris.R
import com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem

val Activity.firebase_token: MenuDescriptionListItem get() = findViewById(R.id.firebase_token)
val Activity.firebase_token_status: MenuDescriptionListItem get() = findViewById(R.id.firebase_token_status)
val Activity.jalretia_token: MenuDescriptionListItem get() = findViewById(R.id.jalretia_token)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.user_id: MenuDescriptionListItem get() = findViewById(R.id.user_id)
val Activity.zimbra_token: MenuDescriptionListItem get() = findViewById(R.id.zimbra_token)
