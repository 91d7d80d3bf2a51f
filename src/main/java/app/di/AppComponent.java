package app.di;

import M7.z_2;

import coordinator.AppCoordinator;

import notifications.FirebaseMessagingDelegate;
import notifications.MessagingServiceInjector;
import notifications.NotificationManager2;

import web.SecondaryWebFragment;
import app.hilt.web.WebFragment;
import app.hilt.web.WebFragmentInjector;

import remote.AppUrls;
import remote.CookieManagerDelegate;
import remote.UserDataSource;

import paywall.PaywallManager;

import repository.NotificationRepository;
import repository.UserApi;
import repository.UserRepository;

import fragments.AppFragment;
import fragments.FragmentFieldInjector;

import app.di2.AppCoordinatorFactory;
import app.di2.AppInfoFactory;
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

import app.main.injection.FeatureToggles;
import app.main.injection.MainActivityFieldInjector;
import app.main.injection.MainActivityNames;
import app.main.injection.MainSessionNavHostFieldInjector;
import app.main.injection.MainViewModelKeys;

import appopen.AppOpenAdManager;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;

import androidx.fragment.app.q_2;
import androidx.lifecycle.L_2;

import com.velvotor.androidai.JumpstartApplication;
import com.velvotor.androidai.features.notifications.JumpstartMessagingService;
import com.velvotor.androidai.main.MainActivity;
import com.velvotor.androidai.main.MainSessionNavHostFragment;
import com.velvotor.androidai.main.MainViewModel;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.revenuecat.purchases.Purchases;

import java.util.Map;
import java.util.Set;

import r7.J_2;

import retrofit2.u_2;

/**
 * Hand-wired dependency graph. The application component owns the singletons, and the
 * subcomponents borrow them through applicationComponentImpl.
 */
abstract public class AppComponent {

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the modules; applicationContextModule is required and appModule falls back to a
     * default.
     */
    public static final class Builder {
        private w5.a_2 applicationContextModule;
        private AppModule appModule;

        private Builder() {
        }

        public Builder applicationContextModule(w5.a_2 applicationContextModule) {
            // A null module is rejected here instead of failing later at build time.
            this.applicationContextModule = (w5.a_2) y5.c_2.b(applicationContextModule);
            return this;
        }

        public ApplicationComponent build() {
            // Throws if the context module was never supplied, because most bindings need the
            // application context.
            y5.c_2.a(this.applicationContextModule, w5.a_2.class);
            // A missing AppModule is replaced by a default, so callers can skip setting it.
            if (this.appModule == null) {
                this.appModule = new AppModule();
            }
            return new ApplicationComponentImpl(this.applicationContextModule, this.appModule);
        }
    }

    /**
     * Each provider field wraps a SwitchingProvider in y5.a_2.b, so each binding is built once and
     * then reused.
     */
    private static final class ApplicationComponentImpl extends ApplicationComponent {
        private y5.d_2 appCoordinatorProvider;
        private y5.d_2 appInfoProvider;
        private y5.d_2 appOpenAdManagerProvider;
        private y5.d_2 appUrlsProvider;
        private y5.d_2 baseUrlProvider;
        private y5.d_2 coroutineExceptionHandlerProvider;
        private y5.d_2 cookieManagerDelegateProvider;
        private y5.d_2 firebaseMessagingDelegateProvider;
        private y5.d_2 notificationManagerProvider;
        private y5.d_2 notificationRepositoryProvider;
        private y5.d_2 okHttpClientProvider;
        private y5.d_2 paywallManagerProvider;
        private y5.d_2 purchasesProvider;
        private y5.d_2 retrofitProvider;
        private y5.d_2 sharedPreferencesProvider;
        private final ApplicationComponentImpl applicationComponentImpl = this;
        private final w5.a_2 applicationContextModule;
        private final AppModule appModule;
        private y5.d_2 userDataSourceProvider;
        private y5.d_2 userRepositoryProvider;

