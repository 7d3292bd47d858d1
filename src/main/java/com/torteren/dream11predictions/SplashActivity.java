/*
 * Gates app start on a remote version check. onCreate points a Firebase reference at the "Version"
 * branch and then calls init, which reads the version only when Utils.isOnline reports a
 * connection; otherwise a dialog that cannot be cancelled offers Reload. checkVersion reads child
 * "0" once and compares its code with the installed versionCode from getVersionCode. A match opens
 * MainActivity and closes the splash. A mismatch shows an Update/Cancel dialog: Update opens the
 * store listing, and Cancel reads the version again.
 */
package com.torteren.dream11predictions;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.torteren.dream11predictions.model.Version;
import com.torteren.dream11predictions.utils.AnalyticsApplication;
import com.torteren.dream11predictions.utils.Utils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class SplashActivity extends AppCompatActivity {

    /**
     * Points at the "Version" branch. It is set in onCreate before init runs, because checkVersion
     * dereferences it.
     */
    private DatabaseReference mVersionRef;
    private FirebaseDatabase mFirebaseInstance;
    /**
     * Overwritten by the snapshot in onDataChange, with null when the entry is absent.
     */
    private Version version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // below code to get Firebase
        mFirebaseInstance = FirebaseDatabase.getInstance();

        // get reference to Firebase database branch 'Version'
        mVersionRef = mFirebaseInstance.getReference("Version");

        version = new Version();

        // Must come after the reference is set up, since init can call checkVersion straight away.
        init();
    }

    private void init() {

        if (Utils.isOnline(this)) {
            checkVersion();
        } else {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle("Network problem");
            alert.setMessage("Please check your internet setting and reload!")
                    .setCancelable(false)
                    .setPositiveButton("Reload", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            // If the device is still offline, init runs again and builds another
                            // dialog, so the user stays in this loop until a connection is
                            // reported.
                            if (Utils.isOnline(SplashActivity.this)) {
                                checkVersion();
                                dialog.dismiss();
                            } else
                                init();
                        }
                    });
            AlertDialog alertDialog = alert.create();
            alertDialog.show();
        }

    }

    private void checkVersion() {
        // Read the published version entry once
        mVersionRef.child("0").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Check for null
                version = dataSnapshot.getValue(Version.class);

                // When child "0" is missing, the method logs and returns. No navigation or dialog
                // follows, so the splash screen stays up.
                if (version == null) {
                    Log.e("act", "User data is null!");
                    return;
                }

                // The remote code is stored as a string and parsed; a non-numeric value makes
                // parseInt throw NumberFormatException. Only equality is tested: installed 12
                // against remote "12" continues, while remote "11" or "13" both show the update
                // dialog.
                if (getVersionCode() == Integer.parseInt(version.getVersionCode())) {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    // finish removes the splash from the back stack, so Back from MainActivity
                    // does not return here.
                    finish();
                } else {
                    AlertDialog.Builder alert = new AlertDialog.Builder(SplashActivity.this);
                    alert.setTitle("Update App");
                    alert.setMessage("Please update your app for bug fixes and better experience!")
                            .setCancelable(false)
                            .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // The market: scheme is handled by an installed store app. If
                                    // no activity handles it, the https listing is opened instead.
                                    String url = "market://details?id=com.torteren.dream11predictions";
                                    // create the intent that will lead to the store listing
                                    Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    try {
                                        startActivity(myIntent);
                                    } catch (ActivityNotFoundException e) {
                                        // No store app here: the listing opens in a browser.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.torteren.dream11predictions")));
                                    }
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int id) {
                            // check the version again
                            checkVersion();
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alertDialog = alert.create();
                    alertDialog.show();
                }
            }

            // A failed read is only logged; no retry or dialog follows, and the splash remains.
            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.e("act", "Failed to read user", error.toException());
            }
        });
    }


    /**
     * Reads the installed versionCode from the PackageManager. It returns 0 if the lookup throws
     * NameNotFoundException, and 0 then matches only a remote "0".
     */
    public int getVersionCode() {
        int versionCode = 0;
        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = pinfo.versionName;
            versionCode = pinfo.versionCode;

            // Logged at error level on every successful lookup.
            Log.e("Version", "Version name=> " + versionName + " Version Code " + versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends one analytics event with fixed strings each time the activity resumes, not only on
        // first launch.
        AnalyticsApplication.getInstance().trackEvent("Book", "Download", "Send event example");
    }

}
