/*
 * Shows one scenery: an information mode with four tabs (introduction, tickets, comments, route)
 * and a group-buy mode, chosen from a bottom bar. onCreate builds every content view up front,
 * then requests the scenery detail and the share text; responses come back by service name through
 * setData, setDataMore and setErrDataMore. Tickets and comments are fetched only when their tab
 * opens, and only after the detail has arrived. viewState records the tab and bottomState the
 * mode, and setDisplayView, the bottom-bar listener, onBackPressed and onActivityResult all branch
 * on these two fields. Results from the screens it opens (big image, nearby, more, web page)
 * return through onActivityResult.
 */
package com.SYREVIA.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.SYREVIA.R;
import com.SYREVIA.activity.layouts.AddressContenView;
import com.SYREVIA.activity.layouts.CommentcontentView;
import com.SYREVIA.activity.layouts.IntroduceContentView;
import com.SYREVIA.activity.layouts.MyGroupBuyView;
import com.SYREVIA.activity.layouts.TagViewLayoutUtil;
import com.SYREVIA.activity.layouts.TicketContentView;
import com.SYREVIA.activity.location.NearByActivity;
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
import com.SYREVIA.entity.ReqBody.GetShareAppInfoReqBody;
import com.SYREVIA.entity.ResBody.GetCommentListResBody;
import com.SYREVIA.entity.ResBody.GetSceneryDetailResBody;
import com.SYREVIA.entity.ResBody.GetSceneryTicketTypeListResBody;
import com.SYREVIA.entity.ResBody.GetShareAppInfoResBody;
import com.SYREVIA.entity.ResponseTObject;
import com.SYREVIA.entity.Scenery.SceneryDetailObject;
import com.SYREVIA.entity.Scenery.TicketObject;
import com.SYREVIA.entity.base.ResponseHeaderObject;
import com.SYREVIA.util.SystemConfig;
import com.SYREVIA.util.Utilities;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class SceneryActivity extends ParentActivity implements View.OnClickListener
{
	private LinearLayout contentLayout;
	private FrameLayout parentLayout;
	private TitleLayoutUtil titleLayoutUtil;
	private LinearLayout tagLayoutBg;
	/**
	 * Public, so the content views' callbacks can reach it; clickTag and tagClick both go through
	 * it to switch tabs.
	 */
	public TagViewLayoutUtil tagView;
	/**
	 * Only 1 and 3 are ever assigned, and only by the bottom-bar listener. It stays 0 until the
	 * first or third button is clicked, and every check here treats 0 like information mode.
	 */
	public int bottomState;//1为信息，3为团购
	private SharedPreferences sharedPrefs;
	/**
	 * Default scenery, replaced in onCreate only by a non-null, non-empty "id" extra, and later by
	 * an "id" returned to onActivityResult.
	 */
	private String sceneryId="27808";
	/**
	 * Static, so every instance of this activity shares it. setDisplayView writes it, with 1 to 4
	 * being introduction, tickets, comments and route.
	 */
	public static int viewState;
	private DisplayMetrics dm;
	private BottomLayoutUtil bottomFourImageView;
	
	//抽离出的主布局
	private IntroduceContentView introduceContentView;
	private TicketContentView ticketContentView;
	private CommentcontentView commentcontentView;
	private AddressContenView corseLineContenView;
	private MyGroupBuyView myGroupBuyView;
	
	/**
	 * The order matters: tagView must exist before setDisplayView, because setDisplayView touches
	 * tagView.tagAbso. The intent "id" must be read before getSceneryDetail, because that request
	 * sends sceneryId.
	 */
	public void onCreate(Bundle savedInstanceState) 
    {
		super.onCreate(savedInstanceState);

		parentLayout=(FrameLayout)layoutInflater.inflate(R.layout.scenery_main_layout, null);
		setContentView(parentLayout);
		parentLayout.setBackgroundResource(R.drawable.bg);
		
		contentLayout=(LinearLayout)findViewById(R.id.content_layout);
		tagLayoutBg=(LinearLayout)findViewById(R.id.tagLayoutBg);
		viewState=1;
		
	//实例化出各个View
		ticketContentView=new TicketContentView(this, new SceneryTicketListener() {
			
			@Override
			public void reqPara(TicketObject ticketobject) {
				submitOrder(ticketobject);
			}
		});
		
		// Through this listener the introduction view can switch tabs or open the big-image
		// screen.
		introduceContentView=new IntroduceContentView(this, new IntroduceViewListener() {
			
			@Override
			public void clickTag(int viewState) {
				tagView.ClickTag(viewState);
			}
			
			@Override
			public void clickImg() {
				doClickImg();
			}
		});
		
		// Fires when the comment view wants another page, which goes out through getCommentMore.
		commentcontentView=new CommentcontentView(this, new CommentListener() {
			
			@Override
			public void reqPara(int page, int pageSize) {
				getCommentMore(page, pageSize);
			}
		}, 1);
		
		corseLineContenView=new AddressContenView(this, null);
		myGroupBuyView=new MyGroupBuyView(this);
	//实例化出各个View		
			
		titleLayoutUtil=new TitleLayoutUtil(this);
		// Hides both title buttons and shows the reason button, whose clicks go to this activity's
		// onClick.
		titleLayoutUtil.setButtonInvisable(ALL_IN_VISABLE);
		titleLayoutUtil.setResonButtonVisable(true);
		titleLayoutUtil.n_reasonButton.setOnClickListener(this);
		
		// Holds the last share text received, which is the fallback when the share request fails.
		sharedPrefs=getSharedPreferences("client_preferences", MODE_PRIVATE);
		
	//底部栏
		bottomFourImageView=new BottomLayoutUtil(this);	 
	//底部栏
	
	//标签栏
		getDisplayMetrics();
		// Built only now because it needs the screen metrics from getDisplayMetrics. Its tag
		// callback stores the tab and shows it.
		tagView=new TagViewLayoutUtil(this, dm, new TagClickListener() {
			
			@Override
			public void tagClick(int viewState) {
				SceneryActivity.viewState=viewState;
				setDisplayView(viewState);
			}
		});
	//标签栏
		
	//绑定监听事件
    	setImageViewClickLinstener(bottomFourImageView.firstBottomImageView);
    	setImageViewClickLinstener(bottomFourImageView.secndBottomImageView);
    	setImageViewClickLinstener(bottomFourImageView.thirdBottomImageView);
		setImageViewClickLinstener(bottomFourImageView.fourthBottomImageView);
	//绑定监听事件
    	
    	bottomFourImageView.setHighLightItem(1, true);
    	
    	// Shows the introduction tab at once, before any detail has arrived; the view is filled in
    	// later by setData.
    	setDisplayView(viewState);
    	
	//初始化外接参数
    	Bundle bundle=getIntent().getExtras();
		if(bundle!=null)
		{
			String id=bundle.getString("id");
			// An extra of "" behaves like a missing one, so sceneryId stays at its default.
			if(id!=null&&!id.equals(""))
			{
				sceneryId=id;
			}
		}
	//初始化外接参数
		
		getSceneryDetail();
	//获取分享内容
		getShareAppInfo();
	//获取分享内容
    }
	
	private void getDisplayMetrics()
	{
    	dm=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm); 
	}
	
	/**
	 * Requests the ticket list only once per scenery: a non-null list counts as loaded.
	 * onActivityResult clears the list when the scenery changes, which forces a fetch on the next
	 * visit.
	 */
	public void getTicketContent()
	{
		if(checkDetailLoad()) 
		{
			if(ticketContentView.getTicketList()==null)
			{
				GetSceneryTicketTypeListReqBody getSceneryTicketTypeListReqBody=new GetSceneryTicketTypeListReqBody();
				getSceneryTicketTypeListReqBody.setSceneryId(sceneryId);
				
				Type type= new TypeToken<ResponseTObject<GetSceneryTicketTypeListResBody>>(){}.getType();
				getData(SystemConfig.strParameter[18], getSceneryTicketTypeListReqBody,type);
			}
		}
	}
	
	/**
	 * Same one-time rule as getTicketContent, for the first page of comments; no page or page size
	 * is set here.
	 */
	public void getCommentContent()
	{
		if(checkDetailLoad()) 
		{
			if(commentcontentView.getCommentList()==null)
			{
				GetCommentListReqBody getCommentListReqBody=new GetCommentListReqBody();
				getCommentListReqBody.setSceneryId(sceneryId);
				
				Type type= new TypeToken<ResponseTObject<GetCommentListResBody>>(){}.getType();
				getData(SystemConfig.strParameter[7], getCommentListReqBody,type);
			}
		}
	}
	
	/**
	 * Paging request with numbers turned into strings, e.g. page 2, size 10 gives "2" and "10". It
	 * goes through getDataNoDialog, and setDataMore handles the reply.
	 */
	private void getCommentMore(int page,int pageSize)
	{
		GetCommentListReqBody getCommentListReqBody=new GetCommentListReqBody();
		getCommentListReqBody.setPage(page+"");
		getCommentListReqBody.setPageSize(pageSize+"");
		getCommentListReqBody.setSceneryId(sceneryId);
		
		Type type= new TypeToken<ResponseTObject<GetCommentListResBody>>(){}.getType();
		getDataNoDialog(SystemConfig.strParameter[7], getCommentListReqBody,type);
	}
	
	/**
	 * Its reply is the only one that fills the introduction view, so checkDetailLoad stays false
	 * until it arrives.
	 */
	private void getSceneryDetail()
	{
		GetSceneryDetailReqBody body=new GetSceneryDetailReqBody();
		body.setSceneryId(sceneryId);
		
		Type type= new TypeToken<ResponseTObject<GetSceneryDetailResBody>>(){}.getType();
		getData(SystemConfig.strParameter[2], body,type);
	}
	
	/**
	 * Sends an empty body; the reply and any error are handled in setDataMore and setErrDataMore.
	 */
	private void getShareAppInfo()
	{
		GetShareAppInfoReqBody body=new GetShareAppInfoReqBody();
		Type type=new TypeToken<ResponseTObject<GetShareAppInfoResBody>>(){}.getType();
		getDataNoDialog(SystemConfig.strParameter[27], body, type);
	}
	
	/**
	 * Dispatches on serviceName, comparing it with the first entry of each strParameter row used
	 * by the requests above. Names it does not know are left to the parent alone.
	 */
	public void setData(Object data,String serviceName)
	{
		super.setData(data, serviceName);
		if(SystemConfig.strParameter[2][0].equals(serviceName))
		{
			ResponseTObject<GetSceneryDetailResBody> objtTObject=(ResponseTObject<GetSceneryDetailResBody>)data;
			GetSceneryDetailResBody bodyTObject=objtTObject.getResBodyTObject();
			SceneryDetailObject sceneryDetailObject=bodyTObject.getSceneryInfo().getSceneryDetails();
			//从取得的详情里获得经纬度
			sceneryDetailObject.getCityName();
			// Static fields, so the coordinates and city id of the scenery shown last are visible
			// outside this activity.
			Utilities.strLocalLat=sceneryDetailObject.getLatitude();
			Utilities.strLocalLong=sceneryDetailObject.getLongitude();
			Utilities.CityId = sceneryDetailObject.getCityId();
			//从取得的详情里获得经纬度
			
			introduceContentView.setSceneryDetail(sceneryDetailObject);
			introduceContentView.initUI();
			corseLineContenView.setSceneryDetail(sceneryDetailObject);
    		corseLineContenView.initUI();
			initMainTitle(sceneryDetailObject.getSceneryName());
		}
		else if(SystemConfig.strParameter[18][0].equals(serviceName))
		{
			ResponseTObject<GetSceneryTicketTypeListResBody> objtTObject=(ResponseTObject<GetSceneryTicketTypeListResBody>)data;
			GetSceneryTicketTypeListResBody bodyTObject=objtTObject.getResBodyTObject();
			ticketContentView.setTicketList(bodyTObject.getTicketList());
			ticketContentView.initUI();
		}
		else if(SystemConfig.strParameter[7][0].equals(serviceName))
		{
			ResponseTObject<GetCommentListResBody> objtTObject=(ResponseTObject<GetCommentListResBody>)data;
			GetCommentListResBody bodyTObject=objtTObject.getResBodyTObject();
			commentcontentView.setCommentList(bodyTObject.getCommentList());
			commentcontentView.initUI();
		}
	}
	
	/**
	 * Handles the two services requested with getDataNoDialog: further comment pages and the share
	 * text.
	 */
	public void setDataMore(Object data,String serviceName)
	{
		super.setDataMore(data, serviceName);
		if(SystemConfig.strParameter[7][0].equals(serviceName))
		{
			ResponseTObject<GetCommentListResBody> objtTObject=(ResponseTObject<GetCommentListResBody>)data;
			GetCommentListResBody bodyTObject=objtTObject.getResBodyTObject();
			// The view's list is replaced by the newly fetched page before addMoreComment runs.
			commentcontentView.setCommentList(bodyTObject.getCommentList());
			commentcontentView.addMoreComment();
		}
		else if(SystemConfig.strParameter[27][0].equals(serviceName))
		{
			ResponseTObject<GetShareAppInfoResBody> objtTObject=(ResponseTObject<GetShareAppInfoResBody>)data;
			GetShareAppInfoResBody bodyTObject=objtTObject.getResBodyTObject();
			SharedPreferences.Editor editor=sharedPrefs.edit();
			editor.putString("email", bodyTObject.getEmail());
			editor.putString("message", bodyTObject.getMessage());
			editor.putString("microblog", bodyTObject.getMicroblog());
			// commit writes synchronously, so the values read back just below are the ones just
			// stored.
			editor.commit();
			
			SystemConfig.share_email=sharedPrefs.getString("email", "");
			SystemConfig.share_message=sharedPrefs.getString("message", "");
			SystemConfig.share_microblog=sharedPrefs.getString("microblog", "");
		}
	}
	
	/**
	 * Hands the chosen ticket and the current detail, both serialized, to the order screen.
	 */
	private void submitOrder(TicketObject ticketobject)
	{
		Bundle bundle=new Bundle();
		bundle.putSerializable("TicketObject", ticketobject);
		bundle.putSerializable("SceneryDetailObject",introduceContentView.getSceneryDetail() );
		
		Intent intent=new Intent();
		intent.putExtras(bundle);
		intent.setClass(SceneryActivity.this, TicketOrderSubmitActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.normal);
	}
	
	/**
	 * Returns false and shows a toast until setData has given the introduction view a detail.
	 */
	private boolean checkDetailLoad()
	{
		if(introduceContentView.getSceneryDetail()==null)
		{
			Utilities.showToast("景点详情未加载完成，请稍后再试", getApplication());
			return false;
		}
		else
		{
			return true;
		}
	}
	
	private void initMainTitle(String str)
	{
		titleLayoutUtil.setTitleText(str);
	}

	//点图片进入大图 
	private void doClickImg()
	{
		// Request code 1; this screen can send back a new scenery id, which onActivityResult then
		// loads.
		if(checkDetailLoad()) 
		{
			Intent intent = new Intent();
			Bundle bundle=new Bundle();
			bundle.putString("sceneryId", sceneryId);
			intent.putExtras(bundle);
			intent.setClass(SceneryActivity.this, LookSceneryImageActivity.class);
			SceneryActivity.this.startActivityForResult(intent, 1);
			overridePendingTransition(R.anim.zoom_in, R.anim.normal);
		}
	}
	

	/**
	 * Result code 1 carries either a new scenery "id", which reloads the scenery, or a "doOrder"
	 * flag, which reloads the group-buy orders; an id takes precedence when both are present. 111
	 * switches to the ticket tab.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{      
        super.onActivityResult(requestCode, resultCode, data);      
        if(resultCode==1)
        {
        	Bundle bundle=data.getExtras();
            if(bundle!=null)
            {
            	String id=bundle.getString("id");
            	String doOrder=bundle.getString("doOrder");
            	
            	if(id!=null&&!id.equals(""))
            	{
            		// The ticket and comment lists held belong to the old scenery, so they are
            		// dropped and fetched again on the next visit to their tab; from either tab the
            		// screen goes back to the information tab, where the new detail shows.
            		sceneryId=id;
            		ticketContentView.setTicketList(null);
            		commentcontentView.setCommentList(null);
            		getSceneryDetail();
            		if((viewState==2||viewState==3)&&bottomState!=3)
            		{
            			tagView.ClickTag(1);
            		}
            	}
            	else if(doOrder!=null&&!doOrder.equals(""))
            	{
            		myGroupBuyView.LoadOrder();
            	}
            }
        }
        else if(resultCode==RESULT_OF_ONE)
        {
        	tagView.SelectIndexTag(2);
        	setDisplayView(2);
        }
	}
 
	/**
	 * On any non-introduction tab in information mode, back returns to tab 1. In group-buy mode it
	 * clicks the first bottom button to return to information mode. Only on tab 1 of information
	 * mode does it ask before finishing.
	 */
	public void onBackPressed()
	{
		if(viewState!=1&&bottomState!=3)
		{
			tagView.ClickTag(1);
		}
		else if(bottomState==3)
		{
			bottomFourImageView.firstBottomImageView.performClick();
		}
		else
		{
			AlertDialog.Builder builder=new AlertDialog.Builder(SceneryActivity.this);
			builder.setTitle("退出提示")
			.setMessage("确认退出？")
			.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int which) 
				{
					finish();
				}
			});
			builder.setNegativeButton(R.string.cancel,null);
			Dialog d=builder.create();
			d.show();
		}
	}

	protected void onResume() 
	{
		super.onResume();
		getIntent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// Reloads the group-buy orders each time the screen comes back while group-buy mode is
		// showing.
		if(bottomState==3)
		{
			myGroupBuyView.LoadOrder();
		}
		// isNearby and nearClickID are cleared before use, so the requested click happens once.
		// Only ids 1 and 3 act; any other id just clears the flag.
		if(isNearby)
		{
			isNearby=false;
			if(nearClickID==1)
			{
				bottomFourImageView.firstBottomImageView.performClick();
			}
			else if(nearClickID==3)
			{
				bottomFourImageView.thirdBottomImageView.performClick();
			}
		}
		if(isMore)
		{
			isMore=false;
			if(moreClickId==1)
			{
				bottomFourImageView.firstBottomImageView.performClick();
			}
			else if(moreClickId==3)
			{
				bottomFourImageView.thirdBottomImageView.performClick();
			}
		}
	}
	
	/**
	 * One listener per image, which tells the four buttons apart by comparing the image with each
	 * bottom-bar field.
	 */
	public void setImageViewClickLinstener(final ImageView imageView)
	{
		imageView.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) 
			{
				if(imageView==bottomFourImageView.firstBottomImageView)
				{
					contentLayout.setBackgroundColor(Color.WHITE);
					// Coming from another mode restores the tag bar, reason button, icons,
					// introduction tab and title. Already in information mode, the click only
					// returns to tab 1.
					if(bottomState!=1)
					{
						tagLayoutBg.setVisibility(View.VISIBLE);
						titleLayoutUtil.setResonButtonVisable(true);
						bottomFourImageView.firstBottomImageView.setImageResource(R.drawable.bottom_first_seleted);
						bottomFourImageView.thirdBottomImageView.setImageResource(R.drawable.bottom_third);
						bottomState=1;
						setDisplayView(1);
						if(introduceContentView!=null&&introduceContentView.getSceneryDetail()!=null)
		            	initMainTitle(introduceContentView.getSceneryDetail().getSceneryName());
						tagView.SelectFirstTag();
					}
					else
					{
						tagView.ClickTag(1);
					}
				}
				else if(imageView==bottomFourImageView.secndBottomImageView)
				{
					// Blocked until the detail is loaded, since the nearby screen's title is the
					// scenery name.
					if(introduceContentView!=null&&introduceContentView.getSceneryDetail()!=null)
					{
						Intent intent=new Intent();
						Bundle bundle=new Bundle();
                        bundle.putString("title", introduceContentView.getSceneryDetail().getSceneryName());
						intent.putExtras(bundle);
						intent.setClass(SceneryActivity.this, NearByActivity.class);
						startActivityForResult(intent, 1);
						overridePendingTransition(R.anim.alpha_in,R.anim.alpha_out);
					}
					else
					{
						Utilities.showToast("景点信息获取失败，无法得到周边信息!", getApplication());
					}
					
				}
				else if(imageView==bottomFourImageView.thirdBottomImageView)
				{
					// Entering group-buy mode swaps the content for the order list, sized to the
					// container's measured size, and hides the tag bar and reason button. Clicking
					// again while in this mode only resets the background.
					if(bottomState!=3)
					{
						titleLayoutUtil.setResonButtonVisable(false);
						bottomFourImageView.firstBottomImageView.setImageResource(R.drawable.bottom_first);
						bottomFourImageView.thirdBottomImageView.setImageResource(R.drawable.bottom_third_seleted);
						bottomState=3;
						contentLayout.removeAllViews();
						contentLayout.addView(myGroupBuyView.contentLayout,contentLayout.getMeasuredWidth(),contentLayout.getMeasuredHeight());
						myGroupBuyView.contentLayout.startAnimation(alphaInAnimation);
						myGroupBuyView.LoadOrder();
						tagView.tagAbso.setVisibility(View.GONE);
						tagLayoutBg.setVisibility(View.GONE);
						initMainTitle(getResources().getString(R.string.my_tuangou));
					}
					contentLayout.setBackgroundColor(Color.TRANSPARENT);
				}
				else if(imageView==bottomFourImageView.fourthBottomImageView)
				{
					// Request code 1, like the other screens, so a result code from it reaches
					// onActivityResult.
					Intent intent=new Intent();
					intent.setClass(SceneryActivity.this, MoreActivity.class);
					startActivityForResult(intent, 1);
					overridePendingTransition(R.anim.alpha_in,R.anim.alpha_out);
				}
			}
	    });
	}
	
	/**
	 * Always clears the content and shows the tag bar, even when called from group-buy mode. Tabs
	 * 2 and 3 also start their one-time load. Any other value, e.g. 5, leaves the content empty
	 * but is still stored in viewState.
	 */
	public void setDisplayView(int iState)
	{
		contentLayout.removeAllViews();
		tagView.tagAbso.setVisibility(View.VISIBLE);
		tagLayoutBg.setVisibility(View.VISIBLE);
		switch (iState) 
		{
			case 1:
				contentLayout.addView(introduceContentView.contenLayout);
				introduceContentView.contenLayout.startAnimation(alphaInAnimation);
				contentLayout.setBackgroundColor(Color.WHITE);
				break;
			case 2:
				contentLayout.addView(ticketContentView.ticketLayout,contentLayout.getMeasuredWidth(),contentLayout.getMeasuredHeight());
				ticketContentView.ticketLayout.startAnimation(alphaInAnimation);
				contentLayout.setBackgroundColor(Color.TRANSPARENT);
				getTicketContent();
				break;
			case 3:
				contentLayout.setBackgroundColor(Color.WHITE);
				contentLayout.addView(commentcontentView.commentLayout);
				commentcontentView.commentLayout.startAnimation(alphaInAnimation);
				getCommentContent();
				break;
			case 4:
				contentLayout.addView(corseLineContenView.corseLinearLayout);
				corseLineContenView.corseLinearLayout.startAnimation(alphaInAnimation);
				contentLayout.setBackgroundColor(Color.TRANSPARENT);
				break;
		}
		viewState=iState;
	}
	
	
    /**
     * Item id 0 is the delete entry; its group id is passed to myGroupBuyView to pick the order.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        /*隐藏菜单子项选中后相应的动作*/
        if(item.getItemId()==0)
        {
            /*删除操作*/
            myGroupBuyView.deleteItem(item.getGroupId());
        }
        return super.onContextItemSelected(item);
    }


	/**
	 * Opens a web page whose path is "group_" plus the current sceneryId plus ".html", so it
	 * follows any scenery change from onActivityResult.
	 */
	@Override
	public void onClick(View v) 
	{
		if(v==titleLayoutUtil.n_reasonButton)
		{
			Intent intent=new Intent(SceneryActivity.this,WebViewActivity.class);
			Bundle bundle=new Bundle();
			bundle.putString("urlStr", "http://touch.travel.example/scenery/group_"+sceneryId+".html");
			intent.putExtras(bundle);
			intent.putExtra("fromType", 2);
			intent.putExtra("scenery_name", "N大理由");
			startActivityForResult(intent, 1);
			overridePendingTransition(R.anim.in_from_right_top, R.anim.normal);
		}
	}
	
	/**
	 * When the share request fails, the share fields fall back to the values saved by the last
	 * successful reply, or to "" if none was ever saved.
	 */
	public void setErrDataMore(ResponseHeaderObject responseHeaderObject,String serviceName)
	{
		super.setErrData(responseHeaderObject, serviceName);
		
		if(SystemConfig.strParameter[27][0].equals(serviceName))
		{
			SystemConfig.share_email=sharedPrefs.getString("email", "");
			SystemConfig.share_message=sharedPrefs.getString("message", "");
			SystemConfig.share_microblog=sharedPrefs.getString("microblog", "");
		}
	}
}
