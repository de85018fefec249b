/*
 * Runs a document scan of one or two sides on top of the base overlay controller. It configures
 * the recognizer runner with the recognizers for the current side and routes runner metadata
 * (detection points, quads, first-side completion, checks) to feedback views and the UI. It turns
 * recognition outcomes into overlay messages, blocking dialogs or delivered results. The current
 * side is shared state: first-side completion moves it to SECOND_SIDE and swaps the recognizers,
 * and resetScan returns it to FIRST_SIDE. A handler-posted timeout is armed only while the second
 * side is scanned, and it is removed whenever recognition pauses, results are scheduled or the
 * scan resets.
 */
package com.microblink.blinkid.fragment.overlay.blinkid;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import com.microblink.blinkid.entities.recognizers.Recognizer;
import com.microblink.blinkid.entities.recognizers.blinkbarcode.usdl.UsdlRecognizer;
import com.microblink.blinkid.entities.recognizers.blinkid.ProcessingStatusResult;
import com.microblink.blinkid.entities.recognizers.blinkid.documentface.DocumentFaceRecognizer;
import com.microblink.blinkid.entities.recognizers.blinkid.generic.BlinkIdMultiSideRecognizer;
import com.microblink.blinkid.entities.recognizers.blinkid.generic.BlinkIdSingleSideRecognizer;
import com.microblink.blinkid.entities.recognizers.blinkid.generic.RecognitionModeFilter;
import com.microblink.blinkid.entities.recognizers.blinkid.generic.imageanalysis.ImageAnalysisResult;
import com.microblink.blinkid.entities.recognizers.blinkid.idbarcode.IdBarcodeRecognizer;
import com.microblink.blinkid.entities.recognizers.blinkid.mrtd.MrtdRecognizer;
import com.microblink.blinkid.fragment.overlay.BaseOverlayController;
import com.microblink.blinkid.fragment.overlay.RecognizerBundleManager;
import com.microblink.blinkid.fragment.overlay.blinkid.reticleui.MandatoryField;
import com.microblink.blinkid.fragment.overlay.blinkid.reticleui.ScanState;
import com.microblink.blinkid.fragment.overlay.blinkid.reticleui.ScanMode;
import com.microblink.blinkid.fragment.overlay.ScanSide;
import com.microblink.blinkid.fragment.overlay.components.feedback.PointsDetectionFeedback;
import com.microblink.blinkid.library.Styles;
import com.microblink.blinkid.metadata.detection.points.DisplayablePointsDetection;
import com.microblink.blinkid.view.recognition.ScanResultListener;

import java.util.Arrays;
import java.util.List;

public class BlinkIdScanController extends BaseOverlayController {
  /** Delay before scanning of the second side starts */
  private static final long sideSwitchDelay = ScanState.FLIP_CARD.durationMs + ScanState.SUCCESS_FIRST_SIDE.durationMs;

  /**
   * Counts side-classifier results in a row that reported the wrong side; a correct side resets it
   * to 0, and so does showing the unsupported-document dialog.
   */
  private int failedAttempts = 0;
  /**
   * Decides whether scheduleScan shows onboarding or the flip card, whether the timeout gets
   * armed, and which dialog a successful scan shows.
   */
  private ScanSide currentSide = ScanSide.FIRST_SIDE;
  /**
   * Holds the high-resolution frames captured when hints are shown; images are cleared by
   * resetScan, the holder is reset on resume and released on destroy.
   */
  private final com.microblink.blinkid.entities.recognizers.ScanResultHolder resultCollector = new com.microblink.blinkid.entities.recognizers.ScanResultHolder();
  /**
   * Supplies working copies of the configured recognizers and the bundle to run for each side; it
   * is initialized in the constructor before any working recognizer is requested.
   */
  protected final RecognizerBundleManager bundleManager = new RecognizerBundleManager();

  private final ScanOverlayUi uiController;
  /**
   * Fixed to a DefaultResultPresenter in the constructor and told about the end of each scan
   * through onScanEnded.
   */
  protected final ResultPresenter resultPresenter;
  private final ScanErrorHandler errorHandler;
  private final com.microblink.blinkid.fragment.overlay.components.feedback.DetectionFeedback detectionFeedback;
  /**
   * Either a points feedback for MRTD detection, when progress is shown, or the NONE feedback, so
   * the rest of the class can call clear, setOrientation and createView on it without null checks.
   */
  private final com.microblink.blinkid.fragment.overlay.components.feedback.DetectionFeedback mrtdDetectionFeedback;
  /**
   * Records result states, processing-status ordinals and quad detection statuses as frames are
   * processed.
   */
  protected final com.microblink.blinkid.fragment.overlay.ScanStatistics statisticsTracker;

  /** Recognizer and UI settings */
  private final OverlaySettings settings;

  /**
   * Null when the UI offers no onboarding container; startOnboarding checks for this before
   * showing it.
   */
  private final com.microblink.blinkid.fragment.overlay.blinkid.reticleui.ReticleOnboarding reticleView;

