/*
 * Draws a shop screen with five purchase packages and a tiered recharge-reward panel, and turns
 * taps and keys into purchase requests or reward claims. initSmsInfo fills the static text tables
 * that drawUI and doKey read. feesHasPaid, rewardsMileStone and isRewardFullComplete are shared
 * static state that drives the reward panel. doKey first maps a tap to a key code (53 for a
 * package, 48 for the claim button, -7 for back), then one switch handles taps and real keys
 * alike.
 */
package com.yc;

import com.obvator.w11.GameActivity;

import sevn.android.api.lcdui.Graphics;

public class UI_SMS extends GameUI {
	
	public static int returnStatus = 0;

	/**
	 * Rows 1 to 9 hold package descriptions in column 0; row 0 is never filled.
	 */
	static String smsInfo[][]=new String[10][5];
	/**
	 * Entries 0 to 4 label the five package slots; slot 2 is left blank.
	 */
	static String smsSubTitle[]=new String[8];

	public static int feesHasPaid;
	/**
	 * Row index into strEachLevelOfReward, kept within 0 to 5.
	 */
	public static int rewardsMileStone;
	public static boolean isRewardFullComplete;
	/**
	 * Column 0 is the paid threshold in yuan, column 1 the diamond reward; both are stored as
	 * strings and parsed on use.
	 */
	static String strEachLevelOfReward[][]=new String[6][2];
	
	protected RMSMg Rms;

	/**
	 * 初始化Sms信息
	 */
	public static void initSmsInfo(){
		
//1
		smsInfo[1][0] = "激活游戏所有关卡，";
//2
		smsInfo[2][0] = "角色死亡后原地复活，短时间无敌，3次原地复活机会，一万金币，";
//3		
		smsInfo[3][0] = "立即获得100钻石币，轻松强化合成修炼，神装人物等你来，";
//4
		smsInfo[4][0] = "立即连升5级，首次点播赠送双倍经验功能，人物大于94级点播时立即升级到上限99级，";
//5
		smsInfo[5][0] = "获得兑换3万金币，首次点播赠送双倍金钱功能（怪物掉落），让你获取金钱更轻松，";
//6
		smsInfo[6][0] = "立即获得开锁技能，开启所有高级宝箱锁，";
//7
		smsInfo[7][0] = "立刻获得传奇武器，";
//8
		smsInfo[8][0] = "立刻获得传奇防具，";
//9
		smsInfo[9][0] = "立刻获得传奇饰品，";
//menu
		smsSubTitle[0] = "获得超强传奇武器";
		smsSubTitle[1] = "连升5级，双倍打怪经验";
		smsSubTitle[2] = "";
		smsSubTitle[3] = "获得极品防具套装";
		smsSubTitle[4] = "获得传奇饰品三件套";
		
		/* 充值之后赠送的钻石奖励 */
		strEachLevelOfReward[0][0] = "2";		strEachLevelOfReward[0][1] = "50";	// 2元/50钻石
		strEachLevelOfReward[1][0] = "8";		strEachLevelOfReward[1][1] = "100";	// 8元/100钻石
		strEachLevelOfReward[2][0] = "32";		strEachLevelOfReward[2][1] = "200";	// 32元/200钻石
		strEachLevelOfReward[3][0] = "64";		strEachLevelOfReward[3][1] = "400";	// 64元/400钻石
		strEachLevelOfReward[4][0] = "128";	strEachLevelOfReward[4][1] = "800";	// 128元/800钻石
		strEachLevelOfReward[5][0] = "200";	strEachLevelOfReward[5][1] = "3000";	// 200元/3000钻石
	}
	
	public UI_SMS(Games owner) {
		super(owner);
		disp = owner.disp;
		int fullHeight = getHeightOrWidth(nDrawClass, 2, nDrawClass, 3, true)-8;
		nGoodsTotal = 5;
		nByteDataWH[2] = 50;//单件商品框高度
		// Visible item count is the usable height divided by the 50-pixel item height, e.g.
		// (208-8)/50 = 4, capped at nGoodsTotal.
		nByteDataWH[1] = (byte)(fullHeight/nByteDataWH[2]);	//显示的项目数
		if (nByteDataWH[1] > nGoodsTotal) nByteDataWH[1] = (byte) nGoodsTotal;
		
		// Loads the paid amount before the first draw uses it.
		GameActivity.loadFeeHasPaid();
	}

