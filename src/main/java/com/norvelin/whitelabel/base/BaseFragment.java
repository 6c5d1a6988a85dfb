package com.norvelin.whitelabel.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.norvelin.sdk.client.models.database.Profile;
import com.norvelin.whitelabel.ui.UIResolution;
import com.norvelin.whitelabel.view_model.FilterVM;

import java.util.Map;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Base of the app's screens: injects the loader, shares the activity's period filter, inflates
 * layoutRes() when a screen has no view of its own, and serves the Hilt view-model factories by
 * class name.
 */
@AndroidEntryPoint(Fragment.class)
public abstract class BaseFragment extends Hilt_BaseFragment {

    @Inject
    public UIResolution uiResolution;

    @Inject
    Map<String, ViewModelAssistedFactory<? extends ViewModel>> viewModelFactories;

    /** The activity's FilterVM, the same one the pager and every tab observe. */
    protected FilterVM viewModelFilter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The filter is set only in onCreate, so it is null before then; requireActivity throws if
        // the fragment is not attached.
        viewModelFilter = new ViewModelProvider(requireActivity()).get(FilterVM.class);
    }

    /** The layout inflated when a screen does not create its own view; 0 for none. */
    public int layoutRes() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // With 0, Fragment's own onCreateView runs, which gives no view unless a layout id was
        // passed to the constructor.
        return layoutRes() == 0 ? super.onCreateView(inflater, container, savedInstanceState)
                : inflater.inflate(layoutRes(), container, false);
    }

    public NavController getNavController() {
        return NavHostFragment.findNavController(this);
    }

    /** Shows the given period's profile; screens that show one override it. */
    public void reloadProfile(@Nullable Profile profile) {
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Kept so a view model class with no entry in the map still gets the inherited factory.
        final ViewModelProvider.Factory fallback = super.getDefaultViewModelProviderFactory();
        // The arguments, which may be null, become the SavedStateHandle's defaults.
        return new AbstractSavedStateViewModelFactory(this, getArguments()) {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass,
                                                     @NonNull SavedStateHandle handle) {
                // Keys are fully qualified class names; a class without an entry goes to the
                // fallback.
                ViewModelAssistedFactory<? extends ViewModel> factory = viewModelFactories.get(modelClass.getName());
                // The cast holds because the factory was looked up by this class's own name.
                return factory != null ? (T) factory.create(handle) : fallback.create(modelClass);
            }
        };
    }
}