        private ApplicationComponentImpl(w5.a_2 applicationContextModule, AppModule appModule) {
            this.applicationContextModule = applicationContextModule;
            this.appModule = appModule;
            initialize(applicationContextModule, appModule);
        }

        /**
         * Providers resolve lazily by id, so their order here does not have to follow the
         * dependency order. A cycle among the ids would still recurse when get is first called.
         */
        private void initialize(w5.a_2 applicationContextModule, AppModule appModule) {
            this.appOpenAdManagerProvider = y5.a_2.b(new SwitchingProvider(this.applicationComponentImpl, 0));
            this.baseUrlProvider = y5.a_2.b(new SwitchingProvider(this.applicationComponentImpl, 7));
            this.appUrlsProvider = y5.a_2.b(new SwitchingProvider(this.applicationComponentImpl, 6));
            this.okHttpClientProvider = y5.a_2.b(new SwitchingProvider(this.applicationComponentImpl, 5));
            this.retrofitProvider = y5.a_2.b(new SwitchingProvider(this.applicationComponentImpl, 4));
            this.userDataSourceProvider = y5.a_2.b(new SwitchingProvider(this.applicationComponentImpl, 3));
            this.sharedPreferencesProvider = y5.a_2.b(new SwitchingProvider(this.applicationComponentImpl, 8));
            this.notificationRepositoryProvider = y5.a_2.b(new SwitchingProvider(this.applicationComponentImpl, 9));
            this.cookieManagerDelegateProvider = y5.a_2.b(new SwitchingProvider(this.applicationComponentImpl, 10));
            this.userRepositoryProvider = y5.a_2.b(new SwitchingProvider(this.applicationComponentImpl, 2));
            this.firebaseMessagingDelegateProvider = y5.a_2.b(new SwitchingProvider(this.applicationComponentImpl, 12));
            this.coroutineExceptionHandlerProvider = y5.a_2.b(new SwitchingProvider(this.applicationComponentImpl, 13));
            this.notificationManagerProvider = y5.a_2.b(new SwitchingProvider(this.applicationComponentImpl, 11));
            this.purchasesProvider = y5.a_2.b(new SwitchingProvider(this.applicationComponentImpl, 15));
            this.paywallManagerProvider = y5.a_2.b(new SwitchingProvider(this.applicationComponentImpl, 14));
            this.appCoordinatorProvider = y5.a_2.b(new SwitchingProvider(this.applicationComponentImpl, 1));
            this.appInfoProvider = y5.a_2.b(new SwitchingProvider(this.applicationComponentImpl, 16));
        }

        /**
         * Only the ad manager is injected into the application object.
         */
        private JumpstartApplication injectJumpstartApplication(JumpstartApplication jumpstartApplication) {
            ApplicationFieldInjector.injectAppOpenAdManager(jumpstartApplication, (AppOpenAdManager) this.appOpenAdManagerProvider.get());
            return jumpstartApplication;
        }

        @Override
        public Set emptySetProvider() {
            // Returns a new empty immutable set, so there are no contributed entries.
            return ImmutableSet.of();
        }

        @Override
        public void injectApplication(JumpstartApplication jumpstartApplication) {
            injectJumpstartApplication(jumpstartApplication);
        }

        /**
         * This method is named for activities but returns the broadcast-receiver subcomponent
         * builder, and activities are reached through it.
         */
        @Override
        public t5.b_2 activityBuilderProvider() {
            return new BroadcastReceiverSubcomponentBuilder(this.applicationComponentImpl);
        }

        @Override
        public t5.d_2 serviceBuilderProvider() {
            return new ServiceSubcomponentBuilder(this.applicationComponentImpl);
        }

        /**
         * A broadcast-receiver module must be supplied before build, or build throws.
         */
        private static final class BroadcastReceiverSubcomponentBuilder implements t5.b_2 {
            private final ApplicationComponentImpl applicationComponentImpl;
            private v5.g_2 broadcastReceiverModule;

