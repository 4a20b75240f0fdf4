/*
 * Tests the song player activity, opened with a position extra after Host.reset, and reads some
 * state by reflection. The tests cover the starting song and its background, play and pause, and
 * moving between songs with the buttons dimmed at either end. They also cover wrapping after the
 * last song and the sleep timer. Ringtones are set through MediaStore and contacts providers held
 * in memory by DeviceProvider. The remaining tests cover the ringtone panel and Back, the live
 * wallpaper picker, the developer link, pausing on an incoming call and the ad networks.
 */
package com.belmevia.remixoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.TimePickerDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayerScreenTest {
	/**
	 * Read once from a new catalog; its indexes match the position extra, 0 to 20.
	 */
	static final String[] TITLES = new RemixCatalog().songTitles;
	static final int GRANTED = PackageManager.PERMISSION_GRANTED;
	DJRemixWallpaper player;

	@Before
	public void setUp() {
		Host.reset();
	}

	void open(int position) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DJRemixWallpaper.class).putExtra("position", position);
		player = Robolectric.buildActivity(DJRemixWallpaper.class, intent).setup().get();
	}

	/**
	 * Reads a field declared on the object's own class, not on a superclass; getDeclaredField
	 * throws if the name is absent.
	 */
	static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	MediaPlayer mediaPlayer() throws Exception {
		// Read again on every call because the player is replaced on each song change and is null
		// after the sleep timer ends.
		return (MediaPlayer) field(player, "mediaPlayer");
	}

	void click(int id) {
		player.findViewById(id).performClick();
	}

	static void idle(long millis) {
		// Advances the main looper's clock, running posted and delayed tasks that fall due within
		// that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The song shown: its title, its picture's colour and the resource the player plays. */
	void assertSong(int index, String picture) throws Exception {
		assertEquals(TITLES[index], player.titleText.getText().toString());
		assertPicture(picture);
		assertTrue(mediaPlayer().isPlaying());
		assertEquals(new RemixCatalog().musicRawIds[index].intValue(), shadowOf(mediaPlayer()).getSourceResId());
	}

	void assertPicture(String asset) throws Exception {
		// Compares a single pixel at (5, 5) of the decoded asset with the same pixel of the bitmap
		// the view shows; the class's native graphics mode gives both real pixel data.
		int expected = BitmapFactory.decodeStream(player.getAssets().open(asset)).getPixel(5, 5);
		assertEquals(expected, ((BitmapDrawable) player.kenBurnsView.getDrawable()).getBitmap().getPixel(5, 5));
	}

	int playIcon() {
		// The resource id the play button's current drawable was created from, which tells the
		// play icon from the pause icon.
		return shadowOf(player.playButton.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void opensAtItsPositionPlaying() throws Exception {
		open(3);
		assertSong(3, "bg4.jpg");
		assertEquals(Typeface.createFromAsset(player.getAssets(), "calibri.ttf"), player.titleText.getTypeface());
		assertEquals(R.drawable.pause_btn, playIcon());
		open(0);
		// At position 0 previous is dimmed to half alpha and made unclickable; at 20, the last
		// song, next is.
		assertEquals(0.5f, player.prevButton.getAlpha(), 0);
		assertFalse(player.prevButton.isClickable());
		open(20);
		assertEquals(0.5f, player.nextButton.getAlpha(), 0);
		assertFalse(player.nextButton.isClickable());
	}

	@Test
	public void playPauseTogglesThePlayerAndTheMotion() throws Exception {
		open(1);
		click(R.id.playBtn);
		assertFalse(mediaPlayer().isPlaying());
		assertEquals(R.drawable.play_btn, playIcon());
		// mPaused, read by reflection, shows that pausing the song also pauses the picture's
		// motion.
		assertTrue((Boolean) field(player.kenBurnsView, "mPaused"));
		click(R.id.playBtn);
		assertTrue(mediaPlayer().isPlaying());
		assertEquals(R.drawable.pause_btn, playIcon());
		assertFalse((Boolean) field(player.kenBurnsView, "mPaused"));
	}

	@Test
	public void nextAndPreviousMoveOneSongDimmingAtTheEnds() throws Exception {
		open(19);
		MediaPlayer before = mediaPlayer();
		click(R.id.nextBtn);
		// Moving to another song builds a new player instead of reusing the old one.
		assertNotSame(before, mediaPlayer());
		assertSong(20, "bg9.jpg");
		// Position 20 is the last song, so next becomes unclickable, and going back re-enables it.
		assertFalse(player.nextButton.isClickable());
		click(R.id.prevBtn);
		assertSong(19, "bg8.jpg");
		assertTrue(player.nextButton.isClickable());
	}

	@Test
	public void aFinishedSongPlaysTheNextAfterTheLastTheFirst() throws Exception {
		open(5);
		// Firing the completion callback advances to the next index, from 5 to 6.
		shadowOf(mediaPlayer()).invokeCompletionListener();
		assertEquals(TITLES[6], player.titleText.getText().toString());
		open(20);
		shadowOf(mediaPlayer()).invokeCompletionListener();
		// After the last song, completion wraps to index 0 and resets the buttons as at the start:
		// previous off, next on.
		assertEquals(TITLES[0], player.titleText.getText().toString());
		assertPicture("bg1.jpg");
		assertTrue(mediaPlayer().isPlaying());
		assertFalse(player.prevButton.isClickable());
		assertTrue(player.nextButton.isClickable());
	}

	/**
	 * Opens the sleep timer dialog, sets hours and minutes, presses the given button and idles so
	 * the dialog's callbacks run; the dialog is returned for checks.
	 */
	TimePickerDialog pickTime(int hour, int minute, int button) {
		click(R.id.sleepTimerBtn);
		TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateTime(hour, minute);
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void sleepTimerCountsDownThenStopsAndCloses() throws Exception {
		open(2);
		pickTime(0, 1, DialogInterface.BUTTON_POSITIVE);
		assertEquals(View.VISIBLE, player.alarmTimeText.getVisibility());
		// A one-minute choice is shown as hours, minutes and seconds, already a second under at
		// 00:00:59.
		assertEquals("00:00:59", player.alarmTimeText.getText().toString());
		// Sixty seconds later the player is released and the screen finishes.
		idle(60_000);
		assertNull(mediaPlayer());
		assertTrue(player.isFinishing());
	}

	@Test
	public void sleepTimerCancelsOnASecondPressAndStartsNothingAtZero() throws Exception {
		open(2);
		pickTime(0, 1, DialogInterface.BUTTON_POSITIVE);
		// A second press while a timer runs cancels it, so idling past its minute leaves the
		// screen open.
		click(R.id.sleepTimerBtn);
		assertNull(player.alarmTimer);
		assertEquals(View.GONE, player.alarmTimeText.getVisibility());
		idle(61_000);
		assertFalse(player.isFinishing());

		// Zero hours and zero minutes start no timer, and the negative button keeps the hour and
		// minute at zero.
		pickTime(0, 0, DialogInterface.BUTTON_POSITIVE);
		assertFalse(player.alarmSet);
		assertNull(player.alarmTimer);
		pickTime(2, 5, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(player.alarmSet);
		assertEquals(0, player.alarmHour + player.alarmMinute);
	}

	DeviceProvider mediaStore() {
		// Registers an in-memory provider under the media authority so MediaStore inserts land in
		// its rows.
		return Robolectric.setupContentProvider(DeviceProvider.class, "media");
	}

	/** The song's file was copied, registered with MediaStore and is the default of that type. */
	void assertRingtone(DeviceProvider media, int index, int type, String toast) {
		// The copy goes under system/picx in external storage, named by the song title.
		File copy = new File(Environment.getExternalStorageDirectory(), "system/picx/" + TITLES[index]);
		assertTrue(copy.length() > 0);
		assertEquals(copy.getAbsolutePath(), media.rows.get(media.rows.size() - 1).getAsString(MediaStore.MediaColumns.DATA));
		// The newest row's id equals the row count, so its uri ends in that count; the first
		// ringtone set ends in 1.
		Uri entry = Uri.parse("content://media/internal/audio/media/" + media.rows.size());
		assertEquals(entry, RingtoneManager.getActualDefaultRingtoneUri(player, type));
		assertEquals(TITLES[index] + toast, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void phoneRingtoneAsksForSettingsThenStorageThenSetsIt() {
		DeviceProvider media = mediaStore();
		open(7);
		AppOpsManager appOps = player.getSystemService(AppOpsManager.class);
		// With write-settings access errored, the first press opens the system settings screen for
		// a result.
		shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), player.getPackageName(), AppOpsManager.MODE_ERRORED);
		click(R.id.ring_info_phone);
		Intent settings = shadowOf(player).getNextStartedActivityForResult().intent;
		assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());

		shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), player.getPackageName(), AppOpsManager.MODE_ALLOWED);
		// The result code plays no part: after settings returns with access now allowed, storage
		// permission is asked under request code 1.
		shadowOf(player).receiveResult(settings, Activity.RESULT_CANCELED, null);
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(player).getLastRequestedPermission().requestedPermissions[0]);
		assertEquals(1, shadowOf(player).getLastRequestedPermission().requestCode);

		// Granting request 1 copies the song and sets it as the phone ringtone.
		player.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{GRANTED});
		assertRingtone(media, 7, RingtoneManager.TYPE_RINGTONE, player.getString(R.string.set_ringtonetoast));
	}

	@Test
	public void notificationAndAlarmSoundsOnceStorageIsAllowed() {
		DeviceProvider media = mediaStore();
		open(4);
		click(R.id.ring_info_notifill);
		// Denying storage for request code 2, the notification button's code, shows a failure
		// toast.
		player.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
		assertEquals("Authorization failed", ShadowToast.getTextOfLatestToast());

		// Once storage is granted up front, the buttons set the sound without asking.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		click(R.id.ring_info_notifill);
		assertRingtone(media, 4, RingtoneManager.TYPE_NOTIFICATION, player.getString(R.string.notif_ringtoast));
		// Alarm adds another MediaStore row, and assertRingtone checks the newest one.
		click(R.id.ring_info_alerm);
		assertRingtone(media, 4, RingtoneManager.TYPE_ALARM, player.getString(R.string.set_alarmtoast));
	}

	@Test
	public void contactRingtoneIsThePickedContactsCustomRingtone() {
		DeviceProvider media = mediaStore();
		ProviderInfo info = new ProviderInfo();
		info.authority = ContactsContract.AUTHORITY;
		// A second provider under the contacts authority holds one contact, which gets _id 1.
		DeviceProvider contacts = Robolectric.buildContentProvider(DeviceProvider.class).create(info).get();
		ContentValues contact = new ContentValues();
		contact.put(ContactsContract.Contacts.LOOKUP_KEY, "ana");
		contact.put(ContactsContract.Contacts.DISPLAY_NAME, "Ana Lee");
		contacts.insert(ContactsContract.Contacts.CONTENT_URI, contact);
		open(9);
		click(R.id.ring_info_contactr);
		assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(player).getLastRequestedPermission().requestedPermissions[0]);
		// Granting contacts permission under request code 100 opens the contact picker.
		player.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{GRANTED});
		Intent pick = shadowOf(player).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());

		// Picks contact 1 by its uri, and the provider's match reads that id from the uri's last
		// segment.
		shadowOf(player).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "1")));
		// The contact row gets the song's MediaStore uri as its custom ringtone and no file path
		// of its own, and only one media row is added.
		assertEquals("content://media/internal/audio/media/1", contacts.rows.get(0).getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
		assertFalse(contacts.rows.get(0).containsKey(MediaStore.MediaColumns.DATA));
		assertEquals(1, media.rows.size());
		assertEquals("successful assinged ringtone " + TITLES[9] + " to Ana Lee", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void ringtonePanelOpensAndClosesAndBackClosesItFirst() {
		open(0);
		View panel = player.findViewById(R.id.ring_info_settingll);
		click(R.id.setringBtn);
		assertEquals(View.VISIBLE, panel.getVisibility());
		click(R.id.setringBtn);
		assertEquals(View.GONE, panel.getVisibility());
		click(R.id.setringBtn);
		// Back first closes an open panel and keeps the screen; a second Back finishes it.
		player.onBackPressed();
		assertEquals(View.GONE, panel.getVisibility());
		assertFalse(player.isFinishing());
		player.onBackPressed();
		assertTrue(player.isFinishing());
	}

	@Test
	public void setWallpaperPicksTheSongsBackground() {
		open(14);
		click(R.id.setwallBtn);
		// Position 14 uses bg3.jpg, which is kept in a static field of the player class.
		assertEquals("bg3.jpg", DJRemixWallpaper.wallpaperName);
		Intent picker = shadowOf(player).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
		ComponentName service = picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
		// The picker intent names this app's LWService as the live wallpaper to preview.
		assertEquals("com.belmevia.remixoffline/.LWService", service.flattenToShortString());

		// With the wallpaper service marked running, no picker starts and the success toast comes
		// between 1.5 and 1.7 seconds later; the flag is static, so finally resets it for later
		// tests.
		LWService.isRunning = true;
		try {
			open(2);
			click(R.id.setwallBtn);
			assertEquals("bg3.jpg", DJRemixWallpaper.wallpaperName);
			assertNull(shadowOf(player).getNextStartedActivity());
			idle(1500);
			assertNull(ShadowToast.getLatestToast());
			idle(200);
			assertEquals(player.getString(R.string.wallpaper_successful), ShadowToast.getTextOfLatestToast());
		} finally {
			LWService.isRunning = false;
		}
	}

	@Test
	public void moreOpensTheDeveloperPageOnlyWhenSomethingCanShowIt() {
		open(0);
		click(R.id.ring_info_more1);
		// With nothing resolving the view intent, the press starts no activity.
		assertNull(shadowOf(player).getNextStartedActivity());
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/developer"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "org.example.browser";
		browser.activityInfo.name = "org.example.browser.Browser";
		// Registers a browser-like activity for that exact intent, after which the press opens it.
		shadowOf(player.getPackageManager()).addResolveInfoForIntent(view, browser);
		click(R.id.ring_info_more1);
		assertEquals(view.getData(), shadowOf(player).getNextStartedActivity().getData());
	}

	@Test
	public void anIncomingCallPausesTheSong() throws Exception {
		open(0);
		TelephonyManager telephony = (TelephonyManager) player.getSystemService(Context.TELEPHONY_SERVICE);
		// A ringing call state pauses playback and shows the play icon, the same as the pause
		// button does.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234");
		assertFalse(mediaPlayer().isPlaying());
		assertEquals(R.drawable.play_btn, playIcon());
	}

	@Test
	public void eachAdNetworkShowsItsBannerAndEveryFifthClickAnInterstitial() {
		String[][] networks = {{"admob", "AdMob", "AdView"}, {"fb", "FacebookAds", "AdView"}, {"adin", "AdinCube", "BannerView"}};
		for (String[] network : networks) {
			// The player screen's keys lack the _main part that the list screen's keys carry.
			Host.activate("banner_network", "banner_" + network[0], "loadinter_network", "loadinter_" + network[0],
					"showInter3_network", "showInter3_" + network[0]);
			open(0);
			assertEquals(network[2], ((ViewGroup) player.findViewById(R.id.ads)).getChildAt(0).getClass().getSimpleName());
			// Five presses of the ringtone button: none shown before each one, and one shown after
			// the fifth.
			for (int click = 1; click <= 5; click++) {
				assertEquals(network[0], 0, MainScreenTest.shown(network[1]));
				click(R.id.setringBtn);
			}
			assertEquals(network[0], 1, MainScreenTest.shown(network[1]));
		}
	}
}
