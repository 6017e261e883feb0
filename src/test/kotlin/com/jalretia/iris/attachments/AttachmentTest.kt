package com.jalretia.iris.attachments

import android.view.View
import android.widget.TextView
import com.jalretia.iris.R
import com.jalretia.iris.application.ServerClient
import com.jalretia.iris.application.SignIn
import com.jalretia.iris.composer.openMail
import com.jalretia.iris.models.realm.Multipart
import com.jalretia.iris.utils.RealPathUtils
import com.jalretia.zextrasfilepreview.Activities.PreviewActivity
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs

/** Opening an attachment from the mail's attachment sheet downloads its part and shows it in the preview. */
@RunWith(RobolectricTestRunner::class)
class AttachmentTest {
    @get:Rule
    val steps = SignIn()

    @Test
    fun openingAnAttachmentDownloadsItIntoThePreview() {
        val token = JSONObject(post("/service/soap/", """{"Body":{"AuthRequest":{"account":"bob@example.test","password":"bob-pass","twoFactorCode":"123456"}}}"""))
            .getJSONObject("Body").getJSONObject("AuthResponse").getJSONArray("authToken").getJSONObject(0).getString("_content")
        val aid = post("/service/upload?fmt=raw&authToken=$token", "Bring snacks", "Content-Type" to "text/plain", "Content-Disposition" to "attachment; filename=\"notes.txt\"").substringAfterLast(",").trim(' ', '\'', '\n')
        ServerClient(steps.server, "bob@example.test", "bob-pass", "123456").request("SendMsgRequest",
            """{"m":{"su":"Trip","e":[{"t":"t","a":"alice@example.test"}],"mp":[{"ct":"text/plain","content":"See the notes"}],"attach":{"aid":"$aid"}}}""")
        val main = steps.openMailApp().get()
        ShadowStatFs.registerStats(RealPathUtils.tempFilesDirectoryPath, 1000, 1000, 1000) // the phone's free space
        steps.openMail(main, "Trip")
        tap({ main.window.decorView }, "notes.txt")
        tap({ ShadowDialog.getLatestDialog()?.window?.decorView }, main.getString(R.string.open_file))

        assertTrue(steps.awaitStarted(PreviewActivity::class.java) != null)
        assertTrue(steps.await(20) {
            steps.stored { realm -> realm.where(Multipart::class.java).equalTo("fileName", "notes.txt").findFirst()?.path }
                ?.let { File(it) }?.takeIf { it.exists() }?.readText() == "Bring snacks"
        })
    }

    /** Taps the innermost clickable view showing [text] under [root]. */
    private fun tap(root: () -> View?, text: String) {
        var target: View? = null
        assertTrue(steps.await {
            target = root()?.let { r -> steps.views(r).lastOrNull { v -> v.hasOnClickListeners() && steps.views(v).any { (it as? TextView)?.text?.toString() == text } } }
            target != null
        })
        target!!.performClick()
    }

    private fun post(path: String, body: String, vararg headers: Pair<String, String>): String {
        val http = URL("${steps.server.url()}$path").openConnection() as HttpURLConnection
        http.doOutput = true
        headers.forEach { (k, v) -> http.setRequestProperty(k, v) }
        http.outputStream.use { it.write(body.toByteArray()) }
        return http.inputStream.use { it.readBytes().decodeToString() }
    }
}
