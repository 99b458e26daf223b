/*
 * Builds and launches a plain-text feedback e-mail and starts a background update check. The
 * constructor loads the app's own PackageInfo once. The subject, body and update call all draw on
 * that PackageInfo and on string resources through the held Activity. The body starts with the
 * display size and default locale, then adds a resource message and separators.
 */
package com.quavofen.ace.emdr;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * E-Mailを送信するためのユーティリティ
 */
public class AboutMailer
{
    private Activity activity;
    private PackageInfo packageInfo;
    /**
     * Throws NameNotFoundException if the package lookup fails, so the caller must handle that
     * before any other method can be used.
     */
    AboutMailer(Activity activity) throws PackageManager.NameNotFoundException {
        this.activity = activity;
        String packageName = activity.getPackageName();
        packageInfo = activity.getPackageManager().getPackageInfo(packageName,
                PackageManager.GET_ACTIVITIES);
    }

    /** フィードバックの送信 */
    void sendFeedback() {
        // Hands the message to whichever app handles ACTION_SEND; if none can, startActivity
        // throws ActivityNotFoundException, which is not caught here.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getContactEmail()});
        intent.putExtra(Intent.EXTRA_SUBJECT,
                "About " + buildSubject());
        intent.putExtra(Intent.EXTRA_TEXT, buildBody());
        intent.setType("text/plain");

        activity.startActivity(intent);
    }

    private String buildBody() {
        String msg = "";
        msg += getDeviceInfo() + mylib.CardSeparators.SEPARATOR;
        msg = msg + activity.getResources().getString(R.string.contactMsg1);
        msg += mylib.CardSeparators.SEPARATOR;
        msg += mylib.CardSeparators.SEPARATOR;
        return msg;
    }

    /** Runs the back-office check off the UI thread; its outcome arrives as a broadcast. */
    void checkForUpdate() {
        // The application context and message are fetched before the thread starts; the app and
        // version names are looked up inside the thread when verify is called.
        final android.content.Context context = activity.getApplicationContext();
        final String message = activity.getResources().getString(R.string.procUpdateApp);
        new Thread() {
            @Override
            public void run() {
                TheApp.getAnalytics().verify(context, getAppName(), getVersionName(), message);
            }
        }.start();
    }

    String getContactEmail() {
        return activity.getResources().getString(R.string.contactEmail);
    }

    String getAppName() {
        return activity.getResources().getString(R.string.app_name);
    }
    String getVersionName() {
        return packageInfo.versionName;
    }

    private String buildSubject() {
        String ret = getAppName();
        ret += " ";
        // Two spaces separate the name from Version, since one is added on the line above and one
        // leads this string.
        ret += " Version " + getVersionName();
        return ret;
    }

    public String getDeviceInfo() {
        String ret = "";
        ret += "Disp:" + getDisplaySize();
        ret += " Locale:" + Locale.getDefault().toString();
        return ret;
    }

    private String getDisplaySize() {
        DisplayMetrics metrics = UiUtils.getDisplayMetrics(activity);
        return "Width=" + metrics.widthPixels
                + " Height=" + metrics.heightPixels;
    }

}