  /**
   * Registered with the runner's metadata callbacks; fires when the first side of a multi-side
   * scan completes and moves the controller to the second side.
   */
  private final com.microblink.blinkid.metadata.recognition.FirstSideRecognitionCallback recognitionCallback = new com.microblink.blinkid.metadata.recognition.FirstSideRecognitionCallback() {
    // The side is set before reconfigureRecognizers so that getBundleForSide returns the
    // second-side bundle, and before scheduleScan(0) so that the flip-card path is taken instead
    // of onboarding.
    private void switchToSecondSide() {
      scanFeedback.onStepCompleted();
      currentSide = ScanSide.SECOND_SIDE;

      recognizerRunnerView.reconfigureRecognizers(bundleManager.getBundleForSide(currentSide));

      clearResults(BlinkIdScanController.this);

      scheduleScan(0);

      // Undoes the pauseRecognizer call made in onFirstSideRecognitionFinished.
      recognizerRunnerView.setRecognizerPaused(false);
    }

    // Stores the first-side frame before switching, so that image is kept next to the ones
    // captured later.
    private void onHighResImage(com.microblink.blinkid.image.highres.HighResImage highResImage) {
      resultCollector.addHighResImage(highResImage);
      switchToSecondSide();
    }

    /** Function performed after first side scanning is done. */
    @Override
    public void onFirstSideRecognitionFinished() {
      // Recognition is paused so no frames are processed by first-side recognizers while the
      // bundle is swapped; with hints on, the switch waits for the high-res capture callback.
      recognizerRunnerView.pauseRecognizer();
      if (settings.isShowHints()) {
        recognizerRunnerView.captureHighResImage(this::onHighResImage);
      } else {
        switchToSecondSide();
      }
    }
  };

  /**
   * Example of the counter: wrong, wrong, correct leaves it at 0; three wrong sides in a row with
   * auto-capture on pause recognition, suspend the UI and show the unsupported-document dialog,
   * whose button restarts the scan.
   */
  private final ClassifierEventAdapter classifierListener = new ClassifierEventAdapter(new ScanEventListener() {
    @Override
    public void onClassificationFailed() {
      uiController.showClassificationFailed();
    }

    @Override
    public void onSideClassified(boolean correctSide) {
      if (correctSide) {
        // if side classifier has seen the correct side, clear message
        uiController.clearMessage();
        failedAttempts = 0;
      } else {
        failedAttempts++;
      }

      // Without auto-capture the counter keeps growing past 3, and no dialog is shown.
      if (failedAttempts >= 3 && settings.isAutoCapture()) {
        pauseRecognition();
        uiController.suspend();
        showMessageDialog(uiController.getUnsupportedDocumentDialog());
        failedAttempts = 0;
      }
    }
  });

  /**
   * Armed for the second side by resumeScanning and resumeRecognition using the settings' timeout.
   * When it fires, recognition pauses, the incomplete-scan dialog appears and the presenter is
   * told that the scan ended.
   */
  private final Runnable timeoutRunnable = new Runnable() {
    @Override
    public void run() {
      pauseRecognition();
      showNextSidePrompt(BlinkIdScanController.this);
      resultPresenter.onScanEnded(getContext(), getRecognizerBundle());
    }
  };

  /**
   * Order matters here: bundleManager is initialized before getRecognizersFor is used for the
   * presenter, because getRecognizersFor asks bundleManager for the working recognizers.
   */
  public BlinkIdScanController(OverlaySettings settings, ScanResultListener viewParams, ScanOverlayUi uIController) {
    super(viewParams);

    this.uiController = uIController;
    this.settings = settings;
    this.resultPresenter = new DefaultResultPresenter();

    settings.uiOptions();
    final com.microblink.blinkid.entities.recognizers.RecognizerBundle recognizerBundle = getRecognizerBundle();
    settings.getImageHandler();
    // The settings' bundle is handed over together with a null second argument.
    bundleManager.initialize(recognizerBundle, null);

    detectionFeedback = com.microblink.blinkid.fragment.overlay.components.feedback.DetectionFeedbackFactory.create(settings.getLoadingAnimation());

    this.errorHandler = new ScanErrorHandler(uIController);

    // check that all field types are handled
    if (MandatoryField.values().length != com.microblink.blinkid.entities.recognizers.blinkid.generic.FieldType.values().length) {
      throw new IllegalStateException("Number of mandatory field types must be equal to number of field types!");
    }

    if (settings.isShowProgress()) {
      // Progress display switches on MRZ point feedback; otherwise the no-op NONE feedback is
      // used.
      mrtdDetectionFeedback = new PointsDetectionFeedback(com.microblink.blinkid.metadata.detection.points.PointsType.MRTD_DETECTION);
    } else {
      mrtdDetectionFeedback = com.microblink.blinkid.fragment.overlay.components.feedback.DetectionFeedback.NONE;
    }
    resultPresenter.setRecognizers(getRecognizersFor(getRecognizerBundle()));
    statisticsTracker = new com.microblink.blinkid.fragment.overlay.ScanStatistics();

    // create onboarding view
    if (uIController.getOnboardingContainer() != null) {
      // The onboarding receives this controller, the container and the settings' maxDuration.
      reticleView = new com.microblink.blinkid.fragment.overlay.blinkid.reticleui.ReticleOnboarding(this, uIController.getOnboardingContainer(), settings.maxDuration);
    } else {
      reticleView = null;
    }
  }