	@Override
	void drawUI(Graphics g, int nFrame) {
		//UI底框，对照Game显示
		drawRole(g, nDrawClass, 0);

		g.setColor(0xffffff);
		short nPoints[]=null;
		//套餐标题
		for (int i = 0; i < 5; i++) {			
			nPoints = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2,
					MainDisp.decHeight / 2, nDrawClass,i+38);
			g.drawString(smsSubTitle[i], nPoints[0],nPoints[1], 0);			
		}
			
		// 充值显示(显示充值进度条，本级奖励钻石，充值额)
		if(!isRewardFullComplete){//全部充值还未完成
			nPoints = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2,
					MainDisp.decHeight / 2, nDrawClass,8);
			disp.drawUI(g, disp.uiSTStatus, nPoints[0], nPoints[1], 25, 1, null);
			
			int nExtraY = nPoints[1]-MainDisp.font.getHeight()/2;
			int nXend = nPoints[0];
			g.drawString(strEachLevelOfReward[rewardsMileStone][1]+"钻石",nXend+70,nExtraY,0);
			// The progress text starts 85 pixels past the frame point plus the width of the reward
			// text, so it sits 15 pixels after the text drawn at +70.
			g.drawString("进度 "+feesHasPaid+"/"+strEachLevelOfReward[rewardsMileStone][0]+"元",
					nXend+85+MainDisp.font.stringWidth(strEachLevelOfReward[rewardsMileStone][1]+"钻石"),nExtraY,0);

