/*
 * Static file helpers for the two cache roots held in Utilities: JSON_FILE_ROOT for response text,
 * FILE_ROOT for downloaded images. Text is written and read as UTF-8, and inputStream2String also
 * decompresses gzip data so network and file streams share one reader.
 */
package com.SYREVIA.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 * 文件工具：接口数据缓存的读写、图片缓存、网络流转文字
 */
public class FileTools {

	/**
	 * 读取接口数据缓存目录中的文件内容
	 */
	public static String readFile(String fileName) throws IOException {
		// The stream is closed by inputStream2String; a missing file throws before reading.
		return inputStream2String(new FileInputStream(new File(Utilities.JSON_FILE_ROOT, fileName)));
	}

	/**
	 * 将文字保存到接口数据缓存目录（缓存目录尚未建立时不保存）
	 */
	public static void saveToSD(String fileName, String text) throws IOException {
		// With no cache root yet, saving is silently skipped.
		if (Utilities.JSON_FILE_ROOT == null) {
			return;
		}
		FileOutputStream out = new FileOutputStream(new File(Utilities.JSON_FILE_ROOT, fileName));
		try {
			// UTF-8 matches the decoding in inputStream2String.
			out.write(text.getBytes("utf-8"));
		} finally {
			out.close();
		}
	}

	/**
	 * 读完流并按UTF-8转为文字，gzip压缩的流先解压；读完后关闭流
	 */
	public static String inputStream2String(InputStream is) throws IOException {
		InputStream in = new BufferedInputStream(is);
		try {
			// Marking and resetting peeks the first two bytes without consuming them; 0x1f 0x8b is
			// the gzip header.
			in.mark(2);
			int b1 = in.read();
			int b2 = in.read();
			in.reset();
			if (b1 == 0x1f && b2 == 0x8b) {
				in = new GZIPInputStream(in);
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			// Decoded as UTF-8 whether or not the data was compressed.
			return out.toString("utf-8");
		} finally {
			// Closing the outer wrapper also closes the stream passed in.
			in.close();
		}
	}

	/**
	 * 网址中的文件名（含扩展名），如 http://host/a/b.jpg 得 b.jpg
	 */
	public static String getFileNameWithEx(String url) {
		// With no slash the whole string is returned, since lastIndexOf gives -1 and substring
		// starts at 0.
		return url.substring(url.lastIndexOf('/') + 1);
	}

	/**
	 * 将下载的图片保存到图片缓存目录，文件名取自网址
	 */
	public static void saveDrawableToFile(Drawable drawable, String url) throws IOException {
		// Only bitmap drawables can be written; other drawables and a missing image root are
		// skipped.
		if (Utilities.FILE_ROOT == null || !(drawable instanceof BitmapDrawable)) {
			return;
		}
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		if (bitmap == null) {
			return;
		}
		String fileName = getFileNameWithEx(url);
		// A ".png" name in any case is saved as PNG, anything else as JPEG at quality 100.
		Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
				? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
		// The path is joined as text, so FILE_ROOT must end with a separator.
		FileOutputStream out = new FileOutputStream(Utilities.FILE_ROOT + fileName);
		try {
			bitmap.compress(format, 100, out);
		} finally {
			out.close();
		}
	}
}
