package de.dallavex.example

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import de.dallavex.network.api.mobile.MobileApi
import de.dallavex.network.api.mobile.MobileTranslateApi
import de.dallavex.network.api.mobile.models.TranslateRequestDTO
import de.dallavex.network.api.mobile.portForLocalServer
import org.junit.Test
import de.dallavex.ocr.sdk.OcrResult
import de.dallavex.ocr.sdk.OcrSDK
import de.dallavex.ocr.sdk.OcrSettings
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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

    /** The OCR scan: the host's screen starts it and prints the result it gets back. */
    @Test
    fun ocr() {
        val host = Robolectric.buildActivity(OcrHostActivity::class.java).setup().get()
        // Robolectric, as the device, runs the screen that the host started and hands its result back
        val started = shadowOf(host).nextStartedActivityForResult
        val screen = Class.forName(started.intent.component!!.className).asSubclass(Activity::class.java)
        val scan = Robolectric.buildActivity(screen, started.intent).setup().get()
        shadowOf(host).receiveResult(started.intent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
    }
}

/** The integrating app's screen that starts the OCR scan. */
class OcrHostActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        OcrSDK.startOcr(this, OCR_REQUEST, OcrSettings("the-licence-key", "Example Licensee", "ID_CARD", true, 60, 2))
    }

    @Deprecated("the SDK returns its result through onActivityResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val result = data?.getParcelableExtra<OcrResult>(OcrResult.OCR_RESULT)
        println("OCR result for request $requestCode: code $resultCode${if (result != null) ", $result" else ""}")
    }

    companion object {
        const val OCR_REQUEST = 4711
    }
}
