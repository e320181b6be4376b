/*
 * Drives the launcher activity under Robolectric through the drawer, the message buttons and touch
 * gestures, the ads, copy and share, and the back key. It checks what the screen, clipboard,
 * toasts, started intents and preferences then show. Each helper that taps or touches idles the
 * main looper afterwards, so work the app posted has run before any assertion.
 */
package com.ixvavia.kapaklaflar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import static java.util.concurrent.TimeUnit.MILLISECONDS;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Message n on screen is expected to be MESSAGES[n - 1] of this array.
	 */
	private static final String[] MESSAGES = RuntimeEnvironment.getApplication().getResources()
			.getStringArray(R.array.Array_Kapak_Sozleri);

	private MainActivity activity;
	private ExpandableListView menu;

	@Before
	public void freshProcess() {
		// These static fields outlive an activity within the test process, so without this reset
		// one test's state would carry into the next test's start.
		MainActivity.ActiveGroupPosition = -1;
		MainActivity.ActiveCategoryPosition = -1;
		MainActivity.SendMessage = null;
		activity = start();
	}

	/** Starts the launcher activity from the manifest's launch intent, as the launcher does. */
	private MainActivity start() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch);
		// setup() takes the activity from creation to visible, and idling then runs whatever it
		// posted while starting.
		MainActivity started = controller.setup().get();
		ShadowLooper.idleMainLooper();
		// menu is reassigned on every start, so after a restart it refers to the new activity's
		// list.
		menu = started.findViewById(R.id.explist_slidermenu);
		return started;
	}

	private void tapChild(int group, int child) {
		tapRow(ExpandableListView.getPackedPositionForChild(group, child));
	}

	private void tapRow(long packedPosition) {
		// performItemClick needs a flat position, which shifts as groups expand or collapse, so
		// the packed position is converted at the moment of the tap.
		menu.performItemClick(null, menu.getFlatListPosition(packedPosition), 0);
		ShadowLooper.idleMainLooper();
	}

	private void tap(int id) {
		activity.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	private String number() {
		return ((TextView) activity.findViewById(R.id.textActiveMessageNumber)).getText().toString();
	}

	private String message() {
		return ((TextView) activity.findViewById(R.id.textMessage)).getText().toString();
	}

	private void assertShows(int number) {
		assertEquals(String.valueOf(number), number());
		// Numbers on screen start at 1, while the array starts at 0.
		assertEquals(MESSAGES[number - 1], message());
	}

	/** A gesture on the message page, from (100, 100) moved by (dx, dy), held for the given time. */
	private void gesture(float dx, float dy, long heldMillis) {
		View page = activity.getFragmentManager().findFragmentById(R.id.frame_container).getView();
		page.dispatchTouchEvent(MotionEvent.obtain(1000, 1000, MotionEvent.ACTION_DOWN, 100, 100, 0));
		// The down and up events are stamped 1000 and 1000 + heldMillis ms, which is how a short
		// touch is told from a long press. In the tests, a 200 px move left steps forward, right
		// steps back, down opens the number picker and up opens the share chooser. A 300 ms hold
		// without moving copies.
		page.dispatchTouchEvent(MotionEvent.obtain(1000, 1000 + heldMillis, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
		ShadowLooper.idleMainLooper();
	}

	private Toolbar toolbar() {
		return activity.findViewById(R.id.toolbar);
	}

	private Intent sharedIntent() {
		// The send intent is wrapped in a chooser as EXTRA_INTENT. getNextStartedActivity also
		// removes the intent from the queue, so each share is read only once.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Sosyal Ağlarda Paylaş...", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		return send;
	}

	private void assertCopied(String text) {
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("Kopyalandı", ShadowToast.getTextOfLatestToast());
	}

	// Start

	@Test
	public void startShowsTheEntryPageAndTheDrawerMenu() {
		assertEquals("Giriş", activity.getActionBar().getTitle().toString());
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.frame_container) instanceof FragmentEntry);
		assertEquals("Giriş", menu.getExpandableListAdapter().getGroup(0));
		assertEquals("Laf Sokan Sözler", menu.getExpandableListAdapter().getGroup(1));
	}

	// Drawer menu and message browsing

	private View row(long packedPosition) {
		// Laying out again makes the list build rows for the current expansion state. getChildAt
		// counts from the first visible row, hence the subtraction.
		menu.layout(menu.getLeft(), menu.getTop(), menu.getRight(), menu.getBottom());
		return menu.getChildAt(menu.getFlatListPosition(packedPosition) - menu.getFirstVisiblePosition());
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private int image(View row, int id) {
		ImageView image = row.findViewById(id);
		// A hidden image gives 0; otherwise this gives the resource id the drawable was created
		// from.
		return image.getVisibility() == View.VISIBLE ? shadowOf(image.getDrawable()).getCreatedFromResId() : 0;
	}

	private boolean checked(long packedPosition) {
		return menu.isItemChecked(menu.getFlatListPosition(packedPosition));
	}

	@Test
	public void drawerMenuShowsGroupsAndCategoryAndKeepsTheActiveRowChecked() {
		long entry = ExpandableListView.getPackedPositionForGroup(0);
		long group = ExpandableListView.getPackedPositionForGroup(1);
		long category = ExpandableListView.getPackedPositionForChild(1, 0);
		assertEquals("Giriş", text(row(entry), R.id.txChildTop));
		assertEquals("", text(row(entry), R.id.txChildBottom));
		assertEquals(0, image(row(entry), R.id.groupImage));
		assertEquals("Laf Sokan Sözler", text(row(group), R.id.txChildTop));
		assertEquals("1 Kategori", text(row(group), R.id.txChildBottom));
		assertEquals(R.drawable.arrowup, image(row(group), R.id.groupImage));
		assertEquals("Kapak Laflar (1093)", text(row(category), R.id.lblListItem));
		assertEquals(R.drawable.arrowright, image(row(category), R.id.img_Child));
		assertFalse(menu.getAdapter().isEnabled(0));
		assertFalse(menu.getAdapter().isEnabled(menu.getAdapter().getCount() - 1));

		tapChild(1, 0);
		assertTrue(checked(category));
		// Collapsing group 1 hides its checked child, so the check moves to the group row.
		// Expanding it again puts the check back on the category, and tapping the entry expands
		// group 0 while collapsing group 1.
		tapRow(group);
		assertFalse(menu.isGroupExpanded(1));
		assertEquals(R.drawable.arrowdown, image(row(group), R.id.groupImage));
		assertTrue(checked(group));
		tapRow(group);
		assertTrue(checked(category));
		tapRow(entry);
		assertTrue(menu.isGroupExpanded(0));
		assertFalse(menu.isGroupExpanded(1));
	}

	@Test
	public void toolbarIconAndMenuKeyOpenAndCloseTheDrawer() {
		ArrayList<View> icon = new ArrayList<View>();
		// The navigation icon is found by its content description.
		toolbar().findViewsWithText(icon, "Menüyü aç", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		icon.get(0).performClick();
		assertTrue(drawerOpen());
		assertEquals("Menü", activity.getActionBar().getTitle().toString());
		assertEquals("Bir kategori seçin", activity.getActionBar().getSubtitle().toString());
		// The menu key toggles the drawer just as the icon does. The title switches to Menü while
		// the drawer is open and back to the page's title after.
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertFalse(drawerOpen());
		assertEquals("Giriş", activity.getActionBar().getTitle().toString());
		assertEquals("", activity.getActionBar().getSubtitle().toString());
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertTrue(drawerOpen());
		icon.get(0).performClick();
		assertFalse(drawerOpen());
	}

	private boolean drawerOpen() {
		return activity.mDrawerLayout.isDrawerOpen(Gravity.LEFT);
	}

	@Test
	public void tappingTheCategoryShowsItsMessagesAndTheEntryComesBack() {
		activity.mDrawerLayout.openDrawer(Gravity.LEFT);
		tapChild(1, 0);
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.frame_container) instanceof FragmentMessages);
		assertEquals("Laf Sokan Sözler", activity.getActionBar().getTitle().toString());
		assertEquals("Kapak Laflar (1093)", activity.getActionBar().getSubtitle().toString());
		assertShows(1);
		assertEquals(String.valueOf(MESSAGES.length), ((TextView) activity.findViewById(R.id.textMessageCount)).getText());
		assertFalse(drawerOpen());

		tapRow(ExpandableListView.getPackedPositionForGroup(0));
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.frame_container) instanceof FragmentEntry);
		assertEquals("Giriş", activity.getActionBar().getTitle().toString());
		assertEquals("", activity.getActionBar().getSubtitle().toString());
	}

	@Test
	public void buttonsStepThroughTheMessagesAndStopAtEitherEnd() {
		tapChild(1, 0);
		tap(R.id.ButtonLeft);
		assertShows(1);
		tap(R.id.ButtonRight);
		assertShows(2);
		tap(R.id.ButtonLeft);
		assertShows(1);
		// Stepping MESSAGES.length times from 2 must stop at the last message, not wrap around.
		for (int i = 0; i < MESSAGES.length; i++) {
			tap(R.id.ButtonRight);
		}
		assertShows(MESSAGES.length);
		tap(R.id.ButtonFirst);
		assertShows(1);
		tap(R.id.ButtonRandom);
		// Random may land on any number, so the test only checks that the text matches the number
		// shown.
		assertShows(Integer.parseInt(number()));
	}

	/** Swipes down, turns the picker to the value as a user does, and presses the button. */
	private AlertDialog pick(int value, int button) {
		gesture(0, 200, 100);
		AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// setValueInternal with true notifies the picker's change listener as a user's turn does;
		// setValue would not notify it.
		ReflectionHelpers.callInstanceMethod(shadowOf(picker).getView(), "setValueInternal",
				ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
		picker.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
		return picker;
	}

	@Test
	public void swipesStepAndSwipeDownPicksANumber() {
		tapChild(1, 0);
		gesture(-200, 0, 100);
		assertShows(2);
		gesture(200, 0, 100);
		assertShows(1);
		gesture(0, 0, 100);
		assertShows(1);

		// Cancelling keeps message 1 although the picker was turned to 3; only the positive button
		// jumps.
		AlertDialog picker = pick(3, AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Mesaj numarasını seçin!", shadowOf(picker).getTitle().toString());
		assertEquals(R.drawable.questionmark, shadowOf(picker).getIconId());
		NumberPicker numbers = (NumberPicker) shadowOf(picker).getView();
		assertEquals(1, numbers.getMinValue());
		assertEquals(MESSAGES.length, numbers.getMaxValue());
		assertShows(1);
		pick(3, AlertDialog.BUTTON_POSITIVE);
		assertShows(3);
	}

	@Test
	public void theLastShownNumberComesBackInANewActivity() {
		tapChild(1, 0);
		tap(R.id.ButtonRight);
		tap(R.id.ButtonRight);
		// After two steps, the number 3 is stored as a string in the activity's private
		// preferences under "1/0", with group 1 and child 0 tapped.
		assertEquals("3", activity.getPreferences(Context.MODE_PRIVATE).getString("1/0", null));
		// The new activity must reopen the category at 3, not at 1.
		activity = start();
		tapChild(1, 0);
		assertShows(3);
	}

	// Ads

	@Test
	public void bannerShowsItsPlaceholderBelowThePage() {
		View banner = activity.findViewById(R.id.adView);
		// The banner needs a background and a height, and must start at or below the bottom of the
		// page container.
		assertTrue(banner.getBackground() != null && banner.getHeight() > 0);
		assertTrue(banner.getTop() >= activity.findViewById(R.id.frame_container).getBottom());
	}

	private Intent nextStarted() {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void interstitialComesAfterTenActionsThenEveryTwentyFive() {
		tapChild(1, 0);
		for (int i = 0; i < 9; i++) {
			tap(R.id.ButtonRandom);
		}
		assertNull(nextStarted());
		// Nine random taps and this step make ten actions. The interstitial goes through the
		// AdsLoadingInfo activity, and the counter is back at 0.
		tap(R.id.ButtonRight);
		assertEquals(AdsLoadingInfo.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals(0, MainActivity.TotalAction);
		// Idling one second of looper time runs work delayed by up to that long before the next
		// round.
		ShadowLooper.idleMainLooper(1000, MILLISECONDS);

		// Counting starts over from 0. Eleven shares and two swipes start no loading screen, but
		// the step that follows does.
		for (int i = 0; i < 11; i++) {
			gesture(0, -200, 100);
			// Each upward swipe must start the chooser. Reading it here also empties the queue, so
			// the null check below sees only later starts.
			assertTrue(nextStarted().getAction().equals(Intent.ACTION_CHOOSER));
		}
		gesture(-200, 0, 100);
		gesture(200, 0, 100);
		assertNull(nextStarted());
		tap(R.id.ButtonLeft);
		assertEquals(AdsLoadingInfo.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void loadingScreenClosesItselfAfterASecond() {
		Activity loading = Robolectric.buildActivity(AdsLoadingInfo.class).setup().get();
		// The loading screen's content is a single TextView holding the ads_loading string.
		TextView shown = (TextView) ((ViewGroup) loading.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(activity.getString(R.string.ads_loading), shown.getText().toString());
		assertFalse(loading.isFinishing());
		// It must still be open before the 1000 ms are idled and finishing after them.
		ShadowLooper.idleMainLooper(1000, MILLISECONDS);
		assertTrue(loading.isFinishing());
	}

	// Copy, share, options menu, back and the rating prompt

	@Test
	public void copyButtonMenuItemAndLongPressCopyTheShownMessage() {
		tapChild(1, 0);
		tap(R.id.ButtonRight);
		tap(R.id.ButtonCopy);
		assertCopied(MESSAGES[1]);
		tap(R.id.ButtonRight);
		shadowOf(activity).clickMenuItem(R.id.menu_item_copy);
		assertCopied(MESSAGES[2]);
		tap(R.id.ButtonFirst);
		// A 300 ms hold without moving copies message 1 after the jump to the first message.
		gesture(0, 0, 300);
		assertCopied(MESSAGES[0]);
	}

	@Test
	public void shareSendsTheRecommendationFromTheEntryAndTheShownMessageLater() {
		shadowOf(activity).clickMenuItem(R.id.menu_item_share);
		// With no category open, share sends a store recommendation instead of a message. After
		// going back to the entry, it does so again.
		assertTrue(sharedIntent().getStringExtra(Intent.EXTRA_TEXT).startsWith("Play Store' dan Kapak Laflar"));
		tapChild(1, 0);
		tap(R.id.ButtonShare);
		assertEquals(MESSAGES[0], sharedIntent().getStringExtra(Intent.EXTRA_TEXT));
		tap(R.id.ButtonRight);
		gesture(0, -200, 100);
		assertEquals(MESSAGES[1], sharedIntent().getStringExtra(Intent.EXTRA_TEXT));
		shadowOf(activity).clickMenuItem(R.id.menu_item_share);
		assertEquals(MESSAGES[1], sharedIntent().getStringExtra(Intent.EXTRA_TEXT));
		tapRow(ExpandableListView.getPackedPositionForGroup(0));
		shadowOf(activity).clickMenuItem(R.id.menu_item_share);
		assertTrue(sharedIntent().getStringExtra(Intent.EXTRA_TEXT).startsWith("Play Store' dan Kapak Laflar"));
	}

	@Test
	public void optionsMenuOffersShareAndCopy() {
		android.view.Menu options = toolbar().getMenu();
		assertEquals(2, options.size());
		assertEquals("Paylaş", options.findItem(R.id.menu_item_share).getTitle().toString());
		assertEquals("Kopyala", options.findItem(R.id.menu_item_copy).getTitle().toString());
	}

	/** The app times back presses with the wall clock, which Robolectric does not move. */
	private void waitTwoSeconds() throws InterruptedException {
		// 2100 ms leaves a margin over the two-second window, so the next press counts as a first
		// press again.
		Thread.sleep(2100);
	}

	/** A first back press: it toasts, leaves the activity open and returns the rating prompt, if any. */
	private AlertDialog back() {
		// Clearing earlier dialogs makes the lookup below null when this press shows no prompt.
		ShadowAlertDialog.reset();
		activity.onBackPressed();
		ShadowLooper.idleMainLooper();
		assertEquals("Çıkmak için tuşa tekrar dokunun", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	private void press(AlertDialog prompt, int button) {
		prompt.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(prompt.isShowing());
	}

	@Test
	public void backClosesTheDrawerThenAsksOnceMoreBeforeLeaving() throws InterruptedException {
		activity.mDrawerLayout.openDrawer(Gravity.LEFT);
		// With the drawer open, back only closes the drawer.
		activity.onBackPressed();
		assertFalse(drawerOpen());
		assertFalse(activity.isFinishing());

		waitTwoSeconds();
		AlertDialog prompt = back();
		assertEquals("Lütfen Bize Puan Verin", shadowOf(prompt).getTitle().toString());
		press(prompt, AlertDialog.BUTTON_NEUTRAL);
		waitTwoSeconds();
		// Later leaves the prompt active, so the next first press shows it again. A second press
		// within the window then finishes the activity.
		press(back(), AlertDialog.BUTTON_NEUTRAL);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backWithoutNetworkShowsNoPrompt() {
		ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Without an active network, the first press still toasts but shows no rating prompt.
		shadowOf(network).setActiveNetworkInfo(null);
		assertNull(back());
	}

	@Test
	public void ratePromptOpensTheStoreAndStopsAsking() throws InterruptedException {
		AlertDialog prompt = back();
		assertTrue(shadowOf(prompt).getMessage().toString().startsWith("Kapak Laflar uygulamasını beğendin mi?"));
		press(prompt, AlertDialog.BUTTON_POSITIVE);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.ixvavia.kapaklaflar", store.getDataString());
		waitTwoSeconds();
		// Once rated, later first presses show no prompt.
		assertNull(back());
	}

	@Test
	public void neverStopsThePromptAlsoInANewActivity() {
		press(back(), AlertDialog.BUTTON_NEGATIVE);
		// The never choice is kept beyond the activity, so a newly started one shows no prompt
		// either.
		activity = start();
		assertNull(back());
	}
}
