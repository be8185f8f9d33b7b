/*
 * Handles the end of audio playback by restoring the static voice icon, halting its animation and
 * clearing the playing flag.
 */
package com.zalrivan.sart.ui.classschedule.activity

import com.zalrivan.sart.R
import com.zalrivan.sart.utils.AudioPlayer

internal class VoiceRecordPlayCompletionCallback(private val listener: VoiceRecordClickListener) : AudioPlayer.Callback {

    override fun onCompletion(success: Boolean?) {
        listener.activity.voiceImage?.setImageResource(R.drawable.ic_voice)
        listener.activity.animationDrawable?.stop()
        listener.activity.isVoiceStart = false
    }
}
