/*
 * Shows a web page whose address comes from remote config inside an in-app WebView, with share,
 * rate and home buttons alongside it. onCreate reads the address, configures the WebView, attaches
 * the inner client and loads the page. The inner client shows the progress bar while a page loads
 * and keeps http and https navigation inside the view. It also swaps in a bundled error page when
 * a load fails. Both the home button and the back key start the main activity and finish this one,
 * so this screen does not stay on the back stack.
 */
package com.belmevia.remixoffline;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class MoreApps extends Activity implements OnClickListener{

	ProgressBar progressBar;
	private WebView webView;
	private String initialUrl, url;
	ImageView shareButton, rateButton, homeButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.more_app);
		DJRemixMain.initRemoteConfig();
		DJRemixMain.fetchRemoteConfig();
		// The address is read from the "wv_url" key straight after the two config calls, so
		// whatever value the config holds at that moment is the page that gets loaded.
		url = DJRemixMain.remoteConfig.getString("wv_url");
		initialUrl = url;
		webView = (WebView) findViewById(R.id.webView1);
		progressBar = (ProgressBar)findViewById(R.id.progressBar1);
	        webView.getSettings().setSupportZoom(true);
	        webView.getSettings().setBuiltInZoomControls(true);
	        webView.setFocusable(true);
	        webView.setFocusableInTouchMode(true);
	        webView.requestFocus(View.FOCUS_DOWN | View.FOCUS_UP);
	        webView.getSettings().setLightTouchEnabled(true);
	        // JavaScript, script-opened windows and DOM storage are switched on so that
	        // script-driven pages can run in the view.
	        webView.getSettings().setJavaScriptEnabled(true);
	        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
	        webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
	        webView.getSettings().setDomStorageEnabled(true);
	        webView.setWebViewClient(new AppWebViewClient());
	        webView.setWebChromeClient(new WebChromeClient());
	        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
	        webView.setBackgroundColor(Color.TRANSPARENT);
			// The cache is wiped before the app cache is enabled, so each launch fetches the page
			// fresh instead of showing a stored copy.
			webView.clearCache(true);
			webView.getSettings().setAppCacheEnabled(true);
	        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
			webView.loadUrl(url);
			
	        webView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
						case MotionEvent.ACTION_UP:
							// A press or release on an unfocused view pulls focus to it, so that
							// fields in the page can receive keyboard input.
							if (!v.hasFocus()) {
								v.requestFocus();
								v.requestFocusFromTouch();
							}
							break;
					}
					// Returning false leaves the event unconsumed, so the WebView still scrolls,
					// zooms and follows taps on its own.
					return false;
				}
			});
			
		rateButton = (ImageView) findViewById(R.id.rate);
		homeButton = (ImageView) findViewById(R.id.home);
		shareButton = (ImageView) findViewById(R.id.share);
		shareButton.setOnClickListener(this);
		rateButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);	
	}
	   
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.share:
				Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND, null);
				shareIntent.setType("text/plain");
				// The shared text is a store link built from this app's package name, so it
				// matches whatever package is installed without any edits.
				String shareText = "Download di https://play.google.com/store/apps/details?id="+ getPackageName(); 
				shareIntent.putExtra(Intent.EXTRA_TEXT, shareText); 
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Ringtones");
				startActivity(Intent.createChooser(shareIntent, "Share Via"));
				break;
			case R.id.rate:
				// Opens the same store page that the share text points to, through an ACTION_VIEW
				// intent.
				Intent rateIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext()
								.getPackageName()));
				startActivity(rateIntent);
				break;
			case R.id.home:
				Intent screen = new Intent(MoreApps.this, DJRemixMain.class);
				startActivity(screen);
				// Finishing right after starting the main screen removes this activity from the
				// stack.
				super.finish();
				break;        
			}
		}    
		 
	@Override
	protected void onStop() {
		super.onStop();
		
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
    }
	
	@Override
    public void onBackPressed() {
		Intent screen = new Intent(this, DJRemixMain.class);
		// Unlike the home button, back adds CLEAR_TOP, so any activities above an existing main
		// activity in the task are closed.
		screen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(screen);
		MoreApps.this.finish();
    }
	
    private class AppWebViewClient extends WebViewClient {
		
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The bar stays visible from this start callback until the finish callback below hides
            // it.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }
        
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Only http and https links are reloaded in this view. Other schemes are neither
			// loaded nor handed to another app, because true is returned in every case.
			if(url.startsWith("http:") || url.startsWith("https:")) {
				view.loadUrl(url);
			} 
			return true;
		}    
		
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Any failed load is replaced with the bundled error page. This override uses the
            // older callback that receives an integer error code.
            view.loadUrl("file:///android_asset/error.html");
        }
    }
	    
}
