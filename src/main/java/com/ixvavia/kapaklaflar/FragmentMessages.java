/*
 * Shows one message from MainActivity.ArrayActiveMessages at a time and lets the user move through
 * them with buttons, swipes or a number picker. The number label MessageNumber holds the current
 * position. Each navigation method parses or writes that label, shows the matching array entry,
 * copies the text into MainActivity.SendMessage and saves the number in the activity's
 * preferences. Most navigation actions increase MainActivity.TotalAction and then call
 * ReklamGosterArtik on the host. Copy and share are handed to the activity, which must be a
 * MainActivity because both onCreateView and SaveSharedPreference cast to it.
 */
package com.ixvavia.kapaklaflar;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class FragmentMessages extends Fragment {
	
	/**
	 * Event times in milliseconds of the last press and release; their difference decides whether
	 * a press counts as long.
	 */
	private long startTime = 0;
	private long endTime = 0;
	
	Button ButtonLeft;
	Button ButtonRight;
	Button ButtonRandom;
	Button ButtonCopy;
	Button ButtonShare;
	Button ButtonFirst;
	
	TextView textView;
	float initialX ;
	float initialY ;
	/**
	 * Value chosen in the number picker, carried from its change listener to the OK handler.
	 */
	int numberSelectedValue;
	TextView MessageNumber;
	TextView MessageCount;
	/**
	 * Read only in onCreateView to fill the number and count labels; later moves change the
	 * labels, not these fields.
	 */
	public static String sMessageNumber;
	public static String sMessageCount;
	/**
	 * True from a press until a swipe is recognised, so a slow swipe is not also treated as a
	 * copy.
	 */
	private Boolean LongPress;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		final MainActivity activity = ((MainActivity)getActivity());
		final String Message = activity.getMyData();
		
		View rootView = inflater.inflate(R.layout.messages_fragment, container, false);
			
		textView = (TextView) rootView.findViewById(R.id.textMessage);
		MessageNumber = (TextView) rootView.findViewById(R.id.textActiveMessageNumber);
		MessageCount = (TextView) rootView.findViewById(R.id.textMessageCount);
		
		textView.setText(Message);
		MessageNumber.setText(sMessageNumber);
		MessageCount.setText(sMessageCount);
		
		ButtonLeft = (Button) rootView.findViewById(R.id.ButtonLeft);
		ButtonRight = (Button) rootView.findViewById(R.id.ButtonRight);
		ButtonRandom = (Button) rootView.findViewById(R.id.ButtonRandom);
		ButtonCopy = (Button) rootView.findViewById(R.id.ButtonCopy);
		ButtonShare = (Button) rootView.findViewById(R.id.ButtonShare);
		ButtonFirst = (Button) rootView.findViewById(R.id.ButtonFirst);
		
		ButtonFirst.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				// Jumps to message 1 and, unlike previous, next and random, leaves TotalAction
				// unchanged.
				GetMessageFirst();
				activity.ReklamGosterArtik();
			}
		});
		
		ButtonLeft.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				GetMessage(-1);
				MainActivity.TotalAction++;
				activity.ReklamGosterArtik();
			}
		});
		
		ButtonRight.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				GetMessage(+1);
				MainActivity.TotalAction++;
				activity.ReklamGosterArtik();
			}
		});
		
		ButtonRandom.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				GetMessageRandom();
				MainActivity.TotalAction++;
				activity.ReklamGosterArtik();
			}
		});
		
		ButtonCopy.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				activity.Copy();
			}
		});
		
		ButtonShare.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				activity.Share();
				activity.ReklamGosterArtik();
			}
		});
						
		// Swipe right: previous, swipe left: next, swipe down: pick a number,
		// swipe up: share; a press held longer than 250 ms copies the message.
		rootView.setOnTouchListener(new View.OnTouchListener() {
					
			@Override
			public boolean onTouch(View v, MotionEvent event) {				
				switch(event.getActionMasked()) {					
				case MotionEvent.ACTION_DOWN:
					
					initialX = event.getX();
					initialY = event.getY();
					LongPress = true;
			        startTime  = event.getEventTime();
			        break;
			        
				case MotionEvent.ACTION_UP:
				    
					float finalX = event.getX();
				    float finalY = event.getY();
				    endTime  = event.getEventTime();
				    
				    // Movement under 10 px on both axes is a tap, not a swipe, so only the
				    // long-press check below can act on it.
				    if ((Math.abs (initialX - finalX) < 10) && (Math.abs(initialY - finalY) < 10)) {}
				    else {			    	
				    
				    	// The larger axis of movement picks the gesture; a finger moving right
				    	// shows the previous message.
				    	if (initialX < finalX && Math.abs(initialX - finalX) > Math.abs(initialY - finalY)) {
				        	GetMessage(-1);
				        	MainActivity.TotalAction++;
							activity.ReklamGosterArtik();
				        	LongPress = false;
				        } else if (initialX > finalX && Math.abs(initialX - finalX) > Math.abs(initialY - finalY)) { 
				        	GetMessage(+1);
				        	MainActivity.TotalAction++;
							activity.ReklamGosterArtik();
				        	LongPress = false;
				        } else if (initialY < finalY && Math.abs(initialX - finalX) < Math.abs(initialY - finalY)) {
				        	// Re-showing the current message refreshes SendMessage before the
				        	// picker opens.
				        	GetMessage(0);				        	
							numberPickerDialog();	
				        	LongPress = false;
				        }
				        else if (initialY > finalY && Math.abs(initialX - finalX) < Math.abs(initialY - finalY)) {
				        	// Swiping up counts as two actions and shares the current message
				        	// after refreshing SendMessage.
				        	GetMessage(0);
				        	MainActivity.TotalAction++;
				        	MainActivity.TotalAction++;
				        	activity.ReklamGosterArtik();
				        	activity.Share();
				        	LongPress = false;
				        }
				    } break;
				    
				case MotionEvent.ACTION_MOVE:
					// Keeps the long-press check below from firing while the finger is still
					// moving.
					endTime = 0;				    
			    break;
			
			default: break;
			}
			
			// This check runs after every event, but endTime is only a fresh release time after
			// ACTION_UP. For example, a press at 1000 ms released at 1300 ms without a swipe gives
			// 300 > 250 and copies the message. Both times are then reset.
			if ((endTime - startTime > 250) && LongPress)
	        {
	        	activity.Copy();
	            startTime = 0;
	            endTime = 0;
	            return true;
	        }
	        return true;
			}
		});
		
		return rootView;
	}
	
	private void numberPickerDialog() {
		
		final NumberPicker np = new NumberPicker(getActivity());
		// Picker values are 1-based message numbers, from 1 to the array length.
		np.setMaxValue(MainActivity.ArrayActiveMessages.length);
		np.setMinValue(1);
		// Reset so that pressing OK without moving the picker selects message 1.
		numberSelectedValue = 1;
		
		np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener(){
		    @Override
		    public void onValueChange(NumberPicker picker, int oldVal, int newVal){
		        numberSelectedValue = newVal;
		    }
		});
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(np);
		
		builder.setTitle("Mesaj numarasını seçin!");
		builder.setIcon(R.drawable.questionmark);
		
		
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
		  @Override
		  public void onClick(DialogInterface dialog, int which) {
		    GetSelectedMessage(numberSelectedValue);
		  }
		});
		builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
		  @Override
		  public void onClick(DialogInterface dialog, int which) {
		    return;
		  }
		});
		builder.show();
	}
	
	private void GetMessage(int i) {
		int messagesize = MainActivity.ArrayActiveMessages.length;
		// The current position is read back from the number label, not from a field.
		CharSequence Num = MessageNumber.getText();
		
		int number;
		if (Num.toString() != null) number = Integer.parseInt(Num.toString());
		else number = 0;
		
		// Moves only within 1 to length. For example, showing 5 of 5 with i = +1 gives 6, so the
		// text stays and only the save below runs. With i = 0 it re-shows the current message.
		if(number+i > 0 && number+i <= messagesize) {
			textView.setText(MainActivity.ArrayActiveMessages[number-1+i]);
			Num = String.valueOf(number+i);
			MessageNumber.setText(Num);
			MainActivity.SendMessage = textView.getText().toString();
		}
		
		SaveSharedPreference();
	}
	
	private void GetMessageFirst() {
		textView.setText(MainActivity.ArrayActiveMessages[0]);
		MessageNumber.setText("1");
		MainActivity.SendMessage = textView.getText().toString();
		SaveSharedPreference();
	}
	
	private void GetMessageRandom() {
		int messagesize = MainActivity.ArrayActiveMessages.length;
		// Math.random() is in [0, 1), so the index runs from 0 to length-1; with 40 messages and
		// 0.5 it is 20, shown as number 21.
		int randomNumber = (int) (Math.random() * messagesize);
		CharSequence Num = String.valueOf(randomNumber+1);
		MessageNumber.setText(Num);
		textView.setText(MainActivity.ArrayActiveMessages[randomNumber]);
		MainActivity.SendMessage = textView.getText().toString();
		SaveSharedPreference();
	}
	
	private void GetSelectedMessage(int numberSelectedValue) {
		
		// Converts the 1-based picker number to an array index.
		textView.setText(MainActivity.ArrayActiveMessages[numberSelectedValue-1]);
		CharSequence Num = String.valueOf(numberSelectedValue);
		MessageNumber.setText(Num);
		MainActivity.SendMessage = textView.getText().toString();
		SaveSharedPreference();
	}
	
	private void SaveSharedPreference() {
		final MainActivity activity = ((MainActivity)getActivity());
		SharedPreferences settings = activity.getPreferences(Context.MODE_PRIVATE);		
		SharedPreferences.Editor editor = settings.edit();
		
		// The key joins the group and category positions with a slash, e.g. "2/0", so each
		// category keeps its own last shown number; the value is the label text.
		editor.putString(Integer.toString(MainActivity.ActiveGroupPosition) + "/" + Integer.toString(MainActivity.ActiveCategoryPosition)
    		                                , (String) MessageNumber.getText());
		// commit writes the change synchronously before returning.
		editor.commit();
	}
	
}
