/*
 * Extends the JzvdStd player with a course-video interface: clarity, speed and "more" popups,
 * previous and next buttons, a buy-course bar, and casting to devices found through LelinkUtils.
 * init looks up the views, builds the popups and the cast-device adapter, starts a device search
 * when on Wi-Fi, and wires the listeners in setListenner. Most user actions go to an
 * OnControlListenner set by the host. Playback enters through setUpAndStartVideo, which plays
 * locally or, while currentLelinkServiceInfo is set, pushes the URL to the connected device.
 * Connection results come back through a main-looper Handler that swaps the local player for the
 * casting overlay; disconnectDevice restarts local play from the remembered title and URL.
 */
package com.zalrivan.sart.weigets.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZMediaExo;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.zalrivan.sart.R;
import com.zalrivan.sart.ui.other.adapter.CastScreenAdapter;
import com.zalrivan.sart.utils.AynThreadUtils;
import com.zalrivan.sart.utils.LelinkUtils;
import com.zalrivan.sart.weigets.pop.MarkVideoSpeedPop;
import com.zalrivan.sart.weigets.pop.VideoPlayMorePop;

import java.util.List;

/**
 * Its layout comes from getLayoutId, and init depends on every id it looks up existing in that
 * layout.
 */
public class ArtCourseVideoPlay extends JzvdStd {

    /**
     * Clarity codes that changeClarity passes to onClarity; LOW, MID and SRCHD label the button as
     * 流畅, 标清 and 高清.
     */
    public static final int LOW = 0;
    public static final int MID = 1;
    public static final int SRCHD = 2;

    //连接成功
    public static final int STATUS_CONNECTION = 0x110;
    //连接失败
    public static final int STATUS_CONNECTFAILE = 0x111;

    /**
     * Read only by the speed button, so the popup takes its extra show-and-dismiss pass on the
     * first click alone.
     */
    private boolean isFirstInit = true;

    private TextView tvTitle;
    private AppCompatTextView tvCourseprice,tvSeacherstatus,tvNetworkStatus;

    private  MarkVideoSpeedPop markVideoSpeedPop;
    private  VideoPlayMorePop videoMorePop;

    private ImageView ivChange;
    private AppCompatImageView ivControl,ivPlay,ivLast,ivNext,ivCastingBack,ivBuyCourseBack;
    private AppCompatTextView tvDisconect,tvChangeDevice;

    private RelativeLayout rlNormal, rlTop,rlCastScreen,llCastScreen,rlCasting;
    private ImageView ivBack;

    private LinearLayoutCompat llClarity,llTime;

    private AppCompatTextView tvSpeed,tvCourseclarity,tvClarity,tvLow,tvMid
            ,tvSrchd;

    private RelativeLayout rlClarity,rlToBuyCourse;

    private OnControlListenner onControlListenner;

    private NestedScrollView scrollCastScreen;

    private RecyclerView rvCastScreen;

    private CastScreenAdapter castScreenAdapter;

    /**
     * Kept so that casting, disconnecting and clarity changes can replay or push the same media
     * without the host passing it again.
     */
    private String currentUrl;
    private String currentTitle;

    /**
     * Saved in init and used for the cast-list layout manager, the popups and colour and drawable
     * lookups.
     */
    private Context mContext;

    public ArtCourseVideoPlay(Context context) {
        super(context);
    }

