/*
 * Registers Dagger-Android injection for ActivitySpotHistoryFragment. Its subcomponent lists no
 * modules, so everything the fragment receives must come from the parent component.
 */
package com.obvator.poloniex.di;

import com.obvator.poloniex.main.activity.cm.spot.ActivitySpotHistoryFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilderModule_TransHistoryPagerItmFragment.ActivitySpotHistoryFragmentSubcomponent.class)
public abstract class ActivityBuilderModule_TransHistoryPagerItmFragment {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.obvator.poloniex.main.activity.cm.spot.ActivitySpotHistoryFragment}
   */
  @Subcomponent
  public interface ActivitySpotHistoryFragmentSubcomponent extends AndroidInjector<ActivitySpotHistoryFragment> {
    /**
     * Each create call seeds one fragment and builds a fresh subcomponent that has no modules.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ActivitySpotHistoryFragment> {
    }
  }

  /**
   * The entry is read by exact runtime class, and duplicates in one component fail compilation.
   */
  @Binds
  @IntoMap
  @ClassKey(ActivitySpotHistoryFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ActivitySpotHistoryFragmentSubcomponent.Builder builder);
}
