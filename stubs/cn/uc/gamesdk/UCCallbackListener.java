/*
 * Stand-in for the UC game SDK's result listener: the game hands one to each SDK call and gets
 * the result code and the call's data back through it.
 */
package cn.uc.gamesdk;

public interface UCCallbackListener<T> {
	void callback(int code, T data);
}
