package com.syrezo.apps.volumecontrol;

import android.media.AudioManager;
import android.os.AsyncTask;

public class SetStreamVolumeTask extends AsyncTask<Void, Void, Integer> {

    private AudioManager audioManager;
    private PercentCallback callback;
    private int streamType;
    private Integer volume;
    private int flags;
    private SetRingerModeTask.ErrorCallback errorCallback;

    SetStreamVolumeTask(AudioManager audioManager, int streamType, int volume, int flags, PercentCallback callback, SetRingerModeTask.ErrorCallback errorCallback) {

        this.audioManager = audioManager;
        this.streamType = streamType;
        this.volume = volume;
        this.flags = flags;
        this.callback = callback;
        this.errorCallback = errorCallback;
    }

    SetStreamVolumeTask(AudioManager audioManager, int streamType, int flags, PercentCallback callback, SetRingerModeTask.ErrorCallback errorCallback) {

        this.audioManager = audioManager;
        this.streamType = streamType;
        this.flags = flags;
        this.callback = callback;
        this.errorCallback = errorCallback;
    }

    @Override
    protected Integer doInBackground(Void... voids) {

        try {
            Integer result = null;

            if (volume==null) {

                volume = audioManager.getStreamVolume(streamType);
            }

            audioManager.setStreamVolume(streamType, volume, flags);

            if (callback!=null) {

                int max = audioManager.getStreamMaxVolume(streamType);
                result = volume * 100 / max;
            }

            return result;
        } catch (Exception e) {

            errorCallback.onError(e);
        }

        return null;
    }

    @Override
    protected void onPostExecute(Integer percent) {
        super.onPostExecute(percent);

        if (callback!=null && percent!=null) {

            String text = percent+"%";
            callback.onResult(text);
        }
    }

    interface PercentCallback {

        void onResult(String text);
    }
}
