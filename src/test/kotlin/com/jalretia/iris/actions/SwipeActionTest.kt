package com.jalretia.iris.actions

import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.R
import com.jalretia.iris.application.ServerClient
import com.jalretia.iris.application.SignIn
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.utils.MailConversationActionsUtils.SwipeAction
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Each swipe action set for a direction does to the swiped mail, on the server, what it names. */
@RunWith(RobolectricTestRunner::class)
class SwipeActionTest {
    @get:Rule
    val steps = SignIn()

    @Test
    fun eachSwipeActionDoesWhatItNames() {
        val bob = ServerClient(steps.server, "bob@example.test", "bob-pass", "123456")
        bob.request("SendMsgRequest", """{"m":{"su":"Lunch","e":[{"t":"t","a":"alice@example.test"}],"mp":[{"ct":"text/plain","content":"Hi"}]}}""")
        val alice = ServerClient(steps.server, "alice@example.test", "alice-pass")
        val mail = { alice.request("SearchRequest", """{"query":"is:anywhere","types":"message"}""").getJSONArray("m").getJSONObject(0) }
        val main = steps.openMailApp().get()
        val list = { main.findViewById<RecyclerView?>(R.id.mail_list_recycler) }
        val row = { list()?.children?.firstOrNull { it.findViewById<TextView>(R.id.mail_list_item_subtitle)?.text == "Lunch" } }
        assertTrue(steps.await { row() != null })
        steps.awaitFirstSyncRound()

        val expected = listOf<Pair<SwipeAction, (JSONObject) -> Boolean>>(
            SwipeAction.READ_STATUS to { !it.optString("f").contains("u") },
            SwipeAction.FLAG to { it.optString("f").contains("f") },
            SwipeAction.DELETE to { it.getString("l") == "3" }
        )
        for ((action, done) in expected) {
            PreferencesManager.swipeRightAction = action
            assertTrue(steps.await { row() != null })
            // The list's touch helper takes the swipe to the right as a finished gesture.
            val helper = (0 until list()!!.itemDecorationCount).map { list()!!.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().last()
            val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
            callback.onSwiped(list()!!.getChildViewHolder(row()!!), ItemTouchHelper.RIGHT)
            assertTrue(action.name, steps.await(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); done(mail()) })
            if (action == SwipeAction.FLAG) assertTrue(steps.await(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); row()?.findViewById<ImageView>(R.id.mail_list_item_flag)?.let { it.isShown && it.drawable != null } == true })
        }
    }

    @Test
    fun aSwipeOnAMailTheServerNoLongerHasTellsTheErrorAndKeepsTheRow() {
        ServerClient(steps.server, "bob@example.test", "bob-pass", "123456").request("SendMsgRequest", """{"m":{"su":"Lunch","e":[{"t":"t","a":"alice@example.test"}],"mp":[{"ct":"text/plain","content":"Hi"}]}}""")
        val main = steps.openMailApp().get()
        val list = { main.findViewById<RecyclerView?>(R.id.mail_list_recycler) }
        val row = { list()?.children?.firstOrNull { it.findViewById<TextView>(R.id.mail_list_item_subtitle)?.text == "Lunch" } }
        assertTrue(steps.await { row() != null })
        val alice = ServerClient(steps.server, "alice@example.test", "alice-pass")
        val id = alice.request("SearchRequest", """{"query":"in:inbox","types":"message"}""").getJSONArray("m").getJSONObject(0).getString("id")
        alice.request("MsgActionRequest", """{"action":{"op":"delete","id":"$id"}}""") // from another device

        PreferencesManager.swipeRightAction = SwipeAction.DELETE
        val helper = (0 until list()!!.itemDecorationCount).map { list()!!.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().last()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        callback.onSwiped(list()!!.getChildViewHolder(row()!!), ItemTouchHelper.RIGHT)
        val error = main.getString(R.string.error_generic)
        assertTrue(steps.await { steps.views(main.window.decorView).any { (it as? TextView)?.text?.toString() == error } })
        assertTrue(row() != null)
    }
}
