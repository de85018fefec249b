package de.dallavex.identityvideo.sdk;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

/**
 * ビュー系のユーティリティ
 */

public class Utils {

    /**
     * DPをPXに変換
     *
     * @param dp ディスプレイピクセル数
     * @param r  リソース
     * @return 変換したピクセル数
     */
    public static int dpToPx(float dp, Resources r) {
        // The cast truncates toward zero, e.g. 1.5dp at density 2.625 gives 3.9375 and returns 3.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    /**
     * "dp" または "dip" 付きの文字列を数値に変換
     * @param string テキスト
     * @return DP数値型
     */
    public static float dipOrDpToFloat(String string) {
        // "12dp" and "12dip" both give 12.0, and a bare number is parsed as is. Any other text
        // makes parseFloat throw NumberFormatException.
        if (string.indexOf("dp") != -1) {
            string = string.replace("dp", "");
        } else {
            string = string.replace("dip", "");
        }
        return Float.parseFloat(string);
    }


    /**
     * 画面上の表示領域におけるTop座標を取得
     * @param view ビューレイアウトもしくは{@link View}
     * @return Top
     */
    public static int getRelativeTop(View view) {
        Rect offsetViewBounds = new Rect();
        // Only the visible part counts, so a view clipped at the top reports the top of its
        // visible area.
        view.getGlobalVisibleRect(offsetViewBounds);
        return offsetViewBounds.top;
    }

    /**
     * コンテンツルートまでの親のLeftを合計したLeft座標を取得
     * @param view ビューレイアウトもしくは{@link View}
     * @return Left
     */
    public static int getRelativeLeft(View view) {
        // Recursion stops at the content root. The view must sit inside it, or the walk reaches a
        // parent that is not a View.
        if (view.getId() == android.R.id.content) {
            return view.getLeft();
        } else {
            return view.getLeft() + getRelativeLeft((View) view.getParent());
        }
    }

}
