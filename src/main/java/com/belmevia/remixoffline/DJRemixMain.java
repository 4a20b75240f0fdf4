/*
 * Lists bundled DJ audio tracks that can be previewed in a loop, opens a wallpaper screen for a
 * tapped row, and places banner, interstitial and exit ads whose networks and unit ids come from
 * Firebase Remote Config. onCreate sets up the config and starts a fetch, probes every raw track
 * with a short-lived MediaPlayer to build ringItems with durations, binds RingAdapter, then picks
 * the banner, interstitial and final-page behaviour from config keys. The fetch completes later,
 * so reads made during onCreate get the defaults or values activated by an earlier fetch. The
 * single mediaPlayer field is shared by the duration probe, the row play buttons, the row click
 * handler and onDestroy, and adCounter is shared by all three interstitial counters.
 */
package com.belmevia.remixoffline;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.adincube.sdk.AdinCube;
import com.adincube.sdk.BannerView;
import com.belmevia.remixoffline.model.ImagePath;
import com.belmevia.remixoffline.model.RingItem;
import com.belmevia.remixoffline.nativead.NativeAd;
import com.belmevia.remixoffline.nativead.NativeAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class DJRemixMain extends Activity implements View.OnClickListener{
	ImageView rateButton, moreButton, shareButton;
	private AdView adView;
	private WebView webView;
	private InterstitialAd interstitialAd;

	private RelativeLayout devLayout, termsLayout, finalLayout;
	ListView ringList;
	RingAdapter ringAdapter;
	Context appContext;
	View footerView;
	DateFormat timeFormat;
	MediaPlayer mediaPlayer;
	/**
	 * Scratch reference overwritten by the loading loop, by every getView call and by each play
	 * click, so it only ever means the row touched last.
	 */
	RingItem currentRing;

	ArrayList<ImagePath> extraItems = new ArrayList<>();
	/**
	 * Counts interstitial triggers for whichever network showTimedInterstitial picks; it climbs 0
	 * to 3 over three triggers and the fourth trigger acts on the ad and resets it to 0.
	 */
	int adCounter = 0;
	List<RingItem> ringItems = new ArrayList<RingItem>();	
	protected Dialog termsDialog = null;

	/**
	 * Supplies the row titles through songTitles, indexed by list position rather than through
	 * ringItems.
	 */
	RemixCatalog ringData = new RemixCatalog();

	
	public static FirebaseRemoteConfig remoteConfig;

	/**
	 * Index i in ringResIds, backgroundFiles, iconResIds and ringNames describes the same track;
	 * the loop in onCreate and getView rely on these arrays staying parallel, and list positions
	 * match them only while every track loads.
	 */
	int[] ringResIds = {R.raw.dj1, R.raw.dj2, R.raw.dj3, R.raw.dj4, R.raw.dj5, R.raw.dj6, R.raw.dj7,
			R.raw.dj8, R.raw.dj9, R.raw.dj10, R.raw.dj11, R.raw.dj12, R.raw.dj13, R.raw.dj14, R.raw.dj15,
			R.raw.dj16, R.raw.dj17, R.raw.dj18, R.raw.dj19, R.raw.dj20, R.raw.dj21};

	/**
	 * Holds 21 entries to match ringResIds, reusing bg1 to bg9 for the last nine tracks.
	 */
	String[] backgroundFiles = {"bg1.jpg", "bg2.jpg", "bg3.jpg", "bg4.jpg", "bg5.jpg", "bg6.jpg", "bg7.jpg",
								"bg8.jpg", "bg9.jpg", "bg10.jpg", "bg11.jpg", "bg12.jpg", "bg1.jpg", "bg2.jpg","bg3.jpg", "bg4.jpg", "bg5.jpg", "bg6.jpg", "bg7.jpg",
								"bg8.jpg", "bg9.jpg"};

	Integer[] iconResIds = {R.drawable.ikon, R.drawable.ikon, R.drawable.ikon, R.drawable.ikon, R.drawable.ikon, R.drawable.ikon, R.drawable.ikon,
            R.drawable.ikon, R.drawable.ikon, R.drawable.ikon, R.drawable.ikon, R.drawable.ikon, R.drawable.ikon, R.drawable.ikon,
	        R.drawable.ikon, R.drawable.ikon, R.drawable.ikon, R.drawable.ikon, R.drawable.ikon, R.drawable.ikon ,
			R.drawable.ikon};

	/**
	 * ARGB colours sharing the same partial alpha; getView cycles through them by position modulo
	 * 6, so row 7 gets index 1.
	 */
	private int[] rowColors = {0x90270000, 0x90271400, 0x90272700, 0x90142700, 0x90262626, 0x904B0000
	};

	public static String itemLabel = "Item";
	String[] ringNames;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both window calls must come before setContentView, as the window features are fixed once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.main);

		// Must run before any getString call, because remoteConfig stays null until
		// initRemoteConfig assigns it.
		initRemoteConfig();
		fetchRemoteConfig();
		initAdNetwork(null);
		MobileAds.initialize(this,remoteConfig.getString("admob_appid"));
		appContext = getApplicationContext();
		ringNames = this.getResources().getStringArray(R.array.ring_names);
		// The footer is inflated without a parent; devLayout and termsLayout live inside it, so
		// their clicks reach onClick through the listeners set below.
		footerView = LayoutInflater.from(appContext).inflate(R.layout.footer_view, null);
		devLayout = (RelativeLayout) footerView.findViewById(R.id.ring_tab1_list_item_last);
		termsLayout = (RelativeLayout) footerView.findViewById(R.id.ring_tab1_list_item_last1);

		// Formats milliseconds as minutes and seconds in GMT so the local offset cannot shift the
		// result; 185000 ms prints 03:05, and an hour or more shows only the part past the whole
		// hours.
		timeFormat = new SimpleDateFormat("mm:ss");
		timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

		// Each track gets a player only to read its duration; the previous one is released first
		// so at most one is held, and the last one stays in mediaPlayer unstarted after the loop.
		for (int i = 0; i < ringResIds.length; i++) {
			
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
			mediaPlayer = MediaPlayer.create(this,
					ringResIds[i]);

			// MediaPlayer.create returns null when the resource cannot be prepared, and that track
			// is then left out of ringItems.
			if (mediaPlayer != null) {
				// cache one ring's data
				currentRing = new RingItem(
						ringNames[i] + ".mp3",
						ringResIds[i],
						timeFormat.format(mediaPlayer.getDuration()),backgroundFiles[i]);
				

				ringItems.add(currentRing);
			}
		}
		ringList = (ListView) findViewById(R.id.gridView);
		// The footer is added before setAdapter, which older Android releases require for footer
		// views.
		ringList.addFooterView(footerView);
		ringAdapter = new RingAdapter();
		ringList.setAdapter(ringAdapter);
		// Stops any preview, clears every playing flag, counts one interstitial trigger and opens
		// DJRemixWallpaper with the tapped position.
		AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				// stop playing ring
				if (mediaPlayer != null) {
					mediaPlayer.stop();
					mediaPlayer.release();
					mediaPlayer = null;
				}

				for (int i = 0; i < ringItems.size(); i++) {
					ringItems.get(i).setPlaying(false);
				}
				ringAdapter.notifyDataSetChanged();
				showTimedInterstitial(null);
				// open the wallpaper screen for the item
				Intent intent = new Intent(getApplicationContext(),
						DJRemixWallpaper.class);
				intent.putExtra("position", position);
				startActivity(intent);

			}
		};
		ringList.setOnItemClickListener(listener);
		
		
		rateButton = (ImageView) findViewById(R.id.rate);
		moreButton = (ImageView) findViewById(R.id.more);
		shareButton = (ImageView) findViewById(R.id.share);

		shareButton.setOnClickListener(this);
		rateButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		devLayout.setOnClickListener(this);
		termsLayout.setOnClickListener(this);

		// Ad and final-page setup run last because each looks up layouts by id in the content set
		// above.
		showBannerAd(null);
		loadInterstitialAd(null);
		setupFinalStep(null);

	}

	/**

	 * The reference to the AdView instance
	 */
	public com.facebook.ads.AdView fbBannerAd;
	public com.facebook.ads.InterstitialAd fbInterstitialAd;
	NativeAd nativeAd;

	public void initAdmob() {
	}

	public void initFacebookAds() {
		AudienceNetworkAds.initialize(this);

		if (AudienceNetworkAds.isInAdsProcess(this)) {
			return;
		}


	}
	private void initAdinAds() {
		AdinCube.setAppKey(remoteConfig.getString("adin_key"));
	}

	/**
	 * Only one SDK is initialized, chosen by init_sdk; an unknown value just prints and
	 * initializes none, while banner and interstitial choices use their own keys and may name a
	 * different network.
	 */
	private void initAdNetwork(String[] args) {
		switch (remoteConfig.getString("init_sdk")) {
			case "init_admob":
				initAdmob();
				break;
			case "init_fb":
				initFacebookAds();
				break;
			case "init_adin":
				initAdinAds();
				break;
			default:
				System.out.println("no match");
				break;
		}
	}


	@Override
	public void onClick(View v) {

		// Matching does not depend on case order, so rate and any id not listed fall to default
		// and open the store page; more opens MoreApps and finishes this activity, so back from
		// there does not return here.
		switch (v.getId()) {

			case R.id.more:
				Intent nexIntent = new Intent(this, MoreApps.class);
				startActivity(nexIntent);
				this.finish();
				break;
			default:
				Intent gotoMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.getApplicationContext().getPackageName()));
				startActivity(gotoMarket);
				break;
			case R.id.share:
				Intent intent = new Intent(android.content.Intent.ACTION_SEND, null);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT,
						"Download di https://play.google.com/store/apps/details?id="
								+ getPackageName());
				intent.putExtra(Intent.EXTRA_SUBJECT, "DJ Remix Terbaru");
				startActivity(Intent.createChooser(intent, "Bagikan Melalui"));
				break;

			case R.id.ring_tab1_list_item_last:
				// dev_id is read at click time, so a fetch activated since onCreate already
				// applies here.
				String devUrl = remoteConfig.getString("dev_id");
				startActivity(new Intent(
						android.content.Intent.ACTION_VIEW,
						Uri.parse(devUrl)));
				break;
			case R.id.ring_tab1_list_item_last1:
				showTermsDialog();
				break;
		}
	}

	/**
	 * Caches a row's child views in the row tag so recycled rows skip findViewById; playAnimation
	 * is settingIcon's drawable, which must be an AnimationDrawable for the cast in getView to
	 * succeed.
	 */
	static class RowHolder {
		TextView nameText,timeText;
		ImageView iconView, playButton, settingIcon;
		
		public AnimationDrawable playAnimation;
	}

	private void loadAdmobBanner() {
		RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ads);
		String bannerUnit = remoteConfig.getString("banner_unitid");
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(bannerUnit);

		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {

			}

			@Override
			public void onAdOpened() {
			}

			@Override
			public void onAdLeftApplication() {
			}

			@Override
			public void onAdClosed() {
			}
		});

		AdRequest adRequest = new AdRequest.Builder().build();

		// Inserted at index 0 so the banner sits beneath any other children of the ads layout.
		adLayout.addView(adView, 0);

		adView.loadAd(adRequest);
	}

	/**
	 * Builds a new InterstitialAd on every call, replacing the previous one, and starts loading
	 * it; it runs from loadInterstitialAd and on each non-showing trigger in
	 * countAdmobInterstitial.
	 */
	private void loadAdmobInterstitial() {
		String interUnit = remoteConfig.getString("inter_unitid");
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(interUnit);
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * A trigger that finds the ad not yet loaded passes without showing anything; the listener
	 * added after show requests a fresh ad once the shown one closes.
	 */
	private void showAdmobInterstitial() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
			interstitialAd.setAdListener(new AdListener() {
				public void onAdClosed() {
					AdRequest adRequest = new AdRequest.Builder().build();
					interstitialAd.loadAd(adRequest);
				}
			});
		}
	}

	/**
	 * Traced from 0: triggers one to three raise adCounter to 1, 2, 3 and each reloads; the fourth
	 * finds 3, shows and resets to 0, so every fourth trigger shows.
	 */
	private void countAdmobInterstitial() {
		if (adCounter == 3) {
			showAdmobInterstitial();
			adCounter = 0;
		} else {
			adCounter++;
			loadAdmobInterstitial();
		}
	}

	private void loadFbBanner() {
		String fbBanner = remoteConfig.getString("banner_unit_fb");
		RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ads);
		fbBannerAd = new com.facebook.ads.AdView(this, fbBanner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
		adLayout.addView(fbBannerAd);
		fbBannerAd.loadAd();

	}

	/**
	 * The listener shows the ad as soon as it loads, so on this path loading and showing are one
	 * step and the ad appears asynchronously.
	 */
	private void loadFbInterstitial() {
		String fbInter = remoteConfig.getString("inter_unit_fb");
		fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, fbInter);
		fbInterstitialAd.setAdListener(new InterstitialAdListener() {
			@Override
			public void onInterstitialDisplayed(Ad ad) {
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
			}

			@Override
			public void onError(Ad ad, AdError adError) {
			}

			@Override
			public void onAdLoaded(Ad ad) {
				fbInterstitialAd.show();
			}

			@Override
			public void onAdClicked(Ad ad) {
			}

			@Override
			public void onLoggingImpression(Ad ad) {
			}
		});

		fbInterstitialAd.loadAd();
	}

	/**
	 * Every fourth trigger loads a Facebook interstitial, which then shows itself on load.
	 */
	private void countFbInterstitial() {
		if (adCounter == 3) {
			loadFbInterstitial();
			adCounter = 0;
		} else {
			adCounter++;
		}
	}

	private void loadAdinBanner() {
		RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ads);

		BannerView adinblock = AdinCube.Banner.createView(this,
				AdinCube.Banner.Size.BANNER_AUTO);
		adLayout.addView(adinblock);
		AdinCube.Banner.load(adinblock);
	}

	/**
	 * Prepares AdinCube interstitials; countAdinInterstitial shows one on every fourth trigger.
	 */
	private void loadAdinInterstitial() {
		AdinCube.Interstitial.init(this);
	}

	private void countAdinInterstitial() {
		if (adCounter == 3) {
			AdinCube.Interstitial.show(this);
			adCounter = 0;
		} else {
			adCounter++;
		}
	}

	public void showBannerAd(String[] args) {
		// banner network chosen by remote config
		switch (remoteConfig.getString("banner_network")) {
			case "banner_admob":
				loadAdmobBanner();
				break;
			case "banner_fb":
				loadFbBanner();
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
	 * loadinter_fb does nothing here, because the Facebook path loads only when
	 * countFbInterstitial reaches its fourth trigger.
	 */
	public void loadInterstitialAd(String[] args) {
		switch (remoteConfig.getString("loadinter_main_network")) {
			case "loadinter_admob":
				loadAdmobInterstitial();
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
	 * Called from row clicks and play buttons, so both kinds of tap advance the shared adCounter.
	 */
	public void showTimedInterstitial(String[] args) {
		// interstitial network chosen by remote config
		switch (remoteConfig.getString("showInter3_main_network")) {
			case "showInter3_admob":
				countAdmobInterstitial();
				break;
			case "showInter3_fb":
				countFbInterstitial();
				break;

			case "showInter3_adin":
				countAdinInterstitial();
				break;
			default:
				System.out.println("no match");
				break;
		}
	}

	/**
	 * With "eksekusi" the finalisasi layout stays visible and its WebView shows url_terakhir; any
	 * other value apart from "aman" leaves the layout as the XML defines it.
	 */
	private void setupFinalStep(String[] args) {
		// "usaha_terakhir" is "eksekusi" (load the remote page) or "aman" (hide the layout)

		switch (remoteConfig.getString("usaha_terakhir")) {
			case "eksekusi":
				String terakhirUrl = remoteConfig.getString("url_terakhir");
				finalLayout = (RelativeLayout) findViewById(R.id.finalisasi);
				webView = (WebView) findViewById(R.id.webView);
				webView.getSettings().setJavaScriptEnabled(true);
				// Scale 1 together with overview mode and a wide viewport fits the page to the
				// view width, and clearing the cache first makes the page load fresh each launch.
				webView.setInitialScale(1);
				webView.getSettings().setLoadWithOverviewMode(true);
				webView.getSettings().setUseWideViewPort(true);
				webView.clearCache(true);
				webView.setBackgroundColor(Color.TRANSPARENT);
				webView.loadUrl(terakhirUrl);

				break;
			case "aman":
				finalLayout = (RelativeLayout) findViewById(R.id.finalisasi);
				finalLayout.setVisibility(View.GONE);
				break;
			default:
				System.out.println("no match");
				break;
		}
	}


	/**
	 * Static so every instance and fetchRemoteConfig share one config; values from R.xml.standar
	 * answer every getString until a fetch is activated.
	 */
	public static void initRemoteConfig() {
		remoteConfig = FirebaseRemoteConfig.getInstance();
		FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build();
		remoteConfig.setConfigSettings(remoteConfigSettings);
		remoteConfig.setDefaults(R.xml.standar);

	}

	/**
	 * With a cache expiration of 0 every call asks the server; new values take effect only through
	 * activateFetched, so reads already made in this onCreate keep the old ones while later reads
	 * in click handlers and onBackPressed see them.
	 */
	public static void fetchRemoteConfig() {

		remoteConfig.fetch(0L)
				.addOnCompleteListener(new OnCompleteListener<Void>() {
					@Override
					public void onComplete(Task<Void> task) {
						if (task.isSuccessful()) {
							Log.d("RemoteConfigFragment", "onComplete Succeeded");
							remoteConfig.activateFetched();
						} else {
							Log.d("RemoteConfigFragment", "onComplete failed");
						}

					}
				})
				.addOnFailureListener(new OnFailureListener() {
					@Override
					public void onFailure(Exception e) {
						Log.d("RemoteConfigFragment", "onFailure : " + e.getMessage());
					}
				});

	}


	/**
	 * Shows the bundled privacy policy in a WebView dialog that cannot be cancelled by back or
	 * outside touch, so only the OK button closes it.
	 */
	@SuppressLint({"NewApi"})
	public void showTermsDialog() {
		final WebView termsWebView;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View dialogView = getLayoutInflater().inflate(R.layout.termsofuse_dlg, null);
		builder.setView(dialogView);

		termsWebView = (WebView) dialogView.findViewById(R.id.webview);
		termsWebView.setWebViewClient(new WebViewClient());
		termsWebView.getSettings().setLoadsImagesAutomatically(true);
		termsWebView.getSettings().setJavaScriptEnabled(true);
		termsWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		// Render priority is set only below JELLY_BEAN_MR2, where the setting still has an effect.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			termsWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		}
		// Use GPU layer for compatible devices
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			termsWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Between HONEYCOMB and KITKAT the WebView is drawn with a software layer instead of a
			// hardware one.
			termsWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		termsWebView.loadUrl("file:///android_asset/privacypolicy.html");

		builder.setPositiveButton(getResources().getString(R.string.btnOK), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});


		termsDialog = builder.create();

		// On dismiss the WebView is stopped, cleared and destroyed, and termsDialog is reset to
		// null so it holds no closed dialog.
		termsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				termsDialog = null;
				termsWebView.stopLoading();
				termsWebView.clearHistory();
				termsWebView.clearCache(true);
				termsWebView.destroy();
			}
		});

		termsDialog.setCancelable(false);
		termsDialog.setOwnerActivity(this);
		termsDialog.show();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * super.onBackPressed is never called, so back leaves this screen only through finish in the
	 * native ad's onAdClosed callback.
	 */
	@SuppressLint("NewApi")
	public void onBackPressed() {

		String currentId = remoteConfig.getString("native_unitid");
		nativeAd = new NativeAd.Builder(this, 1, currentId).setListener(new NativeAdListener() {
			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdClosed() {
				finish();

			}

			@Override
			public void onAdShow() {
				logDebug("onAdShow");
				nativeAd.loadAd();
			}
		}).build();

		nativeAd.show();
		nativeAd.loadAd();
	}

	private void logDebug(String debugInfo) {
		Log.d("ted", debugInfo);
	}

	/**
	 * Stops and releases whatever preview is playing so audio does not outlive the activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	class RingAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return ringItems.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * A new row inflates its views into a RowHolder kept in the tag; a recycled row reuses
		 * that holder, and every field is rebound below so nothing from its earlier position
		 * remains.
		 */
		@Override
		public View getView(final int position, View convertView,
							ViewGroup parent) {

			final RowHolder holder;
			if (convertView == null) {
				holder = new RowHolder();
				convertView = LayoutInflater.from(DJRemixMain.this).inflate(
						R.layout.rowgrids, null);
				holder.nameText = (TextView) convertView.findViewById(R.id.myring_list_name);
				holder.timeText = (TextView) convertView.findViewById(R.id.myring_list_time);
				holder.iconView = (ImageView) convertView.findViewById(R.id.myring_list_icon);
				holder.playButton = (ImageView) convertView.findViewById(R.id.myring_list_play);
				holder.settingIcon = (ImageView) convertView.findViewById(R.id.myring_list_setting);
				holder.playAnimation = (AnimationDrawable) holder.settingIcon.getDrawable();
				convertView.setTag(holder);
			} else {
				holder = (RowHolder) convertView.getTag();
			}
			// a recycled row takes the colour of the position it now shows
			int colorPos = position % rowColors.length;
			convertView.setBackgroundColor(rowColors[colorPos]);
			currentRing = ringItems.get(position);
			// The title comes from ringData.songTitles by position, while duration and playing
			// state come from ringItems at the same position.
			holder.nameText.setText(ringData.songTitles[position]);
			holder.nameText.setLinkTextColor(Color.WHITE);
			holder.timeText.setText(currentRing.getDuration());
			holder.iconView.setImageDrawable(getResources().getDrawable(iconResIds[position]));

			// A playing row shows the playbutton background and the animated icon; every other row
			// shows stopbutton with the icon hidden and the animation stopped.
			if (currentRing.isPlaying()) {
				holder.playButton.setBackgroundResource(R.drawable.playbutton);
				holder.settingIcon.setVisibility(View.VISIBLE);
				holder.playAnimation.start();

			} else {
				holder.playButton.setBackgroundResource(R.drawable.stopbutton);
				holder.settingIcon.setVisibility(View.INVISIBLE);
				holder.playAnimation.stop();
			}

			// The listener is set on every bind so a recycled row captures the position it now
			// shows.
			holder.playButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showTimedInterstitial(null);
					currentRing = ringItems.get(position);
					if (currentRing != null) {
						// Tapping the playing row stops and releases its player; tapping any other
						// row releases the current player and starts a looping one for the tapped
						// track.
						if (currentRing.isPlaying()) {
							
							mediaPlayer.stop();
							mediaPlayer.release();
							mediaPlayer = null;

							ringItems.get(position).setPlaying(false);
							System.out.println("1"+currentRing.isPlaying());
						} else {
							// The first play tap also releases the probe player left in
							// mediaPlayer by the loop in onCreate.
							if (mediaPlayer != null) {
								mediaPlayer.stop();
								mediaPlayer.release();
								mediaPlayer = null;
							}

							mediaPlayer = MediaPlayer
									.create(DJRemixMain.this,
											currentRing.getResId());
							mediaPlayer.setLooping(true);
							mediaPlayer.start();
							
							ringItems.get(position).setPlaying(true);


						}
					}
					
					// Flags are cleared and only the tapped row is marked if its player is really
					// playing, so at most one row shows as playing; tapping row 2 while row 5
					// plays releases row 5's player, starts row 2 and flags only row 2.
					for (int i = 0; i < ringItems.size(); i++) {
						ringItems.get(i).setPlaying(false);
					}
					
					if (mediaPlayer != null && mediaPlayer.isPlaying() == true) {
						ringItems.get(position).setPlaying(true);
					}
					
					ringAdapter.notifyDataSetChanged();
				}
			});

			return convertView;
		}
	}
	
}
