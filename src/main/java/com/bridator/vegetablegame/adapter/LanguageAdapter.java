package com.bridator.vegetablegame.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bridator.vegetablegame.R;
import com.bridator.vegetablegame.dto.LanguageDTO;

import java.util.ArrayList;

/**
 * Binds a list of LanguageDTO rows to list items that show the language text and a flag image.
 */
public class LanguageAdapter extends BaseAdapter {
    Context cxt;
    /**
     * The caller's list is used directly, so later changes to it show up after the view refreshes.
     */
    ArrayList<LanguageDTO> list;
    LayoutInflater inflater;
    ViewHolder vholder;

    public LanguageAdapter(Context cxt, ArrayList<LanguageDTO> list) {
        this.cxt = cxt;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself rather than the LanguageDTO. Callers read the row from their
        // own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int pos, View convertview, ViewGroup viewGroup) {
        // New rows are inflated and their views cached in a ViewHolder tag. Recycled rows reuse
        // that tag, so findViewById runs once per row view.
        if (convertview == null) {
            inflater = LayoutInflater.from(cxt);
            convertview = inflater.inflate(R.layout.language_item, null);
            vholder = new ViewHolder();
            vholder.language = ((TextView) convertview.findViewById(R.id.language));
            vholder.flag = ((ImageView) convertview.findViewById(R.id.flag));

            convertview.setTag(vholder);
        } else {
            vholder = (ViewHolder) convertview.getTag();
        }
        LanguageDTO dto = list.get(pos);
        // Appending "" turns a null text into "null" instead of throwing.
        vholder.language.setText(dto.getLanguage_text() + "");
        // The flag is fetched over the network by Glide, using the row's country flag code as the
        // image file name.
        Glide.with(cxt).load("http://www.geognos.com/api/en/countries/flag/"+dto.getCountry_flag()+".png").into(vholder.flag);
        Log.e("Lang:-", dto.getLanguage_text()+"--"+dto.getLocale_value());
        return convertview;
    }

    public class ViewHolder {
        public TextView language;
        public ImageView flag;

    }
}
