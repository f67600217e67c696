/*
 * Decodes the drawable me when constructed and draws it centred on every redraw; the bitmap and
 * offsets are static, so all instances share them.
 */
package android.lanchaodaijia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.lanchaodaijia.R;
import android.view.View;

public class MyIcon extends View {
	public static Bitmap bitmap;
	public static int h,w;
	public MyIcon(Context context) {
		super(context);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.me);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// centre the bitmap in the view
		w = getWidth()/2-bitmap.getWidth()/2;
		h = getHeight()/2-bitmap.getHeight()/2;
		canvas.drawBitmap(bitmap, w, h, null);
	}
}
