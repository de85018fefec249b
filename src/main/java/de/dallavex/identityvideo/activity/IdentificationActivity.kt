/*
 * Runs a video identification session and returns an IdentificationResult to the caller. It starts
 * from either an identification hash or identification data that was already fetched, then moves a
 * numeric progress state through these steps: retrieving the data, joining the Pusher progress
 * channel, connecting to TokBox, signalling readiness and waiting for the agent. Most steps are
 * driven by callbacks: presenter, Pusher and TokBox events call updateState with the next number,
 * and updateState starts the work whose callback produces the step after that. Agent instructions
 * arriving over Pusher switch cameras, flashlight, progress indicator, TAN input and summary
 * panel, while a one-second countdown on the shared handler cancels or reconnects when the agent
 * connection is late. Every ending goes through disconnect, which stops the timer and releases
 * Pusher, chat, TokBox, presenter and tracker.
 */
package de.dallavex.identityvideo.activity

import android.Manifest
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

import de.dallavex.identityvideo.ItokBoxCallback
import de.dallavex.identityvideo.PermissionUtil
import de.dallavex.identityvideo.PusherManager
import de.dallavex.identityvideo.TokBoxManager
import de.dallavex.identityvideo.WaitingTimeTracker
import de.dallavex.identityvideo.activity.chat.ChatFragment
import de.dallavex.identityvideo.activity.chat.ChatMessage
import de.dallavex.identityvideo.activity.chat.PusherChatManager
import de.dallavex.identityvideo.activity.identification.IdentificationPresenter
import de.dallavex.identityvideo.activity.identification.ProgressState
import de.dallavex.identityvideo.activity.model.ScreenShootRequestModel
import de.dallavex.identityvideo.config.AppConfig
import de.dallavex.identityvideo.network.IdentificationData
import de.dallavex.identityvideo.network.JsonObjectRequest
import de.dallavex.identityvideo.network.NetworkManager
import de.dallavex.identityvideo.network.NetworkRequest
import de.dallavex.identityvideo.network.UrlConfig
import de.dallavex.identityvideo.sdk.CustomVideoCapturer
import de.dallavex.identityvideo.sdk.IdentificationResult
import de.dallavex.identityvideo.sdk.IdentityVideoParams
import de.dallavex.identityvideo.sdk.IdentityVideoSDK
import de.dallavex.identityvideo.sdk.R
import de.dallavex.identityvideo.sdk.ToolbarButton
import de.dallavex.identityvideo.services.PusherPresenceChannelService
import de.dallavex.identityvideo.sdk.databinding.ItmVsdkActivityIdentificationBinding
import de.dallavex.identityvideo.utils.SecureScreenHelper
import de.dallavex.identityvideo.view.TANInput
import de.dallavex.identityvideo.view.ViewUtils
import de.dallavex.identityvideo.view.instruction.InstructionStep

import java.io.ByteArrayOutputStream

import org.json.JSONObject

/**
 * Implements the callback interfaces of all its collaborators, so the presenter, the Pusher
 * managers, the TokBox manager, the TAN input and the custom video capturer all report back into
 * this one object, which owns the session state.
 */
