/*
 * Loads the menu content, from the bundled raw JSON or from the configured link, and hands it to a
 * MenuFragment placed in R.id.gg once remote config is ready. The loader's listener is attached
 * only between onResume and onPause. Since setListener replays cached content, a result finished
 * while detached reaches showResult on the next resume; this includes the synchronous raw load in
 * onCreateView. Failures schedule a retry through createRetry, and initAds sets up ads and the
 * coin reward for watched ads.
 */
package com.mivolor.relaksimeditatsiya.coinreward;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.mivolor.relaksimeditatsiya.AppConfig;
import com.mivolor.relaksimeditatsiya.ContentResponse;
import com.mivolor.relaksimeditatsiya.R;
import com.mivolor.relaksimeditatsiya.data.PointsBalance;
import com.mivolor.relaksimeditatsiya.helpers2.AdController;
import com.mivolor.relaksimeditatsiya.helpers.RemoteConfigLoader;
import com.mivolor.relaksimeditatsiya.menu.sections.MenuFragment;

public class ContentFragment extends Fragment {
    public View progressView;
    public ViewGroup root;
    public Context context;
    protected View container;
    protected Handler handler = new Handler();

    ContentLoader loader;
    String url;

    ContentLoader.Listener listener = new ContentLoader.Listener() {
        @Override
        public void onLoaded(ContentResponse result) {
            showResult(result);
            CoinTimer.counter++;
            CoinTimer.counter++;
            CoinTimer.counter++;
        }

        @Override
        public void onFailed(Throwable throwable) {
            // Each failure schedules one more load 300 ms later, so a link that keeps failing is
            // tried again after every failure while the listener is attached.
            createRetry().run();
        }
    };

    public static int getHiddenVisibility() {
        CoinTimer.counter++;
        return View.INVISIBLE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CoinTimer.counter++;
        root = (ViewGroup) inflater.inflate(R.layout.ls, container, false);

        // this.container is the view found in the inflated layout, not the parent passed in under
        // the same name.
        this.container = root.findViewById(this.getContainerId());
        progressView = root.findViewById(this.getProgressId());
        loader = new ContentLoader(getActivity());
        url = getString(R.string.content_link_uniq);

        // Hidden with INVISIBLE rather than GONE, so the container keeps its layout space until a
        // retry shows it.
        hideContainer();

        // Without a configured link the bundled raw JSON is used
        if (getString(R.string.content_link_uniq).length() == 0) {
            loader.loadRaw(R.raw.json);
        } else {
            loader.load(url);
        }

        initAds();

        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the reward message, which reads this field when an ad reward arrives; onAttach
        // runs before onCreateView.
        this.context = context;
    }

    public void showResult(final ContentResponse result) {
        // The main menu is added only once remote config is ready; the callback unregisters itself
        // so it does not run a second time.
        RemoteConfigLoader.whenReady(new Runnable() {
            @Override
            public void run() {
                RemoteConfigLoader.cancelCallback(this);
                // A fragment that has left its activity has no menu to show.
                if (!isAdded())
                    return;
                MenuFragment fragment = new MenuFragment();

                Bundle args = new Bundle();
                // The main menu reads the response from its arguments under this key.
                args.putSerializable(getBundleKey(), result);
                fragment.setArguments(args);

                // Each result replayed on a later resume goes through here again and replaces the
                // menu once more.
                container.setVisibility(View.INVISIBLE);
                // Commits to the activity's fragment manager, replacing what is in R.id.gg, also
                // when the activity is stopped and its state already saved.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.gg, fragment).commitAllowingStateLoss();
            }
        });
    }

    public int getProgressId() {
        CoinTimer.counter++;
        return R.id.q1234;
    }

    public void hideContainer() {
        container.setVisibility(getHiddenVisibility());
    }

    public boolean shouldShowReward() {
        CoinTimer.counter++;
        return true;
    }

    public void initAds() {
        CoinTimer.counter++;

        // Captured now so the later config callback uses the activity attached at this point.
        final FragmentActivity activity = getActivity();
        RemoteConfigLoader.whenReady(new Runnable() {
            @Override
            public void run() {
                RemoteConfigLoader.cancelCallback(this);
                AdController.init(activity);
            }
        });

        // Created once here and shared by every reward the callback grants.
        final PointsBalance wallet = new PointsBalance(getActivity());

        // shouldShowReward returns true here, so the reward callback is set on every call.
        if (shouldShowReward()) {
            AdController.setRewardCallback(new Runnable() {
                @Override
                public void run() {
                    // Credits AppConfig.rewardCoinsAdd, then passes the context field, a message
                    // with that amount and Toast.LENGTH_LONG to b.a.a.b_2.a and shows what it
                    // returns.
                    wallet.applyDelta(AppConfig.rewardCoinsAdd);
                    b.a.a.b_2.a(context, "You got " + AppConfig.rewardCoinsAdd, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    public Runnable createRetry() {
        return new Runnable() {
            @Override
            public void run() {
                // Shows the container and calls load again; load returns at once if content has
                // arrived meanwhile.
                Runnable retry = new Runnable() {
                    @Override
                    public void run() {
                        container.setVisibility(View.VISIBLE);
                        loader.load(url);
                    }
                };

                handler.postDelayed(retry, 300);
            }
        };
    }

    public String getBundleKey() {return "m4"; }

    public int getContainerId() {
        CoinTimer.counter++;
        return R.id.z1001;
    }

    @Override
    public void onResume() {
        super.onResume();
        loader.setListener(listener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, a network result is only cached in the loader and a failure reaches no
        // one, so no retry is scheduled.
        loader.setListener(null);
    }
}
