package android.lanchaodaijia;

import android.graphics.*;
import android.lanchaodaijia.model.DriverLocationInfo;
import android.view.View;

import com.baidu.mapapi.map.Marker;

import java.io.FileOutputStream;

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
		DriverMapPickActivityTest.fix(Double.parseDouble(System.getProperty("lat", "39.9087")),
				Double.parseDouble(System.getProperty("lon", "116.3975")));
		for (int i = 0; i < 100; i++) {
			Thread.sleep(30);
			DriverMapPickActivityTest.idle();
		}
		System.out.println("header: " + DriverMapPickActivityTest.text(app.view(R.id.nowAdr)));
		for (int i = 0; i < app.list.getAdapter().getCount(); i++) {
			DriverLocationInfo d = (DriverLocationInfo) app.list.getAdapter().getItem(i);
			System.out.println("row: " + d.getDriverBh() + " " + d.getDriverName() + " " + d.getDriverStatus() + " " + d.getDriverLevel());
		}
		for (Marker m : app.map.getMarkers()) {
			System.out.println("marker " + m.getZIndex() + ": " + m.getPosition().latitude + ", " + m.getPosition().longitude);
		}
		View root = app.launcher.get().getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		shot.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/start.png"));
	}
}
