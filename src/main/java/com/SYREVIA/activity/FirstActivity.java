/*
 * Runs the paged intro screen shown on first start. MyScrollLayout reports page changes through
 * OnViewChange, and reaching page index 3 starts a background thread whose run method waits two
 * seconds, opens SceneryActivity, finishes, and stores first_start_1_0_0 as false so
 * LoadingActivity goes straight to SceneryActivity next time. The thread is interrupted on pause
 * or back and started again on resume if page 3 is showing.
 */
package com.SYREVIA.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.SYREVIA.R;
import com.SYREVIA.myWidget.MyScrollLayout;
import com.SYREVIA.myWidget.OnViewChangeListener;

public class FirstActivity extends Activity  implements Runnable,OnViewChangeListener{
	
    private MyScrollLayout mScrollLayout;
    
    private int count;    
    private int currentItem;    
    
    private Thread thread; 
    /**
     * Lets OnViewChange start the thread only the first time page 3 is reached; onResume restarts
     * it separately.
     */
    private boolean flag = true;
	
	private void initView() {
		mScrollLayout = (MyScrollLayout) findViewById(R.id.ScrollLayout);
		
        count = mScrollLayout.getChildCount();	
        
        currentItem = 0; 	
        
        mScrollLayout.SetOnViewChangeListener(this);		
	}

	
	private void setcurrentPoint(int index) {		
		// Ignores indexes outside the pages and repeats; with four children, only 0 to 3 are
		// accepted.
		if (index < 0 || index > count - 1 || currentItem == index) {
			return;			
		}	
		currentItem = index;		
	}
	
    @Override
    public void OnViewChange(int view) {		
		setcurrentPoint(view);
		
		if(view ==3 && flag){
			thread = new Thread(this);
			thread.start();
			flag = false;
		}
    }
    
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
        // Interrupting breaks the sleep in run, so neither the navigation nor the preference write
        // happens.
        if (thread != null && thread.isAlive()) {
            thread.interrupt();
            thread = null;
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first);
    	
		initView();
	}
    
    @Override
    protected void onPause() {
        super.onPause();
        if (thread != null && thread.isAlive()) {
            thread.interrupt();
            thread = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mScrollLayout.mCurScreen == 3){
            // 重新创建新的线程
            thread = new Thread(this);
            thread.start();
        }
    }

	@Override
	public void run() {
		try {
            // Runs on the background thread, so the two-second wait does not block the UI.
            Thread.sleep(2000);
            Intent intent = new Intent(FirstActivity.this,SceneryActivity.class);
            startActivity(intent);
            FirstActivity.this.finish();
            
            SharedPreferences sp = getSharedPreferences("first_start", Activity.MODE_PRIVATE);
    		SharedPreferences.Editor e = sp.edit();
    		e.putBoolean("first_start_1_0_0", false);
    		e.commit();
            
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
	}
}
