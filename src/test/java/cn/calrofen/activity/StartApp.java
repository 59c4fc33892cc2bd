package cn.calrofen.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): the replacement server and .LoginActivity on a phone-like device
 * under Robolectric. Activities the app starts are started as the system would; then the visible
 * texts of the screen that the program shows are printed.
 */
public class StartApp extends AppTestBase {
	@Test
	public void run() throws Exception {
		Activity top = start(LoginActivity.class);
		long end = System.currentTimeMillis() + Long.getLong("run.seconds", 6) * 1000;
		while (System.currentTimeMillis() < end) {
			waitUntil(() -> true);
			Intent next = nextStarted();
			if (next != null && next.getComponent() != null
					&& next.getComponent().getPackageName().equals(app.getPackageName())) {
				top = start(next);
			}
			Thread.sleep(50);
		}
		System.out.println("== " + top.getClass().getSimpleName());
		for (String text : visibleTexts(top.getWindow().getDecorView())) {
			System.out.println(text);
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("== dialog");
			for (String text : visibleTexts(dialog.getWindow().getDecorView())) {
				System.out.println(text);
			}
		}
	}
}
