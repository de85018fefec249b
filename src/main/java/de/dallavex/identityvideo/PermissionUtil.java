package de.dallavex.identityvideo;

import android.content.Context;

import permissions.dispatcher.PermissionUtils;

/** Permission checks of the video part. */
public class PermissionUtil {

    public static boolean hasSelfPermissions(Context context, String... permissions) {
        return PermissionUtils.hasSelfPermissions(context, permissions);
    }
}
