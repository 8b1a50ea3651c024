/*
 * Builds and wires a WebView-based PageView for one tab from a fixed set of injected
 * collaborators. createWebView fetches a page views controller, sets WebSettings, then builds
 * per-tab pieces in dependency order: a tab-scoped UI coordinator and bottom sheet coordinator,
 * the chrome client, one error page handler shared by the load model, request interceptor and page
 * view client, and finally the JavaScript bridges and permission request UI. The nested classes
 * adapt activity, link router and authentication dialog methods to Kotlin function types, and a
 * filter limits permission requests to the owning tab.
 */
package app.pageview;

import com.opera.cryptobrowser.MainActivity;
import com.opera.cryptobrowser.models.CookieDialogBlocker;
import com.opera.cryptobrowser.pageView.CoordinatedTabScope;
import com.opera.cryptobrowser.ui.AuthenticationDialog;
import com.opera.cryptobrowser.ui.coordinator.UiCoordinator;

import android.content.Intent;
import android.os.Build;

import analytics.Analytics;
import app.browser.ExternalLinkRouter;
import app.browser.NonNullMutableObservable;
import app.dns.HttpsUpgrader;
import app.history.HistoryModel;
import app.history.PermissionStore;
import app.history.SslErrorWhitelist;
import app.history.Sitecheck;
import app.history.Tab;
import app.history.TabModel;
import app.jsinterface.DefaultBrowserInterface;
import app.sheet.BottomSheetCoordinator;
import app.sheet.BottomSheetUI;
import app.ui.MainTab;

import permission.PermissionRequestHandlerUI;
import permission.PendingPermissionRequest;
import permission.PermissionRequestQueue;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function9;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import javax.inject.Provider;

import web3.Web3JsBridge;

/**
 * Holds only final references set once in the constructor; every createWebView call reuses them,
 * so collaborators such as the tab model, history model and SSL whitelist are shared by all tabs
 * it creates.
 */
public final class TabWebViewFactory {
   private final MainActivity activity;
   private final BottomSheetUI bottomSheetUI;
   private final NonNullMutableObservable<MainTab> mainUiState;
   /**
    * Read through the provider on each createWebView call rather than in the constructor, so the
    * controller is resolved only when a tab is built.
    */
   private final Provider<PageViewsController> pageViewsControllerProvider;
   private final ExternalLinkRouter externalLinkHandler;
   private final AuthenticationDialog authenticationHandler;
   private final TabModel tabModel;
   private final Sitecheck sitecheck;
   private final ErrorPageRenderer errorPage;
   private final ImageDownloadCreator imageDownloadCreator;
   private final HistoryModel historyModel;
   private final PermissionStore siteSettings;
   private final SslErrorWhitelist sslWhitelist;
   private final CookieDialogBlocker cookieDialogBlocker;
   private final ActivePageViewModel activePageViewModel;
   private final PermissionRequestQueue webappPermissionRequestHandler;
   private final HttpsOnlySettings browserPreferences;
   private final HttpsUpgrader httpsUpgrader;
   private final DefaultBrowserInterface.DefaultBrowserInterfaceFactory defaultBrowserInterfaceFactory;
   private final PageViewChromeClient.PageViewFactory chromeClientFactory;
   private final PageViewJsInjector.Factory jsInjectorFactory;
   private final LoadModel.Factory loadModelFactory;
   private final PageViewRequestInterceptor.Factory requestInterceptorFactory;
   private final Web3JsBridge.Factory web3JsBridgeFactory;

