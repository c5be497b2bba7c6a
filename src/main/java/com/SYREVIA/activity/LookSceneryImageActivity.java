/*
 * Shows the images of one scenery spot or one hotel in a cover-flow strip, depending on which id
 * arrives in the intent extras. onCreate sends the scenery request when sceneryId is non-empty,
 * otherwise the hotel request when hotelId is non-empty. getData sends the request, and the base
 * class calls back setData or setErrData with that request's tag. setData stores the result in
 * imgList or hotelImgList and attaches an ImageAdapter only when the list has items; an empty list
 * or an error shows the no-image tip. The adapter repeats the sceneryId test to choose its list,
 * so the id fields and lists must stay in step.
 */
package com.SYREVIA.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SYREVIA.R;
import com.SYREVIA.activity.utils.TitleLayoutUtil;
import com.SYREVIA.base.CoverFlow;
import com.SYREVIA.entity.ReqBody.GetHotelImageListReqBody;
import com.SYREVIA.entity.ReqBody.GetSceneryImageReqBody;
import com.SYREVIA.entity.ResBody.GetHotelImageListResBody;
import com.SYREVIA.entity.ResBody.GetSceneryImageResBody;
import com.SYREVIA.entity.ResponseTObject;
import com.SYREVIA.entity.Scenery.ImageObject;
import com.SYREVIA.entity.base.ResponseHeaderObject;
import com.SYREVIA.entity.hotel.HotelImageObject;
import com.SYREVIA.myWidget.MyImageView;
import com.SYREVIA.util.SystemConfig;
import com.SYREVIA.util.Tools;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class LookSceneryImageActivity extends ParentActivity {
	private CoverFlow cf;
	private ArrayList<ImageObject> imgList;
	private ArrayList<HotelImageObject> hotelImgList;
	/**
	 * Empty means no scenery was requested; onCreate and ImageAdapter both test this to choose the
	 * scenery path over the hotel path.
	 */
	private String sceneryId = "";
	/**
	 * Kept only when the intent has no extras at all; when extras exist it is replaced by the
	 * "hotelId" extra, even if that is null.
	 */
	private String hotelId = "3720";
	private TitleLayoutUtil titleLayoutUtil;
	private TextView currentImageTextView;
	private LinearLayout layout;
	private TextView tvNoImg;
	private Gallery gallery;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_scenery_image_layout);
		titleLayoutUtil = new TitleLayoutUtil(this);
		currentImageTextView = (TextView) findViewById(R.id.view_scenery_image_current_image_number_textview);
		titleLayoutUtil.setRightButtonText(R.string.group_buy_now);
		titleLayoutUtil.setTitleText("查看图片");
		setButtonClickLinstener(titleLayoutUtil.leftButton);
		setButtonClickLinstener(titleLayoutUtil.rightButton);
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			sceneryId = bundle.getString("sceneryId");
			hotelId = bundle.getString("hotelId");
		}
		cf = (CoverFlow) findViewById(R.id.coverflow);
		cf.setAnimationDuration(1000);
		layout = (LinearLayout) findViewById(R.id.layout);
		tvNoImg = (TextView) findViewById(R.id.tvNoImg);
		// Scenery takes priority: the hotel request is sent only when sceneryId is null or empty,
		// and if both ids are empty nothing is requested and the tip keeps its layout text.
		if (sceneryId == null || sceneryId.equals("")) {
			if (hotelId != null && !hotelId.equals("")) {
				GetHotelImage();
				tvNoImg.setText(R.string.NoImg_Hotel_tip);
			}
		} else {
			GetSceneryImage();
			tvNoImg.setText(R.string.NoImg_Scenery_tip);
		}
		cf.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int positon, long arg3) {
				// The title becomes a 1-based counter, so the third of ten images shows "3/10".
				titleLayoutUtil.setTitleText((positon + 1) + "/"
						+ cf.getAdapter().getCount());
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}

	private void setButtonClickLinstener(final Button button) {
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Comparing the captured button with the title bar's buttons decides whether to
				// close at once or to report RESULT_OF_ONE first.
				if (button == titleLayoutUtil.leftButton) {
					onBackPressed();
				} else if (button == titleLayoutUtil.rightButton) {
					// Set before finishing so the caller receives 111 in onActivityResult.
					setResult(RESULT_OF_ONE);
					onBackPressed();
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// overridePendingTransition must come right after finish so the close uses the
		// normal/zoom_out pair instead of the default animation.
		this.finish();
		overridePendingTransition(R.anim.normal, R.anim.zoom_out);
	}

	private void GetSceneryImage() {
		GetSceneryImageReqBody getSceneryImageReqBody = new GetSceneryImageReqBody();
		getSceneryImageReqBody.setSceneryId(sceneryId);
		Type type = new TypeToken<ResponseTObject<GetSceneryImageResBody>>() {
		}.getType();
		// The first element of this parameter entry is the tag that setData and setErrData match;
		// the TypeToken tells the parser which response body to build.
		getData(SystemConfig.strParameter[15], getSceneryImageReqBody, type);
	}

	private void GetHotelImage() {
		GetHotelImageListReqBody getHotelImageReqBody = new GetHotelImageListReqBody();
		getHotelImageReqBody.setHotelId(hotelId);
		Type type = new TypeToken<ResponseTObject<GetHotelImageListResBody>>() {
		}.getType();
		// Same flow as GetSceneryImage, with the hotel entry supplying both the request and the
		// tag.
		getData(SystemConfig.strParameter[24], getHotelImageReqBody, type);

	}

	@Override
	public void setData(Object resObject, String tag) {
		super.setData(resObject, tag);
		// Responses are routed by tag; a tag matching neither request is handled only by the base
		// class.
		if (SystemConfig.strParameter[15][0].equals(tag)) {
			imgList = ((ResponseTObject<GetSceneryImageResBody>) resObject)
					.getResBodyTObject().getImageList();
			// An empty list, of scenery or hotel images, shows the no-image tip.
			if (imgList.size() == 0) {
				tvNoImg.setVisibility(View.VISIBLE);
			}
			// The adapter is attached only for a non-empty list.
			if (imgList.size() > 0) {
				ImageAdapter imageAdapter = new ImageAdapter(this);
				cf.setAdapter(imageAdapter);
			}

		} else if (SystemConfig.strParameter[24][0].equals(tag)) {

			// Hotel images sit one level deeper, inside the hotel image list object.
			hotelImgList = ((ResponseTObject<GetHotelImageListResBody>) resObject)
					.getResBodyTObject().getHotelImageList().getHotelImage();
			if (hotelImgList.size() == 0) {
				tvNoImg.setVisibility(View.VISIBLE);
			}
			if (hotelImgList.size() > 0) {
				ImageAdapter imageAdapter = new ImageAdapter(this);
				cf.setAdapter(imageAdapter);
			}

		}

	}

	@Override
	public void setErrData(ResponseHeaderObject responseHeaderObject, String tag) {
		super.setErrData(responseHeaderObject, tag);
		// A failed request of either kind shows the same tip, whose text onCreate already chose.
		if (SystemConfig.strParameter[15][0].equals(tag)) {
			tvNoImg.setVisibility(View.VISIBLE);
		} else if (SystemConfig.strParameter[24][0].equals(tag)) {
			tvNoImg.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Inner class, so it reads the activity's id fields and lists directly instead of holding its
	 * own data.
	 */
	public class ImageAdapter extends BaseAdapter {

		private Context mContext;

		public ImageAdapter(Context c) {
			mContext = c;
		}

		@Override
		public int getCount() {
			// Uses the same sceneryId test as onCreate, so the count comes from whichever list
			// that request filled.
			if (sceneryId != null && !sceneryId.equals("")) {
				return imgList.size();
			} else {
				return hotelImgList.size();
			}
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Halves the scale for each step away from the centre: offset 0 gives 1, offset 1 or -1
		 * gives 0.5, offset 2 gives 0.25; the result is never below 0.
		 */
		public float getScale(boolean focused, int offset) {
			return Math.max(0, 1.0f / (float) Math.pow(2, Math.abs(offset)));
		}

		// Fits the given image size into half of the cover flow, keeping the aspect ratio
		private Gallery.LayoutParams getImageView(int width, int height) {
			int maxWidth = cf.getWidth() / 2;
			int maxHeight = cf.getHeight() / 2;
			// A wider-than-box image is limited by width, otherwise by height; for an 800x600
			// cover flow the box is 400x300, and 838x570 (ratio about 1.47, above 1.33) becomes
			// 400 wide and (int)(400 / 1.47) = 272 high.
			if ((float) width / height > (float) maxWidth / maxHeight) {
				height = (int) (maxWidth / ((float) width / height));
				width = maxWidth;
			} else {
				width = (int) (maxHeight * ((float) width / height));
				height = maxHeight;
			}
			return new Gallery.LayoutParams(width, height);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new view is built on every call because convertView is not reused, so each image
			// is set again whenever it scrolls back into view.
			MyImageView imageView = new MyImageView(mContext);
			imageView.setTag(position);
			String imgUrl = "";
			if (sceneryId != null && !sceneryId.equals("")) {
				// The modulo maps any position into the list; position 7 with 5 images reads index
				// 2.
				imgUrl = imgList.get(position % imgList.size()).getImagePath();
			} else if ((hotelId != null && !hotelId.equals(""))) {
				imgUrl = hotelImgList.get(position % hotelImgList.size()).getImageUrl();
				// Hotel URLs that do not already contain the fixed hotel image base get it
				// prepended, so relative paths from the response become full URLs.
				if (imgUrl.indexOf("http://ustatic.tourapp.example/hotel") < 0) {
					imgUrl = "http://ustatic.tourapp.example/hotel" + imgUrl;
				}
			}
			Tools.setViewImage(imageView, imgUrl);
			// Every item gets the same box, computed from the fixed 838x570 size rather than from
			// the loaded image; FIT_XY then stretches the picture to fill that box.
			imageView.setLayoutParams(getImageView(838, 570));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			return imageView;
		}

	}

}
