package de.valvidex.core.presentation.feature.bellera;

import android.content.Context;
import android.net.Uri;

import androidx.camera.lifecycle.LifecycleCameraProviderImpl;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.AudioStats;
import androidx.camera.video.FileOutputOptions;
import androidx.camera.video.OutputOptions;
import androidx.camera.video.OutputResults;
import androidx.camera.video.PendingRecording;
import androidx.camera.video.Recording;
import androidx.camera.video.RecordingStats;
import androidx.camera.video.VideoRecordEvent;
import androidx.core.util.Consumer;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * The front camera's video recording, which Robolectric lacks: a recording writes the video the
 * test set and reports it as CameraX does (started, its duration reached, finalized). Use with
 * {@link Provider} (the camera provider as Kotlin callers reach it), {@link
 * de.dallavex.ocr.FakeCamera.Provider} and {@code instrumentedPackages =
 * {"androidx.camera.lifecycle", "androidx.camera.video"}}.
 */
@Implements(PendingRecording.class)
public class SelfieCamera {

    /** What the camera records from now on. */
    public static byte[] video;
    static long durationNanos = 5_000_000_000L;

    @RealObject
    private PendingRecording pending;

    @Implements(ProcessCameraProvider.Companion.class)
    public static class Provider {
        @Implementation
        protected ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
            return Futures.immediateFuture(ReflectionHelpers.callConstructor(ProcessCameraProvider.class,
                    ClassParameter.from(LifecycleCameraProviderImpl.class, new LifecycleCameraProviderImpl())));
        }
    }

    @Implementation
    protected Recording start(Executor executor, Consumer<VideoRecordEvent> listener) {
        OutputOptions options = pending.getOutputOptions();
        try (FileOutputStream out = new FileOutputStream(((FileOutputOptions) options).getFile())) {
            out.write(video);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        AudioStats audio = ReflectionHelpers.callStaticMethod(AudioStats.class, "of",
                ClassParameter.from(int.class, AudioStats.AUDIO_STATE_DISABLED), ClassParameter.from(Throwable.class, null),
                ClassParameter.from(double.class, AudioStats.AUDIO_AMPLITUDE_NONE), ClassParameter.from(long.class, 0L));
        RecordingStats stats = ReflectionHelpers.callStaticMethod(RecordingStats.class, "of",
                ClassParameter.from(long.class, durationNanos), ClassParameter.from(long.class, (long) video.length),
                ClassParameter.from(AudioStats.class, audio));
        executor.execute(() -> listener.accept(event("start", options, stats)));
        executor.execute(() -> listener.accept(event("status", options, stats)));
        executor.execute(() -> listener.accept(ReflectionHelpers.callStaticMethod(VideoRecordEvent.class, "finalize",
                ClassParameter.from(OutputOptions.class, options), ClassParameter.from(RecordingStats.class, stats),
                ClassParameter.from(OutputResults.class, ReflectionHelpers.callStaticMethod(OutputResults.class, "of",
                        ClassParameter.from(Uri.class, Uri.fromFile(((FileOutputOptions) options).getFile())))))));
        return ReflectionHelpers.callStaticMethod(Recording.class, "createFinalizedFrom",
                ClassParameter.from(PendingRecording.class, pending), ClassParameter.from(long.class, 1L));
    }

    private static VideoRecordEvent event(String kind, OutputOptions options, RecordingStats stats) {
        return ReflectionHelpers.callStaticMethod(VideoRecordEvent.class, kind,
                ClassParameter.from(OutputOptions.class, options), ClassParameter.from(RecordingStats.class, stats));
    }
}
