/*
 * Shows a scenery's comments: two summary star ratings, the total and loaded counts, and a paged
 * ListView of individual comments. Data enters through setCommentList, which accumulates entries.
 * initUI then builds the first page, and addMoreComment refreshes after each later page. Stopping
 * a scroll on the last row while pages remain asks the listener for the next page and shows a
 * progress bar, which addMoreComment hides again. The page counters are parsed from the most
 * recently set list object.
 */
package com.SYREVIA.activity.layouts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.SYREVIA.R;
import com.SYREVIA.activity.ParentActivity;
import com.SYREVIA.activity.utils.CommentDetailsUtil;
import com.SYREVIA.activity.utils.CommentStarsUtil;
import com.SYREVIA.base.CommentListener;
import com.SYREVIA.entity.Scenery.CommentListObject;
import com.SYREVIA.entity.Scenery.CommentObject;

import java.util.ArrayList;

public class CommentcontentView {
	/**
	 * Number of summary rating blocks; sizes both arrays below.
	 */
	public static final int COMMENT_STAR_ITEMS = 2;
	private CommentListener listener;
	private ParentActivity sceneryActivity;
	private CommentListObject commentList;
	public LinearLayout commentLayout;
	private TextView totalCommenTextView,loadCommentTextView;
	private ListView commentListView;
	private ArrayList<CommentObject> commentObjectList;
	/**
	 * Parsed from the latest CommentListObject. page < totalPage is what allows loading another
	 * page.
	 */
	private int page,pageSize,totalPage;
	private ProgressBar progressBar;
	private CommentListAdapter adapter;

	private LinearLayout[] commentStarsLayouts = new LinearLayout[COMMENT_STAR_ITEMS];
	private CommentStarsUtil[] commentStarsUtils = new CommentStarsUtil[COMMENT_STAR_ITEMS];
	public CommentcontentView(ParentActivity sceneryActivity, CommentListener listener ,int itemlistSize){
		this.sceneryActivity = sceneryActivity;
		this.listener = listener;
		commentLayout = (LinearLayout)ParentActivity.layoutInflater.inflate(R.layout.content_comment_list_layout, null);
		totalCommenTextView = (TextView)commentLayout.findViewById(R.id.total_comment_count);
		loadCommentTextView = (TextView)commentLayout.findViewById(R.id.load_comment_count);
		progressBar = (ProgressBar)commentLayout.findViewById(R.id.comment_progressBar1);
		commentStarsLayouts[0] = (LinearLayout)commentLayout.findViewById(R.id.first_comment_satr_layout);
		commentStarsLayouts[1] = (LinearLayout)commentLayout.findViewById(R.id.second_comment_satr_layout);
		commentListView = (ListView)commentLayout.findViewById(R.id.content_comment_listview);
		commentListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
				// All three must hold: scrolling has stopped, the last adapter row is visible, and
				// the current page is below the total.
				if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE&&view.getLastVisiblePosition()==(view.getCount()-1)&&page<totalPage)
				{
					loadMoreData();
					progressBar.setVisibility(View.VISIBLE);
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		commentStarsUtils[0] = new CommentStarsUtil(commentLayout.findViewById(R.id.first_comment_satr_layout));
		commentStarsUtils[0].setTitle(R.string.scenery_score);
		commentStarsUtils[1] =  new CommentStarsUtil(commentLayout.findViewById(R.id.second_comment_satr_layout));
		commentStarsUtils[1].setTitle(R.string.xingjiabi);
	}
	
	private void getPageStatus(){
		// Integer.valueOf throws NumberFormatException when a field is not a plain integer, for
		// example when it is empty.
		page = Integer.valueOf(commentList.getPage());
		pageSize = Integer.valueOf(commentList.getPageSize());
		totalPage = Integer.valueOf(commentList.getTotalPage());
	}
	
	private void loadMoreData(){
		// Requests the page after the current one with the same size, e.g. page 2 of size 10 gives
		// reqPara(3, 10).
		listener.reqPara(page+1,pageSize);
	}
	
