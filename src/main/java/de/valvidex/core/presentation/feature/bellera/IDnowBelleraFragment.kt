/*
 * Hosts a Bellera liveness recording inside the app's activity. onCreate first overwrites the
 * SDK's global theme colors and text styles with the app's style and fonts. onCreateView then
 * triggers the lazy view model, built from customer config and stored data, registers this
 * fragment as its listener and returns the SDK view. When the CameraReady event arrives, the
 * fragment hides the loading screen and starts capture; when recording ends, it stores the result
 * and asks the activity to continue. A tracker timer runs from onCreate to onDestroy under one
 * key.
 */
package de.valvidex.core.presentation.feature.bellera

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bellera.sdk.legacy.OnRecordEndedListener
import com.bellera.sdk.legacy.OnStateChangedListener
import com.bellera.sdk.legacy.getBelleraView
import com.bellera.sdk.model.CameraReady
import com.bellera.sdk.model.IadConfig
import com.bellera.sdk.model.LowerQualityThan
import com.bellera.sdk.model.RecordingConfig
import com.bellera.sdk.model.SelfieSubstantial
import com.bellera.sdk.model.SessionConfig
import com.bellera.sdk.model.SessionResult
import com.bellera.sdk.model.UiConfig
import com.bellera.sdk.model.BelleraEvent
import com.bellera.sdk.model.VideoQuality
import com.bellera.sdk.model.VideoQualitySelector
import com.bellera.sdk.ui.screens.BelleraViewModel
import com.bellera.sdk.ui.theme.bellera_theme_type_compact_bodyMedium
import com.bellera.sdk.ui.theme.bellera_theme_type_compact_bodySmall
import com.bellera.sdk.ui.theme.bellera_theme_type_compact_headlineMedium
import com.bellera.sdk.ui.theme.bellera_theme_type_compact_labelMedium
import com.bellera.sdk.ui.theme.bellera_theme_type_compact_titleSmall
import com.bellera.sdk.ui.theme.bellera_theme_type_expanded_bodyMedium
import com.bellera.sdk.ui.theme.bellera_theme_type_expanded_bodySmall
import com.bellera.sdk.ui.theme.bellera_theme_type_expanded_headlineMedium
import com.bellera.sdk.ui.theme.bellera_theme_type_expanded_labelMedium
import com.bellera.sdk.ui.theme.bellera_theme_type_expanded_titleSmall
import com.bellera.sdk.ui.theme.bellera_theme_color_light_background
import com.bellera.sdk.ui.theme.bellera_theme_color_light_onBackground
import com.bellera.sdk.ui.theme.bellera_theme_color_light_onPrimary
import com.bellera.sdk.ui.theme.bellera_theme_color_light_onPrimaryContainer
import com.bellera.sdk.ui.theme.bellera_theme_color_light_onSurface
import com.bellera.sdk.ui.theme.bellera_theme_color_light_onSurfaceVariant
import com.bellera.sdk.ui.theme.bellera_theme_color_light_primary
import com.bellera.sdk.ui.theme.bellera_theme_color_light_primaryContainer
import com.bellera.sdk.ui.theme.bellera_theme_color_light_scrim
import com.bellera.sdk.ui.theme.bellera_theme_color_light_secondary
import com.bellera.sdk.ui.theme.bellera_theme_color_light_surface
import com.bellera.sdk.ui.theme.bellera_theme_color_light_surfaceVariant
import com.bellera.sdk.ui.theme.bellera_theme_type_medium_bodyMedium
import com.bellera.sdk.ui.theme.bellera_theme_type_medium_bodySmall
import com.bellera.sdk.ui.theme.bellera_theme_type_medium_headlineMedium
import com.bellera.sdk.ui.theme.bellera_theme_type_medium_labelMedium
import com.bellera.sdk.ui.theme.bellera_theme_type_medium_titleSmall
import de.valvidex.ai.websocket.SessionState
import de.valvidex.core.IDnowOrchestrator
import de.valvidex.core.domain.storage.IDnowCustomerConfig
import de.valvidex.core.domain.storage.IDnowDataStorageManager
import de.valvidex.core.domain.storage.IDnowStyle
import de.valvidex.core.presentation.base.IDnowBaseActivity
import de.valvidex.core.presentation.base.IDnowFragmentManager
import de.valvidex.core.presentation.feature.IDnowActivityCallback
import de.valvidex.core.util.EventTracker
import de.valvidex.core.util.IDnowCommonUtils
import de.valvidex.core.util.TypographyFontUtils

/**
 * Implements both SDK listener interfaces so the fragment itself can be handed to the view model
 * factory and to the listener setters in onCreateView.
 */