            private BroadcastReceiverSubcomponentBuilder(ApplicationComponentImpl applicationComponentImpl) {
                this.applicationComponentImpl = applicationComponentImpl;
            }

            @Override
            public BroadcastReceiverSubcomponentBuilder a(v5.g_2 broadcastReceiverModule) {
                this.broadcastReceiverModule = (v5.g_2) y5.c_2.b(broadcastReceiverModule);
                return this;
            }

            @Override
            public BroadcastReceiverSubcomponent build() {
                y5.c_2.a(this.broadcastReceiverModule, v5.g_2.class);
                return new BroadcastReceiverSubcomponentImpl(this.applicationComponentImpl, this.broadcastReceiverModule);
            }
        }

        /**
         * Intermediate scope that holds one cached p5.a_2 value and hands out the activity
         * builder.
         */
        private static final class BroadcastReceiverSubcomponentImpl extends BroadcastReceiverSubcomponent {
            private y5.d_2 broadcastReceiverProvider;
            private final BroadcastReceiverSubcomponentImpl broadcastReceiverSubcomponentImpl = this;
            private final ApplicationComponentImpl applicationComponentImpl;

            private BroadcastReceiverSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, v5.g_2 broadcastReceiverModule) {
                this.applicationComponentImpl = applicationComponentImpl;
                initialize(broadcastReceiverModule);
            }

            private void initialize(v5.g_2 broadcastReceiverModule) {
                // Id 0 is the only valid id, and the value is cached once per subcomponent.
                this.broadcastReceiverProvider = y5.a_2.b(new BroadcastReceiverProvider(this.applicationComponentImpl, this.broadcastReceiverSubcomponentImpl, 0));
            }

            @Override
            public t5.a_2 broadcastReceiverInjector() {
                return new ActivitySubcomponentBuilder(this.applicationComponentImpl, this.broadcastReceiverSubcomponentImpl);
            }

            @Override
            public p5.a_2 broadcastReceiverProvider() {
                return (p5.a_2) this.broadcastReceiverProvider.get();
            }

            /**
             * Any id other than 0 throws an AssertionError that carries the id.
             */
            private static final class BroadcastReceiverProvider implements y5.d_2 {
                private final ApplicationComponentImpl applicationComponentImpl;
                private final BroadcastReceiverSubcomponentImpl broadcastReceiverSubcomponentImpl;
                private final int id;

                BroadcastReceiverProvider(ApplicationComponentImpl applicationComponentImpl, BroadcastReceiverSubcomponentImpl broadcastReceiverSubcomponentImpl, int id) {
                    this.applicationComponentImpl = applicationComponentImpl;
                    this.broadcastReceiverSubcomponentImpl = broadcastReceiverSubcomponentImpl;
                    this.id = id;
                }

                @Override
                public Object get() {
                    if (this.id == 0) {
                        return v5.c_2.a();
                    }
                    throw new AssertionError(this.id);
                }
            }
        }

        /**
         * The activity is required; build fails if a was never called.
         */
        private static final class ActivitySubcomponentBuilder implements t5.a_2 {
            private final ApplicationComponentImpl applicationComponentImpl;
            private final BroadcastReceiverSubcomponentImpl broadcastReceiverSubcomponentImpl;
            private Activity activity;

            private ActivitySubcomponentBuilder(ApplicationComponentImpl applicationComponentImpl, BroadcastReceiverSubcomponentImpl broadcastReceiverSubcomponentImpl) {
                this.applicationComponentImpl = applicationComponentImpl;
                this.broadcastReceiverSubcomponentImpl = broadcastReceiverSubcomponentImpl;
            }

            @Override
            public ActivityInjectorBase build() {
                y5.c_2.a(this.activity, Activity.class);
                return new ActivitySubcomponentImpl(this.applicationComponentImpl, this.broadcastReceiverSubcomponentImpl, this.activity);
            }