			nPoints = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2,
					MainDisp.decHeight / 2, nDrawClass,9);

			// The claim button is drawn only once the current threshold is reached.
			if(isFeePaidEnough())
				disp.drawUI(g, disp.uiSTStatus, nPoints[0], nPoints[1], 25, 0, null);				
		}
		else{//所有充值奖励完成
			nPoints = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2,
					MainDisp.decHeight / 2, nDrawClass,8);
			g.drawString("您已领取所有的充值奖励!",nPoints[0],nPoints[1]-MainDisp.font.getHeight()/2,0);
		}
		
		// 返回表示
		nPoints = disp.Fin_getFrame(null,disp.uiSTStatus,MainDisp.decWidth/2, MainDisp.decHeight/2,nDrawClass,1);
		drawButton(g,MainDisp.decWidth-nPoints[0],nPoints[1],4);

		// Clears the redraw flag; doKey sets bit 1 again after handling input.
		game.bUpdate = 0;
	}

	void doKey(int nKey, int nFrame, int nKeyAction) {
		
		disp.clearPointer();
		disp.ClearPointerRect();
				
		//物品选择
		if (nKeyAction != 0) {
			game.disp.playSound(33);
			// nKeyAction packs the tap x in its high 16 bits and y in its low 16 bits.
			int nX = nKeyAction >> 16;
			int nY = nKeyAction&0xffff;
			disp.clearPointer();
			short nXend,nYend,nWidth,nHHeight;
			short nPoints[]=null;
	
			nPoints = disp.Fin_getFrame(null,disp.uiSTStatus,MainDisp.decWidth/2, MainDisp.decHeight/2,nDrawClass,0);
			nXend = nPoints[0];
			nYend = nPoints[1];
			nPoints = disp.Fin_getFrame(null,disp.uiSTStatus,MainDisp.decWidth/2, MainDisp.decHeight/2,nDrawClass,1);
			// Registers a 70x70 back hotspot left of the frame point; PointerArea returns -7 for
			// it.
			disp.setPointerRect(1, nPoints[0]-70, 0, 70, 70, -7);

			nKey = disp.PointerArea(nX, nY);
			for(int i=0;i<5;i++)
			{
				// Each package hit box is 100x40 pixels, centred on frame points 33 to 37; when
				// boxes overlap, the last match sets the selection.
				nPoints = disp.Fin_getFrame(null,disp.uiSTStatus,MainDisp.decWidth/2, MainDisp.decHeight/2,nDrawClass,i+33);
				nXend = nPoints[0];
				nYend = nPoints[1];
				nWidth = 50;
				nHHeight = 20;
				if(nXend - nWidth < nX && nX < nXend + nWidth && nYend - nHHeight < nY && nY < nYend + nHHeight)
				{
					nKey = 53;
					nGoodsSelY = (short) i;
				}
			}
			
			nPoints = disp.Fin_getFrame(null,disp.uiSTStatus,MainDisp.decWidth/2, MainDisp.decHeight/2,nDrawClass,9);
			nXend = nPoints[0];
			nYend = nPoints[1];
			nWidth = 50;
			nHHeight = 20;
			// A tap on the claim button counts only while a reward is pending and the paid amount
			// meets its threshold.
			if(isFeePaidEnough())
			if(!isRewardFullComplete && nXend - nWidth < nX && nX < nXend + nWidth && nYend - nHHeight < nY && nY < nYend + nHHeight)
			{
				nKey = 48;
			}
			
		}
		switch (nKey) {
		case -6:
		case -5:
		case 53:
			
			// Slots map to purchase ids 0→7, 1→4, 2→5, 3→8, 4→9.
			switch (nGoodsSelY) {
			case 0: //传奇武器
				game.Fin_SMSSend(7,"",1,-1,true);
				break;
			case 1: //+5升级
				if(game.player.nShortData[25] < 99)
					game.Fin_SMSSend(4,"",1,-1,true);
				else if(game.player.nShortData[25] == 99)
					Dialog.getInstance(game).alert("等级已经最高", null, 2);
				break;
			case 2: //30000金币
				if(game.player.nMoney >= 99999999)
					Dialog.getInstance(game).alert("您的金币已经过多，无法购买。", null, 2);
				else
					game.Fin_SMSSend(5,"",1,-1,true);
				break;
			case 3: //极品防具
				game.Fin_SMSSend(8,"",1,-1,true);
				break;
			case 4: //传奇饰品三件套
				game.Fin_SMSSend(9,"",1,-1,true);
				break;
			}
			disp.clearKey();
			break;
			
		case -4:
		case -3:
		case -2:
		case -1:
		case 50:
		case 52:
		case 54:
		case 56:
			// Direction keys move the selection among the five slots.
			nGoodsSelY = (byte) MainDisp.runLRUD(nGoodsSelY, 5, nKey,
					6);
			disp.clearKey();
			break;

		case -7:			
			ExitGameUI();//返回
			return;
			
		case 0x30://领取充值奖励
			// Repeats the tap checks, so a key press alone cannot claim an unreached or finished
			// reward.
			if(isRewardFullComplete || !isFeePaidEnough())
				break;
			disp.nDiamonds += Integer.parseInt(strEachLevelOfReward[rewardsMileStone][1]);
			rewardsMileStone++;
			// Claiming at index 5 would push the index to 6; clamping it back to 5 keeps the
			// drawing and threshold lookups in range, and the complete flag stops further claims.
			if(rewardsMileStone>5){
				rewardsMileStone=5;
				isRewardFullComplete=true;
			}
			// Saves settings and the paid amount so the milestone survives a restart.
			Rms=new RMSMg(game);
			Rms.saveSetting();
			Rms=null;
			
			GameActivity.saveFeeHasPaid();
			
			break;
		}		
		nDrawClass = 9;
		game.bUpdate |= 1;
	}
	
	/**按宽度把短信说明拆分成多行*/
	private String[] getLinedSmsInfo(int ind){
		// Replaces the row with the split lines, so getSmsInfo then returns only the first line.
		smsInfo[ind]=disp.splitString(smsInfo[ind][0], 220, false, 0, true);
		
		return smsInfo[ind];		
	}		
	
	public static String getSmsInfo(int ind){
		return smsInfo[ind][0];
	}
	
	private boolean isFeePaidEnough(){		
		// At milestone 2 the threshold is "32", so a paid amount of 32 or more returns true.
		return feesHasPaid >= Integer.parseInt(strEachLevelOfReward[rewardsMileStone][0]);
	}
	
}
