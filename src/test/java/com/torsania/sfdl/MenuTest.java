/*
 * Robolectric tests that drive the Menu activity through its real layout. Each test builds and
 * resumes a fresh Menu, finds which fact is shown by looking its text up in the planets_array
 * resource, taps views by id and reads the results back from Robolectric's shadows. The Facebook
 * tests read the log tag of the post listener and the preferences where a login token is kept. The
 * stubbed runner calls its listener synchronously, so these results can be checked right after the
 * tap.
 */
package com.torsania.sfdl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private ActivityController<Menu> controller;
	private Menu menu;
	/**
	 * The fact texts in resource order; a fact's position in this list is what the navigation
	 * tests compare.
	 */
	private List<String> facts;

	@Before
	public void launch() {
		// setup() runs create, start and resume, so the layout and the first fact are in place
		// before each test.
		controller = Robolectric.buildActivity(Menu.class).setup();
		menu = controller.get();
		facts = Arrays.asList(menu.getResources().getStringArray(R.array.planets_array));
	}

	private TextView fact() {
		return menu.findViewById(R.id.tv_Fact);
	}

	private int shown() {
		// Gives -1 when the shown text is not one of the facts, which is why the tests check for
		// >= 0.
		return facts.indexOf(fact().getText().toString());
	}

	private void press(int id) {
		menu.findViewById(id).performClick();
	}

	/**
	 * Returns the newest message logged under the listener's tag; it throws when nothing was
	 * logged there, so call it only after a post attempt.
	 */
	private String postLog() {
		List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("SEXFACTS_CheckinRequestListener");
		return items.get(items.size() - 1).msg;
	}

	@Test
	public void launchShowsAFactAndCloses() {
		assertTrue(shown() >= 0);
		controller.destroy();
		assertTrue(menu.isDestroyed());
		// The ad view is read as a TextView; once the activity is destroyed its text is expected
		// to be empty.
		assertEquals("", ((TextView) menu.findViewById(R.id.adView)).getText().toString());
	}

	@Test
	public void backStepsAndWrapsFromFirstToLast() {
		// Stepping once per fact crosses the wrap at least once from any starting fact: with three
		// facts and index 0 shown, back must show index 2.
		for (int i = 0; i < facts.size(); i++) {
			int before = shown();
			press(R.id.bwd);
			assertEquals(before == 0 ? facts.size() - 1 : before - 1, shown());
		}
		ImageButton forward = menu.findViewById(R.id.fwd);
		// The forward button's image must come from the fwd drawable.
		assertEquals(R.drawable.fwd, shadowOf(forward.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void forwardStepsAndWrapsFromLastToFirst() {
		for (int i = 0; i < facts.size(); i++) {
			int before = shown();
			press(R.id.fwd);
			// With three facts, forward from index 2 must show index 0, and from index 1 it must
			// show index 2.
			assertEquals(before == facts.size() - 1 ? 0 : before + 1, shown());
		}
	}

	@Test
	public void shuffleShowsAFact() {
		// Blanking the text first makes the check fail unless shuffle itself puts a fact back.
		fact().setText("");
		press(R.id.btn_Shuffle);
		assertTrue(shown() >= 0);
	}

	@Test
	public void mailSharesTheFactWithTheSignature() {
		press(R.id.mail);
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(menu.getString(R.string.share), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The shared text is the shown fact, a blank line and the signature.
		assertEquals(fact().getText() + "\n \n-Send via Deluxe Sex Facts for Android", send.getStringExtra(Intent.EXTRA_TEXT));

		// sendtext is called directly to check that its subject argument reaches the inner send
		// intent.
		menu.sendtext("A subject", "A message");
		send = shadowOf(menu).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("A subject", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void facebookShareLogsInSavesTheTokenThenPosts() {
		press(R.id.fbshare);
		// With no token saved, the first tap is expected to fail the post, report it by log and
		// toast, and start a login activity for result.
		assertEquals("FacebookError occurred!", postLog());
		assertEquals("Posting failed!", ShadowToast.getTextOfLatestToast());
		Intent login = shadowOf(menu).getNextStartedActivityForResult().intent;
		// Answering that login with a token must store it under fbAccesstoken in the
		// facebookAuthentification preferences.
		shadowOf(menu).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("access_token", "TOKEN"));
		assertEquals("TOKEN", menu.getSharedPreferences("facebookAuthentification", Context.MODE_PRIVATE).getString("fbAccesstoken", null));

		press(R.id.fbshare);
		assertEquals("Posted on your wall!", ShadowToast.getTextOfLatestToast());
		// With a token now held, the second tap must post without asking to log in again, and the
		// logged response must carry the shown fact as its message.
		assertNull(shadowOf(menu).getNextStartedActivityForResult());
		assertTrue(postLog().endsWith("\"message\":\"" + fact().getText() + "\"}"));
	}

	@Test
	public void cancelledLoginSavesNoToken() {
		press(R.id.fbshare);
		Intent login = shadowOf(menu).getNextStartedActivityForResult().intent;
		// A cancelled login returns no data, and no token key may be written.
		shadowOf(menu).receiveResult(login, Activity.RESULT_CANCELED, null);
		assertFalse(menu.getSharedPreferences("facebookAuthentification", Context.MODE_PRIVATE).contains("fbAccesstoken"));
	}
}