            @Override
            public ActivitySubcomponentBuilder a(Activity activity) {
                this.activity = (Activity) y5.c_2.b(activity);
                return this;
            }
        }

        /**
         * The activity is accepted but not stored, and every dependency comes from application
         * singletons.
         */
        private static final class ActivitySubcomponentImpl extends ActivityInjectorBase {
            private final ActivitySubcomponentImpl activitySubcomponentImpl = this;
            private final ApplicationComponentImpl applicationComponentImpl;
            private final BroadcastReceiverSubcomponentImpl broadcastReceiverSubcomponentImpl;

            private ActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, BroadcastReceiverSubcomponentImpl broadcastReceiverSubcomponentImpl, Activity activity) {
                this.applicationComponentImpl = applicationComponentImpl;
                this.broadcastReceiverSubcomponentImpl = broadcastReceiverSubcomponentImpl;
            }

            /**
             * All three values are application-wide singletons, so every MainActivity gets the
             * same instances.
             */
            private MainActivity injectMainActivity(MainActivity mainActivity) {
                MainActivityFieldInjector.injectViewModel(mainActivity, (AppCoordinator) this.applicationComponentImpl.appCoordinatorProvider.get());
                MainActivityFieldInjector.injectHost(mainActivity, (AppUrls) this.applicationComponentImpl.appUrlsProvider.get());
                MainActivityFieldInjector.injectConfig(mainActivity, (PaywallManager) this.applicationComponentImpl.paywallManagerProvider.get());
                return mainActivity;
            }

            @Override
            public t5.c_2 c() {
                return new FragmentSubcomponentBuilder(this.applicationComponentImpl, this.broadcastReceiverSubcomponentImpl, this.activitySubcomponentImpl);
            }

            @Override
            public u5.a_2.c_2 a() {
                // Combines the key map with a builder, so view models are made per lifecycle owner
                // and saved-state owner.
                return u5.b_2.a(viewModelMapProvider(), new ViewModelSubcomponentBuilder(this.applicationComponentImpl, this.broadcastReceiverSubcomponentImpl));
            }

            public Map viewModelMapProvider() {
                // The map value is read from FeatureToggles each time this method is called, not
                // once.
                return y5.b_2.a(ImmutableMap.of(MainActivityNames.mainActivity, Boolean.valueOf(FeatureToggles.isEnabled())));
            }

