/*
 * Implements ButterKnife's Injector for SearchCibiaoAdapter.ViewHolder. inject finds each required
 * view by id in the source view, casts it to TextView and stores it in the holder field named in
 * the message text, and reset clears both fields.
 */
package com.raltadex.accentz2.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltadex.wordhd.R;

public class SearchCibiaoAdapter$ViewHolder$$ViewInjector<T extends SearchCibiaoAdapter.ViewHolder>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.name_tView, "field 'nameTView'");
    target.nameTView = ((TextView)finder.castView(view, R.id.name_tView, "field 'nameTView'"));
    view = (View)finder.findRequiredView(source, R.id.area_tView, "field 'areaTView'");
    target.areaTView = ((TextView)finder.castView(view, R.id.area_tView, "field 'areaTView'"));
  }
  
  @Override
  public void reset(T target)
  {
    target.nameTView = null;
    target.areaTView = null;
  }
}
