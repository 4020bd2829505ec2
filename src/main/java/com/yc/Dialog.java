/*
 * One shared Dialog whose alert shows an AlertDialog on the current GameActivity, with an OK
 * button and, only when a listener is given, a Cancel button as well.
 */
package com.yc;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.obvator.w11.GameActivity;

public class Dialog {
	static Dialog instance = new Dialog();

	public static Dialog getInstance(Games game) {
		return instance;
	}

	/** shows str over the game; OK closes it and runs l, if there is one */
	public void alert(String str, DialogInterface.OnClickListener l, int n) {
		AlertDialog.Builder b = new AlertDialog.Builder(GameActivity.getInstance()).setMessage(str)
				.setPositiveButton("确定", l);
		if (l != null)
			b.setNegativeButton("取消", null);
		b.show();
	}
}