            @Override
            public void inject(MainActivity mainActivity) {
                injectMainActivity(mainActivity);
            }
        }

        /**
         * The fragment is required before build; a null fragment is rejected in a.
         */
        private static final class FragmentSubcomponentBuilder implements t5.c_2 {
            private final ApplicationComponentImpl applicationComponentImpl;
            private final BroadcastReceiverSubcomponentImpl broadcastReceiverSubcomponentImpl;
            private final ActivitySubcomponentImpl activitySubcomponentImpl;
            private q_2 fragment;

            private FragmentSubcomponentBuilder(ApplicationComponentImpl applicationComponentImpl, BroadcastReceiverSubcomponentImpl broadcastReceiverSubcomponentImpl, ActivitySubcomponentImpl activitySubcomponentImpl) {
                this.applicationComponentImpl = applicationComponentImpl;
                this.broadcastReceiverSubcomponentImpl = broadcastReceiverSubcomponentImpl;
                this.activitySubcomponentImpl = activitySubcomponentImpl;
            }

            @Override
            public FragmentSubcomponentBuilder a(q_2 fragment) {
                this.fragment = (q_2) y5.c_2.b(fragment);
                return this;
            }

            @Override
            public FragmentInjectorBase build() {
                y5.c_2.a(this.fragment, q_2.class);
                return new FragmentSubcomponentImpl(this.applicationComponentImpl, this.broadcastReceiverSubcomponentImpl, this.activitySubcomponentImpl, this.fragment);
            }
        }

        /**
         * Both the lifecycle owner and the saved-state owner must be set before build, or build
         * throws.
         */
        private static final class ViewModelSubcomponentBuilder implements t5.e_2 {
            private final ApplicationComponentImpl applicationComponentImpl;
            private final BroadcastReceiverSubcomponentImpl broadcastReceiverSubcomponentImpl;
            private L_2 lifecycleOwner;
            private p5.c_2 savedStateRegistryOwner;

            private ViewModelSubcomponentBuilder(ApplicationComponentImpl applicationComponentImpl, BroadcastReceiverSubcomponentImpl broadcastReceiverSubcomponentImpl) {
                this.applicationComponentImpl = applicationComponentImpl;
                this.broadcastReceiverSubcomponentImpl = broadcastReceiverSubcomponentImpl;
            }

            @Override
            public ViewModelSubcomponentBuilder a(L_2 lifecycleOwner) {
                this.lifecycleOwner = (L_2) y5.c_2.b(lifecycleOwner);
                return this;
            }

            @Override
            public ViewModelSubcomponentBuilder b(p5.c_2 savedStateRegistryOwner) {
                this.savedStateRegistryOwner = (p5.c_2) y5.c_2.b(savedStateRegistryOwner);
                return this;
            }

            @Override
            public ViewModelSubcomponent build() {
                y5.c_2.a(this.lifecycleOwner, L_2.class);
                y5.c_2.a(this.savedStateRegistryOwner, p5.c_2.class);
                return new ViewModelSubcomponentImpl(this.applicationComponentImpl, this.broadcastReceiverSubcomponentImpl, this.lifecycleOwner, this.savedStateRegistryOwner);
            }
        }

        /**
         * Each instance has its own mainViewModelProvider, which is not wrapped in y5.a_2.b.
         */
        private static final class ViewModelSubcomponentImpl extends ViewModelSubcomponent {
            private y5.d_2 mainViewModelProvider;
            private final ViewModelSubcomponentImpl viewModelSubcomponentImpl = this;
            private final ApplicationComponentImpl applicationComponentImpl;
            private final BroadcastReceiverSubcomponentImpl broadcastReceiverSubcomponentImpl;

            private ViewModelSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, BroadcastReceiverSubcomponentImpl broadcastReceiverSubcomponentImpl, L_2 lifecycleOwner, p5.c_2 savedStateRegistryOwner) {
                this.applicationComponentImpl = applicationComponentImpl;
                this.broadcastReceiverSubcomponentImpl = broadcastReceiverSubcomponentImpl;
                initialize(lifecycleOwner, savedStateRegistryOwner);
            }

            private void initialize(L_2 lifecycleOwner, p5.c_2 savedStateRegistryOwner) {
                // This provider is not cached, so each get builds a new MainViewModel.
                this.mainViewModelProvider = new ViewModelProvider(this.applicationComponentImpl, this.broadcastReceiverSubcomponentImpl, this.viewModelSubcomponentImpl, 0);
            }

            @Override
            public Map viewModelFactoryMap() {
                // Maps the MainViewModel key to its provider; there are no other view models.
                return y5.b_2.a(ImmutableMap.of(MainViewModelKeys.mainViewModel, this.mainViewModelProvider));
            }

            @Override
            public Map emptyViewModelMap() {
                return ImmutableMap.of();
            }

            private static final class ViewModelProvider implements y5.d_2 {
                private final ApplicationComponentImpl applicationComponentImpl;
                private final BroadcastReceiverSubcomponentImpl broadcastReceiverSubcomponentImpl;
                private final ViewModelSubcomponentImpl viewModelSubcomponentImpl;
                private final int id;

                ViewModelProvider(ApplicationComponentImpl applicationComponentImpl, BroadcastReceiverSubcomponentImpl broadcastReceiverSubcomponentImpl, ViewModelSubcomponentImpl viewModelSubcomponentImpl, int id) {
                    this.applicationComponentImpl = applicationComponentImpl;
                    this.broadcastReceiverSubcomponentImpl = broadcastReceiverSubcomponentImpl;
                    this.viewModelSubcomponentImpl = viewModelSubcomponentImpl;
                    this.id = id;
                }

                @Override
                public Object get() {
                    // Builds a new view model on every call, using the singleton repository, app
                    // info and notification manager.
                    if (this.id == 0) {
                        return new MainViewModel((UserRepository) this.applicationComponentImpl.userRepositoryProvider.get(), (UserApi) this.applicationComponentImpl.appInfoProvider.get(), (NotificationManager2) this.applicationComponentImpl.notificationManagerProvider.get());
                    }
                    throw new AssertionError(this.id);
                }
            }
        }

        /**
         * The fragment is not stored, and the inject methods choose the binding set by fragment
         * type.
         */
        private static final class FragmentSubcomponentImpl extends FragmentInjectorBase {
            private final FragmentSubcomponentImpl fragmentSubcomponentImpl = this;
            private final ApplicationComponentImpl applicationComponentImpl;
            private final BroadcastReceiverSubcomponentImpl broadcastReceiverSubcomponentImpl;
            private final ActivitySubcomponentImpl activitySubcomponentImpl;

            private FragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, BroadcastReceiverSubcomponentImpl broadcastReceiverSubcomponentImpl, ActivitySubcomponentImpl activitySubcomponentImpl, q_2 fragment) {
                this.applicationComponentImpl = applicationComponentImpl;
                this.broadcastReceiverSubcomponentImpl = broadcastReceiverSubcomponentImpl;
                this.activitySubcomponentImpl = activitySubcomponentImpl;
            }

            private MainSessionNavHostFragment injectMainSessionNavHostFragment(MainSessionNavHostFragment mainSessionNavHostFragment) {
                MainSessionNavHostFieldInjector.injectDependency(mainSessionNavHostFragment, (UserApi) this.applicationComponentImpl.appInfoProvider.get());
                return mainSessionNavHostFragment;
            }

            private AppFragment injectAppFragment(AppFragment appFragment) {
                FragmentFieldInjector.injectHost(appFragment, (AppUrls) this.applicationComponentImpl.appUrlsProvider.get());
                FragmentFieldInjector.injectViewModel(appFragment, (UserRepository) this.applicationComponentImpl.userRepositoryProvider.get());
                FragmentFieldInjector.injectConfig(appFragment, (AppCoordinator) this.applicationComponentImpl.appCoordinatorProvider.get());
                return appFragment;
            }

            /**
             * WebFragment and SecondaryWebFragment get the same three bindings.
             */
            private WebFragment injectWebFragment(WebFragment webFragment) {
                WebFragmentInjector.injectConfig(webFragment, (UserRepository) this.applicationComponentImpl.userRepositoryProvider.get());
                WebFragmentInjector.injectViewModel(webFragment, (UserApi) this.applicationComponentImpl.appInfoProvider.get());
                WebFragmentInjector.injectHost(webFragment, (AppUrls) this.applicationComponentImpl.appUrlsProvider.get());
                return webFragment;
            }

            private SecondaryWebFragment injectSecondaryWebFragment(SecondaryWebFragment secondaryWebFragment) {
                WebFragmentInjector.injectConfig(secondaryWebFragment, (UserRepository) this.applicationComponentImpl.userRepositoryProvider.get());
                WebFragmentInjector.injectViewModel(secondaryWebFragment, (UserApi) this.applicationComponentImpl.appInfoProvider.get());
                WebFragmentInjector.injectHost(secondaryWebFragment, (AppUrls) this.applicationComponentImpl.appUrlsProvider.get());
                return secondaryWebFragment;
            }

            @Override
            public void inject(MainSessionNavHostFragment mainSessionNavHostFragment) {
                injectMainSessionNavHostFragment(mainSessionNavHostFragment);
            }

            @Override
            public u5.a_2.c_2 a() {
                // Hands back the activity's view-model factory, so fragments share the activity's
                // key map.
                return this.activitySubcomponentImpl.a();
            }

            @Override
            public void inject(AppFragment appFragment) {
                injectAppFragment(appFragment);
            }

            @Override
            public void inject(WebFragment webFragment) {
                injectWebFragment(webFragment);
            }

            @Override
            public void inject(SecondaryWebFragment secondaryWebFragment) {
                injectSecondaryWebFragment(secondaryWebFragment);
            }
        }

        /**
         * A service is required before build, and any Service type is accepted.
         */
        private static final class ServiceSubcomponentBuilder implements t5.d_2 {
            private final ApplicationComponentImpl applicationComponentImpl;
            private Service service;

            private ServiceSubcomponentBuilder(ApplicationComponentImpl applicationComponentImpl) {
                this.applicationComponentImpl = applicationComponentImpl;
            }

            @Override
            public ServiceSubcomponentBuilder a(Service service) {
                this.service = (Service) y5.c_2.b(service);
                return this;
            }

            @Override
            public MessagingServiceSubcomponent build() {
                y5.c_2.a(this.service, Service.class);
                return new MessagingServiceSubcomponentImpl(this.applicationComponentImpl, this.service);
            }
        }

        private static final class MessagingServiceSubcomponentImpl extends MessagingServiceSubcomponent {
            private final MessagingServiceSubcomponentImpl messagingServiceSubcomponentImpl = this;
            private final ApplicationComponentImpl applicationComponentImpl;

            /**
             * The service instance is not kept; the subcomponent only injects fields.
             */
            private MessagingServiceSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, Service service) {
                this.applicationComponentImpl = applicationComponentImpl;
            }

            private JumpstartMessagingService injectJumpstartMessagingService(JumpstartMessagingService jumpstartMessagingService) {
                MessagingServiceInjector.injectNotificationRepository(jumpstartMessagingService, (NotificationRepository) this.applicationComponentImpl.notificationRepositoryProvider.get());
                MessagingServiceInjector.injectUserRepository(jumpstartMessagingService, (UserRepository) this.applicationComponentImpl.userRepositoryProvider.get());
                MessagingServiceInjector.injectCoroutineExceptionHandler(jumpstartMessagingService, (J_2) this.applicationComponentImpl.coroutineExceptionHandlerProvider.get());
                // Dispatchers are provided again on each injection, not taken from a cached
                // provider.
                MessagingServiceInjector.injectDispatchers(jumpstartMessagingService, DispatchersFactory.provideDispatchers(this.applicationComponentImpl.appModule));
                return jumpstartMessagingService;
            }

            @Override
            public void inject(JumpstartMessagingService jumpstartMessagingService) {
                injectJumpstartMessagingService(jumpstartMessagingService);
            }
        }

        // Builds the singleton binding selected by id.
        private static final class SwitchingProvider implements y5.d_2 {
            private final ApplicationComponentImpl applicationComponentImpl;
            private final int id;

            SwitchingProvider(ApplicationComponentImpl applicationComponentImpl, int id) {
                this.applicationComponentImpl = applicationComponentImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                // The ids line up with initialize: for example, 4 is Retrofit, which needs 5
                // (OkHttp) and 7 (base URL). An unknown id throws.
                switch (this.id) {
                    default: {
                        throw new AssertionError(this.id);
                    }
                    case 16: {
                        return AppInfoFactory.provideAppInfo(this.applicationComponentImpl.appModule, (String) this.applicationComponentImpl.baseUrlProvider.get());
                    }
                    case 15: {
                        return PurchasesFactory.providePurchases(w5.c_2.a(this.applicationComponentImpl.applicationContextModule));
                    }
                    case 14: {
                        // Dispatchers are created here directly, while Purchases comes from the
                        // cached provider 15.
                        return PaywallManagerFactory.providePaywallManager(DispatchersFactory.provideDispatchers(this.applicationComponentImpl.appModule), (Purchases) this.applicationComponentImpl.purchasesProvider.get());
                    }
                    case 13: {
                        return CoroutineExceptionHandlerFactory.provideCoroutineExceptionHandler(this.applicationComponentImpl.appModule);
                    }
                    case 12: {
                        return FirebaseMessagingDelegateFactory.provideFirebaseMessagingDelegate(this.applicationComponentImpl.appModule);
                    }
                    case 11: {
                        return NotificationManagerFactory.provideNotificationManager(this.applicationComponentImpl.appModule, (NotificationRepository) this.applicationComponentImpl.notificationRepositoryProvider.get(), (UserRepository) this.applicationComponentImpl.userRepositoryProvider.get(), (FirebaseMessagingDelegate) this.applicationComponentImpl.firebaseMessagingDelegateProvider.get(), (J_2) this.applicationComponentImpl.coroutineExceptionHandlerProvider.get(), DispatchersFactory.provideDispatchers(this.applicationComponentImpl.appModule), (SharedPreferences) this.applicationComponentImpl.sharedPreferencesProvider.get());
                    }
                    case 10: {
                        return CookieManagerDelegateFactory.provideCookieManagerDelegate(this.applicationComponentImpl.appModule, (String) this.applicationComponentImpl.baseUrlProvider.get());
                    }
                    case 9: {
                        return NotificationRepositoryFactory.provideNotificationRepository((UserDataSource) this.applicationComponentImpl.userDataSourceProvider.get(), (SharedPreferences) this.applicationComponentImpl.sharedPreferencesProvider.get());
                    }
                    case 8: {
                        return SharedPreferencesFactory.provideSharedPreferences(w5.c_2.a(this.applicationComponentImpl.applicationContextModule));
                    }
                    case 7: {
                        return BaseUrlFactory.provideBaseUrl();
                    }
                    case 6: {
                        return AppUrlsFactory.provideAppUrls((String) this.applicationComponentImpl.baseUrlProvider.get());
                    }
                    case 5: {
                        return OkHttpClientFactory.provideOkHttpClient((AppUrls) this.applicationComponentImpl.appUrlsProvider.get());
                    }
                    case 4: {
                        return RetrofitFactory.provideRetrofit((z_2) this.applicationComponentImpl.okHttpClientProvider.get(), (String) this.applicationComponentImpl.baseUrlProvider.get());
                    }
                    case 3: {
                        return UserDataSourceFactory.provideUserDataSource((u_2) this.applicationComponentImpl.retrofitProvider.get());
                    }
                    case 2: {
                        return UserRepositoryFactory.provideUserRepository((UserDataSource) this.applicationComponentImpl.userDataSourceProvider.get(), (SharedPreferences) this.applicationComponentImpl.sharedPreferencesProvider.get(), (NotificationRepository) this.applicationComponentImpl.notificationRepositoryProvider.get(), (CookieManagerDelegate) this.applicationComponentImpl.cookieManagerDelegateProvider.get());
                    }
                    case 1: {
                        return AppCoordinatorFactory.provideAppCoordinator(this.applicationComponentImpl.appModule, w5.c_2.a(this.applicationComponentImpl.applicationContextModule), DispatchersFactory.provideDispatchers(this.applicationComponentImpl.appModule), (UserRepository) this.applicationComponentImpl.userRepositoryProvider.get(), (AppUrls) this.applicationComponentImpl.appUrlsProvider.get(), (NotificationManager2) this.applicationComponentImpl.notificationManagerProvider.get(), (CookieManagerDelegate) this.applicationComponentImpl.cookieManagerDelegateProvider.get(), (PaywallManager) this.applicationComponentImpl.paywallManagerProvider.get());
                    }
                    // Case 0 falls out of the switch to the return below, which builds the ad
                    // manager.
                    case 0: 
                }
                return new AppOpenAdManager(w5.b_2.a(this.applicationComponentImpl.applicationContextModule));
            }
        }
    }

}
