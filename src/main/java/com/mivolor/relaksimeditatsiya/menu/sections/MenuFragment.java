/*
 * Shows the top-level menu: a main picture plus one button per content section, built from a
 * ContentResponse passed in the arguments. onCreateView passes that response through refreshMenu,
 * refreshMenuFromContent and mainPreparation to populateButtons, and each step also raises the
 * shared static CoinTimer.counter. populateButtons starts an image load for the main picture, adds
 * and labels the section buttons, and caps the picture height after layout. When the load
 * completes, the two top-level views swap and one fades in. A button tap plays a click sound and,
 * after a short fade-out, replaces container gg with a SubmenuFragment for that section.
 */
package com.mivolor.relaksimeditatsiya.menu.sections;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.mivolor.relaksimeditatsiya.ContentResponse;
import com.mivolor.relaksimeditatsiya.R;
import com.mivolor.relaksimeditatsiya.helpers.ImageBatchLoader;
import com.mivolor.relaksimeditatsiya.helpers.MenuGridLayout;
import com.mivolor.relaksimeditatsiya.helpers.SoundPlayer;
import com.mivolor.relaksimeditatsiya.coinreward.CoinTimer;
import com.mivolor.relaksimeditatsiya.coinreward.ContentFragment;
import com.mivolor.relaksimeditatsiya.ui.views.ImageCardView;
import com.mivolor.relaksimeditatsiya.ui.views.MenuButtonView;

public class MenuFragment extends Fragment {
    public MenuGridLayout headerView;
    public ImageCardView menuCards;
    public View menuContainer;
    public View loadingView;
    public Context context;

    /**
     * Argument key under which callers must place the ContentResponse that onCreateView reads.
     */
    public static String getArgumentKey() {
        return "m4";
    }

    /**
     * Argument key for the section handed to SubmenuFragment; SubmenuFragment.loadData reads it
     * back through this same method.
     */
    public static String getItemKey() {
        return "10100101010100110010110100101010100";
    }

    // Always View.VISIBLE.
    public static int getVisibleState() {
        return 0;
    }

    public ViewGroup rootView;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(
                R.layout.mam, container, false);
        headerView = (MenuGridLayout) rootView.findViewById(R.id.o3);
        menuCards = (ImageCardView) rootView.findViewById(R.id.o1);
        menuContainer = rootView.findViewById(R.id.q1234);
        loadingView = rootView.findViewById(R.id.o);
        // During loading, the view held in loadingView is hidden and menuContainer is shown.
        // refreshVisibility swaps them once the main picture has loaded.
        loadingView.setVisibility(ContentFragment.getHiddenVisibility());
        menuContainer.setVisibility(getVisibleState());

