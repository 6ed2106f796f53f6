package com.belromex.game.sound;

import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Maps trimmed sound names to SoundPool sample IDs, and records every stream started so pause,
 * resume, stop and volume can be applied to all of them.
 */
public class SoundEffectPlayer {
	// 音量（0.0-1.0）
	public float volume = 0.5f;
	// 是否启用
	public boolean enabled = true;
	public boolean playing;
	// 是否已加载
	public boolean loaded;
	// 音乐池
	private SoundPool pool = null;
	// 音效ID映射表
	private HashMap soundIds = null;
	// 正在播放的音效流列表
	private ArrayList playingStreams = null;
	// Stream last started by playOnce for each sound name
	private HashMap lastStreams = new HashMap();
	
	/**
	 * At most 16 streams play at once on the music stream type.
	 */
	public SoundEffectPlayer(){
		// 初始化音乐池，最大支持16个音效，使用MUSIC流类型
		this.pool = new SoundPool(16, AudioManager.STREAM_MUSIC, 0);
		// 初始化音效ID映射表
		this.soundIds = new HashMap();
		// 初始化正在播放的音效流列表
		this.playingStreams = new ArrayList();
	}
	
	/**
	 * 加载音效文件
	 * @param soundName 音效文件名
	 */
	public void load(String soundName) {
		// 检查音效名是否有效
		if (soundName != null) {
			// The name is trimmed before it is used for both the path and the map key. Lookups in
			// playLoop/playOnce use the name as given, so callers must pass the trimmed form.
			soundName = soundName.trim();
			// Null or blank names are ignored. Any other name sets loaded to true, even if the
			// sample failed to load.
			if (!soundName.equals("")) {
				// 构建音效文件路径
				StringBuilder filePath = new StringBuilder()
						.append("Sound/")
						.append(soundName)
						.append(".ogg.lsd");
				// 加载音效并获取ID
				int soundId = loadSound(filePath.toString());
				// ID 0 means the load failed, either inside SoundPool or in loadSound's catch, and
				// is never stored.
				if (soundId != 0) {
					// 将音效ID存入映射表
					Integer soundIdObj = null;
					soundIdObj = soundId;
					// The first ID for a name wins. Loading the same name again adds another
					// sample to the pool but keeps the old mapping.
					if (this.soundIds.get(soundName) == null) {
						this.soundIds.put(soundName, soundIdObj);
					}
				}
				// 标记为已加载
				this.loaded = true;
			}
		}
	}
	
	/**
	 * 加载音效
	 * @param soundPath 音效文件路径
	 * @return 音效ID
	 */
	private int loadSound(String soundPath) {
		// Stays 0 if pool.load throws. Example: "hit" resolves to root/Sound/hit.ogg.lsd.
		int soundId = 0;
		try {
			// 构建完整的音效文件路径
			StringBuilder fullPath = new StringBuilder()
					.append("/sdcard/snda/sdg/legend_world/").append(soundPath);
			// 加载音效并设置优先级为1
			soundId = this.pool.load(fullPath.toString(), 1);
		} catch (Exception exception) {
			// 打印异常信息
			exception.printStackTrace();
		}
		return soundId;
	}
	
	/**
	 * 循环播放音效
	 * @param soundName 音效文件名
	 * @return 音效流ID
	 */
	public int playLoop(String soundName) {
		// Returns 0 when disabled or when the name is unknown; callers treat 0 as "no stream".
		int streamId = 0;
		// 如果音效未启用，返回0
		if (!this.enabled) {
			return 0;
		}
		
		// 检查音效名是否有效
		Integer soundIdObj = (Integer) this.soundIds.get(soundName);
		if (soundIdObj == null) {
			return 0;
		}
		
		// 循环播放音效
		streamId = playLoopById(soundIdObj.intValue());
		return streamId;
	}
	
