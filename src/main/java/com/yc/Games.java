/*
 * Holds the game state, which is the sprite data, the player and the current screen, and routes
 * input: keyPressed and pointerPressed store their value in disp and let the current screen handle
 * it. Construction needs GameActivity.instance set; it loads the saved setting and opens the SMS
 * shop as the screen. Fin_SMSSend runs a purchase in two passes: first a confirmation dialog,
 * then, on OK, the payment, followed on success by the fee record, the grant and a save.
 */
package com.yc;

import android.content.DialogInterface;

import com.obvator.w11.GameActivity;

import sevn.android.api.lcdui.Graphics;

public class Games {

	/** the player: level in nShortData[25] */
	public static class Hero {
		public short nShortData[] = new short[26];
		public int nMoney;

		Hero() {
			// A new player starts at level 1, and loadSetting replaces that when a setting file
			// exists.
			nShortData[25] = 1;
		}
	}

	/** fee of every SMS item, in yuan */
	static final int nSmsFee = 2;

	public MainDisp disp = new MainDisp();
	public Hero player = new Hero();
	/** the current screen */
	public GameUI ui;
	/** set when the screen needs redrawing */
	public int bUpdate = 1;

	public Games() {
		UI_SMS.initSmsInfo();
		new RMSMg(this).loadSetting();
		GameUI.nDrawClass = 9;
		ui = new UI_SMS(this);
	}

	public void paint(Graphics g) {
		if (ui == null)
			return;
		g.setFont(MainDisp.font);
		ui.drawUI(g, 0);
	}

	public void keyPressed(int nKey) {
		disp.nKey = nKey;
		run();
	}

	/** nPointer is (x << 16) | y in design coordinates */
	public void pointerPressed(int nPointer) {
		disp.nPointer = nPointer;
		run();
	}

	void run() {
		if (ui != null)
			ui.doKey(disp.nKey, 0, disp.nPointer);
	}

	/** buys an SMS item, after the player confirms it when bConfirm */
	public void Fin_SMSSend(final int nCode, String str, int n1, int n2, boolean bConfirm) {
		if (bConfirm) {
			Dialog.getInstance(this).alert(UI_SMS.getSmsInfo(nCode) + "信息费" + nSmsFee + "元，确定购买吗？",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Runs on the dialog's OK; this second pass has bConfirm false, so it
							// skips the dialog and pays.
							Fin_SMSSend(nCode, "", 1, -1, false);
						}
					}, 0);
			return;
		}
		// After a failed payment nothing is granted, counted or saved.
		if (!GameActivity.getInstance().sendSms(nCode, nSmsFee)) {
			Dialog.getInstance(this).alert("购买失败！", null, 2);
			return;
		}
		UI_SMS.feesHasPaid += nSmsFee;
		// The paid total goes to the preferences here, and the player's gains go to the setting
		// file through RMSMg below.
		GameActivity.saveFeeHasPaid();
		if (nCode == 4)
			player.nShortData[25] = (short) Math.min(99, player.nShortData[25] + 5);
		else if (nCode == 5)
			player.nMoney += 30000;
		new RMSMg(this).saveSetting();
		// Marks the screen for GameThread to redraw.
		bUpdate |= 1;
	}
}
