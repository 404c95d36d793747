/*
 * A grid jewel sprite that holds a column, a row and two attribute values, draws the tile chosen
 * by the first attribute, and slides to its grid slot when its move flag is set. The constructor
 * and reuse both turn column and row into pixels as col*JEWELS_WIDTH and
 * row*JEWELS_HEIGHT+JEWELS_UP, and both add the jewel to the shared Main_menu.useJewels list.
 * reuse takes a jewel from Main_menu.JewelsToReuse instead of creating one. On each frame while
 * Main_menu.STATE is 3, a flagged jewel in useJewels steps toward its slot. On arrival it clears
 * its flag and lets Main_menu check the board.
 */
package com.selvelio.out;

import android.app.Activity;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * 
 * 类  描  述：宝石类，游戏玩的核心
 */

public class Jewels extends AnimatedSprite implements Constants {

	/**
	 * Grid indices, not pixels; the slot's pixel position is always derived from them.
	 */
	private int mCol, mRow;// 列 行
	/**
	 * mAttrbi1 picks the drawn tile; mAttrbi2 is only stored and returned in this class.
	 */
	private int mAttrbi1, mAttrbi2;// 属性
	public boolean mMoveOpen = false;// 标记宝石是否在移动
	/**
	 * Working copies of the position during a move step, written back with setPosition at the end
	 * of the step.
	 */
	private float mX;
	private float mY;
	private Main_menu context;

	public Jewels(int pX, int pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, int Attrbi1,
			int Attrbi2, Scene mScene, Activity mContext) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		// The scene's LAYER3 child must already exist; jewels are drawn in that layer.
		mScene.getChildByIndex(LAYER3).attachChild(this);
		// pX and pY are taken as column and row; the pixel position given to super is replaced by
		// the setPosition call below.
		setmCol(pX);
		setmRow(pY);
		setmAttrbi1(Attrbi1);
		setmAttrbi2(Attrbi2);
		setJewelsCurrentTileIndex(getmAttrbi1());
		setPosition(this.getmCol() * JEWELS_WIDTH, this.getmRow() * JEWELS_HEIGHT + JEWELS_UP);
		setmMoveOpen(false);
		Main_menu.useJewels.add(this);
		// mContext must be a Main_menu, or the cast throws ClassCastException.
		context = (Main_menu) mContext;
	}

	/**
	 * 重用
	 * 
	 * @param x
	 *            列
	 * @param y
	 *            行
	 * @param attrbi1
	 *            属性
	 * @param attrbi2
	 *            属性
	 */
	public static Jewels reuse(int x, int y, int attrbi1, int attrbi2) {
		// Takes the first pooled jewel, so the pool must not be empty; the jewel moves from
		// JewelsToReuse to useJewels and is shown again.
		Jewels j = Main_menu.JewelsToReuse.get(0);
		j.setmCol(x);
		j.setmRow(y);
		j.setmAttrbi1(attrbi1);
		j.setmAttrbi2(attrbi2);
		j.setJewelsCurrentTileIndex(j.getmAttrbi1());
		j.setPosition(j.getmCol() * JEWELS_WIDTH, j.getmRow() * JEWELS_HEIGHT + JEWELS_UP);
		j.setmMoveOpen(false);
		Main_menu.useJewels.add(j);
		Main_menu.JewelsToReuse.remove(j);
		j.setVisible(true);
		return j;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {

		if (Main_menu.STATE == 3) {
			// 宝石移动
			if (mMoveOpen && Main_menu.useJewels.contains(this)) {

				mX = getX();
				mY = getY();
				setVisible(true);
				// Moves 30 pixels per frame on one axis: vertically when the column already lines
				// up, horizontally when the row does. Example: with y 60 greater than the slot's
				// y, two frames of -30 reach it.
				if (mX == this.getmCol() * JEWELS_WIDTH) {
					if (mY > this.getmRow() * JEWELS_HEIGHT + JEWELS_UP) {
						mY -= 30;
					}
					if (mY < this.getmRow() * JEWELS_HEIGHT + JEWELS_UP) {
						mY += 30;
					}
				}
				if (mY == this.getmRow() * JEWELS_HEIGHT + JEWELS_UP) {
					if (mX > this.getmCol() * JEWELS_WIDTH) {
						mX -= 30;
					}
					if (mX < this.getmCol() * JEWELS_WIDTH) {
						mX += 30;
					}
				}
				if (mX == this.getmCol() * JEWELS_WIDTH
						&& mY == this.getmRow() * JEWELS_HEIGHT + JEWELS_UP) {
					if (mY > this.getmRow() * JEWELS_HEIGHT + JEWELS_UP) {
						mY -= 30;
					}
					if (mY < this.getmRow() * JEWELS_HEIGHT + JEWELS_UP) {
						mY += 30;
					}
					if (mX > this.getmCol() * JEWELS_WIDTH) {
						mX -= 30;
					}
					if (mX < this.getmCol() * JEWELS_WIDTH) {
						mX += 30;
					}
				}
				// On arrival the flag clears, so later frames skip movement, and the board check
				// runs only after this jewel has landed; checkDead runs only when checkAllJewels
				// returns true.
				if (mX == this.getmCol() * JEWELS_WIDTH
						&& mY == this.getmRow() * JEWELS_HEIGHT + JEWELS_UP) {
					mMoveOpen = false;
					setPosition(this.getmCol() * JEWELS_WIDTH, this.getmRow() * JEWELS_HEIGHT + JEWELS_UP);
					// 判断是否有可以消除的（只有是空位置的时候）
					if (Main_menu.checkAllJewels()) {
						context.checkDead();
					}
				}
				setPosition(mX, mY);
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * 
	 * 方法描述：显示sprite
	 * 
	 * @param index
	 * @return void
	 */
	private void setJewelsCurrentTileIndex(int index) {
		// Values 0 to 7 select the tile with the same index; any other value leaves the current
		// tile unchanged.
		switch (index) {
		case 0:
			setCurrentTileIndex(0);
			break;
		case 1:
			setCurrentTileIndex(1);
			break;
		case 2:
			setCurrentTileIndex(2);
			break;
		case 3:
			setCurrentTileIndex(3);
			break;
		case 4:
			setCurrentTileIndex(4);
			break;
		case 5:
			setCurrentTileIndex(5);
			break;
		case 6:
			setCurrentTileIndex(6);
			break;
		case 7:
			setCurrentTileIndex(7);
			break;
		default:
			break;
		}
	}

	public int getmCol() {
		return mCol;
	}

	public void setmCol(int mCol) {
		this.mCol = mCol;
	}

	public int getmRow() {
		return mRow;
	}

	public void setmRow(int mRow) {
		this.mRow = mRow;
	}

	public int getmAttrbi1() {
		return mAttrbi1;
	}

	public void setmAttrbi1(int mAttrbi1) {
		this.mAttrbi1 = mAttrbi1;
	}

	public int getmAttrbi2() {
		return mAttrbi2;
	}

	public void setmAttrbi2(int mAttrbi2) {
		this.mAttrbi2 = mAttrbi2;
	}

	public boolean getmMoveOpen() {
		return mMoveOpen;
	}

	public void setmMoveOpen(boolean mMoveOpen) {
		this.mMoveOpen = mMoveOpen;
	}

	public float getmX() {
		return mX;
	}

	public void setmX(float mX) {
		this.mX = mX;
	}

	public float getmY() {
		return mY;
	}

	public void setmY(float mY) {
		this.mY = mY;
	}

}
