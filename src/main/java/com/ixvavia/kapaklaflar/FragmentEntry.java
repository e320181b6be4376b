package com.ixvavia.kapaklaflar;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Entry page ("Giriş"). It only asks the user to pick a category from the drawer menu.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class FragmentEntry extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the view to the container
		// itself.
		return inflater.inflate(R.layout.fragment_entry, container, false);
	}

}
