/*
 * Reads text aloud through one shared TextToSpeech engine. start returns the lazily created
 * singleton, and init must be called before speech to create the engine. onInit sets Chinese as
 * the language once the engine is ready, then speaks any text stored by an earlier speech call.
 */
package com.dradenix.weather.micro.microweather.utils;

import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import com.dradenix.weather.micro.microweather.R;
import com.ixrazo.common_library.utils.ToastUtils;

import java.util.Locale;

public class SpeechHelper implements TextToSpeech.OnInitListener {
    TextToSpeech mTextToSpeech;
    Context mContext;
    static SpeechHelper instance;
    String content;

    public static SpeechHelper start() {
        if (instance == null) {
            instance = new SpeechHelper();
        }
        return instance;
    }

    private SpeechHelper() {
    }

    public SpeechHelper init(Context context) {
        // Later calls return early, so the first Context passed is the one kept.
        if (mTextToSpeech != null) {
            return this;
        }
        this.mContext = context;
        mTextToSpeech = new TextToSpeech(context, this);
        mTextToSpeech.setPitch(0.6f);
        return this;
    }

    public void speech(String content) {
        // Acts as a toggle: a call made while speaking only stops playback and discards the new
        // text.
        if (mTextToSpeech.isSpeaking()) {
            mTextToSpeech.stop();
            return;
        }
        // Stored so that onInit can speak it if the engine was not ready when this call came in.
        this.content = content;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mTextToSpeech.speak(content, TextToSpeech.QUEUE_FLUSH, null, "Weather");
        } else {
            mTextToSpeech.speak(content, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = mTextToSpeech.setLanguage(Locale.CHINESE);
            //设置发音语言
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                //判断语言是否可用
                ToastUtils.showToast(mContext, R.string.speech_init_error);
            } else {
                if (!TextUtils.isEmpty(content)) {
                    speech(content);
                }
            }
        }
    }
}
