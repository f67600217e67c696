/*
 * Drives the nearby-drivers screen under Robolectric inside its MainActivity host, against a local
 * driver server on port 8089 that is started once and kept in a static field across tests. Each
 * test launches a fresh host, fetches the embedded screen and feeds it simulated fixes, touches
 * and clicks. Helpers advance the fake clock and idle the main looper so that posted work runs,
 * while waitFor polls for answers coming from other threads.
 */
package android.lanchaodaijia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.lanchaodaijia.activity.*;
import android.lanchaodaijia.model.DriverLocationInfo;
import android.lanchaodaijia.utils.AsyncBitmapLoader;
import android.location.*;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.baidu.mapapi.map.*;

import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

/** The screen's statics and threads outlive a test. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DriverMapPickActivityTest {
	static com.sun.net.httpserver.HttpServer server;
	ActivityController<MainActivity> launcher;
	DriverMapPickActivity screen;
	MapView mapView;
	BaiduMap map;
	ListView list;

	@Before
	public void launch() throws Exception {
		// A test that stops the server nulls the field, so the next launch starts a new one.
		server = server != null ? server : driverserver.DriverServer.start(8089);
		DriverMapPickActivity.currentLatLng = null;
		launcher = Robolectric.buildActivity(MainActivity.class).setup();
		screen = (DriverMapPickActivity) launcher.get().getLocalActivityManager().getActivity("map");
		mapView = view(R.id.mapview_mappick);
		map = mapView.getMap();
		list = view(R.id.list_mappick_driver);
	}

	<T extends View> T view(int id) {
		return screen.findViewById(id);
	}

	static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	static String row(View row) {
		return text(row.findViewById(R.id.driver_name)) + ((RatingBar) row.findViewById(R.id.driver_ratingbar)).getRating();
	}

	String name(int row) {
		return ((DriverLocationInfo) list.getItemAtPosition(row)).getDriverName();
	}

	static void idle() {
		// Runs everything posted to the main looper up to the current fake time.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void waitFor(BooleanSupplier done) throws Exception {
		// Polls up to 400 rounds of 25 ms, about ten seconds, idling each round so posted results
		// are applied; the final assert fails the test on a timeout.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			idle();
		}
		assertTrue(done.getAsBoolean());
	}

	static void fix(double lat, double lon) {
		// Moves the fake clock 5 seconds on first, and the fix is stamped with the new time, so
		// each fix is later than the one before.
		SystemClock.sleep(5000);
		Location location = new Location("gps");
		location.setLatitude(lat);
		location.setLongitude(lon);
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(location);
		idle();
	}

	/** The first fix, then the reload that follows the first list. */
	void located() throws Exception {
		fix(39.9087, 116.3975);
		waitFor(() -> !screen.isLoadImages && map.markers.size() == 6);
	}

	void reloadsAroundLatestFix(Runnable reload) throws Exception {
		located();
		fix(39.8950, 116.3800);
		// A fix alone does not reload: the list still has the order from the first point.
		assertEquals("王师傅", name(0));
		reload.run();
		// The new first driver shows that the reload asked around the newer fix.
		waitFor(() -> name(0).equals("黄师傅"));
	}

	static void touch(View view, int action, float x, float y, int wait) {
		view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
		// The wait advances the fake clock, so 1 second between down and up lets the gesture
		// detector fire a long press.
		SystemClock.sleep(wait * 1000);
		idle();
	}

	void press(View view, float x, float y, int seconds) {
		touch(view, MotionEvent.ACTION_DOWN, x, y, seconds);
		touch(view, MotionEvent.ACTION_UP, x, y, 0);
	}

	static android.content.Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	void click(int id) {
		view(id).performClick();
	}

	@Test
	public void startsInMapModeAndShowsTheStoredOrderCountOnResume() {
		assertFalse(view(R.id.btn_mappick_map).isEnabled() || view(R.id.pullview_mappick).isShown());
		TextView badge = launcher.get().findViewById(R.id.tv_order_count);
		assertFalse(badge.isShown());
		android.preference.PreferenceManager.getDefaultSharedPreferences(screen).edit().putString("count_reservorder", "3").commit();
		launcher.pause().resume();
		assertTrue(badge.isShown() && text(badge).equals("3"));
	}

	int bubble(int marker) {
		// Reads the top right pixel of the marker's icon so tests can tell the icons apart.
		Bitmap icon = map.markers.get(marker).getIcon().bitmap;
		return icon.getPixel(icon.getWidth() - 1, 0);
	}

	@Test
	public void firstFixShowsTheDriversAroundOnTheMapAndInTheList() throws Exception {
		located();
		assertEquals("纬度39.90870 经度116.39750 39.9087", text(view(R.id.nowAdr)) + " " + map.center.latitude);
		assertEquals(0xFFC8E6C9, bubble(0));
		assertEquals(0xFFFFCDD2, bubble(1));
		assertEquals("李师傅3.0", row(list.getAdapter().getView(1, null, list)));
	}

	void assertNoDriverRow() throws Exception {
		Thread.sleep(500);
		idle();
		// Joins name, rating and row count into one string: the no-driver row alone, with a rating
		// of 0.0.
		assertEquals("附近暂无司机0.0" + 1, row(list.getAdapter().getView(0, null, list)) + list.getCount());
	}

	@Test
	public void emptyAnswerOrServerDownGivesTheNoDriverRow() throws Exception {
		// The server answers this point with no drivers.
		fix(30, 116);
		assertNoDriverRow();
		server.stop(0);
		server = null;
		// With the server down the reload fails, and the list still shows the no-driver row.
		click(R.id.myLocation_imageView);
		assertNoDriverRow();
	}

	@Test
	public void buttonsSwitchMapAndList() {
		click(R.id.btn_mappick_driver_list);
		assertFalse(mapView.isShown() || view(R.id.btn_mappick_driver_list).isEnabled());
		assertEquals(0xFF1E88E5, ((BitmapDrawable) view(R.id.list_pic).getBackground()).getBitmap().getPixel(24, 24));
		click(R.id.btn_mappick_map);
		assertFalse(list.isShown() || view(R.id.btn_mappick_map).isEnabled());
	}

	TextView pull(float to) {
		ViewGroup pullView = view(R.id.pullview_mappick);
		click(R.id.btn_mappick_driver_list);
		// The down sets downY to 50. The first move is the one PullToRefreshView intercepts, which
		// cancels the list's gesture, so only the second move reaches its onTouchEvent and sizes
		// the header.
		touch(pullView, MotionEvent.ACTION_DOWN, 50, 50, 0);
		touch(pullView, MotionEvent.ACTION_MOVE, 50, 60, 0);
		touch(pullView, MotionEvent.ACTION_MOVE, 50, to, 0);
		touch(pullView, MotionEvent.ACTION_UP, 50, to, 1);
		return (TextView) pullView.getChildAt(0);
	}

	@Test
	public void pullToRefreshReloadsAroundLatestFixButAShortPullOnlyHides() throws Exception {
		// A pull to 80 is 30 pixels, short of the 60-pixel header, so it only hides.
		assertEquals(0, pull(80).getHeight());
		reloadsAroundLatestFix(() -> assertTrue(text(pull(400)).startsWith("更新于:")));
		assertEquals(6, map.markers.size());
	}

	@Test
	public void longPressLoadsAroundThatPointAndTapsOpenMarkers() throws Exception {
		located();
		int y = mapView.getHeight() - 10;
		// Held for 1 second, the press becomes a long press.
		press(mapView, 10, y, 1);
		// The bottom left corner, where 黄师傅 stands nearest.
		waitFor(() -> map.markers.size() == 7 && name(0).equals("黄师傅"));
		// The long press loads around that point but leaves the header on the device's fix.
		assertEquals("纬度39.90870 经度116.39750", text(view(R.id.nowAdr)));
		press(mapView, 10, y, 0);
		// A short tap at the same spot hits the marker at the pressed point and opens its info
		// window.
		assertTrue(text(map.infoWindow.view).startsWith("纬度39.89"));
		PointF p = mapView.toPoint(map.markers.get(5).getPosition());
		// 2 pixels above the anchor lies inside the icon, which MapView's tap test counts upward
		// from the anchor.
		press(mapView, p.x, p.y - 2, 0);
		assertEquals(name(5), ((DriverLocationInfo) started().getSerializableExtra("dInfo")).getDriverName());
		DriverMapPickActivity.pointAddress = null;
		press(mapView, 10, y, 0);
		assertEquals("我的位置", text(map.infoWindow.view));
	}

	@Test
	public void tapOnARowOpensItsDriversDetailButNotOnTheNoDriverRow() throws Exception {
		// Before any fix, a click on row 0 starts nothing.
		shadowOf(list).performItemClick(0);
		assertNull(started());
		located();
		shadowOf(list).performItemClick(2);
		// The detail screen's whole window is one driver row, so row() can read it directly.
		assertEquals("张师傅5.0", row(Robolectric.buildActivity(DriverDetailActivity.class, started()).setup().get().getWindow().getDecorView()));
	}

	@Test
	public void serviceButtonAsksThenDials() {
		click(R.id.servicephone);
		android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否拨打客服电话", shadowOf(dialog).getTitle());
		// Button -1 is DialogInterface.BUTTON_POSITIVE, the dial button.
		dialog.getButton(-1).performClick();
		idle();
		assertEquals("tel:4000000000", started().getDataString());
	}

	@Test
	public void myLocationButtonSaysWhenThereIsNoFixElseRecentresAndReloads() throws Exception {
		click(R.id.myLocation_imageView);
		assertEquals("系统暂时无法确定您的位置", ShadowToast.getTextOfLatestToast());
		reloadsAroundLatestFix(() -> click(R.id.myLocation_imageView));
		assertEquals("定位成功39.895", ShadowToast.getTextOfLatestToast() + map.center.latitude);
	}

	@Test
	public void pollingThreadReloadsAroundLatestFixOnTheMainThreadUntilDestroyed() throws Exception {
		// The polling thread is private, so it is read by reflection.
		java.lang.reflect.Field field = DriverMapPickActivity.class.getDeclaredField("thread");
		field.setAccessible(true);
		Thread thread = (Thread) field.get(screen);
		// Waking it stands for 30 seconds passing.
		reloadsAroundLatestFix(() -> {
			thread.interrupt();
			// Half a second of real time lets the woken thread post its reload.
			java.util.concurrent.locks.LockSupport.parkNanos(500_000_000);
			assertEquals(6, map.markers.size());
		});
		launcher.pause().stop().destroy();
		// Destroying the screen must end the thread within a second.
		thread.join(1000);
		assertFalse(thread.isAlive());
	}

	@Test
	public void photosAreLoadedKeptAndReleasedOnDestroy() throws Exception {
		located();
		ImageView photo = new ImageView(screen);
		waitFor(() -> {
			// The default is null, so a non-null drawable means the downloaded photo was shown,
			// either from the post or from the cache.
			AsyncBitmapLoader.getBitmap(screen, photo, "/photos/1.png", null);
			return photo.getDrawable() != null;
		});
		launcher.pause().stop().destroy();
		// After destroy the photo is no longer held, so only the null default is set.
		AsyncBitmapLoader.getBitmap(screen, photo, "/photos/1.png", null);
		assertNull(photo.getDrawable());
	}

	@Test
	public void myIconDrawsMeInItsCentre() {
		View icon = new android.lanchaodaijia.view.MyIcon(screen);
		icon.layout(0, 0, 100, 100);
		Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		icon.draw(new Canvas(bitmap));
		assertEquals(0xFF1E88E5, bitmap.getPixel(50, 50));
	}

	@Test
	public void pauseHidesTheMapResumeShowsItInMapModeDestroyStopsLocation() {
		launcher.pause();
		assertFalse(mapView.isShown());
		launcher.resume();
		assertTrue(mapView.isShown());
		click(R.id.btn_mappick_driver_list);
		launcher.pause().resume().pause().stop().destroy();
		// Destroyed while in list mode, the map stays hidden.
		assertEquals(View.GONE, mapView.getVisibility());
		fix(39.9087, 116.3975);
		// Location updates stop on destroy, so a later fix is not recorded.
		assertNull(DriverMapPickActivity.currentLatLng);
	}
}
