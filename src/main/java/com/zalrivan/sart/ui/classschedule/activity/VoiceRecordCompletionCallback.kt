/*
 * Once audio playback ends, resets the activity's voice button: static icon back, frame animation
 * stopped, playing flag cleared.
 */
package com.zalrivan.sart.ui.classschedule.activity

import com.zalrivan.sart.R
import com.zalrivan.sart.utils.AudioPlayer

internal class VoiceRecordCompletionCallback(private val listener: VoiceRecordClickListener) : AudioPlayer.Callback {

    override fun onCompletion(success: Boolean?) {
        listener.activity.voiceImage?.setImageResource(R.drawable.ic_voice)
        listener.activity.animationDrawable?.stop()
        // Cleared whatever the success value, including null.
        listener.activity.isVoiceStart = false
    }
}
