/*
 * Builds the comments tab: a header with four category star scores, the total and loaded counts,
 * and a paged list of single comments. The activity calls setCommentList with each server page,
 * then initUI for the first page or addMoreComment for later ones. setCommentList appends each
 * later page to the list the adapter reads, and getPageStatus copies the newest page's page,
 * pageSize and totalPage. When scrolling stops on the last row and pages remain, the listener asks
 * the activity for the next page and shows the progress bar until addMoreComment hides it.
 */
package com.SYREVIA.activity.location;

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
import com.SYREVIA.entity.hotel.CommentListObject;
import com.SYREVIA.entity.hotel.CommentObject;

import java.util.ArrayList;

public class HotelCommentView {

	private CommentListener listener;
	/**
	 * Index order matches the titles from activity.commentListTitleStrings and the four scores set
	 * in setStar.
	 */
	private LinearLayout[] commentStarsLayouts = new LinearLayout[4];
	private CommentStarsUtil[] commentStarsUtils = new CommentStarsUtil[4];
	public LinearLayout contentLayout;
	private CommentListObject commentList;
	private hotelCommentListAdapter adapter;
	private ArrayList<CommentObject> commentObjectList;
	/**
	 * Paging state parsed from the newest CommentListObject; all three are zero until initUI calls
	 * getPageStatus, so the scroll check page < totalPage fails before the first page loads.
	 */
	private int page, pageSize, totalPage;
	private ListView listView;
	private TextView loadCommenTextView, totalCommentTextView;
	private ProgressBar progressBar;

