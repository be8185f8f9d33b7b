/*
 * Wraps the JZVideo standard player into a course video view with a playback speed popup, a
 * clarity picker, a fullscreen control lock, a buy-course entry and screen casting through
 * LelinkUtils. init binds the views of its own layout, starts a device search when on Wi-Fi and
 * attaches the click handlers; each handler changes local views, drives the media interface, or
 * reports to the host through OnControlListenner and OnPlayListener. Casting runs through
 * connectDevice. The connect callback pushes currentUrl to the device and posts to the main-thread
 * handler, which stops local video and shows the casting overlay. disconnectDevice reverses this
 * and restarts local play from currentTitle and currentUrl. Switching between normal screen and
 * fullscreen rebuilds the sizes and margins of the control bars, and onTouch replaces the
 * library's gesture handling so that seek, volume and brightness drags stop while the controls are
 * locked.
 */
package com.zalrivan.sart.weigets.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZMediaExo;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.zalrivan.sart.R;
import com.zalrivan.sart.ui.other.adapter.CastScreenAdapter;
import com.zalrivan.sart.utils.AynThreadUtils;
import com.zalrivan.sart.utils.LelinkUtils;
import com.zalrivan.sart.weigets.InterceptRelativeLayout;
import com.zalrivan.sart.weigets.pop.MarkVideoSpeedPop;

import java.util.List;

/**
 * State shared across handlers lives in fields: isLock gates drag gestures,
 * currentLelinkServiceInfo marks an active cast target, and currentTitle with currentUrl hold the
 * last source so that casting and disconnecting can replay it.
 */
public class NewArtCourseVideoPlay extends JzvdStd {
    public NewArtCourseVideoPlay(Context context) {
        super(context);
    }

    public NewArtCourseVideoPlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    private AppCompatTextView tvSpeed;

    /**
     * Public so the host can reach it; its visibility follows the thumbImg argument of
     * setAllControlsVisiblity.
     */
    public ImageView thumb;

    private AppCompatTextView tvClarity;
    private RelativeLayout rlNormal;
    private FrameLayout flTop;
    private AppCompatImageView ivBuyCourseBack;
    private AppCompatTextView tvCourseClarity;
    private RelativeLayout rlClarity;
    private LinearLayoutCompat llClarity;
    private AppCompatTextView tvLow, tvMid, tvSrchd;
    private AppCompatImageView ivMore, ivLock;
    private InterceptRelativeLayout interceptRelativeLayout;
    private LinearLayoutCompat llTime;
    private RelativeLayout rlToBuyCourse;
    private AppCompatImageView ivCaseScreen;
    private NestedScrollView scrollCastScreen;
    private RelativeLayout rlCastScreen;
    private RelativeLayout llCastScreen;
    private AppCompatTextView tvNetworkStatus;
    private AppCompatTextView tvSeacherstatus;
    private RecyclerView rvCastScreen;
    private CastScreenAdapter castScreenAdapter;
    /**
     * True while fullscreen controls are locked; it is flipped only by the ivLock handler and
     * forced false by setScreenNormal. onTouch skips moveChange while it is set, so no drag
     * gesture can start.
     */
    private boolean isLock;
    private RelativeLayout rlCasting;
    private AppCompatTextView tvDisconect;
    private AppCompatTextView tvChangeDevice;
    private AppCompatImageView ivCastingBack;
    /**
     * Status views of the device row picked last, captured by resetCaseScreenUi; they stay null
     * until a row has been picked, which is why the handler checks them before updating.
     */
    private AppCompatImageView ivStatus;
    private AppCompatTextView tvStatus;
    /**
     * Device being cast to, set before connect is called and cleared only by disconnectDevice;
     * while it is non-null, setUpAndStartVideo pushes new URLs to it instead of playing locally.
     */
    private LelinkServiceInfo currentLelinkServiceInfo;
    private RelativeLayout rlTop;
    /**
     * Set false after the speed popup's one priming show and dismiss in the tvSpeed handler.
     */
    private boolean isFirstInit = true;//首次显示
    private AppCompatTextView tvCourseprice;
    private Context mContext;
    /**
     * Created in init before setListenner, which attaches its speed and dismiss listeners;
     * resetSpeed also calls into it, so it must exist before any setUp or start call.
     */
    private MarkVideoSpeedPop markVideoSpeedPop;


