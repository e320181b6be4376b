/*
 * Runs the app's main screen: a navigation drawer whose expandable list is built from GroupNames
 * and CategoryNames through MyAdapter, and a frame that shows FragmentEntry for group 0 or
 * FragmentMessages for the message group. Picking a message category records the active group and
 * category in static fields. It then reads the saved 1-based message number from preferences under
 * a "group/category" key, picks the string array, and publishes the current message, number and
 * count for FragmentMessages and for Share/Copy. A banner and an interstitial ad are loaded at
 * start, and the interstitial is reloaded each time it closes. Back needs two presses within 2000
 * ms to exit.
 */
package com.ixvavia.kapaklaflar;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends ActionBarActivity {
	private ExpandableListView mDrawerExpandableList;
	private MyAdapter Adapter;
	private List<String> Groups;
	private HashMap<String, List<String>> DataGroups;

	private CharSequence mTitle;
	private CharSequence mDrawerTitle;
	public DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle mDrawerToggle;
	/**
	 * Group position that expanded most recently, or -1 before any expansion; the expand listener
	 * collapses it when a different group opens, so at most one group stays open.
	 */
	private int LastPositionExpList = -1;

	/**
	 * Only read and reset to 0 in this class; ReklamGosterArtik compares it with 10 and 25.
	 */
	public static int TotalAction;
	/**
	 * True until the first interstitial is shown; while true, the lower threshold of 10 applies.
	 */
	public static boolean FirstMessage;

	private InterstitialAd gecisReklam;
	/**
	 * Delay in milliseconds between starting AdsLoadingInfo and showing the interstitial.
	 */
	static final int Loading_Screen = 1000;
	
    /**
     * Time of the previous back press; it is updated after every press that does not exit,
     * including one that only closed the drawer.
     */
    private long mBackPressed;
    private static final int TIME_INTERVAL = 2000;

	private Toolbar toolbar;

	private String sMessage;

	/**
	 * Both are -1 at the start. GetStringArray sets them for a message group, and the entry page
	 * sets group 0 with no category (-1).
	 */
	public static int ActiveGroupPosition = -1, ActiveCategoryPosition = -1;

	private boolean AvoidHome = false;

	/**
	 * LoadResumeMessageNumber is a 1-based index kept as a string (default "1"); SendMessage is
	 * the text that Share and Copy use.
	 */
	public static String LoadResumeMessageNumber, SendMessage;
	public static String[] ArrayActiveMessages;

	/**
	 * Parallel to CategoryNames: GroupNames[i] is the title and CategoryNames[i][c] is the
	 * subtitle. DisplayViewGroup indexes both, so each row needs an entry for every category index
	 * it is called with.
	 */
	public String[] GroupNames = {"Giriş","Laf Sokan Sözler"};

	String[][] CategoryNames = {
		{"Giriş"},
			{
			"Kapak Laflar (1093)", }};

	/**
	 * Returns true only when there is an active network that reports itself both available and
	 * connected; with no active network, the null check yields false. onBackPressed uses it to
	 * decide whether to show the rating prompt.
	 */
	public boolean InternetControl() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

		if ((cm.getActiveNetworkInfo() != null) && (cm.getActiveNetworkInfo().isAvailable())
				&& (cm.getActiveNetworkInfo().isConnected())) {

			return true;
		} else {

			return false;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		AdView reklam = (AdView) findViewById(R.id.adView);
		// Requests from the listed test devices receive test ads.
		AdRequest ReklamIstegi = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("AEDA42BBA7C077AC215ACAF3DABE97F3")
				.build();
		reklam.loadAd(ReklamIstegi);

		// Reset on every creation, so the ad thresholds start over with each new activity
		// instance.
		TotalAction = 0;
		FirstMessage = true;

		gecisReklam = new InterstitialAd(this);
		gecisReklam.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		// Only onAdClosed acts: it requests a fresh ad so that a later showGecisReklam call finds
		// one loaded.
		gecisReklam.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
			}

			@Override
			public void onAdClosed() {
				loadGecisReklam();
			}
		});

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerExpandableList = (ExpandableListView) findViewById(R.id.explist_slidermenu);

		mDrawerExpandableList.setGroupIndicator(null);

		// Header and footer are added as non-selectable rows; the header takes flat position 0,
		// which getFlatListPosition accounts for when the code marks rows.
		View headerView = getLayoutInflater().inflate(R.layout.menu_header, null);
		mDrawerExpandableList.addHeaderView(headerView, null, false);

		View footerView = getLayoutInflater().inflate(R.layout.menu_foot, null);
		mDrawerExpandableList.addFooterView(footerView, null, false);

		// Must run before the listeners below are attached, since their handlers call Adapter.
		LoadData();

		toolbar.setTitle(mDrawerTitle);

		if (mDrawerTitle != "Giriş") {
			toolbar.setSubtitle(mTitle);
		} else {
			toolbar.setSubtitle("");
		}

		toolbar.setLogo(R.mipmap.ic_launcher);

		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// When closed, the drawer restores the title and subtitle of the current selection; when
		// open, it shows a menu prompt. invalidateOptionsMenu makes the action menu rebuild in
		// both cases.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.drawer_open,
				R.string.drawer_close) {

			@Override
			public void onDrawerClosed(View drawerView) {
				getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#FFFFFF\">" + mDrawerTitle + "</font>"));
				if (mDrawerTitle != "Giriş") {
					getSupportActionBar().setSubtitle(Html.fromHtml("<font color=\"#FFFFFF\">" + mTitle + "</font>"));
				} else {
					getSupportActionBar().setSubtitle(Html.fromHtml("<font color=\"#FFFFFF\"></font>"));
				}
				invalidateOptionsMenu();
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#FFFFFF\">Menü</font>"));
				getSupportActionBar().setSubtitle(Html.fromHtml("<font color=\"#FFFFFF\">Bir kategori seçin</font>"));

				invalidateOptionsMenu();
			}
		};

		mDrawerToggle.setDrawerIndicatorEnabled(true);
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		mDrawerExpandableList.setTextFilterEnabled(true);

		// Collapses the previously open group so only one is expanded, then re-marks the active
		// row, because expanding shifts flat positions.
		mDrawerExpandableList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int GroupPosition) {
				if (LastPositionExpList != -1) {
					if (GroupPosition != LastPositionExpList) {
						mDrawerExpandableList.collapseGroup(LastPositionExpList);
					}
				}
				LastPositionExpList = GroupPosition;

				OpenUltPosMarked(GroupPosition);
			}
		});

		mDrawerExpandableList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
			@Override
			public void onGroupCollapse(int GroupPosition) {

				CloseUltPosMarked(GroupPosition);
			}
		});

		// Only group 0, which has no children, navigates on a header click; returning false still
		// lets the list expand or collapse the group.
		mDrawerExpandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			public boolean onGroupClick(ExpandableListView parent, View clickedView, int GroupPosition, long id) {
				int gid = (int) Adapter.getGroupId(GroupPosition);
				if (gid == 0) {
					DisplayViewGroup(gid, 0);
				}
				return false;
			}
		});

		// Ids equal positions in MyAdapter, so gid and cid are the group and child positions;
		// DisplayViewGroup swaps the fragment and DisplayViewCategory checks the clicked row.
		mDrawerExpandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			public boolean onChildClick(ExpandableListView parent, View clickedView, int GroupPosition, int
					childPosition, long id) {

				int gid = (int) Adapter.getGroupId(GroupPosition);
				int cid = (int) Adapter.getChildId(GroupPosition, childPosition);

				DisplayViewGroup(gid, cid);
				DisplayViewCategory(parent, gid, cid);
				mDrawerLayout.closeDrawer(mDrawerExpandableList);

				return false;
			}
		});

		// Only on a fresh start is the entry page added; after recreation, the system restores the
		// fragment that was already in the container.
		if (savedInstanceState == null) {
			DisplayViewGroup(0, 0);
			AvoidHome = true;
		}
        loadGecisReklam();
	}

	/**
	 * Builds the group names and a map from each name to its child names: group 0 maps to an empty
	 * list, so it has no children, and group 1 gets CategoryNames[1]. Because names are the keys,
	 * duplicate names in GroupNames would share one child list.
	 */
	private void LoadData() {
		Groups = new ArrayList<String>();
		DataGroups = new HashMap<String, List<String>>();

		for (int i = 0; i < GroupNames.length; i++) {
			Groups.add(GroupNames[i]);
		}

		List<String> Home = new ArrayList<String>();
		List<String> DetailNews = new ArrayList<String>();

		for (int j = 0; j < CategoryNames[1].length; j++) {
			DetailNews.add(CategoryNames[1][j]);
		}

		DataGroups.put(Groups.get(0), Home);
		DataGroups.put(Groups.get(1), DetailNews);

		Adapter = new MyAdapter(this, Groups, DataGroups);
		mDrawerExpandableList.setAdapter(Adapter);
		Adapter.notifyDataSetChanged();
	}

	/**
	 * Sets the title from GroupNames and the subtitle from CategoryNames, for example (1,0) gives
	 * "Laf Sokan Sözler" / "Kapak Laflar (1093)". It expands group 1 and checks flat position 1,
	 * then replaces the fragment: FragmentEntry for group 0, with the category marked -1, and
	 * FragmentMessages otherwise.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void DisplayViewGroup(int GroupPosition, int Category) {
		FragmentEntry fe = new FragmentEntry();
		FragmentMessages fm = new FragmentMessages();

		mDrawerExpandableList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

		// Captured before expandGroup; getChildCount counts only the row views currently laid out,
		// not every item.
		int rowCount = mDrawerExpandableList.getChildCount();
		mDrawerTitle = GroupNames[GroupPosition];
		mTitle = CategoryNames[GroupPosition][Category];
		mDrawerExpandableList.expandGroup(1);
		mDrawerExpandableList.clearChoices();
		mDrawerExpandableList.setItemChecked(1, true);

		for (int i = 0; i < rowCount; i++) {
			if (i == 1) {
			} else {
				mDrawerExpandableList.setItemChecked(i, false);
			}
		}

		if (GroupPosition == 0) {
			ActiveGroupPosition = GroupPosition;
			ActiveCategoryPosition = -1;
			if (fe != null) {
				getFragmentManager().beginTransaction().replace(R.id.frame_container, fe).commit();
				mDrawerExpandableList.setSelection(GroupPosition);
				getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#FFFFFF\">" + mDrawerTitle + "</font>"));
				if (mDrawerTitle != "Giriş") {
					getSupportActionBar().setSubtitle(Html.fromHtml("<font color=\"#FFFFFF\">" + mTitle + "</font>"));
				} else {
					getSupportActionBar().setSubtitle(Html.fromHtml("<font color=\"#FFFFFF\"></font>"));
				}
				mDrawerLayout.closeDrawer(mDrawerExpandableList);
			}
		} else {
			if (fm != null) {
				getFragmentManager().beginTransaction().replace(R.id.frame_container, fm).commit();
				mDrawerExpandableList.setSelection(GroupPosition);
				getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#FFFFFF\">" + mDrawerTitle + "</font>"));
				if (mDrawerTitle != "Giriş") {
					getSupportActionBar().setSubtitle(Html.fromHtml("<font color=\"#FFFFFF\">" + mTitle + "</font>"));
				} else {
					getSupportActionBar().setSubtitle(Html.fromHtml("<font color=\"#FFFFFF\"></font>"));
				}
				mDrawerLayout.closeDrawer(mDrawerExpandableList);

				// Order matters: GetMainActivityArray reads ArrayActiveMessages and
				// LoadResumeMessageNumber, which GetStringArray sets.
				GetStringArray(GroupPosition, Category);
				GetMainActivityArray();
			}
		}
	}

	/**
	 * Converts (group, child) to a packed position and then to a flat position that includes the
	 * header row, and checks that row. For example, child 0 of group 1 comes after the header,
	 * group 0 and group 1.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void DisplayViewCategory(ExpandableListView parent, int GroupPosition, int Category) {

		long packedPosition;
		packedPosition = ExpandableListView.getPackedPositionForChild(GroupPosition, Category);
		int itemPos = parent.getFlatListPosition(packedPosition);

		parent.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		parent.setItemChecked(itemPos, true);
	}

	/**
	 * Re-applies the check mark for the active selection after a group expands. It marks the group
	 * row when the active category is -1, or else the child row, but only if the active group is
	 * the opened one or is still expanded; otherwise it passes -1.
	 */
	private void OpenUltPosMarked(int GroupPosition) {
		if (GroupPosition == ActiveGroupPosition) { // Açılan ve aktif bölüm aynı ise

			if (ActiveCategoryPosition == -1) {
				long packedPosition;

				packedPosition = ExpandableListView.getPackedPositionForGroup(ActiveGroupPosition);
				int itemPos = mDrawerExpandableList.getFlatListPosition(packedPosition);
				mDrawerExpandableList.setItemChecked(itemPos, true);

			} else {
				long packedPosition;

				packedPosition = ExpandableListView.getPackedPositionForChild(ActiveGroupPosition, ActiveCategoryPosition);
				int itemPos = mDrawerExpandableList.getFlatListPosition(packedPosition);
				mDrawerExpandableList.setItemChecked(itemPos, true);

			}

		} else { // Açılan ve Aktif Bölüm aynı değil ise

			if (mDrawerExpandableList.isGroupExpanded(ActiveGroupPosition)) {
				if (ActiveCategoryPosition == -1) {
					long packedPosition;

					packedPosition = ExpandableListView.getPackedPositionForGroup(ActiveGroupPosition);
					int itemPos = mDrawerExpandableList.getFlatListPosition(packedPosition);
					mDrawerExpandableList.setItemChecked(itemPos, true);

				} else {
					long packedPosition;

					packedPosition = ExpandableListView.getPackedPositionForChild(ActiveGroupPosition, ActiveCategoryPosition);
					int itemPos = mDrawerExpandableList.getFlatListPosition(packedPosition);
					mDrawerExpandableList.setItemChecked(itemPos, true);

				}
			} else {
				mDrawerExpandableList.setItemChecked(-1, true);
			}
		}
	}

	/**
	 * When the collapsing group is the active one, the group row is marked first. Then, as in
	 * OpenUltPosMarked, the active child or group row is marked if its group is still expanded,
	 * and -1 is passed otherwise.
	 */
	private void CloseUltPosMarked(int GroupPosition) {
		if (GroupPosition == ActiveGroupPosition) {

			if (ActiveGroupPosition == -1) {
				mDrawerExpandableList.setItemChecked(-1, true);
			} else {
				long packedPosition;

				packedPosition = ExpandableListView.getPackedPositionForGroup(ActiveGroupPosition);
				int itemPos = mDrawerExpandableList.getFlatListPosition(packedPosition);
				mDrawerExpandableList.setItemChecked(itemPos, true);
			}
		}

		if (mDrawerExpandableList.isGroupExpanded(ActiveGroupPosition)) {
			if (ActiveCategoryPosition == -1) {
				long packedPosition;

				packedPosition = ExpandableListView.getPackedPositionForGroup(ActiveGroupPosition);
				int itemPos = mDrawerExpandableList.getFlatListPosition(packedPosition);
				mDrawerExpandableList.setItemChecked(itemPos, true);

			} else {
				long packedPosition;

				packedPosition = ExpandableListView.getPackedPositionForChild(ActiveGroupPosition, ActiveCategoryPosition);
				int itemPos = mDrawerExpandableList.getFlatListPosition(packedPosition);
				mDrawerExpandableList.setItemChecked(itemPos, true);

			}
		} else {
			mDrawerExpandableList.setItemChecked(-1, true);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	/**
	 * Share also checks the interstitial thresholds; the home button finishes the activity, and
	 * any other id is still reported as handled.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_item_share:
				Share();
				ReklamGosterArtik();
				return true;

			case R.id.menu_item_copy:
				Copy();
				return true;

			case android.R.id.home:
				finish();
				return true;
		}
		return true;

	}

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Aligns the drawer indicator with the drawer's restored open or closed state.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

	/**
	 * The hardware Menu key toggles the drawer and is consumed; other keys go to the default
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {

			if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
				mDrawerLayout.closeDrawer(Gravity.LEFT);
			} else {
				mDrawerLayout.openDrawer(Gravity.LEFT);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Closes an open drawer first. Otherwise it exits only if the previous press was under 2000 ms
	 * ago: presses at t=0 and t=1500 exit, but a press at t=2500 does not. A non-exiting press
	 * shows the rating prompt when online (after 1 launch, 0 days) plus a toast.
	 */
	@Override
	public void onBackPressed() {
		if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
			mDrawerLayout.closeDrawer(Gravity.LEFT);
		} else {
			if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
				super.onBackPressed();
				return;
			} else {
				if (InternetControl()) {

					AppRater appRater = new AppRater(this);
					appRater.setDaysBeforePrompt(0);
					appRater.setLaunchesBeforePrompt(1);
					appRater.setPhrases("Lütfen Bize Puan Verin",
						"Kapak Laflar" + " uygulamasını beğendin mi?\r\n\r\nOlumlu değerlendirmen ile bu uygulamayı "
								+ "daha fazla insanın keşfetmesine yardımcı olabilirsin!\r\n\r\nTeşekkür ederim!",
						"PUANLA :)", "HAYIR, TEŞEKKÜRLER :(", "HAYIR, TEŞEKKÜRLER :(");

					appRater.setTargetUri("https://play.google.com/store/apps/details?id=" + getApplicationContext().
						getPackageName());
					appRater.show();
				}

				Toast.makeText(getApplicationContext(), "Çıkmak için tuşa tekrar dokunun", Toast.LENGTH_SHORT).show();
			}
		}
		mBackPressed = System.currentTimeMillis();
	}

	/**
	 * Returns the message set by GetMainActivityArray, which is null until a message group has
	 * been shown.
	 */
	public String getMyData() {
		return sMessage;
	}

	/**
	 * On the entry page, or before any selection (-1), SendMessage is replaced with an app
	 * recommendation; otherwise the current message is shared through a chooser.
	 */
	public void Share() {
        if (ActiveGroupPosition == -1 || ActiveGroupPosition == 0)
            SendMessage = "Play Store' dan Kapak Laflar uygulamasını indirmenizi tavsiye ederim https://play.google.com/store/apps/details?id=com.ixvavia.kapaklaflar";
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT, SendMessage);
		startActivity(Intent.createChooser(shareIntent, "Sosyal Ağlarda Paylaş..."));
	}

	/**
	 * Unlike Share, this substitutes no text for the entry page, so it copies whatever SendMessage
	 * last held.
	 */
	public void Copy() {
		ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText("Message Copies", SendMessage);
		clipboard.setPrimaryClip(clip);
		Toast toast = Toast.makeText(getApplication(), "Kopyalandı", Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * The stored number is 1-based: "5" selects ArrayActiveMessages[4], and the count is the array
	 * length as a string. A non-numeric value throws NumberFormatException, and a number past the
	 * array end throws ArrayIndexOutOfBoundsException.
	 */
	private void GetMainActivityArray() {
		sMessage = ArrayActiveMessages[Integer.parseInt(LoadResumeMessageNumber) - 1];

		SendMessage = ArrayActiveMessages[Integer.parseInt(LoadResumeMessageNumber) - 1];

		String Counts = String.valueOf(ArrayActiveMessages.length);

		FragmentMessages.sMessageNumber = LoadResumeMessageNumber;
		FragmentMessages.sMessageCount = Counts;

	}

	/**
	 * The key joins the active positions, for example "1/0"; when nothing is saved under it, "1"
	 * is used. getPreferences gives a file private to this activity.
	 */
	private void LoadSharedPreference() {
		SharedPreferences Load = getPreferences(Context.MODE_PRIVATE);

		LoadResumeMessageNumber = Load.getString(Integer.toString(ActiveGroupPosition) + "/"
				+ Integer.toString(ActiveCategoryPosition), "1");

	}

	/**
	 * The first interstitial comes once TotalAction reaches 10, later ones once it reaches 25. For
	 * example, at 12 with FirstMessage true, the ad is shown, the counter resets to 0, and
	 * FirstMessage becomes false. The counters reset even when no ad was loaded.
	 */
	public void ReklamGosterArtik() {
		if (FirstMessage && TotalAction >= 10) {
			showGecisReklam();
			TotalAction = 0;
			FirstMessage = false;
		} else if (TotalAction >= 25) {
			showGecisReklam();
			TotalAction = 0;
		}
	}

	public void loadGecisReklam() {
		AdRequest reklamIstegi = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("AEDA42BBA7C077AC215ACAF3DABE97F3")
				.build();
		gecisReklam.loadAd(reklamIstegi);
		
	}

	/**
	 * Does nothing unless an ad is loaded; otherwise it opens AdsLoadingInfo and shows the ad 1000
	 * ms later through a Handler on this thread.
	 */
	public void showGecisReklam() {
		if (gecisReklam.isLoaded()) {
			startActivity(new Intent(this, AdsLoadingInfo.class));

			Handler ReklamGosterAsagidakiKadar = new Handler();
			ReklamGosterAsagidakiKadar.postDelayed(new Runnable() {
				@Override
				public void run() {
					gecisReklam.show();
				}
			}, Loading_Screen);
		}
	}

	/**
	 * The active positions are stored before LoadSharedPreference because its key is built from
	 * them. Only (1,0) assigns an array; any other pair keeps the previous ArrayActiveMessages.
	 */
	private void GetStringArray(int ActGroup, int Actcat) {
		Resources res = getResources();

		ActiveGroupPosition = ActGroup;
		ActiveCategoryPosition = Actcat;

		LoadSharedPreference();

		if ((ActGroup == 1) && (Actcat == 0)) {
			ArrayActiveMessages = res.getStringArray(R.array.Array_Kapak_Sozleri);
		}
	}
}
