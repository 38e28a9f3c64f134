/*
 * Shows app entries as RecyclerView rows, each with a logo and a scrolling marquee name, and opens
 * the store page for the entry's package on tap. Tapping the logo also shuffles the list in place
 * and rebinds every row, so the order changes after each logo tap. Tapping the name only opens the
 * page. The list is the caller's own object, so the shuffle reorders it for the caller as well;
 * the row count stays fixed at 12.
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
import java.util.Collections;

public class MoreAppBannerAdapter1 extends RecyclerView.Adapter<MoreAppBannerAdapter1.MyViewHolder> {

    /**
     * Assigned by reference, not copied, so the shuffle below reorders the caller's list too.
     */
    ArrayList<CommonAllApp> horizontalList;
    Context context;

    public MoreAppBannerAdapter1(ArrayList<CommonAllApp> horizontalList, Context context)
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
                .inflate(R.layout.more_app_adapter1, parent, false);

        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        try{
            // Only the name is animated here; the logo has no animation.
            Animation animation1= AnimationUtils.loadAnimation(context, R.anim.leftright);
            holder.textView.startAnimation(animation1);
            // The marquee runs only while the view is single-line and selected.
            holder.textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.textView.setSingleLine(true);
            holder.textView.setSelected(true);

            holder.imageView.setImageResource(horizontalList.get(position).getLogo());

            holder.textView.setText(horizontalList.get(position).getAppName());

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The package is read before the shuffle, so the page that opens matches the
                    // row the user actually tapped.
                    getApp(context,horizontalList.get(position).getPackageName());
                    // Listeners look up horizontalList.get(position) at click time, so the rows
                    // shown are bound again after this reorder to keep names and logos in step.
                    Collections.shuffle(horizontalList);
                    notifyDataSetChanged();

                }
            });

            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping the name opens the page but leaves the list order unchanged.
                    getApp(context,horizontalList.get(position).getPackageName());

                }
            });
        }catch (Exception E){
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