	private void setStar(){
		//给第一个df的stars赋值
		commentStarsUtils[0].commentTitleTextView.setText(R.string.scenery_score);
		String strViewPoint = commentList.getViewPoint();
		// An empty score falls back to "4.5". That text is then shown and rated like a real score.
		if(strViewPoint.equals("")){
			strViewPoint = "4.5";
		}
		float fViewPoint = Float.valueOf(strViewPoint);
		// The cast binds before /1, so this just truncates. For "3.7", 3 plus a remainder of 0.7 >
		// 0.5 gives 4 stars. For "4.5", the remainder 0.5 is not > 0.5, so it stays at 4.
		int iViewPoint = (int)fViewPoint/1;

		float jdPoint = fViewPoint%1;
		if(jdPoint>0.5){
			iViewPoint+=1;
		}
		// The label shows the original string, not the rounded star count.
		commentStarsUtils[0].commentScoreTextView.setText(strViewPoint);
		// Counts outside 2–5 (e.g. 0 or 1) show the three-star image.
		switch (iViewPoint) {
		case 2:
			commentStarsUtils[0].commentStarImageView.setImageResource(R.drawable.stars_two);
			break;
		case 3:
			commentStarsUtils[0].commentStarImageView.setImageResource(R.drawable.stars_three);
			break;
		case 4:
			commentStarsUtils[0].commentStarImageView.setImageResource(R.drawable.stars_four);
			break;
		case 5:
			commentStarsUtils[0].commentStarImageView.setImageResource(R.drawable.stars_five);
			break;
		default:
			commentStarsUtils[0].commentStarImageView.setImageResource(R.drawable.stars_three);
			break;
		}
		
		//给第二个df的stars赋值
		commentStarsUtils[1].commentTitleTextView.setText(R.string.xingjiabi);
		// Same fallback, truncation and strict > 0.5 rounding as the first score, applied to the
		// second rating block.
		String strXJB = commentList.getXjbPoint();
		if(strXJB.equals("")){
			strXJB = "4.5";
		}
		float fXjBpoint = Float.valueOf(strXJB);
		int iXjbPoint = (int)fXjBpoint/1;
		float xjbpoint = fXjBpoint%1;
		if(xjbpoint>0.5){
			iXjbPoint+=1;
		}
		
		commentStarsUtils[1].commentScoreTextView.setText(strXJB);
		switch (iXjbPoint) {
		case 2:
			commentStarsUtils[1].commentStarImageView.setImageResource(R.drawable.stars_two);
			break;
		case 3:
			commentStarsUtils[1].commentStarImageView.setImageResource(R.drawable.stars_three);
			break;
		case 4:
			commentStarsUtils[1].commentStarImageView.setImageResource(R.drawable.stars_four);
			break;
		case 5:
			commentStarsUtils[1].commentStarImageView.setImageResource(R.drawable.stars_five);
			break;
		default:
			commentStarsUtils[1].commentStarImageView.setImageResource(R.drawable.stars_three);
			break;
		}
		
		
	}
	public CommentListObject getCommentList() {
		return commentList;
	}

	
	/**
	 * setCommentList must have received a non-null list first, because the adapter, setStar and
	 * getPageStatus all read it. The loaded count is the size of the accumulated entry list.
	 */
	public void initUI(){
		adapter = new CommentListAdapter();
		commentListView.setAdapter(adapter);
		setStar();
		getPageStatus();
		totalCommenTextView.setText(commentList.getTotalCount()+"");
		loadCommentTextView.setText(adapter.getCount()+"");
	}

	/**
	 * Later pages are appended to the first page's list. The first call keeps a reference to that
	 * page's list rather than copying it, so later pages also grow the returned list. A null list
	 * (another scenery) makes the next list received start the entries afresh; until then the
	 * shown entries stay.
	 */
	public void setCommentList(CommentListObject commentList) {
		if(this.commentList!=null&&commentList!=null){
			commentObjectList.addAll(commentList.getComment());
		}else if(commentList!=null){
			commentObjectList = commentList.getComment();
		}
		this.commentList = commentList;
	}
	
	/**
	 * Call after setCommentList has added the next page. The notify makes the ListView pick up the
	 * appended entries, and the page counters advance so the scroll check sees the new page.
	 */
	public void addMoreComment(){
		adapter.notifyDataSetChanged();
		getPageStatus();
		loadCommentTextView.setText(adapter.getCount()+"");
		progressBar.setVisibility(View.GONE);
	}
	
	/**
	 * Reads the shared commentObjectList directly, so any entries setCommentList appends show
	 * after a notify.
	 */
	public class CommentListAdapter extends BaseAdapter{
		LinearLayout linearLayout ;
		CommentDetailsUtil commentDetailsUtils ;
		@Override
		public int getCount() {
			return commentObjectList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the CommentObject at that position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CommentObject commentObject= commentObjectList.get(position);
			// A fresh row is inflated for every call; convertView is not reused.
			linearLayout = (LinearLayout)ParentActivity.layoutInflater.inflate(R.layout.public_comment_listview_adapter, null);
			commentDetailsUtils = new CommentDetailsUtil(linearLayout);
			commentDetailsUtils.commentConetenTextView.setText(commentObject.getContent());
			commentDetailsUtils.commentDateTextView.setText(commentObject.getAddtime());
			// Appraisals other than "3", "4" or "5" leave whatever star image the row layout
			// declares.
			if(commentObject.getAppraisal().equals("5")){
				commentDetailsUtils.commentStarImageView.setImageResource(R.drawable.stars_five);
			}else if(commentObject.getAppraisal().equals("4")){
				commentDetailsUtils.commentStarImageView.setImageResource(R.drawable.stars_four);
			}else if(commentObject.getAppraisal().equals("3")){
				commentDetailsUtils.commentStarImageView.setImageResource(R.drawable.stars_three);
			}
			return linearLayout;
		}
		
	}
}
