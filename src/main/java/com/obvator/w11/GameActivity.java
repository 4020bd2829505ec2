/*
 * Hosts the game. onCreate builds one Games, hands it to the layout's GameView and starts the
 * GameThread that repaints it, and onDestroy stops that thread. The activity also passes purchases
 * on to SmsBilling. It moves the SMS shop's paid total, reward milestone and completion flag
 * between UI_SMS's static fields and the "sms" preferences.
 */
package com.obvator.w11;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import billing.SmsBilling;

import com.obvator.ycW11.cmcc.R;
import com.yc.Games;
import com.yc.UI_SMS;

public class GameActivity extends Activity {

	static GameActivity instance;
	Games game;
	GameThread thread;

	public static GameActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// instance must be set before new Games(), because MainDisp and RMSMg, built inside the
		// Games constructor, reach the activity through getInstance().
		instance = this;
		setContentView(R.layout.main);
		game = new Games();
		GameView view = findViewById(R.id.gameview);
		view.game = game;
		view.requestFocus();
		thread = new GameThread(game, view);
		thread.start();
	}

	@Override
	protected void onDestroy() {
		// Only the flag is cleared; the thread sees it after at most one 50 ms sleep and leaves
		// run.
		thread.bRun = false;
		super.onDestroy();
	}

	/** hands a purchase to the billing service; true when paid */
	public boolean sendSms(int nCode, int nFee) {
		return SmsBilling.pay(nCode, nFee);
	}

	/** the recharge state of the SMS shop */
	public static void loadFeeHasPaid() {
		SharedPreferences sp = instance.getSharedPreferences("sms", MODE_PRIVATE);
		// Keys that were never written read as 0 and false, so a first start has nothing paid and
		// no reward claimed.
		UI_SMS.feesHasPaid = sp.getInt("feesHasPaid", 0);
		UI_SMS.rewardsMileStone = sp.getInt("rewardsMileStone", 0);
		UI_SMS.isRewardFullComplete = sp.getBoolean("isRewardFullComplete", false);
	}

	public static void saveFeeHasPaid() {
		// commit writes synchronously, so the new paid total is stored before Fin_SMSSend goes on
		// to grant the item and save the setting file.
		instance.getSharedPreferences("sms", MODE_PRIVATE).edit().putInt("feesHasPaid", UI_SMS.feesHasPaid)
				.putInt("rewardsMileStone", UI_SMS.rewardsMileStone)
				.putBoolean("isRewardFullComplete", UI_SMS.isRewardFullComplete).commit();
	}
}
