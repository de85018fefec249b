/*
 * Shows the front and back photos of an identity document, lets the user retake either side, and
 * allows upload only once the required sides are present. Photo paths live in a
 * ScanningDocumentResult. setFrontPhoto and setBackPhoto decode them into bitmaps, show them and
 * keep an encoded copy; whether that copy is empty decides validity. For passports the back side
 * is hidden and no longer required. onActivityResult accepts a returned path under request code 0
 * for the front and 1 for the back, and the paths and passport flag are kept across recreation in
 * the saved-state bundle.
 */
package de.dallavex.allinone.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import de.dallavex.allinone.R
import de.dallavex.allinone.dependency.MainDependency
import de.dallavex.allinone.modules.data.preference.CorePreferences
import de.dallavex.allinone.sdk.utils.UtilsOrderData
import de.dallavex.allinone.ui.helpers.ManualPhotos
import de.dallavex.allinone.ui.interfaces.ScanningDocumentResult
import de.dallavex.ocr.utils.ImageUtils

class PhotoOverviewFragment : Fragment() {
    private var backImage: ImageView? = null
    private var backImageProgressBar: ProgressBar? = null
    private var backImageView: LinearLayout? = null
    private var continueView: AppCompatButton? = null
    private var documentType: String? = null
    private var frontImage: ImageView? = null
    private var frontImageLabel: TextView? = null
    private var frontImageProgressBar: ProgressBar? = null
    /**
     * Assigned in onCreateView; getBitmap depends on it, so no photo can be decoded before the
     * view is created.
     */
    private lateinit var imageUtils: ImageUtils
    private var isDocumentPassport = false
    private var views: View? = null
    /**
     * This default stays in use when the fragment is not built through newInstance, for example
     * after recreation; onCreateView then refills its paths from the saved bundle.
     */
    private var scanningDocumentResult: ScanningDocumentResult? = ManualPhotos()
    /**
     * Encoded copy of the shown front photo. An empty value means no usable front photo yet, and
     * only setFrontPhoto fills it.
     */
    private var documentPhotoFront: String = ""
    private var documentPhotoBack: String = ""
    /**
     * Cleared only by hideBackPhoto and never set back to true.
     */
    private var isDocumentPhotoBackRequired: Boolean = true

    val isDocumentPhotoBackValid
        get() = documentPhotoBack.isNotEmpty()

    val isDocumentPhotoFrontValid
        get() = documentPhotoFront.isNotEmpty()

    /**
     * Example: a passport with a front photo and no back fails the first part but passes the
     * second, so it is valid. A non-passport with only a front photo fails both parts.
     */
    val areDocumentPhotosValid
        get() = (documentPhotoFront.isNotEmpty() && documentPhotoBack.isNotEmpty()) || (documentPhotoFront.isNotEmpty() && !isDocumentPhotoBackRequired)

    private fun getBitmap(path: String?): Bitmap? {
        return imageUtils.convertImage(path)
    }

    private fun handleErrorDialog() {
        // Default text, kept when the photos are valid.
        @StringRes var messageId: Int = R.string.aio_photodocument_both_sides_missing;
        if (!areDocumentPhotosValid) {
            MainDependency.getDependency().repository.orderRepository.getOrderData {
                // Counts as an order where OCR is not allowed but taking images is; such orders
                // get the without_ocr texts.
                val isOrderWithoutOcrAndImages = !UtilsOrderData.isWorkflowAllowedForOcr(it) && UtilsOrderData.isWorkflowAllowedToTakeImage(it)

                // The first matching branch wins. Example: non-passport, front missing, back
                // present, order without OCR: branches two and three fail and branch four picks
                // front_photo_missing_without_ocr.
                messageId = when {
                    isDocumentPassport && !isDocumentPhotoFrontValid && isOrderWithoutOcrAndImages -> R.string.aio_photodocument_passport_front_photo_missing_without_ocr
                    !isDocumentPhotoFrontValid && !isDocumentPhotoBackValid && isOrderWithoutOcrAndImages -> R.string.aio_photodocument_both_sides_missing_without_ocr
                    !isDocumentPhotoBackValid && isOrderWithoutOcrAndImages -> R.string.aio_photodocument_back_photo_missing_without_ocr
                    !isDocumentPhotoFrontValid && isOrderWithoutOcrAndImages -> R.string.aio_photodocument_front_photo_missing_without_ocr
                    isDocumentPassport && !isDocumentPhotoFrontValid -> R.string.aio_photodocument_passport_front_photo_missing
                    !isDocumentPhotoFrontValid && !isDocumentPhotoBackValid -> R.string.aio_photodocument_both_sides_missing
                    !isDocumentPhotoFrontValid -> R.string.aio_photodocument_front_photo_missing
                    !isDocumentPhotoBackValid -> R.string.aio_photodocument_back_photo_missing
                    else -> R.string.aio_photodocument_both_sides_missing
                }
            }
            // Shows whatever messageId holds once getOrderData has returned.
            showDialog(messageId)
        }
    }

