/*
 * Builds and wires the app's object graph with Dagger and Hilt. AppComponent.builder() takes an
 * ApplicationContextModule, and build() creates ApplicationComponentImpl, which keeps one cached
 * provider per app-wide binding and resolves each one in SwitchingProvider by a numeric id. Nested
 * builders then create child components in a chain: activity-retained, then activity, then
 * fragment. The activity component makes the view-model components, and the application component
 * makes the service components directly. Every child keeps a reference to ApplicationComponentImpl
 * and reads its provider fields, so the application, MainActivity, the fragments, MainViewModel
 * and the messaging service all receive the same cached instance of each such binding.
 */
package app.di;

import okhttp3.OkHttpClient;

import app.setup.AppCoordinator;

import notifications.FirebaseMessagingDelegate;
import notifications.MessagingServiceInjector;
import notifications.NotificationManager;

import app.hilt.web.ProfileFragment;
import app.hilt.web.WebFragment;
import app.hilt.web.WebFragmentInjector;

import network.AppUrls;
import network.CookieManagerDelegate;
import remote.UserDataSource;

import paywall.PaywallManager;

import repository.NotificationRepository;
import repository.UserApi;
import repository.UserRepository;

import app.signin.SignInFragment;
import fragments.FragmentFieldInjector;

import app.di2.AppCoordinatorFactory;
import app.di2.UserApiFactory;
import app.di2.AppModule;
import app.di2.AppUrlsFactory;
import app.di2.BaseUrlFactory;
import app.di2.CookieManagerDelegateFactory;
import app.di2.CoroutineExceptionHandlerFactory;
import app.di2.DispatchersFactory;
import app.di2.FirebaseMessagingDelegateFactory;
import app.di2.NotificationManagerFactory;
import app.di2.NotificationRepositoryFactory;
import app.di2.OkHttpClientFactory;
import app.di2.PaywallManagerFactory;
import app.di2.PurchasesFactory;
import app.di2.RetrofitFactory;
import app.di2.SharedPreferencesFactory;
import app.di2.UserDataSourceFactory;
import app.di2.UserRepositoryFactory;

import app.main.injection.MainViewModelKeyModule;
import app.main.injection.MainActivityFieldInjector;
import app.main.injection.MainViewModelKeys;
import app.main.injection.MainSessionNavHostFieldInjector;

import appopen.AppOpenAdManager;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.velvotor.androidai.JumpstartApplication;
import com.velvotor.androidai.features.notifications.JumpstartMessagingService;
import com.velvotor.androidai.main.MainActivity;
import com.velvotor.androidai.main.MainSessionNavHostFragment;
import com.velvotor.androidai.main.MainViewModel;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.revenuecat.purchases.Purchases;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineExceptionHandler;

import retrofit2.Retrofit;

abstract public class AppComponent {

    /**
     * Each call returns a fresh Builder with no modules set. applicationContextModule(...) must be
     * called before build().
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Required. build() throws through checkBuilderRequirement if this was never set.
         */
        private ApplicationContextModule applicationContextModule;
        /**
         * Nothing in this Builder assigns this field, so build() always fills it with a new
         * AppModule.
         */
        private AppModule appModule;

