/*
 * Wraps an OpenTok video session: connect builds and connects a session, startTransmitting builds
 * a publisher around a CustomVideoCapturer and shows its preview, and each incoming stream is
 * subscribed and shown in the frame the callback supplies. Session, connection and publisher
 * events are logged and relayed to the ItokBoxCallback. Camera, flash and pause controls act on
 * the current publisher and do nothing, or show a toast, when none exists. connect must set a
 * session before startTransmitting can publish, and finishSession tears everything down and
 * detaches the callback.
 */
package de.dallavex.identityvideo

import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.ViewGroup
import android.widget.Toast
import com.opentok.android.Connection
import com.opentok.android.OpentokError
import com.opentok.android.Publisher
import com.opentok.android.PublisherKit
import com.opentok.android.Session
import com.opentok.android.Stream
import com.opentok.android.Subscriber
import de.dallavex.identityvideo.network.UrlConfig
import de.dallavex.identityvideo.sdk.CustomVideoCapturer
import de.dallavex.identityvideo.utils.Utils

class TokBoxManager(
    private val context: Context,
    private var callback: ItokBoxCallback?
) :
    Session.SessionListener, Session.ConnectionListener {

    /**
     * Built by startTransmitting and released in finishSession; camera and flash controls reach
     * the CustomVideoCapturer through it.
     */
    private var publisher: Publisher? = null
    private var subscriber: Subscriber? = null
    /**
     * Set inside connect's retried block or adopted in onStreamReceived; while non-null it makes
     * connect return at once.
     */
    private var session: Session? = null
    /**
     * Bound to the main looper and handed to Utils.runAndRetry in connect.
     */
    private val handler: Handler = Handler(context.mainLooper)
    /**
     * True after pause until the matching resume; flipped only in setPublisherAndIsPause.
     */
    private var isPaused: Boolean = false

    private val publisherListener: PublisherKit.PublisherListener =
        object : PublisherKit.PublisherListener {
            // Fires once the published stream exists in the session, which is when the callback
            // hears that publishing started.
            override fun onStreamCreated(publisherKit: PublisherKit, stream: Stream) {
                Log.i(TAG, "Stream created")
                callback?.publishingStarted()
            }

            override fun onStreamDestroyed(publisherKit: PublisherKit, stream: Stream) {
                Log.w(TAG, "Publish stream destroyed")
            }

            // The error code is only logged; the callback gets a plain Exception carrying just the
            // message.
            override fun onError(publisherKit: PublisherKit, opentokError: OpentokError) {
                Log.e(
                    TAG,
                    "Publisher onError. Error code: " + opentokError.errorCode,
                    java.lang.Exception(opentokError.message)
                )
                callback?.onTokBoxError(java.lang.Exception(opentokError.message))
            }
        }

    @JvmOverloads
    fun startTransmitting(
        frame: ViewGroup,
        imageProcessor: CustomVideoCapturer.ImageProcessor? = null
    ) {
        // Each call builds a new publisher with a fresh capturer, attaching the image processor if
        // one is given.
        publisher =
            Publisher.Builder(context).name("You")
                .capturer(CustomVideoCapturer(this@TokBoxManager.context).setImageProcessor(imageProcessor))
                .build()
        publisher?.setPublisherListener(this@TokBoxManager.publisherListener)
        publisher?.setStyle(
            "STYLE_VIDEO_SCALE",
            "STYLE_VIDEO_FILL"
        )
        val publisherViewLayout = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Clearing first keeps a single preview in the frame when this is called again.
        frame.removeAllViews()
        publisher?.view?.let { frame.addView(it, publisherViewLayout) }
        // Does nothing while session is null, so connect must have run first.
        session?.publish(publisher)
    }

    fun swapCamera() {
        // A front camera asks for the back one; otherwise (back camera, no publisher or another
        // capturer type) it asks for the front.
        swapCamera((publisher?.capturer as? CustomVideoCapturer)?.isFrontCamera != true)
    }

    private fun swapCamera(turnFrontCamera: Boolean) {
        if (publisher == null) {
            Toast.makeText(
                context,
                de.dallavex.identityvideo.sdk.R.string.itm_vsdk_identification_cannot_change_camera,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            val customCapturer = publisher?.capturer as CustomVideoCapturer
            try {
                // False picks mainCameraIndex, true picks frontCameraIndex; a failure is logged
                // and shown as a connection-failed toast instead of being thrown.
                customCapturer.swapCamera(
                    if (!turnFrontCamera) customCapturer.mainCameraIndex else customCapturer.frontCameraIndex
                )
            } catch (e: Exception) {
                Log.e(TAG, "Swap camera error", e)
                Toast.makeText(
                    context,
                    de.dallavex.identityvideo.sdk.R.string.itm_vsdk_identification_connection_failed,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    fun toggleFlashLight() {
        (publisher?.capturer as? CustomVideoCapturer)?.toggleFlashLight()
    }

    fun toggleFlashLight(isOn: Boolean) {
        (publisher?.capturer as? CustomVideoCapturer)?.toggleFlashLight(isOn)
    }

    fun connect(context: Context, sessionId: String, token: String) {
        if (session != null) {
            return
        }
        // The block that builds, wires and connects the session goes to runAndRetry with the
        // handler and 5, plus a final lambda that reports a disconnect.
        Utils.runAndRetry(handler, {
            session =
                Session.Builder(context, UrlConfig.tokBoxApiKey, sessionId).setProxyUrl("https://euproxy.opentok.com").build()

            session?.setSessionListener(this@TokBoxManager)
            session?.setConnectionListener(this@TokBoxManager)
            session?.connect(token)
        }, 5, null, {
            callback?.onTokBoxDisconnected()
        })
    }

    fun finishSession() {
        // Session is paused and disconnected first, then the capturer is stopped and destroyed
        // before the publisher itself, each step wrapped on its own.
        Utils.fireAndForget { session?.onPause() }
        Utils.fireAndForget { session?.disconnect() }
        session = null
        subscriber = null
        Utils.fireAndForget { publisher?.capturer?.stopCapture() }
        Utils.fireAndForget { publisher?.capturer?.destroy() }
        Utils.fireAndForget { publisher?.destroy() }
        publisher = null
        // With the callback cleared, listener events arriving afterwards reach no one.
        callback = null
    }

    fun isFrontCam(): Boolean {
        return (publisher?.capturer as? CustomVideoCapturer)?.isFrontCamera == true
    }

    /**
     * Runs the session action, sets publish-audio to the old isPaused, then flips it. Example:
     * pause with isPaused false calls onPause, turns audio off and sets true; resume then calls
     * onResume, turns audio on and sets false. With no session or publisher nothing runs and the
     * flag stays.
     */
    private fun setPublisherAndIsPause(callback: () -> kotlin.Unit) {
        if (session == null || publisher == null) return
        callback.invoke()
        publisher?.setPublishAudio(isPaused)
        isPaused = !isPaused
    }

    companion object {
        private const val TAG = "TokBoxManager"
    }

    override fun onConnected(session: Session) {
        Log.d(TAG, "Session onConnected")
        callback?.onTokBoxConnected()
    }

    override fun onConnectionCreated(session: Session, connection: Connection) {
        Log.d(TAG, "Connection onConnectionCreated")
        callback?.onTokBoxConnectionCreated()
    }

    override fun onConnectionDestroyed(session: Session, connection: Connection) {
        Log.d(TAG, "Connection onConnectionDestroyed")
        // Reported the same way as a full session disconnect in onDisconnected.
        callback?.onTokBoxDisconnected()
    }

    override fun onDisconnected(session: Session) {
        Log.d(TAG, "Session onDisconnected")
        callback?.onTokBoxDisconnected()
    }

    override fun onError(session: Session, opentokError: OpentokError) {
        Log.e(
            TAG,
            "Session onError. Error code: " + opentokError.errorCode,
            java.lang.Exception(opentokError.message)
        )
        callback?.onTokBoxError(java.lang.Exception(opentokError.message))
    }

    override fun onStreamDropped(session: Session, stream: Stream) {
        Log.d(TAG, "Session onStreamDropped")
    }

    /**
     * Each received stream replaces the subscriber; if no session is held the one passed in is
     * adopted, and a null one stops before subscribing. The view goes into the callback's
     * subscriptionFrame only when that frame exists.
     */
    override fun onStreamReceived(session: Session?, stream: Stream) {
        Log.d(TAG, "Session onStreamReceived")
        subscriber = Subscriber.Builder(context, stream).build()
        subscriber?.setStyle(
            "STYLE_VIDEO_SCALE",
            "STYLE_VIDEO_FILL"
        )
        if (this.session == null) {
            if (session == null) return
            this@TokBoxManager.session = session
        }
        this.session?.subscribe(subscriber)
        callback?.subscriptionFrame?.let {
            val subscriberViewLayout = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            it.removeAllViews()
            subscriber?.view?.let { view -> it.addView(view, subscriberViewLayout) }
        }
    }

    fun pause() {
        // Repeated pause calls are no-ops, so audio and the flag stay in step.
        if (isPaused) return
        setPublisherAndIsPause { session?.onPause() }
    }

    fun resume() {
        if (!isPaused) return
        setPublisherAndIsPause { session?.onResume() }
    }

    fun swapCameraToBack() {
        swapCamera(false)
    }

    fun swapCameraToFront() {
        swapCamera(true)
    }
}
