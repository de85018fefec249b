/*
 * Defines the theme's light and dark colour sets as process-wide mutable slots with public get and
 * set accessors. Fixed private palette values, written as ARGB hex with alpha in the first byte,
 * seed the slots, and each public property reads or overwrites exactly one slot. Overrides need to
 * be made before the colours are read, because the slots are plain variables rather than Compose
 * state, so writing them does not by itself trigger recomposition.
 */
package com.bellera.sdk.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The accent seeds the light secondary and both the dark primary and dark secondary slots.
 */
private val paletteAccent = Color(0xFF3D59E8)
private val palettePrimary = Color(0xFF0A175C)
private val paletteLightBackground = Color(0xFFFFFBFE)
private val paletteLightSurface = Color(0xFFF6F6F6)
private val paletteLightOnSurface = Color(0xFF49454F)
/**
 * The 0xCC alpha makes both scrims partly transparent, white over light content and black over
 * dark.
 */
private val paletteLightScrim = Color(0xCCFFFFFF)
private val paletteLightPrimaryContainer = Color(0xFFEADDFF)
private val paletteLightOnPrimaryContainer = Color(0xFF21005D)
private val paletteLightOnBackground = Color(0xFF1D1B20)
private val paletteDarkBackground = Color(0xFF1C1B1F)
/**
 * Dark surface reuses the light on-surface grey rather than having a value of its own.
 */
private val paletteDarkSurface = paletteLightOnSurface
private val paletteDarkOnSurface = Color(0xFFCAC4D0)
private val paletteDarkScrim = Color(0xCC000000)
private val paletteDarkPrimaryContainer = Color(0xFF4F378B)
private val paletteDarkOnPrimaryContainer = Color(0xFFEADDFF)
private val paletteDarkOnBackground = Color(0xFFE6E0E9)

/**
 * Several slots start from the same palette value, so overriding one slot leaves the others that
 * share it at their default.
 */
private var lightPrimary = palettePrimary
private var lightOnPrimary = Color.White
private var lightSecondary = paletteAccent
private var lightPrimaryContainer = paletteLightPrimaryContainer
private var lightOnPrimaryContainer = paletteLightOnPrimaryContainer
private var lightBackground = paletteLightBackground
private var lightOnBackground = paletteLightOnBackground
private var lightSurface = paletteLightSurface
private var lightOnSurface = paletteLightOnSurface
/**
 * The surface-variant pair starts equal to the plain surface pair, so the variant and plain
 * surfaces match until one of them is overridden.
 */
private var lightSurfaceVariant = paletteLightSurface
private var lightOnSurfaceVariant = paletteLightOnSurface
private var lightScrim = paletteLightScrim

/**
 * In dark mode the primary is the brighter accent, not the deep primary used in light mode.
 */
private var darkPrimary = paletteAccent
private var darkOnPrimary = Color.White
private var darkSecondary = paletteAccent
private var darkPrimaryContainer = paletteDarkPrimaryContainer
private var darkOnPrimaryContainer = paletteDarkOnPrimaryContainer
private var darkBackground = paletteDarkBackground
private var darkOnBackground = paletteDarkOnBackground
private var darkSurface = paletteDarkSurface
private var darkOnSurface = paletteDarkOnSurface
private var darkSurfaceVariant = paletteDarkSurface
private var darkOnSurfaceVariant = paletteDarkOnSurface
private var darkScrim = paletteDarkScrim

/**
 * Setters assign the slot with no checks, and the last write wins for the whole process, whichever
 * screen made it.
 */
var bellera_theme_color_light_primary: Color
    get() = lightPrimary
    set(value) {
        lightPrimary = value
    }

var bellera_theme_color_dark_primary: Color
    get() = darkPrimary
    set(value) {
        darkPrimary = value
    }

var bellera_theme_color_light_onPrimary: Color
    get() = lightOnPrimary
    set(value) {
        lightOnPrimary = value
    }

var bellera_theme_color_dark_onPrimary: Color
    get() = darkOnPrimary
    set(value) {
        darkOnPrimary = value
    }

var bellera_theme_color_light_primaryContainer: Color
    get() = lightPrimaryContainer
    set(value) {
        lightPrimaryContainer = value
    }

var bellera_theme_color_dark_primaryContainer: Color
    get() = darkPrimaryContainer
    set(value) {
        darkPrimaryContainer = value
    }

var bellera_theme_color_light_onPrimaryContainer: Color
    get() = lightOnPrimaryContainer
    set(value) {
        lightOnPrimaryContainer = value
    }

var bellera_theme_color_dark_onPrimaryContainer: Color
    get() = darkOnPrimaryContainer
    set(value) {
        darkOnPrimaryContainer = value
    }

/**
 * Secondary defaults to the accent in both modes, so a brand override usually needs both the light
 * and dark setter.
 */
var bellera_theme_color_light_secondary: Color
    get() = lightSecondary
    set(value) {
        lightSecondary = value
    }

var bellera_theme_color_dark_secondary: Color
    get() = darkSecondary
    set(value) {
        darkSecondary = value
    }

var bellera_theme_color_light_background: Color
    get() = lightBackground
    set(value) {
        lightBackground = value
    }

var bellera_theme_color_dark_background: Color
    get() = darkBackground
    set(value) {
        darkBackground = value
    }

var bellera_theme_color_light_onBackground: Color
    get() = lightOnBackground
    set(value) {
        lightOnBackground = value
    }

var bellera_theme_color_dark_onBackground: Color
    get() = darkOnBackground
    set(value) {
        darkOnBackground = value
    }

var bellera_theme_color_light_surface: Color
    get() = lightSurface
    set(value) {
        lightSurface = value
    }

/**
 * Changing dark surface leaves darkSurfaceVariant at the old grey; set both if they must stay
 * equal.
 */
var bellera_theme_color_dark_surface: Color
    get() = darkSurface
    set(value) {
        darkSurface = value
    }

var bellera_theme_color_light_onSurface: Color
    get() = lightOnSurface
    set(value) {
        lightOnSurface = value
    }

var bellera_theme_color_dark_onSurface: Color
    get() = darkOnSurface
    set(value) {
        darkOnSurface = value
    }

/**
 * The same applies in light mode: surface and surfaceVariant are separate slots after their first
 * assignment.
 */
var bellera_theme_color_light_surfaceVariant: Color
    get() = lightSurfaceVariant
    set(value) {
        lightSurfaceVariant = value
    }

var bellera_theme_color_dark_surfaceVariant: Color
    get() = darkSurfaceVariant
    set(value) {
        darkSurfaceVariant = value
    }

var bellera_theme_color_light_onSurfaceVariant: Color
    get() = lightOnSurfaceVariant
    set(value) {
        lightOnSurfaceVariant = value
    }

var bellera_theme_color_dark_onSurfaceVariant: Color
    get() = darkOnSurfaceVariant
    set(value) {
        darkOnSurfaceVariant = value
    }

/**
 * A new scrim keeps whatever alpha its Color carries; nothing here puts the 0xCC default
 * transparency back.
 */
var bellera_theme_color_light_scrim: Color
    get() = lightScrim
    set(value) {
        lightScrim = value
    }

var bellera_theme_color_dark_scrim: Color
    get() = darkScrim
    set(value) {
        darkScrim = value
    }