    public ArtCourseVideoPlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Calls super.init first so the inherited views, such as startButton and fullscreenButton,
     * exist before setListenner attaches click handlers to them.
     */
    @Override
    public void init(Context context) {
        super.init(context);

        mContext = context;

        ivChange = findViewById(R.id.iv_change);
        ivPlay = findViewById(R.id.iv_play);

        tvTitle = findViewById(R.id.title);
        tvCourseclarity = findViewById(R.id.tv_courseclarity);
        ivBack = findViewById(R.id.back);
        tvSpeed = findViewById(R.id.tv_speed);

        tvClarity = findViewById(R.id.tv_clarity);
        rlNormal = findViewById(R.id.rl_normalscreen);
        rlTop = findViewById(R.id.layout_top);
        ivBuyCourseBack = findViewById(R.id.iv_buycourseback);

        rlClarity = findViewById(R.id.rl_clarity);
        llClarity = findViewById(R.id.ll_clarity);
        tvLow = findViewById(R.id.tv_low);
        tvMid = findViewById(R.id.tv_mid);
        tvSrchd = findViewById(R.id.tv_srchd);
        ivControl = findViewById(R.id.iv_control);
        ivLast = findViewById(R.id.iv_playlast);
        ivNext = findViewById(R.id.iv_playnext);
        llTime = findViewById(R.id.ll_time);

        rlToBuyCourse = findViewById(R.id.rl_tobuycourse);

        tvCourseprice = findViewById(R.id.tv_courseprice);

        scrollCastScreen = findViewById(R.id.scroll_castscreen);
        rlCastScreen = findViewById(R.id.rl_castscreen);
        rvCastScreen = findViewById(R.id.rv_castscreen);
        llCastScreen = findViewById(R.id.ll_castscreen);
        tvNetworkStatus = findViewById(R.id.tv_networkstatus);
        tvSeacherstatus = findViewById(R.id.tv_seacherstatus);

        // The adapter must be in place before setListenner, which registers the item-click handler
        // on castScreenAdapter.
        rvCastScreen.setLayoutManager(new LinearLayoutManager(mContext));
        castScreenAdapter = new CastScreenAdapter();
        rvCastScreen.setAdapter(castScreenAdapter);

        rlCasting = findViewById(R.id.rl_casting);
        tvDisconect = findViewById(R.id.tv_disconect);
        tvChangeDevice = findViewById(R.id.tv_changedevice);
        ivCastingBack = findViewById(R.id.iv_castingback);

        markVideoSpeedPop = new MarkVideoSpeedPop(mContext);
        videoMorePop = new VideoPlayMorePop(mContext,"投屏","标清");

        // Checks Wi-Fi only once here; the host can call changeNetworkType again when connectivity
        // changes.
        changeNetworkType(NetworkUtils.isWifiConnected());

        setListenner();
    }

