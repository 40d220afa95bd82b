/*
 * Turns a typed network password into an audio clip and plays it, optionally repeating it every
 * two seconds. On a press of the play button, getPlayString encodes each password character as two
 * digits from dictionary and wraps them as A, digits, B, check digit, C. getPlayName maps that
 * string to a list of per-character PCM files with separator pieces between them, and PcmToWavUtil
 * joins them into all.wav, which PlayVoice hands to a reused MediaPlayer. onPrepared and
 * onCompletion drive the button state; with the checkbox ticked, onCompletion posts delayed
 * messages to myhanler that show a countdown and replay the clip. Unticking the box, a new press
 * and onDestroy all clear those messages so no stale replay fires.
 */
package wordcard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.raltadex.accentz2.kazeik.BaseActivity;
import com.raltadex.accentz2.util.CommonUtil;
import com.raltadex.accentz2.util.CopyFileUtil;
import com.raltadex.accentz2.util.PcmToWavUtil;
import com.raltadex.accentz2.view.NetConfigEditText2;
import com.raltadex.wordhd.R;
import com.lidroid.xutils.exception.HttpException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.sourceforge.simcpux.MyLog;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Registered as the completion and prepared listener of the MediaPlayer in PlayVoice and as the
 * completion listener of the IjkMediaPlayer in playVoice1, so the callbacks below serve whichever
 * player started.
 */
