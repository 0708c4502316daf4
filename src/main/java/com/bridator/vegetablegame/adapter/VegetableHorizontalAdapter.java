/*
 * Feeds a horizontal RecyclerView with vegetable images loaded from app assets. The item whose
 * index equals VegatableFragment.pos gets a red header; every other item gets the normal header
 * colour. A tap on an image passes the item's position to the callback supplied by the caller.
 */
package com.bridator.vegetablegame.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bridator.vegetablegame.R;
import com.bridator.vegetablegame.dto.VegetableDTO;
import com.bridator.vegetablegame.fragment.VegatableFragment;
import com.bridator.vegetablegame.util.OnItemClickListener;

import java.util.ArrayList;

public class VegetableHorizontalAdapter extends RecyclerView.Adapter<VegetableHorizontalAdapter.MyViewHolder>{
    Context cxt;
    /**
     * Receives the tapped position through the OnItemClickListener wrapper.
     */
    OnItemClickListener.OnItemClickCallback onclick;
    ArrayList<VegetableDTO> list;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView vegetable_image;
        public LinearLayout header;

        public MyViewHolder(View view) {
            super(view);
            vegetable_image = (ImageView) view.findViewById(R.id.vegetable_image);
            header = (LinearLayout) view.findViewById(R.id.header);
        }
    }

    public VegetableHorizontalAdapter(Context cxt, ArrayList<VegetableDTO> list, OnItemClickListener.OnItemClickCallback onClick) {
        this.cxt = cxt;
        this.list = list;
        this.onclick = onClick;
    }

    @Override
    public VegetableHorizontalAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vegetable_short_image, parent, false);

        return new VegetableHorizontalAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(VegetableHorizontalAdapter.MyViewHolder holder, int position) {
        Glide.with(cxt).load(Uri.parse("file:///android_asset/"+list.get(position).getVegetable_name().replace(" ","").toLowerCase()+".jpeg")).into(holder.vegetable_image);
        // The static selection index is read at bind time. After pos changes, the affected items
        // have to be rebound for the highlight to move.
        if(VegatableFragment.pos==position){
            holder.header.setBackgroundColor(cxt.getResources().getColor(R.color.red));
        }else{
            holder.header.setBackgroundColor(cxt.getResources().getColor(R.color.header_color));
        }
        // A new listener holds the position as it was at bind time, and rebinding replaces it.
        holder.vegetable_image.setOnClickListener(new OnItemClickListener(position, onclick));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
