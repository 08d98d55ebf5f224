/*
 * Runs Menu as a console demo under Robolectric. After launch it applies each step named in the
 * press system property, either tapping the view with that id name or answering the pending
 * Facebook login. After every step it prints the shown fact, each activity started since the
 * previous step and the latest toast.
 */
package com.torsania.sfdl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

// The app's start in its host: mvn -q test -Dtest=Start -Dpress=fwd,bwd,fbshare,login=TOKEN,fbshare
// Taps the views named in -Dpress; login=TOKEN and cancel answer a pending Facebook login.
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		// Sends Log output to the console, so the app's own log lines appear between the steps.
		ShadowLog.stream = System.out;
		ActivityController<Menu> controller = Robolectric.buildActivity(Menu.class).setup();
		Menu menu = controller.get();
		show(menu, "launch");
		// Without the property, the split yields one empty entry, which the next check skips.
		for (String press : System.getProperty("press", "").split(",")) {
			if (press.isEmpty()) {
				continue;
			}
			if (press.startsWith("login=") || press.equals("cancel")) {
				// Takes the login activity that the last fbshare started for result, so a login or
				// cancel step needs one pending.
				Intent login = shadowOf(menu).getNextStartedActivityForResult().intent;
				boolean given = press.startsWith("login=");
				// substring(6) drops the six characters of login=, so login=TOKEN answers with
				// TOKEN; cancel sends no data.
				Intent result = given ? new Intent().putExtra("access_token", press.substring(6)) : null;
				shadowOf(menu).receiveResult(login, given ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result);
			} else {
				// Resolves the step text as an id name in the app's package, so fwd taps R.id.fwd.
				menu.findViewById(menu.getResources().getIdentifier(press, "id", menu.getPackageName())).performClick();
			}
			show(menu, press);
		}
		controller.destroy();
	}

	private static void show(Menu menu, String step) {
		System.out.println("== " + step + ": " + ((TextView) menu.findViewById(R.id.tv_Fact)).getText());
		// Each lookup removes the intent it returns, so the loop prints every started activity
		// once, at the step that started it.
		Intent started = shadowOf(menu).getNextStartedActivity();
		while (started != null) {
			System.out.println("started: " + describe(started));
			started = shadowOf(menu).getNextStartedActivity();
		}
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			// Clearing the toasts keeps the same toast from being printed again at the next step.
			ShadowToast.reset();
		}
	}

	private static String describe(Intent intent) {
		StringBuilder text = new StringBuilder(intent.toString());
		Bundle extras = intent.getExtras();
		// An intent with no extras is printed with its own description alone.
		for (String key : extras == null ? new java.util.HashSet<String>() : extras.keySet()) {
			Object value = extras.get(key);
			text.append("\n  ").append(key).append(" = ")
					.append(value instanceof Intent ? describe((Intent) value).replace("\n", "\n  ") : value);
		}
		return text.toString();
	}
}