  /**
   * Posted by scheduleScan for the first side only; it prepares the UI and shows the onboarding
   * reticle when one exists.
   */
  protected final void startOnboarding() {
    uiController.prepareForScan();
    if (reticleView != null) {
      reticleView.show();
    }
  }

  /**
   * The same holder instance is returned for the controller's whole lifetime.
   */
  public com.microblink.blinkid.entities.recognizers.ScanResultHolder getResultCollector() {
    return resultCollector;
  }

  public com.microblink.blinkid.entities.recognizers.RecognizerBundle getRecognizerBundle() {
    return settings.getRecognizer();
  }

  /**
   * The reticle mode is derived only when the bundle holds exactly one recognizer; with none or
   * several, FullRecognition is returned.
   */
  public ScanMode getRecognizerMode(RecognizerBundleManager bundleManager) {
    if (getRecognizerBundle().getRecognizers().length == 1) {
      Recognizer<?> recognizer = bundleManager.getWorkingRecognizer(getRecognizerBundle().getRecognizers()[0]);

      if (recognizer instanceof BlinkIdSingleSideRecognizer) {
        RecognitionModeFilter recognitionModeFilter = ((BlinkIdSingleSideRecognizer)recognizer).getRecognitionModeFilter();
        // The three MRZ flags count as one group.
        boolean anyMrzEnabled = recognitionModeFilter.enableMrzId
            || recognitionModeFilter.enableMrzVisa
            || recognitionModeFilter.enableMrzPassport;
        // a single recognition mode is used only when full document recognition is disabled
        if (!recognitionModeFilter.enableFullDocumentRecognition
            && (!anyMrzEnabled || !(recognitionModeFilter.enableBarcodeId || recognitionModeFilter.enablePhotoId))
            && !(recognitionModeFilter.enableBarcodeId && recognitionModeFilter.enablePhotoId)) {
          // check for Barcode
          if (recognitionModeFilter.enableBarcodeId) {
            // The guard allows at most one of barcode, photo and the MRZ group. Example: only
            // enableMrzPassport gives Mrz, while MRZ plus barcode, or barcode plus photo, fails
            // the guard and ends as FullRecognition, since a single-side recognizer matches none
            // of the checks below.
            return ScanMode.Barcode;
          }

          // check for Mrz
          if (anyMrzEnabled) {
            return ScanMode.Mrz;
          }

          // check for Photo
          if (recognitionModeFilter.enablePhotoId) {
            return ScanMode.PhotoId;
          }
        }
      }
      // Specialized recognizer types map directly to their mode; any other single recognizer falls
      // through to FullRecognition.
      if (recognizer instanceof MrtdRecognizer) {
        return ScanMode.Mrz;
      } else if (recognizer instanceof UsdlRecognizer ||
          recognizer instanceof IdBarcodeRecognizer) {
        return ScanMode.Barcode;
      } else if (recognizer instanceof DocumentFaceRecognizer) {
        return ScanMode.PhotoId;
      }
    }
    return ScanMode.FullRecognition;
  }

  /**
   * Runs after sideSwitchDelay, once the flip card has been shown, and arms the timeout only for
   * the second side when the timeout is non-zero.
   */
  private void resumeScanning() {
    uiController.onSecondSideStarted();
    resumeRecognition();
    if (currentSide == ScanSide.SECOND_SIDE && settings.getTimeoutMs() != 0) {
      handler.postDelayed(timeoutRunnable, settings.getTimeoutMs());
    }
  }

  /**
   * The delay is used only for the first side; the second side waits sideSwitchDelay inside
   * scheduleFlipCheck.
   */
  protected final void scheduleScan(long delay) {
    if (currentSide == ScanSide.FIRST_SIDE) {
      handler.postDelayed(this::startOnboarding, delay);
    } else {
      // scan back side after delay in which user is instructed to flip the document
      scheduleFlipCheck();
    }
  }

  @Override
  public void onRecognitionProcessed(com.microblink.blinkid.recognition.RecognitionState recognitionState) {
    // The runner's current bundle is used, so the statuses read here belong to the side being
    // scanned at the moment.
    Recognizer<?>[] recognizers = getRecognizersFor(recognizerRunnerView.getRecognizerBundle());

    for (Recognizer<?> recognizer : recognizers) {
      Recognizer.Result result = (Recognizer.Result) recognizer.getResult();
      // Every recognizer's result state is recorded, but only results that carry a processing
      // status reach the error handler.
      statisticsTracker.recordResultState(result.getResultState());
      if (result instanceof ProcessingStatusResult) {
        com.microblink.blinkid.entities.recognizers.blinkid.generic.ProcessingStatus error = ((ProcessingStatusResult) result).getProcessingStatus();
        statisticsTracker.recordProcessingStatus(error.ordinal());

        errorHandler.handleScanError(error, recognizer, hostFragment.getActivity());
      }
    }
  }