    @Override
    public void init(Context context) {
        // super.init inflates the layout from getLayoutId into this view, so every findViewById
        // below depends on it running first.
        super.init(context);
        mContext = context;
        tvSpeed = findViewById(R.id.tv_speed);
        thumb = findViewById(R.id.thumb);
        tvClarity = findViewById(R.id.tv_clarity);
        rlNormal = findViewById(R.id.rl_normalscreen);
        rlTop = findViewById(R.id.layout_top);
        ivBuyCourseBack = findViewById(R.id.iv_buycourseback);
        flTop = findViewById(R.id.fl_top);
        tvCourseClarity = findViewById(R.id.tv_courseclarity);
        rlClarity = findViewById(R.id.rl_clarity);
        llClarity = findViewById(R.id.ll_clarity);
        tvLow = findViewById(R.id.tv_low);
        tvMid = findViewById(R.id.tv_mid);
        tvSrchd = findViewById(R.id.tv_srchd);
        ivMore = findViewById(R.id.iv_control);
        ivLock = findViewById(R.id.iv_lock);
        interceptRelativeLayout = findViewById(R.id.rl_lock);
        llTime = findViewById(R.id.ll_time);
        rlToBuyCourse = findViewById(R.id.rl_tobuycourse);
        tvCourseprice = findViewById(R.id.tv_courseprice);
        ivCaseScreen = findViewById(R.id.iv_castscreen);
        scrollCastScreen = findViewById(R.id.scroll_castscreen);
        rlCastScreen = findViewById(R.id.rl_castscreen);
        rvCastScreen = findViewById(R.id.rv_castscreen);
        llCastScreen = findViewById(R.id.ll_castscreen);
        tvNetworkStatus = findViewById(R.id.tv_networkstatus);
        tvSeacherstatus = findViewById(R.id.tv_seacherstatus);
        // The adapter is installed before changeNetworkType runs, because on Wi-Fi that call
        // begins a device search whose results are written into castScreenAdapter.
        rvCastScreen.setLayoutManager(new LinearLayoutManager(mContext));
        castScreenAdapter = new CastScreenAdapter();
        rvCastScreen.setAdapter(castScreenAdapter);
        rlCasting = findViewById(R.id.rl_casting);
        tvDisconect = findViewById(R.id.tv_disconect);
        tvChangeDevice = findViewById(R.id.tv_changedevice);
        ivCastingBack = findViewById(R.id.iv_castingback);
        // The popup and all view fields must be assigned before setListenner, which dereferences
        // them when attaching handlers.
        markVideoSpeedPop = new MarkVideoSpeedPop(mContext);
        // Uses the Wi-Fi state at construction time only; on a mobile network no search starts
        // here, and the device list stays hidden until changeNetworkType(true) is called.
        changeNetworkType(NetworkUtils.isWifiConnected());
        setListenner();
    }


