package com.jalretia.iris.fragments.settings.settingsaction

import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.databinding.BindingAdapter

/**
 * One radio button per option, in key order; each key is the button's id, so the group's checked
 * id is the selected key. A button for an id checked before the options arrived starts checked.
 */
@BindingAdapter("app:options")
fun addButtons(group: RadioGroup, options: HashMap<Int, String>?) {
    options ?: return
    group.removeAllViews()
    options.toSortedMap().forEach { (key, text) ->
        group.addView(RadioButton(group.context).apply {
            id = key
            this.text = text
            isChecked = key == group.checkedRadioButtonId
        })
    }
}