        // Expects a ContentResponse under getArgumentKey(). This call chain raises
        // CoinTimer.counter by 1 + 3 + 21 = 25 before any button is bound, and each bound button
        // adds one more.
        refreshMenu((ContentResponse) getArguments()
                .getSerializable(getArgumentKey()));
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for building the MenuButtonView instances in populateButtons.
        this.context = context;
        CoinTimer.counter++;
    }

    public void refreshMenuFromContent(ContentResponse menu) {
        CoinTimer.counter++;
        CoinTimer.counter++;
        CoinTimer.counter++;
        mainPreparation(menu);
    }

    public void mainPreparation(ContentResponse menu) {
        CoinTimer.counter++;
        CoinTimer.counter++;
        CoinTimer.counter++;
        CoinTimer.counter++;
        CoinTimer.counter++;
        CoinTimer.counter++;
        CoinTimer.counter++;
        CoinTimer.counter++;
        CoinTimer.counter++;
        CoinTimer.counter++;
        CoinTimer.counter++;
        CoinTimer.counter++;
        CoinTimer.counter++;
        CoinTimer.counter++;
        CoinTimer.counter++;
        CoinTimer.counter++;
        CoinTimer.counter++;
        CoinTimer.counter++;
        CoinTimer.counter++;
        CoinTimer.counter++;
        CoinTimer.counter++;
        populateButtons(menu);
    }

    private void populateButtons(final ContentResponse menu) {
        MenuBuilder builder = new MenuBuilder();
        // The continuation runs when the loader reports completion, not now, so the buttons below
        // are added while the picture is still loading.
        builder.showLoaderThen(getActivity(), menuCards, menu.mainPicture, new Runnable() {
            @Override
            public void run() {
                fadeInIfVisible();
            }
        });

        // One runnable shared by every button's listener.
        final Runnable enableSoundClick = new Runnable() {
            @Override
            public void run() {
                SoundPlayer.playSound(SoundPlayer.buttonClickId);
            }
        };
        for (final ContentResponse.ContentSection section : menu.content) {

            MenuButtonView button = new MenuButtonView(context);
            headerView.addButton(button);
            // Sets the label and the font; the counter value it returns is not used here.
            builder.bindButton(button, section.name);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sound plays before the fade-out and transaction start.
                    enableSoundClick.run();
                    openSubmenu(section);
                }
            });
        }

        // Caps the picture height to about 40% of the root view once laid out.
        menuCards.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Stored as a float so the division below is floating point. If the root
                        // height is 0, the quotient is infinity, or NaN when both heights are 0,
                        // and only the infinity case passes the threshold test.
                        float height = menuCards.getHeight() + 1 - 1;

                        float proportion = height / rootView.getHeight();
                        // Example: a root of 1000 px and a picture of 500 px give 0.5, which is
                        // above the threshold, so the picture becomes (int)(1000 * 0.39999) = 399
                        // px. On later layout passes 399/1000 is below the threshold, so the
                        // listener leaves the picture alone.
                        if (proportion > 0.43133232f) {
                            int defaultH = (int) (rootView.getHeight() * 0.39999f);
                            int width = menuCards.getLayoutParams().width;
                            // The replacement params carry only the old width and the new height.
                            RelativeLayout.LayoutParams newParams = new RelativeLayout.LayoutParams(width, defaultH);

                            menuCards.setLayoutParams(newParams);
                        }
                    }
                });
    }

    /**
     * Stateless helper: binds one button's label and font, and runs a single-picture load with a
     * completion callback.
     */
    public static class MenuBuilder {
        public int bindButton(MenuButtonView btn, String name) {
            btn.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            btn.label.setText(name);
            btn.setFont("fonts/menu_buttons_font.ttf");
            // Returns the counter value from before the increment.
            return CoinTimer.counter++;
        }

        /**
         * Loads mainPicture into view with a fresh ImageBatchLoader and runs continuation when
         * that loader reports completion.
         */
        public void showLoaderThen(FragmentActivity activity, ImageCardView view, String mainPicture, final Runnable continuation) {
            new ImageBatchLoader(activity).
                    addImage(view, mainPicture).setOnComplete(new Runnable() {
                @Override
                public void run() {
                    continuation.run();
                }
            }).start();
        }
    }

    public void openSubmenu(ContentResponse.ContentSection section) {
        final SubmenuFragment fragment = new SubmenuFragment();
        Bundle args = new Bundle();
        args.putSerializable(getItemKey(), section);
        fragment.setArguments(args);
        // The transaction commits only when the 147 ms fade-out ends. If the fragment has been
        // detached by then, getActivity() returns null and nothing is replaced.
        YoYo.with(Techniques.FadeOut).duration(147L)
                .withListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (getActivity() != null) {
                            getActivity().getSupportFragmentManager().beginTransaction()
                                    .addToBackStack(null)
                                    .replace(R.id.gg, fragment)
                                    .commit();
                        }
                    }
                }).playOn(rootView);
    }

    public void refreshMenu(ContentResponse menu) {
        CoinTimer.counter++;
        refreshMenuFromContent(menu);
    }

    /**
     * Shows loadingView and hides menuContainer, then reports whether loadingView is set.
     */
    public boolean refreshVisibility() {
        loadingView.setVisibility(getVisibleState());
        menuContainer.setVisibility(ContentFragment.getHiddenVisibility());
        return loadingView != null;
    }

    /**
     * Called from the main-picture loader's completion; fades in the newly shown loadingView over
     * 150 ms.
     */
    public void fadeInIfVisible() {
        if (refreshVisibility()) {
            YoYo.with(Techniques.FadeIn).duration(150L).playOn(loadingView);
        }
    }

}
