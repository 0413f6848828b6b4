/*
 * Builds a vertical list of cards from a serialized segment list passed in the fragment arguments.
 * Link segments become picture cards and every other segment becomes a text card. Picture cards
 * are queued on one ImageBatchLoader, and the list stays invisible with the progress view shown
 * until that loader's completion callback swaps them and fades the root in. Tapping a picture card
 * opens a PagerFragment holding just that one link segment. The context used to build the cards is
 * captured in onAttach, which the fragment lifecycle runs before onCreateView.
 */
package com.mivolor.relaksimeditatsiya.menu.sections;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.mivolor.relaksimeditatsiya.R;
import com.mivolor.relaksimeditatsiya.helpers.ImageBatchLoader;
import com.mivolor.relaksimeditatsiya.helpers.TextCardView;
import com.mivolor.relaksimeditatsiya.helpers.TextSegmenter;
import com.mivolor.relaksimeditatsiya.coinreward.ContentFragment;
import com.mivolor.relaksimeditatsiya.coinreward.PagerFragment;
import com.mivolor.relaksimeditatsiya.ui.views.ImageCardView;

public class ListFragment extends Fragment {
    /**
     * Set in onAttach, and every card built in onCreateView is constructed with it.
     */
    Context context;
    public ViewGroup rootView;
    public LinearLayout cardList;
    protected View progressView;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(
                R.layout.tmmm, container, false);

        progressView = rootView.findViewById(R.id.q1234);
        cardList = (LinearLayout) rootView.findViewById(R.id.w1);
        progressView.setVisibility(ContentFragment.getHiddenVisibility());
        cardList.setVisibility(MenuFragment.getVisibleState());

        // Each call only sets cardList to MenuFragment.getVisibleState(). Whatever these calls
        // leave is overwritten further down, where cardList is made invisible until loading
        // completes.
        updateVisibility();
        updateVisibility();
        updateVisibility();
        updateVisibility();

        ImageBatchLoader loader = new ImageBatchLoader(getActivity());
        // Registered before any card is queued. It runs on the loader's completion to reveal the
        // list, hide the progress view and fade the root in over 150 ms.
        loader.setOnComplete(new Runnable() {
            @Override
            public void run() {
                cardList.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.INVISIBLE);
                YoYo.with(Techniques.FadeIn).duration(150L).playOn(rootView);
            }
        });

        // Expects a TextSegmenter.SegmentList under SubmenuFragment.getSegmentsKey(), as
        // SubmenuFragment.openScreen supplies. Without arguments, getArguments() gives null and
        // this line throws.
        TextSegmenter.SegmentList segments = (TextSegmenter.SegmentList)
                getArguments().getSerializable(SubmenuFragment.getSegmentsKey());

        for (TextSegmenter.Segment segment : segments.items) {
            // Type 1 segments are shown as picture cards that open on tap.
            if (segment.type == TextSegmenter.Segment.TYPE_URL) {
                // Kept final so the click listener can rebuild a one-item segment list from this
                // link.
                final String text = segment.text;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                // getDimension returns pixels as a float and the cast truncates, so for example
                // 12.75 becomes 12.
                params.bottomMargin = (int) getResources()
                        .getDimension(R.dimen.third_menu_margin_between_cards_uniq);
                ImageCardView view = new ImageCardView(context);
                // Only queued here; no loading starts until start is called after the loop.
                loader.addImage(view, text);
                view.setLayoutParams(params);
                cardList.addView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Wraps the single link in a new SegmentList of type TYPE_URL, so the
                        // pager gets the same argument shape openScreen builds, with one page. It
                        // replaces container gg and adds a back-stack entry.
                        Fragment screen = new PagerFragment();
                        TextSegmenter.SegmentList segments = new TextSegmenter.SegmentList();
                        TextSegmenter.Segment segment = new TextSegmenter.Segment();
                        segment.text = text;
                        segment.type = TextSegmenter.Segment.TYPE_URL;
                        segments.items.add(segment);

                        Bundle args = new Bundle();
                        args.putSerializable(
                                SubmenuFragment.getSegmentsKey(), segments);
                        screen.setArguments(args);

                        getActivity().getSupportFragmentManager().beginTransaction().
                                replace(R.id.gg, screen).addToBackStack(null).commit();
                    }
                });
            } else {
                String text = segment.text;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = (int) getResources()
                        .getDimension(R.dimen.third_menu_margin_between_cards_uniq);
                TextCardView view = new TextCardView(context);
                view.textView.setText(text);
                view.setLayoutParams(params);
                // Text cards use a font asset path, while picture cards get no font.
                view.setFont("fonts/text_font.ttf");
                cardList.addView(view);
            }
        }

        // Hidden only after every card is added, and shown again only by the loader's completion
        // callback. Meanwhile the progress view is made visible.
        cardList.setVisibility(View.INVISIBLE);

        progressView.setVisibility(View.VISIBLE);
        // Started last, so every picture card is already queued when loading begins.
        loader.start();

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public void updateVisibility() {
        cardList.setVisibility(MenuFragment.getVisibleState());
    }
}
