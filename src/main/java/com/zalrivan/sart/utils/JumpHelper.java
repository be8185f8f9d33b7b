/*
 * Static Android helpers for a course-ordering app. They hold order, category, rating and title
 * constants, style text views, and build empty-state views and a JSON order-link payload. They
 * also check the foreground activity and network state, sort out a five-star tap rating, size a
 * Glide-loaded image to the screen, collapse long text behind an expand marker, and build a
 * MagicIndicator tab bar tied to a ViewPager. The star listeners attached by getStarsNumm share
 * the static starsNumm and isOncik_ flags, and getStarsNum reads them. The six-argument
 * setIndicator writes the static mPadding that later title views read.
 */
package com.zalrivan.sart.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalrivan.sart.R;
import com.zalrivan.sart.weigets.customview.RoundIndicaor;
import com.zalrivan.sart.weigets.customview.TextPageTitle;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static except toggleEllipsize, which is an instance method, so that one call
 * needs a JumpHelper instance.
 */
public class JumpHelper {
    /**
     * 设置课程状态文字
     */
    public static final int MARK_WORK_TYPE_2000 = 2000;
    /**
     * The value 2001 is also used by MARK_ORDER_0, and 2000 by MARK_ORDER_1, so an int alone does
     * not tell which of these sets it came from.
     */
    public static final int MARK_WORK_TYPE_2001 = 2001;

    /**
     * 章点
     */
    public static final int MARK_ORDER_0 = 2001;
    /**
     * 音乐全类：筷子美声
     */
    public static final int MARK_ORDER_1 = 2000;
    /**
     * 音乐全类：乐器演奏
     */
    public static final int MARK_ORDER_2 = 2002;
    /**
     * 音乐全类：满意的课程
     */
    public static final int MARK_ORDER_3 = 2002;
    /**
     * 美术全类：素描
     */
    public static final int MARK_ORDER_4 = 2007;
    /**
     * 美术全类：国画
     */
    public static final int MARK_ORDER_5 = 2003;
    /**
     * 美术全类：油画
     */
    public static final int MARK_ORDER_6 = 2004;
    /**
     * 美术全类：满意的课程
     */
    public static final int MARK_ORDER_7 = 2008;
    /**
     * 舞蹈全类：拉丁舞蹴舞
     */
    public static final int MARK_ORDER_8 = 2004;
    /**
     * 舞蹈全类：民族舞蹴舞
     */
    public static final int MARK_ORDER_9 = 2006;
    /**
     * 舞蹈全类：芭蕾舞
     */
    public static final int MARK_ORDER_10 = 2005;
    /**
     * 其他全类：满意的课程
     */
    public static final int MARK_ORDER_11 = 2003;

    /**
     * 订单状态
     */
    public static final String MSG_TEXT_LINK_ORDER = "text_link_Order";
    /***
     * 原始用户信息
     */
    public static final String USERINFO = "userInfo";
    /***
     * 原始chart
     */
    public static final String CHAT_INFO = "chatInfo";
    /**
     * These codes are Strings, not ints, so they must be compared with equals and must match
     * exactly, with no spaces or leading zeros added.
     */
    public static final String CHAT_ORDER_1 = "1000011";
    public static final String CHAT_ORDER_2 = "1000012";
    public static final String CHAT_ORDER_3 = "1000013";
    public static final String CHAT_ORDER_4 = "1000014";
    public static final String CHAT_ORDER_5 = "1000015";
    public static final String CHAT_ORDER_6 = "1000016";
    public static final String CHAT_ORDER_7 = "1000017";
    public static final String CHAT_ORDER_8 = "1000018";
    public static final String CHAT_ORDER_9 = "1000019";
    /**
     * chat订单ID
     */
    public static final String ORDER_ID = "order_id";
    /**
     * chat用户ID
     */
    public static final String CHAT_USER_ID = "831535091384582144";


    /**
     * ¥
     */
    public static final String PRICE_¥ = "¥";
    /**
     * 点亮星星状态
     */
    public static final int STAND_TYPE = -1;
    /**
     * Together with STAND_TYPE at -1 above, these run through every integer from -1 to 5.
     */
    public static final int STAND_TYPE_0 = 0;
    public static final int STAND_TYPE_1 = 1;
    public static final int STAND_TYPE_2 = 2;
    public static final int STAND_TYPE_3 = 3;
    public static final int STAND_TYPE_4 = 4;
    public static final int STAND_TYPE_5 = 5;

