/*
 * The playing state is kept on the activity and shared with WorkRecordItemClickListener. voiceId
 * names the current recording, isVoiceStart records whether it plays, and voiceImage and
 * animationDrawable track the icon being animated. A click on the current id flips isVoiceStart
 * and starts or stops AudioPlayer. A click on another id resets the old icon, points voiceImage at
 * the clicked row, stops the old clip and starts the new one.
 */
package com.zalrivan.sart.ui.classschedule.activity

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrivan.sart.R
import com.zalrivan.sart.utils.AudioPlayer

/**
 * Plays the comment recordings (rv_comment_record). Clicking the current item toggles play and
 * stop, and clicking another item switches to it. The animated icon and the reset at the end are
 * VoiceRecordStartRunnable and the two completion callbacks.
 */
internal class VoiceRecordClickListener(val activity: HomeWorkAfterClassActivity) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
        // The !! throws if the adapter has no item at this position.
        val item = activity.commentRecordAdapter.getItem(position)!!
        // An empty voiceId means nothing has played yet, so the first click always takes the
        // switch branch.
        if (activity.voiceId.isNotEmpty() && activity.voiceId == item.teamresourcesid) {
            if (activity.isVoiceStart) {
                activity.voiceImage?.setImageResource(R.drawable.ic_voice)
                activity.isVoiceStart = false
                activity.animationDrawable?.stop()
                AudioPlayer.getInstance().stopPlay()
            } else {
                // Called directly with no delay, because voiceImage already points at this row.
                VoiceRecordStartRunnable(this).run()
                activity.isVoiceStart = true
                AudioPlayer.getInstance().startPlay(item.sourcesurl, VoiceRecordPlayCompletionCallback(this))
            }
        } else {
            activity.voiceId = item.teamresourcesid
            activity.voiceImage?.setImageResource(R.drawable.ic_voice)
            // The row is looked up in rv_comment_record by position. The as ImageView cast throws
            // if no view comes back.
            activity.voiceImage = activity.commentRecordAdapter.getViewByPosition(activity.findViewById(R.id.rv_comment_record), position, R.id.iv_voice) as ImageView
            AudioPlayer.getInstance().stopPlay()
            activity.isVoiceStart = true
            //这里需要延迟300毫秒
            activity.findViewById<RecyclerView>(R.id.rv_comment_record).postDelayed(VoiceRecordStartRunnable(this), 300)
            AudioPlayer.getInstance().startPlay(item.sourcesurl, VoiceRecordCompletionCallback(this))
        }
    }
}