   /**
    * Each argument goes through Kotlin's null check, which throws with the parameter name, before
    * any field is assigned.
    */
   public TabWebViewFactory(MainActivity activity, BottomSheetUI bottomSheetUI,
         NonNullMutableObservable<MainTab> mainUiState, Provider<PageViewsController> pageViewsControllerProvider,
         ExternalLinkRouter externalLinkHandler, AuthenticationDialog authenticationHandler,
         TabModel tabModel, Sitecheck sitecheck, ErrorPageRenderer errorPage,
         ImageDownloadCreator imageDownloadCreator, HistoryModel historyModel,
         PermissionStore siteSettings, SslErrorWhitelist sslWhitelist,
         CookieDialogBlocker cookieDialogBlocker, ActivePageViewModel activePageViewModel,
         PermissionRequestQueue webappPermissionRequestHandler, HttpsOnlySettings browserPreferences,
         HttpsUpgrader httpsUpgrader,
         DefaultBrowserInterface.DefaultBrowserInterfaceFactory defaultBrowserInterfaceFactory,
         PageViewChromeClient.PageViewFactory chromeClientFactory,
         PageViewJsInjector.Factory jsInjectorFactory, LoadModel.Factory loadModelFactory,
         PageViewRequestInterceptor.Factory requestInterceptorFactory,
         Web3JsBridge.Factory web3JsBridgeFactory) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(bottomSheetUI, "bottomSheetUI");
      Intrinsics.checkNotNullParameter(mainUiState, "mainUiState");
      Intrinsics.checkNotNullParameter(pageViewsControllerProvider, "pageViewsControllerProvider");
      Intrinsics.checkNotNullParameter(externalLinkHandler, "externalLinkHandler");
      Intrinsics.checkNotNullParameter(authenticationHandler, "authenticationHandler");
      Intrinsics.checkNotNullParameter(tabModel, "tabModel");
      Intrinsics.checkNotNullParameter(sitecheck, "sitecheck");
      Intrinsics.checkNotNullParameter(errorPage, "errorPage");
      Intrinsics.checkNotNullParameter(imageDownloadCreator, "imageDownloadCreator");
      Intrinsics.checkNotNullParameter(historyModel, "historyModel");
      Intrinsics.checkNotNullParameter(siteSettings, "siteSettings");
      Intrinsics.checkNotNullParameter(sslWhitelist, "sslWhitelist");
      Intrinsics.checkNotNullParameter(cookieDialogBlocker, "cookieDialogBlocker");
      Intrinsics.checkNotNullParameter(activePageViewModel, "activePageViewModel");
      Intrinsics.checkNotNullParameter(webappPermissionRequestHandler, "webappPermissionRequestHandler");
      Intrinsics.checkNotNullParameter(browserPreferences, "browserPreferences");
      Intrinsics.checkNotNullParameter(httpsUpgrader, "httpsUpgrader");
      Intrinsics.checkNotNullParameter(defaultBrowserInterfaceFactory, "defaultBrowserInterfaceFactory");
      Intrinsics.checkNotNullParameter(chromeClientFactory, "chromeClientFactory");
      Intrinsics.checkNotNullParameter(jsInjectorFactory, "jsInjectorFactory");
      Intrinsics.checkNotNullParameter(loadModelFactory, "loadModelFactory");
      Intrinsics.checkNotNullParameter(requestInterceptorFactory, "requestInterceptorFactory");
      Intrinsics.checkNotNullParameter(web3JsBridgeFactory, "web3JsBridgeFactory");
      this.activity = activity;
      this.bottomSheetUI = bottomSheetUI;
      this.mainUiState = mainUiState;
      this.pageViewsControllerProvider = pageViewsControllerProvider;
      this.externalLinkHandler = externalLinkHandler;
      this.authenticationHandler = authenticationHandler;
      this.tabModel = tabModel;
      this.sitecheck = sitecheck;
      this.errorPage = errorPage;
      this.imageDownloadCreator = imageDownloadCreator;
      this.historyModel = historyModel;
      this.siteSettings = siteSettings;
      this.sslWhitelist = sslWhitelist;
      this.cookieDialogBlocker = cookieDialogBlocker;
      this.activePageViewModel = activePageViewModel;
      this.webappPermissionRequestHandler = webappPermissionRequestHandler;
      this.browserPreferences = browserPreferences;
      this.httpsUpgrader = httpsUpgrader;
      this.defaultBrowserInterfaceFactory = defaultBrowserInterfaceFactory;
      this.chromeClientFactory = chromeClientFactory;
      this.jsInjectorFactory = jsInjectorFactory;
      this.loadModelFactory = loadModelFactory;
      this.requestInterceptorFactory = requestInterceptorFactory;
      this.web3JsBridgeFactory = web3JsBridgeFactory;
   }

   /**
    * The order of steps matters because later ones use objects built earlier, such as the page
    * view client that is read back before being installed as the WebViewClient.
    */
   public final PageView createWebView(Tab tab) {
      Intrinsics.checkNotNullParameter(tab, "tab");
      PageViewsController pageViewsController = this.pageViewsControllerProvider.get();
      MainActivity activity = this.activity;
      Intrinsics.checkNotNullExpressionValue(pageViewsController, "pageViewsController");
      PageView pageView = new PageView(tab, activity, pageViewsController, this.imageDownloadCreator, this.sslWhitelist);
      // Pinch-to-zoom stays on while the next line hides the on-screen zoom buttons.
      pageView.getSettings().setBuiltInZoomControls(true);
      pageView.getSettings().setDisplayZoomControls(false);
      pageView.getSettings().setDatabaseEnabled(true);
      // -1 is WebSettings.LOAD_DEFAULT, so normal HTTP cache rules decide whether cached responses
      // are used.
      pageView.getSettings().setCacheMode(-1);
      pageView.getSettings().setDomStorageEnabled(true);
      pageView.getSettings().setJavaScriptEnabled(true);
      // 2 is WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, which lets some insecure subresources
      // load on secure pages.
      pageView.getSettings().setMixedContentMode(2);
      // With this on, requests for a new window go to the chrome client's onCreateWindow instead
      // of loading in this view.
      pageView.getSettings().setSupportMultipleWindows(true);
      // Form data saving is set only below API 26; it is on for normal tabs and off for private
      // ones, since true ^ isPrivate equals !isPrivate.
      if (Build.VERSION.SDK_INT < 26) {
         pageView.getSettings().setSaveFormData(true ^ tab.isPrivate());
      }

      // The scope ties coordinator calls to this tab's id, this view and the shared main UI state.
      CoordinatedTabScope tabScope = new CoordinatedTabScope(tab.getId(), pageView, this.mainUiState);
      UiCoordinator uiCoordinator = pageView.getActivity().getUiCoordinator();
      // The scoped coordinator goes to both the bottom sheet coordinator and the chrome client, so
      // both act within the same tab scope.
      UiCoordinator.UiCoordinatorScoped scopedCoordinator = new UiCoordinator.UiCoordinatorScoped(tabScope, uiCoordinator);
      BottomSheetCoordinator bottomSheetCoordinator = new BottomSheetCoordinator(scopedCoordinator, this.bottomSheetUI);
      PageViewChromeClient chromeClient = this.chromeClientFactory.create(scopedCoordinator, pageView);
      pageView.setWebChromeClient(chromeClient);
      // This single handler instance is passed to the load model, the request interceptor and the
      // page view client, so all three report errors through the same object bound to this view.
      ErrorPageHandler errorPageHandler = new ErrorPageHandler(this.errorPage, pageView);
      // The JavaScript injector is made per tab and given to the load model together with the
      // error handler.
      LoadModel loadModel = this.loadModelFactory.create(this.jsInjectorFactory.create(tab), errorPageHandler);
      // observeForever registers with no lifecycle owner, so every security info update is copied
      // into the view's dapp security info setter for as long as the live data holds the observer.
      loadModel.getSecurityInfoState().getLiveData().observeForever(pageView.getDappSecurityInfo()::set);
      // Shares the load model and error handler built just above, plus the active page view model.
      PageViewRequestInterceptor requestInterceptor = this.requestInterceptorFactory.create(loadModel, errorPageHandler, this.activePageViewModel);
      MainActivity pageActivity = (MainActivity) pageView.getActivity();
      TabModel tabModel = this.tabModel;
      Sitecheck sitecheck = this.sitecheck;
      PermissionStore siteSettings = this.siteSettings;
      SslErrorWhitelist sslWhitelist = this.sslWhitelist;
      Analytics analytics = pageView.getAnalytics();
      CookieDialogBlocker cookieDialogBlocker = this.cookieDialogBlocker;
      HistoryModel historyModel = this.historyModel;
      HttpsOnlySettings browserPreferences = this.browserPreferences;
      HttpsUpgrader httpsUpgrader = this.httpsUpgrader;
      // The nested reference classes adapt the activity's back action, the link router's two
      // methods and the dialog's auth method to the Kotlin function types the client takes; the
      // other arguments are the shared collaborators copied into locals above.
      pageView.setPageViewClient(
         new PageViewClient(
            pageView,
            pageViewsController,
            new OnBackPressedReference(pageActivity),
            new HandleLinkReference(this.externalLinkHandler),
            new StartActivityReference(this.externalLinkHandler),
            new HandleAuthRequestReference(this.authenticationHandler),
            tabModel,
            sitecheck,
            requestInterceptor,
            loadModel,
            errorPageHandler,
            siteSettings,
            sslWhitelist,
            analytics,
            cookieDialogBlocker,
            historyModel,
            browserPreferences,
            httpsUpgrader
         )
      );
      // Reads back the client set on the previous line, so this must stay after setPageViewClient.
      pageView.setWebViewClient(pageView.getPageViewClient());
      MainActivity bridgeActivity = (MainActivity) pageView.getActivity();
      // One bridge object serves both as a JavaScript interface and as the download listener
      // registered below.
      OperaGxJsBridge jsBridge = new OperaGxJsBridge(bridgeActivity, pageView);
      // The web3 bridge is built from the same view, chrome client and bottom sheet coordinator as
      // the rest of this tab and attached at once.
      this.web3JsBridgeFactory.create(pageView, chromeClient, bottomSheetCoordinator).attach();
      // addJavascriptInterface exposes the bridge's annotated methods to page scripts under this
      // name; on the platform it takes effect from the next page load.
      pageView.addJavascriptInterface(jsBridge, "OperaGX");
      pageView.setDownloadListener(jsBridge);
      // Requests from the shared queue are observed in the view's lifecycle scope, so collection
      // ends with that scope, and the tab filter keeps only requests made by this tab.
      PermissionRequestQueue permissionRequestHandler = this.webappPermissionRequestHandler;
      (new PermissionRequestHandlerUI(permissionRequestHandler, bottomSheetCoordinator))
         .observePendingRequests(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(pageView), new TabRequestFilter(tab));
      // A second JavaScript interface, created per view, is exposed under the name "_dbi_".
      pageView.addJavascriptInterface(this.defaultBrowserInterfaceFactory.create(pageView), "_dbi_");
      return pageView;
   }

   // Bound reference to MainActivity.onBackPressed.
   static final class OnBackPressedReference extends FunctionReferenceImpl implements Function0 {
      /**
       * Arity 0 with the activity as bound receiver; the name and signature strings go to the
       * Kotlin function reference base class.
       */
      OnBackPressedReference(Object receiver) {
         super(0, receiver, MainActivity.class, "onBackPressed", "onBackPressed()V", 0);
      }

      /**
       * Casts the stored receiver back to MainActivity before calling it.
       */
      public final void onBackPressed() {
         ((MainActivity) receiver).onBackPressed();
      }

      @Override
      public Object invoke() {
         // Kotlin function objects must return a value, so the void call is followed by returning
         // Unit.INSTANCE.
         this.onBackPressed();
         return Unit.INSTANCE;
      }
   }

   // Bound reference to ExternalLinkHandler.handleLink.
   static final class HandleLinkReference extends FunctionReferenceImpl implements Function9 {
      HandleLinkReference(Object receiver) {
         // Arity 9 with the router as bound receiver, matching the nine arguments invoke takes.
         super(9, receiver, ExternalLinkRouter.class, "handleUrl",
               "handleLink(Landroid/content/Intent;Ljava/lang/String;Ljava/lang/String;ZZZZZLcom/opera/cryptobrowser/pageView/PageViewClient$OverrideUrlLoadingContext;)Lcom/opera/cryptobrowser/util/ExternalLinkHandler$ExternalLinkHandlingResult;",
               0);
      }

      @Override
      public Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8) {
         // Casts each Object argument to its expected type; the five Boolean arguments are unboxed
         // when passed to handleLink, so a null among them throws NullPointerException.
         return this.handleLink((Intent) p0, (String) p1, (String) p2, (Boolean) p3, (Boolean) p4, (Boolean) p5, (Boolean) p6,
               (Boolean) p7, (PageViewClient.NavigationTracker) p8);
      }

      public final ExternalLinkRouter.HandleResult handleLink(Intent p0, String p1, String p2, boolean p3, boolean p4,
            boolean p5, boolean p6, boolean p7, PageViewClient.NavigationTracker p8) {
         // The first three arguments are checked for null, then all nine are forwarded in the same
         // order to the router's handleUrl.
         Intrinsics.checkNotNullParameter(p0, "p0");
         Intrinsics.checkNotNullParameter(p1, "p1");
         Intrinsics.checkNotNullParameter(p2, "p2");
         return ((ExternalLinkRouter) receiver).handleUrl(p0, p1, p2, p3, p4, p5, p6, p7, p8);
      }
   }

   // Bound reference to ExternalLinkHandler.startActivity.
   static final class StartActivityReference extends FunctionReferenceImpl implements Function4 {
      StartActivityReference(Object receiver) {
         // Arity 4 with the router as bound receiver.
         super(4, receiver, ExternalLinkRouter.class, "startIntent",
               "startActivity(Landroid/content/Intent;ZLcom/opera/cryptobrowser/pageView/PageViewClient$OverrideUrlLoadingContext;Z)Lcom/opera/cryptobrowser/util/ExternalLinkHandler$ExternalLinkHandlingResult;",
               0);
      }

      @Override
      public Object invoke(Object p0, Object p1, Object p2, Object p3) {
         // Both Boolean arguments are unboxed on this call, so a null one throws
         // NullPointerException.
         return this.startActivity((Intent) p0, (Boolean) p1, (PageViewClient.NavigationTracker) p2, (Boolean) p3);
      }

      public final ExternalLinkRouter.HandleResult startActivity(Intent p0, boolean p1,
            PageViewClient.NavigationTracker p2, boolean p3) {
         // Only the intent is checked for null; the tracker is passed to startIntent as given.
         Intrinsics.checkNotNullParameter(p0, "p0");
         return ((ExternalLinkRouter) receiver).startIntent(p0, p1, p2, p3);
      }
   }

   // Bound reference to AuthenticationDialog.handleAuthRequest.
   static final class HandleAuthRequestReference extends FunctionReferenceImpl implements Function3 {
      HandleAuthRequestReference(Object receiver) {
         // Arity 3 with the dialog as bound receiver.
         super(3, receiver, AuthenticationDialog.class, "showAuthDialog",
               "handleAuthRequest(Ljava/lang/String;ZLkotlin/jvm/functions/Function2;)V", 0);
      }

      @Override
      public Object invoke(Object p0, Object p1, Object p2) {
         // The Boolean argument is unboxed here, and Unit.INSTANCE is returned since the call
         // yields nothing.
         this.handleAuthRequest((String) p0, (Boolean) p1, (Function2) p2);
         return Unit.INSTANCE;
      }

      public final void handleAuthRequest(String p0, boolean p1, Function2<? super String, ? super String, Unit> p2) {
         // Only the callback is checked; the string p0 is forwarded to showAuthDialog without a
         // null check.
         Intrinsics.checkNotNullParameter(p2, "p2");
         ((AuthenticationDialog) receiver).showAuthDialog(p0, p1, p2);
      }
   }

   // Matches permission requests that were made by the given tab.
   static final class TabRequestFilter extends Lambda<Boolean> implements Function1<PendingPermissionRequest, Boolean> {
      /**
       * The tab whose requests pass this filter, fixed at construction.
       */
      final Tab tab;

      TabRequestFilter(Tab tab) {
         super(1);
         this.tab = tab;
      }

      @Override
      public final Boolean invoke(PendingPermissionRequest it) {
         Intrinsics.checkNotNullParameter(it, "it");
         Long requestTabId = it.getTabId();
         long tabId = this.tab.getId();
         // Example: a request with tab id 7 passes for a tab with id 7 and fails for id 8, and a
         // request whose tab id is null always fails because the null check runs before unboxing.
         return requestTabId != null && requestTabId.longValue() == tabId;
      }
   }
}
