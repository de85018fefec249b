package de.dallavex.identityvideo;

import static de.dallavex.identityvideo.VideoTestSupport.await;

import android.os.ParcelFileDescriptor;

import com.github.barteksc.pdfviewer.PDFView;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;

import de.dallavex.identityvideo.sdk.R;
import de.dallavex.identityvideo.view.PdfViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** The terms and privacy screens show the PDF that the SDK ships for each. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PdfScreenTest.Pdfium.class)
public class PdfScreenTest {

    /**
     * pdfium's native engine, which does not load on the JVM: a document opens with the pages its
     * page objects name, each the size of A4; a page renders blank.
     */
    @Implements(PdfiumCore.class)
    public static class Pdfium {
        @Implementation
        protected PdfDocument newDocument(ParcelFileDescriptor file, String password) throws IOException {
            // the descriptor stays open: the document closes it
            String pdf = new String(new FileInputStream(file.getFileDescriptor()).readAllBytes(), StandardCharsets.ISO_8859_1);
            PdfDocument document = ReflectionHelpers.callConstructor(PdfDocument.class);
            ReflectionHelpers.setField(document, "parcelFileDescriptor", file);
            ReflectionHelpers.setField(document, "mNativeDocPtr", (long) pdf.split("/Type\\s*/Page\\b(?!s)", -1).length - 1);
            return document;
        }

        @Implementation
        protected int getPageCount(PdfDocument document) {
            return (int) (long) ReflectionHelpers.getField(document, "mNativeDocPtr");
        }

        @Implementation
        protected Size getPageSize(PdfDocument document, int index) {
            return new Size(595, 842);
        }
    }

    @Test
    public void theTermsAndThePrivacyScreensEachShowTheirDocumentsPage() throws Exception {
        for (int type : new int[] {PdfViewActivity.TYPE_TERMS, PdfViewActivity.TYPE_PRIVACY}) {
            PdfViewActivity screen = Robolectric.buildActivity(PdfViewActivity.class,
                    PdfViewActivity.getIntent(RuntimeEnvironment.getApplication(), type)).setup().get();
            PDFView pdf = screen.findViewById(R.id.pdfview);
            await(() -> pdf.getPageCount() == 1);
        }
    }
}
