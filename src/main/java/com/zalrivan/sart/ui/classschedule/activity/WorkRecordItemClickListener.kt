/*
 * Uses the same play, stop and switch logic as VoiceRecordClickListener, but for workRecordAdapter
 * and rv_record, with the icon animation and the completion reset written inline. It shares
 * voiceId, isVoiceStart, voiceImage and animationDrawable on the activity, so starting a clip here
 * stops a clip playing in the comment list and resets its icon.
 */
package com.zalrivan.sart.ui.classschedule.activity

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrivan.sart.R
import com.zalrivan.sart.utils.AudioPlayer

internal class WorkRecordItemClickListener(private val activity: HomeWorkAfterClassActivity) : BaseQuickAdapter.OnItemClickListener {

    /**
     * getItem(position)!! is evaluated again wherever the item is needed, and each call throws if
     * the position holds no item.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
        // Same item clicked again: toggle playback
        if (activity.voiceId.isNotEmpty() && activity.voiceId == activity.workRecordAdapter.getItem(position)!!.teamresourcesid) {
            if (activity.isVoiceStart) {
                activity.voiceImage?.setImageResource(R.drawable.ic_voice)
                activity.isVoiceStart = false
                activity.animationDrawable?.stop()
                AudioPlayer.getInstance().stopPlay()
            } else {
                // The animated drawable is swapped in before it is read back. The as
                // AnimationDrawable? cast gives null only for a null voiceImage or drawable, and
                // throws ClassCastException for any other drawable type.
                activity.voiceImage?.setImageResource(R.drawable.play_voice_message_news)
                activity.animationDrawable = activity.voiceImage?.drawable as AnimationDrawable?
                activity.animationDrawable?.start()
                activity.isVoiceStart = true
                AudioPlayer.getInstance().startPlay(activity.workRecordAdapter.getItem(position)!!.sourcesurl
                    , object : AudioPlayer.Callback {
                        // success is ignored, so the icon, animation and flag are reset whether
                        // playback ended normally or not.
                        override fun onCompletion(success: Boolean?) {
                            activity.voiceImage?.setImageResource(R.drawable.ic_voice)
                            activity.animationDrawable?.stop()
                            activity.isVoiceStart = false
                        }
                    })
            }
        } else {
            activity.voiceId = activity.workRecordAdapter.getItem(position)!!.teamresourcesid
            // The old row's icon is reset before voiceImage moves to the new row.
            activity.voiceImage?.setImageResource(R.drawable.ic_voice)
            // The row is looked up in rv_record by position. The cast throws if no view comes
            // back.
            activity.voiceImage = activity.workRecordAdapter.getViewByPosition(activity.findViewById(R.id.rv_record), position, R.id.iv_voice) as ImageView
            AudioPlayer.getInstance().stopPlay()
            // Set before the delayed animation starts, so the toggle branch already treats this
            // clip as playing.
            activity.isVoiceStart = true
            //这里需要延迟300毫秒
            activity.findViewById<RecyclerView>(R.id.rv_record).postDelayed(
                object : Runnable {
                    override fun run() {
                        // Runs 300 ms after the click and reads voiceImage at that moment. If
                        // another row was clicked in between, that other row is the one that gets
                        // animated.
                        activity.voiceImage?.setImageResource(R.drawable.play_voice_message_news)
                        activity.animationDrawable = activity.voiceImage?.drawable as AnimationDrawable?
                        activity.animationDrawable?.start()
                    }
                }, 300
            )

            AudioPlayer.getInstance().startPlay(activity.workRecordAdapter.getItem(position)!!.sourcesurl
                , object : AudioPlayer.Callback {
                    // Resets whichever row voiceImage holds when the clip ends, which is not
                    // always the row that started this clip.
                    override fun onCompletion(success: Boolean?) {
                        activity.voiceImage?.setImageResource(R.drawable.ic_voice)
                        activity.animationDrawable?.stop()
                        activity.isVoiceStart = false
                    }
                })
        }
    }
}