  /**
   * A static form that takes the controller, so code in the anonymous first-side callback can
   * clear both feedback views.
   */
  static void clearResults(BlinkIdScanController controller) {
    controller.detectionFeedback.clear();
    controller.mrtdDetectionFeedback.clear();
  }

  private void clearFeedback() {
    detectionFeedback.clear();
    mrtdDetectionFeedback.clear();
  }

  /**
   * The UI is suspended and the incomplete-scan dialog is shown; its button restarts the scan
   * through onRetryClicked.
   */
  static void showNextSidePrompt(BlinkIdScanController controller) {
    controller.uiController.suspend();
    controller.showMessageDialog(controller.uiController.getIncompleteScanDialog());
  }

  /**
   * The dialog arguments are ignored; the scan returns to the first side with no delay and
   * recognition resumes.
   */
  private void onRetryClicked(DialogInterface dialog, int which) {
    resetScan(0);
    resumeRecognition();
  }

  /**
   * The dialog is not cancelable, so its single positive button, which restarts the scan, is the
   * way to dismiss it.
   */
  private void showMessageDialog(com.microblink.blinkid.fragment.overlay.reticle.DialogMessage prompt) {
    new AlertDialog.Builder(getContext(), Styles.alertDialogTheme)
        .setTitle(prompt.title)
        .setMessage(prompt.message)
        .setPositiveButton(prompt.buttonText, (dialog, which) -> this.onRetryClicked(dialog, which))
        .setCancelable(false)
        .create().show();
  }

  /**
   * Turns one frame's processing status into an overlay message. consecutiveMissingCount counts
   * MandatoryFieldMissing statuses in a row, and every other status resets it to 0.
   */
  public static class ScanErrorHandler {
    /** Message overlay used to display scanning errors and other messages to user */
    final ScanOverlayUi overlay;
    private int consecutiveMissingCount = 0;

    ScanErrorHandler(ScanOverlayUi overlay) {
      this.overlay = overlay;
    }

