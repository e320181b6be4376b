package com.ixvavia.kapaklaflar;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;

public class AdsLoadingInfo extends ActionBarActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ads_loading_info);		
		
		Handler handler = new Handler();
		handler.postDelayed(new Runnable()
		{
			// Closes this screen MainActivity.Loading_Screen (1000 ms) after it is created, so it is
			// only shown for about one second.
			@Override
			public void run()
			{
				finish();
			} 
		}, MainActivity.Loading_Screen);
		
	}

}
