package wordcard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.raltadex.AppRun;
import com.raltadex.LoggedIn;
import com.raltadex.accentz2.util.CommonUtil;
import com.raltadex.im.MyWebActivity;
import com.raltadex.wordhd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;

import backendstub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PlayConfigNetWorkActivityTest {
    private Activity play;
    private Button button;
    private BackendServer s;

    /** The word-card page's gotoSoundNet() opens the screen; the host plays any clip in 300 ms. */
    @Before
    public void setUp() throws Exception {
        AppRun.freshProcess();
        s = BackendServer.startAsProxy();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        MyWebActivity web = LoggedIn.entry("lisi", "abc12345", R.id.btn_home_word_card);
        Object js = shadowOf((WebView) web.findViewById(R.id.myWebView)).getJavascriptInterface("AndroidWebView");
        Method m = js.getClass().getMethod("gotoSoundNet");
        m.setAccessible(true);
        m.invoke(js);
        play = AppRun.launch(shadowOf(web).getNextStartedActivity()).get();
        button = play.findViewById(R.id.play_voice);
        ((EditText) play.findViewById(R.id.input_password)).setText("ab");
    }

    @After
    public void tearDown() {
        s.stop();
    }

    @Test
    public void passwordIsPlayedAsTones() throws Exception {
        button.performClick();
        // "ab" is 00 01, digit sum 1, check digit 9: A0001B9C; 70 between different symbols, 80
        // between equal ones and fourteen times at the end.
        ByteArrayOutputStream want = new ByteArrayOutputStream();
        String tones = "A 70 0 80 0 80 0 70 1 70 B 70 9 70 C" + " 80".repeat(14);
        for (String t : tones.split(" ")) {
            want.write(play.getAssets().open("configNet/" + t + ".pcm").readAllBytes());
        }
        byte[] wav = Files.readAllBytes(new File(CommonUtil.SDCARD_ROOT, "all.wav").toPath());
        assertArrayEquals(want.toByteArray(), Arrays.copyOfRange(wav, 44, wav.length));
        AppRun.until(() -> !button.isEnabled(), 5000);
        AppRun.until(button::isEnabled, 5000);
        assertEquals("Play sound", button.getText().toString());
    }

    @Test
    public void onlyCharactersOfTheToneTableCanBeTypedAndPlay() {
        EditText field = play.findViewById(R.id.input_password);
        field.setText("my wifi");
        assertEquals("mywifi", field.getText().toString());
        button.performClick();
        AppRun.until(() -> !button.isEnabled(), 5000);
    }

    @Test
    public void tickedBoxReplaysAfterACountdownUntilUnticked() {
        CheckBox repeat = play.findViewById(R.id.check_or_no);
        repeat.setChecked(true);
        button.performClick();
        AppRun.until(() -> "1s".equals(button.getText().toString()), 5000);
        AppRun.until(() -> "Playing…".equals(button.getText().toString()), 5000);
        repeat.setChecked(false);
        assertEquals("Play sound", button.getText().toString());
        assertEquals(true, button.isEnabled());
    }
}
