/*
 * Shows one entry at a time from a string array resource and lets the user step through it,
 * wrapping at both ends, or jump to a random entry. The field fact_num is the shared index that
 * every button reads and writes. The entry on screen can be posted to the user's feed through the
 * Facebook SDK, or handed to the system share chooser as plain text. After a successful login, the
 * access token is cached in private SharedPreferences and reused on later shares. onCreate also
 * starts the ad SDK and loads a banner, which onDestroy releases.
 */
package com.torsania.sfdl;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.iinmobi.adsdklib.AdSdk;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Date;

public class Menu extends Activity {

	/**
	 * random_nr keeps the last random draw, and fact_num is the index of the entry on screen.
	 * After onCreate, fact_num stays within 0 to sexfacts.length - 1.
	 */
	private int random_nr;
	private int fact_num;
	private String[] sexfacts;
	private String[] bgs;
	private String bg_image;
	private ImageButton backward;
	private ImageButton share;
	private Facebook facebook;
	private AsyncFacebookRunner aFacebook;
	private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	private ImageButton forward;
	private ImageButton share_message;
	private AdView adView;
	/**
	 * Preference file name and key for the cached token; share and LoginDialogListener must use
	 * the same pair to find it.
	 */
	private static final String FACEBOOKAUTH = "facebookAuthentification";
	private static final String FACEBOOKAUTH_TOKEN = "fbAccesstoken";

	/**
	 * Requested only when no token is cached, through the login dialog started in share.
	 */
	private static final String[] PERMISSIONS = new String[] { "publish_stream", "read_stream", "offline_access", "user_likes", "publish_checkins",
			"user_activities", "user_checkins" };
	private static final String TAG = "SEXFACTS_Menu";
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		AdSdk.initSdk(Menu.this);
		setContentView(R.layout.main);

		// Load Sex Facts
		sexfacts = getResources().getStringArray(R.array.planets_array);
		// Math.random() is in [0,1), so the cast floors into 0..length-1: with 10 entries, 0.37
		// gives (int) 3.7 = 3. The array must not be empty, because this index is read right away.
		random_nr = (int) (Math.random() * sexfacts.length);
		fact_num = random_nr;
		TextView tv = findViewById(R.id.tv_Fact);
		tv.setText(sexfacts[fact_num]);

