/*
 * Shared constants for scene layers, screen size, the jewel grid and string keys; classes use them
 * unqualified by implementing the interface.
 */
package com.selvelio.out;

public interface Constants {
	/**
	 * Child indexes passed to getChildByIndex; Boom and Gate attach sprites to LAYER1, LAYER3,
	 * LAYER4 and LAYER5.
	 */
	public static final int LAYER1 = 0;
	public static final int LAYER2 = 1;
	public static final int LAYER3 = 2;
	public static final int LAYER4 = 3;
	public static final int LAYER5 = 4;
	public static final int LAYER6 = 5;
	public static final int LAYER_COUNT = 6;// 场景的层数
	public static final int CAMERA_WIDTH = 480;// 摄像头的宽
	public static final int CAMERA_HEIGHT = 800;// 摄像头的高
	
	/**
	 * The grid fills the screen width and the band between the bounds: 8 × 60 = 480 and 9 × 60 =
	 * 540 = 740 − 200.
	 */
	public static final int JEWELS_WIDTH = 60;// 小宝石的宽
	public static final int JEWELS_HEIGHT = 60;// 小宝石的高
	public static final int JEWELS_COL = 8;// 宝石的列数
	public static final int JEWELS_ROW = 9;// 宝石的行数
	public static final int JEWELS_SPEED = 30;// 宝石下落的刷新时间
	public static final int JEWELS_UP = 200;// 宝石的上边界
	public static final int JEWELS_DOWN = 740;// 宝石的下边界
	
	/**
	 * String keys; renaming one changes the key that every user of it looks up.
	 */
	public static final String TAG_ENTITY = "entity";
	public static final String TAG_ENTITY_ATTRIBUTE_X = "x";
	public static final String TAG_ENTITY_ATTRIBUTE_Y = "y";
	public static final String TAG_ENTITY_ATTRIBUTE_TYPE = "type";
	
	public static final String TARGET_SCORE="score";
	public static final String TARGET_NUMBER="targetNumber";
	public static final String TARGET_NUMBER_1="target1number";
	public static final String TARGET_NUMBER_2="target2number";
	public static final String TARGET_NUMBER_3="target3number";
	public static final String TARGET_ATTRBI_1="target1attrbi";
	public static final String TARGET_ATTRBI_2="target2attrbi";
	public static final String TARGET_ATTRBI_3="target3attrbi";
	public static final String TARGET_STEP="step";
	
}
