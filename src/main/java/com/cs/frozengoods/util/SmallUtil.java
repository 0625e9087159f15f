/*
 * Holds one static helper that places a phone call directly, or asks for the call permission when
 * it is missing.
 */
package com.cs.frozengoods.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class SmallUtil {

    /**
     * Dials phone when CALL_PHONE is granted; otherwise asks for the permission (the user taps call again).
     */
    public static void requestCallPermission(Activity activity, String phone) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
        } else {
            // Request code 1 comes back to the activity's onRequestPermissionsResult; nothing here
            // waits for the answer.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 1);
        }
    }
}
