/*
 * Wires the app's object graph by hand in the shape of a Dagger component. An Application instance
 * feeds cached network, JSON and database providers, and these feed four ViewModel providers
 * collected into a class-keyed map behind one shared ViewModelFactory. Fourteen activity classes
 * are mapped to provider objects whose get() builds a per-activity injector factory. That
 * factory's create() returns a members injector whose inject() writes the activity's
 * androidInjector and viewModelFactory fields. App receives its dispatching injector through
 * injectObjects, and each injected activity gets its own, so construction must finish before any
 * injection, because initialize fills the provider fields that inject() reads.
 */
package app.di.injectors;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import app.net.headers.NetworkCacheInterceptor;
import app.api.service.ApiService;
import app.viewmodel.BravoVoModel_Factory;
import app.viewmodel.AuthViewModel_Factory;
import app.viewmodel.MainViewModel_Factory;
import app.viewmodel.OfflineViewModel;
import app.viewmodel.OfflineViewModel_Factory;
import app.di.factory.ViewModelFactory;
import app.di.factory.ViewModelFactoryProvider;
import app.di.module.ApiServiceProvider;
import app.di.module.AppDatabaseProvider;
import app.di.module.AppModule;
import app.di.module.NetworkCacheInterceptorProvider;
import app.di.module.CacheProvider;
import app.di.module.DaoProvider;
import app.di.module.DatabaseModule;
import app.di.module.GsonProvider;
import app.di.module.OkHttpClientProvider;
import app.di.module.RetrofitProvider;
import app.bravelio.dao.BraveLioDao;

