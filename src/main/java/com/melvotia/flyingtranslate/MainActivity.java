/*
 * Hosts the main screen: a toolbar, a three-tab bottom navigation bar and the layFrame container.
 * The first tab's fragment is added on creation. Each tab selection then runs one transaction that
 * hides every created fragment and either adds the chosen one on its first visit or shows it
 * again. This way each fragment is built once and kept. The options menu opens AboutActivity.
 */
package com.melvotia.flyingtranslate;

import adrt.ADRTLogCatReader;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.melvotia.flyingtranslate.Fragment.Dayone;
import com.melvotia.flyingtranslate.Fragment.Fy;
import com.melvotia.flyingtranslate.Fragment.More;
import com.melvotia.flyingtranslate.Theme.ThemedActivity;

public class MainActivity extends ThemedActivity 
	implements BottomNavigationBar.OnTabSelectedListener {
	private Fy flyFragment;
	private Dayone dayoneFragment;
	private More moreFragment;
	private RelativeLayout bottomView;
	private Toolbar toolbar;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		// hide soft input
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);  
		super.onCreate(null);
		setContentView(R.layout.main);
				toolbar = findViewById(R.id.toolbar);
				toolbar.setTitle("\u98de\u8d77\u6765\u7ffb\u8bd1");  // 标题的文字需在setSupportActionBar之前，不然会无效
				toolbar.setTitleTextColor(Color.WHITE);
				// 设置对应ActionBar
				setSupportActionBar(toolbar);
		
		bottomView = findViewById(R.id.bottom_view);
		// The gradient runs from transparent at the top to 0x50000000, black at alpha 0x50 or
		// about 31% opacity, at the bottom of bottom_view.
		GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,new int[]{Color.TRANSPARENT, 0x50000000});  
		// setBackground exists only from API 16 (JELLY_BEAN), so older devices take the deprecated
		// setBackgroundDrawable.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
			bottomView.setBackgroundDrawable(gradientDrawable);
		}else{
			bottomView.setBackground(gradientDrawable);
		}
		BottomNavigationBar bottomNavigationBar = findViewById(R.id.bottom_navigation_bar);
		// fixed mode
		bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
		// static background
		bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);

		BottomNavigationItem flyItem = new BottomNavigationItem(
				R.drawable.ic_repeat, "\u7ffb\u8bd1").setActiveColorResource(
				R.color.white);
		BottomNavigationItem dayoneItem = new BottomNavigationItem(
				R.drawable.ic_library, "\u65e5\u53e5").setActiveColorResource(
				R.color.white);
		BottomNavigationItem moreItem = new BottomNavigationItem(
				R.drawable.ic_blur, "\u66f4\u591a").setActiveColorResource(
				R.color.white);
		// Positions follow insertion order: 0 is flyItem, 1 is dayoneItem and 2 is moreItem. These
		// match the cases in onTabSelected, and first position 0 matches the fragment
		// setDefaultFragment adds.
		bottomNavigationBar.addItem(flyItem)
					.addItem(dayoneItem)
					.addItem(moreItem).setFirstSelectedPosition(0)
						.initialise();
		setDefaultFragment();
		// 设置底部导航条的切换监听器
		bottomNavigationBar.setTabSelectedListener(this);
	}
	
	/**
	 * 设置默认的Fragment
	 */
	private void setDefaultFragment() {
		// On first creation all three fields are null, so hiding does nothing. The net effect is a
		// new Fy added to layFrame and kept in flyFragment, so tab 0 later shows it instead of
		// adding another.
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// 1:先把fragment隐藏
		hideFragments(transaction);
		// 2:创建Fragment
		flyFragment = new Fy();
		transaction.add(R.id.layFrame, flyFragment);
		transaction.commit();
	}
	/**
	 * 把Fragment隐藏
	 * 
	 * @param transaction
	 */
	private void hideFragments(FragmentTransaction transaction) {
		// Only fragments already created are hidden; a null field means that tab was never
		// selected.
		if (null != flyFragment) {
			transaction.hide(flyFragment);
		}
		if (null != dayoneFragment) {
			transaction.hide(dayoneFragment);
		}
		if (null != moreFragment) {
			transaction.hide(moreFragment);
		}
	}
	
	@Override
	public void onTabSelected(int position) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// Hiding all, then adding or showing one in the same transaction, leaves one visible
		// fragment. For example, a first switch from tab 0 to 2 hides flyFragment and adds a new
		// More.
		hideFragments(transaction);
		switch (position) {
		case 0:
			// 每个Tab按钮分别对应一个Fragment
			if (null == flyFragment) {
				flyFragment = new Fy();
				transaction.add(R.id.layFrame, flyFragment);
			}else {
				transaction.show(flyFragment);
			}
			break;
		case 1:
			if (null == dayoneFragment) {
				dayoneFragment = new Dayone();
				transaction.add(R.id.layFrame, dayoneFragment);
			}else {
				transaction.show(dayoneFragment);
			}
			break;
		case 2:
			if (null == moreFragment) {
				moreFragment = new More();
				transaction.add(R.id.layFrame, moreFragment);
			} else {
				transaction.show(moreFragment);
			}
			break;
		// Other positions still commit, leaving every created fragment hidden.
		default:
			break;
		}
		transaction.commit();
	}
	@Override
	public void onTabUnselected(int position) {

	}

	@Override
	public void onTabReselected(int position) {

	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
			getMenuInflater().inflate(R.menu.main_menu,menu);//加载menu文件到布局
			return super.onCreateOptionsMenu(menu);
	}
		
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
			switch(item.getItemId()){
				case R.id.id_give:
					openAbout();
					break;
				default:
					break;
			}
			return super.onOptionsItemSelected(item);
	}
	private void openAbout(){
		startActivity(new Intent(this, AboutActivity.class));
	}
}
