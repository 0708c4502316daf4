/*
 * Supplies vegetable images to a BaseAdapter-driven view, one image per VegetableDTO. Each image
 * is loaded from app assets by Glide, using the same name-to-file rule as the horizontal adapter.
 */
package com.bridator.vegetablegame.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bridator.vegetablegame.R;
import com.bridator.vegetablegame.dto.VegetableDTO;

import java.util.ArrayList;

public class VegetablePagerAdapter extends BaseAdapter {
    Context cxt;
    /**
     * Kept as the caller's list. getCount and getView read it on every call.
     */
    ArrayList<VegetableDTO> list;
    LayoutInflater inflater;
    ViewHolder vholder;

    public VegetablePagerAdapter(Context cxt, ArrayList<VegetableDTO> list) {
        this.cxt = cxt;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index, not the VegetableDTO at that index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int pos, View convertview, ViewGroup viewGroup) {
        // The inflater is fetched on every call, though only newly created rows use it.
        inflater = LayoutInflater.from(cxt);
        // A recycled view already holds its ViewHolder in its tag, so only new views are inflated
        // and looked up.
        if (convertview == null) {
            convertview = inflater.inflate(R.layout.vegetable_short_image, null);
            vholder = new ViewHolder();
            vholder.vegetable_image = ((ImageView) convertview.findViewById(R.id.vegetable_image));

            convertview.setTag(vholder);
        } else {
            vholder = (ViewHolder) convertview.getTag();
        }
        // For example "Green Peas" becomes "greenpeas.jpeg" in the asset folder. A name with no
        // matching asset leaves the image unloaded.
        Glide.with(cxt).load(Uri.parse("file:///android_asset/"+list.get(pos).getVegetable_name().replace(" ","").toLowerCase()+ ".jpeg")).into(vholder.vegetable_image);
        return convertview;
    }

    public class ViewHolder {
        public ImageView vegetable_image;
    }
}
