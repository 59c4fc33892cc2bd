/*
 * Tells the user that a new app version exists, showing the "vName" and "vDesc" fields of the
 * given JSON. The same JSON goes to UpdateClickListener for the upgrade.
 */
package cn.calrofen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.calrofen.activity.R;

import org.json.JSONObject;

//版本更新提示
public final class UpdateDialog extends Dialog {
	Context context;
	JSONObject jsonObject;
	
	public UpdateDialog(Context context, JSONObject jsonObject) {
		super(context, R.style.Dialog);
		this.context=context;
		this.jsonObject=jsonObject;
		setCanceledOnTouchOutside(false);
		View view = View.inflate(context, R.layout.recommend, null);
		setContentView(view);
		// Constructing the dialog shows it at once. The views below are looked up after
		// setContentView has attached the layout.
		show();
		Button updateButton = (Button) findViewById(R.id.bt_dialog_update);
		TextView versionText=(TextView) findViewById(R.id.tv_vcode);
		TextView descriptionText=(TextView) findViewById(R.id.tv_vdec);
		versionText.setText("已有V"+jsonObject.optString("vName")+"，下载更新。");
		descriptionText.setText("本次更新描述：\n"+jsonObject.optString("vDesc"));
		updateButton.setOnClickListener(new UpdateClickListener(this));
	}
	
}
