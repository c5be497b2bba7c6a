/*
 * Shows the screen reached after a cancellation and, when a city ID arrives in the intent extras,
 * offers other sceneries in that city. onCreate reads the extras and, if a city is present, sends
 * the recommendation request; the reply arrives in setDataMore, which inflates one clickable row
 * per scenery. Rows are kept in layoutList in the same order as the data in cObjList, so onClick
 * maps a tapped row back to its scenery by index and opens NearSceneryActivity. The order button
 * closes the screen, first setting Utilities.bReOrder when no fromOrderGroup extra was given.
 */
package com.SYREVIA.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SYREVIA.R;
import com.SYREVIA.activity.location.NearSceneryActivity;
import com.SYREVIA.activity.utils.TitleLayoutUtil;
import com.SYREVIA.entity.Recommand.RecommandSceneryObject;
import com.SYREVIA.entity.ReqBody.GetCancelRecommandSceneryReqBody;
import com.SYREVIA.entity.ResBody.GetCancelRecommandSceneryResBody;
import com.SYREVIA.entity.ResponseTObject;
import com.SYREVIA.entity.Scenery.SceneryObject;
import com.SYREVIA.util.SystemConfig;
import com.SYREVIA.util.Tools;
import com.SYREVIA.util.Utilities;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class CancelActivity extends ParentActivity  implements View.OnClickListener{

	/**
	 * Parallel to cObjList: the row at index i displays the scenery at index i of cObjList, and
	 * onClick depends on that match.
	 */
	private ArrayList<LinearLayout> layoutList = new ArrayList<LinearLayout>();
	private ArrayList<RecommandSceneryObject> cObjList = new ArrayList<RecommandSceneryObject>();
	private LinearLayout cancel_another_scenery,parentLayout;
	/**
	 * A null cityId means no recommendation request is sent; a null fromOrderGroup changes the
	 * button text and makes the button set Utilities.bReOrder before finishing.
	 */
	private String cityId,fromOrderGroup;
    private TitleLayoutUtil titleLayoutUtil;
    private TextView cancel_tv_4;
	private LayoutInflater flater;
	private Button order_search;

    //得到推荐景点
    public void GetCancelRecommandList() {
        GetCancelRecommandSceneryReqBody body = new GetCancelRecommandSceneryReqBody();
        //指定城市ＩＤ
        body.setCityId(cityId);
        // The anonymous TypeToken subclass keeps the full generic type, so the reply can be parsed
        // into ResponseTObject<GetCancelRecommandSceneryResBody> rather than a raw type.
        Type types = new TypeToken<ResponseTObject<GetCancelRecommandSceneryResBody>>() {
        }.getType();
        //请求后台
        this.getDataNoDialog(SystemConfig.strParameter[13], body, types);
    }

	@Override
	public void onClick(View v) {	
		if (v == titleLayoutUtil.leftButton) {
            this.finish();
        } else if (layoutList.contains(v)) {
			// Finds the row's position to pick its data; for example, tapping the third row gives
			// index 2 and reads cObjList.get(2).
			int index = layoutList.indexOf(v);
			RecommandSceneryObject recommandObject = cObjList.get(index);
			// Only these six fields are copied into the object that is passed on to
			// NearSceneryActivity.
			SceneryObject sceneryObject = new SceneryObject();
			sceneryObject.setSceneryId(recommandObject.getSceneryId());
			sceneryObject.setSceneryName(recommandObject.getSceneryName());
			sceneryObject.setAddress(recommandObject.getAddress());
			sceneryObject.setFacePrice(recommandObject.getFacePrice());
			sceneryObject.setTcPrice(recommandObject.getTcPrice());
			sceneryObject.setSmallImgPath(recommandObject.getSmallImgPath());
			
			Bundle bundle = new Bundle();  
			bundle.putSerializable("SceneryObject",sceneryObject);
			bundle.putString("id", sceneryObject.getSceneryId());
			Intent intent = new Intent();
			intent.putExtras(bundle);
			intent.setClass(CancelActivity.this, NearSceneryActivity.class);
			startActivity(intent);
		} else if (v == order_search) {
			if (fromOrderGroup==null) {
				Utilities.bReOrder = true;
			}
			CancelActivity.this.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The title helper below is built on this inflated layout, so the inflation must come
		// first.
		parentLayout=(LinearLayout) layoutInflater.inflate(R.layout.cancel, null);
		setContentView(parentLayout);
		
		titleLayoutUtil = new TitleLayoutUtil(parentLayout);
        titleLayoutUtil.sceneryNameTextView.setText(R.string.cancel_title_tv);
        titleLayoutUtil.setButtonInvisable(RIGHT_IN_VISABLE);
        titleLayoutUtil.leftButton.setOnClickListener(this);

		
		order_search = (Button)findViewById(R.id.order_search);
		order_search.setOnClickListener(this);

		cancel_another_scenery=(LinearLayout)findViewById(R.id.cancel_another_scenery);
		flater = LayoutInflater.from(this);
		
		cancel_tv_4 = (TextView)findViewById(R.id.cancel_tv_4);
		
		// The screen must be started with extras, because the bundle is read without a null check.
		Bundle bundle = this.getIntent().getExtras();  
		cityId=bundle.getString("cityId");
		fromOrderGroup=bundle.getString("fromOrderGroup");
		
		if (fromOrderGroup==null) {
			order_search.setText(R.string.cancel_other_reorder);
		}
		// Without a city there is nothing to ask for, so the recommendation label is hidden and no
		// request is sent.
		if (cityId!=null) {
			
			GetCancelRecommandList();	
		}else{
			
			cancel_tv_4.setVisibility(View.GONE);
		}	
	}
	
	@Override
    public void setDataMore(Object data, String serviceName) {
        super.setDataMore(data, serviceName);
        //推荐景点
        if (serviceName.equals(SystemConfig.strParameter[13][0])) {
        	ResponseTObject<GetCancelRecommandSceneryResBody> responseObject = (ResponseTObject<GetCancelRecommandSceneryResBody>) data;
        	if (responseObject != null) {
        		GetCancelRecommandSceneryResBody resBody = responseObject.getResponse().getBody();
        		// Each scenery in the list becomes one row, in list order, which keeps layoutList
        		// aligned with cObjList.
        		cObjList=resBody.getSceneryList();
        		for (RecommandSceneryObject recommandObject : cObjList) {
        			LinearLayout scenery_layout = (LinearLayout) flater.inflate(R.layout.another_scenery_layout, null);
        			// Row taps go to onClick, which recognises a row by its presence in
        			// layoutList.
        			scenery_layout.setOnClickListener(this);
        			TextView scenery_name = (TextView) scenery_layout.findViewById(R.id.scenery_name);
        			ImageView scenery_img = (ImageView) scenery_layout.findViewById(R.id.scenery_img);
        			
        			scenery_name.setText(recommandObject.getSceneryName());
        			//设置的景点图片
          			Tools.setViewImage(scenery_img, recommandObject.getSmallImgPath());
          			
          			layoutList.add(scenery_layout);
          			cancel_another_scenery.addView(scenery_layout);	
        		}
        		
        	}
		}
    }


	
}
