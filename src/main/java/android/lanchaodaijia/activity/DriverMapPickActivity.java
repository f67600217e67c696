/*
 * Shows drivers near the user, or near a long-pressed point, both as markers on a Baidu map and as
 * a pull-to-refresh list that the user switches between. The location client writes each fix into
 * the static currentLatLng. location() recenters the map, starts a worker thread that queries the
 * driver service and starts a reverse geocode; it runs on the first fix, on the locate button,
 * every 30 seconds from the background loop and once after the first driver list arrives. The
 * worker posts its result to handler on the main thread, which rebuilds the list and draws one
 * marker per driver whose zIndex is that driver's index in listDriver, so onMarkerClick can map a
 * marker back to its driver. Reverse geocode results fill the header address and pointAddress.
 */
package android.lanchaodaijia.activity;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.lanchaodaijia.BaseActivity;
import android.lanchaodaijia.ClientApplication;
import android.lanchaodaijia.R;
import android.lanchaodaijia.adapter.DriverAdapter;
import android.lanchaodaijia.model.DriverLocationInfo;
import android.lanchaodaijia.service.HttpData;
import android.lanchaodaijia.utils.AsyncBitmapLoader;
import android.lanchaodaijia.view.PullToRefreshView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DriverMapPickActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener,PullToRefreshView.OnHeaderRefreshListener,BaiduMap.OnMarkerClickListener,BaiduMap.OnMapLongClickListener, OnGetGeoCoderResultListener,Runnable{

	private ListView listvDriver;
	private Button btnDvList, btnMap;
	private RelativeLayout rlayMap;
	/**
	 * Last fix from the location listener, static so other screens can read it; null until the
	 * first fix, and every refresh path checks it before using it.
	 */
	public static LatLng currentLatLng;
	// 驾驶员列表
	private List<DriverLocationInfo> listDriver;
	private DriverAdapter driverAdapter;
	//定位
	private LocationClient mLocClient;
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	//定位图层显示方式  
    private MyLocationConfiguration.LocationMode mCurrentMode;  
    
	private PullToRefreshView pullView;
	private TextView nowAdr;
	/**
	 * Written only by the first reverse geocode result after location(), together with the city
	 * field below.
	 */
	public  static String currentPlaceAddress;
	public  static String  currentPlaceAddressCity;
	//拨打电话
	private Button servicephone;
	//前往目的地布局
	private ImageView myLocation_imageView;
	/**
	 * Number of drivers requested per query, sent as a string to the driver service.
	 */
	private String qty = "6";
	/**
	 * Set by getDriverLocationInfo on the worker thread to "1" when logged out and "2" when logged
	 * in, just before each query.
	 */
	private String stat = null;
	//定位
	public MyLocationListenner myListener = new MyLocationListenner();
	/**
	 * Makes the location listener call location() only for the first fix; later fixes just move
	 * the location dot and currentLatLng.
	 */
	private boolean isFirstLoc = true;
	public BDLocation currentBDLocation;

	private Marker mMarkerA;
	private Marker mMarkerB;
	private InfoWindow mInfoWindow;
	/**
	 * zIndex reserved for the long-press marker; driver markers use 0 upwards, so onMarkerClick
	 * tells the two kinds apart by this value.
	 */
	private int markerZindex = 1000;
	private OverlayOptions ooA = null;
	private OverlayOptions ooB = null;
	private GeoCoder mSearch = null;
	public LocationClient mLocationClient = null;
	private Thread thread;
	public static boolean isNearDriver = false;
	/**
	 * Makes handler call location() once more after the first non-empty driver list, which clears
	 * and redraws the map with a fresh query.
	 */
	public boolean isLoadImages = true;
	ImageView Driver_pic;
	Bitmap bitmap2;
	public ImageView map_pic,list_pic;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i("***DriverMapPickActivity***onCreate:","in");
		super.onCreate(savedInstanceState);
		// Order matters: init() finds the views that addListener() and startLocation() use.
		setContentView(R.layout.mappick);
		init();
		addListener();
		startLocation();
		ClientApplication.getInstance().addActivity(this);
	}

	/**
	 * 初始化
	 */
	private void init() {
		mMapView = findViewById(R.id.mapview_mappick);
		mBaiduMap = mMapView.getMap();
		mMapView.showZoomControls(false);
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;//默认为普通模式
		myLocation_imageView = findViewById(R.id.myLocation_imageView);
		btnDvList = findViewById(R.id.btn_mappick_driver_list);
		btnMap = findViewById(R.id.btn_mappick_map);
		rlayMap = findViewById(R.id.rlay_mappick_map);
		// The list button starts enabled, so the map button is disabled and map mode is the
		// initial state, matching the checks in onClick and onResume.
		if (btnDvList.isEnabled()) {
			btnMap.setEnabled(false);
		} 
		listvDriver = findViewById(R.id.list_mappick_driver);
		pullView = findViewById(R.id.pullview_mappick);
		nowAdr=findViewById(R.id.nowAdr);
		map_pic = findViewById(R.id.map_pic);
		list_pic = findViewById(R.id.list_pic);
		servicephone=findViewById(R.id.servicephone);
		// Passing null shows a single placeholder row until the first driver list arrives.
		refrushListView(null);
	}
	
	 /**定位**/  
	private void startLocation()	{
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		MapStatusUpdate factory= MapStatusUpdateFactory.zoomTo(14);//地图缩放大小
		mBaiduMap.setMapStatus(factory);
		// 定位初始化
		mLocClient = new LocationClient(getApplicationContext());
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Asks for a new fix every 5000 ms, so currentLatLng is refreshed about every 5 seconds
		// while the client runs.
		option.setScanSpan(5000);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}
	
	@SuppressLint("HandlerLeak")
	private void addListener()	{
		mBaiduMap.setOnMarkerClickListener(this);
		mBaiduMap.setOnMapLongClickListener(this);
		myLocation_imageView.setOnClickListener(this);
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);
		servicephone.setOnClickListener(this);
		btnDvList.setOnClickListener(this);
		btnMap.setOnClickListener(this);
		listvDriver.setOnItemClickListener(this);
		pullView.setOnHeaderRefreshListener(this);
	}

	/**
	 * Runs the network query off the main thread and always answers through handler with
	 * msg_drivers; a null ll falls back to currentLatLng, and if both are null no message is sent
	 * at all.
	 */
	private void getDriverThread(final LatLng ll ) {
		new Thread() {
			@Override
			public void run() {
				if (ll != null) {
					try {
						Message msg = handler.obtainMessage(msg_drivers,getDriverLocationInfo(ll));
						handler.sendMessage(msg);
					} catch (Exception e) {
						Message msg = handler.obtainMessage(msg_drivers,null);
						handler.sendMessage(msg);
					}
				}	else if (currentLatLng != null) {
					try {
						Message msg = handler.obtainMessage(msg_drivers,getDriverLocationInfo(currentLatLng));
						handler.sendMessage(msg);
					} catch (Exception e) {
						Message msg = handler.obtainMessage(msg_drivers,null);
						handler.sendMessage(msg);
					}
				}
			}
		}.start();
	}
 
	@SuppressWarnings("deprecation")
	public BitmapDescriptor getBitmapDescriptor(String DriverName,String DriverState,String DriverLevel,String imageUrl,String driverBh) {
		//人员信息
		View view = LayoutInflater.from(this).inflate(R.layout.pop_driver, null);//其中view中包含imageview  textview
		TextView driver_Number = view.findViewById(R.id.driver_Number);
		driver_Number.setText(driverBh);
		LinearLayout layt1=view.findViewById(R.id.layt1);
		LinearLayout layt2=view.findViewById(R.id.layt2);
		TextView Driver_Name = view.findViewById(R.id.driver_name);
		TextView DriVer_State = view.findViewById(R.id.driver_state);
		RatingBar Drivers_RatingBar=view.findViewById(R.id.driver_ratingbar);
		Driver_pic=view.findViewById(R.id.driver_Pic);
		if(!DriverState.equals("空闲")){
			DriVer_State.setTextColor(getResources().getColor(R.color.h_red));
			layt1.setBackgroundResource(R.drawable.map_driver_busy1);
			layt2.setBackgroundResource(R.drawable.map_driver_busy2);
		}else{
			DriVer_State.setTextColor(getResources().getColor(R.color.b_map_status));
			layt1.setBackgroundResource(R.drawable.map_driver_free1);
			layt2.setBackgroundResource(R.drawable.map_driver_free2);
		}
		Driver_Name.setText(DriverName);
		DriVer_State.setText(DriverState);
		Float rating=Float.valueOf(DriverLevel);
		Drivers_RatingBar.setRating(rating/2);
		String baseUrl = "http://" + getIP() + ":" + getPort() + imageUrl;
		if (imageUrl.indexOf("http") != -1) {
			baseUrl = imageUrl;
		}  
		AsyncBitmapLoader.getBitmap(this,Driver_pic, baseUrl, getResources().getDrawable(R.drawable.driver_default));
		view.setDrawingCacheEnabled(true);
		// The view is never attached to a window, so it has to be measured and laid out by hand at
		// its natural size before the drawing cache can hold a bitmap.
		view.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),
		View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		Bitmap newbmp = view.getDrawingCache();
		return BitmapDescriptorFactory.fromBitmap(newbmp);
	}

	/**
	 * A null list is replaced by a one-item list whose driver name is "-1", which onItemClick
	 * treats as a placeholder and ignores; any other list gets a new adapter.
	 */
	private void refrushListView(List<DriverLocationInfo> listDriver) {
		Log.i("***DriverMapPickActivity***refrushListView:","in:"+(listDriver==null));
		if (listDriver == null) {
			List<DriverLocationInfo> listDriver1 = new ArrayList<DriverLocationInfo>();
			DriverLocationInfo item = new DriverLocationInfo();
			item.setDriverName("-1");
			listDriver1.add(item);
			refrushListView(listDriver1);
		} else {
			driverAdapter = new DriverAdapter(this, listDriver,R.layout.listitem_driver);
			listvDriver.setAdapter(driverAdapter);
			driverAdapter = null;
		}
	}

	@SuppressWarnings("static-access")
	private List<DriverLocationInfo> getDriverLocationInfo(LatLng ll) {
		HttpData hd = new HttpData(getApplicationContext());
		Boolean isLogin = getBooleanFromShared("is_login", false);
		if (isLogin == false) {
			stat = "1";
		} else {
			stat = "2";
		}
		if (ll != null) {
			try {
				List<DriverLocationInfo>  driverLocationInfoList = hd.getDriverLocationInfoList(getVer(), getClientTel(),
						ll.longitude + "", ll.latitude + "", qty, stat,getAgentId(), getProtocol());
				if (driverLocationInfoList.size() == 0) {
					driverLocationInfoList = null;
				}
				return driverLocationInfoList;
			} catch (Exception e) {
				e.printStackTrace();
				}
		}
		return null;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,long l) {
		try {
			// Positions index listDriver directly; any exception, including a null list before the
			// first result, is caught and the list is rebuilt, which gives the placeholder row
			// when the list is null.
			DriverLocationInfo dInfo = listDriver.get(position);
			if (!dInfo.getDriverName().equals("-1")) {
				startDriverDetailActivity(dInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			refrushListView(listDriver);
		}
	}
	/*
	 * 司机详细页面跳转
	 */
	private void startDriverDetailActivity(DriverLocationInfo dInfo){
		Intent intent = new Intent(this, DriverDetailActivity.class);
		intent.putExtra("dInfo",dInfo);
		startActivity(intent);
	}

	@Override
	public void onClick(View v)	{
		// The two mode cases mirror each other: the button of the mode now shown is disabled, and
		// the pull view and map swap visibility.
		switch (v.getId())	{
			case R.id.btn_mappick_map://地图显示
				btnDvList.setEnabled(true);
				btnMap.setEnabled(false);
				btnDvList.setTextColor(getResources().getColor(R.color.h_white));
				btnMap.setTextColor(getResources().getColor(R.color.blueMain));
				map_pic.setBackgroundResource(R.drawable.map_map2);
				list_pic.setBackgroundResource(R.drawable.map_list);
				pullView.setVisibility(View.GONE);
				rlayMap.setVisibility(View.VISIBLE);
				mMapView.setVisibility(View.VISIBLE);
			break;
	
			case R.id.btn_mappick_driver_list://列表显示
				btnDvList.setEnabled(false);
				btnMap.setEnabled(true);
				btnDvList.setTextColor(getResources().getColor(R.color.blueMain));
				btnMap.setTextColor(getResources().getColor(R.color.h_white));
				list_pic.setBackgroundResource(R.drawable.map_list2);
				map_pic.setBackgroundResource(R.drawable.map_map);
				pullView.setVisibility(View.VISIBLE);
				rlayMap.setVisibility(View.GONE);
				mMapView.setVisibility(View.GONE);
			break;
			//拨打电话
			case R.id.servicephone:
				String servicephone = getResources().getString(R.string.service_phone);
				call_up("是否拨打客服电话",servicephone);
			break;
			case R.id.myLocation_imageView:
				if(currentLatLng!=null){
					location();
					showToast("定位成功");
				}else{
					showToast("系统暂时无法确定您的位置");
				}
			break;
			default:break;	
		}
	}
	
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// The one-second delay lets the pull header show before the query starts;
		// getDriverThread(null) then queries around currentLatLng.
		pullView.postDelayed(new Runnable()	{
		@Override
		public void run() {
			// 刷新数据
			pullView.onHeaderRefreshComplete("更新于:" + new Date().toLocaleString());
			pullView.onHeaderRefreshComplete();	
			if (currentLatLng != null) {
				// Clearing removes old driver markers and any long-press marker before new ones
				// are drawn; with no fix yet the map is left as is and no query is sent.
				mBaiduMap.clear();
			}
			getDriverThread(null);
		}
	  }, 1000);
	}

	/*
	 * 标志气泡
	 * 在BaiduMap.OnMarkerClickListener中，覆写onMarkerClick，获取Marker对象，点击后弹出自定义的InfoWindow
	 */
	@SuppressLint("InflateParams")
	@Override
	public boolean onMarkerClick(Marker marker) {
		// 处理弹出信息窗口点击事件
		System.out.println("点击pistons == " + marker.getZIndex());
		// Driver markers carry their list index as zIndex, so a driver with index 2 opens the
		// details of listDriver.get(2); only the long-press marker has 1000 and gets the address
		// bubble instead.
		if (marker.getZIndex() != markerZindex) {
			// 显示司机简单详细信息,并进行跳转司机详细页面
			DriverLocationInfo info = listDriver.get(marker.getZIndex());
			// 此处进行司机详细信息显示页面的跳转，方法同listView监听跳转相同
			startDriverDetailActivity(info);
		} else {
			// 气泡窗口
			LayoutInflater inflater = (LayoutInflater) this
					.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
			View pupu = inflater.inflate(R.layout.optionpupu, null);
			TextView tV = pupu.findViewById(R.id.puPu);
			if (pointAddress != null && !pointAddress.equals("")) {
				tV.setText(pointAddress);
			} else {
				tV.setText("我的位置");
			}
			LatLng ll = marker.getPosition();
			// The -47 y offset places the bubble above the marker image rather than on it.
			mInfoWindow = new InfoWindow(pupu, ll, -47);
			mBaiduMap.showInfoWindow(mInfoWindow);
		}
		// Returning false leaves the click unconsumed by this listener.
		return false;
	}
	/*
	 *地图的长按事件
	 */
	public static LatLng longPressLatLng;
	@Override
	public void onMapLongClick(LatLng latLng) {
		// Static so other screens can read the picked point.
		longPressLatLng=latLng;
		mMarkerB = null;
		ooB = null;
		// Clears driver markers and any previous long-press marker, so only one picked point is on
		// the map at a time.
		mBaiduMap.clear();// 每次长按清除地图上所有的覆盖物
		// 在B点的坐标位置，发送司机列表请求
		// 添加B图标
		BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.ball);
		ooB = new MarkerOptions().position(latLng).icon(bd).zIndex(markerZindex).draggable(true);
		mMarkerB = (Marker) mBaiduMap.addOverlay(ooB);
		getDriverThread(latLng);
		// Marks that the shown drivers are near a picked point; location() sets it back to false.
		isNearDriver=true;
		// The result normally changes only pointAddress, because isUpdateAddress is already false
		// unless a geocode started by location() has not answered yet.
		mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
	}

	public static String pointAddress;
	@Override
	public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
		
	}

	public boolean isUpdateAddress=true;
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		pointAddress=result.getAddress();
		// Only the first reverse geocode with a result after location() updates the header address
		// and city. Later results, such as from a long press, change only pointAddress.
		if(isUpdateAddress && result.getAddressDetail() != null){
			currentPlaceAddressCity=result.getAddressDetail().city;
			currentPlaceAddress=result.getAddress();
			nowAdr.setText(currentPlaceAddress);	
			isUpdateAddress=false;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Only one polling thread is started per activity instance, even if onStart runs again
		// after the activity was stopped.
		if (thread==null) {
			thread=new Thread(this);
			thread.start();
		} 
	}
	
	@Override
	protected void onResume(){
		// onPause hides the map, so it is shown again here only in map mode, which is when btnMap
		// is disabled.
		if (!btnMap.isEnabled()) {
			mMapView.setVisibility(View.VISIBLE);
		}
		mMapView.onResume();
		//更新订单数量角标  
		String count = getStringFromShared("count_reservorder", "0");
		TextView tvCount  = getWindow().getContainer().findViewById(R.id.tv_order_count);
		if ("0".equals(count))    {
			tvCount.setVisibility(View.GONE);
		}	else 		   {
			tvCount.setVisibility(View.VISIBLE);
			tvCount.setText(count);
		}
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		// 地图销毁
		isUpdateAddress=true;
		mMapView.onDestroy();
		mLocClient.stop();	
		if (listDriver != null) {
			for (int i=0;i<listDriver.size();i++) {
				DriverLocationInfo dInfo=listDriver.get(i);
				// Each driver's photo URL is handed back to the bitmap loader so its cached bitmap
				// can be released.
				AsyncBitmapLoader.getInstance().releaseBitmap(dInfo.getDriverPhotoUrl());
			}
		}
		// Interrupting cuts short the 30-second sleep in run() so the loop rechecks isDestroyed().
		thread.interrupt();
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {	
		mMapView.onPause();
		// Hidden while paused and shown again by onResume only in map mode.
		mMapView.setVisibility(View.GONE);
		super.onPause();
	}

	/*
	 * Handler 消息标识
	 */
	final int msg_drivers = 1;
	final int msg_2 = 2;
	int msg=1;

	/*
	 * 接收司机列表，刷新列表并在地图上添加司机标注
	 */
	@SuppressLint("HandlerLeak")
	final Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case msg_drivers:
					// The old list is cleared before the field is replaced with the new result,
					// which may be null.
					if (listDriver != null) {
						listDriver.clear();
					}
					listDriver = (List<DriverLocationInfo>) msg.obj;
					if (listDriver != null) {
						refrushListView(listDriver);
						// 标注的zIndex即司机在列表中的位置
						int driverMapnumber = 0;
						// Driver markers are added on top of whatever is already on the map;
						// callers clear the map before starting the query.
						for (DriverLocationInfo item : listDriver) {
							String DriVer_State;
							// The marker shows only two states: the free one, or the reservation
							// label for any other status.
							if (item.getDriverStatus().equals("空闲")) {
								DriVer_State = "空闲";
							} else {
								DriVer_State = "预约";
							}
							// Coordinates arrive as strings and are parsed here for each driver.
							double lat = Double.parseDouble(item.getDriverLat());
							double lon = Double.parseDouble(item.getDriverLon());
							LatLng latLng = new LatLng(lat, lon);
							ooA = new MarkerOptions().position(latLng)
									.icon(getBitmapDescriptor(item.getDriverName(), DriVer_State,
											item.getDriverLevel(), item.getDriverPhotoUrl(), item.getDriverBh()))
									.zIndex(driverMapnumber).draggable(true);
							driverMapnumber++;
							mMarkerA = (Marker) mBaiduMap.addOverlay(ooA);
						}
						if (isLoadImages) {
							location();
							isLoadImages = false;
						}
					}
					break;
				default:
					break;
			}
		}
	};

	/*
	 * 线程方法，当主线程创建这个线程对象后，获取当前纬度，
	 * 并设置线程30s调用一次发送司机列表请求，并在地图上与列表上显示数据。
	 */
	@Override
	public void run() { 
		// Has the main thread call location() at once and then every 30 seconds, until destroyed.
		while (!isDestroyed())	{
			runOnUiThread(this::location);
			try {
				Thread.sleep(30000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	private void location(){
		// With no fix yet, nothing happens, and the caller gets no feedback except the toast in
		// onClick.
		if(currentLatLng != null){
			// Reopens the header address so the coming reverse geocode result replaces it.
			isUpdateAddress=true;
			isNearDriver=false;
			// Removes driver markers and any long-press marker before the map is recentred and a
			// fresh query runs.
			mBaiduMap.clear();// 清除地图上所有的覆盖物
			//移动地图到当前位置  		
        	MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(currentLatLng);
            mBaiduMap.animateMapStatus(u);
			getDriverThread(currentLatLng);
			mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(currentLatLng));
		}
	}
	
	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// 位置为空或地图未初始化时不处理
			if (location == null || mMapView == null)
				return;
			// Direction is fixed at 100 degrees, so the location arrow always points the same way;
			// accuracy and position come from the fix.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			// Updated on every fix, but the map is recentred here only on the first one; later
			// fixes are picked up by the 30-second loop, the locate button or pull-to-refresh.
			currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
			if (isFirstLoc) {
				location();
				isFirstLoc =false;
			}
		}
		/**
		 * Part of the listener interface, with nothing done for POI results.
		 */
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
}
