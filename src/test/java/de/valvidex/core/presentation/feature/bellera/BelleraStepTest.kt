package de.valvidex.core.presentation.feature.bellera

import android.Manifest
import android.content.pm.PackageManager
import com.bellera.sdk.model.BelleraPage
import com.bellera.sdk.ui.screens.BelleraViewModel
import de.dallavex.ocr.FakeCamera
import de.valvidex.ai.websocket.SessionState
import de.valvidex.core.AutoIdentTestSupport
import de.valvidex.core.IDnowResult
import de.valvidex.render.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/**
 * The session's selfie-video step shows the Bellera screen (instructions, camera
 * permission, capture); the front camera records the video and it reaches the server. Without the
 * camera permission the screen stays on the permission page and nothing is sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [FakeCamera.Provider::class, SelfieCamera.Provider::class, SelfieCamera::class],
    instrumentedPackages = ["androidx.camera.lifecycle", "androidx.camera.video"]
)
class BelleraStepTest {

    private lateinit var support: AutoIdentTestSupport

    @After
    fun tearDown() {
        support.stop()
    }

    @Test
    fun pagesFromInstructionsToCaptureAndTheVideoReachesTheServer() {
        SelfieCamera.video = byteArrayOf(0, 0, 0, 24, 'f'.code.toByte())
        openPermissionPage("LOC-VID01")

        answerPermission(true)

        support.await { support.results.isNotEmpty() }
        assertEquals(BelleraPage.VIDEO_CAPTURE, model().currentPage)
        assertEquals(IDnowResult.ResultType.FINISHED, support.results[0].resultType)
        assertArrayEquals(SelfieCamera.video, support.server.session("LOC-VID01").images[SessionState.BELLERA_LIVENESS])
    }

    @Test
    fun deniedCameraKeepsThePermissionPage() {
        openPermissionPage("LOC-VID02")

        answerPermission(false)

        support.await { true }
        assertEquals(BelleraPage.CAMERA_PERMISSION, model().currentPage)
        assertEquals(listOf("START", "BELLERA_GENERATE_IAD"), support.server.session("LOC-VID02").commands)
        assertEquals(0, support.results.size)
    }

    private fun openPermissionPage(token: String) {
        support = AutoIdentTestSupport(token, null, SessionState.BELLERA_LIVENESS)
        support.start(token)
        support.await { screen()?.view != null && node(string(R.string.bellera_start)) != null }
        assertEquals(BelleraPage.INSTRUCTIONS, model().currentPage)

        click(string(R.string.bellera_start))
        support.await { node(string(R.string.bellera_allow_camera)) != null }
        assertEquals(BelleraPage.CAMERA_PERMISSION, model().currentPage)
        click(string(R.string.bellera_allow_camera))
    }

    /** The user answers the system's permission request. */
    private fun answerPermission(granted: Boolean) {
        val activity = support.activity.get()
        support.await { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        if (granted) {
            shadowOf(support.app).grantPermissions(Manifest.permission.CAMERA)
        }
        activity.onRequestPermissionsResult(request.requestCode, arrayOf(Manifest.permission.CAMERA),
            intArrayOf(if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED))
    }

    private fun screen() = support.activity.get().supportFragmentManager.fragments.filterIsInstance<IDnowBelleraFragment>().firstOrNull()

    private fun model(): BelleraViewModel = ReflectionHelpers.callInstanceMethod(screen(), "getBelleraViewModel")

    private fun string(id: Int) = support.activity.get().getString(id)

    private fun click(text: String) = tap(screen()?.view, text)

    private fun node(text: String) = findTappable(screen()?.view, text)
}
