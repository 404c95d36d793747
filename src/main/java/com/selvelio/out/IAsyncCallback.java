/*
 * Abstract, stateless callback pair; every subclass must implement both methods.
 */
package com.selvelio.out;

public abstract class IAsyncCallback {
	 public abstract void workToDo();//异步运行 ，即在子线程中运行。此函数不能做GL操作(在子线程中做GL操作会出错)
     public abstract void onComplete();//当异步工作完成时 ，在GL线程中运行

    public IAsyncCallback() {
           super();
    }
}
