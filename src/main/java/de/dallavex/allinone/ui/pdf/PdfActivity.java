/*
 * Downloads a PDF from the URL held in the static selectedFileType field, renders every page to a
 * bitmap and lists the pages in a vertical RecyclerView. onCreate sets the toolbar title from the
 * static toolbarTitle, then starts DownloadPDFAsyncTask, whose background step copies the response
 * body into a cache file. onPostExecute passes that file to pdfToBitmap and hands the bitmaps to
 * PdfRecyclerViewAdapter, or shows a toast when no file came back. Both static fields must be
 * assigned before the activity starts, because the Intent from getIntent carries no extras.
 */
package de.dallavex.allinone.ui.pdf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.dallavex.allinone.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class PdfActivity extends AppCompatActivity {

    PdfRecyclerViewAdapter pdfRecyclerViewAdapter;
    RecyclerView recyclerView;

    TextView mToolbarTitle;
    Toolbar toolbar;
    public static String toolbarTitle;
    /**
     * Used as the download URL in onCreate; a string that URL rejects makes doInBackground return
     * null, which leads to the failure toast.
     */
    public static String selectedFileType;

    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, PdfActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aio_activity_pdf);

        toolbar = findViewById(R.id.all_in_one_toolbar);
        mToolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        mToolbarTitle.setText(toolbarTitle);
        recyclerView = findViewById(R.id.rvPdfShowing);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        String pdfUrl = selectedFileType;
        downloadAndOpenPDF(pdfUrl);
    }

    private void downloadAndOpenPDF(String url) {
        new DownloadPDFAsyncTask().execute(url);
    }

    /**
     * Throws IllegalStateException for a null or missing file; any error while opening or
     * rendering is printed and the pages rendered so far are returned, so the caller may get an
     * empty or partial list.
     */
    public static ArrayList<Bitmap> pdfToBitmap(File pdfFile) throws Exception, IllegalStateException {

        if (pdfFile == null || !pdfFile.exists()) {
            throw new IllegalStateException("");
        }
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        try {
            PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY));
            Bitmap bitmap;
            final int pageCount = renderer.getPageCount();
            for (int i = 0; i < pageCount; i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                int width = page.getWidth();
                // ARGB_8888 takes four bytes per pixel, so a 612 by 792 page needs about 1.9 MB,
                // and every page stays in memory at once.
                bitmap = Bitmap.createBitmap(width, page.getWidth() / width * page.getHeight(), Bitmap.Config.ARGB_8888);
                // With a null clip and a null transform the whole page is scaled to fill the
                // bitmap.
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                bitmaps.add(bitmap);
                // A page must be closed before the next openPage call, since PdfRenderer allows
                // only one open page at a time.
                page.close();

            }
            renderer.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmaps;
    }

    private class DownloadPDFAsyncTask extends AsyncTask<String, Void, File> {
        @Override
        protected File doInBackground(String... params) {
            String url = params[0];
            File file = null;

            try {
                URL u = new URL(url);
                HttpURLConnection c = (HttpURLConnection) u.openConnection();
                c.connect();
                InputStream in = new BufferedInputStream(u.openStream(), 8192);
                // Every download overwrites the same cache file temp.pdf; because file is set
                // before copying, an error during the copy still returns this file rather than
                // null.
                file = new File(getCacheDir(), "temp.pdf");
                FileOutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                out.flush();
                out.close();
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return file;
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);

            if (file != null) {
                try {
                    ArrayList<Bitmap> bitmaps = pdfToBitmap(file);
                    pdfRecyclerViewAdapter = new PdfRecyclerViewAdapter(PdfActivity.this, bitmaps);
                    recyclerView.setAdapter(pdfRecyclerViewAdapter);
                } catch (IOException e) {
                    // Only exceptions that escape pdfToBitmap, such as its IllegalStateException
                    // for a missing file, reach here, and they are rethrown unchecked on the main
                    // thread.
                    throw new RuntimeException(e);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            } else {
                Toast.makeText(PdfActivity.this, "Failed to download PDF", Toast.LENGTH_SHORT).show();
            }

        }
    }
}
