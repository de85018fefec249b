package de.dallavex.example

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import de.dallavex.network.api.mobile.MobileApi
import de.dallavex.network.api.mobile.MobileTranslateApi
import de.dallavex.network.api.mobile.models.TranslateRequestDTO
import de.dallavex.network.api.mobile.portForLocalServer
import org.junit.Test
import de.dallavex.identityvideo.network.UrlConfig
import de.dallavex.identityvideo.sdk.IdentityVideoParams
import de.dallavex.identityvideo.sdk.IdentityVideoSDK
import de.dallavex.stubserver.IdentServer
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

    /**
     * The video identification: the host points the SDK at the stand-in video and mobile API (port
     * from -Didentserver.port), initialises it, sets params and starts it for an order's long code.
     * Each screen reached is printed; the start screen logs in with the long code and goes on by
     * the order's workflow (VIDEO: the network test before the call).
     */
    @Test
    fun video() {
        val server = IdentServer()
        server.addOrder(IdentServer.Order("4711", "Mustermann", "DHITE", "longcode-4711", "VIDEO", "ident"))
        UrlConfig.Mobile.endpointUrl = server.mobileUrl()
        UrlConfig.Vos.videoApiBase = server.vosUrl()

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        IdentityVideoSDK.initialize(host)
        IdentityVideoSDK.getInstance().setParams(IdentityVideoParams.Builder().chatEnabled(true).build())
        IdentityVideoSDK.getInstance().startIdentification(host, 7654, "longcode-4711")

        // Robolectric, as the device, runs the screen that was started and waits for the next one
        var screen: Activity = host
        var next = shadowOf(host).nextStartedActivity
        while (next != null) {
            println("Video identification screen: ${next.component!!.shortClassName}")
            // the network test publishes through OpenTok's media engine, which does not run here
            if (next.component!!.className.endsWith("NetworkTestActivity")) break
            screen = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
            val end = System.currentTimeMillis() + 10000
            do {
                shadowOf(android.os.Looper.getMainLooper()).idle()
                Thread.sleep(20)
                next = shadowOf(screen).nextStartedActivity
            } while (next == null && System.currentTimeMillis() < end)
        }
        server.stop()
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
