/*
 * Provides a shared Retrofit property for API interfaces and a default startServer that launches
 * an embedded Ktor CIO server on portForLocalServer. The server accepts POST Translate, decodes
 * the JSON body into TranslateRequestDTO, and replies 200 with a TranslateResponseDTO. In that
 * response, orderid and longcode are fixed, while shortcode and surname echo the request or fall
 * back to fixed defaults.
 */
package de.dallavex.network.api

import de.dallavex.network.api.mobile.models.TranslateRequestDTO
import de.dallavex.network.api.mobile.models.TranslateResponseDTO
import de.dallavex.network.api.mobile.portForLocalServer
import io.ktor.application.call
import io.ktor.application.install
import io.ktor.config.ApplicationConfigurationException
import io.ktor.features.ContentNegotiation
import io.ktor.http.HttpStatusCode
import io.ktor.request.receive
import io.ktor.response.respond
import io.ktor.routing.post
import io.ktor.routing.routing
import io.ktor.serialization.json
import io.ktor.server.cio.CIO
import io.ktor.server.engine.embeddedServer
import java.io.IOException
import kotlinx.serialization.json.Json
import retrofit2.Retrofit

/**
 * contains commonly used functions
 */
interface BaseApi {

    /**
     * Implementers supply the Retrofit instance; MobileApi builds it once in its init block.
     */
    val retrofit: Retrofit

    /**
     * starts a local ktor server which answers Translate requests with a fixed translate response
     */
    @Throws(ApplicationConfigurationException::class, IOException::class)
    fun startServer() {
        // start(wait = false) lets startServer return without blocking the calling thread.
        embeddedServer(CIO, port = portForLocalServer) {
            install(ContentNegotiation) {
                json(Json {
                    prettyPrint = true
                    isLenient = true
                    // Extra fields in incoming JSON are ignored instead of failing decoding.
                    ignoreUnknownKeys = true
                    encodeDefaults = true
                })
            }
            routing {
                post("Translate") {
                    val translateRequest = call.receive<TranslateRequestDTO>()
                    // Example: a request with shortcode null and surname "x" yields shortcode
                    // "DHITE" and surname "x".
                    val response = TranslateResponseDTO(
                            orderid = "123",
                            longcode = "dshfshfk34r5h4",
                            shortcode = translateRequest.shortcode ?: "DHITE",
                            surname = translateRequest.surname ?: "mustermann"
                    )
                    call.respond(HttpStatusCode.OK, response)
                }
            }
        }.start(wait = false)
    }
}
