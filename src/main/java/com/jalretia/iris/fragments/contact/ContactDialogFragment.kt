/*
 * Shows a contact dialog whose close button dismisses it, with a rounded background applied to its
 * window when the view is inflated. On each resume it sizes the window to 60% of the usable width
 * and 90% of the usable height and centers it. It measures through WindowMetrics on API 30+ and
 * through the display size on older versions.
 */
package com.jalretia.iris.fragments.contact

import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowMetrics
import androidx.fragment.app.DialogFragment
import com.jalretia.iris.R
import com.jalretia.iris.databinding.FragmentContactDialogBinding

class ContactDialogFragment : DialogFragment() {
    private lateinit var binding: FragmentContactDialogBinding

    companion object {
        const val TAG = "PurchaseConfirmationDialog"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentContactDialogBinding.inflate(inflater, container, false)

        // The dialog already exists when onCreateView runs, since DialogFragment creates it first,
        // so its window can be styled here.
        dialog?.apply {
            window?.setBackgroundDrawableResource(R.drawable.background_dialog_rounded)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeImageView.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Recomputed on every resume; e.g. a 1080×2340 usable area gives a 648×2106 window.
     */
    override fun onResume() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics: WindowMetrics = requireActivity().windowManager.currentWindowMetrics
            val insets = metrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            // Usable area without the system bars
            val width: Int = metrics.bounds.width() - (insets.left + insets.right)
            val height: Int = metrics.bounds.height() - (insets.top + insets.bottom)

            val window: Window? = dialog!!.window

            window?.apply {
                setLayout(
                    (width * 0.6).toInt(),
                    (height * 0.9).toInt()
                )
                setGravity(Gravity.CENTER)
            }
            super.onResume()
        } else {
            val window: Window? = dialog!!.window
            val size = Point()
            window!!.apply {
                windowManager.defaultDisplay.getSize(size)
                // On older APIs getSize fills size in pixels, and the same 60% and 90% factors
                // apply.
                setLayout((size.x * 0.6).toInt(), (size.y * 0.9).toInt())
                setGravity(Gravity.CENTER)
            }

            super.onResume()
        }
    }
}