    @Override
    public int getLayoutId() {
        // Layout inflated by the base init; it must contain each id looked up in init, or
        // findViewById returns null and the first use of that view fails.
        return R.layout.newartmarkvideoplay;
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, thumbImg, bottomPro, retryLayout);
        // The lock icon follows the bottom controls only in fullscreen; in normal screen
        // setScreenNormal keeps it gone.
        if (screen == SCREEN_FULLSCREEN) {
            ivLock.setVisibility(bottomCon);
        }
        thumb.setVisibility(thumbImg);
    }

    @Override
    public void dissmissControlView() {
        super.dissmissControlView();
        // Posted through AynThreadUtils.runOnUi so that the view change runs on the UI thread even
        // when this is called from another thread.
        AynThreadUtils.runOnUi(() -> ivLock.setVisibility(GONE));
    }


    /**
     * 如果4g 就禁止投屏，WiFi就可以投屏
     */
    public void changeNetworkType(boolean isWifi) {
        // Each true call starts a new device browse through initCaseScreenDevice; a false call
        // only swaps the visible views and does not stop a browse already running.
        if (isWifi) {
            tvNetworkStatus.setVisibility(INVISIBLE);
            scrollCastScreen.setVisibility(VISIBLE);
            initCaseScreenDevice();
        } else {
            tvNetworkStatus.setVisibility(VISIBLE);
            scrollCastScreen.setVisibility(INVISIBLE);
        }
    }

    private void initCaseScreenDevice() {
        // Shows "searching for devices…" until the first browse result arrives.
        tvSeacherstatus.setText("正在搜索设备…");
        LelinkUtils.getInstance().startBrowse(new IBrowseListener() {
            @Override
            public void onBrowse(int event, List<LelinkServiceInfo> list) {
                // Browse results may arrive on another thread, so the list update is posted to the
                // UI thread. Each event replaces the whole adapter data with the latest list, then
                // sets the status text to "search again", and tapping that text restarts the
                // search.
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

    private void setListenner() {
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // CONTAINER_LIST holds parents the player was moved out of (setTinyScreen adds to
                // it). When it is empty or no player is current, back is handed to the host
                // through onBack; otherwise the current player is returned to normal screen.
                if (Jzvd.CONTAINER_LIST.size() == 0 || Jzvd.CURRENT_JZVD == null) {
                    if (onControlListenner != null) {
                        onControlListenner.onBack();
                    }
                    return;
                }
                Jzvd.CURRENT_JZVD.gotoNormalScreen();
            }
        });
        interceptRelativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lock overlay is visible only while locked, and taps on it just flip the lock
                // icon's visibility while the controls stay hidden.
                ivLock.setVisibility(ivLock.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        ivLock.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field flips before changeVideoLock runs, so isLock and the overlay always
                // match; onTouch reads the field to decide whether drags act.
                isLock = !isLock;
                changeVideoLock(isLock);
            }
        });
        tvCourseClarity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rlClarity.setVisibility(VISIBLE);
            }
        });

        ivCaseScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When LelinkUtils already holds a connected device, the first one is reconnected
                // and streamed directly instead of opening the picker; otherwise the picker
                // overlay is shown.
                if (!LelinkUtils.getInstance().getConnectInfos().isEmpty()) {
                    LelinkServiceInfo lelinkServiceInfo = LelinkUtils.getInstance().getConnectInfos().get(0);
                    connectDevice(lelinkServiceInfo);
                } else {
                    rlCastScreen.setVisibility(VISIBLE);
                }

            }
        });
        rlCastScreen.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch that reaches this listener hides the picker overlay, and returning
                // true consumes it; touches already handled by a clickable child view never arrive
                // here.
                rlCastScreen.setVisibility(GONE);
                return true;
            }
        });
        // An empty listener still makes the view clickable, so it consumes taps that land on it
        // instead of letting them pass to what lies behind.
        llCastScreen.setOnClickListener(v -> {

        });

        // For the same reason, the casting overlay consumes taps that land on it.
        rlCasting.setOnClickListener(v -> {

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
                rlCastScreen.setVisibility(VISIBLE);
            }
        });

        ivCastingBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves through the library's back handling rather than the host's onBack.
                Jzvd.backPress();
            }
        });

        tvSeacherstatus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                initCaseScreenDevice();
            }
        });

        // Tapping a device that LelinkUtils already lists as connected does nothing; any other
        // device first resets the row UI, which releases all devices, and then connects.
        castScreenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LelinkServiceInfo data = (LelinkServiceInfo) adapter.getItem(position);
                if (!LelinkUtils.getInstance().getConnectInfos().contains(data)) {
                    resetCaseScreenUi((CastScreenAdapter) adapter, rvCastScreen, position);
                    connectDevice(data);
                }

            }
        });

        ivMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onControlListenner != null) {
                    onControlListenner.onShare();
                }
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
                if (onControlListenner != null) {
                    onControlListenner.buyCourse();
                }
            }
        });

        // Replaces the base start button handling with changePlayStatus, which also reports play
        // and pause to onPlayListener.
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                changePlayStatus(NewArtCourseVideoPlay.this.state);
            }
        });

        //点击切换分集
        tvClarity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onControlListenner != null) {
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
                changeClarity(LOW, tvLow);
            }
        });
        tvMid.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeClarity(MID, tvMid);

            }
        });
        tvSrchd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeClarity(SRCHD, tvSrchd);
            }
        });

        markVideoSpeedPop.setOnSpeedListener(new MarkVideoSpeedPop.OnSpeedListener() {
            @Override
            public void onSpeed(float speed) {
                setSpeed(speed);
            }
        });
        tvSpeed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                tvSpeed.getLocationOnScreen(location);
                // On the first tap the popup is shown and dismissed once before the real show;
                // isFirstInit limits this to one time per view instance.
                if (isFirstInit) {
                    // Places the popup centered above tvSpeed: x is the button's left edge minus
                    // half the popup width, and y is the button's top minus the popup height. For
                    // example, a button at (900, 1000) with a 200 by 300 popup shows it at (800,
                    // 700).
                    markVideoSpeedPop.showAtLocation(tvSpeed, Gravity.NO_GRAVITY, location[0] - (markVideoSpeedPop.getWidth() >> 1), location[1] - markVideoSpeedPop.getHeight());
                    isFirstInit = false;
                    markVideoSpeedPop.dismiss();
                }
                markVideoSpeedPop.showAtLocation(tvSpeed, Gravity.NO_GRAVITY, location[0] - (markVideoSpeedPop.getWidth() >> 1), location[1] - markVideoSpeedPop.getHeight());
                // The timer is cancelled after the show because the priming dismiss has just fired
                // onDismiss, which restarted it; the controls then stay up while the popup is
                // open.
                cancelDismissControlViewTimer();
            }
        });
        markVideoSpeedPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restarts the auto-hide countdown once the speed popup closes, pairing with the
                // cancel in the tvSpeed handler.
                startDismissControlViewTimer();
            }
        });
    }

    /**
     * 是否锁定控制按钮
     *
     * @param lock
     */
    private void changeVideoLock(boolean lock) {
        // Locking hides the controls at once; unlocking only swaps the icon and removes the
        // overlay, leaving the controls hidden until the next tap.
        if (lock) {
            dissmissControlView();
        }
        ivLock.setImageDrawable(ContextCompat.getDrawable(mContext, lock ? R.drawable.icon_videolock : R.drawable.icon_videounlock));
        // The intercepting layout is shown only while locked.
        interceptRelativeLayout.setVisibility(lock ? VISIBLE : GONE);
    }

    private void connectDevice(LelinkServiceInfo data) {
        // Stored before connecting so the connect callback streams to this device and later
        // setUpAndStartVideo calls push to it.
        currentLelinkServiceInfo = data;
        LelinkUtils.getInstance().connect(data, new IConnectListener() {
            @Override
            public void onConnect(LelinkServiceInfo info, int type) {
                // Both callbacks post a message to the main-looper handler, so the view updates
                // run on the UI thread whichever thread calls the connect listener.
                Message message = Message.obtain();
                message.what = STATUS_CONNECTION;
                handler.sendMessage(message);
                // Streaming starts with currentUrl, the last URL stored by setUpAndStartVideo or
                // changeShapness; it is sent from the callback without waiting for the handler
                // message.
                toPushStream(currentLelinkServiceInfo, currentUrl);
            }

            @Override
            public void onDisconnect(LelinkServiceInfo info, int type, int errorCode) {
                Message message = Message.obtain();
                message.what = STATUS_CONNECTFAILE;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 断开链接
     */
    private void disconnectDevice() {
        // Clearing the target first makes later setUpAndStartVideo calls play locally again.
        currentLelinkServiceInfo = null;
        rlCasting.setVisibility(GONE);
        // Rebinds the device rows so they are drawn again from the adapter data.
        castScreenAdapter.notifyDataSetChanged();
        LelinkUtils.getInstance().releaseAllDevice();
        // Local playback restarts from the stored title and URL in whichever screen mode the
        // orientation selects; changePlayStatus then runs with whatever state startVideo left.
        start(currentTitle, currentUrl);
        changePlayStatus(this.state);

    }

    private void toPushStream(LelinkServiceInfo currentLelinkServiceInfo, String currentUrl) {
        // Shared by the connect callback and setUpAndStartVideo; each passes the stored device and
        // the URL it holds, and the remaining arguments go to LelinkUtils unchanged.
        LelinkUtils.getInstance().startPlayMediaImmed(currentLelinkServiceInfo, currentUrl, 102, false);
    }

    private void resetCaseScreenUi(CastScreenAdapter adapter, RecyclerView recyclerView, int curPosition) {
        // All devices are released before the new connection. Every row's end section is then
        // hidden and only the chosen row's is shown, marked with the linking icon and "connecting"
        // text, which the handler later changes to "connected" or "connection failed".
        int itemCount = adapter.getItemCount();
        LelinkUtils.getInstance().releaseAllDevice();
        for (int i = 0; i < itemCount; i++) {
            LinearLayoutCompat viewByPosition = (LinearLayoutCompat) adapter.getViewByPosition(recyclerView, i, R.id.ll_end);
            viewByPosition.setVisibility(GONE);
        }
        LinearLayoutCompat viewByPosition = (LinearLayoutCompat) adapter.getViewByPosition(recyclerView, curPosition, R.id.ll_end);
        viewByPosition.setVisibility(VISIBLE);
        ivStatus = (AppCompatImageView) adapter.getViewByPosition(recyclerView, curPosition, R.id.iv_linkstatus);
        tvStatus = (AppCompatTextView) adapter.getViewByPosition(recyclerView, curPosition, R.id.tv_linkstatus);
        ivStatus.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_castscreen_linked));
        tvStatus.setText("连接中");
    }


    public void setUpAndStartVideo(JZDataSource dataSource, int position) {
        // The screen mode follows the orientation at call time, fullscreen when landscape and
        // normal otherwise, with JZMediaExo as the media backend; the speed label and popup go
        // back to 1.0X after the start.
        this.setUp(dataSource, ScreenUtils.isLandscape() ? SCREEN_FULLSCREEN : SCREEN_NORMAL, JZMediaExo.class);
        this.startVideo();
        resetSpeed();
    }

    //投屏时候使用的2个参数
    private String currentTitle;
    private String currentUrl;

    /**
     * 开始播放视频，如果已经投屏则转换为推流方式
     *
     * @param title
     * @param url
     * @param position
     */
    public void setUpAndStartVideo(String title, String url, int position) {
        // Title and URL are kept even while casting, so disconnectDevice can replay this source
        // locally.
        currentTitle = title;
        currentUrl = url;
        if (currentLelinkServiceInfo != null) {//如果存在已链接电视
            toPushStream(currentLelinkServiceInfo, url);
        } else {
            start(title, url);
        }
    }

    public void start(String title, String url) {
        // Same orientation rule as the data-source overload; resetSpeed resets only the label and
        // the popup choice, not the speed of mediaInterface.
        this.setUp(url, title, ScreenUtils.isLandscape() ? SCREEN_FULLSCREEN : SCREEN_NORMAL, JZMediaExo.class);
        this.startVideo();
        resetSpeed();
    }


    @Override
    public void setUp(String url, String title) {
        // Unlike start, this only sets up the source and does not call startVideo.
        this.setUp(url, title, ScreenUtils.isLandscape() ? SCREEN_FULLSCREEN : SCREEN_NORMAL, JZMediaExo.class);
        resetSpeed();
    }

    /**
     * Clarity levels passed to onClarity; tvLow, tvMid and tvSrchd map to them in setListenner.
     */
    public static final int LOW = 0;
    public static final int MID = 1;
    public static final int SRCHD = 2;

    private OnControlListenner onControlListenner;

    /**
     * message.what codes that connectDevice's listener posts to the handler.
     */
    public static final int STATUS_CONNECTION = 0x110;
    public static final int STATUS_CONNECTFAILE = 0x111;

    /**
     * Bound to the main looper so the status views and overlays change on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case STATUS_CONNECTION:
                    // ivStatus and tvStatus are null if no row has been picked yet, for example
                    // when ivCaseScreen reconnects to a device it already knows.
                    if (null != ivStatus && null != tvStatus) {
                        ivStatus.setVisibility(INVISIBLE);
                        tvStatus.setText("已连接");
                    }
                    // Local playback is released once the device is connected, and the casting
                    // overlay then covers the player.
                    Jzvd.releaseAllVideos();
                    rlCasting.setVisibility(VISIBLE);
                    break;
                case STATUS_CONNECTFAILE:
                    if (null != ivStatus && null != tvStatus) {
                        ivStatus.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_castscreen_linkfaild));
                        tvStatus.setText("连接失败");
                    }
                    break;
            }
        }
    };

    private void changeClarity(int clarity, AppCompatTextView tv) {
        // Without a host listener nothing changes, not even the highlighted label, because the
        // choice takes effect only through onClarity.
        if (onControlListenner != null) {
            tvLow.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvMid.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvSrchd.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            // Each option goes back to white and only the tapped one turns red, so exactly one
            // stays highlighted.
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.red_da1729));

            // The labels read "smooth", "standard" and "high definition". A value outside the
            // three constants recolors the options but sets no label and sends nothing.
            switch (clarity) {
                case LOW:
                    tvCourseClarity.setText("流畅");
                    onControlListenner.onClarity(LOW);
                    break;
                case MID:
                    tvCourseClarity.setText("标清");
                    onControlListenner.onClarity(MID);
                    break;
                case SRCHD:
                    tvCourseClarity.setText("高清");
                    onControlListenner.onClarity(SRCHD);
                    break;
                default:
                    break;
            }
            resetSpeed();
        }

    }

    private void resetSpeed() {
        // The popup's own selection is reset along with the label; the speed of mediaInterface is
        // not touched here.
        tvSpeed.setText("1.0X");
        markVideoSpeedPop.resetSpeed();
    }

    public void showHideBuyCourse(boolean isShow) {
        if (isShow) {
            rlToBuyCourse.setVisibility(VISIBLE);
        } else {
            rlToBuyCourse.setVisibility(GONE);
        }
    }

    private void setSpeed(float speed) {
        mediaInterface.setSpeed(speed);
        // The label is the float's string plus "X": 1.5f gives "1.5X" and 2f gives "2.0X".
        tvSpeed.setText(String.format("%s%s", speed, "X"));
    }

    public void setCoursePrice(double price) {
    }

    /**
     * 改变清晰度
     *
     * @param title
     * @param url
     */
    public void changeShapness(String title, String url) {
        // currentUrl follows the new clarity, so a later connect streams the same quality.
        currentUrl = url;
        // changeUrl reopens at the current position, so switching at 95 seconds continues near 95
        // seconds instead of from the start.
        changeUrl(new JZDataSource(url, title), getCurrentPositionWhenPlaying());
        // Forces the pause icon because playback restarts right away; the speed label goes to 1.0X
        // while markVideoSpeedPop keeps its previous choice.
        startButton.setImageResource(R.drawable.jz_click_pause_selector);
        tvSpeed.setText("1.0X");
        startVideo();
    }


    private void changeClarityMagin(int margin) {
        // Centers the clarity list with equal margins on both sides, 44 dp in normal screen and
        // 110 dp in fullscreen, converted to pixels by SizeUtils.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.leftMargin = SizeUtils.dp2px(margin);
        layoutParams.rightMargin = SizeUtils.dp2px(margin);
        llClarity.setLayoutParams(layoutParams);
    }

    /**
     * Public, so hosts may assign it directly as well as through setOnPalyListener; while it is
     * null no play or pause is reported.
     */
    public OnPlayListener onPlayListener;

    private void changePlayStatus(int status) {

        // Pause and resume keep the chosen speed; only a new start plays at normal speed.
        if (status != STATE_PLAYING && status != STATE_PAUSE) {
            resetSpeed();
        }
        // With no usable URL, the no-URL toast shows and nothing else happens, after the speed
        // reset above has already run.
        if (jzDataSource == null || jzDataSource.urlsMap.isEmpty() || jzDataSource.getCurrentUrl() == null) {
            Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
            return;
        }

        if (status == STATE_NORMAL) {
            // Only network sources on a non-Wi-Fi connection get the warning dialog, and only
            // until WIFI_TIP_DIALOG_SHOWED is set; paths starting with "file" or "/" skip it.
            if (!jzDataSource.getCurrentUrl().toString().startsWith("file") && !jzDataSource.getCurrentUrl().toString().startsWith("/") &&
                    !JZUtils.isWifiConnected(getContext()) && !WIFI_TIP_DIALOG_SHOWED) {
                showWifiDialog();
                return;
            }
            if (onPlayListener != null) {
                onPlayListener.onPaly(0);
            }
            startVideo();
        } else if (status == STATE_PLAYING) {
            // A playing video pauses, reports 1 and shows the play icon; a paused one resumes,
            // reports 0 and shows the pause icon.
            pauseVideoPlay();
            if (onPlayListener != null) {
                onPlayListener.onPaly(1);
            }
            startButton.setImageResource(R.drawable.jz_click_play_selector);
        } else if (status == STATE_PAUSE) {
            startVideoPlay();
            if (onPlayListener != null) {
                onPlayListener.onPaly(0);
            }
            startButton.setImageResource(R.drawable.jz_click_pause_selector);
        } else if (status == STATE_AUTO_COMPLETE) {
            // A finished video starts again and reports 0; other states, such as preparing or
            // error, do nothing after the URL check.
            startVideo();
            if (onPlayListener != null) {
                onPlayListener.onPaly(0);
            }
        }
    }

    public void setOnPalyListener(OnPlayListener onPalyListener) {
        this.onPlayListener = onPalyListener;
    }

    public interface OnPlayListener {
        /**
         * 0表示播放，1表示暂停
         *
         * @param status
         */
        void onPaly(@IntRange(from = 0, to = 1) int status);
    }

    public void startVideoPlay() {
        // Drives mediaInterface directly, then onStatePlaying updates the state and UI;
        // pauseVideoPlay does the same with onStatePause.
        mediaInterface.start();
        onStatePlaying();
    }

    public void pauseVideoPlay() {
        mediaInterface.pause();
        onStatePause();
    }


    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        // Normal screen hides the fullscreen-only controls (speed, clarity label, lock and top
        // bar) and shows the back, fullscreen and more buttons.
        flTop.setVisibility(GONE);
        tvSpeed.setVisibility(GONE);
        backButton.setVisibility(VISIBLE);
        ivCastingBack.setVisibility(GONE);
        fullscreenButton.setVisibility(VISIBLE);
        ivMore.setVisibility(VISIBLE);
        tvCourseClarity.setVisibility(GONE);
        tvClarity.setVisibility(GONE);
        ivBuyCourseBack.setVisibility(INVISIBLE);
        ivLock.setVisibility(GONE);
        rlTop.setVisibility(INVISIBLE);
        fullscreenButton.setImageResource(R.drawable.video_fullcreen);
        // Leaves lock mode so that a lock set in fullscreen does not carry over; the overlay is
        // hidden through changeVideoLock.
        isLock = false;
        changeVideoLock(isLock);
        changeClarityMagin(44);
        changeUiToScreenNormal();
    }

    @Override
    public void setScreenFullscreen() {
        // Fullscreen swaps the set: speed, clarity label, lock and top bar are shown, and the more
        // and fullscreen buttons are hidden; the current lock state is kept.
        super.setScreenFullscreen();
        flTop.setVisibility(VISIBLE);
        tvSpeed.setVisibility(VISIBLE);
        rlTop.setVisibility(VISIBLE);
        ivMore.setVisibility(GONE);
        tvCourseClarity.setVisibility(VISIBLE);
        ivCastingBack.setVisibility(VISIBLE);
        fullscreenButton.setVisibility(GONE);
        tvClarity.setVisibility(GONE);
        ivBuyCourseBack.setVisibility(VISIBLE);
        ivLock.setVisibility(VISIBLE);
        fullscreenButton.setImageResource(R.drawable.video_normalscreen);
        changeClarityMagin(110);
        changeUiToFullScreen();
    }

    @Override
    public void onAutoCompletion() {
        // Both completion paths report onComplatePlay to the host.
        super.onAutoCompletion();
        if (onControlListenner != null) {
            onControlListenner.onComplatePlay();
        }
    }

    @Override
    public void onCompletion() {
        // Uses the same callback as onAutoCompletion, so the host cannot tell the two apart.
        super.onCompletion();
        if (onControlListenner != null) {
            onControlListenner.onComplatePlay();
        }
    }

    /*
    空间布局
     */
    private void changeUiToScreenNormal() {
        // Normal screen uses a 200 dp cast panel, 20 dp gaps before the buttons, 12 dp before the
        // time and 16 dp side padding; changeUiToFullScreen uses 250, 40, 40 and 40.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(SizeUtils.dp2px(200), LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        llCastScreen.setLayoutParams(layoutParams);


        LinearLayoutCompat.LayoutParams fullScreenLayoutParms = new LinearLayoutCompat.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        fullScreenLayoutParms.leftMargin = SizeUtils.dp2px(20);
        fullScreenLayoutParms.gravity = Gravity.CENTER_VERTICAL;
        fullscreenButton.setLayoutParams(fullScreenLayoutParms);

        LinearLayoutCompat.LayoutParams clarityLayoutParms = new LinearLayoutCompat.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        clarityLayoutParms.leftMargin = SizeUtils.dp2px(20);
        clarityLayoutParms.gravity = Gravity.CENTER_VERTICAL;
        tvClarity.setLayoutParams(clarityLayoutParms);

        LinearLayoutCompat.LayoutParams courseClarityLayoutParms = new LinearLayoutCompat.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        courseClarityLayoutParms.leftMargin = SizeUtils.dp2px(20);
        courseClarityLayoutParms.gravity = Gravity.CENTER_VERTICAL;
        tvCourseClarity.setLayoutParams(courseClarityLayoutParms);

        LinearLayoutCompat.LayoutParams ivBuyCourseLayoutParms = new LinearLayoutCompat.LayoutParams(SizeUtils.dp2px(17), SizeUtils.dp2px(17));
        ivBuyCourseLayoutParms.gravity = Gravity.CENTER_VERTICAL;

        RelativeLayout.LayoutParams llTimeLayoutParms = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Each call builds new params, so END_OF ll_play and CENTER_VERTICAL must be added again
        // here.
        llTimeLayoutParms.addRule(RelativeLayout.END_OF, R.id.ll_play);
        llTimeLayoutParms.addRule(RelativeLayout.CENTER_VERTICAL);
        llTimeLayoutParms.leftMargin = SizeUtils.dp2px(12);
        llTime.setLayoutParams(llTimeLayoutParms);

        LinearLayoutCompat.LayoutParams rlNormalLayoutParms = new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rlNormalLayoutParms.topMargin = SizeUtils.dp2px(10);
        rlNormalLayoutParms.bottomMargin = SizeUtils.dp2px(10);
        rlNormal.setPadding(SizeUtils.dp2px(16), 0, SizeUtils.dp2px(16), 0);

        rlNormal.setLayoutParams(rlNormalLayoutParms);
        rlTop.setPadding(SizeUtils.dp2px(16), 0, SizeUtils.dp2px(16), 0);
    }

    private void changeUiToFullScreen() {
        // Params are rebuilt from scratch on every switch, so any layout rule not added again here
        // is dropped from the view.
        RelativeLayout.LayoutParams fullLayoutParms = new RelativeLayout.LayoutParams(SizeUtils.dp2px(250), LayoutParams.MATCH_PARENT);
        fullLayoutParms.addRule(RelativeLayout.ALIGN_PARENT_END);
        llCastScreen.setLayoutParams(fullLayoutParms);


        LinearLayoutCompat.LayoutParams fullScreenLayoutParms = new LinearLayoutCompat.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        fullScreenLayoutParms.leftMargin = SizeUtils.dp2px(40);
        fullScreenLayoutParms.gravity = Gravity.CENTER_VERTICAL;
        fullscreenButton.setLayoutParams(fullScreenLayoutParms);

        LinearLayoutCompat.LayoutParams clarityLayoutParms = new LinearLayoutCompat.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        clarityLayoutParms.leftMargin = SizeUtils.dp2px(40);
        clarityLayoutParms.gravity = Gravity.CENTER_VERTICAL;
        tvClarity.setLayoutParams(clarityLayoutParms);

        LinearLayoutCompat.LayoutParams courseClarityLayoutParms = new LinearLayoutCompat.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        courseClarityLayoutParms.leftMargin = SizeUtils.dp2px(40);
        courseClarityLayoutParms.gravity = Gravity.CENTER_VERTICAL;
        tvCourseClarity.setLayoutParams(courseClarityLayoutParms);


        LinearLayoutCompat.LayoutParams ivBuyCourseLayoutParms = new LinearLayoutCompat.LayoutParams(SizeUtils.dp2px(24), SizeUtils.dp2px(24));
        ivBuyCourseLayoutParms.gravity = Gravity.CENTER_VERTICAL;

        RelativeLayout.LayoutParams llTimeLayoutParms = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        llTimeLayoutParms.leftMargin = SizeUtils.dp2px(40);
        llTimeLayoutParms.addRule(RelativeLayout.CENTER_VERTICAL);
        llTimeLayoutParms.addRule(RelativeLayout.END_OF, R.id.ll_play);
        llTime.setLayoutParams(llTimeLayoutParms);

        LinearLayoutCompat.LayoutParams rlNormalLayoutParms = new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rlNormalLayoutParms.topMargin = SizeUtils.dp2px(10);
        rlNormalLayoutParms.bottomMargin = SizeUtils.dp2px(10);
        rlNormal.setPadding(SizeUtils.dp2px(40), 0, SizeUtils.dp2px(40), 0);

        rlNormal.setLayoutParams(rlNormalLayoutParms);
        rlTop.setPadding(SizeUtils.dp2px(40), 0, SizeUtils.dp2px(40), 0);
    }

    /**
     * 设置
     *
     * @param onControlListenner
     */
    public void setOnControlListenner(OnControlListenner onControlListenner) {
        // May be null; each call site checks it before calling.
        this.onControlListenner = onControlListenner;
    }

    /**
     * Callbacks to the host; each call in this class is guarded by a null check, so events are
     * dropped while no listener is set.
     */
    public interface OnControlListenner {
        void onShare();

        void buyCourse();

        void onBack();

        void onClarity(int clarity);

        public void onCourseList();

        void onNext();

        void onLast();

        void onComplatePlay();

    }

    /**
     * Replaces the base onTouch. Surface drags are sorted by moveChange into seek, volume or
     * brightness and skipped while isLock is set; returning false lets the touch continue to the
     * view's own handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int id = v.getId();
        // 抬起时先处理控制栏与底部进度条
        if (id == R.id.surface_container && event.getAction() == MotionEvent.ACTION_UP) {
            // On release this block runs before the switch below, while this touch's gesture flags
            // are still set; a release with no gesture counts as a tap and toggles the controls.
            startDismissControlViewTimer();
            if (mChangePosition) {
                long duration = getDuration();
                // Seek target as a percentage, with a zero duration replaced by 1; for example,
                // 90000 ms of 600000 ms gives 15.
                int progress = (int) (mSeekTimePosition * 100 / (duration == 0 ? 1 : duration));
                bottomProgressBar.setProgress(progress);
            }
            if (!mChangePosition && !mChangeVolume && !mChangeBrightness) {
                onClickUiToggle();
            }
        }
        if (id == R.id.surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Log.i(TAG, "onTouch surfaceContainer actionDown [" + this.hashCode() + "] ");
                    // Each new touch clears all three gesture flags, so moveChange can choose a
                    // gesture again.
                    mTouchingProgressBar = true;
                    mDownX = x;
                    mDownY = y;
                    mChangeVolume = false;
                    mChangePosition = false;
                    mChangeBrightness = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    Log.i(TAG, "onTouch surfaceContainer actionMove [" + this.hashCode() + "] ");
                    float deltaX = x - mDownX;
                    float deltaY = y - mDownY;
                    if (!isLock) {
                        moveChange(event);
                    }
                    if (mChangePosition) {
                        long totalTimeDuration = getDuration();
                        // The target moves by the drag's share of the screen width times the
                        // duration. For example, from 30000 ms in a 600000 ms video, a 108 px drag
                        // on a 1080 px screen gives 30000 + 60000 = 90000 ms.
                        mSeekTimePosition = (int) (mGestureDownPosition + deltaX * totalTimeDuration / mScreenWidth);
                        if (mSeekTimePosition > totalTimeDuration)
                            mSeekTimePosition = totalTimeDuration;
                        String seekTime = JZUtils.stringForTime(mSeekTimePosition);
                        String totalTime = JZUtils.stringForTime(totalTimeDuration);

                        showProgressDialog(deltaX, seekTime, mSeekTimePosition, totalTime, totalTimeDuration);
                    }
                    if (mChangeVolume) {
                        deltaY = -deltaY;
                        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        // After the flip, an upward drag is positive, and a drag of one third of
                        // the screen height spans the whole volume range; with max 15 and 200 px
                        // up on a 2000 px screen, 15*200*3/2000 = 4.5 is cast to 4.
                        int deltaV = (int) (max * deltaY * 3 / mScreenHeight);
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mGestureDownVolume + deltaV, 0);
                        //dialog中显示百分比
                        int volumePercent = (int) (mGestureDownVolume * 100 / max + deltaY * 3 * 100 / mScreenHeight);
                        // The shown percent is the start volume's share plus the drag's share: a
                        // start of 6 of 15 gives 40, plus 200*300/2000 = 30, for 70.
                        showVolumeDialog(-deltaY, volumePercent);
                    }
                    if (mChangeBrightness) {
                        deltaY = -deltaY;
                        // Same scale on 0 to 255: with a start of 127.5 and the same 200 px drag,
                        // deltaV = (int)76.5 = 76, and (127.5 + 76) / 255 ≈ 0.80 becomes the
                        // window brightness; results of 1 or more become 1, and results of 0 or
                        // less become 0.01.
                        int deltaV = (int) (255 * deltaY * 3 / mScreenHeight);
                        WindowManager.LayoutParams params = JZUtils.getWindow(getContext()).getAttributes();
                        if (((mGestureDownBrightness + deltaV) / 255) >= 1) {//这和声音有区别，必须自己过滤一下负值
                            params.screenBrightness = 1;
                        } else if (((mGestureDownBrightness + deltaV) / 255) <= 0) {
                            params.screenBrightness = (0.01f);
                        } else {
                            params.screenBrightness = ((mGestureDownBrightness + deltaV) / 255);
                        }
                        JZUtils.getWindow(getContext()).setAttributes(params);
                        //dialog中显示百分比
                        int brightnessPercent = (int) (mGestureDownBrightness * 100 / 255 + deltaY * 3 * 100 / mScreenHeight);
                        showBrightnessDialog(brightnessPercent);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    Log.i(TAG, "onTouch surfaceContainer actionUp [" + this.hashCode() + "] ");
                    mTouchingProgressBar = false;
                    dismissProgressDialog();
                    dismissVolumeDialog();
                    dismissBrightnessDialog();
                    if (mChangePosition) {
                        // mediaInterface is null-checked before seeking; the main progress bar is
                        // then set to the same percentage.
                        if (mediaInterface != null) {
                            mediaInterface.seekTo(mSeekTimePosition);
                        }

                        long duration = getDuration();
                        int progress = (int) (mSeekTimePosition * 100 / (duration == 0 ? 1 : duration));
                        progressBar.setProgress(progress);
                    }
                    if (mChangeVolume) {
                    } else if (mChangeBrightness) {
                    }
                    // Restarts the progress timer that moveChange cancelled when the gesture
                    // began.
                    startProgressTimer();
                    break;
            }
        } else if (id == R.id.bottom_seek_progress) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    cancelDismissControlViewTimer();
                    break;
                case MotionEvent.ACTION_UP:
                    startDismissControlViewTimer();
                    break;
            }
        }

        return false;
    }

    private void moveChange(MotionEvent event) {
        // Gestures act only in normal screen and fullscreen; in any other mode drags do nothing.
        if (screen != SCREEN_NORMAL && screen != SCREEN_FULLSCREEN) {
            return;
        }
        float x = event.getX();
        float y = event.getY();
        float deltaX = x - mDownX;
        float deltaY = y - mDownY;
        float absDeltaX = Math.abs(deltaX);
        float absDeltaY = Math.abs(deltaY);
        // Only the first move past THRESHOLD picks a gesture; once a flag is set, later moves skip
        // this until the next ACTION_DOWN clears it.
        if (!mChangePosition && !mChangeVolume && !mChangeBrightness) {
            if (absDeltaX > THRESHOLD || absDeltaY > THRESHOLD) {
                cancelProgressTimer();
                // The horizontal check comes first, so a diagonal drag past the threshold on both
                // axes seeks.
                if (absDeltaX >= THRESHOLD) {
                    // 错误状态下不响应进度拖动事件
                    if (state != STATE_ERROR) {
                        mChangePosition = true;
                        mGestureDownPosition = getCurrentPositionWhenPlaying();
                    }
                } else {
                    //如果y轴滑动距离超过设置的处理范围，那么进行滑动事件处理
                    if (mDownX < mScreenWidth * 0.5f) {//左侧改变亮度
                        mChangeBrightness = true;
                        WindowManager.LayoutParams lp = JZUtils.getWindow(getContext()).getAttributes();
                        // A negative window brightness means the window does not override it, so
                        // the start value is read from the system setting on its 0 to 255 scale;
                        // otherwise the window's 0 to 1 value is scaled to 0 to 255. If the
                        // setting is missing, the previous start value stays.
                        if (lp.screenBrightness < 0) {
                            try {
                                mGestureDownBrightness = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                                Log.i(TAG, "current system brightness: " + mGestureDownBrightness);
                            } catch (Settings.SettingNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else {
                            mGestureDownBrightness = lp.screenBrightness * 255;
                            Log.i(TAG, "current activity brightness: " + mGestureDownBrightness);
                        }
                    } else {//右侧改变声音
                        mChangeVolume = true;
                        // The start volume is read once here; onTouch adds the drag change to it
                        // on each move.
                        mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    }
                }
            }
        }
    }

    public void setTinyScreen(ViewGroup vg) {
        // The current parent is taken before the player is moved.
        ViewGroup vp = (ViewGroup) getParent();
        // Layout params, index 0, width and height are recorded from the old place; index 0
        // matches the clone being the only child after removeAllViews.
        blockLayoutParams = this.getLayoutParams();
        blockIndex = 0;
        blockWidth = getWidth();
        blockHeight = getHeight();
        jzvdContext = vg.getContext();
        if (vp != null) {
            // Every child of vp is removed, not only this player, before cloneAJzvd fills it.
            vp.removeAllViews();
            // A placeholder keeps the player's place in the old parent, which is recorded so back
            // handling can return the player to it.
            cloneAJzvd(vp);
            CONTAINER_LIST.add(vp);
        }
        // vg becomes the new parent and setScreenTiny switches the mode; if there was no old
        // parent, nothing is recorded in CONTAINER_LIST.
        vg.addView(this);
        setScreenTiny();
    }

    public void gotoTinyScreen() {

    }
}
