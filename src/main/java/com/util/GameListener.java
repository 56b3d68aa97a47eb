/*
 * Runs code on the GL thread or the Java thread.
 */
package com.util;

public interface GameListener 
{
    //用来把其他线程抛入GL线程执行代码
    public void runOnGLThread(Runnable runnable) ;	
    
    //可以用来执行Java生命周期相关的函数或者其他
    public void runOnJavaThread(Runnable runnable) ;
}
