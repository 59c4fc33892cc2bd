package cn.calrofen.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README): the replacement server and .LoginActivity on a phone-like device
 * under Robolectric. Activities the app starts are started as the system would; then the screen
 * that the program shows is laid out and its visible texts, any dialog's and the last toast are
 * printed.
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
		print(top.getWindow().getDecorView());
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("== dialog");
			print(dialog.getWindow().getDecorView());
		}
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("== toast");
			System.out.println(ShadowToast.getTextOfLatestToast());
		}
	}

	/** Lays the window out at the screen's size, as the phone does before drawing, then prints its texts. */
	private void print(View decor) {
		DisplayMetrics screen = app.getResources().getDisplayMetrics();
		decor.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, screen.widthPixels, screen.heightPixels);
		waitUntil(() -> true);
		List<String> texts = visibleTexts(decor);
		System.out.println(texts.isEmpty() ? "(no text: images only)" : String.join("\n", texts));
	}
}
