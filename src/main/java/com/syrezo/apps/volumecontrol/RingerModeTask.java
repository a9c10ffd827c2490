package com.syrezo.apps.volumecontrol;

import android.media.AudioManager;
import android.os.AsyncTask;

class RingerModeTask extends AsyncTask<Integer, Integer, Integer> {

    private AudioManager audioManager;
    private RingerModeCallback callback;

    public RingerModeTask(AudioManager audioManager, RingerModeCallback callback) {
        this.callback = callback;
        this.audioManager = audioManager;
    }

    @Override
    protected Integer doInBackground(Integer... params) {

        return audioManager.getRingerMode();
    }

    @Override
    protected void onPostExecute(Integer mode) {
        super.onPostExecute(mode);
        callback.onResult(mode);
    }

    interface RingerModeCallback {

        void onResult(int mode);
    }
}
