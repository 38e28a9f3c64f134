/*
 * One intro page, built from a position that newInstance stores in the fragment's arguments.
 * onCreateView reads the position back, takes that entry of the intro_pages array, and labels the
 * button "next" or "start". The last page is PAGES - 1. On earlier pages a click calls
 * ViewPagerActivity.next_fragment. On the last page it stores the first-time-loading flag, opens
 * MultiplePermissionsActivity and finishes the host activity.
 */
package com.dradetor.documentscanner.Intro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dradetor.documentscanner.R;
import com.dradetor.documentscanner.activity.MultiplePermissionsActivity;

/**
 * One intro page: a line of text and a button. The button turns to the next page, and on the last
 * page it stores that the intro was seen and opens the permission screen.
 */
public class IntroFragment extends Fragment {

    private static final String POSITION = "position";

    /**
     * The position goes in the arguments, not a field, because the system keeps arguments when it
     * recreates the fragment.
     */
    static IntroFragment newInstance(int position) {
        IntroFragment fragment = new IntroFragment();
        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intro, container, false);
        // Assumes the fragment came from newInstance. The position must be within 0..PAGES-1 and
        // within the intro_pages array.
        int position = getArguments().getInt(POSITION);
        // With PAGES = 3, only position 2 is last; positions 0 and 1 show "next".
        final boolean last = position == ViewPagerAdapter.PAGES - 1;
        TextView text = view.findViewById(R.id.intro_text);
        text.setText(getResources().getStringArray(R.array.intro_pages)[position]);
        Button button = view.findViewById(R.id.intro_button);
        button.setText(last ? R.string.intro_start : R.string.intro_next);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!last) {
                    ViewPagerActivity.next_fragment(v);
                    return;
                }
                // Written before leaving, so AppFlowTest's later run, with this flag set, goes
                // from ViewPagerActivity straight to the permission screen.
                new SharedPrefs(getActivity()).setIsFirstTimeLoading("True");
                startActivity(new Intent(getActivity(), MultiplePermissionsActivity.class));
                // Finishing removes the intro, so Back from the permission screen does not return
                // to it.
                getActivity().finish();
            }
        });
        return view;
    }
}
