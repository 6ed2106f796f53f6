package com.gartaro.engine.res;

//异步加载状态
public enum ResAsynManager$LoadState
{
	PrepareLoad(0),    //准备加载
	Loading(1),        //加载中
	LoadOK(2);         //加载完毕

	/**
	 * The code is discarded. Only the constants themselves carry the state.
	 */
	ResAsynManager$LoadState(int code) {}
}