	public HotelCommentView(ParentActivity activity,CommentListener listener) {
		this.listener = listener;
		contentLayout = (LinearLayout) ParentActivity.layoutInflater.inflate(
				R.layout.content_comment_list_layout, null);
		listView = (ListView) contentLayout
				.findViewById(R.id.content_comment_listview);
		totalCommentTextView = (TextView) contentLayout
				.findViewById(R.id.total_comment_count);
		loadCommenTextView = (TextView) contentLayout
				.findViewById(R.id.load_comment_count);
		progressBar = (ProgressBar) contentLayout
				.findViewById(R.id.comment_progressBar1);

		commentStarsLayouts[0] = (LinearLayout) contentLayout
				.findViewById(R.id.first_comment_satr_layout);
		commentStarsLayouts[1] = (LinearLayout) contentLayout
				.findViewById(R.id.second_comment_satr_layout);
		commentStarsLayouts[2] = (LinearLayout) contentLayout
				.findViewById(R.id.third_comment_satr_layout);
		commentStarsLayouts[3] = (LinearLayout) contentLayout
				.findViewById(R.id.fourth_comment_satr_layout);

		View star_layout = contentLayout
				.findViewById(R.id.second_line_comment_stars_layout);
		// Forced visible so that all four category scores show.
		star_layout.setVisibility(View.VISIBLE);

		for (int n = 0; n < 4; n++) {
			commentStarsUtils[n] = new CommentStarsUtil(commentStarsLayouts[n]);
			commentStarsUtils[n].setTitle(activity.commentListTitleStrings[n]);
		}

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Fires only when scrolling stops with the final row visible; on page 1 of 3 it
				// requests page 2, and on page 3 of 3 it requests nothing.
				if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
						&& (view.getLastVisiblePosition() == (view.getCount() - 1))) {
					if (page < totalPage) {
						loadMoreData();
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
	}

	/**
	 * 得到分页状态
	 */
	private void getPageStatus() {
		// Integer.valueOf throws NumberFormatException if any of these strings is empty or not
		// numeric.
		page = Integer.valueOf(commentList.getPage());
		pageSize = Integer.valueOf(commentList.getPageSize());
		totalPage = Integer.valueOf(commentList.getTotalPage());
	}

	/**
	 * 加载更多评论
	 */
	private void loadMoreData() {
		// Asks for the next page with the size the server reported; the progress bar stays visible
		// until addMoreComment runs.
		listener.reqPara((page + 1), pageSize);
		progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置评论界面让评星重
	 * 
	 * @param commentStarsUtil
	 * @param score
	 */
	private void setCommentStars(CommentStarsUtil commentStarsUtil, String score) {
		// An empty score is displayed as "4.5", which gives level 4.
		if (score.equals("")) {
			score = "4.5";
		}
		Float tmp = Float.valueOf(score);
		int num = 0;
		// A whole star is added only when the fraction exceeds one half: 3.7 gives 3 + 1 = 4 (four
		// stars), 3.5 stays 3, and 4.5 stays 4. Float.valueOf throws NumberFormatException on text
		// that is not a number.
		if ((tmp % 1) > 0.5) {
			num++;
		}
		int level = (int) (tmp / 1) + num;
		commentStarsUtil.commentScoreTextView.setText("" + score);
		switch (level) {
		case 5:
			commentStarsUtil.commentStarImageView
					.setImageResource(R.drawable.stars_five);
			break;
		case 4:
			commentStarsUtil.commentStarImageView
					.setImageResource(R.drawable.stars_four);
			break;
		case 3:
			commentStarsUtil.commentStarImageView
					.setImageResource(R.drawable.stars_three);
			break;
		case 2:
			commentStarsUtil.commentStarImageView
					.setImageResource(R.drawable.stars_two);
			break;
		// Level 0, level 1 and anything above 5 all fall back to the three-star image.
		default:
			commentStarsUtil.commentStarImageView
					.setImageResource(R.drawable.stars_three);
			break;
		}
	}

	/***
	 * 设置评星
	 */
	private void setStar() {
		setCommentStars(commentStarsUtils[0], commentList.getSheshi());
		setCommentStars(commentStarsUtils[1], commentList.getJiaotong());
		setCommentStars(commentStarsUtils[2], commentList.getWeisheng());
		setCommentStars(commentStarsUtils[3], commentList.getXjb());
	}

	public void addMoreComment() {
		// Runs after setCommentList has appended the new page, so the refresh picks up the longer
		// list, and the loaded count becomes the number of rows so far.
		adapter.notifyDataSetChanged();
		getPageStatus();
		loadCommenTextView.setText(adapter.getCount() + "");
		progressBar.setVisibility(View.GONE);
	}

	public CommentListObject getCommentList() {
		return commentList;
	}

	public void initUI() {
		// Creates a fresh adapter over the accumulated list; totalCount is set as the text
		// directly.
		adapter = new hotelCommentListAdapter();
		listView.setAdapter(adapter);
		setStar();
		getPageStatus();
		totalCommentTextView.setText(commentList.getTotalCount());
		loadCommenTextView.setText(adapter.getCount() + "");
	}

	public void setCommentList(CommentListObject commentList) {
		this.commentList = commentList;
		// The first page's comment list becomes the backing list itself, and each later page is
		// appended to it, while commentList always points at the newest page for the paging and
		// header data.
		if (commentObjectList != null) {
			commentObjectList.addAll(commentList.getComment());
		} else {
			commentObjectList = commentList.getComment();
		}
	}

	public class hotelCommentListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return commentObjectList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the CommentObject; getView reads the list directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View contentView, ViewGroup parent) {
			CommentObject commentObject = commentObjectList.get(position);
			// A new row layout is inflated for every position rather than reusing contentView.
			LinearLayout commentLayout = (LinearLayout) ParentActivity.layoutInflater
					.inflate(R.layout.public_comment_listview_adapter, null);
			CommentDetailsUtil commentDetailsUtil = new CommentDetailsUtil(
					commentLayout);
			commentDetailsUtil.commentConetenTextView.setText(commentObject
					.getContent());
			commentDetailsUtil.commentDateTextView.setText(commentObject
					.getCreateDate());
			String commStarNum =  commentObject
			.getOverallRating();
			// Overall rating "1" maps to five stars, "2" to four and "3" to three; any other value
			// keeps the image the row layout defines.
			if(commStarNum.equals("1")){
				commentDetailsUtil.commentStarImageView
				.setImageResource(R.drawable.stars_five);
			}
			
			else if(commStarNum.equals("2")){
				commentDetailsUtil.commentStarImageView
				.setImageResource(R.drawable.stars_four);
			}
			else if(commStarNum.equals("3")){
				commentDetailsUtil.commentStarImageView
				.setImageResource(R.drawable.stars_three);
			}
			
			
			return commentLayout;

		}
	}
}
