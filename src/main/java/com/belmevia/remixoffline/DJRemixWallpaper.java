/*
 * Plays a fixed catalogue of bundled remix tracks one at a time on a full-screen display, over a
 * slowly panning background image. It also lets the user make the current track the phone
 * ringtone, notification sound, alarm sound or a contact's ringtone, and set the background as a
 * live wallpaper. The songIndex field ties everything together: it picks the title, background
 * asset and raw audio resource from RemixCatalog's parallel arrays, and the prev, next and
 * auto-advance paths move it. Ringtone actions pass through system write-settings and
 * runtime-permission requests whose results return to onActivityResult or
 * onRequestPermissionsResult under the same request code, and each chain ends in copyAndSetAudio.
 * Every click also feeds a shared interstitial counter, and Firebase Remote Config strings pick
 * the banner and interstitial networks.
 */
package com.belmevia.remixoffline;

import android.Manifest;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Contacts;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belmevia.remixoffline.model.ImagePath;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.flaviofaria.kenburnsview.Transition;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class DJRemixWallpaper extends Activity implements View.OnClickListener {

    /**
     * Set to the current song's background asset name when the wallpaper button is pressed; being
     * public and static, it can be read outside this activity without an instance.
     */
    public static String wallpaperName = "bg1.jpg";
    /**
     * Shared Remote Config instance, assigned in initRemoteConfig during onCreate; the ad methods
     * and the "more" link read their string keys from it, so none of them may run before onCreate
     * has assigned it.
     */
    public static FirebaseRemoteConfig remoteConfig;
    private static final String logTag = null;

    RelativeLayout contactInfoLayout;
    KenBurnsView kenBurnsView;
    LinearLayout mainLayout;

    Context appContext;
    LinearLayout settingsLayout;
    TextView titleText;
    private Typeface typeface;
    private MediaPlayer mediaPlayer;
    private PhoneStateListener callStateListener;
    TextView descText;

    ImageView backgroundImage;
    ImagePath imagePath;

    /**
     * True while a sleep timer is counting down; it decides whether the sleep button cancels the
     * timer or opens the time picker.
     */
    boolean alarmSet;
    TimePickerDialog timePickerDialog;
    /**
     * Hour and minute last chosen in the time picker; they keep their values between dialogs until
     * Cancel resets them to zero.
     */
    int alarmHour;
    int alarmMinute;
    /**
     * Sleep duration in milliseconds, derived from alarmHour and alarmMinute when the positive
     * button is pressed.
     */
    long alarmMillis;
    public CountDownTimer alarmTimer;
    DateFormat timeFormat;
    private com.google.android.gms.ads.AdView adMobBanner;

    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    public com.facebook.ads.AdView facebookBanner;
    public com.facebook.ads.InterstitialAd facebookInterstitial;


    /**
     * Index into RemixCatalog's parallel arrays (musicRawIds, songTitles, backgroundFiles); the
     * bounded prev and next paths keep it within 0 to songCount - 1 before using it.
     */
    int songIndex;
    /**
     * Number of tracks, taken from musicRawIds, so the title and background arrays need at least
     * as many entries.
     */
    private int songCount;
    TextView alarmTimeText;

    LinearLayout phoneInfoLayout;
    LinearLayout alarmInfoLayout;
    LinearLayout moreInfoLayout;
    LinearLayout notifyInfoLayout;


    ImageView nextButton;
    ImageView playButton;
    ImageView prevButton;
    ImageView sleepTimerButton;

    ImageView setWallpaperButton;
    ImageView setRingtoneButton;
    ProgressBar loadingBar;
    Button showSoundsButton;

    Intent settingsIntent;
    /**
     * When true, auto-advance in playNextLooped changes the track without updating the title or
     * the background.
     */
    boolean titleFrozen = false;

    /**
     * These values double as RingtoneManager type constants (1 ringtone, 2 notification, 4 alarm).
     * REQUEST_CODE_CONTACT only routes the contact picker result.
     */
    private static final int REQUEST_CODE_PHONE = RingtoneManager.TYPE_RINGTONE;
    private static final int REQUEST_CODE_WHATS = RingtoneManager.TYPE_NOTIFICATION;
    private static final int REQUEST_CODE_ALARM = RingtoneManager.TYPE_ALARM;
    private static final int REQUEST_CODE_CONTACT = 100;

    RemixCatalog songs = new RemixCatalog();
    /**
     * Click counter shared by all three interstitial networks: it runs from 0 to 4, and the click
     * that finds it at 4 acts and resets it, so the ad step comes on every fifth click.
     */
    int interstitialCounter = 0;

    /**
     * Shows the "wallpaper successful" toast centred on screen whenever any message arrives; the
     * message contents are ignored, so sendEmptyMessageDelayed is enough to schedule it.
     */
    Handler toastHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Toast toast = Toast.makeText(DJRemixWallpaper.this,
                    DJRemixWallpaper.this.getString(R.string.wallpaper_successful), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title window feature must be requested before setContentView, which is why these
        // two window calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.song_activity);
        // Defaults from R.xml.standar are set before the fetch starts. The fetch completes
        // asynchronously, so the ad choices made at the end of onCreate read whatever values are
        // already active at that point.
        initRemoteConfig();
        fetchRemoteConfig();
        this.appContext = getApplicationContext();

        Intent myIntent = getIntent(); // gets the previously created intent
        // The launching intent must carry an int extra "position"; without any extras getExtras()
        // returns null and this line throws.
        this.songIndex = myIntent.getExtras().getInt("position");
        songCount = songs.musicRawIds.length;
        this.playButton = (ImageView) findViewById(R.id.playBtn);
        this.nextButton = (ImageView) findViewById(R.id.nextBtn);
        this.prevButton = (ImageView) findViewById(R.id.prevBtn);
        this.sleepTimerButton = (ImageView) findViewById(R.id.sleepTimerBtn);

        this.setWallpaperButton = (ImageView) findViewById(R.id.setwallBtn);
        this.setRingtoneButton = (ImageView) findViewById(R.id.setringBtn);
        phoneInfoLayout = (LinearLayout) findViewById(R.id.ring_info_phone);
        notifyInfoLayout = (LinearLayout) findViewById(R.id.ring_info_notifill);
        contactInfoLayout = (RelativeLayout) findViewById(R.id.ring_info_contactr);
        alarmInfoLayout = (LinearLayout) findViewById(R.id.ring_info_alerm);
        moreInfoLayout = (LinearLayout) findViewById(R.id.ring_info_more1);
        // The formatter is pinned to GMT so that a millisecond count formats as an elapsed
        // duration: 5,400,000 ms prints as 01:30:00, whereas a local zone would add its offset to
        // the hour.
        timeFormat = new SimpleDateFormat("HH:mm:ss");
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        playButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        setRingtoneButton.setOnClickListener(this);
        setWallpaperButton.setOnClickListener(this);
        phoneInfoLayout.setOnClickListener(this);

        notifyInfoLayout.setOnClickListener(this);
        alarmInfoLayout.setOnClickListener(this);
            contactInfoLayout.setOnClickListener(this);
        alarmInfoLayout.setOnClickListener(this);
        moreInfoLayout.setOnClickListener(this);
        sleepTimerButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.titleText);
        titleText.setText(songs.songTitles[songIndex]);


        descText = (TextView) findViewById(R.id.descText);
        descText.setVisibility(View.GONE);

        alarmTimeText = (TextView) findViewById(R.id.ring_info_alarmtimetx);
        showSoundsButton = (Button) findViewById(R.id.showSoundsBtn);
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        mainLayout = (LinearLayout) findViewById(R.id.mainUI);
        settingsLayout = (LinearLayout) findViewById(R.id.ring_info_settingll);
        typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "calibri.ttf");
        titleText.setTypeface(typeface);

        try {
            Picasso.with(this).load("file:///android_asset/" + imagePath.getFileName()).into(this.backgroundImage);
        } catch (Exception e) {
        }
        this.kenBurnsView = (KenBurnsView) findViewById(R.id.image);
        AssetManager assets = getAssets();
        InputStream backgroundStream;
        Drawable background;
        try {
            // Reads the current song's background image from assets and hands it to the Ken Burns
            // view. If the asset cannot be opened, onCreate returns here and nothing below runs,
            // so no player, call listener or ads are created.
            backgroundStream = assets.open(songs.backgroundFiles[songIndex]);
            background = Drawable.createFromStream(backgroundStream, null);
            backgroundStream.close();
            this.kenBurnsView.setImageDrawable(background);
        } catch (IOException e) {
            return;
        }

        this.kenBurnsView.setTransitionListener(new KenBurnsView.TransitionListener() {
            public void onTransitionStart(Transition transition) {
            }

            public void onTransitionEnd(Transition transition) {
            }
        });

            // MediaPlayer.create returns a prepared but not started player, so playback begins at
            // once and the button switches to the pause icon.
            mediaPlayer = MediaPlayer.create(getApplicationContext(), songs.musicRawIds[songIndex]);
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                playButton.setImageResource(R.drawable.pause_btn);

            } else {
                mediaPlayer.pause();
                playButton.setImageResource(R.drawable.play_btn);
            }
            // When a track ends, playback moves on to the next track, wrapping from the last track
            // back to the first.
            mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    playNextLooped();

                }
            });
        // The content is revealed and the spinner hidden only after the first track has been
        // started.
        mainLayout.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Pauses playback when the phone starts ringing and resets the button to the play icon;
        // nothing here resumes playback when the call ends. The listener is unregistered in
        // onDestroy.
        callStateListener = new PhoneStateListener() {
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            playButton.setImageResource(R.drawable.play_btn);
                        }
                    }
                }
            }
        };
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        // Dims whichever of next or previous has nowhere to go from the starting index.
        updateNextButton();
        updatePrevButton();
        // Remote Config strings choose the network; an unrecognised value loads no ad.
        loadBannerByNetwork(null);
        loadInterstitialByNetwork(null);

    }

    /**
     * Builds a Google banner for the "banner_unitid" unit and inserts it at index 0 of the ads
     * container, so it sits before any existing children.
     */
    private void loadAdMobBanner() {
        final RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.ads);
        String admobBannerUnitId = remoteConfig.getString("banner_unitid");
        adMobBanner = new com.google.android.gms.ads.AdView(this);
        adMobBanner.setAdSize(AdSize.SMART_BANNER);
        adMobBanner.setAdUnitId(admobBannerUnitId);
        adMobBanner.setAdListener(new AdListener() {
            public void onAdFailedToLoad(int errorCode) {
            }


            public void onAdLeftApplication() {
            }


            public void onAdOpened() {
            }

            public void onAdLoaded() {
            }

            public void onAdClosed() {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adContainer.addView(adMobBanner, 0);
        adMobBanner.loadAd(adRequest);

    }

    /**
     * Creates a fresh Google interstitial for the "inter_unitid" unit and starts loading it; each
     * call replaces the previous instance along with any ad it had already loaded.
     */
    public void loadAdMobInterstitial() {
        String unitId = remoteConfig.getString("inter_unitid");
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        adMobInterstitial.setAdUnitId(unitId);
        AdRequest adRequest = new AdRequest.Builder().build();
        adMobInterstitial.loadAd(adRequest);
    }

    /**
     * Shows the ad only once it has finished loading; otherwise the click passes without an ad.
     * After showing, a listener reloads the same instance when the ad closes, so the next show has
     * one ready.
     */
    public void showAdMobInterstitial() {
        if (adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
            adMobInterstitial.setAdListener(new AdListener() {
                public void onAdClosed() {
                    AdRequest adRequest = new AdRequest.Builder()
                            .build();
                    adMobInterstitial.loadAd(adRequest);
                }
            });
        }
    }

    /**
     * With the counter at 4 the loaded ad is shown and the count returns to 0; any lower value is
     * incremented, so after each reset the ad appears on the fifth click.
     */
    public void maybeShowAdMobInterstitial() {
        if (interstitialCounter == 4) {
            showAdMobInterstitial();
            interstitialCounter = 0;
        } else {
            interstitialCounter++;
            //lakukan preloading bila belum menampilkan interstitial
            loadAdMobInterstitial();
        }
    }

    /**
     * Facebook banner for the "banner_unit_fb" unit at a fixed 50 dp height, appended to the ads
     * container.
     */
    public void loadFacebookBanner() {
        String unitId = remoteConfig.getString("banner_unit_fb");
        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.ads);
        facebookBanner = new com.facebook.ads.AdView(this, unitId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adContainer.addView(facebookBanner);
        facebookBanner.loadAd();
    }

    /**
     * No ad is preloaded for this network. The interstitial is created and loaded only when it is
     * due, and the listener shows it as soon as it loads, so it appears after the load finishes
     * rather than on the click itself.
     */
    public void loadFacebookInterstitial() {
        String unitId = remoteConfig.getString("inter_unit_fb");
        facebookInterstitial = new com.facebook.ads.InterstitialAd(this, unitId);
        facebookInterstitial.setAdListener(new com.facebook.ads.InterstitialAdListener() {
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                facebookInterstitial.show();
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {

            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

        });
        facebookInterstitial.loadAd();
    }

    /**
     * Counts the same way as the Google version, but on the fifth click it starts the
     * load-and-show sequence of loadFacebookInterstitial instead of showing a preloaded ad.
     */
    public void maybeShowFacebookInterstitial() {
        if (interstitialCounter == 4) {
            loadFacebookInterstitial();
            interstitialCounter = 0;
        } else {
            interstitialCounter++;
        }
    }

    /**
     * Creates an auto-sized banner through the com.adincube SDK, adds it to the ads container and
     * loads it.
     */
    private void loadAdinBanner() {
        final RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.ads);
        com.adincube.sdk.BannerView adinBanner = com.adincube.sdk.AdinCube.Banner.createView(this, com.adincube.sdk.AdinCube.Banner.Size.BANNER_AUTO);
        adContainer.addView(adinBanner);
        com.adincube.sdk.AdinCube.Banner.load(adinBanner);
    }

    /**
     * Only initialises the SDK's interstitial support for this activity; showing happens later in
     * maybeShowAdinInterstitial.
     */
    private void loadAdinInterstitial() {
        com.adincube.sdk.AdinCube.Interstitial.init(this);

    }

    /**
     * Same five-click rule, handing the show to the SDK.
     */
    private void maybeShowAdinInterstitial() {
        if (interstitialCounter == 4) {
            com.adincube.sdk.AdinCube.Interstitial.show(this);
            interstitialCounter = 0;
        } else {
            interstitialCounter++;
        }
    }

    /**
     * Picks the banner network from the "banner_network" key: "banner_admob", "banner_fb" and
     * "banner_adin" each load one banner, and any other value only prints "no match".
     */
    public void loadBannerByNetwork(String[] param) {
        String netname = remoteConfig.getString("banner_network");
        switch (netname) {
            case "banner_admob":
                loadAdMobBanner();
                break;
            case "banner_fb":
                loadFacebookBanner();
                break;
            case "banner_adin":
                loadAdinBanner();
                break;
            default:
                System.out.println("no match");
                break;
        }
    }

    /**
     * For "loadinter_fb" nothing is preloaded, which matches the Facebook path: it loads its
     * interstitial only when it is due.
     */
    public void loadInterstitialByNetwork(String[] param) {
        String netname = remoteConfig.getString("loadinter_network");
        switch (netname) {
            case "loadinter_admob":
                loadAdMobInterstitial();
                break;
            case "loadinter_fb":
                break;
            case "loadinter_adin":
                loadAdinInterstitial();
                break;
            default:
                System.out.println("no match");
                break;
        }
    }

    /**
     * Runs on every click; the "showInter3_network" key chooses which network's counter step runs.
     * All three share interstitialCounter, so a change of network keeps the running count.
     */
    public void showInterstitialByNetwork(String[] param) {
        String netname = remoteConfig.getString("showInter3_network");
        switch (netname) {
            case "showInter3_admob":
                maybeShowAdMobInterstitial();
                break;
            case "showInter3_fb":
                maybeShowFacebookInterstitial();
                break;
            case "showInter3_adin":
                maybeShowAdinInterstitial();
                break;
            default:
                System.out.println("no match");
                break;
        }
    }


    /**
     * Every click first advances the ad counter, then acts on the id of the clicked view.
     */
    @Override
    public void onClick(final View v) {
        showInterstitialByNetwork(null);


        switch (v.getId()) {

            case R.id.prevBtn:
                // The current player is released before the index moves, because nextSong and
                // previousSong create a new player over the field.
                releasePlayer();
                previousSong();
                break;

            case R.id.playBtn:
                // Toggles playback and freezes or resumes the background pan along with it.
                if (this.mediaPlayer.isPlaying()) {
                    this.mediaPlayer.pause();
                    this.kenBurnsView.pause();
                    this.playButton.setImageResource(R.drawable.play_btn);
                } else {
                    this.mediaPlayer.start();
                    this.kenBurnsView.resume();
                    this.playButton.setImageResource(R.drawable.pause_btn);
                }
                break;

            case R.id.nextBtn:
                releasePlayer();
                nextSong();
                break;
            case R.id.ring_info_phone:

                setPhoneRingtone();


                break;
            case R.id.ring_info_notifill:

                // Below VERSION_CODES.M the file is copied straight away. From M the chain has
                // three steps. The system write-settings screen comes first, and its result
                // returns to onActivityResult. The storage permission follows, with its result in
                // onRequestPermissionsResult, and the copy comes last.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    copyAndSetAudio(songs.songTitles[songIndex], REQUEST_CODE_WHATS, null, null);
                } else {
                    if (!Settings.System.canWrite(this)) {
                        requestWriteSettings(REQUEST_CODE_WHATS);
                    } else {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissionFor(Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE_WHATS);
                        } else {
                            copyAndSetAudio(songs.songTitles[songIndex], REQUEST_CODE_WHATS, null, null);
                        }
                    }
                }


                break;
            case R.id.ring_info_contactr:
                // The picker is launched with REQUEST_CODE_CONTACT so that onActivityResult can
                // read the chosen contact; from M the contacts permission is asked first, and
                // onRequestPermissionsResult relaunches the picker once it is granted.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK,
                            Contacts.CONTENT_URI), REQUEST_CODE_CONTACT);
                } else {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissionFor(Manifest.permission.READ_CONTACTS, REQUEST_CODE_CONTACT);
                    } else {
                        startActivityForResult(new Intent(Intent.ACTION_PICK,
                                Contacts.CONTENT_URI), REQUEST_CODE_CONTACT);
                    }
                }

                break;

            case R.id.ring_info_more1:
                // Opens the URI stored under "dev_id" only if some activity can handle it, so a
                // missing handler does not throw.
                String developuri = remoteConfig.getString("dev_id");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                        developuri));
                if (webIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(webIntent);
                }
                break;

            case R.id.ring_info_alerm:
                // Same permission chain as the notification case, ending with the alarm sound.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    copyAndSetAudio(songs.songTitles[songIndex], REQUEST_CODE_ALARM, null, null);
                } else {
                    if (!Settings.System.canWrite(this)) {
                        requestWriteSettings(REQUEST_CODE_ALARM);
                    } else {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissionFor(Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE_ALARM);
                        } else {
                            copyAndSetAudio(songs.songTitles[songIndex], REQUEST_CODE_ALARM, null, null);
                        }
                    }
                }


                break;

            case R.id.setringBtn:
                // Shows or hides the panel holding the phone, notification, contact, alarm and
                // more options.
                if (settingsLayout.getVisibility() == View.VISIBLE) {
                    settingsLayout.setVisibility(View.GONE);
                } else {
                    settingsLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.setwallBtn:
                // The current background is stored in wallpaperName before either branch. If the
                // wallpaper service reports itself running, only the success toast appears, 1.6 s
                // later; otherwise the system wallpaper screen for this package's LWService is
                // opened.
                wallpaperName = songs.backgroundFiles[songIndex];
                if (LWService.isRunning) {
                    toastHandler.sendEmptyMessageDelayed(0, 1600L);
                } else {
                    setLiveWallpaper(this, this.getPackageName(), this.getPackageName() + ".LWService");
                }
                break;
            case R.id.sleepTimerBtn:

                // With a timer running, the button cancels it and restores the idle icon;
                // otherwise it opens a 24-hour picker that starts at 00:00.
                if (alarmSet) {
                    alarmSet = false;
                    sleepTimerButton.setImageResource(R.drawable.ring_info_alarmn);
                    alarmTimeText.setVisibility(View.GONE);
                    alarmTimer.cancel();
                    alarmTimer = null;
                } else {
                    timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {

                        @Override
                        public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                            alarmHour = hourOfDay;
                            alarmMinute = minute;
                        }
                    }, 0, 0, true) {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // super.onClick must run first: for the positive button it delivers
                            // the chosen time through onTimeSet, which fills the alarmHour and
                            // alarmMinute read just below.
                            super.onClick(dialog, which);
                            if (which == BUTTON_POSITIVE) {
                                // A 00:00 choice means no timer. Otherwise 1 h 30 min, for
                                // example, gives 1 × 3,600,000 + 30 × 60,000 = 5,400,000 ms; the
                                // largest choice, 23:59, gives 86,340,000 ms, well within int
                                // range before it widens to long.
                                if (alarmHour == 0 && alarmMinute == 0) {
                                    alarmMillis = 0;
                                    alarmSet = false;
                                } else {
                                    alarmSet = true;
                                    alarmMillis = alarmHour * 3600000 + alarmMinute * 60000;
                                }
                                timePickerDialog.dismiss();
                                if (alarmSet) {
                                    alarmTimeText.setVisibility(View.VISIBLE);
                                    sleepTimerButton.setImageResource(R.drawable.ring_info_alarmy);
                                    alarmTimer = null;
                                    // Ticks once a second to show the remaining time; when it
                                    // reaches zero it stops and releases the player and closes the
                                    // activity.
                                    alarmTimer = new CountDownTimer(alarmMillis, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            alarmTimeText.setText(timeFormat.format(millisUntilFinished));
                                        }

                                        @Override
                                        public void onFinish() {
                                            alarmSet = false;
                                            alarmTimeText.setVisibility(View.GONE);
                                            sleepTimerButton.setBackgroundResource(R.drawable.ring_info_alarmn);
                                            if (mediaPlayer != null) {
                                                mediaPlayer.stop();
                                                mediaPlayer.release();
                                                mediaPlayer = null;
                                            }
                                            finish();
                                        }
                                    };
                                    alarmTimer.start();
                                }
                            } else if (which == BUTTON_NEGATIVE) {
                                // Cancel clears the stored time, drops the dialog and leaves no
                                // timer set.
                                alarmHour = 0;
                                alarmMinute = 0;
                                timePickerDialog.dismiss();
                                timePickerDialog = null;
                                alarmSet = false;
                            }
                        }
                    };
                    timePickerDialog.setCanceledOnTouchOutside(false);
                    timePickerDialog.setTitle(getString(R.string.alarm_dlg_title));
                    timePickerDialog.show();

                }

            default:
                break;
        }
    }

    /**
     * Moves one track forward. Both button states are refreshed before the range check, and a new
     * player is created and started only when the new index lies in 0 to songCount - 1. The caller
     * must already have released the old player, because the new one is assigned over the field.
     */
    private void nextSong() {
        this.songIndex = 1 + this.songIndex;
        updateNextButton();
        updatePrevButton();
        if (songIndex >= 0 && songIndex < songCount) {
            this.titleText.setText(songs.songTitles[this.songIndex]);

            loadBackground();

            this.mediaPlayer = MediaPlayer.create(this, songs.musicRawIds[this.songIndex]);
            if (!this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.start();
                this.playButton.setImageResource(R.drawable.pause_btn);
            } else {
                this.mediaPlayer.pause();
                this.playButton.setImageResource(R.drawable.play_btn);
            }
            this.mediaPlayer.setOnCompletionListener(new OnCompletionListener() {


                @Override
                public void onCompletion(MediaPlayer mp) {
                    playNextLooped();
                }
            });
        }
    }

    /**
     * Mirror of nextSong that moves one track back, with the same range check and the same need to
     * release the old player first.
     */
    private void previousSong() {
        this.songIndex = this.songIndex - 1;
        updateNextButton();
        updatePrevButton();
        if (this.songIndex >= 0 && this.songIndex < songCount) {
            this.titleText.setText(songs.songTitles[this.songIndex]);

            loadBackground();
            this.mediaPlayer = MediaPlayer.create(this, songs.musicRawIds[this.songIndex]);
            if (!this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.start();
                this.playButton.setImageResource(R.drawable.pause_btn);
            } else {
                this.mediaPlayer.pause();
                this.playButton.setImageResource(R.drawable.play_btn);
            }
            this.mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    playNextLooped();
                }
            });
        }
    }

    /**
     * At the last index the next button drops to half opacity and stops taking clicks; any other
     * index restores it. Example: with 10 tracks, index 9 dims it.
     */
    private void updateNextButton() {
        if (songIndex == songCount - 1) {
            nextButton.setAlpha(0.5f);
            nextButton.setClickable(false);
        } else {
            nextButton.setAlpha(1f);
            nextButton.setClickable(true);
        }
    }


    /**
     * Same rule for the previous button at index 0.
     */
    private void updatePrevButton() {
        if (songIndex == 0) {
            prevButton.setAlpha(0.5f);
            prevButton.setClickable(false);
        } else {
            prevButton.setAlpha(1f);
            prevButton.setClickable(true);
        }
    }

    /**
     * Loads the current song's background asset into the Ken Burns view; on an I/O error the
     * method returns and the old image stays.
     */
    public void loadBackground() {
        kenBurnsView = (KenBurnsView) findViewById(R.id.image);
        AssetManager assets = getAssets();
        InputStream backgroundStream;
        Drawable background;
        try {
            backgroundStream = assets.open(songs.backgroundFiles[this.songIndex]);
            background = Drawable.createFromStream(backgroundStream, null);
            backgroundStream.close();
            kenBurnsView.setImageDrawable(background);
        } catch (IOException e) {
            return;
        }
        kenBurnsView.setTransitionListener(new KenBurnsView.TransitionListener() {
            public void onTransitionStart(Transition transition) {

            }
            public void onTransitionEnd(Transition transition) {

            }
        });
    }

    /**
     * Auto-advance on track completion. The index wraps, unlike with the bounded buttons: with 10
     * tracks, 9 becomes (9 + 1) % 10 = 0. The existing player is reused: reset returns it to idle
     * so a new data source can be set, then prepare and start play the new track synchronously. A
     * failure is logged, and the title and background still advance.
     */
    public void playNextLooped() {
        songIndex = (songIndex + 1) % songCount;
        updateNextButton();
        updatePrevButton();
        AssetFileDescriptor afd = appContext.getResources().openRawResourceFd(songs.musicRawIds[songIndex]);
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(afd.getFileDescriptor(),
                    afd.getStartOffset(),
                    afd.getDeclaredLength());
            mediaPlayer.prepare();
            mediaPlayer.start();
            afd.close();

        } catch (IllegalArgumentException e) {
            Log.e(logTag, "Unable to play audio queue do to exception: " + e.getMessage(), e);
        } catch (IllegalStateException e) {
            Log.e(logTag, "Unable to play audio queue do to exception: " + e.getMessage(), e);
        } catch (IOException e) {
            Log.e(logTag, "Unable to play audio queue do to exception: " + e.getMessage(), e);
        }
        if (!titleFrozen) {
            titleText.setText(songs.songTitles[songIndex]);
            loadBackground();
        }

    }

    /**
     * Stops and frees the current player and clears the field, so a later null check sees that no
     * player exists; it does nothing if there is no player.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A playing player is stopped first; a paused one is released as well.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Unregisters the call-state listener so the telephony service stops calling into this
        // destroyed activity.
        if (callStateListener != null) {
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Hides the status and navigation bars in sticky immersive mode; applying this on every
        // resume restores it each time the activity returns to the foreground.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }


    @Override
    public void onBackPressed() {
        // Back first closes the settings panel if it is open, and finishes the activity only when
        // the panel is already closed.
        if (settingsLayout.getVisibility() == View.VISIBLE) {
            settingsLayout.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    /**
     * Same permission chain as the notification and alarm clicks, ending with the phone ringtone.
     */
    private void setPhoneRingtone() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            copyAndSetAudio(songs.songTitles[songIndex], REQUEST_CODE_PHONE, null, null);
        } else {
            if (!Settings.System.canWrite(this)) {
                requestWriteSettings(REQUEST_CODE_PHONE);
            } else {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissionFor(Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE_PHONE);
                } else {
                    copyAndSetAudio(songs.songTitles[songIndex], REQUEST_CODE_PHONE, null, null);
                }
            }
        }

    }

    /**
     * Copies the current song's raw audio to <external storage>/system/picx/<audioTitle> and then
     * registers it. An existing file of that name is reused without a fresh copy, so the stored
     * copy is keyed by title. The audio written comes from songIndex, not from audioTitle. id and
     * name are used only for contact requests.
     */
    public void copyAndSetAudio(String audioTitle, int requestFor, String id, String name) {
        // REQUEST_CODE_CONTACT  Contact,  REQUEST_CODE_PHONE phone, REQUEST_CODE_WHATS notification, REQUEST_CODE_ALARM alarm
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/system/";
        String fpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/system/picx";

        File dir = new File(path);
        if (dir.exists() == false) {
            dir.mkdirs();
        }
        dir = new File(fpath);
        if (dir.exists() == false) {
            dir.mkdirs();
        }

        dir = new File(fpath, audioTitle);

        if (!dir.exists()) {
            try {
                InputStream in = getResources().openRawResource(songs.musicRawIds[songIndex]);
                FileOutputStream out = new FileOutputStream(dir);
                // Copies in 1 KB chunks until read stops returning a positive count.
                byte[] buff = new byte[1024];
                int read = 0;
                while ((read = in.read(buff)) > 0) {
                    out.write(buff, 0, read);
                }
                out.flush();
                out.close();
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
                dir.delete();
                return;
            }
        }
        registerAudioAsRingtone(dir.getAbsolutePath(), requestFor, id, name);
    }

    /**
     * Registers the file with MediaStore and makes it the chosen sound. The request code selects
     * the media flag and the toast: phone sets IS_RINGTONE, notification IS_NOTIFICATION and alarm
     * IS_ALARM. Any other code, a contact request among them, falls to IS_RINGTONE with no toast
     * here.
     */
    private void registerAudioAsRingtone(String file, int requestFor, String id, String name) {
        File audioFile = new File(file);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, audioFile.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, audioFile.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        switch (requestFor) {
            case REQUEST_CODE_PHONE:
                values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                Toast.makeText(this.getApplicationContext(), songs.songTitles[songIndex] + getText(R.string.set_ringtonetoast), Toast.LENGTH_SHORT).show();
                break;
            case REQUEST_CODE_WHATS:
                values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                Toast.makeText(this.getApplicationContext(), songs.songTitles[songIndex] + getText(R.string.notif_ringtoast), Toast.LENGTH_SHORT).show();
                break;

            case REQUEST_CODE_ALARM:
                values.put(MediaStore.Audio.Media.IS_ALARM, true);
                Toast.makeText(this.getApplicationContext(), songs.songTitles[songIndex] + getText(R.string.set_alarmtoast), Toast.LENGTH_SHORT).show();
                break;

            default:
                values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                break;
        }
        // Update the existing media entry or insert a new one
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(audioFile.getAbsolutePath());

        if (this.getContentResolver() == null) {
            return;
        }

        // Any exception from the queries or updates below is caught and dropped.
        try {
            Uri newUri = null;
            // Looks for a row that already points at this exact path, so repeating the action
            // updates that row instead of inserting a duplicate.
            Cursor cursor = this.getContentResolver().query(
                    uri, null,
                    MediaStore.MediaColumns.DATA + "=?", new String[]{audioFile.getAbsolutePath()}, null);

            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    // The first column of the matching row is parsed as a long and appended to the
                    // table URI to form the item URI; update failures are ignored, but the URI is
                    // still built.
                    String key = cursor.getString(0);
                    try {
                        this.getContentResolver().update(uri, values, MediaStore.MediaColumns.DATA + "=?", new String[]{audioFile.getAbsolutePath()});
                    } catch (Exception e) {
                    }
                    newUri = ContentUris.withAppendedId(uri, Long.valueOf(key));
                } else {

                    // insert returns null on failure, and the method then returns below without
                    // setting any sound.
                    newUri = this.getContentResolver().insert(uri, values);
                }
                cursor.close();
                if (newUri == null) {
                    return;
                } else {
                    if (requestFor == REQUEST_CODE_CONTACT) {
                        // The contact gets CUSTOM_RINGTONE alone, without the media columns. The
                        // contact row is matched by the _id read from the picker.
                        values.clear();
                        values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, newUri.toString());
                        try {
                            this.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values, "_id = ?", new String[]{id});
                            Toast.makeText(getApplicationContext(), "successful assinged ringtone " + songs.songTitles[songIndex] + " to " + name, Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                        }

                    } else {
                        // Sets the system default phone, notification or alarm sound to the new
                        // entry; this writes system settings, hence the write-settings grant
                        // obtained earlier from M onward.
                        RingtoneManager.setActualDefaultRingtoneUri(this, requestFor, newUri);
                    }
                }
            }
        } catch (Exception e) {
        }

    }


    /**
     * Routes results by request code. The contact branch reads the picked contact. The phone,
     * notification and alarm branches run when the user returns from the system write-settings
     * screen: they re-check the grant and continue to the storage permission or the copy, and do
     * nothing if the grant is still missing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_CODE_CONTACT) {
            if (intent != null) {
                Uri uri = intent.getData();
                if (uri != null) {
                    if (this.getContentResolver() != null) {
                        Cursor cursor = null;
                        String[] columns = null;

                        // Only the display name and _ID are queried, so column 0 is the name and
                        // column 1 the id passed on to the contact update.
                        columns = new String[]{ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts._ID};
                        try {
                            cursor = this.getContentResolver().query(uri, columns, null, null, null);
                        } catch (Exception e) {
                        }
                        if (cursor != null && cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            String displayName = cursor.getString(0);
                            String id = cursor.getString(1);
                            // The contact's name goes into the name argument, which only feeds the
                            // confirmation toast.
                            copyAndSetAudio(songs.songTitles[songIndex], REQUEST_CODE_CONTACT, id, displayName);

                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_PHONE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (Settings.System.canWrite(this)) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissionFor(Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE_PHONE);
                    } else {
                        copyAndSetAudio(songs.songTitles[songIndex], REQUEST_CODE_PHONE, null, null);
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_WHATS) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (Settings.System.canWrite(this)) {
                    if (Settings.System.canWrite(this)) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissionFor(Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE_WHATS);
                        } else {
                            copyAndSetAudio(songs.songTitles[songIndex], REQUEST_CODE_WHATS, null, null);
                        }
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_ALARM) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (Settings.System.canWrite(this)) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissionFor(Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE_ALARM);
                    } else {
                        copyAndSetAudio(songs.songTitles[songIndex], REQUEST_CODE_ALARM, null, null);
                    }
                }
            }
        }

    }

    /**
     * Requests the single permission under request as its code; either branch makes the same call,
     * and the answer arrives in onRequestPermissionsResult.
     */
    public void requestPermissionFor(String permission, final int request) {

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, request);
        } else {
            //tell the system to request permission from the user
            ActivityCompat.requestPermissions(this, new String[]{permission}, request);
        }
    }


    /**
     * A grant continues the action that asked for it: the three sound codes go straight to the
     * copy, and the contact code reopens the picker. A denial or a cancelled dialog shows a short
     * failure toast instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //granted
            if (requestCode == REQUEST_CODE_PHONE) {
                copyAndSetAudio(songs.songTitles[songIndex], REQUEST_CODE_PHONE, null, null);
            } else if (requestCode == REQUEST_CODE_WHATS) {
                copyAndSetAudio(songs.songTitles[songIndex], REQUEST_CODE_WHATS, null, null);
            } else if (requestCode == REQUEST_CODE_ALARM) {
                copyAndSetAudio(songs.songTitles[songIndex], REQUEST_CODE_ALARM, null, null);
            } else if (requestCode == REQUEST_CODE_CONTACT) {
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        Contacts.CONTENT_URI), REQUEST_CODE_CONTACT);
            }
        } else {
            //not granted or cancelled
            Toast.makeText(this, "Authorization failed", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Opens the system screen where the user lets this package modify system settings. The intent
     * is built once and cached in settingsIntent, and interrupt is the request code that routes
     * the return to onActivityResult.
     */
    public void requestWriteSettings(final int interrupt) {
        if (settingsIntent == null) {
            settingsIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            settingsIntent.setData(Uri.parse("package:" + this.getPackageName()));
        }
        startActivityForResult(settingsIntent, interrupt);

    }

    /**
     * Opens the system live-wallpaper screen for the given service component. From JELLY_BEAN it
     * goes straight to a preview of that component; earlier versions get only the general chooser,
     * where the user must pick it. A failure to start the activity is ignored.
     */
    public void setLiveWallpaper(Activity activity, String packageName, String className) {
        Intent intent;
        ComponentName cmp = new ComponentName(packageName, className);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        } else {
            intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, cmp);
        }

        try {
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Must run before any remoteConfig read. Developer mode is off, and the XML defaults in
     * R.xml.standar supply values until a fetch is activated.
     */
    public void initRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build();
        remoteConfig.setConfigSettings(settings);
        remoteConfig.setDefaults(R.xml.standar);
    }

    public void fetchRemoteConfig() {
        // A cache expiration of 0 treats cached values as stale, so every call asks the server.
        // Activated values affect only reads made afterwards, such as those on later clicks.
        remoteConfig.fetch(0L).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                // A successful fetch is logged and followed by activateFetched(); a failed one is
                // only logged.
                if (task.isSuccessful()) {
                    Log.d("RemoteConfigFragment", "onComplete Succeeded");
                    remoteConfig.activateFetched();
                } else {
                    Log.d("RemoteConfigFragment", "onComplete failed");
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.d("RemoteConfigFragment", "onFailure : " + e.getMessage());
            }
        });
    }


}
