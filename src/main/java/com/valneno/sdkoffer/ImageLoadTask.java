/*
 * Downloads one image on a background thread and decodes it. On the main thread, it puts the image
 * on the BannerManager's adView.
 */
package com.valneno.sdkoffer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

final class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
	private final BannerManager manager;

	ImageLoadTask(BannerManager manager, Context context) {
		this.manager = manager;
	}

	@Override
	protected Bitmap doInBackground(String... urls) {
		// Only the first URL is used. A bad URL, a network error or an undecodable stream all end
		// as null.
		try (InputStream in = new URL(urls[0]).openStream()) {
			return BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		// A null result leaves the image the view already had.
		if (bitmap != null) {
			manager.adView.setImageBitmap(bitmap);
		}
	}
}
