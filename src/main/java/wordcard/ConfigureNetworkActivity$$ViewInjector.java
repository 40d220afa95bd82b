/*
 * Binds the views of ConfigureNetworkActivity by id for ButterKnife. inject looks up each required
 * view in source and casts it into the matching field. It also wires back_imgView, iv_pwd_show and
 * iv_pwd_hide to onViewClick, and reset clears every field again. btnNetwork gets no listener here
 * because initWeight sets its own.
 */
package wordcard;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltadex.wordhd.R;

public class ConfigureNetworkActivity$$ViewInjector<T extends ConfigureNetworkActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the given description when an id is missing from the layout, so
   * injection stops at the first absent view.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_imgView, "field 'backImgView' and method 'onViewClick'");
    target.backImgView = finder.castView(view, R.id.back_imgView, "field 'backImgView'");
    // DebouncingOnClickListener drops clicks that follow too closely after another, so a quick
    // double tap on back runs onViewClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.right_view, "field 'rightView'");
    target.rightView = finder.castView(view, R.id.right_view, "field 'rightView'");
    view = finder.findRequiredView(source, R.id.title_textView, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_textView, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.titleLine = finder.castView(view, R.id.title_line, "field 'titleLine'");
    view = finder.findRequiredView(source, R.id.follow_title_s, "field 'followTitleS'");
    target.followTitleS = finder.castView(view, R.id.follow_title_s, "field 'followTitleS'");
    view = finder.findRequiredView(source, R.id.linearLayout1, "field 'linearLayout1'");
    target.linearLayout1 = finder.castView(view, R.id.linearLayout1, "field 'linearLayout1'");
    view = finder.findRequiredView(source, R.id.label_wifi, "field 'labelWifi'");
    target.labelWifi = finder.castView(view, R.id.label_wifi, "field 'labelWifi'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.label_password, "field 'labelPassword'");
    target.labelPassword = finder.castView(view, R.id.label_password, "field 'labelPassword'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    // Both eye icons call the same handler, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.iv_pwd_show, "field 'ivPwdShow' and method 'onViewClick'");
    target.ivPwdShow = finder.castView(view, R.id.iv_pwd_show, "field 'ivPwdShow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_pwd_hide, "field 'ivPwdHide' and method 'onViewClick'");
    target.ivPwdHide = finder.castView(view, R.id.iv_pwd_hide, "field 'ivPwdHide'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    // Only the field is bound here; the click behaviour comes from initWeight.
    view = finder.findRequiredView(source, R.id.btn_network, "field 'btnNetwork'");
    target.btnNetwork = finder.castView(view, R.id.btn_network, "field 'btnNetwork'");
  }

  /**
   * Drops the references set by inject so the activity no longer holds its views; the listeners
   * stay attached to the views.
   */
  @Override public void reset(T target) {
    target.backImgView = null;
    target.rightView = null;
    target.titleTextView = null;
    target.tvRight = null;
    target.titleLine = null;
    target.followTitleS = null;
    target.linearLayout1 = null;
    target.labelWifi = null;
    target.etName = null;
    target.labelPassword = null;
    target.etPassword = null;
    target.ivPwdShow = null;
    target.ivPwdHide = null;
    target.btnNetwork = null;
  }
}
