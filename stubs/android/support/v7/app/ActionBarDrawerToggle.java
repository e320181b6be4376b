package android.support.v7.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

/**
 * Stand-in for the support library's ActionBarDrawerToggle (not served by Maven Central). It puts
 * a plain drawer icon on the toolbar; a tap on it opens or closes the drawer at the start side.
 */
public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
	private final ShapeDrawable mIcon = new ShapeDrawable(new RectShape());
	private final DrawerLayout mDrawerLayout;
	private final Toolbar mToolbar;
	private final int mOpenDescription;
	private boolean mDrawerIndicatorEnabled = true;

	public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
			int openDrawerContentDescRes, int closeDrawerContentDescRes) {
		int size = Math.round(24 * activity.getResources().getDisplayMetrics().density);
		mIcon.setIntrinsicWidth(size);
		mIcon.setIntrinsicHeight(size / 3);
		mIcon.getPaint().setColor(Color.WHITE);
		mDrawerLayout = drawerLayout;
		mToolbar = toolbar;
		mOpenDescription = openDrawerContentDescRes;
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
					mDrawerLayout.closeDrawer(Gravity.START);
				} else {
					mDrawerLayout.openDrawer(Gravity.START);
				}
			}
		});
	}

	public void setDrawerIndicatorEnabled(boolean enable) {
		mDrawerIndicatorEnabled = enable;
		syncState();
	}

	public void syncState() {
		if (mDrawerIndicatorEnabled) {
			mToolbar.setNavigationIcon(mIcon);
			mToolbar.setNavigationContentDescription(mOpenDescription);
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		syncState();
	}

	/**
	 * Both open and close handlers are empty, and the close description is never used. The support
	 * library's toggle, by contrast, sets the close description when the drawer opens.
	 */
	@Override
	public void onDrawerOpened(View drawerView) {
	}

	@Override
	public void onDrawerClosed(View drawerView) {
	}
}
