/*
 * Holds the state a bottom navigation bar reads and passes its button actions on to the active
 * page model and the page views controller. Visibility and scroll progress are mediator
 * observables created here, starting at true and 0. The scroll progress mediator is fed from the
 * controller's page-visible source through a ScrollProgressUpdater. The loading and navigation
 * states come from the controller and the active page rather than being kept here.
 */
package bottombar;

import app.browser.FunctionObserver;
import app.browser.LiveDataWrapper;
import app.browser.MediatorObservable;
import app.browser.MutableObservable;
import app.browser.NonNullMutableObservable;
import app.pageview.ActivePageViewModel;
import app.pageview.PageViewsController;

import kotlin.jvm.internal.Intrinsics;

public final class BottomBarViewModel {
    private final ActivePageViewModel activePage;
    private final PageViewsController pageViewsController;
    private final NonNullMutableObservable<Boolean> loadingState;
    private final MediatorObservable<Float> scrollProgress;
    private final MediatorObservable<Boolean> visible;

    public BottomBarViewModel(ActivePageViewModel activePage, PageViewsController pageViewsController) {
        Intrinsics.checkNotNullParameter(activePage, "activePage");
        Intrinsics.checkNotNullParameter(pageViewsController, "pageViewsController");
        this.activePage = activePage;
        this.pageViewsController = pageViewsController;
        this.visible = new MediatorObservable<>(true);
        this.scrollProgress = new MediatorObservable<>(Float.valueOf(0.0F));
        // Holds the object returned by getPageVisible, so it follows the controller's page-visible
        // state and is not a separate value kept by this class.
        this.loadingState = pageViewsController.getPageVisible();
        // Re-evaluate the scroll progress whenever a source changes.
        LiveDataWrapper[] sourceLiveData = {pageViewsController.getPageVisible()};
        // The array has one element, so the mediator gets one source. Each source gets its own
        // updater, bound to that source, the scroll progress mediator and this view model.
        for (LiveDataWrapper source : sourceLiveData) {
            this.scrollProgress.getMediator().addSource(source.getLiveData(), new FunctionObserver(new ScrollProgressUpdater(source, this.scrollProgress, this)));
        }
    }

    /**
     * This static accessor takes the view model as an argument and returns its private controller,
     * which lets code outside the instance reach it.
     */
    public static final PageViewsController getPageViewsController(BottomBarViewModel viewModel) {
        return viewModel.pageViewsController;
    }

    /**
     * Gives the same result as canGoBack below, since both ask the active page's canGoBack.
     */
    public final boolean isPageActive() {
        return this.activePage.canGoBack();
    }

    /**
     * Gives the same result as canGoForward below, since both ask the active page's canGoForward.
     */
    public final boolean isPageReady() {
        return this.activePage.canGoForward();
    }

    public final MediatorObservable<Float> getScrollProgress() {
        return this.scrollProgress;
    }

    public final MediatorObservable<Boolean> getVisible() {
        return this.visible;
    }

    public final NonNullMutableObservable<Boolean> getLoadingState() {
        return this.loadingState;
    }

    public final boolean hasActivePage() {
        return this.activePage.hasActivePage();
    }

    public final void reloadActivePage() {
        this.activePage.reloadOrLoadHome();
    }

    public final void closePages() {
        this.pageViewsController.closeAllPages(false);
    }

    public final void resetScrollProgress() {
        // Puts the progress back at 0, the same starting value the constructor uses.
        this.scrollProgress.set(Float.valueOf(0.0F), false);
    }

    // Bottom-bar translation (px) as the page scrolls; set by the page scroll handling
    private final NonNullMutableObservable<Integer> offset = new NonNullMutableObservable<>(Integer.valueOf(0));

    // Changes whenever the active page or its loading state changes: the navigation buttons are recomputed then
    public final LiveDataWrapper<?> getNavigationState() {
        return this.activePage.getLoadingState();
    }

    public final boolean canGoBack() {
        return this.activePage.canGoBack();
    }

    public final boolean canGoForward() {
        return this.activePage.canGoForward();
    }

    public final void goBack() {
        this.activePage.tryGoBack();
    }

    public final void goForward() {
        this.activePage.goForward();
    }

    public final void goHome() {
        this.pageViewsController.openStartPage(false);
    }

    /**
     * Returns the same mediator as getVisible.
     */
    public final MediatorObservable<Boolean> visible() {
        return this.visible;
    }

    public final NonNullMutableObservable<Integer> offset() {
        return this.offset;
    }

    // Shows the bar again, back at its place, e.g. when the screen changes
    public final void refresh() {
        // Offset goes back to its initial 0 and visible to true, the starting values set at
        // construction.
        this.offset.set(Integer.valueOf(0), false);
        this.visible.set(Boolean.TRUE, false);
    }
}
