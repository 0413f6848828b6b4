/*
 * Shows one content section: its picture and a list of item buttons, some free and some priced.
 * loadData reads the section from the arguments and opens a points balance and a set of unlocked
 * names kept per section. populateItems then loads the picture, whose completion reveals the
 * content, and builds one MenuItemView per button. Tapping a free or unlocked item segments its
 * page text and, after a fade-out, opens a PagerFragment if every segment is a link, otherwise a
 * ListFragment. Tapping a locked item tries to pay its cost instead.
 */
package com.mivolor.relaksimeditatsiya.menu.sections;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.mivolor.relaksimeditatsiya.ContentResponse;
import com.mivolor.relaksimeditatsiya.R;
import com.mivolor.relaksimeditatsiya.data.PointsBalance;
import com.mivolor.relaksimeditatsiya.data.StringSetStore;
import com.mivolor.relaksimeditatsiya.helpers.ImageBatchLoader;
import com.mivolor.relaksimeditatsiya.helpers.MenuListLayout;
import com.mivolor.relaksimeditatsiya.helpers.SoundPlayer;
import com.mivolor.relaksimeditatsiya.helpers.TextSegmenter;
import com.mivolor.relaksimeditatsiya.coinreward.CoinTimer;
import com.mivolor.relaksimeditatsiya.coinreward.ContentFragment;
import com.mivolor.relaksimeditatsiya.coinreward.PagerFragment;
import com.mivolor.relaksimeditatsiya.ui.views.ImageCardView;
import com.mivolor.relaksimeditatsiya.ui.views.MenuItemView;

public class SubmenuFragment extends Fragment {
    /**
     * Key under which the segment list is passed to PagerFragment and ListFragment; ListFragment
     * reads it back through this same method.
     */
    public static String getSegmentsKey() {
        return "0123456789";
    }

    public MenuListLayout headerView;
    /**
     * Created anew by loadData each time the view is created.
     */
    public PointsBalance menuStore;
    /**
     * Keyed by the section name, so unlocked item names are tracked separately per section.
     */
    public StringSetStore menuProgress;
    public Context context;
    public ViewGroup rootView;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(
                R.layout.sm, container, false);
        // Must follow inflation, since findViews searches rootView.
        findViews();
        menuCards = (ImageCardView) rootView.findViewById(R.id.o1);
        loadingView = rootView.findViewById(R.id.q1234);
        contentView = rootView.findViewById(R.id.o);

        // contentView starts hidden and loadingView visible until showContent swaps them.
        contentView.setVisibility(ContentFragment.getHiddenVisibility());
        loadingView.setVisibility(MenuFragment.getVisibleState());

        reloadItems();
        return rootView;
    }

    public void findViews() {
        headerView = (MenuListLayout) rootView.findViewById(R.id.o3);
    }

    public MenuItemView createItemView(ContentResponse.ContentSection.ContentButton item) {
        MenuItemView btn = new MenuItemView(context);
        // Attached to headerView here, so callers only add the listener and the lock and cost
        // state.
        headerView.addButton(btn);
        btn.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        btn.label.setText(item.name);
        btn.setFont("fonts/menu_2_buttons_font.ttf");
        return btn;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Reached only for items with a non-zero cost whose name is not yet unlocked. Example: a cost
     * of 30 asks canApply(-30). If that is refused, the button swings for 301 ms and finishAction
     * plays the not-enough-money sound. Otherwise applyDelta(-30) takes the points, the lock is
     * hidden and the name is stored, so the next tap, not this one, opens the page.
     */
    public void handleItemClick(ContentResponse.ContentSection.ContentButton item,
                                MenuItemView btn) {
        if (!menuStore.canApply(-item.cost)) {
            YoYo.with(Techniques.Swing).duration(301L).playOn(btn);

            finishAction.run();
        } else {
            menuStore.applyDelta(-item.cost);
            btn.lockIcon.setVisibility(View.INVISIBLE);
            menuProgress.addValue(item.name);
        }
    }

    public void reloadItems() {
        CoinTimer.counter++;
        populateItems();
    }

    /**
     * Must run after onAttach, because both stores are built with context. Expects the section
     * under MenuFragment.getItemKey().
     */
    public ContentResponse.ContentSection loadData() {
        menuStore = new PointsBalance(context);
        ContentResponse.ContentSection menu = (ContentResponse.ContentSection) getArguments().getSerializable(MenuFragment.getItemKey());
        menuProgress = new StringSetStore(context, menu.name);
        return menu;
    }

    public ImageCardView menuCards;
    public View loadingView;
    public View contentView;

    protected void populateItems() {
        final ContentResponse.ContentSection menu = loadData();
        // When the picture load completes it calls showContent; the item buttons below are built
        // while it loads.
        new ImageBatchLoader(getActivity()).
                addImage(menuCards, menu.picture).setOnComplete(new Runnable() {
            @Override
            public void run() {
                showContent();
            }
        }).start();

        final Runnable magicSound = new Runnable() {
            @Override
            public void run() {
                SoundPlayer.playSound(SoundPlayer.buttonClickId);
            }
        };
        for (final ContentResponse.ContentSection.ContentButton button : menu.buttons) {
            final MenuItemView item = createItemView(button);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The null check must come first: cost is compared with == 0, and a null would
                    // throw when unboxed.
                    if (button.cost == null
                            || button.cost == 0
                            || menuProgress.contains(button.name)) {
                        openScreen(button.page);
                        magicSound.run();
                    } else {
                        handleItemClick(button, item);
                    }
                }
            });
            // Priced items not yet unlocked keep their lock and show their cost, for example "30"
            // for a cost of 30. Every other item falls through and its lock is hidden with GONE.
            if (button.cost != null) {
                if (button.cost != 0) {
                    if (!menuProgress.contains(button.name)) {
                        item.costText.setText("" + button.cost);
                        continue;
                    }
                }
            }
            item.lockIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Public and reassignable; handleItemClick runs it when a purchase is refused.
     */
    public Runnable finishAction = new Runnable() {
        @Override
        public void run() {
            SoundPlayer.playSound(SoundPlayer.notEnoughMoneyId);
        }
    };

    /**
     * Reached from the picture loader's completion; fades the content in over 150 ms.
     */
    void showContent() {
        contentView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.INVISIBLE);

        YoYo.with(Techniques.FadeIn).duration(150L).playOn(contentView);
    }

    public void openScreen(String page) {
        TextSegmenter segmenterInst = new TextSegmenter(page);
        TextSegmenter.SegmentList segments = segmenterInst.getSegments();
        Fragment screen;
        // A page whose segments are all links gets a PagerFragment. A page with any other segment
        // gets a ListFragment, which turns links into picture cards and everything else into text
        // cards.
        if (segments.isAllLinks()) {
            screen = new PagerFragment();
        } else {
            screen = new ListFragment();
        }
        Bundle args = new Bundle();
        args.putSerializable(getSegmentsKey(), segments);
        screen.setArguments(args);
        replaceFragment(screen);
    }

    /**
     * Fades rootView out over 151 ms. Only when the animation ends, and only if the fragment still
     * has an activity, does it replace container gg and add a back-stack entry.
     */
    public void replaceFragment(final Fragment screen) {
        YoYo.with(Techniques.FadeOut).duration(151L)
                .withListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (getActivity() != null) {
                            getActivity().getSupportFragmentManager().beginTransaction().
                                    replace(R.id.gg, screen).addToBackStack(null).commit();
                        }
                    }
                }).playOn(rootView);
    }
}
