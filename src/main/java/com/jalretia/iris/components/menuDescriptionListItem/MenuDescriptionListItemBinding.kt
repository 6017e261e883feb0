/*
 * Data-binding adapters that fill a MenuDescriptionListItem from a settings category or a single
 * settings action, using only the item's public setters.
 */
package com.jalretia.iris.components.menuDescriptionListItem

import androidx.databinding.BindingAdapter
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.fragments.settings.SettingsAction
import com.jalretia.iris.fragments.settings.SettingsCategory

@BindingAdapter("app:settingsCategory")
fun MenuDescriptionListItem.setSettingsCategory(category: SettingsCategory) {
    // Lists the category's action titles, separated by commas. With no actions the string is
    // empty, so the details line is hidden.
    val details = category.getActions().joinToString(", ") {
        IrisApplication.irisContext.getString(it.titleId)
    }.trim()
    setIcon(category.icon)
    setTitle(context.getString(category.titleId))
    setDetails(details)
}

@BindingAdapter("app:settingsAction")
fun MenuDescriptionListItem.setSettingsAction(action: SettingsAction) {
    setIcon(action.actionIcon)
    setTitle(context.getString(action.titleId))
    setDetails(action.details)
}
