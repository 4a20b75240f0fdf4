/*
 * Tests the more-apps activity, opened fresh after Host.reset for each test. The first test drives
 * the web view's client directly. Page loads toggle the progress bar, web links load in the same
 * view and other schemes are swallowed without loading. A load error switches the view to a
 * bundled error page. The second test checks share, rate, home and Back; home and Back both return
 * to the main screen and finish this one.
 */
package com.belmevia.remixoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
	MoreApps more;

	@Before
	public void setUp() {
		Host.reset();
		more = Robolectric.buildActivity(MoreApps.class).setup().get();
	}

	@Test
	public void loadsTheRemotePageKeepingLinksInsideAndErrorsLocal() {
		WebView web = more.findViewById(R.id.webView1);
		View progress = more.findViewById(R.id.progressBar1);
		assertEquals("https://example.com/apps", shadowOf(web).getLastLoadedUrl());
		WebViewClient client = shadowOf(web).getWebViewClient();
		// The client's callbacks are called directly to drive the progress bar.
		client.onPageFinished(web, "https://example.com/apps");
		assertEquals(View.GONE, progress.getVisibility());
		client.onPageStarted(web, "https://example.com/next", null);
		assertEquals(View.VISIBLE, progress.getVisibility());

		assertTrue(client.shouldOverrideUrlLoading(web, "https://example.com/next"));
		assertEquals("https://example.com/next", shadowOf(web).getLastLoadedUrl());
		// Returns true and loads nothing, so the last url stays the previous page.
		assertTrue(client.shouldOverrideUrlLoading(web, "market://details?id=x"));
		assertEquals("https://example.com/next", shadowOf(web).getLastLoadedUrl());

		client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", "https://example.com/next");
		assertEquals("file:///android_asset/error.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void shareRateHomeAndBack() {
		more.findViewById(R.id.share).performClick();
		Intent share = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Download di " + MainScreenTest.STORE, sent.getStringExtra(Intent.EXTRA_TEXT));

		more.findViewById(R.id.rate).performClick();
		assertEquals(MainScreenTest.STORE, shadowOf(more).getNextStartedActivity().getDataString());

		more.findViewById(R.id.home).performClick();
		assertEquals(DJRemixMain.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
		assertTrue(more.isFinishing());

		// Home finished the first instance, so Back is tried on a new one.
		more = Robolectric.buildActivity(MoreApps.class).setup().get();
		more.onBackPressed();
		Intent back = shadowOf(more).getNextStartedActivity();
		assertEquals(DJRemixMain.class.getName(), back.getComponent().getClassName());
		// Back reaches the main screen with CLEAR_TOP set, rather than only starting it.
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(more.isFinishing());
	}
}
