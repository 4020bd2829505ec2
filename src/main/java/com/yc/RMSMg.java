/*
 * Writes and reads a fixed record in the private file "setting": diamonds as an int, the player's
 * level as a short and money as an int, in that order, which loadSetting must match. Games loads
 * it when it starts and saves it after each granted purchase. A missing or short file leaves the
 * defaults, and a failed save only prints the trace.
 */
package com.yc;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import android.content.Context;

import com.obvator.w11.GameActivity;

/**
 * The game's setting (diamonds and what the shop changes of the player), in the app's private storage
 */
public class RMSMg {
	Games game;

	public RMSMg(Games owner) {
		game = owner;
	}

	public void saveSetting() {
		try {
			DataOutputStream out = new DataOutputStream(
					GameActivity.getInstance().openFileOutput("setting", Context.MODE_PRIVATE));
			out.writeInt(game.disp.nDiamonds);
			out.writeShort(game.player.nShortData[25]);
			out.writeInt(game.player.nMoney);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void loadSetting() {
		try {
			DataInputStream in = new DataInputStream(GameActivity.getInstance().openFileInput("setting"));
			game.disp.nDiamonds = in.readInt();
			game.player.nShortData[25] = in.readShort();
			game.player.nMoney = in.readInt();
			in.close();
		} catch (IOException e) {
			// nothing saved yet
		}
	}
}
