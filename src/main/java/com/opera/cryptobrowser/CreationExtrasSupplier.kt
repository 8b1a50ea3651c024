/*
 * Provides CreationExtras on each call, drawing on the producer when given and the activity
 * defaults when not.
 */
package com.opera.cryptobrowser

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Wrapper function to get CreationExtras.
 * Replaces lambda: { extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras }
 */
class CreationExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    
    override fun invoke(): CreationExtras {
        // A present producer always wins, since its non-null result never triggers the activity
        // fallback.
        return extrasProducer?.invoke() 
            ?: activity.defaultViewModelCreationExtras
    }
}
