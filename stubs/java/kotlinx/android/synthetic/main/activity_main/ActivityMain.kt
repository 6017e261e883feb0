// Replaces the kotlin-android-extensions plugin (synthetic views of layout activity_main), which can't run with
// this compiler: each view by its id.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.jalretia.iris.R

val Activity.all_contacts_view: View get() = findViewById(R.id.all_contacts_view)
val Activity.arrow_imageview: View get() = findViewById(R.id.arrow_imageview)
val Activity.drawer_add_shares_button: View get() = findViewById(R.id.drawer_add_shares_button)
val Activity.drawer_email: TextView get() = findViewById(R.id.drawer_email)
val Activity.drawer_layout: DrawerLayout get() = findViewById(R.id.drawer_layout)
val Activity.drawer_new_folder_button: View get() = findViewById(R.id.drawer_new_folder_button)
val Activity.drawer_recycler: RecyclerView get() = findViewById(R.id.drawer_recycler)
val Activity.drawer_settings_button: View get() = findViewById(R.id.drawer_settings_button)
val Activity.drawer_user_name: TextView get() = findViewById(R.id.drawer_user_name)
val Activity.item_count_text: View get() = findViewById(R.id.item_count_text)
val Activity.item_imageview: ImageView get() = findViewById(R.id.item_imageview)
val Activity.item_text: TextView get() = findViewById(R.id.item_text)
val Activity.left_drawer_layout: View get() = findViewById(R.id.left_drawer_layout)
val Activity.left_drawer_mailbox_recycler: RecyclerView get() = findViewById(R.id.left_drawer_mailbox_recycler)
val Activity.right_drawer_layout: View get() = findViewById(R.id.right_drawer_layout)
val Activity.toolbar: View get() = findViewById(R.id.toolbar)
val Activity.viewPager_main: ViewPager2 get() = findViewById(R.id.viewPager_main)