    final void handleScanError(com.microblink.blinkid.entities.recognizers.blinkid.generic.ProcessingStatus error, Recognizer<?> recognizer, androidx.fragment.app.FragmentActivity activity) {
      switch (error) {
        case ScanningWrongSide:
          overlay.showMessage(ScanOverlayUi.Message.SCANNING_WRONG_SIDE);
          consecutiveMissingCount = 0;
          break;
        case ImageReturnFailed:
          // The array stays empty when the recognizer is neither BlinkID type, and then no message
          // is shown.
          com.microblink.blinkid.entities.recognizers.blinkid.generic.ImageType[] frontImageSource = new com.microblink.blinkid.entities.recognizers.blinkid.generic.ImageType[0];

          if (recognizer instanceof BlinkIdSingleSideRecognizer) {
            frontImageSource = ((BlinkIdSingleSideRecognizer.Result) recognizer.getResult())
                .getProcessingDetails()
                .getFailedImages();
          }
          if (recognizer instanceof BlinkIdMultiSideRecognizer) {
            // Until the first side is done the front details describe the frame being processed;
            // after that, the back details do.
            if (!((BlinkIdMultiSideRecognizer.Result) recognizer.getResult()).isFirstSideDone()) {
              frontImageSource = ((BlinkIdMultiSideRecognizer.Result) recognizer.getResult())
                  .getFrontProcessingDetails()
                  .getFailedImages();
            } else {
              frontImageSource = ((BlinkIdMultiSideRecognizer.Result) recognizer.getResult())
                  .getBackProcessingDetails()
                  .getFailedImages();
            }
          }

          List<com.microblink.blinkid.entities.recognizers.blinkid.generic.ImageType> supportedImageSources = Arrays.asList(frontImageSource);

          // Only a failure of the face image produces a message; other failed image types just
          // reset the counter.
          if (supportedImageSources.contains(com.microblink.blinkid.entities.recognizers.blinkid.generic.ImageType.Face)) {
            overlay.showMessage(ScanOverlayUi.Message.FACE_PHOTO_NOT_FULLY_VISIBLE);
          }
          consecutiveMissingCount = 0;
          break;
        case ImagePreprocessingFailed:
          // The filter flags stay false for other recognizer types, so no blur or glare message
          // can appear for them.
          boolean blurFilterEnabled = false;
          boolean glareFilterEnabled = false;
          // Holds information whether the image contains blur
          boolean frontImageContainsBlur = false;
          // Holds information whether the image contains glare
          boolean frontImageContainsGlare = false;

          if (recognizer instanceof BlinkIdSingleSideRecognizer) {
            BlinkIdSingleSideRecognizer blinkIdSingle = (BlinkIdSingleSideRecognizer) recognizer;
            blurFilterEnabled = blinkIdSingle.isBlurFilterEnabled();
            glareFilterEnabled = blinkIdSingle.isGlareFilterEnabled();
            final ImageAnalysisResult frontSideImageAnalysis = ((BlinkIdSingleSideRecognizer.Result)blinkIdSingle.getResult()).getImageAnalysisResult();
            frontImageContainsBlur = frontSideImageAnalysis.isBlurDetected();
            frontImageContainsGlare = frontSideImageAnalysis.isGlareDetected();
          }
          if (recognizer instanceof BlinkIdMultiSideRecognizer) {
            BlinkIdMultiSideRecognizer blinkIdMulti = (BlinkIdMultiSideRecognizer) recognizer;
            blurFilterEnabled = blinkIdMulti.isBlurFilterEnabled();
            glareFilterEnabled = blinkIdMulti.isGlareFilterEnabled();

            final ImageAnalysisResult frontSideImageAnalysis = ((BlinkIdMultiSideRecognizer.Result)blinkIdMulti.getResult()).getFrontImageAnalysisResult();
            final ImageAnalysisResult backSideImageAnalysis = ((BlinkIdMultiSideRecognizer.Result)blinkIdMulti.getResult()).getBackImageAnalysisResult();

            // For multi-side recognizers the front flags combine front and back analysis, so blur
            // or glare on either side counts.
            frontImageContainsBlur = frontSideImageAnalysis.isBlurDetected() || backSideImageAnalysis.isBlurDetected();
            frontImageContainsGlare = frontSideImageAnalysis.isGlareDetected() || backSideImageAnalysis.isGlareDetected();
          }

          // Blur wins over glare, and each is reported only if its filter is on. Example: blur
          // found with the blur filter off and glare found with the glare filter on gives
          // GLARE_DETECTED.
          if (frontImageContainsBlur && blurFilterEnabled) {
            overlay.showMessage(ScanOverlayUi.Message.BLUR_DETECTED);
          } else if (frontImageContainsGlare && glareFilterEnabled) {
            overlay.showMessage(ScanOverlayUi.Message.GLARE_DETECTED);
          }

          consecutiveMissingCount = 0;
          break;
        case MandatoryFieldMissing:
          // Pre-increment means the first missing status only counts. Missing, Missing shows on
          // the second frame, while Missing, WrongSide, Missing stays silent. The counter is not
          // reset after showing, so later misses keep showing.
          if (++consecutiveMissingCount >= 2) {
            // first check which fields should be scanned
            MandatoryField[] allFields = new MandatoryField[0];

            if (recognizer instanceof BlinkIdSingleSideRecognizer) {
              allFields = MandatoryField.from(((BlinkIdSingleSideRecognizer.Result) recognizer.getResult()).getProcessingDetails().getMissingFields());
            }
            if (recognizer instanceof BlinkIdMultiSideRecognizer) {
              if (!((BlinkIdMultiSideRecognizer.Result) recognizer.getResult()).isFirstSideDone()) {
                allFields = MandatoryField.from(((BlinkIdMultiSideRecognizer.Result) recognizer.getResult())
                    .getFrontProcessingDetails()
                    .getMissingFields());
              } else {
                allFields = MandatoryField.from(((BlinkIdMultiSideRecognizer.Result) recognizer.getResult())
                    .getBackProcessingDetails()
                    .getMissingFields());
              }
            }

            // Label resources are filled for one or two fields; with three or more the array stays
            // null but showMissingFields is still called.
            int[] leftFieldNames = null;
            if (allFields.length > 0) {
              if (allFields.length == 1) {
                leftFieldNames = new int[]{
                    allFields[0].labelRes
                };
              } else if (allFields.length == 2) {
                leftFieldNames = new int[]{
                    allFields[0].labelRes, allFields[1].labelRes
                };
              }
              // show the missing fields to the user
              overlay.showMissingFields(leftFieldNames, activity);
            }

            // This message is shown whenever the threshold is reached, even when no missing fields
            // were listed.
            overlay.showMessage(ScanOverlayUi.Message.MANDATORY_FIELD_MISSING);
          }
          break;
        // Statuses with no message of their own still reset the missing-field counter.
        default:
          consecutiveMissingCount = 0;
      }
    }
  }

  /**
   * Recognition pauses and the reticle hides while the flip card plays; resumeScanning restarts
   * recognition after sideSwitchDelay.
   */
  private void scheduleFlipCheck() {
    pauseRecognition();
    uiController.setReticleVisible(false);
    uiController.showFlipCard();

    handler.postDelayed(this::resumeScanning, sideSwitchDelay);
  }

