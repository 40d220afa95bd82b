/*
 * Binds the six view fields of PlayConfigNetWorkActivity marked with @InjectView to views in its
 * layout, in the form ButterKnife uses for its injectors. inject looks each id up with
 * findRequiredView, casts the view to the field's type with castView and assigns it, and reset
 * clears the same fields.
 */
package wordcard;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltadex.wordhd.R;

@SuppressWarnings("UnusedDeclaration")
public class PlayConfigNetWorkActivity$$ViewInjector<T extends PlayConfigNetWorkActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.back_imgView, "field 'backImgView'");
        target.backImgView = (ImageView) finder.castView(view, R.id.back_imgView, "field 'backImgView'");
        view = (View) finder.findRequiredView(source, R.id.title_textView, "field 'titleTextView'");
        target.titleTextView = (TextView) finder.castView(view, R.id.title_textView, "field 'titleTextView'");
        view = (View) finder.findRequiredView(source, R.id.card2_img1, "field 'card2Img1'");
        target.card2Img1 = (ImageView) finder.castView(view, R.id.card2_img1, "field 'card2Img1'");
        view = (View) finder.findRequiredView(source, R.id.card2_img2, "field 'card2Img2'");
        target.card2Img2 = (ImageView) finder.castView(view, R.id.card2_img2, "field 'card2Img2'");
        view = (View) finder.findRequiredView(source, R.id.play_voice, "field 'playVoicebtn'");
        target.playVoicebtn = (Button) finder.castView(view, R.id.play_voice, "field 'playVoicebtn'");
        view = (View) finder.findRequiredView(source, R.id.check_or_no, "field 'check_or_no'");
        target.check_or_no = (CheckBox) finder.castView(view, R.id.check_or_no, "field 'check_or_no'");
    }

    @Override
    public void reset(T target) {
        target.backImgView = null;
        target.titleTextView = null;
        target.card2Img1 = null;
        target.card2Img2 = null;
        target.playVoicebtn = null;
        target.check_or_no = null;
    }
}
