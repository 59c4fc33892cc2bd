package cn.calrofen.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.text.format.Time;
import android.widget.GridView;

import cn.calrofen.activity.bean.TaskInfo;
import cn.calrofen.activity.tool.PrefUtil;

import com.bb.dd.BeiduoPlatform;
import com.google.gson.JsonObject;
import com.juyuanbcs.DevInit;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J13 the offer walls: points a wall reports are spent there and credited on the server. */
public class MakeMoneyJobs2Test extends AppTestBase {
	@Test
	public void wapsAndShareWallPointsAreCreditedWithTheNewApps() {
		MainActivity main = start(signUp());
		earn(main, 1, () -> {
			com.juyuan.zlq.o.AppConnect.addPoints(app, 150);
			install("com.example.farm", "开心农场"); // the app the offer had the user install
		});
		waitUntil(() -> user().totalScore == 150);
		assertCredit("1", "开心农场", "com.example.farm", "开心农场 应用安装成功,获得150达人币");

		earn(main, 5, () -> com.juyuan.zlq.o.AppConnect.addPoints(app, 50));
		waitUntil(() -> user().totalScore == 200);
		assertCredit("1", "精选", "b.a.d.zlq", "精选 应用安装成功,获得50达人币");
	}

	@Test
	public void dianleWallPointsAreCredited() {
		earn(start(signUp()), 2, () -> DevInit.addPoints(app, 120));
		waitUntil(() -> user().totalScore == 120);
		assertCredit("2", "优质", "com.juyuanbcs.zlq", "优质 应用安装成功,获得120达人币");
	}

	@Test
	public void beiduoWallPointsAreCredited() {
		earn(start(signUp()), 3, () -> BeiduoPlatform.addPoints(app, 90));
		waitUntil(() -> user().totalScore == 90);
		assertCredit("5", "贝多", "com.bb.dd", "贝多 应用安装成功,获得90达人币");
	}

	@Test
	public void datouniaoWallPointsAreCredited() {
		earn(start(signUp()), 4, () -> com.datouniao.AdPublisher.AppConnect.addPoints(app, 60f));
		waitUntil(() -> user().totalScore == 60);
		assertCredit("8", "大头鸟", "com.datouniao.AdPublisher", "大头鸟 应用安装成功,获得60.0达人币");
	}

	@Test
	public void creditReplyWithABooleanOrNoFlagIsTakenAsItSays() {
		MainActivity main = start(signUp());
		server.store.faults.put("userEdit", "{\"flag\":true,\"totalScore\":\"90\",\"todayScore\":\"90\"}");
		earn(main, 3, () -> BeiduoPlatform.addPoints(app, 90));
		waitUntil(() -> "贝多 应用安装成功,获得90达人币".equals(words(ShadowToast.getTextOfLatestToast())));
		server.store.faults.put("userEdit", "{}"); // no flag: kept to be sent again
		earn(main, 3, () -> BeiduoPlatform.addPoints(app, 40));
		waitUntil(() -> "40".equals(PrefUtil.getString(app, "instro_Score", null)));
	}

	@Test
	public void wallOpenedWithItsTaskAloneReadsItsPoints() {
		signUp();
		TaskInfo task = new TaskInfo(); // no plain "type" extra: the task's title names the wall
		task.setTitle("beiduo");
		task.setName("贝多");
		BeiduoPlatform.addPoints(app, 90);
		Time now = new Time("GMT+8"); // the balance was last read half an hour ago
		now.setToNow();
		PrefUtil.putInt(app, "hisMinute", (now.minute + 30) % 60);
		start(new Intent(app, Go_JiFenQiangAct.class).putExtra("taskInfo", task));
		waitUntil(() -> user().totalScore == 90);
	}

	@Test
	public void failedCreditIsKeptAndResubmittedOnTheNextStart() throws Exception {
		Intent home = signUp();
		MainActivity main = start(home);
		server.store.reset(); // the server has lost the user: it refuses the credit
		earn(main, 3, () -> BeiduoPlatform.addPoints(app, 90));
		waitUntil(() -> "90".equals(PrefUtil.getString(app, "instro_Score", null)));

		signUp(); // the app is opened again and the server knows the user again, under the same id
		((GridView) main.findViewById(R.id.gv_makemoney)).performItemClick(null, 3, 3);
		start(nextStarted());
		waitUntil(() -> user().totalScore == 90);
		assertCredit("5", "贝多", "com.bb.dd", "贝多 应用安装成功,获得90达人币");
		waitUntil(() -> PrefUtil.getString(app, "instro_Score", null) == null);

		String proxyPort = System.getProperty("http.proxyPort");
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", "" + closed.getLocalPort());
			System.setProperty("https.proxyPort", "" + closed.getLocalPort());
		}
		try { // no reply: the server can't be reached
			earn(main, 3, () -> BeiduoPlatform.addPoints(app, 40));
			waitUntil(() -> "40".equals(PrefUtil.getString(app, "instro_Score", null)));
		} finally {
			System.setProperty("http.proxyPort", proxyPort);
			System.setProperty("https.proxyPort", proxyPort);
		}
		start(home);
		waitUntil(() -> user().totalScore == 130);
		waitUntil(() -> PrefUtil.getString(app, "instro_Score", null) == null);
	}

	/** The user opens a wall from the hub, finishes an offer there and comes back to the screen. */
	private void earn(MainActivity main, int task, Runnable offer) {
		((GridView) main.findViewById(R.id.gv_makemoney)).performItemClick(null, task, task);
		ActivityController<Go_JiFenQiangAct> wall = Robolectric.buildActivity(Go_JiFenQiangAct.class, nextStarted())
				.setup();
		wall.get().findViewById(R.id.activity_instro_show).performClick();
		assertEquals("积分墙", ShadowToast.getTextOfLatestToast());
		wall.pause();
		offer.run();
		Time now = new Time("GMT+8"); // the balance was last read half an hour ago (it is read at most every 30 s)
		now.setToNow();
		PrefUtil.putInt(app, "hisMinute", (now.minute + 30) % 60);
		PrefUtil.putInt(app, "hisSecond", now.second);
		wall.resume();
	}

	/** The server's record of the last credit and the toast, spaces aside. */
	private void assertCredit(String channel, String appName, String packageName, String toast) {
		JsonObject record = user().accounts.get(user().accounts.size() - 1);
		assertEquals(channel, record.get("channel").getAsString());
		assertEquals(appName, words(record.get("appName").getAsString()));
		assertEquals(packageName, words(record.get("packageName").getAsString()));
		waitUntil(() -> toast.equals(words(ShadowToast.getTextOfLatestToast())));
	}

	private static String words(String s) {
		return s.replaceAll("\\s+", " ").trim();
	}
}