    /**
     * On Wi-Fi it hides the status text, shows the device list and starts a new search. Otherwise
     * it shows the status text in place of the list and starts no search.
     */
    public void changeNetworkType(boolean isWifi){
        if(isWifi){
            tvNetworkStatus.setVisibility(View.INVISIBLE);
            scrollCastScreen.setVisibility(View.VISIBLE);
            initCaseScreenDevice();
        }else{
            tvNetworkStatus.setVisibility(View.VISIBLE);
            scrollCastScreen.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each onBrowse callback replaces the whole list with the devices it reports, and the label
     * changes from searching to "继续搜索". Tapping that label calls this method again and starts a
     * new search.
     */
    private void initCaseScreenDevice(){
        tvSeacherstatus.setText("正在搜索设备…");
        LelinkUtils.getInstance().startBrowse(new IBrowseListener() {
            @Override
            public void onBrowse(int resultCode, List<LelinkServiceInfo> list) {
                // The list and the label are views, so this update is posted to the UI thread in
                // case the callback arrives on another one.
                AynThreadUtils.runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        castScreenAdapter.setNewData(list);
                        tvSeacherstatus.setText("继续搜索");
                    }
                });
            }
        });
    }

    private  void setListenner(){
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onControlListenner!=null){
                    onControlListenner.back();
                }
            }
        });

        ivChange.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onControlListenner!=null){
                    onControlListenner.change();
                }
            }
        });

        tvCourseclarity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rlClarity.setVisibility(View.VISIBLE);
            }
        });

        // A touch anywhere on the dimmed overlay hides the cast picker, and returning true
        // consumes the touch.
        rlCastScreen.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                rlCastScreen.setVisibility(GONE);
                return true;
            }
        });

        // Without this click handler, a tap inside the device panel would reach rlCastScreen and
        // close the picker.
        llCastScreen.setOnClickListener(view -> {
            //空实现避免事件穿透到下层
        });

        rlCasting.setOnClickListener(view -> {
            //空实现避免事件穿透到下层
        });

        tvDisconect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                disconnectDevice();
            }
        });

        tvChangeDevice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回投屏
                rlCastScreen.setVisibility(View.VISIBLE);
            }
        });

        ivCastingBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Jzvd.backPress();
            }
        });

        tvSeacherstatus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                initCaseScreenDevice();
            }
        });

        // Devices that LelinkUtils already lists as connected are ignored. For any other row, the
        // list UI is reset to mark that row as connecting before the connection starts.
        castScreenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LelinkServiceInfo lelinkServiceInfo =  (LelinkServiceInfo)adapter.getItem(position);
                if(!LelinkUtils.getInstance().getConnectInfos().contains(lelinkServiceInfo)){
                    resetCaseScreenUi((CastScreenAdapter)adapter,rvCastScreen,position);
                    connectDevice(lelinkServiceInfo);
                }
            }
        });

        // Opens the "more" menu 4 dp below the button. The auto-hide timer is cancelled while the
        // menu is open and restarted when it is dismissed.
        ivControl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               videoMorePop.showAsDropDown(v,0,SizeUtils.dp2px(4));
               cancelDismissControlViewTimer();
            }
        });


        ivBuyCourseBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        rlToBuyCourse.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onControlListenner!=null){
                    onControlListenner.buyCourse();
                }
            }
        });

        ivPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changePlayStatus(state);
            }
        });

        // The inherited start button is routed through changePlayStatus too, so it and ivPlay
        // switch their icons together.
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changePlayStatus(state);
            }
        });

        ivLast.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onControlListenner!=null){
                    onControlListenner.onLast();
                }
            }
        });

        ivNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onControlListenner!=null){
                    onControlListenner.onNext();
                }
            }
        });

        tvClarity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onControlListenner!=null){
                    onControlListenner.onCourseList();
                }
            }
        });

        rlClarity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rlClarity.setVisibility(GONE);
            }
        });


        tvLow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeClarity(LOW,tvLow);
            }
        });

        tvMid.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeClarity(MID,tvMid);
            }
        });

        tvSrchd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeClarity(SRCHD,tvSrchd);
            }
        });

        markVideoSpeedPop.setOnSpeedListener(new MarkVideoSpeedPop.OnSpeedListener() {
            @Override
            public void onSpeed(float speed) {
                setSpeed(speed);
            }
        });

        // Centres the popup horizontally above the button. For example, with the button at x = 600
        // and a popup width of 200, the left edge is 600 - 100 = 500, and the top is the button's
        // y minus the popup height.
        tvSpeed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                tvSpeed.getLocationOnScreen(location);
                // On the first click the popup is shown and dismissed once before the positioned
                // show below, and the offsets are read again for that second show.
                if (isFirstInit) {
                    markVideoSpeedPop.showAtLocation(tvSpeed, Gravity.NO_GRAVITY,
                            location[0] - (markVideoSpeedPop.getWidth() >> 1),
                            location[1] - markVideoSpeedPop.getHeight());
                    isFirstInit = false;
                    markVideoSpeedPop.dismiss();
                }
                markVideoSpeedPop.showAtLocation(tvSpeed, Gravity.NO_GRAVITY,
                        location[0] - (markVideoSpeedPop.getWidth() >> 1),
                        location[1] - markVideoSpeedPop.getHeight());
                // Stops the controls from auto-hiding while the popup is visible; its dismiss
                // listener restarts the timer.
                cancelDismissControlViewTimer();
            }
        });

        markVideoSpeedPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                startDismissControlViewTimer();
            }
        });

        // The cast entry reuses the first device LelinkUtils reports as connected and opens the
        // picker only when that list is empty. The share entry is visible only in fullscreen, set
        // by setScreenFullscreen.
        videoMorePop.setOnControlListenner(new VideoPlayMorePop.OnControlListenner() {
            @Override
            public void onCastScreen() {
                if(!LelinkUtils.getInstance().getConnectInfos().isEmpty()){
                    connectDevice(LelinkUtils.getInstance().getConnectInfos().get(0));
                }else{
                    rlCastScreen.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onShapness() {
                rlClarity.setVisibility(View.VISIBLE);
            }

            @Override
            public void onShare() {
                if(onControlListenner!=null){
                    onControlListenner.onShare();
                }
            }
        });

        videoMorePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                startDismissControlViewTimer();
            }
        });
    }

    /**
     * Non-null while a cast device is selected. In that state setUpAndStartVideo pushes URLs to
     * the device instead of playing locally, and disconnectDevice sets it back to null.
     */
    private LelinkServiceInfo currentLelinkServiceInfo;

    private void connectDevice(LelinkServiceInfo lelinkServiceInfo){
        currentLelinkServiceInfo = lelinkServiceInfo;
        // Both outcomes go through the main-looper handler as messages so the UI work runs on the
        // main thread. On connect, the stream push uses the stored field and currentUrl, not the
        // callback's device argument.
        LelinkUtils.getInstance().connect(lelinkServiceInfo, new IConnectListener() {
            @Override
            public void onConnect(LelinkServiceInfo lelinkServiceInfo, int type) {
                Message newMessage = Message.obtain();
                newMessage.what = STATUS_CONNECTION;
                handler.sendMessage(newMessage);
                toPushStream(currentLelinkServiceInfo,currentUrl);
            }

            @Override
            public void onDisconnect(LelinkServiceInfo lelinkServiceInfo, int what, int extra) {
                Message newMessage = Message.obtain();
                newMessage.what = STATUS_CONNECTFAILE;
                handler.sendMessage(newMessage);
            }
        });
    }

    /**
     * Clears the device before anything else so later setUpAndStartVideo calls play locally again.
     * Local playback then restarts from the saved title and URL.
     */
    private void disconnectDevice(){
        currentLelinkServiceInfo = null;
        rlCasting.setVisibility(GONE);
        castScreenAdapter.notifyDataSetChanged();
        LelinkUtils.getInstance().releaseAllDevice();
        start(currentTitle,currentUrl);
        // Passes the state left after start, so changePlayStatus acts on the restarted player
        // rather than on the state from before casting.
        changePlayStatus(state);
    }

    private void toPushStream(LelinkServiceInfo lelinkServiceInfo,String url){
        LelinkUtils.getInstance().startPlayMediaImmed(lelinkServiceInfo,url,102,false);
    }



    /**
     * Status views of the row being connected. They are set only by resetCaseScreenUi, which is
     * why the handler checks them for null: a connection started from the "more" menu never sets
     * them.
     */
    private AppCompatImageView ivStatus;
    private AppCompatTextView tvStatus;

    /**
     * On success it stops all local Jzvd playback and shows the casting overlay. On failure it
     * only updates the row's status, so the local player keeps running.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case STATUS_CONNECTION:

                    if(ivStatus!=null&&tvStatus!=null){

                        ivStatus.setVisibility(INVISIBLE);
                        tvStatus.setText("已连接");

                    }

                    Jzvd.releaseAllVideos();
                    rlCasting.setVisibility(View.VISIBLE);
                    break;
                case STATUS_CONNECTFAILE:

                    if(ivStatus!=null&&tvStatus!=null){

                        ivStatus.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_castscreen_linkfaild));
                        tvStatus.setText("连接失败");
                    }

                    break;
            }
        }
    };

    /**
     * Releases every connected device first, then hides the status area of each row and shows it
     * only on the chosen row. It also keeps that row's icon and text views so the handler can
     * later show success or failure there.
     */
    private void resetCaseScreenUi(CastScreenAdapter castScreenAdapter,RecyclerView recyclerView,int position){
        int count = castScreenAdapter.getItemCount();
        LelinkUtils.getInstance().releaseAllDevice();
        for(int index = 0;index<count;index++){
            LinearLayoutCompat linkStatus =(LinearLayoutCompat)castScreenAdapter.getViewByPosition(recyclerView,index,R.id.ll_end);
            linkStatus.setVisibility(GONE);
        }

        LinearLayoutCompat linkStatus =(LinearLayoutCompat)castScreenAdapter.getViewByPosition(recyclerView,position,R.id.ll_end);
        linkStatus.setVisibility(View.VISIBLE);

        ivStatus = (AppCompatImageView) castScreenAdapter.getViewByPosition(recyclerView,position,R.id.iv_linkstatus);
        tvStatus = (AppCompatTextView)castScreenAdapter.getViewByPosition(recyclerView,position,R.id.tv_linkstatus);
        ivStatus.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_castscreen_linked));
        tvStatus.setText("连接中");
    }

    /**
     * The type argument is not read here. The title and URL are saved before branching so that a
     * later disconnect or cast can replay them.
     */
    public void setUpAndStartVideo(String title, String url,int type) {
        currentTitle = title;
        tvTitle.setText(title);
        currentUrl = url;
        if(currentLelinkServiceInfo!=null){
            toPushStream(currentLelinkServiceInfo,currentUrl);
        }else{
            start(title,url);
        }
    }

    /**
     * The screen mode follows the current orientation: landscape starts fullscreen and portrait
     * starts normal. It uses the ExoPlayer-backed media engine and resets speed to 1x for each new
     * start.
     */
    private void start(String title, String url){
        setUp(url,
                title,
                ScreenUtils.isLandscape()?Jzvd.SCREEN_FULLSCREEN:Jzvd.SCREEN_NORMAL
                ,JZMediaExo.class);
        startVideo();
        resetSpeed();
    }

    /**
     * Always hides the panel. Highlighting, the onClarity callback and the label change happen
     * only when a listener is set, and the host is expected to supply the new URL, for example
     * through changeShapness.
     */
    private  void changeClarity(int type,AppCompatTextView selectTextView){

        rlClarity.setVisibility(GONE);
        if (onControlListenner != null) {
            tvLow.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            tvMid.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            tvSrchd.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            // All three options are reset to white first, so only the chosen one ends up in the
            // primary colour.
            selectTextView.setTextColor(ContextCompat.getColor(mContext,R.color.sysColorPrimary));
            switch (type) {
                case LOW:
                    if (onControlListenner != null) {
                        onControlListenner.onClarity(LOW);
                    }
                    tvCourseclarity.setText("流畅");
                    break;

                case MID:
                    if (onControlListenner != null) {
                        onControlListenner.onClarity(MID);
                    }
                    tvCourseclarity.setText("标清");
                    break;

                case SRCHD:
                    if (onControlListenner != null) {
                        onControlListenner.onClarity(SRCHD);
                    }
                    tvCourseclarity.setText("高清");
                    break;
            }
            // After a clarity change both the speed label and the popup's selection show 1x again.
            resetSpeed();
        }
    }

    private void resetSpeed(){
        tvSpeed.setText("1倍速");
        markVideoSpeedPop.resetSpeed();
    }

    /**
     * true shows the buy-course bar; false removes it from the layout with GONE.
     */
    public void showHideBuyCourse(boolean showHide){
        rlToBuyCourse.setVisibility(showHide? VISIBLE :GONE);
    }

    /**
     * String.format with %s prints the double as Java does, so a price of 99 shows as ¥99.0购买.
     */
    public void setCoursePrice(double price){
        tvCourseprice.setText(String.format("%s%s%s","¥",price,"购买"));
    }

    /**
     * Applies the rate to the media engine and labels it, so 1.5f shows as 1.5倍速.
     */
    private void setSpeed(float speed) {
        mediaInterface.setSpeed(speed);
        tvSpeed.setText(String.format("%s%s",speed,"倍速"));
    }

    /**
     * Switches the source at the current playback position and sets both play buttons to their
     * pause look. Only the speed text is reset here; the speed popup keeps its selection.
     */
    public void changeShapness(String sharpness,String url){
        currentUrl = url;
        changeUrl(url,sharpness,getCurrentPositionWhenPlaying());
        ivPlay.setImageResource(R.drawable.icon_videoplay);
        startButton.setImageResource(R.drawable.jz_click_pause_selector);
        tvSpeed.setText("1倍速");
        startVideo();
    }

    /**
     * 跳到seekToInAdvance：已在播放则立即跳转，还在准备中则准备完成后由播放器跳转
     */
    public void setSeek() {
        if (state == STATE_PLAYING || state == STATE_PAUSE) {
            mediaInterface.seekTo(seekToInAdvance);
            seekToInAdvance = 0;
        }
    }

    /**
     * Centres the clarity options with equal left and right margins in dp: 44 in normal screen and
     * 110 in fullscreen.
     */
    private void changeClarityMagin(int dp){
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.leftMargin = SizeUtils.dp2px(dp);
        layoutParams.rightMargin = SizeUtils.dp2px(dp);
        llClarity.setLayoutParams(layoutParams);
    }

    /**
     * The parameter is the player state captured by the caller, so each branch acts on that value.
     */
    private void changePlayStatus(int state){
        // Pause and resume keep the chosen speed; only a new start plays at normal speed.
        if (state != Jzvd.STATE_PLAYING && state != Jzvd.STATE_PAUSE) {
            resetSpeed();
        }
        // Nothing plays without a data source holding a current URL; a toast explains and the
        // method returns before any state branch.
        if (jzDataSource == null || jzDataSource.urlsMap.isEmpty() || jzDataSource.getCurrentUrl() == null) {
            Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
            return;
        }
        if (state == Jzvd.STATE_NORMAL) {
            // The Wi-Fi prompt appears only for URLs that start with neither file nor /, only off
            // Wi-Fi, and only until WIFI_TIP_DIALOG_SHOWED is set. For example, a path starting
            // with / starts at once even on mobile data.
            if (!jzDataSource.getCurrentUrl().toString().startsWith("file") && !jzDataSource.getCurrentUrl().toString().startsWith("/") &&
                    !JZUtils.isWifiConnected(getContext()) && !WIFI_TIP_DIALOG_SHOWED) {
                showWifiDialog();
                return;
            }
            startVideo();
        } else if (state == Jzvd.STATE_PLAYING) {
            pauseVideoPlay();
            ivPlay.setImageResource(R.drawable.icon_videopause);
            startButton.setImageResource(R.drawable.jz_click_play_selector);
        } else if (state == Jzvd.STATE_PAUSE) {
            startVideoPlay();
            ivPlay.setImageResource(R.drawable.icon_videoplay);
            startButton.setImageResource(R.drawable.jz_click_pause_selector);
        } else if (state == Jzvd.STATE_AUTO_COMPLETE) {
            startVideo();
        }
    }

    /**
     * Resumes the engine directly and updates state through onStatePlaying, without preparing the
     * source again as startVideo would.
     */
    public void startVideoPlay() {
        mediaInterface.start();
        onStatePlaying();
    }

    /**
     * Pauses the engine directly and moves the player into the paused state through onStatePause.
     */
    public void pauseVideoPlay() {
        mediaInterface.pause();
        onStatePause();
    }

    /**
     * In normal screen the cast panel is 200 dp wide, the share entry and the casting back button
     * are hidden, and the previous and next buttons are removed.
     */
    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        ivCastingBack.setVisibility(GONE);
        fullscreenButton.setImageResource(R.drawable.video_fullcreen);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(SizeUtils.dp2px(200), RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        llCastScreen.setLayoutParams(layoutParams);
        videoMorePop.setShareVisible(false);
        changeClarityMagin(44);
        changeUiToScreenNormal();

        ivLast.setVisibility(GONE);
        ivNext.setVisibility(GONE);
    }

    /**
     * In fullscreen the cast panel is 250 dp wide, and the casting back button, the share entry,
     * the course-list label and the buy-course back button are shown.
     */
    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        ivCastingBack.setVisibility(VISIBLE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(SizeUtils.dp2px(250), RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        llCastScreen.setLayoutParams(layoutParams);
        videoMorePop.setShareVisible(true);
        changeClarityMagin(110);
        changeUiToFullScreen();
    }

    /**
     * Both the completion and auto-completion paths call onComplatePlay, so the host is told
     * however playback ends.
     */
    @Override
    public void onCompletion() {
        super.onCompletion();
        if(onControlListenner!=null){
            onControlListenner.onComplatePlay();
        }
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        if(onControlListenner!=null){
            onControlListenner.onComplatePlay();
        }
    }

    /**
     * Puts 16 dp to the left of the fullscreen button in normal screen, against 40 dp in
     * fullscreen, and hides the course-list label.
     */
    private void changeUiToScreenNormal(){
        tvClarity.setVisibility(GONE);
        ivBuyCourseBack.setVisibility(INVISIBLE);
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = SizeUtils.dp2px(16);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        fullscreenButton.setLayoutParams(layoutParams);
    }

    private void changeUiToFullScreen(){
        tvClarity.setVisibility(VISIBLE);
        ivBuyCourseBack.setVisibility(VISIBLE);
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = SizeUtils.dp2px(40);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        fullscreenButton.setLayoutParams(layoutParams);
    }

    /**
     * Callbacks the host implements. Every call site checks for a null listener, so any action
     * without a listener does nothing beyond its local UI change.
     */
    public interface OnControlListenner {

        void change();

        void back();

        void onShare();

        void onClarity(int clatity);

        void onNext();


        void onLast();

        void onCourseList();

        void dismissChange();

        void onComplatePlay();

        void buyCourse();

    }

    public void setOnControlListenner(OnControlListenner onControlListenner) {
        this.onControlListenner = onControlListenner;
    }

    /**
     * Ties ivChange to the control bar's visibility, and tells the host through dismissChange
     * whenever the controls hide.
     */
    @Override
    public  void controlViewVisible(boolean isVisible){
        Log.e("JzvdStd",isVisible?"显示":"隐藏");
        ivChange.setVisibility(isVisible?VISIBLE:INVISIBLE);
        if(!isVisible){
            if(onControlListenner!=null){
                onControlListenner.dismissChange();
            }
        }
    }

    /**
     * Shows a centred toast about mobile-data use alongside the inherited dialog.
     */
    @Override
    public void showWifiDialog() {
        super.showWifiDialog();
        ToastUtils.make().setGravity(Gravity.CENTER,0,0).show("正在使用非wifi网络播放，请注意数据流量消耗");
    }

    @Override
    public int getLayoutId() {
        return R.layout.artmarkvideoplay;
    }
}
