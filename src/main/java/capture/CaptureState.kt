package capture

/** Where a Bellera capture session is: camera bound, recording, or ended. */
enum class CaptureState {
    READY,
    RECORDING,
    FINISHED,
    FAILED
}