import com.cylanix.b2c.android.api.viewmodels.BravoVoModel;
import com.cylanix.b2c.android.api.viewmodels.AuthViewModel;
import com.cylanix.b2c.android.api.viewmodels.MainViewModel;
import com.cylanix.b2c.android.database.AppDatabase;
import com.cylanix.b2c.android.main.changePassword.ChangePasswordActivity;
import com.cylanix.b2c.android.main.login.LoginActivity;
import com.cylanix.b2c.android.main.main.MainActivity;
import com.cylanix.b2c.android.main.selvaRia.sectionDetail.SectionDetailActivity;
import com.cylanix.b2c.android.main.newsDetail.NewsDetailActivity;
import com.cylanix.b2c.android.main.optionalData.OptionalDataActivity;
import com.cylanix.b2c.android.main.profile.account.password.PasswordActivity;
import com.cylanix.b2c.android.main.profile.account.presonalData.PersonalDataActivity;
import com.cylanix.b2c.android.main.profile.account.subscription.SubscriptionActivity;
import com.cylanix.b2c.android.main.profile.account.webInfo.WebInfoActivity;
import com.cylanix.b2c.android.main.signup.SignUpActivity;
import com.cylanix.b2c.android.main.signupConfirm.SignupConfirmActivity;
import com.cylanix.b2c.android.main.splash.SplashActivity;
import com.cylanix.b2c.android.main.welcome.WelcomeActivity;
import com.cylanix.b2c.android.App;
import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class AppComponent {
    /**
     * Assigned before every other field initializer, and initializers run in textual order, so
     * each activity provider below receives this component rather than null. Declared lower, those
     * providers would hold null and fail with a NullPointerException only when their get() reads
     * component.self.
     */
    public final AppComponent self = this;
    /**
     * Each of the fourteen activity providers is created once per component, but its get() builds
     * a new injector factory on every call, so nothing per activity is cached here.
     */
    public Provider<Object> splashProvider =
            new SplashInjectorProvider(self);
    public Provider<Object> welcomeProvider =
            new WelcomeInjectorProvider(self);
    public Provider<Object> signUpProvider =
            new SignUpInjectorProvider(self);
    public Provider<Object> loginProvider =
            new LoginInjectorProvider(self);
    public Provider<Object> changePasswordProvider =
            new ChangePasswordInjectorProvider(self);
    public Provider<Object> mainProvider =
            new MainInjectorProvider(self);
    public Provider<Object> newsDetailProvider =
            new NewsDetailInjectorProvider(self);
    public Provider<Object> personalDataProvider =
            new PersonalDataInjectorProvider(self);
    public Provider<Object> optionalDataProvider =
            new OptionalDataInjectorProvider(self);
    public Provider<Object> subscriptionProvider =
            new SubscriptionInjectorProvider(self);
    public Provider<Object> passwordProvider =
            new PasswordInjectorProvider(self);
    public Provider<Object> sectionDetailProvider =
            new SectionDetailInjectorProvider(self);
    public Provider<Object> signupConfirmProvider =
            new SignupConfirmInjectorProvider(self);
    public Provider<Object> webInfoProvider =
            new WebInfoInjectorProvider(self);
    /**
     * Null until initialize runs. Every provider field from here down is assigned there in
     * dependency order and read afterwards by the nested injectors.
     */
    public Provider<Gson> gsonProvider;
    public Provider<Application> applicationProvider;
    public Provider<Cache> cacheProvider;
    public Provider<NetworkCacheInterceptor> interceptorProvider;
    public Provider<OkHttpClient> okHttpClientProvider;
    public Provider<Retrofit> retrofitProvider;
    public Provider<ApiService> apiServiceProvider;
    public Provider<AuthViewModel> authViewModelProvider;
    public Provider<AppDatabase> databaseProvider;
    public Provider<BraveLioDao> daoProvider;
    public Provider<MainViewModel> mainViewModelProvider;
    public Provider<BravoVoModel> bravoVoModelProvider;
    public Provider<OfflineViewModel> offlineViewModelProvider;
    /**
     * Keys are ViewModel classes and values are providers, so building the map creates no
     * ViewModel; one is only requested when its entry's get() is called.
     */
    public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
            viewModelMap;
    /**
     * Read directly by every members injector's inject(), so all activities share the one
     * ViewModelFactory that DoubleCheck stores on the first get(). Reassigning this public field
     * later would reach inject() but not any provider that already captured the old value.
     */
    public Provider<ViewModelFactory> viewModelFactoryProvider;

    // Only the first three arguments are used.
    public AppComponent(
            AppModule appModuleParam,
            DatabaseModule databaseModuleParam,
            Application instanceParam,
            AppModule unusedAppModule,
            DatabaseModule unusedDatabaseModule,
            SplashInjectorProvider marker) {
        // Field initializers, including self and the fourteen activity providers, have already run
        // when this line executes, so only the graph providers are still null until initialize
        // returns.
        initialize(appModuleParam, databaseModuleParam, instanceParam);

    }

    /**
     * Order matters here. Each provider is passed as its field's current value, so a dependency
     * must be assigned above the line that uses it. Moving a line up would capture null. The chain
     * runs application, CacheProvider and NetworkCacheInterceptorProvider, OkHttpClientProvider,
     * RetrofitProvider, ApiServiceProvider, then the ViewModel factories.
     */
    private void initialize(
            final AppModule appModuleParam,
            final DatabaseModule databaseModuleParam,
            final Application instanceParam) {
        // DoubleCheck stores the result of the first get() and returns it on every later call,
        // which makes Gson one instance per component. The same wrapping below does this for the
        // cache, interceptor, client, Retrofit, ApiService, database, DAO and ViewModelFactory.
        this.gsonProvider =
                DoubleCheck.provider(new GsonProvider(appModuleParam));
        // This is the root that the cache, interceptor and database providers capture, so it must
        // be assigned before any of them.
        this.applicationProvider =
                InstanceFactory.create(instanceParam);
        // The cache and the interceptor each take only the module and the application, so their
        // order between themselves is free. Both must be set before OkHttpClientProvider captures
        // them.
        this.cacheProvider =
                DoubleCheck.provider(new CacheProvider(appModuleParam,
                        applicationProvider));
        this.interceptorProvider =
                DoubleCheck.provider(new NetworkCacheInterceptorProvider(appModuleParam,
                        applicationProvider));
        // Captures the cache and interceptor providers, not their values, so nothing is built
        // here; objects are only requested when okHttpClientProvider.get() is first called.
        this.okHttpClientProvider =
                DoubleCheck.provider(new OkHttpClientProvider(appModuleParam,
                        cacheProvider, interceptorProvider));
        // Needs both gsonProvider and okHttpClientProvider. That is why Gson is assigned first,
        // even though nothing else reads it.
        this.retrofitProvider =
                DoubleCheck.provider(new RetrofitProvider(appModuleParam,
                        gsonProvider, okHttpClientProvider));
        // One ApiService is shared by the Auth, Main and BravoVo ViewModel factories below.
        this.apiServiceProvider = DoubleCheck.provider(
                new ApiServiceProvider(appModuleParam, retrofitProvider));
        // Not wrapped in DoubleCheck, so this assignment adds no caching; how often a new
        // AuthViewModel comes back is decided by AuthViewModel_Factory.
        this.authViewModelProvider =
                new AuthViewModel_Factory(apiServiceProvider);
        // The database chain sits between the auth and main ViewModel providers because
        // MainViewModel_Factory needs daoProvider, and daoProvider in turn needs this provider.
        this.databaseProvider =
                DoubleCheck.provider(new AppDatabaseProvider(databaseModuleParam,
                        applicationProvider));
        // Must follow databaseProvider, which it captures as its input together with the module.
        this.daoProvider =
                DoubleCheck.provider(new DaoProvider(databaseModuleParam, databaseProvider));
        // The only ViewModel provider given both chains: the network one through
        // apiServiceProvider and the database one through daoProvider.
        this.mainViewModelProvider =
                new MainViewModel_Factory(
                        apiServiceProvider, daoProvider);
        // Like the auth provider, this gets only apiServiceProvider and no caching wrapper here.
        this.bravoVoModelProvider = new BravoVoModel_Factory(apiServiceProvider);
        // Receives only daoProvider, so OfflineViewModel is the one ViewModel here handed no
        // network provider.
        this.offlineViewModelProvider = new OfflineViewModel_Factory(daoProvider);
        // The 4 is a size hint matching the four put calls below. The raw Provider casts let each
        // concrete ViewModel provider fit the map's Provider<ViewModel> value type. A ViewModel
        // class without an entry here has no provider in the factory's map.
        this.viewModelMap = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(4)
                        .put(AuthViewModel.class, (Provider) authViewModelProvider)
                        .put(MainViewModel.class, (Provider) mainViewModelProvider)
                        .put(BravoVoModel.class, (Provider) bravoVoModelProvider)
                        .put(OfflineViewModel.class, (Provider) offlineViewModelProvider)
                        .build();
        // Must come after the map, which it captures as its only input. All activities read this
        // one cached factory through inject().
        this.viewModelFactoryProvider =
                DoubleCheck.provider(new ViewModelFactoryProvider(viewModelMap));

    }

    /**
     * Gives the application its activity injector, which AndroidInjection asks for when an
     * activity injects itself.
     */
    public void injectObjects(App app) {
        // A fresh injector is built on each call, so calling this again replaces the field with an
        // equivalent injector over the same providers.
        app.androidInjector = activityInjector();
    }

    /**
     * Builds a new class-keyed map and a new DispatchingAndroidInjector on each call, with no
     * caching; it runs once per injectObjects call and once per injected activity. Dagger's
     * DispatchingAndroidInjector throws when asked to inject an instance whose class has no entry,
     * so a new activity needs its own put here.
     */
    public final DispatchingAndroidInjector<Object> activityInjector() {
        // The 14 is a size hint matching the fourteen entries. The raw casts let each
        // Provider<Object> field stand in for a Provider<AndroidInjector.Factory<?>>, and the
        // second, empty map registers no factories by class name.
        return DispatchingAndroidInjector_Factory.newInstance(
                MapBuilder
                        .<Class<?>, Provider<AndroidInjector.Factory<?>>>
                                newMapBuilder(14)
                        .put(SplashActivity.class,
                                (Provider) splashProvider)
                        .put(WelcomeActivity.class,
                                (Provider) welcomeProvider)
                        .put(SignUpActivity.class,
                                (Provider) signUpProvider)
                        .put(LoginActivity.class,
                                (Provider) loginProvider)
                        .put(ChangePasswordActivity.class,
                                (Provider) changePasswordProvider)
                        .put(MainActivity.class,
                                (Provider) mainProvider)
                        .put(NewsDetailActivity.class,
                                (Provider) newsDetailProvider)
                        .put(PersonalDataActivity.class,
                                (Provider) personalDataProvider)
                        .put(OptionalDataActivity.class,
                                (Provider) optionalDataProvider)
                        .put(SubscriptionActivity.class,
                                (Provider) subscriptionProvider)
                        .put(PasswordActivity.class,
                                (Provider) passwordProvider)
                        .put(SectionDetailActivity.class,
                                (Provider) sectionDetailProvider)
                        .put(SignupConfirmActivity.class,
                                (Provider) signupConfirmProvider)
                        .put(WebInfoActivity.class,
                                (Provider) webInfoProvider)
                        .build(),
                Collections
                        .<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Fills a SplashActivity's injected fields. The factory below creates one per activity
     * instance, and it keeps only the component, so inject() acts on whatever instance it is
     * passed.
     */
    public static final class SplashMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public SplashMembersInjector(AppComponent componentParam, SplashActivity instance) {
            this.component = componentParam;
        }

        /**
         * The cast fails with ClassCastException for anything but a SplashActivity. The activity
         * gets its own new dispatching injector plus the shared ViewModelFactory, which this get()
         * builds if no earlier injection already did.
         */
        @Override
        public void inject(Object instance) {
            SplashActivity splashActivity =
                    (SplashActivity) instance;
            splashActivity.androidInjector =
                    component.activityInjector();
            splashActivity.viewModelFactory =
                    component.viewModelFactoryProvider.get();
        }
    }

    /**
     * Reached through SplashInjectorProvider.get(), which the dispatching injector calls when a
     * SplashActivity is injected through the class map.
     */
    public static final class SplashInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public SplashInjectorFactory(AppComponent componentParam, SplashInjectorProvider marker) {
            this.component = componentParam;
        }

        /**
         * A cast lets null through, so requireNonNull is what turns a null instance into a
         * NullPointerException before any injector is made; a non-Splash instance fails at the
         * cast instead.
         */
        @Override
        public AndroidInjector create(Object instance) {
            SplashActivity activity =
                    (SplashActivity) instance;
            Objects.requireNonNull(activity);
            return new SplashMembersInjector(component, activity);
        }
    }

    /**
     * Same steps as the splash injector for WelcomeActivity: a new dispatching injector plus the
     * shared ViewModelFactory.
     */
    public static final class WelcomeMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public WelcomeMembersInjector(AppComponent componentParam, WelcomeActivity instance) {
            this.component = componentParam;
        }

        @Override
        public void inject(Object instance) {
            WelcomeActivity welcomeActivity =
                    (WelcomeActivity) instance;
            welcomeActivity.androidInjector =
                    component.activityInjector();
            welcomeActivity.viewModelFactory =
                    component.viewModelFactoryProvider.get();
        }
    }

    /**
     * Mapped from WelcomeActivity.class. Its create() casts, null-checks and wraps the instance
     * just as the splash factory does.
     */
    public static final class WelcomeInjectorFactory
            implements AndroidInjector.Factory {
        public final AppComponent component;

        public WelcomeInjectorFactory(AppComponent componentParam, SplashInjectorProvider marker) {
            this.component = componentParam;
        }

        @Override
        public AndroidInjector create(Object instance) {
            WelcomeActivity activity =
                    (WelcomeActivity) instance;
            Objects.requireNonNull(activity);
            return new WelcomeMembersInjector(component, activity);
        }
    }

    /**
     * Writes a SignUpActivity's two injected fields from the component; the constructor's activity
     * argument is not stored.
     */
    public static final class SignUpMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public SignUpMembersInjector(AppComponent componentParam, SignUpActivity instance) {
            this.component = componentParam;
        }

        @Override
        public void inject(Object instance) {
            SignUpActivity signUpActivity =
                    (SignUpActivity) instance;
            signUpActivity.androidInjector =
                    component.activityInjector();
            signUpActivity.viewModelFactory =
                    component.viewModelFactoryProvider.get();
        }
    }

    /**
     * Registered under SignUpActivity.class. A wrong type fails at the cast and null fails at
     * requireNonNull.
     */
    public static final class SignUpInjectorFactory
            implements AndroidInjector.Factory {
        public final AppComponent component;

        public SignUpInjectorFactory(AppComponent componentParam, SplashInjectorProvider marker) {
            this.component = componentParam;
        }

        @Override
        public AndroidInjector create(Object instance) {
            SignUpActivity activity =
                    (SignUpActivity) instance;
            Objects.requireNonNull(activity);
            return new SignUpMembersInjector(component, activity);
        }
    }

    /**
     * For LoginActivity, inject() sets a freshly built dispatching injector and the one
     * component-wide ViewModelFactory.
     */
    public static final class LoginMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public LoginMembersInjector(AppComponent componentParam, LoginActivity instance) {
            this.component = componentParam;
        }

        @Override
        public void inject(Object instance) {
            LoginActivity loginActivity =
                    (LoginActivity) instance;
            loginActivity.androidInjector =
                    component.activityInjector();
            loginActivity.viewModelFactory =
                    component.viewModelFactoryProvider.get();
        }
    }

    /**
     * Serves LoginActivity.class lookups, and each create() returns a new members injector.
     */
    public static final class LoginInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public LoginInjectorFactory(AppComponent componentParam, SplashInjectorProvider marker) {
            this.component = componentParam;
        }

        @Override
        public AndroidInjector create(Object instance) {
            LoginActivity activity =
                    (LoginActivity) instance;
            Objects.requireNonNull(activity);
            return new LoginMembersInjector(component, activity);
        }
    }

    /**
     * Gives a ChangePasswordActivity its dispatching injector and the shared ViewModelFactory,
     * reading both from the component at injection time.
     */
    public static final class ChangePasswordMembersInjector
            implements AndroidInjector {
        public final AppComponent component;

        public ChangePasswordMembersInjector(
                AppComponent componentParam,
                ChangePasswordActivity instance) {
            this.component = componentParam;
        }

        @Override
        public void inject(Object instance) {
            ChangePasswordActivity changePasswordActivity =
                    (ChangePasswordActivity) instance;
            changePasswordActivity.androidInjector =
                    component.activityInjector();
            changePasswordActivity.viewModelFactory =
                    component.viewModelFactoryProvider.get();
        }
    }

    /**
     * Keyed by ChangePasswordActivity.class, and created anew each time the mapped provider's
     * get() is called.
     */
    public static final class ChangePasswordInjectorFactory
            implements AndroidInjector.Factory {
        public final AppComponent component;

        public ChangePasswordInjectorFactory(
                AppComponent componentParam, SplashInjectorProvider marker) {
            this.component = componentParam;
        }

        @Override
        public AndroidInjector create(Object instance) {
            ChangePasswordActivity activity =
                    (ChangePasswordActivity) instance;
            Objects.requireNonNull(activity);
            return new ChangePasswordMembersInjector(component, activity);
        }
    }

    /**
     * Injects MainActivity the same way: a new DispatchingAndroidInjector and the cached
     * ViewModelFactory.
     */
    public static final class MainMembersInjector
            implements AndroidInjector {
        public final AppComponent component;

        public MainMembersInjector(
                AppComponent componentParam,
                MainActivity instance) {
            this.component = componentParam;
        }

        @Override
        public void inject(Object instance) {
            MainActivity mainActivity =
                    (MainActivity) instance;
            mainActivity.androidInjector =
                    component.activityInjector();
            mainActivity.viewModelFactory =
                    component.viewModelFactoryProvider.get();
        }
    }

    /**
     * Reached via MainActivity.class in activityInjector. Anything else passed to create() fails
     * at the cast.
     */
    public static final class MainInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public MainInjectorFactory(
                AppComponent componentParam, SplashInjectorProvider marker) {
            this.component = componentParam;
        }

        @Override
        public AndroidInjector create(Object instance) {
            MainActivity activity =
                    (MainActivity) instance;
            Objects.requireNonNull(activity);
            return new MainMembersInjector(component, activity);
        }
    }

    /**
     * For NewsDetailActivity, inject() reads viewModelFactoryProvider, so it needs initialize to
     * have run first.
     */
    public static final class NewsDetailMembersInjector
            implements AndroidInjector {
        public final AppComponent component;

        public NewsDetailMembersInjector(
                AppComponent componentParam,
                NewsDetailActivity instance){
            this.component = componentParam;
        }

        @Override
        public void inject(Object instance) {
            NewsDetailActivity newsDetailActivity =
                    (NewsDetailActivity) instance;
            newsDetailActivity.androidInjector =
                    component.activityInjector();
            newsDetailActivity.viewModelFactory =
                    component.viewModelFactoryProvider.get();
        }
    }

    /**
     * Mapped from NewsDetailActivity.class, with the same cast-then-null-check order as the other
     * factories.
     */
    public static final class NewsDetailInjectorFactory
            implements AndroidInjector.Factory {
        public final AppComponent component;

        public NewsDetailInjectorFactory(
                AppComponent componentParam, SplashInjectorProvider marker) {
            this.component = componentParam;
        }

        @Override
        public AndroidInjector create(Object instance) {
            NewsDetailActivity activity =
                    (NewsDetailActivity) instance;
            Objects.requireNonNull(activity);
            return new NewsDetailMembersInjector(component, activity);
        }
    }

    /**
     * Sets a PersonalDataActivity's injector and ViewModelFactory fields, and every activity
     * shares that same factory instance.
     */
    public static final class PersonalDataMembersInjector
            implements AndroidInjector {
        public final AppComponent component;

        public PersonalDataMembersInjector(
                AppComponent componentParam,
                PersonalDataActivity instance) {
            this.component = componentParam;
        }

        @Override
        public void inject(Object instance) {
            PersonalDataActivity personalDataActivity =
                    (PersonalDataActivity) instance;
            personalDataActivity.androidInjector =
                    component.activityInjector();
            personalDataActivity.viewModelFactory =
                    component.viewModelFactoryProvider.get();
        }
    }

    /**
     * Registered for PersonalDataActivity.class; each create() wraps the component in a new
     * members injector.
     */
    public static final class PersonalDataInjectorFactory
            implements AndroidInjector.Factory {
        public final AppComponent component;

        public PersonalDataInjectorFactory(
                AppComponent componentParam, SplashInjectorProvider marker) {
            this.component = componentParam;
        }

        @Override
        public AndroidInjector create(Object instance) {
            PersonalDataActivity activity =
                    (PersonalDataActivity) instance;
            Objects.requireNonNull(activity);
            return new PersonalDataMembersInjector(component, activity);
        }
    }

    /**
     * OptionalDataActivity receives its own dispatching injector and the component's single
     * ViewModelFactory.
     */
    public static final class OptionalDataMembersInjector
            implements AndroidInjector {
        public final AppComponent component;

        public OptionalDataMembersInjector(
                AppComponent componentParam,
                OptionalDataActivity instance) {
            this.component = componentParam;
        }

        @Override
        public void inject(Object instance) {
            OptionalDataActivity optionalDataActivity =
                    (OptionalDataActivity) instance;
            optionalDataActivity.androidInjector =
                    component.activityInjector();
            optionalDataActivity.viewModelFactory =
                    component.viewModelFactoryProvider.get();
        }
    }

    /**
     * Looked up by OptionalDataActivity.class, and rejects null through requireNonNull after the
     * cast.
     */
    public static final class OptionalDataInjectorFactory
            implements AndroidInjector.Factory {
        public final AppComponent component;

        public OptionalDataInjectorFactory(
                AppComponent componentParam, SplashInjectorProvider marker) {
            this.component = componentParam;
        }

        @Override
        public AndroidInjector create(Object instance) {
            OptionalDataActivity activity =
                    (OptionalDataActivity) instance;
            Objects.requireNonNull(activity);
            return new OptionalDataMembersInjector(component, activity);
        }
    }

    /**
     * Injects SubscriptionActivity with a fresh dispatching injector and the shared
     * ViewModelFactory.
     */
    public static final class SubscriptionMembersInjector
            implements AndroidInjector {
        public final AppComponent component;

        public SubscriptionMembersInjector(
                AppComponent componentParam,
                SubscriptionActivity instance) {
            this.component = componentParam;
        }

        @Override
        public void inject(Object instance) {
            SubscriptionActivity subscriptionActivity =
                    (SubscriptionActivity) instance;
            subscriptionActivity.androidInjector =
                    component.activityInjector();
            subscriptionActivity.viewModelFactory =
                    component.viewModelFactoryProvider.get();
        }
    }

    /**
     * Serves SubscriptionActivity.class, and builds one members injector per create() call.
     */
    public static final class SubscriptionInjectorFactory
            implements AndroidInjector.Factory {
        public final AppComponent component;

        public SubscriptionInjectorFactory(
                AppComponent componentParam, SplashInjectorProvider marker) {
            this.component = componentParam;
        }

        @Override
        public AndroidInjector create(Object instance) {
            SubscriptionActivity activity =
                    (SubscriptionActivity) instance;
            Objects.requireNonNull(activity);
            return new SubscriptionMembersInjector(component, activity);
        }
    }

    /**
     * PasswordActivity gets the same two fields as every other mapped activity.
     */
    public static final class PasswordMembersInjector
            implements AndroidInjector {
        public final AppComponent component;

        public PasswordMembersInjector(
                AppComponent componentParam, PasswordActivity instance) {
            this.component = componentParam;
        }

        @Override
        public void inject(Object instance) {
            PasswordActivity passwordActivity =
                    (PasswordActivity) instance;
            passwordActivity.androidInjector =
                    component.activityInjector();
            passwordActivity.viewModelFactory =
                    component.viewModelFactoryProvider.get();
        }
    }

    /**
     * Keyed by PasswordActivity.class in the dispatching injector's map.
     */
    public static final class PasswordInjectorFactory
            implements AndroidInjector.Factory {
        public final AppComponent component;

        public PasswordInjectorFactory(
                AppComponent componentParam, SplashInjectorProvider marker) {
            this.component = componentParam;
        }

        @Override
        public AndroidInjector create(Object instance) {
            PasswordActivity activity =
                    (PasswordActivity) instance;
            Objects.requireNonNull(activity);
            return new PasswordMembersInjector(component, activity);
        }
    }

    /**
     * Fills a SectionDetailActivity's injector and ViewModelFactory fields from the component.
     */
    public static final class SectionDetailMembersInjector
            implements AndroidInjector {
        public final AppComponent component;

        public SectionDetailMembersInjector(
                AppComponent componentParam,
                SectionDetailActivity instance) {
            this.component = componentParam;
        }

        @Override
        public void inject(Object instance) {
            SectionDetailActivity sectionDetailActivity =
                    (SectionDetailActivity) instance;
            sectionDetailActivity.androidInjector =
                    component.activityInjector();
            sectionDetailActivity.viewModelFactory =
                    component.viewModelFactoryProvider.get();
        }
    }

    /**
     * Mapped from SectionDetailActivity.class; a wrong instance type fails at the cast.
     */
    public static final class SectionDetailInjectorFactory
            implements AndroidInjector.Factory {
        public final AppComponent component;

        public SectionDetailInjectorFactory(
                AppComponent componentParam, SplashInjectorProvider marker) {
            this.component = componentParam;
        }

        @Override
        public AndroidInjector create(Object instance) {
            SectionDetailActivity activity =
                    (SectionDetailActivity) instance;
            Objects.requireNonNull(activity);
            return new SectionDetailMembersInjector(component, activity);
        }
    }

    /**
     * Injects SignupConfirmActivity with a new dispatching injector and the cached
     * ViewModelFactory.
     */
    public static final class SignupConfirmMembersInjector
            implements AndroidInjector {
        public final AppComponent component;

        public SignupConfirmMembersInjector(
                AppComponent componentParam,
                SignupConfirmActivity instance) {
            this.component = componentParam;
        }

        @Override
        public void inject(Object instance) {
            SignupConfirmActivity signupConfirmActivity =
                    (SignupConfirmActivity) instance;
            signupConfirmActivity.androidInjector =
                    component.activityInjector();
            signupConfirmActivity.viewModelFactory =
                    component.viewModelFactoryProvider.get();
        }
    }

    /**
     * Registered under SignupConfirmActivity.class, with the cast and the null check before the
     * injector is built.
     */
    public static final class SignupConfirmInjectorFactory
            implements AndroidInjector.Factory {
        public final AppComponent component;

        public SignupConfirmInjectorFactory(
                AppComponent componentParam, SplashInjectorProvider marker) {
            this.component = componentParam;
        }


        @Override
        public AndroidInjector create(Object instance) {
            SignupConfirmActivity activity =
                    (SignupConfirmActivity) instance;
            Objects.requireNonNull(activity);
            return new SignupConfirmMembersInjector(component, activity);
        }
    }

    /**
     * Gives a WebInfoActivity its dispatching injector and the one shared ViewModelFactory.
     */
    public static final class WebInfoMembersInjector
            implements AndroidInjector {
        public final AppComponent component;

        public WebInfoMembersInjector(
                AppComponent componentParam,
                WebInfoActivity instance){
            this.component = componentParam;
        }

        @Override
        public void inject(Object instance) {
            WebInfoActivity webInfoActivity =
                    (WebInfoActivity) instance;
            webInfoActivity.androidInjector =
                    component.activityInjector();
            webInfoActivity.viewModelFactory =
                    component.viewModelFactoryProvider.get();
        }
    }

    /**
     * The last of the fourteen mapped factories, keyed by WebInfoActivity.class.
     */
    public static final class WebInfoInjectorFactory
            implements AndroidInjector.Factory {
        public final AppComponent component;

        public WebInfoInjectorFactory(
                AppComponent componentParam, SplashInjectorProvider marker){
            this.component = componentParam;
        }


        @Override
        public AndroidInjector create(Object instance) {
            WebInfoActivity activity =
                    (WebInfoActivity) instance;
            Objects.requireNonNull(activity);
            return new WebInfoMembersInjector(component, activity);
        }
    }
}
