/*
 * Activity that shows one of two bundled PDF assets, terms or privacy, chosen by an int extra set
 * through getIntent or start. onCreate inflates the layout and installs the back menu button.
 * setTitleAndAssetName then maps the extra to a screen title and an asset file name, and the PDF
 * view loads that asset from its first page. Any other extra value logs an error and finishes the
 * activity.
 */
package de.dallavex.identityvideo.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.github.barteksc.pdfviewer.PDFView;

import de.dallavex.identityvideo.activity.BaseActivity;
import de.dallavex.identityvideo.sdk.R;

/**
 * 利用規約・プライバシーポリシーのPDF表示画面
 *
 * @see BaseActivity
 */
public class PdfViewActivity extends BaseActivity {
    private static final String TAG = "PdfViewActivity";
    /**
     * The extra key holds TYPE_TERMS or TYPE_PRIVACY; a missing extra is read as -1.
     */
    private static final String KEY_TERMS_TYPE = "KEY_TERMS_TYPE";
    public static final int TYPE_TERMS = 0;
    public static final int TYPE_PRIVACY = 1;
    private String assetName;

    /**
     * Intentを作成する
     *
     * @param context  Intentを作る親クラスContext
     * @param fileType 開くファイルのタイプ
     * @return 作成したIntent
     */
    public static Intent getIntent(Context context, int fileType) {
        Intent intent = new Intent(context, PdfViewActivity.class);
        intent.putExtra(KEY_TERMS_TYPE, fileType);
        return intent;
    }

    /**
     * View起動
     *
     * @param context  親クラスContext
     * @param fileType 表示するファイルタイプ
     */
    public static void start(Context context, int fileType) {
        context.startActivity(getIntent(context, fileType));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        PDFView pdfView = findViewById(R.id.pdfview);
        setMenuButton(R.drawable.ic_idtm_back, true);

        // This must run before fromAsset because it sets assetName. For an unknown type, finish()
        // is only requested, so onCreate still goes on to the load call with assetName unset.
        setTitleAndAssetName();
        pdfView.fromAsset(assetName)
                .defaultPage(0)
                .load();
    }

    private void setTitleAndAssetName() {
        int fileType = getIntent().getIntExtra(KEY_TERMS_TYPE, -1);
        switch (fileType) {
            case TYPE_TERMS:
                setTitle(R.string.terms_screen_navigation_title);
                assetName = "terms_2018_03_16-.pdf";
                break;
            case TYPE_PRIVACY:
                setTitle(R.string.privacy_screen_navigation_title);
                assetName = "Privacy_iTM-ident_2018_03_02.pdf";
                break;
            default:
                Log.e(TAG, "Unknown file");
                finish();
                break;
        }
    }

    @Override
    protected void onLeftMenuButtonClicked() {
        // The back icon in the menu behaves like the system back button.
        onBackPressed();
    }
}