	/**
	 * 循环播放指定ID的音效
	 * @param soundId 音效ID
	 * @return 音效流ID
	 */
	private int playLoopById(int soundId) {
		// 循环播放音效（loop = -1）
		int streamId = this.pool.play(soundId, this.volume, this.volume, 1, -1,
				1.0f);
		// 如果播放成功，将流ID添加到正在播放列表
		if (streamId != 0) {
			// Loop -1 repeats until stopped. Entries are only ever added, so bulk operations act
			// on every stream started so far.
			this.playingStreams.add(Integer.valueOf(streamId));
		}
		return streamId;
	}
	
	/**
	 * 播放一次音效
	 * @param soundName 音效文件名
	 */
	public void playOnce(String soundName) {
		// 如果音效未启用，直接返回
		if (!this.enabled) {
			return;
		}
		// 检查音效名是否有效
		Integer soundIdObj = (Integer) this.soundIds.get(soundName);
		if (soundIdObj == null) {
			return;
		} else {
			// 播放音效
			this.lastStreams.put(soundName, Integer.valueOf(playOnceById(soundIdObj)));
		}
	}
	
	/**
	 * 播放一次指定ID的音效
	 * @param soundId 音效ID
	 */
	private int playOnceById(int soundId) {
		// 播放音效（loop = 0）
		int streamId = this.pool.play(soundId, this.volume, this.volume, 1, 0,
				1.0f);
		// 如果播放成功，将流ID添加到正在播放列表
		if (streamId != 0) {
			// Loop 0 plays once at priority 1 and normal rate.
			this.playingStreams.add(Integer.valueOf(streamId));
		}
		return streamId;
	}

	/**
	 * Stops the stream last started by playOnce for the sound name.
	 */
	public void stop(String soundName) {
		Integer streamId = (Integer) this.lastStreams.remove(soundName);
		if (streamId != null && streamId.intValue() != 0) {
			stopStream(streamId.intValue());
		}
	}
	
	/**
	 * 暂停所有音效流
	 */
	public void pauseAll() {
		// 遍历正在播放的音效流列表，暂停每个流
		for (Iterator streamIterator = this.playingStreams.iterator(); streamIterator
				.hasNext();) {
			int streamId = ((Integer) streamIterator.next()).intValue();
			pauseStream(streamId);
		}
	}
	
	/**
	 * 暂停指定音效流
	 * @param streamId 音效流ID
	 */
	public void pauseStream(int streamId) {
		// 暂停音效流
		this.pool.pause(streamId);
	}
	
	/**
	 * 恢复所有音效流
	 */
	public void resumeAll() {
		// 遍历正在播放的音效流列表，恢复每个流
		for (Iterator streamIterator = this.playingStreams.iterator(); streamIterator
				.hasNext();) {
			int streamId = ((Integer) streamIterator.next()).intValue();
			resumeStream(streamId);
		}

	}
	
	/**
	 * 恢复指定音效流
	 * @param streamId 音效流ID
	 */
	public void resumeStream(int streamId) {
		// 恢复音效流
		this.pool.resume(streamId);
	}
	
	/**
	 * 停止所有音效流
	 */
	public void stopAll() {
		// 遍历正在播放的音效流列表，停止每个流
		for (Iterator streamIterator = this.playingStreams.iterator(); streamIterator
				.hasNext();) {
			int streamId = ((Integer) streamIterator.next()).intValue();
			stopStream(streamId);
		}
	}
	
	/**
	 * 停止指定音效流
	 * @param streamId 音效流ID
	 */
	public void stopStream(int streamId) {
		// 停止音效流
		this.pool.stop(streamId);
	}
	
	/**
	 * 更新所有音效流的音量
	 */
	public void updateVolumeAll() {
		// 遍历正在播放的音效流列表，更新每个流的音量
		for (Iterator streamIterator = this.playingStreams.iterator(); streamIterator
				.hasNext();) {
			// Pushes the current volume field to every recorded stream. New plays read the field
			// directly.
			int streamId = ((Integer) streamIterator.next()).intValue();
			updateVolume(streamId);
		}
	}
	
	/**
	 * 更新指定音效流的音量
	 * @param streamId 音效流ID
	 */
	public void updateVolume(int streamId) {
		// 设置音效流的音量
		this.pool.setVolume(streamId, this.volume, this.volume);
	}
}
