package com.SYREVIA.activity.utils;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 功能: 这是用来控制团购界面上的各种组件的。
 */
public class GroupBuyInfoUtil {
	/**缩略图*/
	public ImageView thumbnailImageView;
	
	/**团购评论星数图片*/
	public ImageView commentStarImageView;
	
	/**文本视图Id，对应团购价格的内容*/
	public TextView groupBuyPriceTextView;
	
	/**文本视图Id，对应团购购买数量*/
	public TextView amountBuyTextView;
	
	/**文本视图Id，对应团购评论数量*/
	public TextView amountCommentTextView;
}
