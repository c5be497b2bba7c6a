/*
 * Sends a request through HttpJsonAdapter, with the parameters taken from a bean or a map.
 * gwInfor[0] is the gateway name, gwInfor[1] the service path and gwInfor[2] a flag. Unless the
 * flag is "0", a cache file name is built from the gateway name and fields. An empty name turns
 * off caching.
 */
package com.SYREVIA.helper;

import com.SYREVIA.entity.RequestObject;
import com.SYREVIA.exception.BizException;
import com.SYREVIA.util.Tools;
import com.SYREVIA.util.Utilities;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;

/**
 * HELPER层
 */
public class HttpHelper {

	/**
	 * Reads each declared field of t by name through Utilities.getFieldValue; null or empty values
	 * are dropped, so they are left out of both the body and the cache name.
	 */
	private static <T> HashMap<String, String> changeTtoMap(T t) {
		HashMap<String, String> fields = new HashMap<String, String>();
		Field[] fs = t.getClass().getDeclaredFields(); 
		for (int i = 0; i < fs.length; i++) {
			String key = fs[i].getName();
			String value = Utilities.getFieldValue(t, key);
			if (value == null || value.equals(""))
				continue;
			fields.put(key, value);
		}
		return fields;
	}

	/**
	 * Concatenates the parts in HashMap iteration order; for example, gateway "G" with {a=1}
	 * hashes "G_a_1" and returns "G" followed by that digest.
	 */
	private static String getFileName(String gwName,
			HashMap<String, String> fields) {
		Iterator<String> it = fields.keySet().iterator();
		String action = gwName;
		while (it.hasNext()) {
			String keyStr = it.next();
			action += "_" + keyStr + "_" + fields.get(keyStr);
		}
		return gwName + Tools.GetMD5(action);
	}

	private static <T> T post(String actTag, String url,
			RequestObject request, HashMap<String, String> fields,
			Type returnTypeClz) throws BizException {
		request.appendMaptoBody(fields);
		return HttpJsonAdapter.getInstance().post(actTag, url, request,
				returnTypeClz);
	}

	public static <T, T1> T post(String[] gwInfor, T1 t,
			Type returnTypeClz) throws BizException {
		RequestObject request = new RequestObject();
		request.PartParameter(gwInfor[0]);
		HashMap<String, String> fields = changeTtoMap(t);
		String fileName = "";
		if(!gwInfor[2].equals("0"))
			fileName = getFileName(gwInfor[0], fields);
		return post(fileName, gwInfor[1], request, fields, returnTypeClz);
	}
	
	public static <T> T post(String[] gwInfor, HashMap<String, String> fields, Type returnTypeClz) throws BizException {			
		RequestObject request = new RequestObject();
		request.PartParameter(gwInfor[0]);
		String fileName = "";
		if(!gwInfor[2].equals("0"))
			fileName = getFileName(gwInfor[0], fields);
		return post(fileName, gwInfor[1], request, fields, returnTypeClz);
	}
}