    private fun handlePassportView() {
        if (isDocumentPassport) {
            // For a passport the front is labelled as the data-photo side and the back is taken
            // out of view and out of validity.
            setFrontImageLabel(getString(R.string.aio_photodocument_data_photo_side))
            hideBackPhoto()
        }
    }

    private fun onBackImage() {
        // Retaking the back never deletes the front file, since the passport flag is passed as
        // false here.
        removeOldPhotoFromAppMemory(isDocumentPassport = false, isFrontPhoto = false)
        // Sets the shared static side marker to the back before the photo screen is opened.
        ImageUtils.frontOrBackSideImage = "back_image"
        // Opens the photo screen with 1, the value onActivityResult maps to the back side, from
        // inside the order-data callback.
        MainDependency.getDependency().repository.orderRepository.getOrderData {
            (activity as? AllInOneFragmentHolderActivity)?.openManualPhotos(1)
        }
    }

    private fun onContinue() {
        // Upload is blocked until the photos are valid; otherwise the host activity's
        // onUploadPhotos takes over.
        if (!areDocumentPhotosValid) {
            handleErrorDialog()
        } else {
            (activity as? AllInOneFragmentHolderActivity)?.onUploadPhotos()
        }
    }

    private fun onFrontImage() {
        // For a passport, retaking the front also deletes the stored back photo.
        removeOldPhotoFromAppMemory(isDocumentPassport = isDocumentPassport, isFrontPhoto = true)
        ImageUtils.frontOrBackSideImage = "front_image"
        MainDependency.getDependency().repository.orderRepository.getOrderData {
            (activity as? AllInOneFragmentHolderActivity)?.openManualPhotos(0)
        }
    }

    /**
     * Reads both stored paths from CorePreferences and skips a null path. A passport front retake
     * removes both files, any other front retake removes only the front file, and a back retake
     * removes only the back file.
     */
    private fun removeOldPhotoFromAppMemory(isDocumentPassport: Boolean, isFrontPhoto: Boolean) {
        val frontPath = CorePreferences.getInstance().getString(CorePreferences.Key.IMG_FRONT_PATH)
        val backPath = CorePreferences.getInstance().getString(CorePreferences.Key.IMG_BACK_PATH)
        if (isDocumentPassport && isFrontPhoto) {
            frontPath?.let { UtilsOrderData.removeOldPhoto(Uri.parse(it)) }
            backPath?.let { UtilsOrderData.removeOldPhoto(Uri.parse(it)) }
        } else if (isFrontPhoto) {
            frontPath?.let { UtilsOrderData.removeOldPhoto(Uri.parse(it)) }
        } else
            backPath?.let { UtilsOrderData.removeOldPhoto(Uri.parse(it)) }
    }

