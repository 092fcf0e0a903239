/*
 * Acts as one two-argument function whose behaviour is fixed by classId, which is set at
 * construction and switched on in invoke. Most cases are factory bodies. Each takes a Scope and a
 * SuccessResult, fetches its collaborators by passing their Kotlin classes (and sometimes a
 * NamedQualifier) to scope.a, and returns one new object. These cases form a chain: cases 0 and 1
 * build OkHttpClients, cases 2 and 4 feed the "auth" or "noAuth" client into a Retrofit.Builder,
 * and case 3 creates ApiClient from a Retrofit. Later cases build repositories and view models on
 * top of those. Cases 10 to 17 are separate helpers for composition, counting, serializer lookup
 * and thread-local context folding.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.SavedStateHandle;

import com.calvoza.telrevel.virtualtryon.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.internal.Util;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class DependencyFactory implements ComposableFunction2 {
    /**
     * Selects the branch of invoke and never changes after construction. Any value outside 0 to 28
     * falls to the default branch, which builds an OutfitViewModel.
     */
    public final int classId;

    public DependencyFactory(int i, byte b) {
        this.classId = i;
    }

    /**
     * Always stores 10, whatever i is, so every instance made here runs the composition branch.
     * Only the two-argument constructor can pick another case.
     */
    public DependencyFactory(int i) {
        this.classId = 10;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Scope scope = (Scope) obj;
                SuccessResult successResult = (SuccessResult) obj2;
                // Calling getClass on both arguments throws NullPointerException for a null
                // argument before any collaborator is fetched. Every factory case starts this way.
                scope.getClass();
                successResult.getClass();
                ContextIdentity.resolveContext(scope);
                // Collaborators are fetched in this order. If a lookup throws, the later lookups
                // are not attempted and no client is built.
                Cache cache = (Cache) scope.a(Reflection.getOrCreateKotlinClass(Cache.class), null, null);
                HttpLoggingInterceptor httpLoggingInterceptor = (HttpLoggingInterceptor) scope.a(Reflection.getOrCreateKotlinClass(HttpLoggingInterceptor.class), null, null);
                AuthTokenInterceptor authTokenInterceptor = (AuthTokenInterceptor) scope.a(Reflection.getOrCreateKotlinClass(AuthTokenInterceptor.class), null, null);
                TokenAuthenticator networkFetcher = (TokenAuthenticator) scope.a(Reflection.getOrCreateKotlinClass(TokenAuthenticator.class), null, null);
                ApiInterceptor apiInterceptor = (ApiInterceptor) scope.a(Reflection.getOrCreateKotlinClass(ApiInterceptor.class), null, null);
                // Unlike case 1, this builder also receives authTokenInterceptor, networkFetcher
                // and an event listener factory wrapping a ProxyHolder. The two clients differ
                // only in those three settings.
                OkHttpClient.Builder builder2 = new OkHttpClient.Builder();
                builder2.cache(cache);
                builder2.addNetworkInterceptor(httpLoggingInterceptor);
                List arrayList = builder2.interceptors();
                // apiInterceptor is added to the interceptors before authTokenInterceptor. The
                // list keeps insertion order, so swapping these two lines changes the order in
                // which they sit in it.
                arrayList.add(apiInterceptor);
                arrayList.add(authTokenInterceptor);
                builder2.authenticator(networkFetcher);
                TimeUnit timeUnit = TimeUnit.SECONDS;
                timeUnit.getClass();
                Util.checkDuration("timeout", 30, timeUnit);
                // The connect, read and write timeouts each get 30 s (30000 ms). The return values
                // of the timeUnit.getClass and Util.checkDuration calls before each are discarded.
                builder2.connectTimeout(30, timeUnit);
                timeUnit.getClass();
                Util.checkDuration("timeout", 30, timeUnit);
                builder2.readTimeout(30, timeUnit);
                timeUnit.getClass();
                Util.checkDuration("timeout", 30, timeUnit);
                builder2.writeTimeout(30, timeUnit);
                ProxyHolder proxyHolder = new ProxyHolder();
                // A new ProxyHolder is created on every invocation, so each client built here gets
                // its own instance.
                builder2.eventListenerFactory(new ProxyWrapper(proxyHolder, 7));
                return new OkHttpClient(builder2);
            case 1:
                Scope scope2 = (Scope) obj;
                SuccessResult successResult2 = (SuccessResult) obj2;
                scope2.getClass();
                successResult2.getClass();
                // Uses the same cache, logging interceptor, API interceptor and three 30000
                // settings as case 0, but has no token interceptor, network fetcher or event
                // listener factory.
                Cache cache2 = (Cache) scope2.a(Reflection.getOrCreateKotlinClass(Cache.class), null, null);
                HttpLoggingInterceptor httpLoggingInterceptor2 = (HttpLoggingInterceptor) scope2.a(Reflection.getOrCreateKotlinClass(HttpLoggingInterceptor.class), null, null);
                ApiInterceptor apiInterceptor2 = (ApiInterceptor) scope2.a(Reflection.getOrCreateKotlinClass(ApiInterceptor.class), null, null);
                OkHttpClient.Builder builder3 = new OkHttpClient.Builder();
                builder3.cache(cache2);
                builder3.addNetworkInterceptor(httpLoggingInterceptor2);
                builder3.addInterceptor(apiInterceptor2);
                TimeUnit timeUnit2 = TimeUnit.SECONDS;
                timeUnit2.getClass();
                Util.checkDuration("timeout", 30, timeUnit2);
                builder3.connectTimeout(30, timeUnit2);
                timeUnit2.getClass();
                Util.checkDuration("timeout", 30, timeUnit2);
                builder3.readTimeout(30, timeUnit2);
                timeUnit2.getClass();
                Util.checkDuration("timeout", 30, timeUnit2);
                builder3.writeTimeout(30, timeUnit2);
                return new OkHttpClient(builder3);
            case 2:
                Scope scope3 = (Scope) obj;
                SuccessResult successResult3 = (SuccessResult) obj2;
                scope3.getClass();
                successResult3.getClass();
                Context context3;
                try {
                    // lets the checked exception thrown by the resolver be caught here
                    if (false) {
                        throw (DefinitionMissingException) null;
                    }
                    // The context comes from an Application lookup. If that lookup throws
                    // DefinitionMissingException, the catch rethrows it as a ResolutionException
                    // carrying the configuration hint, so no Retrofit is built.
                    context3 = (Application) scope3.a(Reflection.getOrCreateKotlinClass(Application.class), null, null);
                } catch (DefinitionMissingException exception) {
                    throw new ResolutionException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.", 3);
                }
                // The "auth" qualifier picks which registered OkHttpClient is used; case 4 does
                // the same with "noAuth". Both read the base URL from the same string resource, so
                // the resulting Retrofits differ only in the HTTP client underneath.
                OkHttpClient authClient = (OkHttpClient) scope3.a(Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, new NamedQualifier("auth"));
                Converter.Factory converterFactory = (Converter.Factory) scope3.a(Reflection.getOrCreateKotlinClass(Converter.Factory.class), null, null);
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                retrofitBuilder.client(authClient);
                retrofitBuilder.baseUrl(context3.getString(R.string.base_endpoint));
                retrofitBuilder.addConverterFactory(converterFactory);
                // Returns the Retrofit itself. Case 3 is where an ApiClient is created from a
                // Retrofit fetched without a qualifier.
                return retrofitBuilder.build();
            case 3:
                Scope scope4 = (Scope) obj;
                SuccessResult successResult4 = (SuccessResult) obj2;
                scope4.getClass();
                successResult4.getClass();
                Object create = ((Retrofit) scope4.a(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null)).create(ApiClient.class);
                // getClass throws NullPointerException if create returned null, before the cast
                // runs.
                create.getClass();
                return (ApiClient) create;
            case 4:
                Scope scope5 = (Scope) obj;
                SuccessResult successResult5 = (SuccessResult) obj2;
                scope5.getClass();
                successResult5.getClass();
                // Unlike case 2, the context here comes from a plain Context lookup, so a missing
                // definition is not rewrapped into ResolutionException.
                Context context5 = (Context) scope5.a(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                OkHttpClient noAuthClient = (OkHttpClient) scope5.a(Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, new NamedQualifier("noAuth"));
                Converter.Factory converterFactory2 = (Converter.Factory) scope5.a(Reflection.getOrCreateKotlinClass(Converter.Factory.class), null, null);
                Retrofit.Builder retrofitBuilder2 = new Retrofit.Builder();
                retrofitBuilder2.client(noAuthClient);
                retrofitBuilder2.baseUrl(context5.getString(R.string.base_endpoint));
                retrofitBuilder2.addConverterFactory(converterFactory2);
                // The built Retrofit is neither returned nor stored; only the PublicApiClient
                // created from it leaves this case.
                Object create2 = retrofitBuilder2.build().create(PublicApiClient.class);
                create2.getClass();
                return (PublicApiClient) create2;
            case 5:
                Scope scope6 = (Scope) obj;
                SuccessResult successResult6 = (SuccessResult) obj2;
                scope6.getClass();
                successResult6.getClass();
                // Collaborators are fetched left to right in constructor order: UserPrefs, the
                // context, TokenGenerator, PublicApiClient and SessionPreferences. PublicApiClient
                // is the type case 4 produces, and UserPrefs the type case 6 produces.
                return new TokenRepository((UserPrefs) scope6.a(Reflection.getOrCreateKotlinClass(UserPrefs.class), null, null), ContextIdentity.resolveContext(scope6), (TokenGenerator) scope6.a(Reflection.getOrCreateKotlinClass(TokenGenerator.class), null, null), (PublicApiClient) scope6.a(Reflection.getOrCreateKotlinClass(PublicApiClient.class), null, null), (SessionPreferences) scope6.a(Reflection.getOrCreateKotlinClass(SessionPreferences.class), null, null));
            case 6:
                Scope scope7 = (Scope) obj;
                SuccessResult successResult7 = (SuccessResult) obj2;
                scope7.getClass();
                successResult7.getClass();
                Context resolveContext = ContextIdentity.resolveContext(scope7);
                // The server list and the four timing values are read from KronosDefaults and
                // passed on unchanged. list.getClass throws NullPointerException if ntpServers is
                // null.
                List list = KronosDefaults.ntpServers;
                long j = KronosDefaults.minWaitMs;
                long j2 = KronosDefaults.maxWaitMs;
                long j3 = KronosDefaults.retryWaitMs;
                long j4 = KronosDefaults.samplesPerSync;
                list.getClass();
                // This one MarkerObject is shared by the sync provider, the clock, the config and
                // the returned UserPrefs, so they all hold the same instance.
                MarkerObject markerObject = new MarkerObject(6);
                // Opens the named preferences file with mode 0, which is Context.MODE_PRIVATE.
                // requireNonNull throws NullPointerException if the platform returned null.
                SharedPreferences sharedPreferences = resolveContext.getSharedPreferences("com.lyft.kronos.shared_preferences", 0);
                SharedPreferencesStore sharedPreferencesStore = new SharedPreferencesStore(Objects.requireNonNull(sharedPreferences));
                KronosClock kronosClock = new KronosClock(markerObject, new DefaultTimeSource(10), new AppHelper(9));
                NtpSyncProvider ntpSyncProvider = new NtpSyncProvider(9, sharedPreferencesStore, markerObject);
                // Argument order matters: clock, marker, sync provider, server list, then j to j4
                // in the order they were read above.
                KronosClientConfig kronosClientConfig = new KronosClientConfig(kronosClock, markerObject, ntpSyncProvider, list, j, j2, j3, j4);
                return new UserPrefs(kronosClientConfig, markerObject);
            case 7:
                Scope scope8 = (Scope) obj;
                SuccessResult successResult8 = (SuccessResult) obj2;
                scope8.getClass();
                successResult8.getClass();
                // Needs only PremiumPlansTask; case 9 later fetches the RemoteConfigSource built
                // here.
                return new RemoteConfigSource((PremiumPlansTask) scope8.a(Reflection.getOrCreateKotlinClass(PremiumPlansTask.class), null, null));
            case 8:
                Scope scope9 = (Scope) obj;
                SuccessResult successResult9 = (SuccessResult) obj2;
                scope9.getClass();
                successResult9.getClass();
                // Each invocation wraps the resolved context in a new repository, and case 9
                // fetches that type.
                return new MediaAlbumRepository(ContextIdentity.resolveContext(scope9));
            case 9:
                Scope scope10 = (Scope) obj;
                SuccessResult successResult10 = (SuccessResult) obj2;
                scope10.getClass();
                successResult10.getClass();
                // Nine collaborators are fetched left to right in constructor order.
                // MediaAlbumRepository comes from case 8 and RemoteConfigSource from case 7.
                return new ImagePickerViewModel((ImageStore) scope10.a(Reflection.getOrCreateKotlinClass(ImageStore.class), null, null), (MediaAlbumRepository) scope10.a(Reflection.getOrCreateKotlinClass(MediaAlbumRepository.class), null, null), (ImageStore) scope10.a(Reflection.getOrCreateKotlinClass(ImageStore.class), null, null), (AppRepository) scope10.a(Reflection.getOrCreateKotlinClass(AppRepository.class), null, null), (RemoteConfigSource) scope10.a(Reflection.getOrCreateKotlinClass(RemoteConfigSource.class), null, null), ContextIdentity.resolveContext(scope10), (SessionPreferences) scope10.a(Reflection.getOrCreateKotlinClass(SessionPreferences.class), null, null), (ClothesFilterRepository) scope10.a(Reflection.getOrCreateKotlinClass(ClothesFilterRepository.class), null, null), (BatchSource) scope10.a(Reflection.getOrCreateKotlinClass(BatchSource.class), null, null));
            case 10:
                // The Integer argument is unboxed but its value is not used. A non-Integer throws
                // ClassCastException, and null throws NullPointerException.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Renders with a fresh SharedDefaults.create(1) value on every invocation, then
                // returns Unit.
                SharedDefaults.render(SharedDefaults.create(1), composer);
                return Unit.INSTANCE;
            case 11:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // A new ComposeGroupState is created after Q with this constant and before
                // p(false), and that same object is returned.
                composer2.Q(-221639435);
                ComposeGroupState groupState = new ComposeGroupState();
                composer2.p(false);
                return groupState;
            case 12:
                // Adds one to an Integer, so 4 gives 5; obj2 is ignored, and a null obj throws
                // NullPointerException on unboxing.
                return Integer.valueOf(((Integer) obj).intValue() + 1);
            case 13:
                TargetClass targetClass = (TargetClass) obj;
                List list2 = (List) obj2;
                targetClass.getClass();
                list2.getClass();
                // Serializers for each type in list2 are looked up in SharedDefaults.emptyModule
                // with the flag true. That list and a ListLookup over list2 with 1 then go to
                // findSerializer for targetClass.
                ArrayList serializers = SerializerUtils.serializersFor(SharedDefaults.emptyModule, list2, true);
                serializers.getClass();
                return SerializerUtils.findSerializer(targetClass, serializers, new ListLookup(list2, 1));
            case 14:
                TargetClass targetClass2 = (TargetClass) obj;
                List list3 = (List) obj2;
                targetClass2.getClass();
                list3.getClass();
                ArrayList serializers2 = SerializerUtils.serializersFor(SharedDefaults.emptyModule, list3, true);
                serializers2.getClass();
                // Same lookup as case 13 but with ListLookup using 2. A found serializer is
                // wrapped by SerializerUtils.nullable; when none is found the result is null
                // rather than a wrapper.
                TypeSerializer serializer = SerializerUtils.findSerializer(targetClass2, serializers2, new ListLookup(list3, 2));
                if (serializer != null) {
                    return SerializerUtils.nullable(serializer);
                }
                return null;
            case 15:
                // Fold step in which obj is the running accumulator and obj2 the next element.
                // Elements that are not ThreadLocalValueElement return the accumulator unchanged.
                ContextElement element = (ContextElement) obj2;
                if (element instanceof ThreadLocalValueElement) {
                    boolean z = obj instanceof Integer;
                    Integer num = null;
                    Integer num2 = z ? (Integer) obj : null;
                    if (num2 != null) {
                        num = num2;
                    }
                    // A non-Integer accumulator counts as 1. For example, accumulator 0 returns
                    // the element itself and accumulator 2 returns 3. An element returned by an
                    // earlier step counts as 1 and yields 2.
                    int count = num != null ? num.intValue() : 1;
                    if (count == 0) {
                        return element;
                    }
                    return Integer.valueOf(count + 1);
                }
                return obj;
            case 16:
                ThreadLocalValueElement valueElement = (ThreadLocalValueElement) obj;
                ContextElement element2 = (ContextElement) obj2;
                // Keeps a non-null accumulator, so the first ThreadLocalValueElement met in the
                // fold is the result and later ones are ignored.
                return valueElement != null ? valueElement : element2 instanceof ThreadLocalValueElement ? (ThreadLocalValueElement) element2 : null;
            case 17:
                // Installs each ThreadLocalValueElement's value into its ThreadLocal and records
                // what it replaced, so threadState holds every previous value with its element.
                ThreadStateArray threadState = (ThreadStateArray) obj;
                ContextElement element3 = (ContextElement) obj2;
                if (element3 instanceof ThreadLocalValueElement) {
                    ThreadLocalValueElement valueElement2 = (ThreadLocalValueElement) element3;
                    ExecutionContext executionContext = threadState.context;
                    ThreadLocal threadLocal = valueElement2.threadLocal;
                    Object obj3 = valueElement2.value;
                    // The old value is read before set so it is not lost. Example: with index 0, a
                    // thread local holding a and an element value b, the thread local becomes b,
                    // values[0] becomes a, elements[0] becomes the element, and index becomes 1.
                    Object obj4 = threadLocal.get();
                    threadLocal.set(obj3);
                    Object[] objArr = threadState.values;
                    int i = threadState.index;
                    // values and elements share one index. Both arrays need a slot for every
                    // ThreadLocalValueElement folded, or the write throws
                    // ArrayIndexOutOfBoundsException.
                    objArr[i] = obj4;
                    ThreadLocalValueElement[] elementArr = threadState.elements;
                    threadState.index = i + 1;
                    elementArr[i] = valueElement2;
                }
                return threadState;
            case 18:
                Scope scope11 = (Scope) obj;
                SuccessResult successResult11 = (SuccessResult) obj2;
                scope11.getClass();
                successResult11.getClass();
                // Takes the same two collaborators as case 19, resolved in the same order:
                // AuthSessionManager, then SessionPreferences.
                return new AuthSessionHandler((AuthSessionManager) scope11.a(Reflection.getOrCreateKotlinClass(AuthSessionManager.class), null, null), (SessionPreferences) scope11.a(Reflection.getOrCreateKotlinClass(SessionPreferences.class), null, null));
            case 19:
                Scope scope12 = (Scope) obj;
                SuccessResult successResult12 = (SuccessResult) obj2;
                scope12.getClass();
                successResult12.getClass();
                return new AuthSessionObserver((AuthSessionManager) scope12.a(Reflection.getOrCreateKotlinClass(AuthSessionManager.class), null, null), (SessionPreferences) scope12.a(Reflection.getOrCreateKotlinClass(SessionPreferences.class), null, null));
            case 20:
                Scope scope13 = (Scope) obj;
                SuccessResult successResult13 = (SuccessResult) obj2;
                scope13.getClass();
                successResult13.getClass();
                // Seven collaborators are fetched left to right in constructor order, including
                // the ClockHolder type and AssetPermissionRequester.
                return new PortraitViewModel((SavedStateHandle) scope13.a(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null), (AppRepository) scope13.a(Reflection.getOrCreateKotlinClass(AppRepository.class), null, null), (SessionPreferences) scope13.a(Reflection.getOrCreateKotlinClass(SessionPreferences.class), null, null), (AssetPermissionRequester) scope13.a(Reflection.getOrCreateKotlinClass(AssetPermissionRequester.class), null, null), (PremiumPlansTask) scope13.a(Reflection.getOrCreateKotlinClass(PremiumPlansTask.class), null, null), (ClockHolder) scope13.a(Reflection.getOrCreateKotlinClass(ClockHolder.class), null, null), (ImageStore) scope13.a(Reflection.getOrCreateKotlinClass(ImageStore.class), null, null));
            case 21:
                Scope scope14 = (Scope) obj;
                SuccessResult successResult14 = (SuccessResult) obj2;
                scope14.getClass();
                successResult14.getClass();
                return new ClotheDetailViewModel((AppRepository) scope14.a(Reflection.getOrCreateKotlinClass(AppRepository.class), null, null), (SavedStateHandle) scope14.a(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null));
            case 22:
                Scope scope15 = (Scope) obj;
                SuccessResult successResult15 = (SuccessResult) obj2;
                scope15.getClass();
                successResult15.getClass();
                // Needs no collaborators, so every invocation returns a new HomeStateStore; case
                // 23 fetches this type through scope.
                return new HomeStateStore();
            case 23:
                Scope scope16 = (Scope) obj;
                SuccessResult successResult16 = (SuccessResult) obj2;
                scope16.getClass();
                successResult16.getClass();
                // Nine collaborators are fetched left to right in constructor order, including the
                // HomeStateStore from case 22 and CoroutineScope.
                return new HomeViewModel((SavedStateHandle) scope16.a(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null), (AppRepository) scope16.a(Reflection.getOrCreateKotlinClass(AppRepository.class), null, null), (ImageStore) scope16.a(Reflection.getOrCreateKotlinClass(ImageStore.class), null, null), (ImageStore) scope16.a(Reflection.getOrCreateKotlinClass(ImageStore.class), null, null), (HomeStateStore) scope16.a(Reflection.getOrCreateKotlinClass(HomeStateStore.class), null, null), (SessionPreferences) scope16.a(Reflection.getOrCreateKotlinClass(SessionPreferences.class), null, null), (PremiumPlansTask) scope16.a(Reflection.getOrCreateKotlinClass(PremiumPlansTask.class), null, null), (CoroutineScope) scope16.a(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null), (ClothesFilterRepository) scope16.a(Reflection.getOrCreateKotlinClass(ClothesFilterRepository.class), null, null));
            case 24:
                Scope scope17 = (Scope) obj;
                SuccessResult successResult17 = (SuccessResult) obj2;
                scope17.getClass();
                successResult17.getClass();
                return new ToggleState((SavedStateHandle) scope17.a(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null), (SessionPreferences) scope17.a(Reflection.getOrCreateKotlinClass(SessionPreferences.class), null, null));
            case 25:
                Scope scope18 = (Scope) obj;
                SuccessResult successResult18 = (SuccessResult) obj2;
                scope18.getClass();
                successResult18.getClass();
                // Uses ApiClient, the type case 3 creates, alongside RepositoryHolder2 and
                // PremiumPlansTask.
                return new PremiumPlanViewModel(ContextIdentity.resolveContext(scope18), (SessionPreferences) scope18.a(Reflection.getOrCreateKotlinClass(SessionPreferences.class), null, null), (RepositoryHolder2) scope18.a(Reflection.getOrCreateKotlinClass(RepositoryHolder2.class), null, null), (ApiClient) scope18.a(Reflection.getOrCreateKotlinClass(ApiClient.class), null, null), (PremiumPlansTask) scope18.a(Reflection.getOrCreateKotlinClass(PremiumPlansTask.class), null, null));
            case 26:
                Scope scope19 = (Scope) obj;
                SuccessResult successResult19 = (SuccessResult) obj2;
                scope19.getClass();
                successResult19.getClass();
                return new WardrobeViewModel((SavedStateHandle) scope19.a(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null), (AppRepository) scope19.a(Reflection.getOrCreateKotlinClass(AppRepository.class), null, null), (ClothesFilterRepository) scope19.a(Reflection.getOrCreateKotlinClass(ClothesFilterRepository.class), null, null), (ResourceProvider) scope19.a(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null), (PremiumPlansTask) scope19.a(Reflection.getOrCreateKotlinClass(PremiumPlansTask.class), null, null), (BatchSource) scope19.a(Reflection.getOrCreateKotlinClass(BatchSource.class), null, null));
            case 27:
                Scope scope20 = (Scope) obj;
                SuccessResult successResult20 = (SuccessResult) obj2;
                scope20.getClass();
                successResult20.getClass();
                // SavedStateHandle is resolved before AppRepository, but the constructor takes the
                // repository first, so the two locals are passed in reverse of their lookup order.
                SavedStateHandle stateHandle = (SavedStateHandle) scope20.a(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null);
                AppRepository clotheRepository = (AppRepository) scope20.a(Reflection.getOrCreateKotlinClass(AppRepository.class), null, null);
                return new ClotheListViewModel(clotheRepository, stateHandle);
            case 28:
                Scope scope21 = (Scope) obj;
                SuccessResult successResult21 = (SuccessResult) obj2;
                scope21.getClass();
                successResult21.getClass();
                // Nine collaborators; like cases 18 and 19 this one also needs AuthSessionManager.
                return new TryOnViewModel((SavedStateHandle) scope21.a(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null), (SessionPreferences) scope21.a(Reflection.getOrCreateKotlinClass(SessionPreferences.class), null, null), (PremiumPlansTask) scope21.a(Reflection.getOrCreateKotlinClass(PremiumPlansTask.class), null, null), (RepositoryHolder2) scope21.a(Reflection.getOrCreateKotlinClass(RepositoryHolder2.class), null, null), (AppRepository) scope21.a(Reflection.getOrCreateKotlinClass(AppRepository.class), null, null), (CoroutineScope) scope21.a(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null), (AssetPermissionRequester) scope21.a(Reflection.getOrCreateKotlinClass(AssetPermissionRequester.class), null, null), (ClothesFilterRepository) scope21.a(Reflection.getOrCreateKotlinClass(ClothesFilterRepository.class), null, null), (AuthSessionManager) scope21.a(Reflection.getOrCreateKotlinClass(AuthSessionManager.class), null, null));
            // Reached for any classId outside 0 to 28, which builds an OutfitViewModel from a
            // single AppRepository.
            default:
                Scope scope22 = (Scope) obj;
                SuccessResult successResult22 = (SuccessResult) obj2;
                scope22.getClass();
                successResult22.getClass();
                return new OutfitViewModel((AppRepository) scope22.a(Reflection.getOrCreateKotlinClass(AppRepository.class), null, null));
        }
    }
}