class IdentificationActivity : BaseActivity(), PusherManager.PusherCallback, ItokBoxCallback,
    View.OnClickListener,
    TANInput.OnCheckTANListener, IdentificationPresenter.IdentificationPresenterCallback,
    PusherChatManager.PusherChatCallback, CustomVideoCapturer.ImageProcessor {
    //regions fields
    private lateinit var binding: ItmVsdkActivityIdentificationBinding

    /**
     * Numeric step of the session. It is null until connectToVideo creates it. Values used in this
     * class: 0 start, 1 failed, 2 data retrieved, 3 Pusher connected, 4 TokBox connected, 5 ready,
     * 6 verified, 7 not verified.
     */
    private var progressState: ProgressState? = null
    /**
     * Comes from the "identification_hash" extra and is only used to fetch the data in state 0,
     * when no IdentificationData was passed.
     */
    private var identificationHash: String? = null
    /**
     * Set from the intent or by onInformationRetrieved. Many handlers dereference it with !!, so
     * they must not run before it is set.
     */
    private var identificationData: IdentificationData? = null
    private var tokBoxManager: TokBoxManager? = null
    private var waitingTimeTracker: WaitingTimeTracker? = null
    private var presenter: IdentificationPresenter? = null
    /**
     * Set once TokBox reports its connection, so that state 5 can remove the waiting views at once
     * when the connection arrived first.
     */
    private var isTokBoxConnected = false
    /**
     * Last TAN outcome from Pusher. It decides whether a TokBox disconnect ends as success or as a
     * cancel by the agent.
     */
    private var isSuccessful = false
    /**
     * Language codes accepted for set_locale. Any other device language falls back to
     * DEFAULT_PUSH_LANGUAGE.
     */
    private val serverSupportedLanguageArr = arrayOf("en", "de", "es", "fr", "no", "pl", "ru", "se", "tr", "hr", "cs", "nl")
    /**
     * Pending screenshot request. It is non-null only between onTakeScreenshot and the next frame
     * handled by processor.
     */
    private var screenShootRequestModel: ScreenShootRequestModel? = null
    private var networkManager: NetworkManager? = null
    /**
     * Drives the countdown and the delayed end of the session. disconnect sets it to null so that
     * later posts and guards become no-ops, and reconnect creates a new one.
     */
    private var handler: Handler? = Handler()
    /**
     * Set when Pusher reports a disconnection, so that a later TokBox disconnect ends the session
     * immediately instead of after 500 ms.
     */
    private var pusherDisconnected = false
    /**
     * True only while instruction dialog 3 is active, so that a manual swap back to the rear
     * camera switches the flashlight on again.
     */
    private var isHologramStep = false
    /**
     * Read once in onCreate. It decides between the chat bubble and the help button, and whether
     * the chat fragment is looked up at all.
     */
    private var chatEnabled = false

    private var chatFragment: ChatFragment? = null
    private var summaryFragment: SummaryFragment? = null
    /**
     * Current unread-chat icon animation, kept so that its restart callback can be cleared before
     * a new animation replaces it.
     */
    private var unreadAnimation: AnimatedVectorDrawableCompat? = null
    //endregion

    //region constructors
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be read before setMenuIcons and initView, because both branch on it.
        chatEnabled = IdentityVideoSDK.getInstance().params.isChatEnabled
        // The layout is inflated into the base activity's content container, replacing whatever
        // that container held.
        content.removeAllViews()
        binding = ItmVsdkActivityIdentificationBinding.inflate(layoutInflater, content, true)
        setTitle(R.string.itm_vsdk_identification_title)
        setMenuIcons()
        hideKeyboard()
        val intent = intent
        identificationHash = intent.getStringExtra("identification_hash")
        val identificationDataExt = intent.getParcelableExtra<IdentificationData>(KEY_IDENTIFICATION_DATA)
        // At least one source of identification is required; with neither, creation fails with an
        // exception.
        if (TextUtils.isEmpty(identificationHash) && identificationDataExt == null) {
            throw RuntimeException("Identification data missing.")
        }
        identificationData = identificationDataExt
        // Without camera and microphone permission nothing is started here. The permission
        // activity's result resumes the flow through onActivityResult.
        if (isPermissionsGranted()) {
            connectToVideo()
        } else {
            Log.e(TAG, "Permission denied. To start video identification you must accept CAMERA and RECORD_AUDIO permissions")
            startRequestPermissions(REQUEST_PERMISSIONS)
        }
    }

    //endregion

    //region Activity life cycle
    override fun onStart() {
        super.onStart()
        // Copied to a local so that the null check smart-casts. Every start re-runs the current
        // state's action; after connectToVideo in onCreate, this is what kicks off state 0 or
        // state 2.
        val progressState = this.progressState
        if (progressState != null){
            updateState(progressState.state)
        }
    }

    override fun onResume() {
        super.onResume()
        // Video follows the activity lifecycle. Before connectToVideo and after disconnect the
        // manager is null, and these calls are skipped.
        if (tokBoxManager != null) {
            tokBoxManager!!.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (tokBoxManager != null) {
            tokBoxManager!!.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is dismissed before teardown so that it does not stay attached to a destroyed
        // activity.
        loadingDialog?.dismiss()
        disconnect()
    }

    override fun keepScreenOn(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the permission request is started for a result here. Every other request code is
        // treated as a summary outcome, which is the same path hideSummaryWithResult uses.
        if (requestCode == REQUEST_PERMISSIONS) {
            handlePermissionResult(resultCode)
        } else {
            onSummaryResult(requestCode, resultCode)
        }
    }
    //endregion

    //region service
    public override fun onBackPressed() {
        // Back closes the innermost panel first: summary, then chat. Only on the main view does it
        // ask whether to cancel. Leaving a confirmation summary with back reports a cancel, while
        // the asynchronous TAN and info summaries report OK.
        if (binding.summaryView.visibility == View.VISIBLE) {
            if (identificationData!!.isSummaryConfirmation){
                hideSummaryWithResult(REQUEST_SUMMARY_CONFIRMATION, RESULT_CANCELED);
            }else{
                if (identificationData!!.isAsynchronousTan) {
                    hideSummaryWithResult(REQUEST_ASYNCHRONOUS_TAN, RESULT_OK)
                }else{
                    hideSummaryWithResult(REQUEST_SUMMARY_INFO, RESULT_OK)
                }
            }
        } else if (binding.chatView.visibility == View.VISIBLE) {
            hideChatFragment()
            hideKeyboard()
        } else {
            showExitDialog()
        }
    }

    /**
     * Receives each camera frame from the custom capturer but only does work while a screenshot is
     * pending, so one request uploads one frame.
     */
    override fun processor(data: ByteArray, rotation: Int, width: Int, height: Int) {
        if (screenShootRequestModel != null) {
            // NV21 data is compressed to a JPEG at quality 100 and decoded into a Bitmap, then
            // rotated by the frame rotation so the upload is upright. For example, a 640×480 frame
            // with rotation 90 becomes a 480×640 bitmap.
            val image = YuvImage(data, ImageFormat.NV21, width, height, null)
            val outputStream = ByteArrayOutputStream()
            image.compressToJpeg(Rect(0, 0, width, height), 100, outputStream)
            val bytes = outputStream.toByteArray()
            var bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            val matrix = Matrix()
            matrix.postRotate(rotation.toFloat())
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            val manager = getNetworkManager()
            if (manager != null) {
                // The upload outcome is only logged; a failed upload is not retried.
                manager.uploadImage(identificationData?.p2pSessionId, screenShootRequestModel!!.identityHash, screenShootRequestModel!!.typeFront, screenShootRequestModel!!.index, bitmap, object : JsonObjectRequest.JsonObjectRequestCallback {
                    override fun onResult(statusCode: Int, result: JSONObject, request: NetworkRequest<JSONObject>) {
                        Log.d(TAG, "onResult: $statusCode")
                    }

                    override fun onError(statusCode: Int, exception: Exception, request: NetworkRequest<JSONObject>) {
                        Log.d(TAG, "onError: $statusCode")
                    }
                })
            }
            // Cleared even when no network manager was available, so later frames are not captured
            // for the same request.
            screenShootRequestModel = null
        }
    }

    /**
     * Replaces the main content with the chat and switches the toolbar to a back arrow with no
     * other buttons. The left button then routes to onBackPressed, which closes the chat.
     */
    fun showChatFragment() {
        binding.contentView.visibility = View.GONE
        chatFragment?.scrollToBottom(false)
        binding.chatView.visibility = View.VISIBLE
        chatFragment?.setP2pSessionId(identificationData!!.p2pSessionId)
        setMenuButton(R.drawable.itm_vsdk_back, ToolbarButton.LEFT)
        setMenuButton(0, ToolbarButton.RIGHT)
        setMenuButton(0, ToolbarButton.ADDITIONAL)
        setTitle(R.string.itm_vsdk_chat_title)
    }

    /**
     * Restores the close and chat-bubble buttons. This is reached only after showChatFragment,
     * which itself needs chat to be enabled.
     */
    fun hideChatFragment() {
        binding.contentView.visibility = View.VISIBLE
        binding.chatView.visibility = View.GONE
        setMenuButton(R.drawable.itm_vsdk_close, ToolbarButton.LEFT)
        setMenuButton(R.drawable.itm_vsdk_ic_idtm_chat_bubble, ToolbarButton.ADDITIONAL)
        setTitle(R.string.itm_vsdk_identification_title)
    }

    /**
     * The summary takes over the screen, closing the chat and keyboard first. All toolbar buttons
     * are cleared, so the summary is left through back or through its own result. The
     * identificationData argument must not be null.
     */
    fun showSummaryFragment(identificationData: IdentificationData?, requestCode: Int, jData: JSONObject?) {
        if (binding.chatView.visibility == View.VISIBLE) {
            hideKeyboard()
            binding.chatView.visibility = View.GONE
        }
        binding.contentView.visibility = View.GONE
        binding.summaryView.visibility = View.VISIBLE
        summaryFragment?.loadSummary(requestCode, jData, identificationData!!.identificationHash,identificationData.isSummaryConfirmation, identificationData.isAsynchronousTan)
        setMenuButton(0, ToolbarButton.LEFT)
        setMenuButton(0, ToolbarButton.RIGHT)
        setMenuButton(0, ToolbarButton.ADDITIONAL)
        setTitle(R.string.itm_vsdk_summary_title)
    }

    /**
     * Returns to the main content and the default toolbar icons.
     */
    fun hideSummaryFragment() {
        binding.contentView.visibility = View.VISIBLE
        binding.summaryView.visibility = View.GONE
        setMenuIcons()
        setTitle(R.string.itm_vsdk_summary_title)
    }

    /**
     * Hides the summary and then reports as if an activity result had arrived, so back presses and
     * the summary share onSummaryResult.
     */
    fun hideSummaryWithResult(requestCode: Int, resultCode: Int) {
        hideSummaryFragment()
        onSummaryResult(requestCode, resultCode)
    }
    //endregion

    //region init
    private fun connectToVideo() {
        initView()
        initViewStatesAndListeners()
        initLoadingProgressDialog()
        initConnectionLoadingView()
        initTimer()
        val state = ProgressState()
        progressState = state
        if (identificationData != null) {
            // Data that was passed in skips retrieval and starts at state 2. A hash alone starts
            // at state 0, where the presenter fetches the data.
            state.state = 2
            setLocale()
        } else {
            state.state = 0
        }
        // Pusher connection init
        updatePusherConnections()
        // Tokbox connection init
        tokBoxManager = TokBoxManager(this, this)
        // Waiting time tracker init
        waitingTimeTracker = WaitingTimeTracker(this)
        // Presenter connection init
        presenter = IdentificationPresenter(tokBoxManager!!, this)
        //Block taking screenshots
        SecureScreenHelper(this, lifecycle)
    }

    private fun initView() {
        // Both lookups use safe casts, so a missing fragment leaves the field null and calls on it
        // are skipped. Without chat, chatFragment stays null and incoming chat messages are
        // dropped.
        summaryFragment = supportFragmentManager.findFragmentById(R.id.summaryFragment) as? SummaryFragment
        if (chatEnabled) {
            chatFragment = supportFragmentManager.findFragmentById(R.id.chatFragment) as? ChatFragment
        }
    }

    private fun initTimer() {
        // Timeout seconds and the expiry behaviour come from the SDK params, replacing the initial
        // counter value of 90.
        counter = IdentityVideoSDK.getInstance().params.connectionTimerTimeout
        timeoutType = IdentityVideoSDK.getInstance().params.timeoutType
    }
    //endregion
    //region utils methods

    private fun getNetworkManager(): NetworkManager? {
        // Created on the first screenshot upload and reused afterwards.
        if (networkManager == null) {
            networkManager = NetworkManager()
        }
        return networkManager
    }

    private fun isPermissionsGranted(): Boolean {
        return PermissionUtil.hasSelfPermissions(this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }

    private fun handlePermissionResult(resultCode: Int) {
        // Both a non-cancel result and a real permission check are required. onStart already ran
        // while no state existed, so the first state is started explicitly here. On refusal the
        // session ends with RESULT_PERMISSION_DENIED.
        if (resultCode != RESULT_CANCELED && isPermissionsGranted()) {
            connectToVideo()
            updateState(progressState!!.state)
        } else {
            Toast.makeText(this, R.string.itm_vsdk_welcome_permissions_rationale, Toast.LENGTH_LONG).show()
            onIdentificationResult(IdentificationResult.RESULT_PERMISSION_DENIED, IdentificationResult.CANCELED_BY_USER)
        }
    }

    private fun startRequestPermissions(requestCode: Int) {
        // The prompt and any redirect to settings are left to PermissionsActivity, which receives
        // the two permissions plus the rationale and settings texts.
        val intent = PermissionsActivity.getIntent(this, arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), getString(R.string.itm_vsdk_welcome_permissions_rationale), getString(R.string.itm_vsdk_welcome_permissions_settings))
        startActivityForResult(intent, requestCode)
    }

    private fun disconnect() {
        // Stops the countdown and nulls the handler, so runnables posted earlier see no handler.
        // Each manager is nulled after release, so a repeated call skips them.
        handler?.removeCallbacks(counterTick)
        handler = null
        PusherManager.getInstance()?.disconnect()
        PusherChatManager.getInstance()?.disconnect()
        if (tokBoxManager != null) {
            tokBoxManager!!.finishSession()
            tokBoxManager = null
        }
        if (presenter != null) {
            presenter!!.destroy()
            presenter = null
        }
        if (waitingTimeTracker != null) {
            waitingTimeTracker!!.destroy()
            waitingTimeTracker = null
        }
    }

    private fun updateState(state: Int) {
        // Records the state and starts the work for it. Each step continues through a callback: 0
        // → onInformationRetrieved → 2 → onPusherChannelConnected → 3 → publishingStarted → 4 →
        // onSignalReady → 5. States 1, 6 and 7 are only recorded.
        progressState?.state = state
        when (state) {
            0 -> {
                Log.d(TAG, "STATE_START")
                presenter?.retrieveInformation(identificationHash)
            }
            2 -> {
                Log.d(TAG, "STATE_IDENTIFICATION_RETRIEVED")
                setLocale()
                // Subscribes to the progress channel; its connection callback moves on to state 3.
                presenter?.connectToPusher(identificationData!!.progressChannel)
                // the customer stays present for the agent until the result screen stops the service
                if (identificationData!!.presenceChannel != null) {
                    PusherPresenceChannelService.start(this, identificationData!!.presenceChannel, identificationData!!.p2pSessionId, identificationData!!.pusherKey, identificationData!!.pusherCluster)
                }

                // A chat connection failure is caught and printed, so the identification carries
                // on without chat.
                try {
                    PusherChatManager.getInstance().connect(identificationData!!.chatChannel)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                binding.instructionBar?.setMessage(R.string.itm_vsdk_identification_header_title)
            }
            3 -> {
                Log.d(TAG, "STATE_CONNECTED_TO_PUSHER")
                // The API key is required here; if it is null, !! throws. It is written to
                // UrlConfig before the TokBox connection starts.
                val apiKey = identificationData?.apiKey!!
                UrlConfig.tokBoxApiKey = apiKey
                presenter?.connectToTokBox(this, identificationData?.p2pSessionId, identificationData?.p2pToken)
                binding.instructionBar?.setMessage(R.string.itm_vsdk_identification_header_title)
            }
            4 -> {
                Log.d(TAG, "STATE_CONNECTED_TO_TOKBOX")
                presenter?.signalReady(identificationData!!.identificationHash, identificationData!!.p2pSessionId)
            }
            5 -> {
                Log.d(TAG, "STATE_READY")
                // Closes the connecting dialog, starts waiting-time tracking and restarts the
                // countdown from the current counter. removeCallbacks first keeps a single tick
                // chain. If TokBox connected earlier, removeLoadings runs at once and stops the
                // countdown again.
                loadingDialog?.dismiss()
                waitingTimeTracker?.startTracking()
                handler?.removeCallbacks(counterTick)
                handler?.post(counterTick)
                if (isTokBoxConnected) {
                    removeLoadings()
                }
            }
        }
    }

    private fun initViewStatesAndListeners() {
        if (binding.instructionBar != null) {
            // trimIndent removes the shared indentation and the blank first and last lines,
            // leaving the title and the subtitle on two lines.
            val helloMessage = """
                    ${getString(R.string.itm_vsdk_identification_header_title)}
                    ${getString(R.string.itm_vsdk_identification_header_subtitle)}
                    """.trimIndent()
            binding.instructionBar?.setMessage(helloMessage)
        }
        // The card mask and the TAN input stay hidden until an instruction or TAN step shows them.
        binding.camWindowMask.hide()
        binding.tan?.hide()
        binding.tan?.setOnCheckTANListener(this)
        // Both buttons must exist in the layout, since !! throws otherwise.
        findViewById<View>(R.id.button_swap_camera)!!.setOnClickListener(this)
        findViewById<View>(R.id.button_swap_light)!!.setOnClickListener(this)
    }

    private fun initConnectionLoadingView() {
        // The spinner turns once every 2000 ms at constant speed and repeats until removeLoadings
        // clears it.
        val rotation = AnimationUtils.loadAnimation(this, R.anim.rotate)
        rotation.setDuration(2000)
        rotation.setInterpolator(LinearInterpolator())
        rotation.setRepeatCount(Animation.INFINITE)
        rotation.setRepeatMode(Animation.RESTART)
        binding.frameCameraAgentLoading.startAnimation(rotation)
    }

    private fun initLoadingProgressDialog() {
        // Not cancelable, so the user cannot dismiss it while connecting. It closes in state 5, on
        // connection failure, or in onDestroy.
        loadingDialog = ProgressDialog(this)
        loadingDialog!!.setCancelable(false)
        loadingDialog!!.setMessage(getString(R.string.itm_vsdk_identification_status_connecting))
        loadingDialog!!.show()
    }

    private fun updatePusherConnections() {
        // Needs the Pusher key and cluster from the data, so it is called again after retrieval
        // when the session started from a hash.
        if (identificationData != null) {
            PusherManager.init(this, identificationData!!.pusherKey, identificationData!!.pusherCluster)
            PusherChatManager.init(this, identificationData!!.pusherKey, identificationData!!.pusherCluster)
        }
    }

    private fun hideKeyboard() {
        val view = currentFocus
        if (view != null) {
            // Focus is cleared first so the focused field does not bring the keyboard back.
            view.clearFocus()
            ViewUtils.hideKeyboard(view)
        }
    }

    private fun setLocale() {
        // POSTs the device language to <endpoint>identifications/<hash>/set_locale/<language>. On
        // error it resends until serverConnectionErrorCount reaches 3: errors one and two resend,
        // and the third only logs, so there are at most three requests. The count is never reset,
        // so later calls share the same budget.
        val endpointUrl = UrlConfig.Vos.getEndpointUrl()
        var serverUrl = endpointUrl + "identifications/" + identificationData!!.identificationHash + "/set_locale/" + language
        Log.d(TAG, "server url: $serverUrl")
        val putLang = StringRequest(Request.Method.POST, serverUrl, Response.Listener<String> { response ->
            Log.d(TAG, "Locale set correctly")
        }, Response.ErrorListener {
            if (++serverConnectionErrorCount < SERVER_CONNECTION_ERROR_LIMIT) {
                setLocale()
            } else {
                Log.d(TAG, "Locale set failure")
            }
        })
        AppConfig.getInstance().addToRequestQueue(putLang)
    }

    private fun onIdentificationResult(resultCode: Int, errorCode: Int) {
        // Normal endings disconnect first and then build the result from the stored progress.
        disconnect()
        Log.d(TAG, "ResultCode: $resultCode, ErrorCode: $errorCode")
        finishIdentificationWithResult(resultCode, generateIdentificationResult(resultCode, errorCode))
    }

    private fun generateIdentificationResult(resultCode: Int, errorCode: Int): IdentificationResult {
        // Verified falls back to false without a state. The transaction id comes from the last TAN
        // answer, and the waiting time is read through a new WaitingTimeTracker for this context.
        val verified = progressState?.verificationResult ?: false
        val transactionId = progressState?.transactionId
        val waitingTime = WaitingTimeTracker(this).waitingTimeMillis
        return IdentificationResult(verified, transactionId, waitingTime, resultCode, errorCode)
    }

    private fun cancelIdentification(resultCode: Int, errorCode: Int) {
        // Used for user cancel, timeout and errors. The result is always unverified with no
        // transaction id and goes back as RESULT_CANCELED, with the details carried in the result
        // and error codes.
        disconnect()
        val waitingTime = WaitingTimeTracker(this).waitingTimeMillis
        val identificationResult = IdentificationResult(false, null, waitingTime, resultCode, errorCode)
        val data = Intent()
        data.putExtra(IdentificationResult.IDENTIFICATION_RESULT, identificationResult)
        setResult(RESULT_CANCELED, data)
        finish()
    }

    private fun finishIdentificationWithResult(resultCode: Int, identificationResult: IdentificationResult) {
        Log.d(TAG, "Finish identification with result")
        val data = Intent()
        data.putExtra(IdentificationResult.IDENTIFICATION_RESULT, identificationResult)
        // Only an OK result carries the identification data back. Failed, error and
        // permission-denied codes all return RESULT_CANCELED, with the code inside the
        // IdentificationResult.
        if (resultCode == RESULT_OK) {
            data.putExtra("IDENTIFICATION_DATA", identificationData)
            setResult(RESULT_OK, data)
        } else {
            setResult(RESULT_CANCELED, data)
        }
        finish()
    }

    private fun setMenuIcons() {
        // Default toolbar: close on the left, nothing on the right, and chat or help as the
        // additional button.
        setMenuButton(R.drawable.itm_vsdk_close, ToolbarButton.LEFT)
        setMenuButton(0, ToolbarButton.RIGHT)
        setMenuButton(if (chatEnabled) R.drawable.itm_vsdk_ic_idtm_chat_bubble else R.drawable.itm_vsdk_helpbutton, ToolbarButton.ADDITIONAL)
    }
    //endregion

    //region callback listeners
    override fun onTokBoxConnectionCreated() {
        // The agent connection has appeared, so the waiting views and the countdown go away.
        removeLoadings()
        isTokBoxConnected = true
    }

    override fun onTokBoxConnected() {
        if (tokBoxManager != null) {
            // Publishes the own camera into the preview with this activity as frame processor,
            // which enables screenshots. publishingStarted then moves to state 4.
            tokBoxManager!!.startTransmitting(binding.frameCameraOwnPreview, this)
        }
    }

    override fun onTokBoxDisconnected() {
        // A TokBox disconnect ends the session. If Pusher is already gone it ends now; otherwise
        // it ends after 500 ms, letting Pusher messages such as onTanResult still update
        // isSuccessful. The handler check skips the ending when disconnect ran in the meantime.
        val disconnect = Runnable {
            Log.d(TAG, "onTokBoxDisconnected. IsSuccessful: $isSuccessful")
            if (isSuccessful) {
                onIdentificationResult(RESULT_OK, IdentificationResult.NO_ERRORS)
            } else {
                onIdentificationResult(RESULT_CANCELED, IdentificationResult.CANCELED_BY_AGENT)
            }
        }
        if (pusherDisconnected) {
            disconnect.run()
        } else {
            handler?.postDelayed({
               if (handler != null){
                   disconnect.run()
               }
            }, 500)
        }
        handler?.postDelayed({}, 500)
    }

    override fun onTokBoxError(e: Exception) {
        // Any TokBox error ends the session as a connection failure with code 5.
        onConnectionFailure(5)
    }

    override fun onSignalReady() {
        // The readiness signal was accepted, so the session moves to the waiting state 5.
        updateState(5)
    }

    override fun onShowTanInstruction(instructionStep: InstructionStep?) {
        Log.d("onShowTanInstruction", "${progressState?.state}")
        // Only in the plain flow, with neither summary confirmation nor asynchronous TAN, does the
        // TAN step open the info summary and the TAN input. The TAN length comes from the data, or
        // 5 when absent. In every flow except asynchronous TAN, the instruction message is
        // cleared.
        if (!identificationData!!.isSummaryConfirmation && !identificationData!!.isAsynchronousTan) {
            binding.instructionBar?.showInstruction(instructionStep)
            Log.d(TAG, "showSummaryFragment - SUMMARY_INFO")
            showSummaryFragment(identificationData, REQUEST_SUMMARY_INFO, null)
            binding.tan?.setTanLength(if (identificationData?.tanLength != null) identificationData?.tanLength!! else 5)
            binding.tan?.show()
            binding.tan?.clean()
        }
        if (!identificationData!!.isAsynchronousTan){
            binding.instructionBar?.setMessage(null)
        }
    }

    override fun onShowSecondInstruction(instructionStep: InstructionStep?) {
        Log.d("onShowSecondInstruction", "${progressState?.state}")
        binding.instructionBar?.showInstruction(instructionStep)
        // In the asynchronous TAN flow the second instruction opens the summary and clears the
        // instruction bar. Otherwise it only shows the instruction.
        if (identificationData!!.isAsynchronousTan) {
            Log.d(TAG, "showSummaryFragment - ASYNCHRONOUS_TAN")
            binding.instructionBar?.setMessage(null)
            binding.instructionBar?.showInstruction(null)
            showSummaryFragment(identificationData, REQUEST_ASYNCHRONOUS_TAN, null)
        }
    }

    override fun onShowUserDataConfirmation(jData: JSONObject?) {
        Log.d("onShowUserDataConfirm", "${progressState?.state}")
        // In the confirmation flow the summary shows the data sent by the agent for accept or
        // reject. Otherwise the bar tells the user to wait for the TAN.
        if (identificationData!!.isSummaryConfirmation) {
            Log.d(TAG, "showSummaryFragment - SUMMARY_CONFIRMATION")
            binding.instructionBar?.showInstruction(null)
            showSummaryFragment(identificationData, REQUEST_SUMMARY_CONFIRMATION, jData)
        } else {
            binding.instructionBar?.setMessage(R.string.itm_vsdk_identification_wait_for_tan)
        }
    }

    override fun onUserVerificationResult(verified: Boolean) {
        // The agent's final verdict ends the session: state 6 with RESULT_OK, or state 7 with
        // RESULT_FAILED.
        if (verified) {
            progressState?.state = 6
            onIdentificationResult(RESULT_OK, IdentificationResult.NO_ERRORS)
        } else {
            progressState?.state = 7
            onIdentificationResult(IdentificationResult.RESULT_FAILED, IdentificationResult.NO_ERRORS)
        }
    }

    override fun getSubscriptionFrame(): ViewGroup {
        // The agent's stream is shown in this frame, which is made visible as it is handed out.
        binding.frameCameraAgentPreview.visibility = View.VISIBLE
        return binding.frameCameraAgentPreview
    }

    override fun onConnectionFailure(failureReasonCode: Int) {
        // Common failure exit. Codes raised inside this class: 4 for Pusher authentication, 5 for
        // a TokBox error, 8 for Pusher lost during start.
        Log.d(TAG, "STATE_FAILED with error code: $failureReasonCode")
        progressState?.state = 1
        loadingDialog?.dismiss()
        returnWithError(failureReasonCode)
    }

    override fun onPusherChatChannelAuthenticationFailure(message: String?, e: Exception?) {
        // Chat failures are only logged; the identification goes on.
        Log.e(TAG, "onPusherChatChannelAuthenticationFailure", e)
    }


    override fun onChatMessageReceived(chatMessage: ChatMessage?) {
        // The message is always added to the chat. While both chat and summary are hidden, the
        // bubble plays an unread animation that restarts after each run until one of them becomes
        // visible.
        if (chatFragment != null && chatMessage != null) {
            chatFragment!!.addAgentMessage(chatMessage)
            if (binding.chatView.visibility != View.VISIBLE && binding.summaryView.visibility != View.VISIBLE) {
                // Clearing the old callback ends the previous restart loop, so only one animation
                // drives the icon.
                unreadAnimation?.clearAnimationCallbacks()
                val animation = AnimatedVectorDrawableCompat.create(this@IdentificationActivity, R.drawable.itm_vsdk_chat_bubble_unread)
                unreadAnimation = animation
                setChatIcon(animation)
                if (animation != null) {
                    animation.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                        override fun onAnimationEnd(drawable: Drawable) {
                            Log.e(TAG, "animation restart")
                            super.onAnimationEnd(drawable)
                            if (binding.chatView.visibility == View.VISIBLE || binding.summaryView.visibility == View.VISIBLE) {
                                animation.clearAnimationCallbacks()
                            } else {
                                // The restart is posted to the icon's view rather than started
                                // inside the end callback itself.
                                getChatIcon().post { animation.start() }
                            }
                        }
                    })
                }
                animation?.start()
            }
        }
    }

    override fun onPusherChatChannelConnected(channelName: String?) {
        Log.i(TAG, "onPusherChatChannelConnected")
    }

    override fun onPusherChatError(message: String?, code: String?, e: Exception?) {
        Log.i(TAG, "onPusherChatError", e)
    }

    override fun publishingStarted() {
        // Own video is published, so the session moves to state 4, which sends the ready signal.
        updateState(4)
    }

    override fun onLeftMenuButtonClicked() {
        // The left toolbar button, whether close or the chat back arrow, behaves like the system
        // back key.
        onBackPressed()
    }

    override fun onAdditionalMenuButtonClicked() {
        // Matches setMenuIcons: the additional button is the chat bubble with chat enabled and
        // help otherwise.
        if (chatEnabled) {
            showChatFragment()
        } else {
            showHelpDialog()
        }
    }

    override fun onInformationRetrieved(identificationData: IdentificationData) {
        // Stores the fetched data, initialises Pusher with its key and cluster, then continues at
        // state 2.
        this.identificationData = identificationData
        updatePusherConnections()
        updateState(2)
    }

    override fun onTanRequestFailed() {
        Log.d(TAG, "onTanRequestFailed")
        // The check request itself failed, so the input shows the TAN as invalid with the second
        // flag false, unlike the true used after a server answer.
        binding.tan?.setTanValidity(false, false)
    }

    override fun onTanRequestSuccess(isValid: Boolean, transactionId: String?) {
        Log.d(TAG, "onTanRequestSuccess. IsValid: $isValid. Transaction ID: $transactionId")
        // Each invalid answer raises the counter, and a valid one does not reset it. For example,
        // invalid, invalid, valid, invalid reaches 3 and hides the input. The transaction id is
        // stored even when invalid.
        if (!isValid) TANcodeTypedIncorrectlyCounter++
        if (TANcodeTypedIncorrectlyCounter >= 3) {
            Log.d(TAG, "onTanRequestSuccess, TAN code incorrect at least 3 times!")
            binding.tan?.hide()
        }
        binding.tan?.setTanValidity(isValid, true)
        progressState?.transactionId = transactionId
    }

    override fun onSendConfirmationFailed() {
        // The user is only told; the confirmation is not resent.
        Toast.makeText(this, R.string.itm_vsdk_generic_error_message, Toast.LENGTH_SHORT).show()
    }

    override fun onCheckTAN(tan: String) {
        // Called when the user submits a TAN. The input shows loading until onTanRequestSuccess or
        // onTanRequestFailed.
        binding.tan?.setLoading()
        presenter?.checkTan(identificationData!!.identificationHash, tan)
    }

    override fun onPusherInstruction(instructionStep: InstructionStep?) {
        // Instruction ids 1 to 5 set progress to 20, 40, 60, 80 and 100. Steps 1 to 3 use the rear
        // camera with the card mask, and step 3 adds the flashlight. Step 4 turns the light off
        // and returns to the front camera without the mask. Other ids or null only show the
        // instruction and clear the hologram flag.
        binding.instructionBar?.showInstruction(instructionStep)
        isHologramStep = false
        when (instructionStep?.dialogId) {
            1 -> {
                binding.indicatorProgress.setProgress(20)
                tokBoxManager?.swapCameraToBack()
                binding.camWindowMask.show()
            }
            2 -> {
                binding.indicatorProgress.setProgress(40)
                tokBoxManager?.swapCameraToBack()
                binding.camWindowMask.show()
            }
            3 -> {
                binding.indicatorProgress.setProgress(60)
                tokBoxManager?.swapCameraToBack()
                tokBoxManager?.toggleFlashLight(true)
                binding.camWindowMask.show()
                isHologramStep = true
            }
            4 -> {
                binding.indicatorProgress.setProgress(80)
                tokBoxManager?.toggleFlashLight(false)
                tokBoxManager?.swapCameraToFront()
                binding.camWindowMask.hide()
            }
            5 -> {
                binding.indicatorProgress.setProgress(100)
                tokBoxManager?.swapCameraToFront()
            }
        }
    }

    override fun onTakeScreenshot(identityHash: String?, typeFront: String?, index: Long, sessionUuid: String?) {
        // Only records the request; the next frame in processor captures and uploads it. A second
        // request before any frame replaces the first.
        screenShootRequestModel = ScreenShootRequestModel(identityHash, typeFront, index, sessionUuid)
    }

    override fun onPusherDisconnected() {
        // Losing Pusher in state 2 means the start never got past the progress channel, so the
        // session fails with code 8. Later, the flag only shortens the ending after a TokBox
        // disconnect.
        if (progressState!!.state == 2) {
            Log.e(TAG, "Pusher disconnected while starting identification process. Possible error occurs")
            progressState!!.state = 1
            returnWithError(8)
        }
        pusherDisconnected = true
    }

    override fun onPusherChannelAuthenticationFailure(message: String?, e: Exception?) {
        Log.e(TAG, message, e)
        // A Pusher authentication failure ends the session with code 4.
        onConnectionFailure(4)
    }

    override fun onPusherChannelConnected(channelName: String?) {
        // The channel connection moves the session to state 3, which connects TokBox.
        updateState(3)
    }

    override fun onPusherError(message: String?, code: String?, e: Exception) {
        // Pusher errors are only logged and do not end the session.
        Log.e(TAG, "Pusher error. \nError code: $code\nMessage: $message", e)
    }

    override fun onTanResult(successful: Boolean) {
        Log.w(TAG, "Unhandled pusher message on TAN result. Successful: $successful")
        // Stored for onTokBoxDisconnected. A failed result ends the session as RESULT_FAILED only
        // when the TAN input's failTime is above 1. The input must exist, since !! throws
        // otherwise.
        isSuccessful = successful
        Log.d(TAG, "binding.tan.failTime:" + binding.tan?.failTime + " TANcodeTypedIncorrectlyCounter=" + TANcodeTypedIncorrectlyCounter)
        if (!successful)
            if (binding.tan!!.failTime > 1) {
                progressState?.state = 1
                onIdentificationResult(IdentificationResult.RESULT_FAILED, IdentificationResult.NO_ERRORS)
            }
    }
    //endregion

    //region result methods
    private fun onSummaryResult(requestCode: Int, resultCode: Int) {
        // Confirmation accepted sends "accepted" and ends OK in state 6. Rejected sends "rejected"
        // and leaves the session open. An OK asynchronous TAN ends OK. The info summary and other
        // codes change nothing.
        if (requestCode == REQUEST_SUMMARY_CONFIRMATION) {
            Log.d(TAG, "REQUEST_SUMMARY_CONFIRMATION")
            if (resultCode == RESULT_OK) {
                sendSummaryConfirmationAnswer(SUMMARY_CONFIRMATION_ACCEPTED)
                progressState?.state = 6
                onIdentificationResult(RESULT_OK, IdentificationResult.NO_ERRORS)
            } else {
                sendSummaryConfirmationAnswer(SUMMARY_CONFIRMATION_REJECTED)
            }

        }
        if (requestCode == REQUEST_ASYNCHRONOUS_TAN) {
            Log.d(TAG, "REQUEST_ASYNCHRONOUS_TAN")
            if (resultCode == RESULT_OK) {
                progressState?.state = 6
                onIdentificationResult(RESULT_OK, IdentificationResult.NO_ERRORS)
            }
        }
    }

    private fun sendSummaryConfirmationAnswer(answer: String) {
        // The answer is sent through the presenter, tagged with the TokBox session id.
        presenter?.sendConfirmation(answer, identificationData!!.p2pSessionId)
    }

    private fun returnWithError(failureReasonCode: Int) {
        // Every error ends as RESULT_ERROR with the reason as error code, through the unverified
        // cancel path.
        cancelIdentification(IdentificationResult.RESULT_ERROR, failureReasonCode)
    }
    //endregion

    // region helpers
    private val language: String
        get() {
            // Uses the first device locale. Norwegian "nb" and "nn" become "no", supported codes
            // pass unchanged, and anything else, for example "it", becomes DEFAULT_PUSH_LANGUAGE.
            val language = resources.configuration.locales[0].language
            return if ((language == "nb" || language == "nn")) "no" else if (serverSupportedLanguageArr.contains(language)) language else DEFAULT_PUSH_LANGUAGE
        }

    private fun showExitDialog() {
        // Only "yes" cancels, with CANCELED_BY_USER. The mask and the TAN input are hidden as soon
        // as the dialog opens, and choosing "no" does not show them again.
        val exitDialog = AlertDialog.Builder(this)
                .setMessage(R.string.itm_vsdk_identification_cancel_title)
                .setPositiveButton(R.string.itm_vsdk_generic_yes) { dialog, which -> cancelIdentification(RESULT_CANCELED, IdentificationResult.CANCELED_BY_USER) }
                .setNegativeButton(R.string.itm_vsdk_generic_no) { dialog, which -> dialog.dismiss() }
                .create()
        exitDialog.show()
        binding.camWindowMask.hide()
        binding.tan?.hide()
    }

    private fun showHelpDialog() {
        // The call button opens the dialer with the hotline number filled in; it does not place
        // the call itself.
        AlertDialog.Builder(this)
                .setTitle(R.string.itm_vsdk_generic_help)
                .setMessage(R.string.itm_vsdk_generic_help_text)
                .setPositiveButton(R.string.itm_vsdk_identification_help_call_us) { dialog: DialogInterface, which: Int -> startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.itm_vsdk_support_hotline)))) }
                .setNegativeButton(R.string.itm_vsdk_generic_back) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
                .create()
                .show()
    }

    private fun reconnect() {
        // Runs when the countdown expires with RECONNECT. It releases everything and builds a
        // fresh handler, Pusher, TokBox manager, tracker and presenter, because disconnect nulled
        // them. It then resets the counter and restarts at state 2 with the existing data, which
        // must be present.
        Log.d(TAG, "Reconnecting")
        loadingDialog?.setMessage(getString(R.string.itm_vsdk_identification_reconnecting))
        loadingDialog?.show()
        handler?.removeCallbacks(counterTick)
        disconnect()
        handler = Handler()
        PusherManager.init(this, identificationData!!.pusherKey, identificationData!!.pusherCluster)
        PusherChatManager.init(this, identificationData!!.pusherKey, identificationData!!.pusherCluster)
        tokBoxManager = TokBoxManager(this, this)
        waitingTimeTracker = WaitingTimeTracker(this)
        presenter = IdentificationPresenter(tokBoxManager!!, this)
        counter = IdentityVideoSDK.getInstance().params.connectionTimerTimeout
        updateState(2)
    }

    private fun removeLoadings() {
        // Called from onTokBoxConnectionCreated, and from state 5 when already connected. It ends
        // waiting-time tracking, clears the instruction text, stops the countdown and hides the
        // spinner and waiting message.
        if (waitingTimeTracker != null) {
            waitingTimeTracker!!.endTracking()
        }
        binding.instructionBar.setMessage("")
        handler?.removeCallbacks(counterTick)
        binding.frameCameraAgentMessage.visibility = View.GONE
        binding.frameCameraAgentLoading.clearAnimation()
        binding.frameCameraAgentLoading.visibility = View.GONE
    }
    //endregion

    //region listeners
    override fun onClick(v: View) {
        // The flash is switched off before leaving the rear camera and back on when the swap lands
        // on the rear camera during the hologram step, so the light follows the camera.
        if (v.id == R.id.button_swap_camera) {
            if (tokBoxManager != null) {
                if (!tokBoxManager!!.isFrontCam()) {
                    tokBoxManager!!.toggleFlashLight(false)
                }
                tokBoxManager!!.swapCamera()
                if (!tokBoxManager!!.isFrontCam() && isHologramStep) {
                    tokBoxManager!!.toggleFlashLight(true)
                }
            }
        } else if (v.id == R.id.button_swap_light) {
            if (tokBoxManager != null) {
                // The front camera has no flashlight here, so only a notice is shown.
                if (tokBoxManager!!.isFrontCam()) {
                    Toast.makeText(this@IdentificationActivity, R.string.itm_vsdk_identification_no_flash, Toast.LENGTH_SHORT).show()
                } else {
                    tokBoxManager!!.toggleFlashLight()
                }
            }
        }
    }
    //endregion

    //region implementation of Runnable
    private var counter = 90
    /**
     * Ticks once per second on the handler while the counter is above zero. At zero it stops and,
     * depending on timeoutType, cancels with RESULT_CONNECTION_TIMEOUT or reconnects; any other
     * value only stops. Starting from 90, the zero tick comes about 90 s after the first tick.
     */
    private val counterTick: Runnable = object : Runnable {
        override fun run() {
            Log.d(TAG, "Timer: $counter")
            if (counter == 0) {
                handler?.removeCallbacks(this)
                if (timeoutType == IdentityVideoParams.TimeoutType.TIMEOUT_ERROR) {
                    cancelIdentification(IdentificationResult.RESULT_CONNECTION_TIMEOUT, IdentificationResult.NO_ERRORS)
                } else if (timeoutType == IdentityVideoParams.TimeoutType.RECONNECT) {
                    reconnect()
                }
            } else {
                counter--
                handler?.postDelayed(this, 1000)
            }
        }
    }
    //endregion
    private var loadingDialog: ProgressDialog? = null
    /**
     * Read from the SDK params in initTimer. It decides what happens when the countdown reaches
     * zero.
     */
    private var timeoutType: IdentityVideoParams.TimeoutType? = null
    /**
     * Counts invalid TAN answers for the whole activity; reaching 3 hides the TAN input.
     */
    private var TANcodeTypedIncorrectlyCounter = 0
    /**
     * Retry count shared by every setLocale call, capped by SERVER_CONNECTION_ERROR_LIMIT.
     */
    private var serverConnectionErrorCount = 0

    companion object {
        private const val TAG = "IdentificationActivity"

        private const val REQUEST_PERMISSIONS = 211
        /**
         * The three summary codes also reach onSummaryResult through hideSummaryWithResult, not
         * only as activity results.
         */
        private const val REQUEST_SUMMARY_INFO = 1337
        private const val REQUEST_SUMMARY_CONFIRMATION = 1441
        private const val REQUEST_ASYNCHRONOUS_TAN = 1442
        private const val KEY_IDENTIFICATION_DATA = "KEY_IDENTIFICATION_DATA"
        private const val SUMMARY_CONFIRMATION_ACCEPTED = "accepted"
        private const val SUMMARY_CONFIRMATION_REJECTED = "rejected"
        /**
         * Read from the SDK singleton when the companion is initialised, so the SDK params must
         * exist before this class is first used.
         */
        private val DEFAULT_PUSH_LANGUAGE = IdentityVideoSDK.getInstance().params.defaultPushLanguage
        private const val SERVER_CONNECTION_ERROR_LIMIT = 3

        /**
         * Starts from a hash, so the data is fetched in state 0.
         */
        @JvmStatic
        fun getIntent(context: Context?, identificationHash: String?): Intent {
            val intent = Intent(context, IdentificationActivity::class.java)
            intent.putExtra("identification_hash", identificationHash)
            return intent
        }

        /**
         * Starts from ready data and skips retrieval. Passing null here, with no hash, makes
         * onCreate throw.
         */
        @JvmStatic
        fun getIntent(context: Context?, identificationData: IdentificationData?): Intent {
            val intent = Intent(context, IdentificationActivity::class.java)
            intent.putExtra(KEY_IDENTIFICATION_DATA, identificationData)
            return intent
        }
    }
}
