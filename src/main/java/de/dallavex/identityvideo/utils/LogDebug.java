/*
 * Shows debug messages as short toasts, each prefixed with a fixed test notice, using a context
 * stored once by init.
 */
package de.dallavex.identityvideo.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * デバッグLog用のユーティリティ
 */
public class LogDebug {
    private static Context context = null;
    public static void init(Context context) {
        LogDebug.context = context;
    }
    /**
     * デバッグテスト用のログ出力
     * @param str テストログ内容
     */
    public static void log(String str) {
        // Before init, or after init(null), log does nothing.
        if (context == null)
            return;
        Toast.makeText(context, "It's only for test ,"+str, Toast.LENGTH_SHORT).show();
    }
}
