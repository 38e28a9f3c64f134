/*
 * Binds app entries into RecyclerView rows, each with an animated logo and a scrolling marquee
 * name. Tapping either the logo or the name opens the store page for that entry's package. The row
 * count is fixed at 12, no matter how long the list passed in is, and any exception raised while
 * binding is printed rather than thrown.
 */
package com.dradetor.documentscanner.Moreapp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradetor.documentscanner.R;

import java.util.ArrayList;

public class MoreAppBannerAdapter extends RecyclerView.Adapter<MoreAppBannerAdapter.MyViewHolder> {

    /**
     * Held by reference exactly as the caller passed it. Rows index into it directly by adapter
     * position.
     */
    ArrayList<CommonAllApp> horizontalList;
    Context context;

    public MoreAppBannerAdapter(ArrayList<CommonAllApp> horizontalList, Context context)
    {
        this.horizontalList = horizontalList;
        this.context = context;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;

        public MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageview);
            textView = view.findViewById(R.id.text_vertival_image);


        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.more_app_adapter, parent, false);

        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        try{
            // Both animations are loaded again on every bind: one is applied to the logo and the
            // other to the name.
            Animation animation= AnimationUtils.loadAnimation(context, R.anim.blinking_animation);
            Animation animation1= AnimationUtils.loadAnimation(context, R.anim.leftright);
            holder.imageView.startAnimation(animation);
            holder.textView.startAnimation(animation1);
            // A marquee only scrolls while the TextView is single-line and selected, so these
            // three calls work together.
            holder.textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.textView.setSingleLine(true);
            holder.textView.setSelected(true);

            holder.imageView.setImageResource(horizontalList.get(position).getLogo());

            holder.textView.setText(horizontalList.get(position).getAppName());

            // Both listeners capture the bound position and read the entry at click time, so they
            // open whichever package sits at that index when the tap happens.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    getApp(context,horizontalList.get(position).getPackageName());

                }
            });

            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    getApp(context,horizontalList.get(position).getPackageName());

                }
            });
        }catch (Exception E){
            // Binding failures are printed and swallowed, so a row that fails keeps whatever it
            // showed before.
            E.printStackTrace();
        }

    }

    public void getApp(Context mContext, String Value) {
        Intent intent = new Intent(Intent.ACTION_VIEW,Uri
                .parse("market://details?id=" + Value));
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return 12;
    }
}
