package adaptive

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.ui.unit.DpSize

/** The window's size in dp and its size class, which picks the type scale. */
data class WindowSize(val size: DpSize, val windowSizeClass: WindowSizeClass)
