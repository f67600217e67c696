/*
 * Shares one app-wide cache of decoded photos, keyed by full address. getBitmap shows a cached
 * photo at once; otherwise it shows the default and starts a new thread that downloads, decodes
 * and stores the photo, then posts it to the view. releaseBitmap drops entries, so the next
 * request downloads again.
 */
package android.lanchaodaijia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.lanchaodaijia.service.HttpData;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Loads photos on a background thread and keeps each by its address. */
public class AsyncBitmapLoader {
	private static final AsyncBitmapLoader instance = new AsyncBitmapLoader();
	private final Map<String, Bitmap> bitmaps = new ConcurrentHashMap<>();

	public static AsyncBitmapLoader getInstance() {
		return instance;
	}

	/** Shows the photo at url (or that path on the server): the one held, else the default until it loads. */
	public static void getBitmap(Context context, ImageView imageView, String url, Drawable defaultDrawable) {
		String address = url.startsWith("http") ? url : HttpData.server(context) + url;
		Bitmap held = instance.bitmaps.get(address);
		if (held != null) {
			imageView.setImageBitmap(held);
			return;
		}
		imageView.setImageDrawable(defaultDrawable);
		// Views may only be touched on the main thread, so the decoded photo is posted back
		// through the main looper.
		Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			try (InputStream in = new URL(address).openStream()) {
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				instance.bitmaps.put(address, bitmap);
				mainHandler.post(() -> imageView.setImageBitmap(bitmap));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}).start();
	}

	/** Drops the photo held for url, or for that path on the server. */
	public void releaseBitmap(String url) {
		// Matches by suffix, so a relative path drops the full address stored for it, along with
		// any other address ending the same way.
		bitmaps.keySet().removeIf(address -> address.endsWith(url));
	}
}
