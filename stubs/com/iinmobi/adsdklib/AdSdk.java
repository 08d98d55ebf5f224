// Stand-in for the iinmobi ad SDK (ad services are not rebuilt): only logs its calls.
package com.iinmobi.adsdklib;

import android.content.Context;
import android.util.Log;

public class AdSdk {

	public static void initSdk(Context context) {
		Log.d("AdSdk", "initSdk");
	}

	public static void dismissFloat(Context context) {
		Log.d("AdSdk", "dismissFloat");
	}
}
