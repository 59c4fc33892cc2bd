package cn.calrofen.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import cn.calrofen.activity.app.ZqdrApplication;

import org.junit.Test;

public class EntryJobsTest extends AppTestBase {
	@Test
	public void startupSignsUpAndOpensMain() {
		Intent main = signUp();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals(String.valueOf(server.store.userByImei(IMEI).id),
				((ZqdrApplication) app).getUserBean().getUuid());
	}
}
