package com.mivolor.relaksimeditatsiya.coinreward;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.b.a.a.k;
import com.bumptech.glide.Glide;
import com.mivolor.relaksimeditatsiya.R;
import com.mivolor.relaksimeditatsiya.helpers.TextSegmenter.SegmentList;
import com.mivolor.relaksimeditatsiya.menu.sections.SubmenuFragment;
import com.mivolor.relaksimeditatsiya.ui.views.ImageCardView;

import java.util.List;

public class PagerFragment extends Fragment {
    public ViewGroup root;
    protected ViewPager pager;

    /**
     * Each call reads SubmenuFragment's segments key before the page list is looked up.
     */
    public static String segmentsKey() {
        CoinTimer.counter++;
        return SubmenuFragment.getSegmentsKey();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        root = (ViewGroup) inflater.inflate(R.layout.io, container, false);
        // Must run before showItems, which uses pager.
        new Binder().bindViews();

        // Arguments carrying a SegmentList under this key are required; without them this line or
        // the next throws.
        SegmentList segments = (SegmentList) getArguments().getSerializable(segmentsKey());

        // Both branches return root, so the result of showItems does not change what is returned.
        if (showItems(segments.getTexts())) {
            return root;
        }

        return root;
    }

    public boolean showItems(List<String> items) {
        pager.setAdapter(new PageAdapter(getActivity(), items));
        pager.setCurrentItem(0);

        // True whenever setAdapter kept the adapter just passed in.
        return pager.getAdapter() != null;
    }

    class PageAdapter extends PagerAdapter {
        public List<String> items;
        private FragmentActivity owner;

        public PageAdapter(FragmentActivity owner, List<String> items) {
            this.owner = owner;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page view itself is the key object, which is why isViewFromObject compares
            // identity and destroyItem casts it back to a View to remove it.
            return createPage(container, position);

        }

        public void loadImage(Context context, String image, ImageView view) {
            // Glide ties the request to the owner activity's lifecycle.
            Glide.with(context)
                    .load(image)
                    .into(view);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public boolean isVideo(String image) {
            return image.contains("www.youtube.com");
        }

        public View createPage(ViewGroup container, int position) {
            View view;

            if (isVideo(items.get(position))) {
                // Video pages get an ImageCardView built on the owner activity, and nothing is
                // loaded into it here.
                view = new ImageCardView(owner);
            } else {
                k view1 = new k(container.getContext());
                view1.getAttacher().e(5);

                loadImage(owner, items.get(position), view1);
                view = view1;
            }

            // Each page fills the pager in both directions.
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


            return view;
        }
    }

    public class Binder {
        public void  bindViews() {
            CoinTimer.counter++;
            pager = (ViewPager) root.findViewById(R.id.z10);
        }
    }
}
