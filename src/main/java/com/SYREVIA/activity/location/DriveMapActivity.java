/*
 * Shows a driving, transit or walking route between a start and an end point on a map. onCreate
 * starts the shared engine from BMapApiDemoApp and builds both points from the DriveDataBundle
 * extra. It then clicks the first tab, which runs a driving search. onClick sends each search and
 * posts message 33 to show a progress dialog. Every route callback posts message 0, which closes
 * the dialog and clears loadingView, then draws the first plan and stores it in a Utilities static
 * field. The detail screen and onActivityResult read that field. Location updates supply the start
 * point when none was given.
 */
package com.SYREVIA.activity.location;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.SYREVIA.R;
import com.SYREVIA.activity.LookRouteActivity;
import com.SYREVIA.activity.bundledata.DriveDataBundle;
import com.SYREVIA.activity.utils.MapTitleLayoutUtil;
import com.SYREVIA.util.Utilities;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKLine;
import com.baidu.mapapi.MKPlanNode;
import com.baidu.mapapi.MKPoiInfo;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKStep;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.baidu.mapapi.PoiOverlay;
import com.baidu.mapapi.RouteOverlay;
import com.baidu.mapapi.TransitOverlay;

/**
 * 路径规划示例
 * 
 */
public class DriveMapActivity extends MapActivity implements
		View.OnClickListener, LocationListener {
	
	/**
	 *  全局应用，持有地图引擎
	 */
	private BMapApiDemoApp app;
	
	/**
	 * 百度地图View
	 */
	private MapView mapView = null;
	
	/**
	 * 地图控制器
	 */
	private MapController mapController = null;
	
	/**
	 * 百度地图搜索类
	 */
	private MKSearch mKSearch;
	
	/**
	 * 当前位置定位标示
	 */
	private MyLocationOverlay myLocationOverlay;
	
	/**
	 * 标题布局
	 */
	private MapTitleLayoutUtil mapTitleLayoutUtil;
	
	/**
	 * 页面根布局
	 */
	private RelativeLayout parentLayout;
	
	/**
	 * 加载进度布局
	 */
	private LinearLayout processLayout;
	
	/**
	 * 正在搜索的图片记录
	 */
	private View loadingView = null;
	
	/**
	 * 当前选择的ImageView
	 */
	private View curView;
	
	/**
	 * 导航路径类型
	 */
	private String navType;
	
	/**
	 * 显示详细导航内容按钮
	 */
	private Button detailNavigation;
	
	/**
	 * 数据传递的bundle
	 */
	private DriveDataBundle data;
	
	/**
	 * 定位加载条
	 */
	private ProgressBar progressBarLoading;
    
    /**
     * 进度动画框
     */
	private ProgressDialog mProgressDialog;
 
	/**
	 * 加载进度效果布局
	 */
	public AlertDialog alertDialog;
	public AlertDialog.Builder builder;
	
	/**
	 * 起点，终止点
	 */
	private MKPlanNode start;
	private MKPlanNode end;
	
	/**
	 * 是否显示当前位置
	 */
	@Override
	protected boolean isLocationDisplayed() {
		return myLocationOverlay.isMyLocationEnabled();
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);

		// onClick clears both static routes before each search, and each successful search sets
		// only one of them. So normally only one of the two blocks below acts on the returned
		// index.
		if (resultCode == 1) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				String index = bundle.getString("index");
				if (index != null && !index.equals("")) {
					if (Utilities.mkRoute != null) {

						// The index is parsed as a number, so "2" picks the third step; the map
						// centres on that step's point and its text is shown.
						MKStep step = Utilities.mkRoute.getStep(Integer.valueOf(index));
						
						mapController.setCenter(step.getPoint());
						Utilities.showToast(step.getContent(), this.getApplication());
					}
				}

				if (index != null && !index.equals("")) {
					if (Utilities.tranRoute != null) {

						MKLine line = Utilities.tranRoute.getLine(Integer.valueOf(index));
						// For a transit plan the index picks a line instead, and the map centres
						// on that line's first point.
						mapController.setCenter(line.getPoints().get(0));
						Utilities.showToast(line.getTitle(), this.getApplication());
					}
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		
		// A tap is ignored if its tab is already the current one, or if a search is still pending
		// (loadingView is set until message 0 arrives). It is also ignored while the start
		// latitude is 0, meaning no start is known yet. For example, tapping the driving tab a
		// second time before its result comes back does nothing.
		if ((this.curView != view) && loadingView == null && start.pt.getLatitudeE6()!=0) {

			Utilities.mkRoute = null;
			Utilities.tranRoute = null;
			// Clearing all overlays also drops the my-location overlay added in onCreate, so it is
			// added back.
			mapView.getOverlays().clear();
			mapView.getOverlays().add(myLocationOverlay);
			progressBarLoading.setVisibility(View.GONE);
			
			//汽车导航
			if (view == mapTitleLayoutUtil.firstImageView) {
				
				navType = "驾车";
				mKSearch.setDrivingPolicy(0);
				// Driving and walking searches pass empty city names; only the transit search uses
				// the city from the bundle.
				mKSearch.drivingSearch("", start, "", end);
				// Setting loadingView marks a search as in flight and blocks further taps until
				// uiHandler receives message 0.
				loadingView = mapTitleLayoutUtil.firstImageView;
				mapTitleLayoutUtil.setSeletedState(1);
				
			} 
			//步行导航
			else if (view == mapTitleLayoutUtil.thirdImageView) {

				navType = "步行";
				mKSearch.walkingSearch("", start, "", end);
				mapTitleLayoutUtil.setSeletedState(3);
				loadingView = mapTitleLayoutUtil.thirdImageView;
				
			} 
			//公交导航
			else if (view == mapTitleLayoutUtil.secondImageView) {
				
				navType = "公交";
				mKSearch.setTransitPolicy(4);
				mKSearch.transitSearch(data.getCityName(), start, end);
				mapTitleLayoutUtil.setSeletedState(2);
				loadingView = mapTitleLayoutUtil.secondImageView;
				
			}

			this.curView = view;
			
			// 显示加载框
			Message message = Message.obtain();
			// Code 33 is the only value uiHandler uses to show the dialog; the search callbacks
			// send 0 to close it.
			message.what = 33;
			uiHandler.sendMessage(message);
			
		} else if(start.pt.getLatitudeE6() == 0){
			
			// Only the missing-start case gives feedback; taps rejected for the other reasons are
			// dropped silently.
			Utilities.showToast("正在获取定位信息，请稍后再试！", this.getApplication());
		}
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// A window feature has to be requested before setContentView, which is why this call comes
		// first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		
		parentLayout = (RelativeLayout) layoutInflater.inflate(
				R.layout.mapviewdemo, null);
		processLayout = (LinearLayout) layoutInflater.inflate(
				R.layout.process_view, null);
		
		setContentView(parentLayout);
		// 进度框
		builder = new AlertDialog.Builder(this);
		builder.setView(processLayout);
		alertDialog = builder.create();

		// 标题布局
		mapTitleLayoutUtil = new MapTitleLayoutUtil(parentLayout);
		mapTitleLayoutUtil.setSeletedState(1);
		mapTitleLayoutUtil.setTitle(R.string.drive_title);
		
		progressBarLoading = (ProgressBar)findViewById(R.id.progressBarLoading);
		detailNavigation = (Button)findViewById(R.id.detailNavigation);
		detailNavigation.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The detail screen opens only after a route has been stored. Its result comes
				// back through onActivityResult, which tests result code 1, not the request code.
				if (Utilities.mkRoute == null && Utilities.tranRoute == null) {
					
					Utilities.showToast("没有路线详情可以显示，请先获取路线信息后再试！",
							DriveMapActivity.this.getApplication());
					
				} else {
					
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("navType", navType);

					intent.putExtras(bundle);
					intent.setClass(DriveMapActivity.this,
							LookRouteActivity.class);

					DriveMapActivity.this.startActivityForResult(intent, 1);
					DriveMapActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

				}
			}
			
		});
		
		//标题栏返回按钮
		mapTitleLayoutUtil.backButton
		.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				DriveMapActivity.this.finish();
			}
		});
		
		/**
		 * ImageButton加如事件
		 */
		mapTitleLayoutUtil.firstImageView.setOnClickListener(this);
		mapTitleLayoutUtil.secondImageView.setOnClickListener(this);
		mapTitleLayoutUtil.thirdImageView.setOnClickListener(this);
		
		//初始化地图引擎
		app = (BMapApiDemoApp) this.getApplication();

		// If the application holds no engine, one is created here with the same listener class, so
		// the start call below always has an engine to work on.
		if (app.mBMapMan == null) {

			app.mBMapMan = new BMapManager(getApplication());

			/**
			 * 如果BMapManager没有初始化则初始化BMapManager
			 */
			app.mBMapMan.init("YOUR_BAIDU_MAP_KEY", new BMapApiDemoApp.MyGeneralListener());
			
		}
		
		// 开启地图引擎
		app.mBMapMan.start();

		// The map activity is bound to the engine only after it has been started.
		super.initMapActivity(app.mBMapMan);

		mapView = (MapView) findViewById(R.id.bmapView);
		mapView.setBuiltInZoomControls(true);
		mapController = mapView.getController();
		mapController.setZoom(10);
		
		mKSearch = new MKSearch();
		// Results of every search sent through mKSearch arrive in MySearchListener.
		mKSearch.init(app.mBMapMan, new MySearchListener());

		// The launching intent must carry a DriveDataBundle under this key; its coordinates are
		// strings that are parsed below.
		data = (DriveDataBundle) DriveMapActivity.this.getIntent().getExtras().getSerializable("DriveDataBundle");
		
		//请求LBS（定位服务）
		app.mBMapMan.getLocationManager().requestLocationUpdates(this);

		//定义地图当前位置标识
		myLocationOverlay = new MyLocationOverlay(this, mapView);
		myLocationOverlay.enableMyLocation();
		myLocationOverlay.enableCompass();
		mapView.getOverlays().add(myLocationOverlay);

		//初始化起点和终点
		start = new MKPlanNode();
		// Degrees are turned into integer microdegrees: a start latitude of "30.5" becomes
		// 30500000.
		start.pt = new GeoPoint((int)(Float.valueOf(data.getStartLat()) * 1E6),(int)(Float.valueOf(data.getStartLong()) * 1E6));
		
		end = new MKPlanNode();
		end.pt = new GeoPoint((int)(Float.valueOf(data.getEndLat()) * 1E6),(int)(Float.valueOf(data.getEndLong()) * 1E6));
		
		//没有起点坐标
		if (start.pt.getLatitudeE6() == 0) {
			Location location = null;
			
			location = app.mBMapMan.getLocationManager().getLocationInfo();
			//有定位信息时以当前位置为起点
			if (location != null) {
				
				GeoPoint p = new GeoPoint( (int) (location.getLatitude() * 1E6),
			               (int) (location.getLongitude() * 1E6));
				mapController.setCenter(p);
				start.pt = p;
				
			} else {
				
				mapController.setCenter(end.pt);
			}
			
			progressBarLoading.setVisibility(View.VISIBLE);
			
		} else {
			
			mapController.setCenter(start.pt);
		}
		
		// If no start is known yet, this click only shows the waiting toast. onLocationChanged
		// repeats the click on a fix that arrives while Utilities.strLBSLat still holds "0".
		mapTitleLayoutUtil.firstImageView.performClick();
	}

	/**
	 * Each route callback first posts message 0, whether or not the search succeeded, so the
	 * dialog always closes and the tabs are freed.
	 */
	public class MySearchListener implements MKSearchListener {
		
		@Override
		public void onGetAddrResult(MKAddrInfo info, int error) {
		}

		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult mKDrivingRouteResult,
				int error) {
			
			Message message = Message.obtain();
			message.what = 0;
			uiHandler.sendMessage(message);
			
			// A null result or one with no plans clears the stored route, redraws the map and
			// shows a toast, without adding an overlay.
			if (mKDrivingRouteResult == null || mKDrivingRouteResult.getNumPlan() == 0) {
				Utilities.mkRoute = null;
				mapView.invalidate();
				
				Utilities.showToast("无法获取驾车路线！", DriveMapActivity.this.getApplication());

				return;
			}

			RouteOverlay routeOverlay = new RouteOverlay(DriveMapActivity.this, mapView);
			// 此处仅展示一个方案作为示例
			routeOverlay.setData(mKDrivingRouteResult.getPlan(0).getRoute(0));
			// Only route 0 of plan 0 is drawn and stored; the detail button and onActivityResult
			// read this field.
			Utilities.mkRoute = mKDrivingRouteResult.getPlan(0).getRoute(0);
			
			mapView.getOverlays().add(routeOverlay);
			mapView.invalidate();

		}

		@Override
		public void onGetPoiResult(MKPoiResult mKPoiResult, int type, int error) {

			if (mKPoiResult != null) {
				PoiOverlay poiOverlay = new PoiOverlay(DriveMapActivity.this, mapView);
				poiOverlay.setData(mKPoiResult.getAllPoi());
				mapView.getOverlays().add(poiOverlay);

				// The map centres on the first POI only when the result has at least one; an empty
				// result still shows a dialog, with an empty message.
				if (mKPoiResult.getNumPois() > 0) {
					MKPoiInfo info = mKPoiResult.getPoi(0);
					mapController.setCenter(info.pt);
				}

				String str = "";
				for (MKPoiInfo info : mKPoiResult.getAllPoi()) {
					// Each POI adds three lines (name, address and city) to the dialog text.
					str += "\n名称:" + info.name + "\n地址:" + info.address
							+ "\n城市:" + info.city;
				}

				AlertDialog.Builder builder = new AlertDialog.Builder(
						DriveMapActivity.this);
				builder.setTitle("搜索结果");
				builder.setMessage(str);
				builder.setPositiveButton("关闭",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								dialog.dismiss();
							}
						});
				builder.show();
			}

		}

		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult mKTransitRouteResult,
				int error) {

			Message message = Message.obtain();
			message.what = 0;
			uiHandler.sendMessage(message);

			if (mKTransitRouteResult == null
					|| mKTransitRouteResult.getNumPlan() == 0) {
				// A transit failure clears both static routes, whereas the driving and walking
				// failure paths clear only mkRoute.
				Utilities.mkRoute = null;
				Utilities.tranRoute = null;
				mapView.invalidate();
				
				Utilities.showToast("无法获取公交路线！", DriveMapActivity.this.getApplication());
				return;
			}

			TransitOverlay transitOverlay = new TransitOverlay(DriveMapActivity.this, mapView);

			// 此处仅展示一个方案作为示例
			transitOverlay.setData(mKTransitRouteResult.getPlan(0));
			// The whole transit plan is stored, and onActivityResult later picks single lines from
			// it by index.
			Utilities.tranRoute = mKTransitRouteResult.getPlan(0);

			mapView.getOverlays().add(transitOverlay);
			mapView.invalidate();

		}

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult mKWalkingRouteResult,
			int error) {
			
			Message message = Message.obtain();
			message.what = 0;
			uiHandler.sendMessage(message);

			if (mKWalkingRouteResult == null || mKWalkingRouteResult.getNumPlan() == 0) {
				Utilities.mkRoute = null;
				mapView.invalidate();
				
				Utilities.showToast("无法获取行走路线！", DriveMapActivity.this.getApplication());
				return;
			}

			RouteOverlay routeOverlay = new RouteOverlay(DriveMapActivity.this, mapView);
			// 此处仅展示一个方案作为示例
			routeOverlay.setData(mKWalkingRouteResult.getPlan(0).getRoute(0));
			Utilities.mkRoute = mKWalkingRouteResult.getPlan(0).getRoute(0);

			mapView.getOverlays().add(routeOverlay);
			mapView.invalidate();

		}

	}

	@Override
	protected void onDestroy() {	
		
		// 移除定位服务
		if (app.mBMapMan != null) {
			// Location updates are removed only while the application still holds an engine.
			app.mBMapMan.getLocationManager().removeUpdates(this);
		}
		
		myLocationOverlay.disableMyLocation();
		myLocationOverlay.disableCompass();
		myLocationOverlay = null;
		
		super.onDestroy();
	}

	/**
	 * 位置定位回调
	 */
	@Override
	public void onLocationChanged(Location location) {

		if (location != null) {
			
			//将当前的经度纬度封装成GeoPoint
			GeoPoint p = new GeoPoint((int) (location.getLatitude() * 1E6),(int) (location.getLongitude() * 1E6));
			mapController.setCenter(p);

			// 纬度为0，第一次赋值，默认加载为驾车路线
			boolean doDefault = false;
			if (Utilities.strLBSLat.equals("0")) {
				doDefault = true;
			}

			Utilities.strLBSLat = String.valueOf(location.getLatitude());
			Utilities.strLBSLong = String.valueOf(location.getLongitude());

			progressBarLoading.setVisibility(View.GONE);	// 隐藏加载条

			// Only without a given start (latitude 0, as in onCreate) does the start follow the
			// position. It comes from the stored strings, parsed as Float, so it keeps only float
			// precision, unlike the point centred above.
			if ((int) (Float.valueOf(data.getStartLat()) * 1E6) == 0) {
				start.pt = new GeoPoint((int) (Float.valueOf(Utilities.strLBSLat) * 1E6),(int) (Float.valueOf(Utilities.strLBSLong) * 1E6));
			}

			if (doDefault) {
				// This click passes the start-latitude guard in onClick only if a start point has
				// been set, either given in the bundle or filled in just above.
				mapTitleLayoutUtil.firstImageView.performClick();
			}
		}
	}
	
	@Override
	protected void onPause() {
		// The map engine runs only while a map screen is in front; onResume starts it again.
		app.mBMapMan.stop();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// The engine is started again here, matching the stop in onPause.
		app.mBMapMan.start();
		super.onResume();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
	}

	// 控制加载进度框的显示与关闭
	private Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			super.handleMessage(message);
			try {
				switch (message.what) {
	  			//加载进度框
				case 33:
					alertDialog.show();
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				switch (message.what) {
				case 0:
					// The dialog is cancelled only while it is showing, so an extra message 0 just
					// clears loadingView.
					if (alertDialog != null && alertDialog.isShowing()) {
						alertDialog.cancel();
					}

					loadingView = null;
					break;
				}
			}
		}
	};
	
}
