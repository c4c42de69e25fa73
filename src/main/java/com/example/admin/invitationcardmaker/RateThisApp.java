/*
 * Keeps the rate prompt's state in the "RateThisApp" shared preferences. onCreate is meant to run
 * once per launch and records the launch count and the first launch's time. showRateDialogIfNeeded
 * later compares those against the static Config, and shows the dialog only while no opt-out flag
 * is stored and both thresholds are met. Both counts only grow, so after a Later tap every later
 * call shows the dialog again. The static callback, when set, is told which button was pressed.
 */
package com.example.admin.invitationcardmaker;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import java.util.concurrent.TimeUnit;

/**
 * Asks the user to rate the app once the days since the first launch and the number of launches
 * reach the config. A yes or a no is kept, so the dialog is not shown again after either; a
 * cancel asks again the next time.
 */
public class RateThisApp {
    private static final String PREF_NAME = "RateThisApp";
    private static final String KEY_INSTALL_DATE = "install_date";
    private static final String KEY_LAUNCH_TIMES = "launch_times";
    private static final String KEY_OPT_OUT = "opt_out";

    /**
     * Defaults used until init replaces them: seven days and ten launches, and both must be
     * reached.
     */
    private static Config config = new Config(7, 10);
    private static Callback callback;

    public static void init(Config config) {
        RateThisApp.config = config;
    }

    public static void setCallback(Callback callback) {
        RateThisApp.callback = callback;
    }

    /**
     * Counts a launch. The first call also stores the first launch's date.
     */
    public static void onCreate(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Zero doubles as "not yet recorded", so only the first launch stores a time and later
        // calls leave it alone.
        if (pref.getLong(KEY_INSTALL_DATE, 0) == 0) {
            editor.putLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        }
        // A missing count reads as 0, so the first launch stores 1.
        editor.putInt(KEY_LAUNCH_TIMES, pref.getInt(KEY_LAUNCH_TIMES, 0) + 1);
        // apply writes to disk in the background, but reads of the same preferences see the new
        // values at once.
        editor.apply();
    }

    public static void showRateDialogIfNeeded(final Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // toDays drops the remainder: 6 days and 23 hours since the first launch gives 6, which is
        // still below the default 7.
        long days = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - pref.getLong(KEY_INSTALL_DATE, 0));
        // The opt-out is tested first, so a stored yes or no outweighs any counts. With the
        // defaults, the tenth launch eight days after the first passes both count tests.
        if (pref.getBoolean(KEY_OPT_OUT, false)
                || pref.getInt(KEY_LAUNCH_TIMES, 0) < config.launches
                || days < config.days) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("If you enjoy making cards with this app, please take a moment to rate it.")
                .setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is stored before the store is opened, so the user is not asked
                        // again even when no app can open the link.
                        optOut(context);
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
                        // NEW_TASK lets a context that is not an Activity start the store screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Log.e("ratethisapp", e.getMessage() + " ::");
                        }
                        if (callback != null) {
                            callback.onYesClicked();
                        }
                    }
                })
                .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        optOut(context);
                        if (callback != null) {
                            callback.onNoClicked();
                        }
                    }
                })
                .setNeutralButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Nothing is stored here, so the next call shows the dialog again.
                        if (callback != null) {
                            callback.onCancelClicked();
                        }
                    }
                })
                .show();
    }

    private static void optOut(Context context) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_OPT_OUT, true).apply();
    }

    /**
     * Days since the first launch and launches needed before the dialog is shown.
     */
    public static class Config {
        private int days;
        private int launches;

        /**
         * No range check is made: 0 for both values lets the dialog show on any call until an
         * opt-out is stored.
         */
        public Config(int days, int launches) {
            this.days = days;
            this.launches = launches;
        }
    }

    public interface Callback {
        void onYesClicked();

        void onNoClicked();

        void onCancelClicked();
    }
}
