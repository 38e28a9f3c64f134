/*
 * Decides at launch whether to show the intro pager. The pager is shown when the stored
 * first-time-loading flag is "False", a single space, or empty (the default when it was never
 * set). Any other value goes straight to MultiplePermissionsActivity and finishes this screen.
 */
package com.dradetor.documentscanner.Intro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dradetor.documentscanner.R;
import com.dradetor.documentscanner.activity.MultiplePermissionsActivity;

public class ViewPagerActivity extends AppCompatActivity {

    /**
     * Static so that the static next_fragment can reach it. It is assigned only when onCreate
     * takes the pager branch.
     */
    static ViewPager viewPager;
    ViewPagerAdapter adapter;
    SharedPrefs sharedPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);

        sharedPrefs = new SharedPrefs(this);

        if(!sharedPrefs.getIsFirstTimeLoading().equals("False")&& !sharedPrefs.getIsFirstTimeLoading().equals(" ") && !sharedPrefs.getIsFirstTimeLoading().equals("")){
            Intent intent =new Intent(this,MultiplePermissionsActivity.class);
            startActivity(intent);
            finish();
        }
        else {
            viewPager = findViewById(R.id.viewpager);
            adapter = new ViewPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(adapter);
        }


    }

    /**
     * Moves forward one page from the current one, for example from page 0 to page 1.
     */
    public static void next_fragment(View view){
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }


}
