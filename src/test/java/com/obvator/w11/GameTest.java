/*
 * Runs the whole app under Robolectric with native graphics, starting a fresh GameActivity for
 * each test and driving it through Start.press with Android key names and taps. Tests cover the
 * manifest setup, input, the shop's drawing, row movement, paid and unpaid purchases and what
 * survives a restart, limits, reward claims, exiting, sounds, volume and clipping. SmsBilling's
 * statics are reset before each test, and restart clears UI_SMS's statics, so anything seen after
 * a restart came from storage.
 */
package com.obvator.w11;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import billing.SmsBilling;

import com.obvator.ycW11.cmcc.R;
import com.yc.MainDisp;
import com.yc.UI_SMS;

import sevn.android.api.lcdui.Graphics;
import sevn.android.api.lcdui.MyString;
import sevn.android.api.media.VolumeControl;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {

	ActivityController<GameActivity> controller;
	GameActivity activity;
	GameView view;

	@Before
	public void start() throws Exception {
		// Without media info Robolectric cannot create a player for a raw sound, so the info is
		// registered before the activity can play anything.
		Start.addSounds();
		SmsBilling.setPaid(false);
		SmsBilling.nLastCode = 0;
		// setup drives the activity through create, start and resume, and onCreate sets
		// GameActivity.instance.
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		view = activity.findViewById(R.id.gameview);
	}

	void restart() throws Exception {
		// The old activity is destroyed before start, so the next one rebuilds Games from the
		// preferences and the setting file.
		controller.pause().stop().destroy();
		UI_SMS.feesHasPaid = UI_SMS.rewardsMileStone = 0;
		UI_SMS.isRewardFullComplete = false;
		start();
	}

	void press(String keys) {
		Start.press(view, keys);
	}

	String alert() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Gives null when no dialog is showing, so a test can tell that nothing opened.
		return d != null && d.isShowing() ? shadowOf(d).getMessage().toString() : null;
	}

	void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs what the click posted, here the paying pass of Fin_SMSSend,
		// before the test checks.
		shadowOf(getMainLooper()).idle();
	}

	/** taps at a point of the design size */
	void tap(int x, int y) {
		// Scales up by the view's factors so that the view's own division gives back x, y; with a
		// factor of 2, 250, 210 is sent as 500:420.
		press((int) (x * GameThread.x) + ":" + (int) (y * GameThread.y));
	}

	@Test
	public void startsTheShopFromTheManifest() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
		// Reads this process's memory map to check that the named native library is loaded.
		assertTrue(new String(Files.readAllBytes(Paths.get("/proc/self/maps"))).contains("libmegjb.so"));
		assertSame(activity, GameActivity.getInstance());
		assertTrue(activity.game.ui instanceof UI_SMS);
		assertTrue(view.hasFocus());
	}

	@Test
	public void imeTextAndKeysAreSwallowed() {
		InputConnection ic = view.onCreateInputConnection(new EditorInfo());
		assertTrue(ic instanceof FreeInputConnection);
		assertTrue(ic.commitText("8", 1));
		assertTrue(ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)));
		// The IME's "8" and DPAD_DOWN must not reach the game, so CENTER still opens the first
		// row's confirmation.
		press("DPAD_CENTER");
		assertTrue(alert().startsWith("立刻获得传奇武器"));
	}

	List<String> drawn = new ArrayList<String>();

	Bitmap draw() {
		// Painting straight into a design-size bitmap skips the view's scaling, so the pixel
		// checks use design coordinates.
		Bitmap b = Bitmap.createBitmap(MainDisp.decWidth, MainDisp.decHeight, Bitmap.Config.ARGB_8888);
		drawn.clear();
		// The subclass records every string in the order it is drawn.
		activity.game.paint(new Graphics(new Canvas(b)) {
			public void drawString(String str, int x, int y, int anchor) {
				drawn.add(str);
				super.drawString(str, x, y, anchor);
			}
		});
		return b;
	}

	@Test
	public void shopDrawsInItsThreeStates() {
		Bitmap b = draw();
		assertEquals("[获得超强传奇武器, 连升5级，双倍打怪经验, , 获得极品防具套装, 获得传奇饰品三件套, 50钻石, 进度 0/2元]",
				drawn.toString());
		assertEquals(0xff3cb450, b.getPixel(30, 380)); // bar
		assertEquals(0xffc83232, b.getPixel(130, 20)); // back
		// With nothing paid the claim button's colour is missing at its spot, and a paid total of
		// 2 makes it appear.
		assertNotEquals(0xfff0a020, b.getPixel(125, 420)); // no claim button
		UI_SMS.feesHasPaid = 2;
		assertEquals(0xfff0a020, draw().getPixel(125, 420));
		UI_SMS.isRewardFullComplete = true;
		b = draw();
		// Once every reward is claimed, a message is the sixth string drawn, and neither the bar
		// nor the claim button is drawn.
		assertEquals("您已领取所有的充值奖励!", drawn.get(5));
		assertNotEquals(0xff3cb450, b.getPixel(30, 380));
		assertNotEquals(0xfff0a020, b.getPixel(125, 420));
	}

	@Test
	public void rowsMoveByRunLRUD() {
		// Up from the first of 5 rows wraps to 4. Key 8 from 4 wraps to 0. Left from 2 by 6 stays.
		// Key 4 from 3 by 2 gives 1. Right from 3 by 2 stays, because 5 is not below 5.
		assertEquals(4, MainDisp.runLRUD(0, 5, -1, 6));
		assertEquals(0, MainDisp.runLRUD(4, 5, 56, 6));
		assertEquals(2, MainDisp.runLRUD(2, 5, -3, 6));
		assertEquals(1, MainDisp.runLRUD(3, 5, 52, 2));
		assertEquals(3, MainDisp.runLRUD(3, 5, -4, 2));
	}

	@Test
	public void unpaidPurchaseGrantsNothing() {
		// Two downs select the third row, whose confirmation names the item and the fee of 2.
		press("DPAD_DOWN,DPAD_DOWN,DPAD_CENTER");
		assertTrue(alert().startsWith("获得兑换3万金币") && alert().endsWith("信息费2元，确定购买吗？"));
		confirm();
		// The payment was asked for with code 5 and refused, so neither money nor the paid total
		// changed.
		assertEquals(5, SmsBilling.nLastCode);
		assertEquals("购买失败！", alert());
		assertEquals(0, activity.game.player.nMoney);
		assertEquals(0, UI_SMS.feesHasPaid);
	}

	@Test
	public void paidPurchaseIsGrantedAndKeptOverARestart() throws Exception {
		SmsBilling.setPaid(true);
		// Key 5 must buy the selected second row just as CENTER does, code 4, raising level 1 to
		// 6.
		press("DPAD_DOWN,5");
		confirm();
		assertEquals(4, SmsBilling.nLastCode);
		assertEquals(6, activity.game.player.nShortData[25]);
		// With level 97 the later code 4 purchase hits the cap, since 97 + 5 is held at 99.
		activity.game.player.nShortData[25] = 97;
		tap(250, 210); // the third row
		confirm();
		assertEquals(30000, activity.game.player.nMoney);
		press("DPAD_UP,DPAD_CENTER");
		confirm();
		assertEquals(99, activity.game.player.nShortData[25]);
		// Three paid purchases of 2 each make 6.
		assertEquals(6, UI_SMS.feesHasPaid);
		restart();
		assertEquals(6, UI_SMS.feesHasPaid);
		assertEquals(99, activity.game.player.nShortData[25]);
		assertEquals(30000, activity.game.player.nMoney);
	}

	@Test
	public void levelAndMoneyLimitsOnlyAlert() {
		activity.game.player.nShortData[25] = 99;
		// At level 99 the second row only alerts, and with money at 99999999 SOFT_LEFT on the
		// third row also only alerts; no payment is asked, so nLastCode stays 0.
		press("DPAD_DOWN,DPAD_CENTER");
		assertEquals("等级已经最高", alert());
		activity.game.player.nMoney = 99999999;
		press("DPAD_DOWN,SOFT_LEFT");
		assertEquals("您的金币已经过多，无法购买。", alert());
		assertEquals(0, SmsBilling.nLastCode);
	}

	@Test
	public void claimsRewardTiersAndKeepsThem() throws Exception {
		UI_SMS.feesHasPaid = 10;
		UI_SMS.rewardsMileStone = 1;
		// With 10 paid from milestone 1, key 0 pressed twice must leave 100 diamonds and milestone
		// 2.
		press("0,0");
		assertEquals(100, activity.game.disp.nDiamonds);
		assertEquals(2, UI_SMS.rewardsMileStone);
		UI_SMS.feesHasPaid = 200;
		UI_SMS.rewardsMileStone = 5;
		// With 200 paid from milestone 5, the claim button must add 3000 and complete the rewards
		// while the milestone stays 5.
		tap(160, 430); // the claim button
		assertEquals(3100, activity.game.disp.nDiamonds);
		assertTrue(UI_SMS.isRewardFullComplete);
		assertEquals(5, UI_SMS.rewardsMileStone);
		// Diamonds come back from the setting file, and the paid total and flag from the
		// preferences.
		restart();
		assertEquals(3100, activity.game.disp.nDiamonds);
		assertEquals(200, UI_SMS.feesHasPaid);
		assertTrue(UI_SMS.isRewardFullComplete);
	}

	@Test
	public void backEndsTheGame() {
		press("BACK");
		// BACK reaches the game as -7 and must finish the activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aTouchOnTheBackAreaEndsTheGame() {
		// A tap at the top middle of the design screen must finish the activity.
		tap(160, 30);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void shopTouchesPlaySound33() {
		final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
				players.add(player);
			}
		});
		// A tap near the bottom left must create exactly one player, made from a949, and start it.
		tap(20, 450);
		assertEquals(1, players.size());
		assertEquals(R.raw.a949, shadowOf(players.get(0)).getSourceResId());
		assertTrue(players.get(0).isPlaying());
		// a sound that can't be loaded is skipped
		ShadowMediaPlayer.addException(DataSource.toDataSource("android.resource://com.obvator.ycW11.cmcc/"
				+ R.raw.a949), new IOException());
		// With loading made to fail, the same tap must pass without throwing.
		tap(20, 450);
	}

	@Test
	public void volumeLevelIsAPercentOfTheMusicStream() {
		new VolumeControl().setLevel(50);
		AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Level 50 must give half the music stream's maximum, rounded down by integer division.
		assertEquals(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, am.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void myStringDrawsOnlyInItsScaledClip() {
		// With a scale of 2 the 10 by 10 clip covers 20 by 20 pixels. Text may show only there,
		// and a pixel at x 10 or beyond proves the clip was scaled and not left at 10.
		GameThread.x = GameThread.y = 2;
		Bitmap b = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888);
		new MyString("MMMMMMMM", 0, 0, 0, MainDisp.font, 0xffffff, new Rect(0, 0, 10, 10), true)
				.draw(new Graphics(new Canvas(b)));
		boolean bInside = false;
		for (int x = 0; x < 100; x++)
			for (int y = 0; y < 40; y++)
				if (b.getPixel(x, y) != 0) {
					assertTrue(x < 20 && y < 20);
					bInside |= x >= 10;
				}
		assertTrue(bInside);
	}
}
