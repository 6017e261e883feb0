/*
 * Static helpers that forward to platform calls: code-point and char streams over a CharSequence,
 * a one-shot location request, and a null check whose exception message is built only on failure.
 */
package kotlin

import android.location.Location
import android.location.LocationManager
import android.os.CancellationSignal

import java.util.concurrent.Executor
import java.util.function.Consumer
import java.util.function.Supplier
import java.util.stream.IntStream

object UByteExternalSyntheticBackport0 {
    @JvmStatic
    fun codePointStream(sequence: CharSequence): IntStream {
        // Surrogate pairs merge here, so a two-char emoji yields one value, while charStream
        // yields two.
        return sequence.codePoints()
    }

    @JvmStatic
    fun charStream(sequence: CharSequence): IntStream {
        return sequence.chars()
    }

    @JvmStatic
    fun requestCurrentLocation(
        manager: LocationManager,
        provider: String,
        signal: CancellationSignal?,
        executor: Executor,
        consumer: Consumer<Location>
    ) {
        manager.getCurrentLocation(provider, signal, executor, consumer)
    }

    @JvmStatic
    fun requireNonNullWithMessage(o: Any?, supplier: Supplier<*>?): Any {
        if (o == null) {
            // The supplier runs only when the input is null; a non-String result throws
            // ClassCastException.
            val s = supplier?.get() as String?
            throw NullPointerException(s)
        }
        return o
    }
}
