/*
 * Loads an image by URL. It tries an in-memory map of soft references first, then a file under
 * Utilities.FILE_ROOT named after the URL, and finally a download on a new thread. A hit returns
 * the Drawable at once. A miss returns null, and the result arrives later through ImageCallback. A
 * download puts its result into the shared synchronized map and saves it to disk through
 * FileTools, so later calls can find it there.
 */
package com.SYREVIA.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.SYREVIA.util.FileTools;
import com.SYREVIA.util.Utilities;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AsyncImageLoader {
	// 图片缓存
	private Map<String, SoftReference<Drawable>> imageCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Drawable>>());

	public Drawable loadDrawable(final String imageUrl, final ImageCallback callback) {
		// 判断缓存map中是否含有这张图片
		if (imageCache.containsKey(imageUrl)) {
			// 获取SoftReference<Drawable>
			SoftReference<Drawable> softReference = imageCache.get(imageUrl);
			// 获取Drawable (可能已被回收)
			if (softReference.get() != null) {
				return softReference.get();
			}
		} else {
			// The disk is checked only when the URL has no map entry at all, so an entry whose
			// reference was cleared goes straight to a new download.
			String filePath = Utilities.FILE_ROOT + FileTools.getFileNameWithEx(imageUrl);
			File fFile = new File(filePath);
			if (fFile.exists()) {
				Bitmap bitmap = BitmapFactory.decodeFile(filePath);
				Drawable drawable = new BitmapDrawable(bitmap);
				imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
				return drawable;
			}
		}
		// 如果缓存中没有这张图片 或者之前的图片被虚拟机回收了, 都要重新下载
		final Handler handler = new Handler() {
			// The Handler was created on the thread that called loadDrawable, so that thread needs
			// a Looper, and the callback runs there.
			public void handleMessage(Message message) {
				callback.imageLoaded((Drawable) message.obj, imageUrl);
			}
		};
		_loadImage(imageUrl, handler);// 真正下载图片
		return null;
	}

	// 子线程下载图片
	private void _loadImage(final String imagePath, final Handler handler) {
		new Thread() {
			public void run() {
				// 下载图片
				Drawable drawable = loadImageFromUrl(imagePath);
				// 将其保存起来
				imageCache.put(imagePath, new SoftReference<Drawable>(drawable));
				// 向主线程发送信息
				handler.sendMessage(handler.obtainMessage(0, drawable));
			}
		}.start();
	}

	protected Drawable loadImageFromUrl(String url) {
		Drawable drawable = null;
		try (InputStream in = new URL(url).openStream()) {
			drawable = Drawable.createFromStream(in, "src");
			FileTools.saveDrawableToFile(drawable, url);
		} catch (Exception e) {
			// 下载失败时忽略异常，返回已取得的结果
		} catch (Throwable t) {
		}
		// On any failure this is null or the partly built result, and that value is still cached
		// and handed to the callback.
		return drawable;
	}

	// 在主线程中被运行
	public interface ImageCallback {
		void imageLoaded(Drawable bitmap, String imagePath);
	}
}
