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
        this.loadingState = pageViewsController.getStartPageVisible();
        // Re-evaluate the scroll progress whenever a source changes.
        LiveDataWrapper[] sourceLiveData = {pageViewsController.getStartPageVisible()};
        for (LiveDataWrapper source : sourceLiveData) {
            this.scrollProgress.getMediator().addSource(source.getLiveData(), new FunctionObserver(new ScrollProgressUpdater(source, this.scrollProgress, this)));
        }
    }

    public static final PageViewsController getPageViewsController(BottomBarViewModel viewModel) {
        return viewModel.pageViewsController;
    }

    public final boolean isPageActive() {
        return this.activePage.canGoBack();
    }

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
        return this.activePage.tryGoBack();
    }

    public final void reloadActivePage() {
        this.activePage.goForward();
    }

    public final void closePages() {
        PageViewsController.closeAllPages$default(this.pageViewsController, false, 1, null);
    }

    public final void resetScrollProgress() {
        MutableObservable.setValue$default(this.scrollProgress, Float.valueOf(0.0F), false, 2, null);
    }
}
