/*
 * Declares a Dagger subcomponent for the guide fragment and binds its builder into the map of
 * AndroidInjector factories, keyed by the fragment class. dagger.android reads that map to inject
 * the fragment.
 */
package com.obvator.poloniex.di;

import com.obvator.poloniex.main.htxauth.HTXSkip2faGuideFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilderModule_HtxSkip2faGuideFragment.HTXSkip2faGuideFragmentSubcomponent.class)
public abstract class ActivityBuilderModule_HtxSkip2faGuideFragment {
    @Subcomponent
    public interface HTXSkip2faGuideFragmentSubcomponent extends AndroidInjector<HTXSkip2faGuideFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<HTXSkip2faGuideFragment> {
        }
    }

    /**
     * This works because AndroidInjector.Builder implements AndroidInjector.Factory, so the
     * builder can serve directly as the map value.
     */
    @Binds
    @IntoMap
    @ClassKey(HTXSkip2faGuideFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(HTXSkip2faGuideFragmentSubcomponent.Builder builder);
}
