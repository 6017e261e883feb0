// Stand-in for android-upload-service 4.x: hands the events of every upload to a delegate on the main looper, from
// register() until the lifecycle owner is destroyed.
package net.gotev.uploadservice.observer.request

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse
import java.util.concurrent.CopyOnWriteArrayList

interface RequestObserverDelegate {
    fun onProgress(context: Context, uploadInfo: UploadInfo)
    fun onSuccess(context: Context, uploadInfo: UploadInfo, serverResponse: ServerResponse)
    fun onError(context: Context, uploadInfo: UploadInfo, exception: Throwable)
    fun onCompleted(context: Context, uploadInfo: UploadInfo)
    fun onCompletedWhileNotObserving()
}

class RequestObserver(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val delegate: RequestObserverDelegate
) : DefaultLifecycleObserver {
    fun register() {
        lifecycleOwner.lifecycle.addObserver(this)
        observers += this
    }

    fun unregister() {
        observers -= this
        lifecycleOwner.lifecycle.removeObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) = unregister()

    internal companion object {
        private val observers = CopyOnWriteArrayList<RequestObserver>()
        private val main = Handler(Looper.getMainLooper())

        fun dispatch(event: RequestObserverDelegate.(Context) -> Unit) {
            main.post { observers.forEach { it.delegate.event(it.context) } }
        }
    }
}
