/*
 * Shows thumbnails of an earlier front and back document photo and lets the user either continue
 * with them or confirm retaking them, both through the hosting activity. newInstance fills the
 * fields, and onCreateView then binds the views and wires the buttons. It also loads each stored
 * path into a bitmap through ImageUtils, sets the intro text and adjusts the layout for passports.
 * Each setter posts its UI change onto the target view. A photo setter hides its progress bar
 * whether or not a bitmap arrived. The two paths and the passport flag round-trip through
 * onSaveInstanceState and onCreateView.
 */
package de.dallavex.allinone.ui

import android.app.AlertDialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import de.dallavex.allinone.R
import de.dallavex.allinone.ui.helpers.ManualPhotos
import de.dallavex.allinone.ui.interfaces.ScanningDocumentResult
import de.dallavex.ocr.utils.ImageUtils

class PhotoRestoredFragment : Fragment() {

    companion object {

        private val TAG = PhotoRestoredFragment::class.simpleName
        /**
         * These keys are written in onSaveInstanceState and read back in onCreateView, so both
         * sides must use the same constants.
         */
        private const val KEY_FRONT_IMAGE = "frontImage"
        private const val KEY_BACK_IMAGE = "backImage"
        private const val KEY_IS_DOCUMENT_PASSPORT = "isDocumentPassport"

        fun newInstance(
            scanningDocumentResult: ScanningDocumentResult,
            documentType: String
        ): PhotoRestoredFragment {
            // The inputs are assigned straight to fields; a recreated instance gets the paths and
            // the passport flag back from its saved state.
            val frg = PhotoRestoredFragment()
            frg.scanningDocumentResult = scanningDocumentResult
            frg.documentType = documentType
            // For example, "GERMAN_PASSPORT" gives true; any other string gives false, and the
            // back thumbnail then stays visible.
            frg.isDocumentPassport =
                documentType == "ALL_PASSPORTS" || documentType == "GERMAN_PASSPORT"
            return frg
        }
    }

    /**
     * Assigned at the start of onCreateView; getBitmap called before that point throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var imageUtils: ImageUtils

    private var backImage: ImageView? = null
    private var backImageProgressBar: ProgressBar? = null
    var views: View? = null

    private var frontImage: ImageView? = null
    private var frontImageLabel: TextView? = null
    private var frontImageProgressBar: ProgressBar? = null

    private var continueView: Button? = null
    private var makeNewPhotosView: Button? = null
    private var introLabel: TextView? = null

    private var documentPhotoFront: String = ""
    private var documentPhotoBack: String = ""

    /**
     * Starts as a ManualPhotos instance, so the paths read from saved state in onCreateView have
     * an object to go into even when newInstance set nothing.
     */
    private var scanningDocumentResult: ScanningDocumentResult? = ManualPhotos()
    private var documentType: String? = null
    /**
     * Only hideBackPhoto sets this to false.
     */
    private var isDocumentPhotoBackRequired: Boolean = true
    private var isDocumentPassport = false

    /**
     * Return the Bitmap image for the given path.
     */
    private fun getBitmap(path: String?): Bitmap? {
        // A null bitmap from here makes setFrontPhoto or setBackPhoto only hide their spinner.
        return imageUtils.convertImage(path)
    }

    /**
     *  Return the intro label text.
     */
    private fun getIntroText(): String {
        // Picks the resource for the document noun that is inserted into the header format string.
        val documentType =
            if (isDocumentPassport) R.string.passport else R.string.id_card
        return resources.getString(
            R.string.aio_photorestore_header_text,
            resources.getString(documentType)
        )
    }

    /**
     * If the documentType is passport then update the UI accordingly.
     */
    private fun handlePassportView() {
        // Runs after setBackPhoto, so a passport's back bitmap may already be set but is then
        // hidden, and the front label is renamed to the data side.
        if (this.isDocumentPassport) {
            setFrontImageLabel(getString(R.string.aio_photodocument_data_photo_side))
            hideBackPhoto()
        }
    }

