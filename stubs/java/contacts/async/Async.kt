// Stand-in for contacts-android (contacts.async): where the async address book calls run.
package contacts.async

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

val ASYNC_DISPATCHER: CoroutineContext = Dispatchers.IO
