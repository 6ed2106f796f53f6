/*
 * Plays one looping background track at a time from a file in a fixed storage directory, using an
 * Android MediaPlayer. load tears down any existing player and prepares a new one, play starts it
 * when enabled, and release frees it. player is null whenever nothing is loaded or loading failed,
 * and the playback methods check for that. volume and enabled are public fields, so a changed
 * volume reaches the player only through applyVolume or the next play.
 */
package com.belromex.game.sound;

import android.media.MediaPlayer;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

public class MusicPlayer {
	// 音乐播放器实例
	private MediaPlayer player = null;
	// 音量（0.0-1.0）
	public float volume = 0.4f;
	// 是否启用
	public boolean enabled = true;
	
	public MusicPlayer(){
		
	}
	
	/**
	 * 加载音乐文件
	 * @param musicName 音乐文件名
	 */
	public void load(String musicName) {
		// 如果播放器存在，先停止并释放资源
		if (this.player != null) {
			if (this.player.isPlaying()) {
				// The player is stopped before it is released, so the old track ends before its
				// resources are freed.
				this.player.stop();
			}
			this.player.release();
			this.player = null;
		}
		try {
			// 创建新的MediaPlayer实例
			this.player = new MediaPlayer();
			// 构建音乐文件完整路径
			StringBuilder filePath = new StringBuilder()
					.append("/sdcard/snda/sdg/legend_world/")
					.append(musicName)
					.append(".lsd");
			// The file name is the given name plus ".lsd"; for example, "theme" becomes theme.lsd
			// in the fixed directory.
			File musicFile = new File(filePath.toString());
			// 打开文件输入流
			try (FileInputStream   afs = new FileInputStream(musicFile)) {
				// 获取文件描述符
				FileDescriptor fd = afs.getFD();
				// 设置数据源并准备播放
				this.player.setDataSource(fd);
			}
			// prepare is synchronous, so the track is ready when load returns and play can start
			// it at once.
			this.player.prepare();
			// 设置循环播放
			this.player.setLooping(true);
			
		} catch (IOException exception) {
			// 打印异常信息
			exception.printStackTrace();
			// Dropping the player after a failure turns later play, pause and stop calls into
			// no-ops.
			this.player.release();
			this.player = null;
		}
	}
	
	/**
	 * 播放音乐
	 */
	public void play() {
		// 如果启用了音乐播放且播放器存在，开始播放
		if (this.enabled && this.player != null) {
			this.player.start();
			// Volume is applied after start, so a value changed since the last load takes effect
			// immediately.
			applyVolume();
		}
	}

	/**
	 * Loads musicName and starts it.
	 */
	public void playMusic(String musicName) {
		load(musicName);
		// play only does something if load left a prepared player. If loading fails, this call is
		// silent.
		play();
	}

	/**
	 * 暂停播放
	 */
	public void pause() {
		// 如果播放器存在且正在播放，暂停播放
		if (this.player != null && this.player.isPlaying()) {
			this.player.pause();
		}
	}

	/**
	 * 恢复播放
	 */
	public void resume() {
		// 恢复播放
		play();
	}
	
	/**
	 * 停止播放
	 */
	public void stop() {
		// 如果播放器存在且正在播放，停止播放
		if (this.player != null && this.player.isPlaying()) {
			this.player.stop();
		}
	}
	
	/**
	 * 释放资源
	 */
	public void release() {
		// 如果播放器存在，先停止播放，然后释放资源
		if (this.player != null) {
			if (this.player.isPlaying()) {
				this.player.stop();
			}
			this.player.release();
			this.player = null;
		}
	}
	
	/**
	 * 应用音量设置
	 */
	public void applyVolume() {
		// 如果播放器存在，设置音量
		if (this.player != null) {
			this.player.setVolume(this.volume, this.volume);
		}

	}
	
	/**
	 * 获取音乐播放器实例
	 * @return MediaPlayer实例
	 */
	public MediaPlayer getPlayer() {
		return this.player;
	}
}
