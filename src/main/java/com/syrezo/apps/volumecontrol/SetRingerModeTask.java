package com.syrezo.apps.volumecontrol;

import android.media.AudioManager;
import android.os.AsyncTask;

public class SetRingerModeTask extends AsyncTask<Void, Void, Void> {


    private AudioManager audioManager;
    private int ringerMode;
    private DoneCallback completion;
    private ErrorCallback errorCallback;


    SetRingerModeTask(AudioManager audioManager, int ringerMode, DoneCallback completion, ErrorCallback errorCallback) {
        this.audioManager = audioManager;
        this.ringerMode = ringerMode;
        this.completion = completion;
        this.errorCallback = errorCallback;
    }

    @Override
    protected Void doInBackground(Void... voids) {

        try {

            audioManager.setRingerMode(ringerMode);
        } catch (Exception e) {

            errorCallback.onError(e);
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        completion.onComplete();
    }

    interface DoneCallback {
        void onComplete();
    }

    public interface ErrorCallback {

        void onError(Exception exception);
    }
}