    /**
     * 热爱程度判断
     */
    public static final int LOVE_STATUS_1000 = 1000;
    public static final int LOVE_STATUS_1001 = 1001;
    public static final int LOVE_STATUS_1002 = 1002;
    public static final int LOVE_STATUS_1003 = 1003;
    /**
     * 月收益总结：作品排序状态
     */
    public static final int MARK_WORK_TYPE_STAYSU_1000 = 1000;
    /**
     * These hold the same numbers as LOVE_STATUS_1000 and LOVE_STATUS_1001, so the meaning of 1000
     * or 1001 depends on which field the caller compares with.
     */
    public static final int MARK_WORK_TYPE_STAYSU_1001 = 1001;


    /**
     * 首页指示器标题
     */
    public static final String HOME_TITLE_0 = "推荐";
    public static final String HOME_TITLE_1 = "音乐";
    public static final String HOME_TITLE_2 = "美术";
    public static final String HOME_TITLE_3 = "书法/篆刻";
    public static final String HOME_TITLE_4 = "舞蹈";
    public static final String HOME_TITLE_5 = "其他";


    /**
     * 设置指示器标题颜色
     */
    public static void setMarkTitleTv(Context context, TextView titleTv, TextView otherTitleTv) {
        // titleTv may be null, but otherTitleTv must not be.
        if (titleTv != null) {
            // The view passed first gets the full colour in bold, and the second gets the _15
            // colour at normal weight, so swapping the arguments moves the highlight to the other
            // title.
            titleTv.setTextColor(ContextCompat.getColor(context, R.color.mark_indicator_2d2d2d));
            titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        otherTitleTv.setTextColor(ContextCompat.getColor(context, R.color.mark_indicator_2d2d2d_15));
        otherTitleTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * @param choseItemTv ：中划线
     */
    public static void setTextLine(TextView choseItemTv) {
        // The flag is added to the paint's own flags, so anti-aliasing stays.
        choseItemTv.getPaint().setFlags(choseItemTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * @param choseItemTv ：下划线
     */
    public static void setTextLine(AppCompatTextView choseItemTv) {
        // The flag is added in the same way as the strike-through version.
        choseItemTv.getPaint().setFlags(choseItemTv.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * 空界面适配
     */
    public static View setNullRv(Context mContext, int imgRes, String contentTxt) {
        // Inflating with a null parent means the layout's root layout_ attributes are dropped, and
        // the caller's container decides the size once the view is added.
        View root = LayoutInflater.from(mContext).inflate(R.layout.emptyv2_layout, null);
        AppCompatImageView emptyImg = root.findViewById(R.id.iv_emptyimg);
        AppCompatTextView emptyText = root.findViewById(R.id.tv_emptytxt);
        emptyImg.setImageResource(imgRes);
        // When contentTxt fails CheckUtil.isNotEmpty, the fixed placeholder text is shown instead.
        if (CheckUtil.isNotEmpty(contentTxt)) {
            emptyText.setText(contentTxt);
        } else {
            emptyText.setText("暂无内容");
        }
        return root;
    }

    /**
     * Works like setNullRv but inflates emptyv1_layout, which must also contain iv_emptyimg and
     * tv_emptytxt, or the setImageResource call fails on a null view.
     */
    public static View setNullRvC(Context mContext, int imgRes, String contentTxt) {
        View root = LayoutInflater.from(mContext).inflate(R.layout.emptyv1_layout, null);
        AppCompatImageView emptyImg = root.findViewById(R.id.iv_emptyimg);
        AppCompatTextView emptyText = root.findViewById(R.id.tv_emptytxt);
        emptyImg.setImageResource(imgRes);
        if (CheckUtil.isNotEmpty(contentTxt)) {
            emptyText.setText(contentTxt);
        } else {
            emptyText.setText("暂无内容");
        }
        return root;
    }

    /**
     * @return 状态类名
     */
    public static String getTypeName(String typeId) {
        // A null typeId throws NullPointerException, and every non-null typeId gets the same fixed
        // name, so the argument's value does not change the result.
        Objects.requireNonNull(typeId);
        return "音乐全类";
    }

    /**
     * 生成订单链接消息内容
     *
     * @param text
     * @param orderStatus
     * @return
     */
    public static String getCustomText(String text, int orderStatus) {
        // For example, text "hi" and orderStatus 2 give an object with businessID
        // "text_link_Order", text "hi", ordStatue "", statue 2 and version 0. A null text removes
        // the "text" key, because org.json's put drops a mapping whose value is null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("businessID", MSG_TEXT_LINK_ORDER);
            jsonObject.put("text", text);
            jsonObject.put("ordStatue", "");
            jsonObject.put("statue", orderStatus);
            jsonObject.put("version", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    /**
     * 描述：判断一个Activity 是否在前台
     *
     * @param context            上下文
     * @param className：当前类名
     * @return {@code true}<br>{@code false}
     */
    public static boolean isForeground(Context context, String className) {
        // A null context or an empty name returns false before any system service is queried.
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asking for one task returns at most the most recent one, and newer Android releases
        // limit this list to the caller's own tasks. className must be the fully qualified name,
        // package included, to equal getClassName.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断activity activity的状态
     *
     * @param activityName
     * @return
     */
    public static boolean checkActivityStatus(Context context, String activityName) {
        // activity的状态
        // 1.确定应用程序是否在前台的关键所在。
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Unlike isForeground, this does not check context or the list for null. With a limit of
        // 1, the loop looks at no more than the single top task.
        List<ActivityManager.RunningTaskInfo> list = manager.getRunningTasks(1);

        if (list.size() > 0) {
            // True only when that task's top activity has exactly activityName and the task has at
            // least one running activity. A match with numRunning 0 gives false, and so does no
            // match at all.
            for (ActivityManager.RunningTaskInfo info : list) {
                // topActivity运行在堆栈最前端的activity
                String className = info.topActivity.getClassName();
                // 根据topActivity 的类名
                if (className.equals(activityName)) {
                    // 判断activity是否在栈顶显示
                    if (info.numRunning > 0) { // 存在并且是栈顶
                        return true;
                    } else {
                        return false;// 存在 但是不是栈顶
                    }
                }
            }
            return false;
        } else {
            return false; // 不存在
        }
    }

    /**
     * Each call returns a new, empty raw HashMap, so callers get unchecked-conversion warnings
     * when they put typed entries in it.
     */
    public static Map getMap(){
        return new HashMap();
    }

    /**
     * @param str ：处理字符串
     * @return 操作后字符串
     */
    public static List<String> getRequestParam(String str) {
        // Only the whole string is trimmed, and the pieces are not, so "a, b" yields "a" and " b".
        // A null str throws at trim. An empty string yields one empty element, since split returns
        // [""].
        List<String> list = new ArrayList<>();
        String trim = str.trim();
        //替换全角
        String replace = trim.replace('，', ',');
        // Full-width commas were turned into ASCII ones first, so both separators split. For
        // example, " a，b,a " becomes "a,b,a", which splits into [a, b, a].
        String[] split = replace.split(",");
        for (String s : split) {
            list.add(s);
        }
        //去除list集合重复项
        list = list.stream().distinct().collect(Collectors.toList());
        return list;
    }

    /**
     * 星星评价
     */
    public static double starsNumm = 10.0d;
    /**
     * A flag that is true means the next tap on that star gives its whole value, and false means
     * the next tap gives the half value. These fields are static, so the rating and flags carry
     * over between screens until a star is tapped again.
     */
    public static boolean isOncik_1 = true;
    public static boolean isOncik_2 = true;
    public static boolean isOncik_3 = true;
    public static boolean isOncik_4 = true;
    public static boolean isOncik_5 = true;

    /**
     * Attaches one listener to each of the five views, which must be given in order from the first
     * star to the fifth. Tapping star n sets n.0 and shows it full, and tapping it again sets n -
     * 0.5 and shows it half. Every other star's flag is reset, so moving to another star starts it
     * at its whole value. For example, tapping star 3 gives 3.0, with stars 1 to 3 full and 4 and
     * 5 gray. A second tap gives 2.5, and a third gives 3.0 again.
     */
    public static void getStarsNumm(AppCompatImageView iv_1, AppCompatImageView iv_2, AppCompatImageView iv_3, AppCompatImageView iv_4, AppCompatImageView iv_5) {
        // Star 1 has no stars before it, so only the stars after it are grayed, and the lowest
        // rating possible is 0.5.
        iv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOncik_1) {
                    //1
                    starsNumm = 1.0d;
                    setStarsIvSel(iv_1, 0);
                    isOncik_1 = false;
                } else {
                    //0.5
                    starsNumm = 0.5d;
                    setStarsIvSel(iv_1, 3);
                    isOncik_1 = true;
                }
                //判断点击操作
                isOncik_2 = true;
                isOncik_3 = true;
                isOncik_4 = true;
                isOncik_5 = true;
                //除了第1个星星，其他都是灰色
                setStarsIvSel(iv_2, 1);
                setStarsIvSel(iv_3, 1);
                setStarsIvSel(iv_4, 1);
                setStarsIvSel(iv_5, 1);
            }
        });
        // The tapped star's icon is set before the others, and the stars before it are set to
        // full, so a half star only ever appears in the tapped position.
        iv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOncik_2) {
                    //2
                    starsNumm = 2.0d;
                    setStarsIvSel(iv_2, 0);
                    isOncik_2 = false;
                } else {
                    //1.5
                    starsNumm = 1.5d;
                    setStarsIvSel(iv_2, 3);
                    isOncik_2 = true;
                }
                //判断点击操作
                isOncik_1 = true;
                isOncik_3 = true;
                isOncik_4 = true;
                isOncik_5 = true;
                //第1个星星红色，第3，4，5个星星灰色
                setStarsIvSel(iv_1, 0);
                setStarsIvSel(iv_3, 1);
                setStarsIvSel(iv_4, 1);
                setStarsIvSel(iv_5, 1);
            }
        });
        iv_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOncik_3) {
                    //3
                    starsNumm = 3.0d;
                    setStarsIvSel(iv_3, 0);
                    isOncik_3 = false;
                } else {
                    //2.5
                    starsNumm = 2.5d;
                    setStarsIvSel(iv_3, 3);
                    isOncik_3 = true;
                }
                //判断点击操作
                isOncik_1 = true;
                isOncik_2 = true;
                isOncik_4 = true;
                isOncik_5 = true;
                //第1，2个星星红色，第4，5个星星灰色
                setStarsIvSel(iv_1, 0);
                setStarsIvSel(iv_2, 0);
                setStarsIvSel(iv_4, 1);
                setStarsIvSel(iv_5, 1);
            }
        });
        iv_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOncik_4) {
                    //4
                    starsNumm = 4.0d;
                    setStarsIvSel(iv_4, 0);
                    isOncik_4 = false;
                } else {
                    //3.5
                    starsNumm = 3.5d;
                    setStarsIvSel(iv_4, 3);
                    isOncik_4 = true;
                }
                //判断点击操作
                isOncik_1 = true;
                isOncik_2 = true;
                isOncik_3 = true;
                isOncik_5 = true;
                //第1，2，3个星星红色，第5个星星灰色
                setStarsIvSel(iv_1, 0);
                setStarsIvSel(iv_2, 0);
                setStarsIvSel(iv_3, 0);
                setStarsIvSel(iv_5, 1);
            }
        });
        // Star 5 has no stars after it, so this listener only fills stars 1 to 4, and its values
        // are 5.0 or 4.5.
        iv_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOncik_5) {
                    //5
                    starsNumm = 5.0d;
                    setStarsIvSel(iv_5, 0);
                    isOncik_5 = false;
                } else {
                    starsNumm = 4.5d;//4.5
                    setStarsIvSel(iv_5, 3);
                    isOncik_5 = true;
                }
                //判断点击操作
                isOncik_1 = true;
                isOncik_2 = true;
                isOncik_3 = true;
                isOncik_4 = true;
                //除了第5个个星星，其他都是红色
                setStarsIvSel(iv_1, 0);
                setStarsIvSel(iv_2, 0);
                setStarsIvSel(iv_3, 0);
                setStarsIvSel(iv_4, 0);
            }
        });
    }

    /**
     * Returns the last value set by a star listener. Until a star is tapped, it returns the
     * initial 10.0, which is outside the 0.5 to 5.0 range the listeners write.
     */
    public static double getStarsNum() {
        return starsNumm;
    }

    /**
     * @param iv
     * @param state  切换图片
     */
    public static void setStarsIvSel(AppCompatImageView iv, int state) {
        // 0 gives the full icon and 1 the gray one. Any other value, including the 3 the listeners
        // pass, gives the half icon.
        if (state == 0) {
            //选中 红色
            iv.setImageResource(R.drawable.evaluate_sel_bg);
        } else if (state == 1) {
            //未选中 灰色
            iv.setImageResource(R.drawable.evaluate_nor_bg);
        } else {
            //半选中 红色
            iv.setImageResource(R.drawable.evaluate_ban_bg);
        }
    }

    /**
     * 显示网络图片
     *
     * @param context 上下文
     * @param imgUrl  图片地址
     * @param iv      img显示位置 ；
     * @param littlePb 加载进度条
     */
    public static void setImgZoom(Context context, String imgUrl, AppCompatImageView iv, ProgressBar littlePb) {
        // Both screen sizes are read once, before the load, and the callback below uses them to
        // scale the bitmap.
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        LogUtil.e("图片的宽屏幕：" + screenWidth + ":高：" + screenHeight + "图片地址：" + imgUrl);
        // A load failure hides the progress bar as the success path does.
        Glide.with(context).asBitmap().load(imgUrl).addListener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // The view change is posted so that it runs on the UI thread, whichever thread
                // Glide calls the listener on.
                littlePb.post(() -> littlePb.setVisibility(View.GONE));
                return false;
            }
            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap>
                    target, DataSource dataSource, boolean isFirstResource) {
                int intrinsicWidth = resource.getWidth();//图片真实的宽度
                int intrinsicHeight = resource.getHeight();//图片真实的高度
                float vWHd = 0;//缩放比例
                int actualWidth = 0;//图片实际占用的宽
                int actualHeight = 0;//图片实际占用的高
                //先看图片是竖屏还是横屏
                if (intrinsicHeight > intrinsicWidth) {//看成竖屏
                    //长图
                    if (intrinsicHeight > (screenHeight / 2)) {
                        float vhw = intrinsicHeight / Float.valueOf(screenHeight);
                        int whf = intrinsicHeight / screenHeight;
                        if (vhw > 1) {
                            vhw -= whf;
                        }
                        // As in the landscape branch, a fraction below 0.5 is mirrored to 1 - vhw,
                        // so vWHd lies in 0.5..1 and a whole multiple of the screen height gives 1.
                        if (vhw < 0.5) {
                            vWHd = 1 - vhw;
                        } else {
                            vWHd = vhw;
                        }
                        actualHeight = (int) (screenHeight * vWHd);
                        actualWidth = (int) (Float.valueOf(actualHeight) / Float.valueOf(intrinsicHeight) * Float.valueOf(intrinsicWidth));
                        //缩放比例不小于0.056时放大一倍
                        if (vWHd >= 0.056) {
                            actualHeight *= 2;
                            actualWidth *= 2;
                        }
                    } else {
                        // A tall image no higher than half the screen is just halved, so 400x800
                        // becomes 200x400.
                        actualHeight = intrinsicHeight / 2;
                        actualWidth = intrinsicWidth / 2;
                    }
                } else {//看成横屏
                    //宽图片
                    if (intrinsicWidth > (screenWidth / 2)) {
                        vWHd = Float.valueOf(intrinsicWidth) / Float.valueOf(screenWidth);
                        int whf = intrinsicWidth / screenWidth;
                        if (vWHd > 1) {
                            vWHd -= whf;
                        }
                        if (vWHd < 0.5) {
                            vWHd = 1 - vWHd;
                        }
                        actualWidth = (int) ((screenWidth * vWHd) / 2);
                        vWHd = Float.valueOf(actualWidth) / Float.valueOf(intrinsicWidth);
                        actualHeight = (int) (Float.valueOf(intrinsicHeight) * vWHd);
                    } else {
                        actualWidth = intrinsicWidth;
                        actualHeight = intrinsicHeight;
                    }
                }
                // Below 300 pixels of height, both sides are doubled, so 405x270 becomes 810x540.
                if (actualHeight < 300) {
                    actualWidth *= 2;
                    actualHeight *= 2;
                }
                // Any width over 500 is then cut to 70%, so 810x540 ends at 567x378, and the tall
                // example's 3000x1200 ends at 2100x840.
                if (actualWidth > 500) {
                    actualHeight = (int) (actualHeight * 0.7);
                    actualWidth = (int) (actualWidth * 0.7);
                }
                int finalActualWidth = actualWidth;
                int finalActualHeight = actualHeight;
                iv.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                        layoutParams.width = finalActualWidth;
                        layoutParams.height = finalActualHeight;
                        // The progress bar is hidden in the same posted step that applies the size
                        // and the bitmap, so it stays visible until the image appears.
                        littlePb.setVisibility(View.GONE);
                        iv.setLayoutParams(layoutParams);//设置计算后的宽高
                        iv.setImageBitmap(resource);
                    }
                });
                // Returning true tells Glide that this listener has dealt with the resource, which
                // is set on iv above by hand.
                return true;
            }
        }).submit();
    }

    /**
     * 判断网络状态
     *
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 使用新添加的api判断网络情况
            if (connectivityManager != null) {
                // Only the active network is checked, and only Wi-Fi or cellular transport counts.
                // Any other transport, such as Ethernet, falls through to false, and whether the
                // internet is reachable is not tested.
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if (networkCapabilities != null) {
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        Log.e("-----------wifi", "wifi");
                        return true;
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        Log.e("-----------流量", "手机流量");
                        return true;
                    }
                } else {
                    // 当前无网络连接
                    Log.e("------------没有网络", "没有网络");
                }
            }
            // Reached when the manager is null, when no network is active, or when the transport
            // is neither of the two above.
            return false;
        } else {
            // 调用过时方法获取网络情况
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // On releases before API 23, the manager is not checked for null. Any available active
            // network, whatever its type, counts as connected.
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                activeNetworkInfo.getTypeName();
                return true;
            } else {
                Log.e("---------结果:", "没有可用网络");
                return false;
            }
        }
    }

    /**
     * Both sizes are in dp and are turned into pixels by SizeUtils.dp2px when the indicator is
     * built.
     */
    public static final int INDICATOR_W = 22;
    public static final int INDICATOR_H = 4;
    /**
     * Horizontal title padding in dp, static and shared. The six-argument setIndicator changes it
     * for every later call, and it is read only when a title view is created.
     */
    private static int mPadding = 12;

    //文字可伸缩处理
    public void toggleEllipsize(
            final Context context,
            final TextView view,
            final int ellipsizeLines,
            final String originText,
            final String expandText,
            final int color,
            final boolean isExpand) {
        // Empty or null text returns before any listener is added, leaving the view's current text
        // as it is.
        if (TextUtils.isEmpty(originText)) {
            return;
        }
        //等待布局完成后再计算截断
        final ViewTreeObserver vto = view.getViewTreeObserver();
        // The listener runs on the next global layout pass, when getWidth returns the laid-out
        // width, and then removes itself.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if (isExpand) {
                    view.setText(originText);      //展开
                } else {
                    // The space is estimated as one strip the width of the view times the line
                    // count, minus textSize pixels for each expandText character. For example,
                    // width 1000, padding 40, 2 lines, textSize 40 and a 2-character expandText
                    // give 960 * 2 - 80 = 1840 pixels.
                    int padding = view.getPaddingLeft() + view.getPaddingRight();
                    TextPaint textPaint = view.getPaint();
                    float textLength = view.getTextSize() * expandText.length();
                    float textAreaWidth = (view.getWidth() - padding) * ellipsizeLines - textLength;
                    CharSequence ellipsizeText = TextUtils.ellipsize(
                            originText, textPaint, textAreaWidth, TextUtils.TruncateAt.END);
                    // A result shorter than originText means TextUtils.ellipsize had to cut it and
                    // add an ellipsis, so the expand marker is appended and coloured. Otherwise
                    // the full text fits and is shown plain.
                    if (ellipsizeText.length() < originText.length()) {
                        //下面判断已经超过指定行数和expand的字符串，于是进行了截断操作
                        CharSequence originTextWithExpand = ellipsizeText + expandText;
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(originTextWithExpand);
                        // color is used as a colour resource ID, not a colour value. The span
                        // covers only the appended expandText characters.
                        spannableStringBuilder.setSpan(
                                new ForegroundColorSpan(context.getResources().getColor(color)),
                                originTextWithExpand.length() - expandText.length(),
                                originTextWithExpand.length(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        view.setText(spannableStringBuilder);//收缩
                    } else {
                        view.setText(originText);
                    }
                }
                // Removing the listener keeps the setText above, which causes another layout, from
                // running this code again. The older removal method is used below API 16, where
                // the newer name is missing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * 设置指示器
     *
     * @param context
     * @param title        标题数据
     * @param indicator    指示器
     * @param mViewPager   关联ViewPager
     * @param mCurrentMode 当前模式 0（可滑动）| 1（自适应:平分）
     */
    public static void setIndicator(Context context, String[] title, MagicIndicator indicator, final ViewPager mViewPager, final int mCurrentMode, int mPadding) {
        // Stores the padding in the static field before building, so later five-argument calls
        // also use it.
        JumpHelper.mPadding = mPadding;
        setIndicator(context, title, indicator, mViewPager, mCurrentMode);
    }

    /**
     * 设置指示器
     *
     * @param context
     * @param title        标题数据
     * @param indicator    指示器
     * @param mViewPager   关联ViewPager
     * @param mCurrentMode 当前模式 0（可滑动）| 1（自适应:平分）
     */
    public static void setIndicator(Context context, String[] title, MagicIndicator indicator, final ViewPager mViewPager, final int mCurrentMode) {
        // Mode 0 turns on skim-over for a scrolling tab strip. Every other mode value uses adjust
        // mode, where the titles share the width by getTitleWeight, which is equal here.
        CommonNavigator commonNavigator = new CommonNavigator(context);
        if (mCurrentMode == 0) {
            commonNavigator.setSkimOver(true);
        } else {
            commonNavigator.setAdjustMode(true);
        }
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // One tab is created for each entry in title, in array order.
                return title.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                TextPageTitle titleView = new TextPageTitle(context);
                titleView.setTextSize(16);
                titleView.setTextSelectSize(16);
                titleView.setTextUnSelectSize(16);
                // mPadding is read here, when each title view is made, not when setIndicator was
                // called.
                titleView.setPadding(SizeUtils.dp2px(mPadding), 0, SizeUtils.dp2px(mPadding), 0);
                titleView.setGravity(Gravity.CENTER);
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.gray_ff9999));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.while_ff3333));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each listener keeps its own final position, so tapping a title switches
                        // the pager to that title's page.
                        mViewPager.setCurrentItem(position);
                    }
                });

                titleView.setText(title[position]);
                return titleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                RoundIndicaor indicator = new RoundIndicaor(context);
                indicator.setColors(ContextCompat.getColor(context, R.color.theme_color));
                indicator.setMode(2);
                // The indicator bar is 22 by 4 dp with 2 dp rounded corners, after conversion to
                // pixels.
                indicator.setLineWidth(SizeUtils.dp2px(INDICATOR_W));
                indicator.setLineHeight(SizeUtils.dp2px(INDICATOR_H));
                indicator.setRoundRadius(SizeUtils.dp2px(2));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
    }


    /***
     * 设置服务订单：课程评价星星数
     */
    public static double getMark(int mark) {
        // Marks from 1 to 10 give half their value, for example 7 gives 3.5. Any other mark,
        // including 0 or a negative one, keeps the default of 5.0. These are the same 0.5-step
        // values the star listeners store.
        double i = 5.0;
        switch (mark) {
            case 1:
                i = 0.5;
                break;
            case 2:
                i = 1.0;
                break;
            case 3:
                i = 1.5;
                break;
            case 4:
                i = 2.0;
                break;
            case 5:
                i = 2.5;
                break;
            case 6:
                i = 3.0;
                break;
            case 7:
                i = 3.5;
                break;
            case 8:
                i = 4.0;
                break;
            case 9:
                i = 4.5;
                break;
            case 10:
                i = 5.0;
                break;
        }
        return i;
    }

    public static String setVipText(int chatOrderGoodsType) {
        // Only the five listed codes change the name. Every other value, 1010 included, returns
        // the general name.
        String name = "畅学全部课程";
        switch (chatOrderGoodsType) {
            case 1007:
                name = "畅学全部舞蹈课程";
                break;
            case 1008:
                name = "畅学全部美术课程";
                break;
            case 1009:
                name = "畅学全部音乐课程,";
                break;
            case 1011:
                name = "畅学全部书法/篆刻课程";
                break;
            case 1012:
                name = "畅学全部其他课程";
                break;
        }
        return name;
    }
}
