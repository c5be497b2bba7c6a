/*
 * Builds a route-and-address panel from an inflated layout and fills it from a scenery detail or,
 * if none is set, from a hotel info object. initUI copies the destination latitude, longitude and
 * city into fields that both click handlers read later. Tapping the address area opens
 * DriveMapActivity with those values. Tapping the map button opens a Google Maps directions URL
 * that starts from the device location held in Utilities. For hotels, initUI also asks the
 * listener for nearby traffic. Calling setTrafficInfo and then setTraffic replaces the placeholder
 * text with a numbered list.
 */
package com.SYREVIA.activity.layouts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SYREVIA.R;
import com.SYREVIA.activity.ParentActivity;
import com.SYREVIA.activity.bundledata.DriveDataBundle;
import com.SYREVIA.activity.location.DriveMapActivity;
import com.SYREVIA.base.AddressListener;
import com.SYREVIA.entity.Scenery.SceneryDetailObject;
import com.SYREVIA.entity.hotel.HotelInfoObject;
import com.SYREVIA.entity.hotel.TrafficInfoObject;
import com.SYREVIA.util.Utilities;

import java.util.ArrayList;

public class AddressContenView {

	private ParentActivity parentActivity;
	private TextView corse_map_button;
	private AddressListener listener;
	private ArrayList<TrafficInfoObject> trafficInfo;
	private HotelInfoObject hotelInfo;
	private SceneryDetailObject sceneryDetail;
	private String strLong,strLat,cityName;
	private View addressView;
	
	public TextView contentTextView;
	public LinearLayout corseLinearLayout;
	
	public HotelInfoObject getHotelInfo() {
		return hotelInfo;
	}
	public SceneryDetailObject getSceneryDetail() {
		return sceneryDetail;
	}
	public ArrayList<TrafficInfoObject> getTrafficInfo() {
		return trafficInfo;
	}

	public AddressContenView(ParentActivity parentActivity,AddressListener listener){
		this.parentActivity = parentActivity;
		this.listener = listener;
		// Inflated with a null parent, so the caller must add corseLinearLayout to its own view
		// hierarchy.
		corseLinearLayout = (LinearLayout)ParentActivity.layoutInflater.inflate(R.layout.course_info_layout, null);
		contentTextView = (TextView)corseLinearLayout.findViewById(R.id.corse_line_textview);
		corse_map_button = (TextView)corseLinearLayout.findViewById(R.id.corse_map_button);
		addressView = corseLinearLayout.findViewById(R.id.adress_layout);
		addressView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				handleBaiduDrive();
				
			}
		});
		corse_map_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				handlePathClick();
			}
		});
	}
	/**
	 * 获得酒店周边交通列表
	 */
	private void getHotelTrafficList(){
		// No request is made when no hotel has been set or no listener was supplied.
		if(hotelInfo!=null&&listener!=null){
			listener.GetTraffic(hotelInfo.getHotelId());
		}
	}
	public void initUI(){
		// A scenery detail takes precedence when both are set. If neither is set, the labels keep
		// their layout text and the coordinates stay as before (null at first), so a drive tap
		// then shows the error toast.
		if(sceneryDetail!=null){
			contentTextView.setText(sceneryDetail.getTraffic());
			corse_map_button.setText(sceneryDetail.getAddress());
			strLat = sceneryDetail.getBaiduLat();
			strLong = sceneryDetail.getBaiduLon();
			cityName = sceneryDetail.getCityName();
		}else if(hotelInfo!=null){
			// Placeholder text shown until setTraffic overwrites it with the list returned for
			// this hotel.
			contentTextView.setText("暂无此路线");
			corse_map_button.setText(hotelInfo.getAddress());
			strLat = hotelInfo.getBaiduLat();
			strLong = hotelInfo.getBaiduLon();
			cityName = hotelInfo.getCityName();
			getHotelTrafficList();
		}
		
	}
	/**
	 * 处理百度导航
	 */
	private void handleBaiduDrive(){
		// Both coordinates must be non-null and non-empty. cityName is not checked and is passed
		// on even when null.
		if(strLat!=null&&strLong!=null&&!strLat.equals("") && !strLong.equals("")){
			Bundle bundle = new Bundle();
			DriveDataBundle driveDataBundle = new DriveDataBundle();
			driveDataBundle.setEndLat(strLat);
			driveDataBundle.setEndLong(strLong);
			driveDataBundle.setCityName(cityName);
			// The receiving activity has to read the extra under this same key.
			bundle.putSerializable("DriveDataBundle", driveDataBundle);
			Intent intent = new Intent(parentActivity, DriveMapActivity.class);
			intent.putExtras(bundle);
			parentActivity.startActivity(intent);
			// Must run right after startActivity for the slide-in and slide-out animation to apply
			// to this transition.
			parentActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}else{
			Utilities.showToast("无法获得路线信息！", parentActivity);
		}
		
	}
	/**
	 * 跳转至Google
	 */
	private void handlePathClick(){
		// The coordinates are concatenated as they stand. saddr is the stored device position and
		// daddr is the destination that initUI set.
		String url="http://ditu.google.cn/maps?f=d&source=s_d&saddr="+Utilities.strLocalLat+","+Utilities.strLocalLong+"&daddr="+strLat+","+strLong+"&hl=zh";
		Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
		intent.addFlags(0);
		parentActivity.startActivity(intent);
	}
	public void setHotelInfo(HotelInfoObject hotelInfo) {
		this.hotelInfo = hotelInfo;
	}
	
	public void setSceneryDetail(SceneryDetailObject sceneryDetail) {
		this.sceneryDetail = sceneryDetail;
	}
	public void setTrafficInfo(ArrayList<TrafficInfoObject> trafficInfo) {
		this.trafficInfo = trafficInfo;
	}
	
	/**
	 * trafficInfo must have been set to a non-null list first; an empty list clears the text. Each
	 * entry becomes one line, e.g. the first entry with distance 2.5 reads "1.
	 * 从<start>（<name>）<way>，距离2.5公里".
	 */
	public void setTraffic(){
		String trafficRes = "";
		for(int i = 0;i<trafficInfo.size();i++){
			TrafficInfoObject object = trafficInfo.get(i);
			trafficRes +=(i+1)+". 从"+object.getStartLocation()+"（"+object.getLocationName()+"）"+object.getArrivalWay()+"，距离"+object.getDistance()+"公里\n";
		}
		contentTextView.setText(trafficRes);
	}
	
	
	
}
