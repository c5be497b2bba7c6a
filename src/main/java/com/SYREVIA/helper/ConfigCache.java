/*
 * Decides whether a cached JSON file under Utilities.JSON_FILE_ROOT is fresh enough to use, from
 * its age and the network state in SystemConfig.
 */
package com.SYREVIA.helper;

import com.SYREVIA.util.SystemConfig;
import com.SYREVIA.util.Utilities;

import java.io.File;

public class ConfigCache {
    private static final String TAG =ConfigCache.class.getName();
    /**wifi 缓存时间5分钟*/
    public static final int CONFIG_CACHE_WIFI_TIMEOUT = 1000 * 60 * 5; 
    /**2G/3G  缓存时间1小时*/
    public static final int CONFIG_CACHE_MOBILE_TIMEOUT = 1000 * 60 * 60;
 
    /**
     * For example, on wifi a file 6 minutes old gives 360000 > 300000 ms, so false; with no
     * network, every existing file counts as fresh.
     */
    public static boolean getFileCache( final String mActionTag){
    	boolean ret = false; 
    	long time = 0; 
    	if(mActionTag == null || mActionTag.equals("")){
    		return false;
    	}
    	File file = new File(Utilities.JSON_FILE_ROOT, mActionTag);
        if (file.exists() && file.isFile()) {
            time = System.currentTimeMillis() - file.lastModified();
            
            // A negative age, meaning a modification time in the future, counts as stale whenever
            // the network state is not none.
            if (SystemConfig.mNetWorkState !=NetworkUtil.NETWORN_NONE&&time<0){							
    			ret = false;
    		}else if( SystemConfig.mNetWorkState==NetworkUtil.NETWORN_WIFI
    				&&time >CONFIG_CACHE_WIFI_TIMEOUT){ 
    			ret = false;		
    		}else if (SystemConfig.mNetWorkState ==NetworkUtil.NETWORN_MOBILE
    				&&time>CONFIG_CACHE_MOBILE_TIMEOUT){							
    			ret = false;
    		}else
    			ret= true;       
        }
    	return ret;
    }
}
