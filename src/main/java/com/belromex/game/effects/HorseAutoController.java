package com.belromex.game.effects;

import com.gartaro.legend.AppState;

/** 坐骑自动事件控制 */
public class HorseAutoController {
    /** 自动提示的开关 */
    private boolean autoEnabled;

    /** 单例实例 */
    private static final HorseAutoController instance = new HorseAutoController();

    /** 获取单例 */
    public static final HorseAutoController getInstance() {
        // Shared instance; the switch starts off until initAutoEvents runs.
        return instance;
    }

    /** 初始化自动提示事件列表 */
    public void initAutoEvents() {
    	// Each event sound is loaded once, before the switch is turned on, so this does not go
    	// through sendAutoEvent.
    	AppState.soundManager.load("shizihoujiao");
    	AppState.soundManager.load("baozihoujiao");
    	AppState.soundManager.load("qilinhoujiao");
    	AppState.soundManager.load("lingshoushouhui");
    	AppState.soundManager.load("lingshouzhaohuan");
    	AppState.soundManager.load("zhuansheng");
    	setAutoEnabled(true);
    }

    /** 播放事件音效 */
    private void sendAutoEvent(String key) {
        // Sounds play only after initAutoEvents or setAutoEnabled(true); playOnce is a second
        // gate inside the sound manager.
        if (isAutoEnabled()) {
            AppState.soundManager.playOnce(key);
        }
    }

    /** 狮子吼叫 */
    public void notifyShiziFollow() {
        sendAutoEvent("shizihoujiao");
    }

    /** 豹子吼叫 */
    public void notifyBaoziFollow() {
        sendAutoEvent("baozihoujiao");
    }

    /** 麒麟吼叫 */
    public void notifyQilinFollow() {
        sendAutoEvent("qilinhoujiao");
    }

    /** 灵兽收回 */
    public void notifyLingshouRecall() {
        sendAutoEvent("lingshoushouhui");
    }

    /** 灵兽召唤 */
    public void notifyLingshouSummon() {
        sendAutoEvent("lingshouzhaohuan");
    }

    /** 灵兽转生 */
    public void notifyZhuansheng() {
        sendAutoEvent("zhuansheng");
    }

    /** 查询自动提示开关 */
    public boolean isAutoEnabled() {
        return autoEnabled;
    }

    /** 设置自动提示开关 */
    public void setAutoEnabled(boolean value) {
        this.autoEnabled = value;
    }
}
