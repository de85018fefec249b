package de.dallavex.network.api.utils

import androidx.test.espresso.idling.CountingIdlingResource

/**
 * Counts the requests in flight, so that Espresso waits while one is running.
 */
object EspressoIdlingResource {

    val countingIdlingResource = CountingIdlingResource("MobileApi")

    fun increment() = countingIdlingResource.increment()

    fun decrement() = countingIdlingResource.decrement()
}
