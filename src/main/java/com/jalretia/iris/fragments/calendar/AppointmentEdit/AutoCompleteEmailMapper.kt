/*
 * Maps an autocomplete suggestion to its email, which becomes the text shown for that suggestion.
 */
package com.jalretia.iris.Fragments.Calendar.AppointmentEdit

import com.jalretia.iris.Models.Objects.AutoCompleteItem

internal object AutoCompleteEmailMapper: (AutoCompleteItem) -> CharSequence
{
	override fun invoke(it: AutoCompleteItem) = it.email
}
