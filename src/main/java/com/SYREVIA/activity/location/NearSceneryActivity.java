/*
 * An Android screen for one scenery with four tabs: introduction, tickets, comments, and address.
 * A bottom bar switches between this view, a group-buy order list, and two other screens. The
 * scenery detail is requested when the screen is created. The ticket and comment lists are
 * requested only when their tab is first opened, and only after the detail has arrived.
 * ParentActivity sends each response to setData, or to setDataMore for the no-dialog comment
 * paging request, and the code picks the branch by the response's methodName. The static viewState
 * records the open tab, and buttomState records the bottom-bar mode.
 */
package com.SYREVIA.activity.location;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.SYREVIA.R;
import com.SYREVIA.activity.LookSceneryImageActivity;
import com.SYREVIA.activity.ParentActivity;
import com.SYREVIA.activity.TicketOrderSubmitActivity;
import com.SYREVIA.activity.layouts.AddressContenView;
import com.SYREVIA.activity.layouts.CommentcontentView;
import com.SYREVIA.activity.layouts.IntroduceContentView;
import com.SYREVIA.activity.layouts.MyGroupBuyView;
import com.SYREVIA.activity.layouts.TagViewLayoutUtil;
import com.SYREVIA.activity.layouts.TicketContentView;
import com.SYREVIA.activity.more.MoreActivity;
import com.SYREVIA.activity.more.WebViewActivity;
import com.SYREVIA.activity.utils.BottomLayoutUtil;
import com.SYREVIA.activity.utils.TitleLayoutUtil;
import com.SYREVIA.base.CommentListener;
import com.SYREVIA.base.IntroduceViewListener;
import com.SYREVIA.base.SceneryTicketListener;
import com.SYREVIA.base.TagClickListener;
import com.SYREVIA.entity.ReqBody.GetCommentListReqBody;
import com.SYREVIA.entity.ReqBody.GetSceneryDetailReqBody;
import com.SYREVIA.entity.ReqBody.GetSceneryTicketTypeListReqBody;
import com.SYREVIA.entity.ResBody.GetCommentListResBody;
import com.SYREVIA.entity.ResBody.GetSceneryDetailResBody;
import com.SYREVIA.entity.ResBody.GetSceneryTicketTypeListResBody;
import com.SYREVIA.entity.ResponseTObject;
import com.SYREVIA.entity.Scenery.SceneryDetailObject;
import com.SYREVIA.entity.Scenery.TicketObject;
import com.SYREVIA.util.SystemConfig;
import com.SYREVIA.util.Utilities;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class NearSceneryActivity extends ParentActivity {

	private RelativeLayout parentLayout;
	private LinearLayout contentLayout;
	
	private TicketContentView ticketContentView;
	private IntroduceContentView introduceContentView;
	private CommentcontentView commentcontentView;
	private AddressContenView corseLineContenView;
	
	private MyGroupBuyView myGroupBuyView;
	
	private DisplayMetrics dm;
	/**
	 * Holds the tab number (1 to 4) that setDisplayView last showed. Because it is static, every
	 * instance of this screen shares one value. The group-buy mode leaves it unchanged, so the
	 * previous tab can be shown again on return.
	 */
	public static int viewState;
	private BottomLayoutUtil bottomFourImageView;
	/**
	 * Stays 0 (the field default) until a bottom click sets it to 1 or 3. Because of this, the
	 * first click on the first button still runs its redraw branch, even though onCreate
	 * highlights item 1.
	 */
	public int buttomState;
	private TagViewLayoutUtil tagView;
	private TitleLayoutUtil titleLayoutUtil;
	
	/**
	 * The scenery used by every request and by the reason page. An intent extra "id" or a result
	 * from a child screen replaces it, but only when that value is non-empty.
	 */
	private String sceneryId = "70";
	
	/**
	 * Called each time the comment tab opens. The request is sent only when the list is still
	 * null. An empty list returned by the server is not null, so it is not fetched again.
	 */
	public void getCommentContent(){
		if(checkDetailLoad()){
			if(null==commentcontentView.getCommentList()){//首次加载列表
				GetCommentListReqBody reqBody = new GetCommentListReqBody();
				reqBody.setSceneryId(sceneryId);
				Type type = new TypeToken<ResponseTObject<GetCommentListResBody>>() {
				}.getType();
				// The reply arrives in the index-7 branch of setData, which stores the list and
				// builds the comment view.
				getData(SystemConfig.strParameter[7], reqBody, type);
			}
		}
	}
		
	public void getTicketContent(){
		if(checkDetailLoad()){
			if(null==ticketContentView.getTicketList()){//首次加载列表
				GetSceneryTicketTypeListReqBody reqBody = new GetSceneryTicketTypeListReqBody();
				reqBody.setSceneryId(sceneryId);
				Type type = new TypeToken<ResponseTObject<GetSceneryTicketTypeListResBody>>() {
				}.getType();
				// The reply arrives in the index-18 branch of setData, and storing that list stops
				// any further fetch on later visits to the tab.
				getData(SystemConfig.strParameter[18], reqBody, type);
			}
		}
	}
	
	/**
	 * The detail held by the introduction view is the readiness flag for the tabs and the image
	 * viewer. When it is missing, the user gets a toast and the caller does nothing.
	 */
	private boolean checkDetailLoad(){
		boolean detailReady = true;
		if(null==introduceContentView.getSceneryDetail()){
			detailReady = false;
			Utilities.showToast("景点详情未加载完成，请稍后再试", getApplication());
		}
		
		return detailReady;
	}
	
	private void doClickImg(){
		if(checkDetailLoad()){
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("sceneryId", sceneryId);
			intent.putExtras(bundle);
			intent.setClass(this, LookSceneryImageActivity.class);
			// Request code 1 sends whatever this viewer returns through onActivityResult, where a
			// result of 1 with an "id" can switch the scenery.
			startActivityForResult(intent, 1);
			overridePendingTransition (R.anim.zoom_in,R.anim.normal);
		}
	}
	
	/**
	 * Called by the comment view when it needs another page. The numbers are sent as strings, so
	 * page 2 with pageSize 10 becomes "2" and "10". The no-dialog request routes the reply to
	 * setDataMore instead of setData.
	 */
	private void getCommentMore(int page,int pageSize){
		GetCommentListReqBody reqBody = new GetCommentListReqBody();
		reqBody.setPage(String.valueOf(page));
		reqBody.setPageSize(String.valueOf(pageSize));
		reqBody.setSceneryId(sceneryId);
		Type type = new TypeToken<ResponseTObject<GetCommentListResBody>>() {
		}.getType();
		getDataNoDialog(SystemConfig.strParameter[7], reqBody, type);
	}
	
	@Override
	public void setDataMore(Object requestResult, String methodName) {
		super.setDataMore(requestResult, methodName);
		
		// Replaces the held list with the new page only, then has the view append it to what is
		// already shown.
		if (SystemConfig.strParameter[7][0].equals(methodName)) {
			GetCommentListResBody resBody  = (GetCommentListResBody) ((ResponseTObject<?>) requestResult)
					.getResBodyTObject();
			commentcontentView.setCommentList(resBody.getCommentList());
			commentcontentView.addMoreComment();
		}
	}
	/**
	 * Every child here is started with request code 1, so the branches go by resultCode. A result
	 * of 1 with an "id" switches to another scenery, drops the old one's tickets and comments and
	 * reloads its detail. A "doOrder" value reloads the group-buy orders. A result of 2 replays a
	 * bottom-bar click from "clickId". A result of 111 opens the ticket tab.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if(resultCode==1){
			Bundle bundle  = intent.getExtras();
			if(null!=bundle){
				String id = bundle.getString("id");
				String doOrder = bundle.getString("doOrder");
				if(null!=id&&!id.equals("")){
					sceneryId = id;
					// The ticket and comment lists held belong to the old scenery, so they are
					// dropped and fetched again on the next visit to their tab; from either tab the
					// page goes back to the introduction, where the new detail shows.
					ticketContentView.setTicketList(null);
					commentcontentView.setCommentList(null);
					getSceneryDetail();
					if((viewState==2||viewState==3)&&buttomState!=3){
						tagView.ClickTag(1);
					}
				}else if(null!=doOrder&&!doOrder.equals("")){
					myGroupBuyView.LoadOrder();
				}
			}
		}else if(resultCode==2){
			Bundle bundle  = intent.getExtras();
			if(null!=bundle){
				String id = bundle.getString("clickId");
				// The extra must be a decimal string. Values other than 1, 3 and 4 fall through
				// and do nothing.
				int clickId = Integer.valueOf(id);
				switch (clickId) {
				case 1:
					bottomFourImageView.firstBottomImageView.performClick();
					break;
				case 3:
					bottomFourImageView.thirdBottomImageView.performClick();
					break;
				case 4:
					bottomFourImageView.fourthBottomImageView.performClick();
					break;
				default:
					break;
				}
			}
		}else if(resultCode==111){//切换到门票页面
			// Marks tag 2 as selected, then shows the ticket tab, which also starts the ticket
			// load if it has not run yet.
			tagView.SelectIndexTag(2);
			setDisplayView(2);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters here. The content views, the title and tagView must all exist before
		// setDisplayView, because it touches the tag bar and the right-hand title button. The
		// display metrics must be read before TagViewLayoutUtil is built, because it receives dm.
		super.onCreate(savedInstanceState);
		parentLayout = (RelativeLayout) layoutInflater.inflate(R.layout.near_scenery_main_layout, null);
		setContentView(parentLayout);
		
		contentLayout =(LinearLayout)findViewById(R.id.content_layout);
		
		// Every new screen starts on the introduction, even though the static field may still hold
		// a tab from an earlier instance.
		viewState=1;//默认为显示景点介绍页面
		
		ticketContentView = new TicketContentView(this,new SceneryTicketListener(){

			@Override
			public void reqPara(TicketObject ticketObject) {
				submitOrder(ticketObject);
			}});
		
		introduceContentView = new IntroduceContentView(this,new IntroduceViewListener() {
			
			@Override
			public void clickTag(int clickId) {
				tagView.ClickTag(clickId);
			}
			
			@Override
			public void clickImg() {
				doClickImg();
			}
		});
		
		commentcontentView = new CommentcontentView(this,new CommentListener(){

			@Override
			public void reqPara(int page, int pageSize) {
				getCommentMore(page, pageSize);
			}
			
		},1);
		// The address view gets no listener and only receives the detail object in setData.
		corseLineContenView = new AddressContenView(this,null);
		
		myGroupBuyView = new MyGroupBuyView(this);
		
		titleLayoutUtil = new TitleLayoutUtil(this);
		titleLayoutUtil.setButtonInvisable(RIGHT_IN_VISABLE);
		titleLayoutUtil.setLeftButtonText(R.string.back);
		titleLayoutUtil.setResonButtonVisable(true);
		titleLayoutUtil.leftButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		titleLayoutUtil.n_reasonButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NearSceneryActivity.this,WebViewActivity.class);
				Bundle bundle = new Bundle();
				// The page address is built from the sceneryId at click time, so it follows any
				// scenery switch.
				bundle.putString("urlStr", "http://touch.travel.example/scenery/group_"+sceneryId+".html");
				intent.putExtras(bundle);
				intent.putExtra("fromType", 2);
				intent.putExtra("scenery_name", "N大理由");
				// Started with request code 1 like the other children, so its result also goes
				// through onActivityResult.
				startActivityForResult(intent,1);
				overridePendingTransition (R.anim.in_from_right_top,R.anim.normal);
			}
		});
		
		Utilities.CheckFileRoot(this.getApplication());
		
		bottomFourImageView = new BottomLayoutUtil(this);
		getDisplayMetrics();
		
		tagView = new TagViewLayoutUtil(this,dm,new TagClickListener() {
			
			@Override
			public void tagClick(int clickId) {
				viewState = clickId;
				setDisplayView(clickId);
			}
		});
		setImageViewClickLinstener(bottomFourImageView.firstBottomImageView);
		setImageViewClickLinstener(bottomFourImageView.secndBottomImageView);
		setImageViewClickLinstener(bottomFourImageView.thirdBottomImageView);
		setImageViewClickLinstener(bottomFourImageView.fourthBottomImageView);
		bottomFourImageView.setHighLightItem(1, true);
		
		// Tab 1 needs no fetch, so it can be shown before the scenery id is read from the intent
		// below.
		setDisplayView(viewState);
		
		Bundle bundle = getIntent().getExtras();
		if(null!=bundle){
			String id = bundle.getString("id");
			if(null!=id&&(!id.equals(""))){
				sceneryId = id;
			}						
		}
		// Runs after the intent's "id" has been applied, so the first request uses the passed
		// scenery.
		getSceneryDetail();
	}
	
	/**
	 * The order screen receives the chosen ticket and the loaded detail as serializable extras. It
	 * is started without a request code, so no result comes back here.
	 */
	private void submitOrder(TicketObject ticketObject){
		Bundle bundle = new Bundle();
		bundle.putSerializable("TicketObject",ticketObject);
		bundle.putSerializable("SceneryDetailObject", introduceContentView.getSceneryDetail());
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(this, TicketOrderSubmitActivity.class);
		startActivity(intent);
	}
	
	private void getSceneryDetail(){
		GetSceneryDetailReqBody reqBody = new GetSceneryDetailReqBody();
		reqBody.setSceneryId(sceneryId);
		Type type = new TypeToken<ResponseTObject<GetSceneryDetailResBody>>() {
		}.getType();
		// The reply is handled in the index-2 branch of setData.
		getData(SystemConfig.strParameter[2], reqBody, type);
	}
	
	@Override
	public void setData(Object requestResult, String methodName) {
		super.setData(requestResult, methodName);
		// Each branch compares methodName with the first element of the SystemConfig.strParameter
		// entry that the matching request was sent with.
		if (SystemConfig.strParameter[2][0].equals(methodName)) {//获取景点信息,更新界面
			GetSceneryDetailResBody resBody = (GetSceneryDetailResBody) ((ResponseTObject<?>) requestResult).getResBodyTObject();
			SceneryDetailObject detailObject = resBody.getSceneryInfo().getSceneryDetails();
			detailObject.getCityName();
			// Storing the detail here is what makes checkDetailLoad pass from now on. The address
			// view receives the same object, and the title shows the scenery name.
			introduceContentView.setSceneryDetail(detailObject);
			introduceContentView.initUI();
			corseLineContenView.setSceneryDetail(detailObject);
			corseLineContenView.initUI();
			titleLayoutUtil.sceneryNameTextView.setText(detailObject.getSceneryName());
		}else if(SystemConfig.strParameter[18][0].equals(methodName)){
			GetSceneryTicketTypeListResBody resBody = (GetSceneryTicketTypeListResBody)((ResponseTObject<?>) requestResult).getResBodyTObject();
			ticketContentView.setTicketList(resBody.getTicketList());
			ticketContentView.initUI();
		}else if(SystemConfig.strParameter[7][0].equals(methodName)){
			GetCommentListResBody resBody  = (GetCommentListResBody) ((ResponseTObject<?>) requestResult)
					.getResBodyTObject();
			commentcontentView.setCommentList(resBody.getCommentList());
			commentcontentView.initUI();
		}
	}
	
	/**
	 * Clears the content area, shows the tag bar again (group-buy mode hides it), and resets the
	 * right title button before adding the chosen tab. Tabs 2 and 3 also start their lazy loads.
	 * An unknown state, such as 5, leaves the area empty but is still stored in viewState.
	 */
	public void setDisplayView(int state) {
		contentLayout.removeAllViews();
		tagView.tagAbso.setVisibility(View.VISIBLE);
		titleLayoutUtil.setRightButtonText(R.string.group_buy_now);
		switch (state) {
		case 1:
			contentLayout.setBackgroundColor(Color.WHITE);
			contentLayout.addView(introduceContentView.contenLayout);
			introduceContentView.contenLayout.startAnimation(alphaInAnimation);		
			break;
		case 2:
			contentLayout.setBackgroundColor(Color.TRANSPARENT);
			// The ticket layout is sized to the container's current measured width and height,
			// unlike the other tabs, which are added without a size.
			contentLayout.addView(ticketContentView.ticketLayout,contentLayout.getMeasuredWidth(),contentLayout.getMeasuredHeight());
			ticketContentView.ticketLayout.startAnimation(alphaInAnimation);
			getTicketContent();
			break;
		case 3:
			contentLayout.setBackgroundColor(Color.WHITE);
			contentLayout.addView(commentcontentView.commentLayout);
			commentcontentView.commentLayout.startAnimation(alphaInAnimation);
			getCommentContent();
			break;
		case 4:	
			contentLayout.setBackgroundColor(Color.TRANSPARENT);
			contentLayout.addView(corseLineContenView.corseLinearLayout);
			corseLineContenView.corseLinearLayout.startAnimation(alphaInAnimation);			
			break;	
		default:
			break;
		}
		viewState = state;
	}
	
	private void initMainTitle(String title){
		titleLayoutUtil.sceneryNameTextView.setText(title);
	}
	
	private void getDisplayMetrics(){
		dm = new DisplayMetrics();		 
		getWindowManager().getDefaultDisplay().getMetrics(dm);
	}
	
	/**
	 * The first and third buttons switch modes within this screen and return early, and clicking
	 * the already active one does nothing. The second and fourth buttons open other screens with
	 * request code 1, so their results come back through onActivityResult.
	 */
	public void setImageViewClickLinstener(final ImageView imageView){
		imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				if (imageView == bottomFourImageView.firstBottomImageView) {
					if (buttomState != 1) { // 判断，下面四个中，那个一个被选中了，假如被选中，状态就换成你选中的那一个状态
						bottomFourImageView.firstBottomImageView.setImageResource(R.drawable.bottom_first_seleted);
						bottomFourImageView.thirdBottomImageView.setImageResource(R.drawable.bottom_third);
						buttomState = 1;
						// viewState was not changed while in group-buy mode, so this shows again
						// the tab that was open before. The scenery name then replaces the
						// group-buy title, once the detail is present.
						setDisplayView(viewState);
						if(null!=introduceContentView&&null!=introduceContentView.getSceneryDetail()){
							initMainTitle(introduceContentView.getSceneryDetail().getSceneryName());
						}
					}
					return;
				} else if (imageView == bottomFourImageView.secndBottomImageView){
					intent.setClass(NearSceneryActivity.this,NearByActivity.class);
				} else if (imageView == bottomFourImageView.thirdBottomImageView){
					if (buttomState != 3) { // 判断，下面四个中，那个一个被选中了，假如被选中，状态就换成你选中的那一个状态
						bottomFourImageView.firstBottomImageView.setImageResource(R.drawable.bottom_first);
						bottomFourImageView.thirdBottomImageView.setImageResource(R.drawable.bottom_third_seleted);
						buttomState = 3;
						contentLayout.removeAllViews();
						contentLayout.addView(myGroupBuyView.contentLayout);
						// The order list is loaded again on every entry into group-buy mode. A
						// "doOrder" result also reloads it.
						myGroupBuyView.LoadOrder();
						myGroupBuyView.contentLayout.startAnimation(alphaInAnimation);
						
						// The tabs do not apply to the order list, so the tag bar is hidden until
						// setDisplayView shows it again.
						tagView.tagAbso.setVisibility(View.GONE);
						initMainTitle(getResources().getString(R.string.my_tuangou));
					}
					return;
				}else if (imageView == bottomFourImageView.fourthBottomImageView){
					intent.setClass(NearSceneryActivity.this, MoreActivity.class);
				}
				
				NearSceneryActivity.this.startActivityForResult(intent, 1);
				overridePendingTransition (R.anim.alpha_in,R.anim.alpha_out);
			}
		});
	}
}
