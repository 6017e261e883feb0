/*
 * Shows a hint in the detail pane, driven by the item type held in an activity-scoped
 * DetailPlaceholderViewModel. onCreateView only inflates the layout. onViewCreated gets the view
 * model from the hosting activity and observes its item type for as long as the view exists. A
 * non-null type sets the icon and sentence from that type, while null falls back to a bulb icon
 * and a generic hint text.
 */
package com.jalretia.iris.fragments.placeholder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.jalretia.iris.R

class DetailPlaceholderFragment: Fragment() {

    private lateinit var viewModel: DetailPlaceholderViewModel

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ): View {
        return inflater.inflate(R.layout.fragment_detail_placeholder, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val safeActivity = activity
        // With no activity attached, onViewCreated throws instead of showing the hint.
        if(safeActivity != null) {
            // Scoping to the activity means every fragment that asks this activity for the view
            // model gets the same instance and sees the same item type.
            viewModel = ViewModelProviders.of(safeActivity).get(DetailPlaceholderViewModel::class.java)

            viewModel.itemType.observe(viewLifecycleOwner, Observer {
                if(it != null) {
                    // If context is null, the observer returns before touching either view, so the
                    // icon and text keep their previous values.
                    view.findViewById<ImageView>(R.id.hint_icon).setImageDrawable(
                        ContextCompat.getDrawable(
                            context ?: return@Observer,
                            it.icon
                        )
                    )
                    // The sentence puts two string resources around the type's lowercased
                    // description, separated by single spaces, and ends it with a period.
                    view.findViewById<TextView>(R.id.hint_text).text = getString(R.string.click_on) + " " + it.description.lowercase() + " " + getString(R.string.items_to_visualize_them) + "."
                } else {
                    view.findViewById<ImageView>(R.id.hint_icon).setImageDrawable(
                        ContextCompat.getDrawable(
                            context ?: return@Observer,
                            R.drawable.ic_eva_bulb_outline
                        )
                    )
                    view.findViewById<TextView>(R.id.hint_text).text = getString(R.string.master_hint_text)
                }
            })
        } else
            throw Exception("Invalid Activity")
    }

    companion object {
        fun newInstance() = DetailPlaceholderFragment()
    }
}
