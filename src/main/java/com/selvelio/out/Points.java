/*
 * Plain mutable holder of a point's x, y and attrbi, all starting at zero with no range checks.
 */
package com.selvelio.out;

/**
 * 
 * 类  描  述：关卡点的坐标和属性
 */

public class Points {

	private int x, y; // 坐标
	private int attrbi; // 属性(关卡序号)

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getAttrbi() {
		return attrbi;
	}

	public void setAttrbi(int attrbi) {
		this.attrbi = attrbi;
	}
}
