/*
 * Draws the level-select map: eight background pages spaced 800 pixels apart upward from y = 0 in
 * one sprite batch, cloud layers over each big gate whose stored value is 0, and a marker with a
 * star tile and level digits for each level point in a second batch. drawGate builds all of it and
 * sets Main_menu.STATE to 2; closeSmall hides it again. Cloud layers are recycled through the
 * static useSYL and SYLToReuse lists, which closeBigGate fills and buildYunLayer takes from when
 * SYLToReuse is non-empty.
 */
package com.selvelio.out;

import android.app.Activity;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.sprite.batch.SpriteBatch;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class Gate implements Constants{
	/**
	 * Static, so both lists are shared by every Gate instance.
	 */
	public static ArrayList<SmallYunLayer> useSYL = new ArrayList<SmallYunLayer>();
	public static ArrayList<SmallYunLayer> SYLToReuse = new ArrayList<SmallYunLayer>();
	
	private Engine engine;
	private Main_menu context;
	private Scene mscene;
	public SpriteBatch gameBackBatch;
	public Sprite gameBack1,gameBack2,gameBack3,gameBack4;
	public	Sprite gameBack5,gameBack6,gameBack7,gameBack8;
	private  Sprite smallYun;
	public  Sprite smallName;
	private TextureRegion mSmallYunLayerTr;
	private TiledSprite smallGate,levelNumber;
	private SpriteBatch smallGateBatch;
	/**
	 * Only creates and attaches: the background batch goes on LAYER1, the marker batch on LAYER3
	 * and smallName on LAYER5, the last two hidden; nothing is drawn into a batch until drawGate.
	 */
	public Gate(Scene mScene,Engine mEngine,BitmapTextureAtlas gameBackAtlas,TextureRegion gameBack1Tr,TextureRegion gameBack2Tr,
			TextureRegion gameBack3Tr,TextureRegion gameBack4Tr,TextureRegion gameBack5Tr,TextureRegion gameBack6Tr,
			TextureRegion gameBack7Tr,TextureRegion gameBack8Tr,TextureRegion smallYun2Tr,TextureRegion smallNameTr,
			TextureRegion smallYunLayerTr,TiledTextureRegion smallGateTr,TiledTextureRegion smallNumberTr,Activity mContext){
		context = (Main_menu)mContext;
		mSmallYunLayerTr=smallYunLayerTr;
		engine=mEngine;
		mscene=mScene;
		// Room for 100 sprites; drawGate puts 16 into it, eight pages and eight cloud strips.
		gameBackBatch=new SpriteBatch (gameBackAtlas, 100, mEngine.getVertexBufferObjectManager());
		mScene.getChildByIndex(LAYER1).attachChild(gameBackBatch);
		gameBack1 = new Sprite(0, 0, gameBack1Tr,
				mEngine.getVertexBufferObjectManager());
		gameBack2 = new Sprite(0, -800, gameBack2Tr,
				mEngine.getVertexBufferObjectManager());
		gameBack3 = new Sprite(0, -1600, gameBack3Tr,
				mEngine.getVertexBufferObjectManager());
		gameBack4 = new Sprite(0, -2400, gameBack4Tr,
				mEngine.getVertexBufferObjectManager());
		gameBack5 = new Sprite(0, -3200, gameBack5Tr,
				mEngine.getVertexBufferObjectManager());
		gameBack6 = new Sprite(0, -4000, gameBack6Tr,
				mEngine.getVertexBufferObjectManager());
		gameBack7 = new Sprite(0, -4800, gameBack7Tr,
				mEngine.getVertexBufferObjectManager());
		gameBack8 = new Sprite(0, -5600, gameBack8Tr,
				mEngine.getVertexBufferObjectManager());
		smallYun=new Sprite(0,0,smallYun2Tr,mEngine.getVertexBufferObjectManager());
		smallName = new Sprite(0, CAMERA_HEIGHT-smallNameTr.getHeight(), smallNameTr,
				mEngine.getVertexBufferObjectManager());
		mScene.getChildByIndex(LAYER5).attachChild(smallName);
		smallName.setVisible(false);
		smallGate=new TiledSprite(0,0,smallGateTr, engine.getVertexBufferObjectManager());
		levelNumber=new TiledSprite(0,0,smallNumberTr, engine.getVertexBufferObjectManager());
    	// Shares the background atlas; each level point adds one marker plus one quad per digit.
    	smallGateBatch=new SpriteBatch(gameBackAtlas, 300, engine.getVertexBufferObjectManager());
    	mScene.getChildByIndex(LAYER3).attachChild(smallGateBatch);
    	smallGateBatch.setVisible(false);
	}
	
	private void drawSmallGate(){
		context.initInfo();
		for(int i=0;i<context.levelPoint.length;i++){
			smallGate.setPosition(context.levelPoint[i].getX(),context.levelPoint[i].getY());
	    	// A level whose stored level value is 1 shows tile star + 1, so 2 stars gives tile 3;
	    	// any other value shows tile 0.
	    	if((context.getValue("level", i+1))==1){
	        	smallGate.setCurrentTileIndex(context.getValue("star",i+1)+1);
	        }else{
	        	smallGate.setCurrentTileIndex(0); //未完成
	        }
	    	smallGateBatch.draw(smallGate);
	    	// With String.split("") as in Java 8 and later, level 7 gives [" ", "7"] and level 12
	    	// gives [" ", "1", "2"]; clearing s[0] drops the space, so length 2 means one digit
	    	// and a longer array uses the tighter 3/4-width spacing. Digits start at j = 1, so
	    	// each x offset includes at least one digit width.
	    	String[] s=(" "+(context.levelPoint[i].getAttrbi()+1)).split("");
	    	s[0]="";
	    	for(int j=0;j<s.length;j++){
	    		if(!s[j].equals("")){
	    			if(s.length==2){
	    				levelNumber.setCurrentTileIndex(Integer.parseInt(s[j]));
	    		    	levelNumber.setPosition(context.levelPoint[i].getX()+smallGate.getWidth()/5+levelNumber.getWidth()*j, context.levelPoint[i].getY()+smallGate.getHeight()/2-5);
	    		    	smallGateBatch.draw(levelNumber);
	    			}else if(s.length>2){
	    				levelNumber.setCurrentTileIndex(Integer.parseInt(s[j]));
	    		    	levelNumber.setPosition(context.levelPoint[i].getX()+smallGate.getWidth()/6+5+levelNumber.getWidth()*3/4*j, context.levelPoint[i].getY()+smallGate.getHeight()/2-5);
	    		    	smallGateBatch.draw(levelNumber);
	    			}
	    			
	    		}
	    	}
		}
		smallGateBatch.submit();
		smallGateBatch.setVisible(true);
	}

	private void drawBigGate(){
		// Big gates are numbered 1 to 8; i = 0 does nothing. Each gate with stored value 0 gets
		// four cloud layers: even j at x = -60 on LAYER4, odd j at x = 60 on LAYER5.
		for(int i=0;i<=8;i++){
			if(i>=1){
				if(context.getValue("bigGate", i)==0){
					for(int j=0;j<4;j++){
						if(j%2==0){ 
							// Each gate shifts up one 800-pixel page, gate 1 starting a page below
							// zero: gate 1, j = 0 gives -266 + 800 = 534; gate 2, j = 0 gives
							// -266.
							buildYunLayer(-60,-((j+1)*266)-((i-2)*800),LAYER4);
						}else{
							buildYunLayer(60,-((j+1)*230)-((i-2)*800),LAYER5);
						}
					}
				}	
			}
		}
		
	}
	
	private void closeBigGate(){
		// Removing inside the indexed loop shifts later items down, so a single pass can pass over
		// some; the outer while repeats passes until useSYL is empty. Layers are hidden, not
		// detached.
		while(!useSYL.isEmpty()){
			for(int i=0;i<useSYL.size();i++){
				SmallYunLayer sy=useSYL.get(i);
				sy.setVisible(false);
				SYLToReuse.add(sy);
				useSYL.remove(sy);
			}
		}
	}
	
	public void drawGate(){
		smallName.setVisible(true);
		
		drawBigGate();
		
		// Pages sit at multiples of -CAMERA_HEIGHT, matching the constructor positions, so the map
		// reaches 5600 pixels above the screen top.
		gameBack1.setPosition(0, 0);
	    gameBackBatch.draw(gameBack1);
	    gameBack2.setPosition(0, CAMERA_HEIGHT*-1);
	    gameBackBatch.draw(gameBack2);
	    gameBack3.setPosition(0, CAMERA_HEIGHT*-2);
	    gameBackBatch.draw(gameBack3);
	    gameBack4.setPosition(0, CAMERA_HEIGHT*-3);
	    gameBackBatch.draw(gameBack4);
	    gameBack5.setPosition(0, CAMERA_HEIGHT*-4);
	    gameBackBatch.draw(gameBack5);
	    gameBack6.setPosition(0, CAMERA_HEIGHT*-5);
	    gameBackBatch.draw(gameBack6);
	    gameBack7.setPosition(0, CAMERA_HEIGHT*-6);
	    gameBackBatch.draw(gameBack7);
	    gameBack8.setPosition(0, CAMERA_HEIGHT*-7);
	    gameBackBatch.draw(gameBack8);
	    gameBackBatch.setVisible(true);
	    
	    // One sprite drawn eight times: the batch records its current position at each draw, so
	    // every page gets a strip 50 pixels above its top.
	    smallYun.setPosition(0, -50);
	    gameBackBatch.draw(smallYun);
	    smallYun.setPosition(0, -850);
	    gameBackBatch.draw(smallYun);
	    smallYun.setPosition(0, -1650);
	    gameBackBatch.draw(smallYun);
	    smallYun.setPosition(0, -2450);
	    gameBackBatch.draw(smallYun);
	    smallYun.setPosition(0, -3250);
	    gameBackBatch.draw(smallYun);
	    smallYun.setPosition(0, -4050);
	    gameBackBatch.draw(smallYun);
	    smallYun.setPosition(0, -4850);
	    gameBackBatch.draw(smallYun);
	    smallYun.setPosition(0, -5650);
	    gameBackBatch.draw(smallYun);
	    gameBackBatch.submit();
	    gameBackBatch.setVisible(true);
	    drawSmallGate();
	    Main_menu.STATE=2;
	}
	
	public void closeSmall(){
		closeBigGate();
		gameBackBatch.setVisible(false);
		smallName.setVisible(false);
		smallGateBatch.setVisible(false);
	}
	/**
	 * When SYLToReuse is empty a new layer gets a deep copy of the region; otherwise
	 * SmallYunLayer.reuse gets the position and layer argument.
	 */
	private SmallYunLayer buildYunLayer(float x,float y,int time){
		SmallYunLayer syl;
		if(SYLToReuse.isEmpty()){
			syl=new SmallYunLayer(x, y, mSmallYunLayerTr.deepCopy(),engine.getVertexBufferObjectManager() ,time,mscene);
		}else{
			syl=SmallYunLayer.reuse(x, y, time);
		}
		return syl;
		
	}
}
