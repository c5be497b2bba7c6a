/*
 * Shows a map centred on the device's stored location with two marker layers, one for nearby
 * hotels and one for nearby scenic spots, each loaded page by page from a remote service. onCreate
 * builds the map, two hidden info bubbles and a location marker, then requests the first page of
 * each list. The setData and setDataMore callbacks turn each page into overlay items, append
 * tagged ids to the shared ids list and refresh the count label. Tapping a marker shows its bubble
 * and records, through mapList or mapListScenery, which ids entry it stands for; tapping the
 * bubble opens the detail screen for that id.
 */
package com.SYREVIA.activity.location;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SYREVIA.R;
import com.SYREVIA.activity.ParentActivity;
import com.SYREVIA.activity.more.MoreActivity;
import com.SYREVIA.activity.utils.BottomLayoutUtil;
import com.SYREVIA.activity.utils.TitleLayoutUtil;
import com.SYREVIA.base.MyBaseMapActivity;
import com.SYREVIA.entity.ReqBody.GetHotelListBylonlatReqBody;
import com.SYREVIA.entity.ReqBody.GetSceneryListBylonlatReqBody;
import com.SYREVIA.entity.ResBody.GetHotelListBylonlatResBody;
import com.SYREVIA.entity.ResBody.GetSceneryListBylonlatResBody;
import com.SYREVIA.entity.ResponseTObject;
import com.SYREVIA.entity.Scenery.SceneryBylonlatObject;
import com.SYREVIA.entity.Scenery.SceneryListBylonlatObject;
import com.SYREVIA.entity.hotel.HotelBylonlatObject;
import com.SYREVIA.entity.hotel.HotelListBylonlatObject;
import com.SYREVIA.util.SystemConfig;
import com.SYREVIA.util.Utilities;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;
import com.baidu.mapapi.OverlayItem;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NearByActivity extends MyBaseMapActivity {

    /**
     * Hotel marker image; its bounds are set in onCreate before any overlay draws it.
     */
    private Drawable marker;
    private Drawable markerScenery;
    /**
     * Created lazily by initOverItem when the first hotel page arrives, so it is null until then.
     */
    private OverItemT overlayList;
    private OverItemT overlayListScenery;
    /**
     * Point of the most recently focused marker; onResume recentres the map there.
     */
    private GeoPoint lastPoint;
    private MapView map;
    private MapController mMapController;


    /**
     * Position in ids of the item whose bubble is showing; written by the focus listeners, read by
     * the bubble click handler.
     */
    private int popIndex = 0;
    private String id;
    /**
     * One entry per marker, hotels and scenery mixed in arrival order, each id suffixed with "h"
     * or "s" so the bubble click knows which screen to open.
     */
    private ArrayList<String> ids = new ArrayList<String>();
    ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
    private View popView;
    private View popViewScenery;
    private TitleLayoutUtil titleLayoutUtil; //标题栏
    private BottomLayoutUtil bottomLayoutUtil; //工具栏
    private LinearLayout loadingPromotLayout;
    private FrameLayout parentLayout;
    private GeoPoint myLocation;

    private String infoShow = "";//显示在上方的文字
    /**
     * The label's text from the layout, kept as a fixed prefix before the counts.
     */
    private String infoShowIni = "";//显示在上方的文字
    private TextView near_textInfoShow;

    /**
     * Last hotel page received; its page and total page numbers decide whether another page is
     * requested.
     */
    private HotelListBylonlatObject lastHotelInfo;
    private SceneryListBylonlatObject lastSceneryInfo;
    /**
     * Running totals under the keys "Hotel" and "Scenery"; a missing key means no page of that
     * kind has arrived yet.
     */
    private HashMap<String, Integer> mapCount = new HashMap<String, Integer>();//记录给定经纬度附近景点和酒店的个数

    /**
     * Set only by getMoreHotelListBylonlat when the last page has already been loaded.
     */
    private boolean bGetAllHotelLbsInfo = false;//记录是否已经获取了附近酒店所有信息
    private boolean bGetAllSceneryLbsInfo = false;//记录是否已经获取了附近景点所有信息
    /**
     * Maps a hotel overlay position to an ids position, both as strings. Example: if two scenery
     * ids already exist and a first hotel page of three arrives, overlay positions 0, 1, 2 map to
     * ids positions 2, 3, 4.
     */
    private HashMap<String, String> mapList=new HashMap<String, String>();
    private HashMap<String, String> mapListScenery=new HashMap<String, String>();
    @Override
    public void onBackPressed() {
        this.finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, or the window feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        parentLayout = (FrameLayout) inflater.inflate(
                R.layout.location_map_layout, null);
        setContentView(parentLayout);

        // The animation is already built by its field initializer, which runs before onCreate.
        translateAnimation.setDuration(500);

        titleLayoutUtil = new TitleLayoutUtil(parentLayout);
        bottomLayoutUtil = new BottomLayoutUtil(parentLayout);
        loadingPromotLayout = (LinearLayout) parentLayout.findViewById(R.id.loading_promot_layout);
        titleLayoutUtil.setRightButtonText(R.string.display_more);
        titleLayoutUtil.setButtonInvisable(ParentActivity.LEFT_IN_VISABLE);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String ac_title = extras.getString("title");
            titleLayoutUtil.setTitleText(ac_title);
        }
        // The right title button loads the next page of both lists at once.
        titleLayoutUtil.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMoreHotelListBylonlat();
                getMoreSceneryListBylonlat();
                // Both flags become true only on a click where neither call sent a request, so the
                // toast appears once both lists are exhausted.
                if(bGetAllHotelLbsInfo&&bGetAllSceneryLbsInfo){
                    Utilities.showToast("没有更多了。。。", mContext);
                }
            }
        });
        near_textInfoShow = (TextView) parentLayout.findViewById(R.id.near_textInfoShow);

        // 注意：使用地图之前，先初始化BMapManager.
        BMapApiDemoApp app = (BMapApiDemoApp) this.getApplication();
        // The map manager lives on the application object, so it is created and initialised once
        // per process and reused by later map screens.
        if (app.mBMapMan == null) {
            app.mBMapMan = new BMapManager(getApplication());
            app.mBMapMan.init("YOUR_BAIDU_MAP_KEY",
                    new BMapApiDemoApp.MyGeneralListener());
        }
        app.mBMapMan.start();

        // The base class is handed the running manager before the MapView is looked up and used.
        super.initMapActivity(app.mBMapMan);

        // 构造MapView
        map = (MapView) findViewById(R.id.map);
        // 设置启用内置的缩放控件
        map.setBuiltInZoomControls(true);
        // 得到mMapView的控制权,可以用它控制和驱动平移和缩放
        mMapController = map.getController();

        LayoutInflater pop = LayoutInflater.from(this);
        popView = pop.inflate(R.layout.overlay_pop, null);
        // The bubble is a child of the map so it can be anchored to a geographic point; it stays
        // hidden until a marker gains focus.
        map.addView(popView, new MapView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null,
                81));
        popView.setVisibility(View.GONE);

        popViewScenery = pop.inflate(R.layout.overlay_pop, null);
        map.addView(popViewScenery, new MapView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null,
                81));
        popViewScenery.setVisibility(View.GONE);

        LinearLayout layout  = (LinearLayout) popView
                .findViewById(R.id.onClick);
        LinearLayout layoutScenery  = (LinearLayout) popViewScenery
                .findViewById(R.id.onClick);
        // Both bubbles share one click behaviour that reads popIndex, so whichever bubble is
        // showing opens the item last focused.
        setPopViewListener(layout);
        setPopViewListener(layoutScenery);

        // Stored coordinates are decimal-degree strings; GeoPoint takes integer microdegrees, so
        // 31.2304 becomes 31230400. parseDouble throws if either string is null or not numeric.
        myLocation = new GeoPoint((int) (Double
                .parseDouble(Utilities.strLocalLat) * 1E6), (int) (Double
                .parseDouble(Utilities.strLocalLong) * 1E6));

        mMapController.setCenter(myLocation);
        mMapController.setZoom(10);
        marker = getResources().getDrawable(R.drawable.bubble_yellow);
        // Drawables draw nothing without bounds, so both markers get their natural size here.
        marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker
                .getIntrinsicHeight());
        markerScenery = getResources().getDrawable(R.drawable.bubble_red);
        markerScenery.setBounds(0, 0, markerScenery.getIntrinsicWidth(), markerScenery
                .getIntrinsicHeight());

        // Added before the item overlays, so it comes first in the map's overlay list.
        MyLocationOverlay myLocationOverlay = new MyLocationOverlay(myLocation);
        // 往地图上添加marker
        map.getOverlays().add(myLocationOverlay);

        bottomLayoutUtil.setHighLightItem(2, true);
        // Keep the layout's text as the prefix, then clear the label until counts arrive.
        infoShowIni = near_textInfoShow.getText().toString();
        near_textInfoShow.setText("");
        setImageViewClickLinstener(bottomLayoutUtil.firstBottomImageView);
        setImageViewClickLinstener(bottomLayoutUtil.secndBottomImageView);
        setImageViewClickLinstener(bottomLayoutUtil.thirdBottomImageView);
        setImageViewClickLinstener(bottomLayoutUtil.fourthBottomImageView);

        // The hotel request uses getData and is answered in setData; the scenery request uses
        // getDataNoDialog and is answered in setDataMore.
        getHotelListBylonlat();
        getSceneryListBylonlat();
    }

    @Override
    protected void onPause() {
        // The map engine runs only while a map screen is in front; onResume starts it again.
        ((BMapApiDemoApp) getApplication()).mBMapMan.stop();
        super.onPause();
    }

    @Override
    protected void onResume() {
        ((BMapApiDemoApp) getApplication()).mBMapMan.start();
        super.onResume();
        // lastPoint stays null until a marker is tapped, so the map keeps its current centre until
        // then.
        if (lastPoint != null) {
            mMapController.setCenter(lastPoint);
        }
    }


    /**
     * Builds the first-page hotel request from the stored position and city; no page is set. The
     * TypeToken carries the generic response type for parsing, and strParameter[17] names the
     * hotel-by-location method whose first element setData matches.
     */
    private void getHotelListBylonlat() {
        GetHotelListBylonlatReqBody req = new GetHotelListBylonlatReqBody();
        req.setLat(Utilities.strLocalLat);
        req.setLon(Utilities.strLocalLong);
        req.setCityId(Utilities.CityId);
        Type type = new TypeToken<ResponseTObject<GetHotelListBylonlatResBody>>() {
        }.getType();
        getData(SystemConfig.strParameter[17], req, type);
    }

    /**
     * Requests the page after the last one received. Example: page "2" of total "3" sends page 3;
     * on the next call 3 is not below 3, so only the flag is set. With no page yet, 0 against 1
     * sends page 1.
     */
    private void getMoreHotelListBylonlat() {
        int curpage = 0;
        int totalpage = 1;
        if (lastHotelInfo != null) {
            curpage = Integer.valueOf(lastHotelInfo.getPage());
            totalpage = Integer.valueOf(lastHotelInfo.getTotalPage());
        }
        if (curpage < totalpage) {
            GetHotelListBylonlatReqBody req = new GetHotelListBylonlatReqBody();
            req.setLat(Utilities.strLocalLat);
            req.setLon(Utilities.strLocalLong);
            req.setCityId(Utilities.CityId);
            req.setPage((curpage + 1) + "");
            Type type = new TypeToken<ResponseTObject<GetHotelListBylonlatResBody>>() {
            }.getType();
            getDataNoDialog(SystemConfig.strParameter[17], req, type);
            // The loading strip stays visible until setDataMore hides it on the reply.
            loadingPromotLayout.setVisibility(View.VISIBLE);
        } else {
            bGetAllHotelLbsInfo=true;
        }
    }
    /**
     * Same paging rule as the hotel version, but the scenery request carries no city id.
     */
    private void getMoreSceneryListBylonlat() {
        int curpage = 0;
        int totalpage = 1;
        if (lastSceneryInfo != null) {
            curpage = Integer.valueOf(lastSceneryInfo.getPage());
            totalpage = Integer.valueOf(lastSceneryInfo.getTotalPage());
        }
        if (curpage < totalpage) {
            GetSceneryListBylonlatReqBody req = new GetSceneryListBylonlatReqBody();
            req.setLat(Utilities.strLocalLat);
            req.setLon(Utilities.strLocalLong);
            req.setPage((curpage + 1) + "");
            Type type = new TypeToken<ResponseTObject<GetSceneryListBylonlatResBody>>() {
            }.getType();
            getDataNoDialog(SystemConfig.strParameter[8], req, type);
            loadingPromotLayout.setVisibility(View.VISIBLE);
        } else {
            bGetAllSceneryLbsInfo=true;
        }
    }

    /**
     * The first scenery page, sent without a page number; its reply is handled by setDataMore.
     */
    private void getSceneryListBylonlat() {
        GetSceneryListBylonlatReqBody req = new GetSceneryListBylonlatReqBody();
        req.setLat(Utilities.strLocalLat);
        req.setLon(Utilities.strLocalLong);
        Type type = new TypeToken<ResponseTObject<GetSceneryListBylonlatResBody>>() {
        }.getType();
        getDataNoDialog(SystemConfig.strParameter[8], req, type);
    }


    /**
     * Idempotent: the hotel overlay and its focus listener are created and added to the map only
     * on the first call.
     */
    private void initOverItem() {
        if (overlayList == null) {
            overlayList = new OverItemT(marker, NearByActivity.this);
            overlayList.setOnFocusChangeListener(new ItemizedOverlay.OnFocusChangeListener() {
                @Override
                public void onFocusChanged(ItemizedOverlay item,
                                           OverlayItem overlayItem) {
                    // The own bubble is hidden first, so when focus is cleared (overlayItem null)
                    // it simply stays hidden.
                    if (popView != null) {
                        popView.setVisibility(View.GONE);
                    }
                    if (overlayItem != null) {
                        // Hiding the scenery bubble keeps at most one bubble on screen.
                        if (popViewScenery != null) {
                            popViewScenery.setVisibility(View.GONE);
                        }
                        MapView.LayoutParams geoLP = (MapView.LayoutParams) popView
                                .getLayoutParams();
                        // Changing the point in the bubble's layout params re-anchors it;
                        // updateViewLayout below applies the change.
                        geoLP.point = overlayItem.getPoint();
                        lastPoint = overlayItem.getPoint();
                        ((TextView) popView.findViewById(R.id.map_bubbleTitle))
                                .setText(overlayItem.getTitle());
                        TextView tvText = ((TextView) popView
                                .findViewById(R.id.map_bubbleText));
                        // The snippet holds the address; the text line is hidden when it is empty.
                        if (overlayItem.getSnippet() != null
                                && overlayItem.getSnippet().length() != 0) {
                            tvText.setVisibility(View.VISIBLE);
                            tvText.setText(overlayItem.getSnippet());
                        } else {
                            tvText.setVisibility(View.GONE);
                        }
                        map.updateViewLayout(popView, geoLP);
                        popView.setVisibility(View.VISIBLE);

                        // Converts the item's overlay position into its position in ids through
                        // mapList.
                        int index = overlayList.getIndex(overlayItem);
                        popIndex = Integer.valueOf(mapList.get(String.valueOf(index)));
                    }

                }
            });
            map.getOverlays().add(overlayList);
        }
    }

    /**
     * Mirror of initOverItem for scenery items, using the red marker, popViewScenery and
     * mapListScenery.
     */
    private void initOverItemScenery() {
        if (overlayListScenery == null) {
            overlayListScenery = new OverItemT(markerScenery, NearByActivity.this);
            overlayListScenery.setOnFocusChangeListener(new ItemizedOverlay.OnFocusChangeListener() {
                @Override
                public void onFocusChanged(ItemizedOverlay item,
                                           OverlayItem overlayItem) {
                    if (popViewScenery != null) {
                        popViewScenery.setVisibility(View.GONE);
                    }
                    if (overlayItem != null) {
                        if (popView != null) {
                            popView.setVisibility(View.GONE);
                        }
                        MapView.LayoutParams geoLP = (MapView.LayoutParams) popViewScenery
                                .getLayoutParams();
                        geoLP.point = overlayItem.getPoint();
                        lastPoint = overlayItem.getPoint();
                        ((TextView) popViewScenery.findViewById(R.id.map_bubbleTitle))
                                .setText(overlayItem.getTitle());
                        TextView tvText = ((TextView) popViewScenery
                                .findViewById(R.id.map_bubbleText));
                        if (overlayItem.getSnippet() != null
                                && overlayItem.getSnippet().length() != 0) {
                            tvText.setVisibility(View.VISIBLE);
                            tvText.setText(overlayItem.getSnippet());
                        } else {
                            tvText.setVisibility(View.GONE);
                        }
                        map.updateViewLayout(popViewScenery, geoLP);
                        popViewScenery.setVisibility(View.VISIBLE);

                        int index = overlayListScenery.getIndex(overlayItem);
                        popIndex = Integer.valueOf(mapListScenery.get(String.valueOf(index)));
                    }

                }
            });
            map.getOverlays().add(overlayListScenery);
        }
    }

    /**
     * Handles hotel replies delivered through setData, which here come only from the first-page
     * request, so overlay positions start at 0 and i is used directly as the mapList key.
     */
    @Override
    public void setData(Object object, String methodName) {
        super.setData(object, methodName);
        if (SystemConfig.strParameter[17][0].equals(methodName)) {
            initOverItem();
            HotelListBylonlatObject hotelListObject = ((ResponseTObject<GetHotelListBylonlatResBody>) object)
                    .getResBodyTObject().getHotelList();
            ArrayList<HotelBylonlatObject> listSearch = hotelListObject
                    .getHotel();
            lastHotelInfo = hotelListObject;
            for (int i = 0; i < listSearch.size(); i++) {
                String hotelName = listSearch.get(i).getHotelName();
                String address = listSearch.get(i).getAddress();
                String weidu = listSearch.get(i).getBaiduLat();
                String jingdu = listSearch.get(i).getBaiduLon();
                GeoPoint point = new GeoPoint((int) (Double.parseDouble(weidu) * 1E6),
                        (int) (Double.parseDouble(jingdu) * 1E6));
                // The price slot is "0" here; later pages store the lowest price instead.
                overlayList.addOverlay(new OverlayItem(point, hotelName, address), "0");
                ids.add(listSearch.get(i).getHotelId() + "h");
                mapList.put(String.valueOf(i),String.valueOf(ids.size()-1));
            }
            infoShow = "";
            int hotelLbsCount=0;
            // Adds this page to the running hotel total and builds the label from it.
            Integer hotelcount = mapCount.get("Hotel");
            if(hotelcount!=null){
                hotelLbsCount = hotelcount;
            }
            mapCount.put("Hotel", hotelLbsCount + listSearch.size());
            infoShow = (hotelLbsCount + listSearch.size()) + "家酒店";
            int sceneryLbsCount=0;
            // The scenery count is appended only if a scenery page has already arrived. Example:
            // 10 hotels with 5 scenery spots gives the hotel count, a comma, then the scenery
            // count.
            Integer sceneryCount = mapCount.get("Scenery");
            if(sceneryCount!=null){
                sceneryLbsCount = sceneryCount;
                if(!infoShow.equals("")){
                    infoShow=infoShow+"，";
                }
                infoShow = infoShow + sceneryLbsCount + "家景点";
            }
            // map.invalidate below redraws the map so the new markers appear.
            near_textInfoShow.setText(infoShowIni + infoShow);
            // refresh the maps
            map.invalidate();
        }
    }

    /**
     * Handles every scenery page, first or later, and every later hotel page; both paths append to
     * existing overlays rather than replacing them.
     */
    @Override
    public void setDataMore(Object object, String methodName) {
        super.setDataMore(object, methodName);
        if (SystemConfig.strParameter[8][0].equals(methodName)) {
            initOverItemScenery();
            SceneryListBylonlatObject sceneryListObject = ((ResponseTObject<GetSceneryListBylonlatResBody>) object)
                    .getResBodyTObject().getSceneryList();
            ArrayList<SceneryBylonlatObject> listSearch = sceneryListObject
                    .getScenery();
            lastSceneryInfo = sceneryListObject;
            // The earlier scenery total is the offset of this page's first item in the scenery
            // overlay.
            int sceneryLbsCount=0;
            Integer count = mapCount.get("Scenery");
            if(count!=null){
                sceneryLbsCount = count;
            }
            for (int i = 0; i < listSearch.size(); i++) {
                String sceneryName = listSearch.get(i).getSceneryName();
                String address = listSearch.get(i).getAddress();
                String weidu = listSearch.get(i).getBaiduLat();
                String jingdu = listSearch.get(i).getBaiduLon();
                String price = listSearch.get(i).getTcPrice();
                GeoPoint point = new GeoPoint((int) (Double.parseDouble(weidu) * 1E6),
                        (int) (Double.parseDouble(jingdu) * 1E6));
                // The scenery price is stored alongside the item in the overlay's parallel price
                // list.
                overlayListScenery.addOverlay(new OverlayItem(point, sceneryName, address),price);
                ids.add(listSearch.get(i).getSceneryId() + "s");
                // Keys continue after earlier items. Example: with 10 scenery items already shown
                // and 5 new ones, keys 10 to 14 map to the five newest ids positions.
                mapListScenery.put(String.valueOf(sceneryLbsCount+i),String.valueOf(ids.size()-1));
            }
            infoShow = "";
            int hotelLbsCount=0;
            Integer hotelcount = mapCount.get("Hotel");
            if(hotelcount!=null){
                hotelLbsCount = hotelcount;
                infoShow = hotelLbsCount + "家酒店";
            }
            // The comma is added only when a hotel count precedes the scenery count.
            if(!infoShow.equals("")){
                infoShow=infoShow+"，";
            }
            mapCount.put("Scenery", sceneryLbsCount + listSearch.size());
            infoShow = infoShow + (sceneryLbsCount + listSearch.size()) + "家景点";
            near_textInfoShow.setText(infoShowIni + infoShow);
            map.invalidate();
        }else if (SystemConfig.strParameter[17][0].equals(methodName)) {
            initOverItem();
            HotelListBylonlatObject hotelListObject = ((ResponseTObject<GetHotelListBylonlatResBody>) object)
                    .getResBodyTObject().getHotelList();
            ArrayList<HotelBylonlatObject> listSearch = hotelListObject
                    .getHotel();
            // Keeping this page lets the next more-click work out the following page number.
            lastHotelInfo = hotelListObject;
            int hotelLbsCount=0;
            Integer count = mapCount.get("Hotel");
            if(count!=null){
                hotelLbsCount = count;
            }
            for (int i = 0; i < listSearch.size(); i++) {
                String hotelName = listSearch.get(i).getHotelName();
                String address = listSearch.get(i).getAddress();
                String weidu = listSearch.get(i).getBaiduLat();
                String jingdu = listSearch.get(i).getBaiduLon();
                String lowestPrice = listSearch.get(i).getLowestPrice();
                GeoPoint point = new GeoPoint((int) (Double.parseDouble(weidu) * 1E6),
                        (int) (Double.parseDouble(jingdu) * 1E6));
                overlayList.addOverlay(new OverlayItem(point, hotelName, address), lowestPrice);
                ids.add(listSearch.get(i).getHotelId() + "h");
                // Offset by the earlier hotel total, matching the overlay positions this page's
                // items take.
                mapList.put(String.valueOf(hotelLbsCount+i),String.valueOf(ids.size()-1));
            }
            infoShow = "";
            mapCount.put("Hotel", hotelLbsCount + listSearch.size());
            infoShow = (hotelLbsCount + listSearch.size()) + "家酒店";
            int sceneryLbsCount=0;
            Integer sceneryCount = mapCount.get("Scenery");
            if(sceneryCount!=null){
                sceneryLbsCount = sceneryCount;
                if(!infoShow.equals("")){
                    infoShow=infoShow+"，";
                }
                infoShow = infoShow + sceneryLbsCount + "家景点";
            }
            near_textInfoShow.setText(infoShowIni + infoShow);
            // refresh the maps
            map.invalidate();
        }
        // Runs for every reply that reaches this method, including ones for other methods, so the
        // loading strip is always hidden afterwards.
        loadingPromotLayout.setVisibility(View.GONE);
    }

    private TranslateAnimation translateAnimation = new TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
            TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f);

    /**
     * Handles taps on the four bottom tab images.
     */
    public void setImageViewClickLinstener(final ImageView imageView) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The first and third tabs set static flags on ParentActivity and then close this
                // screen.
                if (imageView == bottomLayoutUtil.firstBottomImageView) {
                    ParentActivity.isNearby = true;
                    ParentActivity.nearClickID = 1;
                } else if (imageView == bottomLayoutUtil.secndBottomImageView) {
                    // The second tab is the one highlighted for this screen, so tapping it does
                    // nothing.
                    return;
                } else if (imageView == bottomLayoutUtil.thirdBottomImageView) {
                    ParentActivity.isNearby = true;
                    ParentActivity.nearClickID = 3;
                } else if (imageView == bottomLayoutUtil.fourthBottomImageView) {
                    // The fourth tab opens MoreActivity with activityType 2, then this screen
                    // closes as well.
                    intent.setClass(NearByActivity.this, MoreActivity.class);
                    intent.putExtra("activityType", 2);
                    startActivity(intent);
                }
                // Reached by every tab except the second.
                NearByActivity.this.onBackPressed();
            }
        });

    }


    /**
     * Marker layer whose items live in GeoList; the base overlay reads them through size and
     * createItem each time populate runs.
     */
    class OverItemT extends ItemizedOverlay<OverlayItem> {
        List<OverlayItem> GeoList = new ArrayList<OverlayItem>();
        /**
         * Price strings kept at the same positions as the items in GeoList.
         */
        List<String> ltPrice = new ArrayList<String>();
        private Drawable marker;

        public OverItemT(Drawable marker, Context context) {
            // boundCenterBottom sets the marker's bounds so its bottom centre sits on the item's
            // point.
            super(boundCenterBottom(marker));
            this.marker = marker;
            // Populating the empty list puts the overlay in a valid state before any item is
            // added.
            populate();
        }

        public void addOverlay(OverlayItem overlay,String szPrice) {
            GeoList.add(overlay);
            ltPrice.add(szPrice);
            // populate must follow each addition, or the new item is neither drawn nor focusable.
            populate();
        }

        protected void clear() {
            GeoList.clear();
        }

        @Override
        protected OverlayItem createItem(int index) {
            return GeoList.get(index);
        }

        @Override
        public int size() {
            return GeoList.size();
        }

        @Override
        public void draw(Canvas canvas, MapView mapView, boolean shadow) {
            super.draw(canvas, mapView, shadow);
            boundCenterBottom(marker);
        }

        /**
         * Returns the item's position in GeoList, or -1 if it is not there.
         */
        protected int getIndex(OverlayItem item) {
            return GeoList.indexOf(item);
        }
    }

    /**
     * Draws the fixed location image at one geographic point.
     */
    class MyLocationOverlay extends Overlay {
        private GeoPoint geoPoint;
        public MyLocationOverlay(GeoPoint point) {
            geoPoint = point;
        }

        @Override
        public boolean draw(Canvas canvas, MapView mapView, boolean shadow,
                            long when) {
            super.draw(canvas, mapView, shadow, when);
            // 初始化画笔
            Paint paint = new Paint();
            Point point = new Point();
            // Converts the geographic point to screen pixels for the current pan and zoom.
            mapView.getProjection().toPixels(geoPoint, point);

            paint.setStrokeWidth(1);
            paint.setARGB(255, 255, 0, 0);
            paint.setStyle(Paint.Style.STROKE);
            paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
            paint.setAntiAlias(true);//锯齿

            // The bitmap is decoded again on every draw.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.bubble);

            // Centres the image horizontally with its bottom on the point. Example: a 40x60 image
            // at pixel (200, 300) is drawn at (180, 240).
            canvas.drawBitmap(bitmap, point.x - bitmap.getWidth() / 2, point.y
                    - bitmap.getHeight(), paint);
            return true;
        }
    }

    /**
     * Opens the detail screen for the item whose bubble was tapped.
     */
    private void setPopViewListener(LinearLayout layout){
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popIndex was set by the focus listener of the marker that opened the bubble.
                id = ids.get(popIndex);
                // The last character is the type tag; the rest is the id sent on. Example: "1024h"
                // opens HotelActivity with id "1024".
                String typeTag = id.substring(id.length() - 1);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("id", id.substring(0, id.length() - 1));
                intent.putExtras(bundle);
                if (typeTag.equals("s")) {
                    intent.setClass(NearByActivity.this,
                            NearSceneryActivity.class);
                    // A negative request code means no result is delivered back, so this behaves
                    // like startActivity.
                    startActivityForResult(intent, -1);
                } else if (typeTag.equals("h")) {
                    intent.setClass(NearByActivity.this,
                            HotelActivity.class);
                    startActivityForResult(intent, -1);
                }
            }
        });
    }
}
