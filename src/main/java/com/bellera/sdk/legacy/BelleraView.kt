/*
 * Hosts BelleraScreen inside a ComposeView so View-based layouts can show it; getBelleraView
 * creates the view, and applyBelleraView sets its disposal strategy and content.
 */
package com.bellera.sdk.legacy

import android.content.Context
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.bellera.sdk.ui.screens.BelleraScreen
import com.bellera.sdk.ui.screens.BelleraViewModel

/**
 * Legacy UI-components for compatibility with View-based applications
 */
private fun applyBelleraView(
    view: ComposeView,
    model: BelleraViewModel
) = view.apply {
    // Disposes the composition when the view tree's lifecycle owner is destroyed, not when the
    // view detaches from its window.
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

    setContent {
        BelleraScreen(model = model)
    }
}

fun getBelleraView(context: Context, belleraViewModel: BelleraViewModel): View =
    applyBelleraView(view = ComposeView(context), model = belleraViewModel)
