/*
 * Launches the host through the test class's own setup and feeds one fix from the lat and lon
 * system properties. It then gives the answer about 2.7 seconds to arrive, prints the header and
 * each list row, and saves a PNG of the whole window.
 */
package android.lanchaodaijia;

import android.graphics.*;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start (README): the launcher under Robolectric, its host, with a GPS fix at -Dlat, -Dlon. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		DriverMapPickActivityTest app = new DriverMapPickActivityTest();
		app.launch();
		app.fix(Double.valueOf(System.getProperty("lat", "39.9087")), Double.valueOf(System.getProperty("lon", "116.3975")));
		for (int i = 0; i < 9; i++) {
			Thread.sleep(300);
			app.idle();
		}
		System.out.println("header: " + app.text(app.view(R.id.nowAdr)));
		for (int i = 0; i < app.list.getCount(); i++) {
			System.out.println("row: " + app.row(app.list.getAdapter().getView(i, null, app.list)));
		}
		View root = app.launcher.get().getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// The target folder must already exist, or FileOutputStream throws.
		shot.compress(Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream("target/start.png"));
	}
}
