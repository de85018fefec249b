package de.dallavex.example

import de.dallavex.network.api.mobile.MobileApi
import de.dallavex.network.api.mobile.MobileTranslateApi
import de.dallavex.network.api.mobile.models.TranslateRequestDTO
import de.dallavex.network.api.mobile.portForLocalServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The host's part, as an app would do it, run under Robolectric (the stand-in for the device):
 * `mvn -B -q -Pexample test`. It starts the SDK's local server and sends one Translate request
 * through MobileApi to it.
 */
@RunWith(RobolectricTestRunner::class)
class Example {

    @Test
    fun run() {
        MobileApi.headerValue = "packageName=de.dallavex.example"
        val api = MobileApi("http://127.0.0.1:$portForLocalServer/", "")
        api.startServer()
        val reply = api.retrofit.create(MobileTranslateApi::class.java)
            .getTranslate(TranslateRequestDTO(shortcode = "DHITE", surname = "Mustermann"))
            .execute()
        println("Translate reply ${reply.code()}: ${reply.body()}")
    }
}
