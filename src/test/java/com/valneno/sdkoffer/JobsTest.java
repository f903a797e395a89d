/*
 * Robolectric tests that drive the translator app and its banner SDK end to end against
 * StandInServer, which receives every HTTP request through the JVM proxy. Each test gets a fresh
 * MainActivity and server. Network results arrive asynchronously, so checks go through await,
 * which polls while running the main looper.
 */
package com.valneno.sdkoffer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adsdk.model.AdInfo;
import com.adsdk.util.StorageUtils;
import com.melvotia.flyingtranslate.AboutActivity;
import com.melvotia.flyingtranslate.Fragment.Fy;
import com.melvotia.flyingtranslate.MainActivity;
import com.melvotia.flyingtranslate.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	/**
	 * Created for each test instance; it points the JVM's HTTP proxy at itself. It is replaced
	 * when a test restarts it.
	 */
	private StandInServer server = new StandInServer();
	/**
	 * Set up and then recreated, so every test runs against an activity that has been rebuilt
	 * once.
	 */
	private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
	private ActivityController<AboutActivity> about;
	/**
	 * Set by openAbout and closed in stop, so a banner started in one test does not keep
	 * requesting during the next.
	 */
	private BannerManager manager;

	public JobsTest() throws Exception {
	}

	@After
	public void stop() {
		server.stop();
		if (manager != null) {
			manager.onClose();
		}
	}

	/**
	 * Polls every 20 ms for up to 10 s. Each pass idles the main looper so posted callbacks, such
	 * as HttpRequest's result delivery, can run. The assertion fails the test when time runs out.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
			assertTrue(System.currentTimeMillis() < end);
			ShadowLooper.idleMainLooper();
		}
	}

	/**
	 * Waits for an activity start and then takes it off the queue, so a later call sees the next
	 * start.
	 */
	private static Intent started(Activity activity) throws Exception {
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	private List<Fragment> tap(int tab) {
		((ViewGroup) main.findViewById(R.id.bottom_navigation_bar_item_container)).getChildAt(tab).performClick();
		// Lets the fragment transaction caused by the click finish before the fragment list is
		// read.
		ShadowLooper.idleMainLooper();
		return main.getSupportFragmentManager().getFragments();
	}

	private void translate(String text) {
		((TextView) main.findViewById(R.id.fy_input)).setText(text);
		main.findViewById(R.id.fy_button).performClick();
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private void openAbout() throws Exception {
		// Clearing the static ad before setup makes the wait end only after this activity's banner
		// image has loaded.
		BannerManager.adData = null;
		about = Robolectric.buildActivity(AboutActivity.class).setup();
		manager = BannerManager.instance;
		await(() -> manager.adView.getDrawable() != null);
	}

	/**
	 * Clicks the banner, then presses confirm or cancel in the dialog it opens; either button must
	 * close the dialog.
	 */
	private void clickAd(boolean download) {
		manager.adView.performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(download ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void start() throws Exception {
		View window = main.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		assertEquals("飞起来翻译", main.getSupportActionBar().getTitle());
		assertEquals(3, ((ViewGroup) main.findViewById(R.id.bottom_navigation_bar_item_container)).getChildCount());
		Fragment fy = tap(0).get(0);
		assertTrue(fy instanceof Fy && fy.isVisible());
		// After each tap, only the fragment at the tapped index may be visible; this relies on the
		// fragment list following tab order.
		for (int tab : new int[] {1, 2, 0}) {
			List<Fragment> pages = tap(tab);
			for (int i = 0; i < pages.size(); i++) {
				assertEquals(i == tab, pages.get(i).isVisible());
			}
		}
		assertSame(fy, tap(0).get(0));
		await(() -> !text(R.id.dayone_note).isEmpty() && !text(R.id.dayone_content).isEmpty());
	}

	@Test
	public void translateShowsAnswerOrErrors() throws Exception {
		// With the server down, the proxy still points at its closed port, so both the translation
		// and the daily request fail and show the error text.
		server.stop();
		String error = main.getString(R.string.net_error);
		translate("hello");
		tap(1);
		await(() -> text(R.id.fy_result).equals(error) && text(R.id.dayone_content).equals(error));
		server = new StandInServer();
		translate(" ");
		assertEquals(main.getString(R.string.fy_empty), ShadowToast.getTextOfLatestToast());
		translate(" hello World ");
		await(() -> text(R.id.fy_result).equals("你好 世界"));
		// Exactly one translate request arrived, so the blank input sent none.
		assertEquals(1, server.paths.stream().filter("/translate"::equals).count());
	}

	@Test
	public void moreAndMenuOpenAboutWhichClosesAndStopsTheBanner() throws Exception {
		tap(2);
		main.findViewById(R.id.more_about).performClick();
		shadowOf(main).clickMenuItem(R.id.id_give);
		// One start comes from the More page and one from the menu item.
		for (int i = 0; i < 2; i++) {
			assertEquals(AboutActivity.class.getName(), started(main).getComponent().getClassName());
		}
		openAbout();
		Toolbar toolbar = about.get().findViewById(R.id.toolbar);
		assertEquals("关于", toolbar.getTitle());
		toolbar.getChildAt(1).performClick();
		assertTrue(about.get().isFinishing());
		shadowOf(about.get()).resetIsFinishing();
		about.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(about.get().isFinishing());
		// Finishing alone leaves the banner running; only destroying the activity stops it.
		assertTrue(manager.running);
		about.pause().stop().destroy();
		assertFalse(manager.running);
	}

	@Test
	public void bannerShowsIsRecordedAndStopsAfterFailures() throws Exception {
		// Once the first ad has been shown, its count is 1. With the server stopped, each refresh
		// adds one log under the error tag. The manager must still run before each of four
		// failures and be stopped after the fourth.
		openAbout();
		assertEquals(1, about.get().getSharedPreferences("sdkoffer_shown", Context.MODE_PRIVATE).getInt(BannerManager.adData.getAdId(), 0));
		server.stop();
		for (int i = 1; i <= 4; i++) {
			assertTrue(manager.running);
			manager.requestData();
			int failures = i;
			await(() -> ShadowLog.getLogsForTag("error").size() == failures);
		}
		assertFalse(manager.running);
	}

	@Test
	public void adClicksAreReportedAndOpenPageOrApp() throws Exception {
		// The first ad opens its web page in QuMiActivity and is reported. For the link-type-2 ad,
		// cancel starts nothing, while confirm saves a file named after the app and opens the
		// installer. An installed package is launched instead, and an app name containing '../'
		// must start nothing.
		openAbout();
		manager.adView.performClick();
		Intent page = started(about.get());
		assertEquals(QuMiActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("https://example.com/", page.getStringExtra("includeUrl"));
		await(() -> server.paths.contains("/api/sdk/report"));

		manager.requestData();
		await(() -> BannerManager.adData.getLinkType() == 2);
		clickAd(false);
		assertNull(shadowOf(about.get()).getNextStartedActivity());
		clickAd(true);
		assertEquals("application/vnd.android.package-archive", started(about.get()).getType());
		assertTrue(new File(StorageUtils.getDownloadDir(about.get()) + "WordGame").exists());

		// The package is this app's own, so it counts as installed and its launcher, MainActivity,
		// starts.
		BannerManager.adData = new AdInfo(new JSONObject("{link_type: 2, app_name: 'x', package_name: 'com.melvotia.flyingtranslate'}"));
		clickAd(true);
		assertEquals(MainActivity.class.getName(), started(about.get()).getComponent().getClassName());
		BannerManager.adData = new AdInfo(new JSONObject("{link_type: 2, app_name: '../evil'}"));
		clickAd(true);
		assertNull(shadowOf(about.get()).getNextStartedActivity());
	}
}
