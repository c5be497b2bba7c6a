/*
 * Static helpers for request signing and image display. GetMD5ByArray joins items and a key and
 * hashes them through the private GetMD5 overload, BubbleSort sorts a string array in place, and
 * setViewImage hands image URLs to one shared AsyncImageLoader.
 */
package com.SYREVIA.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.SYREVIA.R;
import com.SYREVIA.base.AsyncImageLoader;

import java.security.MessageDigest;

/**
 * 工具类：MD5签名、排序、异步加载图片
 */
public class Tools {
	/**
	 * One loader is shared by every setViewImage call and every image view.
	 */
	private static AsyncImageLoader asyncImageLoader = new AsyncImageLoader();

	/**
	 * 字符串的MD5值（UTF-8编码，32位小写十六进制）
	 */
	public static String GetMD5(String str) {
		return GetMD5(str, "utf-8");
	}

	private static String GetMD5(String str, String charset) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(str.getBytes(charset));
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < digest.length; i++) {
				// Masking with 0xff turns a negative byte such as -1 into 255 ("ff") instead of a
				// sign-extended int.
				String hex = Integer.toHexString(digest[i] & 0xff);
				// Single-digit values get a leading zero, so 10 gives "a" and is written "0a".
				// This keeps a successful result at exactly 32 characters.
				if (hex.length() == 1) {
					sb.append('0');
				}
				sb.append(hex);
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 签名：各项以"&"连接，末尾接上密钥，再按charset编码取MD5，
	 * 如 {"A=1","B=2"} 与密钥 k 得 MD5("A=1&B=2k")
	 */
	public static String GetMD5ByArray(String[] list, String key, String charset) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.length; i++) {
			// The separator goes only between items, so an empty list hashes the key alone.
			if (i > 0) {
				sb.append('&');
			}
			sb.append(list[i]);
		}
		sb.append(key);
		return GetMD5(sb.toString(), charset);
	}

	/**
	 * 冒泡排序（按字符串升序），在原数组上排序并返回该数组
	 */
	public static String[] BubbleSort(String[] list) {
		for (int i = 0; i < list.length - 1; i++) {
			for (int j = 0; j < list.length - 1 - i; j++) {
				// Strings compare by UTF-16 code units, so "B" sorts before "a"; a null element
				// throws NullPointerException.
				if (list[j].compareTo(list[j + 1]) > 0) {
					String tmp = list[j];
					list[j] = list[j + 1];
					list[j + 1] = tmp;
				}
			}
		}
		return list;
	}

	/**
	 * 异步加载网络图片：加载中显示等待图，加载失败显示无图
	 */
	public static void setViewImage(final ImageView imageView, String imageUrl) {
		Drawable cacheImage = null;
		if (imageUrl != null && !imageUrl.equals("")) {
			// A non-null return is shown right away. When the callback runs, it swaps in the
			// loaded image, or the no-image picture if loading gave null.
			cacheImage = asyncImageLoader.loadDrawable(imageUrl,
					new AsyncImageLoader.ImageCallback() {
						@Override
						public void imageLoaded(Drawable imageDrawable, String imagePath) {
							if (imageDrawable == null) {
								imageView.setImageResource(R.drawable.no_img_big);
							} else {
								imageView.setImageDrawable(imageDrawable);
							}
						}
					});
		}
		// A null or empty URL reaches here with cacheImage still null and keeps the loading
		// picture, since no callback was registered for it.
		if (cacheImage == null) {
			imageView.setImageResource(R.drawable.img_loading);
		} else {
			imageView.setImageDrawable(cacheImage);
		}
	}
}
