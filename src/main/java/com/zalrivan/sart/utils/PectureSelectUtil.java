package com.zalrivan.sart.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalrivan.sart.R;
import com.zalrivan.sart.weigets.glideload.GlideEngine;

import java.util.List;

/**
 * Opens the PictureSelector gallery. The choice comes back to the activity's onActivityResult
 * with request code PictureConfig.CHOOSE_REQUEST (188); read it with
 * PictureSelector.obtainMultipleResult.
 */
public class PectureSelectUtil {

    /**
     * @param mimeType PictureMimeType.ofImage() / ofVideo() / ofAll()
     * @param maxNum   at most this many items; 1 picks a single item
     */
    public static void openGallery(Activity activity, int mimeType, int maxNum) {
        // maxNum of 1 or less gives single selection.
        PictureSelector.create(activity)
                .openGallery(mimeType)
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(maxNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .maxSelectNum(maxNum)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * The same in the WeChat-style theme, with the items already chosen marked.
     */
    public static void openThemeGallery(Activity activity, int mimeType, int maxNum, List<LocalMedia> selectList) {
        // selectList only marks items; the result still comes back whole through onActivityResult.
        PictureSelector.create(activity)
                .openGallery(mimeType)
                .theme(R.style.picture_WeChat_style)
                .isWeChatStyle(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(maxNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .maxSelectNum(maxNum)
                .selectionData(selectList)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