  /**
   * Returns to the first side: the pending timeout is cancelled, images and feedback are cleared,
   * and the first-side bundle is loaded before onboarding is scheduled.
   */
  private void resetScan(long delay) {
    currentSide = ScanSide.FIRST_SIDE;
    handler.removeCallbacks(timeoutRunnable);

    resultCollector.clearImages();
    detectionFeedback.clear();
    mrtdDetectionFeedback.clear();

    recognizerRunnerView.reconfigureRecognizers(bundleManager.getBundleForSide(currentSide));

    // scan front side after delay
    scheduleScan(delay);
  }

  /**
   * Delivery uses the bundle manager's recognition state, not the state that started the capture.
   */
  private void processHighResFrame(com.microblink.blinkid.image.highres.HighResImage highResImage) {
    resultCollector.addHighResImage(highResImage);
    scheduleResultDelivery(bundleManager.getRecognitionState());
  }

  /**
   * The listener gets the result before the presenter, then recognition resumes. The scan resets
   * only if the host activity is not finishing, so a closing screen is not reconfigured.
   */
  private void deliverScanResult(com.microblink.blinkid.recognition.RecognitionState recognitionState) {
    scanResultListener.onScanningDone(recognitionState);
    resultPresenter.onScanEnded(getContext(), getRecognizerBundle());

    resumeRecognition();

    if (!hostFragment.getActivity().isFinishing()) {
      // after another 100ms reset scan to scan front side
      resetScan(100);
    }
  }

  /**
   * Both feedback views receive the same point detection; each one draws its own kind.
   */
  private void onDetectionPoints(DisplayablePointsDetection detection) {
    detectionFeedback.onPointsDetection(detection);
    mrtdDetectionFeedback.onPointsDetection(detection);
  }

  /**
   * The quad status goes both to the statistics and to the UI reticle.
   */
  private void onDetectionQuad(com.microblink.blinkid.metadata.detection.quad.QuadDetection detection) {
    statisticsTracker.recordDetectionStatus(detection.getDetectionStatus());

    uiController.onQuadDetection(detection.getDetectionStatus());
  }

  /**
   * The timeout is removed first so that it cannot fire while the result waits for the UI's result
   * delay.
   */
  private void scheduleResultDelivery(com.microblink.blinkid.recognition.RecognitionState recognitionState) {
    long delay = uiController.getResultDelay();

    handler.removeCallbacks(timeoutRunnable);

    handler.postDelayed(() -> {
      deliverScanResult(recognitionState);
    }, delay);
  }

  /**
   * Any orientation is allowed in multi-window mode or when no border is shown; otherwise only
   * portrait and upside-down portrait are allowed.
   */
  private boolean isOrientationAllowed(boolean isInMultiWindow, com.microblink.blinkid.hardware.orientation.Orientation orientation) {
    return isInMultiWindow || !settings.isShowBorder()
        || orientation == com.microblink.blinkid.hardware.orientation.Orientation.ORIENTATION_PORTRAIT
        || orientation == com.microblink.blinkid.hardware.orientation.Orientation.ORIENTATION_PORTRAIT_UPSIDE;
  }

  /**
   * Builds an array of working recognizers in the same order and length as the bundle; an empty
   * bundle yields an empty array.
   */
  private Recognizer<?>[] getRecognizersFor(com.microblink.blinkid.entities.recognizers.RecognizerBundle bundle) {
    Recognizer<?>[] recognizers = bundle.getRecognizers();
    Recognizer<?>[] results = new Recognizer<?>[recognizers.length];
    for (int i = 0; i < recognizers.length; i++) {
      results[i] = bundleManager.getWorkingRecognizer(recognizers[i]);
    }
    return results;
  }

  /**
   * One callbacks object is shared by both feedback views, the runner and the debug overlay, so
   * all of them see the same events.
   */
  private com.microblink.blinkid.metadata.MetadataCallbacks createMetadataCallbacks() {
    com.microblink.blinkid.metadata.MetadataCallbacks metadataCallbacks = new com.microblink.blinkid.metadata.MetadataCallbacks();
    // calls on detection feedback and mrtd detection feedback
    metadataCallbacks.setDetectionClearedCallback(this::clearFeedback);
    metadataCallbacks.setPointsDetectionCallback(this::onDetectionPoints);
    metadataCallbacks.setFirstSideRecognitionCallback(recognitionCallback);
    settings.getImageSource();
    metadataCallbacks.setImageCallback(null);
    metadataCallbacks.setQuadDetectionCallback(this::onDetectionQuad);
    metadataCallbacks.setCheckCallback(uiController::onCheckResult);
    return metadataCallbacks;
  }

