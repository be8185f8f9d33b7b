/*
 * Swaps the voice icon for an animated drawable and starts it, storing it on the activity for
 * completion callbacks to stop.
 */
package com.zalrivan.sart.ui.classschedule.activity

import android.graphics.drawable.AnimationDrawable

import com.zalrivan.sart.R

internal class VoiceRecordStartRunnable(private val listener: VoiceRecordClickListener) : Runnable {

    override fun run() {
        listener.activity.voiceImage?.setImageResource(R.drawable.play_voice_message_news)
        // A null drawable yields null; a non-animation drawable makes this cast throw.
        listener.activity.animationDrawable = listener.activity.voiceImage?.drawable as AnimationDrawable?
        listener.activity.animationDrawable?.start()
    }
}
