/*
 * Serializes the request to JSON and takes the response from a cache file when ConfigCache reports
 * it fresh, otherwise from the network. If the network call throws, it falls back to the cache
 * file. Gson parses the text into the requested type. An empty actionTag turns off cache reads and
 * writes.
 */
package com.SYREVIA.helper;

import com.SYREVIA.entity.RequestObject;
import com.SYREVIA.entity.ResponseTObject;
import com.SYREVIA.exception.BizException;
import com.SYREVIA.util.FileTools;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class HttpJsonAdapter {
	/**
	 * Lazily created singleton; getInstance is synchronized, so concurrent first calls build only
	 * one instance.
	 */
	private static HttpJsonAdapter instance = null;

	private HttpJsonAdapter() {

	}

	public synchronized static HttpJsonAdapter getInstance() {
		if (instance == null) {
			instance = new HttpJsonAdapter();
		}
		return instance;
	}

	private <T> T post(String actionTag, String url,
			String requestJson, Type returnTypeClz) throws BizException {
		T t = null ;
		String resultJson;
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
				.create();
		boolean ret =ConfigCache.getFileCache(actionTag); 
		try {
			if (ret && !actionTag.equals("")){
				try{
					resultJson = FileTools.readFile(actionTag);
				}catch(Exception e){
					e.printStackTrace();
					resultJson="";
				}
			}else{
				resultJson = NetworkUtil.callUrlNew(url, requestJson);
			}
		} catch (Exception e) {
			// 网络请求失败时退回到本地缓存
			if (!actionTag.equals("")){
				try{
					resultJson = FileTools.readFile(actionTag);
				}catch(Exception e1){
					e1.printStackTrace();
					resultJson="";
				}
			}else{
				resultJson = "";
			}
			// Neither network nor cache gave any data, so this is reported rather than parsing an
			// empty string.
			if (resultJson.equals(""))
				throw new BizException("数据读取失败！", new Exception());
			try {
				t = gson.fromJson(resultJson, returnTypeClz);
				// When the cache was not fresh, the text is saved only if it casts to
				// ResponseTObject and its header message equals "0".
				if (!ret && !actionTag.equals("")){
					try{
						ResponseTObject obj =(ResponseTObject) t;
						if(obj.getResHeaderObject().getMessage().equals("0"))
							FileTools.saveToSD(actionTag,resultJson);
					}catch(Exception e1){
						// A failed cast or a null header only skips saving; the parsed object is
						// still returned.
						e1.printStackTrace();
					}
				}					
				return t;
			} catch (Exception e1) {
				throw new BizException("数据解析失败！", e1);
			}
		}
		// Also reached when a fresh cache file could not be read, because resultJson was then set
		// to empty.
		if (resultJson.equals(""))
			throw new BizException("无法获取数据！", new Exception());
		try {
			t = gson.fromJson(resultJson, returnTypeClz);
			if (!ret && !actionTag.equals("") ){
				try{
					ResponseTObject obj =(ResponseTObject) t;
					if(obj.getResHeaderObject().getMessage().equals("0"))
						FileTools.saveToSD(actionTag,resultJson);
				}catch(Exception e1){
					e1.printStackTrace();
				}
			}
			return t;
		} catch (Exception e) {
			throw new BizException("数据解析失败！", e);
		}
	}

	public <T> T post(String actionTag, String url,
			RequestObject param, Type returnTypeClz) throws BizException {
		// Dates use the pattern yyyy-MM-dd HH:mm:ss, the same one the response is parsed with.
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
				.create();
		return post(actionTag, url, gson.toJson(param), returnTypeClz);
	}


}