  @Override
  public void attach(com.microblink.blinkid.fragment.ScanFragment fragment) {
    // Runs first because the code below uses recognizerRunnerView.
    super.attach(fragment);

    Recognizer<?>[] recognizers = getRecognizersFor(getRecognizerBundle());

    // Classifier availability turns true only if at least one SideClassifierRecognizer is present;
    // recognizers that are only classifier-aware get the listener but do not set it.
    boolean isProcessable = false;
    for (Recognizer<?> rec : recognizers) {
      if (rec instanceof com.microblink.blinkid.entities.recognizers.classifier.SideClassifierRecognizer) {
        com.microblink.blinkid.entities.recognizers.classifier.SideClassifierRecognizer scr = (com.microblink.blinkid.entities.recognizers.classifier.SideClassifierRecognizer) rec;
        scr.setSideClassifierCallback(classifierListener);
        isProcessable = true;
      }
      if (rec instanceof com.microblink.blinkid.entities.recognizers.blinkid.generic.ClassifierCallbackAware) {
        com.microblink.blinkid.entities.recognizers.blinkid.generic.ClassifierCallbackAware blinkidRec = (com.microblink.blinkid.entities.recognizers.blinkid.generic.ClassifierCallbackAware) rec;
        blinkidRec.setClassifierCallback(classifierListener);
      }
    }

    uiController.setClassifierAvailable(isProcessable);

    recognizerRunnerView.setRecognizerBundle(bundleManager.getBundleForSide(currentSide));
    // High-res capture is enabled exactly when hints are shown, matching the two places that call
    // captureHighResImage.
    recognizerRunnerView.setHighResFrameCaptureEnabled(settings.isShowHints());
    settings.getSettings().applyTo(recognizerRunnerView);

    com.microblink.blinkid.metadata.MetadataCallbacks metadataCallbacks = createMetadataCallbacks();

    // The MRTD feedback view is added before the general detection view, and both are created
    // before the callbacks are given to the runner.
    View view = mrtdDetectionFeedback.createView(
        recognizerRunnerView, metadataCallbacks);
    if (view != null) {
      recognizerRunnerView.addChildView(view, false);
    }

    view = detectionFeedback.createView(recognizerRunnerView, metadataCallbacks);
    if (view != null) {
      recognizerRunnerView.addChildView(view, false);
    }

    // Multi-window mode is read once here, and the orientation listener keeps using this captured
    // value.
    boolean isInMultiWindowMode = fragment.getActivity().isInMultiWindowMode();

    recognizerRunnerView.setMetadataCallbacks(metadataCallbacks);
    recognizerRunnerView.setOrientationAllowedListener((orientation) -> isOrientationAllowed(isInMultiWindowMode, orientation));

    uiController.setScanMode(getRecognizerMode(bundleManager));
    ViewGroup contentView = uiController.createContentView(fragment.getActivity(), recognizerRunnerView);

    // A debug overlay is added whenever the bundle is in any mode other than plain RECOGNITION.
    if (bundleManager.getMode() != com.microblink.blinkid.entities.recognizers.RecognizerBundle.Mode.RECOGNITION) {
      // add debug info
      new com.microblink.blinkid.fragment.overlay.components.debug.DebugOverlay().attach(fragment.getActivity(), contentView, metadataCallbacks);
    }

    // add verification call
    verificationPresenter = uiController.createVerificationPresenter(recognizerRunnerView);
    // Only the final verification result reaches the UI; intermediate results are ignored.
    verificationPresenter.setCallback(new com.microblink.blinkid.fragment.overlay.verification.VerificationCallback() {
      @Override
      public void onFinalResult(boolean success) {
        uiController.onVerificationResult(success);
      }

    @Override
    public void onIntermediateResult(boolean hasVerifiedSuccessfully) { }
    });
  }

  @Override
  protected final boolean isScanningFirstSide() {
    return currentSide == ScanSide.FIRST_SIDE;
  }

  @Override
  protected final int getOrientation() {
    return settings.getOrientation();
  }

  @Override
  protected final void onOverlayPaused() {
    // Only the pending timeout is removed; other posted callbacks stay queued.
    handler.removeCallbacks(timeoutRunnable);
  }

  @Override
  protected final void onOrientationChanged() {
    // The host screen orientation is pushed to both feedback views and the UI, and the
    // verification presenter is deactivated.
    int displayOrientation = recognizerRunnerView.getHostScreenOrientation();
    detectionFeedback.setOrientation(displayOrientation);
    mrtdDetectionFeedback.setOrientation(displayOrientation);

    uiController.setOrientation(displayOrientation);
    verificationPresenter.setActive(false);
  }

  @Override
  protected final void onOverlayResumed() {
    // Recognizer state and collected results are reset on every resume.
    bundleManager.reset();
    resultCollector.reset();

    detectionFeedback.clear();
    mrtdDetectionFeedback.clear();

    // A pause during the second side restarts from the first side; otherwise onboarding is just
    // scheduled again.
    if (currentSide == ScanSide.SECOND_SIDE) {
      // remove all callbacks so that no scheduled startOnboarding runs
      // after resetScan
      handler.removeCallbacksAndMessages(null);

      resetScan(0);
      resumeRecognition();
    } else {
      scheduleScan(0);
    }
  }

  @Override
  protected final void onOverlayStopped() {
    uiController.release();
  }

