/*
 * Shows the about screen. After inflating its layout it connects the ad SDK with an app id and
 * secret. It then pins a banner AdView to the bottom, hands the view to the SDK, and sets up a
 * toolbar. The toolbar's back arrow and the hardware back key both finish the activity.
 */
package com.melvotia.flyingtranslate;

import adrt.ADRTLogCatReader;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.valneno.sdkoffer.AdView;
import com.valneno.sdkoffer.QuMiConnect;
import com.melvotia.flyingtranslate.Theme.ThemedActivity;

public class AboutActivity extends ThemedActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_about);
		
				QuMiConnect.ConnectQuMi(this, "YOUR_APP_ID",
						"YOUR_APP_SECRET");
				// 获取AdView
				AdView adView = new AdView(this);
				// 配置layout参数
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
				// 在代码里设置布局
				lp.gravity = Gravity.BOTTOM;
				// addContentView layers the banner over the fragment_about layout instead of
				// replacing it, and BOTTOM gravity keeps it on the lower edge.
				addContentView(adView, lp);
				// 把adView传入SDK
				QuMiConnect.getQumiConnectInstance(this).initAdView(adView);
				// adView的显示状态可控
				adView.setSwitchStatus(true);
				// 获取要嵌入Toolbar程序代码
				Toolbar toolbar = findViewById(R.id.toolbar);
				toolbar.setTitle("\u5173\u4e8e");  // 标题的文字需在setSupportActionBar之前，不然会无效  
				toolbar.setTitleTextColor(Color.WHITE);
				// 设置对应ActionBar
				setSupportActionBar(toolbar);
				//创建返回键，并实现打开关/闭监听
				toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
				toolbar.setNavigationOnClickListener(new BackClickListener());  // 左侧添加一个默认的返回图标
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode){
			case KeyEvent.KEYCODE_BACK:
				finish();
		}
		return false;
	}
	
	class BackClickListener implements View.OnClickListener{
 		/**
 		 * Holds the enclosing activity, captured at construction, so onClick can finish it.
 		 */
 		private final AboutActivity activity;
 		
 		BackClickListener(){
 			super();
 			this.activity = AboutActivity.this;
 		}

		@Override
 		public void onClick(View view){
            activity.finish();
 		}
 	}
}
