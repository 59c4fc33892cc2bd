/*
 * Plays short sound effects through a SoundPool. init must run first, because it creates the pool,
 * the id map and the audio manager that load and play rely on. Each effect must then be loaded
 * under its own id before it is played. Playback volume follows the current music stream level.
 */
package cn.calrofen.device;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * 声音播放
 */
public final class SoundPlayer {
    private AudioManager audioManager;
    private Context context;
    private HashMap soundIds;
    private SoundPool soundPool;

    /**
     * 播放指定id的音效
     *
     * @param soundId
     */
    public void play(int soundId) {
        float streamVolumeCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float streamVolumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Ratio of the current music volume to the maximum. For example, 6 of 15 gives 0.4, and
        // that value is used for both channels.
        float volume = streamVolumeCurrent / streamVolumeMax;
        // Plays at priority 1, with no loop (0) and normal rate 1f. The pool's sound id comes from
        // the mapping made in load.
        soundPool.play((Integer) soundIds.get(soundId), volume, volume, 1, 0, 1f);
    }

    /**
     * 加载指定音效并关联id
     *
     * @param soundId 音效id
     * @param resId   音效资源id
     */
    public void load(int soundId, int resId) {
        int sound = soundPool.load(context, resId, 1);
        // Loading again under an existing id replaces the earlier mapping.
        soundIds.put(soundId, sound);
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public void init(Context context) {
        this.context = context;
        // At most four streams play at once.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        soundIds = new HashMap();
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }
}