  @Override
  protected final void onOverlayDestroyed() {
    bundleManager.release();
    resultCollector.release();
  }

  @Override
  protected final int getCornerRadius() {
    return settings.getCornerRadius();
  }

  @Override
  public void pauseRecognition() {
    // Pausing always cancels the second-side timeout.
    super.pauseRecognition();

    handler.removeCallbacks(timeoutRunnable);
  }

  @Override
  public void resumeRecognition() {
    super.resumeRecognition();

    // The timeout is re-armed only if a runner exists and is actually running, the second side is
    // being scanned, and a non-zero timeout is set.
    if (recognizerRunnerView != null && !recognizerRunnerView.isRecognizerPaused() && currentSide == ScanSide.SECOND_SIDE && settings.getTimeoutMs() != 0) {
      handler.postDelayed(timeoutRunnable, settings.getTimeoutMs());
    }
  }

  @Override
  public void onScanningDone(com.microblink.blinkid.recognition.RecognitionState recognitionState) {
    // Unsuccessful frames are ignored; scanning simply continues.
    if (recognitionState == com.microblink.blinkid.recognition.RecognitionState.UNSUCCESSFUL) {
      return;
    }

    pauseRecognition();
    scanFeedback.onStepCompleted();

    if (settings.isShowReticle()) {
      // A finished bundle always leads to a dialog. Otherwise the first multi-side recognizer
      // found decides: a dialog appears only when its document check state is Failed.
      boolean showResultDialog = bundleManager.isFinished();
      if (!showResultDialog) {
        // the first multi side recognizer decides whether the dialog is shown
        Recognizer<?>[] recognizers = getRecognizersFor(getRecognizerBundle());
        for (Recognizer<?> rec : recognizers) {
          if (rec instanceof BlinkIdMultiSideRecognizer) {
            com.microblink.blinkid.entities.recognizers.blinkid.CheckState
                state = ((BlinkIdMultiSideRecognizer.Result) rec.getResult()).getDocumentCheck().getState();
            showResultDialog = state == com.microblink.blinkid.entities.recognizers.blinkid.CheckState.Failed;
            break;
          }
        }
      }

      if (showResultDialog) {
        // Partial or stage results prompt the user to finish the scan, while a full success shows
        // the dialog for the current side. In every dialog case the presenter is notified and no
        // result is delivered; the dialog button restarts the scan.
        if (recognitionState == com.microblink.blinkid.recognition.RecognitionState.PARTIAL
            || recognitionState == com.microblink.blinkid.recognition.RecognitionState.STAGE_SUCCESSFUL) {
          showNextSidePrompt(this);
        } else if (recognitionState == com.microblink.blinkid.recognition.RecognitionState.SUCCESSFUL) {
          uiController.suspend();
          if (currentSide == ScanSide.FIRST_SIDE) {
            showMessageDialog(uiController.getFirstSideDialog());
          } else {
            com.microblink.blinkid.fragment.overlay.reticle.DialogMessage p = uiController.getSecondSideDialog();
            showMessageDialog(p);
          }
          handler.removeCallbacks(timeoutRunnable);
        }

        resultPresenter.onScanEnded(getContext(), getRecognizerBundle());
        return;
      }
    }

    // With hints on, results are delivered after a high-res frame is captured; otherwise they are
    // scheduled right away.
    if (settings.isShowHints()) {
      recognizerRunnerView.captureHighResImage(this::processHighResFrame);
    } else {
      scheduleResultDelivery(bundleManager.getRecognitionState());
    }
  }

  /**
   * Forwards side-classifier events to a listener and ignores them when the listener is null.
   * Nothing is written to a parcel, so createFromParcel returns an adapter with a null listener
   * that drops every event.
   */
  public static class ClassifierEventAdapter implements com.microblink.blinkid.entities.recognizers.classifier.SideClassifierCallback, com.microblink.blinkid.entities.recognizers.blinkid.generic.ClassifierCallback {
    public static final Parcelable.Creator<ClassifierEventAdapter> CREATOR = new Parcelable.Creator() {
      @Override
      public ClassifierEventAdapter createFromParcel(Parcel in) {
        return new ClassifierEventAdapter(null);
      }

      @Override
      public ClassifierEventAdapter[] newArray(int size) {
        return new ClassifierEventAdapter[size];
      }
    };
    private final ScanEventListener listener;

    ClassifierEventAdapter(ScanEventListener listener) {
      this.listener = listener;
    }

    @Override
    public void onSideClassified(boolean isCorrectSide) {
      if (listener != null) {
        listener.onSideClassified(isCorrectSide);
      }
    }

    @Override
    public void onClassificationFailed() {
      if (listener != null) {
        listener.onClassificationFailed();
      }
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
  }

  /**
   * Receives classifier events; implemented by classifierListener, which counts wrong sides and
   * shows messages.
   */
  public interface ScanEventListener {
    void onClassificationFailed();

    void onSideClassified(boolean correctSide);
  }
}
