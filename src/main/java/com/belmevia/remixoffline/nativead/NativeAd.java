/*
 * Builds the ad from a builder that records the context, unit id and listener. show then creates a
 * fresh text area inside an AlertDialog with a Close button, and loadAd writes the unit id into
 * that area. show must run before loadAd for the text to appear, because loadAd skips the area
 * while it is null but still reports the ad as loaded. Every dismissal of the dialog reaches
 * onAdClosed, and show reports onAdShow right after the dialog is displayed.
 */
package com.belmevia.remixoffline.nativead;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * A native ad shown in a dialog over the activity: an ad area and a Close button. Closing the
 * dialog, by the button or by Back, tells the listener.
 */
public class NativeAd {
	private static final String TAG = "NativeAd";
	private final Context context;
	private final String unitId;
	private final NativeAdListener listener;
	private AlertDialog dialog;
	private TextView adArea;

	private NativeAd(Builder builder) {
		this.context = builder.context;
		this.unitId = builder.unitId;
		this.listener = builder.listener;
	}

	public void show() {
		adArea = new TextView(context);
		adArea.setGravity(Gravity.CENTER);
		adArea.setMinHeight(300);
		// A null click listener leaves the button's default behaviour in place, which dismisses
		// the dialog and so fires the dismiss listener below.
		dialog = new AlertDialog.Builder(context)
				.setView(adArea)
				.setPositiveButton("Close", null)
				.create();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				listener.onAdClosed();
			}
		});
		dialog.show();
		listener.onAdShow();
	}

	/**
	 * Loads the ad of this unit into the ad area. No ad service is reached from here, so the unit
	 * itself is what the area holds.
	 */
	public void loadAd() {
		Log.d(TAG, "load " + unitId);
		if (adArea != null) {
			adArea.setText(unitId);
		}
		listener.onAdLoaded();
	}

	public static class Builder {
		private final Context context;
		private final String unitId;
		private NativeAdListener listener;

		/**
		 * @param count how many ads are asked for; this ad shows one, so it is not used
		 */
		public Builder(Context context, int count, String unitId) {
			this.context = context;
			this.unitId = unitId;
		}

		public Builder setListener(NativeAdListener listener) {
			this.listener = listener;
			return this;
		}

		public NativeAd build() {
			return new NativeAd(this);
		}
	}
}
