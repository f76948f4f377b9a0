/*
 * Gives activities built on it two helpers: one progress dialog, made on first use and reused by
 * later calls, and a request for a single runtime permission. The permission request shows a short
 * explanation dialog first when Android says a rationale is due, and otherwise asks at once.
 * Either way the answer comes back through the activity's usual permission result callback,
 * carrying the given request code.
 */
package com.calterix.smarttvphotoframes;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the editor screen: one shared progress dialog and a runtime permission request that
 * explains itself first when Android says it should.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Made on the first showProgressDialog call and kept for the activity's life, so show and hide
     * always act on the same dialog.
     */
    private ProgressDialog mProgressDialog;

    /**
     * The dialog is not cancelable, so the back key does not close it; only hideProgressDialog
     * does.
     */
    public void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("Please wait...");
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
    }

    /**
     * Does nothing when no dialog was ever made or it is already hidden, so it may be called
     * before any show or more than once.
     */
    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * In both branches the result goes to onRequestPermissionsResult with requestCode; pressing
     * Cancel in the rationale dialog sends no request, so no result arrives.
     */
    protected void requestPermission(final String permission, String rationale, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this)
                    .setTitle("Permission needed")
                    .setMessage(rationale)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(BaseActivity.this, new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton("Cancel", null)
                    .show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }
}
