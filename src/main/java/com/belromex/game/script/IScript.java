package com.belromex.game.script;

/**
 * 脚本命令的标记接口
 * 
 */
public interface IScript {

}
