package com.jalretia.iris.activities.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the produced [CreationExtras], falling back to the activity's defaults
 */
private class CreationExtrasProvider15(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null producer falls back to the activity defaults; a given producer's result is always
        // used.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
