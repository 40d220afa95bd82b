/*
 * Finds each view of SearchCibiaoActivity by ID, assigns it to the matching field, and sends
 * clicks on three of them to onViewClicked. inject can only succeed once the layout holding these
 * IDs is in place, because every lookup is required. reset nulls the fields again.
 */
package com.raltadex.accentz2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltadex.wordhd.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SearchCibiaoActivity$$ViewInjector<T extends SearchCibiaoActivity> implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    // findRequiredView fails when the ID is missing, and the description string names the field
    // and method in that error.
    view = (View)finder.findRequiredView(source, R.id.back_imgView, "field 'backImgView' and method 'onViewClicked'");
    target.backImgView = (ImageView)finder.castView(view, R.id.back_imgView, "field 'backImgView'");
    // The back, clear and area views all share onViewClicked, which tells them apart by view ID;
    // DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view)
      {
        target.onViewClicked(view);
      }
    });
    // The text field and the list views get no listener here, since the activity attaches its own
    // in initWeight.
    view = (View)finder.findRequiredView(source, R.id.search_editText, "field 'searchEditText'");
    target.searchEditText = (EditText)finder.castView(view, R.id.search_editText, "field 'searchEditText'");
    view = (View)finder.findRequiredView(source, R.id.editFun_imgView, "field 'editFunImgView' and method 'onViewClicked'");
    target.editFunImgView = (ImageView)finder.castView(view, R.id.editFun_imgView, "field 'editFunImgView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view)
      {
        target.onViewClicked(view);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.selectedArea_linLayout, "field 'selectedAreaLinLayout' and method 'onViewClicked'");
    target.selectedAreaLinLayout = (LinearLayout)finder.castView(view, R.id.selectedArea_linLayout, "field 'selectedAreaLinLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view)
      {
        target.onViewClicked(view);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.searchHistory_tView, "field 'searchHistoryTView'");
    target.searchHistoryTView = (TextView)finder.castView(view, R.id.searchHistory_tView, "field 'searchHistoryTView'");
    view = (View)finder.findRequiredView(source, R.id.searchHistory_listView, "field 'searchHistoryListView'");
    target.searchHistoryListView = (PullToRefreshListView)finder.castView(view, R.id.searchHistory_listView, "field 'searchHistoryListView'");
    view = (View)finder.findRequiredView(source, R.id.school_listView, "field 'schoolListView'");
    target.schoolListView = (PullToRefreshListView)finder.castView(view, R.id.school_listView, "field 'schoolListView'");
  }

  @Override
  public void reset(T target)
  {
    // Only the field references are dropped; listeners already set on the views are left in place.
    target.backImgView = null;
    target.searchEditText = null;
    target.editFunImgView = null;
    target.selectedAreaLinLayout = null;
    target.searchHistoryTView = null;
    target.searchHistoryListView = null;
    target.schoolListView = null;
  }
}
