/*
 * Robolectric tests of the shake feature. Each test signs up, opens the shake screen from the
 * Discover tab and stores a joke id list under AppSettings.jokeIdsKey. It then shakes by sensor
 * events or the button and checks what follows. The stored list decides the reply: with 1 and 2
 * stored the result id is 3, and with 1, 2 and 3 stored a toast says nothing is new. The main
 * looper is idled by hand to pass the 1.5-s delay.
 */
package cn.calrofen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calrofen.activity.app.AppSettings;
import cn.calrofen.activity.bean.ShakeInfo;
import cn.calrofen.activity.tool.PrefUtil;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** J20–J21: shake for a joke and its result screen. */
public class DiscoverJobsTest extends AppTestBase {

	/** Discover tab → 活动: the shake screen, with an accelerometer on the phone. */
	private ShakeActivity openShake() {
		MainActivity main = start(signUp());
		// The accelerometer is added before the shake screen is started, so it already exists when
		// that screen is created.
		shadowOf(app.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		main.findViewById(R.id.ll_homebottom_discover).performClick();
		// Idling runs whatever the tab click posted to the main looper before the 活动 entry is
		// clicked.
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.ll_discover_huodong).performClick();
		// Robolectric does not launch the requested activity itself, so start builds it from the
		// queued intent.
		return start(nextStarted());
	}

	/** Two accelerometer readings 100 ms apart that differ enough to count as a shake. */
	private void shake() throws InterruptedException {
		SensorManager sm = app.getSystemService(SensorManager.class);
		Sensor sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		for (float v : new float[] { 0, 200 }) {
			// Each reading comes after a real 100-ms sleep; the second sets all three axes to 200,
			// where the first had 0.
			Thread.sleep(100);
			shadowOf(sm).sendSensorEventToListeners(
					SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] { v, v, v }).build());
		}
	}

	/** Waits for the reply, checks nothing opens before the 1.5-s animation ends, then ends it. */
	private Intent resultAfterAnimation(ShakeActivity shake) {
		// waitUntil keeps idling the main looper until resultLoaded turns true, meaning the reply
		// has arrived.
		waitUntil(() -> shake.resultLoaded);
		// The reply alone must not open the result screen.
		assertNull(nextStarted());
		// Advancing the paused looper clock by 1500 ms runs the delayed work, and the result
		// intent should then be queued.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		return nextStarted();
	}

	@Test
	public void shakeOpensResultOnceAnimationAndReplyAreDone() throws Exception {
		ShakeActivity shake = openShake();
		// With 1,2, stored, the result asserted below has id 3.
		PrefUtil.putString(app, AppSettings.jokeIdsKey, "1,2,");
		shake();
		Intent detail = resultAfterAnimation(shake);
		assertEquals(ShakeDetailAct.class.getName(), detail.getComponent().getClassName());
		assertEquals("3", ((ShakeInfo) detail.getSerializableExtra("shakeInfo")).getId());
	}

	@Test
	public void shakeErrorsAreToastedAndReopenTheGate() {
		ShakeActivity shake = openShake();
		View button = withText(shake.getWindow().getDecorView(), "摇一摇");
		// With no active network, each click toasts at once without reaching the server.
		network(false);
		// Repeating the click shows the same toast again, so a failed attempt does not lock the
		// button.
		for (int i = 0; i < 2; i++) {
			// Resetting first makes each round's check see only that click's toast.
			ShadowToast.reset();
			button.performClick();
			assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
		}
		network(true);
		// With ids 1 to 3 stored, the server has nothing new, so each click ends in the 已经没有新内容了
		// toast.
		PrefUtil.putString(app, AppSettings.jokeIdsKey, "1,2,3,");
		for (int i = 0; i < 2; i++) {
			ShadowToast.reset();
			button.performClick();
			waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals("已经没有新内容了", ShadowToast.getTextOfLatestToast());
		}
		// No screen opens even after the 1.5-s delay, since no result was loaded.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertNull(nextStarted());
	}

	@Test
	public void resultShowsJokeRecordsItAndShares() {
		ShakeActivity shake = openShake();
		// With 1,3, stored, the result has id 2, which is appended to give 1,3,2, as checked
		// below.
		PrefUtil.putString(app, AppSettings.jokeIdsKey, "1,3,");
		withText(shake.getWindow().getDecorView(), "摇一摇").performClick();
		ShakeDetailAct detail = start(resultAfterAnimation(shake));
		assertEquals("多喝水身体好", ((TextView) detail.findViewById(R.id.tv_joke)).getText().toString());
		// The caption is picked from AppSettings.shakeMessages, so only membership can be checked.
		assertTrue(Arrays.asList(AppSettings.shakeMessages).contains(
				((TextView) detail.findViewById(R.id.tv_shakedetail_wenan)).getText().toString()));
		// The image arrives asynchronously, so the test waits until the ImageView has a drawable.
		waitUntil(() -> ((ImageView) detail.findViewById(R.id.iv_joke)).getDrawable() != null);
		assertEquals("1,3,2,", PrefUtil.getString(app, AppSettings.jokeIdsKey, ""));

		detail.findViewById(R.id.bt_shake_share).performClick();
		// Tapping share stores share type 29905 and the result id 2 before the share screen
		// starts.
		assertEquals(29905, PrefUtil.getInt(app, AppSettings.shareTypeKey, 0));
		assertEquals("2", PrefUtil.getString(app, AppSettings.shakeIdKey, ""));
		assertEquals("cn.calrofen.activity.wxapi.WXEntryActivity", nextStarted().getComponent().getClassName());
		// The server must record exactly one editSaveCenterNum:4:2:3 event for this share.
		waitUntil(() -> server.store.eventCount("editSaveCenterNum:4:2:3") == 1);

		withText(detail.getWindow().getDecorView(), "再摇一次").performClick();
		// 再摇一次 finishes the result screen.
		assertTrue(detail.isFinishing());
	}
}
