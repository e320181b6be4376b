/*
 * It asserts nothing, so it fails only when launching, drawing or writing throws. Native graphics
 * mode is what lets the drawing below produce real pixels in the bitmap.
 */
package com.ixvavia.kapaklaflar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does (mvn -B test -Dtest=Start), saves its screen to
 * target/screen.png and prints the toolbar's title and the drawer's rows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class is read from the launch intent, not named, so whichever activity the manifest
		// marks as the launcher is started.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		ShadowLooper.idleMainLooper();

		System.out.println("Title: " + activity.getActionBar().getTitle());
		ExpandableListAdapter rows = ((ExpandableListView) activity.findViewById(R.id.explist_slidermenu)).getExpandableListAdapter();
		// Children are printed for every group, collapsed or not, because the adapter is read
		// directly rather than the list's visible rows.
		for (int group = 0; group < rows.getGroupCount(); group++) {
			System.out.println("Drawer row: " + rows.getGroup(group));
			for (int child = 0; child < rows.getChildrenCount(group); child++) {
				System.out.println("Drawer row:   " + rows.getChild(group, child));
			}
		}

		View screen = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size; a width or height of 0 would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so target must already exist there.
		// Try-with-resources closes the file even when compressing fails.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