public class PlayConfigNetWorkActivity extends BaseActivity implements MediaPlayer.OnCompletionListener,
        IMediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    @InjectView(R.id.back_imgView)
    ImageView backImgView;
    @InjectView(R.id.title_textView)
    TextView titleTextView;
    @InjectView(R.id.card2_img1)
    ImageView card2Img1;
    @InjectView(R.id.card2_img2)
    ImageView card2Img2;
    /**
     * Looked up by hand in initBundleData rather than injected, so it stays null until that method
     * has run.
     */
    private NetConfigEditText2 inputPassword;
    @InjectView(R.id.play_voice)
    Button playVoicebtn;
    @InjectView(R.id.check_or_no)
    CheckBox check_or_no;
    /**
     * Character-to-code table filled by setPlayMap; every value is exactly two decimal digits,
     * which getPlayString relies on when it sums the digits one at a time.
     */
    public HashMap<String, String> dictionary = new HashMap<>();
    /**
     * Message.what codes for myhanler: play triggers a replay of all.wav and playing carries a
     * countdown value in obj; playJ is the replay delay in milliseconds.
     */
    public static int play = 1;
    public static int playing = 2;
    public static long playJ = 2000;


    @Override
    public void initLayout() {
        // Runs before the layout is set, so the PCM pieces are checked before any button can be
        // pressed.
        checkPcm();
        setContentView(R.layout.activity_play_config_net_work);
    }

    /**
     * 检查pcm文件是否齐全
     * 如果不齐全则从assets复制
     */
    private void checkPcm() {
        // listFiles returns null when the directory is missing or is not a directory; that case
        // and any count other than 15 both trigger a copy of the configNet assets, while 15 files
        // are taken as complete without checking their names.
        File file = new File(CommonUtil.SDCARD_CONFIG_PATH);
        File[] list = file.listFiles();
        if (list == null || list.length != 15) {
            CopyFileUtil.CopyAssets(this, "configNet", CommonUtil.SDCARD_CONFIG_PATH);
        }
    }

    @Override
    public void initBundleData() {
        // The play click handler reads inputPassword and getPlayString reads dictionary, so both
        // must be set up here before a press.
        inputPassword = (NetConfigEditText2) findViewById(R.id.input_password);
        setPlayMap();
        titleTextView.setText(getResources().getString(R.string.config_network_title));
    }

    @Override
    public void initWeight() {
        // Both card images get their height fitted to their bitmap's aspect ratio once they are
        // laid out.
        judgeAryn(card2Img1, R.drawable.card2_img1);
        judgeAryn(card2Img2, R.drawable.card2_img2);
        playVoicebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = inputPassword.getText().toString();
                // An empty password stops here with a toast, so no clip is built or played.
                if (TextUtils.isEmpty(password)) {
                    Toast.makeText(PlayConfigNetWorkActivity.this,
                            getResources().getString(R.string.input_password_network), Toast.LENGTH_LONG).show();
                    return;
                }
                // 1.组拼出含密码的字符串
                String playValue = getPlayString(password);
                // 2.根据字符串找到相应的pcm资源文件
                List<String> getName = getPlayName(playValue);
                boolean canPlay = true;

                // 3.根据pcm资源文件，合成wav文件

                if (new File(CommonUtil.SDCARD_ROOT + "/all.wav").exists()) {
                    new File(CommonUtil.SDCARD_ROOT + "/all.wav").delete();
                }

                try {
                    // Concatenates the PCM pieces in list order into all.wav; a thrown exception
                    // is printed and shown, and playback is skipped.
                    PcmToWavUtil.getInstance().pcmToWav(getName, CommonUtil.SDCARD_ROOT + "/all.wav");
                } catch (Exception e) {
                    e.printStackTrace();
                    canPlay = false;
                    Toast.makeText(PlayConfigNetWorkActivity.this, e.toString(), Toast.LENGTH_LONG).show();
                }

                // Cancels any pending replay and countdown messages so a manual press does not
                // overlap a scheduled replay.
                removeMsg();
                if (canPlay) {
                    PlayVoice(CommonUtil.SDCARD_ROOT + "/all.wav");
                }
            }
        });
        backImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Ticking the box has no immediate effect, it is only read in onCompletion; unticking
        // restores the play button, releases the player and drops pending messages, which ends the
        // repeat cycle.
        check_or_no.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    playVoicebtn.setEnabled(true);
                    playVoicebtn.setBackgroundResource(R.drawable.orange_btn);
                    playVoicebtn.setText(getResources().getString(R.string.config_network_play_sound));
                    relsePlay();
                    removeMsg();
                }
            }
        });
    }

    /**
     * 获取播放pcm的名称
     *
     * @return 得到资源文件列表
     */
    private List<String> getPlayName(String playValue) {
        // Each character contributes its own PCM file, and between consecutive characters a
        // separator is inserted: 70.pcm when they differ, 80.pcm when they repeat. For A0001B9C
        // the list starts A, 70, 0, 80, 0, 80, 0, 70, 1, 70, B and ends 9, 70, C.
        char[] playing = playValue.toCharArray();
        List<String> nameList = new ArrayList<>();
        for (int i = 0; i < playing.length; i++) {
            if (i > 0) {
                if (playing[i - 1] != playing[i]) {
                    //加入70
                    nameList.add(CommonUtil.SDCARD_CONFIG_PATH + "70" + ".pcm");
                } else {
                    //加入80
                    nameList.add(CommonUtil.SDCARD_CONFIG_PATH + "80" + ".pcm");
                }
            }
            //加入相应的字符
            nameList.add(CommonUtil.SDCARD_CONFIG_PATH + playing[i] + ".pcm");
        }
        // Fourteen 80.pcm pieces are appended after the last character, so every clip ends with
        // the same fixed tail.
        for (int i = 0; i < 14; i++) {
            nameList.add(CommonUtil.SDCARD_CONFIG_PATH + "80" + ".pcm");
        }
        return nameList;
    }

    /**
     * 根据输入的密码，组拼出需要的字符串
     */
    private String getPlayString(String password) {
        //格式如下：A+加密值+B+校验数+C
        char[] chars = password.toCharArray();
        // Concatenates the two-digit code of each character, so "ab" gives 0001; every character
        // must be a key in dictionary for the digits below to parse.
        String contentValue = "";
        for (int i = 0; i < chars.length; i++) {
            String value = dictionary.get(String.valueOf(chars[i]));
            contentValue += value;
        }
        char[] contentArr = contentValue.toCharArray();
        int botomSecond = 0;
        // Sums the single digits, not the two-digit codes: 0001 sums to 1.
        for (int i = 0; i < contentArr.length; i++) {
            int num = Integer.parseInt(String.valueOf(contentArr[i]));
            botomSecond += num;
        }
        // The check digit brings the digit sum up to a multiple of 10: a sum of 1 gives 10 - 1 =
        // 9, a sum of 20 gives 0, so the result is always one digit from 0 to 9.
        if (botomSecond % 10 > 0) {
            botomSecond = 10 - botomSecond % 10;
        } else {
            //系数为0
            botomSecond = 0;
        }

        // For "ab" this yields A0001B9C; A, B and C each map to their own PCM file in getPlayName.
        String playValue = "A" + contentValue + "B" + botomSecond + "C";
        MyLog.e("wxt", contentValue);

        return playValue;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onNetSuccess(String tag, String result) {

    }

    @Override
    public void onNetError(String tag, HttpException arg0, String arg1) {

    }


    /**
     * Codes run from 00 to 86: lowercase letters take 00 to 25, uppercase 26 to 51, digits 52 to
     * 61, and 25 symbols 62 to 86.
     */
    private void setPlayMap() {
        dictionary.put("a", "00");
        dictionary.put("b", "01");
        dictionary.put("c", "02");
        dictionary.put("d", "03");
        dictionary.put("e", "04");
        dictionary.put("f", "05");
        dictionary.put("g", "06");
        dictionary.put("h", "07");
        dictionary.put("i", "08");
        dictionary.put("j", "09");
        dictionary.put("k", "10");
        dictionary.put("l", "11");
        dictionary.put("m", "12");
        dictionary.put("n", "13");
        dictionary.put("o", "14");
        dictionary.put("p", "15");
        dictionary.put("q", "16");
        dictionary.put("r", "17");
        dictionary.put("s", "18");
        dictionary.put("t", "19");
        dictionary.put("u", "20");
        dictionary.put("v", "21");
        dictionary.put("w", "22");
        dictionary.put("x", "23");
        dictionary.put("y", "24");
        dictionary.put("z", "25");
        dictionary.put("A", "26");
        dictionary.put("B", "27");
        dictionary.put("C", "28");
        dictionary.put("D", "29");
        dictionary.put("E", "30");
        dictionary.put("F", "31");
        dictionary.put("G", "32");
        dictionary.put("H", "33");
        dictionary.put("I", "34");
        dictionary.put("J", "35");
        dictionary.put("K", "36");
        dictionary.put("L", "37");
        dictionary.put("M", "38");
        dictionary.put("N", "39");
        dictionary.put("O", "40");
        dictionary.put("P", "41");
        dictionary.put("Q", "42");
        dictionary.put("R", "43");
        dictionary.put("S", "44");
        dictionary.put("T", "45");
        dictionary.put("U", "46");
        dictionary.put("V", "47");
        dictionary.put("W", "48");
        dictionary.put("X", "49");
        dictionary.put("Y", "50");
        dictionary.put("Z", "51");
        dictionary.put("0", "52");
        dictionary.put("1", "53");
        dictionary.put("2", "54");
        dictionary.put("3", "55");
        dictionary.put("4", "56");
        dictionary.put("5", "57");
        dictionary.put("6", "58");
        dictionary.put("7", "59");
        dictionary.put("8", "60");
        dictionary.put("9", "61");
        dictionary.put("~", "62");
        dictionary.put("!", "63");
        dictionary.put("@", "64");
        dictionary.put("#", "65");
        dictionary.put("$", "66");
        dictionary.put("%", "67");
        dictionary.put("^", "68");
        dictionary.put("&", "69");
        dictionary.put("*", "70");
        dictionary.put("(", "71");
        dictionary.put(")", "72");
        dictionary.put("-", "73");
        dictionary.put("_", "74");
        dictionary.put("+", "75");
        dictionary.put("=", "76");
        dictionary.put("[", "77");
        dictionary.put("]", "78");
        dictionary.put("\\", "79");
        dictionary.put("/", "80");
        dictionary.put(";", "81");
        dictionary.put("'", "82");
        dictionary.put(",", "83");
        dictionary.put(".", "84");
        dictionary.put("<", "85");
        dictionary.put(">", "86");

    }


    /**
     * One MediaPlayer reused across plays; relsePlay releases it and sets it to null so the next
     * PlayVoice creates a new one.
     */
    private MediaPlayer player;

    /**
     * 播放语音
     */
    private void PlayVoice(String pname) {
        // Resets and reuses the existing player, or creates one, then prepares asynchronously;
        // playback starts in onPrepared, not here.
        File file = new File(pname);

        MyLog.e("wxt", file.exists() + "读=" + file.canRead() + "写=" + file.canWrite());
        try {
            if (player != null) {
                player.reset();
            } else {
                player = new android.media.MediaPlayer();
            }
            // The stream is opened only to hand its descriptor to setDataSource and is closed as
            // soon as that call returns.
            FileInputStream fis = new FileInputStream(pname);
            try {
                player.setDataSource(fis.getFD());
            } finally {
                fis.close();
            }
            // Listeners are set on every call, so a newly created player also reports to this
            // activity.
            player.setOnCompletionListener(this);
            player.setLooping(false);
            player.setOnPreparedListener(this);
            player.prepareAsync();
        } catch (IOException e) {
            Log.e("wxt", e.toString());
            e.printStackTrace();
        }


    }

    /**
     * Only assigned in playVoice1, which builds a fresh IjkMediaPlayer on each call.
     */
    private IjkMediaPlayer mMediaPlayer;

    private void playVoice1(String path) {
        // Sets accurate seek on and speed to 1, registers this activity for completion, whose
        // IMediaPlayer overload does nothing, then prepares and calls start in the same pass.
        mMediaPlayer = new IjkMediaPlayer();
        // make sure soundtouch off
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 0);
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
        mMediaPlayer.setSpeed(1);

        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {

            }
        });
        try {
            mMediaPlayer.setDataSource(path);
        } catch (IOException e1) {
            MyLog.e("wxt", e1.toString());
            e1.printStackTrace();
        }
        mMediaPlayer._prepareAsync();
        mMediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                return false;
            }
        });
        mMediaPlayer.start();
    }

    /**
     * With the box ticked, schedules a replay playJ ms (2000) after the clip ends and runs a
     * countdown on the button: 2s now, 1s after one second, 0s after two, when the replay fires.
     * With it unticked, restores the play button and clears pending messages.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (check_or_no.isChecked()) {

            Message m = myhanler.obtainMessage();
            m.what = play;
            myhanler.sendMessageDelayed(m, playJ);

            playVoicebtn.setText("2s");
            sendMsgCountDown(2);
        } else {


            playVoicebtn.setEnabled(true);
            playVoicebtn.setBackgroundResource(R.drawable.orange_btn);
            playVoicebtn.setText(getResources().getString(R.string.config_network_play_sound));
            removeMsg();
        }
    }

    /**
     * Posts a playing message one second later carrying the next value to show, so a call with 2
     * sends 1; handleMessage calls this again while the value is above 0, so the chain stops once
     * 0s is shown.
     */
    private void sendMsgCountDown(int showCoundown) {
        Message msg = myhanler.obtainMessage();
        msg.what = playing;
        msg.obj = showCoundown - 1;
        myhanler.sendMessageDelayed(msg, 1000);
    }


    /**
     * Completion of the Ijk player from playVoice1 changes neither the button nor the replay
     * cycle.
     */
    @Override
    public void onCompletion(IMediaPlayer mp) {

    }

    /**
     * Fits an ImageView's height to the drawable's aspect ratio at the view's current width.
     */
    private void judgeAryn(ImageView image, int imgId) {
        if (image == null) {
            MyLog.e("image == null---------------judgeAryn--------------");
            return;
        }
        //获取监听器
        final ViewTreeObserver t = image.getViewTreeObserver();
        //添加监听器，按图片宽高比调整控件高度
        t.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                MyLog.e("===Aryn====image.getWidth()====" + image.getWidth() + " : " + image.getHeight());
                // Layout callbacks can come before the view has a size; those passes are skipped
                // and the listener stays registered.
                if (image.getHeight() == 0 || image.getWidth() == 0)
                    return;

                ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
                // The drawable is decoded again on every pass until the height matches.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imgId);
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                if (bitmapWidth > 0 && bitmapHeight > 0) {
                    // Integer arithmetic: a 600-pixel-wide view with a 400x300 bitmap gets 600 *
                    // 300 / 400 = 450.
                    int height = image.getWidth() * bitmapHeight / bitmapWidth;
                    if (height > 0) {
                        // Setting new params triggers another layout pass that calls this listener
                        // again; once the height already equals the target, the listener removes
                        // itself and stops running.
                        if (image.getHeight() == height) {
                            image.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            layoutParams.height = height;
                            image.setLayoutParams(layoutParams);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Disables and grays the button while the clip plays; onCompletion with the box unticked,
        // or unticking it, enables it again.
        playVoicebtn.setEnabled(false);
        playVoicebtn.setBackgroundResource(R.drawable.round_rectangle_gray8_r5);
        playVoicebtn.setText(getResources().getString(R.string.playing));
        mp.start();
    }

    @Override
    protected void onDestroy() {

        // Drops pending replay and countdown messages so they never reach a destroyed activity.
        relsePlay();
        removeMsg();
        super.onDestroy();
    }

    private void relsePlay() {
        // Does nothing when there is no player, so it can be called repeatedly.
        if (player == null) {
            return;
        } else {
            player.release();
            player = null;
        }
    }

    private void removeMsg() {
        // Passing null removes every pending message and callback of this handler, both play and
        // playing.
        if (myhanler != null) {
            myhanler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Created on the thread that constructs the activity, so its messages run there and can update
     * views.
     */
    private Handler myhanler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == play) {
                //播放声音
                if (new File(CommonUtil.SDCARD_ROOT + "/all.wav").exists()) {
                    // A replay only happens if all.wav is still present.
                    PlayVoice(CommonUtil.SDCARD_ROOT + "/all.wav");
                }
            } else if (msg.what == playing) {
                // obj is the boxed int set by sendMsgCountDown; each value is shown as button text
                // and, while above 0, schedules the next lower one.
                int count = (int) msg.obj;
                if (count >= 0) {
                    playVoicebtn.setText(count + "s");
                }
                if (count > 0) {
                    sendMsgCountDown(count);
                }
            }

        }
    };
}
