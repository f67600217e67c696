package android.lanchaodaijia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.lanchaodaijia.activity.*;
import android.lanchaodaijia.model.DriverLocationInfo;
import android.lanchaodaijia.utils.AsyncBitmapLoader;
import android.lanchaodaijia.view.MyIcon;
import android.location.*;
import android.os.*;
import android.preference.PreferenceManager;
import android.view.*;
import android.widget.*;

import com.baidu.mapapi.map.*;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

/** The jobs of shared/JOBS.md from the launcher. The screen's statics and threads outlive a test. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DriverMapPickActivityTest {
	static HttpServer server;
	ActivityController<MainActivity> launcher;
	DriverMapPickActivity screen;
	BaiduMap map;
	ListView list;

	@Before
	public void launch() throws Exception {
		server = server != null ? server : driverserver.DriverServer.start(8089);
		DriverMapPickActivity.latLng1 = null;
		launcher = Robolectric.buildActivity(MainActivity.class).setup();
		screen = (DriverMapPickActivity) launcher.get().getLocalActivityManager().getActivity("map");
		map = ((MapView) view(R.id.mapview_mappick)).getMap();
		list = view(R.id.list_mappick_driver);
	}

	<T extends View> T view(int id) {
		return screen.findViewById(id);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	DriverLocationInfo row(int position) {
		return (DriverLocationInfo) list.getAdapter().getItem(position);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void waitFor(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			idle();
		}
		assertTrue(done.getAsBoolean());
	}

	static void fix(double lat, double lon) {
		SystemClock.sleep(5000);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lon);
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(location);
		idle();
	}

	/** The first fix, then the reload that follows the first list. */
	void located() throws Exception {
		fix(39.9087, 116.3975);
		waitFor(() -> !screen.isLoadImages && map.getMarkers().size() == 6);
	}

	/** A later fix loads nothing; reload then loads the drivers around it, 黄师傅 nearest. */
	void reloadsAroundLatestFix(Runnable reload) throws Exception {
		located();
		fix(39.8950, 116.3800);
		assertEquals("王师傅", row(0).getDriverName());
		reload.run();
		waitFor(() -> row(0).getDriverName().equals("黄师傅"));
	}

	static void touch(View view, int action, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
		idle();
	}

	static void tap(View view, float x, float y) {
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		touch(view, MotionEvent.ACTION_UP, x, y);
	}

	static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void startsInMapModeWithNoDriver() {
		assertFalse(view(R.id.btn_mappick_map).isEnabled());
		assertEquals(View.GONE, view(R.id.pullview_mappick).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.mapview_mappick).getVisibility());
		assertEquals("-1", row(0).getDriverName());
		assertEquals(View.GONE, launcher.get().findViewById(R.id.tv_order_count).getVisibility());
	}

	@Test
	public void firstFixCentresLoadsAndNamesThePlace() throws Exception {
		located();
		assertEquals(39.9087, map.getLocationData().latitude, 0);
		assertEquals(116.3975, map.getCenter().longitude, 0);
		assertEquals("纬度39.90870 经度116.39750", text(screen.getWindow().getDecorView(), R.id.nowAdr));
	}

	@Test
	public void driversBecomeBubblesInFreeOrBusyColours() throws Exception {
		located();
		for (int i = 0; i < 6; i++) {
			assertEquals(i, map.getMarkers().get(i).getZIndex());
			assertEquals(Double.parseDouble(row(i).getDriverLat()), map.getMarkers().get(i).getPosition().latitude, 0);
		}
		Bitmap free = map.getMarkers().get(0).getIcon().getBitmap(null), busy = map.getMarkers().get(1).getIcon().getBitmap(null);
		assertEquals("忙碌", row(1).getDriverStatus());
		assertEquals(0xFFC8E6C9, free.getPixel(free.getWidth() - 1, 0));
		assertEquals(0xFFFFCDD2, busy.getPixel(busy.getWidth() - 1, 0));
	}

	@Test
	public void driversBecomeRows() throws Exception {
		located();
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("王师傅1001", text(row, R.id.driver_name) + text(row, R.id.driver_Number));
		assertEquals(4f, ((RatingBar) row.findViewById(R.id.driver_ratingbar)).getRating(), 0);
	}

	void noDriverRowAfterFix(double lat) throws Exception {
		fix(lat, 116.3975);
		Thread.sleep(500);
		idle();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("附近暂无司机", text(list.getAdapter().getView(0, null, list), R.id.driver_name));
		assertTrue(map.getMarkers().isEmpty());
	}

	@Test
	public void emptyAnswerGivesTheNoDriverRow() throws Exception {
		noDriverRowAfterFix(30);
	}

	@Test
	public void serverDownGivesTheNoDriverRow() throws Exception {
		server.stop(0);
		server = null;
		noDriverRowAfterFix(39.9087);
	}

	static int pixel(View view) {
		return ((BitmapDrawable) view.getBackground()).getBitmap().getPixel(24, 24);
	}

	@Test
	public void buttonsSwitchMapAndList() {
		view(R.id.btn_mappick_driver_list).performClick();
		assertEquals(View.VISIBLE, view(R.id.pullview_mappick).getVisibility());
		assertEquals(View.GONE, view(R.id.rlay_mappick_map).getVisibility());
		assertFalse(view(R.id.btn_mappick_driver_list).isEnabled());
		assertEquals(0xFF1E88E5, ((TextView) view(R.id.btn_mappick_driver_list)).getCurrentTextColor());
		assertEquals(0xFF1E88E5, pixel(view(R.id.list_pic)));
		view(R.id.btn_mappick_map).performClick();
		assertEquals(View.GONE, view(R.id.pullview_mappick).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.mapview_mappick).getVisibility());
		assertFalse(view(R.id.btn_mappick_map).isEnabled());
		assertEquals(0xFFBDBDBD, pixel(view(R.id.list_pic)));
	}

	void pull(float to) {
		view(R.id.btn_mappick_driver_list).performClick();
		touch(view(R.id.pullview_mappick), MotionEvent.ACTION_DOWN, 50, 50);
		touch(view(R.id.pullview_mappick), MotionEvent.ACTION_MOVE, 50, 60);
		touch(view(R.id.pullview_mappick), MotionEvent.ACTION_MOVE, 50, to);
		touch(view(R.id.pullview_mappick), MotionEvent.ACTION_UP, 50, to);
		SystemClock.sleep(1000);
		idle();
	}

	@Test
	public void pullToRefreshReloadsAroundLatestFix() throws Exception {
		reloadsAroundLatestFix(() -> pull(400));
		assertTrue(((TextView) ((ViewGroup) view(R.id.pullview_mappick)).getChildAt(0)).getText().toString().startsWith("\n更新于:"));
	}

	@Test
	public void shortPullOnlyHidesTheHeader() {
		pull(80);
		ViewGroup pullView = view(R.id.pullview_mappick);
		assertEquals(-pullView.getChildAt(0).getHeight(), pullView.getChildAt(0).getTop());
		assertEquals("", ((TextView) pullView.getChildAt(0)).getText().toString());
	}

	/** Long-presses the map's bottom left corner, where 黄师傅 stands nearest. */
	MapView longPress() throws Exception {
		located();
		MapView mapView = view(R.id.mapview_mappick);
		touch(mapView, MotionEvent.ACTION_DOWN, 10, mapView.getHeight() - 10);
		SystemClock.sleep(1000);
		idle();
		touch(mapView, MotionEvent.ACTION_UP, 10, mapView.getHeight() - 10);
		waitFor(() -> map.getMarkers().size() == 7 && row(0).getDriverName().equals("黄师傅"));
		return mapView;
	}

	@Test
	public void longPressLoadsDriversAroundThatPoint() throws Exception {
		longPress();
		Marker ball = map.getMarkers().get(6);
		assertEquals(1000, ball.getZIndex());
		assertEquals(String.format("纬度%.5f 经度%.5f", ball.getPosition().latitude, ball.getPosition().longitude),
				DriverMapPickActivity.piontAddress);
		assertEquals("纬度39.90870 经度116.39750", text(screen.getWindow().getDecorView(), R.id.nowAdr));
	}

	@Test
	public void tapOnAMarkerOpensItsDriverOrThePointsAddress() throws Exception {
		MapView mapView = longPress();
		tap(mapView, 10, mapView.getHeight() - 12);
		assertEquals(DriverMapPickActivity.piontAddress, ((TextView) map.getInfoWindow().view).getText());
		DriverMapPickActivity.piontAddress = "";
		tap(mapView, 10, mapView.getHeight() - 12);
		assertEquals("我的位置", ((TextView) map.getInfoWindow().view).getText());
		PointF p = mapView.toPoint(map.getMarkers().get(5).getPosition());
		tap(mapView, p.x, p.y - 2);
		assertEquals(row(5).getDriverName(), ((DriverLocationInfo) started().getSerializableExtra("dInfo")).getDriverName());
	}

	@Test
	public void tapOnARowOpensItsDriverButNotOnTheNoDriverRow() throws Exception {
		shadowOf(list).performItemClick(0);
		assertNull(started());
		located();
		shadowOf(list).performItemClick(1);
		assertEquals(row(1).getDriverName(), ((DriverLocationInfo) started().getSerializableExtra("dInfo")).getDriverName());
	}

	@Test
	public void detailShowsTheDriverOfTheTappedRow() throws Exception {
		located();
		shadowOf(list).performItemClick(2);
		Activity detail = Robolectric.buildActivity(DriverDetailActivity.class, started()).setup().get();
		assertEquals("张师傅", text(detail.getWindow().getDecorView(), R.id.driver_name));
		assertEquals(5f, ((RatingBar) detail.findViewById(R.id.driver_ratingbar)).getRating(), 0);
	}

	@Test
	public void serviceButtonAsksThenDials() {
		view(R.id.servicephone).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否拨打客服电话", shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent intent = started();
		assertEquals(Intent.ACTION_DIAL, intent.getAction());
		assertEquals("tel:" + screen.getString(R.string.service_phone), intent.getDataString());
	}

	@Test
	public void myLocationButtonWithoutAFixOnlySaysSo() {
		view(R.id.myLocation_imageView).performClick();
		assertEquals("系统暂时无法确定您的位置", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void myLocationButtonRecentresAndReloads() throws Exception {
		reloadsAroundLatestFix(() -> view(R.id.myLocation_imageView).performClick());
		assertEquals("定位成功", ShadowToast.getTextOfLatestToast());
		assertEquals(39.8950, map.getCenter().latitude, 0);
	}

	@Test
	public void pollingThreadReloadsAroundLatestFix() throws Exception {
		Field thread = DriverMapPickActivity.class.getDeclaredField("thread");
		thread.setAccessible(true);
		Thread polling = (Thread) thread.get(screen);
		// Waking it from its 30 second sleep stands for the time passing.
		reloadsAroundLatestFix(polling::interrupt);
	}

	@Test
	public void orderBadgeShowsTheStoredCountOnResume() {
		PreferenceManager.getDefaultSharedPreferences(screen).edit().putString("count_reservorder", "3").commit();
		launcher.pause().resume();
		assertEquals(View.VISIBLE, launcher.get().findViewById(R.id.tv_order_count).getVisibility());
		assertEquals("3", text(launcher.get().getWindow().getDecorView(), R.id.tv_order_count));
	}

	@Test
	public void photosAreLoadedKeptAndReleasedOnDestroy() throws Exception {
		located();
		view(R.id.btn_mappick_driver_list).performClick();
		idle();
		ImageView photo = list.getChildAt(0).findViewById(R.id.driver_Pic), next = new ImageView(screen);
		waitFor(() -> photo.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(1, 1) == 0xFF8E24AA);
		AsyncBitmapLoader.getBitmap(screen, next, "/photos/1.png", null);
		assertNotNull(next.getDrawable());
		launcher.pause().stop().destroy();
		AsyncBitmapLoader.getBitmap(screen, next, "/photos/1.png", null);
		assertNull(next.getDrawable());
	}

	@Test
	public void myIconDrawsMeInItsCentre() {
		MyIcon icon = new MyIcon(screen);
		icon.layout(0, 0, 100, 100);
		Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		icon.draw(new Canvas(bitmap));
		assertEquals(0xFF1E88E5, bitmap.getPixel(50, 50));
		assertEquals(0, bitmap.getPixel(5, 5));
	}

	@Test
	public void pauseHidesTheMapResumeShowsItInMapModeDestroyStopsLocation() {
		launcher.pause();
		assertEquals(View.GONE, view(R.id.mapview_mappick).getVisibility());
		launcher.resume();
		assertEquals(View.VISIBLE, view(R.id.mapview_mappick).getVisibility());
		view(R.id.btn_mappick_driver_list).performClick();
		launcher.pause().resume().pause().stop().destroy();
		assertEquals(View.GONE, view(R.id.mapview_mappick).getVisibility());
		fix(39.9087, 116.3975);
		assertNull(DriverMapPickActivity.latLng1);
	}
}
