/*
 * Decides on each show() call whether to ask for a rating, keeping three values in the private
 * preferences file "apprater": the launch count, the time of the first call in milliseconds, and a
 * stop flag. The setters only store fields that show() reads, so they must be called before it.
 * Left unset, both thresholds are 0, so the first call already prompts, and the dialog texts and
 * target URI stay null.
 */
package com.ixvavia.kapaklaflar;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Rating prompt. Each show() counts as a launch; once enough days and launches have passed, and
 * the user has not chosen rate or never, it asks the user to rate the app.
 */
public class AppRater {
	private static final String PREFS = "apprater";
	private static final String LAUNCH_COUNT = "launch_count";
	private static final String FIRST_LAUNCH = "first_launch";
	private static final String DONT_SHOW_AGAIN = "dont_show_again";

	private final Context _Context;
	private int DaysBeforePrompt;
	private int LaunchesBeforePrompt;
	private String Title, Message, Rate, Later, Never;
	private String TargetUri;

	public AppRater(Context context) {
		this._Context = context;
	}

	public void setDaysBeforePrompt(int days) {
		DaysBeforePrompt = days;
	}

	public void setLaunchesBeforePrompt(int launches) {
		LaunchesBeforePrompt = launches;
	}

	public void setPhrases(String title, String message, String rate, String later, String never) {
		Title = title;
		Message = message;
		Rate = rate;
		Later = later;
		Never = never;
	}

	public void setTargetUri(String uri) {
		TargetUri = uri;
	}

	public void show() {
		final SharedPreferences prefs = _Context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (prefs.getBoolean(DONT_SHOW_AGAIN, false)) {
			return;
		}

		// Every call that gets past the stop flag counts, whether or not it prompts. A stored
		// first-launch time of 0 means none is recorded yet, so this call's time becomes it.
		long launches = prefs.getLong(LAUNCH_COUNT, 0) + 1;
		long firstLaunch = prefs.getLong(FIRST_LAUNCH, 0);
		if (firstLaunch == 0) {
			firstLaunch = System.currentTimeMillis();
		}
		prefs.edit().putLong(LAUNCH_COUNT, launches).putLong(FIRST_LAUNCH, firstLaunch).commit();

		// Both thresholds must be met. With 3 launches and 2 days, only the third or a later call
		// prompts, and only once 2 × 86,400,000 = 172,800,000 ms have passed since the first; 24L
		// keeps the product in long arithmetic.
		if (launches < LaunchesBeforePrompt
				|| System.currentTimeMillis() < firstLaunch + DaysBeforePrompt * 24L * 60 * 60 * 1000) {
			return;
		}

		new AlertDialog.Builder(_Context)
				.setTitle(Title)
				.setMessage(Message)
				.setPositiveButton(Rate, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						_Context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(TargetUri)));
						// Rate and never both set the stop flag, which also ends the counting.
						// Later has no listener, so it only dismisses and the next show() prompts
						// again.
						prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
					}
				})
				.setNeutralButton(Later, null)
				.setNegativeButton(Never, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
					}
				})
				.show();
	}
}