internal class IDnowBelleraFragment : Fragment(),
    OnRecordEndedListener,
    OnStateChangedListener {


    companion object {

        /**
         * The cast is non-null, so if the fragment manager returns null or a fragment of another
         * type, this throws instead of returning.
         */
        fun findMe(activity: IDnowBaseActivity): IDnowBelleraFragment {
            return IDnowFragmentManager.findFragment(activity, IDnowBelleraFragment::class.java) as IDnowBelleraFragment
        }

        fun hideMe(activity: IDnowBaseActivity) {
            IDnowFragmentManager.hideFragment(activity, IDnowBelleraFragment::class.java)
        }

        fun showMe(activity: IDnowBaseActivity) {
            IDnowFragmentManager.showFragment(activity, IDnowBelleraFragment::class.java, Bundle(), true)
        }
    }

    /**
     * Stays null when the host activity does not implement IDnowActivityCallback; every use goes
     * through ?., so the loading-screen and continue calls then do nothing.
     */
    private var activityCallback: IDnowActivityCallback? = null

    // Created lazily on first use
    private val belleraViewModel: BelleraViewModel by lazy {
        // Config is read only on first access, not at construction. Because requireContext() is
        // needed for the dp-to-px radius, that first access must come after onAttach; onCreateView
        // is the first access here. The quality selector pairs the required list with a
        // LowerQualityThan(HD) bound, and the fragment itself is passed twice, matching its two
        // listener roles.
        val belleraViewModelFactory =
            BelleraViewModel.Factory.create(
                SelfieSubstantial,

                SessionConfig(
                    RecordingConfig(
                        IDnowCustomerConfig.getInstance().belleraRecordingDuration,
                        VideoQualitySelector(getRequiredVideoQuality(), LowerQualityThan(VideoQuality.HD))
                    ),
                    UiConfig(
                        false,
                        IDnowOrchestrator.instance.uiConfigValue,
                        false,
                        false,
                        true,
                        IDnowCommonUtils.dpToPx(requireContext(), IDnowCustomerConfig.getInstance().borderButtonRadius).toFloat()
                    ),
                    IadConfig(
                        IDnowDataStorageManager.getInstance().belleraIAD
                    )
                ),

                this,
                this
            )

        // Scoped to this fragment's ViewModelStore, so the factory runs only when no
        // BelleraViewModel is stored yet; otherwise the stored instance is returned and the config
        // above is not read again.
        ViewModelProvider(this, belleraViewModelFactory)[BelleraViewModel::class.java]
    }

    /**
     * Maps the configured name to a VideoQuality. A null name becomes "", and any name that
     * matches no constant makes valueOf throw, which falls back to HD. For example, "HD" gives
     * [HD], and null or an unknown name also gives [HD].
     */
    private fun getRequiredVideoQuality(): List<VideoQuality> {
        return try {
            listOf(VideoQuality.valueOf(IDnowCustomerConfig.getInstance().belleraRecordingQuality ?: ""))
        } catch (e: Exception) {
            listOf(VideoQuality.HD)
        }
    }

    /**
     * These are process-wide theme variables, not per-view settings, so they affect every Bellera
     * view built after this runs.
     */
    private fun setColorCustomizations() {

        // Each IDnowStyle value is wrapped as a Compose Color. PRIMARY feeds primary, secondary
        // and primaryContainer, so changing the app's primary color recolors all three.
        bellera_theme_color_light_primary = Color(IDnowStyle.getColor(IDnowStyle.IDnowColor.PRIMARY))
        bellera_theme_color_light_onPrimary = Color(IDnowStyle.getColor(IDnowStyle.IDnowColor.WHITE))
        bellera_theme_color_light_secondary = Color(IDnowStyle.getColor(IDnowStyle.IDnowColor.PRIMARY))
        bellera_theme_color_light_primaryContainer = Color(IDnowStyle.getColor(IDnowStyle.IDnowColor.PRIMARY))
        bellera_theme_color_light_onPrimaryContainer = Color(IDnowStyle.getColor(IDnowStyle.IDnowColor.GRAY_2))
        // Background, surface and scrim share this fixed, mostly opaque gray, which is not taken
        // from IDnowStyle and so ignores app styling.
        bellera_theme_color_light_background = Color(0xF2777777)
        bellera_theme_color_light_onBackground = Color(IDnowStyle.getColor(IDnowStyle.IDnowColor.WHITE))
        bellera_theme_color_light_onSurface = Color(IDnowStyle.getColor(IDnowStyle.IDnowColor.WHITE))
        bellera_theme_color_light_surfaceVariant = Color(IDnowStyle.getColor(IDnowStyle.IDnowColor.GRAY_2))
        bellera_theme_color_light_onSurfaceVariant = Color(IDnowStyle.getColor(IDnowStyle.IDnowColor.TEXT))
        bellera_theme_color_light_surface = Color(0xF2777777)
        bellera_theme_color_light_scrim = Color(0xF2777777)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host that implements the callback interface is kept; any other host leaves
        // activityCallback null without error.
        if (context is IDnowActivityCallback) {
            activityCallback = context
        }
    }

    /**
     * Theme colors and typography must be set here, before onCreateView builds the Bellera view,
     * or the view keeps the previous values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must use the same key as the stop call in onDestroy, or the timer is never closed.
        EventTracker.start("TS_Bellera_Liveness")
        setColorCustomizations()
        customizeBelleraTypography()

    }
    override fun onDestroy() {
        super.onDestroy()
        EventTracker.stop("TS_Bellera_Liveness")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Registering again here makes a view model returned from the store, not freshly built by
        // the factory, report to this fragment instance.
        belleraViewModel.setOnRecordEndedListener(this)
        belleraViewModel.setOnStateChangedListener(this)

        // The view is built from the current global theme values, which onCreate has already set.
        return getBelleraView(requireContext(), belleraViewModel)
    }

    /**
     * Runs on success and failure alike. On failure, getOrNull() yields null, so the metadata and
     * video path from any earlier run stay in storage unchanged, and the flow still continues to
     * the next step.
     */
    override fun onRecordEnded(sessionResult: SessionResult) {

        sessionResult.getOrNull()?.let {
            with(IDnowDataStorageManager.getInstance()) {
                belleraMetadata = it.metadata
                belleraVideoPath = it.videoFilePath
            }
        }

        // Called whatever the result, so the activity moves past BELLERA_LIVENESS even when
        // recording failed.
        activityCallback?.continueInstructionScreenButton(SessionState.BELLERA_LIVENESS)
    }

    // Logs every Bellera event; once the camera is ready, hides the loading screen.
    override fun onStateChanged(belleraEvent: BelleraEvent) {

        // The event name comes from the event's toString(), so the log key changes with how each
        // event type prints.
        EventTracker.log("Bellera_Event_$belleraEvent")
        // Every other event is only logged. CameraReady is the only one that drives the UI and
        // starts capture.
        if (belleraEvent is CameraReady) {
            activityCallback?.hideLoadingScreen()
            // Immediately starts the video capture after the camera is ready.
            belleraViewModel.startVideoCapture(requireContext())
        }
    }

    /**
     * Builds one font family from up to four bundled weights. filterNotNull() drops any weight
     * that loadFont returns as null, and the family keeps only the fonts that loaded.
     */
    private fun customizeBelleraTypography() {
        val fontCache = TypographyFontUtils.fontCache

        val customFontFamily = FontFamily(
            listOf(
                TypographyFontUtils.loadFont(requireContext(), "light", FontWeight.Light),
                TypographyFontUtils.loadFont(requireContext(), "medium", FontWeight.Medium),
                TypographyFontUtils.loadFont(requireContext(), "bold", FontWeight.Bold),
                TypographyFontUtils.loadFont(requireContext(), "regular", FontWeight.Normal)
            ).filterNotNull()
        )

        // Five text roles are set for each of three size classes (compact, medium, expanded), all
        // with the same font family. Sizes are chosen per class; headlineMedium, for example, is
        // 24sp compact, 18sp medium and 32sp expanded.
        bellera_theme_type_compact_headlineMedium = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold,   fontFamily = customFontFamily)
        bellera_theme_type_compact_titleSmall     = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold,   fontFamily = customFontFamily)
        bellera_theme_type_compact_bodySmall      = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = customFontFamily)
        bellera_theme_type_compact_bodyMedium     = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = customFontFamily)
        bellera_theme_type_compact_labelMedium    = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = customFontFamily)

        // ---- Medium ----
        bellera_theme_type_medium_headlineMedium = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold,   fontFamily = customFontFamily)
        // The medium class sets titleSmall to 11sp, below its bodySmall of 18sp, so the size order
        // of roles differs from the compact class.
        bellera_theme_type_medium_titleSmall     = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Bold,   fontFamily = customFontFamily)
        bellera_theme_type_medium_bodySmall      = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Normal, fontFamily = customFontFamily)
        bellera_theme_type_medium_bodyMedium     = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal, fontFamily = customFontFamily)
        bellera_theme_type_medium_labelMedium    = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = customFontFamily)

        // ---- Expanded ----
        bellera_theme_type_expanded_headlineMedium = TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Bold,   fontFamily = customFontFamily)
        // In the expanded class, bodySmall and bodyMedium share 22sp, so the two roles differ only
        // in name there.
        bellera_theme_type_expanded_titleSmall     = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold,   fontFamily = customFontFamily)
        bellera_theme_type_expanded_bodySmall      = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Normal, fontFamily = customFontFamily)
        bellera_theme_type_expanded_bodyMedium     = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Normal, fontFamily = customFontFamily)
        bellera_theme_type_expanded_labelMedium    = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Medium, fontFamily = customFontFamily)

    }

}
