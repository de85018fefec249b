@file:JvmName("ComposeTaps")

package de.valvidex.core.presentation.feature.bellera

import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** The control of a Compose screen that shows this text and can be tapped, if it is on screen. */
fun findTappable(view: View?, text: String): SemanticsNode? {
    val root = ((view as? ComposeView)?.getChildAt(0) as? RootForTest) ?: return null
    fun find(node: SemanticsNode): SemanticsNode? =
        if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true &&
            node.config.getOrNull(SemanticsActions.OnClick) != null) node
        else node.children.firstNotNullOfOrNull(::find)
    return find(root.semanticsOwner.rootSemanticsNode)
}

/** Taps the control that shows this text, as the user does. */
fun tap(view: View?, text: String) {
    findTappable(view, text)!!.config[SemanticsActions.OnClick].action!!.invoke()
}