    private fun showDialog(@StringRes message: Int) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { dialogInterface: DialogInterface, i: Int -> dialogInterface.dismiss() }
            .create()
            .show()
    }

    fun getViews(): View? {
        return views
    }

    fun setViews(views: View?) {
        this.views = views
    }

    fun hideBackPhoto() {
        // Without this flag, areDocumentPhotosValid would still demand a back photo that can no
        // longer be taken.
        isDocumentPhotoBackRequired = false
        backImageView?.post {
            backImageView?.isVisible = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, so the current photos stay.
        if (resultCode == Activity.RESULT_OK) {
            // The path is null if the extra is missing, and it is stored as is.
            val path = data?.getStringExtra("KEY_PHOTO_PATH")

            // Codes 0 and 1 mirror the values passed to openManualPhotos for front and back.
            when (requestCode) {
                0 -> {
                    scanningDocumentResult?.frontPath = path
                    setFrontPhoto(getBitmap(path))
                }
                1 -> {
                    scanningDocumentResult?.backPath = path
                    setBackPhoto(getBitmap(path))
                }
                else -> return
            }
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        // Must run before the getBitmap calls below.
        imageUtils = ImageUtils(context)

        // Restored values overwrite the paths held by the result object.
        if (bundle != null) {
            scanningDocumentResult?.frontPath = bundle.getString(KEY_FRONT_IMAGE)
            scanningDocumentResult?.backPath = bundle.getString(KEY_BACK_IMAGE)
            isDocumentPassport = bundle.getBoolean(KEY_IS_DOCUMENT_PASSPORT)
        }

        val inflate = layoutInflater.inflate(R.layout.aio_screen_photo_overview, viewGroup, false)
        frontImageLabel = inflate?.findViewById(R.id.front_image_label)
        continueView = inflate?.findViewById(R.id.button_next)
        frontImage = inflate?.findViewById(R.id.image_front)
        backImage = inflate?.findViewById(R.id.image_back)
        frontImageProgressBar = inflate?.findViewById(R.id.front_image_progress_bar)
        backImageProgressBar = inflate?.findViewById(R.id.back_image_progress_bar)
        backImageView = inflate?.findViewById(R.id.back_image_view)

        continueView?.setOnClickListener { onContinue() }
        frontImage?.setOnClickListener { onFrontImage() }
        backImage?.setOnClickListener { onBackImage() }

        // Redraws photos from the known paths, which also rebuilds the encoded copies that decide
        // validity.
        setFrontPhoto(getBitmap(scanningDocumentResult?.frontPath))
        setBackPhoto(getBitmap(scanningDocumentResult?.backPath))

        // Runs after setBackPhoto, so a passport's back is hidden and excluded from validity even
        // if a back path exists.
        handlePassportView()

        views = inflate
        return inflate
    }

    override fun onResume() {
        super.onResume()

        // On every resume, including the first showing with no photos, a message appears while the
        // photos are invalid.
        handleErrorDialog()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // documentType itself is not saved; only the derived passport flag is.
        outState.putString(KEY_FRONT_IMAGE, scanningDocumentResult?.frontPath)
        outState.putString(KEY_BACK_IMAGE, scanningDocumentResult?.backPath)
        outState.putBoolean(KEY_IS_DOCUMENT_PASSPORT, isDocumentPassport)
        super.onSaveInstanceState(outState)
    }

    /**
     * A non-null bitmap is encoded into documentPhotoBack and shown, and the progress bar is
     * hidden in every case. View changes go through post so they run on the UI thread.
     */
    fun setBackPhoto(bitmap: Bitmap?) {
        when {
            bitmap != null -> {
                // Replaces any earlier encoding. A null bitmap leaves the old value, so a
                // previously valid back stays valid.
                documentPhotoBack = ImageUtils.encodeImage(bitmap, true)

                backImageProgressBar?.post {
                    backImageProgressBar?.isVisible = false
                }

                // If the image view is missing, only the progress bar is hidden.
                if (backImage != null) {
                    backImage?.post {
                        backImage?.setImageBitmap(bitmap)
                    }
                } else
                    backImageProgressBar?.post {
                        backImageProgressBar?.isVisible = false
                    }
            }
            else -> backImageProgressBar?.post {
                backImageProgressBar?.isVisible = false
            }
        }
    }

    fun setFrontImageLabel(text: String) {
        frontImageLabel?.post {
            frontImageLabel?.text = text
        }
    }

    /**
     * Same flow as setBackPhoto, for the front image, documentPhotoFront and the front progress
     * bar.
     */
    fun setFrontPhoto(bitmap: Bitmap?) {
        when {
            bitmap != null -> {
                documentPhotoFront = ImageUtils.encodeImage(bitmap, true)

                frontImageProgressBar?.post {
                    frontImageProgressBar?.isVisible = false
                }

                if (frontImage != null) {
                    frontImage?.post {
                        frontImage?.setImageBitmap(bitmap)
                    }
                } else
                    frontImageProgressBar?.post {
                        frontImageProgressBar?.isVisible = false
                    }
            }
            else -> frontImageProgressBar?.post {
                frontImageProgressBar?.isVisible = false
            }
        }
    }

    companion object {
        private val TAG = PhotoOverviewFragment::class.simpleName
        private const val KEY_FRONT_IMAGE = "frontImage"
        private const val KEY_BACK_IMAGE = "backImage"
        private const val KEY_IS_DOCUMENT_PASSPORT = "isDocumentPassport"

        fun newInstance(scanningDocumentResult: ScanningDocumentResult, documentType: String): PhotoOverviewFragment {
            val photoOverviewFragment = PhotoOverviewFragment()
            photoOverviewFragment.scanningDocumentResult = scanningDocumentResult
            photoOverviewFragment.documentType = documentType
            // Only these two strings count as passports; any other value keeps the back photo
            // required.
            photoOverviewFragment.isDocumentPassport = documentType == "ALL_PASSPORTS" || documentType == "GERMAN_PASSPORT"
            return photoOverviewFragment
        }
    }
}
