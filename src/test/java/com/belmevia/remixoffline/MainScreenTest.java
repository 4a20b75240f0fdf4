/*
 * Tests the song list activity under Robolectric. Each test starts from Host.reset, opens a fresh
 * activity and reaches rows by building views through the adapter rather than by scrolling. Row 21
 * is the footer after 21 songs and holds the developer and terms entries. The tests cover row
 * content, single preview playback, opening the player, the share, rate and more buttons, the
 * policy dialog, the exit ad and the remote-controlled final step. They also cover the ad
 * networks, whose interstitials are counted from log lines.
 */
package com.belmevia.remixoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	static final String STORE = "https://play.google.com/store/apps/details?id=com.belmevia.remixoffline";
	DJRemixMain main;
	ListView list;

	@Before
	public void setUp() {
		Host.reset();
	}

	void open() {
		main = Robolectric.buildActivity(DJRemixMain.class).setup().get();
		list = main.findViewById(R.id.gridView);
	}

	/**
	 * Passes no convertView, so every call inflates a new row; reading a row twice gives two
	 * separate views reflecting the current state.
	 */
	View row(int position) {
		return list.getAdapter().getView(position, null, list);
	}

	View footer(int id) {
		return row(21).findViewById(id);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void opensWithTheSongsAndTheFooter() {
		open();
		// 21 song rows plus the footer.
		assertEquals(22, list.getAdapter().getCount());
		View row = row(7);
		assertEquals(new RemixCatalog().songTitles[7], text(row, R.id.myring_list_name));
		// Every song reports 180000 ms through Host, shown as minutes and seconds.
		assertEquals("03:00", text(row, R.id.myring_list_time));
		assertNotNull(((ImageView) row.findViewById(R.id.myring_list_icon)).getDrawable());
		// Row 7's background colour; the recycled-row test expects a different one at position 4,
		// so the colour depends on position.
		assertEquals(0x90271400, ((ColorDrawable) row.getBackground()).getColor());
		assertNotNull(footer(R.id.ring_tab1_list_item_last));
		assertNotNull(footer(R.id.ring_tab1_list_item_last1));
	}

	@Test
	public void aSongsLengthIsTheSameInAHalfHourTimeZone() {
		TimeZone zone = TimeZone.getDefault();
		// The shown length must not depend on the default zone, and this zone is offset by a half
		// hour.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
		try {
			open();
			assertEquals("03:00", text(row(0), R.id.myring_list_time));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void aRecycledRowShowsItsNewPosition() {
		open();
		// Hands row 0 back as convertView for position 4, so the adapter must rewrite the title
		// and background rather than keep row 0's.
		View row = list.getAdapter().getView(4, row(0), list);
		assertEquals(new RemixCatalog().songTitles[4], text(row, R.id.myring_list_name));
		assertEquals(0x90262626, ((ColorDrawable) row.getBackground()).getColor());
	}

	@Test
	public void playButtonPreviewsOneSongAtATime() {
		open();
		row(0).findViewById(R.id.myring_list_play).performClick();
		MediaPlayer first = main.mediaPlayer;
		assertTrue(first.isPlaying());
		assertTrue(first.isLooping());
		assertEquals(R.raw.dj1, shadowOf(first).getSourceResId());
		ImageView animation = row(0).findViewById(R.id.myring_list_setting);
		assertEquals(View.VISIBLE, animation.getVisibility());
		assertTrue(((AnimationDrawable) animation.getDrawable()).isRunning());

		// Starting another song ends the first player and moves the playing flag from item 0 to
		// item 3.
		row(3).findViewById(R.id.myring_list_play).performClick();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertEquals(R.raw.dj4, shadowOf(main.mediaPlayer).getSourceResId());
		assertFalse(main.ringItems.get(0).isPlaying());
		assertTrue(main.ringItems.get(3).isPlaying());

		// Pressing the playing song's button again stops it and drops the player entirely.
		row(3).findViewById(R.id.myring_list_play).performClick();
		assertNull(main.mediaPlayer);
		assertFalse(main.ringItems.get(3).isPlaying());
		assertEquals(View.INVISIBLE, row(3).findViewById(R.id.myring_list_setting).getVisibility());
	}

	@Test
	public void tappingARowStopsThePreviewAndOpensTheSong() {
		open();
		row(2).findViewById(R.id.myring_list_play).performClick();
		// The row id argument is 0; only the position reaches the intent extra.
		list.performItemClick(row(5), 5, 0);
		assertNull(main.mediaPlayer);
		assertFalse(main.ringItems.get(2).isPlaying());
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(DJRemixWallpaper.class.getName(), intent.getComponent().getClassName());
		assertEquals(5, intent.getIntExtra("position", -1));
	}

	@Test
	public void rateShareMoreAndDeveloperOpenTheirPages() {
		open();
		main.findViewById(R.id.rate).performClick();
		Intent rate = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(STORE, rate.getDataString());

		main.findViewById(R.id.share).performClick();
		Intent share = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Download di " + STORE, sent.getStringExtra(Intent.EXTRA_TEXT));

		footer(R.id.ring_tab1_list_item_last).performClick();
		assertEquals("https://example.com/developer", shadowOf(main).getNextStartedActivity().getDataString());

		main.findViewById(R.id.more).performClick();
		assertEquals(MoreApps.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// More replaces this screen, so the main activity finishes.
		assertTrue(main.isFinishing());
	}

	@Test
	public void termsRowShowsThePolicyUntilOk() {
		open();
		footer(R.id.ring_tab1_list_item_last1).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		WebView page = dialog.findViewById(R.id.webview);
		assertEquals("file:///android_asset/privacypolicy.html", shadowOf(page).getLastLoadedUrl());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idles the looper so the dialog's dismissal and the page's destroy complete before the
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertTrue(shadowOf(page).wasDestroyCalled());
	}

	@Test
	public void backShowsTheExitAdAndClosingItEndsTheApp() {
		open();
		main.onBackPressed();
		AlertDialog ad = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
		// The ad shows without ending the app; only closing it finishes the activity.
		assertFalse(main.isFinishing());
		ad.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void finalStepFollowsRemoteConfigFetchedForTheNextOpening() {
		// Staged but not yet fetched and activated, so the first open hides the final view and the
		// second open sees the values.
		Host.remote("usaha_terakhir", "eksekusi", "url_terakhir", "https://example.com/last");
		open();
		assertEquals(View.GONE, main.findViewById(R.id.finalisasi).getVisibility());
		open();
		assertEquals(View.VISIBLE, main.findViewById(R.id.finalisasi).getVisibility());
		assertEquals("https://example.com/last", shadowOf((WebView) main.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	@Test
	public void eachAdNetworkShowsItsBannerAndEveryFourthClickAnInterstitial() {
		// Each entry holds the config suffix, the log tag counted by shown and the expected banner
		// class name.
		String[][] networks = {{"admob", "AdMob", "AdView"}, {"fb", "FacebookAds", "AdView"}, {"adin", "AdinCube", "BannerView"}};
		for (String[] network : networks) {
			// Activates keys that pick this network for init, banner, interstitial loading and
			// showing.
			Host.activate("init_sdk", "init_" + network[0], "banner_network", "banner_" + network[0],
					"loadinter_main_network", "loadinter_" + network[0], "showInter3_main_network", "showInter3_" + network[0]);
			open();
			ViewGroup ads = main.findViewById(R.id.ads);
			assertEquals(network[2], ads.getChildAt(0).getClass().getSimpleName());
			for (int round = 1; round <= 2; round++) {
				for (int click = 1; click <= 4; click++) {
					// Before each click of round r exactly r-1 interstitials have shown; in round
					// 2, clicks five to eight each see one, and the eighth click makes two.
					assertEquals(network[0], round - 1, shown(network[1]));
					list.performItemClick(row(0), 0, 0);
				}
				assertEquals(network[0], round, shown(network[1]));
			}
			// Clears the logs so the next network's count starts from zero.
			ShadowLog.clear();
		}
		// Network names that match no known network leave the ad container empty.
		Host.activate("banner_network", "banner_other", "loadinter_main_network", "other");
		open();
		assertEquals(0, ((ViewGroup) main.findViewById(R.id.ads)).getChildCount());
	}

	static long shown(String tag) {
		// Counts log lines under the tag whose message begins with the interstitial marker; the
		// player tests use it too.
		return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.startsWith("interstitial shown")).count();
	}
}