		// Backward button
		backward = findViewById(R.id.bwd);
		backward.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				TextView tv = findViewById(R.id.tv_Fact);
				forward.setImageResource(R.drawable.fwd);
				// Stepping back from the first entry wraps to the last: with 10 entries, 0 becomes
				// 9.
				if(fact_num == 0) {
					fact_num = sexfacts.length - 1;
					tv.setText(sexfacts[fact_num]);
				} else { fact_num = fact_num - 1;
				tv.setText(sexfacts[fact_num]);
				}
			}
		});
		
		// Button to shuffle/randomize
		ImageButton shuffle = findViewById(R.id.btn_Shuffle);
		shuffle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				TextView tv = findViewById(R.id.tv_Fact);
				// A new draw can repeat the index already shown.
				random_nr = (int) (Math.random() * sexfacts.length);
				fact_num = random_nr;
				tv.setText(sexfacts[fact_num]);
					
			}
		});
		
		//Forward button
		forward = findViewById(R.id.fwd);
		forward.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				TextView tv = findViewById(R.id.tv_Fact);
				// Stepping past the last entry wraps to the first: with 10 entries, 9 becomes 0.
				if(fact_num == sexfacts.length - 1) {
					fact_num = 0;
					tv.setText(sexfacts[fact_num]);
				} else { fact_num = fact_num + 1;
				tv.setText(sexfacts[fact_num]);
				}
			}
		});

		// Load Facebook and share button.
		facebook = new Facebook(APP_ID);
		share = findViewById(R.id.fbshare);
		share.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Reads fact_num at click time, so the entry currently displayed is the one
				// shared.
				share(sexfacts[fact_num]);
			}
		});
		
		//Button to share via SMS or email (Choose via Android)
		share_message = findViewById(R.id.mail);
		share_message.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
					// Appends a signature line after a line holding a single space.
					sendtext((sexfacts[fact_num]) +"\n" + " " + "\n-Send via Deluxe Sex Facts for Android");
			}
		});
		
		//Add Admob adview.
		adView = findViewById(R.id.adView);
	    adView.loadAd(new AdRequest());
	    
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the login activity's result back to the SDK, so authorize can finish and call
		// LoginDialogListener.
		facebook.authorizeCallback(requestCode, resultCode, data);
	}


	
	/**
	 * Sets a cached token if one exists, or else opens the login dialog. authorize returns before
	 * the user answers, so the feed request below is sent in both cases.
	 */
	public void share(String fact) {

		// Try to get existing access token
		SharedPreferences prefs = getSharedPreferences(FACEBOOKAUTH, MODE_PRIVATE);

		// A null default means no token has been saved yet.
		String access_token = prefs.getString(FACEBOOKAUTH_TOKEN, null);
		if (access_token != null) {
			Log.d(TAG, "Found existing access token.");
			facebook.setAccessToken(access_token);
			
	 	// Toast.
	 	  Toast.makeText(getApplicationContext(), "Posted on your wall!", Toast.LENGTH_SHORT).show();
	 	//End toast.
		} else {

			// No access token
			facebook.authorize(this, PERMISSIONS, new LoginDialogListener());
		}

		Bundle parameters = new Bundle();

		parameters.putString("message", fact);
		Log.d(TAG, "Trying to post something...");

		// A new runner is built on each call, around the shared facebook object.
		aFacebook = new AsyncFacebookRunner(facebook);
		// Posts with whatever token the Facebook object holds at this moment. CheckinRequestListener
		// logs the outcome and toasts a failure, and the null state comes back as its state argument.
		aFacebook.request("me/feed", parameters, "POST",
				new CheckinRequestListener(), null);
	}

	// Listener for login requests
	private final class LoginDialogListener implements Facebook.DialogListener {
		private static final String TAG = "SEXFACTS_LoginDialogListener";

		/**
		 * Runs after the user grants access; the token saved here lets later shares skip the
		 * dialog.
		 */
		public void onComplete(Bundle values) {
			Log.d(TAG, "Login successful, access expires on "
					+ new Date(facebook.getAccessExpires()));

			// Save access token
			SharedPreferences prefs = getSharedPreferences(FACEBOOKAUTH, MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(FACEBOOKAUTH_TOKEN, facebook.getAccessToken());
			// commit writes synchronously and returns whether the save succeeded.
			editor.commit();
		}

		/**
		 * Failures are only logged and nothing is saved, so the next share opens the login dialog
		 * again.
		 */
		public void onFacebookError(FacebookError e) {
			Log.d(TAG, "FacebookError");
		}

		public void onError(DialogError e) {
			Log.d(TAG, "DialogError");
		}

		public void onCancel() {
			Log.d(TAG, "cancelled");
		}
	}

	// Listener for feed posts
	private final class CheckinRequestListener implements AsyncFacebookRunner.RequestListener {
		private static final String TAG = "SEXFACTS_CheckinRequestListener";

		// Listeners may run off the UI thread, where no toast can be shown.
		private void failed() {
			// Posts the toast to the main thread, whichever thread the SDK calls back on.
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(Menu.this, "Posting failed!", Toast.LENGTH_SHORT).show();
				}
			});
		}

		/**
		 * Success is only logged; no toast is shown here.
		 */
		public void onComplete(String response, Object state) {
			Log.d(TAG, "Response: " + response);
		}

		public void onIOException(IOException e, Object state) {
			Log.d(TAG, "IOExeption occurred!");
			failed();
		}

		public void onFileNotFoundException(FileNotFoundException e,
				Object state) {
			Log.d(TAG, "FileNotFoundException occurred!");
			failed();
		}

		public void onMalformedURLException(MalformedURLException e,
				Object state) {
			Log.d(TAG, "MalformedURLException occurred!");
			failed();
		}

		public void onFacebookError(FacebookError e, Object state) {
			Log.d(TAG, "FacebookError occurred!");
			failed();
		}
	}

	// Method for sending text to email/SMS and whatever else.
	public void sendtext(String subject, String messagetosend) {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		sendIntent.putExtra(Intent.EXTRA_TEXT, messagetosend);
		startActivity(Intent.createChooser(sendIntent,
				getString(R.string.share)));
	}

	/**
	 * Sends body text only, which suits targets such as SMS that have no subject.
	 */
	public void sendtext(String messagetosend) {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_TEXT, messagetosend);
		startActivity(Intent.createChooser(sendIntent,
				getString(R.string.share)));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Lets the ad SDK and the banner release their resources once the activity is gone.
		AdSdk.dismissFloat(Menu.this);
		adView.destroy();
	}
}
