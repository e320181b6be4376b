package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's DrawerLayout (not served by Maven Central). The first child
 * is the content; a child laid out with a horizontal layout_gravity is a drawer, drawn over the
 * content while open and hidden while closed. Opening and closing happen at once, without
 * animation, and the listener hears of each change.
 */
public class DrawerLayout extends FrameLayout {

	public interface DrawerListener {
		void onDrawerOpened(View drawerView);

		void onDrawerClosed(View drawerView);
	}

	private DrawerListener mListener;

	public DrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		for (int i = 1; i < getChildCount(); i++) {
			getChildAt(i).setVisibility(INVISIBLE);
		}
	}

	public void setDrawerListener(DrawerListener listener) {
		mListener = listener;
	}

	public boolean isDrawerOpen(int gravity) {
		View drawer = findDrawer(gravity);
		return drawer != null && drawer.getVisibility() == VISIBLE;
	}

	public void openDrawer(int gravity) {
		View drawer = findDrawer(gravity);
		// A gravity with no matching drawer does nothing here. The support DrawerLayout throws in
		// that case.
		if (drawer != null && drawer.getVisibility() != VISIBLE) {
			drawer.setVisibility(VISIBLE);
			if (mListener != null) {
				mListener.onDrawerOpened(drawer);
			}
		}
	}

	public void closeDrawer(int gravity) {
		closeDrawer(findDrawer(gravity));
	}

	public void closeDrawer(View drawer) {
		if (drawer != null && drawer.getVisibility() == VISIBLE) {
			drawer.setVisibility(INVISIBLE);
			if (mListener != null) {
				mListener.onDrawerClosed(drawer);
			}
		}
	}

	private View findDrawer(int gravity) {
		for (int i = 1; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (side(((LayoutParams) child.getLayoutParams()).gravity) == side(gravity)) {
				return child;
			}
		}
		return null;
	}

	private int side(int gravity) {
		return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
	}
}