        private Builder() {
        }

        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            // A null module is rejected here, at the setter, instead of surfacing later inside a
            // factory.
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        public ApplicationComponent build() {
            // Fails fast when applicationContextModule() was not called, before any binding object
            // exists.
            Preconditions.checkBuilderRequirement(this.applicationContextModule, ApplicationContextModule.class);
            if (this.appModule == null) {
                this.appModule = new AppModule();
            }
            // The constructor runs initialize(), but no binding is built yet. DoubleCheck defers
            // each one until its provider's get() is first called.
            return new ApplicationComponentImpl(this.applicationContextModule, this.appModule);
        }
    }

    /**
     * Each provider field wraps a SwitchingProvider in DoubleCheck.provider, so each binding is built once and
     * then reused.
     */
    private static final class ApplicationComponentImpl extends ApplicationComponent {
        /**
         * Cached AppCoordinator (id 1). Its first read pulls in most other singletons, because it
         * depends on ids 2, 6, 10, 11 and 14.
         */
        private Provider appCoordinatorProvider;
        /**
         * Cached UserApi (id 16), built from the base URL. MainViewModel,
         * MainSessionNavHostFragment, WebFragment and ProfileFragment share it.
         */
        private Provider userApiProvider;
        private Provider appOpenAdManagerProvider;
        private Provider appUrlsProvider;
        /**
         * Cached base URL string (id 7). The bindings for UserApi, AppUrls, Retrofit and
         * CookieManagerDelegate read it (ids 16, 6, 4 and 10).
         */
        private Provider baseUrlProvider;
        private Provider coroutineExceptionHandlerProvider;
        private Provider cookieManagerDelegateProvider;
        private Provider firebaseMessagingDelegateProvider;
        private Provider notificationManagerProvider;
        /**
         * Cached NotificationRepository (id 9). The user repository, the notification manager and
         * the messaging service all share it.
         */
        private Provider notificationRepositoryProvider;
        private Provider okHttpClientProvider;
        private Provider paywallManagerProvider;
        private Provider purchasesProvider;
        private Provider retrofitProvider;
        /**
         * Cached SharedPreferences (id 8), built from the application Context. Ids 2, 9 and 11
         * read it.
         */
        private Provider sharedPreferencesProvider;
        /**
         * Self reference handed to each SwitchingProvider and child builder, so they can reach the
         * sibling provider fields.
         */
        private final ApplicationComponentImpl applicationComponentImpl = this;
        /**
         * Kept so that cases 0, 1, 8 and 15 of SwitchingProvider can obtain the Application or the
         * Context when they run.
         */
        private final ApplicationContextModule applicationContextModule;
        /**
         * Passed to the factories that take the module, and to DispatchersFactory. Dispatchers
         * have no cached provider field, so the module is consulted on each use.
         */
        private final AppModule appModule;
        private Provider userDataSourceProvider;
        /**
         * Cached UserRepository (id 2). It is read by AppCoordinator, NotificationManager,
         * MainViewModel, SignInFragment, WebFragment, ProfileFragment and the messaging service.
         */
        private Provider userRepositoryProvider;

        private ApplicationComponentImpl(ApplicationContextModule applicationContextModule, AppModule appModule) {
            this.applicationContextModule = applicationContextModule;
            this.appModule = appModule;
            // initialize must finish before any provider is read, because each SwitchingProvider
            // looks up its sibling fields lazily inside get().
            initialize(applicationContextModule, appModule);
        }

        /**
         * Assigns each field a DoubleCheck-wrapped SwitchingProvider, keyed by the id that
         * SwitchingProvider.get switches on. No get() runs here, so the order of assignments does
         * not affect construction. What matters is that every field is set before first use:
         * reading a still-null field from get() would throw a NullPointerException.
         */
        private void initialize(ApplicationContextModule applicationContextModule, AppModule appModule) {
            // Id 0 has no case body of its own; SwitchingProvider.get reaches the AppOpenAdManager
            // construction after leaving the switch.
            this.appOpenAdManagerProvider = DoubleCheck.provider(new SwitchingProvider(this.applicationComponentImpl, 0));
            this.baseUrlProvider = DoubleCheck.provider(new SwitchingProvider(this.applicationComponentImpl, 7));
            this.appUrlsProvider = DoubleCheck.provider(new SwitchingProvider(this.applicationComponentImpl, 6));
            this.okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider(this.applicationComponentImpl, 5));
            this.retrofitProvider = DoubleCheck.provider(new SwitchingProvider(this.applicationComponentImpl, 4));
            this.userDataSourceProvider = DoubleCheck.provider(new SwitchingProvider(this.applicationComponentImpl, 3));
            this.sharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider(this.applicationComponentImpl, 8));
            this.notificationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this.applicationComponentImpl, 9));
            this.cookieManagerDelegateProvider = DoubleCheck.provider(new SwitchingProvider(this.applicationComponentImpl, 10));
            this.userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this.applicationComponentImpl, 2));
            this.firebaseMessagingDelegateProvider = DoubleCheck.provider(new SwitchingProvider(this.applicationComponentImpl, 12));
            this.coroutineExceptionHandlerProvider = DoubleCheck.provider(new SwitchingProvider(this.applicationComponentImpl, 13));
            this.notificationManagerProvider = DoubleCheck.provider(new SwitchingProvider(this.applicationComponentImpl, 11));
            this.purchasesProvider = DoubleCheck.provider(new SwitchingProvider(this.applicationComponentImpl, 15));
            this.paywallManagerProvider = DoubleCheck.provider(new SwitchingProvider(this.applicationComponentImpl, 14));
            this.appCoordinatorProvider = DoubleCheck.provider(new SwitchingProvider(this.applicationComponentImpl, 1));
            this.userApiProvider = DoubleCheck.provider(new SwitchingProvider(this.applicationComponentImpl, 16));
        }

        /**
         * Sets the application's single injected field. The first read builds the
         * AppOpenAdManager, and later reads return the cached one.
         */
        private JumpstartApplication injectJumpstartApplication(JumpstartApplication jumpstartApplication) {
            ApplicationFieldInjector.injectAppOpenAdManager(jumpstartApplication, (AppOpenAdManager) this.appOpenAdManagerProvider.get());
            return jumpstartApplication;
        }

        /**
         * Returns an empty immutable set, so this component contributes no entries for this
         * setting.
         */
        @Override
        public Set getDisableFragmentGetContextFix() {
            return ImmutableSet.of();
        }

        /**
         * Delegates to injectJumpstartApplication, which sets only the AppOpenAdManager.
         */
        @Override
        public void injectApplication(JumpstartApplication jumpstartApplication) {
            injectJumpstartApplication(jumpstartApplication);
        }

        /**
         * Returns the activity-retained builder; activities are reached through it.
         */
        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return new ActivityRetainedSubcomponentBuilder(this.applicationComponentImpl);
        }

        /**
         * Each call makes a new ServiceSubcomponentBuilder. The Service must be set before
         * build().
         */
        @Override
        public ServiceComponentBuilder serviceComponentBuilder() {
            return new ServiceSubcomponentBuilder(this.applicationComponentImpl);
        }

        /**
         * The SavedStateHandleHolder must be supplied before build, or build throws.
         */
        private static final class ActivityRetainedSubcomponentBuilder implements ActivityRetainedComponentBuilder {
            private final ApplicationComponentImpl applicationComponentImpl;
            /**
             * Stays null until savedStateHandleHolder() is called. Each builder instance is used
             * for one retained component.
             */
            private SavedStateHandleHolder savedStateHandleHolder;

            private ActivityRetainedSubcomponentBuilder(ApplicationComponentImpl applicationComponentImpl) {
                this.applicationComponentImpl = applicationComponentImpl;
            }

            @Override
            public ActivityRetainedSubcomponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
                // Null is rejected at the setter, so build() only has to check that the setter was
                // called.
                this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
                return this;
            }

            @Override
            public ActivityRetainedSubcomponent build() {
                Preconditions.checkBuilderRequirement(this.savedStateHandleHolder, SavedStateHandleHolder.class);
                // Each build creates a separate retained component with its own cached lifecycle
                // object.
                return new ActivityRetainedSubcomponentImpl(this.applicationComponentImpl, this.savedStateHandleHolder);
            }
        }

        /**
         * Intermediate scope that holds one cached ActivityRetainedLifecycle value and hands out the activity
         * builder.
         */
        private static final class ActivityRetainedSubcomponentImpl extends ActivityRetainedSubcomponent {
            /**
             * The DoubleCheck wrapper makes getActivityRetainedLifecycle return the same object on
             * every call for this retained component.
             */
            private Provider activityRetainedLifecycleProvider;
            private final ActivityRetainedSubcomponentImpl activityRetainedSubcomponentImpl = this;
            private final ApplicationComponentImpl applicationComponentImpl;

            private ActivityRetainedSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, SavedStateHandleHolder savedStateHandleHolder) {
                this.applicationComponentImpl = applicationComponentImpl;
                initialize(savedStateHandleHolder);
            }

            private void initialize(SavedStateHandleHolder savedStateHandleHolder) {
                this.activityRetainedLifecycleProvider = DoubleCheck.provider(new ActivityRetainedLifecycleProvider(this.applicationComponentImpl, this.activityRetainedSubcomponentImpl, 0));
            }

            @Override
            public ActivityComponentBuilder activityComponentBuilder() {
                // Each call makes a new activity builder linked back to this retained component.
                // View-model builders later created from that activity share the same retained
                // component.
                return new ActivitySubcomponentBuilder(this.applicationComponentImpl, this.activityRetainedSubcomponentImpl);
            }

            @Override
            public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
                return (ActivityRetainedLifecycle) this.activityRetainedLifecycleProvider.get();
            }

            /**
             * Supports only id 0. initialize always passes 0, and any other id ends in an
             * AssertionError.
             */
            private static final class ActivityRetainedLifecycleProvider implements Provider {
                private final ApplicationComponentImpl applicationComponentImpl;
                private final ActivityRetainedSubcomponentImpl activityRetainedSubcomponentImpl;
                private final int id;

                ActivityRetainedLifecycleProvider(ApplicationComponentImpl applicationComponentImpl, ActivityRetainedSubcomponentImpl activityRetainedSubcomponentImpl, int id) {
                    this.applicationComponentImpl = applicationComponentImpl;
                    this.activityRetainedSubcomponentImpl = activityRetainedSubcomponentImpl;
                    this.id = id;
                }

                @Override
                public Object get() {
                    if (this.id == 0) {
                        // Obtains the lifecycle from Hilt's lifecycle module. The DoubleCheck
                        // wrapper in initialize keeps this first result.
                        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
                    }
                    throw new AssertionError(this.id);
                }
            }
        }

        /**
         * The activity is required; build fails if activity() was never called.
         */
        private static final class ActivitySubcomponentBuilder implements ActivityComponentBuilder {
            private final ApplicationComponentImpl applicationComponentImpl;
            private final ActivityRetainedSubcomponentImpl activityRetainedSubcomponentImpl;
            /**
             * Set by activity(), where null is rejected. build() refuses to proceed while it is
             * still null.
             */
            private Activity activity;

            private ActivitySubcomponentBuilder(ApplicationComponentImpl applicationComponentImpl, ActivityRetainedSubcomponentImpl activityRetainedSubcomponentImpl) {
                this.applicationComponentImpl = applicationComponentImpl;
                this.activityRetainedSubcomponentImpl = activityRetainedSubcomponentImpl;
            }

            @Override
            public ActivityInjectorBase build() {
                Preconditions.checkBuilderRequirement(this.activity, Activity.class);
                return new ActivitySubcomponentImpl(this.applicationComponentImpl, this.activityRetainedSubcomponentImpl, this.activity);
            }

            @Override
            public ActivitySubcomponentBuilder activity(Activity activity) {
                this.activity = Preconditions.checkNotNull(activity);
                return this;
            }
        }

        /**
         * Activity-level component: it injects MainActivity, builds fragment components and
         * supplies the view-model factory. Every object it injects comes from the application
         * component's cached providers.
         */
        private static final class ActivitySubcomponentImpl extends ActivityInjectorBase {
            private final ActivitySubcomponentImpl activitySubcomponentImpl = this;
            private final ApplicationComponentImpl applicationComponentImpl;
            private final ActivityRetainedSubcomponentImpl activityRetainedSubcomponentImpl;

            private ActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, ActivityRetainedSubcomponentImpl activityRetainedSubcomponentImpl, Activity activity) {
                this.applicationComponentImpl = applicationComponentImpl;
                this.activityRetainedSubcomponentImpl = activityRetainedSubcomponentImpl;
            }

            /**
             * Sets three fields in turn. The first read of appCoordinatorProvider can build most
             * of the graph, since AppCoordinator needs the user repository, URLs, notification
             * manager, cookie delegate and paywall manager. The later reads of appUrlsProvider and
             * paywallManagerProvider then return values that are already cached.
             */
            private MainActivity injectMainActivity(MainActivity mainActivity) {
                // The AppCoordinator singleton goes into the field that injectFenlarioInitializer
                // sets.
                MainActivityFieldInjector.injectFenlarioInitializer(mainActivity, (AppCoordinator) this.applicationComponentImpl.appCoordinatorProvider.get());
                MainActivityFieldInjector.injectAppUrls(mainActivity, (AppUrls) this.applicationComponentImpl.appUrlsProvider.get());
                MainActivityFieldInjector.injectPaywallManager(mainActivity, (PaywallManager) this.applicationComponentImpl.paywallManagerProvider.get());
                return mainActivity;
            }

            @Override
            public FragmentComponentBuilder fragmentComponentBuilder() {
                // A new fragment builder per call, carrying all three ancestor components so the
                // fragment component can reach their providers.
                return new FragmentSubcomponentBuilder(this.applicationComponentImpl, this.activityRetainedSubcomponentImpl, this.activitySubcomponentImpl);
            }

            /**
             * Makes a new factory and a new ViewModelSubcomponentBuilder on every call. Fragments
             * reach this same method through their own getHiltInternalFactoryFactory.
             */
            @Override
            public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                // Combines the key map with a builder, so each view model gets its own component with
                // its saved-state handle and lifecycle.
                return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelSubcomponentBuilder(this.applicationComponentImpl, this.activityRetainedSubcomponentImpl));
            }

            /**
             * Returns a one-entry map keyed by MainViewModelKeys.mainViewModel.
             * getHiltViewModelMap in ViewModelSubcomponentImpl uses the same key, so a key listed
             * here has a matching provider there.
             */
            public Map getViewModelKeys() {
                // The map value is read from MainViewModelKeyModule each time this method is called,
                // not once.
                return LazyClassKeyMap.of(ImmutableMap.of(MainViewModelKeys.mainViewModel, Boolean.valueOf(MainViewModelKeyModule.provide())));
            }

            @Override
            public void inject(MainActivity mainActivity) {
                injectMainActivity(mainActivity);
            }
        }

        /**
         * The fragment is required before build; a null fragment is rejected in fragment().
         */
        private static final class FragmentSubcomponentBuilder implements FragmentComponentBuilder {
            private final ApplicationComponentImpl applicationComponentImpl;
            private final ActivityRetainedSubcomponentImpl activityRetainedSubcomponentImpl;
            private final ActivitySubcomponentImpl activitySubcomponentImpl;
            private Fragment fragment;

            private FragmentSubcomponentBuilder(ApplicationComponentImpl applicationComponentImpl, ActivityRetainedSubcomponentImpl activityRetainedSubcomponentImpl, ActivitySubcomponentImpl activitySubcomponentImpl) {
                this.applicationComponentImpl = applicationComponentImpl;
                this.activityRetainedSubcomponentImpl = activityRetainedSubcomponentImpl;
                this.activitySubcomponentImpl = activitySubcomponentImpl;
            }

            @Override
            public FragmentSubcomponentBuilder fragment(Fragment fragment) {
                this.fragment = Preconditions.checkNotNull(fragment);
                return this;
            }

            @Override
            public FragmentInjectorBase build() {
                Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
                // Each build yields a new fragment component that reuses the given activity
                // component and its parents.
                return new FragmentSubcomponentImpl(this.applicationComponentImpl, this.activityRetainedSubcomponentImpl, this.activitySubcomponentImpl, this.fragment);
            }
        }

        /**
         * Both the saved-state handle and the view-model lifecycle must be set before build, or
         * build throws.
         */
        private static final class ViewModelSubcomponentBuilder implements ViewModelComponentBuilder {
            private final ApplicationComponentImpl applicationComponentImpl;
            private final ActivityRetainedSubcomponentImpl activityRetainedSubcomponentImpl;
            /**
             * Required before build(). Null is rejected in savedStateHandle().
             */
            private SavedStateHandle savedStateHandle;
            /**
             * Required before build(). Null is rejected in viewModelLifecycle().
             */
            private ViewModelLifecycle viewModelLifecycle;

            private ViewModelSubcomponentBuilder(ApplicationComponentImpl applicationComponentImpl, ActivityRetainedSubcomponentImpl activityRetainedSubcomponentImpl) {
                this.applicationComponentImpl = applicationComponentImpl;
                this.activityRetainedSubcomponentImpl = activityRetainedSubcomponentImpl;
            }

            @Override
            public ViewModelSubcomponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
                this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
                return this;
            }

            @Override
            public ViewModelSubcomponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
                this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
                return this;
            }

            @Override
            public ViewModelSubcomponent build() {
                // The checks run in this order, so a missing saved-state handle is reported first
                // even when the lifecycle is also missing.
                Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
                Preconditions.checkBuilderRequirement(this.viewModelLifecycle, ViewModelLifecycle.class);
                // Builds a new view-model component on every call, so each one gets its own
                // mainViewModelProvider.
                return new ViewModelSubcomponentImpl(this.applicationComponentImpl, this.activityRetainedSubcomponentImpl, this.savedStateHandle, this.viewModelLifecycle);
            }
        }

        /**
         * Each instance has its own mainViewModelProvider, which is not wrapped in DoubleCheck.provider.
         */
        private static final class ViewModelSubcomponentImpl extends ViewModelSubcomponent {
            private Provider mainViewModelProvider;
            private final ViewModelSubcomponentImpl viewModelSubcomponentImpl = this;
            private final ApplicationComponentImpl applicationComponentImpl;
            private final ActivityRetainedSubcomponentImpl activityRetainedSubcomponentImpl;

            private ViewModelSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, ActivityRetainedSubcomponentImpl activityRetainedSubcomponentImpl, SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
                this.applicationComponentImpl = applicationComponentImpl;
                this.activityRetainedSubcomponentImpl = activityRetainedSubcomponentImpl;
                initialize(savedStateHandle, viewModelLifecycle);
            }

            private void initialize(SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
                // Id 0 is the only id ViewModelProvider accepts; the view-model map below has a
                // single entry.
                this.mainViewModelProvider = new ViewModelProvider(this.applicationComponentImpl, this.activityRetainedSubcomponentImpl, this.viewModelSubcomponentImpl, 0);
            }

            @Override
            public Map getHiltViewModelMap() {
                // Uses the same MainViewModelKeys.mainViewModel key as getViewModelKeys in the
                // activity component, so the two maps line up entry for entry.
                return LazyClassKeyMap.of(ImmutableMap.of(MainViewModelKeys.mainViewModel, this.mainViewModelProvider));
            }

            @Override
            public Map getHiltViewModelAssistedMap() {
                // Empty, so no view model in this component is created through the assisted map.
                return ImmutableMap.of();
            }

            private static final class ViewModelProvider implements Provider {
                private final ApplicationComponentImpl applicationComponentImpl;
                private final ActivityRetainedSubcomponentImpl activityRetainedSubcomponentImpl;
                private final ViewModelSubcomponentImpl viewModelSubcomponentImpl;
                private final int id;

                ViewModelProvider(ApplicationComponentImpl applicationComponentImpl, ActivityRetainedSubcomponentImpl activityRetainedSubcomponentImpl, ViewModelSubcomponentImpl viewModelSubcomponentImpl, int id) {
                    this.applicationComponentImpl = applicationComponentImpl;
                    this.activityRetainedSubcomponentImpl = activityRetainedSubcomponentImpl;
                    this.viewModelSubcomponentImpl = viewModelSubcomponentImpl;
                    this.id = id;
                }

                @Override
                public Object get() {
                    // Builds a new view model on every call, using the singleton repository, user
                    // API and notification manager.
                    if (this.id == 0) {
                        return new MainViewModel((UserRepository) this.applicationComponentImpl.userRepositoryProvider.get(), (UserApi) this.applicationComponentImpl.userApiProvider.get(), (NotificationManager) this.applicationComponentImpl.notificationManagerProvider.get());
                    }
                    // Any id other than 0 is an internal error. initialize only ever passes 0.
                    throw new AssertionError(this.id);
                }
            }
        }

        /**
         * Fragment-level component that injects four fragment types. Every injected value comes
         * from the application component's providers, and the view-model factory comes from the
         * activity component.
         */
        private static final class FragmentSubcomponentImpl extends FragmentInjectorBase {
            private final FragmentSubcomponentImpl fragmentSubcomponentImpl = this;
            private final ApplicationComponentImpl applicationComponentImpl;
            private final ActivityRetainedSubcomponentImpl activityRetainedSubcomponentImpl;
            private final ActivitySubcomponentImpl activitySubcomponentImpl;

            private FragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, ActivityRetainedSubcomponentImpl activityRetainedSubcomponentImpl, ActivitySubcomponentImpl activitySubcomponentImpl, Fragment fragment) {
                this.applicationComponentImpl = applicationComponentImpl;
                this.activityRetainedSubcomponentImpl = activityRetainedSubcomponentImpl;
                this.activitySubcomponentImpl = activitySubcomponentImpl;
            }

            /**
             * MainSessionNavHostFragment receives only the UserApi singleton.
             */
            private MainSessionNavHostFragment injectMainSessionNavHostFragment(MainSessionNavHostFragment mainSessionNavHostFragment) {
                MainSessionNavHostFieldInjector.injectUserApi(mainSessionNavHostFragment, (UserApi) this.applicationComponentImpl.userApiProvider.get());
                return mainSessionNavHostFragment;
            }

            /**
             * Fills the URLs, user repository and coordinator of SignInFragment. If
             * appCoordinatorProvider has not been read before, reading it here builds its whole
             * dependency chain.
             */
            private SignInFragment injectSignInFragment(SignInFragment signInFragment) {
                FragmentFieldInjector.injectAppUrls(signInFragment, (AppUrls) this.applicationComponentImpl.appUrlsProvider.get());
                FragmentFieldInjector.injectUserRepository(signInFragment, (UserRepository) this.applicationComponentImpl.userRepositoryProvider.get());
                FragmentFieldInjector.injectAppCoordinator(signInFragment, (AppCoordinator) this.applicationComponentImpl.appCoordinatorProvider.get());
                return signInFragment;
            }

            /**
             * WebFragment and ProfileFragment get the same three bindings.
             */
            private WebFragment injectWebFragment(WebFragment webFragment) {
                WebFragmentInjector.injectUserRepository(webFragment, (UserRepository) this.applicationComponentImpl.userRepositoryProvider.get());
                // The UserApi singleton is passed to the setter named
                // injectJumpstartConfiguration.
                WebFragmentInjector.injectJumpstartConfiguration(webFragment, (UserApi) this.applicationComponentImpl.userApiProvider.get());
                WebFragmentInjector.injectAppUrls(webFragment, (AppUrls) this.applicationComponentImpl.appUrlsProvider.get());
                return webFragment;
            }

            /**
             * Uses the WebFragmentInjector methods, not a separate injector. The values are the
             * same cached instances given to WebFragment.
             */
            private ProfileFragment injectProfileFragment(ProfileFragment profileFragment) {
                WebFragmentInjector.injectUserRepository(profileFragment, (UserRepository) this.applicationComponentImpl.userRepositoryProvider.get());
                WebFragmentInjector.injectJumpstartConfiguration(profileFragment, (UserApi) this.applicationComponentImpl.userApiProvider.get());
                WebFragmentInjector.injectAppUrls(profileFragment, (AppUrls) this.applicationComponentImpl.appUrlsProvider.get());
                return profileFragment;
            }

            @Override
            public void inject(MainSessionNavHostFragment mainSessionNavHostFragment) {
                injectMainSessionNavHostFragment(mainSessionNavHostFragment);
            }

            /**
             * Delegates to the activity component, so fragments see the same view-model key map
             * and get a new ViewModelSubcomponentBuilder on each call.
             */
            @Override
            public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                return this.activitySubcomponentImpl.getHiltInternalFactoryFactory();
            }

            @Override
            public void inject(SignInFragment signInFragment) {
                injectSignInFragment(signInFragment);
            }

            @Override
            public void inject(WebFragment webFragment) {
                injectWebFragment(webFragment);
            }

            @Override
            public void inject(ProfileFragment profileFragment) {
                injectProfileFragment(profileFragment);
            }
        }

        /**
         * Builds the component for a service. Only the Service is required, and it must be
         * non-null.
         */
        private static final class ServiceSubcomponentBuilder implements ServiceComponentBuilder {
            private final ApplicationComponentImpl applicationComponentImpl;
            private Service service;

            private ServiceSubcomponentBuilder(ApplicationComponentImpl applicationComponentImpl) {
                this.applicationComponentImpl = applicationComponentImpl;
            }

            @Override
            public ServiceSubcomponentBuilder service(Service service) {
                this.service = Preconditions.checkNotNull(service);
                return this;
            }

            @Override
            public MessagingServiceSubcomponent build() {
                // Throws if service() was never called. A null service was already rejected in
                // service().
                Preconditions.checkBuilderRequirement(this.service, Service.class);
                return new MessagingServiceSubcomponentImpl(this.applicationComponentImpl, this.service);
            }
        }

        /**
         * Service-level component that injects JumpstartMessagingService from application-wide
         * bindings. It keeps no cached providers of its own.
         */
        private static final class MessagingServiceSubcomponentImpl extends MessagingServiceSubcomponent {
            private final MessagingServiceSubcomponentImpl messagingServiceSubcomponentImpl = this;
            private final ApplicationComponentImpl applicationComponentImpl;

            private MessagingServiceSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, Service service) {
                this.applicationComponentImpl = applicationComponentImpl;
            }

            /**
             * Sets four fields. The notification repository, user repository and exception handler
             * come from cached providers.
             */
            private JumpstartMessagingService injectJumpstartMessagingService(JumpstartMessagingService jumpstartMessagingService) {
                MessagingServiceInjector.injectNotificationRepository(jumpstartMessagingService, (NotificationRepository) this.applicationComponentImpl.notificationRepositoryProvider.get());
                MessagingServiceInjector.injectUserRepository(jumpstartMessagingService, (UserRepository) this.applicationComponentImpl.userRepositoryProvider.get());
                MessagingServiceInjector.injectCoroutineExceptionHandler(jumpstartMessagingService, (CoroutineExceptionHandler) this.applicationComponentImpl.coroutineExceptionHandlerProvider.get());
                // Dispatchers come straight from DispatchersFactory each time this runs. No
                // provider field caches them.
                MessagingServiceInjector.injectDispatchers(jumpstartMessagingService, DispatchersFactory.provideDispatchers(this.applicationComponentImpl.appModule));
                return jumpstartMessagingService;
            }

            @Override
            public void inject(JumpstartMessagingService jumpstartMessagingService) {
                injectJumpstartMessagingService(jumpstartMessagingService);
            }
        }

        // Builds the singleton binding selected by id.
        private static final class SwitchingProvider implements Provider {
            private final ApplicationComponentImpl applicationComponentImpl;
            /**
             * Selects the binding. initialize assigns each id from 0 to 16 exactly once, each
             * inside its own DoubleCheck, so each case body runs at most once per component.
             */
            private final int id;

            SwitchingProvider(ApplicationComponentImpl applicationComponentImpl, int id) {
                this.applicationComponentImpl = applicationComponentImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                // default is listed first, but Java matches case labels regardless of position, so
                // only an id outside 0 to 16 reaches the AssertionError.
                switch (this.id) {
                    default: {
                        throw new AssertionError(this.id);
                    }
                    case 16: {
                        // UserApi takes the module and the cached base URL directly. It does not
                        // go through Retrofit (id 4).
                        return UserApiFactory.provideUserApi(this.applicationComponentImpl.appModule, (String) this.applicationComponentImpl.baseUrlProvider.get());
                    }
                    case 15: {
                        // Built from the application Context, obtained from
                        // ApplicationContextModule when this case runs.
                        return PurchasesFactory.providePurchases(ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationComponentImpl.applicationContextModule));
                    }
                    // Purchases (id 15) is built first if it is not yet cached. Dispatchers are
                    // fetched directly from the factory.
                    case 14: {
                        return PaywallManagerFactory.providePaywallManager(DispatchersFactory.provideDispatchers(this.applicationComponentImpl.appModule), (Purchases) this.applicationComponentImpl.purchasesProvider.get());
                    }
                    // Ids 13 and 12 need only the module, so they have no dependency on other
                    // cached bindings.
                    case 13: {
                        return CoroutineExceptionHandlerFactory.provideCoroutineExceptionHandler(this.applicationComponentImpl.appModule);
                    }
                    case 12: {
                        return FirebaseMessagingDelegateFactory.provideFirebaseMessagingDelegate(this.applicationComponentImpl.appModule);
                    }
                    // Needs five cached bindings plus dispatchers: notification repository (9),
                    // user repository (2), messaging delegate (12), exception handler (13) and
                    // shared preferences (8).
                    case 11: {
                        return NotificationManagerFactory.provideNotificationManager(this.applicationComponentImpl.appModule, (NotificationRepository) this.applicationComponentImpl.notificationRepositoryProvider.get(), (UserRepository) this.applicationComponentImpl.userRepositoryProvider.get(), (FirebaseMessagingDelegate) this.applicationComponentImpl.firebaseMessagingDelegateProvider.get(), (CoroutineExceptionHandler) this.applicationComponentImpl.coroutineExceptionHandlerProvider.get(), DispatchersFactory.provideDispatchers(this.applicationComponentImpl.appModule), (SharedPreferences) this.applicationComponentImpl.sharedPreferencesProvider.get());
                    }
                    case 10: {
                        // The cookie delegate uses the module and the cached base URL.
                        return CookieManagerDelegateFactory.provideCookieManagerDelegate(this.applicationComponentImpl.appModule, (String) this.applicationComponentImpl.baseUrlProvider.get());
                    }
                    case 9: {
                        // Reuses the cached data source (id 3) and preferences (id 8), so these
                        // are shared with the user repository rather than duplicated.
                        return NotificationRepositoryFactory.provideNotificationRepository((UserDataSource) this.applicationComponentImpl.userDataSourceProvider.get(), (SharedPreferences) this.applicationComponentImpl.sharedPreferencesProvider.get());
                    }
                    case 8: {
                        return SharedPreferencesFactory.provideSharedPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationComponentImpl.applicationContextModule));
                    }
                    case 7: {
                        // The base URL needs no inputs. It is the root that ids 4, 6, 10 and 16
                        // build on.
                        return BaseUrlFactory.provideBaseUrl();
                    }
                    case 6: {
                        // AppUrls are derived from the base URL alone.
                        return AppUrlsFactory.provideAppUrls((String) this.applicationComponentImpl.baseUrlProvider.get());
                    }
                    case 5: {
                        // The HTTP client is built from AppUrls, so reading it also forces the
                        // base URL.
                        return OkHttpClientFactory.provideOkHttpClient((AppUrls) this.applicationComponentImpl.appUrlsProvider.get());
                    }
                    case 4: {
                        // Retrofit reads the cached OkHttpClient and base URL, so ids 5 and 7 are
                        // resolved first.
                        return RetrofitFactory.provideRetrofit((OkHttpClient) this.applicationComponentImpl.okHttpClientProvider.get(), (String) this.applicationComponentImpl.baseUrlProvider.get());
                    }
                    case 3: {
                        // The data source wraps the cached Retrofit instance, which brings in ids
                        // 4, 5, 6 and 7 on first use.
                        return UserDataSourceFactory.provideUserDataSource((Retrofit) this.applicationComponentImpl.retrofitProvider.get());
                    }
                    // Worked chain for a first read of userRepositoryProvider. This case reads the
                    // data source (id 3, then Retrofit 4, OkHttpClient 5, AppUrls 6 and base URL
                    // 7), then SharedPreferences (8), NotificationRepository (9, reusing the
                    // cached 3 and 8) and CookieManagerDelegate (10, reusing the cached 7). Later
                    // reads of any of these return the cached values.
                    case 2: {
                        return UserRepositoryFactory.provideUserRepository((UserDataSource) this.applicationComponentImpl.userDataSourceProvider.get(), (SharedPreferences) this.applicationComponentImpl.sharedPreferencesProvider.get(), (NotificationRepository) this.applicationComponentImpl.notificationRepositoryProvider.get(), (CookieManagerDelegate) this.applicationComponentImpl.cookieManagerDelegateProvider.get());
                    }
                    // AppCoordinator depends on ids 2, 6, 11, 10 and 14, so its first read can
                    // construct nearly every other singleton in this switch.
                    case 1: {
                        return AppCoordinatorFactory.provideAppCoordinator(this.applicationComponentImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationComponentImpl.applicationContextModule), DispatchersFactory.provideDispatchers(this.applicationComponentImpl.appModule), (UserRepository) this.applicationComponentImpl.userRepositoryProvider.get(), (AppUrls) this.applicationComponentImpl.appUrlsProvider.get(), (NotificationManager) this.applicationComponentImpl.notificationManagerProvider.get(), (CookieManagerDelegate) this.applicationComponentImpl.cookieManagerDelegateProvider.get(), (PaywallManager) this.applicationComponentImpl.paywallManagerProvider.get());
                    }
                    // Case 0 has no body, so control leaves the switch and continues to the return
                    // below.
                    case 0: 
                }
                // Reached only from case 0, since every other case returns or throws. The
                // Application comes from ApplicationContextModule.
                return new AppOpenAdManager(ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.applicationComponentImpl.applicationContextModule));
            }
        }
    }

}