    /**
     * toggles isDocumentPhotoBackRequired flag to false and hides the backImage view
     */
    fun hideBackPhoto() {
        isDocumentPhotoBackRequired = false
        // If backImage is not bound yet, only the flag changes and the view is left as it is.
        backImage?.post {
            backImage?.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must come before the getBitmap calls further down, which use imageUtils.
        imageUtils = ImageUtils(context)
        // After recreation only the two paths and the passport flag come back, before the photos
        // are loaded below.
        if (savedInstanceState != null) {
            scanningDocumentResult?.frontPath = savedInstanceState.getString(KEY_FRONT_IMAGE)
            scanningDocumentResult?.backPath = savedInstanceState.getString(KEY_BACK_IMAGE)
            isDocumentPassport = savedInstanceState.getBoolean(KEY_IS_DOCUMENT_PASSPORT)
        }
        val view =
            inflater.inflate(R.layout.aio_screen_fragment_photos_restored, container, false)
        frontImageLabel = view?.findViewById(R.id.front_image_label)
        continueView = view?.findViewById(R.id.use_existing_photos)
        makeNewPhotosView = view?.findViewById(R.id.make_new_photos)
        frontImage = view?.findViewById(R.id.front_thumbnail)
        backImage = view?.findViewById(R.id.back_thumbnail)
        frontImageProgressBar = view?.findViewById(R.id.front_image_progress_bar)
        backImageProgressBar = view?.findViewById(R.id.back_image_progress_bar)
        introLabel = view?.findViewById(R.id.intro_label)

        // The safe cast yields null under any other activity, so the click then does nothing.
        continueView?.setOnClickListener {
            (activity as? AllInOneFragmentHolderActivity)?.onUploadPhotos()
        }

        makeNewPhotosView?.setOnClickListener {
            onMakeNewPhotos()
        }

        // Order matters: photos and intro text are set first, then handlePassportView may override
        // the front label and hide the back thumbnail.
        setFrontPhoto(getBitmap(scanningDocumentResult?.frontPath))
        setBackPhoto(getBitmap(scanningDocumentResult?.backPath))
        setIntroLabel(getIntroText())
        handlePassportView()
        // Keeps the inflated root for callers outside the fragment.
        views = view
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Either path may be null; the Bundle stores null and getString later returns it.
        outState.putString(KEY_FRONT_IMAGE, scanningDocumentResult?.frontPath)
        outState.putString(KEY_BACK_IMAGE, scanningDocumentResult?.backPath)
        outState.putBoolean(KEY_IS_DOCUMENT_PASSPORT, isDocumentPassport)
        super.onSaveInstanceState(outState)
    }

    private fun onMakeNewPhotos() {
        // OK hands control to the activity's restartOcr; Cancel only closes the dialog, and the
        // current photos stay.
        AlertDialog.Builder(context)
            .setMessage(R.string.aio_photorestore_new_photo_confirm)
            .setPositiveButton(R.string.ok) { _, _ ->
                (activity as? AllInOneFragmentHolderActivity)?.restartOcr()
            }
            .setNegativeButton(R.string.aio_btn_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    fun setBackPhoto(bitmap: Bitmap?) {
        // With a bitmap it encodes the image into documentPhotoBack, hides the spinner and shows
        // the thumbnail. Without one it only hides the spinner, so loading never stays visible.
        bitmap?.let {
            documentPhotoBack = ImageUtils.encodeImage(it, true)
            backImageProgressBar?.post {
                backImageProgressBar?.visibility = View.GONE
            }
            backImage?.post { backImage?.setImageBitmap(it) }
        } ?: backImageProgressBar?.post {
            backImageProgressBar?.visibility = View.GONE
        }
    }

    fun setFrontImageLabel(text: String) {
        frontImageLabel?.post { frontImageLabel?.text = text }
    }

    fun setFrontPhoto(bitmap: Bitmap?) {
        // Same flow as setBackPhoto, applied to the front thumbnail, its spinner and
        // documentPhotoFront.
        bitmap?.let {
            documentPhotoFront = ImageUtils.encodeImage(it, true)
            frontImageProgressBar?.post {
                frontImageProgressBar?.visibility = View.GONE
            }
            frontImage?.post { frontImage?.setImageBitmap(it) }
        } ?: frontImageProgressBar?.post {
            frontImageProgressBar?.visibility = View.GONE
        }
    }

    fun setIntroLabel(text: String) {
        // Posted like the other setters, so a call made off the main thread still updates the
        // label on the view's own thread.
        introLabel?.post { introLabel?.text = text }
    }
}
